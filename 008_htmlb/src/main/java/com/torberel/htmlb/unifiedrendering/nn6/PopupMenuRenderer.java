/*
 * Renders a hover menu component as an HTML popup menu whose structure and script hooks are read
 * by client-side code. render wraps the component in a PopupMenu control and also casts it to
 * HoverMenu. When the first level is visible it registers every submenu with the current form or
 * the document. When the menu has checkable items it writes two hidden inputs holding item and
 * checked-state data. It then hands the control's id, items and visibility settings to
 * renderPopupMenuFragment, which writes the outer span and table and calls
 * renderPopupMenuItemFragment once per item to emit each row.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.hovermenu.HoverMenuItem;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IPopupMenu;
import com.torberel.htmlb.unifiedrendering.controlinterface.IPopupMenuItem;
import com.torberel.htmlb.unifiedrendering.controls.PopupMenu;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.ListIterator;

/**
 * Holds no fields, so each call works only from the component and page context it is given; the
 * three methods form a top-down chain from the whole menu to a single row.
 */
public class PopupMenuRenderer extends AtomHtmlbRenderer {

    /**
     * The renderer's standard method
     */
    public void render(Component component, IPageContext manager) {
        // create an object of type Control
        // inside we have all properties (like pure Java)
        IPopupMenu pControl = new PopupMenu(component, manager);
        
        // roundabout way to access the HoverMenu-specific methods
        HoverMenu menu = (HoverMenu) component;
        
        // Submenus are registered only for a menu whose first level is shown; a hidden popup
        // renders its own rows but registers nothing further.
        if (pControl.getFirstLevelVisible() == true)
        {
            // For each hovermenu sub menu, we need to register it.
            for (Iterator it = menu.getMenuItemsIterator(); it.hasNext();)
            {
                // Items come from the HoverMenu iterator, not from the control's item collection,
                // and each is cast to HoverMenuItem.
                HoverMenuItem item = (HoverMenuItem) it.next();
                // Items without a submenu are skipped; an item with a submenu leads to exactly one
                // registration call per render.
                if (item.getSubMenu() != null)
                {
                    // requiresForm decides the owner of the registration: the page's current form
                    // when true, otherwise the document.
                    if (menu.requiresForm())
                        manager.getCurrentForm().registerHoverMenu(item.getSubMenu());
                    else
                        manager.getDocument().registerHoverMenu(item.getSubMenu());
                }      
            }
        }
        
        // The hidden span and its two inputs are written only when hasCheckableItems is true;
        // menus without checkable items produce no hidden fields at all.
        if (menu.hasCheckableItems())
        {
           /** We will need something like:
            *  *************************************************************
            *   <span style="position:absolute;left:-5000;top:-5000;height:0px">
            *       <input type="hidden" name="Menu1_itm" id="Menu1_itm" value="#0#Item1#true#0#float:left;width:100;#1#Item2#false#0#float:left;width:100;#2#Item3#false#Menu2#float:left;width:100;"> - Attach All the item data
            *       <input type="hidden" name="Menu1_chkitm" id="Menu1_chkitm" value="0#2#">                                                                   - Attach Only the checked item data
            *   </span>
            *  *************************************************************
            */
            
            //Render hidden input box for: Item text, value, enabled status
            //Render hidden input bos for: Checked items
            
            manager.write("<span style=\"position:absolute;left:-5000;top:-5000;height:0px\">");
            
                // The encoded item string is written straight into the value attribute without
                // further escaping, so its format must already avoid a double quote.
                String items = menu.getEncodedItems();
                // Both input name and id are the control id plus a suffix, for example id Menu1
                // gives name and id Menu1_itm.
                manager.write("<input type=\"hidden\" name=\"");
                manager.write(pControl.getId());
                manager.write("_itm\" id=\""); 
                manager.write(pControl.getId());
                manager.write("_itm\" value=\"");
                manager.write(items);
                manager.write("\">");
                
                // The checked-item status string goes into a second input whose name and id use
                // the _chkitm suffix, for example Menu1_chkitm.
                String checkedItems = menu.getItemsStatus();
                manager.write("<input type=\"hidden\" name=\"");
                manager.write(pControl.getId());
                manager.write("_chkitm\" id=\""); 
                manager.write(pControl.getId());
                manager.write("_chkitm\" value=\"");
                manager.write(checkedItems);
                manager.write("\">");
                    
            // Closes the offscreen span opened before the two inputs, so the inputs stay inside
            // it.
            manager.write("</span>");
        }
        
        // pControl is passed both as the UI element and for each of its values; the first-level
        // flag passed here selects which of the two layouts the fragment renderer emits.
        renderPopupMenuFragment( (IUIElement) pControl, manager, pControl.getId(), pControl.getItems(), pControl.getFirstLevelVisible(), pControl.getFirstVisibleItemIdx(), pControl.getMaxVisibleItems());
    }    
    
