/*
 * Checks the cipher classes against published vectors and their own round trips: BlockCipherStream
 * with Blowfish, KeystreamCipher with ChaCha20, BlockCipherSpec's keys and sealing, and Engine
 * used directly and through EngineWrapper. Results are compared as hex. EngineWrapper and
 * Engine.process return Base64 text, which the tests decode first. The Events listener records
 * status and progress calls as strings so their order can be asserted.
 */
package MelnoLin;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HexFormat;
import java.util.List;

import org.junit.jupiter.api.Test;

class CipherTest {
    private static final String LADIES = "Ladies and Gentlemen of the class of '99: If I could offer you only one tip"
            + " for the future, sunscreen would be it.";
    // RFC 8439, 2.4.2
    private static final String LADIES_CIPHER = "6e2e359a2568f98041ba0728dd0d6981e97e7aec1d4360c20a27afccfd9fae0b"
            + "f91b65c5524733ab8f593dabcd62b3571639d624e65152ab8f530c359f0861d807ca0dbf500d6a6156a38e088a22b65e"
            + "52bc514d16ccf806818ce91ab77937365af90bbf74a35be6b40b8eedf2785e42874d";
    // Eric Young's Blowfish CBC set: key, IV, "7654321 Now is the time for " and a zero byte
    private static final byte[] CBC_KEY = hex("0123456789ABCDEFF0E1D2C3B4A59687");
    private static final byte[] CBC_IV = hex("FEDCBA9876543210");
    private static final String CBC_TEXT = "7654321 Now is the time for ";
    private static final String CBC_CIPHER = "6b77b4d63006dee605b156e27403979358deb9e7154616d959f1652bd5ff92cc";

    private static byte[] hex(String s) {
        return HexFormat.of().parseHex(s);
    }

    private static String hex(byte[] b) {
        return HexFormat.of().formatHex(b);
    }

    private static byte[] chachaKey() {
        byte[] key = new byte[32];
        for (int i = 0; i < 32; i++) {
            key[i] = (byte) i;
        }
        return key;
    }

    private static byte[] blowfish(String key, byte[] iv, int mode, int padding, byte[] data) throws Exception {
        // The last argument is the size the padding rounds up to.
        return new BlockCipherStream(hex(key), iv, mode, padding, 8).doFinal(data);
    }

    @Test
    void blockCipherStreamGivesThePublishedBlowfishVectors() throws Exception {
        String[][] ecb = { { "0000000000000000", "0000000000000000", "4ef997456198dd78" },
                { "ffffffffffffffff", "ffffffffffffffff", "51866fd5b85ecb8a" },
                { "3000000000000000", "1000000000000001", "7d856f9a613063f2" },
                { "fedcba9876543210", "0123456789abcdef", "0aceab0fc6a0a28d" } };
        for (String[] v : ecb) {
            // a whole block gets a whole block of padding
            byte[] out = blowfish(v[0], null, CipherBase.MODE_ECB, CipherBase.PADDING_PKCS7, hex(v[1]));
            // Only the first 8 bytes (16 hex digits) are the published block; the second block is
            // the encrypted padding.
            assertEquals(v[2], hex(out).substring(0, 16));
            assertEquals(16, out.length);
        }
        // The 28-character text grows to 29 bytes with a zero byte, and zero padding then fills it
        // to 32 bytes, the four blocks of the expected hex.
        byte[] text = Arrays.copyOf(CBC_TEXT.getBytes(StandardCharsets.US_ASCII), 29);
        assertEquals(CBC_CIPHER, hex(new BlockCipherStream(CBC_KEY, CBC_IV, CipherBase.MODE_CBC,
                CipherBase.PADDING_ZEROS, 8).doFinal(text)));
    }

    @Test
    void blockPaddingEdges() throws Exception {
        String key = "0000000000000000";
        byte[] empty = blowfish(key, null, CipherBase.MODE_ECB, CipherBase.PADDING_PKCS7, new byte[0]);
        // PKCS7 padding of empty input is one block of eight 08 bytes. That matches zero-padded
        // encryption of the same block, because zero padding adds nothing to a full block.
        assertArrayEquals(blowfish(key, null, CipherBase.MODE_ECB, CipherBase.PADDING_ZEROS, hex("0808080808080808")), empty);
        // Zero padding of empty input adds no block at all.
        assertEquals(0, blowfish(key, null, CipherBase.MODE_ECB, CipherBase.PADDING_ZEROS, new byte[0]).length);
        assertEquals(8, blowfish(key, null, CipherBase.MODE_ECB, CipherBase.PADDING_PKCS7, new byte[7]).length);
        // padding to a multiple of a larger size
        assertEquals(16, new BlockCipherStream(hex(key), null, CipherBase.MODE_ECB, CipherBase.PADDING_PKCS7, 16)
                .doFinal(new byte[1]).length);
    }

