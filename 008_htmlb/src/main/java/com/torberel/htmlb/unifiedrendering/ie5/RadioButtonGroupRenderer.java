/*
 * Renders a radio button group as a borderless table that lays out its items left to right in
 * rows. render wraps the component in a RadioButtonGroup adapter and passes its id, width, column
 * count and items to renderRadioButtonGroupFragment. The fragment puts each item in its own
 * top-aligned cell and lets the item's underlying RadioButton render itself there. A new row
 * starts after every pColumnCount items, or after each item when the count is 0.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.RadioButton;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IRadioButton;
import com.torberel.htmlb.unifiedrendering.controlinterface.IRadioButtonGroup;
import com.torberel.htmlb.unifiedrendering.controls.RadioButtonGroup;

import java.io.PrintWriter;
import java.util.ListIterator;

/**
 * RadioButtonGroupRenderer -  Renderer of class com.torberel.htmlb.unifiedrendering.controlinterface.IRadioButtonGroup
 */



public class RadioButtonGroupRenderer extends AtomHtmlbRenderer {
	
	/**
	 * Render of class com.torberel.htmlb.unifiedrendering.controlinterface.IRadioButtonGroup 
	 *
	 */
	public void render(Component pControl,IPageContext pContext) {
		IRadioButtonGroup icontrol = new RadioButtonGroup(pControl , pContext);
		
		
		// Any component that is not an htmlb RadioButtonGroup fails here with a
		// ClassCastException.
		com.torberel.htmlb.RadioButtonGroup rbgControl = (com.torberel.htmlb.RadioButtonGroup)pControl;
		if (rbgControl.isJsObjectNeeded()) {
			}
		

		
		renderRadioButtonGroupFragment((IUIElement) icontrol,
                pContext,
                icontrol.getId(),
				icontrol.getWidth(),
				icontrol.getColumnCount(),
				icontrol.getItems()
                );		
    }

	public void renderRadioButtonGroupFragment(
                 IUIElement 	pControl , 
                 IPageContext	pContext ,
				 String 			pId,
				 String 			pWidth,
				 int 			pColumnCount,
				 IURCollection 			pItems
				 ) {

		PrintWriter writer = (PrintWriter) pContext.getWriter();
		boolean encode = false;


			TagRenderer.writeBeginTag(writer, "table");
			TagRenderer.writeAttribute(writer, "border", "0" , encode);
			TagRenderer.writeAttribute(writer, "cellpadding", "0" , encode);
			TagRenderer.writeAttribute(writer, "cellspacing", "0" , encode);



			{
				String v	 = pId;
				TagRenderer.writeAttribute(writer, "id", v, encode);
			}

			{
				// The width attribute takes pWidth unchanged; unlike the id, it has no default.
				String v	 = pWidth;
				TagRenderer.writeAttribute(writer, "width", v, encode);
			}

			TagRenderer.writeTagRightChar(writer);

	    	TagRenderer.writeBeginTag(writer, "tbody");
			TagRenderer.writeTagRightChar(writer);

			TagRenderer.writeBeginTag(writer, "tr");
			TagRenderer.writeTagRightChar(writer);


	// Every item must be an IRadioButton that is also an IUIElement wrapping an htmlb RadioButton,
	// or the casts below fail.
	ListIterator iter = pItems.getListIterator();

	while(iter.hasNext()){	    IRadioButton pItem = (IRadioButton) iter.next();

		
    	TagRenderer.writeBeginTag(writer, "td");
			TagRenderer.writeAttribute(writer, "class", "urRbgCell" , encode);
			TagRenderer.writeAttribute(writer, "valign", "top" , encode);
			TagRenderer.writeTagRightChar(writer);

		
			RadioButton fprg = (RadioButton)((IUIElement) pItem).getHtmlBControl(); 
			// Each button renders itself through pContext, so its markup lands inside the cell
			// opened above.
			fprg.render(pContext);
			

    	TagRenderer.writeEndTag(writer, "td");

        // The collection's current index is used as the zero-based position of the item. With 3
        // columns, the items at index 2 and 5 close a row, and with 0 columns every item gets its
        // own row.
        if ( (pColumnCount == 0) || ((pItems.getCurrentIndex() + 1) % pColumnCount == 0) )
     
        { //END IF for columncount

    TagRenderer.writeEndTag(writer, "tr");
	// A new row opens right after each break, so when the item count is a multiple of the column
	// count, the last row closed below is empty.
	TagRenderer.writeBeginTag(writer, "tr");

			TagRenderer.writeTagRightChar(writer);

    	} // END IF for columncount

//END FOREACH

		}

			TagRenderer.writeEndTag(writer, "tr");// closing the tag
			TagRenderer.writeEndTag(writer, "tbody");
		
			TagRenderer.writeEndTag(writer, "table");
	}
}
