package de.ixmelor.common.datastructures.symbol;

/**
 * Asks and fills symbol packages by a symbol's name alone.
 */
public class SymbolWrapper {

    /**
     * Tells whether the package of that name holds a symbol of that name.
     */
    public static boolean contains(String name, String packageName) {
        // This is only a lookup. It never makes the package or the symbol.
        return Symbol.findSymbol(name, packageName) != null;
    }

    public static Symbol intern(String name, String packageName) {
        // This makes the package and the symbol when missing.
        return Symbol.intern(name, packageName);
    }
}
