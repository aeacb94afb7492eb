/*
 * Connects the signal service registered under SERVICE_NAME to the event manager. Construction
 * registers for change indications on the shared signal port and asks the name server to report
 * when that name appears or disappears. When it appears, serviceAdded finds the process, sends an
 * initiation request, waits for the confirmation and on success subscribes; from then on
 * signalReceived turns each change indication into a SecurityEvent and hands it to the manager.
 * The static op holds the service process and is shared by lookup, initiation and termination;
 * registerSubscriber must run before the first indication, since signalReceived calls mgr without
 * a null check.
 */
package se.elnolia.cello.seclev.proxy;

import enea.ose.system.AttachSignal;
import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;
import enea.ose.system.Signal;

import se.elnolia.cello.seclev.SecurityEvent;
import se.elnolia.cello.seclev.SecurityEventException;
import se.elnolia.cello.seclev.SecurityEventMgr;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.PortManager;
import se.elnolia.cello.support.sigutil.SignalHelper;
import se.elnolia.cello.support.sigutil.SignalObserver;
import se.elnolia.cello.support.sigutil.SignalPort;
import se.elnolia.cello.support.sigutil.SubscriptionObserver;

public class SecurityEventProxy implements SubscriptionObserver, SignalObserver {

	public static final String SERVICE_NAME = "IPOM_SECLEVJI_SERVICE_NAME";

	private SignalPort signalPort;
	private SecurityEventMgr mgr;

	private static final Class SECLEVJI_CHANGE_IND = IpomSeclevjiChangeInd.class;
    private static final Class IPOM_SECLEVJI_INITIATE_SERVICE_CFM = IpomSeclevjiInitiateServiceCfm.class;
    private static final Class IPOM_SECLEVJI_TERMINATE_SERVICE_CFM = IpomSeclevjiTerminateServiceCfm.class;

	private static OseProcess op = null;

	/**
	 * With the counter starting at 0 and the loop test noOfRetries <= MAX_NO_OF_RETRIES,
	 * serviceAdded makes up to 6 passes.
	 */
	private static final int MAX_NO_OF_RETRIES = 5;
    private static final int PV_FIRST = 0x01;
    private static final int PV_SECOND = 0x01;
    private static final int PV_THIRD = 0x01;

	/**
	 * Confirmation result meaning success; any other value, including the -1 set on a read error,
	 * counts as failure.
	 */
	private static final int IPOM_SECLEVEL_OK = 0;


	private static final int TRACEGROUP = 0x05;
    private static SecurityEventProxy instance;

	/**
	 * Lazily creates the one proxy; the private constructor does the port and name server
	 * registration on that first call.
	 */
	public static SecurityEventProxy instance() {
        if (instance == null) {
            instance = new SecurityEventProxy();
        }
        return instance;
	}

	/**
	 * Register the subscriber of the event proxy. Only one subscriber is kept;
	 * a new one replaces the previous.
	 * 
	 * @param s
	 *            The security event mgr that will be subscribing
	 */
	public void registerSubscriber(SecurityEventMgr s) {
		mgr = s;
	}

	public synchronized void serviceAdded(String name) {
		MessageLog.trace(TRACEGROUP, getClass(), "serviceAdded = " + SERVICE_NAME);

		// If the name still resolves to the process already held, the old session is ended first
		// so the service is initiated afresh.
		if ((op != null) && (op.equals(OseNameServer.lookup(SERVICE_NAME)))) {
			sendIpomSeclevjiTerminateServiceReq();
		}

		int noOfRetries = 0;
		boolean result = false;
		op = OseNameServer.lookup(SERVICE_NAME);
		// Each pass initiates and returns on success, or logs, sleeps RECEIVE_TIMEOUT ms and looks
		// the name up again. Example: if the service never confirms, passes run for noOfRetries 0
		// through 5, giving six attempts and up to 30000 ms of sleep plus each request's own wait.
		while ((op == null || !result) && noOfRetries <= MAX_NO_OF_RETRIES) {
			if (op != null) {
				MessageLog.trace(TRACEGROUP, getClass(), "In serviceAdded, op = : " + op);
				result = initiateService();

				if (result) {
					return;
				} else {
					// Failed to initiate service retry
					MessageLog.trace(TRACEGROUP, getClass(), "Failed to initiate service " + SERVICE_NAME
							+ ", retrying.");
				}
			} else if (op == null) {
				MessageLog.trace(TRACEGROUP, getClass(), "Failed to look up service name " + SERVICE_NAME
						+ " in name server, retrying.");
			}
			try {
				Thread.sleep(RECEIVE_TIMEOUT);
			} catch (InterruptedException e) {
			}
			op = OseNameServer.lookup(SERVICE_NAME);
			noOfRetries++;
		}

		// Only reached when every pass failed; either way change indications will not be
		// requested.
		if (op == null) {
			MessageLog.traceError(getClass(), "Failed to look up service name " + SERVICE_NAME + " in name server. "
					+ "SecurityEvent indications will not be received. " + "ORB will not be restarted at security events.");
			return;
		}

		if (!result) {
			MessageLog.traceError(getClass(), "Failed to initiate service " + SERVICE_NAME
					+ ". SecurityEvent indications will not be received. " + "ORB will not be restarted at security events.");
			return;
		}
	}

