/*
 * Renders a label control as HTML. render builds a Label proxy from the owner component, registers
 * its stylesheet, turns null string properties into empty strings and hands every property to
 * renderLabelFragment. That method writes the label element's attributes and gathers CSS
 * declarations in one buffer, so a single style attribute follows all the others. It then writes
 * the body either as plain text or as an icon followed by text spans. Both body paths call
 * renderLabelTextFragment, which adds optional help spans, a trailing colon and a required marker,
 * and passes the text itself to renderUrBaseTextDirTagFragment for direction handling; encodeText
 * escapes the text only when the encode flag is set.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.ILabel;
import com.torberel.htmlb.unifiedrendering.controls.Label;
import com.torberel.htmlb.unifiedrendering.enum_.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enum_.LabelDesign;
import com.torberel.htmlb.unifiedrendering.enum_.LabelSize;
import com.torberel.htmlb.unifiedrendering.enum_.LabelTextDesign;
import com.torberel.htmlb.unifiedrendering.enum_.Visibility;

import java.io.PrintWriter;

/**
 * This class contains the browser specific rendering code of the ILabel
 * control.
 */
public class LabelRenderer extends defaultJavaScriptRenderer 
{

  /**
   * Render the contents of the object to the given Writer object.
   *
   * @param p_oOwnerComponent the component to render
   * @param p_oIPageContext the page context to render into
   */
  public void render(Component p_oOwnerComponent, IPageContext p_oIPageContext) 
  {
    ILabel pControl = null;
    //create the client proxy
    pControl = new Label(p_oOwnerComponent, p_oIPageContext);
    p_oIPageContext.registerStylesheet("ur_fc_05");

    // Each string property is read once and a null is replaced by "", so the fragment methods can
    // call equals and compare with "" without null checks; an empty value then means the matching
    // attribute is left out.
    String tmpId = null;
    tmpId = pControl.getId();
    if (tmpId == null)
      tmpId = "";

    String tmpTooltip = null;
    tmpTooltip = pControl.getTooltip();
    if (tmpTooltip == null)
      tmpTooltip = "";

    String tmpLabelFor = null;
    tmpLabelFor = pControl.getLabelFor();
    if (tmpLabelFor == null)
      tmpLabelFor = "";

    String tmpText = null;
    tmpText = pControl.getText();
    if (tmpText == null)
      tmpText = "";

    String tmpWidth = null;
    tmpWidth = pControl.getWidth();
    if (tmpWidth == null)
      tmpWidth = "";

    String tmpIconSrc = null;
    tmpIconSrc = pControl.getIconSrc();
    if (tmpIconSrc == null)
      tmpIconSrc = "";

    String tmpRequiredIndicatorTooltip = null;
    tmpRequiredIndicatorTooltip = pControl.getRequiredIndicatorTooltip();
    if (tmpRequiredIndicatorTooltip == null)
      tmpRequiredIndicatorTooltip = "";

    String tmpLabeledControlName = null;
    tmpLabeledControlName = pControl.getLabeledControlName();
    if (tmpLabeledControlName == null)
      tmpLabeledControlName = "";

    // Boolean and enum properties are passed straight through; only the string ones were
    // normalised above.
    renderLabelFragment((IUIElement) pControl, p_oIPageContext, tmpId, tmpTooltip, tmpLabelFor, pControl.getWrapping(), tmpText, pControl.getInvalid(), pControl.getRequired(), pControl.getEnabled(), pControl.getReadonly(), pControl.getEncode(), pControl.getSize(), pControl.getDesignBar(), tmpWidth, pControl.getHasIcon(), tmpIconSrc, tmpRequiredIndicatorTooltip, pControl.getTextDirection(), pControl.getVisibility(), tmpLabeledControlName, pControl.getDesign(),
                        pControl.getShowHelp());

  }

