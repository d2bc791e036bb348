/*
 * A navigator row, exposing only the collection of months it shows.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IURCollection;

public interface IDateNavigatorRow {
	  public IURCollection getMonths();
}
