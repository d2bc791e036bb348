package com.torberel.htmlb;

import com.torberel.htmlb.enums.ResourceType;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RendererManager;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The HTML page. It holds the forms and other components of the page, the title, extra text for
 * the head, and the resources (scripts, style sheets) the page includes.
 * <p>
 * The document also hands out the element ids of the page: {@link #getNewElementId()} numbers
 * forms and components, and {@link #getElementId(Component)} names the components that are
 * placed outside a form.
 */
public class Document extends Container {

  public static final String UI_ID = "Document";

  // parts of the document rendered by render(int, IPageContext) itself; the page context asks for
  // them while it writes the head and the body
  private static final int HEAD_INCLUDES = 2;
  private static final int BODY_BEGIN = 3;
  private static final int BODY_END = 4;

  private String documentId = "htmlb";
  /**
   * Starts at 0 and only ever grows: getNewElementId hands out 0, 1, 2 and so on, and getElementId
   * draws from the same counter, so forms and components never receive the same number within one
   * document.
   */
  private int elementCounter = 0;
  // names of the components outside a form: by id, or by instance for components without id
  private HashMap elementIds = new HashMap();
  private HashMap anonymousElementIds = new HashMap();

  private String title;
  private String headRawText;
  private String height;

  private Includes includes;
  private Includes jsIncludes;

  private HashSet hoverMenus;
  private HashSet standardTexts;
  private HashSet texts508;

  /**
   * Creates a document with the given title.
   */
  public Document(String title) {
    this.title = title;
  }

  public String getUI() {
    return UI_ID;
  }

  /**
   * The document is the page itself, so it needs no form.
   */
  public boolean requiresForm() {
    return false;
  }

  /**
   * Renders one part of the document: the head includes, the resources at the beginning or at the
   * end of the body ({@link #HEAD_INCLUDES}, {@link #BODY_BEGIN}, {@link #BODY_END}); any other
   * part is passed to the document renderer.
   */
  public void render(int part, IPageContext pc) {
    // When no resource was ever added, includes stays null and the three include parts write
    // nothing. Every other part number goes to the renderer through the page context.
    switch (part) {
      case HEAD_INCLUDES :
        if (includes != null) {
          includes.render(Includes.VAR_HEAD, pc);
        }
        break;
      case BODY_BEGIN :
        if (includes != null) {
          includes.render(Includes.VAR_BODYBEGIN, pc);
        }
        break;
      case BODY_END :
        if (includes != null) {
          includes.render(Includes.VAR_BODYEND, pc);
        }
        break;
      default :
        pc.render(this, part);
    }
  }

  //---------------------------------------------------------------- ids

  /**
   * Returns the id of the document; it starts the names of all elements in the page.
   */
  public String getDocumentId() {
    return documentId;
  }

  /**
   * Names already handed out by getElementId keep the old prefix; only names created after this
   * call use the new id.
   */
  public void setDocumentId(String documentId) {
    this.documentId = documentId;
  }

  /**
   * Returns a new id, unique in this document.
   */
  public String getNewElementId() {
    // Post-increment returns the current value before advancing it, so the first call on a new
    // document returns "0".
    return Integer.toString(elementCounter++);
  }

  /**
   * Returns the name in the page of a component outside a form. A component keeps its name for
   * the whole page; components with the same id share it.
   */
  public String getElementId(Component c) {
    String id = c.getId();
    // Components that have an id are looked up by that id, so every component sharing an id gets
    // the same name. Components without an id are looked up by the component itself.
    String result = (id != null) ? (String) elementIds.get(id) : (String) anonymousElementIds.get(c);
    if (result == null) {
      // With document id "htmlb" and the counter at 5, the name is "htmlb_5". The counter then
      // moves to 6, so the next form or component id is "6".
      result = documentId + "_" + getNewElementId();
      if (id != null) {
        elementIds.put(id, result);
      }
      else {
        anonymousElementIds.put(c, result);
      }
    }
    return result;
  }

  //---------------------------------------------------------------- head

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * Returns text written unchanged into the head of the page, or null.
   */
  public String getHeadRawText() {
    return headRawText;
  }

  public void setHeadRawText(String headRawText) {
    this.headRawText = headRawText;
  }

  public String getHeight() {
    return height;
  }

  public void setHeight(String height) {
    this.height = height;
  }

  /**
   * Returns the resources of the page (the scripts of the library, style sheets, scripts at the
   * end of the body).
   */
  public Includes getIncludes() {
    return includes;
  }

  public void setIncludes(Includes includes) {
    this.includes = includes;
  }

  /**
   * Adds a resource to the head of the page.
   */
  public void addHeadResource(com.torberel.htmlb.enum_.ResourceType type, String key, Object data) {
    // Created on the first added resource, so getIncludes returns null until then.
    if (includes == null) {
      includes = new Includes();
    }
    includes.addHeadResource(type, key, data);
  }

  /**
   * Returns the scripts registered by the renderers while the page was rendered, or null. They
   * are written into the head when the document ends.
   */
  public Includes getJsIncludes() {
    return jsIncludes;
  }

  /**
   * Includes the script file that the renderer of a component needs in this browser, once per
   * page.
   */
  public void registerJavaScript(String uiId, IPageContext pc) {
    String fileName = RendererManager.getJavascriptForRendererExt(uiId, pc.getBrowserIdExt());
    // When no file name comes back for this UI and browser, nothing is added and jsIncludes may
    // stay null.
    if (fileName != null) {
      if (jsIncludes == null) {
        jsIncludes = new Includes();
      }
      // Checked by file name so that many components of the same UI include the script only once.
      // The value is the script path plus the file name: "/js/" and "a.js" give "/js/a.js".
      if (!jsIncludes.hasHeadResourceExt(ResourceType.JAVASCRIPT, fileName)) {
        jsIncludes.addHeadResourceExt(ResourceType.JAVASCRIPT, fileName, pc.getJavascriptPath() + fileName);
      }
    }
  }

  //---------------------------------------------------------------- hover menus and texts

  /**
   * Registers a hover menu that is written at the end of the body.
   */
  public void registerHoverMenu(HoverMenu menu) {
    // Created lazily, so getHoverMenus returns null until a menu is registered. Registering the
    // same menu again leaves one entry.
    if (hoverMenus == null) {
      hoverMenus = new HashSet();
    }
    hoverMenus.add(menu);
  }

  public HashSet getHoverMenus() {
    return hoverMenus;
  }

  /**
   * Registers the key of a text of the Localization bundle that client script needs; the
   * document renderer sends the registered texts to the page.
   */
  public void registerStandardText(String key) {
    // Created lazily. A key registered twice is stored once, so its text is sent once.
    if (standardTexts == null) {
      standardTexts = new HashSet();
    }
    standardTexts.add(key);
  }

  /**
   * Returns the keys of the registered texts, or null.
   */
  public HashSet getStandardTexts() {
    return standardTexts;
  }

  /**
   * Returns the keys of the texts sent only in accessibility (Section 508) mode, or null.
   */
  public HashSet get508Texts() {
    return texts508;
  }
}
