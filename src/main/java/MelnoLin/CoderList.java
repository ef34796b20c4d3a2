package MelnoLin;

/**
 * The coders of a folder or of a coder graph.
 */
class CoderList extends BaseList {
	public void add(AbstractCoder item) {
		addItem(item);
	}

	public AbstractCoder get(int index) {
		return (AbstractCoder) items.get(index);
	}

	public void addCoders(CoderList coders) {
		items.addAll(coders.items);
	}
}
