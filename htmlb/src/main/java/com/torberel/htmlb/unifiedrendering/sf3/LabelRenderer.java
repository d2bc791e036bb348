/*
 * Renders a label component as an HTML label element. render replaces each nullable string
 * property with the empty string and passes it, with the boolean and enum properties, to
 * renderLabelFragment. renderLabelFragment writes the label's attributes (id, ct, accessibility,
 * for or f, title, class, event handlers, style). It then writes either the text directly or an
 * icon image followed by text spans. Both paths call renderLabelTextFragment, which adds an
 * optional help wrapper, the colon suffix and the required marker. That method hands the text
 * itself to renderUrBaseTextDirTagFragment, which wraps it in a span when its forced direction
 * differs from the page direction.
 */
package com.torberel.htmlb.unifiedrendering.sf3;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ILabel;
import com.torberel.htmlb.unifiedrendering.controls.Label;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.LabelDesign;
import com.torberel.htmlb.unifiedrendering.enums.LabelSize;
import com.torberel.htmlb.unifiedrendering.enums.LabelTextDesign;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

/**
 * The textKeys list is loaded once, at class initialization, with UrUtil's keys for "LABEL", and
 * is registered with the page document on each render.
 */
public class LabelRenderer extends defaultJavaScriptRenderer {


  // standard texts
  private static List textKeys = UrUtil.getUrTextKeys("LABEL");

