package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Checkbox;
import com.torberel.htmlb.CheckboxGroup;
import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICheckBoxGroup;

import java.util.Iterator;
import java.util.List;

/**
 * Wraps an HTMLB checkbox group and builds one CheckBox per child in the constructor.
 */
public class CheckBoxGroup implements IUIElement, ICheckBoxGroup {
    
    
    private CheckboxGroup htmlbCheckboxGroup;
    private IPageContext pc;
    private List items = null;
    
    public CheckBoxGroup(Component el, IPageContext pc){
        // Any other component leaves the fields null, so getId, getWidth and getColumnCount would
        // throw.
        if(el instanceof CheckboxGroup){
            htmlbCheckboxGroup = (CheckboxGroup)el;
            this.pc = pc;
            items = new URCollection();
            Iterator it = htmlbCheckboxGroup.iterator();
            
            // Unlike ButtonRow, a null iterator is not checked; every child must be a Checkbox or
            // the cast fails.
            while(it.hasNext()){
                Checkbox c = (Checkbox)it.next();
                CheckBox item = new CheckBox(c, pc); 
                items.add(item);
            } 
        
        }
    }

    /**
     * Returns the ID of this component
     */
    public String getId(){
        // The group's own ID, separate from the IDs of its child checkboxes.
        return pc.getParamIdForComponent(htmlbCheckboxGroup);               
    }

    
    /**
     * The width of the entire group of checkboxes
     */
    public String getWidth(){
        return htmlbCheckboxGroup.getWidth();
    }

    
    /**
     * Returns the number of columns used to display the checkboxes
     */
    public int getColumnCount(){
        return htmlbCheckboxGroup.getColumnCount();
    }
    
    
    /**
     * Returns all of the checkboxes that are within the group
     */
    public IURCollection getItems(){
        return (IURCollection)items;
    }


    public Component getHtmlBControl(){
        return htmlbCheckboxGroup;
    }
    
    
    /**
     * <em>For internal use only:</em> Returns the javascript event function for the
     * respective UI event
     */
    public String getJSEventFunction(ClientEvent type, IPageContext pc){
        return "";
           
    }
};
