package MelnoLin;

import java.util.ArrayList;

/**
 * The entries of a list; each typed list reads them as its own type.
 */
class BaseList {
    protected final ArrayList<Object> items = new ArrayList<>();

    public int size() {
        return items.size();
    }

    public void clear() {
        items.clear();
    }

    public void addItem(Object item) {
        items.add(item);
    }
}
