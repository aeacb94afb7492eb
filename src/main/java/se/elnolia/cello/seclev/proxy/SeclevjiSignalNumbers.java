/*
 * Numbers of the six signals in this protocol, assigned consecutively from one base: initiation
 * request and confirmation, then subscribe request and change indication, then termination request
 * and confirmation. Each signal class passes its number to its base constructor, so changing the
 * base shifts all six together.
 */
package se.elnolia.cello.seclev.proxy;

interface SeclevjiSignalNumbers {
	public static final int IPOM_SECLEVJI_SIG_START = 0x1893A;

	public static final int IPOM_SECLEVJI_INITIATE_SERVICE_REQ = IPOM_SECLEVJI_SIG_START;
	public static final int IPOM_SECLEVJI_INITIATE_SERVICE_CFM = IPOM_SECLEVJI_SIG_START + 0x01;
	public static final int IPOM_SECLEVJI_NOTIFY_SUBSCRIBE_REQ = IPOM_SECLEVJI_SIG_START + 0x02;
	public static final int IPOM_SECLEVJI_CHANGE_IND = IPOM_SECLEVJI_SIG_START + 0x03;
	public static final int IPOM_SECLEVJI_TERMINATE_SERVICE_REQ = IPOM_SECLEVJI_SIG_START + 0x04;
	public static final int IPOM_SECLEVJI_TERMINATE_SERVICE_CFM = IPOM_SECLEVJI_SIG_START + 0x05;

}
