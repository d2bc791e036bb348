package com.torberel.htmlb.unifiedrendering.controlinterface;

/**
 * Defines a BreadCrumbItem within a <code>BreadCrumb</code> control.
 */
public interface IBreadCrumbItem
{
    /*
    Defines whether the BreadCrumbItem will be rendered as if
    selected
    */
    public boolean getSelected();
    
    
    /*
    Defines the key of the BreadCrumbItem.
    */
   
    public String getKey();
    
    
    /*
    Defines the value of the BreadCrumbItem.
    */
   
    public String getValue();
}
