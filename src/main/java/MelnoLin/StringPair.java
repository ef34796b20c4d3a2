/*
 * Mutable holder that pairs a name string with a value string.
 */
package MelnoLin;

public class StringPair {
    public String name;
    public String value;
}
