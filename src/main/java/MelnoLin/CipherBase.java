package MelnoLin;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * Base of the ciphers that work on fixed blocks: splits the data into blocks, chains them with the IV
 * in CBC mode and pads the last one. A subclass transforms the block in data in place.
 */
abstract class CipherBase {
   static final int MODE_ECB = 0;
   static final int MODE_CBC = 1;
   static final int PADDING_PKCS7 = 0;
   static final int PADDING_ZEROS = 1;

   protected final int blockSize;
   protected final int mode;
   protected final int padding;
   protected final int padBlockSize;
   /** The block that transform works on. */
   protected final byte[] data;
   /** Encrypting or decrypting; chaining depends on it. */
   protected boolean encrypt;
   /** Whether the last block is padded on encryption and unpadded on decryption. */
   protected boolean padded;
   /** Stream mode: the last block may be short and is never padded. */
   protected boolean streamMode;
   private byte[] chain;
   private byte[] pending = new byte[0];

   /**
    * @param iv the IV, zero-filled or cut to ivSize bytes
    * @param padBlockSize padding fills the data to a multiple of this size
    */
   CipherBase(byte[] iv, int blockSize, int ivSize, int mode, int padding, int padBlockSize) {
      this.blockSize = blockSize;
      this.mode = mode;
      this.padding = padding;
      this.padBlockSize = padBlockSize;
      this.data = new byte[blockSize];
      this.chain = Arrays.copyOf(iv == null ? new byte[0] : iv, ivSize);
   }

   /** Transforms the block in data in place. */
   protected abstract void transform() throws Exception;

   /** Transforms the whole blocks of the input; the rest waits for the next call. */
   public byte[] update(byte[] input, int offset, int length) throws CryptoException {
      byte[] all = join(input, offset, length);
      int keep = all.length % blockSize;
      // A decryptor keeps the last whole block back: it may hold the padding.
      if (keep == 0 && all.length > 0 && padded && !encrypt && !streamMode) {
         keep = blockSize;
      }
      pending = Arrays.copyOfRange(all, all.length - keep, all.length);
      return process(all, all.length - keep);
   }

   /** Transforms the rest of the data, padding or unpadding the last block. */
   public byte[] doFinal(byte[] input, int offset, int length) throws CryptoException {
      byte[] all = join(input, offset, length);
      pending = new byte[0];
      if (!streamMode) {
         if (padded && encrypt) {
            int count = padBlockSize - all.length % padBlockSize;
            if (padding == PADDING_ZEROS && count == padBlockSize) {
               count = 0;
            }
            int length0 = all.length;
            all = Arrays.copyOf(all, length0 + count);
            if (padding == PADDING_PKCS7) {
               Arrays.fill(all, length0, all.length, (byte) count);
            }
         }
         if (all.length % blockSize != 0) {
            throw new CryptoException("The data length is not a multiple of the block size.");
         }
      }
      byte[] result = process(all, all.length);
      if (padded && !encrypt && !streamMode && padding == PADDING_PKCS7) {
         int count = result.length == 0 ? 0 : result[result.length - 1] & 0xFF;
         if (count == 0 || count > Math.min(padBlockSize, result.length)) {
            throw new CryptoException("Invalid padding.");
         }
         for (int i = result.length - count; i < result.length; i++) {
            if (result[i] != (byte) count) {
               throw new CryptoException("Invalid padding.");
            }
         }
         result = Arrays.copyOf(result, result.length - count);
      }
      return result;
   }

   public byte[] doFinal(byte[] input) throws CryptoException {
      return doFinal(input, 0, input.length);
   }

   private byte[] join(byte[] input, int offset, int length) {
      byte[] all = Arrays.copyOf(pending, pending.length + length);
      System.arraycopy(input, offset, all, pending.length, length);
      return all;
   }

   // Transforms the first length bytes of source block by block; a short last block (stream mode)
   // gives as many bytes as it holds.
   private byte[] process(byte[] source, int length) throws CryptoException {
      ByteArrayOutputStream out = new ByteArrayOutputStream(length);
      try {
         for (int pos = 0; pos < length; pos += blockSize) {
            int count = Math.min(blockSize, length - pos);
            Arrays.fill(data, (byte) 0);
            System.arraycopy(source, pos, data, 0, count);
            if (mode == MODE_CBC && encrypt) {
               xor(data, chain);
               transform();
               chain = data.clone();
            } else if (mode == MODE_CBC) {
               byte[] cipherBlock = data.clone();
               transform();
               xor(data, chain);
               chain = cipherBlock;
            } else {
               transform();
            }
            out.write(data, 0, count);
         }
      } catch (CryptoException e) {
         throw e;
      } catch (Exception e) {
         throw new CryptoException(e);
      }
      return out.toByteArray();
   }

   private static void xor(byte[] target, byte[] source) {
      for (int i = 0; i < target.length && i < source.length; i++) {
         target[i] ^= source[i];
      }
   }
}
