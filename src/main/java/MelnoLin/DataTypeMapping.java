package MelnoLin;

/** How SQL types map to the kinds of JSON value a request writes (ConfigUtils.mapDataType). */
public enum DataTypeMapping {
	DEFAULT
}
