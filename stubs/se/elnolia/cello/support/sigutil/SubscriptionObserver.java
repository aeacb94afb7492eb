package se.elnolia.cello.support.sigutil;

/**
 * Stand-in for the platform's observer of a name in the name server.
 */
public interface SubscriptionObserver {
	public void serviceAdded(String name);

	public void serviceRemoved(String name);
}
