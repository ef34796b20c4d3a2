package MelnoLin;

import java.util.List;

/** The run of a script that an operation works for: its table and its output rows. ServiceContext is it. */
interface ExecutionContext {
	ViewDefinition getInfo();

	List<ResultRow> getOutput();
}
