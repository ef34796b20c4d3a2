package MelnoLin;

/**
 * The outputs of a coder by stream id, one slot a stream.
 */
class DecoderTable extends BaseList {
	public void setSize(int size) {
		clear();
		for (int i = 0; i < size; i++) {
			addItem(null);
		}
	}

	public void put(int streamId, StreamDecoder decoder) {
		items.set(streamId, decoder);
	}

	public StreamDecoder get(int streamId) {
		return (StreamDecoder) items.get(streamId);
	}
}
