package MelnoLin;

/** A list of strings. */
class StringList extends BaseList {
	public void add(String value) {
		addItem(value);
	}

	public String get(int index) {
		return (String) items.get(index);
	}
}
