package MelnoLin;

/**
 * The pipes of a coder graph.
 */
class PipeList extends BaseList {
	public void add(Pipe item) {
		addItem(item);
	}

	public Pipe get(int index) {
		return (Pipe) items.get(index);
	}
}
