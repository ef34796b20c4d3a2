package MelnoLin;

/** A ToolkitException raised by the ciphers and their specs. */
public class CryptoException extends ToolkitException {
    public CryptoException(String message) {
        super(message);
    }

    public CryptoException(Throwable cause) {
        super(cause);
    }
}
