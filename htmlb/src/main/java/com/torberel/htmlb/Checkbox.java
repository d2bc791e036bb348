package com.torberel.htmlb;

import com.torberel.htmlb.enums.EventTrigger;
import com.torberel.htmlb.enums.ForcedTextDirection;
import com.torberel.htmlb.event.CheckboxClickEvent;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.type.AbstractDataType;
import com.torberel.htmlb.type.DataBoolean;

/**
 * This class implements a checkbox.
 * <br/><br/>
 * To handle selection events on a checkbox, search within the list of
 * posted events for an event of type
 * {@link com.torberel.htmlb.event.CheckboxClickEvent CheckboxClickEvent}.
 * <br/><br/>
 * Usually, the {@link #isChecked} method is used to check whether the checkbox is checked.
 * <br/><br/>
 */
public  class Checkbox extends StatefulButtonBase  implements IUserDataComponent,LabeledComponent {
  
  public static final String UI_ID = "Checkbox";



  /**
   * Creates a new instance of the class without a key.
   */
  protected Checkbox() {
  }

  /**
   * Creates a checkbox whose key and id are set to the given key.
   */
  public Checkbox(String key) {
    setKey(key);
  }

  /** 
   * Sets the local key to the key of the checkbox in the group.
   * The id of the checkbox is set to the same value.
   * 
   * @param key the local key of the checkbox in the group
   */
  public void setKey(String key) {
    super.setKey(key);
    // Key and id are kept equal, so a later setId diverges them.
    setId(key);
  }

  /** 
   * Checks whether the checkbox is checked
   * @return true if the checkbox is checked, false otherwise
   */
  public boolean isChecked() {
    return checked;
  }

  /**
   * Sets the the value of the checkbox.
   *
   * @param checked the new checked state
   */
  public void setChecked(boolean checked) {
    this.checked = checked;
  }


  protected void initFromPageContext(IPageContext pc, String baseId) {
    // Browsers send a checkbox parameter only when it is checked, so absence means unchecked; any
    // present value, even empty, means checked.
    String c = pc.getParameter(baseId);
    if (c == null) {
      this.setChecked(false);
    }
    else {
      this.setChecked(true);
    }
  }

  /**
   * Gets the current value as a <code>DataBoolean</code>
   * @return the current value as a <code>DataBoolean</code>.
   */
  public AbstractDataType getValueAsDataType(){
    return new DataBoolean(this.isChecked());
  }

  public String getOnClick(){
    Event event =  getServerEventExt(EventTrigger.ON_CLICK);
    return event == null ? null : event.getAction(); 
  }

  public void setOnClick( String onClick ){
    // The action is set after construction, unlike Button which also passes it to the constructor.
    CheckboxClickEvent checkboxClickEvent = new CheckboxClickEvent();
    checkboxClickEvent.setAction( onClick );
    setServerEventExt(EventTrigger.ON_CLICK, checkboxClickEvent);
  }

  public String getOnClientClick() {
    return getClientEventExt(EventTrigger.ON_CLICK);
  }

  public void setOnClientClick(String onClientClick) {
    setClientEventExt(EventTrigger.ON_CLICK, onClientClick);
  }

  public String getUI() {
    return UI_ID;
  }

  private boolean checked = false;

  public void render(int selector, IPageContext rendererContext) {
    rendererContext.render(this, selector);
  }

  boolean labeled;
  
  public void setLabeled(boolean isLabeled){
    labeled = isLabeled;
  }
  
  public boolean isLabeled(){
    return labeled;
  }

  /**
   * <p>Returns the currently set direction of the component's text.
   * By default is value is set to inherit, meaning that its direction 
   * corresponds to the direction of its parent component</p>
   * 
   * <p><b>Note:</b> Please use {@link #getTextDirectionExt()} instead.</p>
   * 
   * @return one of <code>com.torberel.htmlb.enum_.ForcedTextDirection</code> final 
   * constants
   * 
   * see {@link #setTextDirection(com.torberel.htmlb.enum_.ForcedTextDirection)}
   */
  public com.torberel.htmlb.enum_.ForcedTextDirection getTextDirection() {
	  if ( this.textDirection == null ) { return null; }
	  else { return com.torberel.htmlb.enum_.ForcedTextDirection.getEnumByString(getTextDirectionExt().getStringValue()); } 
  }

  /**
   * 
   * <p>Sets the direction of text in the context of bidirectional language 
   * support. Direction can be set to Left To Right (LTR), Right To Left (RTL) 
   * or Inherit (from the parent component). Default is {@link ForcedTextDirection#INHERIT}</p>
   * 
   * <p><b>Note:</b> Please use {@link #setTextDirectionExt(ForcedTextDirection)} instead.</p>
   * 
   * @param textDirection one of the <code>com.torberel.htmlb.enum_.ForcedTextDirection</code> final constants
   */
  public void setTextDirection( com.torberel.htmlb.enum_.ForcedTextDirection textDirection ) {
    // Throws NullPointerException on null; use setTextDirectionExt(null) to clear.
    setTextDirectionExt(textDirection.getEnumExt());
  }
  
  public ForcedTextDirection getTextDirectionExt(){
	  return textDirection;
  }
  
  public void setTextDirectionExt(ForcedTextDirection textDirection){
	  this.textDirection = textDirection;
  }
  
  /*
   * direction of text; default is ForcedTextDirection.INHERIT
   */
  private ForcedTextDirection textDirection = ForcedTextDirection.INHERIT;
}
