/*
 * Checks word classes from the bundled dictionaries and building a class dictionary from a corpus
 * file with TigerCorpusParser.main.
 */
package de.ixmelor.wordclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;

public class WordClassTest {

    @Test
    public void wordClassDictionaryGivesFrequentWordsLowClasses() {
        assertTrue(WordClassDictionary.getWordClass("the") < WordClassDictionary.getWordClass("congratulations"));
        assertEquals(WordClassDictionary.getWordClass("drive"), WordClassDictionary.getWordClass("Drive"));
        // A word the dictionary lacks is expected to get one class above the largest.
        assertEquals(WordClassDictionary.maxWordClass + 1, WordClassDictionary.getWordClass("asfasdfsdf"));
        assertTrue(WordClassDictionary.getWordClass("Datei", Locale.GERMAN) <= WordClassDictionary.maxWordClass);
    }

    @Test
    public void mainSavesClassesOfACorpus() throws Exception {
        File corpus = File.createTempFile("corpus", ".txt");
        File dict = File.createTempFile("dict", ".txt");
        corpus.deleteOnExit();
        dict.deleteOnExit();
        // "zebra" appears four times across two cases, "okapi" and "giraffe" once each, next to
        // punctuation and a number.
        Files.writeString(corpus.toPath(), "Zebra zebra zebra zebra okapi.\n(klammer 42 giraffe,\n");
        TigerCorpusParser.main(new String[] {corpus.getPath(), dict.getPath()});
        // The most frequent word is expected at class 0 and the single-use words at class 2, in
        // the order first seen.
        assertEquals(Arrays.asList("zebra 0", "okapi 2", "giraffe 2"), Files.readAllLines(dict.toPath()));
    }

    @Test
    public void lookupFindsWordsOfTheGermanDictionaryInAnyCase() throws Exception {
        TigerCorpusParser parser = new TigerCorpusParser();
        parser.load("de/ixmelor/wordclass/tiger-wordclass-dict.txt");
        assertEquals(2, parser.lookup("Datei"));
        // An unknown word gets this parser's maxWordClass plus one, like the static dictionary
        // does.
        assertEquals(parser.maxWordClass + 1, parser.lookup("Kekse"));
    }
}
