/*
 * Builds a German word-frequency class dictionary from a corpus and reads one back for lookups.
 * parse splits lines on spaces and passes tokens that do not start with a mark to count. count
 * strips marks, lowercases, and tallies each word as a Long in a shared symbol package, recording
 * first-seen words and the running maximum. save writes each word with the rounded log2 of the
 * maximum count over the word's count, so parse must run first. load reads such lines back as
 * Integer classes for lookup.
 */
package de.ixmelor.wordclass;

import de.ixmelor.common.datastructures.symbol.Symbol;
import de.ixmelor.common.datastructures.symbol.SymbolPackage;
import de.ixmelor.stemming.SnowballStemmer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

public class TigerCorpusParser {
    /**
     * Characters treated as punctuation: parse drops tokens that begin with any of them, and count
     * trims them from both ends.
     */
    String extraMarks = "=@\ufffd\ufffd<>;\ufffd\ufffd+*~{}[]#,.:!?()%&$§\"!'`´-/0123456789";
    String symbolPackageName = "german-word-frequencies";
    SnowballStemmer sbs = new SnowballStemmer(Locale.GERMAN);
    
    /**
     * The word with the highest count so far and that count; the count is the numerator of every
     * class save computes.
     */
    Symbol mostFrequentSymbol;
    long mostFrequentValue;

    int maxWordClass = 0;
    
    /**
     * Words in the order they were first counted, already lowercased; save walks this list to
     * reach every counted word.
     */
    Vector<String> allNames = new Vector<String>();
    
    boolean initialized = false;

    private void count(String token) {
        token = token.toLowerCase();
       
        // remove extra marks at the beginning and at the end of the token
        int leftIndex = 0;
        int rightIndex = token.length() - 1;
        // parse only passes tokens whose first character is not a mark, so the left scan stops at
        // once and the right scan stops at index 0 at the latest; for example, "haus." trims to
        // "haus".
        while(extraMarks.indexOf(token.charAt(leftIndex)) >= 0) {
            leftIndex++;
        }
        while(extraMarks.indexOf(token.charAt(rightIndex)) >= 0) {
            rightIndex--;
        }
        token = token.substring(leftIndex, rightIndex+1);
        if(token.length() < 1) {
            return;
        }

   
        // add token to symbol package if neccessary
        SymbolPackage.findOrMakePackage(symbolPackageName);
        Symbol s = Symbol.intern(token, symbolPackageName);
                
        Long newValue;
        Long value = (Long) Symbol.symbolValue(s);
        // A missing value means the word is new, so it starts at one and joins allNames exactly
        // once.
        if (value==null) {
            newValue = new Long(1);
            allNames.add(token);
        } else {
            newValue = new Long(value.intValue()+1);
        }
        
        Symbol.setq(s, newValue);
        // Counts grow by one per call, so comparing each new count keeps the maximum current.
        if (newValue.intValue()>mostFrequentValue) {
            mostFrequentSymbol = s;
            mostFrequentValue = newValue;
        }
    }
    
    /**
     * save the trained word class dictionary into a file
     * 
     * @param filename
     * @throws IOException
     */
    private void save(File filename) throws IOException {
        System.out.println("Saving dictionary...");
        
        PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(filename)));

        for (int i = 0; i<allNames.size(); i++) {
            String curToken = allNames.get(i);
            Symbol s = Symbol.findSymbol(curToken.toLowerCase(),
                    symbolPackageName);
            long curFrequency = (Long) Symbol.symbolValue(s);
            // The class is log2 of the maximum over the frequency, rounded. With a maximum of
            // 1000, a word seen 125 times gets 3 and the most frequent word gets 0, so rarer words
            // get higher classes.
            double value = Math.log(((double)mostFrequentValue
                    /(double)curFrequency))/Math.log(2);
            value = Math.round(value);
            pw.println(curToken + " " + (int)value);
        }
        pw.close();
    }
    
    /**
     * read a file
     * 
     * @param file
     * @return String with the file contents
     * @throws IOException
     */
    public static String getTextfromFile(String file) throws IOException {
        // Reads the file as ISO-8859-1 and ends every line, the last included, with a newline.
        BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file), "ISO-8859-1"));
        StringBuffer sb = new StringBuffer();
        String s;
        while((s = br.readLine()) != null) {
            sb.append(s);
            sb.append("\n");
        }
        br.close();
        return sb.toString();
    }
        
    /**
     * reads the Tiger corpus and trains the dictionary
     * 
     * @param filename
     * @throws IOException
     */
    private void parse(String filename) throws IOException {
        System.out.print("reading tiger corpus...");

        mostFrequentValue = 0;
       
        String curLine;

        BufferedReader br = new BufferedReader(new FileReader(filename));
        while ((curLine = br.readLine())!=null) {
            StringTokenizer st = new StringTokenizer(curLine, " ");
            while (st.hasMoreTokens()) {
                String curToken = st.nextToken();
                boolean doCount = true;
                for(int i = 0; i < extraMarks.length(); i++) {
                    if(curToken.length() == 0) {
                        doCount = false;
                        break;
                    }
                    if(curToken.charAt(0) == extraMarks.charAt(i)) {
                        doCount = false;
                        break;
                    }
                }
                if(doCount) {
                    count(curToken);
                }
            }
        }
        br.close();
        System.out.println("done.");
        initialized = true;
    }
    
    public void load(String filename) throws IOException {
        InputStream is = TigerCorpusParser.class.getClassLoader().getResourceAsStream(filename);

        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        String curLine;
        while ((curLine = br.readLine())!= null) {
            StringTokenizer st = new StringTokenizer(curLine, " ");
            // Each line must hold a word and an integer separated by a space; a line with fewer
            // tokens makes nextToken throw.
            String curToken = st.nextToken();
            String valueString = st.nextToken();
            int value = Integer.parseInt(valueString);
            // The highest class read becomes the base for the answer lookup gives for unknown
            // words.
            if(value > maxWordClass) {
            	maxWordClass = value;
            }
            
            SymbolPackage.findOrMakePackage(symbolPackageName);
            // add token to symbol package
            Symbol s = Symbol.intern(curToken, symbolPackageName);
            Symbol.setq(s, new Integer(value));
        }
        br.close();
    }
    
    /**
     * return the word class of a word
     * 
     * @param token
     * @return int with the word's word class, or the highest known class + 1 if the word is unknown
     */
    public int lookup(String token) {
        // Saved dictionaries hold lowercased words, so the token is lowercased too.
        Symbol s = Symbol.findSymbol(token.toLowerCase(), symbolPackageName);
        if (s==null){
            // Unknown words rank one class above the highest loaded class; for example, if the
            // highest class read was 20, they get 21.
            return maxWordClass+1;
        }
        return (Integer) Symbol.symbolValue(s);
    }
    
    public static void main(String[] args) throws Exception {
        TigerCorpusParser tcp = new TigerCorpusParser();
        // The first argument names the corpus and the second the output dictionary; built-in paths
        // are used when they are absent.
        String filename = args.length > 0 ? args[0] : "C:/Dokumente und Einstellungen/Administrator.WORKSTATION/Desktop/de05_3M/de05_3M/sentences.txt";
        tcp.parse(filename);
        
        String germanDictFilename = args.length > 1 ? args[1] : "C:/Dokumente und Einstellungen/Administrator.WORKSTATION/Desktop/tiger-wordclass-dict.txt";
        File f = new File(germanDictFilename);
        System.out.print("saving german dict...");
        tcp.save(f);
        System.out.println("done.");
    }
}
