/*
 * Each test deploys KahTopologyEvaluatorModule and starts the host services first, and stops them
 * afterwards, so every test queries a newly started servant. Requests go through CTQueryBroker for
 * object type KahResourceTopology and request type CTPublisher::Query, with the constraints nested
 * under -2006. A sub-operation under -2031 asks for the UI model, while MODE and FOCUS ask for a
 * graph view. Registrations pile up in the static PBasedRequest.registrations, which no test
 * clears, so tests read only its newest entry.
 */
package com.ibm.TEPS.kah.topology;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import candle.fw.model.PBased;
import candle.fw.model.PBasedArray;
import candle.fw.model.PBasedGraph;
import candle.fw.model.PBasedModel;
import candle.fw.model.PBasedRequest;
import candle.fw.model.PropertySet;

import com.ibm.TEPS.CTIOR.CTIORBrokerImpl;
import com.ibm.TEPS.CTJVMDeployment.CTJVMDeploymentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Part 001 as the host runs it: deploy, start, queries through the broker, stop.
 */
public class KahTopologyEvaluatorTest {
	/**
	 * The servant's IOR is registered under this name; tests fetch it here to match the
	 * registration's -1025 value.
	 */
	static final String OBJECT = "CTJava::KahTopologyEvaluator";

	@Before
	public void deployAndStart() throws Exception {
		new KahTopologyEvaluatorModule().deploy();
		CTJVMDeploymentManager.startServices();
	}

	@After
	public void stop() throws Exception {
		CTJVMDeploymentManager.stopServices();
	}

	/**
	 * The object id is empty and the user context an empty PropertySet. Null constraints leave
	 * -2006 unset. The broker throws IllegalArgumentException when no evaluator is registered for
	 * the type pair.
	 */
	static Object query(int operation, PropertySet constraints) throws Throwable {
		PropertySet parms = new PropertySet();
		if (constraints != null)
			parms.putProperty("-2006", constraints);
		return CTJVMDeploymentManager.getCTQueryBroker().processPublisherRequest("", "KahResourceTopology", operation, parms, "CTPublisher::Query", new PropertySet());
	}

	/**
	 * Takes alternating keys and values, so ("MODE", "Hub", "FOCUS", "h/Host/1") gives two
	 * properties. With an odd count, the value of the last key lies past the end and throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static PropertySet constraints(String... keysAndValues) {
		PropertySet constraints = new PropertySet();
		for (int i = 0; i < keysAndValues.length; i += 2)
			constraints.putProperty(keysAndValues[i], keysAndValues[i + 1]);
		return constraints;
	}

	static PropertySet uiModelConstraints(int subOperation) {
		PropertySet constraints = new PropertySet();
		constraints.putProperty("-2031", subOperation);
		return constraints;
	}

	/**
	 * Gives the newest registration; with none made, get(-1) throws IndexOutOfBoundsException.
	 */
	static PropertySet lastRegistration() {
		return PBasedRequest.registrations.get(PBasedRequest.registrations.size() - 1);
	}

	@Test
	public void startRegistersTheServantAndPublishesTheTopology() throws Throwable {
		assertNotNull(query(0, uiModelConstraints(13)));
		PropertySet registration = lastRegistration();
		assertEquals("KahTopology", registration.getProperty("-5001"));
		assertEquals("CTM", registration.getProperty("-5003"));
		// A new CTIORBrokerImpl over the same ORB reads the IOR now held under OBJECT, and that
		// IOR must be the one published.
		assertEquals(new CTIORBrokerImpl(CTJVMDeploymentManager.getORB()).fetchIORFromName(OBJECT), registration.getProperty("-1025"));
		assertEquals("Resource Topology", registration.getProperty("-1022"));
		assertEquals("Resources and the relationships between them", registration.getProperty("-1023"));
	}

