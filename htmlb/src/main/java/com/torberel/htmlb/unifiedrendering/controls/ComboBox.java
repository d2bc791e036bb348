/*
 * Adapts a ComboBox component for unified rendering: the constructor stores the component and page
 * context, and the getters read width, enabled, read-only, invalid, required, behavior, selection,
 * item count, icons and tooltip from it. Properties the component does not supply get fixed
 * values: null label, IME mode, input state, alignment and type, zero max length, LTR direction
 * and virtual typing on. The combo box's own parameter id serves as id and name, while its item
 * list box gets a separate id and supplies the shown value.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enums.EventTrigger;
import com.torberel.htmlb.event.ListSelectEvent;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.enums.ComboBoxBehavior;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.HorizontalAlign;
import com.torberel.htmlb.unifiedrendering.enums.IMEMode;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldType;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.urcontrols.URComboBox;

public class ComboBox extends URComboBox implements IUIElement
{
	private com.torberel.htmlb.ComboBox htmlbComboBox=null;
	private IPageContext pc =null;
	
	
	 public ComboBox(Component element, IPageContext pc) 
	 {
		 // The cast is unchecked, so passing another component type throws ClassCastException
		 // here.
		 this.htmlbComboBox = (com.torberel.htmlb.ComboBox) element;
		 this.pc = pc;		 
	 }
	 
	 private ItemList constructItemList(com.torberel.htmlb.ComboBox combobox)
	 {
		  return null;
	 }
	 
	 public Component getHtmlBControl()
	 {
		 return htmlbComboBox;
	 }
	 
	 public String getId()
	 {
		  // Same parameter id as getName, so the element's id and form name coincide.
		  return pc.getParamIdForComponent(htmlbComboBox);
	 }
	 
	 public String getName()
	 {
		  return pc.getParamIdForComponent(htmlbComboBox);
	 }
	
	
	 public String getWidth()
	 { 
		  // A null width is returned as an empty string rather than null.
		  if(htmlbComboBox.getWidth()!=null){ return htmlbComboBox.getWidth(); }
		  else return "";
	 }	
	 
	 
	 public boolean getEnabled()
	 { 
		  return htmlbComboBox.isEnabled(); 
	 }
	  
	 
	 public boolean getReadonly()
	 { 
		  return htmlbComboBox.isReadOnly(); 
	 }

	
	 public boolean getInvalid()
	 {
		  return htmlbComboBox.isInvalid();
	 }

	
	 /**
	  * Container width and table usage are both reported false.
	  */
	 public boolean getContainerWidthSet()
	 {
		  return false;
	 }
	
	
	 public boolean getUsedInSapTable()
	 {
		  return false;
	 }
	 
	 
	 public boolean getRequired() 
	 { 
		  return htmlbComboBox.isRequired(); 
	 }
	
	
	 public String getLabelText(){
		  return null;
	 }

	
	 public String getLabelFor() {
		  return null;
	 }

	
	 public IMEMode getIMEMode() {
		  return null;
	 }

	
	 public InputState getInputState() {
		  return null;
	 }

	
	 public int getMaxLength() {
		  // Zero is returned as the maximum length.
		  return 0;
	 }
	
	
	 public HorizontalAlign getAlign() {
		  return null;
	 }
	
	
	 public InputFieldType getType() {
		  return null;
	 }
	
	 
	 public ForcedTextDirection getTextDirection()
	 {
		  // Text direction is fixed to left-to-right whatever the component holds.
		  return ForcedTextDirection.LTR;
	 }
	 
	 
	 public ComboBoxBehavior getBehavior(){
		  return htmlbComboBox.getBehavior();
	 }

 
	 public boolean getAllowVirtualTyping(){
		  // Virtual typing is always allowed.
		  return true;
	 }
	 
	 
	 public String getItemListBoxId(){
		  // The item list box is resolved through the same page context, giving it its own id
		  // distinct from getId.
		  return pc.getParamIdForComponent(htmlbComboBox.getItemListBox());
	 }

	
	 public int getItemCount(){
		  return htmlbComboBox.getItemCount();
	 }

	
	 public String getKey(){
		 // The key is the combo box's selection, while getValue reads the selected value from the
		 // item list box.
		 return htmlbComboBox.getSelection();
	 }

	
	 public String getJSEventFunction(ClientEvent clientEvent, IPageContext pc)
	 {
		 String jsFunction = "";
		
		 // For id "c1", key down yields sapUrMapi_ComboBox_keydown('c1',event); focus, blur, key
		 // down and key press calls end without a semicolon, select start cancels the event
		 // through ur_EVT_cancel, and click and mouse down end with one; any unmatched event is
		 // logged at debug level and returns an empty string.
		 if(clientEvent == ClientEvent.COMBOBOXFOCUS){ jsFunction="sapUrMapi_ComboBox_focusDdlb('"+getId()+"',event)"; } 
		 else if(clientEvent==ClientEvent.COMBOBOXFOCUS){ jsFunction="sapUrMapi_ComboBox_focusDdlb('"+getId()+"',event)"; } 
		 else if(clientEvent==ClientEvent.COMBOBOXBLUR){ jsFunction="sapUrMapi_ComboBox_blurDdlb('"+getId()+"',event)"; } 
		 else if(clientEvent==ClientEvent.COMBOBOXKEYDOWN){ jsFunction="sapUrMapi_ComboBox_keydown('"+getId()+"',event)"; } 
		 else if(clientEvent==ClientEvent.COMBOBOXKEYPRESS){ jsFunction="sapUrMapi_ComboBox_keypress('"+getId()+"',event)"; } 
		 else if(clientEvent==ClientEvent.COMBOBOXSELECTSTARTDDLB){ jsFunction="ur_EVT_cancel('"+getId()+"',event);"; }
		 else if(clientEvent==ClientEvent.COMBOBOXSELECTIONCHANGE)
		 {
			  // validation call for the list select event on change
			  jsFunction = ComponentValidationRenderer.renderEventValidationCallExt(ListSelectEvent.class, true, false, htmlbComboBox, EventTrigger.ON_CHANGE, pc);
		 } 
		 else if(clientEvent==ClientEvent.COMBOBOXCLICK){ jsFunction="sapUrMapi_ComboBox_click('"+getId()+"',event);"; } 
		 else if(clientEvent==ClientEvent.COMBOBOXMOUSEDOWN){ jsFunction="sapUrMapi_ComboBox_mousedown('"+getId()+"',event);"; } 
		 else { pc.getLogLocation().debugT("DropDownListBox getJsEventFunction: ", "Event " + clientEvent.toString() + " not handled"); }
		 
		 return jsFunction;
	 }
	
	 public boolean getShowHelpButtonAlways(){
		  // The help button is never forced to show.
		  return false;
	 }
	
	 public String getValue(){
		 // Reads through getItemListBox, so the value reflects the list box's current selection.
		 return htmlbComboBox.getItemListBox().getSelectedValue();
	 }

	 
	 public boolean getHasIconColumn(){
		 // Icon column flag and icon sources come straight from the wrapped component.
		 return htmlbComboBox.hasIconColumn(); 
	 }

	
	 public String getIconSrc(){
		 return htmlbComboBox.getIconSrc();
	 }

	
	 public String getDisabledIconSrc() {
		 return htmlbComboBox.getDisabledIconSrc();
	 }
	 
	 
	 public String getTooltip(){
		 return htmlbComboBox.getTooltip();
	 }
	

}
