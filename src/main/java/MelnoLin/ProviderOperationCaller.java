package MelnoLin;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * The operation snapchatadsadoProviderOperationCaller of the scripts: does what the run's
 * operationName attribute asks. Select reads the rows of the script's table (Sys_Data: of the
 * table its Table input names): StatsQuery builds the URL(s) from the criteria, with the
 * connection's Pagesize (default 1000) as the limit, and StatsReportProcessor reads them page by
 * page (rows@next). testconnection sends one authenticated request. The procedures:
 * AudienceSegmentUsers (SegmentUserUploader), CreateLookalikeSegment and the OAuth sign-in ones,
 * whose service's address is the system property snapchatads.oauthurl (the sign-in stand-in, for
 * instance) or Snapchat's.
 */
class ProviderOperationCaller extends Symbol {
	@Override
	public void push(ServiceContext context) throws ProviderException {
		String operation = context.getAttribute("operationName");
		if ("Select".equalsIgnoreCase(operation))
			select(context);
		else if ("Insert".equalsIgnoreCase(operation) || "Update".equalsIgnoreCase(operation))
			write(context);
		else if ("Delete".equalsIgnoreCase(operation))
			delete(context);
		else if ("testconnection".equalsIgnoreCase(operation))
			SnapchatAdsApi.newJsonRequest(context.session, SnapchatAdsApi.getBaseUrl() + "/me").execute();
		else if ("AudienceSegmentUsers".equalsIgnoreCase(operation))
			new SegmentUserUploader().execute(context.session, context, context);
		else if ("CreateLookalikeSegment".equalsIgnoreCase(operation))
			createLookalikeSegment(context);
		else if ("GetOAuthAuthorizationURL".equalsIgnoreCase(operation) || "GetOAuthAccessToken".equalsIgnoreCase(operation) || "RefreshOAuthAccessToken".equalsIgnoreCase(operation))
			oauth(context, operation);
		else
			throw new ScriptException("snapchatadsadoProviderOperationCaller", "The operation " + operation + " is not supported.");
	}

	/** Insert and Update: AdsEntityUploader; a bulk write's rows are those its store's writer kept. */
	private void write(ServiceContext context) throws ProviderException {
		AdsEntityUploader uploader = new AdsEntityUploader();
		uploader.execute(context.session, context.getStatement(), context);
		boolean bulk = SqlHelper.isBatch(context.getStatement().getQuery());
		context.getOutput().addAll(bulk ? context.session.getStore().readRows(TempTableStore.RESULTS, null, null) : uploader.resultTable.getRows());
	}

	/** Delete: DELETE on the table's endpoint (SnapchatAdsApi.getEndpoints(view, DELETE)) that the WHERE fills; the Id. */
	private void delete(ServiceContext context) throws ProviderException {
		SqlStatement command = context.getStatement();
		JsonRequest request = SnapchatAdsApi.newJsonRequest(context.session, SnapchatAdsApi.getBaseUrl() + EntityOperation.buildPath(context.getInfo(), command));
		request.setMethod("DELETE");
		request.execute();
		ResultRow row = new ResultRow();
		row.add("Id", RequestUtil.getOption((QueryElement) command.getQuery(), "Id"));
		context.getOutput().add(row);
	}

	private void select(ServiceContext context) throws ProviderException {
		ProviderConnection connection = context.session;
		SqlStatement command = context.getStatement();
		ViewDefinition view = context.getInfo();
		String dataTable = null;
		if ("Sys_Data".equalsIgnoreCase(view.getName())) {
			dataTable = RequestUtil.getOption(command.getSelect(), "Table");
			if (ConfigUtils.isEmpty(dataTable))
				throw ErrorMessages.criteriaError("Sys_Data needs the table in its criteria: WHERE Table='name'.");
			view = ScriptTableSource.getView(dataTable, connection);
			if (view == null)
				throw new ConnectorException("The table " + dataTable + " does not exist.");
		}
		ResultCursor cursor = new ResultCursor(connection, view, command, context.getEvaluation());
		StatsQuery query = new StatsQuery(command.getSelect(), cursor);
		query.setLimit(ConfigUtils.toInt(connection.getProperty("Pagesize"), 1000));
		query.prepare();
		// the filter a query adds (the Dimension of the asked report dimensions) is criteria too, for the mirror columns
		if (cursor.getAdditionalFilter() != null)
			query.collectCriteria(cursor.getAdditionalFilter(), new ArrayList<Criteria>(), false);
		cursor.setCriteria(new RequestCriteria(query.getCriteria(), query.getUrl(), query.buildQuery()));
		// mirror columns and inputs take the values the criteria give them
		for (int i = 0; i < view.getFields().size(); i++)
			if (view.getKind(i) == ViewDefinition.INPUT || ConfigUtils.toBoolean(view.getFields().get(i).getAttribute("other:mirror"), false))
				cursor.getPageProvider().addField(view.getFields().get(i).getName());
		List<String> urls = new ArrayList<String>();
		urls.add(query.getUrl());
		urls.addAll(query.getExtraQueries());
		RetrieveState state = new RetrieveState();
		for (String url : urls) {
			cursor.getCriteria().setRequestPath(url);
			state.getProperties().put("rows@next", null);
			do {
				new StatsReportProcessor().processRetrieve(connection, cursor, state);
			} while (!ConfigUtils.isEmpty(state.getProperties().getString("rows@next")));
		}
		EvaluationContext evaluation = context.getEvaluation();
		for (Iterator<ResultRow> i = cursor.getRows().iterator(); i.hasNext();) {
			ResultRow row = i.next();
			if (cursor.getAdditionalFilter() != null) {
				evaluation.setRow(row);
				try {
					if (!Boolean.TRUE.equals(cursor.getAdditionalFilter().evaluate(evaluation)))
						i.remove();
				} catch (ProviderException e) {
					throw e;
				} catch (Exception e) {
					throw new ConnectorException(ErrorMessages.describe(e), e);
				}
			}
			if (dataTable != null)
				row.add("Table", dataTable);
		}
		evaluation.setRow(null);
		context.getOutput().addAll(cursor.getRows());
	}

