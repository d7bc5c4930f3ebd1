package de.ixmelor.common.datastructures.suffixtree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * A generalized suffix tree over the token sequences of the added strings.
 */
public class SuffixTree {
    private WotdAlgorithm algorithm;
    private OneGramLetterParser parser;
    private List<Suffix> suffixes = new ArrayList<Suffix>();
    private SuffixTreeNode root;

    public SuffixTree(WotdAlgorithm algorithm, OneGramLetterParser parser) {
        this.algorithm = algorithm;
        this.parser = parser;
        // A tree built before any add has a root with no suffixes and no children.
        this.root = algorithm.build(this.suffixes);
    }

    /**
     * Parses each string and adds every one of its suffixes, then builds the tree anew.
     */
    public void addStrings(Collection strings) {
        for (Iterator iter = strings.iterator(); iter.hasNext(); ) {
            // Each element must be a String, or the cast throws.
            String string = (String) iter.next();
            String[] tokens = this.parser.parse(string);
            Suffix suffix = null;
            // Suffixes are built from the end so each can link to the one after it. "walk" gives
            // "k", "lk", "alk", then "walk", which links to "alk".
            for (int start = tokens.length - 1; start >= 0; start--) {
                suffix = new Suffix(string, tokens, start, suffix);
                this.suffixes.add(suffix);
            }
        }
        // The whole tree is rebuilt from every suffix added so far, so adding a string twice keeps
        // both copies of its suffixes.
        this.root = this.algorithm.build(this.suffixes);
    }

    public SuffixTreeNode getRoot() {
        return this.root;
    }
}
