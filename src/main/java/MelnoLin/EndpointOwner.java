package MelnoLin;

/** What owns the engine's variables (AbstractEndpoint): the session; SessionContext is its other name. */
public interface EndpointOwner {
	DateConverter getDateConverter();
}
