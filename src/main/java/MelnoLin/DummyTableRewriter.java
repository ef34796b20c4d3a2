package MelnoLin;

import java.util.List;

/**
 * Rewrites the tables of select queries for the dummy table rule.
 */
public final class DummyTableRewriter extends ValidatorBase
{  
  /**
   * The rule type is DummyTable; the second argument is passed as null.
   */
  public DummyTableRewriter(List<Exception> errors)
  {
    super(RuleType.DummyTable, null, errors);
  }
  
  @Override
  public void visitTable(QueryNode t, VisitContext context)
  {
    // A new rewriter is made for each visited table.
    TableReferenceRewriter g = new TableReferenceRewriter(null, errors);
    g.rewrite(t, null, context);
  }
  
  @Override
  protected boolean accepts(QueryNode t)
  {
    // Only select queries are handed to this rule.
    return t instanceof SelectQuery;
  }
}
