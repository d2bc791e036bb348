/*
 * Renders a radio button control as HTML, written through the page context's writer. render wraps
 * the component in a RadioButton, registers the shared text keys and stylesheet, and turns null
 * strings into empty ones. It then hands every property to renderRadioButtonFragment. That method
 * either writes the control span directly or nests it in a one-row table beside a separately
 * rendered label, and adds a deferred create script for a checked button.
 * renderRadioButtonCtrlFragment writes the span, the input, the state image, the keyboard marker
 * spans and the label text, which renderUrBaseTextDirTagFragment escapes and wraps in a dir span
 * when needed.
 */
package com.torberel.htmlb.unifiedrendering.ie6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IRadioButton;
import com.torberel.htmlb.unifiedrendering.controls.RadioButton;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

/**
 * Renders the HTML for the RadioButton control.
 */
public class RadioButtonRenderer extends defaultJavaScriptRenderer
{
  /**
   * Loaded once when the class loads and shared by every render call; each call registers all of
   * these keys with the page's document again.
   */
  private static List textKeys = UrUtil.getUrTextKeys("RADIO");

  /**
   * Entry point: gathers the control's properties and delegates all markup to
   * renderRadioButtonFragment, so the rendering methods below get non-null strings.
   */
  public void render(Component component, IPageContext prContext)
  {
    IRadioButton radioButton = new RadioButton(component, prContext);
    // Store text keys in document container for defined usage in PageContext
    for (int i = 0; i < textKeys.size(); i++)
    {
      prContext.getDocument().registerStandardText((String) textKeys.get(i));
    }

    // Register static stylesheet in PageContext
    prContext.registerStylesheet("ur_fc");
    // Null strings are replaced by empty ones because the fragment methods test against "" and
    // call text.equals. A null id would otherwise become "null-r" and be written as a real id.
    String id = radioButton.getId();
    if (id == null)
    {
      id = "";
    }
    String name = radioButton.getName();
    if (name == null)
    {
      name = "";
    }
    String key = radioButton.getKey();
    if (key == null)
    {
      key = "";
    }
    String text = radioButton.getText();
    if (text == null)
    {
      text = "";
    }
    String tooltip = radioButton.getTooltip();
    if (tooltip == null)
    {
      tooltip = "";
    }
    // The label content is passed on as controlLabel and is rendered only when the text is not
    // used as the title.
    renderRadioButtonFragment((IUIElement) radioButton, prContext, id, name, key, radioButton.getChecked(),
        radioButton.getEnabled(), radioButton.getReadonly(), text, radioButton.getIsTextTitle(),
        radioButton.getLabelContent(), tooltip, radioButton.getInvalid(), radioButton.getTextDirection(),
        radioButton.getVisibility(), radioButton.getShowHelp(), radioButton.getInputState(),
        radioButton.getUsedInSapTable());
  }

