package MelnoLin;

import java.util.Map;
import java.util.TreeMap;

/**
 * A library of symbols by name (any case), which may hold other libraries by name: the registry
 * that rsb:import looks libraries up in is one. As a resolver it gives its own symbols.
 */
class Library implements SymbolResolver {
	private final String name;
	private final Map<String, Symbol> symbols = new TreeMap<String, Symbol>(String.CASE_INSENSITIVE_ORDER);
	private final Map<String, Library> libraries = new TreeMap<String, Library>(String.CASE_INSENSITIVE_ORDER);

	Library(String name) {
		this.name = name;
	}

	public void addSymbol(String symbolName, Symbol symbol) {
		symbols.put(symbolName, symbol);
	}

	/** The library of that name, added when there is none yet. */
	public Library library(String libraryName) {
		return libraries.computeIfAbsent(libraryName, Library::new);
	}

	public Library findLibrary(String libraryName) {
		return libraries.get(libraryName);
	}

	public Symbol findSymbol(String symbolName, int symbolType) {
		Symbol s = symbols.get(symbolName);
		return s != null && s.getType() == symbolType ? s : null;
	}

	@Override
	public Symbol resolve(String symbolName, int symbolType) {
		return findSymbol(symbolName, symbolType);
	}

	/** A library's symbols are its own: it takes no imports. */
	@Override
	public void importLibrary(String libraryName, String librarySymbolPrefix, String alias) throws ScriptException {
		throw new ScriptException("rsb:import", "The library " + name + " takes no imports.");
	}
}
