/*
 * Renders a single checkbox as a span holding a checkbox input and a label, optionally inside a
 * two-cell table that shows separate label content beside it. render wraps the component in a
 * CheckBox view, registers the stylesheet, replaces null strings with empty ones and hands every
 * property to renderCheckBoxFragment. That method picks the layout from pIsTextTitle and calls
 * renderCheckBoxCtrlFragment for the control itself. The control method in turn uses
 * renderUrBaseTextDirTagFragment to write the label text, escaped by escapeHtml and wrapped in a
 * direction span when needed. Output goes to the page context's writer in call order, so the
 * nesting of these calls fixes the markup structure.
 */
package com.torberel.htmlb.unifiedrendering.op6;

import com.torberel.htmlb.Component;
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

/**
 * This class represents/implements all functions, properties and events of a CheckBox
 * Template Control within the default support framework.
 * 
 */
public class CheckBoxRenderer extends defaultJavaScriptRenderer
{
   public void render(
      Component component,
      IPageContext manager) {
      // The default code to get the control...
      ICheckBox pControl =
         new CheckBox(component, manager);

      // Register the stylesheet used by this control
      manager.registerStylesheet("ur_fc_05");

      // Replacing null values with empty string values
      String tmpId = pControl.getId();
      // Null strings become empty ones because the fragment methods test for absence with
      // equals(""), and renderCheckBoxCtrlFragment calls pText.equals directly, which would throw
      // on null.
      if (tmpId == null) {
         tmpId = "";
      }
      String tmpName = pControl.getName();
      if (tmpName == null) {
         tmpName = "";
      }
      String tmpText = pControl.getText();
      if (tmpText == null) {
         tmpText = "";
      }
      String tmpTooltip = pControl.getTooltip();
      if (tmpTooltip == null) {
         tmpTooltip = "";
      }
      String tmpValue = pControl.getValue();
      if (tmpValue == null) {
         tmpValue = "";
      }

      // The actual rendering
      renderCheckBoxFragment(
         (IUIElement) pControl,
         manager,
         tmpId,
         tmpName,
         pControl.getChecked(),
         pControl.getEnabled(),
         pControl.getReadonly(),
         tmpText,
         pControl.getIsTextTitle(),
         pControl.getLabelContent(),
         tmpTooltip,
         pControl.getInvalid(),
         tmpValue,
         pControl.getTextDirection(),
         pControl.getVisibility(),
         pControl.getShowHelp());
   }

   /**
    * With pIsTextTitle true only the control is written and pText is its visible label. Otherwise
    * the control goes in the left cell of a one-row table and pLabelContent is rendered in the
    * right cell. In that case pLabelContent must not be null, since getHtmlBControl() is called on
    * it without a check.
    */
   public void renderCheckBoxFragment(
      IUIElement pControl,
      IPageContext manager,
      String pId,
      String pName,
      boolean pChecked,
      boolean pEnabled,
      boolean pReadonly,
      String pText,
      boolean pIsTextTitle,
      IUIElement pLabelContent,
      String pTooltip,
      boolean pInvalid,
      String pValue,
      ForcedTextDirection pTextDirection,
      Visibility pVisibility,
      boolean pShowHelp) {
      PrintWriter out = (PrintWriter)manager.getWriter();

      if (pIsTextTitle) {
         this.renderCheckBoxCtrlFragment(
            pControl,
            manager,
            pId,
            pName,
            pChecked,
            pEnabled,
            pReadonly,
            pText,
            pIsTextTitle,
            pLabelContent,
            pTooltip,
            pInvalid,
            pValue,
            pTextDirection,
            pVisibility,
            pShowHelp);
      }
      else {
         out.write("<" + "table");
         TagRenderer.writeAttribute(out, "border", "0", false);
         TagRenderer.writeAttribute(out, "cellpadding", "0", false);
         TagRenderer.writeAttribute(out, "cellspacing", "0", false);
         StringBuffer styleCollector = new StringBuffer();
         // The table takes the id with suffix -r; comparing against the bare suffix detects an
         // empty pId, so an id-less control gets no table id. Example: pId cb1 gives table id
         // cb1-r, input id cb1 and label id cb1-lbl.
         String idValue = pId + "-" + "r";
         if (!("-" + "r").equals(idValue)) {
            TagRenderer.writeAttribute(out, "id", idValue, false);
         }
         if (pVisibility == Visibility.BLANK) {
            String hiddenValue = "hidden";
            styleCollector.append("visibility:");
            styleCollector.append(hiddenValue);
            styleCollector.append(";");
         }
         // Only visibility can fill this buffer here, so a style attribute appears only for BLANK.
         if (styleCollector.length() > 0) {
            TagRenderer.writeAttribute(out, "style", styleCollector, false);
         }
         out.write('>');

         out.write("<" + "tr");
         out.write('>');

         out.write("<" + "td");
         String valignValue = "top";
         TagRenderer.writeAttribute(out, "valign", valignValue, false);
         out.write('>');

         this.renderCheckBoxCtrlFragment(
            pControl,
            manager,
            pId,
            pName,
            pChecked,
            pEnabled,
            pReadonly,
            pText,
            pIsTextTitle,
            pLabelContent,
            pTooltip,
            pInvalid,
            pValue,
            pTextDirection,
            pVisibility,
            pShowHelp);

         out.write("</" + "td" + ">");

         out.write("<" + "td");
         out.write('>');

         out.write("<" + "span");
         TagRenderer.writeAttribute(out, "class", "urFontStd", false);
         out.write('>');
         // The label content is passed to manager.render between the span tags so it takes the
         // urFontStd class.
         manager.render(pLabelContent.getHtmlBControl());

         out.write("</" + "span" + ">");

         out.write("</" + "td" + ">");

         out.write("</" + "tr" + ">");

         out.write("</" + "table" + ">");
      }
   }

