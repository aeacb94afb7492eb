package enea.ose.system;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * Stand-in for a process of the real-time OS, living in this JVM. A signal sent to it arrives as a
 * new instance of the class that it expects for the signal's number, reading the bytes that the
 * sent one wrote; a signal of a number that it does not expect, or sent after it has ended, is
 * lost. A process made with a handler serves each signal as it arrives, on the sender's thread;
 * one made without keeps a queue that receive waits on.
 */
public class OseProcess {
	private final Map<Integer, Class> expected = new ConcurrentHashMap<>();
	private final Consumer<Signal> handler;
	private final BlockingQueue<Signal> queue = new LinkedBlockingQueue<>();
	private final Set<OseProcess> watchers = new HashSet<>();
	private boolean ended;

	public OseProcess(Consumer<Signal> handler) {
		this.handler = handler;
	}

	/**
	 * From now on, signals with the number of this class arrive as new instances of it.
	 */
	public void expect(Class cls) {
		expected.put(Signal.make(cls).getSigNo(), cls);
	}

	/**
	 * Sends a signal to this process, from the given sender.
	 */
	public void send(Signal sig, OseProcess sender) {
		Class cls = expected.get(sig.getSigNo());
		if (cls != null) {
			Signal received = Signal.make(cls);
			received.fromBytes(sender, sig.toBytes());
			deliver(received);
		}
	}

	/**
	 * The next signal in the queue, waiting up to timeout milliseconds; null after the timeout.
	 */
	public Signal receive(long timeout) throws InterruptedException {
		return queue.poll(timeout, TimeUnit.MILLISECONDS);
	}

	/**
	 * The watcher gets an AttachSignal from this process when it ends, at once if it already has.
	 */
	public void attach(OseProcess watcher) {
		synchronized (this) {
			if (!ended) {
				watchers.add(watcher);
				return;
			}
		}
		watcher.deliver(new AttachSignal(this));
	}

	public synchronized void detach(OseProcess watcher) {
		watchers.remove(watcher);
	}

	/**
	 * Ends this process and tells each attached watcher.
	 */
	public void kill() {
		List<OseProcess> told;
		synchronized (this) {
			ended = true;
			told = new ArrayList<>(watchers);
			watchers.clear();
		}
		for (OseProcess watcher : told) {
			watcher.deliver(new AttachSignal(this));
		}
	}

	private void deliver(Signal sig) {
		synchronized (this) {
			if (ended) {
				return;
			}
		}
		if (handler != null) {
			handler.accept(sig);
		} else {
			queue.add(sig);
		}
	}
}
