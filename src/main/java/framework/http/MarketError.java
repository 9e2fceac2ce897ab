package framework.http;

/**
 * An error of a request: the server's business code and message, or one of GsonRequest's
 * codes 501 to 505 for network and parse failures.
 */
public class MarketError extends Exception {

	private final String code;

	public MarketError(String code, String message) {
		super(message);
		this.code = code;
	}

	public MarketError(String code, String message, Throwable cause) {
		super(message, cause);
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
