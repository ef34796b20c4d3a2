/*
 * Removes redundant range comparisons from a SELECT's WHERE clause, and walks into both sides of
 * UNIONs. visit first runs ConditionVisitor on the select, then checks that the whole condition
 * tree uses one logical operator. It then makes two passes, one for > and >= and one for < and <=.
 * Each pass collects the comparisons in tree order into a list, where a comparator decides which
 * of two bounds on the same column stays. The list that is left is joined again with
 * FilterFactory.combine, and it is written back only if a pass merged something.
 */
package MelnoLin;

import java.util.ArrayList;
import java.util.List;

public class ConditionMerger extends BaseVisitor {
  /**
   * Node whose source gives the table that getColumnIndex reads column metadata from, for every
   * select this visitor reaches.
   */
  private final Node root;

  public ConditionMerger(BaseVisitor parent, List<Exception> errors, Node node) {
    super(parent, errors);
    root = node;
  }

  @Override
  public void visit(Node node, MetadataProvider meta, ParseContext astCodes) throws Exception {
    // Any other node type is left untouched.
    if (!(node instanceof SelectStatement) && !(node instanceof UnionStatement)) {
      return;
    }

    // Each side of a union is visited on its own, so nested unions are handled by recursion.
    if (node instanceof UnionStatement) {
      visit(((UnionStatement) node).getLeft(), meta, astCodes);
      visit(((UnionStatement) node).getRight(), meta, astCodes);
    } else {
      final SelectStatement select = (SelectStatement) node;
      // if the node is a union node, it won't get here.
      new ConditionVisitor(this, errors, meta, astCodes).visitSelect(select);
      // The WHERE clause is read only after ConditionVisitor has processed the select.
      final Filter condition = select.getWhere();
      // With no clause, or with a single comparison, there is nothing to merge.
      if ((condition == null) || (condition instanceof Comparison)) {
        return;
      }

      // Merging needs one operator across the whole tree; with a mix of And and Or, rootOp stays
      // Unknown and the clause is kept as is.
      LogicalOp rootOp = LogicalOp.Unknown;
      if (canMerge(condition, LogicalOp.And)) {
        rootOp = LogicalOp.And;
      } else if (canMerge(condition, LogicalOp.Or)) {
        rootOp = LogicalOp.Or;
      }

      if (rootOp != LogicalOp.Unknown) {
        Filter newCondition = condition;
        boolean hasChanged = false;
        // Shared by both passes and cleared between them.
        ArrayList<CriteriaEntry> mergeables = new ArrayList<CriteriaEntry>();
        CriteriaComparator comparer;
        ArrayList<Operator> operators;

        // merge > and >= criteria
        operators = new ArrayList<Operator>();
        operators.add(Operator.BIGGER);
        operators.add(Operator.BIGGER_EQUAL);
        comparer = new BiggerComparator();
        // collectMergeable returns true only when at least one pair on the same column was
        // resolved; otherwise the tree is not rebuilt.
        if (collectMergeable(newCondition, operators, comparer, mergeables, rootOp, meta, astCodes)) {
          newCondition = combine(mergeables, rootOp);
          hasChanged = true;
        }

        // then merge < and <= criteria
        mergeables.clear();
        operators.clear();

        operators.add(Operator.SMALLER);
        operators.add(Operator.SMALLER_EQUAL);
        comparer = new SmallerComparator();
        // The second pass works on the output of the first, so a clause can be rebuilt twice.
        if (collectMergeable(newCondition, operators, comparer, mergeables, rootOp, meta, astCodes)) {
          newCondition = combine(mergeables, rootOp);
          hasChanged = true;
        }

        // Without any merge, the original clause object stays in place.
        if (hasChanged) {
          select.setWhere(newCondition);
        }
      }
    }
  }

  /**
   * Returns true when every LogicalGroup in the tree uses parentOp; a filter that is not a group
   * always passes. For example, a AND (b AND c) passes for And, while a AND (b OR c) fails for
   * both And and Or.
   */
  private boolean canMerge(Filter condition, LogicalOp parentOp) {
    // top node can't be a predicate, so we check the children only
    if (condition instanceof LogicalGroup) {
      LogicalGroup group = (LogicalGroup) condition;

      if (parentOp != group.getOperator()) {
        return false;
      }

      if (group.getLeft() instanceof Filter && !canMerge((Filter) group.getLeft(), parentOp)) {
        return false;
      }

      if (group.getRight() instanceof Filter && !canMerge((Filter) group.getRight(), parentOp)) {
        return false;
      }
    }

    return true;
  }

