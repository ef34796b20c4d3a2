package MelnoLin;

/**
 * One folder of an archive: its coders with their properties, the packed streams its source coders
 * read (indices into the archive), the size of each coder output in coder order, and its settings.
 */
class FolderInfo {
	public final CoderList coders = new CoderList();
	public final IntList packedStreams = new IntList();
	public final LongList unpackSizes = new LongList();
	public String password;

	/**
	 * Adds a coder with its 7z properties (null when it has none); the coder reads the folder's
	 * settings.
	 */
	public void addCoder(AbstractCoder coder, byte[] properties) {
		coder.properties = properties;
		coder.folder = this;
		this.coders.add(coder);
	}

	public boolean isEncrypted() {
		for (int i = 0; i < this.coders.size(); i++) {
			if (this.coders.get(i) instanceof AesCoder) {
				return true;
			}
		}
		return false;
	}
}
