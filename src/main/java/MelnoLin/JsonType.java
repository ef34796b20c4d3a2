package MelnoLin;

/**
 * The kinds of value that a JSON document (JsonBuilder) is written with at a path.
 */
interface JsonType {
	int STRING = JsonBuilder.STRING, NUMBER = JsonBuilder.NUMBER, BOOLEAN = JsonBuilder.BOOLEAN;
	int TEXT = STRING, AGGREGATE = JsonBuilder.AGGREGATE;
}
