package MelnoLin;

/** An error of the Snapchat Ads API layer: a missing setting, a failed request, an error body. */
public class ApiException extends QueryException {
	public ApiException(String message) {
		super(message);
	}

	public ApiException(String message, Throwable cause) {
		super(message, cause);
	}
}
