/*
 * Immutable record of one security level change: an old and a new level plus five flags, as handed
 * to listeners. The constructor rejects any level outside the six defined constants, so every
 * instance holds two known levels, which the same private mapping later turns into names for the
 * string getters. Equality compares all seven values, while hashCode always throws.
 */
package se.elnolia.cello.seclev;

public class SecurityEvent {

	/**
	 * Levels run 1 through 6 with no gaps; seclevelToString maps exactly these six values, and any
	 * other int, such as 0 or 7, counts as undefined.
	 */
	public static final int SECLEVEL_1 = 1;
	public static final int SECLEVEL_1_ROLLBACK = 2;
	public static final int SECLEVEL_2 = 3;
	public static final int SECLEVEL_2_ROLLBACK = 4;
	public static final int SECLEVEL_3 = 5;
	public static final int SECLEVEL_3_UNCONFIRMED = 6;

	private final int oldSeclevel;
	private final int newSeclevel;
	private final boolean newNodecreds;
	private final boolean telnetFtpSecure;
	private final boolean targetMonitorSecure;
	private final boolean debugServerSecure;
	private final boolean fileTransferClientSecure;

	/**
	 * Sentinel name for unknown levels; the constructor compares against it to detect invalid
	 * input.
	 */
	private static final String SECLEVEL_UNDEFINED = "SECLEVEL_UNDEFINED";

	public SecurityEvent(int oldSeclevel, int newSeclevel, boolean newNodecreds, boolean telnetFtpSecure,
			boolean targetMonitorSecure, boolean debugServerSecure, boolean fileTransferClientSecure)
			throws SecurityEventException {
		// Both levels are checked before any field is set; oldSeclevel is checked first, so when
		// both are bad the message names only oldSeclevel.
		if (seclevelToString(oldSeclevel).equals(SECLEVEL_UNDEFINED)) {
			throw new SecurityEventException("Undefined security level supplied for parameter oldSeclevel: "
					+ oldSeclevel);
		}
		if (seclevelToString(newSeclevel).equals(SECLEVEL_UNDEFINED)) {
			throw new SecurityEventException("Undefined security level supplied for parameter newSeclevel: "
					+ newSeclevel);
		}
		this.oldSeclevel = oldSeclevel;
		this.newSeclevel = newSeclevel;
		this.newNodecreds = newNodecreds;
		this.telnetFtpSecure = telnetFtpSecure;
		this.targetMonitorSecure = targetMonitorSecure;
		this.debugServerSecure = debugServerSecure;
		this.fileTransferClientSecure = fileTransferClientSecure;

	}

	/**
	 * Overload chosen at compile time when the argument's static type is SecurityEvent; it
	 * compares the same seven values as equals(Object).
	 */
	public boolean equals(SecurityEvent se) {
		if (se == null) {
			return false;
		} else {
			return (oldSeclevel == se.getOldSeclevel()) && (newSeclevel == se.getNewSeclevel())
					&& (newNodecreds == se.getNewNodecreds()) && (telnetFtpSecure == se.getTelnetFtpSecure())
					&& (targetMonitorSecure == se.getTargetMonitorSecure())
					&& (debugServerSecure == se.getDebugServerSecure())
					&& (fileTransferClientSecure == se.getFileTransferClientSecure());
		}
	}

	public boolean equals(Object se) {
		// Subclass instances pass the instanceof test, so they can compare equal to a plain
		// SecurityEvent holding the same values.
		if ((se == null) || !(se instanceof SecurityEvent)) {
			return false;
		} else {
			return ((this.oldSeclevel == ((SecurityEvent) se).getOldSeclevel()) && (this.newSeclevel == ((SecurityEvent) se)
					.getNewSeclevel())
					&& (this.newNodecreds == ((SecurityEvent) se).getNewNodecreds())
					&& (this.telnetFtpSecure == ((SecurityEvent) se).getTelnetFtpSecure())
					&& (this.targetMonitorSecure == ((SecurityEvent) se).getTargetMonitorSecure())
					&& (this.debugServerSecure == ((SecurityEvent) se).getDebugServerSecure()) && (this.fileTransferClientSecure == ((SecurityEvent) se)
					.getFileTransferClientSecure()));
		}
	}

	/**
	 * Every call throws, so instances cannot serve as keys in hash-based collections such as
	 * HashMap or HashSet.
	 */
	public int hashCode() {
		throw new UnsupportedOperationException("hashcode not defined for class SecurityEvent");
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

	public String getOldSeclevelAsString() {
		return seclevelToString(oldSeclevel);
	}

	public String getNewSeclevelAsString() {
		return seclevelToString(newSeclevel);
	}

	/**
	 * Maps a level to its constant's name, e.g. 3 gives SECLEVEL_2 and 4 gives
	 * SECLEVEL_2_ROLLBACK; anything else gives SECLEVEL_UNDEFINED.
	 */
	private String seclevelToString(int s) {
		String sec;
		switch (s) {
		case SECLEVEL_1:
			sec = "SECLEVEL_1";
			break;
		case SECLEVEL_1_ROLLBACK:
			sec = "SECLEVEL_1_ROLLBACK";
			break;
		case SECLEVEL_2:
			sec = "SECLEVEL_2";
			break;
		case SECLEVEL_2_ROLLBACK:
			sec = "SECLEVEL_2_ROLLBACK";
			break;
		case SECLEVEL_3:
			sec = "SECLEVEL_3";
			break;
		case SECLEVEL_3_UNCONFIRMED:
			sec = "SECLEVEL_3_UNCONFIRMED";
			break;
		default:
			sec = SECLEVEL_UNDEFINED;
			break;
		}
		return sec;
	}
}
