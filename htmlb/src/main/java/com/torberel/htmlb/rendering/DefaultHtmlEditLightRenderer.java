/*
 * Renders an HtmlEditLight rich-text editor into one HTML string and writes it to the page
 * context. render looks up the theme and charset, then getHTMLText writes three parts in order:
 * the outer table, an optional toolbar row of icon links and popup triggers, and then
 * getEndLayout. getEndLayout adds the hidden content div, the editable iframe, an optional skip
 * span, a deferred init script with localized texts, and hidden form fields. Instance fields carry
 * state between these steps. checkHCB must run before any icon is written, getPreview sets the
 * skip-start id that later links reuse, and the toolbar sets expanderId before getInitMethod reads
 * it.
 */
package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.HtmlEditLight;
import com.torberel.htmlb.enums.BrowserType;
import com.torberel.htmlb.enums.DataType;
import com.torberel.htmlb.enums.HtmlEditDesign;
import com.torberel.htmlb.event.InsertImageEvent;
import com.torberel.htmlb.event.InsertLinkEvent;
import com.torberel.htmlb.statusicons.Mimes;
import com.torberel.htmlb.type.TypeFormatter;
import com.torberel.htmlb.util.Log;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Renderer whose instance fields hold values computed during one render pass. A field that is not
 * reassigned keeps the value from the previous render on the same instance, so steps must run in
 * the order render and getHTMLText use.
 */
public class DefaultHtmlEditLightRenderer extends AtomHtmlbRenderer {
    /**
     * Icon keys. getImage turns each one into a URL through Mimes.getMimeUrl, and writeImage puts
     * that URL in the img src attribute.
     */
    private static final String IMG_ALIGNCENTER = "200_01";
    private static final String IMG_ALIGNRIGHT = "200_02";
    private static final String IMG_ALIGNLEFT = "200_03";
    private static final String IMG_BOLD = "200_04";
    private static final String IMG_ITALIC = "200_05";
    private static final String IMG_UNDERLINE = "200_06";
    private static final String IMG_STRIKETHROUGH = "200_07";
    private static final String IMG_SUBSCRIPT = "200_08";
    private static final String IMG_SUPERSCRIPT = "200_09";
    private static final String IMG_CUT = "200_10";
    private static final String IMG_COPY = "200_11";
    private static final String IMG_PASTE = "200_12";
    private static final String IMG_PRINT = "200_13";
    private static final String IMG_PREVIEW = "200_14";
    private static final String IMG_LISTBULL = "200_15";
    private static final String IMG_LISTNUM = "200_16";
    private static final String IMG_INDENT = "200_17";
    private static final String IMG_OUTDENT = "200_18";
    private static final String IMG_LINKKM = "200_19";
    private static final String IMG_LINKWEB = "200_20";
    private static final String IMG_IMAGEKM = "200_21";
    private static final String IMG_INSERTTABLE = "200_22";
    private static final String IMG_INSERTTABLECOLUMN = "200_23";
    private static final String IMG_DELETETABLECOLUMN = "200_24";
    private static final String IMG_INSERTTABLEROW = "200_25";
    private static final String IMG_DELETETABLEROW = "200_26";
    private static final String IMG_JOINTABLECELL = "200_27";
    private static final String IMG_JOINTABLEROW = "200_28";
    private static final String IMG_MODIFYTABLEPROP = "200_29";
    private static final String IMG_INSERTSPECIALCHAR = "200_30";
    private static final String IMG_INSERTRULE = "200_31";
    private static final String IMG_UNDO = "200_32";
    private static final String IMG_REDO = "200_33";
    private static final String IMG_DATEAANDTIME = "200_34";
    private static final String IMG_TEXTCSS = "200_35";
    private static final String IMG_TEXTSIZE = "200_36";
    private static final String IMG_TEXTFGCOLOR = "200_37";
    private static final String IMG_TEXTBGCOLOR = "200_38";
    private static final String IMG_PROPERTIES = "200_39";

    /**
     * Pixel size that writeImage writes as the width and height of every toolbar icon.
     */
    private static final String IMG_WIDTH = "12";
    private static final String IMG_HEIGHT = "12";

    /**
     * Class attribute fragments are pasted straight into tags, so each one carries its own
     * attribute name and quoting. CLASS_TOOLBAR needs a leading space from the caller, while the
     * edit-area fragments include their own spaces.
     */
    private static final String CLASS_TOOLBAR = "class=\"urTbarWhl\"";
    private static final String CLASS_IMAGELINK = "";
    /**
     * getEndLayout picks CLASS_EDITAREA or CLASS_HCBEDITAREA by isHCB when portal style is on, and
     * CLASS_EDITAREA_NO_STYLE when it is off.
     */
    private static final String CLASS_EDITAREA = " class=\"urScrl urFontStd urTxtStd\" ";
    private static final String CLASS_HCBEDITAREA = " class=\"urTbarWhl urFontStd urTxtStd\" ";
    private static final String CLASS_EDITAREA_NO_STYLE = " class=\"\"";
    
