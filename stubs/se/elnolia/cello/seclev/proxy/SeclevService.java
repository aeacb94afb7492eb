package se.elnolia.cello.seclev.proxy;

import enea.ose.system.OseProcess;
import enea.ose.system.Signal;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.IntStream;

import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;

/**
 * Stand-in for the security level service, a server on the node that can't be had here. Its
 * process, registered under SecurityEventProxy.SERVICE_NAME, answers the initiate, subscribe and
 * terminate requests, and sends each change given to sendChangeInd to its subscribers.
 */
public class SeclevService {
	private static final int RESULT_OK = 0;
	private static final int RESULT_NO_VERSION = 1;

	private final int version;
	private final OseProcess process = new OseProcess(this::serve);
	final List<OseProcess> subscribers = new CopyOnWriteArrayList<>();
	/**
	 * The classes of the requests served, in the order they came.
	 */
	final List<Class> served = new CopyOnWriteArrayList<>();

	/**
	 * A service that speaks the given protocol version.
	 */
	public SeclevService(int version) {
		this.version = version;
		process.expect(Offer.class);
		process.expect(IpomSeclevjiNotifySubscribeReq.class);
		process.expect(IpomSeclevjiTerminateServiceReq.class);
	}

	/**
	 * Registers the process under the service name, again if it already is.
	 */
	public void register() {
		OseNameServer.register(SecurityEventProxy.SERVICE_NAME, process);
	}

	/**
	 * Removes the service name and ends the process.
	 */
	public void stop() {
		OseNameServer.remove(SecurityEventProxy.SERVICE_NAME);
		process.kill();
	}

	/**
	 * Sends a change indication, the flags as words (nonzero for true), to each subscriber.
	 */
	public void sendChangeInd(int oldSeclevel, int newSeclevel, int newNodecreds, int telnetFtpSecure,
			int targetMonitorSecure, int debugServerSecure, int fileTransferClientSecure) {
		Words ind = new Words(SeclevjiSignalNumbers.IPOM_SECLEVJI_CHANGE_IND, oldSeclevel, newSeclevel, newNodecreds,
				telnetFtpSecure, targetMonitorSecure, debugServerSecure, fileTransferClientSecure);
		for (OseProcess subscriber : subscribers) {
			subscriber.send(ind, process);
		}
	}

	private void serve(Signal sig) {
		served.add(sig.getClass());
		OseProcess sender = sig.getSender();
		if (sig instanceof Offer) {
			boolean speaks = IntStream.of(((Offer) sig).words).anyMatch(pv -> pv == version);
			sender.send(new Words(SeclevjiSignalNumbers.IPOM_SECLEVJI_INITIATE_SERVICE_CFM, speaks ? version : 0,
					speaks ? RESULT_OK : RESULT_NO_VERSION), process);
		} else if (sig instanceof IpomSeclevjiNotifySubscribeReq) {
			subscribers.add(sender);
		} else if (sig instanceof IpomSeclevjiTerminateServiceReq) {
			subscribers.clear();
			sender.send(new IpomSeclevjiTerminateServiceCfm(), process);
		}
	}

	/**
	 * A signal of the service's own: a number and U32 words, written in order and read back into
	 * as many words as it holds.
	 */
	static class Words extends UnlinkedSignal {
		final int[] words;

		Words(int sigNo, int... words) {
			super(sigNo);
			this.words = words;
		}

		protected void initSend() {
			try {
				for (int word : words) {
					getSignalOutputStream().writeU32(word);
				}
			} catch (IOException e) {
				MessageLog.info(getClass(), "IOException : " + e);
			}
		}

		protected void initReceive() {
			try {
				for (int i = 0; i < words.length; i++) {
					words[i] = (int) getSignalInputStream().readU32();
				}
			} catch (IOException e) {
				MessageLog.info(getClass(), "IOException : " + e);
			}
		}
	}

	/**
	 * The initiate request as the service reads it: the three offered versions.
	 */
	static class Offer extends Words {
		Offer() {
			super(SeclevjiSignalNumbers.IPOM_SECLEVJI_INITIATE_SERVICE_REQ, new int[3]);
		}
	}
}
