package se.elnolia.cello.seclev.proxy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import se.elnolia.cello.seclev.SecurityEvent;
import se.elnolia.cello.seclev.SecurityEventMgrFactory;

/**
 * The proxy connecting to the service, passing changes on and following the service as it comes
 * and goes, through the factory's manager and the service stand-in, as the example joins them.
 */
class SecurityEventProxyTest {
	/**
	 * Set by start and stopped after each test, so the service name does not stay registered into
	 * the next test.
	 */
	private SeclevService service;

	private SeclevService start(int version) {
		service = new SeclevService(version);
		service.register();
		return service;
	}

	private static List<SecurityEvent> listen() {
		List<SecurityEvent> got = new CopyOnWriteArrayList<>();
		SecurityEventMgrFactory.getSecurityEventMgr().registerSubscriber(got::add);
		return got;
	}

	@AfterEach
	void stop() {
		service.stop();
	}

	@Test
	void changeReachesListenerAndUndefinedLevelIsDropped() throws Exception {
		start(1);
		List<SecurityEvent> got = listen();
		service.sendChangeInd(1, 3, 1, 0, 0, 0, 1);
		// Level 9 lies outside 1 to 6, so this change gives no event, and the expected list holds
		// only the first and third changes.
		service.sendChangeInd(1, 9, 0, 0, 0, 0, 0);
		service.sendChangeInd(3, 5, 0, 1, 1, 1, 0);
		assertEquals(List.of(new SecurityEvent(1, 3, true, false, false, false, true),
				new SecurityEvent(3, 5, false, true, true, true, false)), got);
	}

	@Test
	void sameProcessAnnouncedAgainEndsOldSessionFirst() throws Exception {
		start(1);
		List<SecurityEvent> got = listen();
		service.register();
		// The expected order is offer and subscribe for the first session, then terminate, then
		// offer and subscribe again for the second.
		assertEquals(List.of(SeclevService.Offer.class, IpomSeclevjiNotifySubscribeReq.class,
				IpomSeclevjiTerminateServiceReq.class, SeclevService.Offer.class,
				IpomSeclevjiNotifySubscribeReq.class), service.served);
		service.sendChangeInd(5, 6, 0, 0, 0, 0, 0);
		assertEquals(List.of(new SecurityEvent(5, 6, false, false, false, false, false)), got);
	}

	@Test
	void newServiceAfterStopIsConnected() throws Exception {
		List<SecurityEvent> got = listen();
		// The listener exists before either service, and the assertion needs the second service,
		// started after the first stopped, to receive the subscription.
		start(1).stop();
		start(1);
		service.sendChangeInd(2, 1, 0, 0, 0, 0, 1);
		assertEquals(List.of(new SecurityEvent(2, 1, false, false, false, false, true)), got);
	}

	@Test
	void serviceSpeakingNoOfferedVersionGainsNoSubscriberAfterSixRounds() {
		listen();
		start(2);
		// Once start returns, the served list must hold exactly six offers and no subscribe
		// request.
		assertEquals(Collections.nCopies(6, SeclevService.Offer.class), service.served);
		assertTrue(service.subscribers.isEmpty());
	}
}
