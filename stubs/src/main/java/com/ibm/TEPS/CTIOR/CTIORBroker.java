// Stand-in for the portal host, written from this project's calls; not the real thing.
package com.ibm.TEPS.CTIOR;

/**
 * Finds the IOR of a named object.
 */
public interface CTIORBroker {
	String fetchIORFromName(String name) throws Exception;
}
