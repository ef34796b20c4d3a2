package MelnoLin;

/**
 * The description of a coder kind: its 7z id, its name, and how many streams its encoded side
 * (encoder streams) and its decoded side (decoder streams) have.
 */
class CoderInfo {
	private static final CoderInfo[] KNOWN = {
		new CoderInfo(0L, "Copy", 1, 1),
		new CoderInfo(0x21L, "LZMA2", 1, 1),
		new CoderInfo(0x030101L, "LZMA", 1, 1),
		new CoderInfo(0x030401L, "PPMD", 1, 1),
		new CoderInfo(0x03030103L, "BCJ", 1, 1),
		new CoderInfo(0x03L, "Delta", 1, 1),
		new CoderInfo(0x040202L, "BZip2", 1, 1),
		new CoderInfo(0x040108L, "Deflate", 1, 1),
		new CoderInfo(0x06F10701L, "7zAES", 1, 1),
	};

	public final long id;
	public final String name;
	public final int encoderCount;
	public final int decoderCount;

	CoderInfo(long id, String name, int encoderCount, int decoderCount) {
		this.id = id;
		this.name = name;
		this.encoderCount = encoderCount;
		this.decoderCount = decoderCount;
	}

	/**
	 * The description of a known coder id, or null.
	 */
	public static CoderInfo forId(long id) {
		for (CoderInfo info : KNOWN) {
			if (info.id == id) {
				return info;
			}
		}
		return null;
	}
}
