/*
 * Checks script statements against the AnonymousAlias rule, visiting only those that have an alias
 * with an AliasVisitor that adds problems to the shared errors list.
 */
package MelnoLin;

import java.util.List;

final class AnonymousAliasValidator extends ScriptValidator {

    public AnonymousAliasValidator(final ScriptSource rsb,
            final List<Exception> errors) {
        super(ValidationRule.AnonymousAlias, rsb, errors);
    }

    @Override
    public void validate(final ScriptStatement statement,
                  final ValidationContext context) {
        final AliasVisitor visitor = new AliasVisitor(new AliasRenamer(null, script),
                                                     script);
        visitor.visit(statement, this.errors, context);
    }
 
    @Override
    protected boolean shouldValidate(final ScriptStatement statement) {
        return hasAlias(statement);
    }
}
