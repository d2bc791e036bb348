package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Includes;
import com.torberel.htmlb.Resource;
import com.torberel.htmlb.enums.ResourceType;

import java.util.Iterator;
import java.util.List;

/**
 * Writes the resources of an {@link Includes} component: the selector chooses the head list
 * (Includes.VAR_HEAD), the resources at the beginning (VAR_BODYBEGIN) or at the end of the body
 * (VAR_BODYEND). A style sheet becomes a link, a script file a script tag with that source,
 * direct script a script block, and raw text is written as it is.
 */
public class DefaultIncludesRenderer implements HtmlbRenderer {

  /**
   * Components that are not Includes, and selectors other than the three list selectors, write
   * nothing.
   */
  public void render(Component component, int selector, IPageContext pc) {
    if (!(component instanceof Includes)) {
      return;
    }
    Includes includes = (Includes) component;
    switch (selector) {
      case Includes.VAR_HEAD :
        renderList(includes.getHeadList(), true, pc);
        break;
      case Includes.VAR_BODYBEGIN :
        renderList(includes.getBodyBeginList(), false, pc);
        break;
      case Includes.VAR_BODYEND :
        renderList(includes.getBodyEndList(), false, pc);
        break;
      default :
        break;
    }
  }

  /**
   * Writes the head resources.
   */
  public void render(Component component, IPageContext pc) {
    render(component, Includes.VAR_HEAD, pc);
  }

  /**
   * A null list writes nothing. Only the head list goes through writeHeadIncludes, and only when
   * the context is a PageContext. Any other context writes head resources at the current position.
   */
  private void renderList(List resources, boolean head, IPageContext pc) {
    if (resources == null) {
      return;
    }
    Iterator it = resources.iterator();
    while (it.hasNext()) {
      String text = getHtml((Resource) it.next());
      if (text != null) {
        // head resources go into the head of the page, which a buffering context writes later
        if (head && pc instanceof PageContext) {
          ((PageContext) pc).writeHeadIncludes(text);
        }
        else {
          pc.write(text);
        }
      }
    }
  }

  /**
   * Returns null for a resource without data, and the caller skips it. Any other type, including a
   * null type, is appended as raw text.
   */
  private String getHtml(Resource resource) {
    Object data = resource.getData();
    if (data == null) {
      return null;
    }
    ResourceType type = resource.getTypeExt();
    String attributes = resource.getOptionalAttributes();
    StringBuffer sb = new StringBuffer(100);
    if (ResourceType.CSS.equals(type)) {
      sb.append("<link rel=\"stylesheet\" type=\"text/css\" href=\"");
      sb.append(RenderUtil.encodeForTagParam(data.toString()));
      sb.append('"');
      appendAttributes(sb, attributes);
      sb.append('>');
    }
    else if (ResourceType.JAVASCRIPT.equals(type)) {
      sb.append("<script language=\"JavaScript\" src=\"");
      sb.append(RenderUtil.encodeForTagParam(data.toString()));
      sb.append('"');
      appendAttributes(sb, attributes);
      sb.append("></script>");
    }
    else if (ResourceType.DIRECTJSCRIPT.equals(type)) {
      sb.append("<script language=\"JavaScript\"");
      appendAttributes(sb, attributes);
      sb.append('>');
      // The script body is appended as given. Only the href and src values above go through
      // encodeForTagParam.
      sb.append(data.toString());
      sb.append("</script>");
    }
    else {
      sb.append(data.toString());
    }
    return sb.toString();
  }

  /**
   * The optional attributes are appended as they are, after one space. Null or empty adds nothing.
   */
  private void appendAttributes(StringBuffer sb, String attributes) {
    if (attributes != null && attributes.length() > 0) {
      sb.append(' ');
      sb.append(attributes);
    }
  }
}
