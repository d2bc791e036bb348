/*
 * Writes the HTML markup for a toolbar input field to the page context's writer. render reads the
 * control's properties through a ToolbarInputField wrapper, turns null strings into empty strings,
 * registers standard texts and a stylesheet, and hands everything to
 * renderToolbarInputFieldFragment. That method writes a wrapper span with show and collapse
 * attributes and an optional label, then calls renderInputFieldFragment. renderInputFieldFragment
 * picks a layout, either a hidden input, a nowrap span, a coloured div around a table, or a plain
 * table, and calls renderInputFieldFieldFragment for the input element and
 * renderInputFieldButtonFragment for the help button. Every method writes in sequence to the same
 * output, so each attribute must be written after its tag is opened with "<tag" and before the
 * closing '>'.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbarInputField;
import com.torberel.htmlb.unifiedrendering.controls.ToolbarInputField;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.HorizontalAlign;
import com.torberel.htmlb.unifiedrendering.enums.IMEMode;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldFieldHelp;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldSize;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldType;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * AtomHtmlbRenderer Implementation of the Unifiedrendering control ToolbarInputField
 */
public class ToolbarInputFieldRenderer extends AtomHtmlbRenderer {

    /**
     * Passes the shared static textKeys list to UrUtil together with the F4FIELD key group, so
     * that this list, which render later walks, is the one the call works with; because the list
     * is static, every instance passes the same list.
     */
    public ToolbarInputFieldRenderer ()
	{
		UrUtil.getUrTextKeys("F4FIELD",textKeys);
	} 
  /**
   * Shared by all instances and filled once, when the class is initialised, with the FIELD key
   * group; static initialisation runs before any constructor, so textKeys is already non-null when
   * the constructor passes it on.
   */
  private static List textKeys = UrUtil.getUrTextKeys("FIELD");

  /**
   * Renders the ToolbarInputField
   * Calls all auxiliary functions to handle the control properties to the output
   * @param component
   * @param manager
   */
  public void render(Component component, IPageContext manager)  {
    // get toolbar input field control
    IToolbarInputField pControl = new ToolbarInputField(component,manager);
	// Register text keys
	for (int x=0;x<textKeys.size();x++)
	{
		// The raw List forces a cast on each element, so any element that is not a String would
		// throw ClassCastException here before any markup is written.
		manager.getDocument().registerStandardText((String)textKeys.get(x));
	}

    // let library register stylesheets
    manager.registerStylesheet("ur_fc");
    // let every control have its own css sheet,
    // so register it for every control
    manager.registerStylesheet("ur_fc");
    // get current attribute values
    String tmpId = pControl.getId();
    // Null is turned into an empty string because the fragment methods call equals on these values
    // and build ids from them; a null id would concatenate to "null-rr" rather than "-rr" and so
    // slip past the empty-id check.
    tmpId = tmpId != null ? tmpId : "";
    String tmpName = pControl.getName();
    tmpName = tmpName != null ? tmpName : "";
    String tmpWidth = pControl.getWidth();
    tmpWidth = tmpWidth != null ? tmpWidth : "";
    String tmpValue = pControl.getValue();
    tmpValue = tmpValue != null ? tmpValue : "";
    // The label check in the fragment calls pLabelText.equals(""), so a null label text would
    // throw there; mapping it to an empty string simply suppresses the label.
    String tmpLabelText = pControl.getLabelText();
    tmpLabelText = tmpLabelText ==null ? "" :tmpLabelText;
    String tmpTooltip = pControl.getTooltip();
    tmpTooltip = tmpTooltip ==null ? "" :tmpTooltip;

    // render fragment
    renderToolbarInputFieldFragment((IUIElement)pControl,
                                    manager,
                                    tmpId,
                                    tmpName,
                                    pControl.getMaxLength(),
                                    pControl.getLength(),
                                    pControl.getEnabled(),
                                    tmpWidth,
                                    tmpValue,
                                    pControl.getInvalid(),
                                    pControl.getShowLabel(),
                                    tmpLabelText,
                                    pControl.getHasShowAlwaysState(),
                                    pControl.getShow(),
                                    tmpTooltip,
                                    pControl.getAlign(),
                                    pControl.getTextDirection(),
                                    pControl.getVisibility(),
                                    pControl.getReadonly(),
                                    pControl.getPasswordField(),
                                    pControl.getShowHelpButton(),
                                    pControl.getFieldHelp(),
                                    pControl.getType(),
                                    pControl.getIMEMode(),
                                    pControl.getAutoComplete(),
                                    pControl.getInputState(),
                                    pControl.getShowHelp(),
                                    pControl.getShowHelpButtonAlways(),
                                    pControl.getRequired());
  }

