package enea.ose.system;

import java.lang.reflect.Constructor;

/**
 * Stand-in for the real-time OS's signal: a number and, once received, its sender. What crosses
 * between processes is the number, the sender and the bytes of toBytes.
 */
public abstract class Signal {
	private final int sigNo;
	private OseProcess sender;

	protected Signal(int sigNo) {
		this.sigNo = sigNo;
	}

	int getSigNo() {
		return sigNo;
	}

	public OseProcess getSender() {
		return sender;
	}

	/**
	 * The bytes that cross with this signal: none, unless a subclass writes some.
	 */
	byte[] toBytes() {
		return new byte[0];
	}

	/**
	 * Takes the sender and the bytes that crossed, on the receiver's new instance.
	 */
	void fromBytes(OseProcess sender, byte[] bytes) {
		this.sender = sender;
	}

	/**
	 * A new instance of a signal class, through its constructor without parameters.
	 */
	static Signal make(Class cls) {
		try {
			Constructor c = cls.getDeclaredConstructor();
			c.setAccessible(true);
			return (Signal) c.newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Not a signal class that can be received: " + cls, e);
		}
	}
}
