package MelnoLin;

/** Another name of JsonBuilder: a JSON document written by paths. */
public class JsonDocument extends JsonBuilder {
	public void set(String path, String value, int kind) {
		add(path, value, kind);
	}
}
