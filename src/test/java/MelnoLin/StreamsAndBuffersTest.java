/*
 * Unit tests of the byte and bit stream helpers, a resettable parser state and the typed lists.
 * They check what each one keeps, hands out, refills or throws, using small inputs that can be
 * traced by hand.
 */
package MelnoLin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import org.junit.jupiter.api.Test;

class StreamsAndBuffersTest {
    @Test
    void byteBufferOutputStreamHandsOutAndEmpties() throws IOException {
        ByteBufferOutputStream out = new ByteBufferOutputStream();
        // As with OutputStream.write(int), only the low byte of 0x141 is kept, giving 0x41, and
        // the array write copies two bytes from offset 1.
        out.write(0x141);
        out.write(new byte[] { 1, 2, 3, 4 }, 1, 2);
        assertArrayEquals(new byte[] { 0x41, 2, 3 }, out.toByteArray());
        // toByteArray also empties the buffer, so later writes start a new array.
        out.write(7);
        assertArrayEquals(new byte[] { 7 }, out.toByteArray());
        out.write(8);
        out.close();
        // After close, both forms of write throw, yet the bytes written before close can still be
        // taken.
        assertThrows(IOException.class, () -> out.write(1));
        assertThrows(IOException.class, () -> out.write(new byte[1], 0, 1));
        assertArrayEquals(new byte[] { 8 }, out.toByteArray());
    }

    @Test
    void bitInputStreamRefillsWhenTheReaderAsks() throws IOException {
        BitReader reader = new BitReader();
        ByteArrayInputStream data = new ByteArrayInputStream(new byte[] { (byte) 0xAB, (byte) 0xCD, 0x12 });
        int[] refills = { 0 };
        // Each refill moves one byte from data into the reader, or appends zero bytes once data is
        // used up.
        BitInputStream in = new BitInputStream(reader, () -> {
            refills[0]++;
            byte[] one = new byte[1];
            reader.append(one, 0, data.read(one, 0, 1) > 0 ? 1 : 0);
        });
        assertEquals(0xAB, in.read());
        assertEquals(1, refills[0]);
        // after a half byte read, bytes come across the byte boundary
        reader.append(new byte[] { (byte) 0xCD }, 0, 1);
        assertEquals(0xC, reader.readBits(4));
        // The four bits D are left over, so read refills once with 0xCD and returns D followed by
        // C.
        assertEquals(0xDC, in.read());
        assertEquals(2, refills[0]);
        // The next read takes the last D and the high half of 0x12; the final read finds data
        // empty and returns -1 even though four bits are left.
        assertEquals(0xD1, in.read());
        assertEquals(-1, in.read());
    }

    @Test
    void resetEmptiesEveryBufferAndTheTable() {
        ResettableState state = new ResettableState();
        state.bufferA.appendByte((byte) 1);
        state.bufferI.appendByte((byte) 1);
        state.offsetTable.add(5);
        state.ready = true;
        // reset clears both filled buffers, the offset table and the ready flag.
        state.reset();
        assertEquals(0, state.bufferA.toArray().length);
        assertEquals(0, state.bufferI.toArray().length);
        assertEquals(0, state.offsetTable.size());
        assertFalse(state.ready);
    }

    @Test
    void typedListsReadTheirEntries() {
        BooleanList booleans = new BooleanList();
        booleans.addItem(true);
        booleans.addItem("true");
        booleans.addItem(null);
        assertTrue(booleans.getBoolean(0));
        // addItem takes any object, and getBoolean fails on a String with ClassCastException, on
        // null with NullPointerException, and past the end with IndexOutOfBoundsException.
        assertThrows(ClassCastException.class, () -> booleans.getBoolean(1));
        assertThrows(NullPointerException.class, () -> booleans.getBoolean(2));
        assertThrows(IndexOutOfBoundsException.class, () -> booleans.getBoolean(3));
        ElementList elements = new ElementList();
        Element element = new Element() { };
        elements.addItem(element);
        // getElement returns the stored instance itself, not a copy.
        assertSame(element, elements.getElement(0));
    }
}