  /**
   * Writes one complete label element to the page writer. pLabelFor and pLabeledControlName must
   * be non-null because equals is called on them, which render guarantees. Every attribute must be
   * written before the '>' that ends the start tag, and the collected style is the last of them.
   */
  public void renderLabelFragment(IUIElement pControl, IPageContext manager, String pId, String pTooltip, String pLabelFor, boolean pWrapping, String pText, boolean pInvalid, boolean pRequired, boolean pEnabled, boolean pReadonly, boolean pEncode, LabelSize pSize, LabelDesign pDesignBar, String pWidth, boolean pHasIcon, String pIconSrc, String pRequiredIndicatorTooltip, ForcedTextDirection pTextDirection, Visibility pVisibility, String pLabeledControlName, LabelTextDesign pDesign,
                                  boolean pShowHelp) 
  {
    PrintWriter out = (PrintWriter) manager.getWriter();
    StringBuffer _style_collector = null;
    // The escaped labelText feeds both body paths; for example, with pEncode set, "A & B" becomes
    // "A &amp; B".
    String labelText = pEncode ? encodeText(pText) : pText;
    // Begin of top-level tag
    {
      // --- Start HTML tag ---
      out.write("<");
      out.write("label");

      {

        // Collects CSS declarations from several separate steps (visibility, width, nowrap) so
        // they end up in one style attribute written just before '>'.
        _style_collector = new StringBuffer();
        // --- Write Visibility ---
        if (pVisibility == Visibility.BLANK)
        {
          // BLANK keeps the label's space in the layout but hides it with visibility:hidden; other
          // Visibility values add no declaration here.
          String visibilityValue = "hidden";
          String cssAttr = "visibility";
          _style_collector.append(cssAttr + ":" + visibilityValue + ";");

        }

        // a label without target becomes focusable itself in accessibility mode
        if ((pLabelFor.equals("")) && (manager.getIs508()))
        {
          {
            // tabindex 0 puts the label into the normal tab order; ti and t are written alongside
            // it with the same zero and the label text.
            int tabIndex = 0;
            TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
          }
          {
            int ti = 0;
            TagRenderer.writeAttribute(out, "ti", ti, false);
          }
          {
            String textValue = pText;
            TagRenderer.writeAttribute(out, "t", textValue, true);
          }
        }
        String idValue = pId;
        // An empty id is left out rather than written as an empty attribute.
        if (!"".equals(idValue))
          TagRenderer.writeAttribute(out, "id", idValue, false);

        // --- Write control type attribute ---
        String ctValue = "L";
        TagRenderer.writeAttribute(out, "ct", ctValue, false);

        // The standard HTML for attribute is used only in 508 mode when the labeled control is a
        // DropDownListBox or ListBox. In every other case the target id goes into the f attribute
        // instead. Neither is written when pLabelFor is empty.
        if (( (pLabeledControlName.equals("DropDownListBox")) || (pLabeledControlName.equals("ListBox"))) && (manager.getIs508()))

        {
          String labelFor = pLabelFor;
          if (!"".equals(labelFor))
            TagRenderer.writeAttribute(out, "for", labelFor, false);

        } else

        {
          String labelFor = pLabelFor;
          if (!"".equals(labelFor))
            TagRenderer.writeAttribute(out, "f", labelFor, true);

        }
        String width = pWidth;
        if (!"".equals(width))
        {
          String cssAttr = "width";
          _style_collector.append(cssAttr + ":" + width + ";");

        }
        String tooltipValue = pTooltip;
        if (!"".equals(tooltipValue))
          TagRenderer.writeAttribute(out, "title", tooltipValue, true);

        // With an icon the label class is fixed to urLImgWhl, and the design, disabled and invalid
        // states go onto the inner text span instead. Exactly one class attribute is written
        // because this condition and the next are complementary.
        if (pHasIcon)
        {
          String className = "urLImgWhl";
          TagRenderer.writeAttribute(out, "class", className, false);
        }

        if (!pHasIcon)
        {
          // The class is urL plus at most one design suffix (Emph wins over Bar), then a state
          // suffix, where Inv replaces Dsbl when both apply. Example: not EMPHASIZED, pDesignBar
          // STANDARD, disabled and valid gives urLBarDsbl; the same but invalid gives urLBarInv.
          StringBuffer classBuilder = new StringBuffer();
          classBuilder.append("urL");
          if (pDesign == LabelTextDesign.EMPHASIZED)
            classBuilder.append("Emph");
          else if (pDesignBar == LabelDesign.STANDARD)
            classBuilder.append("Bar");

          if (!pEnabled && !pInvalid)
          {
            classBuilder.append("Dsbl");
          }
          if (pInvalid)
          {
            classBuilder.append("Inv");
          }
          TagRenderer.writeAttribute(out, "class", classBuilder, false);
        }

        // Each handler attribute is written only when the control supplies a non-empty script for
        // that client event; these attributes go through manager.write rather than out.
        String eventHandler = pControl.getJSEventFunction(ClientEvent.LABELCLICK, manager);
        if (eventHandler != null && eventHandler.length() > 0)
        {
          manager.write(" onclick=\"");
          manager.write(eventHandler);
          manager.write("\" ");
        }

        String eventHandler1 = pControl.getJSEventFunction(ClientEvent.LABELDBLCLICK, manager);
        if (eventHandler1 != null && eventHandler1.length() > 0)
        {
          manager.write(" ondblclick=\"");
          manager.write(eventHandler1);
          manager.write("\" ");
        }

        // Mouse move and mouse leave handlers are requested only when help is shown, matching the
        // help span that renderLabelTextFragment adds in that case.
        if (pShowHelp)
        {
          String eventHandler2 = pControl.getJSEventFunction(ClientEvent.LABELMOUSEMOVE,
              manager);
          if (eventHandler2 != null && eventHandler2.length() > 0)
          {
            manager.write(" onmousemove=\"");
            manager.write(eventHandler2);
            manager.write("\" ");
          }

          String eventHandler3 = pControl.getJSEventFunction(ClientEvent.LABELMOUSELEAVE,
              manager);
          if (eventHandler3 != null && eventHandler3.length() > 0)
          {
            manager.write(" onmouseleave=\"");
            manager.write(eventHandler3);
            manager.write("\" ");
          }

        }

      }

      // Without wrapping, the whole label gets white-space:nowrap. With wrapping nothing is added
      // here, and the icon branch instead sets white-space:normal on its text span.
      if (pWrapping != true)
      {
        String cssAttr = "white-space";
        String whiteSpace = "nowrap";
        _style_collector.append(cssAttr + ":" + whiteSpace + ";");

      }

      // Written only if some earlier step added a declaration, so a visible, unsized, wrapping
      // label has no style attribute.
      if (_style_collector.length() > 0)
        TagRenderer.writeAttribute(out, "style", _style_collector, false);

      // --- End Attributes ---
      // --- Start Tag body ---
      out.write('>');
      // Plain labels put the text directly inside the label; icon labels write an img, then a
      // spacer span, then a styled text span, in that order.
      if (pHasIcon != true)
      {
        //Render urL content

        this.renderLabelTextFragment(pControl, manager, pId, labelText, pRequired, pRequiredIndicatorTooltip,
                                     pTextDirection, pShowHelp, pDesign, pDesignBar, pEnabled);
      } else
      {
        //Render Icon.

        out.write("<");
        out.write("img");

        // alt is always written, and always empty, while src and title are added only when they
        // are non-empty.
        TagRenderer.writeAttribute(out, "alt", "", true);
        {
          String iconSrc = pIconSrc;
          if (!"".equals(iconSrc))
            TagRenderer.writeAttribute(out, "src", iconSrc, true);
        }

        {
          String tooltipValue = pTooltip;
          if (!"".equals(tooltipValue))
            TagRenderer.writeAttribute(out, "title", tooltipValue, true);

        }
        // close img tag
        out.write('>');

        {
          out.write("<");
          out.write("span");

          {
            String className = "urLImgTxt";
            TagRenderer.writeAttribute(out, "class", className, false);
          }

          // --- End Attributes ---

          out.write(">");
          // The spacer span holds a single non-breaking space between the icon and the text span.
          out.write("&nbsp;");
          // close tag
          out.write("</");
          out.write("span");

          out.write('>');
        }

        //Render text with required indicator if needed.

        {
          // --- Start HTML tag ---
          out.write("<");
          out.write("span");

          {

            // The buffer is reset because the label's own style attribute has already been
            // written; from here on it holds only this span's declarations.
            _style_collector = new StringBuffer();
            {
              // Uses the same suffix rules as the plain label class but never adds Bar: urLImgTxt,
              // then Emph, then either Dsbl or Inv.
              StringBuffer classBuilder = new StringBuffer();
              classBuilder.append("urLImgTxt");
              if (pDesign == LabelTextDesign.EMPHASIZED)
                classBuilder.append("Emph");
              if (!pEnabled && !pInvalid)
              {
                classBuilder.append("Dsbl");
              }
              if (pInvalid)
              {
                classBuilder.append("Inv");
              }
              TagRenderer.writeAttribute(out, "class", classBuilder, false);
            }


            // Gets white-space:normal only when wrapping is on; when wrapping is off, the
            // enclosing label already carries nowrap.
            if (pWrapping)
            {
              String cssAttr = "white-space";
              String whiteSpace = "normal";
              _style_collector.append(cssAttr + ":" + whiteSpace + ";");

            }

            if (_style_collector.length() > 0)
              TagRenderer.writeAttribute(out, "style", _style_collector, false);

          }

          // --- End Attributes ---
          out.write('>');

          //call function to render label content.           

          this.renderLabelTextFragment(pControl, manager, pId, labelText, pRequired, pRequiredIndicatorTooltip,
                                       pTextDirection, pShowHelp, pDesign, pDesignBar, pEnabled);

          // close tag
          out.write("</");
          out.write("span");

          out.write('>');
        }

      }


    } // end of top-level tag
    // --- Write Closing Tag ---
    {
      // close tag
      out.write("</");
      out.write("label");

      out.write('>');
    }

  }