  /**
   * Walks the tree left then right and appends each comparison to mergeables in that order. A
   * comparison is ranged when its operator is in targetOps, its left side is a Column and its
   * right side is a constant ColumnRef. For a ranged comparison, the list is scanned from the end
   * for the latest ranged entry on the same column (case-insensitive) with a target operator.
   * comparer then either removes that entry so the new one takes its place, or drops the new one.
   * Returns true if any such pair was resolved.
   */
  private boolean collectMergeable(Predicate condition, ArrayList<Operator> targetOps,
      CriteriaComparator comparer, ArrayList<CriteriaEntry> mergeables, LogicalOp parentOp, MetadataProvider meta,
      ParseContext astCodes) {
    if (condition instanceof Comparison) {
      Comparison cond = (Comparison) condition;
      Operator op = cond.getOperator();
      String column = null;

      boolean processThis = true;
      boolean mergeable = false;
      CriteriaEntry current = null;

      if (containsOperator(op, targetOps) && (cond.getLeft() instanceof Column)) {
        column = ((Column) cond.getLeft()).getColumnName();
        Predicate left = cond.getRight();
        // Only constant right-hand values can be compared; other comparisons are kept as unranged
        // entries.
        if (left instanceof ColumnRef && left.isConstant()) {
          current = new CriteriaEntry(cond, column, true);

          for (int i = mergeables.size() - 1; i >= 0; i--) {
            CriteriaEntry previousCriteria = mergeables.get(i);
            if (previousCriteria.isRanged() && ConfigUtils.equalsIgnoreCase(column, previousCriteria.getColumnName())) {
              if (containsOperator(previousCriteria.getCriteria().getOperator(), targetOps)) {
                try {
                  // An exception from getColumnIndex or from the comparator is swallowed, and the
                  // scan goes on to earlier entries; if none resolves, the new comparison is
                  // simply added.
                  if (comparer.shouldReplace(cond, previousCriteria.getCriteria(),
                      getColumnIndex(column, meta, astCodes),
                      parentOp)) {
                    // replace result
                    mergeables.remove(i);
                  } else {
                    // can't merge, don't process it
                    processThis = false;
                  }

                  // Set on both outcomes, since either way one of the two comparisons was taken
                  // out.
                  mergeable = true;
                  break;
                } catch (Exception ignored) {
                }
              }
            }
          }
        }
      }

      // current is null for comparisons that were not ranged; they are kept with ranged false, so
      // combine still includes them.
      if (processThis)
        mergeables.add(current != null ? current : new CriteriaEntry(cond, column, false));

      return mergeable;

    } else if (condition instanceof LogicalGroup) {
      LogicalGroup group = (LogicalGroup) condition;

      boolean mergeable1 = collectMergeable(group.getLeft(), targetOps, comparer, mergeables, parentOp, meta, astCodes);
      boolean mergeable2 = collectMergeable(group.getRight(), targetOps, comparer, mergeables, parentOp, meta,
          astCodes);

      return mergeable1 || mergeable2;
    }

    // Predicates other than comparisons and groups add nothing to mergeables and report no merge.
    return false;
  }

  /**
   * Returns the data type of the named column, found case-insensitively among the root source's
   * table columns; the comparators pass it to compareValues. Virtual tables return -99 without a
   * metadata lookup. A missing column throws, and collectMergeable catches it.
   */
  private int getColumnIndex(String columnName, MetadataProvider meta, ParseContext astCodes) throws Exception {
    MetaSource source = root.getSource();
    String tableName = source.getTableName();
    if (TableUtils.isVirtual(tableName, astCodes)) {
      return -99;
    }

    ColumnMeta[] schema = meta.getTableColumns(source.getCatalog(), source.getSchema(), tableName);

    for (int i = 0; i < schema.length; i++) {
      ColumnMeta columnMeta = schema[i];
      if (ConfigUtils.equalsIgnoreCase(columnName, columnMeta.getName())) {
        return columnMeta.getDataType();
      }
    }

    throw SqlErrors.create("The column meta is not found!");
  }

