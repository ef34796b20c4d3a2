package MelnoLin;

/** A Name (issuer or subject): a SEQUENCE OF relative distinguished names, each kept as an item. */
class CountSegment extends Asn1Collection {
    public CountSegment() {
        tag = 48;
        setExpectedTag(48);
    }
}
