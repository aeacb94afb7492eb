package se.elnolia.cello.support.sigutil;

import enea.ose.system.OseProcess;
import enea.ose.system.Signal;

/**
 * Stand-in for the platform's helpers that send signals between processes.
 */
public class SignalHelper {
	/**
	 * Sends the signal from a fresh process attached to the receiver and waits up to timeout
	 * milliseconds. Gives the first reply of the given class, an AttachSignal if the receiver has
	 * ended, or null after the timeout; the fresh process ends with the call.
	 */
	public static Signal sendAndReceiveAttachedClean(OseProcess to, Signal sig, Class replyClass, int timeout) {
		OseProcess self = new OseProcess(null);
		self.expect(replyClass);
		to.attach(self);
		try {
			to.send(sig, self);
			return self.receive(timeout);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return null;
		} finally {
			to.detach(self);
			self.kill();
		}
	}

	public static void sendWithSender(OseProcess to, OseProcess from, Signal sig) {
		to.send(sig, from);
	}
}