    /**
     * Set only by getPreview to "<id>_tbr_<tabIndex>", the id of the preview button. onKeyDown
     * handlers and the skip-end span use it as the skip start. When preview is off it keeps the
     * value from an earlier render, or "" on a new instance.
     */
    private String str508SkipStartId = "";
    /**
     * Set by getHTMLText to "<id>-skipend". The same value becomes the id of the skip span in
     * getEndLayout, and toolbar onKeyDown handlers pass it as the skip target.
     */
    private String str508SkipEndId = "";
    /**
     * HTML-encoded accessibility text from the component. render assigns it only when that text is
     * non-empty, and getHTMLText and getPreview use it as the toolbar title and preview tooltip
     * under Section 508.
     */
    private String accessibilityDescription = "";
    /**
     * "<id>_expander", assigned inside the toolbar branch of getHTMLText and read by getInitMethod
     * for htmlb_hed_initScreen. When no toolbar row is drawn it keeps its earlier value.
     */
    private String expanderId = "";
    /**
     * True when the mime path points at the high-contrast theme. writeImage then adds an invert
     * filter, and getEndLayout uses CLASS_HCBEDITAREA.
     */
    private boolean isHCB = false;

/**
 *
 * performs rendering phase
 * @param component    renderer component
 * @param renderContext an instance of PageContext
 *
 */
    public void render(Component component, IPageContext renderContext) {
        StringBuffer buffer = new StringBuffer(4096);
        // Must run before getHTMLText, because writeImage and getEndLayout read isHCB while they
        // build the markup.
        checkHCB(renderContext);
        // Any other component type writes nothing at all.
        if (component instanceof HtmlEditLight) {
            HtmlEditLight edit = (HtmlEditLight)component;
            // The charset is cached in the page context under "HTMLCharset", so later editors on
            // the same page reuse it. It is derived from the component's text only when the
            // attribute is missing or empty.
            String charset = (String)renderContext.getAttribute("HTMLCharset");
            if (charset == null || charset == "") {
                charset = edit.getCharset(edit.getText(renderContext));
                renderContext.setAttribute("HTMLCharset", charset);
            }
            Log.getLogLocation(false).debugT("DefaultHtmlEditLightRenderer","Setting Charset for HTML Content in HtmlEditLightRenderer is "+charset);
            // Encoded once here so getHTMLText and getPreview can append it into title attributes
            // as-is.
            if (edit.getAccessibilityDescription().length() > 0){
                accessibilityDescription = RenderUtil.encodeForHtml(edit.getAccessibilityDescription());
            }
            // Registers the editor's script with the document before any markup is written, so the
            // handlers named in the markup exist on the page.
            renderContext.getDocument().registerJavaScript(component.getUI(), renderContext);
            // The whole editor is built in the buffer first and written in a single call, so the
            // context never receives a partial editor.
            getHTMLText(buffer, edit, renderContext);
            renderContext.write(buffer.toString()); 
        }
    }	//render

//**************************
//    H T M L 
//**************************
/**
*
* generates the rendering part of HtmlEditLight.
* @param out StringBuffer         buffer to write the rendering content
* @param editComponent HtmlEditLight      instance of HtmlEditLight
* @param pageContext IPageContext    pageContext instance 
* 
*/	
    private void getHTMLText(StringBuffer out, HtmlEditLight editComponent, IPageContext pageContext) {
        // Every element id, hidden field name and JavaScript argument below derives from this
        // parameter id. For example, "ed1" yields "ed1_tbr_0", "ed1content",
        // "ed1HtmlbEditorIframe" and "ed1_SCREEN".
        String id = pageContext.getParamIdForComponent(editComponent);
        str508SkipEndId = id;
        str508SkipEndId = str508SkipEndId + "-skipend";
        // Opens the outer table. getEndLayout closes it, whether or not a toolbar is drawn.
        getStartLayout(out, editComponent, id);
        // Running counter that numbers the toolbar ids "<id>_tbr_<n>" and decides whether tabindex
        // is written. writeAction and the link helpers emit tabindex="0" only when n is not 0.
        int tabIndex = 0;
        // Default skip-start text, used as the toolbar title unless Section 508 mode has an
        // accessibility description.
        String alt = getResource(pageContext, "TXT_HTMLB_EDITOR_SKIPSTART");
        if (editComponent.getDesignConfigurationExt() != HtmlEditDesign.NOTOOLBAR) {
        // Toolbars of editor are only shown, when they are enabled                
            if (doDisplayToolbarLine1(editComponent) || doDisplayToolbarLine2(editComponent)) {
               // The toolbar DIV is itself focusable, and its key handler receives the toolbar id
               // and the skip-end id so keyboard users can jump past the toolbar.
               out.append("<tr height=20><td valign=top><DIV id=\"" + id + "_EditorToolbar\" \" onKeyDown=\"editortoolbarswitch(this,'" + id + "_EditorToolbar','" + str508SkipEndId + "') \" tabindex=\"0\"><table ");
               out.append(CLASS_TOOLBAR);
               out.append(" cellpadding=0 cellspacing=0 border=0 width=\"100%\" height=\"100%\" title= \"");
               // In Section 508 mode the component's accessibility description replaces the
               // generic skip text whenever it is present.
               if ( pageContext.requiresSection508Rendering()  ) {
                if(accessibilityDescription.length() > 0){
                    out.append(accessibilityDescription);
                }else{
                    out.append(alt);
                }
               } else {
                   out.append(alt);
               } 
               out.append("'\" >");
               if (doDisplayToolbarLine1(editComponent) || doDisplayToolbarLine2(editComponent)) {
                   out.append("<TR><TD><TABLE><TR>");
                  // Worked numbers with preview, cut/copy/paste, bold, italic and underline on:
                  // preview gets 0, cut 1, copy 2, paste 3, bold 4, italic 5 and underline 6,
                  // which leaves tabIndex at 7.
                  if (editComponent.getDoPreview()) {
                      getPreview(out, id, pageContext, tabIndex);
                      tabIndex++;
                  }  
                  if (editComponent.getDoCutCopyPaste()) {
                      getCutCopyPaste(out, id, pageContext, tabIndex);
                      writeBlank(out);
                      // Advances by 3 because getCutCopyPaste numbers its three links tabIndex, +1
                      // and +2.
                      tabIndex += 3;
                  }  
                  if (editComponent.getDoBold()) {
                      getBold(out, id, pageContext, tabIndex);
                      tabIndex++;
                  }
                  if (editComponent.getDoItalic()) {
                      getItalic(out, id, pageContext, tabIndex);
                      tabIndex++;
                  }
                  if (editComponent.getDoUnderline()) {
                      getUnderline(out, id, pageContext, tabIndex);
                      writeBlank(out);
                      tabIndex++;
                  }
                   
//                 The toolbar is splitted in two lines. However, when the toolbar is displayed in one line,
//                 space is needed between the groups of icons displayed in line 2 to distinguish them.
//                 The variable is set when more than 1 icon in line 2 of the toolbar is displayed, and it is
//                 used to determine if a blank column between the icons shall be displayed
                  boolean gap = false; 
                  // The four popup-menu helpers do not use the index for their ids. The
                  // post-increment still advances the counter by one for each menu shown.
                  if (editComponent.getDoStyle()) {
                      getTextStyleMenu(out, id, pageContext, tabIndex++, editComponent.getDoUsePortalStyle());
                      gap = true;
                  }  
                  if (editComponent.getDoTextsize()) {
                      getTextSizeMenu(out, id, pageContext, tabIndex++);
                      gap = true;
                  }  
                  if (editComponent.getDoForeground()) {
                      getTextForegroundColor(out, id, pageContext, tabIndex++);
                      gap = true;
                  }  
                  if (editComponent.getDoBackground()) {
                      getTextBackgroundColor(out, id, pageContext, tabIndex++, editComponent.getDoUsePortalStyle());
                      gap = true;
                  }  
                  // The separator cell also takes one number from the counter. For example, with
                  // the style menu at 7 the counter goes to 8, the gap takes it to 9, and the list
                  // buttons become 9 and 10.
                  if (gap) {
                      writeBlank(out);
                      tabIndex++;
                  }    
                  if (editComponent.getDoList()) {
                      getList(out, id, pageContext, tabIndex);
                      // The +2 matches the bullet and numbered list links, which getList numbers
                      // tabIndex and tabIndex+1.
                      tabIndex += 2;
                  }
                  if (editComponent.getDoInOutdent()) {
                      getInOutdent(out, id, pageContext, tabIndex);
                      tabIndex += 2;
                  }  
                  if (editComponent.getDoAlign()) {
                      getAlign(out, id, pageContext, tabIndex);
                      // The +3 matches the left, center and right links, which getAlign numbers
                      // tabIndex through tabIndex+2.
                      tabIndex += 3;
                  }    
                  // Unlike the other groups, the separator here comes before the button, which
                  // sets the image and link group apart from the alignment buttons.
                  if (editComponent.getDoImage()) {
                      writeBlank(out);
                      getInsertImage(out, id, editComponent, pageContext, tabIndex);
                      tabIndex++;
                  }    
                  if (editComponent.getDoLinkKM()) {
                      getInsertLinkKM(out, id, editComponent, pageContext, tabIndex);
                      tabIndex++;
                  }
                  if (editComponent.getDoLink()) {
                      getInsertLink(out, id, editComponent, pageContext, tabIndex);
                      writeBlank(out);
                      tabIndex++;
                  }   
                  // The special-character and rule helpers are passed the index with a
                  // post-increment, so each one consumes one number.
                  if (editComponent.getInsertSpecialCharacter()) {
                      getInsertSpecialChar(out, id, pageContext, tabIndex++);
                  }  
                  if (editComponent.getInsertHorizontalLine()) {
                      getInsertRule(out, id, pageContext, tabIndex++);
                  }  
                  if (editComponent.getDoInsertTable()) {
                      getInsertTable(out, id, editComponent, pageContext, tabIndex);
                      writeBlank(out);
                      tabIndex++;
                  }  
                  if (editComponent.getDoModifyTableProperties()) {
                      getModifyTableProperties(out, id, editComponent, pageContext, tabIndex);
                      tabIndex++;
                  }
                  // Assigned before getEndLayout runs getInitMethod, which passes this id to
                  // htmlb_hed_initScreen whether or not the expander cell below is emitted.
                  expanderId = id + "_expander";
                  out.append("</TR></TABLE></TD>");
                  String title = "";
                  // The expander cell toggles the editor size. Its class and tooltip follow the
                  // current isExpandSize state, and Section 508 mode appends the close or open
                  // text to the tooltip.
                  if (editComponent.getDoInsertExpander()) {
                      out.append("<td id=\"");
                      out.append(expanderId);
                      out.append("\"");
                      out.append(" tabindex=\"0\" ");
                      // When expanded, the cell shows the collapse class and title. Otherwise it
                      // shows the expand class and title.
                      if (editComponent.isExpandSize()) {
                          if ( pageContext.requiresSection508Rendering()  ) {
                              title = getResource(pageContext, "TXT_HTMLB_EDITOR_COLLAPSE") + getResource(pageContext, "TXT_HTMLB_EDITOR_CLOSE");
                          } else {
                              title = getResource(pageContext, "TXT_HTMLB_EDITOR_COLLAPSE");
                          }
                          out.append(" class=\"urTbarBtnExp urSTbvCellGrpLvl3\"");
                          out.append(" style=\"cursor:hand;\" width=\"3\" title=\"" + title + "\" align=\"right\" LANGUAGE=\"javascript\" onClick=\"htmlb_hed_expPanel_onclick(this,'");
                      } else {
                          if ( pageContext.requiresSection508Rendering()  ) {
                              title = getResource(pageContext, "TXT_HTMLB_EDITOR_EXPAND") + getResource(pageContext, "TXT_HTMLB_EDITOR_OPEN");
                          } else {
                              title = getResource(pageContext, "TXT_HTMLB_EDITOR_EXPAND");
                          }
                          out.append(" class=\"urTbarBtnCol urSTbvCellGrpLvl3\"");
                          out.append(" style=\"cursor:hand;\" width=\"3\" title=\"");
                          out.append(title + "\" align=\"right\" LANGUAGE=\"javascript\" onClick=\"htmlb_hed_expPanel_onclick(this,'");
                      }
                      // The same JavaScript call is bound to click and key press, so the expander
                      // works with both mouse and keyboard.
                      out.append(id);
                      out.append("',event)\" onKeyPress=\"htmlb_hed_expPanel_onclick(this,'");
                      out.append(id);
                      out.append("',event)\"></td>");
                  }
                  out.append("</TR>");
                }
            out.append("</table></DIV></td></tr>");
            }
        }
        // Runs for every design, including NOTOOLBAR, so the edit area, init script and hidden
        // fields are always written.
        getEndLayout(out, id, editComponent, pageContext);
    }
//**************************
//    S E R V I C E 
//**************************
/**
*
* This method returns the javascript method the writes the initialisation script for the intermediate dialogs
* @param id String   renderer ID
* @param editComponent HtmlEditLight  instance
* @param pageContext IPageContext instance
*
*/
    private String getInitMethod(String id, HtmlEditLight editComponent, IPageContext pageContext) {
        // Builds the inline script that hands localized dialog and menu texts, the locale's date
        // pattern and the editor ids to the client code. Output looks like
        // htmlb_hed_addTexts('en',{KEY:"text",...});gDateformat='dd.MM.yyyy';htmlb_hed_initScreen('ed1','ed1_expander');
        String initStr = "";
        // Maps each resource key to its localized text. The keys themselves become property names
        // of the JavaScript object literal.
        HashMap allTexts = new HashMap();
        allTexts.put("TXT_HTMLB_HED_ROWS", getResource(pageContext, "TXT_HTMLB_HED_ROWS"));
        allTexts.put("TXT_HTMLB_HED_COLS", getResource(pageContext, "TXT_HTMLB_HED_COLS"));
        allTexts.put("TXT_HTMLB_HED_WIDTH", getResource(pageContext, "TXT_HTMLB_HED_WIDTH"));
        allTexts.put("TXT_HTMLB_HED_ALIGN", getResource(pageContext, "TXT_HTMLB_HED_ALIGN"));
        allTexts.put("TXT_HTMLB_HED_BORDER", getResource(pageContext, "TXT_HTMLB_HED_BORDER"));
        allTexts.put("TXT_HTMLB_HED_CELLPAD", getResource(pageContext, "TXT_HTMLB_HED_CELLPAD"));
        allTexts.put("TXT_HTMLB_HED_CELLSPACE", getResource(pageContext, "TXT_HTMLB_HED_CELLSPACE"));
        allTexts.put("TXT_HTMLB_HED_TABLEHEADER", getResource(pageContext, "TXT_HTMLB_HED_TABLEHEADER"));
        allTexts.put("TXT_HTMLB_HED_USEPORTALSTY", getResource(pageContext, "TXT_HTMLB_HED_USEPORTALSTY"));
        allTexts.put("TXT_HTMLB_HED_TITLE_INS_TB", getResource(pageContext, "TXT_HTMLB_HED_TITLE_INS_TB"));
        allTexts.put("TXT_HTMLB_HED_TITLE_MOD_TB", getResource(pageContext, "TXT_HTMLB_HED_TITLE_MOD_TB"));
        allTexts.put("TXT_HTMLB_HED_AL_RIGHT", getResource(pageContext, "TXT_HTMLB_HED_AL_RIGHT"));
        allTexts.put("TXT_HTMLB_HED_AL_LEFT", getResource(pageContext, "TXT_HTMLB_HED_AL_LEFT"));
        allTexts.put("TXT_HTMLB_HED_AL_CENTER", getResource(pageContext, "TXT_HTMLB_HED_AL_CENTER"));
        allTexts.put("TXT_HTMLB_HED_AL_DEFAULT", getResource(pageContext, "TXT_HTMLB_HED_AL_DEFAULT"));
        allTexts.put("TXT_HTMLB_HED_AL_PROC", getResource(pageContext, "TXT_HTMLB_HED_AL_PROC"));
        allTexts.put("TXT_HTMLB_HED_AL_PIX", getResource(pageContext, "TXT_HTMLB_HED_AL_PIX"));
        allTexts.put("TXT_HTMLB_HED_OK", getResource(pageContext, "TXT_HTMLB_HED_OK"));
        allTexts.put("TXT_HTMLB_HED_CANCEL", getResource(pageContext, "TXT_HTMLB_HED_CANCEL"));
        allTexts.put("TXT_HTMLB_HED_APPLY", getResource(pageContext, "TXT_HTMLB_HED_APPLY"));
        allTexts.put("TXT_HTMLB_HED_INS_SC", getResource(pageContext, "TXT_HTMLB_HED_INS_SC"));
        allTexts.put("TXT_HTMLB_HED_TITLE_INS_WE", getResource(pageContext, "TXT_HTMLB_HED_TITLE_INS_WE"));
        allTexts.put("TXT_HTMLB_HED_TITLE_MOD_WE", getResource(pageContext, "TXT_HTMLB_HED_TITLE_MOD_WE"));
        allTexts.put("TXT_HTMLB_HED_WEB_TEXT", getResource(pageContext, "TXT_HTMLB_HED_WEB_TEXT"));
        allTexts.put("TXT_HTMLB_HED_WEB_URL", getResource(pageContext, "TXT_HTMLB_HED_WEB_URL"));
        allTexts.put("TXT_HTMLB_HED_WEB_OPEN", getResource(pageContext, "TXT_HTMLB_HED_WEB_OPEN"));
        allTexts.put("TXT_HTMLB_HED_MOD_IMG", getResource(pageContext, "TXT_HTMLB_HED_MOD_IMG"));
        allTexts.put("TXT_HTMLB_HED_HEIGHT", getResource(pageContext, "TXT_HTMLB_HED_HEIGHT"));
        allTexts.put("TXT_HTMLB_IMG_TEXT", getResource(pageContext, "TXT_HTMLB_IMG_TEXT"));
        // A second put of a key already in the map replaces the earlier entry with the same text.
        // HashMap keeps one entry per key, so each key appears once in the script.
        allTexts.put("TXT_HTMLB_HED_WEB_URL", getResource(pageContext, "TXT_HTMLB_HED_WEB_URL"));
        allTexts.put("TXT_HTMLB_HED_MOD_CELL", getResource(pageContext, "TXT_HTMLB_HED_MOD_CELL"));
        allTexts.put("TXT_HTMLB_HED_HALIGN", getResource(pageContext, "TXT_HTMLB_HED_HALIGN"));
        allTexts.put("TXT_HTMLB_HED_VALIGN", getResource(pageContext, "TXT_HTMLB_HED_VALIGN"));
        allTexts.put("TXT_HTMLB_HED_AL_BASE", getResource(pageContext, "TXT_HTMLB_HED_AL_BASE"));
        allTexts.put("TXT_HTMLB_HED_AL_BOTTOM", getResource(pageContext, "TXT_HTMLB_HED_AL_BOTTOM"));
        allTexts.put("TXT_HTMLB_HED_AL_TOP", getResource(pageContext, "TXT_HTMLB_HED_AL_TOP"));
        allTexts.put("TXT_HTMLB_HED_AL_LEFT", getResource(pageContext, "TXT_HTMLB_HED_AL_LEFT"));
        allTexts.put("TXT_HTMLB_HED_AL_RIGHT", getResource(pageContext, "TXT_HTMLB_HED_AL_RIGHT"));
        allTexts.put("TXT_HTMLB_HED_PADDING", getResource(pageContext, "TXT_HTMLB_HED_PADDING"));
        allTexts.put("TXT_HTMLB_HED_BGCOLOR", getResource(pageContext, "TXT_HTMLB_HED_BGCOLOR"));
        allTexts.put("TXT_HTMLB_HED_SELECT", getResource(pageContext, "TXT_HTMLB_HED_SELECT"));
        allTexts.put("TXT_HTMLB_HED_SEL_IMG_LINK", getResource(pageContext, "TXT_HTMLB_HED_SEL_IMG_LINK"));
        allTexts.put("TXT_HTMLB_HED_CUT", getResource(pageContext, "TXT_HTMLB_HED_CUT"));
        allTexts.put("TXT_HTMLB_HED_COPY", getResource(pageContext, "TXT_HTMLB_HED_COPY"));
        allTexts.put("TXT_HTMLB_HED_PASTE", getResource(pageContext, "TXT_HTMLB_HED_PASTE"));
        allTexts.put("TXT_HTMLB_HED_SELALL", getResource(pageContext, "TXT_HTMLB_HED_SELALL"));
        allTexts.put("TXT_HTMLB_INSERTTABLEROW", getResource(pageContext, "TXT_HTMLB_INSERTTABLEROW"));
        allTexts.put("TXT_HTMLB_DELETETABLEROW", getResource(pageContext, "TXT_HTMLB_DELETETABLEROW"));
        allTexts.put("TXT_HTMLB_INSERTTABLECOL", getResource(pageContext, "TXT_HTMLB_INSERTTABLECOL"));
        allTexts.put("TXT_HTMLB_DELETETABLECOL", getResource(pageContext, "TXT_HTMLB_DELETETABLECOL"));
        allTexts.put("TXT_HTMLB_STYLESTANDARD", getResource(pageContext, "TXT_HTMLB_STYLESTANDARD"));
        allTexts.put("TXT_HTMLB_STYLEH1", getResource(pageContext, "TXT_HTMLB_STYLEH1"));
        allTexts.put("TXT_HTMLB_STYLEH2", getResource(pageContext, "TXT_HTMLB_STYLEH2"));
        allTexts.put("TXT_HTMLB_STYLEH3", getResource(pageContext, "TXT_HTMLB_STYLEH3"));
        allTexts.put("TXT_HTMLB_STYLEH4", getResource(pageContext, "TXT_HTMLB_STYLEH4"));
        allTexts.put("TXT_HTMLB_STYLEH5", getResource(pageContext, "TXT_HTMLB_STYLEH5"));
        allTexts.put("TXT_HTMLB_STYLEH6", getResource(pageContext, "TXT_HTMLB_STYLEH6"));
        allTexts.put("TXT_HTMLB_EMPHASIZED", getResource(pageContext, "TXT_HTMLB_EMPHASIZED"));
        allTexts.put("TXT_HTMLB_STANDARD", getResource(pageContext, "TXT_HTMLB_STANDARD"));
        allTexts.put("TXT_HTMLB_MONOSPACED", getResource(pageContext, "TXT_HTMLB_MONOSPACED"));
        allTexts.put("TXT_HTMLB_LEGEND", getResource(pageContext, "TXT_HTMLB_LEGEND"));
        allTexts.put("TXT_HTMLB_REFERENCE", getResource(pageContext, "TXT_HTMLB_REFERENCE"));
        allTexts.put("TXT_HTMLB_REQUIRED", getResource(pageContext, "TXT_HTMLB_REQUIRED"));
        allTexts.put("TXT_HTMLB_LARGE", getResource(pageContext, "TXT_HTMLB_LARGE"));
        allTexts.put("TXT_HTMLB_XLARGE", getResource(pageContext, "TXT_HTMLB_XLARGE"));
        allTexts.put("TXT_HTMLB_XXLARGE", getResource(pageContext, "TXT_HTMLB_XXLARGE"));
        allTexts.put("TXT_HTMLB_SMALL", getResource(pageContext, "TXT_HTMLB_SMALL"));
        allTexts.put("TXT_HTMLB_MEDIUM", getResource(pageContext, "TXT_HTMLB_MEDIUM"));
        allTexts.put("TXT_HTMLB_XSMALL", getResource(pageContext, "TXT_HTMLB_XSMALL"));
        allTexts.put("TXT_HTMLB_XXSMALL", getResource(pageContext, "TXT_HTMLB_XXSMALL"));
        allTexts.put("TXT_HTMLB_HED_SEL_IMG", getResource(pageContext, "TXT_HTMLB_HED_SEL_IMG"));
        allTexts.put("TXT_HTMLB_MG_CELL_RIGHT", getResource(pageContext, "TXT_HTMLB_MG_CELL_RIGHT"));
        allTexts.put("TXT_HTMLB_MG_CELL_LEFT", getResource(pageContext, "TXT_HTMLB_MG_CELL_LEFT"));
        allTexts.put("TXT_HTMLB_MG_CELL_UP", getResource(pageContext, "TXT_HTMLB_MG_CELL_UP"));
        allTexts.put("TXT_HTMLB_MG_CELL_DOWN", getResource(pageContext, "TXT_HTMLB_MG_CELL_DOWN"));
        allTexts.put("TXT_HTMLB_HED_BLANK", getResource(pageContext, "TXT_HTMLB_HED_BLANK"));
        allTexts.put("TXT_HTMLB_HED_PARENT", getResource(pageContext, "TXT_HTMLB_HED_PARENT"));
        allTexts.put("TXT_HTMLB_HED_SEARCH", getResource(pageContext, "TXT_HTMLB_HED_SEARCH"));
        allTexts.put("TXT_HTMLB_HED_SELF", getResource(pageContext, "TXT_HTMLB_HED_SELF"));
        allTexts.put("TXT_HTMLB_HED_TOP", getResource(pageContext, "TXT_HTMLB_HED_TOP"));
        allTexts.put("TXT_HTMLB_TARGET_WIN", getResource(pageContext, "TXT_HTMLB_TARGET_WIN"));
        allTexts.put("TXT_HTMLB_HED_SEL_CELL", getResource(pageContext, "TXT_HTMLB_HED_SEL_CELL"));
        allTexts.put("TXT_HTMLB_NOSTYLE", getResource(pageContext, "TXT_HTMLB_NOSTYLE"));
        allTexts.put("TXT_HTMLB_NOSIZE", getResource(pageContext, "TXT_HTMLB_NOSIZE"));
        allTexts.put("TXT_HTMLB_UNDO", getResource(pageContext, "TXT_HTMLB_UNDO"));
        allTexts.put("TXT_HTMLB_REDO", getResource(pageContext, "TXT_HTMLB_REDO"));
        allTexts.put("TXT_HTMLB_TXTALIGN", getResource(pageContext, "TXT_HTMLB_TXTALIGN"));
        allTexts.put("TXT_HTMLB_WHOLE_ROW", getResource(pageContext, "TXT_HTMLB_WHOLE_ROW"));
        allTexts.put("TXT_HTMLB_WHOLE_COL", getResource(pageContext, "TXT_HTMLB_WHOLE_COL"));
        allTexts.put("TXT_HTMLB_ALL_COLS", getResource(pageContext, "TXT_HTMLB_ALL_COLS"));
        allTexts.put("TXT_HTMLB_APPLYTO", getResource(pageContext, "TXT_HTMLB_APPLYTO"));
        allTexts.put("TXT_HTMLB_IMAGEPROP", getResource(pageContext, "TXT_HTMLB_IMAGEPROP"));
        allTexts.put("TXT_HTMLB_TABLEPROP", getResource(pageContext, "TXT_HTMLB_TABLEPROP"));
        allTexts.put("TXT_HTMLB_TABLECELLPROP", getResource(pageContext, "TXT_HTMLB_TABLECELLPROP"));
        allTexts.put("TXT_HTMLB_LINKPROP", getResource(pageContext, "TXT_HTMLB_LINKPROP"));

        allTexts.put("TXT_HTMLB_MODIFYTABLEPROP", getResource(pageContext, "TXT_HTMLB_MODIFYTABLEPROP"));
        allTexts.put("SAPUR_MENUBAR_WHOLE", getResource(pageContext, "SAPUR_MENUBAR_WHOLE"));
        allTexts.put("TXT_HTMLB_STYLE_TIMES", getResource(pageContext, "TXT_HTMLB_STYLE_TIMES"));
        allTexts.put("TXT_HTMLB_STYLE_COURIER", getResource(pageContext, "TXT_HTMLB_STYLE_COURIER"));
        allTexts.put("TXT_HTMLB_STYLE_TAHOMA", getResource(pageContext, "TXT_HTMLB_STYLE_TAHOMA"));
        allTexts.put("TXT_HTMLB_STYLE_GEORGIA", getResource(pageContext, "TXT_HTMLB_STYLE_GEORGIA"));
        allTexts.put("TXT_HTMLB_STYLE_IMPACT", getResource(pageContext, "TXT_HTMLB_STYLE_IMPACT"));
        allTexts.put("TXT_HTMLB_STYLE_TERMINAL", getResource(pageContext, "TXT_HTMLB_STYLE_TERMINAL"));
        allTexts.put("TXT_HTMLB_STYLE_ARIAL", getResource(pageContext, "TXT_HTMLB_STYLE_ARIAL"));
        allTexts.put("TXT_HTMLB_STYLE_ROMAN", getResource(pageContext, "TXT_HTMLB_STYLE_ROMAN"));
        allTexts.put("TXT_HTMLB_TXT_FGCOLOR", getResource(pageContext, "TXT_HTMLB_TXT_FGCOLOR"));
        allTexts.put("TXT_HTMLB_TXT_BGCOLOR", getResource(pageContext, "TXT_HTMLB_TXT_BGCOLOR"));
        allTexts.put("TXT_HTMLB_HED_POPUP_ESC", getResource(pageContext, "TXT_HTMLB_HED_POPUP_ESC"));
        allTexts.put("TXT_HTMLB_ERROR_JAVASCRIPT", getResource(pageContext, "TXT_HTMLB_ERROR_JAVASCRIPT"));
        allTexts.put("TXT_HTMLB_ERROR_MESSAGE", getResource(pageContext, "TXT_HTMLB_ERROR_MESSAGE"));
        allTexts.put("TXT_HTMLB_EDITOR_EXPAND", getResource(pageContext, "TXT_HTMLB_EDITOR_EXPAND"));
        allTexts.put("TXT_HTMLB_EDITOR_COLLAPSE", getResource(pageContext, "TXT_HTMLB_EDITOR_COLLAPSE"));
        allTexts.put("TXT_HTMLB_EDITOR_OPEN", getResource(pageContext, "TXT_HTMLB_EDITOR_OPEN"));
        allTexts.put("TXT_HTMLB_EDITOR_CLOSE", getResource(pageContext, "TXT_HTMLB_EDITOR_CLOSE"));

        // HashMap iteration order is not defined, so the order of properties in the emitted object
        // can vary. Only the set of key/value pairs is fixed.
        Iterator allTextsIt = allTexts.keySet().iterator();

        // Only the language part of the locale is passed, for example "de" for a German-German
        // locale.
        StringBuffer jsVar = new StringBuffer("htmlb_hed_addTexts('" + (pageContext.getLocale().getLanguage()).toString() + "',{");
        while(allTextsIt.hasNext()) {
            String key = (String) allTextsIt.next();
            String value = (String) allTexts.get(key);
            // getResource already turns lookup failures into "". This check also covers null
            // values, so a value can never print as the word null.
            if (value == null) {
                value = "";
            }
            // Keys are written as bare identifiers, and values are encoded and placed in double
            // quotes.
            jsVar.append(key + ":" + "\"" + RenderUtil.encodeForHtml(value,false) + "\"");
            // Checking hasNext after each entry puts a comma only between entries, never after the
            // last one.
            if (allTextsIt.hasNext()){
                jsVar.append(",");
            }
        }
        jsVar.append("});");
        jsVar.append("gDateformat='");
        // The cast requires TypeFormatter to return a SimpleDateFormat for DATE, because only that
        // class offers toPattern. Any other format type throws a ClassCastException during
        // rendering.
        SimpleDateFormat sdf = (SimpleDateFormat) TypeFormatter.getFormatExt(pageContext.getLocale(), DataType.DATE);
        String pattern = sdf.toPattern();
        jsVar.append(pattern.toString());
        // htmlb_hed_initScreen is called last, after the texts and date pattern have been set.
        jsVar.append("';htmlb_hed_initScreen('");

        jsVar.append(id);
        jsVar.append("','");
        jsVar.append(expanderId);
        jsVar.append("');");

        initStr += jsVar.toString();
        return initStr;
    }

/**
*
* Renders Table start tag.
* @param out StringBuffer
* @param editComponent HtmlEditLight
* @param id String
*
*/    
    private void getStartLayout(StringBuffer out, HtmlEditLight editComponent, String id) {
        // Width and height are copied from the component without change, so values such as "100%"
        // or "300" reach the HTML attributes as given.
        out.append("<table width=\"");
        out.append(editComponent.getWidth());
        out.append("\" height=\"");
        out.append(editComponent.getHeight());
        out.append("\" cellpadding=0 cellspacing=0 unselectable=\"on\" border=0>");
    }
    
