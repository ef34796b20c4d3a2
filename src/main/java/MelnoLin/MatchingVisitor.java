package MelnoLin;

import java.util.List;

final
class MatchingVisitor
        extends ValidatorBase {

    /**
     * Constructor
     */
    public
    MatchingVisitor(
            ValidationContext context, List<Exception> exceptions, DataSourceInfo dataSource) {
        super(dataSource, context, exceptions);
    }

    /**
     * Each field gets a fresh FieldValidator that shares this visitor's exception list, so errors
     * accumulate across fields.
     */
    @Override
    public void
    visit(
            FieldNode visited, VisitParameter param) {
        FieldValidator validator = new FieldValidator(null, exceptions);
        validator.validate(visited, context, param);
    }

    /**
     * Determines whether or not to proceed
     * with validation of this child field.
     * <p/>
     *
     * @param child The {@link FieldNode} child being tested.
     * @return {@code true} if the child is a
     * valid candidate for validation, {@code false} otherwise.
     */
    @Override
    protected boolean matches(FieldNode child) {
        return isCandidate(child);
    } // matches
} /* MatchingVisitor */
