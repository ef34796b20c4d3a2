/*
 * Block transformer built on CipherBase whose per-block step runs BlowfishRounds.encryptBlock on
 * the inherited data buffer, using key tables that the constructor fills once from the key bytes.
 */
package MelnoLin;

class BlockCipherStream extends CipherBase {
   private int[] P = new int[18];
   private int[] S0 = new int[256];
   private int[] S1 = new int[256];
   private int[] S2 = new int[256];
   private int[] S3 = new int[256];

   BlockCipherStream(byte[] keyBytes, byte[] iVector, int position, int numBytes, int blockSize) {
      super(iVector, 8, 8, position, numBytes, blockSize);
      // Initialize the cipher using the keys from the constructor
      BlowfishRounds.expandKey(keyBytes, this.P, this.S0, this.S1, this.S2, this.S3);
      this.encrypt = true;
      this.padded = true;
   }

   @Override
   protected void transform() throws Exception {
      BlowfishRounds.encryptBlock(this.data, this.P, this.S0, this.S1, this.S2, this.S3);
   }
}
