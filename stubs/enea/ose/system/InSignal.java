package enea.ose.system;

/**
 * Stand-in for the real-time OS's type of a signal that a process receives.
 */
public interface InSignal {
}
