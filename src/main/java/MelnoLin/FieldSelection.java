package MelnoLin;

/** Another name of ColumnSelection. */
public class FieldSelection extends ColumnSelection {
	public FieldSelection(ViewDefinition table) {
		super(table);
	}
}
