/*
 * Rewrites each select statement so that every computed column (a function, operator or case
 * expression) gets a sequential alias c1, c2 and so on, while plain and other columns stay
 * unchanged. Compound queries are walked into their left and right sides, and each simple select
 * renumbers from c1.
 */
package MelnoLin;

import java.util.List;

/** Replaces calculated field alias to unique names, like c1, c2 ...
*/
final class AliasRenamer extends QueryVisitor
{
  public AliasRenamer(QueryVisitor g, List<Exception> errors)
  {
    super(g, errors);
  }
  
  @Override
  public void visitNode(QueryNode t, VisitorState v, VisitContext context) throws Exception
  {
    // Nodes that are not select queries are ignored, so a compound query must also be a
    // SelectQuery to reach the next check.
    if (!(t instanceof SelectQuery)) 
      return;
    
    if (t instanceof CompoundQuery) 
    {
      visitNode(((CompoundQuery)t).getLeft(), v, context);
      visitNode(((CompoundQuery)t).getRight(), v, context);
      return;
    }
    
    // The expression visitor runs over the statement before any alias is rewritten.
    ExpressionVisitor g = new ExpressionVisitor(this, errors, v, context);
    g.visit(t);
    
    SelectStatement info = (SelectStatement)t;
    
    ColumnList<ColumnExpression> exprs = new ColumnList();
    // The counter is local, so each select restarts at c1. For SELECT a, COUNT(x), b+1 the columns
    // become a, c1, c2.
    int counter = 0;
    for (ColumnExpression e : info.getColumns())
    {      
      if (e.isPlainColumn())
      {
        exprs.add(e);
      } 
      else if ((e instanceof FunctionColumn))
      {        
        exprs.add(new FunctionColumn(e.getQualifier(), aliasFor(++counter), ((FunctionColumn)e).getFunction(), true, ((FunctionColumn)e).getArguments(), ((FunctionColumn)e).getFormat()));
      }
      else if ((e instanceof OperatorColumn)) 
      {
        exprs.add(new OperatorColumn(e.getQualifier(), aliasFor(++counter), ((OperatorColumn)e).getOperator(), ((OperatorColumn)e).getOperands()));
      }
      else if ((e instanceof CaseColumn)) 
      {
        exprs.add(new CaseColumn(e.getQualifier(), aliasFor(++counter), ((CaseColumn)e).getConditions(), ((CaseColumn)e).getResults(), ((CaseColumn)e).getDefault()));
      }
      else 
      {
        exprs.add(e);
      }
    }
    
    // The column list is replaced only when at least one alias was assigned.
    if (counter > 0) 
    {
      info.setColumns(exprs);
    }
  }
  
  private static String aliasFor(int i) 
  {
    return "c" + i;
  }
}