    /**
     * Empty spacer cell that separates icon groups in the toolbar row.
     */
    private void writeBlank(StringBuffer out){
        out.append("<TD>&nbsp;</TD>");
    }
    
    /**
     * Writes one 12x12 icon. The same alt text is used as the tooltip by the anchors that call it.
     */
    private void writeImage(StringBuffer out, String src, String alt) {
       out.append("<img src=\"");
       out.append(src);
       out.append("\" width=");
       out.append(IMG_WIDTH);
       out.append(" height=");
       out.append(IMG_HEIGHT);
       out.append(" ");
       out.append(CLASS_IMAGELINK);
       // High-contrast mode inverts icon colours with a style filter instead of loading separate
       // images.
       if(isHCB){
          out.append(" style=\"FILTER:invert\" ");//inverted icons for the high contrast mode
       }
       out.append(" border=0 alt=\"");
       out.append(alt);
       out.append("\">");
    }

    /**
     * Writes one toolbar link that calls doSimpleAction with the editor id and a command. The
     * tooltip and alt text come from the resource key textResource.
     */
    private void writeAction(StringBuffer out, String id, IPageContext pageContext, String textResource, String command, String image, int tabIndex){
        String alt = getResource(pageContext, textResource);
        out.append("<TD><A HREF=\"javascript:doSimpleAction('");
        out.append(id);
        out.append("',");
        // The command is written without quotes, so cBOLD, cCUT and the like are read as
        // JavaScript identifiers that the editor script must define.
        out.append(command);
        out.append(");\"");
        // Index 0, the first toolbar item, gets no tabindex attribute. Every later item gets
        // tabindex="0" and so follows document order.
        if (tabIndex != 0) {
            out.append(" tabindex=\"0\"");
        }
        // The id matches the pattern getPreview stores in str508SkipStartId, which lets skip
        // navigation find the first button.
        out.append(" id=\"");
        out.append(id);
        out.append("_tbr_");
        out.append(tabIndex);
        out.append("\"");
        out.append(" onKeyDown=\"editortoolbarswitch(this,'");//editortoolbarswitch(this, skip start id, skip end id)
        out.append(str508SkipStartId);
        out.append("','");
        out.append(str508SkipEndId);
        out.append("')\" ");
        out.append("title=\"");
        out.append(alt);
        out.append("\">");
        writeImage(out, getImage(image), alt);
        out.append("</A></TD>");
    }

