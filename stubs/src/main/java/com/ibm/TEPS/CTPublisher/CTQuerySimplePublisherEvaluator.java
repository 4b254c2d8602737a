// Stand-in for the portal host, written from this project's calls; not the real thing.
package com.ibm.TEPS.CTPublisher;

import candle.fw.model.PBased;

/**
 * An evaluator of query requests for the (object type, request type) pairs it supports.
 */
public abstract class CTQuerySimplePublisherEvaluator {
	private final String[][] supportedTypes;

	public CTQuerySimplePublisherEvaluator(String typeId, String[][] supportedTypes) {
		this.supportedTypes = supportedTypes;
	}

	public String[][] getSupportedTypes() {
		return supportedTypes;
	}

	public abstract Object processPublisherRequest(String objectId, String objectType, int operation, PBased parms, String requestType, PBased userContext) throws Throwable;
}
