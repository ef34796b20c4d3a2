package MelnoLin;

import java.util.Locale;

/** The connection as a request sees it: its properties and its log (ProviderConnection implements it). */
public interface ConnectionInfo extends ScriptSession {
	String getProperty(String name);

	/** The locale of the API's text: JSON numbers and dates read the same in every locale. */
	default Locale getLocale() {
		return Locale.ROOT;
	}

	/** The catalog of the tables. */
	default String getCatalog() {
		return "SnapchatAds";
	}

	/** The schema of the tables: the name of their schema catalog. */
	default String getSchema() {
		return "SnapchatAds";
	}
}
