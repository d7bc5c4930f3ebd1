/*
 * Adds 3000 distinct terms and checks that ids run densely from zero in the order of adding.
 * Adding a known term again is expected to return its old id, and lookups must work both ways.
 */
package de.ixmelor.vocabulary;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VocabularyTest {

    @Test
    public void termsGetDenseIdsFromZero() {
        Vocabulary vocabulary = new Vocabulary();
        for (int i = 0; i < 3000; i++) {
            assertEquals(i, vocabulary.add("term" + i));
        }
        // Re-adding returns the existing id, and size stays at 3000.
        assertEquals(7, vocabulary.add("term7"));
        assertEquals(2999, vocabulary.get("term2999"));
        assertEquals("term1234", vocabulary.get(1234));
        assertEquals(-1, vocabulary.get("unknown"));
        assertEquals(3000, vocabulary.size());
    }
}
