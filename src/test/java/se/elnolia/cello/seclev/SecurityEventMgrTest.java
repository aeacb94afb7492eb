/*
 * Checks that the factory always hands out the same manager, and that one notification reaches
 * every registered listener in registration order, once per registration.
 */
package se.elnolia.cello.seclev;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class SecurityEventMgrTest {
	@Test
	void factoryManagerHandsEachEventToListenersInRegistrationOrder() throws Exception {
		SecurityEventMgr mgr = SecurityEventMgrFactory.getSecurityEventMgr();
		assertSame(mgr, SecurityEventMgrFactory.getSecurityEventMgr());
		SecurityEvent event = new SecurityEvent(1, 3, true, false, false, false, true);
		List<String> calls = new ArrayList<>();
		SecurityEventListener a = se -> calls.add(se == event ? "a" : "a got another event");
		SecurityEventListener b = se -> calls.add(se == event ? "b" : "b got another event");
		mgr.registerSubscriber(a);
		mgr.registerSubscriber(b);
		// Registering a a second time adds a second entry rather than being ignored, so the
		// expected calls are a, b, a.
		mgr.registerSubscriber(a);
		mgr.securityEventNotification(event);
		assertEquals(List.of("a", "b", "a"), calls);
	}
}
