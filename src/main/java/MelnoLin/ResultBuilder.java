package MelnoLin;

/** The run of a procedure as its operation sees it: the inputs it reads and the output row it gives. */
public interface ResultBuilder {
	/** An input of the procedure (any case) or an attribute the script set; null when not set. */
	String getParameter(String name);

	/** Sets an output of the row being built. */
	void setResult(String name, String value);

	/** Adds the row of outputs to the result. */
	void complete() throws ProviderException;
}
