package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IURCollection;

/**
 * Defines a <code>GridLayoutRow</code> control for the generation of a row of a table.
 */
public interface IGridLayoutRow
{
    
    /**
     * Defines the cells within the <code>GridLayoutRow</code> control by assigning an <code>GridLayoutCell</code> UI element to it.
     */
    public IURCollection getCells();
    
    /**
     * Defines the top padding of a <code>GridLayoutRow</code> control in pixels. The default value is 0. 
     * To ensure that the width of the generated text view does not exceed the total width of the screen, 
     * this value must be specified if <code>TextView</code> is embedded into 
     * <code>IGridLayout</code>.
     */
    public String getPaddingTop();
    
    
    /**
     * Defines the bottom padding of a <code>GridLayoutRow</code> control in pixels.The default value is 0. 
     * To ensure that the width of the generated text view does not exceed the total width of the screen, 
     * this value must be specified if <code>TextView</code> is embedded into <code>IGridLayout</code>.
     */
    public String getPaddingBottom();
}