    /** The PopupMenu rendering method for the 1st and second level */
    public void renderPopupMenuFragment(IUIElement pControl, IPageContext manager, String pId, IURCollection pItems, boolean pFirstLevelVisible, int pFirstVisibleItemIdx, int pMaxVisibleItems )
    {
        // Tag pieces go to this writer while event handler attributes go through manager.write,
        // and both are interleaved inside one open tag, so the two must reach the output in call
        // order for the markup to stay well formed.
        PrintWriter out = (PrintWriter) manager.getWriter();
    
        // Collects the name:value; pairs that become the outer span's style attribute; each branch
        // fills it once.
        StringBuffer styleCollector = new StringBuffer();   // to collect all style+value elements
        
        // Every attribute in this method is written with encode set to false, so ids, classes and
        // handler text pass to TagRenderer as given.
        boolean encode = false;
        
        // First-level menus render inline with a relative span and focus and blur handlers; other
        // levels render into an absolutely placed span moved offscreen with a div wrapper and no
        // focus or blur handlers.
        if (pFirstLevelVisible == true)
        {
            // A deferred script with body me=window is written before the menu span, only for the
            // first-level layout.
            TagRenderer.writeBeginTag( out, "script" );
            
                    encode = false;
                    String attributeValue = "";
                    // The defer attribute is written with an empty value, which HTML treats as a
                    // boolean attribute.
                    TagRenderer.writeAttribute( out, "defer", attributeValue, encode );
            
                    TagRenderer.writeTagRightChar( out );
                    
                    // Raw script text written directly between the open and close tags.
                    out.write( "me=window" );
                    
            TagRenderer.writeEndTag( out, "script" );
              
            
            // We start with writing 'span id='<... myControlId ...>'
            TagRenderer.writeBeginTag( out, "span" );
                    
                    encode = false;
            
            
                        
            // The three appends build the style string position:relative;display:inline;width:10;
            // for the first-level span.
            attributeValue = "relative";

            String styleName = "position";
            styleCollector.append( styleName ).append( ":" ).append( attributeValue).append( ";" );
                        
            attributeValue = "inline";
            styleName = "display";
            
            styleCollector.append( styleName ).append( ":" ).append( attributeValue).append( ";" );
        
            
            // We want the style 'width' with value 10
            // so in our HTML we write:   style='width:10;'
            
            attributeValue = String.valueOf( 10 );
            styleName = "width";

            styleCollector.append( styleName ).append( ":" ).append( attributeValue).append( ";" );
            
            // The span carries the bare control id, while the table inside uses the id with WHL
            // appended, so the two elements stay distinct.
            TagRenderer.writeAttribute( out, "id", pId, encode );
            
            // Ask our StringBuilder if we have entries!
                    if( styleCollector.length() != 0 ){
                       // This branch always appends three entries, so the length check is always
                       // true here and the style attribute is always written.
                       String attributeValue1 = styleCollector.toString();
                              
                        TagRenderer.writeAttribute( out, "style", attributeValue1, encode );
                    }
                
            TagRenderer.writeTagRightChar( out );
            
            
            // The table gets class urMnu here; in the other branch that class moves to the
            // wrapping div and the table has no class or width.
            TagRenderer.writeBeginTag( out, "table" );
                        
                            TagRenderer.writeAttribute( out, "border", "0", encode );
                            TagRenderer.writeAttribute( out, "cellpadding", "0", encode );
                            TagRenderer.writeAttribute( out, "cellspacing", "0", encode );

                            TagRenderer.writeAttribute( out, "class", "urMnu", encode );                
                            
                            TagRenderer.writeAttribute( out, "width", "10", encode );
                            
                            // For a control id Menu1 the table id becomes Menu1WHL.
                            attributeValue = pId + "WHL";
                            TagRenderer.writeAttribute( out, "id", attributeValue, encode );
                           
                            // visidx is written one less than the given first visible index, for
                            // example an index of 1 becomes visidx 0.
                            attributeValue = String.valueOf(pFirstVisibleItemIdx - 1);
                            TagRenderer.writeAttribute( out, "visidx", attributeValue, encode );
                            
                            // A maximum of zero is written as a visible count of 1; any other
                            // value, including a negative one, is written unchanged.
                            if (pMaxVisibleItems == 0)
                                attributeValue = String.valueOf(1);
                            else
                                attributeValue = String.valueOf(pMaxVisibleItems);
                            
                            TagRenderer.writeAttribute( out, "viscnt", attributeValue, encode );
                           
                            // Each handler lookup may return null or an empty string, in which
                            // case that attribute is left out entirely; otherwise it is written
                            // with surrounding spaces inside the open table tag.
                            String callEvent = pControl.getJSEventFunction(ClientEvent.POPUPMENUITEMMOUSEOVER, manager);
                            if (callEvent != null && callEvent.length() > 0)
                            {
                                manager.write(" onmousemove=\"");
                                manager.write(callEvent);
                                manager.write("\" ");
                            } 
                            
                            // Keydown handler, written under the same null-or-empty rule as
                            // mousemove.
                            callEvent = pControl.getJSEventFunction(ClientEvent.POPUPMENUKEYDOWN, manager);
                            if (callEvent != null && callEvent.length() > 0)
                            {
                                manager.write(" onkeydown=\"");
                                manager.write(callEvent);
                                manager.write("\" ");
                            }
                            
                            // Focus and blur handlers appear only in the first-level layout; the
                            // offscreen layout omits both.
                            callEvent = pControl.getJSEventFunction(ClientEvent.POPUPMENUFOCUSSTANDALONE, manager);
                            if (callEvent != null && callEvent.length() > 0)
                            {
                                manager.write(" onfocus=\"");
                                manager.write(callEvent);
                                manager.write("\" ");
                            }
                            
                            callEvent = pControl.getJSEventFunction(ClientEvent.POPUPMENUBLURSTANDALONE, manager);
                            if (callEvent != null && callEvent.length() > 0)
                            {
                                manager.write(" onblur=\"");
                                manager.write(callEvent);
                                manager.write("\" ");
                            } 
                            
                            // The table's open tag is closed only after all optional handler
                            // attributes have been written into it.
                            TagRenderer.writeTagRightChar( out );
                            
                            // The header row holds the upward scroll cell that sits above the item
                            // rows.
                            TagRenderer.writeBeginTag( out, "thead" );
                            TagRenderer.writeTagRightChar( out );
                            
                                TagRenderer.writeBeginTag( out, "tr" );
                                    TagRenderer.writeAttribute( out, "class", "urMnuScr", encode );
                                    TagRenderer.writeTagRightChar( out );
                                
                                    TagRenderer.writeBeginTag( out, "td" );
                                        // colspan 4 matches the four cells each item row writes:
                                        // check mark, icon or blank, text and submenu marker.
                                        TagRenderer.writeAttribute( out, "colspan", "4", encode );
                                        
                                        attributeValue = "urMnuScrUp";                    
                                        TagRenderer.writeAttribute( out, "class", attributeValue, encode );
                                        
                                        attributeValue = String.valueOf(true);
                                        // String.valueOf(true) yields the text true, marking this
                                        // cell as a scroll control.
                                        TagRenderer.writeAttribute( out, "isscroll", attributeValue, encode );
                                        
                                        // This overload requires pControl to be a PopupMenu; the
                                        // string false passed here marks the upward direction, and
                                        // the final boolean is false for mousedown and true for
                                        // mouseup and mouseout.
                                        attributeValue = ((PopupMenu)pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL,manager,"false",false);
                                        if (attributeValue != null && attributeValue.length() > 0)
                                        {
                                            manager.write(" onmousedown=\"");
                                            manager.write(attributeValue);
                                            manager.write("\" ");
                                        }
                                                                        
                                        // Mouseup uses the same direction with the final flag set
                                        // to true.
                                        attributeValue = ((PopupMenu)pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL,manager,"false",true);
                                        if (attributeValue != null && attributeValue.length() > 0)
                                        {
                                            manager.write(" onmouseup=\"");
                                            manager.write(attributeValue);
                                            manager.write("\" ");
                                        }
                                        
                                        // Mouseout is built with exactly the same arguments as
                                        // mouseup, so both attributes receive the same handler
                                        // text.
                                        attributeValue = ((PopupMenu)pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL,manager,"false",true);
                                        if (attributeValue != null && attributeValue.length() > 0)
                                        {
                                            manager.write(" onmouseout=\"");
                                            manager.write(attributeValue);
                                            manager.write("\" ");
                                        }
                                        
                                        TagRenderer.writeTagRightChar( out );
                                            // A space is written as the only content of the scroll
                                            // cell before it closes.
                                            TagRenderer.writeSpace( out );
                                            
                                        TagRenderer.writeEndTag( out, "td" );
                                        
                                TagRenderer.writeEndTag( out, "tr" ); 
                            TagRenderer.writeEndTag( out, "thead" );
                            
                            TagRenderer.writeBeginTag( out, "tbody" );
                            TagRenderer.writeTagRightChar( out );
                            
                                // Render all the items in the collection
                                for(ListIterator iter=pItems.getListIterator(); iter.hasNext(); ){
                                    // Items are rendered in the collection's list order, each cast
                                    // to IPopupMenuItem and all of its properties passed to the
                                    // row renderer as separate arguments.
                                    IPopupMenuItem pItem = (IPopupMenuItem) iter.next();
                                    renderPopupMenuItemFragment(pControl, manager, pItem.getId(), pItem.getGroupId(), pItem.getText(),
                                            pItem.getChecked(), pItem.getCanCheck(), pItem.getHasSeperator(), pItem.getEnabled(),
                                            pItem.getHasSubMenu(), pItem.getSubMenuId(),
                                            pItem.getIsLink(), pItem.getLinkReference(), pItem.getLinkTarget(), 
                                            pItem.getHasIcon(), pItem.getEnabledIconSrc(), pItem.getDisabledIconSrc());
                                }
                
                            TagRenderer.writeEndTag( out, "tbody" );
                            
                            // The footer mirrors the header but for downward scrolling.
                            TagRenderer.writeBeginTag( out, "tfoot" );
                            TagRenderer.writeTagRightChar( out );
                            
                                TagRenderer.writeBeginTag( out, "tr" );
                                    TagRenderer.writeAttribute( out, "class", "urMnuScr", encode );
                                    TagRenderer.writeTagRightChar( out );
                                
                                    TagRenderer.writeBeginTag( out, "td" );                
                                        TagRenderer.writeAttribute( out, "colspan", "4", encode );                                        
                                        attributeValue = "urMnuScrDwn";                    
                                        TagRenderer.writeAttribute( out, "class", attributeValue, encode );
                                        
                                        attributeValue = String.valueOf(true);
                                        TagRenderer.writeAttribute( out, "isscroll", attributeValue, encode );
                                        
                                        // The string true passed here marks the downward
                                        // direction, in contrast to false in the header cell.
                                        attributeValue = ((PopupMenu)pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL,manager,"true",false);
                                        if (attributeValue != null && attributeValue.length() > 0)
                                        {
                                            manager.write(" onmousedown=\"");
                                            manager.write(attributeValue);
                                            manager.write("\" ");
                                        }
                                        
                                        attributeValue = ((PopupMenu)pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL,manager,"true",true);
                                        if (attributeValue != null && attributeValue.length() > 0)
                                        {
                                            manager.write(" onmouseup=\"");
                                            manager.write(attributeValue);
                                            manager.write("\" ");
                                        }
                                        
                                        // As in the header, mouseout and mouseup receive identical
                                        // handler text.
                                        attributeValue = ((PopupMenu)pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL,manager,"true",true);
                                        if (attributeValue != null && attributeValue.length() > 0)
                                        {
                                            manager.write(" onmouseout=\"");
                                            manager.write(attributeValue);
                                            manager.write("\" ");
                                        }
                                        TagRenderer.writeTagRightChar( out );                     
                                            TagRenderer.writeSpace( out );
                                        TagRenderer.writeEndTag( out, "td" );
                                        
                                TagRenderer.writeEndTag( out, "tr" );                                  
                                                        
                            TagRenderer.writeEndTag( out, "tfoot" );
                            
                    // Closes the table before the span, keeping the nesting span, table,
                    // thead/tbody/tfoot intact.
                    TagRenderer.writeEndTag( out, "table" );
                    
            TagRenderer.writeEndTag( out, "span" );
        } else
        {
            // We start with writing 'span id='<... myControlId ...>'
            TagRenderer.writeBeginTag( out, "span" );
                    
                    encode = false;
            
            
                        
            // The appends build position:absolute;left:-5000;top:-5000;display:block;, placing the
            // hidden popup outside the visible page area.
            String attributeValue = "absolute";

            String styleName = "position";
            styleCollector.append( styleName ).append( ":" ).append( attributeValue).append( ";" );
            
            attributeValue = "-5000";
            styleName = "left";

            styleCollector.append( styleName ).append( ":" ).append( attributeValue).append( ";" );
                        
            // top reuses the value -5000 still held from the left entry, since attributeValue is
            // not reassigned in between.
            styleName = "top";
            styleCollector.append( styleName ).append( ":" ).append( attributeValue).append( ";" );
                        
            attributeValue = "block";
            styleName = "display";
            
            styleCollector.append( styleName ).append( ":" ).append( attributeValue).append( ";" );
            
            TagRenderer.writeAttribute( out, "id", pId, encode );
            
            // Ask our StringBuilder if we have entries!
                    if( styleCollector.length() != 0 ){
                       // Four entries were appended, so this check is always true and the style
                       // attribute is always written.
                       String attributeValue1 = styleCollector.toString();
                        
                        TagRenderer.writeAttribute( out, "style", attributeValue1, encode );
                    }
                
            TagRenderer.writeTagRightChar( out );
        
        
            // In this layout the urMnu class sits on a wrapping div, so the span, div and table
            // must be closed in reverse order at the end.
            TagRenderer.writeBeginTag( out, "div" );
            TagRenderer.writeAttribute( out, "class", "urMnu", encode );
            TagRenderer.writeTagRightChar( out );
            
            
                TagRenderer.writeBeginTag( out, "table" );
                        
                            TagRenderer.writeAttribute( out, "border", "0", encode );
                            TagRenderer.writeAttribute( out, "cellpadding", "0", encode );
                            TagRenderer.writeAttribute( out, "cellspacing", "0", encode );
                            
                            // Same id scheme as the first-level table, for example Menu2 becomes
                            // Menu2WHL.
                            attributeValue = pId + "WHL";
                            TagRenderer.writeAttribute( out, "id", attributeValue, encode );
                           
                            // Same off-by-one mapping as the first-level table: visidx is one less
                            // than the given first visible index.
                            attributeValue = String.valueOf(pFirstVisibleItemIdx - 1);
                            TagRenderer.writeAttribute( out, "visidx", attributeValue, encode );
                            
                            // A maximum of zero again becomes a visible count of 1.
                            if (pMaxVisibleItems == 0)
                                attributeValue = String.valueOf(1);
                            else
                                attributeValue = String.valueOf(pMaxVisibleItems);
                            
                            TagRenderer.writeAttribute( out, "viscnt", attributeValue, encode );
                            
                            // Only mousemove and keydown are attached in this layout.
                            String callEvent = pControl.getJSEventFunction(ClientEvent.POPUPMENUITEMMOUSEOVER, manager);
                            if (callEvent != null && callEvent.length() > 0)
                            {
                                manager.write(" onmousemove=\"");
                                manager.write(callEvent);
                                manager.write("\" ");
                            } 
                            
                            callEvent = pControl.getJSEventFunction(ClientEvent.POPUPMENUKEYDOWN, manager);
                            if (callEvent != null && callEvent.length() > 0)
                            {
                                manager.write(" onkeydown=\"");
                                manager.write(callEvent);
                                manager.write("\" ");
                            }
                            
                            TagRenderer.writeTagRightChar( out );
                            
                            TagRenderer.writeBeginTag( out, "thead" );
                            TagRenderer.writeTagRightChar( out );
                            
                                TagRenderer.writeBeginTag( out, "tr" );
                                    TagRenderer.writeAttribute( out, "class", "urMnuScr", encode );
                                    TagRenderer.writeTagRightChar( out );
                                
                                    TagRenderer.writeBeginTag( out, "td" );                
                                        TagRenderer.writeAttribute( out, "colspan", "4", encode );                                        
                                        attributeValue = "urMnuScrUp";                    
                                        TagRenderer.writeAttribute( out, "class", attributeValue, encode );
                                        
                                        attributeValue = String.valueOf(true);
                                        TagRenderer.writeAttribute( out, "isscroll", attributeValue, encode );
                                        // Upward scroll handlers follow the same direction and
                                        // flag pattern as the first-level header.
                                        attributeValue = ((PopupMenu)pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL,manager,"false",false);
                                        if (attributeValue != null && attributeValue.length() > 0)
                                        {
                                            manager.write(" onmousedown=\"");
                                            manager.write(attributeValue);
                                            manager.write("\" ");
                                        }
                                        
                                        
                                        attributeValue = ((PopupMenu)pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL,manager,"false",true);
                                        if (attributeValue != null && attributeValue.length() > 0)
                                        {
                                            manager.write(" onmouseup=\"");
                                            manager.write(attributeValue);
                                            manager.write("\" ");
                                        }
                                        
                                        attributeValue = ((PopupMenu)pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL,manager,"false",true);
                                        if (attributeValue != null && attributeValue.length() > 0)
                                        {
                                            manager.write(" onmouseout=\"");
                                            manager.write(attributeValue);
                                            manager.write("\" ");
                                        }
                                        
                                        TagRenderer.writeTagRightChar( out );
                                            TagRenderer.writeSpace( out );
                                            
                                        TagRenderer.writeEndTag( out, "td" );
                                        
                                TagRenderer.writeEndTag( out, "tr" ); 
                            TagRenderer.writeEndTag( out, "thead" );
                            
                            TagRenderer.writeBeginTag( out, "tbody" );
                            TagRenderer.writeTagRightChar( out );
                            
                                // Render all the items in the collection
                                for(ListIterator iter=pItems.getListIterator(); iter.hasNext(); ){
                                    // Rows are emitted by the same item renderer as in the
                                    // first-level layout, so both layouts share identical row
                                    // markup.
                                    IPopupMenuItem pItem = (IPopupMenuItem) iter.next();
                                    renderPopupMenuItemFragment(pControl, manager, pItem.getId(), pItem.getGroupId(), pItem.getText(),
                                            pItem.getChecked(), pItem.getCanCheck(), pItem.getHasSeperator(), pItem.getEnabled(),
                                            pItem.getHasSubMenu(), pItem.getSubMenuId(),
                                            pItem.getIsLink(), pItem.getLinkReference(), pItem.getLinkTarget(), 
                                            pItem.getHasIcon(), pItem.getEnabledIconSrc(), pItem.getDisabledIconSrc());
                                }
                                
                            TagRenderer.writeEndTag( out, "tbody" );
                            
                            TagRenderer.writeBeginTag( out, "tfoot" );
                            TagRenderer.writeTagRightChar( out );
                            
                                TagRenderer.writeBeginTag( out, "tr" );
                                    TagRenderer.writeAttribute( out, "class", "urMnuScr", encode );
                                    TagRenderer.writeTagRightChar( out );
                                
                                    TagRenderer.writeBeginTag( out, "td" );                
                                        TagRenderer.writeAttribute( out, "colspan", "4", encode );                                        
                                        attributeValue = "urMnuScrDwn";                    
                                        TagRenderer.writeAttribute( out, "class", attributeValue, encode );
                                        
                                        attributeValue = String.valueOf(true);
                                        TagRenderer.writeAttribute( out, "isscroll", attributeValue, encode ); 
                                        
                                        // Downward scroll handlers use true as the direction, as
                                        // in the first-level footer.
                                        attributeValue = ((PopupMenu)pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL,manager,"true",false);
                                        if (attributeValue != null && attributeValue.length() > 0)
                                        {
                                            manager.write(" onmousedown=\"");
                                            manager.write(attributeValue);
                                            manager.write("\" ");
                                        }
                                        
                                        attributeValue = ((PopupMenu)pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL,manager,"true",true);
                                        if (attributeValue != null && attributeValue.length() > 0)
                                        {
                                            manager.write(" onmouseup=\"");
                                            manager.write(attributeValue);
                                            manager.write("\" ");
                                        }
                                        
                                        attributeValue = ((PopupMenu)pControl).getJSEventFunction(ClientEvent.POPUPMENUSCROLL,manager,"true",true);
                                        if (attributeValue != null && attributeValue.length() > 0)
                                        {
                                            manager.write(" onmouseout=\"");
                                            manager.write(attributeValue);
                                            manager.write("\" ");
                                        }
                                        
                                        TagRenderer.writeTagRightChar( out );                     
                                            TagRenderer.writeSpace( out );
                                        TagRenderer.writeEndTag( out, "td" );
                                        
                                TagRenderer.writeEndTag( out, "tr" );                                  
                                                        
                            TagRenderer.writeEndTag( out, "tfoot" );
                            
                    TagRenderer.writeEndTag( out, "table" );
                    
            // The div must close before the span that opened before it.
            TagRenderer.writeEndTag( out, "div" );
            
        TagRenderer.writeEndTag( out, "span" );
        
        }
        
        // After either layout, a deferred script carrying the create handler is written, but only
        // when that handler is non-null and non-empty.
        String callEvent = pControl.getJSEventFunction(ClientEvent.POPUPMENUCREATE, manager);
        if (callEvent != null && callEvent.length() > 0)
        {
           // writeTag is given script defer as a single tag text, so the defer attribute is part
           // of the tag name string rather than written through writeAttribute.
           TagRenderer.writeTag( out, "script defer");
           manager.write(callEvent); 
           TagRenderer.writeEndTag( out, "script");
        }         
    } 
      
