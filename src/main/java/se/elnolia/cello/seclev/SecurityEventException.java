/*
 * Checked exception thrown when a SecurityEvent gets an undefined level.
 */
package se.elnolia.cello.seclev;

public class SecurityEventException extends Exception {
	public SecurityEventException(String msg) {
		super(msg);
	}
}
