/*
 * Gives strings of a suffix tree a stem by walking the tree depth first, with a shared buffer
 * holding the edge labels from the root. Above depth 4 it only descends. From depth 4 on, each
 * child is judged by comparing the suffix counts of parent, node and child with the buffer and
 * string lengths. Undecided strings wait in one priority queue per depth. A string that gets a
 * stem, or that runs out of characters, is removed from that depth's queue and from every
 * shallower one down to depth 4.
 */
package de.ixmelor.stemming;

import de.ixmelor.common.datastructures.suffixtree.Suffix;
import de.ixmelor.common.datastructures.suffixtree.SuffixTree;
import de.ixmelor.common.datastructures.suffixtree.SuffixTreeNode;
import de.ixmelor.vocabulary.Vocabulary;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;

/**
 * Find "peaks" and "plateaus" within a given suffix tree and return this as stems.
 */
public class PeakAndPlateauIdentifier implements StemIdentifier {

    /**
     * Pre-creates 15 queues, so depths 0 to 14 exist before any traversal, and rememberOpenStrings
     * adds more on demand.
     */
    public PeakAndPlateauIdentifier() {
        for (int i = 0; i < 15; i++) {
            this.openStringsList.add(new PriorityQueue(50));
        }
        this.endingStrings = new ArrayList(20);
    }
    /** A map that associates the original strings with their found stems. */
    private HashMap stems = new HashMap();
    /** The word vocabulary. */
    private Vocabulary vocabulary = new Vocabulary();
    
    /**
     * Identifies stems within the given tree.
     * 
     * @param suffixTree
     *            The suffix tree to use.
     * @return A Map associating stems with strings.
     */
    @Override
    public Map findStems(SuffixTree suffixTree) {
        SuffixTreeNode root = suffixTree.getRoot();
        
        // Iteriere Baum
        this.iterateSuffixTree(root, root.getChildren().size(), new StringBuffer(20), 0);
        
        return this.stems;
    }
    
    /**
     * Recursively iterate over the suffix tree and consider each node, whether
     * it's a stem.
     * 
     * @param node
     *            The currently visited node.
     * @param parentVariety
     *            The variety of the parent of this node.
     */
    private void iterateSuffixTree(SuffixTreeNode node, int parentVariety, StringBuffer stem, int depth) {
        // A node's variety is the number of suffixes it holds, not its number of children.
        int currentVariety = node.getSuffixes().size();
        
        // Iteriere die Kinder-Knoten/Teil-Bäume rekursiv
        Collection successors = node.getChildren();
        for (Iterator iter = successors.iterator(); iter.hasNext(); ) {
            SuffixTreeNode successor = (SuffixTreeNode)iter.next();
            
            int successorVariety = successor.getSuffixes().size();
            
            // Below depth 4 no stem is considered, just descend further
            if (depth < 4) {
                int stemEndIndex = stem.length();
                stem.append(successor.getIncomingEdgeLabel());
                this.iterateSuffixTree(successor, currentVariety, stem, depth+1);
                // Restore the buffer so the next sibling starts from this node's path again.
                stem.delete(stemEndIndex, stem.length());
            }
            else {
                // Here parentVariety is the variety of this node's parent, giving isStem the three
                // levels parent, node and successor.
                this.processSuccessor(successor, stem, parentVariety, currentVariety, successorVariety, depth);
            }
        }
    }
    
    private ArrayList openStringsList = new ArrayList(15);
    private ArrayList endingStrings;
    
    private Queue rememberOpenStrings(Collection strings, int depth) {
        // Adding a single queue is enough because depth grows by exactly one per recursion level.
        if (this.openStringsList.size() <= depth) {
            this.openStringsList.add(new PriorityQueue(50));
        }
        PriorityQueue openStrings = (PriorityQueue)this.openStringsList.get(depth);
        // PriorityQueue orders the strings naturally, so element() in processSuccessor always
        // takes the smallest waiting string.
        openStrings.addAll(strings);
        return openStrings;
    }
    