    public void renderPopupMenuItemFragment(IUIElement pControl, IPageContext manager, String pId, String pGroupId, 
            String pText, boolean pChecked, boolean pCanCheck, boolean pHasSeperator, boolean pEnabled, 
            boolean pHasSubMenu, String pSubMenuId, boolean pIsLink, String pLinkReference, String pLinkTarget,
            boolean pHasIcon, String pEnabledIconSrc, String pDisabledIconSrc)
    {
        // Same writer arrangement as the fragment renderer: tag pieces go to out and click
        // handlers go through manager.write inside the open row tag.
        PrintWriter out = (PrintWriter) manager.getWriter();
    
        // Used only for the icon cell's padding style, where it is replaced by a fresh buffer
        // before use.
        StringBuffer styleCollector = new StringBuffer();   // to collect all style+value elements
        
        boolean encode = false;
        
        // A separator is emitted as its own full-width row before the item's row, so an item with
        // a separator produces two table rows.
        if (pHasSeperator == true)
        {
            TagRenderer.writeBeginTag( out, "tr" );           
                TagRenderer.writeAttribute( out, "class", "urMnuRowOff", encode );
                TagRenderer.writeTagRightChar( out );
                
                    TagRenderer.writeBeginTag( out, "td" );                        
                        // Write out the attribute "class" with his value enclosed by double quotes:
                        String attributeValue = "urMnuDvdr";
                         
                        // The divider cell spans all four columns so it lines up with the item
                        // rows below it.
                        TagRenderer.writeAttribute( out, "class", attributeValue, encode );
                        TagRenderer.writeAttribute( out, "colspan", "4", encode );
                    TagRenderer.writeTagRightChar( out );
                    
                        // The divider cell holds a div containing a single space.
                        TagRenderer.writeBeginTag( out, "div" );
                        TagRenderer.writeTagRightChar( out );
                        TagRenderer.writeSpace( out );
                        TagRenderer.writeEndTag( out, "div" );
                    TagRenderer.writeEndTag( out, "td" );
            TagRenderer.writeEndTag( out, "tr" );
        }
     
        // Each item row is one tr whose id is the item id; lookups by that id and the submenu
        // attribute work from it.
        TagRenderer.writeBeginTag( out, "tr" );
       
            // The same pId is later used to fetch the item from the PopupMenu for its handler, so
            // ids must match entries in that menu.
            TagRenderer.writeAttribute( out, "id", pId, encode );
            // The submenu id is written only when the item reports a submenu; otherwise the
            // attribute is absent.
            if (pHasSubMenu)
                TagRenderer.writeAttribute( out, "submenu", pSubMenuId, encode );
            
            String attributeValue="";   
            // Event handler(s)
            if (pEnabled)
            {
                // We want the writing attribute "class" with his value enclosed by double quotes:
                attributeValue = "urMnuRowOff";
                // Enabled rows start in the urMnuRowOff class; disabled rows use urMnuRowDsbl
                // instead.
                TagRenderer.writeAttribute( out, "class", attributeValue, encode );
                // Rows that open a submenu get no click handler, link or target, only the class.
                if (pHasSubMenu==false)
                {
                    // A non-link item gets the select event as its onclick; a link item gets the
                    // link-click event instead, never both.
                    if (!pIsLink)
                    {
                        // Requires pControl to be a PopupMenu and getItem to find an entry for
                        // pId; the handler comes from that item, not from the menu.
                        attributeValue = ((PopupMenu) pControl).getItem(pId).getJSEventFunction(ClientEvent.POPUPMENUITEMSELECT, manager);
                        if (attributeValue != null && attributeValue.length() > 0)
                        {
                            manager.write(" onclick=\"");
                            manager.write(attributeValue);
                            manager.write("\" ");
                        }
                    }
                    if (pIsLink)
                    {
                        attributeValue = ((PopupMenu) pControl).getItem(pId).getJSEventFunction(ClientEvent.POPUPMENUITEMLINKCLICK, manager);
                        if (attributeValue != null && attributeValue.length() > 0)
                        {
                            manager.write(" onclick=\"");
                            manager.write(attributeValue);
                            manager.write("\" ");
                        }
                        // Link reference and target are written onto the tr itself, after the
                        // onclick handler.
                        attributeValue = pLinkReference;
                        TagRenderer.writeAttribute( out, "href", attributeValue, encode );   
                        attributeValue = pLinkTarget;
                        TagRenderer.writeAttribute( out, "target", attributeValue, encode ); 
                    }                     
                }
            }    
            else
            {
                // We want the writing attribute "class" with his value enclosed by double quotes:
                attributeValue = "urMnuRowDsbl";
                // Disabled rows receive no event handlers at all, only their class and the dsbl
                // marker.
                TagRenderer.writeAttribute( out, "class", attributeValue, encode );
                
                // Now write the disabled attribute to assist the script functionality
                attributeValue = String.valueOf(true);
                // dsbl is written with the text true so client script can identify disabled rows.
                TagRenderer.writeAttribute( out, "dsbl", attributeValue, encode );
            }
            
        // Closes the row's open tag after the class, handlers and link attributes.
        TagRenderer.writeTagRightChar( out );
                    
            // The first cell's class encodes the check state.
            TagRenderer.writeBeginTag( out, "td" );
            
                // Does this item have checkmark
                if (pCanCheck)
                {
                                        
                    // Is it radio button group
                    if (!pGroupId.equals(""))
                    {
                        // Is it checked
                        if (pChecked)
                        {
                            // A checkable item with a non-empty group id is a radio item: checked
                            // gives urMnuChkRbgOn, unchecked gives urMnuChkRbg; a null group id
                            // would throw at the equals call.
                            attributeValue = "urMnuChkRbgOn";
                            TagRenderer.writeAttribute( out, "class", attributeValue, encode );
                        }
                        else
                        {
                            attributeValue = "urMnuChkRbg";
                            TagRenderer.writeAttribute( out, "class", attributeValue, encode );
                        }
                    }
                    else
                    {
                        // Is it checked
                        if (pChecked)
                        {
                            // A checkable item with an empty group id is a plain check item:
                            // checked gives urMnuChkOn, unchecked gives urMnuChk.
                            attributeValue = "urMnuChkOn";
                            TagRenderer.writeAttribute( out, "class", attributeValue, encode );
                        }
                        else
                        {
                            attributeValue = "urMnuChk";
                            TagRenderer.writeAttribute( out, "class", attributeValue, encode );
                        }
                    }
                }
                else
                {
                    // We want the attribute "width" with value "10"
                    attributeValue = String.valueOf(10);
                    // A non-checkable item still gets class urMnuChk, but also a width of 10 that
                    // checkable items do not get.
                    TagRenderer.writeAttribute( out, "width", attributeValue, encode );
                    
                    attributeValue = "urMnuChk";
                    TagRenderer.writeAttribute( out, "class", attributeValue, encode );
                }
                
                // The cell always gets one space; a checkable and checked item gets two more, so
                // three in total.
                TagRenderer.writeTagRightChar( out );
                TagRenderer.writeSpace( out );
                if (pCanCheck)
                {
                    if (pChecked)
                    {
                        TagRenderer.writeSpace( out );
                        TagRenderer.writeSpace( out );
                    }
                }
                    
            TagRenderer.writeEndTag( out, "td" );
            
            // The second cell holds the icon when there is one, otherwise a single space, keeping
            // four cells per row either way.
            if (pHasIcon)
            {
                TagRenderer.writeBeginTag( out, "td" );
                
                    attributeValue = "3px";
                    String styleName = "padding-right";

                    // A new buffer replaces the method's first one, so only the padding entry ends
                    // up in this style attribute.
                    styleCollector = new StringBuffer();
                    
                    // Produces padding-right:3px; which the following check always finds
                    // non-empty.
                    styleCollector.append( styleName ).append( ":" ).append( attributeValue).append( ";" );
                    
                    // Ask our StringBuilder if we have entries!
                    if( styleCollector.length() != 0 )
                    {
                        attributeValue = styleCollector.toString();

                        TagRenderer.writeAttribute( out, "style", attributeValue, encode );
                    }
                    
                TagRenderer.writeTagRightChar( out );                
                
                    TagRenderer.writeBeginTag( out, "img" );
                        // Write out the attribute "src" with his value enclosed by double quotes:
                        if (pEnabled)
                            attributeValue = pEnabledIconSrc;
                        else
                            attributeValue = pDisabledIconSrc;
                           
                        // The icon source follows the item's enabled state: enabled uses the
                        // enabled source, disabled the disabled one.
                        TagRenderer.writeAttribute( out, "src", attributeValue, encode );
                        TagRenderer.writeAttribute( out, "border", String.valueOf(0), encode );
                        // The icon is fixed at 16 by 16 with no border regardless of the source
                        // image size.
                        TagRenderer.writeAttribute( out, "width", String.valueOf(16), encode );
                        TagRenderer.writeAttribute( out, "height", String.valueOf(16), encode );
                    TagRenderer.writeTagRightChar( out );
                    // An explicit end tag is written for img, after closing its open tag.
                    TagRenderer.writeEndTag( out, "img" );
                    
                TagRenderer.writeEndTag( out, "td" );
                 
            }
            else
            {
                // Blank cell used when the item has no icon, holding a single space.
                TagRenderer.writeBeginTag( out, "td" );
                    TagRenderer.writeTagRightChar( out );
                    TagRenderer.writeSpace( out );
                TagRenderer.writeEndTag( out, "td" );
            }
            
  
            // The text cell uses class urMnuTxt and both nowrap and nobr to keep the item text on
            // one line.
            TagRenderer.writeBeginTag( out, "td" );
            
                attributeValue = "urMnuTxt";
               
                TagRenderer.writeAttribute( out, "class", attributeValue, encode );
                // nowrap is written with an empty value, acting as a boolean attribute.
                TagRenderer.writeAttribute( out, "nowrap", "", encode );
                
                TagRenderer.writeTagRightChar( out );
                
               
                TagRenderer.writeBeginTag( out, "nobr" );
                TagRenderer.writeTagRightChar( out );
                
                    // The text is written raw; String.valueOf turns a null text into the four
                    // letters null rather than failing.
                    out.write(String.valueOf(pText));
                    
                TagRenderer.writeEndTag( out, "nobr" );
            TagRenderer.writeEndTag( out, "td" );
            
            
            // The last cell marks whether a submenu follows: urMnuSubOn when it does, urMnuSub
            // otherwise.
            TagRenderer.writeBeginTag( out, "td" );
                // We want the writing attribute "class" with his value enclosed by double quotes:
                
                if (pHasSubMenu)
                    attributeValue = "urMnuSubOn";
                else
                    attributeValue = "urMnuSub";
                
                TagRenderer.writeAttribute( out, "class", attributeValue, encode );
               
                TagRenderer.writeTagRightChar( out );
                
                // Every submenu cell gets one space; items with a submenu get two more, so three
                // in total.
                TagRenderer.writeSpace( out );
                
                if (pHasSubMenu)
                {
                    TagRenderer.writeSpace( out );
                    TagRenderer.writeSpace( out );
                }
            TagRenderer.writeEndTag( out, "td" );
        
        // Closes the item row; a separator row, when present, was already closed before this row
        // began.
        TagRenderer.writeEndTag( out, "tr" );
    }
}