  /**
   * Escapes the same five characters as the item list helper; renderLabelFragment calls it only
   * when the encode property is set.
   */
  private static String encodeHtml(String text) {
    if (text == null)
      return null;
    StringBuffer sb = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
  /**
   * Entry point per component: builds the Label control, registers the standard texts and the
   * "ur_fc" stylesheet, and normalizes strings before delegating.
   */
  public void render(Component component, IPageContext manager) 
  {

    // instantiate control
    ILabel pControl = new Label(component, manager);
    
    // register standard texts
    for (int x=0; x < textKeys.size(); x++)
      manager.getDocument().registerStandardText((String)textKeys.get(x));
    
    // register style sheet
    manager.registerStylesheet("ur_fc");
    
      
        // reading ID property
        String tmpId = pControl.getId();
        // An empty id tells renderLabelFragment to leave out the id attribute.
        if (tmpId == null)
          tmpId = "";
        
        // reading tooltip property
        String tmpTooltip = pControl.getTooltip();
        if (tmpTooltip == null)
          tmpTooltip = "";
        
        // reading labelFor property
        String tmpLabelFor = pControl.getLabelFor();
        // This normalization is required: renderLabelFragment calls pLabelFor.equals("") directly,
        // so a null here would throw NullPointerException.
        if (tmpLabelFor == null)
          tmpLabelFor = "";
        
        
        // reading text property
        String tmpText = pControl.getText();
        // An empty text keeps encodeHtml and String.valueOf from ever receiving null further down.
        if (tmpText == null)
          tmpText = "";
        
        
        // reading width property
        String tmpWidth = pControl.getWidth();
        if (tmpWidth == null)
          tmpWidth = "";
        
        // reading iconSrc property
        String tmpIconSrc = pControl.getIconSrc();
        if (tmpIconSrc == null)
          tmpIconSrc = "";
        
        // reading requiredIndicatorTooltip property
        String tmpRequiredIndicatorTooltip = pControl.getRequiredIndicatorTooltip();
        if (tmpRequiredIndicatorTooltip == null)
          tmpRequiredIndicatorTooltip = "";
        
        // Also required, because renderLabelFragment calls equals on the labeled control name
        // without a null check.
        String tmpLabeledControlName = pControl.getLabeledControlName();
        if (tmpLabeledControlName == null)
          tmpLabeledControlName = "";
        
    // render control or fragment
    renderLabelFragment(
      (IUIElement)pControl,
      manager,
                tmpId,
                tmpTooltip,
                tmpLabelFor,
                pControl.getWrapping(),
                tmpText,
                pControl.getInvalid(),
                pControl.getRequired(),
                pControl.getEnabled(),
                pControl.getReadonly(),
                pControl.getEncode(),
                pControl.getSize(),
                pControl.getDesignBar(),
                tmpWidth,
                pControl.getHasIcon(),
                tmpIconSrc,
                tmpRequiredIndicatorTooltip,
                pControl.getTextDirection(),
                pControl.getVisibility(),
                tmpLabeledControlName,
                pControl.getDesign(),
                pControl.getShowHelp(),
                pControl.getInputState()
      );

  }

  /**
   * Writes the complete label element. It expects every string argument to be non-null and uses
   * the empty string to mean "not set".
   */
  public void renderLabelFragment(
    IUIElement pControl,
    IPageContext manager,
        String pId,
        String pTooltip,
        String pLabelFor,
        boolean pWrapping,
        String pText,
        boolean pInvalid,
        boolean pRequired,
        boolean pEnabled,
        boolean pReadonly,
        boolean pEncode,
        LabelSize pSize,
        LabelDesign pDesignBar,
        String pWidth,
        boolean pHasIcon,
        String pIconSrc,
        String pRequiredIndicatorTooltip,
        ForcedTextDirection pTextDirection,
        Visibility pVisibility,
        String pLabeledControlName,
        LabelTextDesign pDesign,
        boolean pShowHelp,
        InputState pInputState
  ) {

    
        PrintWriter out = (PrintWriter)manager.getWriter();


    
  out.write("<label");
        
        StringBuffer styleCollector = new StringBuffer();


    // Visibility is the first declaration collected; width and white-space may follow, and all of
    // them go into one style attribute at the end.
    if (pVisibility == Visibility.BLANK) {
      String hiddenValue = "hidden";
      styleCollector.append("visibility:");
      styleCollector.append(hiddenValue);
      styleCollector.append(";");
    }
      
    
  // id
        String idValue = pId;
        // Unlike the item list, an empty id leaves out the attribute entirely.
        if (!"".equals(idValue))
          TagRenderer.writeAttribute(out, "id", idValue, false);
      
    
      // component type
      String ctValue = "L";
      TagRenderer.writeAttribute(out, "ct", ctValue, false);
      
    
  // 508 relevant properties
        if (pLabelFor.equals("") && manager.getIs508()) {
          
            // These accessibility attributes are written only when the label is bound to no
            // control and the page is in 508 mode. A free-standing label becomes focusable and
            // carries its own text in t.
            int tabIndexValue = 0;
              TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
            
      
            int tiValue = 0;
              TagRenderer.writeAttribute(out, "ti", tiValue, false);
            
      
                String textValue = pText;
                // add to structure
                TagRenderer.writeAttribute(out, "t", textValue, true);
              
      
        }
      
    
      // labelFor is written as 'for' only for list boxes in 508 mode
        if ((pLabeledControlName.equals("DropDownListBox") || 
    pLabeledControlName.equals("ListBox"))
    && manager.getIs508()) {
          // The standard HTML for attribute is used only for DropDownListBox or ListBox targets in
          // 508 mode. Every other case uses the f attribute, for example labelFor "inp1" on an
          // InputField gives f="inp1". An empty target writes neither.
          String labelForValue = pLabelFor;
          if (!"".equals(labelForValue))
          TagRenderer.writeAttribute(out, "for", labelForValue, false);
        }
      else {
      
      
                String labelForValue = pLabelFor;
                if (!"".equals(labelForValue))
                  TagRenderer.writeAttribute(out, "f", labelForValue, true);
              
      }
    
      // width is now in style
        String widthValue = pWidth;
        // A width of "10em" adds width:10em; to the collected style, not a width attribute.
        if (!"".equals(widthValue)) {
          styleCollector.append("width:");
          styleCollector.append(widthValue);
          styleCollector.append(";");
        }
      
    
      // tooltip
        String tooltipValue = pTooltip;
        if (!"".equals(tooltipValue))
          TagRenderer.writeAttribute(out, "title", tooltipValue, true);
      
    
        // Icon labels get the fixed class here, while text labels build theirs in the block below.
        // The two conditions are opposites, so exactly one class attribute is written.
        if (pHasIcon) {
          // class and style
                String classValue = "urLImgWhl";
                TagRenderer.writeAttribute(out, "class", classValue, false);
              
        }
      

              if (!pHasIcon) {
                // class and style
                StringBuffer classBuilder = new StringBuffer();
                // The class is built from suffixes. An emphasized, disabled, invalid label in
                // ERROR state gives urLEmphInv; a disabled, valid label with the STANDARD bar
                // design gives urLBarDsbl. Emphasis takes precedence over the bar design.
                classBuilder.append("urL");

                if (pDesign == LabelTextDesign.EMPHASIZED)
                  classBuilder.append("Emph");
                else if (pDesignBar == LabelDesign.STANDARD)
                  classBuilder.append("Bar");

                // The disabled suffix is left off when the label is invalid in ERROR input state,
                // so the invalid style alone applies.
                if (!pEnabled
                && !(pInvalid && pInputState == InputState.ERROR))
                  classBuilder.append("Dsbl");
                if (pInvalid)
                  classBuilder.append("Inv");

                TagRenderer.writeAttribute(out, "class", classBuilder, false);

                // Lists the class names of the chosen design family, so that the client side knows
                // which classes this label can switch between.
                StringBuffer usedClasses = new StringBuffer();
                if (pDesign == LabelTextDesign.EMPHASIZED)
                  usedClasses.append("urLEmph urLEmphDsbl urLEmphInv urLEmphDsblInv");
                else if (pDesignBar == LabelDesign.STANDARD)
                  usedClasses.append("urLBar urLBarDsbl urLBarInv urLBarDsblInv");
                else
                  usedClasses.append("urL urLDsbl urLInv");
                TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
              }
          
      // javascript event functions
          String eventHandler = pControl.getJSEventFunction(ClientEvent.LABELCLICK, manager);
          if (eventHandler != null && eventHandler.length() > 0)
            manager.write(" onclick=\"" + eventHandler + "\" ");
        
          eventHandler = pControl.getJSEventFunction(ClientEvent.LABELDBLCLICK, manager);
          if (eventHandler != null && eventHandler.length() > 0)
            manager.write(" ondblclick=\"" + eventHandler + "\" ");
        
          // Mouse move and leave handlers exist only for labels that show help; the leave event is
          // bound to onmouseout.
          if (pShowHelp)
          {
            
          eventHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSEMOVE, manager);
          if (eventHandler != null && eventHandler.length() > 0)
            manager.write(" onmousemove=\"" + eventHandler + "\" ");
        
          eventHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSELEAVE, manager);
          if (eventHandler != null && eventHandler.length() > 0)
            manager.write(" onmouseout=\"" + eventHandler + "\" ");
        
          }
        
