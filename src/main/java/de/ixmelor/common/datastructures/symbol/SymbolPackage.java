package de.ixmelor.common.datastructures.symbol;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * A named package of symbols. Packages are kept in the order they were made.
 */
public class SymbolPackage {
    /** All packages by name, in the order they were made. */
    static LinkedHashMap<String, SymbolPackage> packages = new LinkedHashMap<String, SymbolPackage>();

    /** The symbols of this package by name. */
    HashMap<String, Symbol> symbols = new HashMap<String, Symbol>();

    /**
     * Packages only come from findOrMakePackage, which registers each one.
     */
    private SymbolPackage() {
    }

    /**
     * Returns the package of the given name, made when there is none.
     */
    public static SymbolPackage findOrMakePackage(String name) {
        // put runs only for a missing name, so the map's order stays creation order. Names are
        // compared exactly.
        SymbolPackage symbolPackage = packages.get(name);
        if (symbolPackage == null) {
            symbolPackage = new SymbolPackage();
            packages.put(name, symbolPackage);
        }
        return symbolPackage;
    }
}
