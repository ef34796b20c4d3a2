package MelnoLin;

/** Where a ByteSource's seek counts from: the start, the position, or the end. */
public enum SeekOrigin {
	BEGIN, CURRENT, END
}
