package de.ixmelor.common.datastructures.suffixtree;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds a suffix tree write-only, top-down: a node's suffixes are grouped by their next token,
 * and each group becomes a child whose incoming edge holds the tokens that all of its suffixes
 * share, cut short where one of them ends.
 */
public class WotdAlgorithm {

    /**
     * Builds the tree of the given suffixes and returns its root.
     */
    SuffixTreeNode build(List<Suffix> suffixes) {
        SuffixTreeNode root = new SuffixTreeNode(new StringBuffer(), 0, suffixes);
        this.expand(root, 0);
        return root;
    }

    /**
     * Adds the children of a node whose path from the root is depth tokens long.
     */
    private void expand(SuffixTreeNode node, int depth) {
        // The TreeMap hands out groups in string order, so "al" comes before "wal" among children.
        Map<String, List<Suffix>> groups = new TreeMap<String, List<Suffix>>();
        for (Object o : node.getSuffixes()) {
            Suffix suffix = (Suffix) o;
            // A suffix that ends at this depth stays in this node's list but joins no group.
            if (suffix.length() > depth) {
                List<Suffix> group = groups.get(suffix.getToken(depth));
                if (group == null) {
                    group = new ArrayList<Suffix>();
                    groups.put(suffix.getToken(depth), group);
                }
                group.add(suffix);
            }
        }

        for (List<Suffix> group : groups.values()) {
            Suffix first = group.get(0);
            StringBuffer label = new StringBuffer(first.getToken(depth));
            int childDepth = depth + 1;
            // The edge grows while every suffix agrees. For walk, walked and wall the "w" group
            // grows to "wal" and stops at index 3, where k and l differ.
            while (this.allContinueWith(group, childDepth, first)) {
                label.append(first.getToken(childDepth));
                childDepth++;
            }
            SuffixTreeNode child = new SuffixTreeNode(label,
                    node.getCommonPrefixLength() + label.length(), group);
            node.addChild(child);
            // Recursion goes one level per branching node, so its depth grows with the longest
            // shared path.
            this.expand(child, childDepth);
        }
    }

    /**
     * Tells whether every suffix of the group has the first suffix's token at the given index.
     */
    private boolean allContinueWith(List<Suffix> group, int index, Suffix first) {
        // Once the first suffix ends, the edge must end there too.
        if (first.length() <= index) {
            return false;
        }
        for (Suffix suffix : group) {
            if (suffix.length() <= index || !suffix.getToken(index).equals(first.getToken(index))) {
                return false;
            }
        }
        return true;
    }
}
