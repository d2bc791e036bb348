/*
 * Renders a date navigator control as nested HTML tables, written directly to the page writer.
 * render wraps the component in a DateNavigator, registers the calendar text keys and the ur_dn
 * stylesheet, then passes the control's id, rows, navigation flag, legend and visibility to
 * renderDateNavigatorFragment. From there each method handles one level and calls the next: the
 * fragment walks the rows, each row walks its months, each month writes its two header rows and
 * walks its weeks, and each week writes its number cell and walks its days. The only state shared
 * between calls is the static text key list; every method gets the writer from the page context
 * and builds its own style and class buffers. When the page context reports 508 mode, each level
 * writes extra tp, t, st and ti attributes.
 */
package com.torberel.htmlb.unifiedrendering.ie6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDateNavigator;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDateNavigatorDay;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDateNavigatorMonth;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDateNavigatorRow;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDateNavigatorWeek;
import com.torberel.htmlb.unifiedrendering.controlinterface.ILegend;
import com.torberel.htmlb.unifiedrendering.controlinterface.ILegendItem;
import com.torberel.htmlb.unifiedrendering.controls.DateNavigator;
import com.torberel.htmlb.unifiedrendering.enums.SapTableCellDesign;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Holds no instance fields, so every render pass works only from its arguments and the static text
 * key list.
 */
public class DateNavigatorRenderer extends AtomHtmlbRenderer
{
	/**
	 * Loaded once when the class is initialised and reused on every render; render registers every
	 * entry with the page document on each pass.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("CAL");

	
	/**
	 * Entry point for one navigator. It normalises nullable strings to "" before handing
	 * everything to the fragment methods, which test for emptiness with "".equals(...).
	 */
	public void render (Component component, IPageContext manager)
	{		
		// The wrapper supplies the typed getters used below. The month and week fragments later
		// cast pControl back to DateNavigator, so they depend on this concrete type.
		IDateNavigator pControl = new DateNavigator(component, manager);

		
		// Each entry is cast to String, so the text key list must hold only strings or this loop
		// throws ClassCastException.
		for (int x= 0; x < textKeys.size(); x++)
        {
        	
            manager.getDocument().registerStandardText((String)textKeys.get(x));
        }			
		
		
		manager.registerStylesheet("ur_dn");
	    	
		
		// A null id becomes "" so the fragment can skip the id attribute. It also matters for the
		// skip-end span: with "" the id "-skipend" is recognised and left out, while a null would
		// have produced "null-skipend".
		String id = pControl.getId();
		id = (id == null) ? "" : id;
		
		
		// Same normalisation as the id. An empty description suppresses both the title attribute
		// and the 508 t attribute in the fragment.
		String accessibilityDescription = pControl.getAccessibilityDescription();
		accessibilityDescription = (accessibilityDescription == null) ? "" : accessibilityDescription;
		
		
		// The IUIElement view gives the fragment access to getJSEventFunction for the
		// control-level client events.
		renderDateNavigatorFragment((IUIElement) pControl, manager, id, pControl.getRows(), pControl.getCanNavigate(), pControl.getHasLegend(), pControl.getLegend(), accessibilityDescription, pControl.getVisibility());
	}
	
	
	/**
	 * Writes the outer wrapper table, the div and the inner table that holds one row per navigator
	 * row, then the optional 508 skip-end span. Attributes go out in a fixed order, and the inline
	 * style is always written last, just before the closing '>'.
	 */
	public void renderDateNavigatorFragment (IUIElement pControl, IPageContext manager, String pId, IURCollection pRows, boolean pCanNavigate, boolean pHasLegend, ILegend pLegend, String pAccessibilityDescription, Visibility pVisibility)
	{
		// Attributes are written through this writer while event handlers go through
		// manager.write. The two are interleaved inside the same open tag, so both must reach the
		// same output in call order.
		PrintWriter out = (PrintWriter)manager.getWriter();

		
		out.write("<table");
		TagRenderer.writeAttribute (out, "border", "0", false);
		TagRenderer.writeAttribute (out, "cellpadding", "0", false);
		TagRenderer.writeAttribute (out, "cellspacing", "0", false);
		TagRenderer.writeAttribute (out, "onselectstart", "return false;", true);
		
				
		// Collects inline style for the outer table. Only the visibility rule can be added to it,
		// and it is written after every other attribute.
		StringBuffer styleBuilder = new StringBuffer();
		
		
		String id = pId;			
		// An empty id means no id attribute at all, rather than id="".
		if (!"".equals(id))
		{
			TagRenderer.writeAttribute (out, "id", id, false);
		}
				
		
		String controlType = "DN";
		// Control-type marker, written on every navigator regardless of mode.
		TagRenderer.writeAttribute (out, "ct", controlType, false);
		
		
		// The nav attribute is either present with true or left out entirely; it is never written
		// as false.
		if (pCanNavigate == true)
		{
			boolean navigate = true;
			TagRenderer.writeAttribute (out, "nav", navigate, true);			
		}
		
		
		// Only Visibility.BLANK adds a style. visibility:hidden keeps the table's layout space
		// while hiding it. Any other visibility value leaves styleBuilder empty, so no style
		// attribute is written.
		if (pVisibility == Visibility.BLANK)
		{
			String hiddenValue = "hidden";
			styleBuilder.append ("visibility:");
			styleBuilder.append (hiddenValue);
			styleBuilder.append (";");
		}
        
		
		// The title attribute appears in every mode whenever a description was given.
		if (!"".equals(pAccessibilityDescription)) 
		{
			String title = pAccessibilityDescription;
			TagRenderer.writeAttribute (out, "title", title, true);			
		}
		    
		
		// 508 mode makes the whole table focusable with tabindex 0. It also adds ti, t, the legend
		// attribute and the onactivate handler.
		if (manager.getIs508() == true)
		{
			int tabIndex = 0;
			TagRenderer.writeAttribute (out, "tabindex", tabIndex, false);
			int tabInfo = 0;
			TagRenderer.writeAttribute (out, "ti", tabInfo, false);
			
			String textValue;
			if (!"".equals(pAccessibilityDescription)) 
			{
				textValue = pAccessibilityDescription;
				TagRenderer.writeAttribute (out, "t", textValue, true);
			}
			
			// The legend attribute is written only when a legend object was passed in.
			if (null != pLegend)
			{
				StringBuffer legendText = new StringBuffer();
				ListIterator iter = pLegend.getItems().getListIterator();
				while (iter.hasNext())
				{
					IUIElement pItem = (IUIElement)iter.next();
					
					if(pItem instanceof ILegendItem)
					{
						ILegendItem castedItem = (ILegendItem)pItem;
					}
				}
				// the legend attribute always carries a fixed placeholder text
				legendText.append ("X:X");
				TagRenderer.writeAttribute (out, "legend", legendText, true);
			}
			// onactivate is bound only in 508 mode, and only when the control returns a non-empty
			// handler for the activate event.
			String activateHandler = pControl.getJSEventFunction (ClientEvent.DATENAVIGATORACTIVATE, manager);
			if (activateHandler != null && activateHandler.length () > 0)
	      	{ 
	      		manager.write (" onactivate=\"");
	      		manager.write (activateHandler);
	      		manager.write ("\" ");
	      	}
		}
		 
		
		// The mouse-move client event is bound to the onmouseover attribute in every mode. A null
		// or empty handler string writes nothing.
		String mouseOverHandler = pControl.getJSEventFunction (ClientEvent.DATENAVIGATORMOUSEMOVE, manager);
		if (mouseOverHandler != null && mouseOverHandler.length () > 0)
      	{ 
      		manager.write (" onmouseover=\"");
      		manager.write (mouseOverHandler);
      		manager.write ("\" ");
      	}
		
		
		// The key-down handler is bound the same way, independent of 508 mode.
		String keyDownHandler = pControl.getJSEventFunction (ClientEvent.DATENAVIGATORKEYDOWN, manager);
		if (keyDownHandler != null && keyDownHandler.length () > 0)
      	{ 
      		manager.write (" onkeydown=\"");
      		manager.write (keyDownHandler);
      		manager.write ("\" ");
      	}

		
		// The length check keeps style="" off the table when the control is not BLANK.
		if (styleBuilder.length () > 0) 
		{
			TagRenderer.writeAttribute (out, "style", styleBuilder, false);
		}
		

		out.write (">");
		

		out.write ("<tbody");
		out.write (">");
		
		
		out.write ("<tr");
		out.write (">");
		
		
		out.write ("<td");
		out.write (">");		

		
		// The wrapper div always gets the urCalWhl class. The "standards" device adds urBorderBox,
		// giving class="urCalWhl urBorderBox".
		out.write ("<div");
		styleBuilder = new StringBuffer ();
		
		
		StringBuffer classNames = new StringBuffer ();
		classNames.append ("urCalWhl");
		// manager.getDevice() is dereferenced directly, so the page context must return a non-null
		// device string.
		if (manager.getDevice ().equals ("standards")) 
		{
			classNames.append (" urBorderBox");
		}
		TagRenderer.writeAttribute (out, "class", classNames, false); 	
		
		
		// The width is always 100%, so the style check below always succeeds for this div.
		String width = "100%";
        styleBuilder.append ("width:");
        styleBuilder.append (width);
        styleBuilder.append(";");
       	
        
        if (styleBuilder.length () > 0) 
		{
			TagRenderer.writeAttribute (out, "style", styleBuilder, false);
		}
       	
		
        out.write (">");
			
        
        // The inner layout table uses cellpadding 2 and cellspacing 4, which separates the month
        // blocks from one another.
        out.write ("<table");
    	TagRenderer.writeAttribute (out, "border", "0", false);
    	TagRenderer.writeAttribute (out, "cellpadding", "2", false);
    	TagRenderer.writeAttribute (out, "cellspacing", "4", false);
    	out.write (">");
    	    	
    	
    	out.write ("<tbody");
    	out.write (">");
    	
    	
        // Each navigator row becomes one tr. The first and last flags come from comparing the
        // collection's current index after next() with 0 and length - 1.
        ListIterator iter = pRows.getListIterator();
		while (iter.hasNext())
    	{
			IDateNavigatorRow pRow = (IDateNavigatorRow)iter.next();
			// The argument order is last-row flag, then first-row flag. With a single row, index 0
			// equals length - 1, so that row is both first and last and gets both arrows.
			renderDateNavigatorRowFragment (pControl, manager, pId, pRow.getMonths(), pRows.getCurrentIndex() == pRows.getLength() - 1, pRows.getCurrentIndex() == 0, pCanNavigate);
    	}
				
    	out.write ("</table>");
        
     
        out.write ("</div>");
      
        	
        // In 508 mode a focusable span follows the calendar and marks its end (tp END).
        if (manager.getIs508() == true ) 
        {			
        	out.write("<span");
        	TagRenderer.writeAttribute (out, "tabindex", "0", false);
        	TagRenderer.writeAttribute (out, "ti", "0", false);
			// For pId "dn1" this gives "dn1-skipend". When pId is empty the result is exactly
			// "-skipend", and the id attribute is left out.
			String skipEndId = pId + "-skipend";
			if (!"-skipend".equals(skipEndId))
			{
				TagRenderer.writeAttribute (out, "id", skipEndId, false);
			}
			String tpValue = "END";
			TagRenderer.writeAttribute(out, "tp", tpValue, true);
			out.write (">");
        	out.write ("</span>");   
        }

		
        out.write ("</td>");
        
		        
        out.write ("</tr>");
		        
        
        out.write ("</table>");		
  }


