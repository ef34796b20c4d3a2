package MelnoLin;

/** An explicitly tagged element ([n] EXPLICIT): the tag wraps one element, its content. */
class TaggedSegment extends CompositeSegment {
    public Asn1Element content = new Asn1Element();

    public TaggedSegment(int tag) {
        this.tag = tag;
        setExpectedTag(tag);
    }

    /** An OPTIONAL field [n] EXPLICIT holding content. */
    static TaggedSegment optional(int tag, Asn1Element content) {
        TaggedSegment field = new TaggedSegment(tag);
        field.content = content;
        field.setOptional(true);
        return field;
    }

    @Override
    protected Asn1Element[] fields() {
        return new Asn1Element[] { content };
    }
}
