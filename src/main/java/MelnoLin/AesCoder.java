package MelnoLin;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 7zAES (7z id 06 F1 07 01): AES-256-CBC over javax.crypto, either way. The key is SHA-256 over
 * 2^power rounds of salt, the folder's password (UTF-16LE) and the round number; the properties hold
 * the power, the salt and the IV. Data is padded with zeros to the block, and a decoder keeps only
 * the expected size.
 */
class AesCoder extends AbstractCoder {
	private final boolean isEncode;

	AesCoder(boolean isEncode) {
		super(CoderInfo.forId(0x06F10701L));
		this.isEncode = isEncode;
	}

	@Override
	public void code() throws ToolkitException {
		if (this.folder.password == null) {
			throw new ArchiveException("No password");
		}
		if (this.isEncode) {
			// power 19, no salt, a random 16-byte IV
			this.properties = new byte[18];
			this.properties[0] = (byte) (0x40 | 19);
			this.properties[1] = 0x0F;
			byte[] iv = new byte[16];
			new SecureRandom().nextBytes(iv);
			System.arraycopy(iv, 0, this.properties, 2, 16);
		}
		
		int b0 = this.properties[0] & 0xFF;
		byte[] salt = new byte[0];
		byte[] iv = new byte[16];
		if ((b0 & 0xC0) != 0) {
			int b1 = this.properties[1] & 0xFF;
			int saltSize = (b0 >> 7) + (b1 >> 4);
			int ivSize = ((b0 >> 6) & 1) + (b1 & 0x0F);
			salt = Arrays.copyOfRange(this.properties, 2, 2 + saltSize);
			System.arraycopy(this.properties, 2 + saltSize, iv, 0, ivSize);
		}
		
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
			cipher.init(this.isEncode ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
					new SecretKeySpec(deriveKey(this.folder.password, salt, b0 & 0x3F), "AES"), new IvParameterSpec(iv));
			StreamDecoder out = getDecoder(0);
			long left = this.isEncode || out.getExpectedSize() <= 0 ? Long.MAX_VALUE : out.getExpectedSize();
			byte[] buffer = new byte[4096];
			long total = 0;
			int n;
			while ((n = getEncoder(0).read(buffer, 0, buffer.length)) > 0) {
				total += n;
				left = write(cipher.update(buffer, 0, n), out, left);
			}
			byte[] padding = new byte[this.isEncode ? (int) ((16 - total % 16) % 16) : 0];
			write(cipher.doFinal(padding), out, left);
		} catch (IOException | GeneralSecurityException e) {
			throw new ArchiveException(e);
		}
	}

	private static long write(byte[] data, StreamDecoder out, long left) {
		if (data == null) {
			return left;
		}
		int n = (int) Math.min(data.length, left);
		out.write(data, 0, n);
		return left - n;
	}

	private static byte[] deriveKey(String password, byte[] salt, int power) throws GeneralSecurityException {
		byte[] pass = password.getBytes(StandardCharsets.UTF_16LE);
		if (power == 0x3F) {
			// no hashing: salt then password, cut or padded with zeros to 32 bytes
			byte[] key = Arrays.copyOf(salt, 32);
			System.arraycopy(pass, 0, key, salt.length, Math.min(pass.length, 32 - salt.length));
			return key;
		}
		MessageDigest sha = MessageDigest.getInstance("SHA-256");
		ByteBuffer counter = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
		for (long round = 0; round < (1L << power); round++) {
			sha.update(salt);
			sha.update(pass);
			sha.update(counter.putLong(0, round).array());
		}
		return sha.digest();
	}
}
