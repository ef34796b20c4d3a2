/*
 * Checks the ASN.1 element classes by decoding DER bytes, writing them back and comparing the
 * bytes. The helpers build the input: seq wraps parts in a SEQUENCE, and indefinite rewrites an
 * element's outer length to the indefinite form. feed hands decode the input a few bytes at a time
 * and keeps what decode did not consume for the next call. Algorithm identifiers, object
 * identifiers, content-info lists and a real certificate body each go through both the whole path
 * and the piecewise path.
 */
package MelnoLin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.FileInputStream;
import java.nio.file.Path;
import java.security.AlgorithmParameters;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.TimeZone;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.RC2ParameterSpec;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Asn1Test {
	static byte[] hex(String s) {
		return HexFormat.of().parseHex(s);
	}

	/**
	 * Grows the result by each part in order; an empty argument list gives an empty array.
	 */
	static byte[] concat(byte[]... parts) {
		byte[] all = new byte[0];
		for (byte[] p : parts) {
			all = Arrays.copyOf(all, all.length + p.length);
			System.arraycopy(p, 0, all, all.length - p.length, p.length);
		}
		return all;
	}

	/** A short-form SEQUENCE of parts. */
	static byte[] seq(byte[]... parts) {
		byte[] body = concat(parts);
		// The length byte is the short form, so the body must be shorter than 128 bytes.
		return concat(new byte[] { 0x30, (byte) body.length }, body);
	}

	/** The same element with its outer length indefinite (30 80 ... 00 00). */
	static byte[] indefinite(byte[] der) {
		// The header size is 2 for a short-form length, else 2 plus the count of length bytes (for
		// 30 81 E9 it is 3). Only the outer length changes: the content is copied as is and two
		// zero bytes close it.
		int header = (der[1] & 0x80) == 0 ? 2 : 2 + (der[1] & 0x7F);
		return concat(new byte[] { der[0], (byte) 0x80 }, Arrays.copyOfRange(der, header, der.length), new byte[2]);
	}

	static byte[] params(String name, AlgorithmParameterSpec spec) throws Exception {
		AlgorithmParameters p = AlgorithmParameters.getInstance(name);
		p.init(spec);
		// The platform's own AlgorithmParameters encodes the parameters, so the decoder is checked
		// against bytes it did not produce.
		return p.getEncoded();
	}

	/** Feeds input in pieces, passing back what decode left, as a caller with a stream does. */
	static void feed(Asn1Element element, byte[] input, int piece) {
		byte[] pending = new byte[0];
		for (int i = 0; i < input.length; i += piece) {
			pending = concat(pending, Arrays.copyOfRange(input, i, Math.min(i + piece, input.length)));
			// decode returns the offset where it stopped; the bytes after that offset stay pending
			// and are joined with the next piece.
			pending = Arrays.copyOfRange(pending, element.decode(pending, 0), pending.length);
		}
		assertTrue(element.complete);
		assertEquals(0, pending.length);
	}

	static byte[] der(Asn1Element element) throws Exception {
		SegmentEncoder out = new SegmentEncoder();
		element.writeTo(out);
		return out.toByteArray();
	}

	/** Decodes der whole, and its indefinite form byte by byte; both write der back. */
	static IndefiniteLengthCipherStream algorithm(byte[] der) throws Exception {
		IndefiniteLengthCipherStream whole = new IndefiniteLengthCipherStream();
		assertEquals(der.length, whole.decode(der, 0));
		assertArrayEquals(der, der(whole));
		IndefiniteLengthCipherStream pieces = new IndefiniteLengthCipherStream();
		// Feeding one byte at a time makes decode stop and resume at every possible boundary,
		// including inside the two-byte end-of-contents mark.
		feed(pieces, indefinite(der), 1);
		// Re-encoding still yields the DER form, so the writer emits definite lengths even after
		// reading an indefinite one.
		assertTrue(pieces.indefiniteLength);
		assertArrayEquals(der, der(pieces));
		assertEquals(whole.contentHandler.isPresent(), pieces.contentHandler.isPresent());
		return pieces;
	}

	static final String SHA256_RSA = "06092A864886F70D01010B";
	static final String RSA_PSS = "06092A864886F70D01010A";

	@Test
	void algorithmIdentifiersPickTheirParameters() throws Exception {
		IndefiniteLengthCipherStream rsa = algorithm(seq(hex(SHA256_RSA), hex("0500")));
		assertEquals("1.2.840.113549.1.1.11", rsa.digestCipher.oid);
		assertTrue(rsa.contentHandler.isPresent());
		assertEquals(5, rsa.contentHandler.tag);

		// With nothing after the OID, contentHandler reports absent and re-encoding adds no
		// parameters.
		assertFalse(algorithm(seq(hex("06082A8648CE3D040302"))).contentHandler.isPresent());

		IndefiniteLengthCipherStream ec = algorithm(seq(hex("06072A8648CE3D0201"), hex("06082A8648CE3D030107")));
		assertEquals("1.2.840.10045.3.1.7", ((Asn1Oid) ec.contentHandler).oid);

		RsaPssParameters pss = (RsaPssParameters) algorithm(seq(hex(RSA_PSS),
				params("RSASSA-PSS", new PSSParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, 32, 1)))).contentHandler;
		assertEquals("2.16.840.1.101.3.4.2.1", pss.hashOid);
		assertEquals(32, pss.saltLength);
		assertEquals(1, pss.trailerField);
		// An empty parameter SEQUENCE leaves every field at its default, and the test expects
		// SHA-1's OID and a salt length of 20.
		RsaPssParameters defaults = (RsaPssParameters) algorithm(seq(hex(RSA_PSS), hex("3000"))).contentHandler;
		assertFalse(defaults.hashAlgorithm.isPresent());
		assertEquals("1.3.14.3.2.26", defaults.hashOid);
		assertEquals(20, defaults.saltLength);

		RsaOaepParameters oaep = (RsaOaepParameters) algorithm(seq(hex("06092A864886F70D010107"), params("OAEP",
				new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, new PSource.PSpecified(new byte[] { 1, 2, 3 }))))).contentHandler;
		assertEquals("2.16.840.1.101.3.4.2.1", oaep.hashOid);
		assertArrayEquals(new byte[] { 1, 2, 3 }, ((PSpecifiedParameters) oaep.pSource.contentHandler).contents);

		GcmParameters gcm = (GcmParameters) algorithm(seq(hex("060960864801650304012E"),
				params("GCM", new GCMParameterSpec(128, new byte[12])))).contentHandler;
		assertEquals(12, gcm.nonce.contents.length);
		// icvLength is in bytes: the 128-bit tag length given to GCMParameterSpec is 16 bytes.
		assertEquals(16, gcm.icvLength);

		Rc2CbcParameters rc2 = (Rc2CbcParameters) algorithm(seq(hex("06082A864886F70D0302"),
				params("RC2", new RC2ParameterSpec(128, new byte[8])))).contentHandler;
		assertEquals(58, rc2.version.getValue().intValue());
		assertEquals(8, rc2.iv.contents.length);
	}

	@Test
	void oidArcsAndErrors() throws Exception {
		for (String oid : new String[] { "0.9.2342.19200300", "1.3.6.1.4.1.311.60.2.1.3", "2.999.3" }) {
			Asn1Oid decoded = new Asn1Oid();
			byte[] bytes = der(new Asn1Oid(oid));
			assertEquals(bytes.length, decoded.decode(bytes, 0));
			assertEquals(oid, decoded.oid);
		}
		// For 2.999.3 the first two arcs combine to 2 × 40 + 999 = 1079, which is 88 37 in base
		// 128, followed by 03. With tag 06 and length 03 that gives 0603883703.
		assertArrayEquals(hex("0603883703"), der(new Asn1Oid("2.999.3")));
		// The four bad inputs are a single arc, a first arc above 2, a second arc of 40 under arc
		// 1, and an arc that is not a number.
		for (String bad : new String[] { "1", "3.1", "1.40", "1.x" }) {
			assertThrows(ProcessingException.class, () -> der(new Asn1Oid(bad)));
		}
	}

	@Test
	void contentInfosEncodeDecodeAndRejectOtherItems() throws Exception {
		byte[] data = new byte[200];
		String dataOid = "06092A864886F70D010701";
		// Working the lengths from the inside out: 200 data bytes take 04 81 C8 (203 bytes) and
		// the [0] wrapper takes A0 81 CB (206 bytes). The 11-byte OID brings that to 217 = D9, so
		// the first ContentInfo is 220 bytes with its header. The OID-only item is 13 bytes, and
		// 233 = E9 is the outer length.
		byte[] expected = concat(hex("3081E9" + "3081D9" + dataOid + "A081CB" + "0481C8"), data, seq(hex(dataOid)));

		ContentInfosSequence infos = new ContentInfosSequence();
		ContentInfo withContent = new ContentInfo();
		withContent.contentType.oid = "1.2.840.113549.1.7.1";
		withContent.content.content.tag = 4;
		withContent.content.content.contents = data;
		ContentInfo empty = new ContentInfo();
		empty.contentType.oid = "1.2.840.113549.1.7.1";
		// Marking content absent drops the [0] element, so the second ContentInfo holds only its
		// OID.
		empty.content.setPresent(false);
		infos.items.add(withContent);
		infos.items.add(empty);
		DerEncoder out = new DerEncoder();
		infos.encode(out);
		assertArrayEquals(expected, out.toByteArray());

		ContentInfosSequence decoded = new ContentInfosSequence();
		// Three-byte pieces of the indefinite form must still yield a second item with content
		// absent, and the same DER.
		feed(decoded, indefinite(expected), 3);
		assertFalse(((ContentInfo) decoded.items.get(1)).content.isPresent());
		DerEncoder again = new DerEncoder();
		decoded.encode(again);
		assertArrayEquals(expected, again.toByteArray());

		// An item that is not a ContentInfo is refused at encode time with the code checked below.
		infos.items.add(new Asn1Oid("1.2.3"));
		Asn1Exception e = assertThrows(Asn1Exception.class, () -> infos.encode(new DerEncoder()));
		assertEquals(222, e.getCode());
	}

	@Test
	void tbsCertificateFieldByFieldInPieces(@TempDir Path dir) throws Exception {
		Path store = dir.resolve("ks.p12");
		Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
				"-alias", "t", "-keyalg", "EC", "-groupname", "secp256r1", "-dname", "CN=Test, O=MelnoLin", "-validity", "30",
				"-storetype", "PKCS12", "-keystore", store.toString(), "-storepass", "changeit").redirectErrorStream(true).start();
		// Reading keytool's merged output drains the pipe, so the process cannot stall on a full
		// pipe before waitFor returns.
		keytool.getInputStream().readAllBytes();
		assertEquals(0, keytool.waitFor());
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(store.toFile())) {
			ks.load(in, "changeit".toCharArray());
		}
		X509Certificate cert = (X509Certificate) ks.getCertificate("t");
		byte[] tbs = cert.getTBSCertificate();

		SegmentParser whole = new SegmentParser();
		// The definite form in 7-byte pieces and the indefinite form byte by byte must both
		// re-encode to the original body.
		feed(whole, tbs, 7);
		assertArrayEquals(tbs, der(whole));
		SegmentParser p = new SegmentParser();
		feed(p, indefinite(tbs), 1);
		assertArrayEquals(tbs, der(p));

		// X.509 encodes a version 3 certificate with a version field of 2.
		assertEquals(2, ((SegmentValue) p.rootSegment.content).getValue().intValue());
		assertEquals(cert.getSerialNumber(), p.nameSegment.getValue());
		assertEquals(cert.getSigAlgOID(), p.valueSegment.digestCipher.oid);
		assertFalse(p.valueSegment.contentHandler.isPresent());
		assertArrayEquals(cert.getIssuerX500Principal().getEncoded(), der(p.countSegment));
		// The two-attribute -dname given to keytool gives the issuer two entries.
		assertEquals(2, p.countSegment.items.size());
		SimpleDateFormat utc = new SimpleDateFormat("yyMMddHHmmss'Z'");
		utc.setTimeZone(TimeZone.getTimeZone("UTC"));
		// notAfter holds the raw UTCTime text, so the test compares it with the certificate's end
		// formatted the same way in UTC.
		assertEquals(utc.format(cert.getNotAfter()), new String(p.flagSegment.notAfter.contents));
		assertArrayEquals(cert.getSubjectX500Principal().getEncoded(), der(p.extraSegment));
		assertArrayEquals(cert.getPublicKey().getEncoded(), der(p.tailSegment));
		assertEquals("1.2.840.10045.3.1.7", ((Asn1Oid) p.tailSegment.algorithm.contentHandler).oid);
		// keytool's certificate has neither of the first two optional fields but does carry the
		// third.
		assertFalse(p.optionalA.isPresent());
		assertFalse(p.optionalB.isPresent());
		assertTrue(p.optionalC.isPresent());
	}
}
