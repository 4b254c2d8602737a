package com.ibm.TEPS.kah.topology;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import com.ibm.TEPS.CTJVMDeployment.CTJVMDeployable;
import com.ibm.TEPS.CTJVMDeployment.CTJVMDeploymentManager;
import com.ibm.TEPS.CTJVMDeployment.CTJVMService;

/**
 * Heterogeneous Agent Hub Topology Provider
 * 
 * This deployable extends from CTJVMDeployable. The object returned by this
 * class acts as an informer to CT/JVM framework that the data evaluator
 * service(s) are being deployed.
 */
public class KahTopologyEvaluatorModule implements CTJVMDeployable {
	// Service Instance
	private CTJVMService service = new KahTopologyEvaluatorService();

	// Metadata for Function entry and exit
	static Unit unit = new Unit("KahTopologyProviderModule", 
			"com.ibm.TEPS.kah.topology", "%I%");

	/**
	 * Service Registration
	 * 
	 */
	public void deploy() throws Exception {
		// **TRACE**: Entry to Method
		Function ras1 = null;
		ras1 = unit.entry(entryOf.Public, "deploy()");

		// Registers the one service instance built with this module; the framework then drives its
		// start() and stop().
		CTJVMDeploymentManager.registerService(service);

		// **TRACE**: Exit of Method
		ras1.exit();
	}

	/**
	 * Does nothing, so the service registered in deploy() is not removed here.
	 */
	public void undeploy() throws Exception {
	}
}
