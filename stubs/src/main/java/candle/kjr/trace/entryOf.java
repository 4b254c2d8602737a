// Stand-in for the portal host, written from this project's calls; not the real thing.
package candle.kjr.trace;

/**
 * Kinds of method entry.
 */
public final class entryOf {
	public static final int Public = 1;
}
