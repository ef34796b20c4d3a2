package MelnoLin;

/** Another name of JsonBuilder: the JSON criteria of a request, written by paths. */
public class UrlBuilder extends JsonBuilder {
}
