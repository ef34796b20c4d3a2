package MelnoLin;

/** A ToolkitException of the ASN.1 layer. */
public class Asn1Exception extends ToolkitException {
    public Asn1Exception(int code, String message) {
        super(code, message);
    }

    public Asn1Exception(Throwable cause) {
        super(cause);
    }
}