        // Encoding runs after the t attribute was written, so t received the raw text; only the
        // visible text below uses the escaped form.
        if (pEncode)
          pText = encodeHtml(pText);

    // wrapping is now a style
        if (!pWrapping) {
          // Turning wrapping off adds white-space:nowrap. For example, BLANK visibility, width
          // 10em and no wrapping give visibility:hidden;width:10em;white-space:nowrap;.
          String whiteSpaceValue = "nowrap";
          styleCollector.append("white-space:");
          styleCollector.append(whiteSpaceValue);
          styleCollector.append(";");
        }
      
        if (styleCollector.length() > 0)
          TagRenderer.writeAttribute(out, "style", styleCollector, false);
        



  out.write(">");
      

    // Without an icon, the text and its suffixes go directly inside the label element.
    if (!pHasIcon) {
      
            
            renderLabelTextFragment(pControl, manager, pId, pText, pRequired, pRequiredIndicatorTooltip, pTextDirection, pShowHelp, pDesign, pDesignBar, pEnabled, pReadonly);
          
    }
    else {
      
    // The img gets an empty alt only in 508 mode. Its src and title are skipped when empty, and
    // the label's tooltip is repeated on the image.
    out.write("<img");
          
                    String altValue = "";
                    if (manager.getIs508())
                      TagRenderer.writeAttribute(out, "alt", altValue, true);
                  
        
        if (!"".equals(pIconSrc))
              TagRenderer.writeAttribute(out, "src", pIconSrc, true);
            
        if (!"".equals(pTooltip))
              TagRenderer.writeAttribute(out, "title", pTooltip, true);
          


      out.write(">");
    
      
    // A spacer span of class urLImgTxt holds a single non-breaking space between the icon and the
    // text.
    out.write("<span");
                
                String classValue = "urLImgTxt";
                TagRenderer.writeAttribute(out, "class", classValue, false);
                

        out.write(">");
      

                  out.write("\u0026nbsp;");
                

        out.write("</span>");
    
      
    out.write("<span");
                  // The collector is replaced so the label's own visibility, width and nowrap
                  // declarations are not repeated on this inner span.
                  styleCollector = new StringBuffer();
                
                  StringBuffer classBuilder = new StringBuffer();
                  classBuilder.append("urLImgTxt");

                  // This span uses a different suffix rule from the label: no Bar variant, and
                  // Dsbl only when the label is both disabled and valid. A disabled, invalid label
                  // therefore gets urLImgTxtInv.
                  if (pDesign == LabelTextDesign.EMPHASIZED)
                    classBuilder.append("Emph");

                  if (!pEnabled && !pInvalid)
                    classBuilder.append("Dsbl");

                  if (pInvalid)
                    classBuilder.append("Inv");

                  TagRenderer.writeAttribute(out, "class", classBuilder, false);
                

        // wrapping
      if (pWrapping) {
        // In the icon layout, wrapping adds white-space:normal to the inner span; no wrapping adds
        // nothing here, because the label itself already carries nowrap.
        String whiteSpaceValue = "normal";
        styleCollector.append("white-space:");
        styleCollector.append(whiteSpaceValue);
        styleCollector.append(";");
        }
      
        if (styleCollector.length() > 0)
          TagRenderer.writeAttribute(out, "style", styleCollector, false);
        



        out.write(">");
      

            
            renderLabelTextFragment(pControl, manager, pId, pText, pRequired, pRequiredIndicatorTooltip, pTextDirection, pShowHelp, pDesign, pDesignBar, pEnabled, pReadonly);
          

        out.write("</span>");
    
    }
    

