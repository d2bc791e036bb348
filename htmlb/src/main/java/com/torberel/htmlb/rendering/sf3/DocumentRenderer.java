/*
 * Writes the page skeleton for a Document: the head with title, includes and raw head text; the
 * body; and the hover menus registered on the document. A caller can render the whole page in one
 * call through the two-argument render. It can also drive the page piece by piece through the
 * selector-based render, which dispatches each selector value to one fragment method. The fragment
 * methods map onto the begin and end calls of the page context, so a caller using selectors must
 * pair each begin with its end. A component that is not a Document produces no output on either
 * path.
 */
package com.torberel.htmlb.rendering.sf3;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Document;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.HtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class DocumentRenderer implements HtmlbRenderer {
  //////////////////////////////////////////////////////////////////////////
  // HtmlbRenderer
  public void render(Component component, int selector, IPageContext renderContext) {
    if (component instanceof com.torberel.htmlb.Document) {
      Document myDocument = (Document) component;

      // selector values of the render context; others are ignored
      switch (selector) {
        case 0:
          renderBegin(myDocument, renderContext);
          break;
        case 1:
          renderEnd(myDocument, renderContext);
          break;
        case 5:
          renderDocBegin(myDocument, renderContext);
          break;
        case 6:
          renderDocEnd(myDocument, renderContext);
          break;
        case 7:
          renderHeadBegin(myDocument, renderContext);
          break;
        case 8:
          renderHeadEnd(myDocument, renderContext);
          break;
        case 9:
          renderBodyBegin(myDocument, renderContext);
          break;
        case 10:
          renderBodyEnd(myDocument, renderContext);
          break;
        case 11:
          renderHead(myDocument, renderContext);
          break;
        case 12:
          renderDocType(myDocument, renderContext);
          break;
        default:
          break;
      }
    }
  }

  /**
   * Renders a complete page in one call: the head and opening body, then a full-width table with
   * the document content in its first row, then the closing body and document.
   */
  public void render(Component component, IPageContext renderContext) {
    if (component instanceof com.torberel.htmlb.Document) {
      Document myDocument = (Document) component;

      renderBegin(myDocument, renderContext);

      renderContext.write("<table cellspacing=\"0\" cellpadding=\"0\" width=\"100%\"");
      // The height attribute is added only when the document supplies one; otherwise the table
      // takes its natural height.
      if (myDocument.getHeight() != null) {
        renderContext.write(" height=\"" + myDocument.getHeight() + "\"");
      }
      renderContext.write("><tr><td>");
      RenderUtil.renderContainerContent(myDocument, renderContext);
      renderContext.write("</td></tr>");

      // The hover-menu row is written whenever the set exists, even if it is empty, because only
      // null is checked.
      HashSet hoverMenus = myDocument.getHoverMenus();
      if (hoverMenus != null) {
        renderContext.write("<tr><td>");
        renderHoverMenus(myDocument, renderContext);
        renderContext.registerStylesheet("ur_fc");
        renderContext.write("</td></tr>");
      }

      // The stylesheet is registered whether or not a hover-menu row was written.
      renderContext.registerStylesheet("ur_fc");
      renderContext.write("</table>");

      renderEnd(myDocument, renderContext);
    }
  }

  /**
   * Selector 12 reaches this method, which writes nothing.
   */
  public void renderDocType(Document document, IPageContext rc) {
  }

  /**
   * Opens the document, writes the whole head, and leaves the body open for renderEnd to close.
   * Raw head text goes through writeHeadBegin here, whereas renderHead writes it with a plain
   * write.
   */
  public void renderBegin(Document document, IPageContext rc) {
    rc.startDocument();
    //HtmlTitle rendering
    rc.startDocumentHead(document.getTitle());
    rc.writeHeadIncludes();
    String rawHeadText = document.getHeadRawText();
    if (rawHeadText != null) {
      rc.writeHeadBegin(rawHeadText);
    }
    rc.endDocumentHead();
    rc.startDocumentBody();
  }
  /**
   * Must follow renderBegin, because it closes the body and then the document that renderBegin
   * opened.
   */
  public void renderEnd(Document document, IPageContext rc) {
    rc.endDocumentBody();
    rc.endDocument();
  }
  public void renderDocBegin(Document document, IPageContext pc) {
    pc.startDocument();
  }
  public void renderDocEnd(Document document, IPageContext pc) {
    pc.endDocument();
  }
  /**
   * Opens the head with the document title but leaves it open; selector 8 (renderHeadEnd) must
   * close it.
   */
  public void renderHeadBegin(Document document, IPageContext pc) {
    String myTitle = document.getTitle();
    pc.startDocumentHead(myTitle);
  }
  public void renderHeadEnd(Document document, IPageContext pc) {
    pc.endDocumentHead();
  }
  /**
   * Writes a complete head in one call, unlike the renderHeadBegin and renderHeadEnd pair. Any raw
   * head text is written verbatim after the head includes.
   */
  public void renderHead(Document document, IPageContext rc) {
    rc.startDocumentHead(document.getTitle());
    rc.writeHeadIncludes();
    String rawHeadText = document.getHeadRawText();
    if (rawHeadText != null) {
      rc.write(rawHeadText);
    }
    rc.endDocumentHead();
  }

  public void renderBodyBegin(Document document, IPageContext pc) {
    pc.startDocumentBody();
  }
  public void renderBodyEnd(Document document, IPageContext pc) {
    // Hover menus are rendered before the body closes so that their markup ends up inside the
    // body.
    renderHoverMenus(document, pc);
    pc.endDocumentBody();
  }

  /**
   * Renders each hover menu in the document's set through the page context. HashSet iteration
   * fixes no output order, and a null set writes nothing.
   */
  private void renderHoverMenus(Document document, IPageContext pc) {
    HashSet hoverMenus = document.getHoverMenus();

    if (hoverMenus != null) {
      java.util.Iterator hoverIt = hoverMenus.iterator();

      while (hoverIt.hasNext()) {
        HoverMenu menu = (HoverMenu) hoverIt.next();
        pc.render(menu);
      }
    }
  }

  private void renderClientTexts(Document document, IPageContext pc) {
    ResourceBundle messages = ResourceBundle.getBundle("com.torberel.htmlb.Localization", pc.getLocale());
    document.registerStandardText("SAPUR_FIELD");
    document.registerStandardText("SAPUR_SEPARATOR");
    document.registerStandardText("SAPUR_FIELD_DATE");
    document.registerStandardText("SAPUR_FIELD_NUMBER");
    document.registerStandardText("SAPUR_FIELD_TIME");
    document.registerStandardText("SAPUR_DISABLED");
    document.registerStandardText("SAPUR_INVALID");
    document.registerStandardText("SAPUR_READONLY");
    document.registerStandardText("SAPUR_REQUIRED");
    document.registerStandardText("SAPUR_RADIOBUTTON_CHK");
    document.registerStandardText("SAPUR_RADIOBUTTON_NCHK");
    document.registerStandardText("SAPUR_RADIOBUTTON_TUTOR");
    document.registerStandardText("SAPUR_RADIOBUTTON_DSBLNAV");
    document.registerStandardText("SAPUR_RADIOBUTTON_NAV");

    HashSet allTexts = document.getStandardTexts();

    if ((pc.requiresSection508Rendering()) && (document.get508Texts() != null)) {
      if ((allTexts != null) && (document.get508Texts() != null)) {
        allTexts.addAll(document.get508Texts());
      } else
        allTexts = document.get508Texts();
    }
    if (allTexts != null) {
      pc.write("<script>");

      Iterator allTextsIt = allTexts.iterator();
      StringBuffer jsVar = new StringBuffer("htmlb_addTexts('" + pc.getLocale().toString() + "',{");
      while (allTextsIt.hasNext()) {
        String key = (String) allTextsIt.next();
        String value;
        try {
          value = messages.getString(key);
        }
        catch (MissingResourceException ex) {
          value = "";
        }
        jsVar.append(key + ":\"" + RenderUtil.encodeForHtml(value, true) + "\"");
        if (allTextsIt.hasNext())
          jsVar.append(",");
      }
      jsVar.append("});");
      pc.write(jsVar.toString());
      pc.write("</script>");
    }

  }

}
