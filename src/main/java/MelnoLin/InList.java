/*
 * Holds the expressions of an IN list, evaluates them to a Java list and prints them back as a
 * parenthesized SQL list.
 */
package MelnoLin;

import java.util.ArrayList;
import java.util.List;

/** The list of values on the right of IN: (a, b, ...); its value is the list of their values. */
public class InList extends Expression {
	private final ExpressionList items;

	public InList(ExpressionList items) {
		this.items = items;
	}

	public ExpressionList getItems() {
		return items;
	}

	@Override
	public ModifierList getModifiers() {
		ModifierList list = new ModifierList();
		list.addAll(items);
		return list;
	}

	@Override
	public void setModifiers(ModifierList modifiers) {
		// Replaces items by position, in the order getModifiers listed them.
		for (int i = 0; i < modifiers.size(); i++)
			items.set(i, modifiers.get(i));
	}

	@Override
	public boolean isConstant() {
		for (Object item : items)
			if (!((Expression) item).isConstant())
				return false;
		return true;
	}

	@Override
	public Object evaluate(EvaluationContext context) throws Exception {
		List<Object> values = new ArrayList<Object>();
		for (Object item : items)
			values.add(((Expression) item).evaluate(context));
		// Items are evaluated in order. For (1, a + 1) with a = 2, the value is the list [1, 3].
		return values;
	}

	@Override
	public String toSql() {
		StringBuilder sb = new StringBuilder("(");
		for (int i = 0; i < items.size(); i++)
			sb.append(i > 0 ? ", " : "").append(((Node) items.get(i)).toSql());
		return sb.append(')').toString();
	}
}
