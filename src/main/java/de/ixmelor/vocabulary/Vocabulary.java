package de.ixmelor.vocabulary;

import de.ixmelor.common.datastructures.MoveToFrontHashtable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Mapping of strings to indices managed with a hashtable
 */
public class Vocabulary implements Serializable {
    private static final long serialVersionUID = 1L;

    private int wordCounter = 0;

    public MoveToFrontHashtable dict;

    public ArrayList<MoveToFrontHashtable.Node> idToStringList;

    public Vocabulary() {
	dict = new MoveToFrontHashtable();
	idToStringList = new ArrayList<MoveToFrontHashtable.Node>();
    }
    
    /**
     * Adds the given string to the ArrayList and to the Hashtable with a key
     * = string and value = index 
     * 
     * @param term
     * @return its index in the vocabulary
     */
    public int add(String term) {
	return add(term.toCharArray());
    }
    
    /**
     * Ids are handed out densely from 0 in insertion order, so an id is also the term's index in
     * idToStringList.
     */
    private int add(char[] term) {
	int id = dict.getValue(term);
	// The value -1 marks a term that is not in dict yet.
	if (id == -1) {
	    // The stored node goes at position wordCounter, which keeps list index and id equal. The
	    // counter then moves on to the next free id.
	    idToStringList.add(wordCounter, dict.put(term, wordCounter));
	    id = wordCounter++;
	}
	return id;
	}

    /**
     * The id must lie in 0..size()-1.
     */
    public String get(int id) {
	return String.copyValueOf(idToStringList.get(id).getKey());
    }
    
    /**
     * Returns the index of a string which is stored in the vocabulary or -1
     * if the string is not contained in the vocabulary.
     */
    public int get(String term) {
	return get(term.toCharArray());
    }
    
    private int get(char[] term) {
	Object o = dict.getValue(term);
	return o != null ? (Integer) o: -1;
    }
    
    /**
     * Returns the number of words contained in the vocabulary
     */
    public int size() {
	return dict.size();
    }
}
