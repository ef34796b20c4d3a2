package MelnoLin;

/** The name the certificate segments use for Asn1Element. */
class CompositeSegment extends Asn1Element {
}
