/*
 * Answers whether a word is a stop word for a language, loading that language's list on first use.
 * contains calls init once per Locale. init maps the locale's ISO3 code through languageMap to a
 * resource named after the language, and loadDictionary interns each lowercased word into a symbol
 * package named from the locale. Lookups lowercase the word and check that same package, so the
 * package name built in contains, init and getSymbolPackageName must stay identical.
 */
package de.ixmelor.stopwords;

import de.ixmelor.common.datastructures.symbol.SymbolWrapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.StringTokenizer;

public class StopWordList {
    private static final String symbolPackageName = "stopwords-";

    /**
     * Locales whose list is already loaded. A locale is added only after init returns, so a failed
     * load is tried again on the next call.
     */
    private static HashSet<Locale> initializedLanguages = new HashSet<Locale>();
    
    public static boolean contains(String name) {
        return contains(name, Locale.ENGLISH);
    }
    
    public static boolean contains(String name, Locale language) {
        if (!initializedLanguages.contains(language)) {
            init(language);
            initializedLanguages.add(language);
        }
        
        name = name.toLowerCase();
        // The package suffix is Locale.toString, so en and en_US get separate packages, and each
        // is filled from the english file.
        return SymbolWrapper.contains(name, symbolPackageName+language);
    }
    
    public static void init(Locale language) {
        String iso3 = language.getISO3Language();
        // An ISO3 code missing from languageMap gives a null name, which concatenation turns into
        // the text null in the resource name.
        String name = languageMap.get(iso3);

        String packagePath = StopWordList.class.getPackage().getName().replace('.', '/');
        // The resource sits beside this class: Locale.GERMAN gives deu, then german, then
        // de/ixmelor/stopwords/germanST.txt.
        InputStream in = StopWordList.class.getClassLoader().getResourceAsStream(packagePath+"/"+name+"ST.txt");
        if (in==null) {
            throw new RuntimeException("can't load dictionary "+name+"ST.txt");
        }

        String packageName = symbolPackageName+language;
        loadDictionary(in, packageName);
    }

    public static boolean loadDictionary(InputStream in, String packageName) {
        // The lists are UTF-8; the reader closes the stream when the read ends or fails.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String curLine;
            while ((curLine=br.readLine())!=null) {
                // Words are split on spaces only, so a tab stays inside a word.
                StringTokenizer st = new StringTokenizer(curLine, " ");
                while (st.hasMoreTokens()) {
                    String curWord = st.nextToken();
                    curWord = curWord.toLowerCase();
                    add(curWord, packageName);
                }
            }
            return true;
        } catch (IOException ioe) {
            ioe.printStackTrace();
            return false;
        }
    }

    public static void add(String stopword, String packageName) {
        SymbolWrapper.intern(stopword, packageName);
    }

    public static String getSymbolPackageName(Locale language) {
        return symbolPackageName+language;
    }

    public static void main(String[] args) {
        System.out.println("initializing stopword list");
        System.out.println("performing contains test");
        System.out.println(contains("with", Locale.ENGLISH));
        System.out.println(contains("de", Locale.FRENCH));
        System.out.println(contains("Neu", Locale.GERMAN));
        System.out.println(contains("kekse", Locale.GERMAN));
        System.out.println(contains("le", Locale.FRENCH));
        System.out.println(contains("le", Locale.GERMAN));
        System.out.println(contains("dość", new Locale("pl","","")));
        System.out.println(contains("tegen", new Locale("nl","","")));
    }

    private static HashMap<String, String> languageMap;

    static {
        languageMap = new HashMap<String, String>(13);
        languageMap.put("eng", "english");
        languageMap.put("fin", "finnish");
        languageMap.put("fra", "french");
        languageMap.put("deu", "german");
        languageMap.put("ita", "italian");
        languageMap.put("spa", "spanish");
        languageMap.put("pol", "polish");
        languageMap.put("nld", "dutch");
        languageMap.put("dut", "dutch"); // alternative 3-letter-code
        languageMap.put("nor", "norwegian");
        languageMap.put("por", "portuguese");
        languageMap.put("swe", "swedish");
    }
}
