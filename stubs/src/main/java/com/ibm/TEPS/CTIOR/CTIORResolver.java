// Stand-in for the portal host, written from this project's calls; not the real thing.
package com.ibm.TEPS.CTIOR;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps objects under names and gives each an IOR string.
 */
public class CTIORResolver {
	private final Map<String, String> iors = new HashMap<String, String>();
	private int count = 0;

	/**
	 * Returns the handle of the object: here the object itself.
	 */
	public Object registerObject(Object object, String name) {
		iors.put(name, "IOR:" + Integer.toHexString(++count) + ":" + name);
		return object;
	}

	public void deregisterObject(String name) {
		iors.remove(name);
	}

	String getIOR(String name) {
		return iors.get(name);
	}
}
