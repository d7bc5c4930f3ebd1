/*
 * Adapts the Snowball library to the Stemmer interface by loading, through reflection, the stemmer
 * class named after a locale's three-letter language code. A static table maps those codes to
 * class name prefixes. The constructor resolves the class, an instance and its no-argument stem
 * method once. stem then runs each word through that instance. A failure at load time or during
 * stemming leaves initialised false, after which words pass through unchanged.
 */
package de.ixmelor.stemming;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;

import org.tartarus.snowball.SnowballProgram;

public class SnowballStemmer extends Stemmer {

    /**
     * Keys are ISO 639-2 codes as Locale.getISO3Language returns them, so Dutch is entered under
     * both "dut" and "nld".
     */
    private static HashMap languageMap = new HashMap(13);

    private boolean initialised = false;
    private SnowballProgram stemmer = null;
    private Method stemMethod = null;
    /**
     * Reused argument array for the reflective call to the no-argument stem method.
     */
    private Object[] emptyArgs = new Object[0];

    /**
     * Creates a new SnowballStemmer implementing the stemmer for the given
     * language.
     * 
     * @param language
     *            The Locale for which to create a Stemmer.
     */
    public SnowballStemmer(Locale language) {
        this.initialise(language);
        if (!this.initialised) {
            // The failure is only printed, and the object stays usable as a pass-through stemmer.
            System.out.println("[SnowballStemmer]: Error while loading stemmer.");
        }
    }

    /**
     * Initialises the SnowballStemmer to work for the given language. All the
     * methods and classes we need until then are faster to access this way.
     * 
     * @param language
     *            The Locale to set up this Stemmer for.
     */
    private void initialise(Locale language) {
        // For "eng" the name is "english", giving org.tartarus.snowball.ext.englishStemmer. A code
        // absent from the table yields null, which is concatenated into the class name as text.
        String name = (String) SnowballStemmer.languageMap.get(language.getISO3Language());
        try {
            Class stemClass = Class.forName("org.tartarus.snowball.ext." + name + "Stemmer");
            this.stemmer = (SnowballProgram) stemClass.newInstance();
            this.stemMethod = stemClass.getMethod("stem");
            // Set only after the class, the instance and the method have all been obtained, so any
            // caught exception leaves it false.
            this.initialised = true;
        }
        catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        catch (InstantiationException e) {
            e.printStackTrace();
        }
        catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        catch (SecurityException e) {
            e.printStackTrace();
        }
        catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see de.ixmelor.stemming.Stemmer#stem(String)
     */
    @Override
    public String stem(String word) {
        String stem = word;
        if (this.initialised) {
            try {
                // The Snowball instance carries the word as its own state, so setCurrent, the stem
                // call and getCurrent must run in this order.
                this.stemmer.setCurrent(word);
                this.stemMethod.invoke(this.stemmer, this.emptyArgs);
                stem = this.stemmer.getCurrent();
            }
            catch (IllegalArgumentException e) {
                // A failed call disables the stemmer for good: this call and every later one
                // return the input word.
                this.initialised = false;
                e.printStackTrace();
            }
            catch (IllegalAccessException e) {
                this.initialised = false;
                e.printStackTrace();
            }
            catch (InvocationTargetException e) {
                this.initialised = false;
                e.printStackTrace();
            }
        }

        return stem;
    }

    static {
        // Runs once when the class is loaded, before any constructor reads the table.
        SnowballStemmer.languageMap.put("dan", "danish");
        SnowballStemmer.languageMap.put("dut", "dutch");
        SnowballStemmer.languageMap.put("nld", "dutch");
        SnowballStemmer.languageMap.put("eng", "english");
        SnowballStemmer.languageMap.put("fin", "finnish");
        SnowballStemmer.languageMap.put("fra", "french");
        SnowballStemmer.languageMap.put("deu", "german");
        SnowballStemmer.languageMap.put("ita", "italian");
        SnowballStemmer.languageMap.put("nor", "norwegian");
        SnowballStemmer.languageMap.put("por", "portuguese");
        SnowballStemmer.languageMap.put("rus", "russian");
        SnowballStemmer.languageMap.put("spa", "spanish");
        SnowballStemmer.languageMap.put("swe", "swedish");
    }

    public static void main(String[] args) {
        // Locale.ENGLISH, FRENCH, GERMAN and ITALIAN report "eng", "fra", "deu" and "ita", all
        // present in the table.
        Stemmer s = new SnowballStemmer(Locale.ENGLISH);
        System.out.println(s.stem("connecting"));
        s = new SnowballStemmer(Locale.FRENCH);
        System.out.println(s.stem("pourrez"));
        s = new SnowballStemmer(Locale.GERMAN);
        System.out.println(s.stem("erstellten"));
        s = new SnowballStemmer(Locale.ITALIAN);
        System.out.println(s.stem("bellezze"));
    }
}
