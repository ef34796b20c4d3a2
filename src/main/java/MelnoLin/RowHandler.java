package MelnoLin;

/** Gets each row a mapped request reads, and emits the rows it keeps. */
public interface RowHandler {
	void processRow(RowEvent row) throws ConnectorException;
}
