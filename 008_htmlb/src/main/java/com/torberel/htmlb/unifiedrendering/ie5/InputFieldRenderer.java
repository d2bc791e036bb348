/*
 * Renders an input field component to HTML through one of four paths. An invisible field parked in
 * the session only stores its value as a request parameter. Otherwise render sets up validation,
 * the JavaScript interface, value help and the translated texts, then hands the control's
 * properties to renderInputFieldFragment. That method writes one of three layouts: a hidden input,
 * a table holding the input plus a help button, or a span wrapping a single input. Date fields
 * with a JavaScript object also get a trailing script carrying the locale's short date pattern.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enum_.DataType;
import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.type.AbstractDataType;
import com.torberel.htmlb.type.DataString;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IInputField;
import com.torberel.htmlb.unifiedrendering.controlinterface.ISystem;
import com.torberel.htmlb.unifiedrendering.controls.InputField;
import com.torberel.htmlb.unifiedrendering.enum_.HorizontalAlign;
import com.torberel.htmlb.unifiedrendering.enum_.InputFieldFieldHelp;
import com.torberel.htmlb.unifiedrendering.enum_.InputFieldSize;
import com.torberel.htmlb.unifiedrendering.enum_.InputFieldType;
import com.torberel.htmlb.valuehelp.DataTransferComponent;
import com.torberel.htmlb.valuehelp.ValueHelpContext;

import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Renderer for input fields; render must run first, since it registers the texts and form state
 * that renderInputFieldFragment's markup relies on.
 */
public class InputFieldRenderer extends defaultJavaScriptRenderer {

