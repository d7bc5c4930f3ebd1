/*
 * Gives a word's frequency class for a language, loading that language's resource dictionary the
 * first time it is asked for. getWordClass checks the per-locale loaded flag. It then calls
 * readWordClassDictionary to intern each lowercased word, with a class derived from its count,
 * into a package named word-classes plus the ISO3 code, and looks the word up there. maxWordClass
 * is one static value shared by all languages, so the class given to unknown words depends on
 * every dictionary loaded so far.
 */
package de.ixmelor.wordclass;

import de.ixmelor.common.datastructures.symbol.Symbol;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Locale;
import java.util.StringTokenizer;

public class WordClassDictionary {

    static int maxWordClass;

    static String wordClassDictName = "word-classes";

    static boolean loaded = false;

    /**
     * Only ENGLISH and GERMAN have resources; other locales skip loading and go straight to
     * lookup.
     */
    private static HashMap<Locale, String> language2Dictionary = new HashMap<Locale, String>(2);

    private static HashMap<Locale, Boolean> languageDictionaryLoaded = new HashMap<Locale, Boolean>(2);

    static {
        language2Dictionary.put(Locale.ENGLISH, "de/ixmelor/wordclass/word-frequencies-sydney-morning-herald-tribune.txt");
        language2Dictionary.put(Locale.GERMAN, "de/ixmelor/wordclass/tiger-wordclass-dict.txt");

        languageDictionaryLoaded.put(Locale.ENGLISH, false);
        languageDictionaryLoaded.put(Locale.GERMAN, false);
    }


    public static int getWordClass(String word) {
        return getWordClass(word, Locale.ENGLISH);
    }

    public static int getWordClass(String word, Locale l) {
        if (language2Dictionary.containsKey(l) && !languageDictionaryLoaded.get(l)) {
            try {
                readWordClassDictionary(language2Dictionary.get(l), wordClassDictName+"-"+l.getISO3Language());
                // The flag is set only after a successful read, so an IOException leaves it false
                // and the next call tries again.
                languageDictionaryLoaded.put(l, true);
            } catch ( IOException e ) {
                e.printStackTrace();
            }
        }

        // The dictionary stores lowercased words, so the word is lowercased too.
        Symbol s = Symbol.findSymbol(word.toLowerCase(), wordClassDictName+"-"+l.getISO3Language());
        if(s == null) {
            return maxWordClass+1;
        }
        return (Integer) Symbol.symbolValue(s);
    }

    /**
     * The parameter shadows the static field of the same name, so words go into whichever package
     * the caller passes.
     */
    public static void readWordClassDictionary(String resource, String wordClassDictName) throws IOException {
        InputStream in = WordClassDictionary.class.getClassLoader().getResourceAsStream(resource);

        BufferedReader br = new BufferedReader(new InputStreamReader(in));

        String curLine;
        while ((curLine = br.readLine())!= null) {
            // Tokens are split on any whitespace; the first is the word and the second its count.
            StringTokenizer st = new StringTokenizer(curLine);

            int tokenCount = 0;
            String word = null;
            double frequency = -17;
            int wordCount = -17;
            while (st.hasMoreTokens()) {
                String curToken = st.nextToken();
                tokenCount++;

                if (tokenCount==1) {
                    word = curToken;
                } else if (tokenCount==2) {
                    try {
                        wordCount = Integer.parseInt(curToken);
                    } catch (NumberFormatException nfe) {
                        System.out.println("can't parse number "+curToken);
                        // A count that is not an integer is printed and ends the read without an
                        // exception, so later lines stay unloaded and the caller still marks the
                        // language loaded.
                        return;
                    }
                } else if (tokenCount==6) {
                    try {
                        frequency = Double.parseDouble(curToken);
                    } catch (NumberFormatException nfe) {
                        System.out.println("can't parse number "+curToken);
                        return;
                    }
                }
            }


            // log_2(1530718/wordCount)
            if(wordCount == 0) {
                // A count of zero is treated as one, since integer division by zero would throw.
                wordCount = 1;
            }
            // Integer division comes before the logarithm and the cast truncates. A count of 1000
            // gives 1530718/1000 = 1530, log2 about 10.58, class 10, and a count of 1 gives class
            // 20. A count above 1530718 gives a quotient of 0, whose logarithm is negative
            // infinity, which casts to Integer.MIN_VALUE.
            int wordClass = (int) (Math.log(1530718/wordCount)/Math.log(2));
            if( wordClass > maxWordClass ) {
                maxWordClass = wordClass;
            }

            // Each line needs at least a word; a blank line leaves word null and toLowerCase
            // throws.
            Symbol s = Symbol.intern(word.toLowerCase(), wordClassDictName);
            Symbol.setq(s, new Integer(wordClass));
        }

        br.close();
        System.out.println("word class dictionary loaded.");

    }

    /**
     * Simple test for word class dictionary.
     * 
     * @param args
     */
    public static void main(String[] args) {
        new WordClassDictionary();

        System.out.println(getWordClass("abba", Locale.ENGLISH));
        System.out.println(getWordClass("abba", Locale.GERMAN));

        System.out.println(getWordClass("drive"));
        System.out.println(getWordClass("i"));
        System.out.println(getWordClass("are"));
        System.out.println(getWordClass("he"));
        System.out.println(getWordClass("she"));
        System.out.println(getWordClass("zappa"));
        System.out.println(getWordClass("asfasdfsdfsdfsaf"));
        System.out.println("max word class:"+maxWordClass);
    }

}
