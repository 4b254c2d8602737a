// Stand-in for the portal host, written from this project's calls; not the real thing.
package candle.fw.model;

import java.util.ArrayList;

/**
 * A list of property objects.
 */
public class PBasedArray extends ArrayList<Object> {
}
