package MelnoLin;

/**
 * An error of the provider: the message a failed statement reports.
 */
public class ProviderException extends Exception {
    public ProviderException(String message) {
        super(message);
    }

    public ProviderException(String message, Throwable cause) {
        super(message, cause);
    }
}
