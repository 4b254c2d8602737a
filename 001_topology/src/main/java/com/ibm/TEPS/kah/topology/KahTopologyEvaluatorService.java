/*
 * Lifecycle of the topology evaluator service. start creates a KahTopologyEvaluatorServant and
 * registers it under the name CTJava::KahTopologyEvaluator with the IOR resolver and the query
 * broker. It then looks up that object's IOR by name and sends a TOPOLOGY request carrying the
 * service id, IOR, name and description, run as the user named by KFW_CORBA_AUTHN_ID. stop undoes
 * the two registrations using the handle start kept in evalObject, so start must run first for
 * there to be a handle to remove.
 */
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
import com.objectspace.jgl.Array;

public class KahTopologyEvaluatorService implements CTJVMService {
	static final Bundle bundle = KahBundle.getBundle();

	private static final String ID = "KahTopology";
	/**
	 * NAME and DESCRIPTION are read from the bundle once, when the class loads; the same title key
	 * also labels the registration constraint in start.
	 */
	private static final String NAME = bundle.getString ("KAH_TOPO_TITLE1");
	private static final String DESCRIPTION = bundle.getString ("KAH_TOPO_DESC");
	private static final String VERSION = "1.0";
	private static final String OBJECT = "CTJava::KahTopologyEvaluator";
	private static final int PRIORITY = 90;
	
	static Unit unit = null;
	static {
		unit = new Unit("KahTopologyEvaluatorService", "com.ibm.TEPS.kah.topology", "%I%");
	}
	private Object evalObject = null;

	public KahTopologyEvaluatorService() {
		
	}
	
	
	public String getServiceName() {
		return NAME;
	}

	public String getServiceVersion() {
		return VERSION;
	}

	public String getServiceID() {
		return ID;
	}

	public int getPriority() {
		return PRIORITY;
	}

	public synchronized void start() throws Exception {
		Function ras1 = null;
    	ras1 = unit.entry (entryOf.Public, "start()");
    	
    	// Create the evaluator
    	KahTopologyEvaluatorServant evalServant = new KahTopologyEvaluatorServant ();
    	// The returned handle is kept in evalObject for stop, which deregisters it from the query
    	// broker.
    	evalObject = CTJVMDeploymentManager.getCTIORResolver().registerObject (evalServant, OBJECT);
    	CTJVMDeploymentManager.getCTQueryBroker().registerEvaluator(evalObject, evalServant.getSupportedTypes());
    	
		// The same user id fills both -12000 and -12002 of the context the registration request
		// runs under.
		String user = CTJVMDeploymentManager.getBSS1Env ("KFW_CORBA_AUTHN_ID", "", "\"");
		PropertySet userContext = new PropertySet ();
		userContext.putProperty ("-12000", user);
		userContext.putProperty ("-12002", user);
		
    	// Register the evaluator
		try {
			// Registration failures are printed and swallowed, so start still returns normally
			// with the evaluator already registered with the broker.
			CTIORBroker broker = new CTIORBrokerImpl(CTJVMDeploymentManager.getORB ());
			String IORstring = broker.fetchIORFromName(OBJECT);
			
			PBasedRequest registrationRequest = RequestFactory.makeRequest("TOPOLOGY", 11, "-1025", "");
			System.out.println("xxxxxyyyyy");
			System.out.println (">"+bundle.getString ("KAH_TOPO_TITLE1")+"<");
			PropertySet constraint = new PropertySet();
			constraint.putProperty("-1022", bundle.getString ("KAH_TOPO_TITLE1"));
			
			Array constraintList = new Array();
			constraintList.add(constraint);
			
			
			PropertySet objectState = new PropertySet();
			objectState.putProperty ("-5003", "CTM");
			objectState.putProperty ("-5001", ID);
			objectState.putProperty("-1025", IORstring);
			objectState.putProperty("-1022", NAME);
			objectState.putProperty("-1023", DESCRIPTION);
			registrationRequest.setObject(objectState);
			// cleanup runs whether or not execute throws.
			try {
				registrationRequest.execute(userContext);
			} finally {
				registrationRequest.cleanup ();
			}
		}
		catch (Throwable e) {
			e.printStackTrace();
		}
		ras1.exit ();
	}

	public void stop() throws Exception {
		Function ras1 = null;
		
	    ras1 = unit.entry (entryOf.Public, "stop()");
	    
		// retract the evaluator from the broker
		CTJVMDeploymentManager.getCTQueryBroker().deregisterEvaluator(evalObject);
		// Deregisters by the same OBJECT name that start registered under.
		CTJVMDeploymentManager.getCTIORResolver().deregisterObject (OBJECT);
		evalObject = null;
		ras1.exit ();
	}
}
