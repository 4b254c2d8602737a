package com.ibm.TEPS.kah.topology;

import candle.fw.model.PBasedRequest;
import candle.fw.model.PropertySet;
import candle.fw.model.RequestFactory;
import candle.kah.resources.KahBundle;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import com.ibm.TEPS.CTIOR.CTIORBroker;
import com.ibm.TEPS.CTIOR.CTIORBrokerImpl;
import com.ibm.TEPS.CTJVMDeployment.CTJVMDeploymentManager;
import com.ibm.TEPS.CTJVMDeployment.CTJVMService;

/**
 * KAH Topology Provider Service signature and behavior
 * 
 * Service behavior is actually provided by the underlying POJO
 * KahTopologyEvaluatorServant.
 */
public class KahTopologyEvaluatorService implements CTJVMService {

	static final Bundle bundle = KahBundle.getBundle();
	private static final String ID = "KahTopology";
	private static final String NAME = bundle.getString("KAH_TOPO_TITLE1");
	private static final String DESCRIPTION = bundle.getString("KAH_TOPO_DESC");
	private static final String VERSION = "1.0";
	private static final String OBJECT = "CTJava::KahTopologyEvaluator";
	private static final int PRIORITY = 90;

	// Metadata for Function entry and exit
	static Unit unit = new Unit("KahTopologyEvaluatorService", 
			"com.ibm.TEPS.kah.topology", "%I%");

	/**
	 * Service name
	 * 
	 */
	public String getServiceName() {
		return NAME;
	}

	/**
	 * Service version
	 * 
	 */
	public String getServiceVersion() {
		return VERSION;
	}

	/**
	 * Service registration ID
	 * 
	 */
	public String getServiceID() {
		return ID;
	}

	/**
	 * Service load priority
	 * 
	 */
	public int getPriority() {
		return PRIORITY;
	}

	// Registration handle of the evaluator object
	private Object evalObject = null;

	/**
	 * Service is decored with start and stop methods that brackets when the
	 * service is fully initialized and ready to use (i.e. eat requests) and
	 * when it is being shutdown (i.e. stop accepting my requests)
	 */
	public synchronized void start() throws Exception {
		// **TRACE**: Entry to Method
		Function ras1 = null;
		// start() is synchronized but stop() is not, so the two are not guarded against running at
		// the same time.
		ras1 = unit.entry(entryOf.Public, "start()");

		// 1. Instantiate Evaluator POJO
		KahTopologyEvaluatorServant evalServant = new KahTopologyEvaluatorServant();

		// 2. Service Assembly
		// 2a. Register the POJO with the CT/JVM framework
		evalObject = CTJVMDeploymentManager.getCTIORResolver()
				.registerObject(evalServant, OBJECT);
		// 2b. Register evaluator with the query broker
		CTJVMDeploymentManager.getCTQueryBroker().registerEvaluator(evalObject,
				evalServant.getSupportedTypes());

		// 3. Register the evaluator's IOR, name and description under the
		// topology request
		String user = CTJVMDeploymentManager.getBSS1Env("KFW_CORBA_AUTHN_ID", "", "\"");
		PropertySet userContext = new PropertySet();
		// User properties of the request context
		userContext.putProperty("-12000", user);
		userContext.putProperty("-12002", user);
		// Every failure in the topology registration is printed and swallowed, so start() still
		// returns normally and the evaluator stays registered with the broker.
		try {
			CTIORBroker broker = new CTIORBrokerImpl(
					CTJVMDeploymentManager.getORB());
			// The IOR is looked up by OBJECT, the same name the servant was just registered under,
			// so this step must come after step 2a.
			String IORstring = broker.fetchIORFromName(OBJECT);
			PBasedRequest registrationRequest = RequestFactory.makeRequest(
					"TOPOLOGY",
					11,
					"-1025",
					"");
			PropertySet objectState = new PropertySet();
			objectState.putProperty("-5003",
					"CTM");
			objectState.putProperty(
					"-5001",
					ID);
			objectState.putProperty("-1025",
					IORstring);
			objectState
					.putProperty("-1022",
							NAME);
			objectState.putProperty(
					"-1023", DESCRIPTION);
			registrationRequest.setObject(objectState);
			// The request runs under the user context built above, not under the object state.
			try {
				registrationRequest.execute(userContext);
			} finally {
				registrationRequest.cleanup();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		// **TRACE**: Exit of Method
		ras1.exit();
	}

	/**
	 * Service stop()
	 * 
	 */
	public void stop() throws Exception {
		// **TRACE**: Entry to Method
		Function ras1 = null;
		ras1 = unit.entry(entryOf.Public, "stop()");

		// Deregister evaluator with the query broker
		CTJVMDeploymentManager.getCTQueryBroker().deregisterEvaluator(
				evalObject);
		// Deregister evaluator with the IOR resolver
		CTJVMDeploymentManager.getCTIORResolver().deregisterObject(OBJECT);

		// Cleared so a later start() sets a fresh handle from scratch.
		this.evalObject = null;

		// **TRACE**: Exit Method
		ras1.exit();
	}

}
