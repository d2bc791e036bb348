/*
 * Renders the HtmlEditLight component as one HTML string: an outer table, an optional toolbar row
 * of buttons and popup triggers, a hidden div holding the starting content, an editable iframe, an
 * inline start-up script and hidden form fields. render sets the isHCB flag, resolves the charset
 * and registers scripts. It then calls getHTMLText, which runs getStartLayout, the per-button
 * writers in a fixed order and finally getEndLayout, all appending to one StringBuffer that is
 * written once. The writers share instance fields for the skip ids, the accessibility description,
 * the expander id and isHCB, so the toolbar must be built before getEndLayout and getInitMethod
 * read them. Labels and client texts come from getResource, which yields an empty string when a
 * text cannot be found.
 */
package com.torberel.htmlb.rendering.sf3;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.HtmlEditLight;
import com.torberel.htmlb.enum_.DataType;
import com.torberel.htmlb.enums.HtmlEditDesign;
import com.torberel.htmlb.event.InsertImageEvent;
import com.torberel.htmlb.event.InsertLinkEvent;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.statusicons.Mimes;
import com.torberel.htmlb.type.TypeFormatter;
import com.torberel.htmlb.util.Log;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Per-render state lives in instance fields rather than locals, so values set during one render
 * stay until a later render overwrites them, and two renders running at once on one instance would
 * share them.
 */
public class SF3HtmlEditLightRenderer extends AtomHtmlbRenderer {


	/**
	 * Image keys handed to getImage, which maps each key to a URL through Mimes.getMimeUrl;
	 * writeImage then puts that URL into the src of a toolbar icon.
	 */
	private final static String IMG_ALIGNCENTER = "200_01"; //$NON-NLS-1$
	private final static String IMG_ALIGNRIGHT = "200_02"; //$NON-NLS-1$
	private final static String IMG_ALIGNLEFT  = "200_03"; //$NON-NLS-1$

	private final static String IMG_BOLD       = "200_04"; //$NON-NLS-1$
	private final static String IMG_ITALIC     = "200_05"; //$NON-NLS-1$
	private final static String IMG_UNDERLINE  = "200_06"; //$NON-NLS-1$
	private final static String IMG_STRIKETHROUGH  = "200_07"; //$NON-NLS-1$
	private final static String IMG_SUBSCRIPT   = "200_08"; //$NON-NLS-1$
	private final static String IMG_SUPERSCRIPT   = "200_09"; //$NON-NLS-1$

	private final static String IMG_CUT        = "200_10"; //$NON-NLS-1$
	private final static String IMG_COPY       = "200_11"; //$NON-NLS-1$
	private final static String IMG_PASTE      = "200_12"; //$NON-NLS-1$
	private final static String IMG_PRINT      = "200_13"; //$NON-NLS-1$
	private final static String IMG_PREVIEW    = "200_14"; //$NON-NLS-1$

	private final static String IMG_LISTBULL   = "200_15"; //$NON-NLS-1$
	private final static String IMG_LISTNUM    = "200_16"; //$NON-NLS-1$
	private final static String IMG_INDENT     = "200_17"; //$NON-NLS-1$
	private final static String IMG_OUTDENT    = "200_18"; //$NON-NLS-1$

	private final static String IMG_LINKKM     = "200_19"; //$NON-NLS-1$
	private final static String IMG_LINKWEB    = "200_20"; //$NON-NLS-1$
	private final static String IMG_IMAGEKM    = "200_21"; //$NON-NLS-1$

	private final static String IMG_INSERTTABLE    		= "200_22"; //$NON-NLS-1$
	private final static String IMG_INSERTTABLECOLUMN   = "200_23"; //$NON-NLS-1$
	private final static String IMG_DELETETABLECOLUMN   = "200_24"; //$NON-NLS-1$
	private final static String IMG_INSERTTABLEROW    	= "200_25"; //$NON-NLS-1$
	private final static String IMG_DELETETABLEROW      = "200_26"; //$NON-NLS-1$
	private final static String IMG_JOINTABLECELL  		= "200_27"; //$NON-NLS-1$
	private final static String IMG_JOINTABLEROW     	= "200_28"; //$NON-NLS-1$
	private final static String IMG_MODIFYTABLEPROP     = "200_29"; //$NON-NLS-1$

	private final static String IMG_INSERTSPECIALCHAR   = "200_30"; //$NON-NLS-1$
	private final static String IMG_INSERTRULE        	= "200_31"; //$NON-NLS-1$

	private final static String IMG_UNDO      = "200_32"; //$NON-NLS-1$
	private final static String IMG_REDO      = "200_33"; //$NON-NLS-1$
	private final static String IMG_DATEAANDTIME	= "200_34"; //$NON-NLS-1$

    private final static String IMG_TEXTCSS   				= "200_35"; //$NON-NLS-1$  
    private final static String IMG_TEXTSIZE   				= "200_36"; //$NON-NLS-1$
    private final static String IMG_TEXTFGCOLOR 			= "200_37"; //$NON-NLS-1$
    private final static String IMG_TEXTBGCOLOR				= "200_38"; //$NON-NLS-1$
    private final static String IMG_PROPERTIES 				= "200_39"; //$NON-NLS-1$
    
    
   
	/**
	 * Fixed pixel size that writeImage writes as width and height for every toolbar icon, whatever
	 * the size of the image behind the URL.
	 */
	private final static String IMG_WIDTH  = "12"; //$NON-NLS-1$
	private final static String IMG_HEIGHT = "12";  //$NON-NLS-1$
	/**
	 * Class attribute put on the toolbar's own table in getHTMLText; the content row in
	 * getEndLayout writes the same class name directly.
	 */
	private final static String CLASS_TOOLBAR = "class=\"urTbarWhl\""; //$NON-NLS-1$
	private final static String CLASS_IMAGELINK = ""; //$NON-NLS-1$
	/**
	 * getEndLayout picks one of these three iframe class attributes: this one with portal style,
	 * CLASS_HCBEDITAREA with portal style when isHCB is set, and CLASS_EDITAREA_NO_STYLE without
	 * portal style. Each carries its own leading space so it can follow the id attribute directly.
	 */
	private final static String CLASS_EDITAREA = " class=\"urScrl urFontStd urTxtStd\" "; //$NON-NLS-1$
    private final static String CLASS_HCBEDITAREA = " class=\"urTbarWhl urFontStd urTxtStd\" "; //$NON-NLS-1$
	private final static String CLASS_EDITAREA_NO_STYLE = " class=\"\""; //$NON-NLS-1$
	
	/**
	 * Id of the first toolbar control, set by getPreview to id + "_tbr_" + its tab number, for
	 * example ed_tbr_0; when no preview button is written it keeps its earlier value.
	 */
	private String str508SkipStartId = "";
	/**
	 * Set by getHTMLText to the component id plus "-skipend"; every button's key handler receives
	 * it, and getEndLayout uses it as the id of the skip span in accessibility mode.
	 */
	private String str508SkipEndId = "";
	/**
	 * Overwritten in render only when the component supplies a non-empty description; getPreview
	 * uses it as the preview button's title in accessibility mode.
	 */
	private String accessibilityDescription = "";
	/**
	 * Set in getHTMLText to id + "_expander" whenever a toolbar is written and read later by
	 * getInitMethod, which passes it to htmlb_hed_initScreen.
	 */
	private String expanderId = ""; //$NON-NLS-1$
	/**
	 * Refreshed by checkHCB at the start of each render; writeImage, the iframe class choice and
	 * the iframe size in getEndLayout all branch on it.
	 */
	private boolean isHCB = false;
	
	
	/**
	 * Entry point: the ur stylesheet is registered for any component, but markup is built only for
	 * HtmlEditLight instances; any other component gets the stylesheet registration and nothing is
	 * written.
	 */
	public void render(Component component, IPageContext renderContext)
	{	    
	    renderContext.registerStylesheet("ur"); //$NON-NLS-1$    

		// All markup collects here and goes out in a single write; 4096 is only the starting
		// capacity and the buffer grows as needed.
		StringBuffer buffer = new StringBuffer(4096);
		
		
		// Has to run before getHTMLText, because writeImage and getEndLayout read isHCB while the
		// markup is built.
		checkHCB(renderContext);
		
		if (component instanceof HtmlEditLight)	
		{
		    
			HtmlEditLight edit = (HtmlEditLight) component;
			
			// The charset is cached as a page attribute: the first editor rendered with this page
			// context derives it from its own text and stores it, and later editors with the same
			// context reuse the stored value instead of deriving their own.
			String Charset = (String) renderContext.getAttribute("HTMLCharset"); //$NON-NLS-1$
            
			if (Charset == null || Charset == "") { //$NON-NLS-1$
				Charset = edit.getCharset(edit.getText(renderContext));
				renderContext.setAttribute("HTMLCharset", Charset); //$NON-NLS-1$
			}
			// Logged at debug level on every render, whether the charset came from the page
			// attribute or was just derived from the text.
			Log.getLogLocation(false).debugT("DefaultHtmlEditLightRenderer", "Setting Charset for HTML Content in HtmlEditLightRenderer is " + Charset); //$NON-NLS-1$ //$NON-NLS-2$			
			
            // The description field changes only when this component has a non-empty description;
            // getPreview reads the field later in the same render.
            if (edit.getAccessibilityDescription().length() > 0){
				accessibilityDescription = edit.getAccessibilityDescription();
			}
     
            // Registers the client script for this component's UI with the page document before
            // the editor markup is built.
            renderContext.getDocument().registerJavaScript(component.getUI(), renderContext);
			
			// main method to build the HTML 			
			getHTMLText(buffer,edit,renderContext);
			// The whole editor, including the start-up script and the hidden fields appended by
			// getEndLayout, is written here in one call.
			renderContext.write(buffer.toString());
			
			
		}


	}

