package MelnoLin;

/**
 * Where a packed stream lies in the archive input.
 */
class PackedStreamInfo {
	public final long offset;
	public final long size;

	PackedStreamInfo(long offset, long size) {
		this.offset = offset;
		this.size = size;
	}
}
