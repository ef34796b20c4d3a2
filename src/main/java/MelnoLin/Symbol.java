package MelnoLin;

/** Something a script names and calls: an operation, which rsb:push runs on the script's run. */
abstract class Symbol {
	public static final int OPERATION = 1;

	public int getType() {
		return OPERATION;
	}

	/** Runs the operation: it reads the run's attributes and adds to its output. */
	public abstract void push(ServiceContext context) throws ProviderException;
}
