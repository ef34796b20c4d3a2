package MelnoLin;

/** The parameters of id-pSpecified: the OAEP label, an OCTET STRING. */
class PSpecifiedParameters extends Asn1Element {
	public PSpecifiedParameters() {
		tag = 4; // ASN.1 OCTET STRING
		setExpectedTag(4);
	}
}
