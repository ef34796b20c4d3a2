package MelnoLin;

/** Helpers of the write operations over statements: bulk or not, a value's text, its JSON kind. */
class SqlHelper {
	/** Whether the statement takes its rows from a source query (INSERT ... SELECT). */
	static boolean isBatch(QueryStatement query) {
		return query instanceof DataStatement && ((DataStatement) query).getSourceQuery() != null;
	}

	/** Writes the text of the value of a constant expression; nothing for NULL. */
	static void writeValue(Expression value, SqlValueWriter out) throws ScriptException {
		try {
			Object v = value.evaluate(new EvaluationContext(null, null));
			if (v != null)
				out.write(v instanceof Double ? Utils.formatNumber((Double) v) : v.toString());
		} catch (Exception e) {
			throw ExceptionUtil.wrap(e);
		}
	}

	/** The JSON kind a value of the SQL type goes out as; def for text and other types. */
	static int toJsonType(int sqlType, int def) {
		int kind = Utils.mapDataType(sqlType, DataTypeMapping.DEFAULT);
		return kind == JsonType.STRING ? def : kind;
	}
}
