package MelnoLin;

/**
 * A JSON request whose answer is read into rows by an entity mapping; after each answer the
 * callback handler hears the count of rows and the next page's link.
 */
public class MappedRequest {
	private final JsonRequest request;
	private final EntityMapping mapping;
	private CallbackHandler callbackHandler = new CallbackHandler(null);
	private String namedCriteria;

	public MappedRequest(JsonRequest request, EntityMapping mapping) {
		this.request = request;
		this.mapping = mapping;
	}

	public void setCallbackHandler(CallbackHandler callbackHandler) {
		this.callbackHandler = callbackHandler;
	}

	/** The JSON criteria that executeNamed sends as the body. */
	public void setNamedCriteria(String namedCriteria) {
		this.namedCriteria = namedCriteria;
	}

	public void execute() throws ConnectorException {
		int rows = mapping.map(request.execute());
		callbackHandler.pageRead(rows, mapping.getNextLink());
	}

	/** Sends the named criteria as the JSON body of a POST, then reads the answer as execute does. */
	public void executeNamed() throws ConnectorException {
		request.setMethod("POST");
		request.setBody(namedCriteria);
		execute();
	}
}
