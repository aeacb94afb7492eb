package enea.ose.io;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Stand-in for the real-time OS's signal input stream: reads the bytes that crossed with a signal
 * as big-endian U32 words.
 */
public class SignalInputStream {
	private final DataInputStream in;

	public SignalInputStream(byte[] bytes) {
		in = new DataInputStream(new ByteArrayInputStream(bytes));
	}

	/**
	 * Reading past the end throws an EOFException.
	 */
	public long readU32() throws IOException {
		return in.readInt() & 0xFFFFFFFFL;
	}
}
