package MelnoLin;

import java.util.Vector;

/**
 * A library resolver for resolving symbols of imported libraries.
 * 
 * This resolver associates the imported libraries with an optional alias and
 * a symbol prefix, which qualifies the symbols looked up through the alias.
 */
class LibraryImportResolver implements SymbolResolver {

    private Vector<Library> libraries;
    private Vector<AliasImport> aliasImports;
    private Library libraryRegistry;
    private SymbolResolver parentResolver;

    public LibraryImportResolver(SymbolResolver parentResolver, Library registry) {
        libraries = new Vector<Library>();
        aliasImports = new Vector<AliasImport>();
        this.parentResolver = parentResolver;
        libraryRegistry = registry;
    }

    @Override
    public void importLibrary(String libraryName, String librarySymbolPrefix, String alias) throws ScriptException {
        Library library = this.libraryRegistry.findLibrary(libraryName);

        if (library == null) {
            throw new ScriptException("rsb:import", "Could not find the library '" + libraryName + "'.");
        }

        // A library imported more than once is searched only once, but each import with a prefix
        // adds its own alias entry.
        if (!libraries.contains(library))
            libraries.add(library);

        if (alias == null) {
            // "" is used to indicate that no alias is specified.
            alias = "";
        }

        // Without a symbol prefix, no alias entry is recorded; the library is still searched by
        // unqualified name.
        if (!TextUtil.isEmpty(librarySymbolPrefix)) {
            AliasImport aliasImport = new AliasImport(alias, librarySymbolPrefix, library);
            aliasImports.add(aliasImport);
        }
    }

    private Symbol resolveFromLibraries(String symbolName, int symbolType) throws ScriptException {
        Symbol symbol;

        // Check all imported libraries for this element.
        for (int i = 0; i < libraries.size(); i++) {
            Library library = (Library) libraries.get(i);
            symbol = library.findSymbol(symbolName, symbolType);
            if (symbol != null) {
                return symbol;
            }
        }
        return null;
    }

    @Override
    public Symbol resolve(String symbolName, int symbolType) throws ScriptException {
        Symbol symbol = null;
        String symbolPrefix = "";
        String localSymbolName = symbolName;

        // if the symbol contains an alias, attempt to compute a symbol
        // prefix to totally qualify the local symbol within the scope of the
        // alias
        int aliasIndex = symbolName.indexOf('.');
        // A dot at index 0 does not count as an alias, so ".x" is looked up only as a full name.
        if (aliasIndex > 0) {
            symbolPrefix = symbolName.substring(0, aliasIndex);
            localSymbolName = symbolName.substring(aliasIndex + 1);
        }

        // symbolPrefix is never null here, so a name with no dot is also tried against imports
        // registered with no alias (alias "").
        if (symbolPrefix != null) {
            symbol = resolveAliased(symbolPrefix, localSymbolName, symbolType);
        }

        if (symbol == null) {
            symbol = resolveFromLibraries(symbolName, symbolType);
        }

        if (symbol == null) {
            symbol = parentResolver.resolve(symbolName, symbolType);
        }

        return symbol;

    }

    private Symbol resolveAliased(String alias, String localSymbolName, int symbolType) throws ScriptException {
        // Search from the most recent import to the least recent.
        for (int i = aliasImports.size() - 1; i >= 0; i--) {
            AliasImport aliasImport = (AliasImport) aliasImports.get(i);
            if (aliasImport.libraryAlias.equals(alias)) {
                String qualifiedSymbolName = aliasImport.prefix + '.' + localSymbolName;
                Symbol aliasedSymbol = aliasImport.library.findSymbol(qualifiedSymbolName, symbolType);
                if (aliasedSymbol != null)
                    return aliasedSymbol;
            }
        }
        return null;
    }

    class AliasImport {
        public Library library;
        public String libraryAlias;
        public String prefix;

        public AliasImport(String aliasName, String prefixName, Library lib) {
            this.libraryAlias = aliasName;
            this.prefix = prefixName;
            this.library = lib;
        }
    }
}
