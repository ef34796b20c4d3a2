/*
 * Collects JOSE header fields in text buffers and renders them as a JSON object in toString, or
 * returns only the encoded payload when one is set. Subclasses contribute their own parameters
 * through addCustomParams, and these are written first. The standard fields follow in a fixed
 * order. The constructor and reset both clear the state through initialize.
 */
package MelnoLin;

import java.util.Vector;

abstract class JoseHeaderBuilder extends BaseComponent {
	private TextBuffer contentTypeBuf = new TextBuffer();
	private TextBuffer criticalBuf = new TextBuffer();
	private TextBuffer jwkBuf = new TextBuffer();
	private TextBuffer jkuBuf = new TextBuffer();
	private TextBuffer kidBuf = new TextBuffer();
	private TextBuffer typeBuf = new TextBuffer();
	private TextBuffer x5cBuf = new TextBuffer();
	private TextBuffer x5tBuf = new TextBuffer();
	private TextBuffer x5tS256Buf = new TextBuffer();
	private TextBuffer x5uBuf = new TextBuffer();
	private TextBuffer ivBuf = new TextBuffer();
	private TextBuffer tagBuf = new TextBuffer();
	private TextBuffer payloadBuf = new TextBuffer();
	private Vector customParams = new Vector();
	private StringList pendingCertificates = new StringList();
	private StringList unusedCertificates = new StringList();
	private StringList criticalNames = new StringList();
	private Vector extraParams = new Vector();

	protected CertificateInfo header = null;

	public JoseHeaderBuilder() {
		super();

		initialize();
	}

	public void setKid(String value) {
		kidBuf.set(value);
	}

	public void setType(String value) {
		typeBuf.set(value);
	}

	public void setX5t(String value) {
		writeEncodedString(value, x5tBuf);
	}

	public void setX5tS256(String value) {
		writeEncodedString(value, x5tS256Buf);
	}

	/**
	 * The IV and tag are stored as raw bytes and are encoded to text only when the header is
	 * built.
	 */
	public void setIv(byte[] value) {
		ivBuf.setBytes(value);
	}

	public void setTag(byte[] value) {
		tagBuf.setBytes(value);
	}

	public void setPayload(String value) {
		payloadBuf.set(value);
	}

	public StringList getCriticalNames()
	{
		return criticalNames;
	}

	public void addCriticalName(String value) {
		criticalNames.add(value);
	}

	public void clearCriticalNames() {
		criticalNames.clear();
	}

	/**
	 * Each call appends a CertificateInfo entry to extraParams. initialize does not clear that
	 * list, so these entries persist across reset.
	 */
	public void addSimpleParam(String value) {
		CertificateInfo hw = new CertificateInfo(9, value, "", "*");
		extraParams.add(hw);
	}

	public void reset() {
		initialize();
	}

	protected abstract void addCustomParams(Vector extraParams);

