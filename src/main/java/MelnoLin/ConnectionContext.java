package MelnoLin;

/** The connection as the write operations see it: its settings and its store of #TEMP tables. ProviderConnection is it. */
public interface ConnectionContext extends ConnectionInfo {
	default String getSetting(String name) {
		return getProperty(name);
	}

	TempTableStore getStore();
}
