package MelnoLin;

/** The name the certificate segments use for ByteBuilder. */
class SegmentEncoder extends ByteBuilder {
}
