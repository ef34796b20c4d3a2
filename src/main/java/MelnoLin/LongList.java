package MelnoLin;

/**
 * A list of longs.
 */
class LongList extends BaseList {
	public void add(long item) {
		addItem(item);
	}

	public long get(int index) {
		return (Long) items.get(index);
	}
}
