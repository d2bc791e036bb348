package com.torberel.htmlb;

import com.torberel.htmlb.enums.ButtonDesign;
import com.torberel.htmlb.enums.EventTrigger;
import com.torberel.htmlb.enums.ForcedTextDirection;
import com.torberel.htmlb.event.ButtonClickEvent;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.util.StringUtils;
import com.torberel.htmlb.validation.CancelButtonValidator;
import com.torberel.htmlb.validation.OKButtonValidator;
import com.torberel.htmlb.validation.Validator;

import java.util.ArrayList;

/** A clickable button.
 */
public class Button extends EventValidationComponent implements IPopupTriggerContent{


  public static final String UI_ID = "Button";

  private String text;
  /** The tooltip of the component. */
  private String tooltip;
  /** The Form Id. */
  private String formId;
  /** The method to call when the button is pressed. */
  private String onClick;
  /** The client side method to call when the button is pressed. */
  private String onClientClick;

  private boolean encode = true;
  /** The width of the button. */
  private String width;
  /** The rendering design of the button. */
  private ButtonDesign design;

  protected Button() {}

  /**
   * Button constructor
   * @param name The name of the component. This name must follow
   * the rules for a {@link com.torberel.htmlb.Component HTMLB component name}.
   * @see com.torberel.htmlb.Component
   */
  public Button(String name) {
    setId(name);
    // Both public constructors start with STANDARD design, so getDesign is non-null until set to
    // null.
    setDesignExt(ButtonDesign.STANDARD); 
  }

  /**
   * Button constructor
   * @param name The ID of the component. This ID must follow
   * the rules for a {@link Component HTMLB component ID}.
   * @param text The text that appears on the button
   * @see com.torberel.htmlb.Component
   */
  public Button(String name, String text) {
    setId(name);
    setText(text);
    setDesignExt(ButtonDesign.STANDARD);
  }

  public String getUI() {
    return UI_ID;
  }



  /**
   * The text that appears on the button.
   * @return the text of the button
   * @see com.torberel.htmlb.Button#setText
   */
  public String getText() {
    return text;
  }

  /**
   * The text that appears on the button.
   * If HTML is to be rendered on the button then set the property encodable to false.
   * @see com.torberel.htmlb.Button#setEncode
   * @param text
   */
  public void setText(String text) {
    this.text= text;
  }

  /**
   * Return the tooltip.
   * @return The tooltip of this Button.
   * @see Button#setTooltip
   */
  public String getTooltip() {
    return tooltip;
  }

  /**
   * Set the tooltip for this Button.
   * @param tooltip The tooltip to set.
   * @see Button#getTooltip
   */
  public void setTooltip(String tooltip) {
    this.tooltip= tooltip;
  }

 
  public String getOnClick(){
    // onClick is kept as a server event, not in the onClick field, which stays unused.
    Event event =  getServerEventExt(EventTrigger.ON_CLICK);
    return event == null ? null : event.getAction(); 
  }

  public void setOnClick( String onClick ){
    ButtonClickEvent buttonClickEvent = new ButtonClickEvent( onClick );
    // The action is set again explicitly after construction so getOnClick always reads it back.
    buttonClickEvent.setAction( onClick );
    setServerEventExt(EventTrigger.ON_CLICK, buttonClickEvent);
  }

  public String getOnClientClick() {
    // Client click handler is stored as a client event; the onClientClick field is not used.
    return getClientEventExt(EventTrigger.ON_CLICK);
  }

  public void setOnClientClick(String onClientClick) {
    setClientEventExt(EventTrigger.ON_CLICK,onClientClick);
  }

  /**
   * Is this button the OK button
   */  
  private boolean isOKButton;

  /**
   * Is this button the button that cancels the data input
   */  
  private boolean isCancelButton;

  /**
   * Set if this button is the OKButton.
   * Setting it to true clears the CancelButton state; in any case
   * the button is marked as requiring validation.
   * @param OKButton The state of this button, if it is the OKButton or not 
   */
  public void setOKButton(boolean OKButton) {
    isOKButton= OKButton;
    // OK and Cancel are mutually exclusive; passing false leaves the cancel flag as it was.
    if (OKButton) {
      isCancelButton= false;
    }
    // Validation is switched on even when OKButton is false, and is never switched off here.
    setRequiresValidation(true);
  }

  /**
   * Is this button the OKButton
   * @return true if it is OKButton or false if it is not the OKButton
   * @see Button#setOKButton(boolean)
   */
  public boolean isOKButton() {
    return isOKButton;
  }

  /**
   * Set if this button is the CancelButton.
   * Setting it to true clears the OKButton state.
   * @param cancelButton The state of this button, if it is the Cancel Button or not 
   */
  public void setCancelButton(boolean cancelButton) {
    this.isCancelButton= cancelButton;
    if (cancelButton) {
      isOKButton= false;
    }
  }

  /**
   * Is this button the CancelButton
   * @return true if it is the CancelButton or false if it is not the CancelButton
   * @see Button#setCancelButton(boolean)
   */
  public boolean isCancelButton() {
    return isCancelButton;
  }

  /**
   * Overriden to add OKButton and CancelButton validators
   */
  public ArrayList getAllValidators() {
    final Validator appValidator= this.getValidator();

    // A null result marks a button with neither OK role nor application validator; a Cancel-only
    // button therefore gets null too.
    if (isOKButton || appValidator != null) {
      final ArrayList list= new ArrayList();
      // Order is application validator first, then the role validators.
      if (appValidator != null) {
        list.add(appValidator);
      }
      if (isOKButton) {
        list.add(new OKButtonValidator());
      }
      // Only reached alongside an OK flag or validator; since setOKButton(true) clears the cancel
      // flag, this mainly adds to an application validator.
      if (isCancelButton) {
        list.add(new CancelButtonValidator());
      }
      return list;
    } else {
      //simple button!
      return null;
    }
  }


