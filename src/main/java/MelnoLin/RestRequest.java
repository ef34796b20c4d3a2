package MelnoLin;

/** A JSON request of the API to a URL, with the connection's bearer token and the API's error paths. */
class RestRequest extends JsonRequest {
	RestRequest(ConnectionInfo connection, String url) throws ScriptException {
		super(connection);
		setErrorPaths(SnapchatAdsApi.getErrorPaths());
		try {
			SnapchatAdsApi.applyAuthHeaders(connection, this);
		} catch (ApiException e) {
			throw ExceptionUtil.wrap(e);
		}
		setRepView(url);
		setContentType("application/json");
	}
}
