package MelnoLin;

import java.util.Vector;

/** Selects the values that a path picks from JSON text (the text and path as JSON_SUM reads them). */
public class JsonQuery {
	public static Vector selectValues(String[] args) throws ConnectorException {
		return JsonSumFunction.collectJsonValues(args);
	}
}
