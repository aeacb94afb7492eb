package se.elnolia.cello.support.sigutil;

import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the platform's signal port: a process of its own that hands each arriving signal
 * of an observed class to that class's observer.
 */
public class SignalPort {
	private final Map<Class, SignalObserver> observers = new ConcurrentHashMap<>();
	private final OseProcess process = new OseProcess(sig -> observers.get(sig.getClass()).signalReceived((InSignal) sig));

	public void addSignalObserver(SignalObserver observer, Class cls) {
		observers.put(cls, observer);
		process.expect(cls);
	}

	public OseProcess getOseProcess() {
		return process;
	}
}
