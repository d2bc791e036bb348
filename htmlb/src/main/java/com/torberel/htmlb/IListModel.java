/*
 * Declares a list model of key and text pairs that can be reached either by index or by key, with
 * a selection that is single or multiple depending on the single-selection flag.
 */
package com.torberel.htmlb;

import java.util.Iterator;

public interface IListModel
{

    public void addItem(String l, String t);

    public int size();

    public String getKeyByIndex(final int index);

    public String getTextByIndex(final int index);

    public Iterator getKeys();

    public String getTextForKey(String key);

    public boolean isSelected(final int index);

    public boolean isSelected(final String key);

    public String getNameOfKeyColumn();

    public void setNameOfKeyColumn(String k);

    public String getNameOfTextColumn();

    public void setNameOfTextColumn(String t);

    public void setSelection(String key);

    public boolean isSingleSelection();

    public void setSingleSelection(boolean s);

    /**
     * A single selection is read as one key and a multiple selection as an array of keys, and both
     * are changed by key.
     */
    public String getSingleSelection();

    public String[ ] getMultiSelection();

    public void addSelection(String key);

    public void removeSelection(String key);
}
