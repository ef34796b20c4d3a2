package MelnoLin;

import java.util.List;

/**
 * Applies an ExpressionRewriteRule over a node and all nodes under it, inner nodes first: each node
 * the rule matches is replaced by what the rule makes of it.
 */
public final class NodeRewriter {
	private NodeRewriter() {
	}

	/**
	 * The node after the rule, itself when nothing matched. An error of the rule is added to
	 * errors, or thrown when errors is null.
	 */
	public static Object rewrite(ModifierNode node, List<Exception> errors, ExpressionRewriteRule rule) throws Exception {
		if (node == null)
			return null;
		Node n = (Node) node;
		ModifierList children = n.getModifiers();
		boolean changed = false;
		for (int i = 0; i < children.size(); i++) {
			Object child = children.get(i);
			Object replaced = rewrite((ModifierNode) child, errors, rule);
			if (replaced != child) {
				children.set(i, replaced);
				changed = true;
			}
		}
		if (changed)
			n.setModifiers(children);
		if (rule.matches(n)) {
			try {
				return rule.rewrite(n);
			} catch (Exception e) {
				if (errors == null)
					throw e;
				errors.add(e);
			}
		}
		return n;
	}
}
