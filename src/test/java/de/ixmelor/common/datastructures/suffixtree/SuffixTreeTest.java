/*
 * Builds a tree from "walk", "walked" and "wall" with the one-letter parser and checks it from the
 * root down. It checks the edge labels of the children in token order, the suffixes and beginning
 * strings held at inner nodes, and the path lengths. Finally it follows the chain of succeeding
 * suffixes of one leaf's suffix.
 */
package de.ixmelor.common.datastructures.suffixtree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class SuffixTreeTest {

    /**
     * Copies the children into a list so a test can pick them by position, in the order
     * WotdAlgorithm.expand added them from its TreeMap.
     */
    private static List<SuffixTreeNode> children(SuffixTreeNode node) {
        return new ArrayList<SuffixTreeNode>(node.getChildren());
    }

    private static List<String> labels(SuffixTreeNode node) {
        List<String> labels = new ArrayList<String>();
        for (SuffixTreeNode child : children(node)) {
            labels.add(child.getIncomingEdgeLabel().toString());
        }
        return labels;
    }

    @Test
    public void nodesHoldTheirEdgesSuffixesAndBeginningStrings() {
        SuffixTree tree = new SuffixTree(new WotdAlgorithm(), new OneGramLetterParser());
        tree.addStrings(Arrays.asList("walk", "walked", "wall"));
        SuffixTreeNode root = tree.getRoot();
        assertEquals("", root.getIncomingEdgeLabel().toString());
        assertEquals(new HashSet<String>(Arrays.asList("walk", "walked", "wall")), root.getStrings());
        // The first letters a, d, e, k, l, w give the order. "alk", "alked" and "all" share "al"
        // before they part at k and l. "ked" and the lone "k" share only "k", since the shorter
        // suffix ends there. In the same way "l" is cut short by the last suffix of "wall".
        assertEquals(Arrays.asList("al", "d", "ed", "k", "l", "wal"), labels(root));

        // "al" is passed by three suffixes, but no string begins with it.
        SuffixTreeNode al = children(root).get(0);
        assertEquals(3, al.getSuffixes().size());
        assertTrue(al.getStrings().isEmpty());

        SuffixTreeNode wal = children(root).get(5);
        // Root length 0 plus the three letters of the "wal" label.
        assertEquals(3, wal.getCommonPrefixLength());
        assertEquals(Arrays.asList("k", "l"), labels(wal));

        // "walk" ends at its node, and "walked" goes on below it.
        SuffixTreeNode walk = children(wal).get(0);
        assertEquals(new HashSet<String>(Arrays.asList("walk", "walked")), walk.getStrings());
        assertEquals(Arrays.asList("ed"), labels(walk));
        SuffixTreeNode walked = children(walk).get(0);
        // "wal" (3) plus "k" (1) plus "ed" (2) gives 6.
        assertEquals(6, walked.getCommonPrefixLength());
        assertEquals(new HashSet<String>(Arrays.asList("walked")), walked.getStrings());
        assertTrue(walked.getChildren().isEmpty());

        // SuffixTree.addStrings builds the suffixes from the back, so each links to the one
        // starting one token later; following the links from the whole word yields its letters.
        Suffix suffix = (Suffix) walked.getSuffixes().iterator().next();
        assertEquals("walked", suffix.getString());
        StringBuilder tokens = new StringBuilder();
        for (; suffix.getSucceedingSuffix() != null; suffix = suffix.getSucceedingSuffix()) {
            tokens.append(suffix.getFirstToken());
        }
        assertEquals("walke", tokens.toString());
        assertEquals("d", suffix.getFirstToken());
        assertNull(suffix.getSucceedingSuffix());
    }
}
