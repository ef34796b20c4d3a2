package MelnoLin;

/**
 * The number of input and output streams of a coder.
 */
class StreamCounts {
	public final int inputs;
	public final int outputs;

	StreamCounts(int inputs, int outputs) {
		this.inputs = inputs;
		this.outputs = outputs;
	}
}
