package de.ixmelor.stemming;

import de.ixmelor.common.datastructures.suffixtree.OneGramLetterParser;
import de.ixmelor.common.datastructures.suffixtree.SuffixTree;
import de.ixmelor.common.datastructures.suffixtree.WotdAlgorithm;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class SuffixTreeStemmer extends Stemmer {

    private Map words2stems;
    
    /**
     * Create a SuffixTreeStemmer to stem the given words using the given 
     * StemIdentifier.
     * @param words the Collection of Strings (words) to find stems for
     * @param stemIdentifier the StemIdentifier algorithm to use
     */
    public SuffixTreeStemmer(Collection words, StemIdentifier stemIdentifier) {
        // The tree and the stem map are built once, from the given words, when the object is
        // constructed.
        SuffixTree suffixTree = new SuffixTree(new WotdAlgorithm(), 
                new OneGramLetterParser());
        suffixTree.addStrings(words);
        this.words2stems = stemIdentifier.findStems(suffixTree);
    }
    
    /* (non-Javadoc)
     * @see de.ixmelor.stemming.Stemmer#stem(String)
     */
    @Override
    public String stem(String word) {
        // Words that are unknown or have no identified stem are returned unchanged.
        if (!this.words2stems.containsKey(word))
            return word;
        
        return (String)words2stems.get(word);
    }
    
    /** Variable for analysis of found stems. */
    private static HashMap stem2source = new HashMap(1000);
    
    /**
     * Main method; stems the words of the text file named by the first argument and prints each
     * stem with its derivations.
     * 
     * @param args
     *            The command line arguments.
     */
    public static void main(String[] args) throws IOException {
        HashSet words = new HashSet(Arrays.asList(
                Files.readString(Path.of(args[0])).trim().split("\\s+")));
        SuffixTreeStemmer stemmer = new SuffixTreeStemmer(words, new PeakAndPlateauIdentifier());
        for (Iterator iter = words.iterator(); iter.hasNext(); ) {
            String word = (String)iter.next();
            rememberStem(stemmer.stem(word), word);
        }
        printStems(false);
    }
    
    /**
     * Remembers stem<->word-pairs for analysis.
     * @param stem
     * @param source
     */
    private static void rememberStem(String stem, String source) {
        HashSet sourceSet = (HashSet)stem2source.get(stem);
        if (sourceSet == null) {
            sourceSet = new HashSet(10);
            stem2source.put(stem, sourceSet);
        }
        sourceSet.add(source);
    }
    
    /**
     * Prints out <stem, derivations>-pairs to find 
     * out what is really included in a stem.
     */
    private static void printStems(boolean all) {
        for (Iterator iter = stem2source.keySet().iterator(); iter.hasNext(); ) {
            String stem = (String)iter.next();
            HashSet sourceSet = (HashSet)stem2source.get(stem);
            if (all || sourceSet.size() > 1) {
                System.out.print(stem);
                // This pads the stem to 15 columns.
                for (int i = stem.length(); i < 15; i++) {
                    System.out.print(" ");
                }
                System.out.print("- ");
                for (Iterator iter2 = sourceSet.iterator(); iter2.hasNext(); ) {
                    String source = (String)iter2.next();
                    String suffix;
                    // A source with the same length as the stem is printed as "$", meaning the
                    // word equals its stem.
                    if (source.length() == stem.length()) {
                        // word = stem
                        suffix = "$";
                        System.out.print(suffix);
                    }
                    else {
                        suffix = (stem.length() < source.length() ?
                                source.substring(stem.length())
                             : "'\u00e4\u00f6\u00fc\u00df'");
                        System.out.print(suffix);
                    }
                    if (iter2.hasNext()) {
                        System.out.print(",");
                    }
                }
                System.out.println();
            }
        }
    }
}
