/*
 * Renders an HtmlEdit component as one HTML fragment: an outer layout table, an optional toolbar
 * row of button and popup-trigger cells, a hidden div holding the stored content, an iframe
 * editing area, hidden form inputs, and a deferred script that registers localized texts and
 * starts the editor screen. render is the entry point. It fixes the content charset in the page
 * context, registers the JavaScript, and has getHTMLText build the markup. getHTMLText picks the
 * toolbar builder from the design configuration and always finishes with getEndLayout. Instance
 * fields carry ids and flags from earlier steps of a render to later ones, so the order of those
 * steps matters.
 */
package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.HtmlEdit;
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
 * Holds per-render values in its fields: checkHCB, getHTMLText, getPreview and the toolbar
 * builders write them, and later helpers read them within the same render. Renders that run at the
 * same time on one instance would therefore share those values.
 */
public class DefaultHtmlEditRenderer extends AtomHtmlbRenderer {
  // Image Names
  private final static String IMG_ALIGNCENTER = "200_01";
  /**
   * Image keys for toolbar icons. getImage turns a key into a URL through Mimes.getMimeUrl, and
   * writeImage draws it at IMG_WIDTH by IMG_HEIGHT.
   */
  private final static String IMG_ALIGNRIGHT = "200_02";
  private final static String IMG_ALIGNLEFT = "200_03";
  private final static String IMG_BOLD = "200_04";
  private final static String IMG_ITALIC = "200_05";
  private final static String IMG_UNDERLINE = "200_06";
  private final static String IMG_STRIKETHROUGH = "200_07";
  private final static String IMG_SUBSCRIPT = "200_08";
  private final static String IMG_SUPERSCRIPT = "200_09";
  private final static String IMG_CUT = "200_10";
  private final static String IMG_COPY = "200_11";
  private final static String IMG_PASTE = "200_12";
  private final static String IMG_PRINT = "200_13";
  private final static String IMG_PREVIEW = "200_14";
  private final static String IMG_LISTBULL = "200_15";
  private final static String IMG_LISTNUM = "200_16";
  private final static String IMG_INDENT = "200_17";
  private final static String IMG_OUTDENT = "200_18";
  private final static String IMG_LINKKM = "200_19";
  private final static String IMG_LINKWEB = "200_20";
  private final static String IMG_IMAGEKM = "200_21";
  private final static String IMG_INSERTTABLE = "200_22";
  private final static String IMG_INSERTTABLECOLUMN = "200_23";
  private final static String IMG_DELETETABLECOLUMN = "200_24";
  private final static String IMG_INSERTTABLEROW = "200_25";
  private final static String IMG_DELETETABLEROW = "200_26";
  private final static String IMG_JOINTABLECELL = "200_27";
  private final static String IMG_JOINTABLEROW = "200_28";
  private final static String IMG_MODIFYTABLEPROP = "200_29";
  private final static String IMG_INSERTSPECIALCHAR = "200_30";
  private final static String IMG_INSERTRULE = "200_31";
  private final static String IMG_UNDO = "200_32";
  private final static String IMG_REDO = "200_33";
  private final static String IMG_DATEAANDTIME = "200_34";
  private final static String IMG_TEXTCSS = "200_35";
  private final static String IMG_TEXTSIZE = "200_36";
  private final static String IMG_TEXTFGCOLOR = "200_37";
  private final static String IMG_TEXTBGCOLOR = "200_38";
  private final static String IMG_PROPERTIES = "200_39";

  /**
   * Written unquoted into the img tag, giving width=12 height=12 for every toolbar icon.
   */
  private final static String IMG_WIDTH = "12";
  private final static String IMG_HEIGHT = "12";
  /**
   * Appended as a complete attribute, class included, straight after "<table " in both toolbar
   * builders.
   */
  private final static String CLASS_TOOLBAR = "class=\"urTbarWhl\"";
  /**
   * Empty, so writeImage adds only a blank where an image class would go.
   */
  private final static String CLASS_IMAGELINK = "";
  /**
   * Iframe class when portal style is on and isHCB is false. CLASS_HCBEDITAREA replaces it when
   * isHCB is true, and CLASS_EDITAREA_NO_STYLE is used whenever portal style is off.
   */
  private final static String CLASS_EDITAREA =" class=\"urScrl urFontStd urTxtStd\" ";
  private final static String CLASS_HCBEDITAREA =" class=\"urTbarWhl urFontStd urTxtStd\" ";
  private final static String CLASS_EDITAREA_NO_STYLE = " class=\"\"";
  
  /**
   * Only getPreview assigns this, as the preview button's element id, for example "ed1_tbr_0".
   * When preview is not rendered it keeps its earlier value, which is empty on a new instance.
   * Toolbar key handlers and the skip-end span read it.
   */
  private String str508SkipStartId = "";
  /**
   * Set by getHTMLText to the component id plus "-skipend" before any toolbar markup is built,
   * because toolbar key handlers and the skip-end span embed it.
   */
  private String str508SkipEndId = "";
  /**
   * Copied from the component in render only when the component's description is non-empty. It
   * then titles the toolbar table and the preview button in Section 508 mode.
   */
  private String accessibilityDescription = "";
  /**
   * Set by the toolbar builders to the id plus "_expander". getInitMethod passes it to
   * htmlb_hed_initScreen, so without a toolbar it keeps whatever value it already had.
   */
  private String expanderId = "";
  /**
   * Recomputed by checkHCB at the start of every render. It switches the icon inversion filter in
   * writeImage and the iframe class in getEndLayout.
   */
  private boolean isHCB = false;

  /**
   * Entry point. Non-HtmlEdit components write nothing, while the buffer is still allocated and
   * checkHCB still runs.
   */
  public void render(Component component, IPageContext renderContext) {
    // The whole fragment is built here first and then written in a single call. The 4096 capacity
    // is only a starting size and the buffer grows as needed.
    StringBuffer buffer = new StringBuffer( 4096 );
    // Must run before any markup is built, because writeImage and getEndLayout read isHCB.
    checkHCB(renderContext);
    if (component instanceof HtmlEdit) {
      HtmlEdit edit = (HtmlEdit) component;
      // Get Charset for Content
      String Charset = (String) renderContext.getAttribute("HTMLCharset");
  
      // The charset is derived from the editor text only when the page context has none yet. The
      // derived value is stored back so later readers of the same context reuse it.
      if (Charset == null || Charset == "") {
        Charset = edit.getCharset(edit.getText());
        renderContext.setAttribute("HTMLCharset", Charset);
      }
  
      // Debug trace of the charset chosen for this render.
      Log.getLogLocation(false).debugT( "DefaultHtmlEditRenderer", "Setting Charset for HTML Content in HtmlEditRenderer is " + Charset);
  
      // if the HtmlEdit component contains an AccessibilityDescription, use it
      // as the title of the toolbar and the preview button
      if (edit.getAccessibilityDescription().length() >0)
        this.accessibilityDescription = edit.getAccessibilityDescription();
      
      // The component's script registration happens before the markup that calls functions such as
      // doSimpleAction and start is produced.
      renderContext.getDocument().registerJavaScript( component.getUI(), renderContext );  
      // Builds the complete editor markup into the buffer; nothing is written to the page until
      // the next line.
      getHTMLText(buffer, edit, renderContext);
      renderContext.write(buffer.toString());
    }
  }
  