	/**
	 * Posts one segment to the account's segments, each input with a value at its
	 * other:internalname path (else its lower-case name); the outputs come from the answer's segment
	 * at theirs.
	 */
	private void createLookalikeSegment(ServiceContext context) throws ProviderException {
		ViewDefinition info = context.getInfo();
		JsonBuilder body = new JsonBuilder();
		for (int i = 0; i < info.getFields().size(); i++) {
			FieldDefinition f = info.getFields().get(i);
			if (info.getKind(i) == ViewDefinition.INPUT && context.getParameter(f.getName()) != null)
				body.add("/json/segments[0]/" + internalName(f), context.getParameter(f.getName()), ConfigUtils.mapDataType(f.getDataType(), null));
		}
		JsonRequest request = SnapchatAdsApi.newJsonRequest(context.session,
				SnapchatAdsApi.getBaseUrl() + "/adaccounts/" + URLEncoder.encode(context.getParameter("AccountId"), StandardCharsets.UTF_8) + "/segments");
		request.setMethod("POST");
		request.setBody(body.toString());
		Object answer = request.execute();
		for (int i = 0; i < info.getFields().size(); i++)
			if (info.getKind(i) == ViewDefinition.OUTPUT)
				for (Object v : JsonRequest.select(answer, "/json/segments/segment/" + internalName(info.getFields().get(i))))
					context.setResult(info.getFields().get(i).getName(), v.toString());
		context.complete();
	}

	private static String internalName(FieldDefinition f) {
		return ConfigUtils.defaultIfEmpty(f.getAttribute("other:internalname"), f.getName().toLowerCase());
	}

	/**
	 * The sign-in procedures, with the OAuthClientId and OAuthClientSecret connection properties:
	 * the authorization URL (client id, callback, scope, state), or a token from the service's
	 * access_token endpoint for the Verifier (an authorization code) or the OAuthRefreshToken.
	 */
	private void oauth(ServiceContext context, String operation) throws ProviderException {
		String url = ConfigUtils.defaultIfEmpty(System.getProperty("snapchatads.oauthurl"), "https://accounts.snapchat.com/login/oauth2");
		String clientId = context.session.getProperty("OAuthClientId");
		if (ConfigUtils.isEmpty(clientId))
			throw ErrorMessages.configurationError("You must provide the OAuthClientId connection property.");
		String callback = ConfigUtils.defaultIfEmpty(context.getParameter("CallbackUrl"), context.session.getProperty("CallbackURL"));
		if ("GetOAuthAuthorizationURL".equalsIgnoreCase(operation)) {
			context.setResult("URL", url + "/authorize?" + form("client_id", clientId, "redirect_uri", callback, "response_type", "code",
					"scope", context.getParameter("Scope"), "state", context.getParameter("State")));
			context.complete();
			return;
		}
		String form;
		if ("RefreshOAuthAccessToken".equalsIgnoreCase(operation)) {
			form = form("grant_type", "refresh_token", "refresh_token", context.getParameter("OAuthRefreshToken"));
		} else {
			if (ConfigUtils.isEmpty(context.getParameter("Verifier")))
				throw new ScriptException(operation, "The Verifier input is required: the code the sign-in gives at the URL of GetOAuthAuthorizationURL.");
			form = form("grant_type", "authorization_code", "code", context.getParameter("Verifier"), "redirect_uri", callback);
		}
		JsonRequest request = RequestUtil.createRequest(context.session);
		Hashtable<String, String[]> errorPaths = new Hashtable<String, String[]>();
		errorPaths.put("errormessagepath", new String[] { "/json/error_description", "/json/error" });
		errorPaths.put("errorcodepath", new String[] { "/json/error" });
		request.setErrorPaths(errorPaths);
		request.setRepView(url + "/access_token");
		request.setMethod("POST");
		request.setContentType("application/x-www-form-urlencoded");
		request.setBody(form + "&" + form("client_id", clientId, "client_secret", context.session.getProperty("OAuthClientSecret")));
		Object answer = request.execute();
		String[][] outputs = { { "OAuthAccessToken", "access_token" }, { "OAuthRefreshToken", "refresh_token" }, { "ExpiresIn", "expires_in" } };
		for (String[] o : outputs)
			for (Object v : JsonRequest.select(answer, "/json/" + o[1]))
				context.setResult(o[0], v.toString());
		context.complete();
	}

	/** name=value pairs joined by & and URL-encoded; a null value leaves its pair out. */
	private static String form(String... pairs) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < pairs.length; i += 2)
			if (pairs[i + 1] != null)
				sb.append(sb.length() > 0 ? "&" : "").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], StandardCharsets.UTF_8));
		return sb.toString();
	}
}
