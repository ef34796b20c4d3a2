package MelnoLin;

/** Another name of ConnectionInfo: the connection a procedure's operation runs on. */
public interface Query extends ConnectionInfo {
}
