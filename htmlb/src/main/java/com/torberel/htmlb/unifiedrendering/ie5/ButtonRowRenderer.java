/*
 * Renders a horizontal row of buttons. render() wraps the component in a ButtonRow, registers its
 * text keys and the ur_fc stylesheet, turns a null id into "" and passes the buttons to
 * renderButtonRowFragment. That method writes a div with ct="BR", the id when it is non-empty, and
 * a nowrap style. It then wraps each button in a urBtnRow span and renders the button's underlying
 * htmlb control inside it.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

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

  /**
   * Loaded once when the class initializes and shared by all instances; every render() call
   * registers each key with the page document.
   */
  private static List textKeys = UrUtil.getUrTextKeys("BUTTONROW");

  public void render(Component component, IPageContext manager)
  {
    IButtonRow pControl = new ButtonRow(component, manager);

    for (int x = 0; x < textKeys.size(); x++)
    {
      manager.getDocument().registerStandardText((String) textKeys.get(x));
    }
    
    manager.registerStylesheet("ur_fc");
    
    String tmpId = pControl.getId();
    if (tmpId == null)
    {
      tmpId = "";
    }
    this.renderButtonRowFragment((IUIElement)pControl, manager, tmpId, pControl.getButtons(), pControl.getVisibility());

  }

  public void renderButtonRowFragment(
      IUIElement pControl,
      IPageContext manager, 
      String pId, 
      IURCollection pButtons, 
      Visibility pVisibility) 
  {
    PrintWriter out = (PrintWriter) manager.getWriter();
    out.write("<div");
    StringBuffer style = null;
    style = new StringBuffer();
    // BLANK adds visibility:hidden before the nowrap rule, giving
    // "visibility:hidden;white-space:nowrap;". Otherwise style is just "white-space:nowrap;", so
    // the style attribute is always written.
    if (pVisibility == Visibility.BLANK)
    {
      
      String visibilityValue = "hidden";
      style.append("visibility:");
      style.append(visibilityValue);
      style.append(";");
      
      String whiteSpace = "nowrap";
      
      style.append("white-space:");
      style.append(whiteSpace);
      style.append(";");      
    }
    else
    {      
      String whiteSpace = "nowrap";
      
      style.append("white-space:");
      style.append(whiteSpace);
      style.append(";");      
    }
    
    String componentType = "BR";
    TagRenderer.writeAttribute(out, "ct", componentType, false);
    
    String id = pId;
    if (!"".equals(id))
    {
    TagRenderer.writeAttribute(out, "id", id, false);
    }
    
    if (style.length() > 0)
    {
      TagRenderer.writeAttribute(out, "style", style, false);
    }
    
    out.write(62);
    
    ListIterator iter = pButtons.getListIterator();
    
    while (iter.hasNext())
    {
      IUIElement pItem = (IUIElement) iter.next();
      out.write("<span");
      String cssClass = "urBtnRow";  
      
      TagRenderer.writeAttribute(out, "class", cssClass, false);
      
      out.write(62);
      
      // Every collection entry must be a Button, or this cast fails. Its markup is produced by
      // handing the button's htmlb control to RenderUtil with the same page context.
      RenderUtil.renderContentObject(((Button) pItem).getHtmlBControl(), manager);
      
      out.write("</span>");
    }
    
    out.write("</div>");

  }
}
