package MelnoLin;

/** RC2-CBC-Parameter: SEQUENCE { rc2ParameterVersion INTEGER OPTIONAL, iv OCTET STRING }. */
class Rc2CbcParameters extends Asn1Element {
	public SegmentValue version = new SegmentValue();
	public Asn1Element iv = new Asn1Element();

	public Rc2CbcParameters() {
		tag = 0x30; // ASN.1 SEQUENCE
		setExpectedTag(0x30);
		version.setOptional(true);
		iv.setExpectedTag(4);
	}

	@Override
	protected Asn1Element[] fields() {
		return new Asn1Element[] { version, iv };
	}
}
