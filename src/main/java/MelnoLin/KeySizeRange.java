package MelnoLin;

/** A range of key sizes in bits: from minSize to maxSize in steps of skipSize (0: minSize only). */
class KeySizeRange {

    final int minSize;
    final int maxSize;
    final int skipSize;

    KeySizeRange(int minSize, int maxSize, int skipSize) {
        this.minSize = minSize;
        this.maxSize = maxSize;
        this.skipSize = skipSize;
    }

    boolean contains(int keySize) {
        if (keySize < minSize || keySize > maxSize) {
            return false;
        }
        return skipSize == 0 ? keySize == minSize : (keySize - minSize) % skipSize == 0;
    }

    @Override
    public String toString() {
        return skipSize == 0 ? String.valueOf(minSize) : minSize + "-" + maxSize + " step " + skipSize;
    }
}