  /**
   * Renders the toolbar item wrapper, the optional label and the input field.
   */
  public void renderToolbarInputFieldFragment(IUIElement pControl,
                                             IPageContext manager,
                                             String pId,
                                             String pName,
                                             int pMaxLength,
                                             int pLength,
                                             boolean pEnabled,
                                             String pWidth,
                                             String pValue,
                                             boolean pInvalid,
                                             boolean pShowLabel,
                                             String pLabelText,
                                             boolean pHasShowAlwaysState,
                                             boolean pShow,
                                             String pTooltip,
                                             HorizontalAlign pAlign,
                                             ForcedTextDirection pTextDirection,
                                             Visibility pVisibility,
                                             boolean pReadonly,
                                             boolean pPasswordField,
                                             boolean pShowHelpButton,
                                             InputFieldFieldHelp pFieldHelp,
                                             InputFieldType pType,
                                             IMEMode pIMEMode,
                                             boolean pAutoComplete,
                                             InputState pInputState,
                                             boolean pShowHelp,
                                             boolean pShowHelpButtonAlways,
                                             boolean pRequired                       )  {
    // write output
    PrintWriter out = (PrintWriter) manager.getWriter();
    // Opens the toolbar item wrapper; its start tag is closed only after the id, show, cancollapse
    // and style attributes, and the matching end tag is written after the whole input field.
    out.write("<span");
		// write attributes
    TagRenderer.writeAttribute(out,"class","urTItm",false);

    // Collects inline CSS declarations as "name:value;" pairs and writes them as one style
    // attribute only if something was collected; a BLANK field with pShow false gives
    // "visibility:hidden;display:none;".
    StringBuffer styleCollector = new StringBuffer();

        // BLANK visibility keeps the element's space in the layout through visibility:hidden,
        // unlike pShow false, which adds display:none below.
        if (pVisibility == Visibility.BLANK)
        {
				String value = "hidden";

				styleCollector.append("visibility");
				styleCollector.append(':');
				styleCollector.append(value);

				styleCollector.append(';');
			
        }
    // The wrapper id is the field id with a "-rr" suffix, for example "fld1" gives "fld1-rr"; an
    // empty field id produces exactly "-rr", and then no id attribute is written at all.
    String value = pId + "-rr";
    if(! "-rr".equals(value))
    {
      TagRenderer.writeAttribute(out,"id",value,false);
    }

        // The show attribute is written in both cases, as "true" or "false"; only the false case
        // also hides the wrapper through display:none in the collected style.
        if (pShow)
        {
          value = "true";

          TagRenderer.writeAttribute(out,"show",value,false);
        }
        else
        {
          value = "false";

          TagRenderer.writeAttribute(out,"show",value,false);
          value = "none";

          styleCollector.append("display");
          styleCollector.append(':');
          styleCollector.append(value);

          styleCollector.append(';');
        }
        // cancollapse is the inverse of pHasShowAlwaysState: an item with a show-always state gets
        // cancollapse="false", any other item gets "true".
        if (pHasShowAlwaysState)
        {
          value = "false";

          TagRenderer.writeAttribute(out,"cancollapse",value,false);
        }
        else
        {
          value = "true";

          TagRenderer.writeAttribute(out,"cancollapse",value,false);
        }
        // The style attribute comes last because both the visibility and the show branches feed
        // it.
        if (styleCollector.length()>0)
        {
          TagRenderer.writeAttribute(out,"style",styleCollector,false);
        }

      // After this character no more wrapper attributes can be added; the label and input follow
      // as children.
      out.write('>');

			// The label is rendered only when it is asked for and has text; with pShowLabel true
			// but an empty label text nothing is written, and the input follows directly.
			if (pShowLabel && !pLabelText.equals(""))
        {
        out.write("<label");

	  // Enabled fields get the label class urTLbl and disabled fields get urTLblDsbl.
	  StringBuffer classBuffer = new StringBuffer();
			if (pEnabled)
			{
				classBuffer.append("urTLbl");
			}
			else
			{
				classBuffer.append("urTLblDsbl");
			}

        TagRenderer.writeAttribute(out,"class",classBuffer,false);
        value = pId;
      // The f attribute holds the same pId that renderInputFieldFieldFragment writes as the
      // input's id, which ties the label to its field.
      TagRenderer.writeAttribute(out,"f",value,true);
      // The click handler comes from the control for the LABELCLICK event and is written only when
      // the returned script is non-null and non-empty, wrapped as onclick="..." with spaces around
      // it.
      String tmpJSScript = pControl.getJSEventFunction(ClientEvent.LABELCLICK, manager);
      if (tmpJSScript != null && tmpJSScript.length() > 0)
      {
        manager.write(" onclick=\"");
        manager.write(tmpJSScript);
        manager.write("\" ");
      }

			// Mouse handlers are added only when pShowHelp is set; the LABELMOUSELEAVE script is
			// written to the onmouseout attribute, and each handler is again skipped when its
			// script is empty.
			if (pShowHelp)
			{
	      	tmpJSScript = pControl.getJSEventFunction(ClientEvent.LABELMOUSEMOVE, manager);
				if (tmpJSScript != null && tmpJSScript.length() > 0)
				{
					manager.write(" onmousemove=\"");
					manager.write(tmpJSScript);
					manager.write("\" ");
				}

				tmpJSScript = pControl.getJSEventFunction(ClientEvent.LABELMOUSELEAVE, manager);
				if (tmpJSScript != null && tmpJSScript.length() > 0)
				{
					manager.write(" onmouseout=\"");
					manager.write(tmpJSScript);
					manager.write("\" ");
				}
			}


        // Closes the label start tag once all its attributes and event handlers are in place.
        out.write('>');

			// With help shown, the text sits inside two spans, an outer urCnHlp and an inner
			// urLblFont, which becomes urLblFontDsbl for a disabled field; without help the text
			// is written directly into the label.
			if (pShowHelp)
	        {
				out.write("<span");

				TagRenderer.writeAttribute(out,"class","urCnHlp",false);

				out.write('>');

				out.write("<span");

	        classBuffer = new StringBuffer();

				classBuffer.append("urLblFont");
				if (!pEnabled)
				{
					classBuffer.append("Dsbl");
				}

    	    	TagRenderer.writeAttribute(out,"class",classBuffer,false);

				out.write('>');
		  		out.write(String.valueOf(pLabelText));
        	out.write("</span>");
	        out.write("</span>");
			}
                else out.write(String.valueOf(pLabelText));

			// The required marker appears only for a field that is required, enabled and not
			// readonly; a required but disabled or readonly field shows no asterisk.
			if (pRequired && pEnabled)
			{
                if (!pReadonly)
                {
                  out.write("<span");

		        // The marker span gets the class urLblReq and a title taken from a translated
		        // standard text, looked up with an empty parameter list.
		        value = "urLblReq";
        		    TagRenderer.writeAttribute(out,"class",value,false);

	                classBuffer = new StringBuffer();
		        List params = new ArrayList();
                    classBuffer.append(TagRenderer.translate("#SAPUR_REQUIRED", params, manager));
        		    TagRenderer.writeAttribute(out,"title",classBuffer,true);

		        out.write('>');
				// The marker is a non-breaking space followed by an asterisk, so it stays next to
				// the label text.
				out.write("&nbsp;");
				out.write(String.valueOf("*"));
				out.write("</span>");
                }
			}
        // Closes the label before the input is rendered, so the input is a sibling of the label
        // inside the wrapper span.
        out.write("</label>");
		}

        // Fixed arguments are passed in: DEFAULT size, hidden false, input length display off,
        // help not hidden, no container width, and pUsedInSapTable false; the input therefore
        // always gets the span layout, or the plain table layout when pWidth is exactly "100%".
        renderInputFieldFragment(pControl,
                                 manager,
                                 pId,
                                 pName,
                                 pTooltip,
                                 pValue,
                                 pLength,
                                 pMaxLength,
                                 pInvalid,
                                 pRequired,
                                 pEnabled,
                                 pReadonly,
                pShowHelpButton,
                pPasswordField,
                InputFieldSize.DEFAULT,
                pType,
                pFieldHelp,
                false,
                                 pWidth,
                                 pAlign,
                                 false,
                                 pTextDirection,
                                 pVisibility,
                                 pLabelText,
                                 false,
                                 false,
                                 false,
                                 pIMEMode,
                                 pAutoComplete,
                                 pInputState,
                                 pShowHelpButtonAlways
                                 );

    // Closes the wrapper span opened at the start of this method.
    out.write("</span>");
  }

