package MelnoLin;

/** The connection as a function sees it: its log (ProviderConnection implements it). */
public interface Session {
	MessageLog getConsole();
}
