/*
 * Walks a suffix tree from the root and appends each node's incoming edge label to a shared
 * buffer. The first time the buffer's length exceeds the cutoff, it records the buffer as a stem
 * and stops descending below that node. findStem follows only children whose string set holds the
 * given string, while findAllStems follows every child. Both clear the shared result set first.
 */
package de.ixmelor.stemming;

import de.ixmelor.common.datastructures.suffixtree.SuffixTree;
import de.ixmelor.common.datastructures.suffixtree.SuffixTreeNode;
import de.ixmelor.vocabulary.Vocabulary;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Finds stems by a cutoff. Only if the found stem is longer than a given length it is considered an stem.
 */
public class CutoffIdentifier {
    /**
     * Live result set: getStems hands it out directly, so the next findStem or findAllStems call
     * clears what a caller still holds.
     */
    private HashSet stems = new HashSet(100);
    private int cutoff = 0;
    private Vocabulary vocabulary;
    
    public CutoffIdentifier(int cutoff) {
        this.cutoff = cutoff;
        
        this.vocabulary = new Vocabulary();
    }
    
    public void findStem(SuffixTree suffixTree, String string) {
        SuffixTreeNode root = suffixTree.getRoot();
        
        // Found stems
        this.stems.clear();
        
        // Iteriere Baum
        this.iterateSuffixTree(root, root.getChildren().size(), string, new StringBuffer(20), 0);
    }
    
    public void findAllStems(SuffixTree suffixTree) {
        SuffixTreeNode root = suffixTree.getRoot();
        
        // Found stems
        this.stems.clear();
        
        // Iteriere Baum
        this.iterateSuffixTree(root, root.getChildren().size(), "", new StringBuffer(20), 0);
    }
    
    public Collection getStems() {
        return this.stems;
    }
    
    private void iterateSuffixTree(SuffixTreeNode node, int parentVariety, String string, StringBuffer stem, int depth) {    
        StringBuffer incomingEdgeLabel = node.getIncomingEdgeLabel();
        int currentVariety = node.getChildren().size();
        
        stem.append(incomingEdgeLabel);
        int stemSize = stem.length();
        // The test is strictly greater. With cutoff 3 and labels "wa", "lk", "ing", the buffer
        // "wa" (length 2) recurses further. "walk" (length 4) is recorded, and the subtree holding
        // "walking" is never visited.
        if (stem.length() > this.cutoff) {
            // Neue "Stammform gefunden"
            int index = this.vocabulary.add(stem.toString());
            String foundStem = vocabulary.get(index);
            stems.add(foundStem);
        }
        else {
        
            // Iteriere die Kinder-Knoten/Teil-Bäume rekursiv
            Collection successors = this.getSuccessors(node, string);
            if (!successors.isEmpty()) {
                for (Iterator iter = successors.iterator(); iter.hasNext(); ) {
                    SuffixTreeNode child = (SuffixTreeNode)iter.next();
                    // Cut the buffer back to this node's length before each child, since the
                    // previous sibling's recursion left its labels appended.
                    stem.replace(stemSize, stem.length(), "");
                    this.iterateSuffixTree(child, currentVariety, string, stem, depth+1);
                }
            }
        }
    }
    
    private Collection getSuccessors(SuffixTreeNode node, String string) {
        // An empty string means no filter, and the node's own children collection is returned.
        // Otherwise a child is kept only when its string set contains exactly that string.
        if (string.length() == 0) {
            return node.getChildren();
        }
        else {
            ArrayList successors = new ArrayList(node.getChildren().size());
            for (Iterator iter = node.getChildren().iterator(); iter.hasNext(); ) {
                SuffixTreeNode child = (SuffixTreeNode)iter.next();
                if (child.getStrings().contains(string)) {
                    successors.add(child);
                }
            }
            return successors;
        }
    }
}
