package enea.ose.system;

/**
 * Stand-in for the real-time OS's signal that carries its number alone.
 */
public class EmptySignal extends Signal implements InSignal {
	protected EmptySignal(int sigNo) {
		super(sigNo);
	}
}
