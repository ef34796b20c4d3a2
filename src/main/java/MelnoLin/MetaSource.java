package MelnoLin;

/** The table that a statement reads, with its catalog and schema (null when not given). */
public class MetaSource {
	private final String catalog;
	private final String schema;
	private final String tableName;

	public MetaSource(String catalog, String schema, String tableName) {
		this.catalog = catalog;
		this.schema = schema;
		this.tableName = tableName;
	}

	public String getCatalog() {
		return catalog;
	}

	public String getSchema() {
		return schema;
	}

	public String getTableName() {
		return tableName;
	}
}
