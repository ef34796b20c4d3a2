package MelnoLin;

/**
 * The shape of a coder that CoderPipeline drives: its bound inputs and outputs, their counts, and a run.
 * AbstractCoder implements it.
 */
interface Coder {
	void setInput(int streamId, ReadStream stream);

	void setOutput(int streamId, WriteStream stream);

	StreamEncoder getInput(int streamId);

	StreamDecoder getOutput(int streamId);

	int getOutputCount();

	StreamCounts getStreamCounts();

	void init() throws ToolkitException;

	void process() throws ToolkitException;
}
