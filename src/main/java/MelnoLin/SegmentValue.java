package MelnoLin;

import java.math.BigInteger;

/** An INTEGER (the certificate's version); NameSegment is its other name. */
class SegmentValue extends CompositeSegment {
    public SegmentValue() {
        tag = 2;
        setExpectedTag(2);
    }

    public BigInteger getValue() {
        return new BigInteger(contents);
    }
}
