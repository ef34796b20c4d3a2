/*
 * Decodes GCM parameters as a SEQUENCE of a nonce OCTET STRING (tag 4) and an optional ICV length
 * field.
 */
package MelnoLin;

/** GCMParameters: SEQUENCE { aes-nonce OCTET STRING, aes-ICVlen INTEGER DEFAULT 12 }. */
class GcmParameters extends Asn1Element {
	public Asn1Element nonce = new Asn1Element();
	public SegmentValue icvLengthField = new SegmentValue();

	public int icvLength;

	public GcmParameters() {
		tag = 0x30; // ASN.1 SEQUENCE
		setExpectedTag(0x30);
		nonce.setExpectedTag(4);
		icvLengthField.setOptional(true);
	}

	@Override
	protected Asn1Element[] fields() {
		return new Asn1Element[] { nonce, icvLengthField };
	}

	@Override
	public void finish() {
		// An absent ICV length takes the ASN.1 DEFAULT of 12.
		icvLength = icvLengthField.present ? icvLengthField.getValue().intValue() : 12;
	}
}
