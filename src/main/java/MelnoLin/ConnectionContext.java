package MelnoLin;

/**
 * The connection as the write operations see it: its settings, its tables' columns and the store
 * of its #TEMP tables. ProviderConnection is it.
 */
public interface ConnectionContext extends RequestContext, DataSourceInfo {
	default String getSetting(String name) {
		return getProperty(name);
	}

	TempTableStore getStore();
}
