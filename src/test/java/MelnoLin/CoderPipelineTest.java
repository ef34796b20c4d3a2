/*
 * Builds packed streams with standard compressors and filters, places them in a small in-memory
 * archive, and runs a FolderInfo through CoderPipeline, expecting DATA back. Coders are chained in
 * list order unless bind links them, and each folder carries its unpack sizes in coder order. The
 * tests cover each coder kind, LZMA behind a BCJ filter, AES with password checks, the binding
 * rules, and folders that cannot be decoded.
 */
package MelnoLin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;
import org.apache.commons.compress.utils.SeekableInMemoryByteChannel;
import org.junit.jupiter.api.Test;
import org.tukaani.xz.DeltaOptions;
import org.tukaani.xz.FilterOptions;
import org.tukaani.xz.FinishableWrapperOutputStream;
import org.tukaani.xz.LZMA2Options;
import org.tukaani.xz.LZMAOutputStream;
import org.tukaani.xz.X86Options;

class CoderPipelineTest {
	interface Packer {
		OutputStream wrap(OutputStream out) throws Exception;
	}

	static final byte[] DATA = data();

	/**
	 * The data is 7600 bytes: 200 copies of a 23-byte text that compresses well, then 3000 bytes
	 * from a fixed seed that are the same on every run and hard to compress.
	 */
	static byte[] data() {
		byte[] random = new byte[3000];
		new Random(7).nextBytes(random);
		byte[] text = "call 0x1234; jmp back; ".repeat(200).getBytes(StandardCharsets.US_ASCII);
		byte[] all = Arrays.copyOf(text, text.length + random.length);
		System.arraycopy(random, 0, all, text.length, random.length);
		return all;
	}