  /* get Editor in limited design mode */
  private void getHTMLTextForLimitedDesign(StringBuffer b, HtmlEdit editComponent, IPageContext pc) {
    // Limited design: each toolbar cell appears only when its HtmlEdit flag is set, in a fixed
    // order. The running tabIndex gives each cell a distinct element id suffix.
    String id = pc.getParamIdForComponent(editComponent);
    int tabIndex = 0;
    // Default title for the toolbar table when no accessibility description applies.
    String alt = getResource(pc, "TXT_HTMLB_EDITOR_SKIPSTART");
    // render only if at least one tool bar is displayed
    if (doDisplayToolbarLine1(editComponent) || doDisplayToolbarLine2(editComponent)) 
    {
      // The toolbar div is focusable. Its key handler receives its own id and the skip-end id so
      // keyboard users can move through or past the toolbar.
      b.append("<tr height=20><td valign=top><DIV id=\""+ id +"_EditorToolbar\" \" onKeyDown=\"editortoolbarswitch(this,'" 
             + id +"_EditorToolbar','"+ str508SkipEndId +"') \" tabindex=\"0\"><table ");  
      b.append( CLASS_TOOLBAR );
      b.append(" cellpadding=0 cellspacing=0 border=0 width=\"100%\" height=\"100%\" title= \"");
      // Title rule: in Section 508 mode a non-empty accessibility description wins over the
      // skip-start text. Outside 508 mode the skip-start text is always used.
      if (pc.requiresSection508Rendering())
      {
        if (this.accessibilityDescription.length() > 0)
          b.append(this.accessibilityDescription);
        else
          b.append(alt);
      }
      else
        b.append(alt);
      
     
      b.append("\'\" >");


      // Same condition as the enclosing check, so this block runs whenever the toolbar row is
      // rendered.
      if (doDisplayToolbarLine1(editComponent) || doDisplayToolbarLine2(editComponent)) 
      {
        // Opens a nested single-row table; every enabled feature below appends one or more TD
        // cells to this row.
        b.append("<TR><TD><TABLE><TR>");
        // preview
        if (editComponent.getDoPreview()) 
        {
          // Preview takes the current index and also records the skip-start id. With preview and
          // cut/copy/paste enabled, preview gets 0, cut 1, copy 2, paste 3, and the counter stands
          // at 4 for bold.
          getPreview(b, id, pc, tabIndex);
          tabIndex++;
        }

        // cut, copy and paste
        if (editComponent.getDoCutCopyPaste()) 
        {
          // Three buttons use t, t+1 and t+2, so the counter advances by 3 to stay past the last
          // one used.
          getCutCopyPaste(b, id, pc, tabIndex);
          writeBlank(b);
          tabIndex +=3;
        }

        if (editComponent.getDoBold()) 
        {
          getBold(b, id, pc, tabIndex);
          tabIndex++;
        }

        if (editComponent.getDoItalic()) 
        {
          getItalic(b, id, pc, tabIndex);
          tabIndex++;
        }
        
        if (editComponent.getDoUnderline()) 
        {
          getUnderline(b, id, pc, tabIndex);
          // A spacer cell after underline visually separates the character-format group from the
          // menus that follow.
          writeBlank(b);
          tabIndex++;
        }

        if (editComponent.getDoStyle()) 
        {
          // Post-increment passes the current value and then advances. With the counter at 5, the
          // style menu receives 5 and the counter becomes 6.
          getTextStyleMenu(b, id, pc, tabIndex++, editComponent.getDoUsePortalStyle());
        }

        if (editComponent.getDoTextsize()) 
        {
          getTextSizeMenu(b, id, pc, tabIndex++);
        }

        if (editComponent.getDoForeground()) 
        {
          getTextForegroundColor(b, id, pc, tabIndex++);
        }

        if (editComponent.getDoBackground()) 
        {
          // The post-increment and the extra increment move the counter by two. With 8 passed to
          // the background menu, the next feature (list) starts at 10.
          getTextBackgroundColor(b, id, pc, tabIndex++, editComponent.getDoUsePortalStyle());
          writeBlank(b);
          tabIndex++;
        }

        // list buttons for bullet and numeration
        if (editComponent.getDoList()) 
        {
          // Bullet and numbered list use t and t+1, hence the step of 2.
          getList(b, id, pc, tabIndex);
          tabIndex+=2;
        }

        // in/outdent
        if (editComponent.getDoInOutdent()) 
        {
          // Indent and outdent use t and t+1.
          getInOutdent(b, id, pc, tabIndex);
          tabIndex+=2;
        }

        // alignment buttons
        if (editComponent.getDoAlign()) 
        {
          // Left, center and right alignment use t, t+1 and t+2.
          getAlign(b, id, pc, tabIndex);
          tabIndex+=3;
        }

        // insert image
        if (editComponent.getDoImage()) 
        {
          // In this design the spacer comes before the image button; the full design places it
          // after alignment.
          writeBlank(b);
          getInsertImage(b, id, editComponent, pc, tabIndex);
          tabIndex++;
        }

        // insert link
        if (editComponent.getDoLinkKM()) 
        {
          // Knowledge-link button; getInsertLinkKM decides between an event-driven link and the
          // web-link dialog.
          getInsertLinkKM(b, id, editComponent, pc, tabIndex);
          tabIndex++;
        }

        if (editComponent.getDoLink()) 
        {
          // The web-link button is followed by a spacer that separates the insert group from the
          // special-character and rule triggers.
          getInsertLink(b, id, editComponent, pc, tabIndex);
          writeBlank(b);
          tabIndex++;
        }

        if (editComponent.getInsertSpecialCharacter()) 
        {
          // The popup trigger ignores the index for its element id, but the counter still
          // advances.
          getInsertSpecialChar(b, id, pc, tabIndex++);
        }

        if (editComponent.getInsertHorizontalLine()) 
        {
          getInsertRule(b, id, pc, tabIndex++);
        }

        // insert table
        if (editComponent.getDoInsertTable()) 
        {
          // A spacer follows insert table, separating it from the modify-table button.
          getInsertTable(b, id, editComponent, pc, tabIndex);
          writeBlank(b);
          tabIndex++;
        }

        // modify table properties
        if (editComponent.getDoModifyTableProperties()) 
        {
          // Last toolbar button; the increment keeps the counter consistent even though nothing
          // follows.
          getModifyTableProperties(b, id, editComponent, pc, tabIndex);
          tabIndex++;
        }
      }
  
      // insert the expander icon
      this.expanderId = id + "_expander";
      // Closes the nested button row, its table and the cell that held it.
      b.append("</TR></TABLE></TD>");
      // The expander cell is optional in the limited design; the full design always renders it.
      if(editComponent.getDoInsertExpander())
      {
        b.append("<td id=\"");
        b.append(this.expanderId);
        b.append("\"" );
        b.append(" tabindex=\"0\" ");
        // When the editor is already expanded, the cell offers collapse and uses the urTbarBtnExp
        // class. Otherwise it offers expand and uses urTbarBtnCol. In 508 mode the close or open
        // text is appended to the title without a separator.
        if (editComponent.isExpandSize())
        {
          String title = "";
          if (pc.requiresSection508Rendering())
          {
            title =   getResource(pc, "TXT_HTMLB_EDITOR_COLLAPSE") + getResource(pc, "TXT_HTMLB_EDITOR_CLOSE"); 
          }
          else
            title = getResource(pc, "TXT_HTMLB_EDITOR_COLLAPSE");
            
          
          b.append(" class=\"urTbarBtnExp urSTbvCellGrpLvl3\"");
          // The onClick attribute is left open; the component id and event argument are appended
          // after the if/else so both branches share the closing markup.
          b.append(" style=\"cursor:hand;\" width=\"3\" title=\""+title+"\" align=\"right\"" +
              " LANGUAGE=\"javascript\" onClick=\"htmlb_hed_expPanel_onclick(this,'");
        }
        else{
          String title = "";
          if(pc.requiresSection508Rendering())
          {
            title =   getResource(pc, "TXT_HTMLB_EDITOR_EXPAND") + getResource(pc, "TXT_HTMLB_EDITOR_OPEN");
          }
          else            title = getResource(pc, "TXT_HTMLB_EDITOR_EXPAND");
          
          b.append(" class=\"urTbarBtnCol urSTbvCellGrpLvl3\"");
          b.append(" style=\"cursor:hand;\" width=\"3\" title=\""+title+"\" align=\"right\"" +
              " LANGUAGE=\"javascript\" onClick=\"htmlb_hed_expPanel_onclick(this,'");
        }
        // Click and key press both call htmlb_hed_expPanel_onclick with the same id and event, so
        // keyboard users can toggle the editor size.
        b.append(id);
        b.append("',event)\" onKeyPress=\"htmlb_hed_expPanel_onclick(this,'");
        b.append(id);
        b.append("',event)\"></td>");
      }
      // Closes the outer toolbar row, its table, the focusable div and the layout row opened at
      // the start of this method.
      b.append("</TR>");
      b.append("</table></DIV></td></tr>");
    }
  }
  
  
  /* get Editor in FULL design mode */
  private void getHTMLTextForFullDesign(StringBuffer b, HtmlEdit editComponent, IPageContext pc) {
    // Full design: every toolbar cell is rendered regardless of the feature flags, in the same
    // order as the limited design except that the spacer after alignment precedes the image
    // button. The expander cell is always present.
    String id = pc.getParamIdForComponent(editComponent);
    int tabIndex = 0;
    // Used as the toolbar title only in 508 mode without an accessibility description.
    String alt = getResource(pc, "TXT_HTMLB_EDITOR_SKIPSTART");
    b.append("<tr height=20><td valign=top><DIV id=\""+ id +"_EditorToolbar\" \" onKeyDown=\"editortoolbarswitch(this,'" 
           + id +"_EditorToolbar','"+ str508SkipEndId +"') \" tabindex=\"0\"><table ");  
    b.append( CLASS_TOOLBAR );
    b.append(" cellpadding=0 cellspacing=0 border=0 width=\"100%\" height=\"100%\" title= \"");
    // Unlike the limited design, the title stays empty outside 508 mode.
    if (pc.requiresSection508Rendering())
    {
      if (this.accessibilityDescription.length() > 0)
        b.append(this.accessibilityDescription);
      else
        b.append(alt);
    }
    else
      b.append("");
    
   
    b.append("\'\" >");

    // Opens the nested single-row table that holds all the button cells.
    b.append("<TR><TD><TABLE><TR>");
    // preview
    getPreview(b, id, pc, tabIndex);
    // Index trace for this design: preview 0; cut, copy, paste 1 to 3; bold 4, italic 5, underline
    // 6; style 7, size 8, foreground 9, background 10; list 12 and 13; indent 14 and 15; align 16
    // to 18; image 19; knowledge link 20; web link 21; special character 22; rule 23; insert table
    // 24; modify table 25.
    tabIndex++;  
    // cut, copy and paste
    getCutCopyPaste(b, id, pc, tabIndex);
    writeBlank(b);
    // Cut, copy and paste consumed t, t+1 and t+2.
    tabIndex += 3;
    getBold(b, id, pc, tabIndex);
    tabIndex++;
    getItalic(b, id, pc, tabIndex);
    tabIndex++;
    getUnderline(b, id, pc, tabIndex);
    writeBlank(b);
    tabIndex++;
  
    getTextStyleMenu(b, id, pc, tabIndex++, editComponent.getDoUsePortalStyle());
    getTextSizeMenu(b, id, pc, tabIndex++);
    getTextForegroundColor(b, id, pc, tabIndex++);
    getTextBackgroundColor(b, id, pc, tabIndex++, editComponent.getDoUsePortalStyle());
    writeBlank(b);
    // Together with the post-increment in the call above, this moves the counter from 10 to 12.
    tabIndex++;
    // list buttons for bullet and numeration
    getList(b, id, pc, tabIndex);
    tabIndex+=2;

    // in/outdent
    getInOutdent(b, id, pc, tabIndex);
    tabIndex+=2;

    // alignment buttons
    getAlign(b, id, pc, tabIndex);
    tabIndex+=3;
    // A spacer separates the alignment group from the insert buttons.
    writeBlank(b);

    getInsertImage(b, id, editComponent, pc, tabIndex);
    tabIndex++;
    getInsertLinkKM(b, id, editComponent, pc, tabIndex);
    tabIndex++;
  
    getInsertLink(b, id, editComponent, pc, tabIndex);
    writeBlank(b);
    tabIndex++;
  
    getInsertSpecialChar(b, id, pc, tabIndex++);
  
    getInsertRule(b, id, pc, tabIndex++);
 
    getInsertTable(b, id, editComponent, pc, tabIndex);
    writeBlank(b);
    tabIndex++;
  
 
    getModifyTableProperties(b, id, editComponent, pc, tabIndex);
    tabIndex++;

    // Read by getInitMethod when it builds htmlb_hed_initScreen, so it must be set before
    // getEndLayout runs.
    this.expanderId = id + "_expander";
    // Closes the button row, its table and its cell; the expander cell follows in the same outer
    // row.
    b.append("</TR></TABLE></TD>");

    // insert the expander icon
    b.append("<td id=\"");
    b.append(this.expanderId);
    b.append("\"" );
    b.append(" tabindex=\"0\" ");
    // The expander title follows the same collapse or expand rule as in the limited design.
    String title = "";
    if (editComponent.isExpandSize())
    {
      if (pc.requiresSection508Rendering())
      {
        title =   getResource(pc, "TXT_HTMLB_EDITOR_COLLAPSE") + getResource(pc, "TXT_HTMLB_EDITOR_CLOSE"); 
      }
      else
        title = getResource(pc, "TXT_HTMLB_EDITOR_COLLAPSE");
        
      
      // The onClick attribute is left open; the shared code after the if/else appends the id and
      // the event argument.
      b.append(" class=\"urTbarBtnExp urSTbvCellGrpLvl3\"");
      b.append(" style=\"cursor:hand;\" width=\"3\" title=\""+title+"\" align=\"right\"" +
          " LANGUAGE=\"javascript\" onClick=\"htmlb_hed_expPanel_onclick(this,'");
    }
    else{
      
      if(pc.requiresSection508Rendering())
      {
        title =   getResource(pc, "TXT_HTMLB_EDITOR_EXPAND") + getResource(pc, "TXT_HTMLB_EDITOR_OPEN");
      }
      else            title = getResource(pc, "TXT_HTMLB_EDITOR_EXPAND");
      
      b.append(" class=\"urTbarBtnCol urSTbvCellGrpLvl3\"");
      b.append(" style=\"cursor:hand;\" width=\"3\" title=\""+title+"\" align=\"right\"" +
          " LANGUAGE=\"javascript\" onClick=\"htmlb_hed_expPanel_onclick(this,'");
    }
    // Click and key press call the same handler, so the expander also responds to the keyboard.
    b.append(id);
    b.append("',event)\" onKeyPress=\"htmlb_hed_expPanel_onclick(this,'");
    b.append(id);
    b.append("',event)\"></td>");
 
    // Closes the outer toolbar row, the table, the focusable div and the layout row.
    b.append("</TR>");
    b.append("</table></DIV></td></tr>");
  }
  
  /** Get a HTML editor with the toolbar of its design configuration.
   *
   * @param b StringBuffer that will contain the HTML
   * @param editComponent HTML Edit component
   * @param pc HTMLB render context
   */
  private void getHTMLText(StringBuffer b, HtmlEdit editComponent, IPageContext pc) {
    // The component id from the page context prefixes every element id and form field written for
    // this editor.
    String id = pc.getParamIdForComponent(editComponent);
    // Must be set before any toolbar markup, because toolbar key handlers embed it. For id "ed1"
    // the value becomes "ed1-skipend".
    str508SkipEndId = id ;
    str508SkipEndId = str508SkipEndId +"-skipend";
    // get start of layout table
    getStartLayout(b, editComponent, id);

    // NOTOOLBAR skips the toolbar row entirely. A configuration that is neither LIMITED nor FULL
    // also produces no toolbar.
    if ( editComponent.getDesignConfigurationExt() != HtmlEditDesign.NOTOOLBAR) 
    {
      // Get toolbar for limited or full designConfiguration
      if (editComponent.getDesignConfigurationExt() == HtmlEditDesign.LIMITED) 
      {
        getHTMLTextForLimitedDesign(b, editComponent, pc);
      }
      else if (editComponent.getDesignConfigurationExt()==HtmlEditDesign.FULL) 
      {
        getHTMLTextForFullDesign(b, editComponent, pc);
      }
    }
    // get end of layout table and specific layout code
    getEndLayout(b, id, editComponent, pc);
  }

