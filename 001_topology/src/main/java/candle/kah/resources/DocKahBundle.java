package candle.kah.resources;

import candle.kjr.resource.Bundle;

/**
 * The strings of DocKahBundle.properties beside this class.
 */
public class DocKahBundle {
	/**
	 * Built once when the class initialises, so every caller shares this one bundle.
	 */
	private static final Bundle bundle = new Bundle(DocKahBundle.class.getName());

	public static Bundle getBundle() {
		return bundle;
	}
}