	static byte[] pack(byte[] data, Packer packer) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Closing the wrapped stream finishes the compressed format before the bytes are taken.
		try (OutputStream out = packer.wrap(bytes)) {
			out.write(data);
		}
		return bytes.toByteArray();
	}

	static byte[] filter(byte[] data, FilterOptions options) throws Exception {
		return pack(data, out -> options.getOutputStream(new FinishableWrapperOutputStream(out)));
	}

	static void add(FolderInfo folder, long id, byte[] properties) {
		folder.addCoder(AbstractCoder.createCoder(CoderInfo.forId(id), false), properties);
	}

	/** Runs the folder over one packed stream at offset 3 of the archive, sizes in coder order. */
	static byte[] decode(CoderPipeline pipeline, FolderInfo folder, byte[] packed, long... sizes) throws Exception {
		// The three leading bytes make the pipeline honour the packed stream's offset; reading
		// from 0 would start in the padding.
		byte[] archive = new byte[packed.length + 3];
		System.arraycopy(packed, 0, archive, 3, packed.length);
		ArchiveInfo info = new ArchiveInfo();
		info.addPackedStream(3, packed.length);
		// The folder reads packed stream 0, the only one the archive records.
		folder.packedStreams.add(0);
		for (long size : sizes) {
			folder.unpackSizes.add(size);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		pipeline.encode(folder, info, new ArchiveInput(new SeekableInMemoryByteChannel(archive)), out::write);
		return out.toByteArray();
	}

	static byte[] decode(long id, byte[] properties, byte[] packed) throws Exception {
		FolderInfo folder = new FolderInfo();
		add(folder, id, properties);
		return decode(new CoderPipeline(), folder, packed, DATA.length);
	}

	static byte[] lzma(byte[] data, ByteArrayOutputStream props) throws Exception {
		LZMA2Options options = new LZMA2Options();
		return pack(data, out -> {
			LZMAOutputStream lzma = new LZMAOutputStream(out, options, false);
			// Writes the five property bytes the LZMA coder reads: the props byte, then the
			// dictionary size as a little-endian int. This runs when the stream is wrapped, before
			// any data is written.
			props.write(ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN).put((byte) lzma.getProps()).putInt(options.getDictSize()).array());
			return lzma;
		});
	}

	@Test
	void decodesEachCoderKind() throws Exception {
		LZMA2Options lzma2 = new LZMA2Options();
		// 8 MiB dictionary: 2 << 22, property byte 22
		assertArrayEquals(DATA, decode(0x21, new byte[] { 22 }, filter(DATA, lzma2)));
		assertArrayEquals(DATA, decode(0x040202, null, pack(DATA, BZip2CompressorOutputStream::new)));
		// Passing true makes Deflater write raw deflate data with no zlib header or trailer.
		assertArrayEquals(DATA, decode(0x040108, null,
				pack(DATA, out -> new DeflaterOutputStream(out, new Deflater(9, true)))));
		assertArrayEquals(DATA, decode(0, null, DATA));
		// The delta property byte is the distance minus one: distance 4 here, and distance 1 with
		// byte 0 below.
		assertArrayEquals(DATA, decode(3, new byte[] { 3 }, filter(DATA, new DeltaOptions(4))));
	}

	@Test
	void decodesLzmaBehindBcj() throws Exception {
		ByteArrayOutputStream props = new ByteArrayOutputStream();
		// The data is BCJ-filtered and then LZMA-compressed, so decoding must run LZMA first and
		// BCJ second. The binding gives that order, and both stages keep DATA.length.
		byte[] packed = lzma(filter(DATA, new X86Options()), props);
		FolderInfo folder = new FolderInfo();
		add(folder, 0x03030103, null);
		add(folder, 0x030101, props.toByteArray());
		CoderPipeline pipeline = new CoderPipeline();
		pipeline.bind(1, 0, 0, 0);
		assertArrayEquals(DATA, decode(pipeline, folder, packed, DATA.length, DATA.length));
	}

	@Test
	void decodesAesOnlyWithTheRightPassword() throws Exception {
		ByteArrayOutputStream props = new ByteArrayOutputStream();
		byte[] lzma = lzma(DATA, props);
		byte[] salt = { 1, 2, 3, 4 };
		byte[] iv = new byte[16];
		iv[0] = 9;
		MessageDigest sha = MessageDigest.getInstance("SHA-256");
		// The key is SHA-256 over 64 rounds, 2 to the power 6 given in the properties. Each round
		// hashes the salt, the UTF-16LE password, and the round number as 8 little-endian bytes.
		for (long round = 0; round < 64; round++) {
			sha.update(salt);
			sha.update("secret".getBytes(StandardCharsets.UTF_16LE));
			sha.update(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(round).array());
		}
		Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(sha.digest(), "AES"), new IvParameterSpec(iv));
		// NoPadding needs whole 16-byte blocks, so the LZMA data is zero-padded; the unpack size
		// lzma.length trims the padding after decryption.
		byte[] packed = cipher.doFinal(Arrays.copyOf(lzma, (lzma.length + 15) / 16 * 16));
		// power 6, a 4-byte salt, a 16-byte IV
		ByteBuffer aes = ByteBuffer.allocate(22).put((byte) (0xC0 | 6)).put((byte) 0x3F).put(salt).put(iv);

		// A wrong password and no password must both fail with code 105 and the message checked
		// below.
		for (String password : new String[] { "secret", "wrong", null }) {
			FolderInfo folder = new FolderInfo();
			folder.password = password;
			add(folder, 0x06F10701, aes.array());
			add(folder, 0x030101, props.toByteArray());
			if (password == "secret") {
				assertArrayEquals(DATA, decode(new CoderPipeline(), folder, packed, lzma.length, DATA.length));
			} else {
				ArchiveException e = assertThrows(ArchiveException.class,
						() -> decode(new CoderPipeline(), folder, packed, lzma.length, DATA.length));
				assertEquals("The password is missing or incorrect.", e.getMessage());
				assertEquals(105, e.getCode());
			}
		}
	}

	@Test
	void bindsTheGraph() throws Exception {
		// no bindings: the coders are chained in list order
		FolderInfo chain = new FolderInfo();
		add(chain, 0x040108, null);
		add(chain, 3, new byte[] { 0 });
		byte[] packed = pack(filter(DATA, new DeltaOptions(1)), out -> new DeflaterOutputStream(out, new Deflater(9, true)));
		// The deflate coder is first in the list and feeds the delta coder, which undoes the pack
		// order of delta then deflate.
		assertArrayEquals(DATA, decode(new CoderPipeline(), chain, packed, DATA.length, DATA.length));

		// a second output left unbound is appended to the sink after the destination's output
		FolderInfo split = new FolderInfo();
		add(split, 0, null);
		// A coder with one input and two outputs sends the first 1000 bytes to output 0 and the
		// rest to output 1.
		split.addCoder(new AbstractCoder(new CoderInfo(99, "Split", 1, 2)) {
			public void code() throws ToolkitException {
				try {
					byte[] all = getEncoder(0).readAllBytes();
					getDecoder(0).write(all, 0, 1000);
					getDecoder(1).write(all, 1000, all.length - 1000);
				} catch (java.io.IOException e) {
					throw new ToolkitException(e);
				}
			}
		}, null);
		CoderPipeline pipeline = new CoderPipeline();
		pipeline.bind(1, 0, 0, 0);
		assertArrayEquals(DATA, decode(pipeline, split, DATA, 1000, DATA.length - 1000, 1000));

		// two coders without a target
		FolderInfo two = new FolderInfo();
		add(two, 0, null);
		add(two, 0, null);
		add(two, 0, null);
		CoderPipeline forked = new CoderPipeline();
		forked.bind(0, 0, 1, 0);
		// Together with the packed stream that decode adds, the folder lists two packed streams.
		two.packedStreams.add(0);
		assertEquals("Destination coder is not unique.",
				assertThrows(ArchiveException.class, () -> decode(forked, two, DATA, DATA.length)).getMessage());
	}

	@Test
	void reportsBrokenFolders() throws Exception {
		FolderInfo noSizes = new FolderInfo();
		add(noSizes, 0x21, new byte[] { 22 });
		// With no unpack sizes, the folder fails before any decoding.
		assertEquals("unpacked size invalid",
				assertThrows(ArchiveException.class, () -> decode(new CoderPipeline(), noSizes, DATA)).getMessage());
		// the copy ends with its packed stream, short of the size the folder gives
		assertEquals("Code error",
				assertThrows(ArchiveException.class, () -> decode(0, null, Arrays.copyOf(DATA, 100))).getMessage());
		// The factory returns null for an id it does not support, but constructing an
		// AbstractCoder with such an id throws.
		assertNull(AbstractCoder.createCoder(CoderInfo.forId(0x030401), false));
		ToolkitException unknown = assertThrows(ToolkitException.class, () -> new AbstractCoder(0x7777) {
			public void code() {
			}
		});
		// 0x7777 is 7 × 4096 + 7 × 256 + 7 × 16 + 7 = 30583, the number the message shows.
		assertEquals("Not supported coder id:30583", unknown.getMessage());
	}
}
