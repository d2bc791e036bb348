package com.torberel.htmlb.taglib;

import com.torberel.htmlb.HTMLFragment;
import com.torberel.htmlb.Tray;
import com.torberel.htmlb.enum_.TrayDesign;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.util.HtmlbRuntimeException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;

/**
 * 
 * Defines a <b>Tray</b> component with headline. The Tray component simplifies the organization of
 * content on a page.
 * 
 * <p><b>Example:</b></p>
 * <p>This chooses the STANDARD tray settings and displays the text "Tray Header" in the tray 
 * header panel:</p>
 * <br>
 * <code>
 * &lt;htmlb:tray title="Tray Header" id="traySTA" 
 * onCollapse="C_TrayCollapse" onRemove="C_TrayRemove" onEdit="C_TrayEdit" onExpand="C_TrayExpand"
 * design="STANDARD" tooltip = "Sample Tray" &gt;
 * <br><br>
 * Text Text 
 * <br>
 * Text Text 
 * <br>
 * &lt;/htmlb:tray&gt;
 * </code>
 * <br>
 * 
 * <p><b>Tag syntax:</b></p>
 * <br>
 * <code>
 * &lt;htmlb:tray
 * <br>&nbsp;id=&lt;string&gt;
 * <br>&nbsp;title=&lt;string&gt;
 * <br>&nbsp;design=&lt;design option for the tray display&gt;
 * <br>&nbsp;width=&lt;fixed width (CSS measure)&gt;
 * <br>&nbsp;tooltip=&lt;tooltip&gt;
 * <br>&nbsp;onCollapse=&lt;server event&gt;
 * <br>&nbsp;onExpand=&lt;server event&gt;
 * <br>&nbsp;onEdit=&lt;server event&gt;
 * <br>&nbsp;onRemove=&lt;server event&gt; /&gt;
 * <br>... content ...
 * <br>
 * &lt;/htmlb:tray&gt;
 * </code>
 * 
 */

public final class TrayTag extends AbstractContainerTag
{
  IPageContext renderContext = null;
  Tray tray = new Tray();
  private String title, design, width, tooltip, isCollapsed, onCollapse, onExpand, onRemove, onEdit;
  
  /**
  * Defines the title in the tray header bar.
  */
  
  public void setTitle(String title)
  {
    this.title = title;
    tray.setTitle(title);
  }

  /**
  * Defines the design of the tray, for example STANDARD or LIGHT.
  */
  public void setDesign(String design)
  {

    // Unlike ToolbarTag this converts the string directly via TrayDesign; what an unknown value
    // yields depends on getEnumByString.
    this.design = design;
    tray.setDesign(TrayDesign.getEnumByString(design));
  }

  /**
  * Specifies the width of the tray as a CSS measure 
  */
  public void setWidth(String width)
  {                     
    this.width = width;
    tray.setWidth(width);                       
  }

  /**
  * Specifies the text for a tooltip that appears whenever the user moves the mouse over the tray
  */
  public void setTooltip(String tooltip)
  {                    
    this.tooltip = tooltip;
    tray.setTooltip(tooltip);
  }

  /**
  * Specifies that the tray is initially collapsed
  */
  public void setIsCollapsed(String isCollapsed)
  {  
    // Any value other than "true" in any case means expanded; a null attribute value throws
    // NullPointerException here.
    tray.setCollapsed(isCollapsed.toLowerCase().equals("true"));  
    this.isCollapsed = isCollapsed;
  }

  /**
  * Specifies a server event for collapsing the tray
  */
  public void setOnCollapse(String onCollapse)
  {                  
    this.onCollapse = onCollapse;
    tray.setOnCollapse(onCollapse);         
    
  }

  /**
  * Specifies a server event for expanding the tray
  */
  public void setOnExpand(String onExpand)
  {             
    this.onExpand = onExpand;
    tray.setOnExpand(onExpand);  
  }

  /**
  * Specifies a server event for removing the tray
  */
  public void setOnRemove(String onRemove)
  {          
    this.onRemove = onRemove;
    tray.setOnRemove(onRemove); 
    
  }


  /**
  * Specifies a server event for editing the tray
  */
  public void setOnEdit(String onEdit)
  {             
    this.onEdit = onEdit;
    tray.setOnEdit(onEdit);
  }
  
 
  /**
  * Returns a tray
  */
 
  public Tray getTray()
  {
    return tray;
  }

 
  /**
  * Evaluates the tray ID and places the tray in the page context, if there is one. 
  * You don't have to define an ID.
  */
  public int doStartTag() throws JspTagException
  {
    tray = new Tray();
    if (title != null) setTitle(title);
    if (design != null) setDesign(design);
    if (width != null) setWidth(width);
    if (tooltip != null) setTooltip(tooltip);
    if (isCollapsed != null) setIsCollapsed(isCollapsed);
    if (onCollapse != null) setOnCollapse(onCollapse);
    if (onExpand != null) setOnExpand(onExpand);
    if (onRemove != null) setOnRemove(onRemove);
    if (onEdit != null) setOnEdit(onEdit);
    // The tag's own id is copied onto the tray only here, so the tray has no id when the tag has
    // none; the error message then prints "null".
    if(getId() != null && getId().length() > 0)
    {          
      tray.setId(getId());
      // put the tray into the pagecontext   
      pageContext.setAttribute(tray.getId(), tray);
    }    
    
    // Buffered evaluation is required because doEndTag reads getBodyContent; returning anything
    // else leaves no body content to read.
    return EVAL_BODY_BUFFERED;
  }

  /**
  * renders the tray.
  * 
  */

  public int  doEndTag() throws JspException
  {
    renderContext = RendererContextTag.getTagRendererContext(this, pageContext);

    String htmlContent = getBodyContent().getString();

    // Nested trayBody or control tags have already added children by now; only when none did is
    // the raw body wrapped as the tray content.
    if (tray.getChildCount() == 0) 
    {
      if (htmlContent != null && htmlContent.length() > 0)
      {
        HTMLFragment component = new HTMLFragment(htmlContent);
        tray.addComponent(component);
      }
      else
      {
        // A tray with neither children nor body text cannot render, so this fails the page rather
        // than drawing an empty tray.
        throw new HtmlbRuntimeException("The tray "+ tray.getId() + " has neither nested HTML or controls for the tray body nor an inner trayBody !");
      }
    }

    // Rendering happens after the body is resolved so the tray always has at least one child here.
    renderContext.render(tray);
    
    return super.doEndTag();
  }
 
}
