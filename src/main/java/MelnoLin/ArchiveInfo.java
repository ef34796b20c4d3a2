package MelnoLin;

import java.util.ArrayList;

/**
 * The packed streams of an archive, by index.
 */
class ArchiveInfo {
	private final ArrayList<PackedStreamInfo> packedStreams = new ArrayList<>();

	public void addPackedStream(long offset, long size) {
		this.packedStreams.add(new PackedStreamInfo(offset, size));
	}

	public PackedStreamInfo getPackedStream(int index) {
		return this.packedStreams.get(index);
	}
}
