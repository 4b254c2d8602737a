// Stand-in for the portal host, written from this project's calls; not the real thing.
package com.ibm.TEPS.CTJVMDeployment;

/**
 * A service the host starts and stops.
 */
public interface CTJVMService {
	String getServiceName();

	String getServiceVersion();

	String getServiceID();

	int getPriority();

	void start() throws Exception;

	void stop() throws Exception;
}
