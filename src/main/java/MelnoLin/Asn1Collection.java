package MelnoLin;

/** A SEQUENCE OF or SET OF: decoding makes one item per element (createItem), writeTo writes them all. */
class Asn1Collection extends Asn1Element
{
    @Override
    protected Asn1Object createItem()
    {
        return new Asn1Object();
    }
}
