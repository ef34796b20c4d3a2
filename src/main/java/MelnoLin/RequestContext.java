package MelnoLin;

/** Another name of ConnectionInfo (through Query). */
public interface RequestContext extends Query {
}
