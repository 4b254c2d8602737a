/*
 * One test runs the whole lifecycle inline: deploy part 002's module, start, check the
 * registration, ask for the UI model, stop, then confirm that the broker no longer reaches the
 * servant. There is no @After, so the final stopServices is the only cleanup, and a failure before
 * it leaves the services running.
 */
package com.ibm.TEPS.kah.topology;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import candle.fw.model.PBasedRequest;
import candle.fw.model.PropertySet;

import com.ibm.TEPS.CTIOR.CTIORBrokerImpl;
import com.ibm.TEPS.CTJVMDeployment.CTJVMDeploymentManager;

import org.junit.Test;

/**
 * Part 002's own module and service over part 001's servant, as the host runs them.
 */
public class KahTopologyEvaluatorPart002Test {
	@Test
	public void deployStartQueryAndStop() throws Throwable {
		// Passes only when KahTopologyEvaluatorModule is loaded from the 002_topology build, so
		// the test cannot run part 001's class of the same name without noticing.
		assertTrue(KahTopologyEvaluatorModule.class.getProtectionDomain().getCodeSource().getLocation().getPath().contains("002_topology"));
		new KahTopologyEvaluatorModule().deploy();
		CTJVMDeploymentManager.startServices();

		PropertySet registration = PBasedRequest.registrations.get(PBasedRequest.registrations.size() - 1);
		assertEquals("KahTopology", registration.getProperty("-5001"));
		// The registered IOR must equal the one the ORB holds under the servant's name.
		assertEquals(new CTIORBrokerImpl(CTJVMDeploymentManager.getORB()).fetchIORFromName("CTJava::KahTopologyEvaluator"), registration.getProperty("-1025"));

		PropertySet constraints = new PropertySet();
		constraints.putProperty("-2031", 13);
		PropertySet parms = new PropertySet();
		parms.putProperty("-2006", constraints);
		PropertySet uiModel = (PropertySet) CTJVMDeploymentManager.getCTQueryBroker().processPublisherRequest("", "KahResourceTopology", 0, parms, "CTPublisher::Query", new PropertySet());
		assertArrayEquals(new String[] { "FOCUS", "MODE", "THRUNODE" }, (String[]) uiModel.getProperty("-1027"));

		CTJVMDeploymentManager.stopServices();
		try {
			CTJVMDeploymentManager.getCTQueryBroker().processPublisherRequest("", "KahResourceTopology", 0, parms, "CTPublisher::Query", new PropertySet());
			fail("the broker still reaches the servant");
		} catch (IllegalArgumentException expected) {
		}
	}
}