  /**
   * Builds the script text for the deferred init block. The result has the form
   * htmlb_hed_addTexts('en',{KEY:"text",...});gDateformat='pattern';htmlb_hed_initScreen('id','expanderId');
   */
  private final String getInitMethod(final String id,
                                     final HtmlEdit editComponent,
                                     final IPageContext pc) {
   
    // Starts empty and receives the finished script once at the end.
    String initStr = "";

    // collect all language specific texts by textname; they are passed
    // to htmlb_hed_addTexts as a JavaScript object literal
    HashMap allTexts = new HashMap();
    // Each key maps to its localized text. A key missing from the bundle maps to an empty string
    // through getResource, and a key put twice simply overwrites its single map entry.
    allTexts.put("TXT_HTMLB_HED_ROWS",getResource(pc, "TXT_HTMLB_HED_ROWS"));
    allTexts.put("TXT_HTMLB_HED_COLS",getResource(pc, "TXT_HTMLB_HED_COLS"));
    allTexts.put("TXT_HTMLB_HED_WIDTH",getResource(pc, "TXT_HTMLB_HED_WIDTH"));
    allTexts.put("TXT_HTMLB_HED_ALIGN",getResource(pc, "TXT_HTMLB_HED_ALIGN"));
    allTexts.put("TXT_HTMLB_HED_BORDER",getResource(pc, "TXT_HTMLB_HED_BORDER"));
    allTexts.put("TXT_HTMLB_HED_CELLPAD",getResource(pc, "TXT_HTMLB_HED_CELLPAD"));
    allTexts.put("TXT_HTMLB_HED_CELLSPACE",getResource(pc, "TXT_HTMLB_HED_CELLSPACE"));
    allTexts.put("TXT_HTMLB_HED_TABLEHEADER",getResource(pc, "TXT_HTMLB_HED_TABLEHEADER"));
    allTexts.put("TXT_HTMLB_HED_USEPORTALSTY",getResource(pc, "TXT_HTMLB_HED_USEPORTALSTY"));
    allTexts.put("TXT_HTMLB_HED_TITLE_INS_TB",getResource(pc, "TXT_HTMLB_HED_TITLE_INS_TB"));
    allTexts.put("TXT_HTMLB_HED_TITLE_MOD_TB",getResource(pc, "TXT_HTMLB_HED_TITLE_MOD_TB"));
    allTexts.put("TXT_HTMLB_HED_AL_RIGHT",getResource(pc, "TXT_HTMLB_HED_AL_RIGHT"));
    allTexts.put("TXT_HTMLB_HED_AL_LEFT",getResource(pc, "TXT_HTMLB_HED_AL_LEFT"));
    allTexts.put("TXT_HTMLB_HED_AL_CENTER",getResource(pc, "TXT_HTMLB_HED_AL_CENTER"));
    allTexts.put("TXT_HTMLB_HED_AL_DEFAULT",getResource(pc, "TXT_HTMLB_HED_AL_DEFAULT"));
    allTexts.put("TXT_HTMLB_HED_AL_PROC",getResource(pc, "TXT_HTMLB_HED_AL_PROC"));
    allTexts.put("TXT_HTMLB_HED_AL_PIX",getResource(pc, "TXT_HTMLB_HED_AL_PIX"));
    allTexts.put("TXT_HTMLB_HED_OK",getResource(pc, "TXT_HTMLB_HED_OK"));
    allTexts.put("TXT_HTMLB_HED_CANCEL",getResource(pc, "TXT_HTMLB_HED_CANCEL"));
    allTexts.put("TXT_HTMLB_HED_APPLY",getResource(pc, "TXT_HTMLB_HED_APPLY"));
    allTexts.put("TXT_HTMLB_HED_INS_SC",getResource(pc, "TXT_HTMLB_HED_INS_SC"));
    allTexts.put("TXT_HTMLB_HED_TITLE_INS_WE",getResource(pc, "TXT_HTMLB_HED_TITLE_INS_WE"));
    allTexts.put("TXT_HTMLB_HED_TITLE_MOD_WE",getResource(pc, "TXT_HTMLB_HED_TITLE_MOD_WE"));
    allTexts.put("TXT_HTMLB_HED_WEB_TEXT",getResource(pc, "TXT_HTMLB_HED_WEB_TEXT"));
    allTexts.put("TXT_HTMLB_HED_WEB_URL",getResource(pc, "TXT_HTMLB_HED_WEB_URL"));
    allTexts.put("TXT_HTMLB_HED_WEB_OPEN",getResource(pc, "TXT_HTMLB_HED_WEB_OPEN"));
    allTexts.put("TXT_HTMLB_HED_MOD_IMG",getResource(pc, "TXT_HTMLB_HED_MOD_IMG"));
    allTexts.put("TXT_HTMLB_HED_HEIGHT",getResource(pc, "TXT_HTMLB_HED_HEIGHT"));
    allTexts.put("TXT_HTMLB_IMG_TEXT",getResource(pc, "TXT_HTMLB_IMG_TEXT"));
    allTexts.put("TXT_HTMLB_HED_WEB_URL",getResource(pc, "TXT_HTMLB_HED_WEB_URL"));
    allTexts.put("TXT_HTMLB_HED_MOD_CELL",getResource(pc, "TXT_HTMLB_HED_MOD_CELL"));
    allTexts.put("TXT_HTMLB_HED_HALIGN",getResource(pc, "TXT_HTMLB_HED_HALIGN"));
    allTexts.put("TXT_HTMLB_HED_VALIGN",getResource(pc, "TXT_HTMLB_HED_VALIGN"));
    allTexts.put("TXT_HTMLB_HED_AL_BASE",getResource(pc, "TXT_HTMLB_HED_AL_BASE"));
    allTexts.put("TXT_HTMLB_HED_AL_BOTTOM",getResource(pc, "TXT_HTMLB_HED_AL_BOTTOM"));
    allTexts.put("TXT_HTMLB_HED_AL_TOP",getResource(pc, "TXT_HTMLB_HED_AL_TOP"));
    allTexts.put("TXT_HTMLB_HED_AL_LEFT",getResource(pc, "TXT_HTMLB_HED_AL_LEFT"));
    allTexts.put("TXT_HTMLB_HED_AL_RIGHT",getResource(pc, "TXT_HTMLB_HED_AL_RIGHT"));
    allTexts.put("TXT_HTMLB_HED_PADDING",getResource(pc, "TXT_HTMLB_HED_PADDING"));
    allTexts.put("TXT_HTMLB_HED_BGCOLOR",getResource(pc, "TXT_HTMLB_HED_BGCOLOR"));
    allTexts.put("TXT_HTMLB_HED_SELECT",getResource(pc, "TXT_HTMLB_HED_SELECT"));
    allTexts.put("TXT_HTMLB_HED_SEL_IMG_LINK",getResource(pc, "TXT_HTMLB_HED_SEL_IMG_LINK"));
    allTexts.put("TXT_HTMLB_HED_CUT",getResource(pc, "TXT_HTMLB_HED_CUT"));
    allTexts.put("TXT_HTMLB_HED_COPY",getResource(pc, "TXT_HTMLB_HED_COPY"));
    allTexts.put("TXT_HTMLB_HED_PASTE",getResource(pc, "TXT_HTMLB_HED_PASTE"));
    allTexts.put("TXT_HTMLB_HED_SELALL",getResource(pc, "TXT_HTMLB_HED_SELALL"));
    allTexts.put("TXT_HTMLB_INSERTTABLEROW",getResource(pc, "TXT_HTMLB_INSERTTABLEROW"));
    allTexts.put("TXT_HTMLB_DELETETABLEROW",getResource(pc, "TXT_HTMLB_DELETETABLEROW"));
    allTexts.put("TXT_HTMLB_INSERTTABLECOL",getResource(pc, "TXT_HTMLB_INSERTTABLECOL"));
    allTexts.put("TXT_HTMLB_DELETETABLECOL",getResource(pc, "TXT_HTMLB_DELETETABLECOL"));
    allTexts.put("TXT_HTMLB_STYLESTANDARD",getResource(pc, "TXT_HTMLB_STYLESTANDARD"));
    allTexts.put("TXT_HTMLB_STYLEH1",getResource(pc, "TXT_HTMLB_STYLEH1"));
    allTexts.put("TXT_HTMLB_STYLEH2",getResource(pc, "TXT_HTMLB_STYLEH2"));
    allTexts.put("TXT_HTMLB_STYLEH3",getResource(pc, "TXT_HTMLB_STYLEH3"));
    allTexts.put("TXT_HTMLB_STYLEH4",getResource(pc, "TXT_HTMLB_STYLEH4"));
    allTexts.put("TXT_HTMLB_STYLEH5",getResource(pc, "TXT_HTMLB_STYLEH5"));
    allTexts.put("TXT_HTMLB_STYLEH6",getResource(pc, "TXT_HTMLB_STYLEH6"));
    allTexts.put("TXT_HTMLB_EMPHASIZED",getResource(pc, "TXT_HTMLB_EMPHASIZED"));
    allTexts.put("TXT_HTMLB_STANDARD",getResource(pc, "TXT_HTMLB_STANDARD"));
    allTexts.put("TXT_HTMLB_MONOSPACED",getResource(pc, "TXT_HTMLB_MONOSPACED"));
    allTexts.put("TXT_HTMLB_LEGEND",getResource(pc, "TXT_HTMLB_LEGEND"));
    allTexts.put("TXT_HTMLB_REFERENCE",getResource(pc, "TXT_HTMLB_REFERENCE"));
    allTexts.put("TXT_HTMLB_REQUIRED",getResource(pc, "TXT_HTMLB_REQUIRED"));
    allTexts.put("TXT_HTMLB_LARGE",getResource(pc, "TXT_HTMLB_LARGE"));
    allTexts.put("TXT_HTMLB_XLARGE",getResource(pc, "TXT_HTMLB_XLARGE"));
    allTexts.put("TXT_HTMLB_XXLARGE",getResource(pc, "TXT_HTMLB_XXLARGE"));
    allTexts.put("TXT_HTMLB_SMALL",getResource(pc, "TXT_HTMLB_SMALL"));
    allTexts.put("TXT_HTMLB_MEDIUM",getResource(pc, "TXT_HTMLB_MEDIUM"));
    allTexts.put("TXT_HTMLB_XSMALL",getResource(pc, "TXT_HTMLB_XSMALL"));
    allTexts.put("TXT_HTMLB_XXSMALL",getResource(pc, "TXT_HTMLB_XXSMALL"));
    allTexts.put("TXT_HTMLB_HED_SEL_IMG",getResource(pc, "TXT_HTMLB_HED_SEL_IMG"));
    allTexts.put("TXT_HTMLB_MG_CELL_RIGHT",getResource(pc, "TXT_HTMLB_MG_CELL_RIGHT"));
    allTexts.put("TXT_HTMLB_MG_CELL_LEFT",getResource(pc, "TXT_HTMLB_MG_CELL_LEFT"));
    allTexts.put("TXT_HTMLB_MG_CELL_UP",getResource(pc, "TXT_HTMLB_MG_CELL_UP"));
    allTexts.put("TXT_HTMLB_MG_CELL_DOWN",getResource(pc, "TXT_HTMLB_MG_CELL_DOWN"));
    allTexts.put("TXT_HTMLB_HED_BLANK",getResource(pc, "TXT_HTMLB_HED_BLANK"));
    allTexts.put("TXT_HTMLB_HED_PARENT",getResource(pc, "TXT_HTMLB_HED_PARENT"));
    allTexts.put("TXT_HTMLB_HED_SEARCH",getResource(pc, "TXT_HTMLB_HED_SEARCH"));
    allTexts.put("TXT_HTMLB_HED_SELF",getResource(pc, "TXT_HTMLB_HED_SELF"));
    allTexts.put("TXT_HTMLB_HED_TOP",getResource(pc, "TXT_HTMLB_HED_TOP"));
    allTexts.put("TXT_HTMLB_TARGET_WIN",getResource(pc, "TXT_HTMLB_TARGET_WIN"));
    allTexts.put("TXT_HTMLB_HED_SEL_CELL",getResource(pc, "TXT_HTMLB_HED_SEL_CELL"));
    allTexts.put("TXT_HTMLB_NOSTYLE",getResource(pc, "TXT_HTMLB_NOSTYLE"));
    allTexts.put("TXT_HTMLB_NOSIZE",getResource(pc, "TXT_HTMLB_NOSIZE"));
    allTexts.put("TXT_HTMLB_UNDO",getResource(pc, "TXT_HTMLB_UNDO"));
    allTexts.put("TXT_HTMLB_REDO",getResource(pc, "TXT_HTMLB_REDO"));
    allTexts.put("TXT_HTMLB_TXTALIGN",getResource(pc, "TXT_HTMLB_TXTALIGN"));
    allTexts.put("TXT_HTMLB_WHOLE_ROW",getResource(pc, "TXT_HTMLB_WHOLE_ROW"));
    allTexts.put("TXT_HTMLB_WHOLE_COL",getResource(pc, "TXT_HTMLB_WHOLE_COL"));
    allTexts.put("TXT_HTMLB_ALL_COLS",getResource(pc, "TXT_HTMLB_ALL_COLS"));
    allTexts.put("TXT_HTMLB_APPLYTO",getResource(pc, "TXT_HTMLB_APPLYTO"));
    allTexts.put("TXT_HTMLB_IMAGEPROP",getResource(pc, "TXT_HTMLB_IMAGEPROP"));
    allTexts.put("TXT_HTMLB_TABLEPROP",getResource(pc, "TXT_HTMLB_TABLEPROP"));
    allTexts.put("TXT_HTMLB_TABLECELLPROP",getResource(pc, "TXT_HTMLB_TABLECELLPROP"));
    allTexts.put("TXT_HTMLB_LINKPROP",getResource(pc, "TXT_HTMLB_LINKPROP"));
    allTexts.put("TXT_HTMLB_MODIFYTABLEPROP",getResource(pc, "TXT_HTMLB_MODIFYTABLEPROP"));
    allTexts.put("SAPUR_MENUBAR_WHOLE",getResource(pc, "SAPUR_MENUBAR_WHOLE"));
      
      
    allTexts.put("TXT_HTMLB_STYLE_TIMES",getResource(pc, "TXT_HTMLB_STYLE_TIMES"));
    allTexts.put("TXT_HTMLB_STYLE_COURIER",getResource(pc, "TXT_HTMLB_STYLE_COURIER"));
    allTexts.put("TXT_HTMLB_STYLE_TAHOMA",getResource(pc, "TXT_HTMLB_STYLE_TAHOMA"));
    allTexts.put("TXT_HTMLB_STYLE_GEORGIA",getResource(pc, "TXT_HTMLB_STYLE_GEORGIA"));
    allTexts.put("TXT_HTMLB_STYLE_IMPACT",getResource(pc, "TXT_HTMLB_STYLE_IMPACT"));
    allTexts.put("TXT_HTMLB_STYLE_TERMINAL",getResource(pc, "TXT_HTMLB_STYLE_TERMINAL"));
    allTexts.put("TXT_HTMLB_STYLE_ARIAL",getResource(pc, "TXT_HTMLB_STYLE_ARIAL"));
    allTexts.put("TXT_HTMLB_STYLE_ROMAN",getResource(pc, "TXT_HTMLB_STYLE_ROMAN"));
      
    allTexts.put("TXT_HTMLB_TXT_FGCOLOR",getResource(pc, "TXT_HTMLB_TXT_FGCOLOR"));
    allTexts.put("TXT_HTMLB_TXT_BGCOLOR",getResource(pc, "TXT_HTMLB_TXT_BGCOLOR"));
    allTexts.put("TXT_HTMLB_HED_POPUP_ESC",getResource(pc, "TXT_HTMLB_HED_POPUP_ESC"));
    allTexts.put("TXT_HTMLB_EDITOR_EXPAND",getResource(pc, "TXT_HTMLB_EDITOR_EXPAND"));
    allTexts.put("TXT_HTMLB_EDITOR_COLLAPSE",getResource(pc, "TXT_HTMLB_EDITOR_COLLAPSE"));
    allTexts.put("TXT_HTMLB_EDITOR_OPEN",getResource(pc, "TXT_HTMLB_EDITOR_OPEN"));
    allTexts.put("TXT_HTMLB_EDITOR_CLOSE",getResource(pc, "TXT_HTMLB_EDITOR_CLOSE"));
    
      
    //create a map iterator from the hashtable keyset
    Iterator allTextsIt = allTexts.keySet().iterator();

    // The page locale's language code is the first argument to htmlb_hed_addTexts, followed by an
    // object literal built from the map.
    StringBuffer jsVar = new StringBuffer("htmlb_hed_addTexts(");
    //initialize the new hashtable with the current locale
    jsVar.append("'");
    jsVar.append(pc.getLocale().getLanguage().toString());
    jsVar.append("',");
    jsVar.append("{");
      
    String key;
    String value;
    // HashMap iteration order is unspecified, so the order of entries in the literal can vary;
    // only the key-value pairs matter to an object literal.
    while(allTextsIt.hasNext()) {
      key = (String) allTextsIt.next();
      value = (String) allTexts.get(key);

      // Guards the encoding call against a null value; missing texts are emitted as "".
      if (value == null)
        value = "";
                  
      // Keys are emitted unquoted, which works because every key consists of letters, digits and
      // underscores. Values are HTML-encoded and then wrapped in double quotes.
      jsVar.append(key).append(":\"").append(RenderUtil.encodeForHtml(value, false)).append("\"");
      // A comma goes only between entries, so the literal never ends with a trailing comma.
      if(allTextsIt.hasNext())
        jsVar.append(",");
    }
    // Closes the object literal and the htmlb_hed_addTexts call, then opens the gDateformat
    // assignment.
    jsVar.append("});");
    jsVar.append("gDateformat='");
    // Requires TypeFormatter to return a SimpleDateFormat for DATE; any other format type causes a
    // ClassCastException here.
    SimpleDateFormat sdf = (SimpleDateFormat) TypeFormatter.getFormatExt(pc.getLocale(), DataType.DATE);
    // The locale's date pattern, such as dd.MM.yyyy, is inserted as-is between single quotes as
    // the value of gDateformat.
    String pattern = sdf.toPattern();
    jsVar.append(pattern.toString());


    // Uses the expanderId field set by the toolbar builders, so the toolbar must be built before
    // this method runs.
    jsVar.append("';htmlb_hed_initScreen('").append(id).append("','").append(expanderId).append("');");
    initStr += jsVar.toString();
    return initStr;
  }


