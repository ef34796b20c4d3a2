package MelnoLin;

/** A node that sets one thing to a value (a ColumnAssignment): its setting and its value. */
public interface FilterSettingNode {
	SqlNode getSetting();

	SqlNode getValue();
}
