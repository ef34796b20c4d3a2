package MelnoLin;

/**
 * An error of the schema catalog.
 */
public class CatalogException extends ProviderException {
    public CatalogException(String message) {
        super(message);
    }
}