    /**
     * Same markup as writeAction, but the tooltip and alt come from the given description instead
     * of a resource lookup.
     */
    private void writeActionWithDescription(StringBuffer out, String id, IPageContext pageContext, String accessibilityDescription, String command, String image, int tabIndex){
        out.append("<TD><A HREF=\"javascript:doSimpleAction('");
        out.append(id);
        out.append("',");
        out.append(command);
        out.append(");\"");
        if (tabIndex != 0) {
            out.append(" tabindex=\"0\"");
        }
        out.append(" id=\"");
        out.append(id);
        out.append("_tbr_");
        out.append(tabIndex);
        out.append("\"");
        out.append(" onKeyDown=\"editortoolbarswitch(this,'");//editortoolbarswitch(this, skip start id, skip end id)
        out.append(str508SkipStartId);
        out.append("','");
        out.append(str508SkipEndId);
        out.append("')\" ");
        out.append("title=\"");
        out.append(accessibilityDescription);
        out.append("\">");
        writeImage(out, getImage(image), accessibilityDescription);
        out.append("</A></TD>");
    }
    
    private void getPrint(StringBuffer out, String id, IPageContext pageContext, int tabIndex) {
        // Print action with resource key TXT_HTMLB_PRINT and command cPRINT, built through
        // writeAction.
        writeAction(out, id, pageContext, "TXT_HTMLB_PRINT", "cPRINT", IMG_PRINT, tabIndex);
    }
    
    /**
     * Records its own link id as the skip start before writing, so later links and the skip-end
     * span refer to this button. With id "ed1" and index 0 the value is "ed1_tbr_0".
     */
    private void getPreview(StringBuffer out, String id, IPageContext pageContext, int tabIndex) {
        str508SkipStartId = id;
        str508SkipStartId = str508SkipStartId + "_tbr_";
        str508SkipStartId = str508SkipStartId + tabIndex;
        // In Section 508 mode the preview tooltip carries the accessibility description, or else
        // the skip-start text. Otherwise it carries the ordinary preview label.
        if ( pageContext.requiresSection508Rendering()  ){
            if(accessibilityDescription.length() > 0){
                writeActionWithDescription(out, id, pageContext, accessibilityDescription, "cPREVIEW", IMG_PREVIEW, tabIndex);
            }else{
                writeAction(out, id, pageContext, "TXT_HTMLB_EDITOR_SKIPSTART", "cPREVIEW", IMG_PREVIEW, tabIndex); 
            }
        } else {
            writeAction(out, id, pageContext, "TXT_HTMLB_PREVIEW", "cPREVIEW", IMG_PREVIEW, tabIndex);
        }
    }
    
    /**
     * Three adjacent links numbered tabIndex, tabIndex+1 and tabIndex+2. The caller advances by 3
     * to match.
     */
    private void getCutCopyPaste(StringBuffer out, String id, IPageContext pageContext, int tabIndex) {
        writeAction(out, id, pageContext, "TXT_HTMLB_CUT", "cCUT", IMG_CUT, tabIndex);
        writeAction(out, id, pageContext, "TXT_HTMLB_COPY", "cCOPY", IMG_COPY, tabIndex + 1);
        writeAction(out, id, pageContext, "TXT_HTMLB_PASTE", "cPASTE", IMG_PASTE, tabIndex + 2);
    }

    private void getBold(StringBuffer out, String id, IPageContext pageContext, int tabIndex) {
        writeAction(out, id, pageContext, "TXT_HTMLB_BOLD", "cBOLD", IMG_BOLD, tabIndex);
    }

    private void getItalic(StringBuffer out, String id, IPageContext pageContext, int tabIndex) {
       writeAction(out, id, pageContext, "TXT_HTMLB_ITALIC", "cITALIC", IMG_ITALIC, tabIndex);
    }
    
    private void getUnderline(StringBuffer out, String id, IPageContext pageContext, int tabIndex) {
       writeAction(out, id, pageContext, "TXT_HTMLB_UNDERLINE", "cUNDERLINE", IMG_UNDERLINE, tabIndex);
    }

    private void getList(StringBuffer out, String id, IPageContext pageContext, int tabIndex) {
       // Bullet and numbered list links, numbered tabIndex and tabIndex+1.
       writeAction(out, id, pageContext, "TXT_HTMLB_BULLETLIST", "cPARABUL", IMG_LISTBULL, tabIndex);
       writeAction(out, id, pageContext, "TXT_HTMLB_NUMBEREDLIST", "cPARANUM", IMG_LISTNUM, tabIndex + 1);
    }

    private void getInOutdent(StringBuffer out, String id, IPageContext pageContext, int tabIndex) {
        // Indent and outdent links, numbered tabIndex and tabIndex+1.
        writeAction(out, id, pageContext, "TXT_HTMLB_INDENT", "cINDENT", IMG_INDENT, tabIndex);
        writeAction(out, id, pageContext, "TXT_HTMLB_OUTDENT", "cOUTDENT", IMG_OUTDENT, tabIndex + 1);
    }
    
    private void getAlign(StringBuffer out, String id, IPageContext pageContext, int tabIndex) {
        // Left, center and right appear in that order and use consecutive indices.
        writeAction(out, id, pageContext, "TXT_HTMLB_ALEFT", "cLEFT", IMG_ALIGNLEFT, tabIndex);
        writeAction(out, id, pageContext, "TXT_HTMLB_ACENTER", "cCENTER", IMG_ALIGNCENTER, tabIndex + 1);
        writeAction(out, id, pageContext, "TXT_HTMLB_ARIGHT", "cRIGHT", IMG_ALIGNRIGHT, tabIndex + 2);
    }

    private void getInsertRule(StringBuffer out, String id, IPageContext pageContext, int tabIndex) {
        writeAction(out, id, pageContext, "TXT_HTMLB_INSRULE", "cINSERTRULE", IMG_INSERTRULE, tabIndex);
    }
    
    /**
     * Insert-image link. It first runs insertImage(id) in the browser, and only if that returns
     * true does it run the script produced by InsertImageEvent for this component.
     */
    private void getInsertImage(StringBuffer out, String id, HtmlEditLight editComponent, IPageContext pageContext, int tabIndex) {
        String text = getResource(pageContext, "TXT_HTMLB_INSERTIMAGE");
        String txtImage = InsertImageEvent.renderEventCall(pageContext, editComponent);
        if ( txtImage != null ){
          // Drops a leading "return " (7 characters) so the event script can sit inside the if
          // block as a statement.
          if ( txtImage.startsWith("return ") ){
              txtImage = txtImage.substring(7);
          }
          if ( txtImage != null) {
              // Keeps the text up to and including the first semicolon. For example, "return
              // openDlg('x');more();" becomes "openDlg('x');".
              int semicolon = txtImage.indexOf( ';' , 0);
              if ( semicolon != 0) {
                  txtImage = txtImage.substring(0, semicolon +1);
              }
          }
        } 
        // The event script is placed inside the if body of the javascript: URL.
        out.append("<TD><A HREF=\"javascript:if(insertImage('");
        out.append(id);
        out.append("')) {");
        out.append(txtImage);
        out.append("}\"");
        if (tabIndex != 0) {
            out.append(" tabindex=\"0\"");
        }
        out.append(" title=\"");
        out.append(text);
        out.append("\"");
        out.append(" id=\"");
        out.append(id);
        out.append("_tbr_");
        out.append(tabIndex);
        out.append("\"");
        out.append(">");
        writeImage(out, getImage(IMG_IMAGEKM), text);
        out.append("</A></TD>");
    }

