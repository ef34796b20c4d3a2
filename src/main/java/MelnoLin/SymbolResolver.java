package MelnoLin;

/** Finds the symbols (operations) a script names, and takes the libraries it imports. */
interface SymbolResolver {
	void importLibrary(String libraryName, String librarySymbolPrefix, String alias) throws ScriptException;

	/** The symbol of that name and type, null when there is none. */
	Symbol resolve(String symbolName, int symbolType) throws ScriptException;
}
