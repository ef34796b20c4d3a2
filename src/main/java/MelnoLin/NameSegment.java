package MelnoLin;

/** The certificate's serial number: an INTEGER, SegmentValue under the name SegmentParser uses. */
class NameSegment extends SegmentValue {
}