    /**
     * Web-link button. doInsertWebLinkAction gets the editor id, an error message and whether
     * JavaScript in links is allowed.
     */
    private void getInsertLink(StringBuffer out, String id, HtmlEditLight editComponent, IPageContext pageContext, int tabIndex) { 
        String text = getResource(pageContext, "TXT_HTMLB_INSERTWEBLINK");
        // Encoded for JavaScript because it lands inside a single-quoted string literal in the
        // href.
        String errortext = RenderUtil.encodeForJS(getResource(pageContext, "TXT_HTMLB_ERRORWEBLINK"));
        out.append("<TD><A HREF=\"javascript:doInsertWebLinkAction('");
        out.append(id);
        out.append("','");
        out.append(errortext); 
        out.append("',");
        // A Java boolean prints as true or false, which is valid JavaScript here.
        out.append(editComponent.isActivateJavaScript());
        out.append(");\"");
        if (tabIndex != 0) {
            out.append(" tabindex=\"0\"");
        }
        out.append(" title=\"");
        out.append(text);
        out.append("\"");
        out.append(" id=\"");
        out.append(id);
        out.append("_tbr_");
        out.append(tabIndex);
        out.append("\"");
        out.append(">");
        writeImage(out, getImage(IMG_LINKWEB), text);
        out.append("</A></TD>");
    }

    /**
     * Insert-table link. A click runs doInsertTableAction, and keyboard input opens the
     * 'insert_table' popup menu instead.
     */
    private void getInsertTable(StringBuffer out, String id, HtmlEditLight editComponent, IPageContext pageContext, int tabIndex) {
        String text = getResource(pageContext, "TXT_HTMLB_INSERTTABLE");
        out.append("<TD><A HREF=\"javascript:doInsertTableAction('");
        out.append(id);
        out.append("');\"");
        if (tabIndex != 0) {
            out.append(" tabindex=\"0\"");
        }
        out.append(" id=\"");
        out.append(id);
        out.append("_tbr_");
        out.append(tabIndex);
        out.append("\"");
        out.append(" title=\"");
        out.append(text);
        out.append("\"");
        out.append(" onKeyDown=\"htmlb_hed_popup_openPopuMenu('");
        out.append(id);
        out.append("',this, event, 'insert_table');\"");
        out.append(">");
        writeImage(out, getImage(IMG_INSERTTABLE), text);
        out.append("</A></TD>");
    }

    /**
     * Special-character button drawn as a popup trigger span rather than a link. Its tooltip is
     * the insert text, plus the popup-open hint in Section 508 mode.
     */
    private void getInsertSpecialChar(StringBuffer out, String id, IPageContext pageContext, int tabIndex) {
        String text;
        if (pageContext.requiresSection508Rendering()) {
            text = (getResource(pageContext, "TXT_HTMLB_HED_INS_SC") + ". " + getResource(pageContext, "TXT_HTMLB_POPUP_OPEN"));
        } else {
            text = getResource(pageContext, "TXT_HTMLB_HED_INS_SC");
        }
        out.append("<TD>");
        // Click and context menu both open the character popup, and onKeyDown routes keyboard
        // input to the 'insert_special_char' menu.
        out.append("<table><tr><td><span tabindex=\"0\" id=\"htmlb_hed_special_chars\" ct=\"PopupTrigger\" class=\"urPopUpTrgWhl urPopUpTrgInd\" onClick=\"htmlb_hed_doInsertSpecialCharPopup('");
        out.append(id);
        out.append("',this,false)\" ");
        out.append(" onKeyDown=\"htmlb_hed_popup_openPopuMenu('");
        out.append(id);
        out.append("',this, event, 'insert_special_char') \"");
        out.append(" title=\"");
        out.append(text);
        out.append("\"");
        out.append(" oncontextmenu=\"htmlb_hed_doInsertSpecialCharPopup('");
        out.append(id);
        out.append("',this,false)\">");
        writeImage(out, getImage(IMG_INSERTSPECIALCHAR), text);
        out.append("</td>");
        out.append("<td class=\"urTrcBdyRightPln\">");
        out.append("</td>");
        out.append("</tr></table>");
        out.append("</TD>");
    }

    /**
     * Modify-table link. It passes a JavaScript-encoded error message to doModifyTableAction, and
     * its key handler opens the 'modify_table' popup.
     */
    private void getModifyTableProperties(StringBuffer out, String id, HtmlEditLight editComponent, IPageContext pageContext, int tabIndex) {
        String text = getResource(pageContext, "TXT_HTMLB_MODIFYTABLEPROP");
        String errortext = RenderUtil.encodeForJS(getResource(pageContext, "TXT_HTMLB_ERRORMODIFYTABLE"));
        out.append("<TD><A HREF=\"javascript:doModifyTableAction('");
        out.append(id);
        out.append("','");
        out.append(errortext);
        out.append("');\"");
        out.append(" title=\"");
        out.append(text);
        out.append("\"");
        if (tabIndex != 0) {
            out.append(" tabindex=\"0\"");
        }
        out.append(" id=\"");
        out.append(id);
        out.append("_tbr_");
        out.append(tabIndex);
        out.append("\" ");
        out.append(" onKeyDown=\"htmlb_hed_popup_openPopuMenu('");
        out.append(id);
        out.append("',this, event, 'modify_table') \"");
        out.append(">");
        writeImage(out, getImage(IMG_MODIFYTABLEPROP), text);
        out.append("</A></TD>");
    }
    
    /**
     * Knowledge-management link button. Its markup depends on whether InsertLinkEvent supplies a
     * script for this component.
     */
    private void getInsertLinkKM(StringBuffer out, String id, HtmlEditLight editComponent, IPageContext pageContext, int tabIndex) { 
        String text = getResource(pageContext, "TXT_HTMLB_INSERTKMLINK");
        String txtLink = InsertLinkEvent.renderEventCall(pageContext, editComponent);
        // With no event script, the button falls back to the plain web-link action and shows its
        // error text.
        if ( (txtLink == null ) || ( txtLink == "")) {
           String errortext = RenderUtil.encodeForJS(getResource(pageContext, "TXT_HTMLB_ERRORWEBLINK"));
           out.append("<TD><A HREF=\"javascript:doInsertWebLinkAction('");
           out.append(id);
           out.append("','");
           out.append(errortext); 
           out.append("');\"");
           if (tabIndex != 0) {
            out.append(" tabindex=\"0\"");
           }
           out.append(" title=\"");
           out.append(text);
           out.append("\"");
           out.append(" id=\"");
           out.append(id);
           out.append("_tbr_");
           out.append(tabIndex);
           out.append("\"");
           out.append(">");
           writeImage(out, getImage(IMG_LINKKM), text);
           out.append("</A></TD>");
        } else {
            // Same trimming as getInsertImage: a leading "return " is removed and only the first
            // statement up to its semicolon is kept.
            if ( txtLink.startsWith("return ") ){
              txtLink = txtLink.substring(7);
            }
            if ( txtLink != null) {
                int semicolon = txtLink.indexOf( ';' , 0);
                if ( semicolon != 0) {
                    txtLink = txtLink.substring(0, semicolon + 1);
                }
            }
            // insertLink(id) must return true before the event script runs.
            out.append("<TD><A HREF=\"javascript:if(insertLink ('");
            out.append(id);
            out.append("')){");
            out.append(txtLink);
            out.append("}\"");
            if (tabIndex != 0) {
                out.append(" tabindex=\"0\"");
            }
            out.append(" title=\"");
            out.append(text);
            out.append("\"");
            out.append(" id=\"");
            out.append(id);
            out.append("_tbr_");
            out.append(tabIndex);
            out.append("\"");
            out.append(">");
            writeImage(out, getImage(IMG_LINKKM), text);
            out.append("</A></TD>");
       }
    }
    
    /**
     * Paragraph-style drop-down. The chosen tag, such as <H2>, goes to doComplexAction with cHX.
     */
    private void getStyle(StringBuffer out, String id, IPageContext pageContext) {
        String style = getResource(pageContext, "TXT_HTMLB_STYLE");
        String standard = getResource(pageContext, "TXT_HTMLB_STYLESTANDARD");
        String h1 = getResource(pageContext, "TXT_HTMLB_STYLEH1");
        String h2 = getResource(pageContext, "TXT_HTMLB_STYLEH2");
        String h3 = getResource(pageContext, "TXT_HTMLB_STYLEH3");
        String h4 = getResource(pageContext, "TXT_HTMLB_STYLEH4");
        String h5 = getResource(pageContext, "TXT_HTMLB_STYLEH5");
        String h6 = getResource(pageContext, "TXT_HTMLB_STYLEH6");
        out.append("<TD><select class=\"urDdlWhl\" id=\"style\" onChange=\"javascript:doComplexAction('");
        out.append(id);
        // Resetting selectedIndex to 0 shows the caption again and lets the same entry be chosen
        // twice in a row.
        out.append("',cHX,this.value);this.selectedIndex=0;\"");
        if ( pageContext.requiresSection508Rendering()  ){
            out.append(" title=\"");
            out.append(style);
            out.append("\"");
        } 
        out.append(">");
        // The first option is a caption valued NOP. Its label is the same text used as the Section
        // 508 title.
        out.append("<option value=\"NOP\">");
        out.append(style);
        out.append("</option><option value=\"<P>\">");
        out.append(standard);
        out.append("</option><option value=\"<H1>\">");
        out.append(h1);
        out.append("</option><option value=\"<H2>\">");
        out.append(h2);
        out.append("</option><option value=\"<H3>\">");
        out.append(h3);
        out.append("</option><option value=\"<H4>\">");
        out.append(h4);
        out.append("</option><option value=\"<H5>\">");
        out.append(h5);
        out.append("</option><option value=\"<H6>\">");
        out.append(h6);
        out.append("</option></select></TD>");
    }

    /**
     * Font-size drop-down that sends the option value to doComplexAction with cFONT_SIZE.
     */
    private void getTextsize(StringBuffer out, String id, IPageContext pageContext) {
        String size = getResource(pageContext, "TXT_HTMLB_SIZE");
        String medium = getResource(pageContext, "TXT_HTMLB_MEDIUM");
        String xxsmall = getResource(pageContext, "TXT_HTMLB_XXSMALL");
        String xsmall = getResource(pageContext, "TXT_HTMLB_XSMALL");
        String small = getResource(pageContext, "TXT_HTMLB_SMALL");
        String large = getResource(pageContext, "TXT_HTMLB_LARGE");
        String xlarge = getResource(pageContext, "TXT_HTMLB_XLARGE");
        String xxlarge = getResource(pageContext, "TXT_HTMLB_XXLARGE");

        out.append("<TD><select class=\"urDdlWhl\" id=\"textsize\" onChange=\"javascript:doComplexAction('");
        out.append(id);
        out.append("',cFONT_SIZE,this.value);this.selectedIndex=0;\"");
        if ( pageContext.requiresSection508Rendering()  ){
            out.append(" title=\"");
            out.append(size);
            out.append("\"");
        }
        out.append(">");
        out.append("<option value=\"NOP\">");
        out.append(size);
        // Values 1 to 7 are the font sizes. Medium (4) is listed first, right after the caption,
        // and the rest follow from smallest to largest.
        out.append("</option><option value=\"4\">");
        out.append(medium);
        out.append("</option><option value=\"1\">");
        out.append(xxsmall);
        out.append("</option><option value=\"2\">");
        out.append(xsmall);
        out.append("</option><option value=\"3\">");
        out.append(small);
        out.append("</option><option value=\"5\">");
        out.append(large);
        out.append("</option><option value=\"6\">");
        out.append(xlarge);
        out.append("</option><option value=\"7\">");
        out.append(xxlarge);
        out.append("</option></select></TD>");
    }
    
