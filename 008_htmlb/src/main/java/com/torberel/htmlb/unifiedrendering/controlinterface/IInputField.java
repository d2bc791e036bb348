package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.enum_.HorizontalAlign;
import com.torberel.htmlb.unifiedrendering.enum_.InputFieldFieldHelp;
import com.torberel.htmlb.unifiedrendering.enum_.InputFieldSize;
import com.torberel.htmlb.unifiedrendering.enum_.InputFieldType;

/**
 * Defines an <code>InputField</code> control for the displaying of an editable
 * input text field together with an optional label for the input field.
 * 
 */
public interface IInputField
{

    /**
     * Specifies the name of the <code>InputField</code> control.
     * Web page designers can use this name to search for the
     * <code>InputField</code> control on the web page and send request events.
     */
    public String getName();
    
    
    /**
     * Defines the tooltip for a <code>InputField</code> control.
     */
    public String getTooltip();
    
    
    /**
     * Defines the value of the <code>InputField</code> control.
     */
    public String getValue();
    
    
    /**
     * Defines the maximum number of characters that can be entered.
     */
    public int getMaxLength();
    
    
    /**
     * Defines the length in characters of the <code>InputField</code> control. If 0
     * is entered, the control will not have a defined length.
     */
    public int getLength();
    
    
    /**
     * Defines the width of the <code>InputField</code> control in pixels.
     */
    public String getWidth();
    
    
    /**
     * Defines whether the <code>InputField</code> control should be highlighted as
     * an error.
     */
    public boolean getInvalid();
    
    
    /**
     * Defines whether the <code>InputField</code> control is enabled.
     */
    public boolean getEnabled();
    
    
    /**
     * Defines whether the <code>InputField</code> control is read only.
     */
    public boolean getReadonly();
    
    
    /**
     * Defines the horizontal alignment of the <code>InputField</code> control.
     */
    public HorizontalAlign getAlign();
    
    
    /**
     * Defines the size of the <code>InputField</code> control.
     */
    public InputFieldSize getSize();
    
    
    /**
     * Defines the type of the <code>InputField</code> control.
     * <br>
     * To preserve compatibility with earlier versions, the
     * <code>passwordField</code> property can be used. The property has been
     * replaced by a new property <code>type</code>. If, however, the
     * <code>passwordField</code> property is also set and true, this value
     * overwrites the value <code>normal</code> for the control type.
     */
    public InputFieldType getType();
    
    /**
     * Defines the unique ID for the <code>InputField</code>
     * control. It can be freely defined by the application developer.
     */
    public String getId();
    
    
    /**
     * Defines the field help of the <code>InputField</code> control.
     */
    public InputFieldFieldHelp getFieldHelp();
    
    
    /**
     * Defines whether the <code>InputField</code> control should be visible on the
     * screen. Use this property to create hidden fields containing data that
     * should be stored when switching pages.
     */
    public boolean getHidden();
    
    
    /**
     * Defines whether the <code>InputField</code> control should be displayed with a
     * colored background if it is a required field. If <code>true</code> is entered
     * and the <code>InputField</code> control is empty, the input field is marked
     * on the screen with a yellow background.
     */
    public boolean getRequired();
    
    
    /**
     * Defines whether the <code>InputField</code> control contains a password.
     * Corresponds to the <code>type</code> property <code>password</code>, if
     * <code>type</code> is not already set.
     */
    public boolean getPasswordField();
    
    
    /**
     * Specify whether the input field should display links to help (possible
     * values <code>true</code> and <code>false</code> (default)).
     * 
     * If this is set to true, the links entries and list of values are displayed next
     * to the input field with a search function. The links must be complemented by
     * a method in the JavaScript file.
     */
    public boolean getShowHelp();
    
}
