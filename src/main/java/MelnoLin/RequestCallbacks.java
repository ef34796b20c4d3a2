package MelnoLin;

/** What a mapped request tells about each page it read: the rows found and the next page's link (null at the end). */
public interface RequestCallbacks {
	void pageRead(int rowCount, String nextLink);
}
