package MelnoLin;

import java.util.List;

/** The metadata of the table a filter provider works on: its columns (ViewDefinition gives them for a script's table). */
public interface ProviderMetaData {
	List<ColumnMeta> getColumns();
}
