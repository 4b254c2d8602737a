package candle.kah.resources;

import candle.kjr.resource.Bundle;

/**
 * The strings of KahBundle.properties beside this class.
 */
public class KahBundle {
	/**
	 * Built once when the class initialises, so every caller shares this one bundle.
	 */
	private static final Bundle bundle = new Bundle(KahBundle.class.getName());

	public static Bundle getBundle() {
		return bundle;
	}
}
