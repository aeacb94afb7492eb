/*
 * Lazily creates one SecurityEventMgrImpl on the first call and returns that same instance
 * afterwards.
 */
package se.elnolia.cello.seclev;

public class SecurityEventMgrFactory {
	public static SecurityEventMgr getSecurityEventMgr() {
		if (mgrInstance == null) {
			mgrInstance = new SecurityEventMgrImpl();
		}
		return mgrInstance;
	}

	private static SecurityEventMgr mgrInstance;
}