  public void renderRadioButtonFragment(IUIElement radioButton, IPageContext prContext, String id, String name, String key,
      boolean checked, boolean enabled, boolean readonly, String text, boolean textTitle, IUIElement controlLabel, String tooltip,
      boolean hasError, ForcedTextDirection textDirection, Visibility visibility, boolean showHelp, InputState inputState,
      boolean UsedInSapTable)
  {
    PrintWriter writer = (PrintWriter) prContext.getWriter();
    // With a text title the control span carries the wrapper id and events itself. Otherwise a
    // table carries them and the label control fills a second cell.
    if (textTitle)
    {
      renderRadioButtonCtrlFragment(radioButton, prContext, id, name, key, checked, enabled, readonly, text, textTitle,
          controlLabel, tooltip, hasError, textDirection, visibility, showHelp, inputState, UsedInSapTable);
    }
    else
    {
      writer.write("<table");
      TagRenderer.writeAttribute(writer, "border", "0", false);
      TagRenderer.writeAttribute(writer, "cellpadding", "0", false);
      TagRenderer.writeAttribute(writer, "cellspacing", "0", false);
      StringBuffer _style_collector = new StringBuffer();
      {
        // The wrapper id is the control id plus "-r", e.g. "rb1" gives "rb1-r". An empty id yields
        // exactly "-r", so no id attribute is written. The input's f attribute points back to this
        // id.
        String id_c_0 = id + "-r";
        if (!"-r".equals(id_c_0))
        {
          TagRenderer.writeAttribute(writer, "id", id_c_0, false);
        }
        // Each client event is written only when the control returns a non-empty handler; null or
        // "" adds no attribute.
        String _on_function_c_1 = radioButton.getJSEventFunction(ClientEvent.RADIOBUTTONKEYDOWN, prContext);
        if ((_on_function_c_1 != null) && (_on_function_c_1.length() > 0))
        {
          prContext.write(" onkeydown=\"");
          prContext.write(_on_function_c_1);
          prContext.write("\" ");
        }
      }
      {
        String _on_function_c_1 = radioButton.getJSEventFunction(ClientEvent.RADIOBUTTONCLICK, prContext);
        if ((_on_function_c_1 != null) && (_on_function_c_1.length() > 0))
        {
          prContext.write(" onclick=\"");
          prContext.write(_on_function_c_1);
          prContext.write("\" ");
        }
      }
      {
        String _on_function_c_1 = radioButton.getJSEventFunction(ClientEvent.RADIOBUTTONDBLCLICK, prContext);
        if ((_on_function_c_1 != null) && (_on_function_c_1.length() > 0))
        {
          prContext.write(" ondblclick=\"");
          prContext.write(_on_function_c_1);
          prContext.write("\" ");
        }
      }
      {
        String _on_function_c_1 = radioButton.getJSEventFunction(ClientEvent.RADIOBUTTONCHANGE, prContext);
        if ((_on_function_c_1 != null) && (_on_function_c_1.length() > 0))
        {
          // The change handler goes out under the attribute name och, not onchange.
          prContext.write(" och=\"");
          prContext.write(_on_function_c_1);
          prContext.write("\" ");
        }
      }
      {
        // BLANK visibility hides the table but keeps its layout space. The style attribute appears
        // only if this rule added something.
        if (visibility == com.torberel.htmlb.unifiedrendering.enums.Visibility.BLANK)
        {
          String _s0_3E_shadow_1 = "hidden";
          _style_collector.append("visibility:");
          _style_collector.append(_s0_3E_shadow_1);
          _style_collector.append(";");
        }
        if (_style_collector.length() > 0)
        {
          TagRenderer.writeAttribute(writer, "style", _style_collector, false);
        }
      }
      writer.write('>');
      writer.write("<tr");
      writer.write('>');
      writer.write("<td");
      writer.write('>');
      // The control span goes in the first cell. textTitle is false here, so that span gets no
      // wrapper id or key, click, double-click or change handlers of its own.
      renderRadioButtonCtrlFragment(radioButton, prContext, id, name, key, checked, enabled, readonly, text, textTitle, controlLabel, tooltip,
          hasError, textDirection, visibility, showHelp, inputState, UsedInSapTable);
      writer.write("</td>");
      writer.write("<td");
      writer.write('>');
      writer.write("<span");
      TagRenderer.writeAttribute(writer, "class", "urFontStd", false);
      writer.write('>');
      {
        // controlLabel is dereferenced without a null check, so this branch needs label content to
        // be set.
        prContext.render(controlLabel.getHtmlBControl());
      }
      writer.write("</span>");
      writer.write("</td>");
      writer.write("</tr>");
      writer.write("</table>");
    }

    // For a checked button, the create handler goes out as a deferred script after the markup, in
    // both branches.
    if (checked)
    {
      {
        String _on_function_c_1 = radioButton.getJSEventFunction(ClientEvent.RADIOBUTTONCREATE, prContext);
        if ((_on_function_c_1 != null) && (_on_function_c_1.length() > 0))
        {
          TagRenderer.writeTag(writer, "script defer");
          prContext.write(_on_function_c_1);
          TagRenderer.writeEndTag(writer, "script");
        }
      }
    }
  }

