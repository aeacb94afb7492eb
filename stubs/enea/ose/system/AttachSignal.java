package enea.ose.system;

/**
 * Stand-in for the real-time OS's signal that a process attached to another gets, from that one,
 * when it ends.
 */
public class AttachSignal extends Signal implements InSignal {
	AttachSignal(OseProcess ended) {
		super(0);
		fromBytes(ended, new byte[0]);
	}
}
