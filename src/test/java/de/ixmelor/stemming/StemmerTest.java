/*
 * Checks the language-to-stemmer lookup and the stems the Snowball stemmer gives for several
 * languages. For each language the expected result is given by example words.
 */
package de.ixmelor.stemming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.Test;

public class StemmerTest {

    @Test
    public void getInstanceGivesOneStemmerPerLanguage() {
        Stemmer english = Stemmer.getInstance(Locale.ENGLISH);
        assertTrue(english instanceof PorterStemmer);
        assertEquals("connect", english.stem("connecting"));
        // The same object on the second call means one stemmer is kept per language, not made
        // anew.
        assertSame(english, Stemmer.getInstance(Locale.ENGLISH));
        assertTrue(Stemmer.getInstance(Locale.GERMAN) instanceof SnowballStemmer);
    }

    @Test(expected = RuntimeException.class)
    public void getInstanceRefusesOtherLanguages() {
        // French is refused here even though SnowballStemmer itself handles French.
        Stemmer.getInstance(Locale.FRENCH);
    }

    @Test
    public void snowballStemmerStemsEachMappedLanguage() {
        assertEquals("connect", new SnowballStemmer(Locale.ENGLISH).stem("connecting"));
        assertEquals("pourr", new SnowballStemmer(Locale.FRENCH).stem("pourrez"));
        assertEquals("erstellt", new SnowballStemmer(Locale.GERMAN).stem("erstellten"));
        assertEquals("bellezz", new SnowballStemmer(Locale.ITALIAN).stem("bellezze"));
        assertEquals("licham", new SnowballStemmer(new Locale("nl")).stem("lichamelijke"));
        // A language with no mapping is expected to return the word unchanged.
        assertEquals("connecting", new SnowballStemmer(Locale.JAPANESE).stem("connecting"));
    }
}
