// Stand-in for the portal host, written from this project's calls; not the real thing.
package candle.fw.model;

/**
 * An object of keyed properties.
 */
public interface PBased {
	Object getProperty(String key);
}
