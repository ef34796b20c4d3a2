package MelnoLin;

/** The name ResettableState uses for ByteAccumulator. */
class GrowableBuffer extends ByteAccumulator {
}
