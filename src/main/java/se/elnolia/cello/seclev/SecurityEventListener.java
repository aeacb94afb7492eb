/*
 * Callback that receives each SecurityEvent the manager passes on.
 */
package se.elnolia.cello.seclev;

public interface SecurityEventListener {
	public void notifySecurityEvent(SecurityEvent se);
}