  /**
   * Writes the component's width and height as given, so percentages and pixel values pass through
   * unchanged. The table stays open until getEndLayout.
   */
  private void getStartLayout(StringBuffer b, HtmlEdit editComponent, String id) {
    b.append("<table width=\"");
    b.append(editComponent.getWidth());
    b.append("\" height=\"");
    b.append(editComponent.getHeight());
    b.append("\" cellpadding=0 cellspacing=0 unselectable=\"on\" border=0>");
  }

  

  //get table data-segment with blank
  private void writeBlank(StringBuffer b) {
    // A non-breaking space in its own cell acts as a visual separator between toolbar groups.
    b.append("<TD>&nbsp;</TD>");
  }

  /**
   * Draws an icon at the fixed IMG_WIDTH by IMG_HEIGHT size. When isHCB is true an invert filter
   * style is added, so isHCB must already be current.
   */
  private void writeImage(StringBuffer b, String src, String alt) {
    b.append("<img src=\"");
    b.append(src);
    b.append("\" width=").append(IMG_WIDTH).append(" height=").append(IMG_HEIGHT);
    b.append(" ").append(this.CLASS_IMAGELINK);
    if (isHCB)
      b.append(" style=\"FILTER:invert\" ");
    b.append(" border=0 alt=\"");
    b.append(alt);
    b.append("\">");
  }

  //write action on feature within its own table data-segment
  private void writeAction(StringBuffer b, String id, IPageContext pc, String textResource, String command, String image, int tabIndex) {
    // A standard toolbar button. Its href calls doSimpleAction with the component id and the
    // command, which is written unquoted as a script identifier such as cBOLD. The resource text
    // is used for both the link title and the image alt.
    String alt = getResource(pc, textResource);
    b.append("<TD><A HREF=\"javascript:doSimpleAction('");
    b.append(id);
    b.append("',");
    b.append(command);
    b.append(");\"");
    // Only a nonzero index adds tabindex="0"; the first button, at index 0, gets no tabindex
    // attribute.
    if (tabIndex != 0)
      b.append(" tabindex=\"0\"");
    // The element id combines the component id with the index, for example "ed1_tbr_4" for the
    // bold button in the full design.
    b.append(" id=\"");   
    b.append(id);
    b.append("_tbr_");
    b.append(tabIndex);
    b.append("\"");
    // Every simple button passes the skip-start and skip-end ids to the keyboard handler, so
    // getPreview must have set the skip-start id before this call.
    b.append(" onKeyDown=\"editortoolbarswitch(this,'"+str508SkipStartId+"','"+str508SkipEndId+"')\" ");
    b.append("title=\"");
    b.append(alt);
    b.append("\">");
    writeImage(b, getImage(image), alt);
    b.append("</A></TD>");
  }

  //write action on feature within its own table data-segment, titled with the given description
  private void writeActionWithDescription(StringBuffer b, String id, IPageContext pc, String accessibilityDescription, String command, String image, int tabIndex) {
    // Produces the same markup as writeAction, but the title and image alt come from the text
    // passed in rather than from a resource lookup.
    b.append("<TD><A HREF=\"javascript:doSimpleAction('");
    b.append(id);
    b.append("',");
    b.append(command);
    b.append(");\"");
    if (tabIndex != 0)
      b.append(" tabindex=\"0\"");
    b.append(" id=\"");   
    b.append(id);
    b.append("_tbr_");
    b.append(tabIndex);
    b.append("\"");
    b.append(" onKeyDown=\"editortoolbarswitch(this,'"+str508SkipStartId+"','"+str508SkipEndId+"')\" ");
    b.append("title=\"");
    b.append(accessibilityDescription);
    b.append("\">");
    writeImage(b, getImage(image), accessibilityDescription);
    b.append("</A></TD>");
  }

  private void getPrint(StringBuffer b, String id, IPageContext pc, int t) {
    // A print button built through writeAction at index t.
    writeAction(b, id, pc, "TXT_HTMLB_PRINT", "cPRINT", IMG_PRINT, t);
  }

  private void getPreview(StringBuffer b, String id, IPageContext pc, int t) {
    // Records the preview button's element id as the skip-start target before writing it. For id
    // "ed1" and t 0 the value is "ed1_tbr_0".
    str508SkipStartId = id;
    str508SkipStartId = str508SkipStartId + "_tbr_" + t;
    // In 508 mode a non-empty accessibility description replaces the resource text as title and
    // alt. In every other case the preview resource text is used.
    if (pc.requiresSection508Rendering())
    {
      if (accessibilityDescription.length() > 0)
        writeActionWithDescription(b, id, pc, this.accessibilityDescription, "cPREVIEW", IMG_PREVIEW, t);
      else
        writeAction(b, id, pc, "TXT_HTMLB_PREVIEW", "cPREVIEW", IMG_PREVIEW, t);
    }
    else
      writeAction(b, id, pc, "TXT_HTMLB_PREVIEW", "cPREVIEW", IMG_PREVIEW, t);
  }

  private void getCutCopyPaste(StringBuffer b, String id, IPageContext pc, int t) {
    // Cut, copy and paste take three consecutive indexes starting at t.
    writeAction(b, id, pc, "TXT_HTMLB_CUT", "cCUT", IMG_CUT, t);
    writeAction(b, id, pc, "TXT_HTMLB_COPY", "cCOPY", IMG_COPY, t+1);
    writeAction(b, id, pc, "TXT_HTMLB_PASTE", "cPASTE", IMG_PASTE, t+2);
  }

  private void getBold(StringBuffer b, String id, IPageContext pc, int t) {
    writeAction(b, id, pc, "TXT_HTMLB_BOLD", "cBOLD", IMG_BOLD, t);
  }