	@Test
	public void stopDeregistersTheServant() throws Throwable {
		CTJVMDeploymentManager.stopServices();
		// Once the evaluator is deregistered, the broker throws IllegalArgumentException; reaching
		// fail means a request still got through.
		try {
			query(0, uiModelConstraints(13));
			fail("the broker still reaches the servant");
		} catch (IllegalArgumentException expected) {
		}
		// fetchIORFromName throws when nothing is registered under the name, so any exception
		// passes.
		try {
			new CTIORBrokerImpl(CTJVMDeploymentManager.getORB()).fetchIORFromName(OBJECT);
			fail("the IOR is still registered");
		} catch (Exception expected) {
		}
	}

	@Test
	public void uiModelHasParametersAndStatusLegend() throws Throwable {
		PropertySet uiModel = (PropertySet) query(0, uiModelConstraints(13));
		assertArrayEquals(new String[] { "FOCUS", "MODE", "THRUNODE" }, (String[]) uiModel.getProperty("-1027"));
		List<Object> severities = new ArrayList<Object>();
		// Reads the legend's status types under -22001 in their listed order, with each severity
		// taken from -22003 as a Long.
		for (Object statusType : (PBasedArray) uiModel.getProperty("-22001"))
			severities.add(((PropertySet) statusType).getProperty("-22003"));
		assertEquals(Arrays.<Object>asList(0L, 10L, 30L, 90L), severities);
	}

	@Test
	public void viewBuildsTheGraphFromTheReport() throws Throwable {
		// The report is read when the view is requested, so the folder must be set first. The
		// property stays set for later tests in the same JVM.
		System.setProperty("reports.dir", "src/test/resources");
		PBasedGraph graph = (PBasedGraph) query(0, constraints("MODE", "Hub", "FOCUS", "h/Host/1"));
		assertEquals("Resource Topology - Hub of h/Host/1", graph.getProperty("-1022"));

		List<String> nodes = new ArrayList<String>();
		for (PBasedModel node : graph.getNodes())
			nodes.add(node.getProperty("-1020") + " " + node.getProperty("-1021A") + " " + node.getProperty("-4275") + " " + node.getProperty("RESOURCE_DESC") + " " + node.getProperty("COMPOUND_STATUS") + " " + node.getProperty("OBSERVED_STATUS"));
		assertEquals(Arrays.asList(
				"h/Host/1 kah.HostDF 0 Host one Satisfactory Down",
				"d/Disk/1 kah.DiskD 90 Disk one Problem Starting",
				"a/App/1 kah.App 30 App one Degraded Up",
				"b/Db/1 kah.DbF 30 Db one Satisfactory Stopping",
				"q/Queue/1 kah.QueueD 10 Queue one Inhibited Down",
				"s/Store/1 kah.StoreD 10 Store one Denied Down"), nodes);

		List<String> edges = new ArrayList<String>();
		// Each edge is { from, to, edge }: index 2 carries the edge's own name, type and
		// relationship, while 0 and 1 give the endpoint names.
		for (PBased[] edge : graph.getEdges())
			edges.add(edge[2].getProperty("-1020") + " " + edge[2].getProperty("-1021A") + " " + edge[0].getProperty("-1020") + " " + edge[1].getProperty("-1020") + " " + edge[2].getProperty("RELATIONSHIP_NAME"));
		assertEquals(Arrays.asList(
				"e0 kah.runs h/Host/1 d/Disk/1 runs/on",
				"e2 kah.hosts d/Disk/1 a/App/1 hosts/app",
				"e4 kah.backs b/Db/1 h/Host/1 backs/host"), edges);

		graph = (PBasedGraph) query(0, constraints("MODE", "Hub"));
		assertEquals("Resource Topology", graph.getProperty("-1022"));
	}

	@Test
	public void requestsNotServedGiveNull() throws Throwable {
		// None of these is served: operation 1, sub-operation 12, and a request with no
		// constraints. Each returns null rather than throwing.
		assertNull(query(1, uiModelConstraints(13)));
		assertNull(query(0, uiModelConstraints(12)));
		assertNull(query(0, null));
	}
}
