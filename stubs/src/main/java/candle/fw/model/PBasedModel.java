// Stand-in for the portal host, written from this project's calls; not the real thing.
package candle.fw.model;

/**
 * A named, typed property set: the name stands under -1020, the type under -1021.
 */
public class PBasedModel extends PropertySet {
	public PBasedModel(String name, String type) {
		putProperty("-1020", name);
		putProperty("-1021", type);
	}

	public PBasedModel(String name, String type, String objectId) {
		this(name, type);
	}
}
