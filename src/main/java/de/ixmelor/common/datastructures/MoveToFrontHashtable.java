package de.ixmelor.common.datastructures;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A hash table keyed by the contents of a char[], with chained buckets. A node found by a lookup
 * moves to the front of its chain, so frequent keys are found first.
 */
public class MoveToFrontHashtable implements Serializable {
    private static final long serialVersionUID = 1L;

    private Node[] buckets = new Node[1024];

    private int size = 0;

    /**
     * One key with its value in a bucket's chain.
     */
    public static class Node implements Serializable {
        private static final long serialVersionUID = 1L;

        private char[] key;
        private int value;
        private Node next;

        private Node(char[] key, int value, Node next) {
            this.key = key;
            this.value = value;
            this.next = next;
        }

        public char[] getKey() {
            return this.key;
        }
    }

    /**
     * Stores a key that the table does not hold yet with its value.
     *
     * @return the node that holds the key
     */
    public Node put(char[] key, int value) {
        // Growth happens before the insert once entries reach the bucket count, so the table never
        // holds more entries than buckets. The 1025th put doubles 1024 buckets to 2048.
        if (this.size >= this.buckets.length) {
            this.rehash();
        }
        int index = this.indexOf(key, this.buckets.length);
        // No duplicate check is made. The node keeps the caller's array itself, so changing that
        // array afterwards leaves the node in a bucket its hash no longer picks.
        Node node = new Node(key, value, this.buckets[index]);
        this.buckets[index] = node;
        this.size++;
        return node;
    }

    /**
     * Returns the value of the key, or -1 when the table does not hold it.
     */
    public int getValue(char[] key) {
        Node node = this.find(key);
        // A stored value of -1 reads the same as a missing key.
        return node == null ? -1 : node.value;
    }

    public int size() {
        return this.size;
    }

    private int indexOf(char[] key, int length) {
        // The mask clears the sign bit, because hashCode may be negative and % keeps the sign. A
        // hash of -5 gives 2147483643, which is 1019 modulo 1024.
        return (Arrays.hashCode(key) & 0x7fffffff) % length;
    }

    /**
     * Finds the key's node and moves it to the front of its chain.
     */
    private Node find(char[] key) {
        int index = this.indexOf(key, this.buckets.length);
        Node previous = null;
        for (Node node = this.buckets[index]; node != null; node = node.next) {
            if (Arrays.equals(node.key, key)) {
                // A node already at the head needs no move.
                if (previous != null) {
                    // Unlink the node before pointing it at the old head. The other order would
                    // lose the rest of the chain.
                    previous.next = node.next;
                    node.next = this.buckets[index];
                    this.buckets[index] = node;
                }
                return node;
            }
            previous = node;
        }
        return null;
    }

    /**
     * Doubles the number of buckets.
     */
    private void rehash() {
        Node[] newBuckets = new Node[this.buckets.length * 2];
        for (Node node : this.buckets) {
            while (node != null) {
                // Keep the successor now, since the next line rewrites node.next.
                Node next = node.next;
                // The index is taken anew because a bucket depends on the modulus, not only on the
                // hash.
                int index = this.indexOf(node.key, newBuckets.length);
                node.next = newBuckets[index];
                newBuckets[index] = node;
                node = next;
            }
        }
        this.buckets = newBuckets;
    }
}
