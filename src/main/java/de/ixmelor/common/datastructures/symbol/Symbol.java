package de.ixmelor.common.datastructures.symbol;

/**
 * A named symbol in a named package, holding one value. A new symbol has no value.
 */
public class Symbol {
    private Object value = null;

    /**
     * Only intern makes symbols, so each name and package has at most one.
     */
    private Symbol() {
    }

    /**
     * Returns the symbol of that name in that package, made (with its package, when needed) if
     * missing.
     */
    public static Symbol intern(String name, String packageName) {
        // Even a new name makes its package here, which fixes the package's place in search order.
        SymbolPackage symbolPackage = SymbolPackage.findOrMakePackage(packageName);
        Symbol symbol = symbolPackage.symbols.get(name);
        if (symbol == null) {
            symbol = new Symbol();
            symbolPackage.symbols.put(name, symbol);
        }
        return symbol;
    }

    /**
     * Returns the symbol of that name in that package, or null when the package or the name is
     * not there.
     */
    public static Symbol findSymbol(String name, String packageName) {
        // Unlike intern, this never makes a package or a symbol.
        SymbolPackage symbolPackage = SymbolPackage.packages.get(packageName);
        return symbolPackage == null ? null : symbolPackage.symbols.get(name);
    }

    /**
     * Returns the symbol of that name in the first package, in the order the packages were made,
     * that holds it, or null when there is none.
     */
    public static Symbol findSymbol(String name) {
        // The LinkedHashMap gives creation order, so a name held by several packages resolves to
        // the earliest one made.
        for (SymbolPackage symbolPackage : SymbolPackage.packages.values()) {
            Symbol symbol = symbolPackage.symbols.get(name);
            if (symbol != null) {
                return symbol;
            }
        }
        return null;
    }

    public static Object symbolValue(Symbol symbol) {
        // symbol must not be null.
        return symbol.value;
    }

    public static void setq(Symbol symbol, Object value) {
        symbol.value = value;
    }
}
