/*
 * Stores ints boxed as Integer in the inherited items list; get unboxes, contains and addAll work
 * on the boxed values.
 */
package MelnoLin;

/**
 * A list of ints.
 */
class IntList extends BaseList {
	public void add(int item) {
		addItem(item);
	}

	public int get(int index) {
		return (Integer) items.get(index);
	}

	public boolean contains(int value) {
		return items.contains(value);
	}

	public void addAll(IntList other) {
		items.addAll(other.items);
	}
}
