package de.ixmelor.stemming;

import de.ixmelor.common.datastructures.suffixtree.SuffixTree;

import java.util.Map;

/**
 * A StemIdentifier is an algorithm that accepts a suffix tree and returns a Map
 * that maps each string in that tree to a stem.
 * 
 */
public interface StemIdentifier {
    
    /**
     * Identifies stems within the given tree.
     * 
     * @param suffixTree
     *            The suffix tree to use.
     * @return A Map associating stems with strings.
     */
    public Map findStems(SuffixTree suffixTree);
    
}