  private void getItalic(StringBuffer b, String id, IPageContext pc, int t) {
    writeAction(b, id, pc, "TXT_HTMLB_ITALIC", "cITALIC", IMG_ITALIC, t);
  }

  private void getUnderline(StringBuffer b, String id, IPageContext pc, int t) {
    writeAction(b, id, pc, "TXT_HTMLB_UNDERLINE", "cUNDERLINE", IMG_UNDERLINE, t);
  }

  private void getList(StringBuffer b, String id, IPageContext pc, int t) {
    // Bullet and numbered list take t and t+1.
    writeAction(b, id, pc, "TXT_HTMLB_BULLETLIST", "cPARABUL", IMG_LISTBULL, t);
    writeAction(b, id, pc, "TXT_HTMLB_NUMBEREDLIST", "cPARANUM", IMG_LISTNUM, t+1);
  }

  private void getInOutdent(StringBuffer b, String id, IPageContext pc, int t) {
    // Indent takes t and outdent takes t+1.
    writeAction(b, id, pc, "TXT_HTMLB_INDENT", "cINDENT", IMG_INDENT, t);
    writeAction(b, id, pc, "TXT_HTMLB_OUTDENT", "cOUTDENT", IMG_OUTDENT, t+1);
  }

  private void getAlign(StringBuffer b, String id, IPageContext pc, int t) {
    // Left, center and right take t, t+1 and t+2, in that order.
    writeAction(b, id, pc, "TXT_HTMLB_ALEFT", "cLEFT", IMG_ALIGNLEFT, t);
    writeAction(b, id, pc, "TXT_HTMLB_ACENTER", "cCENTER", IMG_ALIGNCENTER, t+1);
    writeAction(b, id, pc, "TXT_HTMLB_ARIGHT", "cRIGHT", IMG_ALIGNRIGHT, t+2);
  }

  //Button for Inserting Rule
  private void getInsertRule(StringBuffer b, String id, IPageContext pc, int t) {
    // A horizontal-rule button built through writeAction.
    writeAction(b, id, pc, "TXT_HTMLB_INSRULE", "cINSERTRULE", IMG_INSERTRULE, t);
  }

  //Button for Inserting a Image
  private void getInsertImage(StringBuffer b, String id, HtmlEdit editComponent, IPageContext pc, int t) {
    // The icon's title and alt text.
    String text = getResource(pc, "TXT_HTMLB_INSERTIMAGE");
    // The event call from InsertImageEvent is trimmed before it is embedded. A leading "return "
    // (7 characters) is removed, then the text is cut just after the first semicolon, so "return
    // f(a);g()" becomes "f(a);".
    String txtImage = InsertImageEvent.renderEventCall(pc, editComponent);

    if (txtImage != null) {
      if (txtImage.startsWith("return "))
        txtImage = txtImage.substring(7);
      if (txtImage != null) {
        int semicolon = txtImage.indexOf(';', 0);
        if (semicolon != 0) {
          txtImage = txtImage.substring(0, semicolon + 1);
        }
      }
    }
    // The trimmed event call runs only when insertImage for this editor returns true.
    b.append("<TD><A HREF=\"javascript:if(insertImage('");
    b.append(id);
    b.append("')) {");
    b.append(txtImage);
    b.append("}\"");
    // The same tabindex rule as writeAction: only a nonzero index adds tabindex="0".
    if (t != 0)
      b.append(" tabindex=\"0\"");
    b.append(" title=\"");
    b.append(text);
    b.append("\"");
    b.append(" id=\"");
    b.append(id);
    b.append("_tbr_");
    b.append(t);
    b.append("\"");
    b.append(">");
    // The icon is the one behind the IMG_IMAGEKM key.
    writeImage(b, getImage(IMG_IMAGEKM), text);
    b.append("</A></TD>");
  }

  private void getInsertLink(StringBuffer b, String id, HtmlEdit editComponent, IPageContext pc, int t) {
    // The button's title and alt text.
    String text = getResource(pc, "TXT_HTMLB_INSERTWEBLINK");
    // JS-encoded because it becomes a single-quoted string argument inside the href.
    String errortext = RenderUtil.encodeForJS(getResource(pc, "TXT_HTMLB_ERRORWEBLINK"));

    // doInsertWebLinkAction receives the editor id and the error text to show.
    b.append("<TD><A HREF=\"javascript:doInsertWebLinkAction('");
    b.append(id);
    b.append("','");
    b.append(errortext);
    b.append("');\"");
    if (t != 0)
      b.append(" tabindex=\"0\"");
    b.append(" title=\"");
    b.append(text);
    b.append("\"");
    b.append(" id=\"");
    b.append(id);
    b.append("_tbr_");
    b.append(t);
    b.append("\"");
    b.append(">");
    writeImage(b, getImage(IMG_LINKWEB), text);
    b.append("</A></TD>");
  }

  //Button for Inserting a Table
  private void getInsertTable(StringBuffer b, String id, HtmlEdit editComponent, IPageContext pc, int t) {
    String text = getResource(pc, "TXT_HTMLB_INSERTTABLE");

    // Clicking calls doInsertTableAction. The key handler opens the insert_table popup menu
    // instead, giving keyboard users a menu route.
    b.append("<TD><A HREF=\"javascript:doInsertTableAction('");
    b.append(id);
    b.append("');\"");
    if (t != 0)
      b.append(" tabindex=\"0\"");
    b.append(" id=\"");
    b.append(id);
    b.append("_tbr_");
    b.append(t);
    b.append("\"");    
    b.append(" title=\"");
    b.append(text);
    b.append("\"");
    b.append(" onKeyDown=\"htmlb_hed_popup_openPopuMenu('" + id +"',this, event, 'insert_table');\"");
    b.append(">");
    writeImage(b, getImage(IMG_INSERTTABLE), text);
    b.append("</A></TD>");
  }

  //Popup trigger for Inserting a Special Character
  private void getInsertSpecialChar(StringBuffer b, String id, IPageContext pc, int t) {
    // In 508 mode the title also announces that a popup opens, joined to the label with ". ".
    String text;
    if (pc.requiresSection508Rendering())
    {
      text =  getResource(pc, "TXT_HTMLB_HED_INS_SC") + ". " + getResource(pc, "TXT_HTMLB_POPUP_OPEN");
    }
    else
      text =  getResource(pc, "TXT_HTMLB_HED_INS_SC");
    b.append("<TD>");
    // The trigger span has a fixed element id, not one derived from the component id. Click and
    // context menu both open the special-character popup, and keys open the insert_special_char
    // menu.
    b.append("<table><tr><td><span tabindex=\"0\" id=\"htmlb_hed_special_chars\" ct=\"PopupTrigger\" class=\"urPopUpTrgWhl urPopUpTrgInd\" onClick=\"htmlb_hed_doInsertSpecialCharPopup('");
    b.append(id);
    b.append("',this,false)\" ");
    b.append(" onKeyDown=\"htmlb_hed_popup_openPopuMenu('" + id +"',this, event, 'insert_special_char') \"");
    b.append(" title=\"");
    b.append(text);
    b.append("\"");
    b.append(" oncontextmenu=\"htmlb_hed_doInsertSpecialCharPopup('" );
    b.append(id);
    b.append("',this,false)\">");
    writeImage(b, getImage(IMG_INSERTSPECIALCHAR), text);
    b.append("</td>");
    // An empty trailing cell with the urTrcBdyRightPln class follows the trigger, the same
    // structure used by every popup trigger here.
    b.append("<td class=\"urTrcBdyRightPln\">");
    b.append("</td>"); 
    b.append("</tr></table>");
    b.append("</TD>");
  }

  // Modify the complete Table's properties
  private void getModifyTableProperties(StringBuffer b, String id, HtmlEdit editComponent, IPageContext pc, int t) {
    // The button's title and alt text.
    String text = getResource(pc, "TXT_HTMLB_MODIFYTABLEPROP");
    // JS-encoded because it becomes a single-quoted string argument in the href.
    String errortext = RenderUtil.encodeForJS(getResource(pc, "TXT_HTMLB_ERRORMODIFYTABLE"));
    // Clicking calls doModifyTableAction; the key handler opens the modify_table popup menu.
    b.append("<TD><A HREF=\"javascript:doModifyTableAction('");
    b.append(id);
    b.append("','");
    b.append(errortext);
    b.append("');\"");
    b.append(" title=\"");
    b.append(text);
    b.append("\"");
    if (t != 0)
      b.append(" tabindex=\"0\"");
    b.append(" id=\"");
    b.append(id);
    b.append("_tbr_");
    b.append(t);
    b.append("\" ");
    b.append(" onKeyDown=\"htmlb_hed_popup_openPopuMenu('" + id +"',this, event, 'modify_table') \"");
    b.append(">");
    writeImage(b, getImage(IMG_MODIFYTABLEPROP), text);
    b.append("</A></TD>");
  }

  /**
   * The link button's title and alt text, shared by both branches below.
   */
  private void getInsertLinkKM(StringBuffer b, String id, HtmlEdit editComponent, IPageContext pc, int t) {
    String text = getResource(pc, "TXT_HTMLB_INSERTKMLINK");
    // The event call is trimmed the same way as in getInsertImage: the "return " prefix is removed
    // and the text is cut after the first semicolon.
    String txtLink = InsertLinkEvent.renderEventCall(pc, editComponent);

    // A non-empty event call gives a button that runs the call after insertLink succeeds. A null
    // or empty call falls back to the web-link dialog, which keeps the knowledge-link title and
    // icon.
    if (txtLink != null && txtLink != "") {
      if (txtLink.startsWith("return "))
        txtLink = txtLink.substring(7);
      if (txtLink != null) {
        int semicolon = txtLink.indexOf(';', 0);
        if (semicolon != 0) {
          txtLink = txtLink.substring(0, semicolon + 1);
        }
      }
      b.append("<TD><A HREF=\"javascript:if(insertLink ('");
      b.append(id);
      b.append("')){");
      b.append(txtLink);
      b.append("}\"");
      if (t != 0)
        b.append(" tabindex=\"0\"");
      b.append(" title=\"");
      b.append(text);
      b.append("\"");
      b.append(" id=\"");
      b.append(id);
      b.append("_tbr_");
      b.append(t);
      b.append("\"");
      b.append(">");
      writeImage(b, getImage(IMG_LINKKM), text);
      b.append("</A></TD>");
    } else {
      // The fallback uses the web-link error text, JS-encoded for the single-quoted argument.
      String errortext = RenderUtil.encodeForJS(getResource(pc, "TXT_HTMLB_ERRORWEBLINK"));

      b.append("<TD><A HREF=\"javascript:doInsertWebLinkAction('");
      b.append(id);
      b.append("','");
      b.append(errortext);
      b.append("');\"");
      if (t != 0)
        b.append(" tabindex=\"0\"");
      b.append(" title=\"");
      b.append(text);
      b.append("\"");
      b.append(" id=\"");
      b.append(id);
      b.append("_tbr_");
      b.append(t);
      b.append("\"");
      b.append(">");
      writeImage(b, getImage(IMG_LINKKM), text);
      b.append("</A></TD>");
    }
  }

  /**
   * A style drop-down. The first NOP option serves as the label. Other options carry a block tag
   * such as <H1> that is passed to doComplexAction with cHX, and selectedIndex is reset to 0 so
   * the label shows again and the same choice can be picked twice in a row.
   */
  private void getStyle(StringBuffer b, String id, IPageContext pc) {
    String style = getResource(pc, "TXT_HTMLB_STYLE");
    String standard = getResource(pc, "TXT_HTMLB_STYLESTANDARD");
    String h1 = getResource(pc, "TXT_HTMLB_STYLEH1");
    String h2 = getResource(pc, "TXT_HTMLB_STYLEH2");
    String h3 = getResource(pc, "TXT_HTMLB_STYLEH3");
    String h4 = getResource(pc, "TXT_HTMLB_STYLEH4");
    String h5 = getResource(pc, "TXT_HTMLB_STYLEH5");
    String h6 = getResource(pc, "TXT_HTMLB_STYLEH6");

    b.append("<TD><select class=\"urDdlWhl\" id=\"style\" onChange=\"javascript:doComplexAction('");
    b.append(id);
    b.append("',cHX,this.value);this.selectedIndex=0;\"");
    if (pc.requiresSection508Rendering())
    {
      b.append( " title=\"");
      b.append(style);
      b.append("\"");
    }
    b.append(">");    
    b.append("<option value=\"NOP\">");
    b.append(style);
    b.append("</option><option value=\"<P>\">");
    b.append(standard);
    b.append("</option><option value=\"<H1>\">");
    b.append(h1);
    b.append("</option><option value=\"<H2>\">");
    b.append(h2);
    b.append("</option><option value=\"<H3>\">");
    b.append(h3);
    b.append("</option><option value=\"<H4>\">");
    b.append(h4);
    b.append("</option><option value=\"<H5>\">");
    b.append(h5);
    b.append("</option><option value=\"<H6>\">");
    b.append(h6);
    b.append("</option></select></TD>");
  }

