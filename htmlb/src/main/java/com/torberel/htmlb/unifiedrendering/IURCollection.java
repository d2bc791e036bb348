/*
 * Read access to a list through an iterator, a current position and an element count.
 */
package com.torberel.htmlb.unifiedrendering;

import java.util.ListIterator;

public interface IURCollection {

	public ListIterator getListIterator();
	public int getCurrentIndex();
	public int getLength();
	
}
