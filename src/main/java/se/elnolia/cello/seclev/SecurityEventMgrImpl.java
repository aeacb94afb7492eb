/*
 * Constructing it makes it the proxy singleton's only subscriber, which is how change indications
 * reach the listeners held here.
 */
package se.elnolia.cello.seclev;

import java.util.ArrayList;

import se.elnolia.cello.seclev.proxy.SecurityEventProxy;

public class SecurityEventMgrImpl implements SecurityEventMgr {

	private ArrayList listeners = new ArrayList();
	private SecurityEventProxy proxy;

	public void registerSubscriber(SecurityEventListener s) {
		listeners.add(s);
	}

	public void securityEventNotification(SecurityEvent e) {
		// The size is read once, so a listener added during delivery gets only later events; one
		// registered twice is called twice, in registration order.
		for (int i = 0, cnt = listeners.size(); i < cnt; i++) {
			((SecurityEventListener) listeners.get(i)).notifySecurityEvent(e);
		}
	}

	protected SecurityEventMgrImpl() {
		proxy = SecurityEventProxy.instance();
		proxy.registerSubscriber(this);
	}
}
