package MelnoLin;

/** Another name of ValidationContext, what the rules see of the statement being run. */
public interface VisitContext {
}