  /**
   * Renders the field help button of the InputField.
   * Nothing is rendered for the calculator field help.
   * @param pControl The calling Control
   * @param manager The associated Pagecontext
   * @param pId The Id of the Element
   * @param pTooltip The Tooltip for this Element
   * @param pInvalid Is true if this Element is not valid
   * @param pEnabled Is true if this Element is Enabled
   * @param pReadonly Is true if this Element is readonly
   * @param pInputState contains the inputstate of the Element
   * @param pFieldHelp contains the type of fieldhelp
   * @param pHideFieldHelp Hide the Helpbutton ?
   * @param pShowHelpButtonAlways Show the Helpbutton even if the field is readonly or disabled ?
   * @param pUsedInSapTable Is this Element used within the SAP Table Element ?
   */
  public void renderInputFieldButtonFragment(IUIElement pControl,
                                             IPageContext manager,
                                             String pId,
                                             String pTooltip,
                                             boolean pInvalid,
                                             boolean pEnabled,
                                             boolean pReadonly,
                                             InputState pInputState,
                                             InputFieldFieldHelp pFieldHelp,
                                             boolean pHideFieldHelp,
                                             boolean pShowHelpButtonAlways,
                                             boolean pUsedInSapTable
                                             )  {
    // write output
    PrintWriter out = (PrintWriter) manager.getWriter();
    // Only the calculator field help renders nothing; every other value, null included, produces
    // the button input.
    if (pFieldHelp != InputFieldFieldHelp.CALCULATOR)
    {
	    // The button is a text input with tabindex -1 and readonly, so it cannot be typed into and
	    // is skipped when tabbing.
	    out.write("<input");
    
      StringBuffer styleCollector = new StringBuffer();
 
      String value = "text";
        TagRenderer.writeAttribute(out,"type",value,false);
        // The button id is the field id plus "-btn", for example "fld1-btn", and is left out when
        // the field id is empty.
        value = pId + "-btn";
        if(! "-btn".equals(value))
        {
          TagRenderer.writeAttribute(out,"id",value,false);
        }
        int tmpTabindex = -1;
        TagRenderer.writeAttribute(out,"tabindex",tmpTabindex,false);
      boolean tmpReadonly = true;
      TagRenderer.writeAttribute(out,"readonly",tmpReadonly,false);

      // When the help is hidden, position:absolute and top:-900 go into the style, which is
      // written as the last attribute of the button.
      if (pHideFieldHelp)
			{
				value = "absolute";

        styleCollector.append("position");
        styleCollector.append(':');
        styleCollector.append(value);

        styleCollector.append(';');
        value = "-900";

        styleCollector.append("top");
        styleCollector.append(':');
        styleCollector.append(value);

        styleCollector.append(';');
			}

		  // The class depends on whether the button is active. When it is shown always, or the
		  // field is enabled and editable, it is urEdf2Hlp plus a suffix for field help ordinal 1
		  // (Date), 2 (F4) or 3 (Calc); any other ordinal or a null help adds none, and a disabled
		  // field gets Dsbl as well. Enabled and editable with ordinal 2 gives "urEdf2HlpF4", and
		  // shown always but disabled with ordinal 1 gives "urEdf2HlpDateDsbl".
		  StringBuffer classBuffer = new StringBuffer();
        if (pShowHelpButtonAlways || ((pEnabled==true) && (pReadonly == false)))
        {
          classBuffer.append("urEdf2Hlp");
          // the ordinal of the field help selects the class suffix
        	switch ((pFieldHelp != null) ? pFieldHelp.ordinalValue() : -1)
        	{
				case 1:
				{
					classBuffer.append("Date");
					break;
				}
				case 2:
				{
					classBuffer.append("F4");
					break;
				}
				case 3:
				{
                              classBuffer.append("Calc");
					break;
				}
				}
                if (pEnabled==false)
                {
                  classBuffer.append("Dsbl");
                }
				
            }
            else
			{
				// Otherwise a disabled field gets urEdf2BtnDsbl and an enabled readonly one gets
				// urEdf2BtnRo, then Inv for an invalid or ERROR state and Warn for WARNING; both
				// suffixes can stack, so an invalid field in WARNING state gives
				// "urEdf2BtnRoInvWarn".
				if (pEnabled==false)
				{
					classBuffer.append("urEdf2BtnDsbl");
				}
				else
				{
					classBuffer.append("urEdf2BtnRo");

                if (pInvalid || pInputState == InputState.ERROR)
					{
						classBuffer.append("Inv");
					}

                if (pInputState == InputState.WARNING)
                {
                  classBuffer.append("Warn");
                }
				}
			}
			// Inside a table the separate class urEdf2BtnTbl is added after a space, not glued to
			// the state class.
			if (pUsedInSapTable)
			{
                        classBuffer.append(" ");
                        classBuffer.append("urEdf2BtnTbl");
			}

        // The "standards" device adds urBorderBox, again separated by a space, after all other
        // button classes.
        if (manager.getDevice().equals("standards") ) {
            classBuffer.append(" urBorderBox");
        }
    	  TagRenderer.writeAttribute(out,"class",classBuffer,false);

        // The usedclasses list starts with urEdf2Hlp and the same ordinal suffix as the class;
        // Dsbl is appended here when pEnabled is true.
        StringBuffer usedClassBuffer = new StringBuffer();
          usedClassBuffer.append("urEdf2Hlp");
        	switch ((pFieldHelp != null) ? pFieldHelp.ordinalValue() : -1)
        	{
				case 1:
				{
					usedClassBuffer.append("Date");
					break;
				}
				case 2:
				{
					usedClassBuffer.append("F4");
					break;
				}
				case 3:
				{
                              usedClassBuffer.append("Calc");
					break;
				}
				}
                if (pEnabled)
                {
                  usedClassBuffer.append("Dsbl");
                }
				
			
				// For field help ordinal 1 a fixed set of calendar-related class names is added to
				// the usedclasses list.
				switch ((pFieldHelp != null) ? pFieldHelp.ordinalValue() : -1)
				{
					case 1:
					{
						usedClassBuffer.append(" ");
						usedClassBuffer.append( "urToday urMnuRowOn urCalArrPrevYear urCalArrPrev urCalArrNextYear urCalArrNext urCalHdr urCalArrNextYearDsbl urCalArrPrevYearDsbl urCalArrNextDsbl urCalArrPrevDsbl urCalName urCalRow urCalIna urCalPicWhl");
						break;
					}
				}
			// Then urEdf2BtnBrd is added when the help is hidden, urEdf2BtnDsbl and urEdf2BtnRo
			// are always added, and urEdf2BtnTbl is added inside a table.
			if (pHideFieldHelp)
			{
				usedClassBuffer.append(" ");
				usedClassBuffer.append("urEdf2BtnBrd");
			}
			
			
          usedClassBuffer.append(" ");
          usedClassBuffer.append("urEdf2BtnDsbl urEdf2BtnRo");
          
							if (pUsedInSapTable)
			{
				usedClassBuffer.append(" ");
				usedClassBuffer.append("urEdf2BtnTbl");
			}
          TagRenderer.writeAttribute(out,"usedclasses",usedClassBuffer,true);

		// The click handler uses a narrower condition than the class choice: a field that is
		// disabled, not readonly and shown always gets the active help class but no onclick,
		// because neither half of this test holds.
		if ((pEnabled && (pReadonly==false)) || (pReadonly && pShowHelpButtonAlways))
        {
          String tmpJSScript = pControl.getJSEventFunction(ClientEvent.INPUTFIELDFIELDHELPCLICK, manager);
          if (tmpJSScript != null && tmpJSScript.length() > 0)
          {
            manager.write(" onclick=\"");
            manager.write(tmpJSScript);
            manager.write("\" ");
          }
        }

        // The style attribute is written only when the hidden-help branch filled it, so a visible
        // button has no style attribute.
        if (styleCollector.length()>0)
        {
          TagRenderer.writeAttribute(out,"style",styleCollector,false);
        }

      // The input is a void element, so no end tag follows this character.
      out.write('>');
        }
		}

