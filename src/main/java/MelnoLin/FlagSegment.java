/*
 * Describes a certificate Validity sequence as two child elements, notBefore then notAfter, which
 * fields() gives in that order.
 */
package MelnoLin;

/** A certificate's Validity: SEQUENCE { notBefore Time, notAfter Time }. */
class FlagSegment extends CompositeSegment {
    public Asn1Element notBefore = new Asn1Element();
    public Asn1Element notAfter = new Asn1Element();

    public FlagSegment() {
        // 48 is 0x30, the ASN.1 SEQUENCE tag, used both when writing and when checking.
        tag = 48;
        setExpectedTag(48);
    }

    @Override
    protected Asn1Element[] fields() {
        return new Asn1Element[] { notBefore, notAfter };
    }
}