   // since the CheckBoxCtrl can be nested in other controls we have to
   // render it being extern of any TRs and TDs.
   public void renderCheckBoxCtrlFragment(
      IUIElement pControl,
      IPageContext manager,
      String pId,
      String pName,
      boolean pChecked,
      boolean pEnabled,
      boolean pReadonly,
      String pText,
      boolean pIsTextTitle,
      IUIElement pLabelContent,
      String pTooltip,
      boolean pInvalid,
      String pValue,
      ForcedTextDirection pTextDirection,
      Visibility pVisibility,
      boolean pShowHelp) {
      PrintWriter out = (PrintWriter)manager.getWriter();
      out.write("<" + "span");
      StringBuffer styleCollector = new StringBuffer();
      String spanClass = "urImgCbgWhl";
      TagRenderer.writeAttribute(out, "class", spanClass, false);
      if (pVisibility == Visibility.BLANK) {
         String hiddenValue = "hidden";
         styleCollector.append("visibility:");
         styleCollector.append(hiddenValue);
         styleCollector.append(";");
      }
      // The span gets the -r id only in the title layout, because in the table layout
      // renderCheckBoxFragment already gave that id to the table; either way it appears once.
      if (pIsTextTitle) {
         String rowIdValue = pId + "-" + "r";
         if (!("-" + "r").equals(rowIdValue)) {
            TagRenderer.writeAttribute(out, "id", rowIdValue, false);
         }
      }
      // The tooltip becomes a title on the span only when it is non-empty.
      String tooltipValue = pTooltip;
      if (!"".equals(tooltipValue)) {
         TagRenderer.writeAttribute(out, "title", tooltipValue, true);
      }
      if (styleCollector.length() > 0) {
         TagRenderer.writeAttribute(out, "style", styleCollector, false);
      }
      out.write('>');

      out.write("<" + "input");
      String typeValue = "checkbox";
      TagRenderer.writeAttribute(out, "type", typeValue, false);
      String inputClass = "urImgCbgCbx";
      TagRenderer.writeAttribute(out, "class", inputClass, false);
      String nameValue = pName;
      if (!"".equals(nameValue)) {
         TagRenderer.writeAttribute(out, "name", nameValue, false);
      }
      // Mandatory attribute to identify the control instance uniquely.
      String inputIdValue = pId;
      if (!"".equals(inputIdValue)) {
         TagRenderer.writeAttribute(out, "id", inputIdValue, false);
      }
      String ctValue = "C";
      TagRenderer.writeAttribute(out, "ct", ctValue, false);
      // A read-only box is also given the disabled attribute, so the user cannot toggle it and,
      // per HTML, the browser does not submit it.
      if (pChecked == true) {
         out.write(" checked");
      }
      if (pEnabled == false || pReadonly) {
         boolean disabledValue = true;
         TagRenderer.writeAttribute(out, "disabled", disabledValue, false);
      }
      // optional value
      String inputValue = pValue;
      // Unlike name and id, value is written even when it is empty.
      TagRenderer.writeAttribute(out, "value", inputValue, true);
      // st collects one letter per state in fixed order d, i, r and is written even when empty. A
      // disabled, invalid box gets di, a read-only one gets r, and an enabled, valid, editable one
      // gets an empty st.
      StringBuffer stateFlags = new StringBuffer();
      if (!pEnabled) {
         stateFlags.append("d");
      }
      if (pInvalid) {
         stateFlags.append("i");
      }
      if (pReadonly) {
         stateFlags.append("r");
      }
      TagRenderer.writeAttribute(out, "st", stateFlags, true);
      // Avoid rendering when not necessary
      String eventHandler =
         pControl.getJSEventFunction(
            ClientEvent.CHECKBOXCLICK,
            manager);
      // A null or empty handler writes no onclick attribute at all; the handler is written through
      // manager.write rather than out.
      if (eventHandler != null && eventHandler.length() > 0) {
         manager.write(" onclick=\"");
         manager.write(eventHandler);
         manager.write("\" ");
      }
      out.write('>');

      out.write("<" + "label");
      // Mandatory attribute to identify the related control instance uniquely.
      String labelIdValue = pId + "-" + "lbl";
      TagRenderer.writeAttribute(out, "id", labelIdValue, false);
      String unselectableValue = "on";
      TagRenderer.writeAttribute(out, "unselectable", unselectableValue, false);
      // The class is built from parts: disabled gives urLblDsblBar, enabled and invalid gives
      // urLblStdInvBar, otherwise urLblStdBar. Read-only does not change it, and invalid is
      // ignored when disabled.
      StringBuffer labelClass = new StringBuffer();
      labelClass.append("urLbl");
      if (pEnabled == false) {
         labelClass.append("Dsbl");
      }
      else {
         labelClass.append("Std");
         if (pInvalid == true) {
            labelClass.append("Inv");
         }
      }
      labelClass.append("Bar");
      TagRenderer.writeAttribute(out, "class", labelClass, false);
      // The label carries the tooltip only for editable boxes, and here it is written even when
      // empty.
      if (pEnabled && !pReadonly) {
         String labelTooltip = pTooltip;
         TagRenderer.writeAttribute(out, "title", labelTooltip, true);
      }
      out.write('>');

      // A non-breaking space separates the box from non-empty text.
      if (!pText.equals("")) {
         out.write("&nbsp;");
      }

      // render the text together with the appropriate BaseTextDirection-Tag
      this.renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);

