/*
 * Builds a nested sample list whose depth and entries per level come from setLevel and
 * setEntryCount. Each setter stores its value, clears the entries and rebuilds the tree using the
 * other stored value.
 */
package com.torberel.htmlb.samples;

import com.torberel.htmlb.Container;
import com.torberel.htmlb.ItemList;

import java.util.ArrayList;

public class ItemListSampleList extends ItemList
{
	int count = 2;
	int level = 1;

	/**
	 * Above level 1, each of count children gets a label and a nested list one level lower; at
	 * level 1 or below it adds count plain items. Level 2 with count 2 gives child 1 and child 2,
	 * each holding Item 1 and Item 2.
	 */
	protected void _addItems(ItemListSampleList parent,int level, int count)
	{
		if (level > 1)
		{
			for (int i = 0; i < count; i++)
			{
				ItemListSampleList child = new ItemListSampleList();
				// Children copy the ordering this list has when the tree is built.
				child.setOrdered(this.isOrdered());
				parent.addText("child " + (i + 1));
				parent.addComponent(child);
				_addItems(child, level - 1, count);
			}
		} else
		{
			for (int i = 0; i < count; i++)
				parent.addText("Item " + (i + 1));
		}
	}
	public void setLevel(int level)
	{
		this.level = level;
		// clear all entries
		this.elements = new ArrayList();
		// add hierarchy
		_addItems(this, this.level, count);

	}
	public void setEntryCount(int count)
	{
		this.count = count;
		// clear all entries
		this.elements = new ArrayList();
		// add hierarchy
		_addItems(this, level, count);

	}

}
