package com.torberel.htmlb.util;

import java.util.Iterator;

/**
 * An ordered linked list of objects mapped to an index
 */
public class IndexedLinkedList
{

    /** the root entry
     */
    Entry root;
    /**
     * Never assigned in the code shown; appends locate the tail by walking from root.
     */
    Entry last;

    /** the number of entries in the list
     */
    int count;

	public IndexedLinkedList()
	{

	}

    /** returns the number of entries in the list
      * @return int number of entries in the list
     */
	public int size()
	{
		return count;
	}

	/** discovers whether the list has any entries at all
	 * @return boolean true, if the list is empty
	 */
	public boolean isEmpty()
	{
		return count == 0;
	}

	/** checks whether the list contains a given value as one of its entries
	 * @param value	the value to check for
	 * @return boolean true, if the entry is found
	 */
	public boolean containsValue(Object value)
	{
		Entry temp = root;
		while (temp != null)
		{
			// The value argument must not be null; stored null values are skipped because equals
			// is called on the argument.
			if (value.equals(temp.value))
			{
				return true;
			}
			temp = temp.next;
		}
		return false;
	}

	public int getFirstIndex(){
		if(root !=null){
			return root.index;
		}else{
			return -1;
		}
	}

	/**
	 * A present index whose stored value is null reports false, because get cannot tell the two
	 * cases apart.
	 */
	public boolean containsIndex(int index){
		return (get(index) != null);
	}

	/**
	 * Returns the 1-based position of the index in sorted order, e.g. indexes 3, 7, 9 give 2 for
	 * 7; -1 when absent.
	 */
	public int getIndexIndex(int index){
		int indexIndex = 1;
		Entry temp = root;
		while (temp != null)
		{
			if (temp.index == index){
					return indexIndex;
			}else{
				temp = temp.next;
				indexIndex++;
			}
		}
		return -1;
	}


	/** gets the value to a given index
	 * @param index	the index
	 * @return Object	the corresponding value
	 */
	public Object get(int index)
	{
		Entry temp = root;
		while (temp != null)
		{
			if (index == temp.index)
			{
				return temp.value;
			}
			temp = temp.next;
		}
		return null;
	}


	/** puts a value for a given index into the list
	 * @param index	the index value
	 * @param value	the value to store
	 * @return Object	the old value if existing
	 */
	public Object put(int index, Object value)
	{

		if (root == null ) { // empty root
			root = new Entry(index, value);
			count++;
		} else { // insert into ordered position
			Entry temp = root;
			Entry prev = null;
			while (temp != null) {
					if (temp.index == index)
					{
						Object oldValue = temp.value;
						temp.value = value;
						return oldValue; // already there, return
					}
					// The first entry with a larger index marks the insertion point, which keeps
					// the list sorted; prev null means a new head.
					if (temp.index > index) { // check wether to insert between prev and temp
						Entry newEntry = new Entry(index,value);
						newEntry.next = temp;
						if (prev == null )
						{
							root = newEntry;
						}
						else
						{
							prev.next = newEntry;
						}
						count++;
						return null;
					}
					prev = temp;
					temp = temp.next;
			}
			// if we're here, add at end ( prev is set to last)
			Entry newEntry = new Entry(index,value);
			// prev is never null here because root was non-null and the loop ran at least once.
			prev.next = newEntry;
			count++;
		}
		return null;
	}

	/** removes a value for a given index
	 * @param index	the index of the value that should be removed
	 * @return Object	the value corresponding to the index or null if the index was not found
	 */
	public Object remove(int index)
	{
		Object oldValue = null;
		Entry temp = root;
		Entry prev = null;
		while (temp != null && temp.index != index)
		{
				prev = temp;
				temp = temp.next;
		}
		if (temp != null)
		{
			oldValue = temp.value;
			// Drops the reference to the value before unlinking the entry.
			temp.value = null;
			if (prev == null)
			{
				root = temp.next;
			}
			else
			{
				prev.next = temp.next;
			}
			count--;
		}

		return oldValue;
	}

	/** clears the list
	 */
	public void clear()
	{
		Entry help;
		Entry temp = root;
		while ( temp != null) {
			help = temp.next;
			temp.next = null;
			temp.value = null;
			temp = help;
		}
		root = null;
		count = 0;
	}

	/** returns an Iterator over the values
	 * @return Iterator
	 */
	public Iterator values()
	{
		if (root == null)
		{
			// Returns the shared empty iterator rather than building one for an empty list.
			return EmptyEnumeration.getInstance();
		}
		else
		{
			return new ListValueIterator(root);
		}
	}

	private static class ListValueIterator implements Iterator
	{
    	Entry current;

		ListValueIterator(Entry start)
		{
			current = start;
		}

        public boolean hasNext()
		{
			return current != null;
		}

		/**
		 * No hasNext check: calling past the end throws NullPointerException instead of
		 * NoSuchElementException.
		 */
		public Object next()
		{
			Entry temp = current;
			current = current.next;
			return temp.value;
		}
	/**
     * Not implemented
     */
		public void remove(){
			throw new UnsupportedOperationException();
		}
	}


	/** Entry class for the linked list
	 */
	private static class Entry {
		int index;
		Object value;
		Entry next;

		Entry(int index, Object value) {
        	this.index = index;
        	this.value = value;
    	}

		public int getIndex(){
			return index;
		}

		public Object getValue(){
			return value;
		}

		public Object setValue(Object value){
			Object oldValue = this.value;
			this.value = value;
			return oldValue;
		}

		public Entry getNext(){
			return next;
		}

		public void setNext(Entry next){
			this.next = next;
		}
    	public String toString(){
        	return index+"="+value;
    	}
    }
}
