package MelnoLin;

/** The listener that an As3Session passes its transport's events on to. */
public interface As3EventListener extends TransferEventSink {}