	/**
	 * Builds the full editor markup: getStartLayout opens the outer table, an optional toolbar row
	 * follows, and getEndLayout adds the content row, closes the table and appends the script and
	 * hidden fields. Toolbar buttons appear in a fixed order, each guarded by its own component
	 * flag, with blank cells as separators between groups.
	 */
	private void getHTMLText(StringBuffer b, HtmlEditLight editComponent, IPageContext pc)
	{  
		// This parameter id prefixes every element id, script argument and hidden field name
		// written for the editor, which is what ties the toolbar, iframe, script and form fields
		// of one editor together.
		String id = pc.getParamIdForComponent(editComponent);		
		// Set before any button is written, because every writeAction call embeds it in its
		// onKeyDown handler; for id ed it becomes ed-skipend.
		str508SkipEndId = id;
		str508SkipEndId = str508SkipEndId + "-skipend";
		// Running tab number used in each button id (id_tbr_n) and to decide whether a tabindex
		// attribute is written. Trace with preview and cut/copy/paste on: preview takes 0, cut,
		// copy and paste take 1, 2 and 3, and the counter stands at 4 when bold is written. Each
		// group advances it by the number of buttons it writes, and some blank cells advance it
		// too, leaving gaps in the numbering.
		int tabIndex = 0;
		
		/** start of table layout **/
		getStartLayout(b, editComponent, id);
		
		// The toolbar row is written only when the design is not NOTOOLBAR and at least one flag
		// of either toolbar group is set; otherwise the editor consists of the content row alone.
		if ( (editComponent.getDesignConfiguration() != HtmlEditDesign.NOTOOLBAR) &&
			 (doDisplayToolbarLine1(editComponent) || doDisplayToolbarLine2(editComponent))) {
		
		    // The toolbar sits in a 20-pixel row of the outer table, above the content row that
		    // getEndLayout adds to the same table.
		    b.append("<tr height=20><td valign=top>");	     //$NON-NLS-1$
			b.append("<table ").append(CLASS_TOOLBAR);  //$NON-NLS-1$	
			b.append(" cellpadding=0 cellspacing=0 border=0 width=\"100%\" height=\"100%\">"); //$NON-NLS-1$
			
			if (doDisplayToolbarLine1(editComponent) || doDisplayToolbarLine2(editComponent)) {
				b.append("<TR><TD>"); //$NON-NLS-1$
				b.append("<TABLE>"); //$NON-NLS-1$
				b.append("<TR>"); //$NON-NLS-1$
				
				// Preview comes first and is the only writer that records the skip start id, so
				// with preview on the accessibility skip range starts at the preview button.
				if( editComponent.getDoPreview() ) {			
					getPreview(b, id,pc,tabIndex++);
					
				}
				
				// The group writes three links numbered t, t+1 and t+2; the post-increment plus
				// the extra 2 moves the counter past all three.
				if ( editComponent.getDoCutCopyPaste()) {				
					getCutCopyPaste(b, id,pc,tabIndex++);
					writeBlank(b);
					tabIndex += 2;
				}
				if ( editComponent.getDoBold()) {
					getBold(b, id,pc,tabIndex++);
				}
				if ( editComponent.getDoItalic()) {
					getItalic(b, id,pc,tabIndex++);
				}
				if ( editComponent.getDoUnderline()) {					
					getUnderline(b, id,pc,tabIndex++);
					writeBlank(b);
				}
				
				// Set when any of the four popup triggers below is written, so a single blank cell
				// follows the whole group rather than one per trigger.
				boolean gap = false;
				
				// The style and background triggers also receive the portal-style flag, which
				// switches their client handlers and menu names.
				if ( editComponent.getDoStyle()) {	 
					getTextStyleMenu(b, id,pc,tabIndex++,editComponent.getDoUsePortalStyle());
					gap = true;
				}
                
				if ( editComponent.getDoTextsize())	{ 
					getTextSizeMenu(b, id,pc, tabIndex++);
					gap = true;
				}
                
				if ( editComponent.getDoForeground()) {	
					getTextForegroundColor(b, id,pc, tabIndex++);
					gap = true;
				}
                
				if ( editComponent.getDoBackground())	{ 
					getTextBackgroundColor(b, id,pc, tabIndex++,editComponent.getDoUsePortalStyle());
					gap = true;
				}
                
				// The blank separator holds no control, yet the counter still moves on, so the
				// next button's number skips one.
				if (gap == true) {
					writeBlank(b);
					tabIndex++;
				}
                    
				// Here the counter is passed without post-increment because the group numbers its
				// buttons t and t+1 itself and the counter is then advanced by 2; in-/outdent
				// works the same way and alignment uses three numbers and advances by 3.
				if ( editComponent.getDoList()) {				
					getList(b, id,pc,tabIndex);
					tabIndex += 2;
				}
				if ( editComponent.getDoInOutdent()) {	
					getInOutdent(b, id,pc,tabIndex);
					tabIndex += 2;
				}
				if ( editComponent.getDoAlign()) {
					getAlign(b, id,pc,tabIndex);
					tabIndex += 3;
				}
				
				// The blank cell comes before the image button, separating the insert buttons from
				// the alignment buttons.
				if ( editComponent.getDoImage()) {				
					writeBlank(b);
					getInsertImage(b, id, editComponent, pc,tabIndex);
					tabIndex++;
				}
				if ( editComponent.getDoLinkKM()) {				
					getInsertLinkKM(b, id, editComponent, pc,tabIndex);
					tabIndex++;
				}
				// The web link button is followed by a blank cell that separates the link buttons
				// from the special character, rule and table buttons.
				if ( editComponent.getDoLink()) {						
					getInsertLink(b, id, editComponent, pc,tabIndex);
					writeBlank(b);
					tabIndex++;
				}
				// Special character and horizontal rule each take one number through
				// post-increment.
				if ( editComponent.getInsertSpecialCharacter()) {					
					getInsertSpecialChar(b, id, pc,tabIndex++);
				}
				if ( editComponent.getInsertHorizontalLine()) {	
					getInsertRule(b, id,pc,tabIndex++);
				}	
				// Insert table is the last button of the row and is followed by one more blank
				// cell.
				if ( editComponent.getDoInsertTable()) {				
					getInsertTable(b, id, editComponent, pc,tabIndex);
					writeBlank(b);
					tabIndex++;
				}
				// finally, add an expander button if requested
				expanderId = id+"_expander"; //$NON-NLS-1$
				b.append("</TR>"); //$NON-NLS-1$
				b.append("</TABLE>"); //$NON-NLS-1$
				b.append("</TD>");				
				String title=""; //$NON-NLS-1$
				// The expander cell sits outside the inner button table, right-aligned in the
				// toolbar row; tabindex 0 makes it reachable by keyboard, and click and key press
				// call the same handler with the editor id.
				if (editComponent.getDoInsertExpander()) {					
					b.append("<td id=\"").append(expanderId).append("\""); //$NON-NLS-1$ //$NON-NLS-2$
					b.append(" tabindex=\"0\" "); //$NON-NLS-1$
					// The current expand state picks title and class: when expanded the cell
					// offers collapse and gets urTbarBtnExp, otherwise it offers expand and gets
					// urTbarBtnCol.
					if ( editComponent.isExpandSize())
					{	
						if (pc.requiresSection508Rendering())
						{
							// In accessibility mode the collapse and close texts are joined with
							// no separator between them; the expand branch below joins expand and
							// open the same way.
							title =	getResource(pc, "TXT_HTMLB_EDITOR_COLLAPSE") + getResource(pc,"TXT_HTMLB_EDITOR_CLOSE"); //$NON-NLS-1$ //$NON-NLS-2$
						}
						else
						{
							title = getResource(pc, "TXT_HTMLB_EDITOR_COLLAPSE");								
						}
						b.append(" class=\"urTbarBtnExp urSTbvCellGrpLvl3\""); //$NON-NLS-1$						
						b.append(" style=\"cursor:hand;\" width=\"3\" title=\"").append(title).append("\"").append(" align=\"right\" LANGUAGE=\"javascript\" onClick=\"htmlb_hed_expPanel_onclick(this,'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
						b.append(id);
						b.append("',event)\" onKeyPress=\"htmlb_hed_expPanel_onclick(this,'"); //$NON-NLS-1$
						b.append(id);
						b.append("',event)\">"); //$NON-NLS-1$
                        
					} // if (expand)
					else // if (!expand)
								
					{	
                        if (pc.requiresSection508Rendering())
                        {
                        	title =	getResource(pc, "TXT_HTMLB_EDITOR_EXPAND") + getResource(pc,"TXT_HTMLB_EDITOR_OPEN"); //$NON-NLS-1$ //$NON-NLS-2$
                        }
                        else
                        {
                        	title = getResource(pc, "TXT_HTMLB_EDITOR_EXPAND");												
                        }						
						b.append(" class=\"urTbarBtnCol urSTbvCellGrpLvl3\""); //$NON-NLS-1$						
						b.append(" style=\"cursor:hand;\" width=\"3\" title=\"").append(title).append("\"").append(" align=\"right\" LANGUAGE=\"javascript\" onClick=\"htmlb_hed_expPanel_onclick(this,'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
						b.append(id);
						b.append("',event)\" onKeyPress=\"htmlb_hed_expPanel_onclick(this,'"); //$NON-NLS-1$
						b.append(id);
						b.append("',event)\">"); //$NON-NLS-1$
                        
					} // if (!expand)
					b.append("</td>");		//$NON-NLS-1$		
				}
				// Closes the toolbar table's row that holds the button table and the optional
				// expander cell.
				b.append("</TR>"); //$NON-NLS-1$
			}
			b.append( "</table></td></tr>" ); //$NON-NLS-1$	
		}
		
		
		/** finished with layout **/
		getEndLayout(b, id, editComponent, pc);
        
	}
    
	/**
	 * Returns the client start-up script: htmlb_hed_addTexts receives the localized texts, the
	 * global gDateformat gets the locale's date pattern, and htmlb_hed_initScreen is called with
	 * the editor and expander ids. getEndLayout wraps the result in a script element after the
	 * outer table.
	 */
	private String getInitMethod(String id, HtmlEditLight editComponent, IPageContext pc)
	{
		String initStr = ""; //$NON-NLS-1$
		// Maps each resource key to its localized text; a key put a second time keeps a single
		// entry, so keys listed twice below reach the script once.
		HashMap allTexts = new HashMap();
		allTexts.put("TXT_HTMLB_HED_ROWS", getResource(pc, "TXT_HTMLB_HED_ROWS")); //$NON-NLS-1$ //$NON-NLS-2$
		allTexts.put("TXT_HTMLB_HED_COLS", getResource(pc, "TXT_HTMLB_HED_COLS")); //$NON-NLS-1$ //$NON-NLS-2$
		allTexts.put("TXT_HTMLB_HED_WIDTH", getResource(pc, "TXT_HTMLB_HED_WIDTH")); //$NON-NLS-1$ //$NON-NLS-2$
		allTexts.put("TXT_HTMLB_HED_ALIGN", getResource(pc, "TXT_HTMLB_HED_ALIGN")); //$NON-NLS-1$ //$NON-NLS-2$
		allTexts.put("TXT_HTMLB_HED_BORDER", getResource(pc, "TXT_HTMLB_HED_BORDER")); //$NON-NLS-1$ //$NON-NLS-2$
		allTexts.put("TXT_HTMLB_HED_CELLPAD", getResource(pc, "TXT_HTMLB_HED_CELLPAD")); //$NON-NLS-1$ //$NON-NLS-2$
		allTexts.put("TXT_HTMLB_HED_CELLSPACE", getResource(pc, "TXT_HTMLB_HED_CELLSPACE")); //$NON-NLS-1$ //$NON-NLS-2$
		allTexts.put("TXT_HTMLB_HED_TABLEHEADER", getResource(pc, "TXT_HTMLB_HED_TABLEHEADER")); //$NON-NLS-1$ //$NON-NLS-2$
		allTexts.put("TXT_HTMLB_HED_USEPORTALSTY", getResource(pc, "TXT_HTMLB_HED_USEPORTALSTY")); //$NON-NLS-1$ //$NON-NLS-2$
		
		allTexts.put("TXT_HTMLB_HED_TITLE_INS_TB", getResource(pc, "TXT_HTMLB_HED_TITLE_INS_TB")); //$NON-NLS-1$  //$NON-NLS-2$
		allTexts.put("TXT_HTMLB_HED_TITLE_MOD_TB", getResource(pc, "TXT_HTMLB_HED_TITLE_MOD_TB")); //$NON-NLS-1$  //$NON-NLS-2$
		allTexts.put("TXT_HTMLB_HED_AL_RIGHT", getResource(pc, "TXT_HTMLB_HED_AL_RIGHT")); //$NON-NLS-1$  //$NON-NLS-2$
		allTexts.put("TXT_HTMLB_HED_AL_LEFT", getResource(pc, "TXT_HTMLB_HED_AL_LEFT")); //$NON-NLS-1$  	//$NON-NLS-2$
    	allTexts.put("TXT_HTMLB_HED_AL_CENTER", getResource(pc, "TXT_HTMLB_HED_AL_CENTER")); //$NON-NLS-1$  //$NON-NLS-2$
    	allTexts.put("TXT_HTMLB_HED_AL_DEFAULT", getResource(pc, "TXT_HTMLB_HED_AL_DEFAULT")); //$NON-NLS-1$  //$NON-NLS-2$
    	allTexts.put("TXT_HTMLB_HED_AL_PROC", getResource(pc, "TXT_HTMLB_HED_AL_PROC")); //$NON-NLS-1$  //$NON-NLS-2$
    	allTexts.put("TXT_HTMLB_HED_AL_PIX", getResource(pc, "TXT_HTMLB_HED_AL_PIX")); //$NON-NLS-1$  //$NON-NLS-2$
    	allTexts.put("TXT_HTMLB_HED_OK", getResource(pc, "TXT_HTMLB_HED_OK")); //$NON-NLS-1$  //$NON-NLS-2$
    	allTexts.put("TXT_HTMLB_HED_CANCEL", getResource(pc, "TXT_HTMLB_HED_CANCEL")); //$NON-NLS-1$  //$NON-NLS-2$
    	allTexts.put("TXT_HTMLB_HED_APPLY", getResource(pc, "TXT_HTMLB_HED_APPLY")); //$NON-NLS-1$  //$NON-NLS-2$
		allTexts.put("TXT_HTMLB_HED_INS_SC", getResource(pc, "TXT_HTMLB_HED_INS_SC")); //$NON-NLS-1$  //$NON-NLS-2$
		allTexts.put("TXT_HTMLB_HED_TITLE_INS_WE", getResource(pc, "TXT_HTMLB_HED_TITLE_INS_WE")); //$NON-NLS-1$  //$NON-NLS-2$
		allTexts.put("TXT_HTMLB_HED_TITLE_MOD_WE", getResource(pc, "TXT_HTMLB_HED_TITLE_MOD_WE")); //$NON-NLS-1$  //$NON-NLS-2$
		allTexts.put("TXT_HTMLB_HED_WEB_TEXT", getResource(pc, "TXT_HTMLB_HED_WEB_TEXT")); //$NON-NLS-1$  //$NON-NLS-2$
		allTexts.put("TXT_HTMLB_HED_WEB_URL", getResource(pc, "TXT_HTMLB_HED_WEB_URL")); //$NON-NLS-1$  //$NON-NLS-2$
		allTexts.put("TXT_HTMLB_HED_WEB_OPEN", getResource(pc, "TXT_HTMLB_HED_WEB_OPEN"));     	  //$NON-NLS-1$
		allTexts.put("TXT_HTMLB_HED_MOD_IMG", getResource(pc, "TXT_HTMLB_HED_MOD_IMG")); //$NON-NLS-1$  //$NON-NLS-2$
		allTexts.put("TXT_HTMLB_HED_HEIGHT", getResource(pc, "TXT_HTMLB_HED_HEIGHT")); //$NON-NLS-1$  //$NON-NLS-2$
		allTexts.put("TXT_HTMLB_IMG_TEXT", getResource(pc, "TXT_HTMLB_IMG_TEXT")); //$NON-NLS-1$  //$NON-NLS-2$
        allTexts.put("TXT_HTMLB_HED_WEB_URL", getResource(pc, "TXT_HTMLB_HED_WEB_URL")); //$NON-NLS-1$  //$NON-NLS-2$
    	allTexts.put("TXT_HTMLB_HED_MOD_CELL", getResource(pc, "TXT_HTMLB_HED_MOD_CELL")); //$NON-NLS-1$  //$NON-NLS-2$
        allTexts.put("TXT_HTMLB_HED_HALIGN", getResource(pc, "TXT_HTMLB_HED_HALIGN")); //$NON-NLS-1$  //$NON-NLS-2$
		allTexts.put("TXT_HTMLB_HED_VALIGN", getResource(pc, "TXT_HTMLB_HED_VALIGN")); //$NON-NLS-1$  //$NON-NLS-2$
		allTexts.put("TXT_HTMLB_HED_AL_BASE", getResource(pc, "TXT_HTMLB_HED_AL_BASE")); //$NON-NLS-1$  //$NON-NLS-2$
		allTexts.put("TXT_HTMLB_HED_AL_BOTTOM", getResource(pc, "TXT_HTMLB_HED_AL_BOTTOM")); //$NON-NLS-1$  //$NON-NLS-2$
		allTexts.put("TXT_HTMLB_HED_AL_TOP", getResource(pc, "TXT_HTMLB_HED_AL_TOP")); //$NON-NLS-1$  //$NON-NLS-2$
		allTexts.put("TXT_HTMLB_HED_AL_LEFT", getResource(pc, "TXT_HTMLB_HED_AL_LEFT")); //$NON-NLS-1$  //$NON-NLS-2$
		allTexts.put("TXT_HTMLB_HED_AL_RIGHT", getResource(pc, "TXT_HTMLB_HED_AL_RIGHT")); //$NON-NLS-1$  //$NON-NLS-2$
		allTexts.put("TXT_HTMLB_HED_PADDING", getResource(pc, "TXT_HTMLB_HED_PADDING")); //$NON-NLS-1$  //$NON-NLS-2$
		allTexts.put("TXT_HTMLB_HED_BGCOLOR", getResource(pc, "TXT_HTMLB_HED_BGCOLOR")); //$NON-NLS-1$  //$NON-NLS-2$
        allTexts.put("TXT_HTMLB_HED_SELECT", getResource(pc, "TXT_HTMLB_HED_SELECT")); //$NON-NLS-1$  //$NON-NLS-2$
		allTexts.put("TXT_HTMLB_HED_SEL_IMG_LINK", getResource(pc, "TXT_HTMLB_HED_SEL_IMG_LINK")); //$NON-NLS-1$  //$NON-NLS-2$
		allTexts.put("TXT_HTMLB_HED_CUT", getResource(pc, "TXT_HTMLB_HED_CUT")); //$NON-NLS-1$  //$NON-NLS-2$
        allTexts.put("TXT_HTMLB_HED_COPY", getResource(pc, "TXT_HTMLB_HED_COPY")); //$NON-NLS-1$  //$NON-NLS-2$
		allTexts.put("TXT_HTMLB_HED_PASTE", getResource(pc, "TXT_HTMLB_HED_PASTE")); //$NON-NLS-1$  //$NON-NLS-2$
		allTexts.put("TXT_HTMLB_HED_SELALL", getResource(pc, "TXT_HTMLB_HED_SELALL")); //$NON-NLS-1$  //$NON-NLS-2$
		allTexts.put("TXT_HTMLB_INSERTTABLEROW", getResource(pc, "TXT_HTMLB_INSERTTABLEROW")); 		 //$NON-NLS-1$  
		allTexts.put("TXT_HTMLB_DELETETABLEROW", getResource(pc, "TXT_HTMLB_DELETETABLEROW")); 		 //$NON-NLS-1$  
		allTexts.put("TXT_HTMLB_INSERTTABLECOL", getResource(pc, "TXT_HTMLB_INSERTTABLECOL")); 		 //$NON-NLS-1$  
		allTexts.put("TXT_HTMLB_DELETETABLECOL", getResource(pc, "TXT_HTMLB_DELETETABLECOL"));		 //$NON-NLS-1$  
		allTexts.put("TXT_HTMLB_STYLESTANDARD", getResource(pc, "TXT_HTMLB_STYLESTANDARD")); 				 //$NON-NLS-1$  
		allTexts.put("TXT_HTMLB_STYLEH1", getResource(pc, "TXT_HTMLB_STYLEH1")); 								 //$NON-NLS-1$  
		allTexts.put("TXT_HTMLB_STYLEH2", getResource(pc, "TXT_HTMLB_STYLEH2")); 								 //$NON-NLS-1$  
		allTexts.put("TXT_HTMLB_STYLEH3", getResource(pc, "TXT_HTMLB_STYLEH3")); 								 //$NON-NLS-1$  
		allTexts.put("TXT_HTMLB_STYLEH4", getResource(pc, "TXT_HTMLB_STYLEH4")); 								 //$NON-NLS-1$  
		allTexts.put("TXT_HTMLB_STYLEH5", getResource(pc, "TXT_HTMLB_STYLEH5")); 								 //$NON-NLS-1$  
		allTexts.put("TXT_HTMLB_STYLEH6", getResource(pc, "TXT_HTMLB_STYLEH6")); 								 //$NON-NLS-1$  
		allTexts.put("TXT_HTMLB_EMPHASIZED", getResource(pc, "TXT_HTMLB_EMPHASIZED")); 							 //$NON-NLS-1$  
		allTexts.put("TXT_HTMLB_STANDARD", getResource(pc, "TXT_HTMLB_STANDARD")); 								 //$NON-NLS-1$  
		allTexts.put("TXT_HTMLB_MONOSPACED", getResource(pc, "TXT_HTMLB_MONOSPACED")); 							 //$NON-NLS-1$  
		allTexts.put("TXT_HTMLB_LEGEND", getResource(pc, "TXT_HTMLB_LEGEND")); 									 //$NON-NLS-1$  
		allTexts.put("TXT_HTMLB_REFERENCE", getResource(pc, "TXT_HTMLB_REFERENCE")); 							 //$NON-NLS-1$  
		allTexts.put("TXT_HTMLB_REQUIRED", getResource(pc, "TXT_HTMLB_REQUIRED")); 							     //$NON-NLS-1$  
		allTexts.put("TXT_HTMLB_LARGE", getResource(pc, "TXT_HTMLB_LARGE")); 									 //$NON-NLS-1$  
		allTexts.put("TXT_HTMLB_XLARGE", getResource(pc, "TXT_HTMLB_XLARGE")); 									 //$NON-NLS-1$  
		allTexts.put("TXT_HTMLB_XXLARGE", getResource(pc, "TXT_HTMLB_XXLARGE")); 								 //$NON-NLS-1$  
		allTexts.put("TXT_HTMLB_SMALL", getResource(pc, "TXT_HTMLB_SMALL")); 						 			 //$NON-NLS-1$  
		allTexts.put("TXT_HTMLB_MEDIUM", getResource(pc, "TXT_HTMLB_MEDIUM")); 									 //$NON-NLS-1$  
		allTexts.put("TXT_HTMLB_XSMALL", getResource(pc, "TXT_HTMLB_XSMALL")); 							     //$NON-NLS-1$  
		allTexts.put("TXT_HTMLB_XXSMALL", getResource(pc, "TXT_HTMLB_XXSMALL")); 								 //$NON-NLS-1$  
		allTexts.put("TXT_HTMLB_HED_SEL_IMG", getResource(pc, "TXT_HTMLB_HED_SEL_IMG")); 						 //$NON-NLS-1$  
        allTexts.put("TXT_HTMLB_MG_CELL_RIGHT", getResource(pc, "TXT_HTMLB_MG_CELL_RIGHT")); 					 //$NON-NLS-1$  
        allTexts.put("TXT_HTMLB_MG_CELL_LEFT", getResource(pc, "TXT_HTMLB_MG_CELL_LEFT")); 						 //$NON-NLS-1$  
        allTexts.put("TXT_HTMLB_MG_CELL_UP", getResource(pc, "TXT_HTMLB_MG_CELL_UP")); 						 //$NON-NLS-1$  
        allTexts.put("TXT_HTMLB_MG_CELL_DOWN", getResource(pc, "TXT_HTMLB_MG_CELL_DOWN")); 						 //$NON-NLS-1$  
        allTexts.put("TXT_HTMLB_HED_BLANK", getResource(pc, "TXT_HTMLB_HED_BLANK")); 							 //$NON-NLS-1$  
        allTexts.put("TXT_HTMLB_HED_PARENT", getResource(pc, "TXT_HTMLB_HED_PARENT"));							 //$NON-NLS-1$  
        allTexts.put("TXT_HTMLB_HED_SEARCH", getResource(pc, "TXT_HTMLB_HED_SEARCH")); 							 //$NON-NLS-1$  
        allTexts.put("TXT_HTMLB_HED_SELF", getResource(pc, "TXT_HTMLB_HED_SELF")); 							 	 //$NON-NLS-1$  
        allTexts.put("TXT_HTMLB_HED_TOP", getResource(pc, "TXT_HTMLB_HED_TOP")); 								 //$NON-NLS-1$  
        allTexts.put("TXT_HTMLB_TARGET_WIN", getResource(pc, "TXT_HTMLB_TARGET_WIN")); 						 //$NON-NLS-1$  
        allTexts.put("TXT_HTMLB_HED_SEL_CELL", getResource(pc, "TXT_HTMLB_HED_SEL_CELL")); 						 //$NON-NLS-1$  
        allTexts.put("TXT_HTMLB_NOSTYLE", getResource(pc, "TXT_HTMLB_NOSTYLE")); 								 //$NON-NLS-1$  
        allTexts.put("TXT_HTMLB_NOSIZE", getResource(pc, "TXT_HTMLB_NOSIZE")); 								     //$NON-NLS-1$  
        allTexts.put("TXT_HTMLB_UNDO", getResource(pc, "TXT_HTMLB_UNDO")); 								     //$NON-NLS-1$  
        allTexts.put("TXT_HTMLB_REDO", getResource(pc, "TXT_HTMLB_REDO")); 								     //$NON-NLS-1$  
        allTexts.put("TXT_HTMLB_TXTALIGN", getResource(pc, "TXT_HTMLB_TXTALIGN")); 								 //$NON-NLS-1$  
        allTexts.put("TXT_HTMLB_WHOLE_ROW", getResource(pc, "TXT_HTMLB_WHOLE_ROW")); 				 //$NON-NLS-1$  
        allTexts.put("TXT_HTMLB_WHOLE_COL", getResource(pc, "TXT_HTMLB_WHOLE_COL")); 				 //$NON-NLS-1$  
        allTexts.put("TXT_HTMLB_ALL_COLS", getResource(pc, "TXT_HTMLB_ALL_COLS")); 				 //$NON-NLS-1$  
        allTexts.put("TXT_HTMLB_APPLYTO", getResource(pc, "TXT_HTMLB_APPLYTO"));

        allTexts.put("TXT_HTMLB_IMAGEPROP", getResource(pc, "TXT_HTMLB_IMAGEPROP"));
        allTexts.put("TXT_HTMLB_TABLEPROP", getResource(pc, "TXT_HTMLB_TABLEPROP"));
        allTexts.put("TXT_HTMLB_TABLECELLPROP", getResource(pc, "TXT_HTMLB_TABLECELLPROP"));
        allTexts.put("TXT_HTMLB_LINKPROP", getResource(pc, "TXT_HTMLB_LINKPROP"));

        allTexts.put("TXT_HTMLB_MODIFYTABLEPROP", getResource(pc, "TXT_HTMLB_MODIFYTABLEPROP"));         
        
		allTexts.put("SAPUR_MENUBAR_WHOLE", getResource(pc, "SAPUR_MENUBAR_WHOLE"));         
        allTexts.put("TXT_HTMLB_STYLE_TIMES", getResource(pc, "TXT_HTMLB_STYLE_TIMES"));
        allTexts.put("TXT_HTMLB_STYLE_COURIER", getResource(pc, "TXT_HTMLB_STYLE_COURIER"));
        allTexts.put("TXT_HTMLB_STYLE_TAHOMA", getResource(pc, "TXT_HTMLB_STYLE_TAHOMA"));
        allTexts.put("TXT_HTMLB_STYLE_GEORGIA", getResource(pc, "TXT_HTMLB_STYLE_GEORGIA"));
        allTexts.put("TXT_HTMLB_STYLE_IMPACT", getResource(pc, "TXT_HTMLB_STYLE_IMPACT"));
        allTexts.put("TXT_HTMLB_STYLE_TERMINAL", getResource(pc, "TXT_HTMLB_STYLE_TERMINAL"));
        allTexts.put("TXT_HTMLB_STYLE_ARIAL", getResource(pc, "TXT_HTMLB_STYLE_ARIAL"));
        allTexts.put("TXT_HTMLB_STYLE_ROMAN", getResource(pc, "TXT_HTMLB_STYLE_ROMAN"));
        allTexts.put("TXT_HTMLB_TXT_FGCOLOR", getResource(pc, "TXT_HTMLB_TXT_FGCOLOR"));
        allTexts.put("TXT_HTMLB_TXT_BGCOLOR", getResource(pc, "TXT_HTMLB_TXT_BGCOLOR"));
        allTexts.put("TXT_HTMLB_HED_POPUP_ESC", getResource(pc, "TXT_HTMLB_HED_POPUP_ESC"));

        allTexts.put("TXT_HTMLB_ERROR_JAVASCRIPT", getResource(pc, "TXT_HTMLB_ERROR_JAVASCRIPT")); 		 //$NON-NLS-1$
        allTexts.put("TXT_HTMLB_ERROR_MESSAGE", getResource(pc, "TXT_HTMLB_ERROR_MESSAGE")); 		 //$NON-NLS-1$
        
        allTexts.put("TXT_HTMLB_EDITOR_EXPAND", getResource(pc, "TXT_HTMLB_EDITOR_EXPAND")); 		 //$NON-NLS-1$
        allTexts.put("TXT_HTMLB_EDITOR_COLLAPSE", getResource(pc, "TXT_HTMLB_EDITOR_COLLAPSE")); 		 //$NON-NLS-1$
        allTexts.put("TXT_HTMLB_EDITOR_OPEN", getResource(pc, "TXT_HTMLB_EDITOR_OPEN")); 		 //$NON-NLS-1$
        allTexts.put("TXT_HTMLB_EDITOR_CLOSE", getResource(pc, "TXT_HTMLB_EDITOR_CLOSE")); 		 //$NON-NLS-1$
        
		// HashMap gives no fixed iteration order, so the order of properties in the generated
		// object literal can differ between runs.
		Iterator allTextsIt = allTexts.keySet().iterator();
		// For an English page locale the output starts htmlb_hed_addTexts('en',{ followed by the
		// entries.
		StringBuffer jsVar = new StringBuffer("htmlb_hed_addTexts('" //$NON-NLS-1$
				+ pc.getLocale().getLanguage().toString() + "',{"); //$NON-NLS-1$
		while (allTextsIt.hasNext()) {
			String key = (String) allTextsIt.next();
			String value = (String) allTexts.get(key);
			// A null text becomes an empty string so the literal stays well formed.
			if (value == null) {
				value = ""; //$NON-NLS-1$
			}
			// Keys are written bare as property names and each value is HTML-encoded and wrapped
			// in double quotes, giving entries such as TXT_HTMLB_UNDO:"text".
			jsVar.append(key + ":" + "\"" + RenderUtil.encodeForHtml(value,false) + "\""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			// The comma goes only between entries, never after the last one.
			if (allTextsIt.hasNext())
				jsVar.append(","); //$NON-NLS-1$
		}
		jsVar.append("});"); //$NON-NLS-1$

		// The date pattern of the page locale, taken from TypeFormatter, becomes the global
		// gDateformat; the cast needs the DATE formatter to be a SimpleDateFormat, otherwise a
		// ClassCastException ends the render.
		jsVar.append("gDateformat='");  //$NON-NLS-1$
		SimpleDateFormat sdf = (SimpleDateFormat)TypeFormatter.getFormat( pc.getLocale(), DataType.DATE );
		String pattern = sdf.toPattern();
		jsVar.append( pattern.toString());				                   
		jsVar.append("';"); //$NON-NLS-1$	

		// Written last in the script, so it runs after the texts and the date pattern are set;
		// expanderId holds whatever getHTMLText assigned, or its earlier value when no toolbar was
		// written.
		jsVar.append( "htmlb_hed_initScreen('"+id+"','"+expanderId+"');"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

		initStr += jsVar.toString();

		return initStr;
	}
	/**
	 * Opens the outer table with the component's width and height strings written as given;
	 * getEndLayout writes the matching closing tag.
	 */
	private void getStartLayout(StringBuffer b, HtmlEditLight editComponent, String id)
	{
		b.append("<table ") //$NON-NLS-1$
        .append("width=\"").append(editComponent.getWidth()).append("\" height=\"").append(editComponent.getHeight()).append("\" cellpadding=0 cellspacing=0 unselectable=\"on\""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        b.append(" border=0>"); //$NON-NLS-1$
	}

	/**
	 * Empty spacer cell placed between toolbar groups.
	 */
	private void writeBlank(StringBuffer b){
		b.append("<TD>&nbsp;</TD>"); //$NON-NLS-1$
	}

	/**
	 * Writes an icon of fixed size with the given alt text; when isHCB is set an inline invert
	 * filter is added.
	 */
	private void writeImage(StringBuffer b, String src, String alt){
		b.append("<img src=\"").append(src).append("\" width=").append(IMG_WIDTH).append(" height=").append(IMG_HEIGHT).append(" "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		b.append(CLASS_IMAGELINK);
		if(isHCB)
		   b.append(" style=\"FILTER:invert\" "); //$NON-NLS-1$		
		b.append(" border=0 alt=\"");//$NON-NLS-1$
		b.append(alt);
		b.append("\">"); //$NON-NLS-1$
	}

	/**
	 * Writes one toolbar link cell whose href calls doSimpleAction with the editor id and a
	 * command name such as cBOLD, inserted without quotes so the client reads it as a script
	 * identifier. Title and alt both use the localized text of textResource.
	 */
	private void writeAction(StringBuffer b, String id, IPageContext pc, String textResource, String command, String image,int tabIndex)
	{
		String alt = getResource(pc, textResource);		
		
		b.append("<TD><A HREF=\"javascript:doSimpleAction('").append(id).append("',").append(command).append(");\"");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		
		// Tab number 0 gets no tabindex attribute and every other number gets tabindex 0; links
		// with an href are focusable either way, so focus follows document order.
		if (tabIndex != 0) {
			b.append(" tabindex=\"0\""); //$NON-NLS-1$			
		}			
		// The element id is id_tbr_n, for example ed_tbr_4 for the bold button in the trace in
		// getHTMLText.
		b.append(" id=\"").append(id).append("_tbr_").append(tabIndex).append("\""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
		// Both skip ids are read from the fields at the moment the button is written, so the start
		// id is the one getPreview recorded earlier in this render, or an older value when no
		// preview button exists.
		b.append(" onKeyDown=\"editortoolbarswitch(this,'"); //$NON-NLS-1$
		b.append(str508SkipStartId).append("','").append(str508SkipEndId).append("')\" "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		b.append("title=\""); //$NON-NLS-1$
		b.append(alt);
		b.append("\">"); //$NON-NLS-1$
		writeImage(b, getImage(image), alt );
		b.append("</A></TD>"); //$NON-NLS-1$
	}

	/**
	 * Same markup as writeAction, except that title and alt use the given text directly instead of
	 * a resource lookup; getPreview uses it for the component's own accessibility description.
	 */
	private void writeActionWithDescription(StringBuffer b, String id, IPageContext pc, String accessibilityDescription, String command, String image,int tabIndex)
	{
		b.append("<TD><A HREF=\"javascript:doSimpleAction('").append(id).append("',").append(command).append(");\"");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$		
		if (tabIndex != 0) {
			b.append(" tabindex=\"0\""); //$NON-NLS-1$			
		}			
		b.append(" id=\"").append(id).append("_tbr_").append(tabIndex).append("\""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 	
		b.append(" onKeyDown=\"editortoolbarswitch(this,'"); //$NON-NLS-1$
		b.append(str508SkipStartId).append("','").append(str508SkipEndId).append("')\" "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		b.append("title=\""); //$NON-NLS-1$
		b.append(accessibilityDescription);
		b.append("\">"); //$NON-NLS-1$
		writeImage(b, getImage(image), accessibilityDescription );
		b.append("</A></TD>"); //$NON-NLS-1$
	}	
	
	
	/**
	 * Print button built with writeAction and the cPRINT command.
	 */
	private void getPrint(StringBuffer b, String id,IPageContext pc,int t){

		writeAction(b, id, pc, "TXT_HTMLB_PRINT", "cPRINT", IMG_PRINT,t);		 //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * Records id_tbr_t as the skip start before writing, then picks the title: the normal preview
	 * text outside accessibility mode; inside it, the component's description when one is held, or
	 * else the skip-start text.
	 */
	private void getPreview(StringBuffer b, String id,IPageContext pc, int t){
		str508SkipStartId = id;
		str508SkipStartId = str508SkipStartId + "_tbr_";
		str508SkipStartId = str508SkipStartId + t;
		if (pc.requiresSection508Rendering()) {
			if (accessibilityDescription.length() > 0) {
				writeActionWithDescription(b, id, pc, accessibilityDescription, "cPREVIEW", IMG_PREVIEW, t);
			} else {
				writeAction(b, id, pc, "TXT_HTMLB_EDITOR_SKIPSTART", "cPREVIEW", IMG_PREVIEW, t); //$NON-NLS-1$ //$NON-NLS-2$
			}
		} else {
			writeAction(b, id, pc, "TXT_HTMLB_PREVIEW", "cPREVIEW", IMG_PREVIEW, t); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Writes cut, copy and paste as three adjacent buttons numbered t, t+1 and t+2.
	 */
	private void getCutCopyPaste(StringBuffer b, String id,IPageContext pc, int t){
		writeAction(b, id, pc, "TXT_HTMLB_CUT", "cCUT", IMG_CUT, t);		 //$NON-NLS-1$ //$NON-NLS-2$
		writeAction(b, id, pc, "TXT_HTMLB_COPY", "cCOPY", IMG_COPY, t+1);
		writeAction(b, id, pc, "TXT_HTMLB_PASTE", "cPASTE", IMG_PASTE, t+2);
	}

	
	/**
	 * Bold, italic and underline each write a single button through writeAction with their own
	 * command and icon.
	 */
	private void getBold(StringBuffer b, String id,IPageContext pc,int t){

		writeAction(b, id, pc, "TXT_HTMLB_BOLD", "cBOLD", IMG_BOLD,t);		 //$NON-NLS-1$ //$NON-NLS-2$
	}

	private void getItalic(StringBuffer b, String id,IPageContext pc,int t){
		writeAction(b, id, pc, "TXT_HTMLB_ITALIC", "cITALIC", IMG_ITALIC,t); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private void getUnderline(StringBuffer b, String id, IPageContext pc,int t){
		writeAction(b, id, pc, "TXT_HTMLB_UNDERLINE", "cUNDERLINE", IMG_UNDERLINE,t);		 //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Bulleted list, then numbered list, numbered t and t+1.
	 */
	private void getList(StringBuffer b, String id, IPageContext pc,int t){
		writeAction(b, id, pc, "TXT_HTMLB_BULLETLIST", "cPARABUL", IMG_LISTBULL,t); //$NON-NLS-1$  	 //$NON-NLS-2$
		writeAction(b, id, pc, "TXT_HTMLB_NUMBEREDLIST", "cPARANUM", IMG_LISTNUM,t+1);	 //$NON-NLS-1$  	 //$NON-NLS-2$
	}

	/**
	 * Indent, then outdent, numbered t and t+1.
	 */
	private void getInOutdent(StringBuffer b, String id, IPageContext pc,int t)
	{
		writeAction(b, id, pc, "TXT_HTMLB_INDENT", "cINDENT", IMG_INDENT,t);	 //$NON-NLS-1$  	 //$NON-NLS-2$
		writeAction(b, id, pc, "TXT_HTMLB_OUTDENT", "cOUTDENT", IMG_OUTDENT,t+1);	 //$NON-NLS-1$  	 //$NON-NLS-2$
	}

	/**
	 * Left, centre and right alignment in that order, numbered t to t+2.
	 */
	private void getAlign(StringBuffer b, String id, IPageContext pc,int t){
		writeAction(b, id, pc, "TXT_HTMLB_ALEFT", "cLEFT", IMG_ALIGNLEFT,t); //$NON-NLS-1$  	 //$NON-NLS-2$
		writeAction(b, id, pc, "TXT_HTMLB_ACENTER", "cCENTER", IMG_ALIGNCENTER,t+1); //$NON-NLS-1$  	 //$NON-NLS-2$
		writeAction(b, id, pc, "TXT_HTMLB_ARIGHT", "cRIGHT", IMG_ALIGNRIGHT,t+2); //$NON-NLS-1$  	 //$NON-NLS-2$
	}

	/**
	 * Horizontal rule button with the cINSERTRULE command.
	 */
	private void getInsertRule(StringBuffer b, String id, IPageContext pc,int t){
		writeAction(b, id, pc, "TXT_HTMLB_INSRULE", "cINSERTRULE", IMG_INSERTRULE,t); //$NON-NLS-1$
	}	

	
	/**
	 * The href first calls insertImage with the editor id and runs the event call produced by
	 * InsertImageEvent only when that returns true.
	 */
	private void getInsertImage(StringBuffer b, String id, HtmlEditLight editComponent, IPageContext pc,int t){

		String text = getResource(pc, "TXT_HTMLB_INSERTIMAGE"); //$NON-NLS-1$
		String txtImage = InsertImageEvent.renderEventCall(pc, editComponent);
		if (txtImage != null ) {
			// The event call is trimmed to fit inside the if block: a leading "return " (7
			// characters) is dropped and everything after the first semicolon is cut. Example:
			// "return f(a);g()" becomes "f(a);".
			if( txtImage.startsWith("return ")) { //$NON-NLS-1$
				txtImage = txtImage.substring(7);
			}
			if (txtImage != null) {
				int semicolon = txtImage.indexOf(';', 0);
				// When no semicolon exists, indexOf gives -1 and substring(0, 0) leaves an empty
				// string.
				if (semicolon != 0 ) {
					txtImage = txtImage.substring(0,semicolon+1);
				}
			}
		}

		b.append("<TD><A HREF=\""); //$NON-NLS-1$
		b.append("javascript:if(insertImage('"); //$NON-NLS-1$
		b.append(id).append("')) {"); //$NON-NLS-1$
		b.append(txtImage);
		b.append("}\""); //$NON-NLS-1$
		// As in writeAction, tab number 0 gets no tabindex attribute.
		if (t != 0) {
			b.append(" tabindex=\"0\"");	 //$NON-NLS-1$		
		}
		b.append(" title=\""); //$NON-NLS-1$
		b.append(text);
		b.append("\""); //$NON-NLS-1$
		b.append(" id=\""); //$NON-NLS-1$
		b.append(id); //$NON-NLS-1$
		b.append("_tbr_"); //$NON-NLS-1$
		b.append(t);
		b.append("\""); //$NON-NLS-1$
		b.append(">"); //$NON-NLS-1$
		writeImage(b, getImage(IMG_IMAGEKM), text );

		b.append("</A></TD>"); //$NON-NLS-1$
	}

	/**
	 * Web link button: the href calls doInsertWebLinkAction with the editor id, the localized
	 * error text and the component's activate-JavaScript flag, which StringBuffer writes as true
	 * or false.
	 */
	private void getInsertLink(StringBuffer b, String id, HtmlEditLight editComponent, IPageContext pc,int t){

		String text = getResource(pc, "TXT_HTMLB_INSERTWEBLINK"); //$NON-NLS-1$
		// The error text is JS-encoded because it is placed inside a single-quoted string in the
		// href.
		String errortext = RenderUtil.encodeForJS(getResource(pc, "TXT_HTMLB_ERRORWEBLINK"));
		
		b.append("<TD><A HREF=\""); //$NON-NLS-1$
		b.append("javascript:doInsertWebLinkAction('"); //$NON-NLS-1$

		b.append(id).append("','").append(errortext).append("',"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append(editComponent.isActivateJavaScript());
		b.append(");"); //$NON-NLS-1$

		b.append("\""); //$NON-NLS-1$
		
		if (t != 0) {
			b.append(" tabindex=\"0\"");	 //$NON-NLS-1$		
		}					
		b.append(" title=\""); //$NON-NLS-1$
		b.append(text);
		b.append("\""); //$NON-NLS-1$
		
		b.append(" id=\""); //$NON-NLS-1$
		b.append(id); //$NON-NLS-1$
		b.append("_tbr_"); //$NON-NLS-1$
		b.append(t);		
		b.append("\""); //$NON-NLS-1$

		b.append(">"); //$NON-NLS-1$
		writeImage(b, getImage(IMG_LINKWEB), text );
		b.append("</A></TD>"); //$NON-NLS-1$
	}

	/**
	 * Insert table button; besides the href, its key handler opens the client popup menu named
	 * insert_table.
	 */
	private void getInsertTable(StringBuffer b, String id, HtmlEditLight editComponent, IPageContext pc,int t){

		String text = getResource(pc, "TXT_HTMLB_INSERTTABLE"); //$NON-NLS-1$

		b.append("<TD><A HREF=\""); //$NON-NLS-1$
		b.append("javascript:doInsertTableAction('"); //$NON-NLS-1$
		b.append(id).append("');"); //$NON-NLS-1$

		b.append("\""); //$NON-NLS-1$
		
		if (t != 0) {
			b.append(" tabindex=\"0\"");		//$NON-NLS-1$	
		}			
		b.append(" id=\""); //$NON-NLS-1$
		b.append(id); //$NON-NLS-1$
		b.append("_tbr_"); //$NON-NLS-1$
		b.append(t);
		b.append("\""); //$NON-NLS-1$
		
		b.append(" title=\""); //$NON-NLS-1$
		b.append(text);
		b.append("\""); //$NON-NLS-1$		
		b.append(" onKeyDown=\"htmlb_hed_popup_openPopuMenu('");		  //$NON-NLS-1$
		b.append(id)
		 .append("',this, event, 'insert_table');\"");  //$NON-NLS-1$
		b.append(">"); //$NON-NLS-1$
		writeImage(b, getImage(IMG_INSERTTABLE), text );

		b.append("</A></TD>"); //$NON-NLS-1$
	}

	/**
	 * Writes a popup trigger span rather than a link: click and context menu call
	 * htmlb_hed_doInsertSpecialCharPopup and key presses open the insert_special_char menu. The
	 * tab number t is not written; the span takes tabindex 0 and the fixed id
	 * htmlb_hed_special_chars.
	 */
	private void getInsertSpecialChar(StringBuffer b, String id, IPageContext pc,int t){

		String text;
		// In accessibility mode the title also carries the popup-open text, joined with ". ".
		if (pc.requiresSection508Rendering())
		{
			text = getResource(pc, "TXT_HTMLB_HED_INS_SC")
					+ ". " //$NON-NLS-1$
					+ getResource(pc, "TXT_HTMLB_POPUP_OPEN"); //$NON-NLS-1$
		}
		else
		{
			text = getResource(pc, "TXT_HTMLB_HED_INS_SC"); //$NON-NLS-1$
		}		
		
		b.append("<TD>");							//$NON-NLS-1$
		b.append("<table><tr><td>");							//$NON-NLS-1$
        b.append("<span tabindex=\"0\" id=\"htmlb_hed_special_chars\" ct=\"PopupTrigger\" class=\"urPopUpTrgWhl urPopUpTrgInd\" "); //$NON-NLS-1$		
		b.append("onClick=\"htmlb_hed_doInsertSpecialCharPopup('");  //$NON-NLS-1$		
		b.append(id).append("',event,this,false)\" ");  //$NON-NLS-1$
		b.append(" onKeyDown=\"htmlb_hed_popup_openPopuMenu('");		  //$NON-NLS-1$
		b.append(id)
		 .append("',this, event, 'insert_special_char') \"");  //$NON-NLS-1$
		b.append(" title=\"");		  //$NON-NLS-1$
		b.append(text);
		b.append("\"");		  //$NON-NLS-1$
		b.append(" oncontextmenu=\"htmlb_hed_doInsertSpecialCharPopup('");  //$NON-NLS-1$		
		b.append(id).append("',event,this,false)\">");  //$NON-NLS-1$
		writeImage(b, getImage(IMG_INSERTSPECIALCHAR), text );
		b.append("</td>");							//$NON-NLS-1$	
        // An empty trailing cell with class urTrcBdyRightPln closes the trigger's small table; the
        // text style, size and colour triggers end the same way.
        b.append("<td class=\"urTrcBdyRightPln\">"); //$NON-NLS-1$		
        b.append("</td>");							//$NON-NLS-1$					
        b.append("</tr></table>");							//$NON-NLS-1$			
		
		b.append("</TD>");							//$NON-NLS-1$
		
	}

	/**
	 * Modify-table button: the href calls doModifyTableAction with the id and the JS-encoded error
	 * text, and its key handler opens the modify_table popup menu.
	 */
	private void getModifyTableProperties(StringBuffer b, String id, HtmlEditLight editComponent, IPageContext pc,int t){

		String text = getResource(pc, "TXT_HTMLB_MODIFYTABLEPROP"); //$NON-NLS-1$
		String errortext = RenderUtil.encodeForJS(getResource(pc, "TXT_HTMLB_ERRORMODIFYTABLE"));
		
		b.append("<TD><A HREF=\""); //$NON-NLS-1$
		b.append("javascript:doModifyTableAction('"); //$NON-NLS-1$
		b.append(id).append("','").append(errortext).append("');"); //$NON-NLS-1$ //$NON-NLS-2$

		b.append("\""); //$NON-NLS-1$
		b.append(" title=\""); //$NON-NLS-1$
		b.append(text);
		b.append("\""); //$NON-NLS-1$
		
		if (t != 0) {
			b.append(" tabindex=\"0\""); //$NON-NLS-1$		
		}			
		b.append(" id=\""); //$NON-NLS-1$
		b.append(id); //$NON-NLS-1$
		b.append("_tbr_"); //$NON-NLS-1$
		b.append(t);		
		b.append("\" "); //$NON-NLS-1$
		b.append(" onKeyDown=\"htmlb_hed_popup_openPopuMenu('"); //$NON-NLS-1$		         
		b.append( id )
		 .append("',this, event, 'modify_table') \"" ); //$NON-NLS-1$
		b.append(">"); //$NON-NLS-1$
		writeImage(b, getImage(IMG_MODIFYTABLEPROP), text );

		b.append("</A></TD>"); //$NON-NLS-1$
	}

	
	/**
	 * Writes the link button in one of two forms: with a non-empty event call from
	 * InsertLinkEvent, the href calls insertLink and then the trimmed event call; otherwise it
	 * calls doInsertWebLinkAction with the id and error text only. Both forms use the same icon,
	 * title and id.
	 */
	private void getInsertLinkKM(StringBuffer b, String id, HtmlEditLight editComponent, IPageContext pc,int t){

		String text = getResource(pc, "TXT_HTMLB_INSERTKMLINK"); //$NON-NLS-1$
		String txtLink = InsertLinkEvent.renderEventCall(pc, editComponent);

		if (txtLink != null && txtLink != "" ) { //$NON-NLS-1$
			// Same trimming as in getInsertImage: the leading "return " is dropped and the text
			// after the first semicolon is cut.
			if( txtLink.startsWith("return ")) { //$NON-NLS-1$
				txtLink = txtLink.substring(7);
			}
			if (txtLink != null) {
				int semicolon = txtLink.indexOf(';', 0);
				if (semicolon != 0 ) {
					txtLink = txtLink.substring(0,semicolon+1);
				}
			}

			b.append("<TD><A HREF=\""); //$NON-NLS-1$
			b.append("javascript:if(insertLink ('"); //$NON-NLS-1$
			b.append(id).append("')){"); //$NON-NLS-1$
			b.append(txtLink);
			b.append("}\""); //$NON-NLS-1$
			if (t != 0) {
				b.append(" tabindex=\"0\""); //$NON-NLS-1$			
			}			
			b.append(" title=\""); //$NON-NLS-1$
			b.append(text);
			b.append("\""); //$NON-NLS-1$
			
			b.append(" id=\""); //$NON-NLS-1$
			b.append(id); //$NON-NLS-1$
			b.append("_tbr_"); //$NON-NLS-1$
			b.append(t);	
			b.append("\""); //$NON-NLS-1$

			b.append(">"); //$NON-NLS-1$
			writeImage(b, getImage(IMG_LINKKM), text );
			b.append("</A></TD>"); //$NON-NLS-1$
		}
		else {

			String errortext = RenderUtil.encodeForJS(getResource(pc, "TXT_HTMLB_ERRORWEBLINK"));
			b.append("<TD><A HREF=\""); //$NON-NLS-1$
			b.append("javascript:doInsertWebLinkAction('"); //$NON-NLS-1$
			b.append(id).append("','").append(errortext).append("');"); //$NON-NLS-1$ //$NON-NLS-2$

			b.append("\""); //$NON-NLS-1$
			if (t != 0) {
				b.append(" tabindex=\"0\""); //$NON-NLS-1$			
			}					
			b.append(" title=\""); //$NON-NLS-1$
			b.append(text);
			b.append("\""); //$NON-NLS-1$
			
			b.append(" id=\""); //$NON-NLS-1$
			b.append(id); //$NON-NLS-1$
			b.append("_tbr_"); //$NON-NLS-1$
			b.append(t);							
			b.append("\""); //$NON-NLS-1$

			b.append(">"); //$NON-NLS-1$
			writeImage(b, getImage(IMG_LINKKM), text );

			b.append("</A></TD>"); //$NON-NLS-1$ 

		}
	}

	/**
	 * Writes a drop-down whose choice goes to doComplexAction with cHX and the option value, a tag
	 * such as <H1>. The first option, NOP, is the label; after each change selectedIndex goes back
	 * to 0, so the label shows again and choosing the same entry again still fires onChange.
	 */
	private void getStyle(StringBuffer b, String id, IPageContext pc)
	{

		String style = getResource(pc, "TXT_HTMLB_STYLE"); //$NON-NLS-1$
		String standard = getResource(pc, "TXT_HTMLB_STYLESTANDARD"); //$NON-NLS-1$
		String h1 = getResource(pc, "TXT_HTMLB_STYLEH1"); //$NON-NLS-1$
		String h2 = getResource(pc, "TXT_HTMLB_STYLEH2"); //$NON-NLS-1$
		String h3 = getResource(pc, "TXT_HTMLB_STYLEH3"); //$NON-NLS-1$
		String h4 = getResource(pc, "TXT_HTMLB_STYLEH4"); //$NON-NLS-1$
		String h5 = getResource(pc, "TXT_HTMLB_STYLEH5"); //$NON-NLS-1$
		String h6 = getResource(pc, "TXT_HTMLB_STYLEH6"); //$NON-NLS-1$

		b.append("<TD><select class=\"urDdlWhl\" id=\"style\" onChange=\"javascript:doComplexAction('"); //$NON-NLS-1$
		b.append(id);
		b.append("',cHX,this.value);this.selectedIndex=0;\""); //$NON-NLS-1$
		// The select gets a title only in accessibility mode; otherwise the NOP option is its only
		// label.
		if (pc.requiresSection508Rendering())
		{
			b.append(" title=\"");	 //$NON-NLS-1$
			b.append(style);
			b.append("\"");  //$NON-NLS-1$
		}
		b.append(">"); //$NON-NLS-1$
		b.append("<option value=\"NOP\">").append(style).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"<P>\">").append(standard).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"<H1>\">").append(h1).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"<H2>\">").append(h2).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"<H3>\">").append(h3).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"<H4>\">").append(h4).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"<H5>\">").append(h5).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"<H6>\">").append(h6).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("</select></TD>"); //$NON-NLS-1$
	}

	/**
	 * Font size drop-down sent with cFONT_SIZE; values run 1 to 7 from the xx-small text to the
	 * xx-large text, with medium (4) listed first after the label.
	 */
	private void getTextsize(StringBuffer b, String id, IPageContext pc)
	{

		String size = getResource(pc, "TXT_HTMLB_SIZE"); //$NON-NLS-1$
		String medium = getResource(pc, "TXT_HTMLB_MEDIUM"); //$NON-NLS-1$
		String xxsmall = getResource(pc, "TXT_HTMLB_XXSMALL"); //$NON-NLS-1$
		String xsmall = getResource(pc, "TXT_HTMLB_XSMALL"); //$NON-NLS-1$
		String small = getResource(pc, "TXT_HTMLB_SMALL"); //$NON-NLS-1$
		String large = getResource(pc, "TXT_HTMLB_LARGE"); //$NON-NLS-1$
		String xlarge = getResource(pc, "TXT_HTMLB_XLARGE"); //$NON-NLS-1$
		String xxlarge = getResource(pc, "TXT_HTMLB_XXLARGE"); //$NON-NLS-1$

		b.append("<TD><select class=\"urDdlWhl\" id=\"textsize\" onChange=\"javascript:doComplexAction('"); //$NON-NLS-1$
		b.append(id);
		b.append("',cFONT_SIZE,this.value);this.selectedIndex=0;\""); //$NON-NLS-1$
		if (pc.requiresSection508Rendering())
		{
			b.append(" title=\"");	 //$NON-NLS-1$
			b.append(size);
			b.append("\"");  //$NON-NLS-1$
		}
		b.append(">"); //$NON-NLS-1$
		b.append("<option value=\"NOP\">").append(size).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"4\">").append(medium).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"1\">").append(xxsmall).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"2\">").append(xsmall).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"3\">").append(small).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"5\">").append(large).append("</option>");	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$	
		b.append("<option value=\"6\">").append(xlarge).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$	
		b.append("<option value=\"7\">").append(xxlarge).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 	
		b.append("</select></TD>"); //$NON-NLS-1$
	}

	/**
	 * Drop-down whose value goes to doResizeEditor; values 1 to 4 are paired with the resource
	 * texts TXT_HTMLB_EDITOR_400_300 through TXT_HTMLB_EDITOR_1024_768.
	 */
	private void getEditorsize(StringBuffer b, String id, IPageContext pc){

		String size = getResource(pc, "TXT_HTMLB_EDITOR_SIZE"); //$NON-NLS-1$
		String size400x300 = getResource(pc, "TXT_HTMLB_EDITOR_400_300"); //$NON-NLS-1$
		String size640x480 = getResource(pc, "TXT_HTMLB_EDITOR_640_480"); //$NON-NLS-1$
		String size800x600 = getResource(pc, "TXT_HTMLB_EDITOR_800_600"); //$NON-NLS-1$
		String size1024x768 = getResource(pc, "TXT_HTMLB_EDITOR_1024_768"); //$NON-NLS-1$


		b.append("<TD><select class=\"urDdlWhl\" id=\"textsize\" onChange=\"javascript:doResizeEditor('"); //$NON-NLS-1$
		b.append(id);
		b.append("',this.value);this.selectedIndex=0;\""); //$NON-NLS-1$
		if (pc.requiresSection508Rendering())
		{
			b.append(" title=\"");	 //$NON-NLS-1$
			b.append(size);
			b.append("\"");  //$NON-NLS-1$
		}
		b.append(">"); //$NON-NLS-1$
		b.append("<option value=\"NOP\">").append(size).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"1\">").append(size400x300).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"2\">").append(size640x480).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"3\">").append(size800x600).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"4\">").append(size1024x768).append("</option>");	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$	
		b.append("</select></TD>"); //$NON-NLS-1$
	}

