/*
 * Renders a Document either in one pass or piecewise, ignoring components that are not Document
 * instances. The two-argument render opens the document and body and wraps the container content
 * in a full-width table. It then writes registered hover menus in a second table row, registers
 * the "ur_fc" stylesheet, and closes body and document. The selector-based render instead maps a
 * numeric code to a single fragment, so the caller controls the order. The fragments are whole
 * begin or end, document, head or body boundaries, a complete head, or the doctype.
 */
package com.torberel.htmlb.rendering.nn6;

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

/**
 * This class renders HTMLB document objects into pure HTML.
 */
public class NN6DocumentRenderer implements HtmlbRenderer {

  public NN6DocumentRenderer() {
    super();
  }

  /**
   * Render the component using the HTMLB document renderer.
   */

  public void render(Component component,
    int selector,
    IPageContext renderContext) {

    if (component instanceof Document) {
      Document myDocument = (Document) component;

      // Selector 0 is begin, 1 is end, and 5 to 12 are the finer fragments. Values 2, 3, 4 and any
      // others fall to default and write nothing. The sequence 5, 11, 9, content, 10, 6 gives
      // document start, full head, body start, hover menus with body end, and document end.
      switch (selector) {
        case 0 :
          renderBegin(myDocument, renderContext);
          break;

        case 1 :
          renderEnd(myDocument, renderContext);
          break;

          // ---------------------

        case 5 :
          renderDocBegin(myDocument, renderContext);
          break;

        case 6 :
          renderDocEnd(myDocument, renderContext);
          break;

        case 7 :
          renderHeadBegin(myDocument, renderContext);
          break;

        case 8 :
          renderHeadEnd(myDocument, renderContext);
          break;

        case 9 :
          renderBodyBegin(myDocument, renderContext);
          break;

        case 10 :
          renderBodyEnd(myDocument, renderContext);
          break;

          // --------------------

        case 11 :
          renderHead(myDocument, renderContext);
          break;
          
        case 12:
          renderDocType(myDocument,renderContext);
          break;  

        default :
          ;
      }

    }
  }

  /**
   * Render the component using the HTML document renderer.
   */
  public void render(Component component,
    IPageContext renderContext) {
    if (component instanceof Document) {
      Document myDocument = (Document) component;

      renderBegin(myDocument, renderContext);
      // A non-null height goes into the table's height attribute and aligns the cell to the top;
      // otherwise the table only sets full width.
      if (myDocument.getHeight() != null) {
        renderContext.write("<table cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height =\"" + myDocument.getHeight() + "\" ><tr><td valign=\"top\" >");
      }
      else {
        renderContext.write("<table cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" ><tr><td>");
      }
      RenderUtil.renderContainerContent(myDocument, renderContext);
      renderContext.write("</td></tr><tr><td>");
      // Hover menus go in a row after the content, so they are written before renderEnd closes the
      // body.
      renderHoverMenus(myDocument, renderContext);
      renderContext.registerStylesheet("ur_fc");
      renderContext.write("</td></tr></table>");

      renderEnd(myDocument, renderContext);
    }
  }
  
  
  /**
   * Writes nothing, so selector 12 produces no output.
   */
  public void renderDocType(Document document, IPageContext rc){
  }
  
  
  /**
   * Combines selectors 5, 7, 8 and 9, with head includes and optional raw head text in between.
   * Here raw text goes through writeHeadBegin, while renderHead writes it with plain write.
   */
  public void renderBegin(Document document, IPageContext rc) {
    rc.startDocument();
    rc.startDocumentHead(document.getTitle());
    rc.writeHeadIncludes();
    String rawHeadText = document.getHeadRawText();
    if (rawHeadText != null)
      rc.writeHeadBegin(rawHeadText);
    rc.endDocumentHead();
    rc.startDocumentBody();
  }

  /**
   * Unlike renderBodyEnd, this does not render hover menus; the two-argument render writes them
   * itself before calling this.
   */
  public void renderEnd(Document document, IPageContext rc) {
    rc.endDocumentBody();
    rc.endDocument();
  }

  public void renderDocBegin(Document document, IPageContext pc) {
    pc.startDocument();
  }

  public void renderDocEnd(Document document, IPageContext pc){
    pc.endDocument();
  }

  public void renderHeadBegin(Document document, IPageContext pc){
    String myTitle = document.getTitle();
    pc.startDocumentHead(myTitle);
  }

  public void renderHeadEnd(Document document, IPageContext pc){
    pc.endDocumentHead();
  }

  /**
   * Matches selectors 7 and 8 with head includes and the optional raw head text written between
   * them.
   */
  public void renderHead(Document document, IPageContext rc){
      rc.startDocumentHead(document.getTitle());
      rc.writeHeadIncludes();
      String rawHeadText = document.getHeadRawText();
      if(rawHeadText != null)
         rc.write(rawHeadText);
      rc.endDocumentHead();
  }

  public void renderBodyBegin(Document document, IPageContext pc){
    pc.startDocumentBody();
  }

  public void renderBodyEnd(Document document, IPageContext pc){
      // Hover menus are written before the body is closed so they end up inside the body.
      renderHoverMenus(document, pc);
      pc.endDocumentBody();
  }

  private void renderHoverMenus(Document document, IPageContext pc)
  {
      // A null set writes nothing. Each menu is rendered through the page context in the HashSet's
      // iteration order, which is not fixed.
      HashSet hoverMenus = document.getHoverMenus();
      if(hoverMenus != null)
      {
          Iterator hoverIt = hoverMenus.iterator();
          while(hoverIt.hasNext())
          {
              HoverMenu menu = (HoverMenu)hoverIt.next();

              pc.render(menu);
          }
      }
  }

  /**
   * Registers a fixed list of text keys on the document and merges in the 508 texts when the
   * context requires them. It then writes one script passing the locale and a key-to-text object
   * to htmlb_addTexts.
   */
  private void renderClientTexts(Document document, IPageContext pc) {
    // getBundle throws MissingResourceException when no bundle is found for the locale or its
    // fallbacks; misses for single keys are handled in the loop below.
    ResourceBundle messages = ResourceBundle.getBundle("com.torberel.htmlb.Localization", pc.getLocale());

    // register standard texts in document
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

    java.util.HashSet allTexts = document.getStandardTexts();
    if (pc.requiresSection508Rendering()) {
        if (document.get508Texts() != null) {
            // When allTexts is null the 508 set is used as is; otherwise it is merged into
            // allTexts with addAll.
            if (allTexts == null || document.get508Texts() == null)
              allTexts = document.get508Texts();
            else
              allTexts.addAll(document.get508Texts());
        }
    }

    if (allTexts != null) {
      pc.write("<script>");

      java.util.Iterator allTextsIt = allTexts.iterator();

      StringBuffer jsVar =
              new StringBuffer("htmlb_addTexts('" + pc.getLocale().toString() + "',{");
      String key;
      String value;
      while (allTextsIt.hasNext()) {
        key = (String) allTextsIt.next();
        try {
          value = messages.getString(key);
        } catch (MissingResourceException ex) {
          value = "";
        }
        // Values are HTML-encoded before being placed between double quotes in the script.
        value = RenderUtil.encodeForHtml(value, true);

        jsVar.append(key + ":\"" + value + "\"");
        // Commas go only between entries: keys A and B with texts x and y give {A:"x",B:"y"}.
        if (allTextsIt.hasNext())
        jsVar.append(",");
      }
      jsVar.append("});");
      pc.write(jsVar.toString());

      pc.write("</script>");

    }
  }
}
