/*
 * Implements a LEFT scalar function that returns the leading characters of a string.
 */
package MelnoLin;

public class LeftFunction
        extends ScalarFunction {

    public LeftFunction() {
        super("LEFT", 12, 2, 2);
    } // LeftFunction()

    @Override
    public Object evaluate(EvaluationContext context, Object[] parms) throws Exception {
        checkArguments(parms);
        // A null string or a null count gives null.
        if (isNull(parms[0]) || isNull(parms[1]))
            return null;

        String compareMe = ValueConverter.toStringValue(parms[0],
                (String) null);
        int count = ValueConverter.toIntValue(parms[1], 0);
        // Negative counts raise an error; a count past the end is clipped, so "hello" with 3 gives
        // "hel" and with 10 gives "hello".
        if (count < 0)
            throw ErrorMessages.createException("Function", ErrorMessages.getText(
                    "The count value requires a positive number."), new Object[ 0]);
        return compareMe.substring(0, Math.min(compareMe.length(), count));
    } // evaluate()
}
