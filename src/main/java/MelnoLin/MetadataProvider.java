package MelnoLin;

/** Gives the columns of a table (null when there is no such table). */
public interface MetadataProvider {
	ColumnMeta[] getTableColumns(String catalog, String schema, String table) throws Exception;
}
