package se.elnolia.cello.seclev.proxy;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import enea.ose.system.OseProcess;
import enea.ose.system.Signal;

import org.junit.jupiter.api.Test;

class SignalTransportTest {
	/**
	 * receive(0) does not wait, because send delivers before it returns, so the signal is already
	 * queued; null would mean the receiver did not expect the signal's number.
	 */
	private static Signal cross(Signal sent, Class receivedAs) throws InterruptedException {
		OseProcess receiver = new OseProcess(null);
		receiver.expect(receivedAs);
		receiver.send(sent, null);
		return receiver.receive(0);
	}

	private static IpomSeclevjiChangeInd changeInd(int... words) throws InterruptedException {
		// Raw words sent under the change indication's number let the test choose every U32 that
		// the decoder reads.
		return (IpomSeclevjiChangeInd) cross(new SeclevService.Words(SeclevjiSignalNumbers.IPOM_SECLEVJI_CHANGE_IND,
				words), IpomSeclevjiChangeInd.class);
	}

	@Test
	void initiateRequestCrossesAsThreeWordsInOrder() throws Exception {
		Signal offer = cross(new IpomSeclevjiInitiateServiceReq(1, 2, 3), SeclevService.Offer.class);
		assertArrayEquals(new int[] { 1, 2, 3 }, ((SeclevService.Offer) offer).words);
	}

	@Test
	void changeIndicationDecodesLevelsAndReadsNonzeroFlagsAsTrue() throws Exception {
		// 7 and -1 (which crosses as 0xFFFFFFFF) both read as true and 0 reads as false, so any
		// nonzero word is true.
		IpomSeclevjiChangeInd ind = changeInd(3, 5, 0, 7, -1, 0, 1);
		assertEquals(3, ind.getOldSeclevel());
		assertEquals(5, ind.getNewSeclevel());
		assertFalse(ind.getNewNodecreds());
		assertTrue(ind.getTelnetFtpSecure());
		assertTrue(ind.getTargetMonitorSecure());
		assertFalse(ind.getDebugServerSecure());
		assertTrue(ind.getFileTransferClientSecure());
	}

	@Test
	void changeIndicationCutShortReadsAsUndefinedLevel() throws Exception {
		// Only three of the seven words cross, and the test expects the new level to read as 0,
		// outside the defined range, rather than the 4 that was sent.
		IpomSeclevjiChangeInd ind = changeInd(2, 4, 1);
		assertEquals(0, ind.getNewSeclevel());
	}

	@Test
	void initiateConfirmationCutShortIsNotOk() throws Exception {
		// Only one word crosses, and the result must then read as nonzero, that is, not OK.
		Signal cfm = cross(new SeclevService.Words(SeclevjiSignalNumbers.IPOM_SECLEVJI_INITIATE_SERVICE_CFM, 1),
				IpomSeclevjiInitiateServiceCfm.class);
		assertNotEquals(0, ((IpomSeclevjiInitiateServiceCfm) cfm).getResult());
	}
}
