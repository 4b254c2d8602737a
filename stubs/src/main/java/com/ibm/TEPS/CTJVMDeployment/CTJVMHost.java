// Stand-in for the portal host, written from this project's calls; not the real thing.
package com.ibm.TEPS.CTJVMDeployment;

import candle.fw.model.PBased;
import candle.fw.model.PBasedArray;
import candle.fw.model.PBasedGraph;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedRequest;
import candle.fw.model.PropertySet;

import java.util.Arrays;

/**
 * Runs a deployable as the host does: deploy, start, a UI model and a view request, stop.
 * Arguments: the deployable class, then MODE and FOCUS when given.
 */
public class CTJVMHost {
	public static void main(String[] args) throws Throwable {
		CTJVMDeployable module = (CTJVMDeployable) Class.forName(args[0]).newInstance();
		module.deploy();
		CTJVMDeploymentManager.startServices();
		for (CTJVMService service : CTJVMDeploymentManager.getServices())
			System.out.println("service " + service.getServiceID() + " " + service.getServiceName() + " " + service.getServiceVersion() + " priority " + service.getPriority());
		for (PropertySet registration : PBasedRequest.registrations)
			System.out.println("registration " + registration.getProperty("-5001") + " " + registration.getProperty("-1022") + ": " + registration.getProperty("-1023") + " " + registration.getProperty("-1025"));

		PropertySet constraints = new PropertySet();
		constraints.putProperty("-2031", 13);
		PropertySet uiModel = (PropertySet) query(constraints);
		System.out.println("request parameters " + Arrays.toString((String[]) uiModel.getProperty("-1027")));
		for (Object type : (PBasedArray) uiModel.getProperty("-22001"))
			System.out.println("status " + ((PropertySet) type).getProperty("-1020") + " severity " + ((PropertySet) type).getProperty("-22003"));

		constraints = new PropertySet();
		if (args.length > 1)
			constraints.putProperty("MODE", args[1]);
		if (args.length > 2)
			constraints.putProperty("FOCUS", args[2]);
		PBasedGraph graph = (PBasedGraph) query(constraints);
		System.out.println("graph " + graph.getProperty("-1022"));
		for (PBasedModel node : graph.getNodes())
			System.out.println("node " + node.getProperty("-1020") + " " + node.getProperty("-1021A") + " severity " + node.getProperty("-4275") + " " + node.getProperty("COMPOUND_STATUS") + " " + node.getProperty("OBSERVED_STATUS"));
		for (PBased[] edge : graph.getEdges())
			System.out.println("edge " + edge[0].getProperty("-1020") + " -> " + edge[1].getProperty("-1020") + " " + edge[2].getProperty("RELATIONSHIP_NAME"));

		CTJVMDeploymentManager.stopServices();
		module.undeploy();
	}

	private static Object query(PropertySet constraints) throws Throwable {
		PropertySet parms = new PropertySet();
		parms.putProperty("-2006", constraints);
		return CTJVMDeploymentManager.getCTQueryBroker().processPublisherRequest("", "KahResourceTopology", 0, parms, "CTPublisher::Query", new PropertySet());
	}
}
