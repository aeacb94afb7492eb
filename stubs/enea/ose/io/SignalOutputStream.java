package enea.ose.io;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Stand-in for the real-time OS's signal output stream: collects the big-endian U32 words that a
 * signal's initSend writes.
 */
public class SignalOutputStream {
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private final DataOutputStream out = new DataOutputStream(bytes);

	public void writeU32(int value) throws IOException {
		out.writeInt(value);
	}

	public void flush() throws IOException {
		out.flush();
	}

	public byte[] toByteArray() {
		return bytes.toByteArray();
	}
}
