// Stand-in for the portal host, written from this project's calls; not the real thing.
package candle.kjr.trace;

/**
 * Trace classes.
 */
public final class classOf {
	public static final int Error = 1;
}