    /**
     * Encrypting 64 zero bytes returns the keystream block itself, since each output byte is a
     * keystream byte XORed with zero.
     */
    @Test
    void keystreamCipherGivesTheRfc8439Vectors() throws Exception {
        // 2.3.2: the block for counter 1, as the encryption of zeros
        assertEquals("10f1e7e4d13b5915500fdd1fa32071c4c7d1f4c733c068030422aa9ac3d46c4e"
                + "d2826446079faa0914c2d705d98b02a2b5129cd1de164eb9cbd083e8a2503c4e",
                hex(new KeystreamCipher(chachaKey(), hex("000000090000004a00000000"), 0, 0, 1, 20).doFinal(new byte[64])));
        byte[] nonce = hex("000000000000004a00000000");
        byte[] text = LADIES.getBytes(StandardCharsets.US_ASCII);
        assertEquals(LADIES_CIPHER, hex(new KeystreamCipher(chachaKey(), nonce, 0, 0, 1, 20).doFinal(text)));
        // in pieces: a short piece waits, the keystream stays aligned
        KeystreamCipher cipher = new KeystreamCipher(chachaKey(), nonce, 0, 0, 1, 20);
        // The pieces are 5 + 70 + 39 = 114 bytes, the whole text. The second piece crosses the
        // 64-byte block boundary, so the cipher must keep its place in the keystream between
        // calls.
        String pieces = hex(cipher.update(text, 0, 5)) + hex(cipher.update(text, 5, 70)) + hex(cipher.doFinal(text, 75, 39));
        assertEquals(LADIES_CIPHER, pieces);
        // decryption is the same operation
        assertArrayEquals(text, new KeystreamCipher(chachaKey(), nonce, 0, 0, 1, 20).doFinal(hex(LADIES_CIPHER)));
    }

    @Test
    void blockCipherSpecKeysAndRoundTrip() throws Exception {
        BlockCipherSpec spec = new BlockCipherSpec();
        // By default the spec makes a 16-byte key and an 8-byte IV.
        spec.generateKey();
        spec.generateIv();
        assertEquals(16, spec.getKey().length);
        assertEquals(8, spec.getIv().length);
        for (int bits : new int[] { 64, 112, 120, 128 }) {
            spec.setKeySize(bits);
        }
        // The test pins exact sizes rather than a range: 64, 112, 120 and 128 pass, while 72 and
        // 104, which lie between them, fail.
        for (int bits : new int[] { 0, 56, 72, 104, 116, 136 }) {
            assertThrows(CryptoException.class, () -> spec.setKeySize(bits), "" + bits);
        }
        // A 40-bit key is accepted exactly when CryptoPolicy.restricted is true.
        assertEquals(CryptoPolicy.restricted, accepts(spec, 40));

        for (int length : new int[] { 0, 8, 29 }) {
            byte[] data = Arrays.copyOf(LADIES.getBytes(StandardCharsets.US_ASCII), length);
            byte[] sealed = spec.createEncryptor(spec.getKey(), spec.getIv()).transform(data);
            // The sealed length is the text padded to a whole 8-byte block, with at least one
            // padding byte, plus 8 more bytes. So 0 gives 16, 8 gives 24 and 29 gives 40.
            assertEquals((length / 8 + 1) * 8 + 8, sealed.length);
            assertArrayEquals(data, spec.createDecryptor(spec.getKey(), spec.getIv()).transform(sealed));
            // Flipping one bit in the first or last byte must make decryption fail rather than
            // return altered text.
            for (int at : new int[] { 0, sealed.length - 1 }) {
                byte[] changed = sealed.clone();
                changed[at] ^= 1;
                assertThrows(CryptoException.class, () -> spec.createDecryptor(spec.getKey(), spec.getIv()).transform(changed));
            }
        }
        // Three bytes are too short to be a sealed message and are refused.
        assertThrows(CryptoException.class, () -> spec.createDecryptor(spec.getKey(), spec.getIv()).transform(new byte[3]));
    }

    /**
     * Turns setKeySize's exception into false, so acceptance can be compared with a policy flag.
     */
    private static boolean accepts(KeySizeSpec spec, int bits) {
        try {
            spec.setKeySize(bits);
            return true;
        } catch (CryptoException e) {
            return false;
        }
    }

