package MelnoLin;

/** Another name of ValidationContext: here, the statement node whose fields are visited. */
public interface VisitParameter {
	QueryStatement getCurrent();
}
