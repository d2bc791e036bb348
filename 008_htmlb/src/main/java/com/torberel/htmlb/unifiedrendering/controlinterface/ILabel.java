package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.enum_.LabelDesign;
import com.torberel.htmlb.unifiedrendering.enum_.LabelSize;

/**
 * Defines a <code>Label</code> control for the displaying of text in a layout
 * cell. The label text can be converted in XML code.
 * 
 */
public interface ILabel
{
    /**
     * Defines the tooltip for a <code>Label</code> control.
     */
    public String getTooltip();
    
    
    /** 
     * Defines what control the <code>Label</code> belongs to. The 
     * <code>labelFor</code> property will be rendered for W3C-conformity of the label.
     * For checkboxes and radiobuttons this property will be ignored.
     */
    public String getLabelFor();

    
    /**
     * Defines whether the label text of the <code>Label</code> control wraps
     * to another line.
     */
    public boolean getWrapping();
    
    /**
     * Defines whether the <code>Label</code> control should be highlighted as
     * an error.
     */
    public boolean getInvalid();
    
    
    /**
     * Defines whether the <code>Label</code> control is enabled.
     */
    public boolean getEnabled();
    
    
    /**
     * If <code>true</code> (default), line breaks in the label text are converted
     * to html <br> tags. This allows line breaks in the text property. Other 
     * special characters (such as '&gt;'or '&lt;') are also encoded.
     */
    public boolean getEncode();
    
    
    /**
     * Width of the <code>Label</code> control in pixels or percent.
     */
    public String getWidth();

    
    /**
     * Defines the size of the <code>Label</code> control.
     */
    public LabelSize getSize();
    
    
    /**
     * Defines the design of the bar the contains this <code>Label</code>.
     */
    public LabelDesign getDesignBar();

    
    /**
     * Defines whether the <code>Label</code> control has a icon.
     */
    public boolean getHasIcon();
    
    
    /**
     * Defines the unique Id for the <code>Label</code> control.
     */
    public String getId();

    
    /**
     * Defines whether the <code>Label</code> control is required.
     */
    public boolean getRequired();
    
    
    /**
     * Defines the text of the <code>Label</code> control.
     */
    public String getText();
    

    /**
     * If <code>hasIcon</code> is true, it is possible to specify the URL path of the 
     * <code>Image</code> control to be displayed in the <code>Label</code>.
     */
    public String getIconSrc();
   

}
