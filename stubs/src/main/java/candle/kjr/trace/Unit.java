// Stand-in for the portal host, written from this project's calls; not the real thing.
package candle.kjr.trace;

/**
 * A traced unit of code.
 */
public class Unit {
	final String name;

	public Unit(String name, String packageName, String version) {
		this.name = name;
	}

	public Function entry(int kind, String method) {
		return new Function(name, method);
	}
}
