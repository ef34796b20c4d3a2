package MelnoLin;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Base64;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The engine behind EngineWrapper: encrypts a string with Blowfish (CBC, PKCS#7 padding, the IV
 * zero-filled to 8 bytes) or ChaCha20 (the IV as the 12-byte nonce, counter 1) and returns the
 * cipher text in Base64. A non-empty salt turns the key into HMAC-SHA256(salt, key), made by the
 * provider when one is named; compressed deflates the text first. Errors go to the owner's
 * onStatus before they are thrown, progress to its onProgress; verbose reports each step too.
 * An enabled engine checks each setting as it is set, a disabled one when it processes.
 * An Engine given as delegate lends its settings: while initializing, the setters keep them.
 */
class Engine extends BaseComponent {

    static final int ERROR_ALGORITHM = 1;
    static final int ERROR_KEY = 2;
    static final int ERROR_PROCESSING = 3;
    private static final int CHUNK = 4096;

    private boolean enabled;
    private String name = "";
    private byte[] salt = new byte[0];
    private byte[] key = new byte[0];
    private byte[] iv = new byte[0];
    private String algorithm = "";
    private String provider = "";
    private boolean compressed;
    private boolean verbose;

    Engine(Object owner, Object delegate) {
        super(owner, delegate);
        if (delegate instanceof Engine) {
            Engine source = (Engine) delegate;
            enabled = source.enabled;
            name = source.name;
            salt = source.salt;
            key = source.key;
            iv = source.iv;
            algorithm = source.algorithm;
            provider = source.provider;
            compressed = source.compressed;
            verbose = source.verbose;
        }
    }

    public void setEnabled(boolean enabled) throws ProcessingException {
        if (!keepsLent()) {
            if (enabled && !initializing) {
                effectiveKey(algorithm, key, salt, provider);
            }
            this.enabled = enabled;
        }
    }

    public void setName(String name) throws ProcessingException {
        if (!keepsLent()) {
            this.name = name;
        }
    }

    public void setSalt(byte[] salt) throws ProcessingException {
        if (!keepsLent()) {
            check(algorithm, key, salt, provider);
            this.salt = salt.clone();
        }
    }

    public void setKey(byte[] key) throws ProcessingException {
        if (!keepsLent()) {
            check(algorithm, key, salt, provider);
            this.key = key.clone();
        }
    }

    public void setIv(byte[] iv) throws ProcessingException {
        if (!keepsLent()) {
            this.iv = iv.clone();
        }
    }

    public void setAlgorithm(String algorithm) throws ProcessingException {
        if (!keepsLent()) {
            check(algorithm, key, salt, provider);
            this.algorithm = algorithm;
        }
    }

    public void setProvider(String provider) throws ProcessingException {
        if (!keepsLent()) {
            check(algorithm, key, salt, provider);
            this.provider = provider;
        }
    }

    public void setCompressed(boolean compressed) throws ProcessingException {
        if (!keepsLent()) {
            this.compressed = compressed;
        }
    }

    public void setVerbose(boolean verbose) throws ProcessingException {
        if (!keepsLent()) {
            this.verbose = verbose;
        }
    }

    /** Encrypts the UTF-8 bytes of input (deflated first when compressed) and returns them in Base64. */
    public String process(String input) throws ProcessingException {
        byte[] cipherKey = effectiveKey(algorithm, key, salt, provider);
        byte[] data = input.getBytes(StandardCharsets.UTF_8);
        try {
            if (compressed) {
                status("Compressing " + data.length + " bytes");
                ByteArrayOutputStream deflated = new ByteArrayOutputStream();
                try (DeflaterOutputStream deflater = new DeflaterOutputStream(deflated)) {
                    deflater.write(data);
                }
                data = deflated.toByteArray();
            }
            status("Encrypting " + data.length + " bytes with " + algorithm);
            CipherBase cipher = "ChaCha20".equalsIgnoreCase(algorithm)
                    ? new KeystreamCipher(cipherKey, Arrays.copyOf(iv, 12), CipherBase.MODE_ECB, CipherBase.PADDING_PKCS7, 1, 20)
                    : new BlockCipherStream(cipherKey, iv, CipherBase.MODE_CBC, CipherBase.PADDING_PKCS7, 8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int pos = 0; pos < data.length; pos += CHUNK) {
                int count = Math.min(CHUNK, data.length - pos);
                out.write(cipher.update(data, pos, count));
                progress(pos + count, data.length);
            }
            out.write(cipher.doFinal(new byte[0]));
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (Exception e) {
            throw fail(ERROR_PROCESSING, e.getMessage());
        }
    }

    private boolean keepsLent() {
        return initializing && delegate instanceof Engine;
    }

    // An enabled engine refuses a setting that does not fit the others.
    private void check(String algorithm, byte[] key, byte[] salt, String provider) throws ProcessingException {
        if (enabled && !initializing) {
            effectiveKey(algorithm, key, salt, provider);
        }
    }

    // Checks the algorithm and gives the key the cipher uses, derived with the salt when there is one.
    private byte[] effectiveKey(String algorithm, byte[] key, byte[] salt, String provider) throws ProcessingException {
        KeySizeRange[] sizes;
        if ("Blowfish".equalsIgnoreCase(algorithm)) {
            sizes = new KeySizeRange[] { new KeySizeRange(32, 448, 8) };
        } else if ("ChaCha20".equalsIgnoreCase(algorithm)) {
            sizes = new KeySizeRange[] { new KeySizeRange(256, 256, 0) };
        } else {
            throw fail(ERROR_ALGORITHM, "Unknown algorithm: " + algorithm);
        }
        byte[] cipherKey = key;
        try {
            if (salt.length > 0) {
                Mac mac = provider.isEmpty() ? Mac.getInstance("HmacSHA256") : Mac.getInstance("HmacSHA256", provider);
                mac.init(new SecretKeySpec(salt, "HmacSHA256"));
                cipherKey = mac.doFinal(key);
            }
            if (!CryptoUtil.isValidKeySize(sizes, cipherKey.length * 8)) {
                CryptoUtil.invalidKeySize(sizes);
            }
        } catch (GeneralSecurityException | CryptoException e) {
            throw fail(ERROR_KEY, e.getMessage());
        }
        return cipherKey;
    }

    private ProcessingException fail(int code, String message) {
        if (owner instanceof EngineCallback) {
            ((EngineCallback) owner).onStatus(code, prefix() + message);
        }
        return new ProcessingException(code, message);
    }

    private void status(String message) {
        if (verbose && owner instanceof EngineCallback) {
            ((EngineCallback) owner).onStatus(0, prefix() + message);
        }
    }

    private void progress(long position, int max) {
        if (owner instanceof EngineCallback) {
            ((EngineCallback) owner).onProgress(position, max);
        }
    }

    private String prefix() {
        return name.isEmpty() ? "" : name + ": ";
    }
}
