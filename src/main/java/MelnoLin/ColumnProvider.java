package MelnoLin;

/** Gives the columns of tables whose scripts declare none (TableColumnProvider). */
public interface ColumnProvider {
	String getName();

	/** Defines the columns of the table the context names (tableName, connection). */
	void defineColumns(TableContext table) throws ProviderException;
}