  /**
   * Matches by reference equality, which works for the enum constants held in targetOps.
   */
  private boolean containsOperator(Operator op, ArrayList<Operator> operators) {
    for (int i = 0; i < operators.size(); i++) {
      if (op == operators.get(i)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Rebuilds the condition from the remaining comparisons in list order, joined with parentOp.
   */
  private Filter combine(ArrayList<CriteriaEntry> mergeables, LogicalOp parentOp) {
    List<Filter> items = new ArrayList<Filter>();
    for (int i = 0; i < mergeables.size(); i++) {
      items.add(mergeables.get(i).getCriteria());
    }

    return FilterFactory.combine(items, parentOp);
  }

  /**
   * Chooses between two comparisons using < and <= on one column; criteria1 is the new comparison
   * and criteria2 the earlier one, and true means the earlier one is removed.
   */
  class SmallerComparator extends CriteriaComparator {
    public SmallerComparator() {
      checkOperator = true;
      checkRange = true;
    }

    @Override
    public boolean shouldReplace(Comparison criteria1, Comparison criteria2, int columnIndex, LogicalOp parentOp)
        throws Exception {
      // A NOT_COMPARABLE result throws, which makes collectMergeable skip this pair.
      CompareResult result = compareValues(criteria1.getRight(), criteria2.getRight(), columnIndex);

      if (result == CompareResult.NOT_COMPARABLE) {
        throw SqlErrors.create("The criteria can't be compared!");
      }

      // Under And, a GREATER result keeps the earlier comparison, and any result other than
      // GREATER or EQUAL replaces it. On EQUAL, x < 5 replaces an earlier x <= 5, while x <= 5
      // after x < 5, or a repeated operator, drops the new one.
      if (parentOp == LogicalOp.And) {
        if (result == CompareResult.GREATER) {
          return false;
        } else if (result == CompareResult.EQUAL) {
          Operator op1 = criteria1.getOperator();
          Operator op2 = criteria2.getOperator();

          if (op1 == Operator.SMALLER && op2 == Operator.SMALLER_EQUAL) {
            return true;
          } else if (op1 == Operator.SMALLER_EQUAL && op2 == Operator.SMALLER) {
            return false;
          }
          return false;
        }

        return true;
      } else if (parentOp == LogicalOp.Or) {
        if (result == CompareResult.GREATER) {
          return true;
        } else if (result == CompareResult.EQUAL) {
          Operator op1 = criteria1.getOperator();
          Operator op2 = criteria2.getOperator();
          if (op1 == Operator.SMALLER && op2 == Operator.SMALLER_EQUAL) {
            return false;
          } else if (op1 == Operator.SMALLER_EQUAL && op2 == Operator.SMALLER) {
            return true;
          }
          return false;
        }
        return false;
      } else {
        throw SqlErrors.create("Not Supported!");
      }
    }
  }

  /**
   * Same contract as SmallerComparator, for > and >=.
   */
  class BiggerComparator extends CriteriaComparator {
    public BiggerComparator() {
      checkOperator = true;
      checkRange = true;
    }

    @Override
    public boolean shouldReplace(Comparison criteria1, Comparison criteria2, int columnIndex, LogicalOp parentOp)
        throws Exception {
      CompareResult result = compareValues(criteria1.getRight(), criteria2.getRight(), columnIndex);

      if (result == CompareResult.NOT_COMPARABLE) {
        throw SqlErrors.create("The criteria can't be compared!");
      }

      // Under And, GREATER replaces the earlier comparison, and on EQUAL x > 5 replaces an earlier
      // x >= 5; all other cases drop the new comparison.
      if (parentOp == LogicalOp.And) {
        if (result == CompareResult.GREATER) {
          return true;
        } else if (result == CompareResult.EQUAL) {
          Operator op1 = criteria1.getOperator();
          Operator op2 = criteria2.getOperator();

          if (op1 == Operator.BIGGER && op2 == Operator.BIGGER_EQUAL) {
            return true;
          } else if (op1 == Operator.BIGGER_EQUAL && op2 == Operator.BIGGER) {
            return false;
          }
          return false;
        }

        return false;
      } else if (parentOp == LogicalOp.Or) {
        if (result == CompareResult.GREATER) {
          return false;
        } else if (result == CompareResult.EQUAL) {
          Operator op1 = criteria1.getOperator();
          Operator op2 = criteria2.getOperator();

          if (op1 == Operator.BIGGER && op2 == Operator.BIGGER_EQUAL) {
            return false;
          } else if (op1 == Operator.BIGGER_EQUAL && op2 == Operator.BIGGER) {
            return true;
          }

          return false;
        }

        return true;
      } else {
        throw SqlErrors.create("Not Supported!");
      }
    }
  }

  /* a comparison collected for merging, with the column it filters on */
  class CriteriaEntry {
    private Comparison criteria;
    private String columnName;
    /**
     * True only for entries that passed the ranged checks in collectMergeable; only these are
     * compared against later comparisons.
     */
    private boolean ranged;

    public CriteriaEntry(Comparison criteria, String columnName, boolean ranged) {
      this.criteria = criteria;
      this.columnName = columnName;
      this.ranged = ranged;
    }

    public Comparison getCriteria() {
      return criteria;
    }

    public String getColumnName() {
      return columnName;
    }

    public boolean isRanged() {
      return ranged;
    }
  }
}
