/*
 * Deployment hook for the topology evaluator: each module instance creates its own
 * KahTopologyEvaluatorService, and deploy registers it with the deployment manager between trace
 * entry and exit calls, while undeploy performs no work.
 */
package com.ibm.TEPS.kah.topology;

import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import com.ibm.TEPS.CTJVMDeployment.CTJVMDeployable;
import com.ibm.TEPS.CTJVMDeployment.CTJVMDeploymentManager;
import com.ibm.TEPS.CTJVMDeployment.CTJVMService;

public class KahTopologyEvaluatorModule implements CTJVMDeployable {

	static Unit unit = null;
	static {
		System.out.println("xxxxx");
		unit = new Unit("KahTopologyProviderModule", "com.ibm.TEPS.kah.topology", "%I%");
	}
	
	private CTJVMService service = new KahTopologyEvaluatorService();
	
	public KahTopologyEvaluatorModule ()
	{
		
	}
	
	public void deploy() throws Exception  {
		
		Function ras1 = null;
		ras1 = unit.entry (entryOf.Public, "deploy()");
		CTJVMDeploymentManager.registerService (service);
		ras1.exit();
		
	}

	public void undeploy() throws Exception {

	}

}
