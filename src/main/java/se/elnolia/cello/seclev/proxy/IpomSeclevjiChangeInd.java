package se.elnolia.cello.seclev.proxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Incoming change indication; its payload is seven unsigned 32-bit words read in a fixed order.
 */
public class IpomSeclevjiChangeInd extends UnlinkedSignal {

	private int oldSeclevel;
	private int newSeclevel;
	private boolean newNodecreds;
	private boolean telnetFtpSecure;
	private boolean targetMonitorSecure;
	private boolean debugServerSecure;
	private boolean fileTransferClientSecure;

	public IpomSeclevjiChangeInd() {
		super(SeclevjiSignalNumbers.IPOM_SECLEVJI_CHANGE_IND);
	}

	/**
	 * Field order must match the sender's layout. Values above Integer.MAX_VALUE wrap to negative
	 * ints. Any nonzero flag word means true. On an IOException the new level is set to 0, which is
	 * undefined, and the fields not yet read keep their defaults: 0 and false.
	 */
	public void initReceive() // called by base class
	{
		SignalInputStream sits = getSignalInputStream();
		try {
			oldSeclevel = (int) sits.readU32();
			newSeclevel = (int) sits.readU32();
			newNodecreds = (sits.readU32() == 0L ? false : true);
			telnetFtpSecure = (sits.readU32() == 0L ? false : true);
			targetMonitorSecure = (sits.readU32() == 0L ? false : true);
			debugServerSecure = (sits.readU32() == 0L ? false : true);
			fileTransferClientSecure = (sits.readU32() == 0L ? false : true);
		} catch (IOException e) {
			MessageLog.info(getClass(), "initReceive failed: " + e);
			newSeclevel = 0;
		}
	}

	/**
	 * Nothing to write, since this signal is only received.
	 */
	public void initSend() // called by base class
	{

	}

	public int getOldSeclevel() {
		return oldSeclevel;
	}

	public int getNewSeclevel() {
		return newSeclevel;
	}

	public boolean getNewNodecreds() {
		return newNodecreds;
	}

	public boolean getTelnetFtpSecure() {
		return telnetFtpSecure;
	}

	public boolean getTargetMonitorSecure() {
		return targetMonitorSecure;
	}

	public boolean getDebugServerSecure() {
		return debugServerSecure;
	}

	public boolean getFileTransferClientSecure() {
		return fileTransferClientSecure;
	}
}
