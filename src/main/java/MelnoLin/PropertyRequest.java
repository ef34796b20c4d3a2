/*
 * Splits a config call at its first '=' into a trimmed name and value: "Timeout = 30" sets Timeout
 * to "30", "A=b=c" gives the value "b=c", and a bare name is a query with a null value.
 */
package MelnoLin;

/** One config call of a MessageComponent: "Name" asks for a property, "Name=value" sets it. */
class PropertyRequest {
	private final String name;
	private final String value;

	PropertyRequest(String configuration) {
		int eq = configuration.indexOf('=');
		name = (eq < 0 ? configuration : configuration.substring(0, eq)).trim();
		value = eq < 0 ? null : configuration.substring(eq + 1).trim();
	}

	String getName() {
		return name;
	}

	boolean hasName(String propertyName) {
		return name.equalsIgnoreCase(propertyName);
	}

	boolean isQuery() {
		return value == null;
	}

	String getStringValue() {
		return value;
	}

	/**
	 * Call only on a setting, not a query; it accepts true or false in any letter case.
	 */
	boolean getBooleanValue() {
		if (!value.equalsIgnoreCase("true") && !value.equalsIgnoreCase("false"))
			throw new IllegalArgumentException("Not a boolean: " + value);
		return Boolean.parseBoolean(value);
	}

	int getIntValue() {
		return Integer.parseInt(value);
	}
}
