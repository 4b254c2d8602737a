// Stand-in for the portal host, written from this project's calls; not the real thing.
package com.ibm.TEPS.CTIOR;

/**
 * Fetches IORs from the resolver that stands in for the ORB.
 */
public class CTIORBrokerImpl implements CTIORBroker {
	private final CTIORResolver resolver;

	public CTIORBrokerImpl(Object orb) {
		resolver = (CTIORResolver) orb;
	}

	public String fetchIORFromName(String name) throws Exception {
		String ior = resolver.getIOR(name);
		if (ior == null)
			throw new Exception("No object is registered under " + name);
		return ior;
	}
}