  out.write("</label>");
      

  }


  /**
   * Writes the label text followed by an optional colon and required marker. The text may already
   * be escaped by the caller; this method does not escape it.
   */
  public void renderLabelTextFragment(
    IUIElement pControl,
    IPageContext manager,
        String pId,
        String pText,
        boolean pRequired,
        String pRequiredIndicatorTooltip,
        ForcedTextDirection pTextDirection,
        boolean pShowHelp,
        LabelTextDesign pDesign,
        LabelDesign pDesignBar,
        boolean pEnabled,
        boolean pReadonly
  ) {

    
        PrintWriter out = (PrintWriter)manager.getWriter();


        // With help shown, the text sits in two nested spans: urCnHlp outside and urLblFont or
        // urLblFontDsbl inside, depending on pEnabled.
        if (pShowHelp) {
          
          out.write("<span");
            
                String classValue = "urCnHlp";
                TagRenderer.writeAttribute(out, "class", classValue, false);
                

        out.write(">");
      
          
                out.write("<span");
                  StringBuffer classBuilder = new StringBuffer();
                  classBuilder.append("urLblFont");
                  if (!pEnabled)
                    classBuilder.append("Dsbl");

                  TagRenderer.writeAttribute(out, "class", classBuilder, false);
                

        out.write(">");
      
                  renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
                
                
                
          
          out.write("</span>");

          out.write("</span>");
          
            } else {
              
              renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
            
            }
          
        // A colon follows the text unless the label is emphasized or uses the LIGHT bar design, so
        // a STANDARD label with text "Name" renders as Name:.
        if (pDesign != LabelTextDesign.EMPHASIZED && pDesignBar != LabelDesign.LIGHT)
          out.write(String.valueOf(":"));
        

        // The required marker is written only for a required label that is enabled and not
        // read-only. It is a urLblReq span holding a non-breaking space and an asterisk, with the
        // required tooltip as title when one is given.
        if (pRequired && pEnabled && !pReadonly) {
          
    out.write("<span");
                
                String classValue = "urLblReq";
                TagRenderer.writeAttribute(out, "class", classValue, false);
                
    
                String requiredTooltipValue = pRequiredIndicatorTooltip;
                if (!"".equals(requiredTooltipValue))
                  TagRenderer.writeAttribute(out, "title", requiredTooltipValue, true);
              

        out.write(">");
      

                  out.write("\u0026nbsp;");
                

                
                out.write(String.valueOf("*"));
                
          
          out.write("</span>");
    
      
        }
      

  }

  /**
   * Writes pText, wrapped in a span when its forced direction differs from the page direction.
   */
  public void renderUrBaseTextDirTagFragment(
    IUIElement pControl,
    IPageContext manager,
        ForcedTextDirection pTextDirection,
        String pText
  ) {

    
        PrintWriter out = (PrintWriter)manager.getWriter();


          // The comparison groups as (pTextDirection == RTL) == isRTL. RTL on a left-to-right
          // page, or LTR on a right-to-left page, gets a span; a matching direction or INHERIT
          // writes the text plainly. A null direction on a right-to-left page also reaches the
          // span, which then has no dir attribute.
          if (!(pTextDirection == ForcedTextDirection.INHERIT ||
                pTextDirection == ForcedTextDirection.RTL
                == manager.getIsRTL())) {
              
          out.write("<span");
              
                  ForcedTextDirection tmpTextDirection = pTextDirection;

                  if (tmpTextDirection == null) {
                    // no value was set on the tag
                    }
                   else switch (tmpTextDirection.ordinalValue()) {

                   // Ordinal 0 writes dir="ltr" and ordinal 1 writes dir="rtl"; other ordinals and
                   // null open the span without a dir attribute.
                   case 0 : {
                      // text direction was set to 'left to right'
                      
                
                String dirValue = "ltr";
                TagRenderer.writeAttribute(out, "dir", dirValue, false);
                
                      break;
                   }

                   case 1 : {
                      // text direction was set to 'right to left'
                      
                
                String dirValue = "rtl";
                TagRenderer.writeAttribute(out, "dir", dirValue, false);
                
                      break;
                   }

                   default :
                      // any other value -> no dir attribute
                     break;
                   };
                  
              

        out.write(">");
      

                out.write(String.valueOf(pText));
                
          
          out.write("</span>");
    
      
          }
          
              else {
            
                // No span is needed: the direction is inherited or already matches the page, so
                // the text is written unchanged.
                out.write(String.valueOf(pText));
            
              }
          

  }



}
