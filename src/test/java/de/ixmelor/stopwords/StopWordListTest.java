/*
 * Checks stop-word lookup per language, the error for a language with no list, and loading a list
 * from a stream into a symbol package. The symbol package is then queried directly.
 */
package de.ixmelor.stopwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.ixmelor.common.datastructures.symbol.SymbolWrapper;

import java.io.ByteArrayInputStream;
import java.util.Locale;

import org.junit.Test;

public class StopWordListTest {

    @Test
    public void containsLooksInTheLanguagesList() {
        // With no language given, the English list is expected to answer.
        assertTrue(StopWordList.contains("with"));
        assertTrue(StopWordList.contains("le", Locale.FRENCH));
        assertFalse(StopWordList.contains("le", Locale.GERMAN));
        // The capitalised "Und" is expected to be found, so lookups do not depend on case.
        assertTrue(StopWordList.contains("Und", Locale.GERMAN));
        assertFalse(StopWordList.contains("kekse", Locale.GERMAN));
        assertTrue(StopWordList.contains("tegen", new Locale("nl")));
    }

    @Test
    public void languageWithoutListThrows() {
        try {
            StopWordList.contains("no", Locale.JAPANESE);
        } catch (RuntimeException e) {
            // The test expects a runtime exception with exactly this message, and fails if none is
            // thrown.
            assertEquals("can't load dictionary nullST.txt", e.getMessage());
            return;
        }
        throw new AssertionError("no exception");
    }

    @Test
    public void loadDictionaryTakesSeveralWordsFromOneLine() {
        // Two words on one line and one on the next: each whitespace-separated word should become
        // a symbol in the named package.
        StopWordList.loadDictionary(new ByteArrayInputStream("Eins zwei\ndrei\n".getBytes()), "stopwords-test");
        // "Eins" was loaded capitalised but is found lowercased, so loading is expected to
        // lowercase words.
        assertTrue(SymbolWrapper.contains("eins", "stopwords-test"));
        assertTrue(SymbolWrapper.contains("zwei", "stopwords-test"));
        assertTrue(SymbolWrapper.contains("drei", "stopwords-test"));
    }
}