    /**
     * Editor-size drop-down. It passes values 1 to 4, one for each of the four preset screen
     * sizes, to doResizeEditor.
     */
    private void getEditorsize(StringBuffer out, String id, IPageContext pageContext) {
        String size = getResource(pageContext, "TXT_HTMLB_EDITOR_SIZE");
        String size400x300 = getResource(pageContext, "TXT_HTMLB_EDITOR_400_300");
        String size640x480 = getResource(pageContext, "TXT_HTMLB_EDITOR_640_480");
        String size800x600 = getResource(pageContext, "TXT_HTMLB_EDITOR_800_600");
        String size1024x768 = getResource(pageContext, "TXT_HTMLB_EDITOR_1024_768");
        
        out.append("<TD><select class=\"urDdlWhl\" id=\"textsize\" onChange=\"javascript:doResizeEditor('");
        out.append(id);
        out.append("',this.value);this.selectedIndex=0;\"");
        if ( pageContext.requiresSection508Rendering()  ){
            out.append(" title=\"");
            out.append(size);
            out.append("\"");
        }
        out.append(">");
        out.append("<option value=\"NOP\">");
        out.append(size);
        out.append("</option><option value=\"1\">");
        out.append(size400x300);
        out.append("</option><option value=\"2\">");
        out.append(size640x480);
        out.append("</option><option value=\"3\">");
        out.append(size800x600);
        out.append("</option><option value=\"4\">");
        out.append(size1024x768);
        out.append("</option></select></TD>");
    }

    /**
     * Text-colour drop-down. The colour name goes to doComplexAction with cFORE_COLOR.
     */
    private void getForeground(StringBuffer out, String id, IPageContext pageContext) {
        String foreground = getResource(pageContext, "TXT_HTMLB_FOREGROUND");
        String standard = getResource(pageContext, "TXT_HTMLB_COLORSTANDARD");
        String black = getResource(pageContext, "TXT_HTMLB_COLORBLACK");
        String white = getResource(pageContext, "TXT_HTMLB_COLORWHITE");
        String red = getResource(pageContext, "TXT_HTMLB_COLORRED");
        String green = getResource(pageContext, "TXT_HTMLB_COLORGREEN");
        String blue = getResource(pageContext, "TXT_HTMLB_COLORBLUE");
        String cyan = getResource(pageContext, "TXT_HTMLB_COLORCYAN");
        String magenta = getResource(pageContext, "TXT_HTMLB_COLORMAGENTA");
        String yellow = getResource(pageContext, "TXT_HTMLB_COLORYELLOW"); 
        out.append("<TD><select class=\"urDdlWhl\" id=\"forecolor\" onChange=\"javascript:doComplexAction('");
        out.append(id);
        out.append("',cFORE_COLOR,this.value);this.selectedIndex=0;\"");
        if ( pageContext.requiresSection508Rendering()  ){
            out.append(" title=\"");
            out.append(foreground);
            out.append("\"");
        }
        out.append(">");
        out.append("<option value=\"NOP\">");
        out.append(foreground);
        // The "standard" entry sends an empty value, while every other entry sends a colour name
        // such as Red.
        out.append("</option><option value=\"\">");
        out.append(standard);
        out.append("</option><option value=\"Black\">");
        out.append(black);
        out.append("</option><option value=\"White\">");
        out.append(white);
        out.append("</option><option value=\"Red\">");
        out.append(red);
        out.append("</option><option value=\"Green\">");
        out.append(green);
        out.append("</option><option value=\"Blue\">");
        out.append(blue);
        out.append("</option><option value=\"Cyan\">");
        out.append(cyan);
        out.append("</option><option value=\"Magenta\">");
        out.append(magenta);
        out.append("</option><option value=\"Yellow\">");
        out.append(yellow);
        out.append("</option></select></TD>");
    }

    /**
     * Background drop-down with the same options as getForeground, sent with cBACK_COLOR.
     */
    private void getBackground(StringBuffer out, String id, IPageContext pageContext) {
        String background = getResource(pageContext, "TXT_HTMLB_BACKGROUND");
        String standard = getResource(pageContext, "TXT_HTMLB_COLORSTANDARD");
        String black = getResource(pageContext, "TXT_HTMLB_COLORBLACK");
        String white = getResource(pageContext, "TXT_HTMLB_COLORWHITE");
        String red = getResource(pageContext, "TXT_HTMLB_COLORRED");
        String green = getResource(pageContext, "TXT_HTMLB_COLORGREEN");
        String blue = getResource(pageContext, "TXT_HTMLB_COLORBLUE");
        String cyan = getResource(pageContext, "TXT_HTMLB_COLORCYAN");
        String magenta = getResource(pageContext, "TXT_HTMLB_COLORMAGENTA");
        String yellow = getResource(pageContext, "TXT_HTMLB_COLORYELLOW"); 
        
        out.append("<TD><select class=\"urDdlWhl\" id=\"backcolor\" onChange=\"javascript:doComplexAction('");
        out.append(id);
        out.append("',cBACK_COLOR,this.value);this.selectedIndex=0;\"");
        if ( pageContext.requiresSection508Rendering()  ){
            out.append(" title=\"");
            out.append(background);
            out.append("\"");
        }
        out.append(">");
        out.append("<option value=\"NOP\">");
        out.append(background);
        out.append("</option><option value=\"\">");
        out.append(standard);
        out.append("</option><option value=\"Black\">");
        out.append(black);
        out.append("</option><option value=\"White\">");
        out.append(white);
        out.append("</option><option value=\"Red\">");
        out.append(red);
        out.append("</option><option value=\"Green\">");
        out.append(green);
        out.append("</option><option value=\"Blue\">");
        out.append(blue);
        out.append("</option><option value=\"Cyan\">");
        out.append(cyan);
        out.append("</option><option value=\"Magenta\">");
        out.append(magenta);
        out.append("</option><option value=\"Yellow\">");
        out.append(yellow);
        out.append("</option></select></TD>");
    }