	/**
	 * Colour drop-down sent with cFORE_COLOR; the standard entry has an empty value and the others
	 * carry colour names such as Red.
	 */
	private void getForeground(StringBuffer b, String id, IPageContext pc){

		String foreground = getResource(pc, "TXT_HTMLB_FOREGROUND"); //$NON-NLS-1$
		String standard = getResource(pc, "TXT_HTMLB_COLORSTANDARD"); //$NON-NLS-1$
		String black = getResource(pc, "TXT_HTMLB_COLORBLACK"); //$NON-NLS-1$
		String white = getResource(pc, "TXT_HTMLB_COLORWHITE"); //$NON-NLS-1$
		String red = getResource(pc, "TXT_HTMLB_COLORRED"); //$NON-NLS-1$
		String green = getResource(pc, "TXT_HTMLB_COLORGREEN"); //$NON-NLS-1$
		String blue = getResource(pc, "TXT_HTMLB_COLORBLUE"); //$NON-NLS-1$
		String cyan = getResource(pc, "TXT_HTMLB_COLORCYAN"); //$NON-NLS-1$
		String magenta = getResource(pc, "TXT_HTMLB_COLORMAGENTA"); //$NON-NLS-1$
		String yellow = getResource(pc, "TXT_HTMLB_COLORYELLOW"); //$NON-NLS-1$

		b.append("<TD><select class=\"urDdlWhl\" id=\"forecolor\" onChange=\"javascript:doComplexAction('"); //$NON-NLS-1$
		b.append(id);
		b.append("',cFORE_COLOR,this.value);this.selectedIndex=0;\""); //$NON-NLS-1$
		if (pc.requiresSection508Rendering())
		{
			b.append(" title=\"");	 //$NON-NLS-1$
			b.append(foreground);
			b.append("\"");  //$NON-NLS-1$
		}
		b.append(">"); //$NON-NLS-1$
		b.append("<option value=\"NOP\">").append(foreground).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"\">").append(standard).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"Black\">").append(black).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"White\">").append(white).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"Red\">").append(red).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"Green\">").append(green).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"Blue\">").append(blue).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"Cyan\">").append(cyan).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"Magenta\">").append(magenta).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"Yellow\">").append(yellow).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$	
		b.append("</select></TD>"); //$NON-NLS-1$
	}

	/**
	 * Same list as getForeground, sent with cBACK_COLOR and labelled with the background text.
	 */
	private void getBackground(StringBuffer b, String id, IPageContext pc){

		String background = getResource(pc, "TXT_HTMLB_BACKGROUND"); //$NON-NLS-1$
		String standard = getResource(pc, "TXT_HTMLB_COLORSTANDARD"); //$NON-NLS-1$
		String black = getResource(pc, "TXT_HTMLB_COLORBLACK"); //$NON-NLS-1$
		String white = getResource(pc, "TXT_HTMLB_COLORWHITE"); //$NON-NLS-1$
		String red = getResource(pc, "TXT_HTMLB_COLORRED"); //$NON-NLS-1$
		String green = getResource(pc, "TXT_HTMLB_COLORGREEN"); //$NON-NLS-1$
		String blue = getResource(pc, "TXT_HTMLB_COLORBLUE"); //$NON-NLS-1$
		String cyan = getResource(pc, "TXT_HTMLB_COLORCYAN"); //$NON-NLS-1$
		String magenta = getResource(pc, "TXT_HTMLB_COLORMAGENTA"); //$NON-NLS-1$
		String yellow = getResource(pc, "TXT_HTMLB_COLORYELLOW"); //$NON-NLS-1$

		b.append("<TD><select class=\"urDdlWhl\" id=\"backcolor\" onChange=\"javascript:doComplexAction('"); //$NON-NLS-1$
		b.append(id);
		b.append("',cBACK_COLOR,this.value);this.selectedIndex=0;\""); //$NON-NLS-1$
		
		if (pc.requiresSection508Rendering())
		{
		  b.append(" title=\"");	 //$NON-NLS-1$
		  b.append(background);
		  b.append("\"");  //$NON-NLS-1$
		}
		b.append(">"); //$NON-NLS-1$
		b.append("<option value=\"NOP\">").append(background).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"\">").append(standard).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"Black\">").append(black).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"White\">").append(white).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"Red\">").append(red).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"Green\">").append(green).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"Blue\">").append(blue).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"Cyan\">").append(cyan).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"Magenta\">").append(magenta).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"Yellow\">").append(yellow).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$	
		b.append("</select></TD>"); //$NON-NLS-1$
	}

	/**
	 * Table colour drop-down: doModifyTableColorAction gets the id, the chosen colour name and the
	 * JS-encoded error text, and like the other lists it returns to the NOP label after each
	 * change.
	 */
	private void getTableColorSelect(StringBuffer b, String id, IPageContext pc){

		 String errortext = RenderUtil.encodeForJS(getResource(pc, "TXT_HTMLB_TABLECOLORSELECT"));
		
    	String background = getResource(pc, "TXT_HTMLB_TABLECOLOR"); //$NON-NLS-1$
		String standard = getResource(pc, "TXT_HTMLB_COLORSTANDARD"); //$NON-NLS-1$
		String black = getResource(pc, "TXT_HTMLB_COLORBLACK"); //$NON-NLS-1$
		String white = getResource(pc, "TXT_HTMLB_COLORWHITE"); //$NON-NLS-1$
		String red = getResource(pc, "TXT_HTMLB_COLORRED"); //$NON-NLS-1$
		String green = getResource(pc, "TXT_HTMLB_COLORGREEN"); //$NON-NLS-1$
		String blue = getResource(pc, "TXT_HTMLB_COLORBLUE"); //$NON-NLS-1$
		String cyan = getResource(pc, "TXT_HTMLB_COLORCYAN"); //$NON-NLS-1$
		String magenta = getResource(pc, "TXT_HTMLB_COLORMAGENTA"); //$NON-NLS-1$
		String yellow = getResource(pc, "TXT_HTMLB_COLORYELLOW"); //$NON-NLS-1$

		b.append("<TD><select class=\"urDdlWhl\" id=\"tablecolor\" onChange=\"javascript:doModifyTableColorAction('"); //$NON-NLS-1$
		b.append(id)
		 .append("',this.value"); //$NON-NLS-1$

		 b.append(",'").append(errortext).append("')"); //$NON-NLS-1$ //$NON-NLS-2$

		b.append(";this.selectedIndex=0;\""); //$NON-NLS-1$
		
		if (pc.requiresSection508Rendering())
		{
		   b.append(" title=\"");	 //$NON-NLS-1$
		   b.append(background);
		   b.append("\"");  //$NON-NLS-1$
		}
		
		b.append(">"); //$NON-NLS-1$
		b.append("<option value=\"NOP\">").append(background).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"\">").append(standard).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"Black\">").append(black).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"White\">").append(white).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"Red\">").append(red).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"Green\">").append(green).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"Blue\">").append(blue).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"Cyan\">").append(cyan).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"Magenta\">").append(magenta).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("<option value=\"Yellow\">").append(yellow).append("</option>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$	
		b.append("</select></TD>"); //$NON-NLS-1$
	}

	/**
	 * Writes everything after the toolbar: a hidden div with the starting content, the row with
	 * the editable iframe, the optional skip span, the end of the outer table, the start-up script
	 * and the hidden form fields that carry the editor state.
	 */
	private void getEndLayout(StringBuffer b, String id, HtmlEditLight editComponent, IPageContext renderContext) {
		// initialize the content of the editor as defined in the 'text' component attribute
		String edtText = null;
	    // A null or empty text becomes an empty string before decodeContent, which returns null
	    // only for null input.
	    edtText = editComponent.getText();
		if( edtText == null || edtText.length() == 0 ) {
			edtText = ""; //$NON-NLS-1$
		}
		// decodeContent rewrites or removes the link and image tags marked with the old id and
		// strips line breaks before the content is stored.
		edtText = decodeContent(edtText, editComponent);
		// The div id is the editor id followed by content; display:none and a zero size keep it
		// out of view.
		b.append("<div id=\"") //$NON-NLS-1$
		 .append(id).append("content\" style=\"position:relative;overflow:auto;height:0;width:0;display:none;\""); //$NON-NLS-1$ //$NON-NLS-2$
		b.append(">"); //$NON-NLS-1$
		// Encoding keeps the content as text inside the div instead of letting it become live
		// markup in the page.
		edtText = RenderUtil.encodeForHtml(edtText);
		b.append(edtText);
		b.append("</div>"); //$NON-NLS-1$
		String width = editComponent.getWidth();
		// a width that is not given in percent is turned into a CSS width declaration
		if(width != null && width != "" && width.indexOf("%") == -1 )
			width = "width:"+width+";";
		
		b.append("<tr class=\"urTbarWhl\" style=\"padding:1px 1px 1px 1px\"><td>"); //$NON-NLS-1$
		b.append("<iframe id=\""); //$NON-NLS-1$
		b.append( id ).append( "HtmlbEditorIframe\"" ); //$NON-NLS-1$
		// Class choice: portal style with isHCB off gives CLASS_EDITAREA, portal style with isHCB
		// on gives CLASS_HCBEDITAREA, and no portal style gives an empty class.
		if( editComponent.getDoUsePortalStyle() ) {
			if( !isHCB )
			    b.append( CLASS_EDITAREA ); //$NON-NLS-1$
            else
			    b.append( CLASS_HCBEDITAREA ); //$NON-NLS-1$
		}
		else
			b.append( CLASS_EDITAREA_NO_STYLE );
		
		// With isHCB set the iframe fills 99% instead of 100% in each direction.
		String style = "position:relative;overflow:auto;height:100%;width:100%;";
		if( isHCB )
			style = "position:relative;overflow:auto;height:99%;width:99%;";
		b.append( " bgcolor=\"#FFFFFF\"  frameborder=\"0\" style=\"" ).append(style).append( "" );
		// Without portal style the font family is set inline in the iframe's style.
		if( !editComponent.getDoUsePortalStyle() )
			b.append("font-family:Times New Roman;");
		b.append("background-color:#FFFFFF;border:none\""); //$NON-NLS-1$
		// A component that is not editable adds CONTENTEDITABLE=false to the iframe tag.
		if( !editComponent.isEditable() ) {
			b.append( "CONTENTEDITABLE=false " ); //$NON-NLS-1$
		}
		// The component's own input-pane description is used when given; otherwise the localized
		// default text becomes the iframe title.
		String editorInputPaneDesc = editComponent.getAccessibilityInputPaneDescription();
		if (editorInputPaneDesc == null || editorInputPaneDesc == ""){ //$NON-NLS-1$
			editorInputPaneDesc = getResource(renderContext, "TXT_HTMLB_EDITOR_INPUTPANE"); //$NON-NLS-1$
		}
		// Handlers: losing focus and unloading both call save with the editor id, and loading
		// calls htmlb_hed_startupHandler with the id and the portal-style flag as true or false.
		b.append(" title=\"") //$NON-NLS-1$
		.append(editorInputPaneDesc)
		.append("\"") //$NON-NLS-1$
		.append(" tabindex=\"0\" ") //$NON-NLS-1$
		.append(" onblur=\"save('") //$NON-NLS-1$
		.append(id).append("')") //$NON-NLS-1$
		.append(";\"") //$NON-NLS-1$
		
		.append(" onunload=\"save('") //$NON-NLS-1$
		.append(id).append("')") //$NON-NLS-1$
		.append(";\"") //$NON-NLS-1$
		.append(" onload=\"htmlb_hed_startupHandler('") //$NON-NLS-1$
		.append(id).append("'") //$NON-NLS-1$
		.append(","); //$NON-NLS-1$
		if( editComponent.getDoUsePortalStyle() )
		  b.append("true"); //$NON-NLS-1$
        else
       	  b.append("false"); //$NON-NLS-1$
		// Click calls htmlb_hed_hidePopupMenu and the context menu calls
		// htmlb_hed_launchContextMenu, both through return, so each handler's result decides
		// whether the browser's default action runs.
		b.append(");\"") //$NON-NLS-1$
		.append(" onclick=\"return htmlb_hed_hidePopupMenu(this);\"") //$NON-NLS-1$
		.append(" oncontextmenu=\"return htmlb_hed_launchContextMenu('") //$NON-NLS-1$
		.append(id).append("',event, this);\"") //$NON-NLS-1$
		.append(" onunload=\"save('" ) //$NON-NLS-1$
		.append(id).append("');\"" ) //$NON-NLS-1$
		.append(">") //$NON-NLS-1$
		.append("</iframe>") //$NON-NLS-1$

		.append("</td></tr>"); //$NON-NLS-1$
		
		
		// The skip span is written only in accessibility mode and only when a toolbar design is in
		// use; its id is the end id every button points to, and its key handler receives both skip
		// ids.
		if (renderContext.requiresSection508Rendering() && editComponent.getDesignConfiguration() != HtmlEditDesign.NOTOOLBAR)
		{
			String skipEndText = getResource(renderContext, "TXT_HTMLB_EDITOR_SKIPEND");
			b.append("<span tabindex=\"1\" ti=\"0\" id=\"");
			b.append(str508SkipEndId);
			b.append("\" onKeyDown=\"sapUrMapi_skip('");
			b.append(str508SkipStartId);
			b.append("','");
			b.append(str508SkipEndId);
			b.append("',event);\" title=\"");
			b.append(skipEndText);
			b.append("\"></span>");
		}		
		
		// The outer table closes before the script, so the iframe and the content div are already
		// in the document when the inline start-up script runs.
		b.append("</table>");		 //$NON-NLS-1$
		b.append("<script>").append( getInitMethod(id, editComponent, renderContext ) ).append("</script>");		 //$NON-NLS-1$

		
		// Hidden fields named after the editor id (id, id_ADD, id_OLD) start empty and are sent
		// with the form on submit.
		b.append("<input type=\"hidden\" name=\"").append( id ).append("\" value=\"\">");  //$NON-NLS-1$ //$NON-NLS-2$		
		b.append("<input type=\"hidden\" name=\"").append( id ).append("_ADD\" value=\"\">" ); //$NON-NLS-1$ //$NON-NLS-2$
		b.append("<input type=\"hidden\" name=\"").append( id ).append("_OLD\" value=\"\">" ); //$NON-NLS-1$ //$NON-NLS-2$
		
		// The selected screen size is written HTML-encoded, or left empty when the component has
		// none.
		b.append("<input type=\"hidden\" name=\"").append( id ).append("_SCREEN\" value=\""); //$NON-NLS-1$ //$NON-NLS-2$
		if( editComponent.getSelectedScreenSize() != null ) {
			b.append(RenderUtil.encodeForHtml(String.valueOf(editComponent.getSelectedScreenSize())));
		}
		b.append("\">"); //$NON-NLS-1$		

		// The scroll offset is written as horizontal,vertical, for example 0,120.
		b.append("<input type=\"hidden\" name=\"").append( id ).append("_OFFSET\" value=\""); //$NON-NLS-1$ //$NON-NLS-2$
		b.append(editComponent.getHorizontalScrollPosition());
		b.append(","); //$NON-NLS-1$
		b.append(editComponent.getVerticalScrollPosition());
		b.append("\">"); //$NON-NLS-1$
		
		// Undo and redo buffers are turned into text with String.valueOf and HTML-encoded so they
		// survive as attribute values.
		b.append("<input type=\"hidden\" name=\"").append( id ).append("_UNDO\" value=\""); //$NON-NLS-1$ //$NON-NLS-2$
		b.append(RenderUtil.encodeForHtml(String.valueOf(editComponent.getUndoBuffer())));

		b.append("\">"); //$NON-NLS-1$		

		b.append("<input type=\"hidden\" name=\"").append( id ).append("_REDO\" value=\""); //$NON-NLS-1$ //$NON-NLS-2$
		b.append(RenderUtil.encodeForHtml(String.valueOf(editComponent.getRedoBuffer())));

		b.append("\">"); //$NON-NLS-1$		
		// Expand state and portal-style flag are written as true or false.
		b.append("<input type=\"hidden\" name=\"").append( id ).append("_EXPAND\" value=\""); //$NON-NLS-1$ //$NON-NLS-2$
		b.append(editComponent.isExpandSize());

		b.append("\">"); //$NON-NLS-1$		
		b.append("<input type=\"hidden\" name=\"").append( id ).append("_USE_STYLE\" value=\""); //$NON-NLS-1$ //$NON-NLS-2$
		b.append(editComponent.getDoUsePortalStyle());

		b.append("\">"); //$NON-NLS-1$	
	}

	/**
	 * Resolves an image key to its URL through Mimes.getMimeUrl.
	 */
	private String getImage(String image) {
		return Mimes.getMimeUrl(image);
	}


	/**
	 * Puts a backslash (char 92) before every double and single quote and copies all other
	 * characters; for example it's becomes it\'s.
	 */
	private String doEncode(String input)   
	{   
		StringBuffer tmp = new StringBuffer(input.length());    
		char c = 0;   
		for (int i = 0; i < input.length(); i++)   
		{   
			c = input.charAt(i);   
			switch (c)   
			{   
				case '\"':   
					tmp.append("\\").append(c);   
					break;   

				case '\'':   
					tmp.append((char) 92).append(c);   
					break;   

				default:   
					tmp.append(c);   
					break;   
			}   
		}   
		return tmp.toString();   
	}   


	/**
	 * Rewrites the content in three passes: the link tag marked LINK_ plus the old id, then the
	 * image tag marked IMG_ plus the old id, then removal of carriage returns, line feeds and form
	 * feeds. Only the first match of each marker is handled.
	 */
	private String decodeContent(String text, HtmlEditLight editComponent){
		if (text == null)
			return null;
		String content = text;
		// The marker is searched case-insensitively by upper-casing both sides with
		// Locale.ENGLISH, so the default locale cannot change the letter mapping.
		String txtLink = "<A id=\"LINK_" + editComponent.getOldId(); //$NON-NLS-1$
		if (editComponent.getLinkURL() != null && editComponent.getLinkURL().length()>0){
			int startPos = text.toUpperCase(Locale.ENGLISH).indexOf(txtLink.toUpperCase(Locale.ENGLISH));
			if (startPos>=0){
				// endPos is the index of the first > after the marker, the end of the opening tag;
				// 0 means none was found, and endPos++ then points just past the tag.
				int endPos = getClosingHREF(text,startPos);
				if (endPos > 0) {
					endPos++;
					// With a link URL the opening tag is replaced by one carrying the HTML-encoded
					// URL and target=_blank.
					content = text.substring(0,startPos)+"<A HREF=\""+RenderUtil.encodeForHtml(editComponent.getLinkURL())+"\""; //$NON-NLS-1$ //$NON-NLS-2$
					content += " target=_blank"; //$NON-NLS-1$
					content += ">"; //$NON-NLS-1$
					// If </A> follows the tag directly, the link has no visible text, so the link
					// text or, when that is empty, the URL is inserted as its text.
					if (text.substring(endPos).toUpperCase(Locale.ENGLISH).indexOf("</A>") == 0 ) { //$NON-NLS-1$
						if (editComponent.getLinkText() != null && editComponent.getLinkText().length()>0)
							content += RenderUtil.encodeForHtml(editComponent.getLinkText());
						else
							content += RenderUtil.encodeForHtml(editComponent.getLinkURL());
					}
					content += text.substring(endPos);
				}
			}
		}else{
			// Without a link URL the opening tag and the first following </A> are removed and the
			// text between them kept. Example with old id 7: x<a id="LINK_7">hi</a>y gives
			// startPos 1, endPos 15 then 16, closeA 2 then 6, and the result xhiy.
			int startPos = text.toUpperCase(Locale.ENGLISH).indexOf(txtLink.toUpperCase(Locale.ENGLISH));
			if (startPos>=0){
				int endPos = getClosingHREF(text,startPos);
				if (endPos > 0) {
					endPos++;
					String txtRest = text.substring(endPos);
					int closeA = txtRest.toUpperCase(Locale.ENGLISH).indexOf("</A>"); //$NON-NLS-1$
					if( closeA >= 0 ) {
						closeA += 4;
						content = text.substring(0, startPos)+txtRest.substring(0, closeA - 4)+txtRest.substring(closeA);
					}

				}
			}
		}
		text = content;
		// The image pass works on the result of the link pass.
		String  txtImage = "<img id=\"IMG_" + editComponent.getOldId();		 //$NON-NLS-1$
		if (editComponent.getImageSrc() != null && editComponent.getImageSrc().length()>0){
			int startPos = text.toUpperCase(Locale.ENGLISH).indexOf(txtImage.toUpperCase(Locale.ENGLISH));
			if (startPos>=0){
				int endPos = getClosingHREF(text,startPos);
				if (endPos > 0) {
					endPos++;
					// With an image source the tag is rebuilt from the component: border 0, the
					// encoded source, and height, width and alt each only when non-empty; other
					// attributes of the old tag are dropped.
					content = text.substring(0,startPos)+"<IMG border=\"0\" SRC=\""+RenderUtil.encodeForHtml(editComponent.getImageSrc())+"\""; //$NON-NLS-1$ //$NON-NLS-2$
					if (editComponent.getImageHeight() != null && editComponent.getImageHeight().length()>0)
						content += " height=" + "\"" + RenderUtil.encodeForHtml(editComponent.getImageHeight()) +"\""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					if (editComponent.getImageWidth() != null && editComponent.getImageWidth().length()>0)
						content += " width=" + "\"" + RenderUtil.encodeForHtml(editComponent.getImageWidth()) +"\""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					if (editComponent.getImageTooltip() != null && editComponent.getImageTooltip().length()>0)
						content += " alt=" + "\"" + RenderUtil.encodeForHtml(editComponent.getImageTooltip()) +"\""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

					content += ">"; //$NON-NLS-1$
					content += text.substring(endPos);
				}
			}
		}else{
			int startPos = text.toUpperCase(Locale.ENGLISH).indexOf(txtImage.toUpperCase(Locale.ENGLISH));
			if (startPos>=0){
				int endPos = getClosingHREF(text,startPos);
				if (endPos > 0) {
					// Without an image source the whole opening image tag, up to and including its
					// >, is removed.
					content = text.substring(0,startPos) + text.substring(endPos+1);
				}
			}
		}
		// The last pass copies every character except carriage return, line feed and form feed, so
		// content split over several lines is joined into one.
		StringBuffer tmp = new StringBuffer(content.length());    
		char c = 0;   
		for (int i = 0; i < content.length(); i++)   
		{   
			c = content.charAt(i);   
			switch (c)   
			{   

				case '\r':   
					break;
				case '\n':   
					break;
				case '\f':
					break;
				default:   
					tmp.append(c);   
					break;   
			}   
		}   
		content = tmp.toString();   	
		return content;
	}

	/**
	 * Scans forward from startPos and returns the index of the first > character, or 0 when the
	 * text is empty or no > follows; callers treat only values above 0 as found.
	 */
	private int getClosingHREF(String text, int startPos){
		boolean doContinue = true;
		int len = text.length();
		int index = startPos;
		if (text == null || text.length() == 0){
			return 0;
		}
		while (doContinue){
			if (index >= len){
				return 0;
			}else if (text.charAt(index) == '>'){
				return index;
			}
			index++;
		}

		return 0;
	}
	/**
	 * True when any one of the thirteen flags checked here is set, including print, strikethrough
	 * and super/subscript.
	 */
	private boolean doDisplayToolbarLine1(HtmlEditLight editComponent) {
		if (!editComponent.getDoPreview() &&
				!editComponent.getDoPrint() &&
				!editComponent.getDoCutCopyPaste() &&
				!editComponent.getDoBold() &&
				!editComponent.getDoItalic() &&
				!editComponent.getDoUnderline() &&
				!editComponent.getDoStrikethrough() && 
				!editComponent.getDoSuperSubScript() && 			
				!editComponent.getDoList() &&
				!editComponent.getDoInOutdent() &&
				!editComponent.getDoAlign() &&
				!editComponent.getDoLink() &&
				!editComponent.getDoImage()
				) {
			return false;
		}
		return true;
	}

	/**
	 * True when any of style, text size, foreground or background is set, the four flags that
	 * guard the popup triggers in getHTMLText.
	 */
	private boolean doDisplayToolbarLine2(HtmlEditLight editComponent) {
		if (!editComponent.getDoStyle() &&
				!editComponent.getDoTextsize() &&
					!editComponent.getDoForeground() &&
					!editComponent.getDoBackground()
					) {
						return false;
						
					}
		return true;
	}  	
	
	
    /**
     * Looks up a localized text; returns an empty string if it cannot be found.
     */
    private String getResource(IPageContext pageContext, String key)
    {
        // The bundle is looked up with the page locale on every call; any exception, such as a
        // missing bundle or key, is logged at debug level, so a missing text gives an empty title
        // or label instead of failing the render.
        try {
            return ResourceBundle.getBundle("com.torberel.htmlb.Localization", pageContext.getLocale()).getString(key); //$NON-NLS-1$
        } catch (Exception e) {
            Log.getLogLocation(false).debugT("DefaultHtmlEditLightRenderer", "getResource"); //$NON-NLS-1$  //$NON-NLS-2$
        }
        return ""; //$NON-NLS-1$
    }
	
	/**
	 * Writes the text-style popup trigger; useStyle picks between the portal handlers (menu
	 * text_style, htmlb_hed_doInsertTextStylePopup) and the no-portal ones (menu
	 * text_no_portal_style, htmlb_hed_doInsertNoPortalTextStylePopup). The tab number t is not
	 * written.
	 */
	private void getTextStyleMenu(StringBuffer b, String id, IPageContext pc,int t, boolean useStyle){
	
	 String tooltip;
     if (pc.requiresSection508Rendering())
     {
     	tooltip = getResource(pc, "TXT_HTMLB_TXT_TXTSTYLE") //$NON-NLS-1$
     					 + ". " //$NON-NLS-1$
		                 + getResource(pc, "TXT_HTMLB_POPUP_OPEN"); //$NON-NLS-1$
     }
     else
     {
    	 tooltip = getResource(pc, "TXT_HTMLB_TXT_TXTSTYLE"); //$NON-NLS-1$
     }		
     
	
     b.append("<TD>"); //$NON-NLS-1$
    					
     b.append("<table><tr><td><span tabindex=\"0\" id=\"htmlb_hed_textstyle\" ct=\"PopupTrigger\" class=\"urPopUpTrgWhl urPopUpTrgInd\" ");
     
     if(useStyle) {
       b.append(" onKeyDown=\"htmlb_hed_popup_openPopuMenu('");
	     b.append(id);
	     b.append("',this, event, 'text_style') \"");
     }
     else {
    	 b.append(" onKeyDown=\"htmlb_hed_popup_openPopuMenu('");
	     b.append(id);
	     b.append("',this, event, 'text_no_portal_style') \"");
     }	  
     b.append(" title=\"");		  
     b.append(tooltip);
     b.append("\"");	
     if(useStyle) {
     b.append(" onClick=\"htmlb_hed_doInsertTextStylePopup('");  
     b.append(id);
     b.append("', event, this)\"");
     b.append(" oncontextmenu=\"htmlb_hed_doInsertTextStylePopup('");  
     b.append(id);
     b.append("', event, this)\"");
     }
     else {
        b.append(" onClick=\"htmlb_hed_doInsertNoPortalTextStylePopup('");  
        b.append(id);
        b.append("',event,this)\"");
        b.append(" oncontextmenu=\"htmlb_hed_doInsertNoPortalTextStylePopup('");  
        b.append(id);
        b.append("',event,this)\"");
       
     }
     b.append(">");		  
     
     writeImage(b, getImage(IMG_TEXTCSS), tooltip );
     b.append("</td>");		
     
     b.append("<td class=\"urTrcBdyRightPln\">"); //$NON-NLS-1$		
     b.append("</td>");							//$NON-NLS-1$							
     
     b.append("</tr></table>"); //$NON-NLS-1$			  
     b.append("</TD>"); //$NON-NLS-1$ 
	}

	/**
	 * Text size trigger with a single variant: click and context menu call
	 * htmlb_hed_doInsertTextSizePopup and key presses open the text_size menu.
	 */
	private void getTextSizeMenu(StringBuffer b, String id, IPageContext pc,int t){
		String tooltip;
	     if (pc.requiresSection508Rendering())
	     {
	     	tooltip = getResource(pc, "TXT_HTMLB_TXT_TXTSIZE") //$NON-NLS-1$
	     					 + ". " //$NON-NLS-1$
			                 + getResource(pc, "TXT_HTMLB_POPUP_OPEN"); //$NON-NLS-1$
	     }
	     else
	     {
	    	 tooltip = getResource(pc, "TXT_HTMLB_TXT_TXTSIZE"); //$NON-NLS-1$
	     }		
 	     
	     b.append("<TD>"); //$NON-NLS-1$
	     b.append("<table><tr><td><span tabindex=\"0\" id=\"htmlb_hed_textsize\" ct=\"PopupTrigger\" class=\"urPopUpTrgWhl urPopUpTrgInd\" " //$NON-NLS-1$
	     		  + "onClick=\"htmlb_hed_doInsertTextSizePopup('"); //$NON-NLS-1$
	     b.append(id);
	     b.append("', event, this)\""); //$NON-NLS-1$
	     b.append(" onKeyDown=\"htmlb_hed_popup_openPopuMenu('"); //$NON-NLS-1$
	     b.append(id);
	     b.append("',this, event,'text_size') \""); //$NON-NLS-1$
	     b.append(" title=\""); //$NON-NLS-1$
	     b.append(tooltip);
	     b.append("\"");  //$NON-NLS-1$
	     b.append(" oncontextmenu=\"htmlb_hed_doInsertTextSizePopup('"); //$NON-NLS-1$
	     b.append(id);
	     b.append("', event, this)\">"); //$NON-NLS-1$  
	     writeImage(b, getImage(IMG_TEXTSIZE), tooltip );
	     b.append("</td>");  //$NON-NLS-1$
	     b.append("<td class=\"urTrcBdyRightPln\">"); //$NON-NLS-1$
	     b.append("</td>");	 //$NON-NLS-1$		
	     b.append("</tr></table>"); //$NON-NLS-1$
	     b.append("</TD>"); //$NON-NLS-1$ 
	}

	/**
	 * Foreground colour trigger with a single variant: click and context menu call
	 * htmlb_hed_doInsertTextForegroundColorPopup and key presses open the text_color menu.
	 */
	private void getTextForegroundColor(StringBuffer b, String id, IPageContext pc,int t){
		String tooltip;
	     if (pc.requiresSection508Rendering())
	     {
	     	tooltip = getResource(pc, "TXT_HTMLB_TXT_FGCOLOR") //$NON-NLS-1$
	     					 + ". " //$NON-NLS-1$
			                 + getResource(pc, "TXT_HTMLB_POPUP_OPEN"); //$NON-NLS-1$
	     }
	     else
	     {
	    	 tooltip = getResource(pc, "TXT_HTMLB_TXT_FGCOLOR"); //$NON-NLS-1$
	     }		

	     b.append("<TD>"); //$NON-NLS-1$
	     b.append("<table><tr><td><span tabindex=\"0\" id=\"htmlb_hed_textforegroundcolor\" ct=\"PopupTrigger\" class=\"urPopUpTrgWhl urPopUpTrgInd\" "); //$NON-NLS-1$
	     b.append("onClick=\"htmlb_hed_doInsertTextForegroundColorPopup('"); //$NON-NLS-1$	     
	     b.append(id);
	     b.append("', event, this)\" "); //$NON-NLS-1$
	     b.append(" onKeyDown=\"htmlb_hed_popup_openPopuMenu('"); //$NON-NLS-1$
	     b.append(id);
	     b.append("',this, event, 'text_color') \""); //$NON-NLS-1$
	     b.append(" title=\""); //$NON-NLS-1$
	     b.append(tooltip);
	     b.append("\""); //$NON-NLS-1$
	     b.append(" oncontextmenu=\"htmlb_hed_doInsertTextForegroundColorPopup('"); //$NON-NLS-1$
	     b.append(id);
	     b.append("', event, this)\">"); //$NON-NLS-1$  
	     writeImage(b, getImage(IMG_TEXTFGCOLOR), tooltip );
	     b.append("</td>");  //$NON-NLS-1$
	     b.append("<td class=\"urTrcBdyRightPln\">"); //$NON-NLS-1$
	     b.append("</td>");	 //$NON-NLS-1$		
	     b.append("</tr></table>"); //$NON-NLS-1$
	     b.append("</TD>"); //$NON-NLS-1$ 
	}

	/**
	 * Background colour trigger: the click handler is the same in both modes, while useStyle
	 * switches the key handler's menu name and the context-menu function between the portal and
	 * no-portal variants.
	 */
	private void getTextBackgroundColor(StringBuffer b, String id, IPageContext pc,int t, boolean useStyle){
		String tooltip;
	     if (pc.requiresSection508Rendering())
	     {
	     	tooltip = getResource(pc, "TXT_HTMLB_TXT_BGCOLOR") //$NON-NLS-1$
	     					 + ". " //$NON-NLS-1$
			                 + getResource(pc, "TXT_HTMLB_POPUP_OPEN"); //$NON-NLS-1$
	     }
	     else
	     {
	    	 tooltip = getResource(pc, "TXT_HTMLB_TXT_BGCOLOR"); //$NON-NLS-1$
	     }		

	     b.append("<TD>"); //$NON-NLS-1$
	     b.append("<table><tr><td><span tabindex=\"0\" id=\"htmlb_hed_textbackgroundcolor\" ct=\"PopupTrigger\" class=\"urPopUpTrgWhl urPopUpTrgInd\" "); //$NON-NLS-1$
	     b.append("onClick=\"htmlb_hed_doInsertTextBackgroundColorPopup('"); //$NON-NLS-1$	     
	     b.append(id);
	     b.append("',event,this,false)\" "); //$NON-NLS-1$
	     if( useStyle ) {
	         b.append(" onKeyDown=\"htmlb_hed_popup_openPopuMenu('"); //$NON-NLS-1$
		     b.append(id);
		     b.append("',this, event, 'text_backgroundcolor') \""); //$NON-NLS-1$
	     }
	     else {
	          b.append(" onKeyDown=\"htmlb_hed_popup_openPopuMenu('"); //$NON-NLS-1$
	          b.append(id);
	          b.append("',this, event, 'text_no_portal_backgroundcolor') \""); //$NON-NLS-1$
	     }
	     b.append(" title=\""); //$NON-NLS-1$
	     b.append(tooltip);
	     b.append("\""); //$NON-NLS-1$
	     if( useStyle ) {
	    	 b.append(" oncontextmenu=\"htmlb_hed_doInsertTextBackgroundColorPopup('"); //$NON-NLS-1$
	    	 b.append(id);
	    	 b.append("',event ,this,false)\""); //$NON-NLS-1$
	     }
	     else {
	    	 b.append(" oncontextmenu=\"htmlb_hed_doInsertNoPortalTextBackgroundColorPopup('"); //$NON-NLS-1$
	    	 b.append(id);
	    	 b.append("',event,this,false)\""); //$NON-NLS-1$
	     }
	     b.append(">"); //$NON-NLS-1$  
	     writeImage(b, getImage(IMG_TEXTBGCOLOR), tooltip );
	     b.append("</td>");  //$NON-NLS-1$
	     b.append("<td class=\"urTrcBdyRightPln\">"); //$NON-NLS-1$
	     b.append("</td>");	 //$NON-NLS-1$		
	     b.append("</tr></table>"); //$NON-NLS-1$
	     b.append("</TD>"); //$NON-NLS-1$ 
	}

	/**
	 * Sets isHCB from the page's mime path; it runs at the start of each render because the field
	 * otherwise keeps its value from the previous render.
	 */
	private void checkHCB(IPageContext pc)
	{
		String mimepath = pc.getMimePath();
		// The folder segment must be found after position 0; a path that starts with it, or does
		// not contain it, clears the flag.
		if (mimepath.indexOf("/sap_hcb/") > 0) //$NON-NLS-1$
			isHCB = true;
		else
	       isHCB = false;
	}	
 
}
