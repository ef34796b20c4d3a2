package MelnoLin;

/**
 * One edge of a coder graph: an output stream of one coder feeds an input stream of another.
 */
class Binding {
	public final int fromCoder;
	public final int fromStream;
	public final int toCoder;
	public final int toStream;

	Binding(int fromCoder, int fromStream, int toCoder, int toStream) {
		this.fromCoder = fromCoder;
		this.fromStream = fromStream;
		this.toCoder = toCoder;
		this.toStream = toStream;
	}
}
