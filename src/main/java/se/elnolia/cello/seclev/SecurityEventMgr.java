/*
 * Collects listeners and fans each incoming SecurityEvent out to them.
 */
package se.elnolia.cello.seclev;

public interface SecurityEventMgr {
	public void registerSubscriber(SecurityEventListener listener);

	public void securityEventNotification(SecurityEvent se);
}
