package enea.ose.system;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;

/**
 * Stand-in for the real-time OS's signal with a payload: a subclass writes it in initSend and
 * reads it, on the receiver's new instance, in initReceive, through the signal streams.
 */
public abstract class UnlinkedSignal extends Signal implements InSignal {
	private SignalOutputStream out;
	private SignalInputStream in;

	protected UnlinkedSignal(int sigNo) {
		super(sigNo);
	}

	protected abstract void initSend();

	protected abstract void initReceive();

	protected SignalOutputStream getSignalOutputStream() {
		return out;
	}

	protected SignalInputStream getSignalInputStream() {
		return in;
	}

	byte[] toBytes() {
		out = new SignalOutputStream();
		initSend();
		return out.toByteArray();
	}

	void fromBytes(OseProcess sender, byte[] bytes) {
		super.fromBytes(sender, bytes);
		in = new SignalInputStream(bytes);
		initReceive();
	}
}