	/**
	 * Writes one tr for a navigator row and delegates each month in it to
	 * renderDateNavigatorMonthFragment, passing the row's first and last flags through unchanged.
	 */
	public void renderDateNavigatorRowFragment (IUIElement pControl, IPageContext manager, String pId, IURCollection pMonths, boolean pLastRow, boolean pFirstRow, boolean pCanNavigate)
	{
		PrintWriter out =  (PrintWriter)manager.getWriter();
		
		
		out.write ("<tr");
		out.write (">");
		
		
		ListIterator iter = pMonths.getListIterator();
		while (iter.hasNext())
		{
			IDateNavigatorMonth pMonth = (IDateNavigatorMonth)iter.next();
			// pIdx is the month's position in the row and pLastIdx is length - 1. For three months
			// the indexes are 0, 1 and 2 with pLastIdx 2, so only month 0 can get the previous
			// arrow and only month 2 the next arrow.
			renderDateNavigatorMonthFragment (pControl, manager, pId, pMonth.getMonthNr(), pMonth.getYear(), pMonth.getWeeks(), pMonths.getCurrentIndex(), pMonths.getLength() - 1, pLastRow, pFirstRow, pMonth.getFirstDayOfWeek(), pMonth, pCanNavigate);
		}		
		
		
		out.write ("</tr>");
	}
	
	
	/**
	 * Writes one month as a td containing its own table. That table has a title row (previous
	 * cell, title spanning six columns, next cell), a weekday name row and one row per week. Every
	 * row adds up to eight columns.
	 */
	public void renderDateNavigatorMonthFragment (IUIElement pControl, IPageContext manager, String pId, int pMonthNr, int pYear, IURCollection pWeeks, int pIdx, int pLastIdx, boolean pLastRow, boolean pFirstRow, int pFirstDayOfWeek, IDateNavigatorMonth pMonth, boolean pCanNavigate)
	{
		PrintWriter out = (PrintWriter)manager.getWriter();

		
		out.write ("<td");
		TagRenderer.writeAttribute (out, "valign", "top", false);
		// A fixed 150px width keeps the month blocks in a row the same size.
		TagRenderer.writeAttribute (out, "width", "150px", false);
		out.write (">");
		
		
		out.write ("<table");
		TagRenderer.writeAttribute (out, "border", "0", false);
		TagRenderer.writeAttribute (out, "cellpadding", "0", false);
		TagRenderer.writeAttribute (out, "cellspacing", "0", false);
		
		StringBuffer styleBuilder = new StringBuffer ();		
		// Only the "standards" device gets line-height:normal and border-collapse:collapse. Other
		// devices write no style attribute on this table.
		if (manager.getDevice ().equals ("standards")) 
		{
			String lineHeight = "normal";
			styleBuilder.append ("line-height:");
			styleBuilder.append (lineHeight);
			styleBuilder.append (";");
			
			String borderCollapse = "collapse";
			styleBuilder.append ("border-collapse:");			
			styleBuilder.append (borderCollapse);
			styleBuilder.append(";");
		}
		if (styleBuilder.length () > 0) 
		{
			TagRenderer.writeAttribute (out, "style", styleBuilder, false);
		}
		out.write (">");
		
		
		out.write ("<tbody");
		out.write (">");
		
		
		out.write ("<tr");
		out.write (">");
		
		
		// "previous" arrow only on the first month of the first row
		if (pCanNavigate)
		{
			// There are three outcomes. If the navigator can navigate and this is the first month
			// of the first row, an active previous arrow with onclick is written. If it cannot
			// navigate, that same month gets the disabled urCalArrPrevDsbl cell. Every other month
			// gets an empty placeholder cell, so all month headers keep the same column count.
			if (pIdx == 0 && pFirstRow == true)
			{
				out.write ("<td");
				TagRenderer.writeAttribute (out, "class", "urCalArrPrev", false);
				StringBuffer titleBuffer = new StringBuffer ();
				List paramList = new ArrayList();
				// This translate overload returns the text so it can become the title attribute.
				// The month and weekday names below use the overload that writes straight to out.
				titleBuffer.append (TagRenderer.translate ("#SAPUR_DN_PREV", paramList, manager));
				TagRenderer.writeAttribute (out, "title", titleBuffer, true);
				
				// The cast requires pControl to be a DateNavigator. The previous arrow passes
				// false and the next arrow passes true; that flag is the only difference between
				// the two navigate handlers.
				String navigateHandler = ((DateNavigator)pControl).getJSEventFunction (ClientEvent.DATENAVIGATORNAVIGATE, manager, false);
				if (navigateHandler  != null && navigateHandler .length () > 0)
		      	{ 
		      		manager.write (" onclick=\"");
		      		manager.write (navigateHandler);
		      		manager.write ("\" ");
		      	}
				out.write (">");
				
				out.write ("&nbsp;");
				out.write ("</td>");
			}
			else
			{
				out.write ("<td");
				out.write (">");
				
				out.write ("&nbsp;");
				out.write ("</td>");
			}
		}
		else if ((pIdx == 0) && (pFirstRow == true))
		{
			out.write ("<td");
			TagRenderer.writeAttribute (out, "class", "urCalArrPrevDsbl", false);
			out.write (">");
			
			out.write ("&nbsp;");
			out.write ("</td>");
		}
		else
		{
			out.write ("<td");
			out.write (">");
			
			out.write ("&nbsp;");
			out.write ("</td>");
		}
		    
		
		// The title cell spans six columns. Together with the previous and next cells that makes
		// eight, matching the spacer cell plus seven weekday names in the row below.
		out.write ("<td");
		TagRenderer.writeAttribute (out, "align", "center", false); 
		TagRenderer.writeAttribute (out, "class", "urCalHdr", false); 
		TagRenderer.writeAttribute (out, "colspan", "6", false);
		out.write (">");
						
		
		out.write ("<span");
		styleBuilder = new StringBuffer ();
		
		
		// The month title span is always focusable with tabindex 0 and ti 0, whether or not it is
		// clickable.
		int tabIndex = 0;
		TagRenderer.writeAttribute (out, "tabindex", tabIndex, false);
		
		
		int tabInfo = 0;
		TagRenderer.writeAttribute (out, "ti", tabInfo, false);
				
	
        // Only clickable months get an id, a pointer cursor, cl=true and an onclick handler.
        if (pMonth.getIsClickable() == true) 
        {
			String id = pMonth.getId();   
			if (!"".equals(id))
			{
				TagRenderer.writeAttribute (out, "id", id, false);
			}
			
			// Two cursor declarations are written in order. A browser that rejects the second
			// value keeps the first.
			String cursorPointer = "pointer";
			styleBuilder.append ("cursor:");
			styleBuilder.append (cursorPointer);
			styleBuilder.append (";");
			String cursorHand = "hand";
			styleBuilder.append ("cursor:");
			styleBuilder.append (cursorHand);
			styleBuilder.append (";");
		
			boolean clickable = true;
			TagRenderer.writeAttribute (out, "cl", clickable, true);
			
	      	// The month click handler is built from the month number and year, so each month
	      	// header gets its own call.
	      	String monthClickHandler = ((DateNavigator)pControl).getJSEventFunction (ClientEvent.DATENAVIGATORMONTHCLICK, manager, pMonthNr, pYear);
	      	if (monthClickHandler != null && monthClickHandler.length () > 0)
	      	{ 
	      		manager.write (" onclick=\"");
	      		manager.write (monthClickHandler);
	      		manager.write ("\" ");
	      	}
        }
        // In 508 mode the span is typed as MONTH. A clickable month also gets st "n".
        if (manager.getIs508() == true)
        {
			String tpValue = "MONTH";
			TagRenderer.writeAttribute (out, "tp", tpValue, true);
			if (pMonth.getIsClickable() == true)
			{
				String stValue = "n";
				TagRenderer.writeAttribute (out, "st", stValue, true);
			}
        }
        // Position markers: "f" for the first month in the row and "l" for the last. When a row
        // holds one month, pIdx 0 equals pLastIdx 0 and both branches run.
        if (pIdx == 0)
        {
			String firstIdxValue = "f";
			TagRenderer.writeAttribute (out, "idx", firstIdxValue, true);
        }
        if (pIdx == pLastIdx)
        {
			String lastIdxValue = "l";
			TagRenderer.writeAttribute (out, "idx", lastIdxValue, true);
		}
		if (styleBuilder.length () > 0) 
		{
			TagRenderer.writeAttribute (out, "style", styleBuilder, false);
		}
		out.write (">");
		
		
		// month numbers are zero-based (0 = January)
		switch (pMonthNr)
		{
			case 0 :
			{
				List paramList = new ArrayList();
				// This overload writes the translated month name directly to out, in the middle of
				// the open span.
				TagRenderer.translate (out, "#SAPUR_JANUARY", paramList, manager);
				break;
			}
			case 1 :
			{
				List paramList = new ArrayList();
				TagRenderer.translate (out, "#SAPUR_FEBRUARY", paramList, manager);
				break;
			}
			case 2 :
			{
				List paramList = new ArrayList();
				TagRenderer.translate (out, "#SAPUR_MARCH", paramList, manager);
				break;
			}
			case 3 :
			{
				List paramList = new ArrayList();
				TagRenderer.translate (out, "#SAPUR_APRIL", paramList, manager);
				break;
			}
			case 4 :
			{
				List paramList = new ArrayList();
				TagRenderer.translate (out, "#SAPUR_MAY", paramList, manager);
				break;
			}
			case 5 :
			{
				List paramList = new ArrayList();
				TagRenderer.translate (out, "#SAPUR_JUNE", paramList, manager);
				break;
			}
			case 6 :
			{
				List paramList = new ArrayList();
				TagRenderer.translate (out, "#SAPUR_JULY", paramList, manager);
				break;
			}
			case 7 :
			{
				List paramList = new ArrayList();
				TagRenderer.translate (out, "#SAPUR_AUGUST", paramList, manager);
				break;
			}
			case 8 :
			{
				List paramList = new ArrayList();
				TagRenderer.translate (out, "#SAPUR_SEPTEMBER", paramList, manager);
				break;
			}
			case 9 :
			{
				List paramList = new ArrayList();
				TagRenderer.translate (out, "#SAPUR_OCTOBER", paramList, manager);
				break;
			}
			case 10 :
			{
				List paramList = new ArrayList();
				TagRenderer.translate (out, "#SAPUR_NOVEMBER", paramList, manager);
				break;
			}
			case 11 :
			{
				List paramList = new ArrayList();
				TagRenderer.translate (out, "#SAPUR_DECEMBER", paramList, manager);
				break;
			}
		}
		
		
		// The year follows the month name after a non-breaking space. For example, month 2 writes
		// the March text, then &nbsp; and the year digits. A month number outside 0..11 matches no
		// case, so only the space and year appear.
		out.write ("&nbsp;");
		out.write (String.valueOf (pYear));
		out.write ("</span>");
				
		
        out.write ("</td>");
		
        
		// "next" arrow only on the last month of the last row
		if (pCanNavigate)
		{
			// Mirrors the previous arrow. Only the last month of the last row gets the active or
			// disabled next arrow; every other month gets an empty cell.
			if (pIdx == pLastIdx && pLastRow == true)
			{
				out.write ("<td");
				TagRenderer.writeAttribute (out, "class", "urCalArrNext", false);
	
				StringBuffer titleBuffer = new StringBuffer ();
				List paramList = new ArrayList();
				titleBuffer.append (TagRenderer.translate ("#SAPUR_DN_NEXT", paramList, manager));
				TagRenderer.writeAttribute (out, "title", titleBuffer, true);
				
				String navigateHandler = ((DateNavigator)pControl).getJSEventFunction (ClientEvent.DATENAVIGATORNAVIGATE, manager, true);
                if (navigateHandler != null && navigateHandler.length () > 0)
                { 
                	manager.write (" onclick=\"");
                	manager.write (navigateHandler);
                	manager.write ("\" ");
                }
				out.write (">");
								
				out.write ("&nbsp;");
				out.write ("</td>");
			}
			else
			{
				out.write ("<td");
				out.write (">");
				
				out.write ("&nbsp;");
				out.write ("</td>");
			}
		}
		else if (pIdx == pLastIdx && pLastRow == true)
		{
			out.write ("<td");
            TagRenderer.writeAttribute (out, "class", "urCalArrNextDsbl", false);
            out.write (">");
            
            out.write ("&nbsp;");
            out.write ("</td>");
		}
		else
		{
			out.write ("<td");
            out.write (">");
            
            out.write ("&nbsp;");
            out.write ("</td>");		
		}
        
        
        out.write ("</tr>");

                
        out.write ("<tr");
        // The weekday name row begins with an empty cell that sits above the week number column of
        // the week rows.
        TagRenderer.writeAttribute (out, "valign", "center", false);
        
        out.write (">");
		
		
		out.write ("<td");
		out.write (">");
		
		
		out.write ("</td>");

		
		// weekday headers, starting at pFirstDayOfWeek (0 = Sunday)
		if (pFirstDayOfWeek < 1)
		{
			// Day k (0 = Sunday through 6 = Saturday) is written in this first pass when
			// pFirstDayOfWeek <= k, and in the wrap-around pass when pFirstDayOfWeek > k. So any
			// value from 0 to 6 gives exactly seven cells. For example, 1 writes Monday through
			// Saturday here and Sunday at the end.
			out.write ("<td");
			TagRenderer.writeAttribute (out, "class", "urCalName", false);
			
			StringBuffer titleBuffer = new StringBuffer ();
			List paramList = new ArrayList();
			// The full day name becomes the cell's title, and the abbreviated name is the visible
			// cell text.
			titleBuffer.append (TagRenderer.translate ("#SAPUR_SUNDAY", paramList, manager));
			TagRenderer.writeAttribute (out, "title", titleBuffer, true);
			out.write (">");
			List abbrevParams = new ArrayList();
			TagRenderer.translate (out, "#SAPUR_SUNDAY_ABBREV", abbrevParams, manager);
			
			out.write ("</td>");
		}
		if (pFirstDayOfWeek < 2)
		{
			out.write ("<td");
			TagRenderer.writeAttribute (out, "class", "urCalName", false);
			StringBuffer titleBuffer = new StringBuffer ();
			List paramList = new ArrayList();
			titleBuffer.append (TagRenderer.translate ("#SAPUR_MONDAY", paramList, manager));
			TagRenderer.writeAttribute (out, "title", titleBuffer, true);
			out.write (">");
			List abbrevParams = new ArrayList();
			TagRenderer.translate (out, "#SAPUR_MONDAY_ABBREV", abbrevParams, manager);
			out.write ("</td>");
		}
		if (pFirstDayOfWeek < 3) 
		{
			out.write ("<td");
			TagRenderer.writeAttribute (out, "class", "urCalName", false);
			StringBuffer titleBuffer = new StringBuffer ();
			List paramList = new ArrayList();
			titleBuffer.append (TagRenderer.translate ("#SAPUR_TUESDAY", paramList, manager));
			TagRenderer.writeAttribute (out, "title", titleBuffer, true);
			out.write (">");
			List abbrevParams = new ArrayList();
			TagRenderer.translate (out, "#SAPUR_TUESDAY_ABBREV", abbrevParams, manager);
			out.write ("</td>");
		}
		if (pFirstDayOfWeek < 4)
		{
			out.write ("<td");
			TagRenderer.writeAttribute (out, "class", "urCalName", false);
			
			StringBuffer titleBuffer = new StringBuffer ();
			List paramList = new ArrayList();
			titleBuffer.append (TagRenderer.translate ("#SAPUR_WEDNESDAY", paramList, manager));
			TagRenderer.writeAttribute (out, "title", titleBuffer, true);
			out.write (">");
			List abbrevParams = new ArrayList();
			TagRenderer.translate (out, "#SAPUR_WEDNESDAY_ABBREV", abbrevParams, manager);
			out.write ("</td>");
		}
		if (pFirstDayOfWeek < 5)
		{
			out.write ("<td");
			TagRenderer.writeAttribute (out, "class", "urCalName", false);
			StringBuffer titleBuffer = new StringBuffer ();
			List paramList = new ArrayList();
			titleBuffer.append (TagRenderer.translate ("#SAPUR_THURSDAY", paramList, manager));
			TagRenderer.writeAttribute (out, "title", titleBuffer, true);
			out.write (">");
			List abbrevParams = new ArrayList();
			TagRenderer.translate (out, "#SAPUR_THURSDAY_ABBREV", abbrevParams, manager);
			out.write ("</td>");
		}
		if (pFirstDayOfWeek < 6)
		{
			out.write ("<td");
			TagRenderer.writeAttribute (out, "class", "urCalName", false);
			StringBuffer titleBuffer = new StringBuffer ();
			List paramList = new ArrayList();
	   
			titleBuffer.append (TagRenderer.translate ("#SAPUR_FRIDAY", paramList, manager));
			TagRenderer.writeAttribute (out, "title", titleBuffer, true);
			out.write (">");
			List abbrevParams = new ArrayList();
			TagRenderer.translate (out, "#SAPUR_FRIDAY_ABBREV", abbrevParams, manager);
			out.write ("</td>");
		}
		if (pFirstDayOfWeek < 7)
		{
			out.write ("<td");
			TagRenderer.writeAttribute (out, "class", "urCalName", false);
            styleBuilder = new StringBuffer ();
            // pFirstDayOfWeek + 6 identifies the last header cell. Saturday is last only when the
            // week starts on Sunday (0 + 6 = 6), and only then does it get border-width:0.
            if ((pFirstDayOfWeek + 6) == 6)
            {
				String zeroWidth = "0px";
				styleBuilder.append ("border-width:");
				styleBuilder.append (zeroWidth);
				styleBuilder.append (";");
	
            }
            StringBuffer titleBuffer = new StringBuffer ();
            List paramList = new ArrayList();
            titleBuffer.append (TagRenderer.translate ("#SAPUR_SATURDAY", paramList, manager));
            TagRenderer.writeAttribute (out, "title", titleBuffer, true);
			if (styleBuilder.length () > 0) 
			{
				TagRenderer.writeAttribute (out, "style", styleBuilder, false);
			}
			out.write (">");
			List abbrevParams = new ArrayList();
			TagRenderer.translate (out, "#SAPUR_SATURDAY_ABBREV", abbrevParams, manager);
			out.write ("</td>");
		}
				
		
		// days before pFirstDayOfWeek wrap around to the end of the header row
		if (pFirstDayOfWeek > 0)
		{
			// Each wrapped day compares pFirstDayOfWeek + 6 with 7 plus its own index, so only the
			// final cell loses its border. For example, with 3 the wrapped days are Sunday (7),
			// Monday (8) and Tuesday (9), and 3 + 6 = 9 selects Tuesday.
			out.write ("<td");
			TagRenderer.writeAttribute (out, "class", "urCalName", false);
			styleBuilder = new StringBuffer ();
            if ((pFirstDayOfWeek + 6) == 7)
            {
         		String zeroWidth = "0px";
         		styleBuilder.append ("border-width:");
         		styleBuilder.append (zeroWidth);
         		styleBuilder.append (";");
            }
            StringBuffer titleBuffer = new StringBuffer ();
            List paramList = new ArrayList();
            titleBuffer.append (TagRenderer.translate ("#SAPUR_SUNDAY", paramList, manager));
            TagRenderer.writeAttribute (out, "title", titleBuffer, true);
			if (styleBuilder.length () > 0) 
			{
				TagRenderer.writeAttribute (out, "style", styleBuilder, false);
			}
			out.write (">");
			List abbrevParams = new ArrayList();
			TagRenderer.translate (out, "#SAPUR_SUNDAY_ABBREV", abbrevParams, manager);
			out.write ("</td>");
		}
		if (pFirstDayOfWeek > 1)
		{
			out.write ("<td");
			TagRenderer.writeAttribute (out, "class", "urCalName", false);
			styleBuilder = new StringBuffer ();
            if ((pFirstDayOfWeek + 6) == 8)
            {
         		String zeroWidth = "0px";
         		styleBuilder.append ("border-width:");
         		styleBuilder.append(zeroWidth);
         		styleBuilder.append (";");
            }
            StringBuffer titleBuffer = new StringBuffer ();
            List paramList = new ArrayList();
            titleBuffer.append (TagRenderer.translate ("#SAPUR_MONDAY", paramList, manager));
            TagRenderer.writeAttribute (out, "title", titleBuffer, true);
			if (styleBuilder.length () > 0) 
			{
				TagRenderer.writeAttribute (out, "style", styleBuilder, false);
			}
			out.write (">"); 
			List abbrevParams = new ArrayList();
			TagRenderer.translate (out, "#SAPUR_MONDAY_ABBREV", abbrevParams, manager);
			out.write ("</td>");
		}
		if (pFirstDayOfWeek > 2)
		{
			out.write ("<td");
			TagRenderer.writeAttribute (out, "class", "urCalName", false);
			styleBuilder = new StringBuffer ();
            if ((pFirstDayOfWeek + 6) == 9)
            {
         		String zeroWidth = "0px";
         		styleBuilder.append ("border-width:");
         		styleBuilder.append (zeroWidth);
         		styleBuilder.append (";");
            }
            StringBuffer titleBuffer = new StringBuffer ();
            List paramList = new ArrayList();
            titleBuffer.append (TagRenderer.translate ("#SAPUR_TUESDAY", paramList, manager));
            TagRenderer.writeAttribute (out, "title", titleBuffer, true);
			if (styleBuilder.length () > 0) 
			{
				TagRenderer.writeAttribute (out, "style", styleBuilder, false);
			}
			out.write (">");
			List abbrevParams = new ArrayList();
			TagRenderer.translate (out, "#SAPUR_TUESDAY_ABBREV", abbrevParams, manager);
			out.write ("</td>");
		}
		if (pFirstDayOfWeek > 3)
		{
			out.write ("<td");
			TagRenderer.writeAttribute (out, "class", "urCalName", false);
			styleBuilder = new StringBuffer ();
            if ((pFirstDayOfWeek + 6) == 10)
            {
         		String zeroWidth = "0px";
         		styleBuilder.append ("border-width:");
         		styleBuilder.append (zeroWidth);
         		styleBuilder.append (";");
            }
            StringBuffer titleBuffer = new StringBuffer ();
            List paramList = new ArrayList();
            titleBuffer.append (TagRenderer.translate ("#SAPUR_WEDNESDAY", paramList, manager));
            TagRenderer.writeAttribute (out, "title", titleBuffer, true);
			if (styleBuilder.length () > 0) 
			{
				TagRenderer.writeAttribute (out, "style", styleBuilder, false);
			}
			out.write (">");
			List abbrevParams = new ArrayList();
			TagRenderer.translate (out, "#SAPUR_WEDNESDAY_ABBREV", abbrevParams, manager);
			out.write ("</td>");
		}
		if (pFirstDayOfWeek > 4)
		{
			out.write ("<td");
			TagRenderer.writeAttribute (out, "class", "urCalName", false);
			styleBuilder = new StringBuffer ();
            if ((pFirstDayOfWeek + 6) == 11)
            {
         		String zeroWidth = "0px";
         		styleBuilder.append ("border-width:");
         		styleBuilder.append (zeroWidth);
         		styleBuilder.append (";");
            }
            StringBuffer titleBuffer = new StringBuffer ();
            List paramList = new ArrayList();
            titleBuffer.append (TagRenderer.translate ("#SAPUR_THURSDAY", paramList, manager));
            TagRenderer.writeAttribute (out, "title", titleBuffer, true);
			if (styleBuilder.length () > 0) 
			{
				TagRenderer.writeAttribute (out, "style", styleBuilder, false);
			}
			out.write (">");
			List abbrevParams = new ArrayList();
			TagRenderer.translate (out, "#SAPUR_THURSDAY_ABBREV", abbrevParams, manager);
			out.write ("</td>");
		}
		if (pFirstDayOfWeek > 5)
		{
			out.write ("<td");
			TagRenderer.writeAttribute (out, "class", "urCalName", false);
			styleBuilder = new StringBuffer ();
            if ((pFirstDayOfWeek + 6) == 12)
            {
         		String zeroWidth = "0px";
         		styleBuilder.append ("border-width:");
         		styleBuilder.append (zeroWidth);
         		styleBuilder.append (";");
            }
            StringBuffer titleBuffer = new StringBuffer ();
            List paramList = new ArrayList();
            titleBuffer.append (TagRenderer.translate ("#SAPUR_FRIDAY", paramList, manager));
            TagRenderer.writeAttribute (out, "title", titleBuffer, true);
			if (styleBuilder.length () > 0) 
			{
				TagRenderer.writeAttribute (out, "style", styleBuilder, false);
			}
			out.write (">");
			List abbrevParams = new ArrayList();
			TagRenderer.translate (out, "#SAPUR_FRIDAY_ABBREV", abbrevParams, manager);
			out.write ("</td>");
		}
                
		out.write ("</tr>");
		
		
		// Each week becomes a row. The week that comes back when the current index equals length -
		// 1 is flagged as last, which removes the bottom border of its number cell.
		ListIterator iter = pWeeks.getListIterator();		
		while (iter.hasNext())
		{
			IDateNavigatorWeek pWeek = (IDateNavigatorWeek)iter.next();
			// The month number passed on is the enclosing month's, while the year comes from the
			// week itself.
			renderDateNavigatorWeekFragment (pControl, manager, pId, pWeek.getWeekNr(), pMonthNr, pWeek.getYear(), pWeek.getDays(), pWeek, pWeeks.getCurrentIndex() == pWeeks.getLength() - 1, pFirstDayOfWeek);
		}
        
		
	    out.write ("</table>");
	    
     	
	    out.write ("</td>");
	}

	
	/**
	 * Writes one week row: a week number cell, which may be clickable and 508-annotated, followed
	 * by one cell per day through renderDateNavigatorDayFragment.
	 */
	public void renderDateNavigatorWeekFragment (IUIElement pControl, IPageContext manager, String pId, int pWeekNr, int pMonthNr, int pYear, IURCollection pDays, IDateNavigatorWeek pWeek, boolean pLastWeek, int pFirstDayOfWeek)
	{
		PrintWriter out = (PrintWriter)manager.getWriter();
		
		
		out.write ("<tr");
		StringBuffer rowClasses = new StringBuffer();
		rowClasses.append ("urCalRow");
		// A week highlighted as current gets "urCalRow urCalCurWeek" on its row and "urCalNum
		// urCalNumCurrentWeek" on its number cell. Other weeks get the plain classes.
		if (pWeek.getHighlightAsCurrentWeek() == true)
		{
			rowClasses.append (" urCalCurWeek");
		}
		TagRenderer.writeAttribute (out, "class", rowClasses, false);
		out.write (">");
		
		
		out.write ("<td");
		
		
		StringBuffer styleBuilder = new StringBuffer();
		StringBuffer cellClasses = new StringBuffer();
		if(pWeek.getHighlightAsCurrentWeek() == true)
		{
			cellClasses.append ("urCalNum urCalNumCurrentWeek");
		}
		else
		{
			cellClasses.append ("urCalNum");
		}

		TagRenderer.writeAttribute (out, "class", cellClasses, false);
		
		// Only the last week's number cell gets border-bottom-width:0.
		if (pLastWeek == true)
		{
			String zeroWidth = "0px";
			styleBuilder.append ("border-bottom-width:");
			styleBuilder.append (zeroWidth);
			styleBuilder.append (";");
		}

		if(manager.getIs508() == true)
		{
			String tpValue = "WEEK";
			TagRenderer.writeAttribute (out, "tp", tpValue, true);
			// The week number is the only parameter of the translated week text. pWeekNr + ""
			// turns it into a String, so week 7 passes "7".
			StringBuffer weekText = new StringBuffer();
			List paramList = new ArrayList();
			paramList.add (pWeekNr + "");
			weekText.append (TagRenderer.translate ("#SAPUR_DN_WEEK", paramList, manager));
			TagRenderer.writeAttribute (out, "t", weekText, true);
					
			if(pWeek.getIsClickable() == true)
			{
				String st = "n";
				TagRenderer.writeAttribute (out, "st", st, true);
			}
		}
		
		// Clickable weeks get an id, focus attributes, the pointer cursor pair and an onclick
		// handler built from week number and year. Non-clickable weeks get none of these outside
		// 508 mode.
		if (pWeek.getIsClickable() == true) 
		{			
			String id = pWeek.getId();
			if (!"".equals(id))
			{
				TagRenderer.writeAttribute (out, "id", id, false);
			}
	    
			int tabIndex = 0;
			TagRenderer.writeAttribute (out, "tabindex", tabIndex, false);
			int tabInfo = 0;
			TagRenderer.writeAttribute (out, "ti", tabInfo, false);
		
			String cursorPointer = "pointer";
			styleBuilder.append ("cursor:");
			styleBuilder.append (cursorPointer);
			styleBuilder.append (";");
			String cursorHand = "hand";
			styleBuilder.append ("cursor:");
			styleBuilder.append (cursorHand);
			styleBuilder.append (";");
	
			String weekClickHandler = ((DateNavigator)pControl).getJSEventFunction (ClientEvent.DATENAVIGATORWEEKCLICK, manager, pWeekNr, pYear);
	      	if (weekClickHandler != null && weekClickHandler.length () > 0)
	      	{ 
	      		manager.write (" onclick=\"");
	      		manager.write (weekClickHandler);
	      		manager.write ("\" ");
	      	}
		}
		if (styleBuilder.length () > 0) 
		{
			TagRenderer.writeAttribute (out, "style", styleBuilder, false);
		}
		out.write (">");
		// The visible cell text is the bare week number.
		out.write (String.valueOf (pWeekNr));
		out.write ("</td>");
		
    
		// Each day receives its own id, which replaces the control id as pId. Its position in the
		// week is passed as pDayId.
		ListIterator iter = pDays.getListIterator();
		while (iter.hasNext())
		{
			IDateNavigatorDay pDay = (IDateNavigatorDay)iter.next();
			renderDateNavigatorDayFragment (pControl, manager, pDay.getId(), pDays.getCurrentIndex(), pDay.getYear(), pDay.getDayNr(), pDay.getMonthNr(), pDay.getTooltip(), pDay.getDesign(), pWeekNr, pFirstDayOfWeek, pDay);
		} 
		    
		
		out.write ("</tr>");
	}


