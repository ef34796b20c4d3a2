package MelnoLin;

/** Another name of ExecutionContext: the run of a script and the rows it gives. */
public interface ResultPage extends ExecutionContext {
}
