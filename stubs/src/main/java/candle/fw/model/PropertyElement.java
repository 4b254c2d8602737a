// Stand-in for the portal host, written from this project's calls; not the real thing.
package candle.fw.model;

/**
 * One key and its value.
 */
public class PropertyElement {
	final String key;
	final Object value;

	public PropertyElement(String key, Object value) {
		this.key = key;
		this.value = value;
	}
}
