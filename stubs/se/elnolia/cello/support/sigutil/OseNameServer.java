package se.elnolia.cello.support.sigutil;

import enea.ose.system.OseProcess;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the node's name server: maps names to processes in this JVM and tells each name's
 * subscription observers when a process is registered under it and when it is removed.
 */
public class OseNameServer {
	private static final Map<String, OseProcess> processes = new ConcurrentHashMap<>();
	private static final Map<String, List<SubscriptionObserver>> observers = new ConcurrentHashMap<>();

	public static OseProcess lookup(String name) {
		return processes.get(name);
	}

	/**
	 * The observer hears serviceAdded at once when a process is already registered under the name.
	 */
	public static void addSubscriptionObserver(String name, SubscriptionObserver observer) {
		observersOf(name).add(observer);
		if (lookup(name) != null) {
			observer.serviceAdded(name);
		}
	}

	/**
	 * Registers the process under the name, again if it already is, and tells the observers.
	 */
	public static void register(String name, OseProcess process) {
		processes.put(name, process);
		for (SubscriptionObserver observer : observersOf(name)) {
			observer.serviceAdded(name);
		}
	}

	public static void remove(String name) {
		processes.remove(name);
		for (SubscriptionObserver observer : observersOf(name)) {
			observer.serviceRemoved(name);
		}
	}

	private static List<SubscriptionObserver> observersOf(String name) {
		return observers.computeIfAbsent(name, n -> new CopyOnWriteArrayList<>());
	}
}