  /**
   * Writes the label's text and its decorations into the already opened element: the text (inside
   * help spans when pShowHelp is set), then a colon, then the required marker. pText is written as
   * given, so the caller must already have applied any escaping.
   */
  public void renderLabelTextFragment(IUIElement pControl, IPageContext manager, String pId, String pText, boolean pRequired, String pRequiredIndicatorTooltip, ForcedTextDirection pTextDirection, boolean pShowHelp, LabelTextDesign pDesign, LabelDesign pDesignBar, boolean pEnabled) 
  {
    PrintWriter out = (PrintWriter) manager.getWriter();

    if (pShowHelp)
    {
      out.write("<");
      out.write("span");

      {
        String className = "urCnHlp";
        TagRenderer.writeAttribute(out, "class", className, false);
      }

      // --- End Attributes ---
      // Render Tag body/children
      out.write('>');

      {
        out.write("<");
        out.write("span");

        {
          StringBuffer classBuilder = new StringBuffer();
          classBuilder.append("urLblFont");
          // Only pEnabled affects this class, giving either urLblFont or urLblFontDsbl; the
          // invalid state plays no part here.
          if (!pEnabled)
            classBuilder.append("Dsbl");

          TagRenderer.writeAttribute(out, "class", classBuilder, false);
        }

        // --- End Attributes ---
        // Render Tag body/children
        out.write('>');

        {
          // value call 
          this.renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection,
                                              pText);
        }
        // close tag
        out.write("</");
        out.write("span");

        out.write('>');
      }


      // close tag
      out.write("</");
      out.write("span");

      out.write('>');
    }

