package MelnoLin;

/** The handler that a ProxyCallbackAdapter passes the FileEvents on to. */
public interface FileEventHandler extends FileEvents {}
