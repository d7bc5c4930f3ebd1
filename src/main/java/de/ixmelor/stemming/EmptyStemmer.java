/*
 * A Stemmer that returns each word unchanged.
 */
package de.ixmelor.stemming;

public class EmptyStemmer extends Stemmer {

    /* (non-Javadoc)
     * @see de.ixmelor.stemming.Stemmer#stem(String)
     */
    @Override
    public String stem(String string) {
        return string;
    }
}