	@Override
	public String toString() {
		TextBuffer retVal = new TextBuffer();
		// A non-empty payload takes priority: only the encoded payload is returned, and none of
		// the header fields are emitted.
		if (payloadBuf.length() > 0) {
			EncodingUtils.encodeText(payloadBuf.getText(), retVal);
			return retVal.getText();
		}

		// Build header :
		Vector params = new Vector();
		// Subclass parameters are added first, so they come before the standard fields in the JSON
		// output.
		addCustomParams(params);

		if (typeBuf.length() > 0) {
			addParam(params, "typ", typeBuf.getText(), 2);
		}

		if (contentTypeBuf.length() > 0) {
			addParam(params, "cty", contentTypeBuf.getText(), 2);
		}
		if (criticalBuf.length() > 0) {
			addParam(params, "crit", criticalBuf.getText(), 1);
		}
		if (kidBuf.length() > 0) {
			addParam(params, "kid", kidBuf.getText(), 2);
		}
		if (jkuBuf.length() > 0) {
			addParam(params, "jku", jkuBuf.getText(), 2);
		}
		if (jwkBuf.length() > 0) {
			addParam(params, "jwk", jwkBuf.getText(), 2);
		}
		if (x5uBuf.length() > 0) {
			addParam(params, "x5u", x5uBuf.getText(), 2);
		}
		if (x5tBuf.length() > 0) {
			addParam(params, "x5t", x5tBuf.getText(), 2);
		}
		if (x5tS256Buf.length() > 0) {
			addParam(params, "x5t#S256", x5tS256Buf.getText(), 2);
		}
		if (x5cBuf.length() > 0) {
			addParam(params, "x5c", x5cBuf.getText(), 1);
		}
		// The IV and tag bytes are encoded to text here, at build time, rather than when they are
		// set.
		if (ivBuf.length() > 0) {
			TextBuffer iv = new TextBuffer();
			EncodingUtils.encodeBytes(ivBuf.getBytes(), 0, ivBuf.length(), iv);
			addParam(params, "iv", iv.getText(), 2);
		}
		if (tagBuf.length() > 0) {
			TextBuffer tag = new TextBuffer();
			EncodingUtils.encodeBytes(tagBuf.getBytes(), 0, tagBuf.length(), tag);
			addParam(params, "tag", tag.getText(), 2);
		}

		for (int i = 0; i < customParams.size(); i++) {
			HeaderParam p = (HeaderParam) customParams.get(i);
			addParam(params, p.getName(), p.getValue(), p.getType());
		}

		// Fields are written in list order, each with the type it was added with.
		JsonWriter hw = new JsonWriter(this, this);
		hw.beginObject();
		for (int i = 0; i < params.size(); i++) {
			HeaderParam p = (HeaderParam) params.get(i);
			hw.writeField(p.getName(), p.getValue(), p.getType());
		}
		hw.endObject();
		retVal.set(hw.getOutput());
		return retVal.getText();
	}

	/**
	 * Appends in call order, which becomes the field order in the generated JSON.
	 */
	public static void addParam(Vector v, String name, String value, int type) {
		HeaderParam p = new HeaderParam();
		p.setName(name);
		p.setValue(value);
		p.setType(type);
		v.add(p);
	}

	/**
	 * Writes the certificates as a JSON array of strings, with the PEM armour lines and CRLF pairs
	 * removed. For example, two certificates A and B become ["A","B"]. An empty list writes
	 * nothing at all, not an empty array.
	 */
	public static void writeCertificateChain(StringList ca, TextBuffer retVal) {
		if (ca.size() == 0)
			return;

		TextBuffer tempBuf = new TextBuffer();

		retVal.appendChar('[');

		for (int i = 0; i < ca.size(); i++) {
			if (i > 0)
				retVal.appendChar(',');

			retVal.appendChar('"');

			// The single scratch buffer is reused; set replaces its contents for each certificate.
			tempBuf.set(ca.get(i));

			tempBuf.replace("-----BEGIN CERTIFICATE-----", "");
			tempBuf.replace("-----END CERTIFICATE-----", "");
			tempBuf.replace("\r\n", "");
			tempBuf.trim();

			retVal.append(tempBuf.getText());

			retVal.appendChar('"');
		}

		retVal.appendChar(']');
	}

	private void initialize() {
		contentTypeBuf.clear();
		criticalBuf.clear();
		jwkBuf.clear();
		jkuBuf.clear();
		kidBuf.clear();
		typeBuf.clear();
		x5cBuf.clear();
		x5tBuf.clear();
		x5tS256Buf.clear();
		x5uBuf.clear();
		ivBuf.clear();
		tagBuf.clear();
		payloadBuf.clear();
		customParams.clear();
		criticalNames.clear();
		pendingCertificates.clear();
		unusedCertificates.clear();
		header = null;
	}

	/**
	 * Backs both thumbprint setters: the text is decoded and its bytes encoded again. out is
	 * cleared first, so the new value replaces the old one rather than being appended to it.
	 */
	private void writeEncodedString(String value, TextBuffer out) {
		TextBuffer tempBuf = new TextBuffer();

		out.clear();
		EncodingUtils.decodeText(value, tempBuf);
		EncodingUtils.encodeBytes(tempBuf.getBytes(), 0, tempBuf.length(), out);
	}
}