    /**
     * Table-colour drop-down. It calls doModifyTableColorAction with the chosen value and a
     * JavaScript-encoded error text.
     */
    private void getTableColorSelect(StringBuffer out, String id, IPageContext pageContext) {
        String errortext = RenderUtil.encodeForJS(getResource(pageContext, "TXT_HTMLB_TABLECOLORSELECT"));
        String background = getResource(pageContext, "TXT_HTMLB_TABLECOLOR");
        String standard = getResource(pageContext, "TXT_HTMLB_COLORSTANDARD");
        String black = getResource(pageContext, "TXT_HTMLB_COLORBLACK");
        String white = getResource(pageContext, "TXT_HTMLB_COLORWHITE");
        String red = getResource(pageContext, "TXT_HTMLB_COLORRED");
        String green = getResource(pageContext, "TXT_HTMLB_COLORGREEN");
        String blue = getResource(pageContext, "TXT_HTMLB_COLORBLUE");
        String cyan = getResource(pageContext, "TXT_HTMLB_COLORCYAN");
        String magenta = getResource(pageContext, "TXT_HTMLB_COLORMAGENTA");
        String yellow = getResource(pageContext, "TXT_HTMLB_COLORYELLOW");  
        
        out.append("<TD><select class=\"urDdlWhl\" id=\"tablecolor\" onChange=\"javascript:doModifyTableColorAction('");
        out.append(id);
        // this.value is written unquoted so the browser passes the selected option's value at run
        // time.
        out.append("',this.value");
        out.append(",'");
        out.append(errortext);
        out.append("');this.selectedIndex=0;\"");
        if ( pageContext.requiresSection508Rendering()  ){
            out.append(" title=\"");
            out.append(background);
            out.append("\"");
        }
        out.append(">");
        out.append("<option value=\"NOP\">");
        out.append(background);
        out.append("</option><option value=\"\">");
        out.append(standard);
        out.append("</option><option value=\"Black\">");
        out.append(black);
        out.append("</option><option value=\"White\">");
        out.append(white);
        out.append("</option><option value=\"Red\">");
        out.append(red);
        out.append("</option><option value=\"Green\">");
        out.append(green);
        out.append("</option><option value=\"Blue\">");
        out.append(blue);
        out.append("</option><option value=\"Cyan\">");
        out.append(cyan);
        out.append("</option><option value=\"Magenta\">");
        out.append(magenta);
        out.append("</option><option value=\"Yellow\">");
        out.append(yellow);
        out.append("</option></select></TD>");
    }

//**************************
//   E  N  D 
//**************************
/**
*
* Renders Table ending tag.
* @param out StringBuffer
* @param editComponent HtmlEditLight
* @param id String
*
*/        
    private void getEndLayout(StringBuffer out, String id, HtmlEditLight editComponent, IPageContext renderContext) {
        // Writes the rest of the editor: the hidden initial content, the editable iframe row, the
        // optional skip span, the closing table tag, the deferred init script and the hidden form
        // fields that carry state back on submit.
        String edtText  = null;
        // The initial content comes from the no-argument getText. Null becomes "" before
        // decodeContent runs.
        edtText = editComponent.getText();
        if (edtText == null || edtText.length() == 0) {
            edtText = "";
        }
        // Link and image placeholders are rewritten first. The result is HTML-encoded only when it
        // is written into the div.
        edtText = decodeContent(edtText, editComponent, renderContext);

        // A custom pane description is HTML-encoded. Without one, the localized default is used,
        // and it serves as the title of the iframe and of its wrapper div.
        String editorInputPaneDesc = editComponent.getAccessibilityInputPaneDescription();
        if(editorInputPaneDesc == null || editorInputPaneDesc == ""){
                editorInputPaneDesc = getResource(renderContext, "TXT_HTMLB_EDITOR_INPUTPANE");
        } else {
                editorInputPaneDesc = RenderUtil.encodeForHtml(editorInputPaneDesc);
        }

        // The initial content lives in a hidden zero-size div named "<id>content", so the editor's
        // JavaScript can load it into the iframe.
        out.append("<div id=\"");
        out.append(id);
        out.append("content\" style=\"position:relative;overflow:auto;height:0;width:0;display:none;\"");
        out.append(">");
        // Encoding keeps the stored HTML as text inside the div instead of letting it become live
        // markup on the page.
        edtText = RenderUtil.encodeForHtml(edtText);
        out.append(edtText);
        out.append("</div>");
        String width = editComponent.getWidth();

        if (width != null && width != "" && width.indexOf("%") == -1) {
            width = "width:" + width+";";
        }
        // Table row that holds the edit area, below the toolbar row if one was drawn.
        out.append("<tr class=\"urTbarWhl\" style=\"padding:1px 1px 1px 1px\"><td>");
        out.append("<div id=\"");
        out.append(id);
        out.append("Htmlbeditor\" ");
        // In Section 508 mode the wrapper div gets the pane description and tabindex -1, so it can
        // take focus from script while staying out of the tab order.
        if ( renderContext.requiresSection508Rendering() ){
          out.append(" title=\"");
          out.append(editorInputPaneDesc);
          out.append("\" tabindex=\"-1\" ");
        }
        out.append(">");
        
        // The editing surface is an iframe named and id'd "<id>HtmlbEditorIframe". It loads
        // emptyDisplayPage.html from the JavaScript path and calls start(id) when it loads.
        out.append("<iframe id=\"");
        out.append(id);
        out.append("HtmlbEditorIframe\"");
        out.append("name=\"");
        out.append(id);
        out.append("HtmlbEditorIframe\"");
        out.append(" src=\"");
        out.append(renderContext.getJavascriptPath());
        out.append("emptyDisplayPage.html\"");
        out.append(" onload=\"start('");
        out.append(id);
        out.append("');\"");
        // Portal style picks the high-contrast or normal edit-area class by isHCB, and no portal
        // style writes an empty class.
        if (editComponent.getDoUsePortalStyle()) {
            if (!isHCB){
               out.append(CLASS_EDITAREA);
            } else {
               out.append(CLASS_HCBEDITAREA);
            }
        } else {
            out.append(CLASS_EDITAREA_NO_STYLE);
        }
        out.append(" bgcolor=\"#FFFFFF\" frameborder=\"0\" style=\"position:relative;overflow:auto;height:");
        out.append(editComponent.getHeight());
        out.append(";");
        out.append("width:100%;");
        // Without portal style the edit area falls back to a fixed serif font.
        if (!editComponent.getDoUsePortalStyle()) {
            out.append("font-family:Times New Roman;");
        }
        out.append("background-color:#FFFFFF;border:none\"");
        // Editable editors get handlers that save on deactivate, hide popups on click, open the
        // context menu and run the startup routine on activation. Read-only editors only get
        // CONTENTEDITABLE=false.
        if (editComponent.isEditable()) {
            out.append("CONTENTEDITABLE=true");
            out.append(" onbeforedeactivate=\"save('");
            out.append(id);
            out.append("');\"");
            out.append(" onclick=\"return htmlb_hed_hidePopupMenu(this);\"");
            out.append(" oncontextmenu=\"return htmlb_hed_launchContextMenu('");
            out.append(id);
            out.append("', this);\"");
            out.append(" onbeforeactivate=\"htmlb_hed_startupHandler('");
            out.append(id);
            out.append("',");
            // Passed to the startup handler in order: HTML paste allowed, drag-and-relate allowed,
            // and portal style used, as JavaScript booleans.
            out.append(editComponent.isActivateHTMLPaste());
            out.append(",");
            out.append(editComponent.isActivateDragAndRelate());
            out.append(",");
            if (editComponent.getDoUsePortalStyle()) {
                out.append("true");
            } else {
                out.append("false");
            }
            out.append(");\"");

        } else {
            out.append("CONTENTEDITABLE=false ");
        }
        out.append(" title=\""); //needed for Section 508 Compliance : Html Editor
        out.append(editorInputPaneDesc);//needed for Section 508 Compliance : Html Editor - giving the same content as in title attribute. 
        out.append("\" tabindex=\"0\" ");   //needed for Section 508 Compliance
        out.append(">");
        out.append("</iframe>");
                
        out.append("</div>");
        out.append("</td></tr>");

        // The skip-end target is written only in Section 508 mode and only when a toolbar design
        // is active, matching the toolbar that points to it.
        if ( (renderContext.requiresSection508Rendering()) && (editComponent.getDesignConfigurationExt() != HtmlEditDesign.NOTOOLBAR) ) {
            String skipEndText = getResource(renderContext, "TXT_HTMLB_EDITOR_SKIPEND");
            // Its onKeyDown sends the preview button id and its own id to sapUrMapi_skip, which
            // lets focus move between the start and end of the toolbar.
            out.append("<span tabindex=\"1\" ti=\"0\" id=\"");
            out.append(str508SkipEndId);
            out.append("\" onKeyDown=\"sapUrMapi_skip('");
            out.append(str508SkipStartId); //sapUrMapi_skip(skipStartid, skipEndid, event)
            out.append("','");
            out.append(str508SkipEndId);
            out.append("',event);\"");
            out.append(" title=\"");
            out.append(skipEndText);
            out.append("\"");  
            out.append("></span>");
        }
        out.append("</table>");
        // The script is deferred so it runs after the markup above exists. It defines the texts
        // and calls htmlb_hed_initScreen.
        out.append("<script defer>");
        out.append(getInitMethod(id, editComponent, renderContext));
        out.append("</script>");
        // Hidden fields named after the id: the content itself, then _ADD and _OLD, all empty
        // here. Client script is expected to fill them before submit.
        out.append("<input type=\"hidden\" name=\"");
        out.append(id);
        out.append("\" value=\"\">");
        out.append("<input type=\"hidden\" name=\"");
        out.append(id);
        out.append("_ADD\" value=\"\">");
        out.append("<input type=\"hidden\" name=\"");
        out.append(id);
        out.append("_OLD\" value=\"\">");
        out.append("<input type=\"hidden\" name=\"");
        out.append(id);
        out.append("_SCREEN\" value=\"");
        // When no screen size is selected, _SCREEN is written with an empty value.
        if (editComponent.getSelectedScreenSize() != null) {
            out.append(RenderUtil.encodeForHtml(String.valueOf(editComponent.getSelectedScreenSize())));
        }
        out.append("\">");
        out.append("<input type=\"hidden\" name=\"");
        out.append(id);
        // Scroll offset sent as "horizontal,vertical", for example "0,120".
        out.append("_OFFSET\" value=\"");
        out.append(editComponent.getHorizontalScrollPosition());
        out.append(",");
        out.append(editComponent.getVerticalScrollPosition());
        out.append("\">");
        out.append("<input type=\"hidden\" name=\"");
        out.append(id);
        out.append("_UNDO\" value=\"");
        // String.valueOf turns a null undo or redo buffer into the text "null" before encoding.
        out.append(RenderUtil.encodeForHtml(String.valueOf(editComponent.getUndoBuffer())));
        out.append("\">");
        out.append("<input type=\"hidden\" name=\"");
        out.append(id);
        out.append("_REDO\" value=\"");
        out.append(RenderUtil.encodeForHtml(String.valueOf(editComponent.getRedoBuffer())));
        out.append("\">");
        out.append("<input type=\"hidden\" name=\"");
        out.append(id);
        out.append("_EXPAND\" value=\"");
        // The expand state and portal-style flag are echoed back as true or false.
        out.append(editComponent.isExpandSize());
        out.append("\">");
        out.append("<input type=\"hidden\" name=\"");
        out.append(id);
        out.append("_USE_STYLE\" value=\"");
        out.append(editComponent.getDoUsePortalStyle());
        out.append("\">");
    }
//**************************
//    S E R V I C E 
//**************************
    private String getImage(String image) {
        // Resolves an icon key to its URL through Mimes.
        return (Mimes.getMimeUrl(image));
    }	
    /**
     * Puts a backslash before each double and single quote, for example it's becomes it\'s. Every
     * other character is copied as-is.
     */
    private String doEncode(String input) {
        StringBuffer tmp = new StringBuffer(input.length());
        char c = 0;
        for (int i = 0; i < input.length(); i++)	{
        	c = input.charAt(i);
		switch (c) {
    		    case '"':
        	    case '\'':	tmp.append('\\'); tmp.append(c); break;
        	    default: tmp.append(c);
        	}
        }
        return (tmp.toString());
    }
    /**
     * Rewrites the one link and one image placeholder tagged with the component's old id, then
     * removes line-break characters. A configured link URL or image source replaces the
     * placeholder tag, and without one the placeholder is removed.
     */
    private String decodeContent(String text, HtmlEditLight editComponent, IPageContext renderContext) {
        if (text == null) return null;
        String content = text;
        String txtLink = null;
        // Standards-mode browsers serialize the id attribute with quotes and others without, so
        // the search marker has to match that form.
        if (renderContext.getBrowserIdExt().equals(BrowserType.STANDARDS)) {
        	txtLink = "<A id=\"LINK_" + editComponent.getOldId();
        } else {
        	txtLink = "<A id=LINK_" + editComponent.getOldId();
        }
        // With a link URL, the opening tag up to its '>' is replaced by a new anchor. The rest of
        // the text is kept.
        if (editComponent.getLinkURL() != null && editComponent.getLinkURL().length() > 0) {
            // Both sides are upper-cased with the English locale, so the match ignores case and
            // does not change with the server's default locale. The index found is then used on
            // the original text.
            int startPos = text.toUpperCase(Locale.ENGLISH).indexOf(txtLink.toUpperCase(Locale.ENGLISH));
            if (startPos >= 0) {
                // getClosingHREF returns the position of the '>' ending the tag. The increment
                // moves endPos to the character just after it.
                int endPos = getClosingHREF(text, startPos);
                if (endPos > 0) {
                    endPos++;
                    content = text.substring(0, startPos) + "<A internal=\"true\" HREF=\"" + RenderUtil.encodeForHtml(editComponent.getLinkURL()) + "\"";
                    content = content + " target=_blank";
                    content = content + ">";
                    // If the old anchor is empty, meaning </A> follows right away, link text is
                    // added. The configured link text is used, or the URL if there is none. For
                    // example, <A id=LINK_7></A> becomes <A internal="true" HREF="u"
                    // target=_blank>u</A>.
                    if ((text.substring(endPos)).toUpperCase(Locale.ENGLISH).indexOf("</A>") == 0) {
                        if (editComponent.getLinkText() != null && editComponent.getLinkText().length() > 0) {
                            content = content + RenderUtil.encodeForHtml(editComponent.getLinkText());
                        } else {
                            content = content + RenderUtil.encodeForHtml(editComponent.getLinkURL());
                        }
                    }
                    content = content + text.substring(endPos);  
                }           
            }
        } else {
            // Without a URL, the placeholder anchor is taken apart and its inner text is kept. The
            // opening tag and the first </A> after it are removed.
            int startPos = text.toUpperCase(Locale.ENGLISH).indexOf(txtLink.toUpperCase(Locale.ENGLISH));
            if (startPos >= 0){
                int endPos = getClosingHREF(text, startPos);
                if (endPos > 0){
                    endPos++;
                    String txtRest = text.substring(endPos);
                    int closeA = txtRest.toUpperCase(Locale.ENGLISH).indexOf("</A>");
                    if (closeA >= 0) {
                        closeA += 4;
                        // Worked example with old id 7: x<A id=LINK_7 href=a>go</A>y becomes xgoy.
                        content = text.substring(0, startPos) + txtRest.substring(0, closeA - 4) + txtRest.substring(closeA);
                    }
                }
            }
        }
        // The image pass runs on the output of the link pass.
        text = content;
        String txtImage = null;
        if (renderContext.getBrowserIdExt().equals(BrowserType.STANDARDS)) {
        	txtImage = "<IMG id=\"IMG_" + editComponent.getOldId();
        } else {
        	txtImage = "<IMG id=IMG_" + editComponent.getOldId();
        }
        // With an image source, the placeholder is replaced by a border-less IMG. Height, width
        // and alt are added only when the component has non-empty values for them, and each value
        // is HTML-encoded.
        if (editComponent.getImageSrc() != null && editComponent.getImageSrc().length() > 0) {
            int startPos = text.toUpperCase(Locale.ENGLISH).indexOf(txtImage.toUpperCase(Locale.ENGLISH));
            if (startPos >= 0) {
                int endPos = getClosingHREF(text, startPos);
                if (endPos > 0) {
                    endPos++;
                    content = text.substring(0, startPos) + "<IMG border=\"0\" internal=\"true\" SRC=\"" + RenderUtil.encodeForHtml(editComponent.getImageSrc()) + "\"";
                    if (editComponent.getImageHeight() != null && editComponent.getImageHeight().length() > 0) {
                        content = content + " height=" + "\"" + RenderUtil.encodeForHtml(editComponent.getImageHeight()) + "\"";
                    }   
                    if (editComponent.getImageWidth() != null && editComponent.getImageWidth().length() > 0) {
                        content = content + " width=" + "\"" + RenderUtil.encodeForHtml(editComponent.getImageWidth()) + "\"";
                    }   
                    if (editComponent.getImageTooltip() != null && editComponent.getImageTooltip().length() > 0) {
                        content = content + " alt=" + "\"" + RenderUtil.encodeForHtml(editComponent.getImageTooltip()) + "\"";
                    }
                    content = content + ">";
                    content = content + text.substring(endPos);  
                }   
            }
        } else {
            // Without an image source, the whole placeholder tag up to its '>' is removed.
            int startPos = text.toUpperCase(Locale.ENGLISH).indexOf(txtImage.toUpperCase(Locale.ENGLISH));
            if (startPos >= 0) {
                int endPos = getClosingHREF(text, startPos);
                if (endPos > 0) {
                    content = text.substring(0, startPos) + text.substring(endPos + 1);
                }
            }
        }
        //remove line breaks and form feeds
        StringBuffer tmp = new StringBuffer(content.length());
        // Runs over the whole result, including text the passes did not touch. Tabs and spaces are
        // kept.
        char c = 0;
        for (int i = 0; i < content.length(); i++)	{
            c = content.charAt(i);
            switch (c) {
    		    case '\r':
    		    case '\f':
    		    case '\n':
    		        break;
        	    default: tmp.append(c);
        	}
        }
        content = tmp.toString();
        return (content);
    }
    /**
     * Finds the first '>' at or after startPos and returns its index, or 0 when there is none. For
     * example, "<IMG id=IMG_3 src=a>" with startPos 0 returns 19.
     */
    private int getClosingHREF(String text, int startPos) { 
        boolean doContinue = true;
        int len = text.length();
        int index = startPos;
        if (text == null || text.length() == 0) return (0);
        while (doContinue) {
            if (index >= len) {
                // Reaching the end without a '>' returns 0, which callers treat as "leave the text
                // unchanged".
                return (0);
            }
            if (text.charAt(index) == '>') {
    		return (index);
            }
            index++;
        }
       return (0);
    }
    /**
     * True when at least one of these flags is set. Print, strikethrough and super/subscript have
     * no button in getHTMLText, so here they only count towards drawing the toolbar row.
     */
    private boolean doDisplayToolbarLine1(HtmlEditLight editComponent) {
        if (    !editComponent.getDoPreview()
            &&  !editComponent.getDoPrint()
            &&  !editComponent.getDoCutCopyPaste()
            &&  !editComponent.getDoBold()
            &&  !editComponent.getDoItalic()
            &&  !editComponent.getDoUnderline()
            &&  !editComponent.getDoStrikethrough()
            &&  !editComponent.getDoSuperSubScript()
            &&  !editComponent.getDoList()
            &&  !editComponent.getDoInOutdent()
            &&  !editComponent.getDoAlign()
            &&  !editComponent.getDoLink() 
            &&  !editComponent.getDoImage())
        {
            return (false);
        }
        return (true);
    }
    /**
     * True when any of the style, size, foreground or background menus is enabled.
     */
    private boolean doDisplayToolbarLine2(HtmlEditLight editComponent) {
        if (    !editComponent.getDoStyle()
            &&  !editComponent.getDoTextsize()
            &&  !editComponent.getDoForeground()
            &&  !editComponent.getDoBackground()) 
        {
            return (false);
        }
        return (true);
    }
    /**
     * Looks up one key in the Localization bundle for the page locale. Any failure, such as a
     * missing bundle or key, is logged at debug level and returns "", so the markup still renders
     * with an empty text.
     */
    private String getResource(IPageContext pageContext, String key) {
        try {
            return  (ResourceBundle.getBundle("com.torberel.htmlb.Localization", pageContext.getLocale())).getString(key);
        } catch (Exception e){
            Log.getLogLocation(false).debugT("DefaultHtmlEditLightRenderer", "getResource");
            return ("");
        }
    }
    
