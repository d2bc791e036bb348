package com.torberel.htmlb.util;

import java.util.Iterator;

/**
 * Singly linked list kept sorted by ascending int index, with at most one entry per index.
 */
public class IndexedLinkedList
{

/**
* Inner class for handling entries in the Map.
* Will be used in the LinkedList to store the "key" and the "value".
* This class can be used for iterating over the Map, but we should not allow
* to remove an entry that way. 
* The class will provide access to the "key", "value", allow modifying
* the "value" and iterating to the "next" entry.
*/

    private static class Entry {

        int index;
        Object value;
        Entry next;

        Entry (int index, Object value) {

            this.index = index;
            this.value = value;

        }

        public int getIndex() {
            return index;
        }

        public Object getValue() {
            return value;
        }

        public Object setValue (Object value) {
            Object oldValue = this.value;
            this.value = value;
            return oldValue;
        }

        public Entry getNext() {
            return next;
        }
        
        public void setNext(Entry next){
        	this.next = next;
        }

        public String toString() {
            return index + "=" + value;
        }

    }

    /**
     * Inner class implementing Iterator.
     * Return an Iterator on the valueSet of the linked list.
     */
    private static class ListValueIterator implements Iterator {

	    Entry current;

        /**
         * Walks from the given entry; it reads live nodes, so changes to the list during iteration
         * show through.
         */
        ListValueIterator (Entry start) {
	        current = start;
	    }

	    public boolean hasNext() {
	        return (current != null);
	    }

	    public Object next() {
	        Entry temp = current;
	        current = current.getNext();
	        return (temp.getValue());
	    }

	    public void remove() {
	        throw new UnsupportedOperationException();
	    }

    }

	/**
	 * Number of entries; updated by put, remove and clear.
	 */
	int count;
	// We are not maintaining the last pointer before and after the objet is to be added to the Linked List 
	Entry root;
	/**
	 * Never assigned by the code shown, so it is always null.
	 */
	Entry last;
	
	/**
	 * Return the number of elements.
	 * @return the size of the linked list.
	 */
	public int size () {
		return count;
	}
	
	/**
	 * Return if the linked list is Empty
	 * @return true if the list is empty
	 */
	public boolean isEmpty(){
		return (count == 0);
	}

	/**
	 * Does the linked list contain the value?
	 * @param value of the object
	 * @return true - if the value is found, false the object is not found in the linked list.
	 */
	public boolean containsValue (Object value) {
		Entry temp = root;
		while (temp != null) {
			// Throws NullPointerException when value is null; stored null values never match.
			if (value.equals(temp.value)) {
				return true;
			}
			
			temp = temp.next;
		}
		return false;
	}
	 
	/**
	 * Return the first index.
	 * @return the first index.
	 */
	public int getFirstIndex(){
		// Root holds the smallest index, so this is the minimum; -1 when empty.
		if(root!= null){
			return root.getIndex();
		}else{
			return -1;
		}
	}
	
	/**
	 * Does the linked list contain index
	 * @param index
	 * @return true - if index is found , false the index is not found in the linked list
	 */
	public boolean containsIndex(int index){
		// An index stored with a null value counts as absent.
		return (get(index) != null);	
	} 
	
	/**
	 * Return the position of an index within the list.
	 * @param index the index to look for
	 * @return the position (starting from 1); -1 if does not contain
	 */
	public int getIndexIndex(int index)
	{
	    // Position is 1-based, e.g. the entry with the third smallest index returns 3.
	    int indexIndex = 1;
      Entry temp = root;
      while (temp != null) {
          if (temp.getIndex() == index) {
              return indexIndex;
          }
          temp = temp.getNext();
          indexIndex ++;
      }
		
      return -1;
	}

	/**
	 * get the value of the corresponding index.
	 * @param index
	 * @return the object corresponding to index; Null if the object is not found
	 */
	public Object get (int index) {
		
    	// Linear scan; the sort order is not used to stop early.
    	Entry temp = root;
    	while (temp != null) {
    		if (index == temp.getIndex()) {
    			return temp.getValue();
    		}
    		temp = temp.next;
    	}
    	return null;	
	}

	/**
	 * Sorted put operation
	 * @param index, Object value
	 * @return the previous object corresponding to index; null if there was none
	 */
	public Object put (int index, Object value) {
	 
		// Insertion keeps ascending order: an equal index replaces the value, otherwise the new
		// entry goes before the first larger index.
		if(root!= null){
			Entry temp = root;
			Entry prev = null;
			while (temp != null) {
				if (temp.getIndex() == index) {
					Object oldValue = temp.getValue();
					temp.setValue(value);
					return oldValue;
				} else if (temp.getIndex() > index) {
					Entry newLEntry = new Entry(index,value);
					newLEntry.setNext(temp);
					if(prev == null){
						root = newLEntry;
					}else{
						prev.setNext(newLEntry);	
					}
					count ++;
					return null;
				}
				prev = temp;
				temp = temp.next;
			}
			
			// Every index was smaller, so the new entry is appended after the last node (prev).
			Entry newLEntry = new Entry(index,value);
			prev.setNext(newLEntry);
			count++;
			return null;
		}else{
			root = new Entry(index, value);
			count ++;
			return null;
		}
	}

	/**
	 * Remove the object corresponding to index.
	 * @param index
	  * @return an object corresponding to index
	 */
	public Object remove (int index) { 
		Object oldValue = null;
		Entry temp = root;
		Entry prev = null;
        while (temp != null && temp.getIndex() != index) {
            prev = temp;
            temp = temp.next;
        }
        
        if (temp != null) {
            oldValue = temp.getValue();
            // Value is cleared so the removed node no longer holds the object.
            temp.setValue(null);
            if (prev == null) {
                root = temp.getNext();
            } else {
                prev.setNext(temp.getNext());
            }
            count --;
        }

		return oldValue;
	}

	/**
	 * Clear all
	 */
	public void clear () {
		Entry temp = root;
		while (temp != null) {
			Entry help = temp.next;
			
			temp.next = null;
		    temp.setValue(null);
		    
			temp = help;
		}
		root = null;
		count=0;
	}


	/**
	 * Return the Iterator of the value Object.
	 * @return Iterator of the values
	 */
	public Iterator values () {
		// An empty list returns the shared empty iterator instead of a new one.
		if (root == null) {
			return EmptyEnumeration.getInstance();
		} else {
			return (new ListValueIterator(root));
		}
	} 

}
