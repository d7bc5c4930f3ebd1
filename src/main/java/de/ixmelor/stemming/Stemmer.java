package de.ixmelor.stemming;

import java.util.HashMap;
import java.util.Locale;

/**
 * Provides the stemming functionality. Use getInstance(Locale) to obtain a
 * Stemmer and its stem(String) method to perform the stemming procedure.
 * 
 */
public abstract class Stemmer {
    /**
     * This maps from the Locale name to Stemmer.
     */
    private static HashMap language2stemmer = new HashMap();
    
    /**
     * Stem a given word.
     * @param string
     *            word to stem
     * @return the stem of word
     */
    public abstract String stem(String string);
    
    /**
     * Return an instance of a Stemmer appropriate for the given 
     * Locale. If that Stemmer has already been instantiated 
     * earlier, that instance will be returned - meaning this is 
     * a singleton pattern.
     * @param language The Locale to return a Stemmer for.
     * @return A Stemmer for the given language.
     */
    public static Stemmer getInstance(Locale language) {
        // The cache is keyed by Locale.toString(), so locales with the same string share one
        // instance. The check and the put are not synchronized.
        if (language2stemmer.containsKey(language.toString()))
            return (Stemmer)language2stemmer.get(language.toString());
        else {
            Stemmer s = createStemmer(language);
            language2stemmer.put(language.toString(), s);
            return s;
        }
    }
    
    /**
     * Return an instance of a Stemmer appropriate for the given 
     * Locale.
     * @param language The Locale to return a Stemmer for.
     * @return A Stemmer for the given language.
     */
    public static Stemmer createStemmer(Locale language) {
        // Only exactly Locale.ENGLISH and Locale.GERMAN are supported; regional variants such as
        // en_US fall through to the exception.
        if (language.equals(Locale.ENGLISH)) {
            return new PorterStemmer();
        }
        else if (language.equals(Locale.GERMAN)) {
            return new SnowballStemmer(language);
        }
        else {
            throw new RuntimeException("No Stemmer for Locale " +
                    language);
        }
    }
}
