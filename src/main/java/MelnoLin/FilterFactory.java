package MelnoLin;

import java.util.List;

/** Joins conditions into one: c1 op c2 op ... from the left; a single condition stays itself. */
public final class FilterFactory {
	private FilterFactory() {
	}

	public static Filter combine(List<Filter> items, LogicalOp op) {
		Filter result = items.get(0);
		for (int i = 1; i < items.size(); i++)
			result = new LogicalGroup(op, (Expression) result, (Expression) items.get(i));
		return result;
	}
}
