package de.ixmelor.stemming;

import de.ixmelor.common.datastructures.suffixtree.SuffixTree;
import de.ixmelor.common.datastructures.suffixtree.SuffixTreeNode;
import de.ixmelor.common.datastructures.symbol.Symbol;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Collects as stems the incoming edge labels that are known symbols, for all
 * nodes containing a given string.
 */
public class CompleteWordIdentifier {
    /**
     * The set is reused across calls and cleared by each findStem, so a caller that holds the
     * collection from getStems sees it change.
     */
    private HashSet stems = new HashSet(100);
    
    public CompleteWordIdentifier() {
        
    }
    
    /**
     * Only nodes whose subtree contains the given string are visited, starting from the root's
     * children.
     */
    public void findStem(SuffixTree suffixTree, String string) {
        SuffixTreeNode root = suffixTree.getRoot();
        
        // Found stems
        this.stems.clear();
        
        // Iteriere Baum
        this.iterateSuffixTree(root, string);
    }
    
    public void findAllStems(SuffixTree suffixTree) {
        SuffixTreeNode root = suffixTree.getRoot();
        
        // Found stems
        this.stems.clear();
        
        // Iteriere Baum
        this.iterateSuffixTree(root, "");
    }
    
    public Collection getStems() {
        return this.stems;
    }
    
    /**
     * Every visited node is checked, not just leaves, so several prefixes of one word can be
     * collected as stems.
     */
    private void iterateSuffixTree(SuffixTreeNode node, String string) {    
        StringBuffer incomingEdgeLabel = node.getIncomingEdgeLabel();
        
        // Look up the edge label in the symbol table
        Symbol symbol = Symbol.findSymbol(incomingEdgeLabel.toString());
        if (symbol != null) {
            stems.add(Symbol.symbolValue(symbol));
        }
        
        // Iteriere die Kinder-Knoten/Teil-Bäume rekursiv
        Collection successors = this.getSuccessors(node, string);
        for (Iterator iter = successors.iterator(); iter.hasNext(); ) {
            SuffixTreeNode child = (SuffixTreeNode)iter.next();
            this.iterateSuffixTree(child, string);
        }
    }
    
    /**
     * A child is followed only if its string set contains the exact given string; an empty string
     * means no filter, so all children are followed, as findAllStems needs.
     */
    private Collection getSuccessors(SuffixTreeNode node, String string) {
        if (string.length() == 0) {
            return node.getChildren();
        }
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