  /**
   * A font-size drop-down whose option values are size levels 1 to 7, with medium (4) listed first
   * after the label. The index reset after onChange works as in getStyle.
   */
  private void getTextsize(StringBuffer b, String id, IPageContext pc) {
    String size = getResource(pc, "TXT_HTMLB_SIZE");
    String medium = getResource(pc, "TXT_HTMLB_MEDIUM");
    String xxsmall = getResource(pc, "TXT_HTMLB_XXSMALL");
    String xsmall = getResource(pc, "TXT_HTMLB_XSMALL");
    String small = getResource(pc, "TXT_HTMLB_SMALL");
    String large = getResource(pc, "TXT_HTMLB_LARGE");
    String xlarge = getResource(pc, "TXT_HTMLB_XLARGE");
    String xxlarge = getResource(pc, "TXT_HTMLB_XXLARGE");

    b.append("<TD><select class=\"urDdlWhl\" id=\"textsize\" onChange=\"javascript:doComplexAction('");
    b.append(id);
    b.append("',cFONT_SIZE,this.value);this.selectedIndex=0;\"");
    if (pc.requiresSection508Rendering())
    {
      b.append(" title=\"");
      b.append(size);
      b.append("\"");
    }
    b.append(">");
    b.append("<option value=\"NOP\">");
    b.append(size);
    b.append("</option><option value=\"4\">");
    b.append(medium);
    b.append("</option><option value=\"1\">");
    b.append(xxsmall);
    b.append("</option><option value=\"2\">");
    b.append(xsmall);
    b.append("</option><option value=\"3\">");
    b.append(small);
    b.append("</option><option value=\"5\">");
    b.append(large);
    b.append("</option><option value=\"6\">");
    b.append(xlarge);
    b.append("</option><option value=\"7\">");
    b.append(xxlarge);
    b.append("</option></select></TD>");
  }

  /**
   * An editor-size drop-down passing values 1 to 4 to doResizeEditor. It uses the element id
   * "textsize", the same id as getTextsize's select.
   */
  private void getEditorsize(StringBuffer b, String id, IPageContext pc) {
    String size = getResource(pc, "TXT_HTMLB_EDITOR_SIZE");
    String size400x300 = getResource(pc, "TXT_HTMLB_EDITOR_400_300");
    String size640x480 = getResource(pc, "TXT_HTMLB_EDITOR_640_480");
    String size800x600 = getResource(pc, "TXT_HTMLB_EDITOR_800_600");
    String size1024x768 = getResource(pc, "TXT_HTMLB_EDITOR_1024_768");
    b.append("<TD><select class=\"urDdlWhl\" id=\"textsize\" onChange=\"javascript:doResizeEditor('");
    b.append(id);
    b.append("',this.value);this.selectedIndex=0;\"");
    if (pc.requiresSection508Rendering())
    {
      b.append(" title=\"");
      b.append(size);
      b.append("\"");
    }
    b.append(">");
    b.append("<option value=\"NOP\">");
    b.append(size);
    b.append("</option><option value=\"1\">");
    b.append(size400x300);
    b.append("</option><option value=\"2\">");
    b.append(size640x480);
    b.append("</option><option value=\"3\">");
    b.append(size800x600);
    b.append("</option><option value=\"4\">");
    b.append(size1024x768);
    b.append("</option></select></TD>");
  }

  /**
   * A text-color drop-down. An empty value means the standard color, named colors are passed as-is
   * to doComplexAction with cFORE_COLOR, and the index resets after each change.
   */
  private void getForeground(StringBuffer b, String id, IPageContext pc) {
    String foreground = getResource(pc, "TXT_HTMLB_FOREGROUND");
    String standard = getResource(pc, "TXT_HTMLB_COLORSTANDARD");
    String black = getResource(pc, "TXT_HTMLB_COLORBLACK");
    String white = getResource(pc, "TXT_HTMLB_COLORWHITE");
    String red = getResource(pc, "TXT_HTMLB_COLORRED");
    String green = getResource(pc, "TXT_HTMLB_COLORGREEN");
    String blue = getResource(pc, "TXT_HTMLB_COLORBLUE");
    String cyan = getResource(pc, "TXT_HTMLB_COLORCYAN");
    String magenta = getResource(pc, "TXT_HTMLB_COLORMAGENTA");
    String yellow = getResource(pc, "TXT_HTMLB_COLORYELLOW");


    b.append("<TD><select class=\"urDdlWhl\" id=\"forecolor\" onChange=\"javascript:doComplexAction('");
    b.append(id);
    b.append("',cFORE_COLOR,this.value);this.selectedIndex=0;\"");
    if (pc.requiresSection508Rendering())
    {
      b.append(" title=\"");
      b.append(foreground);
      b.append("\"");
    }
    b.append(">");
    b.append("<option value=\"NOP\">");
    b.append(foreground);
    b.append("</option><option value=\"\">");
    b.append(standard);
    b.append("</option><option value=\"Black\">");
    b.append(black);
    b.append("</option><option value=\"White\">");
    b.append(white);
    b.append("</option><option value=\"Red\">");
    b.append(red);
    b.append("</option><option value=\"Green\">");
    b.append(green);
    b.append("</option><option value=\"Blue\">");
    b.append(blue);
    b.append("</option><option value=\"Cyan\">");
    b.append(cyan);
    b.append("</option><option value=\"Magenta\">");
    b.append(magenta);
    b.append("</option><option value=\"Yellow\">");
    b.append(yellow);
    b.append("</option></select></TD>");
  }

  /**
   * The same options as getForeground, sent with cBACK_COLOR.
   */
  private void getBackground(StringBuffer b, String id, IPageContext pc) {
    String background = getResource(pc, "TXT_HTMLB_BACKGROUND");
    String standard = getResource(pc, "TXT_HTMLB_COLORSTANDARD");
    String black = getResource(pc, "TXT_HTMLB_COLORBLACK");
    String white = getResource(pc, "TXT_HTMLB_COLORWHITE");
    String red = getResource(pc, "TXT_HTMLB_COLORRED");
    String green = getResource(pc, "TXT_HTMLB_COLORGREEN");
    String blue = getResource(pc, "TXT_HTMLB_COLORBLUE");
    String cyan = getResource(pc, "TXT_HTMLB_COLORCYAN");
    String magenta = getResource(pc, "TXT_HTMLB_COLORMAGENTA");
    String yellow = getResource(pc, "TXT_HTMLB_COLORYELLOW");

    b.append("<TD><select class=\"urDdlWhl\" id=\"backcolor\" onChange=\"javascript:doComplexAction('");
    b.append(id);
    b.append("',cBACK_COLOR,this.value);this.selectedIndex=0;\"");
    if (pc.requiresSection508Rendering())
    {
      b.append(" title=\"");
      b.append(background);
      b.append("\"");
    }
    b.append(">");
    b.append("<option value=\"NOP\">");
    b.append(background);
    b.append("</option><option value=\"\">");
    b.append(standard);
    b.append("</option><option value=\"Black\">");
    b.append(black);
    b.append("</option><option value=\"White\">");
    b.append(white);
    b.append("</option><option value=\"Red\">");
    b.append(red);
    b.append("</option><option value=\"Green\">");
    b.append(green);
    b.append("</option><option value=\"Blue\">");
    b.append(blue);
    b.append("</option><option value=\"Cyan\">");
    b.append(cyan);
    b.append("</option><option value=\"Magenta\">");
    b.append(magenta);
    b.append("</option><option value=\"Yellow\">");
    b.append(yellow);
    b.append("</option></select></TD>");
  }

  /**
   * Background selection box for cells within tables.
   */
  private void getTableColorSelect(StringBuffer b, String id, IPageContext pc) {
    // A table-color drop-down. The chosen color and a JS-encoded error text go to
    // doModifyTableColorAction, and the index resets to the label afterwards.
    String errortext = RenderUtil.encodeForJS(getResource(pc, "TXT_HTMLB_TABLECOLORSELECT"));

    String background = getResource(pc, "TXT_HTMLB_TABLECOLOR");
    String standard = getResource(pc, "TXT_HTMLB_COLORSTANDARD");
    String black = getResource(pc, "TXT_HTMLB_COLORBLACK");
    String white = getResource(pc, "TXT_HTMLB_COLORWHITE");
    String red = getResource(pc, "TXT_HTMLB_COLORRED");
    String green = getResource(pc, "TXT_HTMLB_COLORGREEN");
    String blue = getResource(pc, "TXT_HTMLB_COLORBLUE");
    String cyan = getResource(pc, "TXT_HTMLB_COLORCYAN");
    String magenta = getResource(pc, "TXT_HTMLB_COLORMAGENTA");
    String yellow = getResource(pc, "TXT_HTMLB_COLORYELLOW");

    b.append("<TD><select class=\"urDdlWhl\" id=\"tablecolor\" onChange=\"javascript:doModifyTableColorAction('");
    b.append(id);
    b.append("',this.value");
    b.append(",'");
    b.append(errortext);
    b.append("');this.selectedIndex=0;\"");
    if (pc.requiresSection508Rendering())
    {
      b.append(" title=\"");
      b.append(background);
      b.append("\"");
    }
    b.append(">");
    b.append("<option value=\"NOP\">");
    b.append(background);
    b.append("</option><option value=\"\">");
    b.append(standard);
    b.append("</option><option value=\"Black\">");
    b.append(black);
    b.append("</option><option value=\"White\">");
    b.append(white);
    b.append("</option><option value=\"Red\">");
    b.append(red);
    b.append("</option><option value=\"Green\">");
    b.append(green);
    b.append("</option><option value=\"Blue\">");
    b.append(blue);
    b.append("</option><option value=\"Cyan\">");
    b.append(cyan);
    b.append("</option><option value=\"Magenta\">");
    b.append(magenta);
    b.append("</option><option value=\"Yellow\">");
    b.append(yellow);
    b.append("</option></select></TD>");
  }

