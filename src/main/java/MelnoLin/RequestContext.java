package MelnoLin;

/** Another name of ConnectionInfo. */
public interface RequestContext extends ConnectionInfo {
}
