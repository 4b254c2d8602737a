// Stand-in for the portal host, written from this project's calls; not the real thing.
package candle.fw.model;

import java.util.LinkedHashMap;

/**
 * Properties kept in the order in which they were put.
 */
public class PropertySet extends LinkedHashMap<String, Object> implements PBased {
	public void putProperty(String key, Object value) {
		put(key, value);
	}

	public void putPropertyElement(PropertyElement element) {
		put(element.key, element.value);
	}

	public Object getProperty(String key) {
		return get(key);
	}

	public boolean containsProperty(String key) {
		return containsKey(key);
	}
}
