/*
 * Static helpers for the cipher specs: one checks a key size against a list of KeySizeRange, one
 * throws a CryptoException listing those ranges, one draws random bytes from a single shared
 * SecureRandom.
 */
package MelnoLin;

import java.security.SecureRandom;

/** Key size checks and random bytes for the cipher specs. */
final class CryptoUtil {

    private static final SecureRandom RANDOM = new SecureRandom();

    private CryptoUtil() {
    }

    /**
     * A null or empty ranges array accepts no size at all; the first range containing keySize ends
     * the search with true.
     */
    static boolean isValidKeySize(KeySizeRange[] ranges, int keySize) {
        if (ranges != null) {
            for (KeySizeRange range : ranges) {
                if (range.contains(keySize)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Always throws: the message lists the valid sizes. */
    static void invalidKeySize(KeySizeRange[] ranges) throws CryptoException {
        StringBuilder sizes = new StringBuilder();
        // Null ranges give a message whose list of sizes is empty.
        for (KeySizeRange range : ranges == null ? new KeySizeRange[0] : ranges) {
            sizes.append(sizes.length() == 0 ? "" : ", ").append(range);
        }
        throw new CryptoException("Invalid key size; valid sizes in bits: " + sizes + ".");
    }

    static byte[] randomBytes(int count) {
        byte[] bytes = new byte[count];
        RANDOM.nextBytes(bytes);
        return bytes;
    }
}
