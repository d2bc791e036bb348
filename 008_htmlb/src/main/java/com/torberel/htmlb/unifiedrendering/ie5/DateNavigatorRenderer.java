/*
 * Renders a date navigator control as nested HTML tables. render wraps the component in a
 * DateNavigator, registers the month and weekday standard texts, and hands the control's rows to
 * renderDateNavigatorFragment. From there each level walks its collection and calls the next: rows
 * become table rows, months become cells holding their own table, weeks become rows and days
 * become cells. Every level writes markup to the PrintWriter from the page context, while onclick
 * handlers go out through manager.write between a tag's attributes and its closing bracket, so the
 * markup is only well-formed if both reach the same stream in call order.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDateNavigator;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDateNavigatorDay;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDateNavigatorMonth;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDateNavigatorRow;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDateNavigatorWeek;
import com.torberel.htmlb.unifiedrendering.controlinterface.ILegend;
import com.torberel.htmlb.unifiedrendering.controls.DateNavigator;
import com.torberel.htmlb.unifiedrendering.enum_.DateNavigatorDayDesign;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Renderer with no fields of its own; all state travels as method arguments, so each fragment
 * method builds its output only from what its caller passes in plus the control and page context.
 */
public class DateNavigatorRenderer
	extends AtomHtmlbRenderer
{
	/**
	 * Entry point for one date navigator component. The standard texts registered here are the
	 * keys that the month and weekday headings later pass to TagRenderer.translate, so a key added
	 * to the headings should also be registered here.
	 */
	public void render(Component component, IPageContext manager)
	{
		// The wrapper supplies the id, rows, navigation flag and legend data read below; the
		// fragment methods later cast this same object back to DateNavigator to build the
		// navigation, month and week click handlers.
		IDateNavigator control = new DateNavigator(component,manager);
		//register Standard Texts
		manager.getDocument().registerStandardText("SAPUR_APRIL");
		manager.getDocument().registerStandardText("SAPUR_AUGUST");
		manager.getDocument().registerStandardText("SAPUR_DECEMBER");
		manager.getDocument().registerStandardText("SAPUR_FEBRUARY");
		manager.getDocument().registerStandardText("SAPUR_FRIDAY_ABBREV");
		manager.getDocument().registerStandardText("SAPUR_FRIDAY_ABBREV");
		manager.getDocument().registerStandardText("SAPUR_JANUARY");
		manager.getDocument().registerStandardText("SAPUR_JULY");
		manager.getDocument().registerStandardText("SAPUR_JUNE");
		manager.getDocument().registerStandardText("SAPUR_MARCH");
		manager.getDocument().registerStandardText("SAPUR_MAY");
		manager.getDocument().registerStandardText("SAPUR_MONDAY_ABBREV");
		manager.getDocument().registerStandardText("SAPUR_MONDAY_ABBREV");
		manager.getDocument().registerStandardText("SAPUR_NOVEMBER");
		manager.getDocument().registerStandardText("SAPUR_OCTOBER");
		manager.getDocument().registerStandardText("SAPUR_SATURDAY_ABBREV");
		manager.getDocument().registerStandardText("SAPUR_SEPTEMBER");
		manager.getDocument().registerStandardText("SAPUR_SUNDAY_ABBREV");
		manager.getDocument().registerStandardText("SAPUR_SUNDAY_ABBREV");
		manager.getDocument().registerStandardText("SAPUR_THURSDAY_ABBREV");
		manager.getDocument().registerStandardText("SAPUR_THURSDAY_ABBREV");
		manager.getDocument().registerStandardText("SAPUR_TUESDAY_ABBREV");
		manager.getDocument().registerStandardText("SAPUR_TUESDAY_ABBREV");
		manager.getDocument().registerStandardText("SAPUR_WEDNESDAY_ABBREV");
		manager.getDocument().registerStandardText("SAPUR_WEDNESDAY_ABBREV");
		// The control is passed on as the generic IUIElement type, because every fragment method
		// takes that type and casts back to DateNavigator only where it needs
		// DateNavigator-specific event functions.
		renderDateNavigatorFragment(
					(IUIElement)control,
					manager,
					control.getId(),
					control.getRows(),
					control.getCanNavigate(),
					control.getHasLegend(),
					control.getLegend());
	}

	/**
	 * Writes the outer frame: a borderless table with one cell holding a div, and inside it the
	 * calendar table whose rows come from renderDateNavigatorRowFragment, one call per row. Begin
	 * and end tags are written strictly nested, so each writeEndTag below closes the most recently
	 * opened element of the same name.
	 */
	public void renderDateNavigatorFragment(
					IUIElement control,
					IPageContext manager,
					String id,
					IURCollection rows,
					boolean canNavigate,
					boolean hasLegend,
					ILegend legend)
	{
	    // The writer is cast to PrintWriter because the TagRenderer helpers take that type; every
	    // fragment method repeats this cast on the same page context.
	    PrintWriter out = (PrintWriter)manager.getWriter();
	    // All attribute values written in this method are fixed literals, and each is passed with
	    // encoding switched off.
	    boolean attEncode = false;
	    // Outer wrapper table with zero border, padding and spacing; its only content is a single
	    // cell, so it adds no layout of its own beyond the urGrcWhl class.
	    TagRenderer.writeBeginTag(out, "table");
	    {
	        TagRenderer.writeAttribute(out, "border","0",attEncode);
	        TagRenderer.writeAttribute(out, "cellpadding","0",attEncode);
	        TagRenderer.writeAttribute(out, "cellspacing","0",attEncode);
	        TagRenderer.writeAttribute(out, "class", "urGrcWhl", attEncode);
	        // Attributes must all be written before writeTagRightChar, which ends the opening tag;
	        // an attribute written after it would land in the element's content instead.
	        TagRenderer.writeTagRightChar(out);
	        TagRenderer.writeBeginTag(out, "tbody");
	        {
	            TagRenderer.writeTagRightChar(out);
	            TagRenderer.writeBeginTag(out, "tr");
	            {
	                TagRenderer.writeTagRightChar(out);
	                TagRenderer.writeBeginTag(out, "td");
	                {
	                    TagRenderer.writeTagRightChar(out);
	                    TagRenderer.writeBeginTag(out, "div");
	                    {
	                        // The urCalWhl div is the container that holds the calendar table
	                        // itself.
	                        TagRenderer.writeAttribute(out, "class", "urCalWhl", attEncode);
	                        TagRenderer.writeTagRightChar(out);
	                        TagRenderer.writeBeginTag(out, "table");
	                        {
	                            // The inner table uses padding 2 and spacing 4, which sets the gap
	                            // between the month cells that each row fragment places side by
	                            // side.
	                            TagRenderer.writeAttribute(out, "border","0",attEncode);
	                            TagRenderer.writeAttribute(out, "cellpadding","2",attEncode);
	                            TagRenderer.writeAttribute(out, "cellspacing","4",attEncode);
	                            TagRenderer.writeTagRightChar(out);
	                            TagRenderer.writeBeginTag(out, "tbody");
	                            {
	                                TagRenderer.writeTagRightChar(out);
	                                //go through Rows
	                                ListIterator iter=rows.getListIterator();
	                                // Each entry of rows is an IDateNavigatorRow, and each becomes
	                                // one table row of months; an empty collection leaves the
	                                // inner tbody empty but still closes every tag.
	                                while(iter.hasNext()){
	                                    IDateNavigatorRow row= (IDateNavigatorRow)iter.next();
	                                    // firstRow and lastRow come from the collection's current
	                                    // index, read after next() has advanced the iterator, and
	                                    // they decide where the navigation arrows go. For example,
	                                    // with three rows, index 0 marks the first row and index 2
	                                    // the last. A single row is both first and last, so both
	                                    // arrows end up in that one row.
	                                    renderDateNavigatorRowFragment(
															control,
															manager,
															id,
															row.getMonths(),
															rows.getCurrentIndex() == rows.getLength() -1 ? true : false,
															rows.getCurrentIndex() == 0 ? true : false,
															canNavigate);
	                                }
	                            }
	                            // The end tags below unwind the nesting in reverse order of
	                            // opening: tbody, table, div, td, tr, tbody, table.
	                            TagRenderer.writeEndTag(out, "tbody");
	                        }
	                        TagRenderer.writeEndTag(out, "table");
	                    }
	                    TagRenderer.writeEndTag(out, "div");
	                }
	                TagRenderer.writeEndTag(out, "td");
	            }
	            TagRenderer.writeEndTag(out, "tr");
	        }
	        TagRenderer.writeEndTag(out, "tbody");
	    }
	    TagRenderer.writeEndTag(out, "table");
	}

	/**
	 * Writes one table row containing one cell per month, each produced by
	 * renderDateNavigatorMonthFragment. It forwards the row's firstRow and lastRow flags together
	 * with each month's position so that the month method can decide which cells get arrows.
	 */
	public void renderDateNavigatorRowFragment(
								IUIElement control,
								IPageContext manager,
								String id,
								IURCollection months,
								boolean lastRow,
								boolean firstRow,
								boolean canNavigate)
	{
	    PrintWriter out = (PrintWriter)manager.getWriter();
	    TagRenderer.writeBeginTag(out, "tr");
	    {
	        TagRenderer.writeTagRightChar(out);
	        //Go through Months
	        ListIterator iter = months.getListIterator();
	        while(iter.hasNext()){
	            IDateNavigatorMonth month= (IDateNavigatorMonth)iter.next();
	            // index is the collection's current index after next(), and lastIndex is the
	            // length minus one. In a row of three months, lastIndex is 2, so the month at
	            // index 0 can carry the left arrow and the month at index 2 the right arrow,
	            // depending on the row flags.
	            renderDateNavigatorMonthFragment(
	            				control,
								manager,
								id,
								month.getMonthName(),
								month.getMonthNr(),
								month.getYear(),
								month.getWeeks(),
								months.getCurrentIndex(),
								months.getLength()-1,
								lastRow,
								firstRow,
								month.getFirstDayOfWeek(),
								month,
								canNavigate);
	        }
	    }
	    TagRenderer.writeEndTag(out, "tr");
	}

	/**
	 * Writes one month as a 150-pixel cell holding a table. The table has a header row with
	 * optional arrows and the month name and year, a row of seven weekday abbreviations rotated to
	 * firstDayOfWeek, and one row per week from renderDateNavigatorWeekFragment. The grid has
	 * eight columns: a leading column lines up with the week-number cells, and the other seven
	 * hold days.
	 */
	public void renderDateNavigatorMonthFragment(
								IUIElement control,
								IPageContext manager,
								String id,
								String monthName,
								int monthNr,
								int year,
								IURCollection weeks,
								int index,
								int lastIndex,
								boolean lastRow,
								boolean firstRow,
								int firstDayOfWeek,
								IDateNavigatorMonth month,
								boolean canNavigate)
	{
	    PrintWriter out = (PrintWriter)manager.getWriter();
	    // temp and styleCollector are scratch values reset before each element that uses them;
	    // only the value in temp at the moment of a write matters.
	    String temp = ""; // hlp for behaviour atts
	    StringBuffer styleCollector = new StringBuffer();
	    boolean attEncode = false;
	    // valign top keeps months of different heights aligned at their headers when they sit side
	    // by side in one row.
	    TagRenderer.writeBeginTag(out, "td");
	    {
	        TagRenderer.writeAttribute(out, "valign", "top",attEncode);
	        TagRenderer.writeAttribute(out, "width", "150",attEncode);
	        TagRenderer.writeTagRightChar(out);
	        TagRenderer.writeBeginTag(out, "table");
	        {
	            TagRenderer.writeAttribute(out, "border","0",attEncode);
	            TagRenderer.writeAttribute(out, "cellpadding","0",attEncode);
	            TagRenderer.writeAttribute(out, "cellspacing","0",attEncode);
	            TagRenderer.writeTagRightChar(out);
	            TagRenderer.writeBeginTag(out, "tbody");
	            {
	                TagRenderer.writeTagRightChar(out);
	                TagRenderer.writeBeginTag(out, "tr");
	                {
	                    TagRenderer.writeTagRightChar(out);
	                    // Empty leading cell for the week-number column, so the header row starts
	                    // with the same offset as the week rows below.
	                    TagRenderer.writeBeginTag(out, "td");
	                    {
	                        TagRenderer.writeTagRightChar(out);
	                        TagRenderer.writeEndTag(out, "td");
	                    }
	                    ;
	                    //left navigation arrow
	                    if (canNavigate){
	                        if (index == 0 && firstRow){
	                            TagRenderer.writeBeginTag(out, "td");
	                            {
	                                TagRenderer.writeAttribute(out, "class", "urCalArr", attEncode);
	                                TagRenderer.writeTagRightChar(out);
	                                TagRenderer.writeBeginTag(out, "span");
	                                {
	                                    // The boolean passed here is false for the left arrow and
	                                    // true for the right arrow below; that flag is the only
	                                    // difference between the two navigation handlers.
	                                    temp = ((DateNavigator)control).getJSEventFunction(ClientEvent.DATENAVIGATORNAVIGATE,manager,false);
	                                    // The onclick attribute is emitted only for a non-null,
	                                    // non-empty function, and it is written before
	                                    // writeTagRightChar so that it sits inside the span's
	                                    // opening tag.
	                                    if (temp != null && temp.length() > 0) {
	                                        manager.write(" onclick=\"");
	                                        manager.write(temp);
	                                        manager.write("\" ");
	                                    }
	                                    TagRenderer.writeTagRightChar(out);
	                                    TagRenderer.writeSpace(out);
	                                    // The left-pointing guillemet is written as a raw HTML
	                                    // entity after a space; it is the span's only content.
	                                    out.write(String.valueOf("&laquo;"));
	                                }
	                                TagRenderer.writeEndTag(out, "span");
	                            }
	                            TagRenderer.writeEndTag(out, "td");
	                        }
	                        ;
	                    }
	                    else{
	                        TagRenderer.writeBeginTag(out, "td");
	                        {
	                            TagRenderer.writeTagRightChar(out);
	                            TagRenderer.writeEndTag(out, "td");
	                        }
	                        ;
	                    }
	                    // The month title spans five of the eight columns, the remaining three
	                    // being the leading empty cell and the two arrow or placeholder cells.
	                    TagRenderer.writeBeginTag(out, "td");
	                    {
	                        TagRenderer.writeAttribute(out, "align", "middle", attEncode);
	                        TagRenderer.writeAttribute(out, "class", "urCalHdr", attEncode);
	                        TagRenderer.writeAttribute(out, "colspan", "5", attEncode);
	                        TagRenderer.writeTagRightChar(out);
	                        TagRenderer.writeBeginTag(out, "span");
	                        {
	                            styleCollector = new StringBuffer();
	                            temp = "";
	                            // A clickable month gets two cursor declarations, pointer and then
	                            // hand, collected into one style string, plus a click handler that
	                            // carries the month number and year.
	                            if (month.getIsClickable()) {
	                                temp = "pointer";
	                                styleCollector.append("cursor:").append("pointer").append(";");
	                                temp = "hand";
	                                styleCollector.append("cursor:").append("hand").append(";");
	                                // The returned function is only written as onclick when it is
	                                // non-empty; the cursor style is still written even if no
	                                // handler comes back.
	                                temp = ((DateNavigator)control).getJSEventFunction(ClientEvent.DATENAVIGATORMONTHCLICK,manager,monthNr,year);
	                                if (temp != null && temp.length() > 0) {
	                                    manager.write(" onclick=\"");
	                                    manager.write(temp);
	                                    manager.write("\" ");
	                                }
	                            }
	                            // The style attribute is written only when something was
	                            // collected, which here means only for clickable months.
	                            if( styleCollector.length()!= 0 )
	                          	 TagRenderer.writeAttribute(out, "style", styleCollector.toString(), attEncode);
	                            TagRenderer.writeTagRightChar(out);
	                            
	                            // monthNr is zero-based: 0 maps to the January text and 11 to
	                            // December. A value outside 0 to 11 matches no branch, so the
	                            // heading shows only the space and the year. Each branch passes an
	                            // empty parameter list, since the month texts take no
	                            // placeholders.
	                            if (monthNr == 0){
	                            //Translations
	                            	List paramList = new ArrayList();
	                            	
	                            TagRenderer.translate(out, "#SAPUR_JANUARY", paramList, manager);	                                 
	                            }
	                            else if (monthNr == 1){
	                            	List paramList = new ArrayList();
	                            	
	                            	TagRenderer.translate(out, "#SAPUR_FEBRUARY", paramList, manager);
	                                
	                            }
	                            else if (monthNr == 2){ 
	                            	List paramList = new ArrayList();
	                            	
	                            	
	                            	
	                            TagRenderer.translate(out, "#SAPUR_MARCH", paramList, manager);	                                
	                            }
	                            else if (monthNr == 3){
	                            	List paramList = new ArrayList();
	                            	
	                            TagRenderer.translate(out, "#SAPUR_APRIL", paramList, manager);		                                
	                            }
	                            else if (monthNr == 4){
	                            	List paramList = new ArrayList();
	                            	
	                            	
	                            	TagRenderer.translate(out, "#SAPUR_MAY", paramList, manager);
	                                
	                            }
	                            else if (monthNr == 5){
	                            	List paramList = new ArrayList();
	                            	
	                            	
	                            	
	                            	TagRenderer.translate(out, "#SAPUR_JUNE", paramList, manager);	                                
	                            }
	                            else if (monthNr == 6){
	                            	List paramList = new ArrayList();
	                            	
	                            	
	                            	
	                            	TagRenderer.translate(out, "#SAPUR_JULY", paramList, manager);	                                
	                            }
	                            else if (monthNr == 7){
	                            	List paramList = new ArrayList();
	                            	
	                            	
	                            	TagRenderer.translate(out, "#SAPUR_AUGUST", paramList, manager);
	                                
	                            }
	                            else if (monthNr == 8){
	                            	List paramList = new ArrayList();
	                            	
	                            	
	                           	TagRenderer.translate(out, "#SAPUR_SEPTEMBER", paramList, manager);
	                                
	                            }
	                            else if (monthNr == 9){
	                            	List paramList = new ArrayList();
	                            	
	                            	
	                            	TagRenderer.translate(out, "#SAPUR_OCTOBER", paramList, manager);
	                                
	                            }
	                            else if (monthNr == 10){
	                            	List paramList = new ArrayList();
	                            	
	                            	
	                            	TagRenderer.translate(out, "#SAPUR_NOVEMBER", paramList, manager);
	                                
	                            }
	                            else if (monthNr == 11){
	                            	List paramList = new ArrayList();
	                            	
	                            	
	                            	TagRenderer.translate(out, "#SAPUR_DECEMBER", paramList, manager);
	                            }
	                            // The year is written as plain digits after one space, following
	                            // whatever month text was translated.
	                            TagRenderer.writeSpace(out);
	                            out.write(String.valueOf(year));
	                        }
	                        TagRenderer.writeEndTag(out, "span");
	                        //plusNavi
	                    }
	                    TagRenderer.writeEndTag(out, "td");
	                    // Mirror of the left arrow: the right arrow goes only on the last month of
	                    // the last row, the check being that index equals the row's lastIndex and
	                    // lastRow is set. With navigation on, the other months get no cell here at
	                    // all.
	                    if(canNavigate){
	                        if (index ==lastIndex && lastRow){
	                            TagRenderer.writeBeginTag(out, "td");
	                            {
	                                TagRenderer.writeAttribute(out, "class", "urCalArr", attEncode);
	                                TagRenderer.writeTagRightChar(out);
	                                TagRenderer.writeBeginTag(out, "span");
	                                {
	                                    // Passing true asks for the forward navigation handler;
	                                    // the handler is again written only when non-empty.
	                                    temp = ((DateNavigator)control).getJSEventFunction(ClientEvent.DATENAVIGATORNAVIGATE,manager,true);;
	                                    if (temp != null && temp.length() > 0) {
	                                        manager.write(" onclick=\"");
	                                        manager.write(temp);
	                                        manager.write("\" ");
	                                    }
	                                    TagRenderer.writeTagRightChar(out);
	                                    TagRenderer.writeSpace(out);
	                                    // The right-pointing guillemet is written raw, after a
	                                    // space, as the span's only content.
	                                    out.write(String.valueOf("&raquo;"));
	                                }
	                                TagRenderer.writeEndTag(out, "span");
	                            }
	                            TagRenderer.writeEndTag(out, "td");
	                        }
	                        ;
	                    }
	                    else{
	                        TagRenderer.writeBeginTag(out, "td");
	                        {
	                            TagRenderer.writeTagRightChar(out);
	                            TagRenderer.writeEndTag(out, "td");
	                        }
	                        ;
	                    }
	                }
	                TagRenderer.writeEndTag(out, "tr");
	                //DAY HEADER
	                TagRenderer.writeBeginTag(out, "tr");
	                {
	                    // The weekday header row starts with an empty cell under the week-number
	                    // column, followed by seven urCalName cells.
	                    TagRenderer.writeAttribute(out, "valign", "center", attEncode);
	                    TagRenderer.writeTagRightChar(out);
	                    TagRenderer.writeBeginTag(out, "td");
	                    {
	                        TagRenderer.writeTagRightChar(out);
	                        TagRenderer.writeEndTag(out, "td");
	                    }
	                    ;
	                    // The weekday heading is built in two passes. Days numbered from Sunday=0
	                    // to Saturday=6 are written first when their number is at least
	                    // firstDayOfWeek, then the days before it wrap to the end. For example,
	                    // firstDayOfWeek 2 writes Tuesday to Saturday, then Sunday and Monday.
	                    // With 0, the second pass writes nothing. Values 0 to 6 give exactly seven
	                    // headings; 7 gives only six, and negative values give the plain
	                    // Sunday-first order.
	                    if (firstDayOfWeek < 1){
	                        TagRenderer.writeBeginTag(out, "td");
	                        {
	                            TagRenderer.writeAttribute(out, "class", "urCalName", attEncode);
	                            TagRenderer.writeTagRightChar(out);
	                            
	                            List paramList = new ArrayList();
	                            	
	                            	
	                            	
	                            	TagRenderer.translate(out, "#SAPUR_SUNDAY_ABBREV", paramList, manager);
	                        }
	                        TagRenderer.writeEndTag(out, "td");
	                    }
	                    if (firstDayOfWeek < 2){
	                        TagRenderer.writeBeginTag(out, "td");
	                        {
	                            TagRenderer.writeAttribute(out, "class", "urCalName", attEncode);
	                            TagRenderer.writeTagRightChar(out);
	                            List paramList = new ArrayList();
	                            	
	                            	
	                            	
	                            	TagRenderer.translate(out, "#SAPUR_MONDAY_ABBREV", paramList, manager);
	                        }
	                        TagRenderer.writeEndTag(out, "td");
	                    }
	                    if (firstDayOfWeek < 3){
	                        TagRenderer.writeBeginTag(out, "td");
	                        {
	                            TagRenderer.writeAttribute(out, "class", "urCalName", attEncode);
	                            TagRenderer.writeTagRightChar(out);
	                            List paramList = new ArrayList();
	                            	
	                            	
	                            	
	                            	TagRenderer.translate(out, "#SAPUR_TUESDAY_ABBREV", paramList, manager);
	                        }
	                        TagRenderer.writeEndTag(out, "td");
	                    }
	                    if (firstDayOfWeek < 4){
	                        TagRenderer.writeBeginTag(out, "td");
	                        {
	                            TagRenderer.writeAttribute(out, "class", "urCalName", attEncode);
	                            TagRenderer.writeTagRightChar(out);
	                            List paramList = new ArrayList();
	                            	
	                            	
	                            	
	                            	TagRenderer.translate(out, "#SAPUR_WEDNESDAY_ABBREV", paramList, manager);
	                        }
	                        TagRenderer.writeEndTag(out, "td");
	                    }
	                    if (firstDayOfWeek < 5){
	                        TagRenderer.writeBeginTag(out, "td");
	                        {
	                            TagRenderer.writeAttribute(out, "class", "urCalName", attEncode);
	                            TagRenderer.writeTagRightChar(out);
	                            List paramList = new ArrayList();
	                            	
	                            	
	                            	
	                            	TagRenderer.translate(out, "#SAPUR_THURSDAY_ABBREV", paramList, manager);
	                        }
	                        TagRenderer.writeEndTag(out, "td");
	                    }
	                    if (firstDayOfWeek < 6){
	                        TagRenderer.writeBeginTag(out, "td");
	                        {
	                            TagRenderer.writeAttribute(out, "class", "urCalName", attEncode);
	                            TagRenderer.writeTagRightChar(out);
	                            List paramList = new ArrayList();
	                            	
	                            	
	                            	
	                            TagRenderer.translate(out, "#SAPUR_FRIDAY_ABBREV", paramList, manager);	                                
	                        }
	                        TagRenderer.writeEndTag(out, "td");
	                    }
	                    if (firstDayOfWeek < 7){
	                        TagRenderer.writeBeginTag(out, "td");
	                        {
	                            TagRenderer.writeAttribute(out, "class", "urCalName", attEncode);
	                            TagRenderer.writeTagRightChar(out);
	                            List paramList = new ArrayList();
	                            	
	                            	
	                         	TagRenderer.translate(out, "#SAPUR_SATURDAY_ABBREV", paramList, manager);   
	                        }
	                        TagRenderer.writeEndTag(out, "td");
	                    }
	                    // The wrap pass writes day k whenever firstDayOfWeek exceeds k. With
	                    // firstDayOfWeek 1, only Sunday is moved behind Saturday.
	                    if (firstDayOfWeek > 0){ // days before the first day of week wrap to the end
	                        TagRenderer.writeBeginTag(out, "td");
	                        {
	                            TagRenderer.writeAttribute(out, "class", "urCalName", attEncode);
	                            TagRenderer.writeTagRightChar(out);
	                            List paramList = new ArrayList();
	                            	
	                            	
	                            	
	                         	TagRenderer.translate(out, "#SAPUR_SUNDAY_ABBREV", paramList, manager);   
	                        }
	                        TagRenderer.writeEndTag(out, "td");
	                    }
	                    if (firstDayOfWeek > 1){
	                        TagRenderer.writeBeginTag(out, "td");
	                        {
	                            TagRenderer.writeAttribute(out, "class", "urCalName", attEncode);
	                            TagRenderer.writeTagRightChar(out);
	                            List paramList = new ArrayList();
	                            	
	                            	
	                            	
	                         	TagRenderer.translate(out, "#SAPUR_MONDAY_ABBREV", paramList, manager);   
	                        }
	                        TagRenderer.writeEndTag(out, "td");
	                    }
	                    if (firstDayOfWeek > 2){
	                        TagRenderer.writeBeginTag(out, "td");
	                        {
	                            TagRenderer.writeAttribute(out, "class", "urCalName", attEncode);
	                            TagRenderer.writeTagRightChar(out);
	                            List paramList = new ArrayList();
	                            	
	                            	
	                            	
	                         	TagRenderer.translate(out, "#SAPUR_TUESDAY_ABBREV", paramList, manager);   
	                        }
	                        TagRenderer.writeEndTag(out, "td");
	                    }
	                    if (firstDayOfWeek > 3){
	                        TagRenderer.writeBeginTag(out, "td");
	                        {
	                            TagRenderer.writeAttribute(out, "class", "urCalName", attEncode);
	                            TagRenderer.writeTagRightChar(out);
	                            List paramList = new ArrayList();
	                            	
	                            	
	                            	
	                         	TagRenderer.translate(out, "#SAPUR_WEDNESDAY_ABBREV", paramList, manager);   
	                        }
	                        TagRenderer.writeEndTag(out, "td");
	                    }
	                    if (firstDayOfWeek > 4){
	                        TagRenderer.writeBeginTag(out, "td");
	                        {
	                            TagRenderer.writeAttribute(out, "class", "urCalName", attEncode);
	                            TagRenderer.writeTagRightChar(out);
	                            List paramList = new ArrayList();
	                         	TagRenderer.translate(out, "#SAPUR_THURSDAY_ABBREV", paramList, manager);     
	                        }
	                        TagRenderer.writeEndTag(out, "td");
	                    }
	                    // The wrap pass stops at Friday: Saturday is always written in the first
	                    // pass for any firstDayOfWeek up to 6, so it never needs to wrap.
	                    if (firstDayOfWeek > 5){
	                        TagRenderer.writeBeginTag(out, "td");
	                        {
	                            TagRenderer.writeAttribute(out, "class", "urCalName", attEncode);
	                            TagRenderer.writeTagRightChar(out);
	                           List paramList = new ArrayList();
	                         	TagRenderer.translate(out, "#SAPUR_FRIDAY_ABBREV", paramList, manager);     
	                        }
	                        TagRenderer.writeEndTag(out, "td");
	                    }
	                }
	                TagRenderer.writeEndTag(out, "tr");
	                //calendar
	                //go through weeks
	                ListIterator iter = weeks.getListIterator();
	                while(iter.hasNext()){
	                    IDateNavigatorWeek week= (IDateNavigatorWeek )iter.next();
	                    renderDateNavigatorWeekFragment(
										control,
										manager,
										id,
										week.getWeekNr(),
										monthNr,
										year,
										week.getDays(),
										week);
	                }
	            }
	            TagRenderer.writeEndTag(out, "tbody");
	        }
	        TagRenderer.writeEndTag(out, "table");
	    }
	    TagRenderer.writeEndTag(out, "td");
	}

	/**
	 * Writes one week as a urCalRow table row: first a urCalNum cell with the week number, which
	 * may be clickable, then one cell per day from renderDateNavigatorDayFragment. The row has
	 * eight cells when the week holds seven days, matching the month's header rows.
	 */
	public void renderDateNavigatorWeekFragment(
								IUIElement control,
								IPageContext manager,
								String id,
								int weekNr,
								int monthNr,
								int year,
								IURCollection days,
								IDateNavigatorWeek week)
	{
	    PrintWriter out = (PrintWriter)manager.getWriter();
	    String temp = ""; // hlp for behaviour atts
	    StringBuffer styleCollector = new StringBuffer();
	    boolean attEncode = false;
	    TagRenderer.writeBeginTag(out, "tr");
	    {
	        TagRenderer.writeAttribute(out, "class", "urCalRow", attEncode);
	        TagRenderer.writeTagRightChar(out);
	        TagRenderer.writeBeginTag(out, "td");
	        {
	            // The week-number cell fills the leading column that the header rows leave empty.
	            TagRenderer.writeAttribute(out, "class", "urCalNum", attEncode);
	            TagRenderer.writeTagRightChar(out);
	            TagRenderer.writeBeginTag(out, "span");
	            {
	                styleCollector = new StringBuffer();
	                temp = "";
	                // A clickable week gets the same pointer-then-hand cursor pair as a clickable
	                // month, and a handler built from the week number and year.
	                if (week.getIsClickable()) {
	                    temp = "pointer";
	                    styleCollector.append("cursor:").append("pointer").append(";");
	                    temp = "hand";
	                    styleCollector.append("cursor:").append("hand").append(";");
	                    temp = ((DateNavigator)control).getJSEventFunction(ClientEvent.DATENAVIGATORWEEKCLICK,manager,weekNr,year);
	                    // As elsewhere, the handler text is written raw inside the span's opening
	                    // tag and only when non-empty.
	                    if (temp != null && temp.length() > 0) {
	                        manager.write(" onclick=\"");
	                        manager.write(temp);
	                        manager.write("\" ");
	                    }
	                }
	                if( styleCollector.length()!= 0 )
	                	TagRenderer.writeAttribute(out, "style", styleCollector.toString(), attEncode);
	                TagRenderer.writeTagRightChar(out);
	                // The week number is written as plain decimal text, with no translation or
	                // padding.
	                out.write(String.valueOf(weekNr));
	            }
	            TagRenderer.writeEndTag(out, "span");
	        }
	        TagRenderer.writeEndTag(out, "td");
	        // Each entry of days is an IDateNavigatorDay; the day's own id, number, tooltip and
	        // design drive its cell.
	        ListIterator iter = days.getListIterator();
	        while(iter.hasNext()){
	            IDateNavigatorDay day= (IDateNavigatorDay)iter.next();	
	            renderDateNavigatorDayFragment(
	                                control,
	                                manager,
	                                day.getId(),
	                                days.getCurrentIndex(),
	                                year,
	                                monthNr,
	                                day.getDayNr(),
	                                day.getTooltip(),
	                                day.getDesign(),
	                                day);
	        }
	    }
	    TagRenderer.writeEndTag(out, "tr");
	}

	/**
	 * Writes one day cell. Its attributes are, in order: title from the tooltip, id, a CSS class
	 * chosen by the design, the day-click handler, and the cursor style. The cell's content is the
	 * day number.
	 */
	public void renderDateNavigatorDayFragment(
								IUIElement control,
								IPageContext manager,
								String id,
								int monthNr,
								int year,
								int dayId,
								int dayNr,
								String tooltip,
								DateNavigatorDayDesign design,
								IDateNavigatorDay day)
	{
	    PrintWriter out = (PrintWriter)manager.getWriter();
	    String temp = ""; // hlp for behaviour atts
	    StringBuffer styleCollector = new StringBuffer();
	    boolean attEncode = false;
	    TagRenderer.writeBeginTag(out, "td");
	    {
	        // Clickability only controls the cursor style here; it is not what decides whether the
	        // click handler is written.
	        styleCollector = new StringBuffer();
	        temp = "";
	        if (day.getIsClickable()) {
	            temp = "pointer";
	            styleCollector.append("cursor:").append("pointer").append(";");
	            temp = "hand";
	            styleCollector.append("cursor:").append("hand").append(";");
	        }
	        // The title attribute is skipped only when the tooltip equals the empty string; any
	        // other value is written as it stands, with encoding off.
	        temp = tooltip;
	        if (!"".equals(temp))
	          TagRenderer.writeAttribute(out, "title", temp, attEncode);
	        // The day's id is written the same way, skipped only when it is the empty string.
	        temp = id;
	        if (!"".equals(temp))
	          TagRenderer.writeAttribute(out, "id", temp, attEncode);
	        // The design selects one class: DISABLED gives urCalIna, TODAY gives urCalTod,
	        // SELECTED1 to SELECTED4 give urCalDayIt1Emp to urCalDayIt4Emp, and SELECTED5 gives
	        // urCalDaySelNot. Any other design writes no class attribute, leaving the cell
	        // unstyled by class.
	        if( design == DateNavigatorDayDesign.DISABLED ) {
	            {
	                temp = "urCalIna";
	                TagRenderer.writeAttribute(out, "class", temp, attEncode);
	            }
	        }
	        else if( design == DateNavigatorDayDesign.TODAY) {
	            {
	                temp = "urCalTod";
	                TagRenderer.writeAttribute(out, "class", temp, attEncode);
	            }
	        }
	        else if( design == DateNavigatorDayDesign.SELECTED1) {
	            {
	                temp = "urCalDayIt1Emp";
	                TagRenderer.writeAttribute(out, "class", temp, attEncode);
	            }
	        }
	        else if( design == DateNavigatorDayDesign.SELECTED2) {
	            {
	                temp = "urCalDayIt2Emp";
	                TagRenderer.writeAttribute(out, "class", temp, attEncode);
	            }
	        }
	        else if( design == DateNavigatorDayDesign.SELECTED3) {
	            {
	                temp = "urCalDayIt3Emp";
	                TagRenderer.writeAttribute(out, "class", temp, attEncode);
	            }
	        }
	        else if( design == DateNavigatorDayDesign.SELECTED4) {
	            {
	                temp = "urCalDayIt4Emp";
	                TagRenderer.writeAttribute(out, "class", temp, attEncode);
	            }
	        }
	        else if( design == DateNavigatorDayDesign.SELECTED5) {
	            {
	                temp = "urCalDaySelNot";
	                TagRenderer.writeAttribute(out, "class", temp, attEncode);
	            }
	        }
	        // Unlike the month and week handlers, this one is requested with only the event and
	        // the page context, and it is written whenever it is non-empty, whether or not the day
	        // is clickable.
	        temp = control.getJSEventFunction(ClientEvent.DATENAVIGATORDAYCLICK,manager);
	        if (temp != null && temp.length() > 0) {
	            manager.write(" onclick=\"");
	            manager.write(temp);
	            manager.write("\" ");
	        }
	        // The style attribute comes last among the attributes and appears only for clickable
	        // days, since only that branch fills styleCollector.
	        if( styleCollector.length()!= 0 )
	        	TagRenderer.writeAttribute(out, "style", styleCollector.toString(), attEncode);
	        TagRenderer.writeTagRightChar(out);
	        // The cell's content is the day number as plain decimal text.
	        out.write(String.valueOf(dayNr));
	    }
	    TagRenderer.writeEndTag(out, "td");
	}
}
