package MelnoLin;

/**
 * The streams the unbound coder outputs go to.
 */
class OutputList extends BaseList {
	public void add(WriteStream item) {
		addItem(item);
	}

	public WriteStream get(int index) {
		return (WriteStream) items.get(index);
	}
}