  /**
   * Return the mode of encodable
   * @return <code>true</code> if the button is encodable otherwise false.
   */
  public boolean isEncode() {
    return encode;
  }

  /**
   * Set state of encodable for the button 
   * @param encode
   */
  public void setEncode(boolean encode) {
    this.encode= encode;
  }

  /**
   * Get the width
   * @return The width including its unit.
   */
  public String getWidth() {
    return width;
  }

  /**
   * Set the width. If no unit (%, px, em) is added, px is automatically added.  
   * @param width The desired width
   */
  public void setWidth(String width) {
    // A bare number gets "px" appended, e.g. "120" becomes "120px".
    this.width= StringUtils.addUnit(width,"px");
  }
  
  /**
   * <p>Get the rendering design of the button, can be one of {@link ButtonDesign}.
   * </p>
   * <p>
   * <b>Note:</b> Please use getDesignExt() instead.
   * </p>
   * @return the design of the button
   * @see #getDesignExt()
   */
  public com.torberel.htmlb.enum_.ButtonDesign getDesign() {
    if ( this.design == null ) { return null; }
    else { return com.torberel.htmlb.enum_.ButtonDesign.getEnumByString(getDesignExt().getStringValue()); }
  }
 
  public ButtonDesign getDesignExt(){
    return this.design;   
  }


  /**
   * <p>Set the rendering design of the button, must be one of {@link ButtonDesign}.
   * The default is <code>STANDARD</code> if no
   * design is explicitely set.</p>
   * <p>
   * <b>Note:</b> Please use setDesignExt() instead.
   * </p>
   * @param design the design to be set
   * @see #setDesignExt
   */
  public void setDesign( com.torberel.htmlb.enum_.ButtonDesign design ) {
    // Throws NullPointerException on null; use setDesignExt(null) to clear.
    this.setDesignExt(design.getEnumExt());
  }
  
  public void setDesignExt(ButtonDesign design){
    this.design = design;
  }
  
  
  /** 
   * The field that should be copied to a detailed screen, e.g. a data browser 
   */
  private InputField fieldToTransferDataFrom;

  /** 
   * Whether this Button is a data transfering button 
   */
  private boolean isDataTransferingButton;

  /**
   * Return the InputField that this Button takes data from
   * to place it in the next screen
   * @return The InputField it takes it's data from
   */
  public InputField getFieldToTransferDataFrom() {
    return fieldToTransferDataFrom;
  }

  /**
   * Set the InputField that this Button takes data from
   * to place it in the next screen
   * @param inputField
   */
  public void setFieldToTransferDataFrom(InputField inputField) {
    this.fieldToTransferDataFrom= inputField;
  }

  /**
   * Return if this Button's purpose is to transfer it's data to the next screen	
   * @return A boolean whether this Button is used simply to transfer it's data to the next screen	
   */
  public boolean isDataTransferingButton() {
    return isDataTransferingButton;
  }

  /**
   * Set if this Button should be used to transfer it's data to the next screen.
   * @param dataTransferingButton
   */
  public void setDataTransferingButton(boolean dataTransferingButton) {
    this.isDataTransferingButton= dataTransferingButton;
  }
  
  /**
   * <p>Returns the currently set direction of the component's text.
   * By default is value is set to inherit, meaning that its direction 
   * corresponds to the direction of its parent component</p>
   * 
   * <p>
   * <b>Note:</b> Please use getTextDirectionExt() instead.
   * </p>
   * 
   * @return one of <code>com.torberel.htmlb.enum_.ForcedTextDirection</code> final 
   * constants
   * 
   * see {@link #setTextDirection(com.torberel.htmlb.enum_.ForcedTextDirection)}
   */
  public com.torberel.htmlb.enum_.ForcedTextDirection getTextDirection() {
	  // Converts by string value; null only after setTextDirectionExt(null).
	  if ( this.textDirection == null ) { return null; }
	  else { return com.torberel.htmlb.enum_.ForcedTextDirection.getEnumByString(getTextDirectionExt().getStringValue()); }
  }

  /**
   * 
   * <p>Sets the direction of text in the context of bidirectional language 
   * support. Direction can be set to Left To Right (LTR), Right To Left (RTL) 
   * or Inherit (from the parent component). Default is {@link ForcedTextDirection#INHERIT}</p>
   * 
   * <p>
   * <b>Note:</b> Please use setTextDirectionExt() instead.
   * </p>
   * 
   * @param textDirection one of the <code>com.torberel.htmlb.enum_.ForcedTextDirection</code> final constants
   */
  public void setTextDirection( com.torberel.htmlb.enum_.ForcedTextDirection textDirection ) {
    // Throws NullPointerException on null; use setTextDirectionExt(null) to clear.
    this.setTextDirectionExt(textDirection.getEnumExt());
  }
  
  public ForcedTextDirection getTextDirectionExt(){
	  return this.textDirection;
  }
  
  public void setTextDirectionExt(ForcedTextDirection textDirection){
	  this.textDirection = textDirection;
  }

  /**
   * direction of text; default is ForcedTextDirection.INHERIT
   */
  private ForcedTextDirection textDirection = ForcedTextDirection.INHERIT;
}
