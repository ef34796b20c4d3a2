/*
 * Keeps a key size, checking each new value against validKeySizes and calling
 * CryptoUtil.invalidKeySize when it falls outside them.
 */
package MelnoLin;

public abstract class KeySizeSpec {

    protected int keySize;
    protected KeySizeRange[] validKeySizes;

    public void setKeySize(int keySize) throws CryptoException {
        if (!CryptoUtil.isValidKeySize(validKeySizes,
                keySize)) {
            CryptoUtil.invalidKeySize(validKeySizes);
        }
        this.keySize = keySize;
    }
}
