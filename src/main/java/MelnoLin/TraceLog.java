package MelnoLin;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The trace log of the wire protocol: each line carries its session id; level 1 is the least
 * detailed, higher levels go to finer java.util.logging levels.
 */
class TraceLog {

    private final Logger logger;

    public TraceLog(Logger logger) {
        this.logger = logger;
    }

    public void trace(int level, long sessionId, String text) {
        Level julLevel = level <= 1 ? Level.FINE : level == 2 ? Level.FINER : Level.FINEST;
        logger.log(julLevel, "[{0}] {1}", new Object[] { sessionId, text });
    }
}
