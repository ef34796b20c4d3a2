/*
 * Validation rule that applies only to the nodes accepts lets through, which are criteria nodes;
 * each visited node goes to a new CriteriaCombiner built over the inherited criteria, which
 * combines it with the rule info.
 */
package MelnoLin;

import java.util.List;

final class CombineCriteriaRule extends ValidatorBase {
   public CombineCriteriaRule(ValidationContext context, List<Exception> messages) {
      super(RuleType.CombineCriteria, context, messages);
   }

   @Override
   public void visit(SyntaxNode node, ValidationRule rule) {
      (new CriteriaCombiner(null, this.criteria, node)).combine(node, this.ruleInfo, rule);
   }

   @Override
   protected boolean accepts(SyntaxNode node) {
      return this.isCriteria(node);
   }
}