    else

    {
      // label content.             

      // return rendered TextDirTag
      this.renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection,
                                          pText);

    }

    // The colon comes after the help spans close and is left out for an EMPHASIZED text design or
    // a LIGHT bar design. Example: a non-emphasized label with pDesignBar STANDARD and text Name
    // gives "Name:", while pDesignBar LIGHT gives "Name".
    if (pDesign != LabelTextDesign.EMPHASIZED && pDesignBar != LabelDesign.LIGHT)
    {
      {
        out.write("" + (":"));
      }
    }

    // The required marker is its own span holding a non-breaking space and an asterisk, with a
    // title from pRequiredIndicatorTooltip only when that tooltip is non-empty.
    if (pRequired)
    {
      // required indicator.
      out.write("<");
      out.write("span");

      {
        String className = "urLblReq";
        TagRenderer.writeAttribute(out, "class", className, false);
      }

      {
        String requiredTooltip = pRequiredIndicatorTooltip;
        if (!"".equals(requiredTooltip))
          TagRenderer.writeAttribute(out, "title", requiredTooltip, true);
      }

      // --- End Attributes ---
      out.write('>');
      out.write("&nbsp;");
      {
        out.write("" + ("*"));
      }
      // close tag
      out.write("</");
      out.write("span");

      out.write('>');
    }


  }


  /**
   * Writes pText unchanged, either bare or inside a span that carries an explicit dir attribute.
   */
  public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager, ForcedTextDirection pTextDirection, String pText) 
  {
    PrintWriter out = (PrintWriter) manager.getWriter();

    // wrap the text only if its direction differs from the page direction
    if ( ( (pTextDirection != ForcedTextDirection.INHERIT) && ( ( (pTextDirection == ForcedTextDirection.RTL)) != manager.getIsRTL())))

    {
      // Example: on an RTL page (getIsRTL true), pTextDirection LTR gives false != true, so the
      // text is wrapped, while RTL gives true != true, so it is written bare. A null direction on
      // an RTL page also lands here and gets a span with no dir.
      out.write("<");
      out.write("span");

      {
        if (pTextDirection != null)
        {
          // Ordinal 0 writes dir=ltr and ordinal 1 writes dir=rtl; any other ordinal leaves the
          // span without a dir attribute.
          switch (pTextDirection.ordinalValue())
          {
            case 0:
            {
              String dirValue = "ltr";
              TagRenderer.writeAttribute(out, "dir", dirValue, false);
              break;
            }

            case 1:
            {
              String dirValue = "rtl";
              TagRenderer.writeAttribute(out, "dir", dirValue, false);
              break;
            }


          }
        }
      }

      // --- End Attributes ---
      // --- Start Tag body ---
      out.write('>');

      out.write("" + (pText));

      // --- End Tag body ---
      // close tag
      out.write("</");
      out.write("span");

      out.write('>');
    }

    else
    {
      // --- Start Tag body ---
      {
        // No span is written when the direction is inherited or already matches the page.
        out.write("" + (pText));
      }

      // --- End Tag body ---
      // No Closing Tag ---
    }

  }

  /**
   * Replaces the five HTML-special characters with entities and copies every other character
   * unchanged; null in gives null out. Example: Tom's <b> becomes Tom&#39;s &lt;b&gt;.
   */
  private static String encodeText(String text)
  {
    if (text == null)
      return null;
    // The input length is only the starting capacity; each replacement makes the result longer
    // than that.
    StringBuffer sb = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      switch (c)
      {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

}
