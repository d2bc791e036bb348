/*
 * Adds a tracked list iterator to an ArrayList. getListIterator must run before getCurrentIndex,
 * which otherwise dereferences a null field. Each call replaces the tracked iterator, and the
 * index is -1 until next() is called.
 */
package com.torberel.htmlb.unifiedrendering;

import java.util.ArrayList;
import java.util.Collection;
import java.util.ListIterator;

public class URCollection extends ArrayList implements IURCollection {

	private ListIterator iter;
	
	
	public URCollection() {
		super();
	}

	public URCollection(Collection c) {
		super(c);
	}

	// index of the element last returned by the iterator from getListIterator()
	public int getCurrentIndex() {
		return this.iter.previousIndex();
	}

	public int getLength() {
		return super.size();
	}

	public ListIterator getListIterator() {
		this.iter = this.listIterator();
		return this.iter;
	}
}
