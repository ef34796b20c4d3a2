package MelnoLin;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * One HTTP request of the API with a JSON answer: its URL (repView), method, body, content type
 * and Authorization header. An answer with a value at one of the error paths (errormessagepath,
 * errorcodepath; "/json/a/ * /b" style, * for any member, arrays looked through) is an error
 * with that message, and so is an HTTP error status.
 */
public class JsonRequest {
	private static final HttpClient CLIENT = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(30)).build();

	private final ConnectionInfo connection;
	private Hashtable<String, String[]> errorPaths = new Hashtable<String, String[]>();
	private String repView;
	private String method = "GET";
	private String body;
	private String contentType;
	private String authScheme;
	private String authorization;

	public JsonRequest(ConnectionInfo connection) {
		this.connection = connection;
	}

	public void setErrorPaths(Hashtable<String, String[]> errorPaths) {
		this.errorPaths = errorPaths;
	}

	/** The URL of the request. */
	public void setRepView(String repView) {
		this.repView = repView;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	/** NONE sends the Authorization value exactly as set. */
	public void setAuthScheme(String authScheme) {
		this.authScheme = authScheme;
	}

	public void setAuthorization(String authorization) {
		this.authorization = authorization;
	}

	/** Sends the request; the parsed answer (a JSONObject or JSONArray), or an error. */
	public Object execute() throws ApiException {
		HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(repView)).timeout(Duration.ofSeconds(120));
		if (authorization != null && "NONE".equalsIgnoreCase(authScheme))
			b.header("Authorization", authorization);
		if (contentType != null)
			b.header("Content-Type", contentType);
		b.method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
		HttpResponse<String> response;
		try {
			response = CLIENT.send(b.build(), HttpResponse.BodyHandlers.ofString());
		} catch (IOException e) {
			throw new ApiException("The request " + method + " " + repView + " failed: " + ErrorMessages.describe(e), e);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new ApiException("The request " + method + " " + repView + " was interrupted.", e);
		}
		connection.getLogger().log(2, "HTTP", "{0} {1}: {2}", method, repView, response.statusCode());
		Object json = null;
		try {
			json = response.body().trim().isEmpty() ? new JSONObject() : new JSONTokener(response.body()).nextValue();
		} catch (RuntimeException e) {
			if (response.statusCode() < 400)
				throw new ApiException("The answer of " + repView + " is not valid JSON: " + ErrorMessages.describe(e), e);
		}
		String message = json == null ? null : first(json, errorPaths.get("errormessagepath"));
		if (message != null) {
			String code = first(json, errorPaths.get("errorcodepath"));
			throw new ApiException(message + (code == null ? "" : " (" + code + ")"));
		}
		if (response.statusCode() >= 400)
			throw new ApiException("The request " + method + " " + repView + " failed with HTTP status " + response.statusCode() + ".");
		return json;
	}

	private static String first(Object json, String[] paths) {
		if (paths != null)
			for (String p : paths)
				for (Object v : select(json, p))
					if (!(v instanceof JSONObject) && !(v instanceof JSONArray) && !JSONObject.NULL.equals(v) && v.toString().length() > 0)
						return v.toString();
		return null;
	}

	/** The values at the path ("/json/a/b", * for any member); an array stands for each of its elements. */
	public static List<Object> select(Object json, String path) {
		List<Object> out = new ArrayList<Object>();
		String p = path.startsWith("/json") ? path.substring(5) : path;
		collect(json, p.length() == 0 ? new String[0] : p.substring(1).split("/"), 0, out);
		return out;
	}

	private static void collect(Object node, String[] steps, int i, List<Object> out) {
		if (node instanceof JSONArray) {
			for (Object item : (JSONArray) node)
				collect(item, steps, i, out);
		} else if (i == steps.length) {
			out.add(node);
		} else if (node instanceof JSONObject) {
			JSONObject o = (JSONObject) node;
			for (String key : o.keySet())
				if (steps[i].equals("*") || steps[i].equalsIgnoreCase(key))
					collect(o.get(key), steps, i + 1, out);
		}
	}

	/** Whether a path of the answer matches a pattern of the same steps, * matching any one step. */
	public static boolean matches(String pattern, String path) {
		String[] a = pattern.split("/");
		String[] b = path.split("/");
		if (a.length != b.length)
			return false;
		for (int i = 0; i < a.length; i++)
			if (!a[i].equals("*") && !a[i].equalsIgnoreCase(b[i]))
				return false;
		return true;
	}
}
