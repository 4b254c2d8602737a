// Stand-in for the portal host, written from this project's calls; not the real thing.
package com.ibm.TEPS.CTPublisher;

import candle.fw.model.PBased;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Hands each request to the evaluator registered for its object type and request type.
 */
public class CTQueryBroker {
	private final Map<List<String>, Object> evaluators = new HashMap<List<String>, Object>();

	public void registerEvaluator(Object handle, String[][] types) {
		for (String[] type : types)
			evaluators.put(Arrays.asList(type[0], type[1]), handle);
	}

	public void deregisterEvaluator(Object handle) {
		Iterator<Object> it = evaluators.values().iterator();
		while (it.hasNext()) {
			if (it.next() == handle)
				it.remove();
		}
	}

	public Object processPublisherRequest(String objectId, String objectType, int operation, PBased parms, String requestType, PBased userContext) throws Throwable {
		CTQuerySimplePublisherEvaluator evaluator = (CTQuerySimplePublisherEvaluator) evaluators.get(Arrays.asList(objectType, requestType));
		if (evaluator == null)
			throw new IllegalArgumentException("No evaluator for " + objectType + " " + requestType);
		return evaluator.processPublisherRequest(objectId, objectType, operation, parms, requestType, userContext);
	}
}
