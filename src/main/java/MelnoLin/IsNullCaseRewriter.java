/*
 * Rewrites a one-argument ISNULL(x) call into a CASE function call whose argument list is null, x
 * IS NULL, 1, 0, and keeps the original alias when there is one. matches selects the calls this
 * applies to. rewrite casts the node and reads argument 0 without checks, so it relies on matches
 * having returned true.
 */
package MelnoLin;

final class IsNullCaseRewriter implements ExpressionRewriteRule {
   /**
    * These literal nodes are static and shared, so every rewritten tree refers to the same
    * instances.
    */
   private static final LiteralExpression oneValue = new LiteralExpression(new LiteralValue(LiteralType.NUMBER, "1"));
   private static final LiteralExpression zeroValue = new LiteralExpression(new LiteralValue(LiteralType.NUMBER, "0"));
   private static final LiteralExpression nullLiteral = new LiteralExpression(LiteralValue.nullValue());

   @Override
   public Expression rewrite(SqlNode entity) throws Exception {
      FunctionCall func = (FunctionCall)entity;
      ExpressionList branches = new ExpressionList();
      ComparisonExpression condition = new ComparisonExpression((Expression)func.getArguments().get(0), Operator.IS, nullLiteral);
      // The entries must stay in this order: a null first entry, then the IS NULL test, then 1,
      // then 0.
      branches.add((Object)null);
      branches.add(condition);
      branches.add(oneValue);
      branches.add(zeroValue);
      return (Expression)(func.hasAlias() ? new FunctionCall("CASE", func.getAlias(), branches) : new FunctionCall("CASE", branches));
   }

   @Override
   public boolean matches(SqlNode entity) {
      if (!(entity instanceof FunctionCall)) {
         return false;
      }
      FunctionCall func = (FunctionCall)entity;
      return ConfigUtils.isEqual("ISNULL", func.getName()) && 1 == func.getArguments().size();
   }
}