  /**
   * Writes the control span. groupName becomes the input's name, so buttons with the same name
   * form one group. text must be non-null, because text.equals is called on it.
   */
  public void renderRadioButtonCtrlFragment(IUIElement radioButton, IPageContext prContext, String id, String groupName,
      String key, boolean checked, boolean enabled, boolean readonly, String text, boolean textTitle, IUIElement controlLabel,
      String tooltip, boolean hasError, ForcedTextDirection textDirection, Visibility visibility, boolean showHelp, InputState inputState,
      boolean UsedInSapTable)
  {
    PrintWriter writer = (PrintWriter) prContext.getWriter();
    writer.write("<span");
    StringBuffer _style_collector = new StringBuffer();
    {
      // In 508 mode the outer span itself is focusable (tabindex 0) and carries the tooltip in tt.
      // Outside 508 mode the two marker spans provide focus instead.
      if (prContext.getIs508())
      {
        String tooltip_c_0 = tooltip;
        TagRenderer.writeAttribute(writer, "tt", tooltip_c_0, true);
        int tabIndex_c_1 = 0;
        TagRenderer.writeAttribute(writer, "tabindex", tabIndex_c_1, false);
      }
      String recNavAccPointVal_c_1 = "FROM_ROOT";
      TagRenderer.writeAttribute(writer, "accessPoint", recNavAccPointVal_c_1, true);
      // Example: an enabled button with an error and text "Yes" gets "urCWhl urCLblInv urCl1". A
      // disabled one gets "urCWhl urCLblDsbl" whatever its error state, since Dsbl takes
      // precedence.
      StringBuffer _clsLbl_c_1 = new StringBuffer();
      _clsLbl_c_1.append("urCWhl urCLbl");
      if(!enabled) {
        _clsLbl_c_1.append("Dsbl");
      } else if(hasError || inputState == InputState.ERROR) {
        _clsLbl_c_1.append("Inv");
      }
      if(!text.equals("")) {
        _clsLbl_c_1.append(" urCl1");
      }
      TagRenderer.writeAttribute(writer, "class", _clsLbl_c_1, false);
      {
        if (visibility == com.torberel.htmlb.unifiedrendering.enums.Visibility.BLANK)
        {
          String _s0_3E_shadow_1 = "hidden";
          _style_collector.append("visibility:");
          _style_collector.append(_s0_3E_shadow_1);
          _style_collector.append(";");
        }
      }
      // Only when the text is the title does this span take the "-r" id and the keyboard, click
      // and change handlers. That way exactly one element carries them in either layout.
      if(textTitle){
        {
          String id_c_0 = id + "-r";
          if (!"-r".equals(id_c_0))
          {
            TagRenderer.writeAttribute(writer, "id", id_c_0, false);
          }
          String _on_function_c_1 = radioButton.getJSEventFunction(ClientEvent.RADIOBUTTONKEYDOWN, prContext);
          if ((_on_function_c_1 != null) && (_on_function_c_1.length() > 0))
          {
            prContext.write(" onkeydown=\"");
            prContext.write(_on_function_c_1);
            prContext.write("\" ");
          }
        }
        {
          String _on_function_c_1 = radioButton.getJSEventFunction(ClientEvent.RADIOBUTTONCLICK, prContext);
          if ((_on_function_c_1 != null) && (_on_function_c_1.length() > 0))
          {
            prContext.write(" onclick=\"");
            prContext.write(_on_function_c_1);
            prContext.write("\" ");
          }
        }
        {
          String _on_function_c_1 = radioButton.getJSEventFunction(ClientEvent.RADIOBUTTONDBLCLICK, prContext);
          if ((_on_function_c_1 != null) && (_on_function_c_1.length() > 0))
          {
            prContext.write(" ondblclick=\"");
            prContext.write(_on_function_c_1);
            prContext.write("\" ");
          }
        }
        {
          String _on_function_c_1 = radioButton.getJSEventFunction(ClientEvent.RADIOBUTTONCHANGE, prContext);
          if ((_on_function_c_1 != null) && (_on_function_c_1.length() > 0))
          {
            prContext.write(" och=\"");
            prContext.write(_on_function_c_1);
            prContext.write("\" ");
          }
        }
      }
      {
        // A title attribute is written only for a non-empty tooltip.
        String title_c_0 = tooltip;
        if (!"".equals(title_c_0))
        {
          TagRenderer.writeAttribute(writer, "title", title_c_0, true);
        }
      }
      {
        String _on_function_c_1 = radioButton.getJSEventFunction(ClientEvent.RADIOBUTTONBLUR, prContext);
        if ((_on_function_c_1 != null) && (_on_function_c_1.length() > 0))
        {
          prContext.write(" onblur=\"");
          prContext.write(_on_function_c_1);
          prContext.write("\" ");
        }
      }
      {
        String _on_function_c_1 = radioButton.getJSEventFunction(ClientEvent.RADIOBUTTONFOCUS, prContext);
        if ((_on_function_c_1 != null) && (_on_function_c_1.length() > 0))
        {
          prContext.write(" onfocus=\"");
          prContext.write(_on_function_c_1);
          prContext.write("\" ");
        }
      }
      {
        // Style is written last among the span's attributes; only the visibility rule above can
        // fill it.
        if (_style_collector.length() > 0)
        {
          TagRenderer.writeAttribute(writer, "style", _style_collector, false);
        }
      }
      writer.write('>');

      // Focusable marker span in front of the radio button for group keyboard access
      if(!prContext.getIs508()){
        if(enabled && !readonly) {
          writer.write("<span");
          {
            // Example: id "rb1" gives "rb1-FROM_START". Its counterpart after the image is
            // "rb1-FROM_END".
            String id_c_1 = id + "-FROM_START";
            TagRenderer.writeAttribute(writer, "id", id_c_1, false);
          }
          {
            int tabIndex_c_2 = 0;
            TagRenderer.writeAttribute(writer, "tabindex", tabIndex_c_2, false);
            String recNavAccPointVal_c_2 = "FROM_START";
            TagRenderer.writeAttribute(writer, "accessPoint", recNavAccPointVal_c_2, true);
            StringBuffer _rgAcc_c_2 = new StringBuffer();
            _rgAcc_c_2.append("ur_onRadioGroupAccess(");
            _rgAcc_c_2.append("event");
            _rgAcc_c_2.append(")");
            // Focusing a marker calls ur_onRadioGroupAccess with the browser event.
            TagRenderer.writeAttribute(writer, "onfocus", _rgAcc_c_2, true);
          }
          writer.write('>');
          writer.write("</span>");
        }
      }
      writer.write("<input");
      {
        String type_c_0 = "checkbox";
        TagRenderer.writeAttribute(writer, "type", type_c_0, false);
      }
      {
        String class_c_0 = "urC";
        TagRenderer.writeAttribute(writer, "class", class_c_0, false);
      }
      {
        String name_c_0 = groupName;
        // An empty group name leaves the input without a name attribute.
        if (!"".equals(name_c_0))
        {
          TagRenderer.writeAttribute(writer, "name", name_c_0, false);
        }
      }
      {
        String id_c_1 = id;
        if (!"".equals(id_c_1))
        {
          TagRenderer.writeAttribute(writer, "id", id_c_1, false);
        }
      }
      {
        // Tabindex -1 keeps the input out of the tab order. Focus reaches the control through the
        // marker spans, or through the outer span in 508 mode.
        String ct_c_1 = "R";
        TagRenderer.writeAttribute(writer, "ct", ct_c_1, false);
        int tabIndex_c_2 = -1;
        TagRenderer.writeAttribute(writer, "tabindex", tabIndex_c_2, false);
        int ti_c_2 = -1;
        TagRenderer.writeAttribute(writer, "ti", ti_c_2, false);
      }
      {
        String value_c_1 = key;
        // The key is the submitted value. checked is written as a bare attribute.
        TagRenderer.writeAttribute(writer, "value", value_c_1, true);
        if (checked)
        {
          writer.write(" checked");
        }
      }
      {
        // A read-only button is also written as disabled, so the user cannot toggle it.
        if (!enabled || readonly)
        {
          boolean disabled_c_1 = true;
          TagRenderer.writeAttribute(writer, "disabled", disabled_c_1, false);
        }
      }
      {
        // State code: d = disabled, i = invalid, w = warning, r = read-only; then s = selected or n = not selected
        StringBuffer st_c_0 = new StringBuffer();
        // Examples: enabled, in error, read-only and checked gives "irs"; disabled and checked
        // gives "ds"; warning and unchecked gives "wn". Disabled suppresses the i, w and r flags.
        if(!enabled) {
          st_c_0.append("d");
        }
        else {
          if(hasError || inputState == InputState.ERROR) {
            st_c_0.append("i");
          }
          if(inputState == InputState.WARNING) {
            st_c_0.append("w");
          }
          if(readonly ) {
            st_c_0.append("r");
          }
        }
        if(checked) {
          st_c_0.append("s");
        } 
        else {
          st_c_0.append("n");
        }          
        TagRenderer.writeAttribute(writer, "st", st_c_0, true);
      }
      {
        // StringBuffer.append(boolean) yields "true" or "false". The result is true in 508 mode or
        // for an enabled, editable button, and false otherwise.
        StringBuffer rnf_c_1 = new StringBuffer();
        if(prContext.getIs508())
          rnf_c_1.append(true);
        else if(!enabled || readonly)
          rnf_c_1.append(false);
        else
          rnf_c_1.append(true);
        TagRenderer.writeAttribute(writer, "receiveNavFocus", rnf_c_1, true);
      }
      {
        // Written even for an empty id, in which case the value is just "-r".
        String f_c_0 = id + "-r";
        TagRenderer.writeAttribute(writer, "f", f_c_0, true);
      }
      writer.write('>');
      writer.write("&nbsp;");
      writer.write("<img");
      {
        // An empty alt text is written only in 508 mode.
        if (prContext.getIs508())
        {
          String alt_c_1 = "";
          TagRenderer.writeAttribute(writer, "alt", alt_c_1, true);
        }
      }
      {
        String id_c_0 = id + "-img";
        if (!"-img".equals(id_c_0))
        {
          TagRenderer.writeAttribute(writer, "id", id_c_0, false);
        }
      }
      {
        // The source is the spacer image; the visible radio state comes entirely from the class
        // below.
        String src_c_0 = prContext.getSpaceGif();
        TagRenderer.writeAttribute(writer, "src", src_c_0, true);
      }
      {
        String align_c_0 = "absmiddle";
        TagRenderer.writeAttribute(writer, "align", align_c_0, false);
      }
      {
        // Suffixes add up independently, unlike the label class. Example: checked, warning and
        // read-only gives "urRImgOnWarnRo"; unchecked, in error and disabled gives
        // "urRImgOffInvDsbl".
        StringBuffer imgCls_c_0 = new StringBuffer();
        imgCls_c_0.append("urRImg");
        if(checked) {
          imgCls_c_0.append("On");
        } else {
          imgCls_c_0.append("Off");
        }
        if(hasError || inputState == InputState.ERROR) {
          imgCls_c_0.append("Inv");
        }
        if(inputState == InputState.WARNING) {
          imgCls_c_0.append("Warn");
        }
        if(!enabled) {
          imgCls_c_0.append("Dsbl");
        }
        if(readonly) {
          imgCls_c_0.append("Ro");
        }
        TagRenderer.writeAttribute(writer, "class", imgCls_c_0, false);
      }
      writer.write('>');
      // Focusable marker span behind the radio button for group keyboard access
      if(!prContext.getIs508()){
        // Same condition as the leading marker, so both markers are present or both absent.
        if(enabled && !readonly) {
          writer.write("<span");
          {
            String id_c_1 = id + "-FROM_END";
            TagRenderer.writeAttribute(writer, "id", id_c_1, false);
          }
          {
            int tabIndex_c_2 = 0;
            TagRenderer.writeAttribute(writer, "tabindex", tabIndex_c_2, false);
            String recNavAccPointVal_c_2 = "FROM_END";
            TagRenderer.writeAttribute(writer, "accessPoint", recNavAccPointVal_c_2, true);
            StringBuffer _rgAcc_c_2 = new StringBuffer();
            _rgAcc_c_2.append("ur_onRadioGroupAccess(");
            _rgAcc_c_2.append("event");
            _rgAcc_c_2.append(")");
            TagRenderer.writeAttribute(writer, "onfocus", _rgAcc_c_2, true);
          }
          writer.write('>');
          writer.write("</span>");
        }
      }
      writer.write("&nbsp;");
      // With help shown, the text is nested in a help span and a font span whose class gets Dsbl
      // when disabled.
      if (showHelp)
      {
        writer.write("<span");
        {
          String hclass_c_1 = "urCnHlp";
          TagRenderer.writeAttribute(writer, "class", hclass_c_1, false);
        }
        writer.write('>');
        writer.write("<span");
        {
          StringBuffer class_c_1 = new StringBuffer();
          class_c_1.append("urLblFont");
          if(!enabled) {
            class_c_1.append("Dsbl");
          }
          TagRenderer.writeAttribute(writer, "class", class_c_1, false);
        }
        writer.write('>');
        renderUrBaseTextDirTagFragment(radioButton, prContext, textDirection, text);
        writer.write("</span>");
        writer.write("</span>");
      }
      else {
        renderUrBaseTextDirTagFragment(radioButton, prContext, textDirection, text);
      }
    }
    // Closes the outer control span opened at the top of this method.
    writer.write("</span>");
  }

