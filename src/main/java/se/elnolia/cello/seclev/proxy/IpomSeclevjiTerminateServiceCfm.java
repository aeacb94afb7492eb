/*
 * Bodiless reply the proxy awaits after asking to end an earlier session.
 */
package se.elnolia.cello.seclev.proxy;

import enea.ose.system.EmptySignal;

public class IpomSeclevjiTerminateServiceCfm extends EmptySignal {
	public IpomSeclevjiTerminateServiceCfm() {
		super(SeclevjiSignalNumbers.IPOM_SECLEVJI_TERMINATE_SERVICE_CFM);
	}

}
