/*
 * Confirmation answering an initiation request; its body holds two unsigned words, a selected PV
 * and a result code.
 */
package se.elnolia.cello.seclev.proxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class IpomSeclevjiInitiateServiceCfm extends UnlinkedSignal {
	private int result;
	private int selectedPV;

	public IpomSeclevjiInitiateServiceCfm() {
		super(SeclevjiSignalNumbers.IPOM_SECLEVJI_INITIATE_SERVICE_CFM);
	}

	/**
	 * Reads selectedPV before result to match the sender's layout; on a read error result becomes
	 * -1, which differs from the OK code 0, so the proxy treats it as a failed initiation.
	 */
	protected void initReceive()// called by base class
	{
		SignalInputStream sits = getSignalInputStream();
		try {
			selectedPV = (int) sits.readU32();
			result = (int) sits.readU32();
		} catch (IOException e) {
			MessageLog.info(getClass(), "IOException : " + e);
			result = -1;
		}
	}

	protected void initSend()// called by base class
	{

	}

	protected int getResult() {
		return result;
	}

	protected int getSelectedPV() {
		return selectedPV;
	}
}