  /**
   * Writes the label text escaped. It adds a span with a dir attribute only when a forced
   * direction differs from the page direction.
   */
  public void renderUrBaseTextDirTagFragment(IUIElement radioButton, IPageContext prContext, ForcedTextDirection textDirection, String text)
  {
    PrintWriter writer = (PrintWriter) prContext.getWriter();
    // Examples: forced LTR on an LTR page gives (false == false), so plain text. Forced LTR on an
    // RTL page and forced RTL on an LTR page both take the span branch.
    if ((textDirection == ForcedTextDirection.INHERIT) || ((textDirection == ForcedTextDirection.RTL) == prContext.getIsRTL()))
    {
      // String.valueOf turns a null text into the literal "null" rather than throwing.
      writer.write(encodeText(String.valueOf(text)));
    }
    else
    {
      writer.write("<span");
      {
        ForcedTextDirection value_c_0 = textDirection;
        // A null direction on an RTL page reaches this branch. The span is then written with no
        // dir attribute.
        if (value_c_0 != null)
        {
          // Ordinal 0 maps to ltr and 1 to rtl. Any other ordinal writes the span without a dir
          // attribute.
          switch (value_c_0.ordinalValue())
          {
          case 0:
            String dir_c_1 = "ltr";
            TagRenderer.writeAttribute(writer, "dir", dir_c_1, false);
            break;
          case 1:
            String dir_c_2 = "rtl";
            TagRenderer.writeAttribute(writer, "dir", dir_c_2, false);
            break;
          default:
            break;
          }
        }
      }
      writer.write('>');
      writer.write(encodeText(String.valueOf(text)));
      writer.write("</span>");
    }
  }

  /**
   * Escapes the five HTML-significant characters so label text cannot break out of the markup. For
   * example, a<b&"c' becomes a&lt;b&amp;&quot;c&#39;.
   */
  private static String encodeText(String s)
  {
    // The capacity starts at the input length and grows as entities are appended. Output can be up
    // to six times longer, since one quote becomes "&quot;".
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      switch (c)
      {
      case '&':
        sb.append("&amp;");
        break;
      case '<':
        sb.append("&lt;");
        break;
      case '>':
        sb.append("&gt;");
        break;
      case '"':
        sb.append("&quot;");
        break;
      case '\'':
        sb.append("&#39;");
        break;
      default:
        // All other characters, including non-ASCII ones, are copied unchanged.
        sb.append(c);
        break;
      }
    }
    return sb.toString();
  }
}
