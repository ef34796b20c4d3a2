/*
 * Encodes a DER SEQUENCE (tag 48, 0x30) whose elements must all be ContentInfo objects. Each item
 * is encoded into a scratch encoder, then wrapped with the tag and written out. createItem
 * supplies ContentInfo as the element type.
 */
package MelnoLin;

class ContentInfosSequence extends Asn1Collection
{

    public ContentInfosSequence()
    {
        this.tag = 48;
    }

    @Override
    public void encode(final DerEncoder out) throws Asn1Exception
    {
        final DerEncoder content = new DerEncoder();
        for (int i = 0; i < this.items.size(); ++i)
        {
            if (this.items.get(i) instanceof ContentInfo) {
                ((ContentInfo) this.items.get(i)).encode(content);
            } else {
                // Any item that is not a ContentInfo aborts with error 222 before anything is
                // written to out.
                throw new Asn1Exception(222, "Type validation error in ContentInfos.");
            }
        }
        content.wrapWithTag(this.tag);
        out.write(content.toByteArray());
    }

    @Override
    protected Asn1Object createItem()
    {
        return new ContentInfo();
    }
}