    /**
     * Text-style popup trigger. useStyle picks the portal or no-portal variant of both the
     * keyboard menu and the popup function.
     */
    private void getTextStyleMenu(StringBuffer out, String id, IPageContext pageContext, int tabIndex, boolean useStyle){
        String tooltip;
        if ( pageContext.requiresSection508Rendering()  ){ 
            tooltip = (getResource(pageContext, "TXT_HTMLB_TXT_TXTSTYLE") + ". " + getResource(pageContext, "TXT_HTMLB_POPUP_OPEN"));
        } else {
            tooltip = getResource(pageContext, "TXT_HTMLB_TXT_TXTSTYLE");
        }
        out.append("<TD>"); 
        out.append("<table><tr><td><span tabindex=\"0\" id=\"htmlb_hed_textstyle\" ct=\"PopupTrigger\" class=\"urPopUpTrgWhl urPopUpTrgInd\" ");
        // The menu name passed to the keyboard handler ('text_style' or 'text_no_portal_style')
        // must match what the editor script expects.
        if (useStyle){
            out.append(" onKeyDown=\"htmlb_hed_popup_openPopuMenu('");
            out.append(id);
            out.append("',this, event, 'text_style') \"");
        }else{
            out.append(" onKeyDown=\"htmlb_hed_popup_openPopuMenu('");
            out.append(id);
            out.append("',this, event, 'text_no_portal_style') \"");    
        }
        out.append(" title=\""); 
        out.append(tooltip);
        out.append("\"");
        if (useStyle){
            out.append(" onClick=\"htmlb_hed_doInsertTextStylePopup('"); 
            out.append(id);
            out.append("',this)\"");
            out.append(" oncontextmenu=\"htmlb_hed_doInsertTextStylePopup('"); 
            out.append(id);
            out.append("',this)\"");
        }else{
            out.append(" onClick=\"htmlb_hed_doInsertNoPortalTextStylePopup('"); 
            out.append(id);
            out.append("',this)\"");
            out.append(" oncontextmenu=\"htmlb_hed_doInsertNoPortalTextStylePopup('"); 
            out.append(id);
            out.append("',this)\"");
        }
        out.append(">"); 
        writeImage(out, getImage(IMG_TEXTCSS), tooltip);
        out.append("</td>");
        out.append("<td class=\"urTrcBdyRightPln\">");
        out.append("</td>");
        out.append("</tr></table>");
        out.append("</TD>");
    }
    
    /**
     * Text-size popup trigger. Click and context menu open the size popup, and keyboard input
     * opens the 'text_size' menu.
     */
    private void getTextSizeMenu(StringBuffer out, String id, IPageContext pageContext, int tabIndex) {
        String tooltip;
        if ( pageContext.requiresSection508Rendering()  ){ 
            tooltip = (getResource(pageContext, "TXT_HTMLB_TXT_TXTSIZE") + ". " + getResource(pageContext, "TXT_HTMLB_POPUP_OPEN"));
        } else {
            tooltip = getResource(pageContext, "TXT_HTMLB_TXT_TXTSIZE");
        }   
        out.append("<TD>"); 
        out.append("<table><tr><td><span tabindex=\"0\" id=\"htmlb_hed_textsize\" ct=\"PopupTrigger\" class=\"urPopUpTrgWhl urPopUpTrgInd\" onClick=\"htmlb_hed_doInsertTextSizePopup('"); 
        out.append(id);
        out.append("',this)\" "); 
        out.append(" onKeyDown=\"htmlb_hed_popup_openPopuMenu('");
        out.append(id);
        out.append("',this, event,'text_size') \"");
        out.append(" title=\""); 
        out.append(tooltip);
        out.append("\""); 
        out.append(" oncontextmenu=\"htmlb_hed_doInsertTextSizePopup('"); 
        out.append(id);
        out.append("',this)\">");
        writeImage(out, getImage(IMG_TEXTSIZE), tooltip);
        out.append("</td>");
        out.append("<td class=\"urTrcBdyRightPln\">");
        out.append("</td>");
        out.append("</tr></table>");
        out.append("</TD>");
    }
    
    /**
     * Foreground-colour popup trigger using the 'text_color' keyboard menu. There is no style
     * variant.
     */
    private void getTextForegroundColor(StringBuffer out, String id, IPageContext pageContext, int tabIndex) {
        String tooltip;
        if ( pageContext.requiresSection508Rendering()  ){ 
            tooltip = (getResource(pageContext, "TXT_HTMLB_TXT_FGCOLOR") + ". " + getResource(pageContext, "TXT_HTMLB_POPUP_OPEN"));
        } else {
            tooltip = getResource(pageContext, "TXT_HTMLB_TXT_FGCOLOR");
        } 
        out.append("<TD>"); 
        out.append("<table><tr><td><span tabindex=\"0\" id=\"htmlb_hed_textforegroundcolor\" ct=\"PopupTrigger\" class=\"urPopUpTrgWhl urPopUpTrgInd\" onClick=\"htmlb_hed_doInsertTextForegroundColorPopup('"); 
        out.append(id);
        out.append("',this)\" "); 
        out.append(" onKeyDown=\"htmlb_hed_popup_openPopuMenu('");
        out.append(id);
        out.append("',this, event, 'text_color') \"");
        out.append(" title=\""); 
        out.append(tooltip);
        out.append("\""); 
        out.append(" oncontextmenu=\"htmlb_hed_doInsertTextForegroundColorPopup('"); 
        out.append(id);
        out.append("',this)\">");
        writeImage(out, getImage(IMG_TEXTFGCOLOR), tooltip);
        out.append("</td>");
        out.append("<td class=\"urTrcBdyRightPln\">");
        out.append("</td>");
        out.append("</tr></table>");
        out.append("</TD>");
    }

    /**
     * Background-colour popup trigger. useStyle switches the keyboard menu name and the
     * context-menu function.
     */
    private void getTextBackgroundColor(StringBuffer out, String id, IPageContext pageContext, int tabIndex, boolean useStyle) {
        String tooltip;
        if ( pageContext.requiresSection508Rendering()  ){ 
            tooltip = (getResource(pageContext, "TXT_HTMLB_TXT_BGCOLOR") +  ". " + getResource(pageContext, "TXT_HTMLB_POPUP_OPEN"));
        } else { 
            tooltip = getResource(pageContext, "TXT_HTMLB_TXT_BGCOLOR");
        }  
        out.append("<TD>"); 
        out.append("<table><tr><td><span tabindex=\"0\" id=\"htmlb_hed_textbackgroundcolor\" ct=\"PopupTrigger\" class=\"urPopUpTrgWhl urPopUpTrgInd\" onClick=\"htmlb_hed_doInsertTextBackgroundColorPopup('"); 
        out.append(id);
        // The click handler always calls the portal-style popup, whatever useStyle is. Only
        // onKeyDown and oncontextmenu depend on it.
        out.append("',this,false)\" ");
        if (useStyle){
            out.append(" onKeyDown=\"htmlb_hed_popup_openPopuMenu('");
            out.append(id);
            out.append("',this, event, 'text_backgroundcolor') \"");
        }
        else{
            out.append(" onKeyDown=\"htmlb_hed_popup_openPopuMenu('");
            out.append(id);
            out.append("',this, event, 'text_no_portal_backgroundcolor') \"");    
        }
        out.append(" title=\""); 
        out.append(tooltip);
        out.append("\""); 
        if (useStyle){
            out.append(" oncontextmenu=\"htmlb_hed_doInsertTextBackgroundColorPopup('"); 
            out.append(id);
            out.append("',this,false)\"");
        }else{
            out.append(" oncontextmenu=\"htmlb_hed_doInsertNoPortalTextBackgroundColorPopup('"); 
            out.append(id);
            out.append("',this,false)\"");
        }
        out.append(">"); 
        writeImage(out, getImage(IMG_TEXTBGCOLOR), tooltip);
        out.append("</td>");
        out.append("<td class=\"urTrcBdyRightPln\">");
        out.append("</td>");
        out.append("</tr></table>");
        out.append("</TD>");
    }
  /**
   * Sets isHCB from the page's mime path on every render, so the value always reflects the current
   * request.
   */
  private void checkHCB(IPageContext pageContext){
      
      String mimepath = pageContext.getMimePath();
      // The high-contrast segment must appear after the first character of the path. An index of 0
      // or -1 leaves isHCB false.
      if (mimepath.indexOf("/sap_hcb/")>0)
          isHCB = true;
      else
          isHCB = false;
      
  }
}