  /**
   * Finishes the editor. It writes the hidden content div, the iframe row, the optional skip-end
   * span, the end of the layout table, the init script and the hidden form fields.
   */
  private void getEndLayout(final StringBuffer b, final String id, final HtmlEdit editComponent, final IPageContext renderContext) {
    String edtText = null;
    edtText = editComponent.getText();
    // A null or empty text becomes "", so decodeContent always receives a non-null string here.
    if (edtText == null || edtText.length() == 0) {
      edtText = "";
    }
    // Rewrites link and image placeholders and strips line breaks before the text is embedded.
    edtText = decodeContent(edtText, editComponent, renderContext);
    
    // add hidden div that holds the content
    b.append("<div id=\"").append(id)
     .append("content\" style=\"position:relative;overflow:auto;height:0;width:0;display:none;\"")
     .append( ">");
    // The content is HTML-encoded so it sits as text inside the hidden div with id plus "content",
    // for example "ed1content".
    edtText = RenderUtil.encodeForHtml(edtText);
    b.append(edtText);
    b.append("</div>");
  
    // calculate surrounding width style of the editor
    String width = editComponent.getWidth();
    // A width without a percent sign gains CSS syntax, so "400px" becomes "width:400px;", while
    // "100%" stays as it was.
    if (width != null && width != ""&& width.indexOf("%") == -1)
      width = "width:"+width+";";

    // The row that holds the editing iframe, with a padding of 1px on each side.
    b.append("<tr class=\"urTbarWhl\" style=\"padding:1px 1px 1px 1px\"><td>");
    String editorInputPaneDesc = editComponent.getAccessibilityInputPaneDescription();
    // Falls back to the localized input-pane text when the component supplies none.
    if (editorInputPaneDesc == null || editorInputPaneDesc == "")
      editorInputPaneDesc = getResource(renderContext, "TXT_HTMLB_EDITOR_INPUTPANE");
    b.append("<div id=\"");
    b.append(id);
    b.append("Htmlbeditor\" "); 
    // In 508 mode the wrapper div carries the description as its title and tabindex -1, so it can
    // take focus from script but is skipped by Tab.
    if (renderContext.requiresSection508Rendering())
    {
      b.append(" title=\"");
      b.append(editorInputPaneDesc);
      b.append("\" tabindex=\"-1\" ");
    }
    b.append(">");
    
    // add iframe that will hold the editable area 
    b.append("<iframe id=\"").append(id).append("HtmlbEditorIframe\"")
     .append("name=\"").append(id).append("HtmlbEditorIframe\"")
     .append(" src=\"").append(renderContext.getJavascriptPath()).append("emptyDisplayPage.html\"");
     // Class choice: with portal style, isHCB selects between the two styled classes; without
     // portal style an empty class is written.
     if (editComponent.getDoUsePortalStyle()){
       if (!isHCB)
         b.append(CLASS_EDITAREA);
       else
         b.append(this.CLASS_HCBEDITAREA);
     }
       
     else
       b.append(this.CLASS_EDITAREA_NO_STYLE);
     // The iframe height is the component height, and its width always fills the surrounding cell.
     b.append(" bgcolor=\"#FFFFFF\" frameborder=\"0\" style=\"position:relative;overflow:auto;height:").append(editComponent.getHeight())
     .append(";width:100%;");
    // Without portal style, an explicit font family is set on the iframe.
    if (!editComponent.getDoUsePortalStyle())
      b.append("font-family:Times New Roman;");
    // CONTENTEDITABLE takes the value of isEditable. The iframe's onload, onbeforedeactivate and
    // onbeforeactivate handlers call start, save and htmlb_hed_startupHandler with the editor id.
    b.append("background-color:#FFFFFF;border:none\"")
     .append("CONTENTEDITABLE=").append(editComponent.isEditable())
     .append(" title=\"").append(editorInputPaneDesc).append("\" tabindex=\"0\" ")
     .append(" onload=\"start('").append(id).append("');\"")
     .append(" onbeforedeactivate=\"save('").append(id).append("');\"")
     .append(" onbeforeactivate=\"htmlb_hed_startupHandler('").append(id).append("',");
    // Tells the startup handler whether portal style applies, as a literal true or false.
    if (editComponent.getDoUsePortalStyle())
      b.append("true");
    else
      b.append("false");
    // A click hides any open popup menu, and the context menu is replaced by
    // htmlb_hed_launchContextMenu.
    b.append(");\"")
     .append(" onclick=\"return htmlb_hed_hidePopupMenu(this);\" oncontextmenu=\"return htmlb_hed_launchContextMenu('")
     .append( id)
     .append( "', this);\"")
     .append( ">");
    b.append("</iframe>");
    b.append("</div>");

    // Closes the iframe row of the layout table.
    b.append("</td></tr>");
   
    // insert the SKIP END only if the toolbar is shown otherwise the SKP END comes immediately after the SKP START
    if (renderContext.requiresSection508Rendering() && editComponent.getDesignConfigurationExt() != HtmlEditDesign.NOTOOLBAR)
    {    
      // The skip-end span uses the id set in getHTMLText. Its key handler passes both skip ids to
      // sapUrMapi_skip, so the skip-start id from getPreview must already be set.
      String skipEndText = getResource(renderContext, "TXT_HTMLB_EDITOR_SKIPEND");
      b.append("<span tabindex=\"1\" ti=\"0\" id=\"");
      b.append(this.str508SkipEndId);
      b.append("\" onKeyDown=\"sapUrMapi_skip('");
      b.append(this.str508SkipStartId);
      b.append("','"+ this.str508SkipEndId +"',event);\" "); 
      b.append("title=\"");
      b.append(skipEndText);
      b.append("\"></span>");
    }
    // Closes the layout table opened by getStartLayout.
    b.append("</table>");
    
    // The init script is deferred, so it runs after the markup above it exists on the page.
    b.append("<script defer>");
    b.append(getInitMethod(id, editComponent, renderContext));
    b.append("</script>");
    // Hidden fields named after the component id, for example "ed1", "ed1_ADD" and "ed1_OLD",
    // start empty and are filled on the client side.
    b.append("<input type=\"hidden\" name=\"").append(id).append("\" value=\"\">");
    b.append("<input type=\"hidden\" name=\"").append(id).append("_ADD\" value=\"\">");
    b.append("<input type=\"hidden\" name=\"").append(id).append("_OLD\" value=\"\">");
    b.append("<input type=\"hidden\" name=\"").append(id).append("_SCREEN\" value=\"");
    // A null screen size leaves the value empty; any other value is converted to a string and
    // HTML-encoded.
    if(editComponent.getSelectedScreenSize()!=null)
      b.append(RenderUtil.encodeForHtml(String.valueOf(editComponent.getSelectedScreenSize())));
    b.append("\">");
    b.append("<input type=\"hidden\" name=\"").append(id).append("_OFFSET\" value=\"");
    // Both scroll positions are joined with a comma, so horizontal 0 and vertical 120 give
    // "0,120".
    b.append(editComponent.getHorizontalScrollPosition()).append(",").append(editComponent.getVerticalScrollPosition());
    b.append("\">");
    b.append("<input type=\"hidden\" name=\"").append(id).append("_UNDO\" value=\"");
    // String.valueOf turns a null undo buffer into the text "null" before encoding; the redo
    // buffer below is handled the same way.
    b.append(RenderUtil.encodeForHtml(String.valueOf(editComponent.getUndoBuffer())));
    b.append("\">");
    b.append("<input type=\"hidden\" name=\"").append(id).append("_REDO\" value=\"");
    b.append(RenderUtil.encodeForHtml(String.valueOf(editComponent.getRedoBuffer())));
    b.append("\">");
    b.append("<input type=\"hidden\" name=\"").append(id).append("_EXPAND\" value=\"");
    // A literal true or false from isExpandSize.
    b.append(editComponent.isExpandSize());
    b.append("\">");
    b.append("<input type=\"hidden\" name=\"").append(id).append("_USE_STYLE\" value=\"");
    // A literal true or false telling the client whether portal style applies.
    b.append(editComponent.getDoUsePortalStyle());
    b.append("\">");
    
  }

  /* 
   * Helper methods
   */

  private String getImage(String image) {
    // Resolves an image key to its URL through Mimes.
    return Mimes.getMimeUrl(image);
  }
  
  /**
   * Returns the input with a backslash before each single or double quote, so it's becomes it\'s.
   * The input must not be null.
   */
  private String doEncode(String input) {
    StringBuffer tmp = new StringBuffer(input.length());
    char c = 0;

    for (int i = 0; i < input.length(); i++) {
      c = input.charAt(i);
      switch (c) {
      case '\'' :
        tmp.append('\\');
        tmp.append(c);
        break;

      case '\"' :
        tmp.append("\\");
        tmp.append(c);
        break;

      default :
        tmp.append(c);
      }
    }

    return tmp.toString();
  }

  private String decodeContent(String text, HtmlEdit editComponent, IPageContext renderContext) {
    // Null text is returned as null. getEndLayout passes "" instead of null, so this path is not
    // reached from there.
    if (text == null)
      return null;

    // If no placeholder is found, the content is the unchanged text, which still passes through
    // the line-break removal at the end.
    String content = text;

    // Insert URL, if following entities are found
    // <A id=LINK_34344 href='xxx' target=xxx>LINKTEXT</A>
    // or
    // <A id=LINK_34344 href='xxx'>LINKTEXT</A>
    // or
    // <A id=LINK_34344>LINKTEXT</A>
    String txtLink = null;
    // The link placeholder's prefix depends on the browser type. With old id 42, standards mode
    // looks for <A id="LINK_42 and other browsers for <A id=LINK_42.
    if (renderContext.getBrowserIdExt().equals(BrowserType.STANDARDS)) {
      txtLink = "<A id=\"LINK_" + editComponent.getOldId();
    } else {
      txtLink = "<A id=LINK_" + editComponent.getOldId();
    }

    int startPos;
    int endPos;
    // With a link URL, the first matching opening tag up to its '>' is replaced by an internal
    // link that opens in a new window. When the original tag is directly followed by </A>, the
    // link text is inserted, or the URL when the text is empty.
    if (editComponent.getLinkURL() != null && editComponent.getLinkURL().length() > 0) {
      // Both sides are upper-cased with Locale.ENGLISH so the match ignores case and
      // locale-specific case rules cannot change it. Only the first occurrence is handled.
      startPos = text.toUpperCase(Locale.ENGLISH).indexOf(txtLink.toUpperCase(Locale.ENGLISH));
      if (startPos >= 0) {
        endPos = getClosingHREF(text, startPos);
        // Trace for x<A id=LINK_42></A>y with no other '>': the match starts at 1, the '>' is at
        // 14, and endPos 15 begins at </A>, so the link text is inserted before </A>y.
        if (endPos > 0) {
          endPos++;
          content = text.substring(0, startPos) + "<A internal=\"true\" HREF=\"" + RenderUtil.encodeForHtml(editComponent.getLinkURL()) + "\"";
          content += " target=_blank";
          content += ">";
          if (text.substring(endPos).toUpperCase(Locale.ENGLISH).indexOf("</A>") == 0) {
            if (editComponent.getLinkText() != null && editComponent.getLinkText().length() > 0) {
              content += RenderUtil.encodeForHtml(editComponent.getLinkText());
            } else {
              content += RenderUtil.encodeForHtml(editComponent.getLinkURL());
            }
          }
          content += text.substring(endPos);
        }
      }
    } else {
      // Without a link URL the placeholder is removed: the opening tag and the first </A> after it
      // are dropped, and the link text between them stays.
      startPos = text.toUpperCase(Locale.ENGLISH).indexOf(txtLink.toUpperCase(Locale.ENGLISH));
      if (startPos >= 0) {
        endPos = getClosingHREF(text, startPos);
        if (endPos > 0) {
          endPos++;
          String txtRest = text.substring(endPos);
          int closeA = txtRest.toUpperCase(Locale.ENGLISH).indexOf("</A>");
          if (closeA >= 0) {
            // closeA is where the first "</A>" in the rest of the text starts, so after adding 4
            // it is one past that closing tag. For the rest "Text</A>more", closeA becomes 8, and
            // the result keeps "Text" plus "more".
            closeA += 4;
            content =
              text.substring(0, startPos) + txtRest.substring(0, closeA - 4) + txtRest.substring(closeA);
          }
        }
      }
    }
    // Insert Image, if following entities are found
    // <IMG id=IMG_XXXX >
    // and inserted Information
    // HEIGHT
    // WIDTH
    // SRC
    text = content;
    // The image step works on the output of the link step.
    String txtImage = null;
    if (renderContext.getBrowserIdExt().equals(BrowserType.STANDARDS)) {
      txtImage = "<IMG id=\"IMG_" + editComponent.getOldId();
    } else {
      txtImage = "<IMG id=IMG_" + editComponent.getOldId();
    }
    // With an image source, the first matching tag up to its '>' becomes an internal IMG tag with
    // border 0. Height, width and alt are added only when the component's values are non-empty,
    // and each value is HTML-encoded.
    if (editComponent.getImageSrc() != null && editComponent.getImageSrc().length() > 0) {
      startPos = text.toUpperCase(Locale.ENGLISH).indexOf(txtImage.toUpperCase(Locale.ENGLISH));
      if (startPos >= 0) {
        endPos = getClosingHREF(text, startPos);
        if (endPos > 0) {
          endPos++;
          content =
            text.substring(0, startPos)
            + "<IMG border=\"0\" internal=\"true\" SRC=\""
            + RenderUtil.encodeForHtml(editComponent.getImageSrc()) + "\"";
          if (editComponent.getImageHeight() != null && editComponent.getImageHeight().length() > 0)
            content +=
              " height=" + "\"" + RenderUtil.encodeForHtml(editComponent.getImageHeight()) + "\"";
          if (editComponent.getImageWidth() != null && editComponent.getImageWidth().length() > 0)
            content += " width=" + "\"" + RenderUtil.encodeForHtml(editComponent.getImageWidth()) + "\"";
          if (editComponent.getImageTooltip() != null
            && editComponent.getImageTooltip().length() > 0)
            content += " alt=" + "\"" + RenderUtil.encodeForHtml(editComponent.getImageTooltip()) + "\"";
          content += ">";
          content += text.substring(endPos);
        }
      }
    } else {
      // Without an image source, the placeholder tag is removed up to and including its '>'.
      startPos = text.toUpperCase(Locale.ENGLISH).indexOf(txtImage.toUpperCase(Locale.ENGLISH));
      if (startPos >= 0) {
        endPos = getClosingHREF(text, startPos);
        if (endPos > 0) {
          content = text.substring(0, startPos) + text.substring(endPos + 1);
        }
      }
    }
    // Remove line breaks
    StringBuffer tmp = new StringBuffer(content.length());
    // Removes carriage returns, form feeds and line feeds but keeps tabs and spaces, so "a\r\nb"
    // becomes "ab".
    char c = 0;

    for (int i = 0; i < content.length(); i++) {
      c = content.charAt(i);
      switch (c) {
      case '\r' :
      case '\f' :
      case '\n' :
        break;
      default :
        tmp.append(c);
      }
    }
    content = tmp.toString();

    return content;
  }

