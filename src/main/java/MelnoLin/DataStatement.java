package MelnoLin;

import java.util.ArrayList;
import java.util.List;

/**
 * INSERT ... VALUES, INSERT ... SELECT, UPDATE ... SET ... WHERE, DELETE ... WHERE, or EXECUTE
 * proc name=value: the table (or procedure), the values given by column (or input), the source
 * query of an INSERT ... SELECT.
 */
public class DataStatement extends QueryStatement implements QueryElement {
	private final StatementType type;
	private final String tableName;
	private final List<ColumnAssignment> assignments = new ArrayList<ColumnAssignment>();
	private final List<String> columns = new ArrayList<String>();
	private QueryStatement source;

	public DataStatement(StatementType type, String tableName) {
		this.type = type;
		this.tableName = tableName;
	}

	@Override
	public StatementType getType() {
		return type;
	}

	public String getTableName() {
		return tableName;
	}

	/** The values by column of INSERT ... VALUES and UPDATE, the inputs of EXECUTE. */
	public List<ColumnAssignment> getAssignments() {
		return assignments;
	}

	/** The columns that INSERT ... SELECT fills, in the order of the query's items. */
	public List<String> getColumns() {
		return columns;
	}

	public QueryStatement getSourceQuery() {
		return source;
	}

	@Override
	public MetaSource getSource() {
		return new MetaSource(null, null, tableName);
	}

	/** The assignments, then the source query and the WHERE condition (null when absent). */
	@Override
	public ModifierList getModifiers() {
		ModifierList list = new ModifierList();
		list.addAll(assignments);
		list.add(source);
		list.add(getWhere());
		return list;
	}

	@Override
	public void setModifiers(ModifierList modifiers) {
		int n = assignments.size();
		for (int i = 0; i < n; i++)
			assignments.set(i, (ColumnAssignment) modifiers.get(i));
		source = (QueryStatement) modifiers.get(n);
		setWhere((Expression) modifiers.get(n + 1));
	}

	public void setSource(QueryStatement source) {
		this.source = source;
	}

	@Override
	public String toSql() {
		StringBuilder sb = new StringBuilder();
		switch (type) {
		case INSERT:
			sb.append("INSERT INTO ").append(identifier(tableName)).append(" (");
			if (source != null) {
				for (int i = 0; i < columns.size(); i++)
					sb.append(i > 0 ? ", " : "").append(identifier(columns.get(i)));
				return sb.append(") ").append(source.toSql()).toString();
			}
			for (int i = 0; i < assignments.size(); i++)
				sb.append(i > 0 ? ", " : "").append(identifier(assignments.get(i).getColumn()));
			sb.append(") VALUES (");
			for (int i = 0; i < assignments.size(); i++)
				sb.append(i > 0 ? ", " : "").append(assignments.get(i).getValue().toSql());
			return sb.append(')').toString();
		case UPDATE:
			sb.append("UPDATE ").append(identifier(tableName)).append(" SET ");
			for (int i = 0; i < assignments.size(); i++)
				sb.append(i > 0 ? ", " : "").append(identifier(assignments.get(i).getColumn())).append(" = ").append(assignments.get(i).getValue().toSql());
			return sb.append(whereSql()).toString();
		case DELETE:
			return "DELETE FROM " + identifier(tableName) + whereSql();
		default:
			sb.append("EXECUTE ").append(identifier(tableName));
			for (int i = 0; i < assignments.size(); i++)
				sb.append(i > 0 ? ", " : " ").append(identifier(assignments.get(i).getColumn())).append(" = ").append(assignments.get(i).getValue().toSql());
			return sb.toString();
		}
	}
}
