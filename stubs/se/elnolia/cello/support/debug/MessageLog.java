package se.elnolia.cello.support.debug;

/**
 * Stand-in for the platform's message log: writes each line to standard error, with its kind and
 * the class's name.
 */
public class MessageLog {
	public static void info(Class cls, String msg) {
		write("INFO", cls, msg);
	}

	public static void trace(int group, Class cls, String msg) {
		write("TRACE" + group, cls, msg);
	}

	public static void traceError(Class cls, String msg) {
		write("ERROR", cls, msg);
	}

	private static void write(String kind, Class cls, String msg) {
		System.err.println(kind + " " + cls.getName() + ": " + msg);
	}
}
