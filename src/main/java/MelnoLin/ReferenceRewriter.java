/*
 * Rewrites the modifiers of query nodes with a ReferenceResolver. A modifier is replaced in its
 * list whenever the rewrite returns a different object. Filter settings are handled by descending
 * into both of their halves.
 */
package MelnoLin;

import java.util.List;

final class ReferenceRewriter extends RewriteVisitor {
	private final ReferenceResolver rewriter = new ReferenceResolver();

	public ReferenceRewriter(RewriteVisitor parent, List<Exception> exceptionListener) {
		super(parent, exceptionListener);
	}

	@Override
	public void rewriteNode(SqlNode astNode, SourceContext source, RewriteState rewriteException) throws Exception {
		// Non-query nodes are left untouched.
		if (!(astNode instanceof QueryNode)) {
			return;
		}

		// Only reached for a FilterSettingNode that is also a QueryNode. Its setting and value are
		// skipped in turn unless they are query nodes themselves.
		if (astNode instanceof FilterSettingNode) {
			// Filter settings are not rewritten themselves, only their two parts
			FilterSettingNode filterSetting = (FilterSettingNode) astNode;
			rewriteNode(filterSetting.getSetting(), source, rewriteException);
			rewriteNode(filterSetting.getValue(), source, rewriteException);
		} else {
			ModifierList newModifiers = astNode.getModifiers();
			for (int i = 0; i < newModifiers.size(); i++) {
				ModifierNode sq = (ModifierNode) astNode.getModifiers().get(i);
				ModifierNode instance = (ModifierNode) NodeRewriter.rewrite(sq, null, rewriter);
				// This is an identity comparison: the list slot is written only when the rewrite
				// produced a new node.
				if (sq != instance) {
					newModifiers.set(i, instance);
				}
			}
			astNode.setModifiers(newModifiers);
		}

	}

}
