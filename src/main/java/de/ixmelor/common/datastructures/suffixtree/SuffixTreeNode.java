package de.ixmelor.common.datastructures.suffixtree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A node of a suffix tree with the suffixes whose path runs through or ends at it.
 */
public class SuffixTreeNode {
    private StringBuffer incomingEdgeLabel;
    /**
     * The node's label length is added per node, so this counts letters, not tokens.
     */
    private int commonPrefixLength;
    private List<Suffix> suffixes;
    private List<SuffixTreeNode> children = new ArrayList<SuffixTreeNode>();
    private Set<String> strings = new HashSet<String>();

    SuffixTreeNode(StringBuffer incomingEdgeLabel, int commonPrefixLength, List<Suffix> suffixes) {
        this.incomingEdgeLabel = incomingEdgeLabel;
        this.commonPrefixLength = commonPrefixLength;
        this.suffixes = suffixes;
        // Only suffixes starting at index 0 count, so a node lists the strings that begin with its
        // path. The set keeps a repeated string once.
        for (Suffix suffix : suffixes) {
            if (suffix.isWholeString()) {
                this.strings.add(suffix.getString());
            }
        }
    }

    /** The letters of the edge leading to this node; empty for the root. */
    public StringBuffer getIncomingEdgeLabel() {
        return this.incomingEdgeLabel;
    }

    /** The children, ordered by their first token. */
    public Collection getChildren() {
        return this.children;
    }

    /** Every suffix whose path runs through or ends at this node. */
    public Collection getSuffixes() {
        return this.suffixes;
    }

    /** The number of letters on the path from the root to this node. */
    public int getCommonPrefixLength() {
        return this.commonPrefixLength;
    }

    /** The added strings that begin with this node's path. */
    public Set getStrings() {
        return this.strings;
    }

    void addChild(SuffixTreeNode child) {
        // Children stay in the order added. The builder adds them in token order.
        this.children.add(child);
    }
}
