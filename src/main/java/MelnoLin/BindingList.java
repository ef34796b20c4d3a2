package MelnoLin;

/**
 * The bindings of a coder graph.
 */
class BindingList extends BaseList {
	public void add(Binding item) {
		addItem(item);
	}

	public Binding get(int index) {
		return (Binding) items.get(index);
	}
}