    private static final class Events implements ProgressListener {
        final List<String> seen = new ArrayList<>();

        @Override
        public void onStatus(int status, String message) {
            seen.add(status + " " + message);
        }

        @Override
        public void onProgress(long position, int max) {
            seen.add(position + "/" + max);
        }
    }

    private static Engine settings(String algorithm, byte[] key, byte[] iv) throws Exception {
        Engine engine = new Engine(null, null);
        engine.setAlgorithm(algorithm);
        engine.setKey(key);
        engine.setIv(iv);
        return engine;
    }

    @Test
    void engineWrapperTransformsWithTheConfiguredCipher() throws Exception {
        Events events = new Events();
        Engine chacha = settings("ChaCha20", chachaKey(), hex("000000000000004a00000000"));
        String text = new EngineWrapper(events, chacha).transform(LADIES);
        assertEquals(LADIES_CIPHER, hex(Base64.getDecoder().decode(text)));
        // Transforming the 114-byte text reports progress once, at its full length, and without a
        // listener the output is the same.
        assertEquals(List.of("114/114"), events.seen);
        assertEquals(text, new EngineWrapper(null, chacha).transform(LADIES));

        byte[] blowfish = Base64.getDecoder().decode(new EngineWrapper(null, settings("Blowfish", CBC_KEY, CBC_IV)).transform(CBC_TEXT));
        // Only the first three blocks (48 hex digits) match the vector. The fourth block holds
        // text bytes 24 to 27 plus padding: the vector has its zero byte there, while the engine
        // pads in its own way, still to 32 bytes.
        assertEquals(CBC_CIPHER.substring(0, 48), hex(blowfish).substring(0, 48));
        assertEquals(32, blowfish.length);

        Events failed = new Events();
        UncheckedProcessingException e = assertThrows(UncheckedProcessingException.class,
                () -> new EngineWrapper(failed, settings("Nope", CBC_KEY, CBC_IV)).transform("x"));
        // The failure reaches the caller as an unchecked exception wrapping a ProcessingException,
        // after the listener heard status 1 with the message.
        assertEquals(Engine.ERROR_ALGORITHM, ((ProcessingException) e.getCause()).getCode());
        assertEquals(List.of("1 Unknown algorithm: Nope"), failed.seen);
    }

    @Test
    void engineSettings() throws Exception {
        // a five-byte key is too short for ChaCha20 until a salt derives a 32-byte key from it
        Engine engine = settings("ChaCha20", new byte[5], new byte[0]);
        ProcessingException shortKey = assertThrows(ProcessingException.class, () -> engine.process("x"));
        assertEquals(Engine.ERROR_KEY, shortKey.getCode());
        engine.setSalt(new byte[] { 1 });
        // With a salt set, the short key is accepted, and a different salt gives different output.
        String salted = engine.process("x");
        engine.setSalt(new byte[] { 2 });
        assertNotEquals(salted, engine.process("x"));

        // compression and progress in chunks; verbose reports the steps
        Events events = new Events();
        Engine big = new Engine(events, null);
        big.setAlgorithm("Blowfish");
        big.setKey(CBC_KEY);
        big.setVerbose(true);
        String plain = big.process("a".repeat(5000));
        // Verbose adds the opening status line; progress arrives after each 4096-byte chunk and
        // then at the end.
        assertEquals(List.of("0 Encrypting 5000 bytes with Blowfish", "4096/5000", "5000/5000"), events.seen);
        big.setCompressed(true);
        // 5000 repeated bytes compress to well under a tenth of the uncompressed output.
        assertTrue(big.process("a".repeat(5000)).length() < plain.length() / 10);

        // an enabled engine refuses a setting that does not fit and keeps the one it had
        big.setEnabled(true);
        assertEquals(Engine.ERROR_ALGORITHM, assertThrows(ProcessingException.class, () -> big.setAlgorithm("Nope")).getCode());
        assertEquals(Engine.ERROR_KEY, assertThrows(ProcessingException.class, () -> big.setKey(new byte[2])).getCode());
        big.setCompressed(false);
        // The output matches the earlier one, so the rejected algorithm and key left the Blowfish
        // settings in place.
        assertEquals(plain, big.process("a".repeat(5000)));
        big.setEnabled(false);
        // A disabled engine stores an unfit algorithm without checking it; the check happens when
        // the engine is enabled.
        big.setAlgorithm("Nope");
        assertThrows(ProcessingException.class, () -> big.setEnabled(true));
    }
}
