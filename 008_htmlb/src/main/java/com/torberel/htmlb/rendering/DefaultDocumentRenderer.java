package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Document;
import com.torberel.htmlb.hovermenu.HoverMenu;

import java.util.HashSet;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Default renderer for a Document.
 *
 */
public class DefaultDocumentRenderer implements HtmlbRenderer 
{
  public DefaultDocumentRenderer()
  {
  
  }
  
  /**
   * Selects the operation to perform on a component type
   * @param component - current component
   * @param selector - operation selection
   * @param renderContext - the IPageContext to render to
   */
  public void render(Component component, int selector, IPageContext renderContext) 
  {
    // The selector picks one rendering phase; unknown selectors and non-Document components write
    // nothing.
    if (component instanceof Document) 
    {
      Document myDocument = (Document) component;
      switch (selector)
      {
        case 0:
          renderBegin(myDocument, renderContext);
          break;

        case 1:
          renderEnd(myDocument, renderContext);
          break;

        case 12:
          renderDocType(myDocument, renderContext);
          break;
          
        case 11:
          renderHead(myDocument, renderContext);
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
    
      } 
    }
  }

  /**
   * Render body of document.
   * @param component - current component
   * @param renderContext - the IPageContext to render to
   */
  public void render(Component component, IPageContext renderContext) 
  {
    if (component instanceof Document) 
    {
      Document myDocument = (Document) component;
      // Order matters: hover menus and client texts are written after the content but before the
      // body closes.
      renderBegin(myDocument, renderContext);
      RenderUtil.renderContainerContent(myDocument, renderContext); 
      renderHoverMenus(myDocument, renderContext);
      renderClientTexts(myDocument, renderContext);
      renderEnd(myDocument, renderContext);
    }
  }

  /**
   * Render HTML document type; renders nothing.
   * @param document The model
   * @param rc The render context
   */
  public void renderDocType(Document document, IPageContext rc) 
  {
  }

  /**
  * Render beginning of sap:Document.
  * @param document - current document
  * @param rc - the IPageContext to render to
  */
  public void renderBegin(Document document, IPageContext rc) 
  {
    rc.startDocument();
    rc.startDocumentHead(document.getTitle());
    // Head includes come before the raw head text so that raw text can override default styles.
    rc.writeHeadIncludes(); 
    String rawHeadText= document.getHeadRawText();

    // render rawtext right after include of css, javascript
    // hence it is possible to override default style specifications
    if (rawHeadText!=null) { 
      rc.write( rawHeadText);
    }  

    rc.endDocumentHead();
	  // Closes the head and opens the body in one step, so renderBegin must not be combined with
	  // renderHeadEnd or renderBodyBegin.
	  rc.startDocumentBody();
  }
  
  /**
  * Render end of document.
  */
  public void renderEnd(Document document, IPageContext rc) 
  {
	  rc.endDocumentBody();
    rc.endDocument();
  }

  /**
  * Render beginning of document.
  */
  public void renderDocBegin(Document document, IPageContext pc) 
  {
      pc.startDocument();
  }
  
  /**
  * Render end of document.
  */
  public void renderDocEnd(Document document, IPageContext pc) 
  {
	 pc.endDocument();
  }

  /**
  * Render beginning of head.
  */
  public void renderHeadBegin(Document document, IPageContext pc) 
  {
    String myTitle =document.getTitle();
    pc.startDocumentHead(myTitle);
  }
  
  /**
  * Render end of head.
  */
  public void renderHeadEnd(Document document, IPageContext pc) 
  {
	  pc.endDocumentHead();
  }
  

  /**
  * Render HTML head element.
  * @param document The model
  * @param rc The render context
  */
  public void renderHead(Document document, IPageContext rc) 
  {
    
    // Same as the head part of renderBegin, without starting the document or body.
    rc.startDocumentHead(document.getTitle());
    
    rc.writeHeadIncludes(); 

    String rawHeadText= document.getHeadRawText();

    // render rawtext right after include of css, javascript
    // hence it is possible to override default style specifications
    if (rawHeadText!=null) { 
      rc.write( rawHeadText);
    }
    rc.endDocumentHead();
  }
  
  /**
  * Render beginning of body.
  */
  public void renderBodyBegin(Document document, IPageContext pc) 
  {
	  pc.startDocumentBody();
  }
  
  /**
  * Render end of body.
  */
  public void renderBodyEnd(Document document, IPageContext pc) 
  {
   pc.endDocumentBody();
  }
 

  /**
   * Renders the hovermenus scheduled for rendering.
   */
  private void renderHoverMenus(Document document, IPageContext pc) 
  {
    HashSet hoverMenus = document.getHoverMenus();
    if (hoverMenus != null) 
    {
      Iterator hoverIt = hoverMenus.iterator();
      while (hoverIt.hasNext()) 
      {
        HoverMenu menu = (HoverMenu)hoverIt.next();
        pc.render(menu);
      }   
    }
  }
 
  /**
   * Renders the script containing client used texts.
   */
  private void renderClientTexts(Document document, IPageContext pc)
  {
     // Texts are looked up in the page locale; keys missing from the bundle are written with an
     // empty value instead of failing.
     ResourceBundle messages = ResourceBundle.getBundle("com.torberel.htmlb.Localization", pc.getLocale());

    HashSet allTexts = document.getStandardTexts();
    // With Section 508 rendering, 508 texts are merged in. When standard texts exist they are
    // added into the set returned by getStandardTexts().
    if (pc.requiresSection508Rendering() && document.get508Texts() != null)
    {
      if (allTexts != null && document.get508Texts() != null)
      {
        allTexts.addAll(document.get508Texts());
      }
      else 
      {
        allTexts = document.get508Texts();
      }
    }
    
    if (allTexts != null)
    {
      pc.write("<script defer>");
      Iterator allTextsIt = allTexts.iterator();
      // Output has the form htmlb_addTexts('locale',{key:"value",...}); keys and values are
      // inserted unescaped.
      StringBuffer jsVar = new StringBuffer("htmlb_addTexts('".concat(pc.getLocale().toString()).concat("',{"));
      while (allTextsIt.hasNext())
      {
        String key = (String)allTextsIt.next();
        String value;
        try
        {
           value = messages.getString(key);
        }
        catch (MissingResourceException ex)
        {
           value = "";
        }
        jsVar.append(key).append(":\"").append(value).append("\"");
        // A comma only between entries, so the object literal has no trailing comma.
        if (allTextsIt.hasNext()) jsVar.append(",");
      }
      jsVar.append("});");
      pc.write(jsVar.toString());
      pc.write("</script>");
    }
  }
}