      out.write("</" + "label" + ">");
      out.write("</" + "span" + ">");

   }

   /**
    * Replaces the five HTML-special characters with entities and copies all others, so a<b & "c"
    * becomes a&lt;b &amp; &quot;c&quot;. A null argument throws a NullPointerException, which the
    * callers here avoid by passing String.valueOf.
    */
   private static String escapeHtml(String text) {
      StringBuffer sb = new StringBuffer(text.length());
      for (int i = 0; i < text.length(); i++) {
         char c = text.charAt(i);
         switch (c) {
            case '<' : sb.append("&lt;"); break;
            case '>' : sb.append("&gt;"); break;
            case '&' : sb.append("&amp;"); break;
            case '"' : sb.append("&quot;"); break;
            case '\'' : sb.append("&#39;"); break;
            default : sb.append(c);
         }
      }
      return sb.toString();
   }

   /**
    * Writes pText escaped, adding a span with a dir attribute only when the forced direction
    * differs from the page direction reported by manager.getIsRTL().
    */
   public void renderUrBaseTextDirTagFragment(
      IUIElement pControl,
      IPageContext manager,
      ForcedTextDirection pTextDirection,
      String pText) {
      PrintWriter out = (PrintWriter)manager.getWriter();

      // Plain text suffices for INHERIT or when the forced direction already matches the page. On
      // an LTR page (getIsRTL false) any non-RTL direction gives false == false and stays plain,
      // while RTL gives true == false and gets a span; on an RTL page it is the reverse. A null
      // direction counts as non-RTL.
      if (pTextDirection == ForcedTextDirection.INHERIT
         || ((pTextDirection == ForcedTextDirection.RTL) == manager.getIsRTL())) {
         out.write(escapeHtml(String.valueOf(pText)));
      }
      else {
         out.write("<" + "span");
         // The null check keeps a null direction, which reaches here only on an RTL page, from
         // throwing; it and ordinals other than 0 and 1 yield a span without dir.
         if (pTextDirection != null) {
            switch (pTextDirection.ordinalValue() ) {
            	case 0 : {
            		String dirValue = "ltr";
            		TagRenderer.writeAttribute(out, "dir", dirValue, false);
            		break;
            	}
            	case 1 : {
            		String dirValue = "rtl";
            		TagRenderer.writeAttribute(out, "dir", dirValue, false);
            		break;
            	}
            	default :
            		break;
            }
         }
         out.write('>');

         out.write(escapeHtml(String.valueOf(pText)));
         out.write("</" + "span" + ">");
      }


   }
}
