// Stand-in for the portal host, written from this project's calls; not the real thing.
package candle.kjr.resource;

import java.util.ResourceBundle;

/**
 * Strings read from the properties file of a base name.
 */
public class Bundle {
	private final ResourceBundle resources;

	public Bundle(String baseName) {
		resources = ResourceBundle.getBundle(baseName, ResourceBundle.Control.getControl(ResourceBundle.Control.FORMAT_PROPERTIES));
	}

	public String getString(String key) {
		return resources.getString(key);
	}
}
