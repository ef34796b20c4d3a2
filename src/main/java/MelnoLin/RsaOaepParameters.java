package MelnoLin;

/**
 * RSAES-OAEP-params: SEQUENCE { hashAlgorithm [0], maskGenAlgorithm [1], pSourceAlgorithm [2] }, each
 * OPTIONAL with a DEFAULT; finish works out the hash (SHA-1 when absent).
 */
class RsaOaepParameters extends Asn1Element {
	public IndefiniteLengthCipherStream hash = new IndefiniteLengthCipherStream();
	public TaggedSegment hashAlgorithm = TaggedSegment.optional(0xA0, hash);
	public TaggedSegment maskGenAlgorithm = TaggedSegment.optional(0xA1, new IndefiniteLengthCipherStream());
	public IndefiniteLengthCipherStream pSource = new IndefiniteLengthCipherStream();
	public TaggedSegment pSourceAlgorithm = TaggedSegment.optional(0xA2, pSource);

	public String hashOid;

	public RsaOaepParameters() {
		tag = 0x30; // ASN.1 SEQUENCE
		setExpectedTag(0x30);
	}

	@Override
	protected Asn1Element[] fields() {
		return new Asn1Element[] { hashAlgorithm, maskGenAlgorithm, pSourceAlgorithm };
	}

	@Override
	public void finish() {
		hashOid = hashAlgorithm.present ? hash.digestCipher.oid : "1.3.14.3.2.26"; // SHA-1
	}
}
