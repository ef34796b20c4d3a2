package MelnoLin;

/** Another name of EndpointOwner: the session as the engine's variables see it. */
public interface SessionContext extends EndpointOwner {
}