  /**
   * Renders the input element of the InputField.
   * @param pControl The calling Control
   * @param manager The associated Pagecontext
   * @param pId The Id of the Element
   * @param pName The Name of the Element
   * @param pTooltip The Tooltip for this Element
   * @param pValue The value of the Element
   * @param pLength The length of the Field in number of chars
   * @param pMaxLength The maximum number of chars
   * @param pInvalid Is true if this Element is not valid
   * @param pRequired Is true if this Element is required
   * @param pEnabled Is true if this Element is Enabled
   * @param pReadonly Is true if this Element is readonly
   * @param pPasswordField Is this Element a passwordfield ?
   * @param pType contains the Ur-Type of the Element
   * @param pFieldHelp contains the type of fieldhelp
   * @param pWidth The fixed width of this Element
   * @param pAlign The Alignment of this element
   * @param pTextDirection Which is the Textdirection of this element?
   * @param pLabelText The Labeltext of this Element
   * @param pHideFieldHelp Hide the Helpbutton ?
   * @param pUsedInSapTable Is this Element used within the SAP Table Element ?
   * @param pIMEMode Which is the IMEMode of this Element
   * @param pAutoComplete should we use autocomplete
   * @param pInputState contains the inputstate of the Element
   */
public void renderInputFieldFieldFragment(IUIElement pControl, 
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
										boolean pShowHelpButton,
										boolean pPasswordField,
										InputFieldSize pSize,
										InputFieldType pType,
										InputFieldFieldHelp pFieldHelp,
										boolean pHidden,
										String pWidth,
										HorizontalAlign pAlign,
										boolean pShowInputLength,
										ForcedTextDirection pTextDirection,
                                        String pLabelText,
										boolean pHideFieldHelp,
										boolean pContainerWidthSet,
										IMEMode pIMEMode,
										boolean pUsedInSapTable,
                                        boolean pAutoComplete,
										InputState pInputState,
										boolean pShowHelpButtonAlways
										)  {


  // write output
    PrintWriter out = (PrintWriter) manager.getWriter();
    // Writes a single input element whose attributes follow a fixed order: type, dir, class,
    // usedclasses, autocomplete, size, maxlength, showlength, id, ct, name, st, tp, optional
    // extras, f4always, tab order, title, value, event handlers and finally style.
    out.write("<input");

    StringBuffer styleCollector = new StringBuffer();
    String value;

    // A password field gets type password and, when its value is non-empty, a defval attribute
    // carrying that value; pValue must be non-null because equals is called on it.
    if (pPasswordField)
    {
      value = "password";
      TagRenderer.writeAttribute(out,"type",value,false);

      if (pValue.equals(""))
      {
        value = pValue;
        if(!"".equals(value))
        {
           TagRenderer.writeAttribute(out,"defval",value,true);
        }
      }
      else
      {
        value = pValue;
        if(!"".equals(value))
        {
           TagRenderer.writeAttribute(out,"defval",value,true);
        }
      }
    }
    else
    {
      // Every field that is not a password gets type text, whatever its pType.
      value = "text";
      TagRenderer.writeAttribute(out,"type",value,false);
    }

    // dir is written only when the forced direction differs from the page: ordinal 0 writes "ltr"
    // on a right-to-left page, and ordinal 1 writes "rtl" on a left-to-right page; a null
    // direction maps to -1 and writes nothing.
    switch ((pTextDirection != null) ? pTextDirection.ordinalValue() : -1)
    {
      case 0:
      {
        if (manager.getIsRTL())
        {
          value = "ltr";
          TagRenderer.writeAttribute(out,"dir",value,false);
        }
        break;
      }
      case 1:
      {
        if (!manager.getIsRTL())
        {
          value = "rtl";
          TagRenderer.writeAttribute(out,"dir",value,false);
        }
        break;
      }
    }

    // Alignment only adds text-align to the collected style, chosen by the alignment ordinal
    // together with page direction and forced direction. Ordinals not handled here, and a null
    // alignment, add nothing.
    switch ((pAlign != null) ? pAlign.ordinalValue() : -1)
    {
      // Ordinal 0 writes left only on a right-to-left page or when the direction is forced to RTL;
      // on a plain left-to-right page nothing is added.
      case 0:
      {
        if (manager.getIsRTL())
        {
          value = "left";
          styleCollector.append("text-align");
          styleCollector.append(':');
          styleCollector.append(value);

          styleCollector.append(';');
        }
        else if (pTextDirection == ForcedTextDirection.RTL)
        {
          value = "left";
          styleCollector.append("text-align");
          styleCollector.append(':');
          styleCollector.append(value);

          styleCollector.append(';');
        }
        break;
      }
      case 2:
      {
        value = "center";
        styleCollector.append("text-align");
        styleCollector.append(':');
        styleCollector.append(value);

        styleCollector.append(';');
        break;
      }
      // Ordinals 3 and 5 write right on a left-to-right page; on a right-to-left page they write
      // it only when the direction is forced to LTR.
      case 3:
      case 5:
      {
        if (manager.getIsRTL())
        {
          if (pTextDirection == ForcedTextDirection.LTR)
          {
            value = "right";
            styleCollector.append("text-align");
            styleCollector.append(':');
            styleCollector.append(value);

            styleCollector.append(';');
          }
        }
        else
        {
          value = "right";
          styleCollector.append("text-align");
          styleCollector.append(':');
          styleCollector.append(value);

          styleCollector.append(';');
        }
        break;
      }
      // Ordinal 4 needs a non-null direction: direction ordinal 0 gives right and 1 gives left,
      // and any other value falls back to the page, so direction ordinal 2 on a right-to-left page
      // gives "text-align:left;".
      case 4:
      {
        if (pTextDirection != null)
        {
          switch (pTextDirection.ordinalValue())
          {
            case 0:
            {
              value = "right";
              break;
            }
            case 1:
            {
              value = "left";
              break;
            }
            default:
            {
              value = manager.getIsRTL() ? "left" : "right";
              break;
            }
          }
          styleCollector.append("text-align");
          styleCollector.append(':');
          styleCollector.append(value);

          styleCollector.append(';');
        }
        break;
      }
      // Ordinal 6 mirrors ordinal 4: direction ordinal 0 gives left, 1 gives right, and any other
      // value gives right on a right-to-left page and left otherwise; a null direction adds
      // nothing.
      case 6:
      {
        if (pTextDirection != null)
        {
          switch (pTextDirection.ordinalValue())
          {
            case 0:
            {
              value = "left";
              break;
            }
            case 1:
            {
              value = "right";
              break;
            }
            default:
            {
              value = manager.getIsRTL() ? "right" : "left";
              break;
            }
          }
          styleCollector.append("text-align");
          styleCollector.append(':');
          styleCollector.append(value);

          styleCollector.append(';');
        }
        break;
      }
    }

	// inside a SAP table with a container width the width is not written
	if (!pContainerWidthSet || !pUsedInSapTable)
	{
		// An empty width adds nothing; a width such as "12em" adds "width:12em;" after any
		// text-align declaration.
		value = pWidth;
		if(!"".equals(value))
		{
		  styleCollector.append("width");
		  styleCollector.append(':');
		  styleCollector.append(value);

		  styleCollector.append(';');
		}
	}

  // On the "standards" device urBorderBox comes first with a trailing space, followed by the base
  // class urEdf2TxtEnbl, which every field gets regardless of its state.
  StringBuffer classBuffer = new StringBuffer();
	  if (manager.getDevice().equals("standards") ) {
		  classBuffer.append("urBorderBox ");
	  }
	classBuffer.append("urEdf2TxtEnbl");
	
		// An enabled, editable field can get urEdf2TxtInv for an invalid or ERROR state and
		// urEdf2TxtWarn for WARNING, and both can appear together.
		if((pEnabled==true) && (pReadonly == false))
		{
			if(pInvalid || pInputState == InputState.ERROR)
			{
			  classBuffer.append(" ");
			  classBuffer.append("urEdf2TxtInv");
			}

			if (pInputState == InputState.WARNING)
			{
			  classBuffer.append(" ");
			  classBuffer.append("urEdf2TxtWarn");
			}
		}
	
	// A disabled field gets urEdf2TxtDsbl whether or not it is readonly.
	if(pEnabled==false)
	{
		classBuffer.append(" ");
	  classBuffer.append("urEdf2TxtDsbl");
	}
	
	// An enabled readonly field gets urEdf2TxtRoInv, urEdf2TxtRoWarn, or urEdf2TxtRo when its
	// state is NONE and it is not marked invalid.
	if( (pEnabled == true) && (pReadonly == true))
	{
		if(pInvalid || pInputState==InputState.ERROR)
		{
		  classBuffer.append(" ");
		  classBuffer.append("urEdf2TxtRoInv");
		}

		if (pInputState == InputState.WARNING)
		{
		  classBuffer.append(" ");
		  classBuffer.append("urEdf2TxtRoWarn");
		}
	
		if (pInputState == InputState.NONE && pInvalid == false) // no state set ==> default color
		{
		  classBuffer.append(" ");
		  classBuffer.append("urEdf2TxtRo");
		}
	}
	// The help class is added only when a button is shown, not hidden, and not a calculator. An
	// enabled, invalid F4 field on the "standards" device gets "urBorderBox urEdf2TxtEnbl
	// urEdf2TxtInv urEdf2TxtHlp".
	if (pShowHelpButton && pHideFieldHelp==false)
	{
		if (pFieldHelp != InputFieldFieldHelp.CALCULATOR)
		{
			classBuffer.append(" ");
    		classBuffer.append("urEdf2TxtHlp");
		}
	}
    TagRenderer.writeAttribute(out,"class",classBuffer,false);

    // usedclasses is a fixed list of every state class this method can add, whatever state the
    // field is currently in.
    value = "urEdf2TxtInv urEdf2TxtWarn urEdf2TxtRo urEdf2TxtRoInv urEdf2TxtRoWarn urEdf2TxtDsbl urEdf2TxtHlp";
    TagRenderer.writeAttribute(out,"usedclasses",value,true);

  // Autocomplete is on only when it is requested, the name is non-empty and the type is neither
  // DATE nor TIME; every other case writes "off" explicitly, and pName must be non-null.
  if (pAutoComplete && !pName.equals("") && pType != InputFieldType.DATE && pType != InputFieldType.TIME)
  {
    value = "on";
    TagRenderer.writeAttribute(out,"autocomplete",value,false);
  }
  else
  {
    value = "off";
    TagRenderer.writeAttribute(out,"autocomplete",value,false);
  }

  // 20 is the default size and is not written
  int tmpLength = pLength;
  // Any other value is written as it is, so a length of 10 gives size="10" and a length of 0 gives
  // size="0".
  if (tmpLength != 20)
  {
    TagRenderer.writeAttribute(out,"size",tmpLength,false);
  }
  int tmpMaxLength = pMaxLength;
  // A zero max length writes no maxlength attribute, so zero means the markup sets no limit.
  if (tmpMaxLength!=0)
    TagRenderer.writeAttribute(out,"maxlength",tmpMaxLength,false);

  // showlength is written only outside a table and only when set, so its value is always "true".
  if (!pUsedInSapTable)
  {
	  boolean tmpShowInputLength = pShowInputLength;
	  if (tmpShowInputLength)
	  {
		TagRenderer.writeAttribute(out,"showlength",String.valueOf(tmpShowInputLength),false);
	  }
  }
  // The input's id is exactly pId; the label's f attribute and the "-btn", "-r" and "-rr" ids of
  // the surrounding elements are derived from this same value.
  value = pId;
  if(!"".equals(value))
  {
		TagRenderer.writeAttribute(out,"id",value,false);
  }
  // ct is always "I", both here and in the hidden-input layout.
  value = "I";
  TagRenderer.writeAttribute(out,"ct",value,false);

  // classBuffer is reused as scratch space; an empty name falls back to the id, so a name of ""
  // with id "fld1" gives name="fld1".
  classBuffer = new StringBuffer();
	  	if (!pName.equals(""))
		{
			classBuffer.append(pName);
		}
		else{
		  classBuffer.append(pId);
		}

  TagRenderer.writeAttribute(out,"name",classBuffer,false);
	classBuffer = new StringBuffer();

    	// st packs the state into letters in a fixed order: i for invalid or ERROR, w for WARNING,
    	// m for required, d for disabled and r for readonly. A required, disabled, readonly field
    	// gets "mdr", and a plain field gets an empty st.
    	if (pInvalid || pInputState==InputState.ERROR)
	  {
	    classBuffer.append("i");
	  }

    if (pInputState == InputState.WARNING)
    {
      classBuffer.append("w");
    }

	  if (pRequired)
	  {
	    classBuffer.append("m");
	  }

	  if (pEnabled == false)
	  {
	    classBuffer.append("d");
	  }

    if (pReadonly == true)
    {
      classBuffer.append("r");
    }

  TagRenderer.writeAttribute(out,"st",classBuffer,true);

  // tp is "PW" for a password field and otherwise the String.valueOf text of pType, which writes
  // "null" when pType is null.
  if (pPasswordField)
  {
  	value = "PW";
  	TagRenderer.writeAttribute(out,"tp",value,true);
  }
  else
  {
		value = String.valueOf(pType);
  	TagRenderer.writeAttribute(out,"tp",value,true);
  }
  // ime-mode is set only for non-password DATE, STRING or TIME fields: IME ordinal 1 gives active,
  // 2 inactive, 3 disabled, and any other ordinal or a null mode writes nothing.
  if ((!pPasswordField) && ((pType == InputFieldType.DATE) || (pType == InputFieldType.STRING) || (pType == InputFieldType.TIME)))
  {

    switch (pIMEMode != null ? pIMEMode.ordinalValue() : -1)
    {
      case 1:
      {
        value = "active";
        styleCollector.append("ime-mode");
        styleCollector.append(':');
        styleCollector.append(value);
        
        styleCollector.append(';');
        break;
      }
      case 2:
      {
        value = "inactive";
        styleCollector.append("ime-mode");
        styleCollector.append(':');
        styleCollector.append(value);
        
        styleCollector.append(';');
        break;
      }
      case 3:
      {
        value = "disabled";
        styleCollector.append("ime-mode");
        styleCollector.append(':');
        styleCollector.append(value);
        
        styleCollector.append(';');
        break;
      }
    }
  }

	// When manager.getIs508() is true, lbl and tt carry the label text and tooltip when they are
	// non-empty, and f4 is set for a shown F4LOOKUP button.
	if(manager.getIs508())
	{
  		value = pLabelText;
  		if(!"".equals(value))
  		{
    			TagRenderer.writeAttribute(out,"lbl",value,true);
  		}
  		value = pTooltip;
  		if(!"".equals(value))
 		{
    			TagRenderer.writeAttribute(out,"tt",value,true);
 		}
		if (pShowHelpButton && pFieldHelp == InputFieldFieldHelp.F4LOOKUP)
		{
			boolean f4Seen = true;
			TagRenderer.writeAttribute(out,"f4",f4Seen,false);
		}
	}

  	// f4always is always written, as the string "true" or "false".
  	boolean tmpF4Always = pShowHelpButtonAlways;

	TagRenderer.writeAttribute(out,"f4always",String.valueOf(tmpF4Always),true);

	// An enabled, editable field is in the tab order with tabindex 0 and ti 0. Any other field
	// gets readonly; under getIs508 it still gets tabindex 0 and ti 0, and otherwise tabindex -1
	// with ti 0 if readonly or ti -1 if only disabled, so a disabled field that is not readonly
	// gets tabindex -1 and ti -1.
	if (pEnabled && !pReadonly)
	{
        	value = "0";
		TagRenderer.writeAttribute(out,"tabindex",value,false);
		int tmpTi =0;
		TagRenderer.writeAttribute(out,"ti",tmpTi,false);
	}
	else
	{
		boolean tmpReadonly = true;
		TagRenderer.writeAttribute(out,"readonly",tmpReadonly,false);
		if (manager.getIs508())
		{
			int tmpTabindex =0;
			TagRenderer.writeAttribute(out,"tabindex",tmpTabindex,false);
    		int tmpTi =0;
			TagRenderer.writeAttribute(out,"ti",tmpTi,false);
		}
		else
		{
			int tmpTabindex =-1;
			TagRenderer.writeAttribute(out,"tabindex",tmpTabindex,false);
    			if (pReadonly)
			{
			  int tmpTi =0;
			  TagRenderer.writeAttribute(out,"ti",tmpTi,false);
			}
			else
			{
				int tmpTi =-1;
				TagRenderer.writeAttribute(out,"ti",tmpTi,false);
			}
		}
	}

  	// The title is the tooltip and is skipped when the tooltip is empty.
  	value = pTooltip;
	if(!"".equals(value))
	{
	  TagRenderer.writeAttribute(out,"title",value,true);
	}
  // The value attribute is always written here, even when empty, whereas the hidden-input layout
  // leaves an empty value out.
  value = pValue;
  TagRenderer.writeAttribute(out,"value",value,true);
	
    // Each client event handler is written only when the control returns a non-empty script, in a
    // fixed order: change, blur, keydown, keypress, keyup, focus, selectstart, mouseup, dblclick.
    String tmpJSScript = pControl.getJSEventFunction(ClientEvent.INPUTFIELDCHANGE, manager);
    if (tmpJSScript != null && tmpJSScript.length() > 0)
    {
      manager.write(" onchange=\"");
      manager.write(tmpJSScript);
      manager.write("\" ");
    }

    tmpJSScript = pControl.getJSEventFunction(ClientEvent.INPUTFIELDBLUR, manager);
    if (tmpJSScript != null && tmpJSScript.length() > 0)
    {
      manager.write(" onblur=\"");
      manager.write(tmpJSScript);
      manager.write("\" ");
    }
    tmpJSScript = pControl.getJSEventFunction(ClientEvent.INPUTFIELDKEYDOWN, manager);
    if (tmpJSScript != null && tmpJSScript.length() > 0)
    {
      manager.write(" onkeydown=\"");
      manager.write(tmpJSScript);
      manager.write("\" ");
    }
    tmpJSScript = pControl.getJSEventFunction(ClientEvent.INPUTFIELDKEYPRESS, manager);
    if (tmpJSScript != null && tmpJSScript.length() > 0)
    {
      manager.write(" onkeypress=\"");
      manager.write(tmpJSScript);
      manager.write("\" ");
    }
    tmpJSScript = pControl.getJSEventFunction(ClientEvent.INPUTFIELDKEYUP, manager);
    if (tmpJSScript != null && tmpJSScript.length() > 0)
    {
      manager.write(" onkeyup=\"");
      manager.write(tmpJSScript);
      manager.write("\" ");
    }
    tmpJSScript = pControl.getJSEventFunction(ClientEvent.INPUTFIELDFOCUS, manager);
    if (tmpJSScript != null && tmpJSScript.length() > 0)
    {
      manager.write(" onfocus=\"");
      manager.write(tmpJSScript);
      manager.write("\" ");
    }
    tmpJSScript = pControl.getJSEventFunction(ClientEvent.INPUTFIELDSELECTSTART, manager);
    if (tmpJSScript != null && tmpJSScript.length() > 0)
    {
      manager.write(" onselectstart=\"");
      manager.write(tmpJSScript);
      manager.write("\" ");
    }
   tmpJSScript = pControl.getJSEventFunction(ClientEvent.INPUTFIELDMOUSEUP, manager);
    if (tmpJSScript != null && tmpJSScript.length() > 0)
    {
      manager.write(" onmouseup=\"");
      manager.write(tmpJSScript);
      manager.write("\" ");
    }
   tmpJSScript = pControl.getJSEventFunction(ClientEvent.INPUTFIELDDBLCLICK, manager);
    if (tmpJSScript != null && tmpJSScript.length() > 0)
    {
      manager.write(" ondblclick=\"");
      manager.write(tmpJSScript);
      manager.write("\" ");
    }

  // The style is written last, combining any text-align, width and ime-mode declarations in that
  // order, for example "text-align:center;width:100%;ime-mode:active;".
  if (styleCollector.length()>0)
  {
    TagRenderer.writeAttribute(out,"style",styleCollector,false);
  }

  // Closes the input start tag; input is void, so no end tag follows.
  out.write('>');
  }

