package MelnoLin;

import java.util.Map;
import java.util.TreeMap;

/**
 * A column that a column provider defines for a table, with the table, catalog and schema it
 * belongs to; its Builder sets the attributes a script's attr would (desc, key, readonly,
 * references, values, xs:type, other:*).
 */
public class ColumnInfo extends FieldDefinition {
	private final String tableName;
	private final String catalog;
	private final String schema;

	ColumnInfo(String name, int dataType, Map<String, String> attributes, String tableName, String catalog, String schema) {
		super(name, dataType, attributes);
		this.tableName = tableName;
		this.catalog = catalog;
		this.schema = schema;
	}

	public String getTableName() {
		return tableName;
	}

	public String getCatalog() {
		return catalog;
	}

	public String getSchema() {
		return schema;
	}

	/** An input of the table rather than a column of its rows. */
	public boolean isPseudoColumn() {
		return ConfigUtils.toBoolean(getAttribute("IsPseudoColumn"), false);
	}

	public static class Builder implements Cloneable {
		String columnName;
		private String tableName;
		private String catalog;
		private String schema;
		private TreeMap<String, String> attributes = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

		public Builder setColumnName(String columnName) {
			this.columnName = columnName;
			return setProperty("name", columnName);
		}

		public Builder setTableName(String tableName) {
			this.tableName = tableName;
			return this;
		}

		public Builder setCatalog(String catalog) {
			this.catalog = catalog;
			return this;
		}

		public Builder setSchema(String schema) {
			this.schema = schema;
			return this;
		}

		public Builder setDescription(String description) {
			return setProperty("desc", description);
		}

		public Builder setReferences(String references) {
			return setProperty("references", references);
		}

		public Builder setKey(boolean key) {
			return setProperty("key", String.valueOf(key));
		}

		public Builder setReadOnly(boolean readOnly) {
			return setProperty("readonly", String.valueOf(readOnly));
		}

		public Builder setPseudoColumn(boolean pseudoColumn) {
			return setProperty("IsPseudoColumn", String.valueOf(pseudoColumn));
		}

		public Builder setValues(String values) {
			return setProperty("values", values);
		}

		/** The xs:type of the column (string when not set). */
		public Builder setDataType(String dataType) {
			return setProperty("xs:type", dataType);
		}

		public Builder setProperty(String name, String value) {
			attributes.put(name, value);
			return this;
		}

		public ColumnInfo build() {
			return new ColumnInfo(columnName, ViewDefinition.sqlType(attributes.get("xs:type")), attributes, tableName, catalog, schema);
		}

		/** A copy whose changes leave this one as it is. */
		@Override
		@SuppressWarnings("unchecked")
		public Object clone() {
			try {
				Builder copy = (Builder) super.clone();
				copy.attributes = (TreeMap<String, String>) attributes.clone();
				return copy;
			} catch (CloneNotSupportedException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
