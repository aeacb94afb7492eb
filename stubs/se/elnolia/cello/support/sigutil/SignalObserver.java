package se.elnolia.cello.support.sigutil;

import enea.ose.system.InSignal;

/**
 * Stand-in for the platform's observer of the signals that arrive at a signal port.
 */
public interface SignalObserver {
	public void signalReceived(InSignal sig);
}
