package de.ixmelor.stemming;

import org.tartarus.snowball.ext.porterStemmer;

/**
 * Stems English words with the original Porter algorithm of the Snowball library.
 */
public class PorterStemmer extends Stemmer {

    /**
     * The Snowball stemmer's state is set per call, so one instance must not stem from two threads
     * at once.
     */
    private porterStemmer stemmer = new porterStemmer();

    /* (non-Javadoc)
     * @see de.ixmelor.stemming.Stemmer#stem(String)
     */
    @Override
    public String stem(String string) {
        // setCurrent must come before stem. getCurrent then holds the result.
        this.stemmer.setCurrent(string);
        this.stemmer.stem();
        return this.stemmer.getCurrent();
    }
}
