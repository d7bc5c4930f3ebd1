package de.ixmelor.common.datastructures.suffixtree;

/**
 * One suffix of one string added to a suffix tree: the string's tokens from a start index on.
 */
public class Suffix {
    private String string;
    private String[] tokens;
    private int start;
    private Suffix succeedingSuffix;

    /**
     * All suffixes of one string share one tokens array and differ only in start. succeedingSuffix
     * starts one token later.
     */
    Suffix(String string, String[] tokens, int start, Suffix succeedingSuffix) {
        this.string = string;
        this.tokens = tokens;
        this.start = start;
        this.succeedingSuffix = succeedingSuffix;
    }

    /** The whole string this is a suffix of. */
    public String getString() {
        return this.string;
    }

    public String getFirstToken() {
        return this.tokens[this.start];
    }

    /** The suffix one token shorter, or null after the last token. */
    public Suffix getSucceedingSuffix() {
        return this.succeedingSuffix;
    }

    /** Whether this suffix is the whole string. */
    boolean isWholeString() {
        return this.start == 0;
    }

    /** The number of tokens of this suffix. */
    int length() {
        return this.tokens.length - this.start;
    }

    /** The token at the given index, counted from this suffix's start. */
    String getToken(int index) {
        // index must be below length(). Beyond that only the array bounds are checked.
        return this.tokens[this.start + index];
    }
}
