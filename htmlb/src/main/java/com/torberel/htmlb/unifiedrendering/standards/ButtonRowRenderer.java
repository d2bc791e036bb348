/*
 * Renders a row of buttons as one div. render wraps the component in a ButtonRow, registers the
 * BUTTONROW standard texts and the ur_fc stylesheet, replaces a null id with an empty string and
 * hands the buttons to renderButtonRowFragment. The fragment writes the div with ct=BR, an
 * optional id and a nowrap style. It then wraps each button in a urBtnRow span and, in collection
 * order, delegates that button's markup to RenderUtil.renderContentObject.
 */
package com.torberel.htmlb.unifiedrendering.standards;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IButtonRow;
import com.torberel.htmlb.unifiedrendering.controls.Button;
import com.torberel.htmlb.unifiedrendering.controls.ButtonRow;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;
import java.util.ListIterator;

public class ButtonRowRenderer extends AtomHtmlbRenderer
{

  // **************
  // Static Members
  // **************

  private static List textKeys = UrUtil.getUrTextKeys("BUTTONROW");

  // *************
  // Constructors
  // *************

  public ButtonRowRenderer()
  {
    super();
  }

  // **************************************
  // Functions
  // **************************************


  /*
   * @see com.torberel.htmlb.rendering.IHtmlbRenderer#render(com.torberel.htmlb.Component, com.torberel.htmlb.rendering.IPageContext)
   */
  public void render(Component component, IPageContext manager)
  {
    IButtonRow pControl = new ButtonRow(component, manager);

    String tmpId;


    // Register texts
    for(int x = 0; x < textKeys.size(); x++)
    {
      manager.getDocument().registerStandardText((String)textKeys.get(x));
    }
    
    manager.registerStylesheet("ur_fc");

    tmpId = pControl.getId();

    // An empty id keeps the id attribute off the div.
    if (tmpId == null)
    { 
      tmpId = "";
    }

    

    renderButtonRowFragment((IUIElement)pControl,
                            manager,
                            tmpId,
                            pControl.getButtons(),
                            pControl.getVisibility());
  }
  
  public void renderButtonRowFragment(IUIElement        pControl,
                                      IPageContext      manager,
                                      String            pId,
                                      IURCollection     pButtons,
                                      Visibility        pVisibility)
  {
    
    PrintWriter out = (PrintWriter) manager.getWriter();
    
    out.write("<div");
    
    StringBuffer styleBuilder = new StringBuffer();
    
    // white-space:nowrap is written in both branches so the buttons stay on one line; BLANK adds
    // visibility:hidden ahead of it.
    if(pVisibility == Visibility.BLANK)
    {
      String visibility = "hidden";
      styleBuilder.append("visibility:");
      styleBuilder.append(visibility);
      styleBuilder.append(";");
      
      String whiteSpace = "nowrap";
      styleBuilder.append("white-space:");
      styleBuilder.append(whiteSpace);
      styleBuilder.append(";");
    }else {
      String whiteSpace = "nowrap";
      styleBuilder.append("white-space:");
      styleBuilder.append(whiteSpace);
      styleBuilder.append(";");
    }
    
    
    
    String ct = "BR";
    TagRenderer.writeAttribute(out,"ct",ct,false);
    
    String id = pId;

    if(!"".equals(id))
    {
      TagRenderer.writeAttribute(out,"id",id,false);
    }
    
    
    // The nowrap declaration makes the style non-empty, so this attribute is always written.
    if(styleBuilder.length() > 0)
    {
      TagRenderer.writeAttribute(out,"style",styleBuilder,false);
    }
    
    out.write(">");

    ListIterator iter = pButtons.getListIterator();
    while(iter.hasNext())
    {
      IUIElement pItem = (IUIElement)iter.next();

      out.write("<span");
      
      String className = "urBtnRow";
      TagRenderer.writeAttribute(out,"class",className,false);
      
      out.write(">");
      
     // Each element must be a Button, since the cast is what reaches its htmlb control; any other
     // element type throws ClassCastException.
     RenderUtil.renderContentObject(((Button)pItem).getHtmlBControl(), manager);
     
      out.write("</span>");
    }
    
    out.write("</div>");
  }
}
