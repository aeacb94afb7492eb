/*
 * Request signal asking the service to start, carrying three wanted PV words; the proxy sends it
 * and then waits for the matching confirmation.
 */
package se.elnolia.cello.seclev.proxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class IpomSeclevjiInitiateServiceReq extends UnlinkedSignal {
	private int pvFirstWanted;
	private int pvSecondWanted;
	private int pvThirdWanted;


	public IpomSeclevjiInitiateServiceReq(int pvFirstWanted, int pvSecondWanted, int pvThirdWanted) {
		super(SeclevjiSignalNumbers.IPOM_SECLEVJI_INITIATE_SERVICE_REQ);
		this.pvFirstWanted = pvFirstWanted;
		this.pvSecondWanted = pvSecondWanted;
		this.pvThirdWanted = pvThirdWanted;

	}

	/**
	 * Decodes nothing, since this signal is only built and sent here.
	 */
	protected void initReceive() {
	}

	/**
	 * Called by the base class when the signal is sent; writes the three words in constructor
	 * order, which the receiver relies on, then flushes. A write failure is only logged.
	 */
	protected void initSend() {
		SignalOutputStream sos = getSignalOutputStream();
		try {
			sos.writeU32(pvFirstWanted);
            sos.writeU32(pvSecondWanted);
            sos.writeU32(pvThirdWanted);
			sos.flush();
		} catch (IOException ioe) {
			MessageLog.info(getClass(), "IOException : " + ioe);
		}
	}

	private static int[] string2intArray(String s, int arraySize) {
		int[] returnArray = new int[arraySize];
		for (int i = 0; i < arraySize; i++)
			returnArray[i] = 0;

		char[] charArray = new char[arraySize];

		int len = 0;
		if (s.length() <= arraySize)
			len = s.length();
		else
			len = arraySize;

		s.getChars(0, len, charArray, 0);

		for (int i = 0; i < len; i++)
			returnArray[i] = charArray[i];
		return returnArray;
	}
}
