package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.IButtonRow;

import java.util.Iterator;
import java.util.List;

/**
 * Wraps an HTMLB button row and exposes each child as a Button in an URCollection built once in
 * the constructor.
 */
public class ButtonRow implements IUIElement, IButtonRow {
    private com.torberel.htmlb.ButtonRow htmlbButtonRow;
    private IPageContext pc;
    private List buttons = null;
    
    public ButtonRow(Component el, IPageContext pc){
        // Any other component leaves every field null, so getButtons and getHtmlBControl then
        // return null.
        if(el instanceof com.torberel.htmlb.ButtonRow){
            htmlbButtonRow = (com.torberel.htmlb.ButtonRow)el;
            this.pc = pc;
            buttons = new URCollection();
            Iterator it = htmlbButtonRow.iterator();
            
            // A row whose iterator is null yields an empty collection rather than failing.
            if(it!=null){
                while(it.hasNext()){
                    buttons.add(new Button((Component)it.next(),pc));
                }
            }
        }
    }
    
    /**
     * Returns the ID of the component
     */
    public String getId(){
        // Always blank, so the row itself has no client-side ID.
        return "";
    }
    
    
    

    /**
     * Return the buttons that are in the row.
     */
    public IURCollection getButtons(){
        return (IURCollection)buttons;
    }
    
    /**
     * <em>For internal use only:</em> Returns the underlying HTMLB component.
     */    
    public Component getHtmlBControl(){
        return htmlbButtonRow;
    }
    
    
    /**
     * <em>For internal use only:</em> Returns the javascript event function for the
     * respective UI event
     */
    
    public String getJSEventFunction(ClientEvent type, IPageContext pc){
        return ""; 
                   
    }
}
