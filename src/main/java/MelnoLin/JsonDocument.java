package MelnoLin;

/** Another name of JsonBuilder: a JSON document written by paths. */
public class JsonDocument extends JsonBuilder {
}