  /**
   * Adapts the component to an IInputField view and reads every fragment argument from it. The
   * cast to com.torberel.htmlb.InputField means this renderer only accepts that component type;
   * any other component throws ClassCastException.
   */
  public void render(Component component, IPageContext manager) {

    IInputField pControl;
    pControl = new InputField(component,manager);

    com.torberel.htmlb.InputField inputField = (com.torberel.htmlb.InputField)component;

    // Parking applies only when the page uses a session, the field is invisible and its park flag
    // is set. The value goes into the parameter list under the field's parameter id, and the
    // method returns before anything is written, so no validation, JavaScript or markup is
    // produced for it.
    if(manager.isUsingSession() && !inputField.isVisible() && inputField.getParkInSession()){
      String uniqueName = manager.getParamIdForComponent(inputField);
      Object value = inputField.getValue();
      String valueString = null;
      // Value to string: null becomes ""; a valid AbstractDataType uses toString(manager); an
      // invalid DataString also uses toString(manager); any other invalid data type falls back to
      // getValueAsString; a value that is not an AbstractDataType uses plain toString.
      if(value !=null){
        if (value instanceof AbstractDataType) {
          AbstractDataType dataValue = (AbstractDataType)value;
          if(dataValue !=null){
            if(dataValue.isValid()){
              valueString = dataValue.toString(manager);
            }else if(dataValue instanceof DataString){
              valueString = dataValue.toString(manager);
            }else{
              valueString = dataValue.getValueAsString();
            }
          }
        }else{
          valueString = value.toString();
        }
      }else{
        valueString = "";
      }
      manager.getParamList().put(uniqueName,valueString);
      return;
    }

    // Client-side validation is attached to both blur and change, so an entry is checked when the
    // user leaves the field as well as when its content changes.
    HashSet validationTriggers = new HashSet();
    validationTriggers.add(EventTrigger.ON_BLUR);
    validationTriggers.add(EventTrigger.ON_CHANGE);
    ComponentValidationRenderer.renderEventValidationFunction(validationTriggers, (com.torberel.htmlb.InputField)component, manager);

    // When a JavaScript object is needed, a disabled field is switched to enabled on the component
    // itself. It is then recorded on the current form as a forced-enabled element so its disabled
    // state can still be tracked. Both registrations use the same parameter id that the fragment
    // writes as the element id.
    if (inputField.isJsObjectNeeded()) {
      if (!inputField.isEnabled()) {
        inputField.setEnabled(true);
        manager.getCurrentForm().addForcedEnabledElement(manager.getParamIdForComponent(inputField), inputField);
      }
      manager.getCurrentForm().addForceJavascriptInterface(inputField, manager.getParamIdForComponent(inputField));
    }

// ValueHelp
    ValueHelpContext valueHelpContext = inputField.getValueHelpContext();
    // The value-help data transfer component is rendered before the field's own markup, and only
    // when the field shows value help and the context supplies such a component.
    if (valueHelpContext != null) {
      DataTransferComponent dtc = valueHelpContext.getDataTransferComponent();
      if (inputField.isShowValueHelp() && dtc != null) {
        manager.render(dtc);
      }
    }

    // Month names and abbreviated weekday names are registered only when the help button is shown,
    // since only that layout needs them on the client.
    if (pControl.getShowHelp()) {
      manager.getDocument().registerStandardText("SAPUR_JANUARY");
      manager.getDocument().registerStandardText("SAPUR_FEBRUARY");
      manager.getDocument().registerStandardText("SAPUR_MARCH");
      manager.getDocument().registerStandardText("SAPUR_APRIL");
      manager.getDocument().registerStandardText("SAPUR_MAY");
      manager.getDocument().registerStandardText("SAPUR_JUNE");
      manager.getDocument().registerStandardText("SAPUR_JULY");
      manager.getDocument().registerStandardText("SAPUR_AUGUST");
      manager.getDocument().registerStandardText("SAPUR_SEPTEMBER");
      manager.getDocument().registerStandardText("SAPUR_OCTOBER");
      manager.getDocument().registerStandardText("SAPUR_NOVEMBER");
      manager.getDocument().registerStandardText("SAPUR_DECEMBER");
      manager.getDocument().registerStandardText("SAPUR_FRIDAY_ABBREV");
      manager.getDocument().registerStandardText("SAPUR_MONDAY_ABBREV");
      manager.getDocument().registerStandardText("SAPUR_SATURDAY_ABBREV");
      manager.getDocument().registerStandardText("SAPUR_SUNDAY_ABBREV");
      manager.getDocument().registerStandardText("SAPUR_THURSDAY_ABBREV");
      manager.getDocument().registerStandardText("SAPUR_TUESDAY_ABBREV");
      manager.getDocument().registerStandardText("SAPUR_WEDNESDAY_ABBREV");
    }

    // These texts are the template and parameters that renderInputFieldFragment passes to
    // TagRenderer.translate for the accessibility title. They are registered whether or not that
    // title is produced.
    manager.getDocument().registerStandardText("SAPUR_FIELD");
    manager.getDocument().registerStandardText("SAPUR_FIELD");
    manager.getDocument().registerStandardText("SAPUR_FIELD");
    manager.getDocument().registerStandardText("SAPUR_FIELD");
    manager.getDocument().registerStandardText("SAPUR_FIELD");
    manager.getDocument().registerStandardText("SAPUR_FIELD");
    manager.getDocument().registerStandardText("SAPUR_FIELD");
    manager.getDocument().registerStandardText("SAPUR_FIELD");

    manager.getDocument().registerStandardText("SAPUR_FIELD_DEFAULT");
    manager.getDocument().registerStandardText("SAPUR_FIELD_DEFAULT");
    manager.getDocument().registerStandardText("SAPUR_FIELD_DISABLED");
    manager.getDocument().registerStandardText("SAPUR_FIELD_DISABLED");
    manager.getDocument().registerStandardText("SAPUR_FIELD_INVALID");
    manager.getDocument().registerStandardText("SAPUR_FIELD_INVALID");
    manager.getDocument().registerStandardText("SAPUR_FIELD_REQUIRED");
    manager.getDocument().registerStandardText("SAPUR_FIELD_REQUIRED");
    manager.getDocument().registerStandardText("SAPUR_FIELD_TEXT");
    manager.getDocument().registerStandardText("SAPUR_FIELD_TEXT");
    manager.getDocument().registerStandardText("SAPUR_FIELD_TEXT");
    manager.getDocument().registerStandardText("SAPUR_FIELD_TEXT");
    manager.getDocument().registerStandardText("SAPUR_FIELD_TEXT");
    manager.getDocument().registerStandardText("SAPUR_FIELD_TEXT");
    manager.getDocument().registerStandardText("SAPUR_FIELD_TEXT");
    manager.getDocument().registerStandardText("SAPUR_FIELD_TEXT");

    manager.getDocument().registerStandardText("SAPUR_FIELD_WHL");
    manager.getDocument().registerStandardText("SAPUR_FIELD_WHL");
    manager.getDocument().registerStandardText("SAPUR_FIELD_WHL");
    manager.getDocument().registerStandardText("SAPUR_FIELD_WHL");
    manager.getDocument().registerStandardText("SAPUR_FIELD_WHL");
    manager.getDocument().registerStandardText("SAPUR_FIELD_WHL");
    manager.getDocument().registerStandardText("SAPUR_FIELD_WHL");
    manager.getDocument().registerStandardText("SAPUR_FIELD_WHL");

    // Every argument comes from pControl, so the fragment sees the control's derived values (id,
    // name, size enum and so on) rather than the raw component properties.
    this.renderInputFieldFragment((IUIElement)pControl,
                       manager,
                       pControl.getId(),
                       pControl.getName(),
                       pControl.getTooltip(),                                               pControl.getValue(),
                       pControl.getLength(),
                       pControl.getMaxLength(),
                       pControl.getInvalid(),
                       pControl.getRequired(),
                       pControl.getEnabled(),
                       pControl.getReadonly(),
                       pControl.getShowHelp(),
                       pControl.getPasswordField(),
                       pControl.getSize(),
                       pControl.getType(),
                       pControl.getFieldHelp(),
                       pControl.getHidden(),
                       pControl.getWidth(),
                       pControl.getAlign());

    // For date fields with a JavaScript object, the short date pattern of the page locale is
    // written as a 'datep' attribute on the element with the field's parameter id. The deferred
    // script runs after the element exists, and the cast assumes getDateInstance returns a
    // SimpleDateFormat.
    if (inputField.isJsObjectNeeded() && inputField.getType() == DataType.DATE) {
      SimpleDateFormat dateFormat = (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT, manager.getLocale());
      String pattern = dateFormat.toPattern().toString();
      manager.write(new StringBuffer().append("<script defer>document.getElementById('").append(manager.getParamIdForComponent(inputField)).append("').setAttribute('datep','").append(pattern).append("');</script>").toString());
    }
  }

