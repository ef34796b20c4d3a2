package MelnoLin;

import java.util.List;

/** The rows a run of a script gives (ServiceContext is one). */
public interface ResultPage {
	List<ResultRow> getOutput();
}
