package MelnoLin;

/** The name the collections use for Asn1Element: a plain element, or the base of an item. */
class Asn1Object extends Asn1Element {
}
