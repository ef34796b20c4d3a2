package MelnoLin;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** The JSON paths and URLs of a table's entity requests. */
class RequestPaths {
	/** "/json/<plural entity>", where the entities of a request body go. */
	static String getBasePath(ViewDefinition table) {
		return SnapchatAdsApi.getRootPath(table);
	}

	/** The paths of an answer's repeating elements; the last one holds the entities. */
	static ArrayList<String> getPathSegments(ViewDefinition table) throws ScriptException {
		try {
			return SnapchatAdsApi.buildPaths(table);
		} catch (ApiException e) {
			throw ExceptionUtil.wrap(e);
		}
	}

	/** The URL of a path of the API (the connection's base URL). */
	static String buildUrl(ConnectionInfo session, String path) throws ScriptException {
		try {
			return SnapchatAdsApi.getBaseUrl() + path;
		} catch (ApiException e) {
			throw ExceptionUtil.wrap(e);
		}
	}

	static String encodeSegment(String segment) {
		return URLEncoder.encode(segment, StandardCharsets.UTF_8).replace("+", "%20");
	}
}
