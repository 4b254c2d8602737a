// Stand-in for the portal host, written from this project's calls; not the real thing.
package candle.fw.model;

/**
 * Makes requests.
 */
public class RequestFactory {
	public static PBasedRequest makeRequest(String type, int operation, String key, String name) {
		return new PBasedRequest(type, name);
	}
}