  /**
   * Writes the field markup with TagRenderer to the page writer, mixing in event handler
   * attributes written through manager.write while a tag is still open. pName and pWidth must not
   * be null, because equals is called on them directly. Only the value and title attributes are
   * HTML-encoded (encode is true); all other attributes are written as given.
   */
  public void renderInputFieldFragment(
                                IUIElement pControl,
                                IPageContext manager,
                                String pId,
                                String pName,
                                String pTooltip,
                                String pValue,
                                int pLength,
                                int pMaxLength,
                                boolean pInvalid,
                                boolean pRequired,
                                boolean pEnabled,
                                boolean pReadonly,
                                boolean pShowHelp,
                                boolean pPasswordField,
                                InputFieldSize pSize,
                                InputFieldType pType,
                                InputFieldFieldHelp pFieldHelp,
                                boolean pHidden,
                                String pWidth,
                                HorizontalAlign pAlign) {

    PrintWriter out = (PrintWriter) manager.getWriter();
    StringBuffer _style_collector = new StringBuffer();
    boolean encode = false;

    // The hidden layout writes only type, id (when non-empty), name and value (when non-empty).
    // Styling, events and titles are all skipped.
    if (pHidden) {
        TagRenderer.writeBeginTag(out, "input");
        TagRenderer.writeAttribute(out,"type", "hidden", encode);
      String strId = pId;

      if (!"".equals(strId)) {
          TagRenderer.writeAttribute(out,"id", (strId), encode);
      }
      // The name falls back to the id when pName is empty; for example, pId "fld1" with pName ""
      // gives name="fld1".
      StringBuffer strName = new StringBuffer();
      if (!pName.equals("")) {
        strName.append(pName);
      }
      else {
        strName.append(pId);
      }
      TagRenderer.writeAttribute(out,"name", (strName), encode);

      String strValue = pValue;

      if (!"".equals(strValue)) {
          TagRenderer.writeAttribute(out,"value", (strValue), true);
      }
      TagRenderer.writeTagRightChar(out);
      TagRenderer.writeEndTag(out, "input");
    } else {

    // The table layout is used only for non-password fields that show help. A password field with
    // help falls through to the plain span layout, which has no help button.
    if (pShowHelp && !pPasswordField) {
      TagRenderer.writeBeginTag(out, "table");
      TagRenderer.writeAttribute(out,"border","0", encode);
      TagRenderer.writeAttribute(out,"cellpadding","0", encode);
      TagRenderer.writeAttribute(out,"cellspacing","0", encode);
      _style_collector = new StringBuffer();
      String strWidth = pWidth;
      if (!"".equals(strWidth)) {
          _style_collector.append("width:").append(strWidth).append(";");
      }

      // The wrapper gets id pId plus "_ur_r"; for example, "fld1" becomes "fld1_ur_r". The plain
      // span layout uses the same suffix.
      String strId = new StringBuffer().append(pId).append("_ur_r").toString();
      TagRenderer.writeAttribute(out,"id", (strId), encode);
      // A wrapper class is written only when a width is set: the small variant for SMALL size,
      // otherwise the regular one. Without a width the table has no class.
      if (!pWidth.equals("")) {
        if (pSize == InputFieldSize.SMALL) {
          StringBuffer class_ = new StringBuffer();
          class_.append("urEdfWhlSml");
        TagRenderer.writeAttribute(out,"class", (class_), encode);
        }
        else {
          StringBuffer class_ = new StringBuffer();
          class_.append("urEdfWhl");
        TagRenderer.writeAttribute(out,"class", (class_), encode);
        }
      }

      if (_style_collector.length() != 0) {
          TagRenderer.writeAttribute(out,"style", (_style_collector.toString()), encode);
      }
      TagRenderer.writeTagRightChar(out);

        TagRenderer.writeBeginTag(out, "tbody");
        TagRenderer.writeTagRightChar(out);
        TagRenderer.writeBeginTag(out, "tr");
        StringBuffer class_ = new StringBuffer();
         class_.append("urFontStd");
        TagRenderer.writeAttribute(out,"class", (class_), encode);
        TagRenderer.writeTagRightChar(out);

          TagRenderer.writeBeginTag(out, "td");
          _style_collector = new StringBuffer();
          // With a width set, the table carries pWidth while both the cell and the input use 100%,
          // so the input stretches to fill the table.
          if (!pWidth.equals("")) {
            String width = "100%";
           _style_collector.append("width:").append(width).append(";");
         }
         if (_style_collector.length() != 0) {
             TagRenderer.writeAttribute(out,"style", (_style_collector.toString()), encode);
         }
         TagRenderer.writeTagRightChar(out);
            TagRenderer.writeBeginTag(out, "input");
            _style_collector = new StringBuffer();
            // Only RIGHT and CENTER add a text-align rule. Any other alignment leaves the browser
            // default.
            if (pAlign == HorizontalAlign.RIGHT) {
                String alignElement = "right";
                _style_collector.append("text-align:").append(alignElement).append(";");
            }
            else if (pAlign == HorizontalAlign.CENTER) {
                String alignElement = "center";
                _style_collector.append("text-align:").append(alignElement).append(";");
            }
          if (!pWidth.equals("")) {
            String width = "100%";
            _style_collector.append("width:").append(width).append(";");
          }


      // The class name is built from parts: "urEdf", then "i" if invalid and enabled, then "Req"
      // or "Txt", then "Enbl", "Ro" or "Dsbl", then "Sml" for SMALL. For example, an invalid,
      // required, editable, small field gets "urEdfiReqEnblSml", while an invalid but disabled
      // field drops the "i" and gets "urEdfTxtDsbl" when not required.
      StringBuffer sbClass = new StringBuffer();
      sbClass.append("urEdf");
      if (pInvalid && pEnabled) {
        sbClass.append("i");
      }

      if (pRequired) {
        sbClass.append("Req");
      }
      else {
        sbClass.append("Txt");
      }

      if (pEnabled && !pReadonly) {
        sbClass.append("Enbl");
      }
      else if (pEnabled && pReadonly) {
        sbClass.append("Ro");
      }
      else {
        sbClass.append("Dsbl");
      }

      if(pSize==InputFieldSize.SMALL) sbClass.append("Sml");

      TagRenderer.writeAttribute(out,"class", (sbClass), encode);
        // The custom dsbl attribute holds "true" or "false" as the string form of !pEnabled, so
        // client code can tell a disabled field apart from one that is only readonly.
        String pDsbl = String.valueOf(!pEnabled);
        TagRenderer.writeAttribute(out,"dsbl", (String)pDsbl, encode);

      String autoc = "off";
        TagRenderer.writeAttribute(out,"autocomplete", (String)autoc, encode);

        String size = String.valueOf(pLength);

        // A length of 20 writes no size attribute; any other length, such as 30, writes size="30".
        // A maxLength of 0 likewise writes no maxlength.
        if (!String.valueOf(20).equals(size)) {
            TagRenderer.writeAttribute(out,"size", (String)size, encode);
        }

        String maxlength = String.valueOf(pMaxLength);
        if (!String.valueOf(0).equals(maxlength)) {
            TagRenderer.writeAttribute(out,"maxlength", (String)maxlength, encode);
        }

      String strId2 = pId;

      if (!"".equals(strId2)) {
          TagRenderer.writeAttribute(out,"id", (strId2), encode);
      }
      StringBuffer strName2 = new StringBuffer();
      if (!pName.equals("")) {
        strName2.append(pName);
      }
      else {
        strName2.append(pId);
      }
        TagRenderer.writeAttribute(out,"name", (strName2), encode);

      // The manager is cast to ISystem, so it must implement that interface or rendering fails. In
      // this mode a title is always written, translated from the "#SAPUR_FIELD_WHL" template with
      // four parameters: the field text, a state text, the field text key and the tooltip.
      if(((ISystem)manager).getIs508()) {
        StringBuffer sbtitle = new StringBuffer();
        // The state text is chosen in priority order: for an editable field, invalid beats
        // required, which beats default; a readonly or disabled field always gets the disabled
        // text.
        if(!pReadonly && pEnabled) {
          if(pInvalid) {
            List params = new ArrayList();
            params.add("#SAPUR_FIELD");
            params.add("#SAPUR_FIELD_INVALID");
            params.add("#SAPUR_FIELD_TEXT");
            params.add(pTooltip);
            sbtitle.append(TagRenderer.translate("#SAPUR_FIELD_WHL",params,manager));
          }
          else if(pRequired) {
            List params = new ArrayList();
            params.add("#SAPUR_FIELD");
            params.add("#SAPUR_FIELD_REQUIRED");
            params.add("#SAPUR_FIELD_TEXT");
            params.add(pTooltip);
            sbtitle.append(TagRenderer.translate("#SAPUR_FIELD_WHL",params,manager));
          }
          else {
            List params = new ArrayList();
            params.add("#SAPUR_FIELD");
            params.add("#SAPUR_FIELD_DEFAULT");
            params.add("#SAPUR_FIELD_TEXT");
            params.add(pTooltip);
            sbtitle.append(TagRenderer.translate("#SAPUR_FIELD_WHL",params,manager));
          }
        }
        else {
          List params = new ArrayList();
            params.add("#SAPUR_FIELD");
            params.add("#SAPUR_FIELD_DISABLED");
            params.add("#SAPUR_FIELD_TEXT");
            params.add(pTooltip);
          sbtitle.append(TagRenderer.translate("#SAPUR_FIELD_WHL",params,manager));
        }

          TagRenderer.writeAttribute(out,"title", (sbtitle), true);
      }
      else {
        // Outside that mode, the title is the encoded tooltip and is omitted when the tooltip is
        // empty.
        String strTitle = pTooltip;

        if (!"".equals(strTitle)) {
            TagRenderer.writeAttribute(out,"title", (strTitle), true);
        }
      }

      // Disabled and readonly fields both get the readonly attribute rather than HTML disabled;
      // under HTML rules a readonly field still takes part in form submission.
      if (!pEnabled) {
           TagRenderer.writeAttribute(out,"readonly", "", encode);
         }
         else if (pReadonly) {
            TagRenderer.writeAttribute(out,"readonly", "", encode);
         }

      // Unlike the hidden layout, the value attribute is always written here, even when empty.
      String editValue = pValue;
        TagRenderer.writeAttribute(out,"value", (editValue), true);

        // Each client event is asked for its handler script, and an attribute is written only for
        // a non-null, non-empty result. The script is placed inside double quotes without
        // encoding, between the attributes written through out, so the tag must still be open at
        // this point.
        String fldc = pControl.getJSEventFunction(ClientEvent.INPUTFIELDCHANGE, manager);
        if (fldc != null && fldc.length() > 0) {
          manager.write(" onchange=\"");
          manager.write(fldc);
          manager.write("\" ");
        }
        fldc = pControl.getJSEventFunction(ClientEvent.INPUTFIELDBLUR, manager);
        if (fldc != null && fldc.length() > 0) {
          manager.write(" onblur=\"");
          manager.write(fldc);
          manager.write("\" ");
        }
        fldc = pControl.getJSEventFunction(ClientEvent.INPUTFIELDKEYDOWN, manager);
        if (fldc != null && fldc.length() > 0) {
          manager.write(" onkeydown=\"");
          manager.write(fldc);
          manager.write("\" ");
        }
        fldc = pControl.getJSEventFunction(ClientEvent.INPUTFIELDKEYPRESS, manager);
        if (fldc != null && fldc.length() > 0) {
          manager.write(" onkeypress=\"");
          manager.write(fldc);
          manager.write("\" ");
        }
        fldc = pControl.getJSEventFunction(ClientEvent.INPUTFIELDKEYUP, manager);
        if (fldc != null && fldc.length() > 0) {
          manager.write(" onkeyup=\"");
          manager.write(fldc);
          manager.write("\" ");
        }
        fldc = pControl.getJSEventFunction(ClientEvent.INPUTFIELDFOCUS, manager);
        if (fldc != null && fldc.length() > 0) {
          manager.write(" onfocus=\"");
          manager.write(fldc);
          manager.write("\" ");
        }

        fldc = pControl.getJSEventFunction(ClientEvent.INPUTFIELDSELECTSTART, manager);
        if (fldc != null && fldc.length() > 0) {
          manager.write(" onselectstart=\"");
          manager.write(fldc);
          manager.write("\" ");
        }
        fldc = pControl.getJSEventFunction(ClientEvent.INPUTFIELDMOUSEUP, manager);
        if (fldc != null && fldc.length() > 0) {
          manager.write(" onmouseup=\"");
          manager.write(fldc);
          manager.write("\" ");
        }
        fldc = pControl.getJSEventFunction(ClientEvent.INPUTFIELDDBLCLICK, manager);
        if (fldc != null && fldc.length() > 0) {
          manager.write(" ondblclick=\"");
          manager.write(fldc);
          manager.write("\" ");
        }

        // The style collected for alignment and width is written last, just before the input tag
        // closes.
        if (_style_collector.length() != 0) {
          TagRenderer.writeAttribute(out,"style", (_style_collector.toString()), encode);
        }
        TagRenderer.writeTagRightChar(out);
        TagRenderer.writeEndTag(out, "input");
        TagRenderer.writeEndTag(out, "td");
        // The second cell holds the help button, with id pId plus "_ur_picker"; for example,
        // "fld1" becomes "fld1_ur_picker".
        TagRenderer.writeBeginTag(out, "td");
        TagRenderer.writeAttribute(out,"class","urEdfBtnWidth", encode);
        TagRenderer.writeTagRightChar(out);
          TagRenderer.writeBeginTag(out, "button");
          String strId3 = new StringBuffer().append(pId).append("_ur_picker").toString();
            TagRenderer.writeAttribute(out,"id", (strId3), encode);
        // Button class: "urEdfHlp", then "Sml" for SMALL, then "Date", "F4" or "Calc" for the help
        // kind, then "Dsbl" if readonly or disabled. For example, a small calendar help on a
        // readonly field gives "urEdfHlpSmlDateDsbl". Any other help kind adds no suffix.
        StringBuffer class_2 = new StringBuffer();
        class_2.append("urEdfHlp");

        if(pSize==InputFieldSize.SMALL) {
           class_2.append("Sml");
         }
        if(pFieldHelp==InputFieldFieldHelp.CALENDAR) {
           class_2.append("Date");
         }
        else if (pFieldHelp==InputFieldFieldHelp.F4LOOKUP) {
           class_2.append("F4");
         }
        else if (pFieldHelp == InputFieldFieldHelp.CALCULATOR) {
           class_2.append("Calc");
         }
        if (pReadonly || !pEnabled) {
               class_2.append("Dsbl");
         }

            TagRenderer.writeAttribute(out,"class", (class_2), encode);
            // The click handler comes from the field-help click event and, like the input's
            // handlers, is written only when non-empty.
            fldc = pControl.getJSEventFunction(ClientEvent.INPUTFIELDFIELDHELPCLICK, manager);
            if (fldc != null && fldc.length() > 0) {
                manager.write(" onclick=\"");
                manager.write(fldc);
                manager.write("\" ");
            }
        TagRenderer.writeTagRightChar(out);
        // A space is written as the button content, so the button element is not empty.
        TagRenderer.writeSpace(out);
        TagRenderer.writeEndTag(out, "button");

          TagRenderer.writeEndTag(out, "td");
        TagRenderer.writeEndTag(out, "tr");
        TagRenderer.writeEndTag(out, "tbody");
      TagRenderer.writeEndTag(out, "table");
    }
    else {
        // The plain layout wraps the input in a span with font-size 1em and the same "_ur_r" id
        // suffix as the table wrapper.
        TagRenderer.writeBeginTag(out, "span");
        _style_collector = new StringBuffer();
      String fontSize = "1em";
      _style_collector.append("font-size:").append(fontSize).append(";");

        String strId3 = new StringBuffer().append(pId).append("_ur_r").toString();
        TagRenderer.writeAttribute(out,"id", (strId3), encode);

        if (_style_collector.length() != 0) {
            TagRenderer.writeAttribute(out,"style", (_style_collector.toString()), encode );
        }
        TagRenderer.writeTagRightChar(out);
            TagRenderer.writeBeginTag(out, "input");
            _style_collector = new StringBuffer();
            if (pAlign == HorizontalAlign.RIGHT) {
                String alignElement = "right";
                _style_collector.append("text-align:").append(alignElement).append(";");
            }
            else if (pAlign == HorizontalAlign.CENTER) {
                String alignElement = "center";
                _style_collector.append("text-align:").append(alignElement).append(";");
            }
        // Only password fields get a type attribute ("Password"). Other fields carry none, which
        // HTML treats as a text input.
        if (pPasswordField) {
            String passwordField = "Password";
                TagRenderer.writeAttribute(out,"type", (passwordField), encode);
      }

        // In this layout pWidth is applied directly to the input's style rather than through a
        // 100% width inside a sized wrapper.
        String width2 = pWidth;
      if (!"".equals(width2)) {
        _style_collector.append("width:").append(width2).append(";");
         }

      // The class name is built by the same rules as in the table layout, so both layouts style a
      // given state the same way.
      StringBuffer class_3 = new StringBuffer();
      class_3.append("urEdf");

      if (pInvalid && pEnabled) {
        class_3.append("i");
      }

      if (pRequired) {
        class_3.append("Req");
      }
      else {
        class_3.append("Txt");
      }

      if (pEnabled && !pReadonly) {
        class_3.append("Enbl");
      }
      else if (pEnabled && pReadonly) {
        class_3.append("Ro");
      }
      else {
        class_3.append("Dsbl");
      }

      if(pSize==InputFieldSize.SMALL) class_3.append("Sml");

        TagRenderer.writeAttribute(out,"class", (class_3), encode);
        String pDsbl = String.valueOf(!pEnabled);
            TagRenderer.writeAttribute(out,"dsbl", (pDsbl), encode);

        String autoc = "off";
        TagRenderer.writeAttribute(out,"autocomplete", (autoc), encode);

        String size = String.valueOf(pLength);

        if (!String.valueOf(20).equals(size)) {
          TagRenderer.writeAttribute(out,"size", (size), encode);
        }

        String maxlength = String.valueOf(pMaxLength);
        if (!String.valueOf(0).equals(maxlength)) {
          TagRenderer.writeAttribute(out,"maxlength", (maxlength), encode);
        }

        if (!pEnabled) {
            TagRenderer.writeAttribute(out,"readonly", "", encode);
         }
         else if (pReadonly) {
            TagRenderer.writeAttribute(out,"readonly", "", encode);
         }

             // Here the id is written even when pId is empty, whereas the table layout skips an
             // empty id.
             String strId2 = pId;

            TagRenderer.writeAttribute(out,"id", (strId2), encode);
            StringBuffer strName2 = new StringBuffer();
            if (!pName.equals("")) {
                strName2.append(pName);
            }
            else {
                strName2.append(pId);
            }
            TagRenderer.writeAttribute(out,"name", (strName2), encode);

        String editValue = pValue;

      TagRenderer.writeAttribute(out,"value", (editValue), true);

      // In this mode the title is built from the same template and state priority as in the table
      // layout, and is written encoded.
      if(((ISystem)manager).getIs508()) {
        StringBuffer sbtitle = new StringBuffer();
        if(!pReadonly && pEnabled) {
          if(pInvalid) {
            List params = new ArrayList();
              params.add("#SAPUR_FIELD");
              params.add("#SAPUR_FIELD_INVALID");
              params.add("#SAPUR_FIELD_TEXT");
              params.add(pTooltip);
            sbtitle.append(TagRenderer.translate("#SAPUR_FIELD_WHL",params,manager));
          }
          else if(pRequired) {
            List params = new ArrayList();
              params.add("#SAPUR_FIELD");
              params.add("#SAPUR_FIELD_REQUIRED");
              params.add("#SAPUR_FIELD_TEXT");
              params.add(pTooltip);
            sbtitle.append(TagRenderer.translate("#SAPUR_FIELD_WHL",params,manager));
          }
          else {
            List params = new ArrayList();
              params.add("#SAPUR_FIELD");
              params.add("#SAPUR_FIELD_DEFAULT");
              params.add("#SAPUR_FIELD_TEXT");
              params.add(pTooltip);
            sbtitle.append(TagRenderer.translate("#SAPUR_FIELD_WHL",params,manager));
          }
        }
        else {
          List params = new ArrayList();
            params.add("#SAPUR_FIELD");
            params.add("#SAPUR_FIELD_TEXT");
            params.add("#SAPUR_FIELD_DISABLED");
            params.add(pTooltip);
          sbtitle.append(TagRenderer.translate("#SAPUR_FIELD_WHL",params,manager));
        }

        TagRenderer.writeAttribute(out,"title", (sbtitle), true);
      }
      else {
        String strTitle = pTooltip;

        if (!"".equals(strTitle)) {
            TagRenderer.writeAttribute(out,"title", (strTitle), true);
        }
      }
        // The same nine client events as in the table layout are checked, in the same order, each
        // written only when its script is non-empty.
        String fldc = pControl.getJSEventFunction(ClientEvent.INPUTFIELDCHANGE, manager);
        if (fldc != null && fldc.length() > 0) {
          manager.write(" onchange=\"");
          manager.write(fldc);
          manager.write("\" ");
        }
        fldc = pControl.getJSEventFunction(ClientEvent.INPUTFIELDBLUR, manager);
        if (fldc != null && fldc.length() > 0) {
          manager.write(" onblur=\"");
          manager.write(fldc);
          manager.write("\" ");
        }
        fldc = pControl.getJSEventFunction(ClientEvent.INPUTFIELDKEYDOWN, manager);
        if (fldc != null && fldc.length() > 0) {
          manager.write(" onkeydown=\"");
          manager.write(fldc);
          manager.write("\" ");
        }
        fldc = pControl.getJSEventFunction(ClientEvent.INPUTFIELDKEYPRESS, manager);
        if (fldc != null && fldc.length() > 0) {
          manager.write(" onkeypress=\"");
          manager.write(fldc);
          manager.write("\" ");
        }
        fldc = pControl.getJSEventFunction(ClientEvent.INPUTFIELDKEYUP, manager);
        if (fldc != null && fldc.length() > 0) {
          manager.write(" onkeyup=\"");
          manager.write(fldc);
          manager.write("\" ");
        }
        fldc = pControl.getJSEventFunction(ClientEvent.INPUTFIELDFOCUS, manager);
        if (fldc != null && fldc.length() > 0) {
          manager.write(" onfocus=\"");
          manager.write(fldc);
          manager.write("\" ");
        }

        fldc = pControl.getJSEventFunction(ClientEvent.INPUTFIELDSELECTSTART, manager);
        if (fldc != null && fldc.length() > 0) {
          manager.write(" onselectstart=\"");
          manager.write(fldc);
          manager.write("\" ");
        }
        fldc = pControl.getJSEventFunction(ClientEvent.INPUTFIELDMOUSEUP, manager);
        if (fldc != null && fldc.length() > 0) {
          manager.write(" onmouseup=\"");
          manager.write(fldc);
          manager.write("\" ");
        }
        fldc = pControl.getJSEventFunction(ClientEvent.INPUTFIELDDBLCLICK, manager);
        if (fldc != null && fldc.length() > 0) {
          manager.write(" ondblclick=\"");
          manager.write(fldc);
          manager.write("\" ");
        }

        // The style (alignment and width) is written last, before the input and the span are
        // closed.
        if (_style_collector.length() != 0) {
          TagRenderer.writeAttribute(out,"style", (_style_collector.toString()), encode);
        }
        TagRenderer.writeTagRightChar(out);
        TagRenderer.writeEndTag(out, "input");
        TagRenderer.writeEndTag(out, "span");
    }
  }
  }
}
