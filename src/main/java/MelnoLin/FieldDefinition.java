package MelnoLin;

import java.util.Map;

/** Another name of ColumnMeta: a column as a table's script defines it. */
public class FieldDefinition extends ColumnMeta {
	public FieldDefinition(String name, int dataType, Map<String, String> attributes) {
		super(name, dataType, attributes);
	}
}
