/*
 * Decodes PSS signature parameters as an ASN.1 SEQUENCE whose four context-tagged fields are each
 * optional. After decoding, finish turns the parsed segments into plain values, using a default
 * for any field absent from the input.
 */
package MelnoLin;

/**
 * RSASSA-PSS-params: SEQUENCE { hashAlgorithm [0], maskGenAlgorithm [1], saltLength [2], trailerField [3] },
 * each OPTIONAL with a DEFAULT (SHA-1, MGF1 with SHA-1, 20, 1) that finish works out.
 */
class RsaPssParameters extends Asn1Element {
	public IndefiniteLengthCipherStream hash = new IndefiniteLengthCipherStream();
	public TaggedSegment hashAlgorithm = TaggedSegment.optional(0xA0, hash);
	public TaggedSegment maskGenAlgorithm = TaggedSegment.optional(0xA1, new IndefiniteLengthCipherStream());
	public TaggedSegment saltLengthField = TaggedSegment.optional(0xA2, new SegmentValue());
	public TaggedSegment trailerFieldField = TaggedSegment.optional(0xA3, new SegmentValue());

	public String hashOid;
	public int saltLength;
	public int trailerField;

	public RsaPssParameters() {
		tag = 0x30; // ASN.1 SEQUENCE
		setExpectedTag(0x30);
	}

	@Override
	protected Asn1Element[] fields() {
		return new Asn1Element[] { hashAlgorithm, maskGenAlgorithm, saltLengthField, trailerFieldField };
	}

	@Override
	public void finish() {
		hashOid = hashAlgorithm.present ? hash.digestCipher.oid : "1.3.14.3.2.26"; // SHA-1
		// The INTEGER under [2] is read as a BigInteger and narrowed with intValue, so a present
		// salt length of 32 gives 32 and an absent one gives 20.
		saltLength = saltLengthField.present ? ((SegmentValue) saltLengthField.content).getValue().intValue() : 20;
		trailerField = trailerFieldField.present ? ((SegmentValue) trailerFieldField.content).getValue().intValue() : 1;
	}
}