	/**
	 * Keeps op while the name still resolves to the same process; otherwise drops it so the next
	 * serviceAdded does not send a termination request to a process that no longer holds the name.
	 */
	public synchronized void serviceRemoved(String name) {
		MessageLog.trace(TRACEGROUP, getClass(), "serviceRemoved: " + SERVICE_NAME);
		if (op == null || !op.equals(OseNameServer.lookup(SERVICE_NAME))) {
			op = null;
		}
	}

	/**
	 * Not synchronized, unlike the service methods. Signals other than a change indication are
	 * only logged; an indication with an undefined level makes the SecurityEvent constructor
	 * throw, which is logged, and no listener is called.
	 */
	public void signalReceived(InSignal sig) {
		MessageLog.trace(TRACEGROUP, getClass(), "signalReceived(enea.ose.system.InSignal sig), sig: " + sig);
		if (sig instanceof IpomSeclevjiChangeInd) {
			IpomSeclevjiChangeInd ind = (IpomSeclevjiChangeInd) sig;
			try {
				SecurityEvent se = new SecurityEvent(ind.getOldSeclevel(), ind.getNewSeclevel(), ind.getNewNodecreds(), ind
						.getTelnetFtpSecure(), ind.getTargetMonitorSecure(), ind.getDebugServerSecure(), ind
						.getFileTransferClientSecure());
				mgr.securityEventNotification(se);
			} catch (SecurityEventException e) {
				MessageLog.traceError(getClass(), "Faulty IpomSeclevjiChangeInd received. " + e.getMessage());
			}
		} else {
			MessageLog.info(getClass(), "signalReceived is NOT instance of " + "IpomSeclevjiChangeInd");
		}
	}

	private SecurityEventProxy() {
		signalPort = PortManager.instance();
		signalPort.addSignalObserver(this, SECLEVJI_CHANGE_IND);
		OseNameServer.addSubscriptionObserver(SERVICE_NAME, this);
	}

	private boolean initiateService() {
		IpomSeclevjiInitiateServiceReq req = new IpomSeclevjiInitiateServiceReq(PV_FIRST, PV_SECOND, PV_THIRD);

		// The reply falls into four cases: none, the confirmation, an AttachSignal logged as the
		// service process having terminated, or any other signal; only a confirmation with result
		// 0 counts as success.
		Signal rspSig = SignalHelper.sendAndReceiveAttachedClean(op, req, IPOM_SECLEVJI_INITIATE_SERVICE_CFM,
				RECEIVE_TIMEOUT);

		if (rspSig != null) {
			if (rspSig instanceof IpomSeclevjiInitiateServiceCfm) {
				if (((IpomSeclevjiInitiateServiceCfm) rspSig).getResult() == IPOM_SECLEVEL_OK) {
					MessageLog.trace(TRACEGROUP, getClass(), " initiate service ok, pv = : " + ((IpomSeclevjiInitiateServiceCfm) rspSig).getSelectedPV());
					IpomSeclevjiNotifySubscribeReq subscribeReq = new IpomSeclevjiNotifySubscribeReq();
					// Names the port's own process as sender, the same port on which the
					// constructor observes change indications.
					SignalHelper.sendWithSender(op, signalPort.getOseProcess(), subscribeReq);
					return true;
				} else {
					MessageLog.trace(TRACEGROUP, getClass(), " initiate service not ok, received result: "
							+ ((IpomSeclevjiInitiateServiceCfm) rspSig).getResult() + "pv received: " + ((IpomSeclevjiInitiateServiceCfm) rspSig).getSelectedPV());
					return false;
				}
			} else if (rspSig instanceof AttachSignal) {
				MessageLog.trace(TRACEGROUP, getClass(), "initiate service not ok (received AttachSignal), "
						+ "receiver process terminated: " + SERVICE_NAME);
				return false;
			} else {
				MessageLog.info(getClass(),
						"initiate service not ok, received unexpected response "
								+ "signal of class: " + rspSig.getClass());
				return false;
			}
		} else {
			MessageLog.trace(TRACEGROUP, getClass(), " initiate service: no response signal, rspSig == null. ");
			return false;
		}
	}


	/**
	 * A missing reply is ignored and an unexpected one only logged, so serviceAdded goes on to
	 * initiate either way.
	 */
	protected void sendIpomSeclevjiTerminateServiceReq() {
		IpomSeclevjiTerminateServiceReq request = new IpomSeclevjiTerminateServiceReq();
		Signal rspSig = SignalHelper.sendAndReceiveAttachedClean(op, request, IPOM_SECLEVJI_TERMINATE_SERVICE_CFM,
				RECEIVE_TIMEOUT);
		if (rspSig != null) {
			if (rspSig instanceof IpomSeclevjiTerminateServiceCfm) {
				MessageLog.trace(TRACEGROUP, getClass(), " serviceAdded, termination of old service confirmed");
			} else {
				MessageLog.info(getClass(), " serviceAdded, IpomSeclevjiTerminateServiceReq, "
						+ "received rspSig:  " + rspSig.getClass());
			}
		}
	}


	/**
	 * Used both as the millisecond sleep between retries and as the wait passed to each
	 * request-response exchange.
	 */
	private static final int RECEIVE_TIMEOUT = 5000;

	
}
