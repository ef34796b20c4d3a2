package MelnoLin;

/**
 * Decodes and encodes a tagged structure: an optional tag-160 element, six required segments, then
 * optional tag-161 to 163 elements in that order.
 */
class SegmentParser extends CompositeSegment {

    TaggedSegment rootSegment = new TaggedSegment(160);
    NameSegment nameSegment = new NameSegment();
    IndefiniteLengthCipherStream valueSegment = new IndefiniteLengthCipherStream();
    CountSegment countSegment = new CountSegment();
    FlagSegment flagSegment = new FlagSegment();
    CountSegment extraSegment = new CountSegment();
    TailSegment tailSegment = new TailSegment();
    OptionalSegment optionalA = new OptionalSegment();
    OptionalSegment optionalB = new OptionalSegment();
    OptionalSegment optionalC = new OptionalSegment();

    /** Set once the marker of optionalA has been checked */
    private boolean headerParsed = false;

    /** Set once the marker of optionalB has been checked */
    private boolean trailerParsed = false;

    /** Set once the marker of optionalC has been checked */
    private boolean footerParsed = false;

    public SegmentParser() {
        tag = 48;
        optionalA.setTag(161);
        optionalB.setTag(162);
        optionalC.setTag(163);
        optionalA.setPresent(false);
        optionalB.setPresent(false);
        optionalC.setPresent(false);
        rootSegment.content = new SegmentValue();
    } // ()

    @Override
    public void writeTo(SegmentEncoder encoder) throws ProcessingException {
        // The body is written to a separate encoder so it can be wrapped in this tag.
        SegmentEncoder copy = new SegmentEncoder();

        if (rootSegment.present) {
            rootSegment.writeTo(copy);
        }

        nameSegment.writeTo(copy);
        valueSegment.writeTo(copy);
        countSegment.writeTo(copy);
        flagSegment.writeTo(copy);
        extraSegment.writeTo(copy);
        tailSegment.writeTo(copy);
        if (optionalA.isPresent()) {
            // The tags are reapplied before writing in case they were changed after construction.
            optionalA.setTag(161);
            optionalA.writeTo(copy);
        } // if

        if (optionalB.isPresent()) {
            optionalB.setTag(162);
            optionalB.writeTo(copy);
        } // if

        if (optionalC.isPresent()) {
            optionalC.setTag(163);
            optionalC.writeTo(copy);
        } // if
        copy.wrap(tag);
        encoder.write(copy.toByteArray());
    } // writeTo()

    @Override
    protected int parseFrom(
            byte[] bytes, int index) {
        // Decoding may stop early at any point. The returned index shows how far it got, and the
        // marker flags remember which optional checks are already done.
        int scratch = index;

        if (scratch >= bytes.length)
            return scratch;

        if (peekTag(bytes, scratch) == 160) {
            scratch = rootSegment.decode(bytes, scratch);
        } else {
            // A root segment that is absent and not already valid is marked not present, so
            // writeTo skips it.
            if (!rootSegment.valid) {
                rootSegment.setPresent(false);
            } // if
        } // if

        // If name segment missing return
        scratch = nameSegment.decode(bytes, scratch);
        if (!nameSegment.valid) {
            return scratch;
        } // if

        // If value segment missing return
        scratch = valueSegment.decode(bytes, scratch);
        if (!valueSegment.valid) {
            return scratch;
        } // if

        // If count segment missing return
        scratch = countSegment.decode(bytes, scratch);
        if (!countSegment.valid) {
            return scratch;
        } // if

        // If flag segment missing return
        scratch = flagSegment.decode(bytes, scratch);
        if (!flagSegment.valid) {
            return scratch;
        } // if

        // If extra segment missing return
        scratch = extraSegment.decode(bytes, scratch);
        if (!extraSegment.valid) {
            return scratch;
        } // if

        // If tail segment missing return
        scratch = tailSegment.decode(bytes, scratch);
        if (!tailSegment.valid) {
            return scratch;
        } // if

        // Check 1st marker
        if (!headerParsed) {
            // At end of input the marker is not read and the flag stays unset, so a later call can
            // check it again.
            if (scratch >= bytes.length) {
                return scratch;
            } // if
            readMarkerOne(bytes, scratch);
        } // if

        // Parse A segment
        if (optionalA.isPresent()) {
            scratch = optionalA.decode(bytes, scratch);
        } // if

        // Check 2nd marker
        if (!trailerParsed) {
            if (scratch >= bytes.length) {
                return scratch;
            } // if
            readMarkerTwo(bytes, scratch);
        } // if

        // Parse B segment
        if (optionalB.isPresent()) {
            scratch = optionalB.decode(bytes, scratch);
        } // if

        // Check 3rd marker
        if (!footerParsed) {
            if (scratch >= bytes.length) {
                return scratch;
            } // if
            readMarkerThree(bytes, scratch);
        } // if

        // Parse C segment
        if (optionalC.isPresent()) {
            scratch = optionalC.decode(bytes, scratch);
        } // if

        // finishDecode runs only after all three optional markers have been checked.
        return finishDecode(bytes, scratch);
    } // parseFrom()

    private void readMarkerOne(
            byte[] bytes, int index) {
        if (peekTag(bytes, index) == 161) {
            optionalA.setPresent(true);
        } // if
        headerParsed = true;
    } // readMarkerOne()

    private void readMarkerTwo(
            byte[] bytes, int index) {
        if (peekTag(bytes, index) == 162) {
            optionalB.setPresent(true);
        } // if
        trailerParsed = true;
    } // readMarkerTwo()

    private void readMarkerThree(
            byte[] bytes, int index) {
        if (peekTag(bytes, index) == 163) {
            optionalC.setPresent(true);
        } // if
        footerParsed = true;
    } // readMarkerThree()
} // SegmentParser
