package MelnoLin;

/** Sends a RestRequest with a method; the answer's JSON text. */
class RestClient {
	public String send(RestRequest request, String method) throws ScriptException {
		request.setMethod(method);
		try {
			return request.execute().toString();
		} catch (ApiException e) {
			throw ExceptionUtil.wrap(e);
		}
	}
}
