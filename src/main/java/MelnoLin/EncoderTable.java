package MelnoLin;

/**
 * The inputs of a coder by stream id, one slot a stream.
 */
class EncoderTable extends BaseList {
	public void setSize(int size) {
		clear();
		for (int i = 0; i < size; i++) {
			addItem(null);
		}
	}

	public void put(int streamId, StreamEncoder encoder) {
		items.set(streamId, encoder);
	}

	public StreamEncoder get(int streamId) {
		return (StreamEncoder) items.get(streamId);
	}
}
