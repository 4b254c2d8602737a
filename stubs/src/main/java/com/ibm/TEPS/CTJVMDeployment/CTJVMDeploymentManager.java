// Stand-in for the portal host, written from this project's calls; not the real thing.
package com.ibm.TEPS.CTJVMDeployment;

import com.ibm.TEPS.CTIOR.CTIORResolver;
import com.ibm.TEPS.CTPublisher.CTQueryBroker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Keeps the registered services, the IOR resolver and the query broker of this host.
 */
public class CTJVMDeploymentManager {
	private static final List<CTJVMService> services = new ArrayList<CTJVMService>();
	private static final CTIORResolver resolver = new CTIORResolver();
	private static final CTQueryBroker broker = new CTQueryBroker();

	public static void registerService(CTJVMService service) {
		services.add(service);
	}

	public static List<CTJVMService> getServices() {
		return services;
	}

	public static CTIORResolver getCTIORResolver() {
		return resolver;
	}

	public static CTQueryBroker getCTQueryBroker() {
		return broker;
	}

	/**
	 * This host has no ORB: the resolver stands in for it.
	 */
	public static Object getORB() {
		return resolver;
	}

	/**
	 * The environment variable name, else the default, with the quote characters stripped from
	 * its ends.
	 */
	public static String getBSS1Env(String name, String defaultValue, String quotes) {
		String value = System.getenv(name);
		if (value == null)
			value = defaultValue;
		while (value.length() > 0 && quotes.indexOf(value.charAt(0)) >= 0)
			value = value.substring(1);
		while (value.length() > 0 && quotes.indexOf(value.charAt(value.length() - 1)) >= 0)
			value = value.substring(0, value.length() - 1);
		return value;
	}

	/**
	 * Starts the registered services, lowest priority value first.
	 */
	public static void startServices() throws Exception {
		Collections.sort(services, new Comparator<CTJVMService>() {
			public int compare(CTJVMService a, CTJVMService b) {
				return Integer.compare(a.getPriority(), b.getPriority());
			}
		});
		for (CTJVMService service : services)
			service.start();
	}

	/**
	 * Stops the services in the reverse order and forgets them.
	 */
	public static void stopServices() throws Exception {
		for (int i = services.size() - 1; i >= 0; i--)
			services.get(i).stop();
		services.clear();
	}
}
