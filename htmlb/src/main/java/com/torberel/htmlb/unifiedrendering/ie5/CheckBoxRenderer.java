/*
 * Renders a checkbox component as HTML. render writes the click handler function (only when the
 * checkbox is enabled) and an on-click validation function. It can register the control's
 * JavaScript interface with the current form, and it registers standard texts and a stylesheet. It
 * then turns null strings from the control wrapper into "" and passes everything to
 * renderCheckBoxFragment. That method either wraps the checkbox in a two-cell table with the label
 * content beside it, or emits it directly through renderCheckBoxCtrlFragment, which writes a span,
 * an input, and a label holding an image and the escaped text. Event attributes go through
 * pContext.write while other markup goes through the writer, and the two are interleaved inside
 * open tags, so they are expected to reach the same stream.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Checkbox;
import com.torberel.htmlb.Component;
import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.event.CheckboxClickEvent;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICheckBox;
import com.torberel.htmlb.unifiedrendering.controls.CheckBox;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.HashSet;

public class CheckBoxRenderer extends defaultJavaScriptRenderer
{
  /**
   * Order matters here: the script functions and registrations are written before the markup, and
   * the null-to-empty normalisation must run before the fragments, which call equals on these
   * strings.
   */
  public void render(Component pComponent, IPageContext pContext)
  {
    // Create UI Elements with PageContext

    ICheckBox pControl = new CheckBox(pComponent, pContext);

    // CheckboxClick Event function if checkbox enabled
    Checkbox htmlbCheckbox = (Checkbox) pComponent;
    // A disabled checkbox gets no click handler function, although the validation function below
    // is still rendered.
    if (htmlbCheckbox.isEnabled())
    {
      pContext.write(CheckboxClickEvent.renderJSFunction(pContext, htmlbCheckbox));
    }

    // Validation is bound to the click trigger only; the raw HashSet holds a single EventTrigger.
    HashSet validationTriggers = new HashSet();
    validationTriggers.add(EventTrigger.ON_CLICK);
    ComponentValidationRenderer.renderEventValidationFunction(validationTriggers,
        (Checkbox) pComponent, pContext);

    // Only components that ask for a client-side object are added to the form's forced JavaScript
    // interface list, keyed by their parameter id.
    if (htmlbCheckbox.isJsObjectNeeded())
    {
      // put control into javascript forceObjectList
      pContext.getCurrentForm().addForceJavascriptInterface(htmlbCheckbox, pContext.getParamIdForComponent(htmlbCheckbox));
    }

    // These standard text keys are registered with the document on every render of a checkbox.
    pContext.getDocument().registerStandardText("SAPUR_CHECKBOX_CHECKED");
    pContext.getDocument().registerStandardText("SAPUR_CHECKBOX_CHK_TUTOR");
    pContext.getDocument().registerStandardText("SAPUR_CHECKBOX_NOTCHECKED");
    pContext.getDocument().registerStandardText("SAPUR_CHECKBOX_NCHK_TUTOR");
    pContext.getDocument().registerStandardText("SAPUR_CHECKBOX");

    pContext.registerStylesheet("ur_fc_05");

    // invoke rendering of control
    String tmpId = pControl.getId();
    // The fragments call equals on the text and compare the other strings against "", so a null
    // text would throw a NullPointerException; each value is therefore defaulted to "".
    if (tmpId == null)
      tmpId = "";
    String tmpName = pControl.getName();
    if (tmpName == null)
      tmpName = "";
    String tmpText = pControl.getText();
    if (tmpText == null)
      tmpText = "";
    String tmpTooltip = pControl.getTooltip();
    if (tmpTooltip == null)
      tmpTooltip = "";
    String tmpValue = pControl.getValue();
    if (tmpValue == null)
      tmpValue = "";
    renderCheckBoxFragment((IUIElement) pControl, pContext, tmpId, tmpName, pControl.getChecked(), pControl.getEnabled(),
        pControl.getReadonly(), tmpText, pControl.getIsTextTitle(), pControl.getLabelContent(), tmpTooltip,
        pControl.getInvalid(), tmpValue, pControl.getTextDirection(), pControl.getVisibility(), pControl.getShowHelp());
  }

  /**
   * When pIsTextTitle is false, lays the checkbox out as a one-row table: the checkbox control in
   * the first cell and pLabelContent rendered as a control in the second. Otherwise it writes only
   * the checkbox control.
   */
  public void renderCheckBoxFragment(IUIElement pControl, IPageContext pContext, String pId, String pName,
      boolean pChecked, boolean pEnabled, boolean pReadonly, String pText, boolean pIsTextTitle,
      IUIElement pLabelContent, String pTooltip, boolean pInvalid, String pValue, ForcedTextDirection pTextDirection,
      Visibility pVisibility, boolean pShowHelp)
  {
    PrintWriter out = (PrintWriter) pContext.getWriter();

    if (!pIsTextTitle)
    {
      out.write("<table");
      TagRenderer.writeAttribute(out, "border", "0", false);
      TagRenderer.writeAttribute(out, "cellpadding", "0", false);
      TagRenderer.writeAttribute(out, "cellspacing", "0", false);

      // Style declarations are collected here and written as a single style attribute once the id
      // and visibility are known.
      StringBuffer styleCollector = new StringBuffer();
      {
      // add ID - optional: only if an id is required
      String tS_id = pId + "-r";
      // The id attribute is skipped when pId is empty: "" + "-r" equals the "-r" marker, while pId
      // "cb1" yields id="cb1-r".
      String tS_pD_idOptional = "-r";
      String tS_id_0 = tS_id;
      if (!tS_pD_idOptional.equals(tS_id_0))
        TagRenderer.writeAttribute(out, "id", tS_id_0, false);
    }
      // Only Visibility.BLANK adds a style, "visibility:hidden;"; every other value leaves the
      // collector empty, so no style attribute is written.
      if (pVisibility == Visibility.BLANK)
      {
        // visibility = visible by default
        String tPD_hidden = "hidden";

        styleCollector.append("visibility:").append(tPD_hidden).append(";");
      }
      // write out accumulated style attribute
      if (styleCollector.length() > 0)
        TagRenderer.writeAttribute(out, "style", styleCollector, false);

      out.write('>'); /*closing Table Tag*/
      out.write("<tr"); out.write('>');
      out.write("<td");
      {
      // change valign to top
      String tS_valignValue = "top";
      String tS_valignValue_0 = tS_valignValue;
      // The checkbox cell is top-aligned so the control lines up with the first line of a
      // multi-line label.
      TagRenderer.writeAttribute(out, "valign", tS_valignValue_0, false);
    }
      out.write('>');

      // call checkbox here
      renderCheckBoxCtrlFragment(pControl, pContext, pId, pName, pChecked, pEnabled, pReadonly, pText, pIsTextTitle,
          pLabelContent, pTooltip, pInvalid, pValue, pTextDirection, pVisibility, pShowHelp);
      out.write("</td>");
      out.write("<td"); out.write('>');
      out.write("<span");

        // add class
      {
      // add the normal class
      String tS_class = "urFontStd";

      String tS_class_0 = tS_class;
      TagRenderer.writeAttribute(out, "class", tS_class_0, false);
    }

      // The span is closed before the label content renders; on this branch getHtmlBControl is
      // called on pLabelContent, so pLabelContent must not be null.
      out.write('>');
      // render content as Control
      pContext.render(pLabelContent.getHtmlBControl());

      out.write("</span>");

      out.write("</td>"); 

      out.write("</tr>"); 
      // Closes the wrapper table; the else branch produces the same control markup without the
      // table.
      out.write("</table>"); 
    }
    else
    {
      // start checkbox rendering directly
      renderCheckBoxCtrlFragment(pControl, pContext, pId, pName, pChecked, pEnabled, pReadonly, pText, pIsTextTitle,
          pLabelContent, pTooltip, pInvalid, pValue, pTextDirection, pVisibility, pShowHelp);
    }
  }

  /**
   * Writes a span containing an input of type checkbox and a label. The label holds a spacer image
   * whose CSS class shows the state, followed by the text. Id-derived attributes use the suffixes
   * "-r", "-lbl" and "-img", and each is omitted when pId is empty.
   */
  public void renderCheckBoxCtrlFragment(IUIElement pControl, IPageContext pContext, String pId, String pName,
      boolean pChecked, boolean pEnabled, boolean pReadonly, String pText, boolean pIsTextTitle,
      IUIElement pLabelContent, String pTooltip, boolean pInvalid, String pValue, ForcedTextDirection pTextDirection,
      Visibility pVisibility, boolean pShowHelp)
  {
    PrintWriter out = (PrintWriter) pContext.getWriter();
    out.write("<span");

      // The style is appended after the class, id, title and events, so it is the last attribute
      // on the outer span.
      StringBuffer styleCollector = new StringBuffer();
      {
      // add the normal class
      String tS_class = "urCWhl";
      String tS_class_0 = tS_class;
      TagRenderer.writeAttribute(out, "class", tS_class_0, false);
    }

      if (pVisibility == Visibility.BLANK)
      {
        // visibility = visible by default
        String tPD_hidden = "hidden";
        styleCollector.append("visibility:").append(tPD_hidden).append(";");
      }

      {
      // add ID - optional: only if an id is required
      String tS_id = pId + "-r";
      String tS_pD_idOptional = "-r";
      String tS_id_0 = tS_id;
      if (!tS_pD_idOptional.equals(tS_id_0))
        TagRenderer.writeAttribute(out, "id", tS_id_0, false);
    }

      {
        // add title only if !""
      String tS_title = pTooltip;
      String tS_pD_title = "";
      String tS_title_0 = tS_title;
      // The title attribute is written only for a non-empty tooltip; an empty tooltip leaves it
      // out.
      if (!tS_pD_title.equals(tS_title_0))
        TagRenderer.writeAttribute(out, "title", tS_title_0, true);
      }

      // render events
      String tEvent;
      // render click event
      tEvent = pControl.getJSEventFunction(ClientEvent.CHECKBOXCLICK, pContext);
      // A handler is written only when getJSEventFunction returns a non-null, non-empty string;
      // the same test guards every event below.
      if (tEvent != null && tEvent.length() > 0)
      {
        pContext.write(" onclick=\"");
        pContext.write(tEvent);
        pContext.write("\" ");
      }
      // render keydown event
      tEvent = pControl.getJSEventFunction(ClientEvent.CHECKBOXKEYDOWN, pContext);
      if (tEvent != null && tEvent.length() > 0)
      {
        pContext.write(" onkeydown=\"");
        pContext.write(tEvent);
        pContext.write("\" ");
      }
      // Mouse-move and mouse-leave handlers on the outer span exist only when help is shown.
      if (pShowHelp)
      {
        // render labelmousemove event
        tEvent = pControl.getJSEventFunction(ClientEvent.LABELMOUSEMOVE, pContext);
        if (tEvent != null && tEvent.length() > 0)
        {
          pContext.write(" onmousemove=\"");
          pContext.write(tEvent);
          pContext.write("\" ");
        }
        // render labelmouseleave event
        tEvent = pControl.getJSEventFunction(ClientEvent.LABELMOUSELEAVE, pContext);
        if (tEvent != null && tEvent.length() > 0)
        {
          pContext.write(" onmouseleave=\"");
          pContext.write(tEvent);
          pContext.write("\" ");
        }
      }

      // write style attribute if needed
      if (styleCollector.length() > 0)
        TagRenderer.writeAttribute(out, "style", styleCollector, false);

      out.write('>'); /*closing SPAN Tag*/

      out.write("<input"); 
    {
        // input type
      String tS_type = "checkbox";

      String tS_type_0 = tS_type;
      TagRenderer.writeAttribute(out, "type", tS_type_0, false);
    }
      {
      // add the normal class
      String tS_class = "urC";

      String tS_class_0 = tS_class;
      TagRenderer.writeAttribute(out, "class", tS_class_0, false);
    }
      {
      // add name - optional: only if an name is required
      String tS_name = pName;
      String tS_pD_nameOptional = "";
      String tS_name_0 = tS_name;
      // An empty name omits the name attribute instead of writing name="".
      if (!tS_pD_nameOptional.equals(tS_name_0))
        TagRenderer.writeAttribute(out, "name", tS_name_0, false);
    }
      {
      // add ID - optional: only if an id is required
      String tS_id = pId;
      String tS_pD_idOptional = "";
      String tS_id_0 = tS_id;
      if (!tS_pD_idOptional.equals(tS_id_0))
        TagRenderer.writeAttribute(out, "id", tS_id_0, false);
    }
      // Every checkbox input carries ct="C".
      TagRenderer.writeAttribute(out, "ct", "C", false); // control type

      // tooltip attribute - only needed in 508 mode, and then, only if tooltip is not empty
      if (pContext.getIs508())
      {
        // The tt attribute mirrors the title, but only in 508 mode and only for a non-empty
        // tooltip.
        String tS_title = pTooltip;
        String tS_pD_title = "";
        String tS_title_0 = tS_title;
        if (!tS_pD_title.equals(tS_title_0))
          TagRenderer.writeAttribute(out, "tt", tS_title_0, true);
      }

      // render checked attribute if needed
      if (pChecked)
        out.write(" checked");

      // render disabled attribute if needed
      if (!pEnabled || pReadonly)
    {
        // disabled = false by default
      boolean tPD_disabled = true;
      // Read-only also disables the input, so it is disabled when the checkbox is disabled or
      // read-only.
      TagRenderer.writeAttribute(out, "disabled", tPD_disabled, false);
    }
    {
      // add value
      String tS_value = pValue;
      String tS_value_0 = tS_value;
      // Unlike name and id, the value attribute is always written, even when pValue is "".
      TagRenderer.writeAttribute(out, "value", tS_value_0, true);
    }

      // The state code is built as a disabled flag or the invalid/read-only flags, followed by s
      // (checked) or n (not checked). Enabled, invalid, read-only and checked gives "irs".
      // Disabled and unchecked gives "dn", because the invalid and read-only flags are ignored
      // when disabled.
      StringBuffer tStateValue = new StringBuffer();

      if (!pEnabled)
        tStateValue.append("d");
      else if (pInvalid || pReadonly)
      {
        if (pInvalid)
          tStateValue.append("i");
        if (pReadonly)
          tStateValue.append("r");
      }
      if (pChecked)
        tStateValue.append("s");
      else
        tStateValue.append("n");

      {
      // add the state attribute
      StringBuffer tS_state = tStateValue;
      TagRenderer.writeAttribute(out, "st", tS_state, true);
    }

        // render onfocus event
      tEvent = pControl.getJSEventFunction(ClientEvent.CHECKBOXFOCUS, pContext);
      // The focus handler is attached to the input itself; in 508 mode it may also be attached to
      // the label below.
      if (tEvent != null && tEvent.length() > 0)
      {
        pContext.write(" onfocus=\"");
        pContext.write(tEvent);
        pContext.write("\" ");
      }
      // render onblur event
      tEvent = pControl.getJSEventFunction(ClientEvent.CHECKBOXBLUR, pContext);
      if (tEvent != null && tEvent.length() > 0)
      {
        pContext.write(" onblur=\"");
        pContext.write(tEvent);
        pContext.write("\" ");
      }

      out.write('>'); /*closing Input Tag*/

      out.write("<label"); 
      {
      // add ID - optional: only if an id is required
      String tS_id = pId + "-lbl";
      String tS_pD_idOptional = "-lbl";
      String tS_id_0 = tS_id;
      // The label id becomes pId + "-lbl", and is skipped when pId is empty, by the same marker
      // comparison as above.
      if (!tS_pD_idOptional.equals(tS_id_0))
        TagRenderer.writeAttribute(out, "id", tS_id_0, false);
    }
      {
      // add the "for" <label> attribute when text is not empty
      String tS_for = pId;
      String tS_pD_forValue = "";
      String tS_for_0 = tS_for;
      // The "f" attribute depends on the text, not the id: it is written with the value pId only
      // when pText is non-empty.
      if (!pText.equals(tS_pD_forValue))
        TagRenderer.writeAttribute(out, "f", tS_for_0, true);
    }

      {
        // prevent text selection
      String tS_unselectable = "on";

      String tS_unselectable_0 = tS_unselectable;
      // unselectable="on" keeps the label text from being selected when it is clicked.
      TagRenderer.writeAttribute(out, "unselectable", tS_unselectable_0, false);
    }
      // provide text for 508 mode
      {
      // add label/text - optional: only if 508 accessibility is on
      String tS_label = pText;
      String tS_label_0 = tS_label;
      // In 508 mode the text is also written as an "lbl" attribute, even when it is empty.
      if (pContext.getIs508())
        TagRenderer.writeAttribute(out, "lbl", tS_label_0, true);
    }
      // add class information
      {
      // add the normal class
      StringBuffer tBaseClass = new StringBuffer();
      // The label class starts as urCLbl and takes Dsbl when disabled, or Inv when enabled but
      // invalid, plus " urCl1" when there is text. For example, disabled with text gives
      // "urCLblDsbl urCl1", and enabled, invalid, with no text gives "urCLblInv".
      tBaseClass.append("urCLbl");
      if (!pEnabled)
        tBaseClass.append("Dsbl");
      else if (pInvalid)
      {
        tBaseClass.append("Inv");
      }
      if (!pText.equals(""))
        tBaseClass.append(" urCl1");

      StringBuffer tClass = tBaseClass;
      TagRenderer.writeAttribute(out, "class", tClass, false);
    }

      // tabindex - only needed in 508 mode in case of disabled or readonly
      if (pContext.getIs508() && (!pEnabled || pReadonly))
      {
        // A disabled input cannot take focus, so in 508 mode a disabled or read-only checkbox
        // makes its label focusable instead. The label gets tt, tabindex 0, ti 0, its own state
        // code and the focus handler.
        String tS_title = pTooltip;
        String tS_pD_title = "";
        String tS_title_0 = tS_title;
        if (!tS_pD_title.equals(tS_title_0))
          TagRenderer.writeAttribute(out, "tt", tS_title_0, true);

        int tTabIndex = 0;
        int tI_tabIndex = tTabIndex;
        TagRenderer.writeAttribute(out, "tabindex", tI_tabIndex, false);
        int tIntValue = 0;
        int tI_intValue = tIntValue;
        TagRenderer.writeAttribute(out, "ti", tI_intValue, false);

        // The label state follows the same rule as the input state, so for any given flags both st
        // values are identical.
        StringBuffer tLabelStateValue = new StringBuffer();

        if (!pEnabled)
          tLabelStateValue.append("d");
        else if (pInvalid || pReadonly)
        {
          if (pInvalid)
            tLabelStateValue.append("i");
          if (pReadonly)
            tLabelStateValue.append("r");
        }
        if (pChecked)
          tLabelStateValue.append("s");
        else
          tLabelStateValue.append("n");

        {
        // add the state attribute
        StringBuffer tS_state = tLabelStateValue;
        TagRenderer.writeAttribute(out, "st", tS_state, true);
      }

       // add events 
             // render onfocus event 
             tEvent = pControl.getJSEventFunction(ClientEvent.CHECKBOXFOCUS, pContext); 
             if (tEvent != null && tEvent.length() > 0) 
             { 
                  pContext.write(" onfocus=\""); 
                  pContext.write(tEvent); 
                  pContext.write("\" "); 
             } 
      }//if pContext.getIs508() && (!pEnabled || pReadonly)

      // Closes the label's start tag; the image and text that follow sit inside the label.
      out.write('>'); /*closing Label Tag*/

      {
      out.write("<img");
      {
        // empty alternative text
      String tS_alt = "";

      String tS_alt_0 = tS_alt;
      // The image always has an empty alt, because the state is carried by the class and the st
      // attribute.
      TagRenderer.writeAttribute(out, "alt", tS_alt_0, true);
    }
      {
        // add ID - optional: only if an id is required
      String tS_id = pId + "-img";
      String tS_pD_idOptional = "-img";
      String tS_id_0 = tS_id;
      // The image id is pId + "-img", and is skipped when pId is empty.
      if (!tS_pD_idOptional.equals(tS_id_0))
        TagRenderer.writeAttribute(out, "id", tS_id_0, false);
    }
      {
      // add source
      String tS_src = pContext.getSpaceGif();
      // The image source comes from the page context's spacer image; the visible checkbox
      // appearance comes from the CSS class.
      String tS_src_0 = (tS_src);
      TagRenderer.writeAttribute(out, "src", tS_src_0, true);
    }
      {
      // image aligned top
      String tS_align = "top";
      String tS_align_0 = tS_align;
      TagRenderer.writeAttribute(out, "align", tS_align_0, false);
    }
      StringBuffer tBaseClass = new StringBuffer();
      // The image class is built from urCImg, then On or Off, then Inv only when enabled, then
      // Dsbl or else Ro. Checked and disabled gives "urCImgOnDsbl". Unchecked, enabled, invalid
      // and read-only gives "urCImgOffInvRo".
      tBaseClass.append("urCImg");
      if (pChecked)
        tBaseClass.append("On");
      else
        tBaseClass.append("Off");
      if (pEnabled && pInvalid)
        tBaseClass.append("Inv");
      if (!pEnabled)
        tBaseClass.append("Dsbl");
      else if (pReadonly)
        tBaseClass.append("Ro");
      {
        // image class depending on state
      StringBuffer tClass = tBaseClass;
      TagRenderer.writeAttribute(out, "class", tClass, false);
    }
      
      out.write('>');
      }

      // A non-breaking space separates the image from the text only when there is text.
      if (!pText.equals(""))
      {
        out.write("&nbsp;");
      }
      // render the text
      if (pShowHelp)
      {
        // With help shown, the text is wrapped in two spans: the outer one has class urCnHlp and
        // the inner one has urLblFont, with Dsbl added when disabled.
        out.write("<span");
        {
          // add the normal class
        String tS_class = "urCnHlp";

        String tS_class_0 = tS_class;
        TagRenderer.writeAttribute(out, "class", tS_class_0, false);
      }
        out.write('>');
        out.write("<span");
        {
          // add the normal class
        StringBuffer tBaseClass = new StringBuffer();
        tBaseClass.append("urLblFont");
        if (!pEnabled)
          tBaseClass.append("Dsbl");
        StringBuffer tClass = tBaseClass;
        TagRenderer.writeAttribute(out, "class", tClass, false);
      }
        out.write('>');
        renderUrBaseTextDirTagFragment(pControl, pContext, pTextDirection, pText);
        out.write("</span>");
        out.write("</span>");
      }
      else
      {
        // Without help, the text goes straight into the label with no font span.
        renderUrBaseTextDirTagFragment(pControl, pContext, pTextDirection, pText);
      }


      // Closes the label and then the outer span opened at the start of this method.
      out.write("</label>");
      out.write("</span>");
  }



  /**
   * Writes pText as escaped HTML. It wraps the text in a span with a dir attribute only when a
   * forced direction opposes the page direction. RTL on an LTR page gives "true != false" and
   * wraps; RTL on an RTL page, or INHERIT on any page, writes plain text. A null direction wraps
   * only on an RTL page and then writes no dir.
   */
  public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext pContext,
      ForcedTextDirection pTextDirection, String pText)
  {
    PrintWriter out = (PrintWriter) pContext.getWriter();
    // wrap the text in a dir span only if the forced direction differs from the page direction
    if (pTextDirection != ForcedTextDirection.INHERIT && ((pTextDirection == ForcedTextDirection.RTL) != pContext.getIsRTL()))
    {
      out.write("<span");

        // write dir
        if (pTextDirection != null)
        {
        // An ordinal value of 0 writes dir="ltr" and 1 writes dir="rtl"; any other ordinal leaves
        // the span without a dir attribute.
        switch (pTextDirection.ordinalValue())
        {
          case 0:
          {
          String tDefaultValue = "ltr";
          String tS_dir = tDefaultValue;
          TagRenderer.writeAttribute(out, "dir", tS_dir, false);
          }break;
          case 1:
          {
          String tDefaultValue = "rtl";
          String tS_dir = tDefaultValue;
          TagRenderer.writeAttribute(out, "dir", tS_dir, false);
          }break;
          default: break;
        }
        }

      out.write('>');
      // String.valueOf turns a null text into the literal "null" rather than failing, and
      // encodeText then escapes it.
      out.write(encodeText(String.valueOf(pText)));
      out.write("</span>");
    }
    else
    {
      out.write(encodeText(String.valueOf(pText)));
    }
  }

  /**
   * Escapes the five HTML-special characters. For example, a<b becomes a&lt;b. Every other
   * character is copied unchanged.
   */
  private static String encodeText(String pText)
  {
    // The capacity fits text with nothing to escape; the buffer grows when an entity such as
    // "&quot;" replaces a single character.
    StringBuffer buf = new StringBuffer(pText.length());
    for (int i = 0; i < pText.length(); i++)
    {
      char c = pText.charAt(i);
      switch (c)
      {
        case '<': buf.append("&lt;"); break;
        case '>': buf.append("&gt;"); break;
        case '&': buf.append("&amp;"); break;
        case '"': buf.append("&quot;"); break;
        case '\'': buf.append("&#39;"); break;
        default: buf.append(c); break;
      }
    }
    return buf.toString();
  }
}
