/*
 * Lays out a checkbox group as an HTML table with a fixed number of columns per row. The group's
 * current-item counter is shared state: renderBegin resets it, renderElementBegin advances it and
 * opens a row, and renderElementEnd closes a row when that row is full. render runs begin, content
 * and end in that order, and the selector overload lets callers drive the same steps one by one.
 */
package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Checkbox;
import com.torberel.htmlb.CheckboxGroup;
import com.torberel.htmlb.Component;

import java.util.Iterator;

//*****************************************************************************
/**
 * Purpose:  renderer for a checkbox group
 * <p>
 * Title: DefaultCheckboxGroupRenderer<br>
 * </p>
 */
public class DefaultCheckboxGroupRenderer implements HtmlbRenderer {

	public void render(Component component, int selector, IPageContext renderContext) {
		if(component instanceof CheckboxGroup ) {
			CheckboxGroup myGroup=(CheckboxGroup)component;
			// Selector 0 begins the table, 1 ends it, and 3 and 4 wrap a single element; 2 and any
			// other value write nothing.
			switch(selector) {
				case 0: // begin
					renderBegin(myGroup, renderContext);
					break;
				case 1: // end
					renderEnd(myGroup, renderContext);
					break;
				case 3: // element begin
					renderElementBegin(myGroup, renderContext);
					break;
				case 4: // element end
					renderElementEnd(myGroup, renderContext);
					break;
			}
		}
	}
		
	public void render(Component component, IPageContext renderContext) {
		if(component instanceof CheckboxGroup) {
			CheckboxGroup myGroup=(CheckboxGroup)component;
			renderBegin(myGroup,renderContext);
			renderContent(myGroup,renderContext);
			renderEnd(myGroup,renderContext);
		}
	}

	public void renderBegin(CheckboxGroup cbg, IPageContext renderContext) {
                renderContext.write("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" name=\""); //$JL-I18N$
                renderContext.write("\" "); //$JL-I18N$
		renderContext.write(" class=\"sapCbgWhl"); //$JL-I18N$
                String width = cbg.getWidth();
		if(width!=null) {
                   renderContext.write("\" style=\"width:");  //$JL-I18N$
		   renderContext.write(width);
		} 
		renderContext.write("\">");
		// Resets the counter that renderElementBegin increments before use, so the first element
		// counts as item 1.
		cbg.setCurrentItem(0);
	}

	public void renderContent(CheckboxGroup cbg, IPageContext pc) {
		Iterator it=cbg.iterator();
		while(it.hasNext()) {
			renderElementBegin(cbg,pc);
			Checkbox msi=(Checkbox)(it.next());
                        pc.write("<td nowrap>");
			// element, then content of the checkbox
			msi.render(0, pc);
			msi.render(1, pc);
                        pc.write("</td>");
			renderElementEnd(cbg,pc);
		}
	}

	public void renderElementBegin(CheckboxGroup cbg, IPageContext renderContext) {
		int currentItem=cbg.getCurrentItem() + 1;
		cbg.setCurrentItem(currentItem);
		int colCount=cbg.getColumnCount();
		// With 3 columns, items 1, 4 and 7 open a row; with 1 column every item does. A column
		// count of 0 makes the modulo throw ArithmeticException.
		int colIndex=currentItem % colCount;
		if ((colCount == 1) || (colIndex == 1)) {
			renderContext.write("<tr>");
		}
	}
	
	public void renderElementEnd(CheckboxGroup cbg, IPageContext renderContext) {
		int myCount=cbg.getColumnCount();
		// Closes the row after each item whose number is a multiple of the column count, for
		// example items 3 and 6 with 3 columns.
		int colIndex=cbg.getCurrentItem() % myCount;
		if (colIndex == 0) {
			renderContext.write("</tr>");
		}
	}

  	public void renderEnd(CheckboxGroup group, IPageContext renderContext) {
                // Closes the last row, which is left open when the item count is not a multiple of
                // the column count, such as 4 items in 3 columns.
                renderContext.write(" </tr>");
		renderContext.write("</table>");
	}
}
