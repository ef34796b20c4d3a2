package MelnoLin;

/** A row read from an answer, handed to the row handler; emit passes it on to the result. */
public class RowEvent {
	private final EntityMapping mapping;
	private final RowData row;

	public RowEvent(EntityMapping mapping, RowData row) {
		this.mapping = mapping;
		this.row = row;
	}

	public RowData getRow() {
		return row;
	}

	public void emit() throws ConnectorException {
		mapping.emit(row);
	}
}
