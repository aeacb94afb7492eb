/*
 * Bodiless, package-private signal the proxy sends to end the previous service session.
 */
package se.elnolia.cello.seclev.proxy;

import enea.ose.system.EmptySignal;

class IpomSeclevjiTerminateServiceReq extends EmptySignal {
	public IpomSeclevjiTerminateServiceReq() {
		super(SeclevjiSignalNumbers.IPOM_SECLEVJI_TERMINATE_SERVICE_REQ);
	}
}
