package MelnoLin;

/**
 * One batch of a procedure's upload: sends the JSON body to the URL with the method on a
 * TaskExecutor's worker; its result is the number of users the answer says were uploaded
 * (number_uploaded_users), null when the answer has none.
 */
public class UploadTask extends Task {
	private final ResultBuilder procedure;
	private final Query connection;
	private final String url;
	private final String body;
	private final String method;

	public UploadTask(int id, ResultBuilder procedure, Query connection, String url, String body, String method) {
		super(id);
		this.procedure = procedure;
		this.connection = connection;
		this.url = url;
		this.body = body;
		this.method = method;
	}

	@Override
	protected Object run() throws Exception {
		if (url == null)
			throw new ScriptException(procedure.getParameter("ProcedureName"), "The procedure " + procedure.getParameter("ProcedureName") + " does not upload users.");
		JsonRequest request = SnapchatAdsApi.newJsonRequest(connection, url);
		request.setMethod(method);
		request.setBody(body);
		Integer count = null;
		for (Object n : JsonRequest.select(request.execute(), "/json/users/user/number_uploaded_users"))
			count = (count == null ? 0 : count) + ConfigUtils.toInt(n, 0);
		return count;
	}
}
