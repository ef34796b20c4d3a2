package MelnoLin;

/** The handler that a CallbackAdapter passes the TransferEvents on to. */
public interface TransferEventHandler extends TransferEvents {}