  /*
   * Check in String for &gt; -> ">" Uses start position to start search
   */
  private int getClosingHREF(String text, int startPos) {
    // Returns the index of the first '>' at or after startPos, or 0 when there is none. Callers
    // always start from a match that begins with '<', so 0 can only mean not found.
    boolean doContinue = true;
    int len = text.length();
    int index = startPos;

    if (text == null || text.length() == 0)
      return 0;

    while (doContinue) {
      if (index >= len)
        return 0;

      // Scans forward one character at a time; for "<A id=LINK_42>" starting at 0 it returns 13.
      if (text.charAt(index) == '>')
        return index;
      else
        index++;
    }

    return 0;
  }

  /**
   * True when at least one of the listed flags is set. Either this check or doDisplayToolbarLine2
   * being true makes the limited design render its toolbar row.
   */
  private boolean doDisplayToolbarLine1(HtmlEdit editComponent) {
    if (!editComponent.getDoPreview()
      && !editComponent.getDoPrint()
      && !editComponent.getDoCutCopyPaste()
      && !editComponent.getDoBold()
      && !editComponent.getDoItalic()
      && !editComponent.getDoUnderline()
      && !editComponent.getDoStrikethrough()
      && !editComponent.getDoSuperSubScript()
      && !editComponent.getDoList()
      && !editComponent.getDoInOutdent()
      && !editComponent.getDoAlign()
      && !editComponent.getDoLink()
      && !editComponent.getDoImage())
      return false;
    else
      return true;
  }

  /**
   * True when any of the style, size, foreground or background menu flags is set.
   */
  private boolean doDisplayToolbarLine2(HtmlEdit editComponent) {
    if (!editComponent.getDoStyle()
      && !editComponent.getDoTextsize()
      && !editComponent.getDoForeground()
      && !editComponent.getDoBackground())
      return false;
    else
      return true;
  }

  /**
   * Looks up the key in the Localization bundle for the page locale on every call. Any exception,
   * such as a missing bundle or key, is logged at debug level and yields "", so callers never see
   * an exception.
   */
  private String getResource(IPageContext pageContext, String key) {
    try {
      return ResourceBundle.getBundle("com.torberel.htmlb.Localization", pageContext.getLocale())
        .getString(key);
    } catch (Exception e) {
      Log.getLogLocation(false).debugT( "DefaultHtmlEditRenderer", "getResource");
      return "";
    }
  }

  /**
   * A text-style popup trigger. useStyle selects between the portal-style and no-portal popup
   * functions for click and context menu, and between the text_style and text_no_portal_style
   * keyboard menus.
   */
  private void getTextStyleMenu(StringBuffer b, String id, IPageContext pc, int t, boolean useStyle) {
    String tooltip;
    // In 508 mode the tooltip also announces that a popup opens.
    if (pc.requiresSection508Rendering())
    {
      tooltip = getResource(pc, "TXT_HTMLB_TXT_TXTSTYLE") + ". " + getResource(pc, "TXT_HTMLB_POPUP_OPEN");
    }
    else
      tooltip = getResource(pc, "TXT_HTMLB_TXT_TXTSTYLE");

    b.append("<TD>");
    b.append("<table><tr><td><span tabindex=\"0\" id=\"htmlb_hed_textstyle\" ct=\"PopupTrigger\" class=\"urPopUpTrgWhl urPopUpTrgInd\" ");
    if (useStyle)
    {
      b.append(" onKeyDown=\"htmlb_hed_popup_openPopuMenu('" + id +"',this, event, 'text_style') \"");
    }
    else
    {
    	b.append(" onKeyDown=\"htmlb_hed_popup_openPopuMenu('" + id +"',this, event, 'text_no_portal_style') \"");
    }
    b.append(" title=\"");
    b.append(tooltip);
    b.append("\"");
    if (useStyle)
    {
      b.append(" onClick=\"htmlb_hed_doInsertTextStylePopup('" );
      b.append(id);
      b.append("',this)\"");
      b.append(" oncontextmenu=\"htmlb_hed_doInsertTextStylePopup('" );
      b.append(id);
      b.append("',this)\"");
    }
    else
    {
      b.append(" onClick=\"htmlb_hed_doInsertNoPortalTextStylePopup('");
      b.append(id);
      b.append("',this)\"");
      b.append(" oncontextmenu=\"htmlb_hed_doInsertNoPortalTextStylePopup('" );
      b.append(id);
      b.append("',this)\"");
    }
    b.append(">");
    writeImage(b, getImage(IMG_TEXTCSS), tooltip);
    b.append("</td>");
    b.append("<td class=\"urTrcBdyRightPln\">");
    b.append("</td>"); 
    b.append("</tr></table>");
    b.append("</TD>");
  }

  /**
   * A text-size popup trigger. Click and context menu open the size popup, and keys open the
   * text_size menu.
   */
  private void getTextSizeMenu(StringBuffer b, String id, IPageContext pc, int t) {
    String tooltip;
    if (pc.requiresSection508Rendering()) {
      tooltip = getResource(pc, "TXT_HTMLB_TXT_TXTSIZE") + ". " + getResource(pc, "TXT_HTMLB_POPUP_OPEN");
    }
    else
      tooltip = getResource(pc, "TXT_HTMLB_TXT_TXTSIZE");

    b.append("<TD>");
    b.append("<table><tr><td><span tabindex=\"0\" id=\"htmlb_hed_textsize\" ct=\"PopupTrigger\" class=\"urPopUpTrgWhl urPopUpTrgInd\" ");
    b.append("onClick=\"htmlb_hed_doInsertTextSizePopup('" + id +"',this)\" ");
    b.append(" onKeyDown=\"htmlb_hed_popup_openPopuMenu('" + id +"',this, event,'text_size') \"");
    b.append(" title=\"");
    b.append(tooltip);
    b.append("\"");
    b.append(" oncontextmenu=\"htmlb_hed_doInsertTextSizePopup('" );
    b.append(id);
    b.append("',this)\">");
    writeImage(b, getImage(IMG_TEXTSIZE), tooltip);
    b.append("</td>");
    b.append("<td class=\"urTrcBdyRightPln\">");
    b.append("</td>"); 
    b.append("</tr></table>");
    b.append("</TD>");
  }

  /**
   * A text-color popup trigger. Click and context menu open the foreground color popup, and keys
   * open the text_color menu.
   */
  private void getTextForegroundColor(StringBuffer b, String id, IPageContext pc, int t) {
    String tooltip;
    if (pc.requiresSection508Rendering()) {
      tooltip = getResource(pc, "TXT_HTMLB_TXT_FGCOLOR") + ". " + getResource(pc, "TXT_HTMLB_POPUP_OPEN");
    }
    else
      tooltip = getResource(pc, "TXT_HTMLB_TXT_FGCOLOR");

    b.append("<TD>");
    b.append("<table><tr><td><span tabindex=\"0\" id=\"htmlb_hed_textforegroundcolor\" ct=\"PopupTrigger\" class=\"urPopUpTrgWhl urPopUpTrgInd\" onClick=\"htmlb_hed_doInsertTextForegroundColorPopup('" + id +"',this)\" ");
    b.append(" onKeyDown=\"htmlb_hed_popup_openPopuMenu('" + id +"',this, event, 'text_color') \"");
    b.append(" title=\"");
    b.append(tooltip);
    b.append("\"");
    b.append(" oncontextmenu=\"htmlb_hed_doInsertTextForegroundColorPopup('" );
    b.append(id);
    b.append("',this)\">");
    writeImage(b, getImage(IMG_TEXTFGCOLOR), tooltip);
    b.append("</td>");
    b.append("<td class=\"urTrcBdyRightPln\">");
    b.append("</td>"); 
    b.append("</tr></table>");
    b.append("</TD>");
  }

  /**
   * A highlight-color popup trigger. The click handler is the same for both styles, while the
   * keyboard menu and the context-menu function switch to no-portal versions when useStyle is
   * false.
   */
  private void getTextBackgroundColor(StringBuffer b, String id, IPageContext pc, int t, boolean useStyle) {
    String tooltip;
    if (pc.requiresSection508Rendering())
    {
      tooltip = getResource(pc, "TXT_HTMLB_TXT_BGCOLOR") + ". " + getResource(pc, "TXT_HTMLB_POPUP_OPEN");
    }
    else
      tooltip = getResource(pc, "TXT_HTMLB_TXT_BGCOLOR");

    b.append("<TD>");
    b.append("<table><tr><td><span tabindex=\"0\" id=\"htmlb_hed_textbackgroundcolor\" ct=\"PopupTrigger\" class=\"urPopUpTrgWhl urPopUpTrgInd\" onClick=\"htmlb_hed_doInsertTextBackgroundColorPopup('" + id +"',this,false)\" ");
    if(useStyle)
      b.append(" onKeyDown=\"htmlb_hed_popup_openPopuMenu('" + id +"',this, event, 'text_backgroundcolor') \"");
    else
      b.append(" onKeyDown=\"htmlb_hed_popup_openPopuMenu('" + id +"',this, event, 'text_no_portal_backgroundcolor') \"");
    b.append(" title=\"");
    b.append(tooltip);
    b.append("\"");
    if (useStyle)
      b.append(" oncontextmenu=\"htmlb_hed_doInsertTextBackgroundColorPopup('" );
    else
      b.append(" oncontextmenu=\"htmlb_hed_doInsertNoPortalTextBackgroundColorPopup('" );
    b.append(id);
    b.append("',this,false)\">");
    writeImage(b, getImage(IMG_TEXTBGCOLOR), tooltip);
    b.append("</td>");
    b.append("<td class=\"urTrcBdyRightPln\">");
    b.append("</td>"); 
    b.append("</tr></table>");
    b.append("</TD>");
    
  }
  /**
   * Sets isHCB from the page's mime path. The flag is true only when the quoted folder segment
   * occurs after index 0, so "/res" followed by that segment matches at index 4, while a path that
   * begins with it does not.
   */
  private void checkHCB(IPageContext pc) {
    String mimepath = pc.getMimePath();
    if (mimepath.indexOf("/sap_hcb/") > 0 ) 
      isHCB = true;
    else
      isHCB = false;
  }
}
