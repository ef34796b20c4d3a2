package MelnoLin;

/** An item of a running script as its lookups give it: values read and written by name. */
interface ScriptNode {
	String getValue(String annotation, boolean level);

	void setValue(String annotation, String value);
}
