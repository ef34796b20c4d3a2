/*
 * Contract for a string-to-string transform that may throw and that reports whether it is ready.
 */
package MelnoLin;

abstract class StringTransform {
    public abstract String apply(String string) throws Exception;
    public abstract boolean isReady() throws Exception;
}
