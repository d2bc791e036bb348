/*
 * Renders one toolbar button as HTML. render wraps the htmlb component in a ToolbarButton adapter
 * and writes the click-event JavaScript and the ON_CLICK validation function. When a JavaScript
 * interface object is needed, it registers the button on the current form. It then registers the
 * standard text keys and passes the adapter's properties to renderToolbarButtonFragment. The
 * fragment writes an outer span carrying show and collapse state, then either a disabled span or
 * an enabled anchor that carries the click handlers. Each of those holds an optional icon, the
 * text, and an optional popup-menu arrow or a separate menu section.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.event.ToolbarButtonClickEvent;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.ISystem;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbarButton;
import com.torberel.htmlb.unifiedrendering.controls.ToolbarButton;
import com.torberel.htmlb.unifiedrendering.enum_.ToolbarButtonDesign;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ToolbarButtonRenderer extends defaultJavaScriptRenderer
{
    public void render(Component component, IPageContext manager)
    {
        // The adapter reads its properties from the component and the page context, while the cast
        // below requires the component to be an htmlb toolbar ToolbarButton, or a
        // ClassCastException is thrown.
        IToolbarButton pControl = new ToolbarButton(component, manager);
        com.torberel.htmlb.toolbar.ToolbarButton button = (com.torberel.htmlb.toolbar.ToolbarButton)component;
        
        //render JavaScript functions for events
        if(button.getOnClick() != null || button.getOnClientClick() != null) 
        {
            // The JavaScript function is written only when a server-side or client-side click
            // handler is set, so a button with neither gets no click function here.
            manager.write(ToolbarButtonClickEvent.renderJSFunction(manager, button));
        }
        
        //client side eventing
        {
            // The set names only ON_CLICK, so validation code is generated for the click trigger
            // alone.
            HashSet set = new HashSet();
            set.add(EventTrigger.ON_CLICK);
            ComponentValidationRenderer.renderEventValidationFunction(set, (com.torberel.htmlb.toolbar.ToolbarButton)component, manager);
        }
        //render java script interface object if necessary
        if(button.isJsObjectNeeded())
        {
            String sParamId = manager.getParamIdForComponent(button);
                                        
            Form form = manager.getCurrentForm();
            // A disabled button that needs a JavaScript object is switched to enabled on the
            // component and recorded on the form as force-enabled under its parameter id.
            if(!button.isEnabled())
            {
                button.setEnabled(true);
                form.addForcedEnabledElement(sParamId,button);
                
            }

            // The form keeps the button under the same parameter id that is used for the
            // forced-enabled entry above.
            form.addForceJavascriptInterface(button,sParamId);
        }
        // These keys are the ones the fragment refers to as "#SAPUR_BUTTON_WHL", "#SAPUR_BUTTON",
        // "#SAPUR_DISABLED" and "#SAPUR_ENABLED" when it builds the accessibility title.
        manager.getDocument().registerStandardText("SAPUR_BUTTON");
        manager.getDocument().registerStandardText("SAPUR_BUTTON");
        manager.getDocument().registerStandardText("SAPUR_BUTTON_WHL");
        manager.getDocument().registerStandardText("SAPUR_BUTTON_WHL");
        manager.getDocument().registerStandardText("SAPUR_DISABLED");
        manager.getDocument().registerStandardText("SAPUR_ENABLED");
    renderToolbarButtonFragment((IUIElement)pControl, manager, pControl.getDesign(), pControl.getId(), pControl.getHasShowAlwaysState(), pControl.getShow(), pControl.getText(), pControl.getWidth(), pControl.getTooltip(), pControl.getEnabled(), pControl.getDown(), pControl.getGroupId(), pControl.getHasIcon(), pControl.getEnabledIconSrc(), pControl.getDisabledIconSrc(), pControl.getDownIconSrc(), pControl.getHasPopupMenu(), pControl.getPopupMenuId(), pControl.getHasPopupMenuSection(), pControl.getReplaceableButtonText());
  }

  /**
   * pText must not be null, because it is compared with pText.equals(""). Event attributes go out
   * through manager.write between TagRenderer calls on out, so they end up inside the open tag
   * only if both write to the same stream.
   */
  public void renderToolbarButtonFragment(IUIElement pControl, IPageContext manager, ToolbarButtonDesign pDesign, String pId, boolean pHasShowAlwaysState, boolean pShow, String pText, String pWidth, String pTooltip, boolean pEnabled, boolean pDown, String pGroupId, boolean pHasIcon, String pEnabledIconSrc, String pDisabledIconSrc, String pDownIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pReplaceableButtonText)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    StringBuffer _style_collector = new StringBuffer();
    String sTmpEvent;
    StringBuffer sbTmpClass;
    StringBuffer sbTmpTitle;
    List paramList;

    // outer container span carrying the toolbar item state
    TagRenderer.writeBeginTag(out, "span");
    TagRenderer.writeAttribute(out, "class", "urTbarItmBtn", false);
    _style_collector = new StringBuffer();
    // The wrapper id gets the suffix "_ur_r", for example "btn1" becomes "btn1_ur_r", while the
    // inner span or anchor below gets the bare pId.
    TagRenderer.writeAttribute(out, "id", new StringBuffer().append(pId).append("_ur_r").toString(), false);
    if(pShow)
    {
      TagRenderer.writeAttribute(out, "show", "true", false);
    }
    else
    {
      // A hidden button still renders fully, but with show="false" and display:none collected into
      // the wrapper style.
      TagRenderer.writeAttribute(out, "show", "false", false);
      _style_collector.append("display:").append("none").append(";");
    }
    // notext marks an icon-only button, meaning it has an icon and empty text.
    if((pHasIcon == true) && pText.equals(""))
    {
      TagRenderer.writeAttribute(out, "notext", "true", false);
    }
    if(pHasPopupMenu == true)
    {
      TagRenderer.writeAttribute(out, "popup", pPopupMenuId, false);
    }
    // The replaceable flag is written only when the menu is a separate section and the text is
    // replaceable, and never for an inline arrow.
    if((pHasPopupMenuSection == true) && (pReplaceableButtonText == true))
    {
      TagRenderer.writeAttribute(out, "replaceable", "true", false);
    }
    // cancollapse is the inverse of the show-always state, so a button that must always show
    // cannot collapse.
    if(pHasShowAlwaysState == true)
    {
      TagRenderer.writeAttribute(out, "cancollapse", "false", false);
    }
    else
    {
      TagRenderer.writeAttribute(out, "cancollapse", "true", false);
    }
    // The style attribute is emitted only if something was collected, which here means only when
    // the button is hidden.
    if(_style_collector.length() != 0)
    {
      TagRenderer.writeAttribute(out, "style",_style_collector.toString(), false);
    }
    TagRenderer.writeTagRightChar(out);

    // The disabled branch uses a span, not an anchor, and attaches no event handlers, so the
    // button cannot be clicked.
    if(!pEnabled)
    {
      TagRenderer.writeBeginTag(out, "span");
    
      _style_collector = new StringBuffer();
      sbTmpClass = new StringBuffer();
      
      // Class choice: STANDARD with pDown gives urTbarBtnStdDwnDsbl and otherwise
      // urTbarBtnStdDsbl. PREVIOUS and NEXT ignore pDown, and any other design leaves the class
      // empty.
      if(pDesign == ToolbarButtonDesign.STANDARD)
      {
        if(pDown == true)
        {  
          sbTmpClass.append("urTbarBtnStdDwnDsbl");  
        }
        else
        {                     
          sbTmpClass.append("urTbarBtnStdDsbl");  
        }          
      }
      else
      {
        if(pDesign == ToolbarButtonDesign.PREVIOUS)
        {
          sbTmpClass.append("urTbarBtnPrevStepDsbl");  
        }
        if(pDesign == ToolbarButtonDesign.NEXT)
        {
          sbTmpClass.append("urTbarBtnNextStepDsbl");  
        }
      }
      TagRenderer.writeAttribute(out, "class", sbTmpClass, false);
      TagRenderer.writeAttribute(out, "id", pId, false);
      // An icon-only button gets 1px left padding, and 1px right padding as well unless an inline
      // popup arrow follows inside the button.
      if((pHasIcon == true) && pText.equals(""))
      {
        if((pHasPopupMenu == true) && (pHasPopupMenuSection == false))
        {
          _style_collector.append("padding-left:").append("1px").append(";");            
        }
        else
        {
          _style_collector.append("padding-left:").append("1px").append(";");
          _style_collector.append("padding-right:").append("1px").append(";");            
        }
      }
      sbTmpTitle = new StringBuffer();
      // In 508 mode, the title is the translation of SAPUR_BUTTON_WHL filled with the text, the
      // button and disabled labels, and the tooltip. Otherwise the raw tooltip is used.
      if(((ISystem)manager).getIs508() == true)
      {
        paramList = new ArrayList();
        paramList.add(pText);
        paramList.add("#SAPUR_BUTTON");
        paramList.add("#SAPUR_DISABLED");
        paramList.add(pTooltip);
        sbTmpTitle.append(TagRenderer.translate("#SAPUR_BUTTON_WHL", paramList, manager));            
      }
      else
      {
        sbTmpTitle.append(pTooltip);
      }
      TagRenderer.writeAttribute(out, "title", sbTmpTitle, false);
      // Width is added only when it is a non-empty string.
      if("".equals(pWidth) == false)
      {
        _style_collector.append("width:").append(pWidth).append(";");
      }
         
      if(_style_collector.length() != 0)
      {
        TagRenderer.writeAttribute(out, "style",_style_collector.toString(), false);
      }

            
      TagRenderer.writeTagRightChar(out);
                
      TagRenderer.writeBeginTag(out, "nobr");
      TagRenderer.writeTagRightChar(out);
      if(pHasIcon == true)
      {
        TagRenderer.writeBeginTag(out, "img");
        TagRenderer.writeAttribute(out, "align", "absmiddle", false); 
        
    
        // The down icon takes precedence over the disabled icon while the button is pressed.
        if(pDown == true)
        {
          TagRenderer.writeAttribute(out, "src", pDownIconSrc, false);              
        }
        else
        {
          TagRenderer.writeAttribute(out, "src", pDisabledIconSrc, false);
        }
        TagRenderer.writeTagRightChar(out);
        TagRenderer.writeEndTag(out, "img");
        // A space separates icon and text only when there is text, so an icon-only button has
        // none.
        if(pText.equals("") == false)
        {
          TagRenderer.writeSpace(out);
        }
      }
      
      // The text is written unchanged, so any markup it contains reaches the page as markup.
      out.write(String.valueOf(pText));
      
      // Without a separate section, the menu arrow is drawn inside the button as the spacer image
      // styled by a CSS class, after two spaces.
      if((pHasPopupMenu == true) && (pHasPopupMenuSection == false))
      {
        TagRenderer.writeSpace(out);
        TagRenderer.writeSpace(out);
        TagRenderer.writeBeginTag(out, "img");
        TagRenderer.writeAttribute(out, "align", "baseline", false); 
        TagRenderer.writeAttribute(out, "src", ((ISystem)manager).getSpaceGif(), false);
        TagRenderer.writeAttribute(out, "class", "urTbarBtnMnuIcoDsbl", false);
        TagRenderer.writeTagRightChar(out);
        TagRenderer.writeEndTag(out, "img");          
      }
          
      TagRenderer.writeEndTag(out, "nobr");
      TagRenderer.writeEndTag(out, "span");
      // With a separate section, the arrow goes into its own sibling span after the button span is
      // closed, and in the disabled state it has no handler.
      if((pHasPopupMenu == true) && (pHasPopupMenuSection == true))
      {
        TagRenderer.writeBeginTag(out, "span");
        TagRenderer.writeAttribute(out, "class", "urTbarBtnMnuSectionDsbl", false);
        TagRenderer.writeTagRightChar(out);
        TagRenderer.writeBeginTag(out, "img");
        TagRenderer.writeAttribute(out, "align", "baseline", false); 
        TagRenderer.writeAttribute(out, "src", ((ISystem)manager).getSpaceGif(), false);
        TagRenderer.writeAttribute(out, "class", "urTbarBtnMnuIcoDsbl", false);
        TagRenderer.writeTagRightChar(out);
        TagRenderer.writeEndTag(out, "img");
        TagRenderer.writeEndTag(out, "span");          
      }            
    }
    else
    {
      // The enabled branch is an anchor whose href does nothing, so clicking runs only the script
      // handlers and does not navigate.
      TagRenderer.writeBeginTag(out, "a");
      TagRenderer.writeAttribute(out, "href", "javascript:void(0);", false);
    
      _style_collector = new StringBuffer();
      // The same toolbar-button-click function is written for onclick and, below, for onkeypress,
      // so keyboard activation fires the same handler as a mouse click.
      sTmpEvent = pControl.getJSEventFunction(ClientEvent.TOOLBARBUTTONCLICK, manager);
      if(sTmpEvent != null && sTmpEvent.length() > 0)
        {
          manager.write(" onclick="+"\""+sTmpEvent+"\""+" ");
        }        
      
			sTmpEvent = pControl.getJSEventFunction(ClientEvent.TOOLBARBUTTONCLICK, manager);
			if(sTmpEvent != null && sTmpEvent.length() > 0)
			{
				manager.write(" onkeypress="+"\""+sTmpEvent+"\""+" ");
			}	      
      // Same class rules as the disabled branch without the Dsbl suffix. For example, STANDARD
      // with pDown gives urTbarBtnStdDwn.
      sbTmpClass = new StringBuffer();
      if(pDesign == ToolbarButtonDesign.STANDARD)
      {
        if(pDown == true)
        {  
          sbTmpClass.append("urTbarBtnStdDwn");  
        }
        else
        {                     
          sbTmpClass.append("urTbarBtnStd");  
        }          
      }
      else
      {
        if(pDesign == ToolbarButtonDesign.PREVIOUS)
        {
          sbTmpClass.append("urTbarBtnPrevStep");  
        }
        if(pDesign == ToolbarButtonDesign.NEXT)
        {
          sbTmpClass.append("urTbarBtnNextStep");  
        }
      }

      TagRenderer.writeAttribute(out, "class", sbTmpClass, false);
      TagRenderer.writeAttribute(out, "id", pId, false);
      if((pHasIcon == true) && pText.equals(""))
      {
        if((pHasPopupMenu == true) && (pHasPopupMenuSection == false))
        {
          _style_collector.append("padding-left:").append("1px").append(";");            
        }
        else
        {
          _style_collector.append("padding-left:").append("1px").append(";");
          _style_collector.append("padding-right:").append("1px").append(";");            
        }
      }
      sbTmpTitle = new StringBuffer();
      // The 508 title here uses the enabled label instead of the disabled one.
      if(((ISystem)manager).getIs508() == true)
      {
        paramList = new ArrayList();
        paramList.add(pText);
        paramList.add("#SAPUR_BUTTON");
        paramList.add("#SAPUR_ENABLED");
        paramList.add(pTooltip);
        sbTmpTitle.append(TagRenderer.translate("#SAPUR_BUTTON_WHL", paramList, manager));            
      }
      else
      {
        sbTmpTitle.append(pTooltip);
      }
      TagRenderer.writeAttribute(out, "title", sbTmpTitle, false);
      if("".equals(pWidth) == false)
      {
        _style_collector.append("width:").append(pWidth).append(";");
      }
         
      if(_style_collector.length() != 0)
      {
        TagRenderer.writeAttribute(out, "style",_style_collector.toString(), false);
      }

            
      TagRenderer.writeTagRightChar(out);
                
      TagRenderer.writeBeginTag(out, "nobr");
      TagRenderer.writeTagRightChar(out);
      if(pHasIcon == true)
      {
        TagRenderer.writeBeginTag(out, "img");
        TagRenderer.writeAttribute(out, "align", "absmiddle", false); 
        // border="0" keeps the image inside the link from being drawn with a link border.
        TagRenderer.writeAttribute(out, "border", "0", false); 
        
    
        // The down icon takes precedence over the enabled icon.
        if(pDown == true)
        {
          TagRenderer.writeAttribute(out, "src", pDownIconSrc, false);              
        }
        else
        {
          TagRenderer.writeAttribute(out, "src", pEnabledIconSrc, false);
        }
        TagRenderer.writeTagRightChar(out);
        TagRenderer.writeEndTag(out, "img");
        if(pText.equals("") == false)
        {
          TagRenderer.writeSpace(out);
        }
      }
      
      out.write(String.valueOf(pText));
      
      if((pHasPopupMenu == true) && (pHasPopupMenuSection == false))
      {
        TagRenderer.writeSpace(out);
        TagRenderer.writeSpace(out);
        TagRenderer.writeBeginTag(out, "img");
        TagRenderer.writeAttribute(out, "align", "baseline", false); 
        TagRenderer.writeAttribute(out, "src", ((ISystem)manager).getSpaceGif(), false);
        TagRenderer.writeAttribute(out, "class", "urTbarBtnMnuIco", false);
        TagRenderer.writeTagRightChar(out);
        TagRenderer.writeEndTag(out, "img");          
      }
          
      TagRenderer.writeEndTag(out, "nobr");
      TagRenderer.writeEndTag(out, "a");
      // The separate menu section is its own anchor bound to the section-click event, so clicking
      // the arrow fires a different event from clicking the button body.
      if((pHasPopupMenu == true) && (pHasPopupMenuSection == true))
      {
         TagRenderer.writeBeginTag(out, "a");
         
        TagRenderer.writeAttribute(out, "href", "javascript:void(0);", false);           
        sTmpEvent = pControl.getJSEventFunction(ClientEvent.TOOLBARBUTTONSECTIONCLICK, manager);
        if(sTmpEvent != null && sTmpEvent.length() > 0)
        {
          manager.write(" onclick="+"\""+sTmpEvent+"\""+" ");
        }        
        TagRenderer.writeAttribute(out, "class", "urTbarBtnMnuSection", false);
        TagRenderer.writeTagRightChar(out);
        TagRenderer.writeBeginTag(out, "img");
        TagRenderer.writeAttribute(out, "align", "baseline", false); 
        TagRenderer.writeAttribute(out, "src", ((ISystem)manager).getSpaceGif(), false);
        TagRenderer.writeAttribute(out, "class", "urTbarBtnMnuIco", false);
        TagRenderer.writeTagRightChar(out);
        TagRenderer.writeEndTag(out, "img");
        TagRenderer.writeEndTag(out, "a");
      }            
    }      
    // Closes the outer span opened at the start, in both branches.
    TagRenderer.writeEndTag(out, "span");
  }
}
