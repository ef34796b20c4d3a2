package MelnoLin;

/** Another name of OperationType. */
public class QueryType extends OperationType {
	private QueryType() {
		super(null);
	}
}
