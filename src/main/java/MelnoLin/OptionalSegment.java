package MelnoLin;

/** An optional tagged element of a certificate ([1], [2], [3]), kept as its bytes. */
class OptionalSegment extends CompositeSegment {
}
