package MelnoLin;

/** The name ContentInfosSequence uses for ByteBuilder. */
class DerEncoder extends ByteBuilder
{
}
