/*
 * Encodes, and incrementally decodes, an ASN.1 SEQUENCE made of an algorithm OID followed by
 * optional parameters. Decoding first reads the OID and then decides once whether parameters
 * follow. Next it picks a parameter decoder class from the OID value and feeds it the remaining
 * bytes. It returns early when input runs out, so a later call can resume.
 */
package MelnoLin;

class IndefiniteLengthCipherStream extends Asn1Element {
	public IndefiniteLengthCipherStream() {
		super();

		tag = 0x30; // ASN.1 SEQUENCE

		// Field initializers run before this body, so contentHandler already exists here. It
		// starts out present and mandatory until decoding shows otherwise.
		contentHandler.setOptional(false);
		contentHandler.setPresent(true);
	}

	Asn1Oid digestCipher = new Asn1Oid();

	public Asn1Element contentHandler = new Asn1Element();
	private boolean contentsStarted = false;

	@Override
	public void writeTo(ByteBuilder buf) throws ComponentException {
		ByteBuilder temp = new ByteBuilder();
		digestCipher.writeTo(temp);
		if (contentHandler.isPresent()) {
			contentHandler.writeTo(temp);
		}
		// The OID and parameters are encoded into a separate buffer first, so the SEQUENCE wrapper
		// is built around their complete bytes.
		temp.wrap(tag);
		buf.append(temp.toByteArray());
	}

	@Override
	protected int processBlock(byte[] src, int index) {
		index = digestCipher.decode(src, index);
		// In indefinite-length mode the OID only counts as finished once at least two more bytes
		// follow it, because the end-of-contents check reads the bytes at index and index + 1.
		boolean cipherFinished = (digestCipher.complete && (!indefiniteLength || index + 1 < src.length));
		if (cipherFinished) {
			if (!contentsStarted) {
				// contentsStarted makes this check run only once, even when parameter decoding
				// spans several calls.
				checkEndOfContents(digestCipher.headerLength + digestCipher.contentLength, src, index);
			}
			if (contentHandler.isPresent() && !contentHandler.complete) {
				// OIDs not listed in this chain keep the generic Asn1Element handler created with
				// the object.
				if (digestCipher.oid.equals("1.2.840.113549.1.1.10")) // RSA_SSA_PSS
				{
					contentHandler = new RsaPssParameters();
				} else if (digestCipher.oid.equals("1.2.840.10045.2.1")) // ECC
				{
					// Tag 6 means the parameter is itself an OID; any other tag is read as a
					// SEQUENCE.
					if (byteAt(src, index) == 6) // if object identifier
					{
						contentHandler = new Asn1Oid();
					} else {
						contentHandler = new Asn1Element();
						contentHandler.setExpectedTag(0x30); // ASN.1 SEQUENCE
					}
				} else if (digestCipher.oid.equals("1.2.840.113549.1.1.7")) // RSA_OAEP
				{
					contentHandler = new RsaOaepParameters();
				}

				else if (digestCipher.oid.equals("1.2.840.113549.1.1.9")) {
					contentHandler = new PSpecifiedParameters();
				}

				else if (digestCipher.oid.equals("1.2.840.113549.3.2")) {
					contentHandler = new Rc2CbcParameters();
				} else if (digestCipher.oid.equals("2.16.840.1.101.3.4.1.6") || digestCipher.oid.equals("2.16.840.1.101.3.4.1.26")
						|| digestCipher.oid.equals("2.16.840.1.101.3.4.1.46")) {
					contentHandler = new GcmParameters();
				}

				index = contentHandler.decode(src, index);
				if (contentHandler.complete) {
					contentHandler.finish();
				} else {
					// The parameters are incomplete; decoding resumes here when the caller
					// supplies more bytes.
					return index;
				}

			}

			return finishDecode(src, index);
		}
		return index;
	}

	protected void checkEndOfContents(int containers, byte[] src, int index) {
		if (indefiniteLength) {
			// Two zero bytes right after the OID are the end-of-contents marker, so no parameters
			// follow.
			if (byteAt(src, index) == 0 && byteAt(src, index + 1) == 0) {
				contentHandler.setPresent(false);
			}
		}

		else {
			// With a definite length, parameters are absent when the OID's header plus content
			// fill the sequence. For example, contentLength 11 with a 2-byte OID header and 9
			// content bytes gives 11 >= 11.
			if (containers >= contentLength) {
				contentHandler.setPresent(false);
			}
		}

		contentsStarted = true;
	}

}
