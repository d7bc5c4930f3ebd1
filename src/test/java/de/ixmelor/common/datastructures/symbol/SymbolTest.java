package de.ixmelor.common.datastructures.symbol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class SymbolTest {

    @Test
    public void findSymbolSearchesPackagesInTheOrderTheyWereMade() {
        Symbol first = Symbol.intern("qqsymbol", "symbol-test-first");
        Symbol second = Symbol.intern("qqsymbol", "symbol-test-second");
        assertNull(Symbol.symbolValue(second));
        Symbol.setq(second, 2);

        // "symbol-test-first" was made before "symbol-test-second", so the name-only lookup in
        // creation order reaches it first. The package registry is static and shared with other
        // tests, so the names here are unusual enough not to clash.
        assertSame(first, Symbol.findSymbol("qqsymbol"));
        assertSame(first, Symbol.intern("qqsymbol", "symbol-test-first"));
        assertEquals(2, Symbol.symbolValue(Symbol.findSymbol("qqsymbol", "symbol-test-second")));
        assertNull(Symbol.findSymbol("qqsymbol", "symbol-test-none"));
        assertNull(Symbol.findSymbol("qqother", "symbol-test-first"));
        assertNull(Symbol.findSymbol("qqother"));
    }
}
