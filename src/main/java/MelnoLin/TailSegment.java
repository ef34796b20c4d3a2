/*
 * Describes a two-field DER structure: the constructor fixes the outer and key tags, and fields()
 * returns algorithm then subjectPublicKey, the order the structure declares.
 */
package MelnoLin;

/** A SubjectPublicKeyInfo: SEQUENCE { algorithm AlgorithmIdentifier, subjectPublicKey BIT STRING }. */
class TailSegment extends CompositeSegment {
    public IndefiniteLengthCipherStream algorithm = new IndefiniteLengthCipherStream();
    public Asn1Element subjectPublicKey = new Asn1Element();

    public TailSegment() {
        // 48 is 0x30: universal tag 16 (SEQUENCE) plus the constructed bit 0x20, so 16 + 32 = 48.
        tag = 48;
        setExpectedTag(48);
        subjectPublicKey.setExpectedTag(3);
    }

    @Override
    protected Asn1Element[] fields() {
        return new Asn1Element[] { algorithm, subjectPublicKey };
    }
}
