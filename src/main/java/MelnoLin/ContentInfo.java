/*
 * fields() gives the order the SEQUENCE holds its members: the type OID first, then the content.
 */
package MelnoLin;

/** ContentInfo ::= SEQUENCE { contentType OBJECT IDENTIFIER, content [0] EXPLICIT ANY OPTIONAL }. */
class ContentInfo extends Asn1Object
{
    public Asn1Oid contentType = new Asn1Oid();
    /**
     * 0xA0 is the context-specific constructed tag [0].
     */
    public TaggedSegment content = TaggedSegment.optional(0xA0, new Asn1Element());

    public ContentInfo()
    {
        this.tag = 48;
        setExpectedTag(48);
    }

    @Override
    protected Asn1Element[] fields()
    {
        return new Asn1Element[] { contentType, content };
    }
}
