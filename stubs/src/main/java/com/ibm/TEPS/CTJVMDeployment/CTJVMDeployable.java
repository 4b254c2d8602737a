// Stand-in for the portal host, written from this project's calls; not the real thing.
package com.ibm.TEPS.CTJVMDeployment;

/**
 * A module the host deploys.
 */
public interface CTJVMDeployable {
	void deploy() throws Exception;

	void undeploy() throws Exception;
}
