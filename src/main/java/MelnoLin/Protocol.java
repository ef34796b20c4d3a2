package MelnoLin;

/**
 * The wire protocol of one client connection: the id of its session and the log it traces to.
 */
class Protocol {

    private final long id;
    final TraceLog log;

    public Protocol(long id, TraceLog log) {
        this.id = id;
        this.log = log;
    }

    public long getId() {
        return id;
    }
}
