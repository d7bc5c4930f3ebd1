/*
 * Checks the stemmer that learns stems from a suffix tree of a word list, and its command-line
 * output. It also checks two stem identifiers on small trees built by the helper below.
 */
package de.ixmelor.stemming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.ixmelor.common.datastructures.suffixtree.OneGramLetterParser;
import de.ixmelor.common.datastructures.suffixtree.SuffixTree;
import de.ixmelor.common.datastructures.suffixtree.WotdAlgorithm;
import de.ixmelor.common.datastructures.symbol.Symbol;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class SuffixTreeStemmerTest {

    /**
     * Builds a tree over the given words with the same algorithm and one-letter parser used
     * elsewhere.
     */
    private static SuffixTree tree(String... words) {
        SuffixTree tree = new SuffixTree(new WotdAlgorithm(), new OneGramLetterParser());
        tree.addStrings(Arrays.asList(words));
        return tree;
    }

    @Test
    public void peakAndPlateauStemsTheEnglishList() throws Exception {
        List<String> words = new ArrayList<String>();
        BufferedReader br = new BufferedReader(new InputStreamReader(getClass().getClassLoader()
                .getResourceAsStream("de/ixmelor/wordclass/word-frequencies-sydney-morning-herald-tribune.txt")));
        for (String line; (line = br.readLine()) != null; ) {
            // Only the first space-separated field of each line is a word; the rest of the line is
            // ignored.
            words.add(line.split(" ")[0]);
        }
        Stemmer stemmer = new SuffixTreeStemmer(words, new PeakAndPlateauIdentifier());

        List<String> stems = new ArrayList<String>();
        for (String word : words) {
            String stem = stemmer.stem(word);
            // Every stem must be a prefix of its word, so stemming only ever cuts letters off the
            // end.
            assertTrue(word.startsWith(stem));
            if (stem.length() < word.length()) {
                stems.add(stem);
            }
        }
        assertTrue(stems.size() > 10);
        // Duplicates among the shortened stems show that several words were cut down to one shared
        // stem.
        assertTrue(stems.size() > new HashSet<String>(stems).size());
        assertEquals("look", stemmer.stem("looking"));
        assertEquals("lookalike", stemmer.stem("lookalike"));
    }

    @Test
    public void mainPrintsStemsWithTheirDerivations() throws Exception {
        File file = File.createTempFile("words", ".txt");
        file.deleteOnExit();
        // Two lines of words, so the input may span lines. The "walk" family should come out as
        // the first stem printed.
        Files.writeString(file.toPath(), "walk walked walking walks wall walls\nwant wanted wants win wins wind went\n");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            SuffixTreeStemmer.main(new String[] {file.getPath()});
        } finally {
            System.setOut(out);
        }
        String line = printed.toString().trim();
        assertTrue(line, line.startsWith("walk           - "));
        // The derivations are compared as a set, so the test does not depend on the order they are
        // printed in.
        assertEquals(new HashSet<String>(Arrays.asList("$", "s", "ed", "ing")),
                new HashSet<String>(Arrays.asList(line.substring(17).split(","))));
    }

    @Test
    public void cutoffIdentifierTakesPathsLongerThanTheCutoff() {
        SuffixTree tree = tree("walk", "walked", "wall");
        CutoffIdentifier identifier = new CutoffIdentifier(3);
        identifier.findStem(tree, "walked");
        // From "walked", a cutoff of 3 is expected to give only "walk", whose path is longer than
        // three letters.
        assertEquals(new HashSet<String>(Arrays.asList("walk")), new HashSet(identifier.getStems()));

        identifier.findAllStems(tree);
        Collection stems = identifier.getStems();
        assertTrue(stems.containsAll(Arrays.asList("walk", "wall", "alked", "lked")));
        // The expected stems include paths that start inside a word, such as "alked", while "wal"
        // is left out because its path is exactly three letters long.
        assertFalse(stems.contains("wal"));
    }

    @Test
    public void completeWordIdentifierCollectsValuesOfKnownEdgeLabels() {
        // Only "qxzv" and "jk" are known symbols; their values differ from the names so the test
        // can tell values from labels.
        Symbol.setq(Symbol.intern("qxzv", "complete-word-test"), "QXZV");
        Symbol.setq(Symbol.intern("jk", "complete-word-test"), "JK");
        SuffixTree tree = tree("qxzvjk", "qxzvwy");
        CompleteWordIdentifier identifier = new CompleteWordIdentifier();

        identifier.findStem(tree, "qxzvwy");
        // The tree has a root edge "qxzv" with children "jk" and "wy". Searching "qxzvwy" passes
        // "qxzv" and "wy", and only the first is a symbol.
        assertEquals(new HashSet<String>(Arrays.asList("QXZV")), new HashSet(identifier.getStems()));

        identifier.findAllStems(tree);
        // "jk" appears as an edge label both below "qxzv" and from the root, so a full search
        // finds its value too.
        assertTrue(identifier.getStems().containsAll(Arrays.asList("QXZV", "JK")));
    }
}