  /**
   * Renders the InputField with its wrapper, the optional length mask and the help button.
   * A hidden field is rendered as a hidden input, a field with a fixed width outside
   * a SAP table inside a span, otherwise inside a table.
   */
public void renderInputFieldFragment(IUIElement pControl, 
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
										boolean pShowHelpButton,
										boolean pPasswordField,
										InputFieldSize pSize,
										InputFieldType pType,
										InputFieldFieldHelp pFieldHelp,
										boolean pHidden,
										String pWidth,
										HorizontalAlign pAlign,
										boolean pShowInputLength,
										ForcedTextDirection pTextDirection,
										Visibility pVisibility,
										String pLabelText,
										boolean pHideFieldHelp,
										boolean pContainerWidthSet,
										boolean pUsedInSapTable,
										IMEMode pIMEMode,
										boolean pAutoComplete,
										InputState pInputState,
										boolean pShowHelpButtonAlways)  {


  // write output
    PrintWriter out = (PrintWriter) manager.getWriter();
    // A hidden field is only a hidden input with id, ct, name, value and an optional visibility
    // style; it has no label handling, no help button and no event handlers.
    if (pHidden)
	{
        out.write("<input");
		String value = "hidden";
		TagRenderer.writeAttribute(out,"type",value,false);

			StringBuffer styleCollector = new StringBuffer();

			if (pVisibility == Visibility.BLANK)
			{
				value = "hidden";

				styleCollector.append("visibility");
				styleCollector.append(':');
				styleCollector.append(value);

				styleCollector.append(';');
			}


		// The id is pId itself, and it is left out when empty.
		value = pId;
		if(!"".equals(value))
		{
		  TagRenderer.writeAttribute(out,"id",value,false);
		}
		value = "I";
  	TagRenderer.writeAttribute(out,"ct",value,false);

  	// As in the visible input, an empty name falls back to the id.
  	StringBuffer classBuffer = new StringBuffer();
	  	if (!pName.equals(""))
		{
			classBuffer.append(pName);
		}
		else{
		  classBuffer.append(pId);
		}

  	TagRenderer.writeAttribute(out,"name",classBuffer,false);

		// An empty value writes no value attribute at all in this layout.
		value = pValue;
		if(!"".equals(value))
		{
		  TagRenderer.writeAttribute(out,"value",value,true);
		}
        if (styleCollector.length()>0)
        {
          TagRenderer.writeAttribute(out,"style",styleCollector,false);
        }
		out.write('>');
	}
	else if (!pWidth.equals("100%") && !pUsedInSapTable)
	{
		   // The span layout is used for any width other than exactly "100%" outside a table, so
		   // both "" and "150px" come here; pWidth must be non-null because equals is called on
		   // it.
		   out.write("<span");

			StringBuffer styleCollector = new StringBuffer();

				if (pVisibility == Visibility.BLANK)
				{
					String value = "hidden";

					styleCollector.append("visibility");
					styleCollector.append(':');
					styleCollector.append(value);

					styleCollector.append(';');
				}
			// white-space:nowrap is always added after any visibility declaration, so the input,
			// the mask image and the button stay on one line.
			String value = "nowrap";

			styleCollector.append("white-space");
			styleCollector.append(':');
			styleCollector.append(value);

			styleCollector.append(';');
			// The span id is the field id plus "-r", and it is left out when the field id is
			// empty.
			value = pId + "-r";
			if(! "-r".equals(value))
			{
			  TagRenderer.writeAttribute(out,"id",value,false);
			}

        	if (styleCollector.length()>0)
        	{
          		TagRenderer.writeAttribute(out,"style",styleCollector,false);
        	}
			out.write('>');

		// The input element is written inside the span before the optional mask image and help
		// button.
		renderInputFieldFieldFragment(pControl,
							manager,
							pId,
							pName,
							pTooltip,
							pValue,
							pLength,
							pMaxLength,
							pInvalid,
							pRequired,
							pEnabled,
							pReadonly,
							pShowHelpButton,
							pPasswordField,
							pSize,
							pType,
							pFieldHelp,
							pHidden,
							pWidth,
							pAlign,
							pShowInputLength,
							pTextDirection,
                            pLabelText,
							pHideFieldHelp,
							pContainerWidthSet,
							pIMEMode,
							pUsedInSapTable,
							pAutoComplete,
							pInputState,
							pShowHelpButtonAlways
							);

        // The length mask is an image using the page's space GIF with class urEdfMaskOn, absmiddle
        // alignment and width 0px; under getIs508 it also gets an empty alt attribute.
        if (pShowInputLength)
        {
			styleCollector = new StringBuffer();

			out.write("<img");
			if(manager.getIs508())
			{
				  String tmpAlt = "";
				  TagRenderer.writeAttribute(out,"alt",tmpAlt,true);
			}

            value = manager.getSpaceGif();
	        TagRenderer.writeAttribute(out,"src",value,true);

			value = "urEdfMaskOn";
  	        TagRenderer.writeAttribute(out,"class",value,false);
			value = "absmiddle";
  	        TagRenderer.writeAttribute(out,"align",value,false);
			value = "0px";

        	styleCollector.append("width");
	       	styleCollector.append(':');
        	styleCollector.append(value);

	       	styleCollector.append(';');

        	if (styleCollector.length()>0)
	       	{
	          	TagRenderer.writeAttribute(out,"style",styleCollector,false);
	      	}

			out.write('>');
        }

        // In the span layout the help button follows the input directly for every field that is
        // not a password, hidden help or not; no extra cell is needed.
        if (pShowHelpButton && pPasswordField == false)
        {
          renderInputFieldButtonFragment(pControl,
                                         manager,
                                         pId,
                                         pTooltip,
                                         pInvalid,
										 pEnabled,
                                         pReadonly,
										 pInputState,
										 pFieldHelp,
										 pHideFieldHelp,
                                         pShowHelpButtonAlways,
                                         pUsedInSapTable
                                         );
        }

		// Closes the span that holds the input, the mask and the button.
		out.write("</span>");
    }
	else if (pUsedInSapTable && (pInvalid || pInputState == InputState.ERROR || pInputState == InputState.WARNING))
	{
		// This layout is used only inside a table for an invalid, ERROR or WARNING field; the
		// wrapping div gets the "-r" id, so the inner table has none.
		out.write("<div");

		StringBuffer styleCollector = new StringBuffer();

		String value = pId + "-r";
		if(! "-r".equals(value))
		{
		  TagRenderer.writeAttribute(out,"id",value,false);
		}

		// ERROR or invalid takes precedence: an invalid field in WARNING state gets urST3TDInInv,
		// and only a pure warning gets urST3TDInWarn.
		StringBuffer classBuffer = new StringBuffer();
		if (!pInvalid && pInputState != InputState.ERROR)
		{
			classBuffer.append("urST3TDInWarn");
		}
		else
		{
			classBuffer.append("urST3TDInInv");
		}
		TagRenderer.writeAttribute(out,"class",classBuffer,false);

		// A disabled or readonly field gets a transparent background with !important on the div.
		if (!pEnabled || pReadonly)
		{
			value = "transparent !important";

			styleCollector.append("background-color");
			styleCollector.append(':');
			styleCollector.append(value);

			styleCollector.append(';');
		}

		if (styleCollector.length()>0)
		{
			TagRenderer.writeAttribute(out,"style",styleCollector,false);
		}
		out.write('>');

		// The inner table mirrors the plain table layout: no cell padding or spacing,
		// visibility:hidden for BLANK, width 100%, and table-layout fixed when a container width
		// is set.
		out.write("<table");
		TagRenderer.writeAttribute(out,"cellpadding","0",false);
		TagRenderer.writeAttribute(out,"cellspacing","0",false);

		styleCollector = new StringBuffer();

		if (pVisibility == Visibility.BLANK)
		{
			value = "hidden";

			styleCollector.append("visibility");
			styleCollector.append(':');
			styleCollector.append(value);

			styleCollector.append(';');
		}

		value = "100%";

		styleCollector.append("width");
		styleCollector.append(':');
		styleCollector.append(value);

		styleCollector.append(';');

		// The table class starts with urEdf2WhlTbl; the Ro and Dsbl additions depend on
		// pUsedInSapTable being false.
		classBuffer = new StringBuffer();
		classBuffer.append("urEdf2WhlTbl");
		if (!pUsedInSapTable && pEnabled && pReadonly)
		{
			classBuffer.append(" ");
			classBuffer.append("urEdf2WhlRo");
		}
		if (!pUsedInSapTable && !pEnabled)
		{
			classBuffer.append(" ");
			classBuffer.append("urEdf2WhlDsbl");
		}
		TagRenderer.writeAttribute(out,"class",classBuffer,false);
		value = "urEdf2WhlRo urEdf2WhlDsbl";
		TagRenderer.writeAttribute(out,"usedclasses",value,true);

		// Fixed table layout is added only when the container sets the width, after the width
		// declaration.
		if (pContainerWidthSet)
		{
			value = "fixed";

			styleCollector.append("table-layout");
			styleCollector.append(':');
			styleCollector.append(value);

			styleCollector.append(';');
		}

		if (styleCollector.length()>0)
		{
			TagRenderer.writeAttribute(out,"style",styleCollector,false);
		}
		out.write('>');
		out.write("<tr");
		out.write('>');
		out.write("<td");
		out.write('>');

		renderInputFieldFieldFragment(pControl,
							manager,
							pId,
							pName,
							pTooltip,
							pValue,
							pLength,
							pMaxLength,
							pInvalid,
							pRequired,
							pEnabled,
							pReadonly,
							pShowHelpButton,
							pPasswordField,
							pSize,
							pType,
							pFieldHelp,
							pHidden,
							pWidth,
							pAlign,
							pShowInputLength,
							pTextDirection,
                            pLabelText,
							pHideFieldHelp,
							pContainerWidthSet,
							pIMEMode,
							pUsedInSapTable,
							pAutoComplete,
							pInputState,
							pShowHelpButtonAlways
							);

		// A hidden help button shares the input's cell, while a visible button gets its own
		// urEdf2BtnCnt cell after it; password fields never get a button.
		if (pShowHelpButton && pPasswordField == false && pHideFieldHelp)
		{
			renderInputFieldButtonFragment(pControl,
								manager,
								pId,
								pTooltip,
								pInvalid,
								pEnabled,
								pReadonly,
								pInputState,
								pFieldHelp,
								pHideFieldHelp,
								pShowHelpButtonAlways,
								pUsedInSapTable
								);
		}
		// The first cell is closed before the optional button cell opens.
		out.write("</td>");

		if (pShowHelpButton && pPasswordField == false && !pHideFieldHelp)
		{
			out.write("<td");
			TagRenderer.writeAttribute(out,"class","urEdf2BtnCnt",false);
			out.write('>');
			renderInputFieldButtonFragment(pControl,
								manager,
								pId,
								pTooltip,
								pInvalid,
								pEnabled,
								pReadonly,
								pInputState,
								pFieldHelp,
								pHideFieldHelp,
								pShowHelpButtonAlways,
								pUsedInSapTable
								);
			out.write("</td>");
		}
		out.write("</tr>");
		out.write("</table>");
		// Closes the row, the table and then the coloured div, in the reverse order they were
		// opened.
		out.write("</div>");
	}
	else
	{
		// The plain table layout covers a width of exactly "100%" outside a table, and any field
		// inside a table that is neither invalid nor in ERROR or WARNING state.
		out.write("<table");
		TagRenderer.writeAttribute(out,"cellpadding","0",false);
		TagRenderer.writeAttribute(out,"cellspacing","0",false);

		StringBuffer styleCollector = new StringBuffer();

		if (pVisibility == Visibility.BLANK)
		{
			String value = "hidden";

			styleCollector.append("visibility");
			styleCollector.append(':');
			styleCollector.append(value);

			styleCollector.append(';');
		}

		// Here the table itself carries the "-r" id, which is left out when the field id is empty.
		String value = pId + "-r";
		if(! "-r".equals(value))
		{
		  TagRenderer.writeAttribute(out,"id",value,false);
		}

		value = "100%";

		styleCollector.append("width");
		styleCollector.append(':');
		styleCollector.append(value);

		styleCollector.append(';');

		// As in the div layout, Ro is added for an enabled readonly field and Dsbl for a disabled
		// one, but only when pUsedInSapTable is false.
		StringBuffer classBuffer = new StringBuffer();
		classBuffer.append("urEdf2WhlTbl");
		if (!pUsedInSapTable && pEnabled && pReadonly)
		{
			classBuffer.append(" ");
			classBuffer.append("urEdf2WhlRo");
		}
		if (!pUsedInSapTable && !pEnabled)
		{
			classBuffer.append(" ");
			classBuffer.append("urEdf2WhlDsbl");
		}
		TagRenderer.writeAttribute(out,"class",classBuffer,false);
		value = "urEdf2WhlRo urEdf2WhlDsbl";
		TagRenderer.writeAttribute(out,"usedclasses",value,true);

		if (pContainerWidthSet)
		{
			value = "fixed";

			styleCollector.append("table-layout");
			styleCollector.append(':');
			styleCollector.append(value);

			styleCollector.append(';');
		}

		if (styleCollector.length()>0)
		{
			TagRenderer.writeAttribute(out,"style",styleCollector,false);
		}
		out.write('>');
		out.write("<tr");
		out.write('>');
		out.write("<td");
		out.write('>');

		// The input goes into the first cell, followed in that same cell by the button when its
		// help is hidden.
		renderInputFieldFieldFragment(pControl,
							manager,
							pId,
							pName,
							pTooltip,
							pValue,
							pLength,
							pMaxLength,
							pInvalid,
							pRequired,
							pEnabled,
							pReadonly,
							pShowHelpButton,
							pPasswordField,
							pSize,
							pType,
							pFieldHelp,
							pHidden,
							pWidth,
							pAlign,
							pShowInputLength,
							pTextDirection,
                            pLabelText,
							pHideFieldHelp,
							pContainerWidthSet,
							pIMEMode,
							pUsedInSapTable,
							pAutoComplete,
							pInputState,
							pShowHelpButtonAlways
							);

		if (pShowHelpButton && pPasswordField == false && pHideFieldHelp)
		{
			renderInputFieldButtonFragment(pControl,
								manager,
								pId,
								pTooltip,
								pInvalid,
								pEnabled,
								pReadonly,
								pInputState,
								pFieldHelp,
								pHideFieldHelp,
								pShowHelpButtonAlways,
								pUsedInSapTable
								);
		}
		out.write("</td>");

		// The length mask here is an empty cell with class urEdfMaskOn and width 0px, rendered
		// only outside a table; the hidden-input and div layouts have no mask.
		if (pShowInputLength && !pUsedInSapTable)
		{
			out.write("<td");

			styleCollector = new StringBuffer();

			value = "urEdfMaskOn";
			TagRenderer.writeAttribute(out,"class",value,false);
			value = "0px";

			styleCollector.append("width");
			styleCollector.append(':');
			styleCollector.append(value);

			styleCollector.append(';');

			if (styleCollector.length()>0)
			{
				TagRenderer.writeAttribute(out,"style",styleCollector,false);
			}
			out.write('>');
			out.write("</td>");
		}

		// A visible help button gets its own urEdf2BtnCnt cell, placed after the mask cell.
		if (pShowHelpButton && pPasswordField == false && !pHideFieldHelp)
		{
			out.write("<td");
			TagRenderer.writeAttribute(out,"class","urEdf2BtnCnt",false);
			out.write('>');
			renderInputFieldButtonFragment(pControl,
								manager,
								pId,
								pTooltip,
								pInvalid,
								pEnabled,
								pReadonly,
								pInputState,
								pFieldHelp,
								pHideFieldHelp,
								pShowHelpButtonAlways,
								pUsedInSapTable
								);
			out.write("</td>");
		}
		out.write("</tr>");
		// Closes the table of the plain layout; this method writes nothing after the chosen
		// layout.
		out.write("</table>");
	}
	} 

}