    private void removeFromOpenStrings(String string, int depth) {
        // Stops above depth 3 because processSuccessor, the only caller, runs from depth 4 on, so
        // only those queues hold strings.
        while (depth > 3) {
            Queue openStrings = (Queue)this.openStringsList.get(depth);
            openStrings.remove(string);
            depth--;
        }
    }
    
    private void processSuccessor(SuffixTreeNode successor, StringBuffer stem, int parentVariety, int currentVariety, 
            int successorVariety, int depth) {
        Queue openStrings = this.rememberOpenStrings(successor.getStrings(), depth);
        // The loop ends only because each pass removes the head string from this queue, either
        // directly or through a deeper call clearing all shallower depths.
        while (!openStrings.isEmpty()) {
            String string = (String)openStrings.element();
            
            if (this.isStem(parentVariety, currentVariety, successorVariety, string, stem)) {
                // Neue Stammform gefunden
                String curStem = stem.toString();
                // The map keeps the vocabulary's string for the stem's index rather than the
                // freshly built one.
                curStem = this.vocabulary.get(this.vocabulary.add(curStem));
                this.stems.put(string, curStem);
                this.removeFromOpenStrings(string, depth);
            }
            else {
                int stemEndIndex = stem.length();
                stem.append(successor.getIncomingEdgeLabel());
                // The buffer now spans the whole string with no stem accepted, so the string is
                // dropped without a map entry, and SuffixTreeStemmer.stem then returns it
                // unchanged.
                if (stem.length() == string.length()) {
                    this.removeFromOpenStrings(string, depth);
                }
                else {
                    this.iterateSuffixTree(successor, currentVariety, stem, depth+1);
                }
                stem.delete(stemEndIndex, stem.length());
            }
        }
    }
    
    private Collection getEndingStrings(SuffixTreeNode node) {
        this.endingStrings.clear();
        for (Iterator iter = node.getSuffixes().iterator(); iter.hasNext(); ) {
            Suffix suffix = (Suffix)iter.next();
            
            int cpl = node.getCommonPrefixLength();
            String string = suffix.getString();
            while (cpl > 0) {
                cpl -= suffix.getFirstToken().length();
                suffix = suffix.getSucceedingSuffix();
            }
            
            if (suffix == null) {
                this.endingStrings.add(string);
            }
        }
        
        return this.endingStrings;
    }
    
    /**
     * Example: parent 20, current 10 and successor 3, with string "walking" (length 7) and stem
     * "walk" (length 4). cpRatio 0.5 > 0.25, and scRatio 0.3 < 0.375. Since cpRatio ≤ 0.9, the
     * length check is 4 > 3.5, and 4 > 3, so all checks pass and the result is true.
     */
    private boolean isStem(int parentVariety, int currentVariety, int successorVariety, 
            String string, StringBuffer stem) {
        boolean isStem = true;
        
        double cpRatio = (currentVariety / (double)parentVariety);
        double scRatio = (successorVariety / (double)currentVariety);
        
        isStem &= cpRatio > 0.25;
        isStem &= scRatio < cpRatio * 0.75;
        
        
        // A parent-to-node ratio above 0.9 raises the required stem share from 50 to 60 percent of
        // the string. Strings longer than 15 characters then need more than 80 percent.
        if ( cpRatio > 0.9 ) 
        isStem &= stem.length() > (string.length()*0.6);
        else 
        isStem &= stem.length() > (string.length()*0.5);
        
        if (string.length() > 15)
        isStem &= stem.length() > (string.length()*0.8);
        
        
        isStem &= stem.length() > 3;
        
        return isStem;
    }
        
    private SuffixTreeNode getSuccessor(SuffixTreeNode node, String string) {
        for (Iterator iter = node.getChildren().iterator(); iter.hasNext(); ) {
            SuffixTreeNode child = (SuffixTreeNode)iter.next();
            if (child.getStrings().contains(string)) {
                return child;
            }
        }
        return null;
    }
}
