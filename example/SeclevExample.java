import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import se.elnolia.cello.seclev.SecurityEventMgr;
import se.elnolia.cello.seclev.SecurityEventMgrFactory;
import se.elnolia.cello.seclev.proxy.SeclevService;

/**
 * Starts the security level service stand-in, registers a listener that prints each event on one
 * line, then has the service send each line of standard input (old level, new level and the five
 * flags, seven whole numbers) as a change indication.
 */
public class SeclevExample {
	public static void main(String[] args) throws IOException {
		// Version 1 is the one the proxy tests connect with; a service speaking version 2 gains no
		// subscriber there.
		SeclevService service = new SeclevService(1);
		service.register();
		SecurityEventMgr mgr = SecurityEventMgrFactory.getSecurityEventMgr();
		mgr.registerSubscriber(se -> System.out.println(se.getOldSeclevelAsString() + " -> "
				+ se.getNewSeclevelAsString() + " newNodecreds=" + se.getNewNodecreds() + " telnetFtpSecure="
				+ se.getTelnetFtpSecure() + " targetMonitorSecure=" + se.getTargetMonitorSecure()
				+ " debugServerSecure=" + se.getDebugServerSecure() + " fileTransferClientSecure="
				+ se.getFileTransferClientSecure()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			// Trimming first keeps leading blanks from giving an empty first field; a blank line
			// still gives one empty field, which fails to parse and is skipped.
			String[] fields = line.trim().split("\\s+");
			int[] v = new int[fields.length];
			try {
				for (int i = 0; i < fields.length; i++) {
					v[i] = Integer.parseInt(fields[i]);
				}
			} catch (NumberFormatException e) {
				// Null makes the one check below cover both a field that isn't a number and a
				// wrong count.
				v = null;
			}
			if (v == null || v.length != 7) {
				System.err.println("Skipped, not seven whole numbers: " + line);
				continue;
			}
			// Levels are passed on unchecked; the proxy test expects a change with an undefined
			// level to reach no listener.
			service.sendChangeInd(v[0], v[1], v[2], v[3], v[4], v[5], v[6]);
		}
	}
}
