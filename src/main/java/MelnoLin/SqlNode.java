package MelnoLin;

/** Another name of Node: a node of a parsed statement with its child nodes (modifiers). */
public interface SqlNode {
	ModifierList getModifiers();

	void setModifiers(ModifierList modifiers);
}
