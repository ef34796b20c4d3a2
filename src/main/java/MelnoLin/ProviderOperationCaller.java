package MelnoLin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The operation snapchatadsadoProviderOperationCaller of the scripts: does what the run's
 * operationName attribute asks. Select reads the rows of the script's table (Sys_Data: of the
 * table its Table input names): StatsQuery builds the URL(s) from the criteria, with the
 * connection's Pagesize (default 1000) as the limit, and StatsReportProcessor reads them page by
 * page (rows@next). testconnection sends one authenticated request.
 */
class ProviderOperationCaller extends Symbol {
	@Override
	public void push(ServiceContext context) throws ProviderException {
		String operation = context.getAttribute("operationName");
		if ("Select".equalsIgnoreCase(operation))
			select(context);
		else if ("testconnection".equalsIgnoreCase(operation))
			SnapchatAdsApi.newJsonRequest(context.session, SnapchatAdsApi.getBaseUrl() + "/me").execute();
		else
			throw new ScriptException("snapchatadsadoProviderOperationCaller", "The operation " + operation + " is not supported.");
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
}
