package de.ixmelor.common.datastructures.suffixtree;

/**
 * Splits a string into tokens of one letter each.
 */
public class OneGramLetterParser {

    /**
     * One token per char value. An empty string gives no tokens, and a surrogate pair gives two.
     */
    public String[] parse(String string) {
        String[] tokens = new String[string.length()];
        for (int i = 0; i < tokens.length; i++) {
            tokens[i] = string.substring(i, i + 1);
        }
        return tokens;
    }
}
