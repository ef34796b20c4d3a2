/*
 * Implements REPLICATE, which repeats a string a given number of times, with the count capped by
 * the context's default column size.
 */
package MelnoLin;

public class ReplicateFunction
        extends ScalarFunction {

    public ReplicateFunction() {
        super("REPLICATE", 12, 2, 2);
    } // ReplicateFunction()

    @Override
    public Object evaluate(EvaluationContext context, Object[] parms) throws Exception {
        checkArguments(parms);
        // A null string yields an empty string rather than null.
        if (isNull(parms[0]))
            return "";
        int modifier = ValueConverter.toIntValue(parms[1],
                0);
        // The context value must be a non-null Integer; the cap applies to the count, not to the
        // length of the result.
        int maxStringSize = (Integer) context.getValue("defaultcolumnsize");
        if (modifier > maxStringSize) {
            throw ErrorMessages.createException("Function", ErrorMessages.formatText(
                    "The count ({0}) is greater than the max column size ({1}).",
                    new Object[]{ modifier + "",  maxStringSize + ""}),
                    new Object[0]);
        } // if
        // Counts of zero or less give null; for example "ab" with 3 gives "ababab".
        if (modifier < 1)
            return null;

        StringBuffer results = new StringBuffer();
        String base = ValueConverter.toStringValue(parms[0],
                (String) null);
        for (; modifier > 0; modifier--)
            results.append(base);

        return results.toString();
    } // evaluate()
}
