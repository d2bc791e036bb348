/*
 * Full read-only state of a text input for rendering: identity, form name and value, and sizing by
 * int length, int max length and String width. It covers validation and enabled flags, help
 * options, password and hidden modes, size and type enums, and alignment. Text direction, label
 * text, input-method mode, autocomplete and input state complete it.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.HorizontalAlign;
import com.torberel.htmlb.unifiedrendering.enums.IMEMode;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldFieldHelp;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldSize;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldType;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

public interface IInputField {
public String getId();
  public String getName();
  public String getTooltip();
  public String getValue();
  /**
   * Length and max length are ints while width is a String; the interface keeps all three as
   * independent values with no link between them.
   */
  public int getLength();
  public int getMaxLength();
  public boolean getInvalid();
  public boolean getRequired();
  public boolean getEnabled();
  public boolean getReadonly();
  /**
   * Help display is spread over several getters: show help button, show it always, hide field help
   * and a field-help enum. The interface itself sets no precedence among them.
   */
  public boolean getShowHelpButton();
  public boolean getPasswordField();
  public InputFieldSize getSize();
  public InputFieldType getType();
  public InputFieldFieldHelp getFieldHelp();
  public boolean getHidden();
  public String getWidth();
  public HorizontalAlign getAlign();
  public boolean getShowInputLength(); 
  public ForcedTextDirection getTextDirection();
  public Visibility getVisibility();
  public String getLabelText();
  public boolean getHideFieldHelp();
  public boolean getContainerWidthSet();
  public boolean getUsedInSapTable();
  public IMEMode getIMEMode();
  public boolean getAutoComplete();
  public InputState getInputState();
  public boolean getShowHelpButtonAlways();

}
