/*
 * Adapts an htmlb Button component to the URButton rendering model. The constructor keeps the
 * component and page context, and every getter reads them: design and size come from the htmlb
 * design, strings are HTML-encoded as noted, and the id is the page context's parameter id.
 * getJSEventFunction builds the client-side JavaScript for each supported event, and icon,
 * caption, popup menu, help and pressed state are fixed to off or empty.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enums.EventTrigger;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.enums.ButtonDesign;
import com.torberel.htmlb.unifiedrendering.enums.ButtonSize;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.urcontrols.URButton;

public class Button extends URButton implements IUIElement
{
  /**
   * Assigned only when the constructor receives an htmlb Button, and every getter dereferences it.
   */
  private com.torberel.htmlb.Button htmlbButton;
  private IPageContext pc;
  
  public Button(Component c, IPageContext pageContext) 
  {
    if (c instanceof com.torberel.htmlb.Button)
    {
      htmlbButton = (com.torberel.htmlb.Button)c;
      pc = pageContext;
    }
  }
  
  /**
   * Each design is compared by identity, and anything unmatched, SMALL included, becomes STANDARD;
   * SMALL is reported through getSize instead, so a SMALL button yields STANDARD here and SMALL
   * there.
   */
  public ButtonDesign getDesign() 
  {
    if (htmlbButton.getDesignExt() == com.torberel.htmlb.enums.ButtonDesign.EMPHASIZED) 
    {
      return ButtonDesign.EMPHASIZED;
    }
    else if ( htmlbButton.getDesignExt() == com.torberel.htmlb.enums.ButtonDesign.STANDARD ) 
    {
      return ButtonDesign.STANDARD;
    }
    else if ( htmlbButton.getDesignExt() == com.torberel.htmlb.enums.ButtonDesign.PREVIOUS ) 
    {
      return ButtonDesign.PREVIOUS;
    }
    else if ( htmlbButton.getDesignExt() == com.torberel.htmlb.enums.ButtonDesign.NEXT ) 
    {
      return ButtonDesign.NEXT;
    }
    
    return ButtonDesign.STANDARD;
  }
    
  public ButtonSize getSize() 
  {
    if ( htmlbButton.getDesignExt() == com.torberel.htmlb.enums.ButtonDesign.SMALL) 
    {
      return ButtonSize.SMALL;
    }
    return ButtonSize.DEFAULT;
  }
  
  /**
   * The same id is embedded in the JavaScript snippets below, so the handlers address the rendered
   * element.
   */
  public String getId() 
  {
    return pc.getParamIdForComponent( htmlbButton);
  }

  /**
   * Width uses encodeForHtmlDisplay while the tooltip uses encodeForHtml, and a null width becomes
   * "".
   */
  public String getWidth()
  {
     if ( htmlbButton.getWidth()!=null ) 
     {
          return RenderUtil.encodeForHtmlDisplay(htmlbButton.getWidth());        
     }
     return "";
 }
  
  public String getTooltip() 
  {
    if ( htmlbButton.getTooltip()!=null ) 
    {
      return RenderUtil.encodeForHtml(htmlbButton.getTooltip());
    }
    return "";
  }
  
  /**
   * Text is encoded only when the htmlb button's encode flag is set; otherwise it is emitted
   * exactly as given.
   */
  public String getText() 
  {
      if ( htmlbButton.getText()!=null ) 
      {      
          if (htmlbButton.isEncode()) 
            return RenderUtil.encodeForHtml(htmlbButton.getText());
          else
            return htmlbButton.getText();
      }        
    return "";      
  }
  
  public boolean getHasButtonCaption() 
  {
    return false;
  }
  
  public ICaption getButtonCaption() 
  {
    return null;
  }
  
  public boolean getHasPopupMenu() 
  { 
    return false;
  }
  
  public String getPopupMenuId() 
  {
    return null;
  }
  
  public boolean getHasPopupMenuSection() 
  {
    return false;
  }
   
  /**
   * BUTTONCLICK is tested by identity and the other events by equals, and each branch returns a
   * complete JavaScript statement or an empty string.
   */
  public String getJSEventFunction(ClientEvent event,IPageContext pc)
  {
    if (event == ClientEvent.BUTTONCLICK)
    {
      // A data-transferring button closes the value help window, passing true and the field's id
      // when a source field exists and false otherwise.
      if (htmlbButton.isDataTransferingButton())
      {
        com.torberel.htmlb.InputField dataField = htmlbButton.getFieldToTransferDataFrom();
        if (dataField != null) 
        {
          return "htmlb_closeValueHelpWindow(true,'"+ pc.getParamIdForComponent(dataField) +"');";
        }
        return "htmlb_closeValueHelpWindow(false);";
      } 
      else 
      {
        // A normal click runs the validation call only when htmlbButton_checkClick for this id
        // accepts the event, giving if (htmlbButton_checkClick('id', event)) {...}.
        StringBuffer buf = new StringBuffer();
        buf.append("if (htmlbButton_checkClick('");
        buf.append(getId());
        buf.append("', event)) {");
        buf.append(ComponentValidationRenderer.renderEventValidationCallExt(com.torberel.htmlb.event.ButtonClickEvent.class, true, true, htmlbButton, EventTrigger.ON_CLICK, pc));
        buf.append("}");
        return buf.toString();
      }
    } 
    else if (event.equals(ClientEvent.BUTTONCLICKINTERNAL) ) {
      // The buffer only wraps a fixed literal, so the result is exactly that text.
      return new StringBuffer().append("return ur_Button_click(event);").toString();	          
	} 
	else if (event.equals(ClientEvent.BUTTONKEYPRESS) ) {
      return new StringBuffer().append("return ur_Button_keypress(event)").toString();	          
	} 
	else if (event.equals(ClientEvent.LABELMOUSELEAVE) ) {
      return new StringBuffer().append("ur_L_ml('").append(this.getId()).append("',event);").toString();	          
	} 
	else if (event.equals(ClientEvent.LABELMOUSEMOVE) ) {
      return new StringBuffer().append("ur_L_mm('").append(this.getId()).append("',event);").toString();	          
	} else {

    	  // An event without a branch is logged at debug level, and the empty string means no
    	  // handler code is emitted.
    	  pc.getLogLocation().debugT("Button getJsEventFunction: ", "Event "+event.toString()+" not handled");
	      return "";
    }
    
  }
  
  public boolean getEnabled()
  {
    return htmlbButton.isEnabled();
  }

  public com.torberel.htmlb.Component getHtmlBControl()
  {
    return htmlbButton;
  }
  
  
  /**
   * The htmlb text direction is translated by UrUtil.matchAlignmentExt.
   */
  public ForcedTextDirection getTextDirection() {
    return UrUtil.matchAlignmentExt( htmlbButton.getTextDirectionExt() );
  }
  
  public boolean getShowHelp()
  {  
    return false;
  }
  
  public boolean getDown()
  {
    return false;
  }
  
  /**
   * All icon sources are empty, matching getHasIcon returning false.
   */
  public String getDisabledIconSrc()
  {    
    return "";
  }
  
  public String getDownIconSrc()
  {    
    return "";
  }

  // no image is ever drawn
  public boolean getHasIcon() 
  {
    return false;
  }
  
  public String getImageAlt()
  {
    return "";
  }
  
  public boolean getImageFirst()
  {
    return false;
  }
  
  public String getUpIconSrc()
  {    
    return "";    
  }
}
