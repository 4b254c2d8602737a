// Stand-in for the portal host, written from this project's calls; not the real thing.
package candle.kjr.trace;

/**
 * One traced call of a method; error tracing is on, and prints go to standard error.
 */
public class Function {
	private final String unit;
	private final String method;

	Function(String unit, String method) {
		this.unit = unit;
		this.method = method;
	}

	public void exit() {
	}

	public Object exitFunction(Object result) {
		return result;
	}

	public boolean isTracing(int traceClass) {
		return traceClass == classOf.Error;
	}

	public void print(String text) {
		System.err.println(unit + " " + method + ": " + text);
	}
}
