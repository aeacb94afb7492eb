/*
 * Bodiless signal the proxy sends after a successful initiation to subscribe for change
 * indications.
 */
package se.elnolia.cello.seclev.proxy;

import enea.ose.system.EmptySignal;

public class IpomSeclevjiNotifySubscribeReq extends EmptySignal {
	public IpomSeclevjiNotifySubscribeReq() {
		super(SeclevjiSignalNumbers.IPOM_SECLEVJI_NOTIFY_SUBSCRIBE_REQ);
	}
}