	/**
	 * Writes one day cell. The attributes depend on 508 mode, the cell design, whether the day is
	 * clickable and whether it is today. The cell text is always the day number.
	 */
	public void renderDateNavigatorDayFragment (IUIElement pControl, IPageContext manager, String pId, int pDayId, int pYear, int pDayNr, int pMonthNr, String pTooltip, SapTableCellDesign pDesign, int pWeekNr, int pFirstDayOfWeek, IDateNavigatorDay pDay)
	{
		PrintWriter out = (PrintWriter)manager.getWriter();
		
		
		out.write("<td");
		
		
		// This buffer is replaced by the cursor styles for clickable days. Otherwise it stays
		// empty and no style attribute is written.
		StringBuffer styleBuilder = new StringBuffer ();                         

		
		if (manager.getIs508()) 
		{
			// In 508 mode a disabled day gets no tabindex 0 here. It receives -1 further down
			// instead.
			if (pDesign != SapTableCellDesign.DISABLED) 
			{
				int tabIndex = 0;
				TagRenderer.writeAttribute (out, "tabindex", tabIndex, false);
				int tabInfo = 0;
				TagRenderer.writeAttribute (out, "ti", tabInfo, false);	
			}
        
			String tpValue = "DAY";
			TagRenderer.writeAttribute (out, "tp", tpValue, true);
			// st collects short state letters: first any letter from the design ordinal, then "n"
			// or "s" for clickable days. For example, a clickable day whose design ordinal is 30
			// and is not one of the SELECTED designs ends up with st "tn".
			StringBuffer stBuffer  = new StringBuffer();
			// state codes by design ordinal
			if (pDesign != null)
			{
				switch (pDesign.ordinalValue())
				{
					case 29:
						stBuffer.append ("d");
						break;
					case 30:
						stBuffer.append ("t");
						break;
					default:
						break;
				}
			}
			if (pDay.getIsClickable() == true)
			{
				// A clickable day in any of the five SELECTED designs adds "s", and every other
				// clickable day adds "n". Non-clickable days add neither.
				if (pDesign != SapTableCellDesign.SELECTED1 && pDesign != SapTableCellDesign.SELECTED2 && pDesign != SapTableCellDesign.SELECTED3 && pDesign != SapTableCellDesign.SELECTED4 && pDesign != SapTableCellDesign.SELECTED5)
				{
		    		stBuffer.append ("n");
				}
				else
				{
					stBuffer.append ("s");
				}
			}
			// st is written even when empty, for example for a non-clickable day whose ordinal has
			// no case.
			TagRenderer.writeAttribute (out, "st", stBuffer, true);
			// getDayDescription() is dereferenced directly, so a day must return a non-null
			// description.
			if (!pDay.getDayDescription().equals(""))
			{ 
				String dayDescription = pDay.getDayDescription();
				if (!"".equals(dayDescription))
				{
					TagRenderer.writeAttribute (out, "t", dayDescription, true);
				}				
			}
			else
			{
				// Without a description, t falls back to the day number. Day 15 gets t="15".
				TagRenderer.writeAttribute (out, "t", pDayNr, true);
			}            
			// StringBuffer.append(boolean) writes the literal text "true" or "false". isDesDesc
			// therefore tells whether an sdesc attribute follows.
			StringBuffer isDesDescBuffer = new StringBuffer ();
			if (!pDay.getDesignDescription().equals(""))
			{
				isDesDescBuffer.append (true);
			}
			else
			{
				isDesDescBuffer.append (false);
			}
			TagRenderer.writeAttribute (out, "isDesDesc", isDesDescBuffer, true);            
			if (!pDay.getDesignDescription().equals(""))
			{
				String designDescription = pDay.getDesignDescription();
				TagRenderer.writeAttribute (out, "sdesc", designDescription, true);
			}            
			// s collects semantic letters. A letter from the ordinal switch comes first, then one
			// letter for each design group that matches. For example, GOODVALUE_DARK contributes
			// "g" in the group checks.
			StringBuffer sBuffer = new StringBuffer();
			// semantic codes by design ordinal
			if (pDesign != null)
			{
				switch (pDesign.ordinalValue())
				{
					case 3:
						sBuffer.append ("n");
						break;
					case 4:
						sBuffer.append ("p");
						break;
					case 5:
						sBuffer.append ("t");
						break;
					case 20:
						sBuffer.append ("k");
						break;
					default:
						break;
				}
			}
			if (pDesign == SapTableCellDesign.SUBTOTAL || pDesign == SapTableCellDesign.SUBTOTAL_LIGHT)
			{
				sBuffer.append ("u");
			}
			if (pDesign == SapTableCellDesign.BADVALUE_LIGHT || pDesign == SapTableCellDesign.BADVALUE_MEDIUM || pDesign == SapTableCellDesign.BADVALUE_DARK)
			{
				sBuffer.append ("b");
			}
			if (pDesign == SapTableCellDesign.CRITICALVALUE_DARK || pDesign == SapTableCellDesign.CRITICALVALUE_MEDIUM || pDesign == SapTableCellDesign.CRITICALVALUE_LIGHT)
			{
				sBuffer.append ("c");
			}
			if (pDesign == SapTableCellDesign.GOODVALUE_MEDIUM || pDesign == SapTableCellDesign.GOODVALUE_DARK || pDesign == SapTableCellDesign.GOODVALUE_LIGHT)
			{
				sBuffer.append ("g");
			}
			if (pDesign == SapTableCellDesign.SELECTED1 || pDesign == SapTableCellDesign.SELECTED2 || pDesign == SapTableCellDesign.SELECTED3 || pDesign == SapTableCellDesign.SELECTED4 || pDesign == SapTableCellDesign.SELECTED5)
			{
				sBuffer.append ("s");
			}
			// s is always written in 508 mode, possibly empty.
			TagRenderer.writeAttribute (out, "s", sBuffer, false);
			
			if (!"".equals(pTooltip))
			{
				String tooltip = pTooltip;
				TagRenderer.writeAttribute (out, "tt", tooltip, true);
			}        
			StringBuffer semBuffer = new StringBuffer ();
			// The design is appended as an Object. A null design is written as the text "null",
			// which is how StringBuffer.append(Object) handles null.
			semBuffer.append (pDesign);
			TagRenderer.writeAttribute (out, "sem", semBuffer, true);
			// weekNr links the day to its row's week number for the 508 attributes.
			int weekNr = pWeekNr;
			TagRenderer.writeAttribute (out, "weekNr", weekNr, true);
			if (!"".equals(pTooltip))
			{
				String title = pTooltip;
				TagRenderer.writeAttribute (out, "title", title, true);
			}			
		}
		else
		{
			// Outside 508 mode every day starts with tabindex 0 and ti 0, including disabled days.
			// Those also receive -1 values below.
			int tabIndex = 0;
			TagRenderer.writeAttribute (out, "tabindex", tabIndex, false);
			int tabInfo = 0;
			TagRenderer.writeAttribute (out, "ti", tabInfo, false);
			if (!"".equals(pTooltip))
			{
				String title = pTooltip;
				TagRenderer.writeAttribute (out, "title", title, true);
			}        
		}
		
 
        // Clickable days get a fresh buffer with the pointer and hand cursor declarations. This is
        // the only style a day cell can carry.
        if (pDay.getIsClickable())
        {
    		styleBuilder = new StringBuffer();
    		String cursorPointer = "pointer";
    		styleBuilder.append ("cursor:");
    		styleBuilder.append (cursorPointer);
    		styleBuilder.append (";");
    		String cursorHand = "hand";
    		styleBuilder.append ("cursor:");
    		styleBuilder.append (cursorHand);
    		styleBuilder.append (";");
        }
        
		
		// The day's id is written only when it is non-empty.
		String id = pId;			
		if (!"".equals(id))
		{
			TagRenderer.writeAttribute (out, "id", id, false);
		}	
        
                
		// Disabled days get ti and tabindex -1 in both modes. A negative tabindex keeps the cell
		// focusable by script but out of the sequential tab order.
		if (pDesign == SapTableCellDesign.DISABLED)
        {
        	int tabInfo = -1;
        	TagRenderer.writeAttribute (out, "ti", tabInfo, false);
        	int tabIndex = -1;
        	TagRenderer.writeAttribute (out, "tabindex", tabIndex, false);
        }
        
		
        // CSS class by design ordinal
        StringBuffer cellClasses = new StringBuffer();
        // Maps the design ordinal to at most one CSS class. Ordinals without a case, such as 0,
        // 25, 26 and 28, add no class. The same ordinal 29 that gives st "d" above gives urDNDsbl
        // here.
        if (pDesign != null)
        {
	        switch (pDesign.ordinalValue())
	        {
	        	case 1:
					cellClasses.append ("urAlt");
					break;
				case 2:
					cellClasses.append ("urTrans");
					break;
				case 3:
					cellClasses.append ("urNeg");
					break;
				case 4:
					cellClasses.append ("urPos");
					break;
				case 5:
					cellClasses.append ("urTot");
					break;
				case 6:
					cellClasses.append ("urSubtot");
					break;
				case 7:
					cellClasses.append ("urSubtotLight");
					break;
				case 8:
					cellClasses.append ("urBadDark");
					break;
				case 9:
					cellClasses.append ("urBadMedium");
					break;
				case 10:
					cellClasses.append ("urBadLight");
					break;
				case 11:
					cellClasses.append ("urCrit");
					break;
				case 12:
					cellClasses.append ("urCritDark");
					break;
				case 13:
					cellClasses.append ("urCritMedium");
					break;
				case 14:
					cellClasses.append ("urCritLight");
					break;
				case 15:
					cellClasses.append ("urGoodDark");
					break;
				case 16:
					cellClasses.append ("urGoodMedium");
					break;
				case 17:
					cellClasses.append ("urGoodLight");
					break;
				case 18:
					cellClasses.append ("urGrpHL");
					break;
				case 19:
					cellClasses.append ("urGrpHLLight");
					break;
				case 20:
					cellClasses.append ("urKeyMedium");
					break;
				case 21:
					cellClasses.append ("urGrpLvl1");
					break;
				case 22:
					cellClasses.append ("urGrpLvl2");
					break;
				case 23:
					cellClasses.append ("urGrpLvl3");
					break;
				case 24:
					cellClasses.append ("urMarked");
					break;
				case 27:
					cellClasses.append ("urPopIn");
					break;
				case 29:
					cellClasses.append ("urDNDsbl");
					break;
				case 30:
					cellClasses.append ("urToday");
					break;
				case 31:
					cellClasses.append ("urSel1");
					break;
				case 32:
					cellClasses.append ("urSel2");
					break;
				case 33:
					cellClasses.append ("urSel3");
					break;
				case 34:
					cellClasses.append ("urSel4");
					break;
				case 35:
					cellClasses.append ("urSel5");
					break;
				case 36:
					cellClasses.append ("urMetal");
					break;
				case 37:
					cellClasses.append ("urPeach");
					break;
				case 38:
					cellClasses.append ("urBlue");
					break;
				case 39:
					cellClasses.append ("urRose");
					break;
				case 40:
					cellClasses.append ("urPurple");
					break;
				case 41:
					cellClasses.append ("urAqua");
					break;
				case 42:
					cellClasses.append ("urTeal");
					break;
				case 43:
					cellClasses.append ("urYellow");
					break;
				case 44:
					cellClasses.append ("urBrown");
					break;
				case 45:
					cellClasses.append ("urCalDefault");
					break;
				case 46:
					cellClasses.append ("urGreen");
					break;
				default:
					break;
	        }
        }
        
        
        // " urCalTod" is appended with a leading space so it separates from any design class. With
        // no design class the value starts with that space.
        if (pDay.getIsToday() == true)
        {
        	cellClasses.append (" urCalTod");
        }
        // The TODAY design on the "standards" device also gets urBorderBox. This is independent of
        // getIsToday, so a day can carry urCalTod, urBorderBox, both or neither.
        if(pDesign == SapTableCellDesign.TODAY && manager.getDevice().equals("standards"))
        {
        	cellClasses.append (" urBorderBox"); 
        }
        // The class attribute is written for every day, even when the buffer is empty.
        TagRenderer.writeAttribute (out, "class", cellClasses, false);
		
        
        // Unlike the month and week handlers, the day click handler is requested with no per-cell
        // arguments. The same control-level handler string is written on every clickable day.
        if (pDay.getIsClickable())
        {
	      	String dayClickHandler = pControl.getJSEventFunction (ClientEvent.DATENAVIGATORDAYCLICK, manager);
	      	if (dayClickHandler != null && dayClickHandler.length () > 0)
	      	{ 
	      		manager.write (" onclick=\"");
	      		manager.write (dayClickHandler);
	      		manager.write ("\" ");
	      	}
        }
        

        if (styleBuilder.length () > 0) 
		{
			TagRenderer.writeAttribute (out, "style", styleBuilder, false);
		}
		out.write (">");
        
		// The cell text is the plain day number with no padding, so day 5 writes "5".
		out.write(String.valueOf(pDayNr));
		out.write ("</td>");
	}
}
