package com.torberel.htmlb.rendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.HtmlEdit;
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
 * Renders the HtmlEdit component.
 */
public class NN6HtmlEditRenderer extends AtomHtmlbRenderer
{

	private static final String IMG_ALIGNCENTER = 			"200_01";
	private static final String IMG_ALIGNRIGHT = 				"200_02";
	private static final String IMG_ALIGNLEFT	= 				"200_03";
	private static final String IMG_BOLD =   					"200_04";
	private static final String IMG_ITALIC =  				"200_05";
	private static final String IMG_UNDERLINE = 				"200_06";
	private static final String IMG_STRIKETHROUGH =			"200_07";
	private static final String IMG_SUBSCRIPT = 				"200_08";
	private static final String IMG_SUPERSCRIPT =				"200_09";
	private static final String IMG_CUT =						"200_10";	
	private static final String IMG_COPY =					"200_11";
	private static final String IMG_PASTE =					"200_12";
	private static final String IMG_PRINT =					"200_13";
	private static final String IMG_PREVIEW =					"200_14";
	private static final String IMG_LISTBULL =				"200_15";
	private static final String IMG_LISTNUM =					"200_16";
	private static final String IMG_INDENT =					"200_17";
	private static final String IMG_OUTDENT	=				"200_18";
	private static final String IMG_LINKKM =					"200_19";
	private static final String IMG_LINKWEB =					"200_20";
	private static final String IMG_IMAGEKM =					"200_21";
	private static final String IMG_INSERTTABLE =				"200_22";
	private static final String IMG_INSERTTABLECOLUMN =		"200_23";		
	private static final String IMG_DELETETABLECOLUMN =		"200_24";
	private static final String IMG_INSERTTABLEROW =			"200_25";
	private static final String IMG_DELETETABLEROW =			"200_26";
	private static final String IMG_JOINTABLECELL =			"200_27";
	private static final String IMG_JOINTABLEROW =			"200_28";
	private static final String IMG_MODIFYTABLEPROP =			"200_29";
	private static final String IMG_INSERTSPECIALCHAR =		"200_30";
	private static final String IMG_INSERTRULE =				"200_31";
	private static final String IMG_UNDO =					"200_32";
	private static final String IMG_REDO =					"200_33";
	private static final String IMG_DATEAANDTIME =			"200_34";
	private static final String IMG_TEXTCSS =					"200_35";
	private static final String IMG_TEXTSIZE =				"200_36";
	private static final String IMG_TEXTFGCOLOR =				"200_37";
	private static final String IMG_TEXTBGCOLOR =				"200_38";
	private static final String IMG_PROPERTIES = 				"200_39";

	private static final String IMG_WIDTH = "12";
	private static final String IMG_HEIGHT = "12";
	
	private static final String CLASS_TOOLBAR = "class=\"urTbarWhl\"";
	private static final String CLASS_IMAGELINK = "";
	private String expanderId = "";

	private static final String CLASS_EDITAREA = " class=\"urScrl urFontStd urTxtStd\" ";	
	private static final String CLASS_HCBEDITAREA = " class=\"urTbarWhl urFontStd urTxtStd\" ";
	private static final String CLASS_EDITAREA_NO_STYLE = " class=\"\"";
		
	private String str508SkipStartId = "";
	private String str508SkipEndId = "";
	
	private String accessibilityDescription = "";
	
	private boolean isHCB = false;
	
	/**
	 * component render method.
	 *
	 * @param c component reference
	 * @param pc page context reference
	 *
	 * @see com.torberel.htmlb.rendering.AtomHtmlbRenderer#render(Component c, IPageContext pc)
	 */
	public void render(Component c, IPageContext pc)
	{
		IPageContext renderContext = pc;
		renderContext.registerStylesheet("ur");

		StringBuffer buffer= new StringBuffer(4096);
		
		checkHCB(pc);
		
		if (c instanceof HtmlEdit)
		{
			HtmlEdit edit = (HtmlEdit)c;
			
			String charset = (String)pc.getAttribute("HTMLCharset");

			if (charset == null || charset == ""){
				charset = edit.getCharset(edit.getText());
				pc.setAttribute("HTMLCharset", charset);
			}

			Log.getLogLocation(false).debugT("DefaultHtmlEditRenderer", "Setting Charset for HTML Content in HtmlEditRenderer is "+charset);

			if (edit.getAccessibilityDescription().length() > 0) accessibilityDescription = edit.getAccessibilityDescription();

			renderContext.getDocument().registerJavaScript(c.getUI(), renderContext);

			getHTMLText(buffer, edit, renderContext);

			renderContext.write(buffer.toString());
			
		}
	}

	/**
	 * Renders the complete layout table, incl. the text and hidden fields,
	 * which are used for passing back the text via POST.
	 * @param buffer StringBuffer
	 * @param editComponent  HtmlEdit component
	 * @param pageContext IPageContext
	 */
	private void getHTMLText(StringBuffer buffer, HtmlEdit editComponent, IPageContext pageContext) {

		String id = pageContext.getParamIdForComponent(editComponent);
		
		str508SkipEndId  = id;
		str508SkipEndId += "-skipend";

		getStartLayout(buffer, editComponent, id);

		if (editComponent.getDesignConfiguration() != HtmlEditDesign.NOTOOLBAR) {
			if (editComponent.getDesignConfiguration() == HtmlEditDesign.LIMITED) {
				getHTMLTextForLimitedDesign(buffer, editComponent, pageContext);
			}
			else if (editComponent.getDesignConfiguration() == HtmlEditDesign.FULL) {
				getHTMLTextForFullDesign(buffer, editComponent, pageContext);
			}
		}
		getEndLayout(buffer, id, editComponent, pageContext);
	} // end getHTMLText


	private void getStartLayout(StringBuffer buffer, HtmlEdit editComponent, String id) {
		buffer.append("<table width=\"");
		buffer.append(editComponent.getWidth());
		buffer.append("\" height=\"");
		buffer.append(editComponent.getHeight());
		buffer.append("\" cellpadding=0 cellspacing=0 unselectable=\"on\" border=0>");
	}

	private void getEndLayout(StringBuffer buffer, String id, HtmlEdit editComponent, IPageContext pageContext) {
        String edtText = null;
		// read text from component
		edtText = editComponent.getText();
		if ((edtText == null) || (edtText.length() == 0)) {
			edtText = "";
		}
		edtText = decodeContent(edtText, editComponent);
		
        //Bsp: <DIV id="_ITHTMLEDIT0001content" style="position:relative;overflow:auto;height:0;width:0;display:none;"></DIV>
		//hidden content div 
		buffer.append("<div id=\"");
		buffer.append(id);
		buffer.append("content\" style=\"position:relative;overflow:auto;height:0;width:0;display:none;\"");
		buffer.append(">");

		edtText = RenderUtil.encodeForHtml(edtText);
		buffer.append(edtText);
		buffer.append("</div>");

		// Iframe width; calc.
		String width = editComponent.getWidth();
		if(width != null && width !="")
		{
			if(width.indexOf("%") == -1){
				width = "width:" + width + ";";
			}
		}

		// add content pane
		buffer.append("<tr class=\"urTbarWhl\" style=\"padding:1px 1px 1px 1px\"><td>");
		buffer.append("<iframe id=\"");
		buffer.append(id);
		buffer.append("HtmlbEditorIframe\"");

		if (editComponent.getDoUsePortalStyle()) {
			if ( !isHCB )
				buffer.append(CLASS_EDITAREA);
			else
				buffer.append(CLASS_HCBEDITAREA);
		}
		else
			buffer.append(CLASS_EDITAREA_NO_STYLE);
		
		String style = "position:relative;overflow:auto;height:100%;width:100%;";
		if ( isHCB )
			style = "position:relative;overflow:auto;height:99%;width:99%;";
		
		buffer.append(" bgcolor=\"#FFFFFF\"  frameborder=\"0\" style=\"" + style + "");
		if (!editComponent.getDoUsePortalStyle())
			buffer.append("font-family:Times New Roman;");
		buffer.append("background-color:#FFFFFF;border:none\"");
		
		if (!editComponent.isEditable()) {
			buffer.append("CONTENTEDITABLE=false ");
		}
		String editorInputPaneDesc = editComponent.getAccessibilityInputPaneDescription();
		if (editorInputPaneDesc == null || editorInputPaneDesc == "")
			editorInputPaneDesc = getResource(pageContext, "TXT_HTMLB_EDITOR_INPUTPANE");
			
		buffer.append(" title=\"");
		buffer.append(editorInputPaneDesc);
		buffer.append("\" tabindex=\"0\" ");

		buffer.append(" onblur=\"save('");
		buffer.append(id);
		buffer.append("');\"");
		buffer.append(" onunload=\"save('");
		buffer.append(id);
		buffer.append("');\"");
        buffer.append(" onload=\"htmlb_hed_startupHandler('");
        buffer.append(id);
        buffer.append("',");
        
        if (editComponent.getDoUsePortalStyle())
        	buffer.append("true");
        else
        	buffer.append("false");
        
        buffer.append(");\"");		
		buffer.append(" onclick=\"return htmlb_hed_hidePopupMenu(this);\" oncontextmenu=\"return htmlb_hed_launchContextMenu('");
        buffer.append(id);
        buffer.append("',event, this);\"");        
        buffer.append(" onunload=\"save('");
        buffer.append(id);
        buffer.append("');\"");
        buffer.append(">");
		buffer.append("</iframe>");
		buffer.append("</td></tr>");
		
		if (pageContext.requiresSection508Rendering()) {
			if (editComponent.getDesignConfiguration() != HtmlEditDesign.NOTOOLBAR) {
				String skipEndText = getResource(pageContext, "TXT_HTMLB_EDITOR_SKIPEND");
				
				buffer.append("<span tabindex=\"1\" ti=\"0\" id=\"");
				buffer.append(str508SkipEndId);
				buffer.append("\" onKeyDown=\"sapUrMapi_skip('");
				buffer.append(str508SkipStartId);
				buffer.append("','");
				buffer.append(str508SkipEndId);
				buffer.append("',event);\" title=\"");
				buffer.append(skipEndText);
				buffer.append("\"></span>");
			}    	
		}		
		buffer.append("</table>");

		// init script and hidden fields, which are posted
		buffer.append("<script>");
		buffer.append(getInitMethod(id, editComponent, pageContext));
		buffer.append("</script>");
		buffer.append("<input type=\"hidden\" name=\"");
		buffer.append(id);
		buffer.append("\" value=\"\">");
		buffer.append("<input type=\"hidden\" name=\"");
		buffer.append(id);
		buffer.append("_ADD\" value=\"\">");
		buffer.append("<input type=\"hidden\" name=\"");
		buffer.append(id);
		buffer.append("_OLD\" value=\"\">");
		buffer.append("<input type=\"hidden\" name=\"");
		buffer.append(id);
		buffer.append("_SCREEN\" value=\"");
		// here the selected screen size is written
		if (editComponent.getSelectedScreenSize() != null) {
			buffer.append(editComponent.getSelectedScreenSize());
		}
		buffer.append("\">");
		buffer.append("<input type=\"hidden\" name=\"");
		buffer.append(id);
		buffer.append("_OFFSET\" value=\"");
		buffer.append(editComponent.getHorizontalScrollPosition());
		buffer.append(",");
		buffer.append(editComponent.getVerticalScrollPosition());
		buffer.append("\">");
		buffer.append("<input type=\"hidden\" name=\"");
		buffer.append(id);
		buffer.append("_UNDO\" value=\"");
		buffer.append(RenderUtil.encodeForHtml(editComponent.getUndoBuffer()));	
		buffer.append("\">");
		buffer.append("<input type=\"hidden\" name=\"");
		buffer.append(id);
		buffer.append("_REDO\" value=\"");
		buffer.append(RenderUtil.encodeForHtml(editComponent.getRedoBuffer()));	
		buffer.append("\">");
		buffer.append("<input type=\"hidden\" name=\"");
		buffer.append(id);
		buffer.append("_EXPAND\" value=\"");
		buffer.append(editComponent.isExpandSize());
		buffer.append("\">");
		buffer.append("<input type=\"hidden\" name=\"");
		buffer.append(id);
		buffer.append("_USE_STYLE\" value=\"");
		buffer.append(editComponent.getDoUsePortalStyle());
		buffer.append("\">");
	}

	/** @exclude */
	private String getResource(IPageContext pc, String key){
		try {
			return ResourceBundle.getBundle("com.torberel.htmlb.Localization",pc.getLocale()).getString(key);
		}
		catch (Exception e) {
			Log.getLogLocation(false).debugT("DefaultHtmlEditRenderer","getResource");
		}
		return "";
	}

	/** @exclude */
	private String getInitMethod(String id, HtmlEdit htmled, IPageContext pc) {

		String initStr = "";
		HashMap allTexts = new HashMap();
		allTexts.put("TXT_HTMLB_HED_ROWS", getResource(pc, "TXT_HTMLB_HED_ROWS"));
		allTexts.put("TXT_HTMLB_HED_COLS", getResource(pc, "TXT_HTMLB_HED_COLS"));
		allTexts.put("TXT_HTMLB_HED_WIDTH", getResource(pc, "TXT_HTMLB_HED_WIDTH"));
		allTexts.put("TXT_HTMLB_HED_ALIGN", getResource(pc, "TXT_HTMLB_HED_ALIGN"));
		allTexts.put("TXT_HTMLB_HED_BORDER", getResource(pc, "TXT_HTMLB_HED_BORDER"));
		allTexts.put("TXT_HTMLB_HED_CELLPAD", getResource(pc, "TXT_HTMLB_HED_CELLPAD"));
		allTexts.put("TXT_HTMLB_HED_CELLSPACE", getResource(pc, "TXT_HTMLB_HED_CELLSPACE"));
		allTexts.put("TXT_HTMLB_HED_TABLEHEADER", getResource(pc, "TXT_HTMLB_HED_TABLEHEADER"));
		allTexts.put("TXT_HTMLB_HED_USEPORTALSTY", getResource(pc, "TXT_HTMLB_HED_USEPORTALSTY"));
		allTexts.put("TXT_HTMLB_HED_TITLE_INS_TB", getResource(pc, "TXT_HTMLB_HED_TITLE_INS_TB"));
		allTexts.put("TXT_HTMLB_HED_TITLE_MOD_TB", getResource(pc, "TXT_HTMLB_HED_TITLE_MOD_TB"));
		allTexts.put("TXT_HTMLB_HED_AL_RIGHT", getResource(pc, "TXT_HTMLB_HED_AL_RIGHT"));
		allTexts.put("TXT_HTMLB_HED_AL_LEFT", getResource(pc, "TXT_HTMLB_HED_AL_LEFT"));
		allTexts.put("TXT_HTMLB_HED_AL_CENTER", getResource(pc, "TXT_HTMLB_HED_AL_CENTER"));
		allTexts.put("TXT_HTMLB_HED_AL_DEFAULT", getResource(pc, "TXT_HTMLB_HED_AL_DEFAULT"));
		allTexts.put("TXT_HTMLB_HED_AL_PROC", getResource(pc, "TXT_HTMLB_HED_AL_PROC"));
		allTexts.put("TXT_HTMLB_HED_AL_PIX", getResource(pc, "TXT_HTMLB_HED_AL_PIX"));
		allTexts.put("TXT_HTMLB_HED_OK", getResource(pc, "TXT_HTMLB_HED_OK"));
		allTexts.put("TXT_HTMLB_HED_CANCEL", getResource(pc, "TXT_HTMLB_HED_CANCEL"));
		allTexts.put("TXT_HTMLB_HED_APPLY", getResource(pc, "TXT_HTMLB_HED_APPLY"));
		allTexts.put("TXT_HTMLB_HED_INS_SC", getResource(pc, "TXT_HTMLB_HED_INS_SC"));
		allTexts.put("TXT_HTMLB_HED_TITLE_INS_WE", getResource(pc, "TXT_HTMLB_HED_TITLE_INS_WE"));
		allTexts.put("TXT_HTMLB_HED_TITLE_MOD_WE", getResource(pc, "TXT_HTMLB_HED_TITLE_MOD_WE"));
		allTexts.put("TXT_HTMLB_HED_WEB_TEXT", getResource(pc, "TXT_HTMLB_HED_WEB_TEXT"));
		allTexts.put("TXT_HTMLB_HED_WEB_URL", getResource(pc, "TXT_HTMLB_HED_WEB_URL"));
		allTexts.put("TXT_HTMLB_HED_WEB_OPEN", getResource(pc, "TXT_HTMLB_HED_WEB_OPEN"));
		allTexts.put("TXT_HTMLB_HED_MOD_IMG", getResource(pc, "TXT_HTMLB_HED_MOD_IMG"));
		allTexts.put("TXT_HTMLB_HED_HEIGHT", getResource(pc, "TXT_HTMLB_HED_HEIGHT"));
		allTexts.put("TXT_HTMLB_IMG_TEXT", getResource(pc, "TXT_HTMLB_IMG_TEXT"));
		allTexts.put("TXT_HTMLB_HED_WEB_URL", getResource(pc, "TXT_HTMLB_HED_WEB_URL"));
		allTexts.put("TXT_HTMLB_HED_MOD_CELL", getResource(pc, "TXT_HTMLB_HED_MOD_CELL"));
		allTexts.put("TXT_HTMLB_HED_HALIGN", getResource(pc, "TXT_HTMLB_HED_HALIGN"));
		allTexts.put("TXT_HTMLB_HED_VALIGN", getResource(pc, "TXT_HTMLB_HED_VALIGN"));
		allTexts.put("TXT_HTMLB_HED_AL_BASE", getResource(pc, "TXT_HTMLB_HED_AL_BASE"));
		allTexts.put("TXT_HTMLB_HED_AL_BOTTOM", getResource(pc, "TXT_HTMLB_HED_AL_BOTTOM"));
		allTexts.put("TXT_HTMLB_HED_AL_TOP", getResource(pc, "TXT_HTMLB_HED_AL_TOP"));
		allTexts.put("TXT_HTMLB_HED_AL_LEFT", getResource(pc, "TXT_HTMLB_HED_AL_LEFT"));
		allTexts.put("TXT_HTMLB_HED_AL_RIGHT", getResource(pc, "TXT_HTMLB_HED_AL_RIGHT"));
		allTexts.put("TXT_HTMLB_HED_PADDING", getResource(pc, "TXT_HTMLB_HED_PADDING"));
		allTexts.put("TXT_HTMLB_HED_BGCOLOR", getResource(pc, "TXT_HTMLB_HED_BGCOLOR"));
		allTexts.put("TXT_HTMLB_HED_SELECT", getResource(pc, "TXT_HTMLB_HED_SELECT"));
		allTexts.put("TXT_HTMLB_HED_SEL_IMG_LINK", getResource(pc, "TXT_HTMLB_HED_SEL_IMG_LINK"));
		allTexts.put("TXT_HTMLB_HED_CUT", getResource(pc, "TXT_HTMLB_HED_CUT"));
		allTexts.put("TXT_HTMLB_HED_COPY", getResource(pc, "TXT_HTMLB_HED_COPY"));
		allTexts.put("TXT_HTMLB_HED_PASTE", getResource(pc, "TXT_HTMLB_HED_PASTE"));
		allTexts.put("TXT_HTMLB_HED_SELALL", getResource(pc, "TXT_HTMLB_HED_SELALL"));
		allTexts.put("TXT_HTMLB_INSERTTABLEROW", getResource(pc, "TXT_HTMLB_INSERTTABLEROW"));
		allTexts.put("TXT_HTMLB_DELETETABLEROW", getResource(pc, "TXT_HTMLB_DELETETABLEROW"));
		allTexts.put("TXT_HTMLB_INSERTTABLECOL", getResource(pc, "TXT_HTMLB_INSERTTABLECOL"));
		allTexts.put("TXT_HTMLB_DELETETABLECOL", getResource(pc, "TXT_HTMLB_DELETETABLECOL"));
		allTexts.put("TXT_HTMLB_STYLESTANDARD", getResource(pc, "TXT_HTMLB_STYLESTANDARD"));
		allTexts.put("TXT_HTMLB_STYLEH1", getResource(pc, "TXT_HTMLB_STYLEH1"));
		allTexts.put("TXT_HTMLB_STYLEH2", getResource(pc, "TXT_HTMLB_STYLEH2"));
		allTexts.put("TXT_HTMLB_STYLEH3", getResource(pc, "TXT_HTMLB_STYLEH3"));
		allTexts.put("TXT_HTMLB_STYLEH4", getResource(pc, "TXT_HTMLB_STYLEH4"));
		allTexts.put("TXT_HTMLB_STYLEH5", getResource(pc, "TXT_HTMLB_STYLEH5"));
		allTexts.put("TXT_HTMLB_STYLEH6", getResource(pc, "TXT_HTMLB_STYLEH6"));
		allTexts.put("TXT_HTMLB_EMPHASIZED", getResource(pc, "TXT_HTMLB_EMPHASIZED"));
		allTexts.put("TXT_HTMLB_STANDARD", getResource(pc, "TXT_HTMLB_STANDARD"));
		allTexts.put("TXT_HTMLB_MONOSPACED", getResource(pc, "TXT_HTMLB_MONOSPACED"));
		allTexts.put("TXT_HTMLB_LEGEND", getResource(pc, "TXT_HTMLB_LEGEND"));
		allTexts.put("TXT_HTMLB_REFERENCE", getResource(pc, "TXT_HTMLB_REFERENCE"));
		allTexts.put("TXT_HTMLB_REQUIRED", getResource(pc, "TXT_HTMLB_REQUIRED"));
		allTexts.put("TXT_HTMLB_LARGE", getResource(pc, "TXT_HTMLB_LARGE"));
		allTexts.put("TXT_HTMLB_XLARGE", getResource(pc, "TXT_HTMLB_XLARGE"));
		allTexts.put("TXT_HTMLB_XXLARGE", getResource(pc, "TXT_HTMLB_XXLARGE"));
		allTexts.put("TXT_HTMLB_SMALL", getResource(pc, "TXT_HTMLB_SMALL"));
		allTexts.put("TXT_HTMLB_MEDIUM", getResource(pc, "TXT_HTMLB_MEDIUM"));
		allTexts.put("TXT_HTMLB_XSMALL", getResource(pc, "TXT_HTMLB_XSMALL"));
		allTexts.put("TXT_HTMLB_XXSMALL", getResource(pc, "TXT_HTMLB_XXSMALL"));
		allTexts.put("TXT_HTMLB_HED_SEL_IMG", getResource(pc, "TXT_HTMLB_HED_SEL_IMG"));
		allTexts.put("TXT_HTMLB_MG_CELL_RIGHT", getResource(pc, "TXT_HTMLB_MG_CELL_RIGHT"));
		allTexts.put("TXT_HTMLB_MG_CELL_LEFT", getResource(pc, "TXT_HTMLB_MG_CELL_LEFT"));
		allTexts.put("TXT_HTMLB_MG_CELL_UP", getResource(pc, "TXT_HTMLB_MG_CELL_UP"));
		allTexts.put("TXT_HTMLB_MG_CELL_DOWN", getResource(pc, "TXT_HTMLB_MG_CELL_DOWN"));
		allTexts.put("TXT_HTMLB_HED_BLANK", getResource(pc, "TXT_HTMLB_HED_BLANK"));
		allTexts.put("TXT_HTMLB_HED_PARENT", getResource(pc, "TXT_HTMLB_HED_PARENT"));
		allTexts.put("TXT_HTMLB_HED_SEARCH", getResource(pc, "TXT_HTMLB_HED_SEARCH"));
		allTexts.put("TXT_HTMLB_HED_SELF", getResource(pc, "TXT_HTMLB_HED_SELF"));
		allTexts.put("TXT_HTMLB_HED_TOP", getResource(pc, "TXT_HTMLB_HED_TOP"));
		allTexts.put("TXT_HTMLB_TARGET_WIN", getResource(pc, "TXT_HTMLB_TARGET_WIN"));
		allTexts.put("TXT_HTMLB_HED_SEL_CELL", getResource(pc, "TXT_HTMLB_HED_SEL_CELL"));
		allTexts.put("TXT_HTMLB_NOSTYLE", getResource(pc, "TXT_HTMLB_NOSTYLE"));
		allTexts.put("TXT_HTMLB_NOSIZE", getResource(pc, "TXT_HTMLB_NOSIZE"));
		allTexts.put("TXT_HTMLB_UNDO", getResource(pc, "TXT_HTMLB_UNDO"));
		allTexts.put("TXT_HTMLB_REDO", getResource(pc, "TXT_HTMLB_REDO"));
		allTexts.put("TXT_HTMLB_TXTALIGN", getResource(pc, "TXT_HTMLB_TXTALIGN"));
		allTexts.put("TXT_HTMLB_WHOLE_ROW", getResource(pc, "TXT_HTMLB_WHOLE_ROW"));
		allTexts.put("TXT_HTMLB_WHOLE_COL", getResource(pc, "TXT_HTMLB_WHOLE_COL"));
		allTexts.put("TXT_HTMLB_ALL_COLS", getResource(pc, "TXT_HTMLB_ALL_COLS"));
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
        allTexts.put("TXT_HTMLB_EDITOR_EXPAND", getResource(pc, "TXT_HTMLB_EDITOR_EXPAND"));
        allTexts.put("TXT_HTMLB_EDITOR_COLLAPSE", getResource(pc, "TXT_HTMLB_EDITOR_COLLAPSE"));
        allTexts.put("TXT_HTMLB_EDITOR_OPEN", getResource(pc, "TXT_HTMLB_EDITOR_OPEN"));
        allTexts.put("TXT_HTMLB_EDITOR_CLOSE", getResource(pc, "TXT_HTMLB_EDITOR_CLOSE"));

        Iterator allTextsIt = allTexts.keySet().iterator();
		StringBuffer jsVar = new StringBuffer("htmlb_hed_addTexts('" + pc.getLocale().getLanguage().toString() + "'" + ",{");
		while (allTextsIt.hasNext()) {
			String key = (String) allTextsIt.next();
			String value = (String) allTexts.get(key);
			if (value == null) {
				value = "";
			}
			jsVar.append(key + ":\"" + RenderUtil.encodeForHtml(value, false) + "\"");
			if (allTextsIt.hasNext()) {
				jsVar.append(",");
			}
		}
		jsVar.append("});");

		jsVar.append("gDateformat='");
		SimpleDateFormat sdf;
		sdf = (SimpleDateFormat) TypeFormatter.getFormat(pc.getLocale(), DataType.DATE);
		String pattern = sdf.toPattern();
		jsVar.append(pattern.toString());
		jsVar.append("';");
		jsVar.append("htmlb_hed_initScreen('");
		jsVar.append(id);
		jsVar.append("','");
		jsVar.append(expanderId);
		jsVar.append("');");

		initStr += jsVar.toString();

		return initStr;
	}

	/** renders LIMITED design of tool bar.
		* @param buffer StringBuffer
		* @param editComponent HtmlEdit
		* @param pageContext IPageContext
		*/
	private void getHTMLTextForLimitedDesign(StringBuffer buffer, HtmlEdit editComponent, IPageContext pageContext) {

	    String id = pageContext.getParamIdForComponent(editComponent);
	    int tabIndex = 0;

	    if (doDisplayToolbarLine1(editComponent) || doDisplayToolbarLine2(editComponent)) {
			buffer.append("<tr height=20><td valign=top><table ");
			buffer.append(CLASS_TOOLBAR);
			buffer.append(" cellpadding=0 cellspacing=0 border=0 width=\"100%\" height=\"100%\">");
			// row for cut'n paste.. etc
			if (doDisplayToolbarLine1(editComponent) || doDisplayToolbarLine2(editComponent))
			{
				buffer.append("<TR><TD><TABLE><TR>");
				if (editComponent.getDoPreview()) {
					getPreview(buffer, id, pageContext, tabIndex);
					tabIndex++;
				}
				if (editComponent.getDoCutCopyPaste()) {
					getCutCopyPaste(buffer, id, pageContext, tabIndex);
					writeBlank(buffer);
					tabIndex += 3;
				}
				if (editComponent.getDoBold()) {
					getBold(buffer, id, pageContext, tabIndex);
					tabIndex++;
				}
				if (editComponent.getDoItalic()) {
					getItalic(buffer, id, pageContext, tabIndex);
					tabIndex++;
				}
				if (editComponent.getDoUnderline()) {
					getUnderline(buffer, id, pageContext, tabIndex);
					writeBlank(buffer);
					tabIndex++;
				}
				if (editComponent.getDoStyle()) {
					getTextStyleMenu(buffer, id, pageContext, tabIndex++, editComponent.getDoUsePortalStyle());
				}
				if (editComponent.getDoTextsize()) {
					getTextSizeMenu(buffer, id, pageContext, tabIndex++);
				}
				if (editComponent.getDoForeground()) {
					getTextForegroundColor(buffer, id, pageContext, tabIndex++);
				}
				if (editComponent.getDoBackground()) {
					getTextBackgroundColor(buffer, id, pageContext, tabIndex++, editComponent.getDoUsePortalStyle());
					writeBlank(buffer);
					tabIndex++;
				}
				if (editComponent.getDoList()) {
					getList(buffer, id, pageContext, tabIndex);
					tabIndex += 2;
				}

				if (editComponent.getDoInOutdent()) {
					getInOutdent(buffer, id, pageContext, tabIndex);
					tabIndex += 2;
				}

				if (editComponent.getDoAlign()) {
					getAlign(buffer, id, pageContext, tabIndex);
					tabIndex += 3;
				}
				if (editComponent.getDoImage()) {
					writeBlank(buffer);
					getInsertImage(buffer, id, editComponent, pageContext, tabIndex);
					tabIndex += 1;
				}
				if (editComponent.getDoLinkKM()) {
					getInsertLinkKM(buffer, id, editComponent, pageContext, tabIndex);
					tabIndex += 1;
				}
				if (editComponent.getDoLink()) {
					getInsertLink(buffer, id, editComponent, pageContext, tabIndex);
					writeBlank(buffer);
					tabIndex += 1;
				}
				if (editComponent.getInsertSpecialCharacter()) {
					getInsertSpecialChar(buffer, id, pageContext, tabIndex++);
				}
				if (editComponent.getInsertHorizontalLine()) {
					getInsertRule(buffer, id, pageContext, tabIndex++);
				}
				if (editComponent.getDoInsertTable()) {
					getInsertTable(buffer, id, editComponent, pageContext, tabIndex);
					writeBlank(buffer);
					tabIndex += 1;
				}
				if (editComponent.getDoModifyTableProperties()) {
					getModifyTableProperties(buffer, id, editComponent, pageContext, tabIndex);
					tabIndex += 1;
				}
			}
			
	        // the expand/collapse button is put at the end of the toolbar.
	    	expanderId  = id;
	    	expanderId += "_expander";
	    	
	    	buffer.append("</TR></TABLE></TD>");
	    	
	    	String title = "";
	    	if ( editComponent.getDoInsertExpander() ) {
	            buffer.append("<td id=\"");
	            buffer.append(expanderId);
	            buffer.append("\"");
	            buffer.append(" tabindex=\"0\" ");
	        	
		        if ( editComponent.isExpandSize() )
	        	{
		            // Section 508
		            if ( pageContext.requiresSection508Rendering() ) {
		            	title = getResource(pageContext, "TXT_HTMLB_EDITOR_COLLAPSE") + getResource(pageContext, "TXT_HTMLB_EDITOR_CLOSE");
		            }
		            else
		            {
		            	title = getResource(pageContext, "TXT_HTMLB_EDITOR_COLLAPSE");
		            }
		            
		            buffer.append(" class=\"urTbarBtnExp urSTbvCellGrpLvl3\"");
		            buffer.append(" style=\"cursor:hand;\" width=\"3\" title=\""+title+"\" align=\"right\" LANGUAGE=\"javascript\" onClick=\"htmlb_hed_expPanel_onclick(this,'");
	        	}
	        	else
	        	{
		            // Section 508
		            if ( pageContext.requiresSection508Rendering() ) {
		            	title = getResource(pageContext, "TXT_HTMLB_EDITOR_EXPAND") + getResource(pageContext, "TXT_HTMLB_EDITOR_OPEN");	
		            }
		            else
		            {
		            	title = getResource(pageContext, "TXT_HTMLB_EDITOR_EXPAND");
		            }
		            
		            buffer.append(" class=\"urTbarBtnCol urSTbvCellGrpLvl3\"");
		            buffer.append(" style=\"cursor:hand;\" width=\"3\" title=\""+title+"\" align=\"right\" LANGUAGE=\"javascript\" onClick=\"htmlb_hed_expPanel_onclick(this,'");
	        	}	
	        	
	        	buffer.append(id);
	        	buffer.append("',event)\" onKeyPress=\"htmlb_hed_expPanel_onclick(this,'");
	        	buffer.append(id);
	        	buffer.append("',event)\"");
	        	buffer.append("></td>");
	    	}
		   	buffer.append("</TR>");
			buffer.append("</table></td></tr>");
		}
	}

	/** renders FULL design of tool bar.
	* @param buffer StringBuffer
	* @param editComponent HtmlEdit
	* @param pageContext IPageContext
	*/
	private void getHTMLTextForFullDesign(StringBuffer buffer, HtmlEdit editComponent, IPageContext pageContext) {

		String id = pageContext.getParamIdForComponent(editComponent);
		int tabIndex = 0;

		buffer.append("<tr height=20><td valign=top><table ");
		buffer.append(CLASS_TOOLBAR);
		buffer.append(" cellpadding=0 cellspacing=0 border=0 width=\"100%\" height=\"100%\">");
		// row for cut'n paste.. etc
		buffer.append("<TR><TD><TABLE><TR>");
		getPreview(buffer, id, pageContext, tabIndex);
		tabIndex++;
		getCutCopyPaste(buffer, id, pageContext, tabIndex);
		writeBlank(buffer);
		tabIndex += 3;
		getBold(buffer, id, pageContext, tabIndex);
		tabIndex++;
		getItalic(buffer, id, pageContext, tabIndex);
		tabIndex++;
		getUnderline(buffer, id, pageContext, tabIndex);	
		writeBlank(buffer);
		tabIndex++;
		getTextStyleMenu(buffer, id, pageContext, tabIndex++, editComponent.getDoUsePortalStyle());
		getTextSizeMenu(buffer, id, pageContext, tabIndex++);
		getTextForegroundColor(buffer, id, pageContext, tabIndex++);
		getTextBackgroundColor(buffer, id, pageContext, tabIndex++, editComponent.getDoUsePortalStyle());
		writeBlank(buffer);
		tabIndex++;
		getList(buffer, id, pageContext, tabIndex);
		tabIndex += 2;
		getInOutdent(buffer, id, pageContext, tabIndex);
		tabIndex += 2;
		getAlign(buffer, id, pageContext, tabIndex);
		tabIndex += 3;

		writeBlank(buffer);
		getInsertImage(buffer, id, editComponent, pageContext, tabIndex);
		tabIndex += 1;
		getInsertLinkKM(buffer, id, editComponent, pageContext, tabIndex);
		tabIndex += 1;
		getInsertLink(buffer, id, editComponent, pageContext, tabIndex);
		writeBlank(buffer);
		tabIndex += 1;

		getInsertSpecialChar(buffer, id, pageContext, tabIndex++);
		getInsertRule(buffer, id, pageContext, tabIndex++);
		getInsertTable(buffer, id, editComponent, pageContext, tabIndex);
		writeBlank(buffer);
		tabIndex += 1;

		getModifyTableProperties(buffer, id, editComponent, pageContext, tabIndex);
		tabIndex += 1;
		// the expand/collapse button is put at the end of the toolbar.
    	expanderId  = id;
    	expanderId += "_expander";
    	
    	buffer.append("</TR></TABLE></TD>");
    	
    	// expand/collapse button
    	
    	buffer.append("<td id=\"");
        buffer.append(expanderId);
        buffer.append("\"");
        buffer.append(" tabindex=\"0\" ");
    	
        String title = "";
    	
        if ( editComponent.isExpandSize() ) {
        	// Section 508
            if ( pageContext.requiresSection508Rendering() ) {
            	title = getResource(pageContext, "TXT_HTMLB_EDITOR_COLLAPSE") + getResource(pageContext, "TXT_HTMLB_EDITOR_CLOSE");	
            }
            else
            {
            	title = getResource(pageContext, "TXT_HTMLB_EDITOR_COLLAPSE");
            }
            
            buffer.append(" class=\"urTbarBtnExp urSTbvCellGrpLvl3\"");
            buffer.append(" style=\"cursor:hand;\" width=\"3\" title=\""+title+"\" align=\"right\" LANGUAGE=\"javascript\" onClick=\"htmlb_hed_expPanel_onclick(this,'");
        }
        else {
            // Section 508
            if ( pageContext.requiresSection508Rendering() ) {
            	title = getResource(pageContext, "TXT_HTMLB_EDITOR_EXPAND") + getResource(pageContext, "TXT_HTMLB_EDITOR_OPEN");	
            }
            else
            {
            	title = getResource(pageContext, "TXT_HTMLB_EDITOR_EXPAND");
            }
            
            buffer.append(" class=\"urTbarBtnCol urSTbvCellGrpLvl3\"");
            buffer.append(" style=\"cursor:hand;\" width=\"3\" title=\""+title+"\" align=\"right\" LANGUAGE=\"javascript\" onClick=\"htmlb_hed_expPanel_onclick(this,'");
        }  
        buffer.append(id);
    	buffer.append("',event)\" onKeyPress=\"htmlb_hed_expPanel_onclick(this,'");
    	buffer.append(id);
    	buffer.append("',event)\"");
    	buffer.append("></td>");
	   	buffer.append("</TR>");
		buffer.append("</table></td></tr>");
	}

	/**
	 * @param editComponent Htmledit component
	 * @return boolean doDisplay
	 * @exclude
	 *
	 * decides if any button from toolbar line 1 is active.
	 */
	private boolean doDisplayToolbarLine1(HtmlEdit editComponent) {
		if(  editComponent.getDoPreview() ||
			editComponent.getDoPrint() ||
			editComponent.getDoCutCopyPaste() ||
			editComponent.getDoBold() ||
			editComponent.getDoItalic() ||
			editComponent.getDoUnderline()||
			editComponent.getDoStrikethrough()||
			editComponent.getDoSuperSubScript()||
			editComponent.getDoList()||
			editComponent.getDoInOutdent()||
			editComponent.getDoAlign()||
			editComponent.getDoLink()||
			editComponent.getDoImage()) 
		{
			return true;
		} 
		else {
			return false;
		}
	}
	/**
	 * @param editComponent Htmledit component
	 * @return boolean doDisplay
	 * @exclude
	 */
	private boolean doDisplayToolbarLine2(HtmlEdit editComponent) {
		if (editComponent.getDoStyle() ||
			 editComponent.getDoTextsize()||
			 editComponent.getDoForeground()||
			 editComponent.getDoBackground())
		{
			return true;
		}
		else {
			return false;
		}
	}


	/** @exclude */
	private void getPreview(StringBuffer buffer, String id, IPageContext pc, int tabIndex) {
		
		str508SkipStartId  = id;
		str508SkipStartId += "_tbr_";
		str508SkipStartId += tabIndex;
		
		if (pc.requiresSection508Rendering()) {

			if (accessibilityDescription.length() > 0) 
				writeActionWithDescription(buffer, id, pc, accessibilityDescription, "cPREVIEW", IMG_PREVIEW, tabIndex);
			else {
				writeAction(buffer, id, pc, "TXT_HTMLB_EDITOR_SKIPSTART", "cPREVIEW", IMG_PREVIEW, tabIndex);
			}
		}
		else {
			writeAction(buffer, id, pc, "TXT_HTMLB_PREVIEW", "cPREVIEW", IMG_PREVIEW, tabIndex);
		}
	}

	/** Renders nothing.
		* @param buffer StringBuffer
		* @param id String
		* @param pc IPageContext
		* @param text String
		* @param command String
		* @param image String
		* @param tabIndex int
		*/
	private void writeActionWithDescription(StringBuffer buffer, String id, IPageContext pc, 
											String text, String command, String image, 
											int tabIndex) {

	}
	
	/** @exclude */
	private void getCutCopyPaste(StringBuffer buffer, String id, IPageContext pc, int tabIndex) {
		writeAction(buffer, id, pc, "TXT_HTMLB_CUT", "cCUT", IMG_CUT, tabIndex);
		writeAction(buffer, id, pc, "TXT_HTMLB_COPY", "cCOPY", IMG_COPY, tabIndex + 1);
		writeAction(buffer, id, pc, "TXT_HTMLB_PASTE", "cPASTE", IMG_PASTE, tabIndex + 2);
	}

	/** @exclude */
	private void getBold(StringBuffer buffer, String id, IPageContext pc, int tabIndex) {
		writeAction(buffer, id, pc, "TXT_HTMLB_BOLD", "cBOLD", IMG_BOLD, tabIndex);
	}

	/** @exclude */
	private void getItalic(StringBuffer buffer, String id, IPageContext pc, int tabIndex) {
		writeAction(buffer, id, pc, "TXT_HTMLB_ITALIC", "cITALIC", IMG_ITALIC, tabIndex);
	}

	/** @exclude */
	private void getUnderline(StringBuffer buffer, String id, IPageContext pc, int tabIndex) {
		writeAction(buffer, id, pc, "TXT_HTMLB_UNDERLINE", "cUNDERLINE", IMG_UNDERLINE, tabIndex);
	}

	/* write action as href
	 * @param buffer StringBuffer
	 * @param id String
	 * @param pc IPageContext
	 * @param textResource String
	 * @param command String
	 * @param image String
	 * @param tabIndex int
	 */
	private void writeAction(StringBuffer buffer, String id, IPageContext pc, 
									String textResource, String command, String image, 
									int tabIndex) {

		String alt = getResource(pc, textResource);

		buffer.append("<TD><A HREF=\"javascript:doSimpleAction('");
		buffer.append(id);
		buffer.append("',");
		buffer.append(command);
		buffer.append(");\"");
		
		if (tabIndex != 0) {
			buffer.append(" tabindex=\"0\"");	
		}
		buffer.append(" id=\"");
		buffer.append(id);
		buffer.append("_tbr_");
		buffer.append(tabIndex);
		buffer.append("\"");
		buffer.append(" onKeyDown=\"editortoolbarswitch(this,'");
		buffer.append(str508SkipStartId);
		buffer.append("','");
		buffer.append(str508SkipEndId);
		buffer.append("')\" ");
				
		buffer.append("title=\"");
		buffer.append(alt);
		buffer.append("\">");
		//write image
		
		writeImage(buffer, getImage(image), alt);

		buffer.append("</A></TD>");
	}

	/** @exclude */
	private void writeImage(StringBuffer buffer, String src, String alt) {
		buffer.append("<img class=\"");
	 	buffer.append("image");
		buffer.append("\""); 
		buffer.append(" src=\"");
		buffer.append(src);
		buffer.append("\"");
		buffer.append(" width=");
		buffer.append(IMG_WIDTH);
		buffer.append(" height=");
		buffer.append(IMG_HEIGHT);

		buffer.append(" ");
		buffer.append(CLASS_IMAGELINK);
		if ( isHCB )
			buffer.append(" style=\"FILTER:invert\" ");
		
		buffer.append(" border=0 alt=\"");
		buffer.append(alt);
		buffer.append("\">");
	}
	
	/** @exclude */
	private void writeBlank(StringBuffer buffer) {
		buffer.append("<TD>&nbsp;</TD>");
	}


	/** @exclude */
	private String getImage(String image) {
		return Mimes.getMimeUrl(image);
	}

	/** @exclude */
	private void getTextStyleMenu(StringBuffer buffer, String id, IPageContext pc, int tabIndex, boolean useStyle) {
        String tooltip;
        if ( pc.requiresSection508Rendering() ) {
        	tooltip = getResource(pc, "TXT_HTMLB_TXT_TXTSTYLE") + ". " + getResource(pc, "TXT_HTMLB_POPUP_OPEN");
        }
        else {
        	tooltip = getResource(pc, "TXT_HTMLB_TXT_TXTSTYLE");
        }        

        buffer.append("<TD>");
		buffer.append("<table><tr><td><span tabindex=\"0\" id=\"htmlb_hed_textstyle\" ct=\"PopupTrigger\" class=\"urPopUpTrgWhl urPopUpTrgInd\" ");
        
        if(useStyle){
			buffer.append(" onKeyDown=\"htmlb_hed_popup_openPopuMenu('");
			buffer.append(id);
			buffer.append("',this, event, 'text_style') \"");
        }
        else{
			buffer.append(" onKeyDown=\"htmlb_hed_popup_openPopuMenu('");
			buffer.append(id);
			buffer.append("',this, event, 'text_no_portal_style') \"");
        }
		
		buffer.append(" title=\"");
		buffer.append(tooltip);
		buffer.append("\"");
        if(useStyle){
        	buffer.append(" onClick=\"htmlb_hed_doInsertTextStylePopup('");
        	buffer.append(id);
        	buffer.append("', event, this)\"");
        	buffer.append(" oncontextmenu=\"htmlb_hed_doInsertTextStylePopup('");
        	buffer.append(id);
        	buffer.append("', event, this)\"");
        }
        else {
        	buffer.append(" onClick=\"htmlb_hed_doInsertNoPortalTextStylePopup('");
        	buffer.append(id);
        	buffer.append("',event,this)\"");
        	buffer.append(" oncontextmenu=\"htmlb_hed_doInsertNoPortalTextStylePopup('");
        	buffer.append(id);
        	buffer.append("',event,this)\"");
        }
		buffer.append(">");
		writeImage(buffer, getImage(IMG_TEXTCSS), tooltip);        
		buffer.append("</td>");
							
		buffer.append("<td class=\"urTrcBdyRightPln\">");
        buffer.append("</td>");
        	
		buffer.append("</tr></table>");        
		buffer.append("</TD>");
	}


	/** @exclude */
	private void getTextSizeMenu(StringBuffer buffer, String id, IPageContext pc, int tabIndex) {
        String tooltip;
        if ( pc.requiresSection508Rendering() ) {
        	tooltip = getResource(pc, "TXT_HTMLB_TXT_TXTSIZE") + ". " + getResource(pc, "TXT_HTMLB_POPUP_OPEN");	
        }
        else {
        	tooltip = getResource(pc, "TXT_HTMLB_TXT_TXTSIZE");
        }        

        buffer.append("<TD>");
		buffer.append("<table><tr><td><span tabindex=\"0\" id=\"htmlb_hed_textsize\" ct=\"PopupTrigger\" class=\"urPopUpTrgWhl urPopUpTrgInd\" onClick=\"htmlb_hed_doInsertTextSizePopup('");
        buffer.append(id);
        buffer.append("', event, this)\"");
		buffer.append(" onKeyDown=\"htmlb_hed_popup_openPopuMenu('");
        buffer.append(id);
        buffer.append("',this, event,'text_size') \"");
		buffer.append(" title=\"");
		buffer.append(tooltip);
		buffer.append("\"");
        buffer.append(" oncontextmenu=\"htmlb_hed_doInsertTextSizePopup('");
        buffer.append(id);
        buffer.append("', event, this)\">");
		writeImage(buffer, getImage(IMG_TEXTSIZE), tooltip);        
		buffer.append("</td>");
							
		buffer.append("<td class=\"urTrcBdyRightPln\">");
        buffer.append("</td>");
        	
		buffer.append("</tr></table>");        
		buffer.append("</TD>");
	}

	/** @exclude */
	private void getTextForegroundColor(StringBuffer buffer, String id, IPageContext pc, int tabIndex) {
        String tooltip;
        if ( pc.requiresSection508Rendering() ) {
        	tooltip = getResource(pc, "TXT_HTMLB_TXT_FGCOLOR") + ". " + getResource(pc, "TXT_HTMLB_POPUP_OPEN");	
        }
        else {
        	tooltip = getResource(pc, "TXT_HTMLB_TXT_FGCOLOR");
        }    
        
        buffer.append("<TD>");
		buffer.append("<table><tr><td><span tabindex=\"0\" id=\"htmlb_hed_textforegroundcolor\" ct=\"PopupTrigger\" class=\"urPopUpTrgWhl urPopUpTrgInd\" onClick=\"htmlb_hed_doInsertTextForegroundColorPopup('");		
        buffer.append(id);
        buffer.append("', event, this)\" ");
		buffer.append(" onKeyDown=\"htmlb_hed_popup_openPopuMenu('");
        buffer.append(id);
        buffer.append("',this, event, 'text_color') \"");
		buffer.append(" title=\"");
		buffer.append(tooltip);
		buffer.append("\"");
        buffer.append(" oncontextmenu=\"htmlb_hed_doInsertTextForegroundColorPopup('");
        buffer.append(id);
        buffer.append("', event, this)\">");
		writeImage(buffer, getImage(IMG_TEXTFGCOLOR), tooltip);
		buffer.append("</td>");
							
		buffer.append("<td class=\"urTrcBdyRightPln\">");
        buffer.append("</td>");
        	
		buffer.append("</tr></table>");        
		buffer.append("</TD>");
	}

	/** @exclude */
	private void getTextBackgroundColor(StringBuffer buffer, String id, IPageContext pc, int tabIndex, boolean useStyle) {
        String tooltip;
        if ( pc.requiresSection508Rendering() ) {
        	tooltip = getResource(pc, "TXT_HTMLB_TXT_BGCOLOR") + ". " + getResource(pc, "TXT_HTMLB_POPUP_OPEN");	
        }
        else {
        	tooltip = getResource(pc, "TXT_HTMLB_TXT_BGCOLOR");
        }    

        buffer.append("<TD>");
		buffer.append("<table><tr><td><span tabindex=\"0\" id=\"htmlb_hed_textbackgroundcolor\" ct=\"PopupTrigger\" class=\"urPopUpTrgWhl urPopUpTrgInd\" onClick=\"htmlb_hed_doInsertTextBackgroundColorPopup('");
        buffer.append(id);
        buffer.append("',event,this,false)\" ");
        
        if ( useStyle ){
            buffer.append(" onKeyDown=\"htmlb_hed_popup_openPopuMenu('");
            buffer.append(id);
            buffer.append("',this, event, 'text_backgroundcolor') \"");        	
        }
        else {
        	buffer.append(" onKeyDown=\"htmlb_hed_popup_openPopuMenu('");
            buffer.append(id);
            buffer.append("',this, event, 'text_no_portal_backgroundcolor') \"");        	
        }
        
		buffer.append(" title=\"");
		buffer.append(tooltip);
		buffer.append("\"");
        
        if ( useStyle ) {
    		buffer.append(" oncontextmenu=\"htmlb_hed_doInsertTextBackgroundColorPopup('");
    		buffer.append(id);
            buffer.append("',event ,this,false)\"");     	
        }
        else {
    		buffer.append(" oncontextmenu=\"htmlb_hed_doInsertNoPortalTextBackgroundColorPopup('");
    		buffer.append(id);
            buffer.append("',event,this,false)\"");     	
        }
        
		buffer.append(">");
		writeImage(buffer, getImage(IMG_TEXTBGCOLOR), tooltip);
		buffer.append("</td>");
							
		buffer.append("<td class=\"urTrcBdyRightPln\">");
        buffer.append("</td>");
        	
		buffer.append("</tr></table>");        
		buffer.append("</TD>");		
	}

	private void getList(StringBuffer buffer, String id, IPageContext pc, int tabIndex) {
		writeAction(buffer, id, pc, "TXT_HTMLB_BULLETLIST", "cPARABUL", IMG_LISTBULL, tabIndex);
		writeAction(buffer, id, pc, "TXT_HTMLB_NUMBEREDLIST", "cPARANUM", IMG_LISTNUM, tabIndex + 1);
	}

	/** @exclude */
	private void getInOutdent(StringBuffer buffer, String id, IPageContext pc, int tabIndex) {
		writeAction(buffer, id, pc, "TXT_HTMLB_INDENT", "cINDENT", IMG_INDENT, tabIndex);
		writeAction(buffer, id, pc, "TXT_HTMLB_OUTDENT", "cOUTDENT", IMG_OUTDENT, tabIndex + 1);
	}

	private void getAlign(StringBuffer buffer, String id, IPageContext pc, int tabIndex) {
		writeAction(buffer, id, pc, "TXT_HTMLB_ALEFT", "cLEFT", IMG_ALIGNLEFT, tabIndex);
		writeAction(buffer, id, pc, "TXT_HTMLB_ACENTER", "cCENTER", IMG_ALIGNCENTER, tabIndex + 1);
		writeAction(buffer, id, pc, "TXT_HTMLB_ARIGHT", "cRIGHT", IMG_ALIGNRIGHT, tabIndex + 2);
	}

	/** @exclude */
	private void getInsertImage(StringBuffer buffer, String id, HtmlEdit editComponent, IPageContext pc, int tabIndex) {
		String text = getResource(pc, "TXT_HTMLB_INSERTIMAGE");
		String txtImage = InsertImageEvent.renderEventCall(pc, editComponent);

		if (txtImage != null) {
			if (txtImage.startsWith("return ")) {
				txtImage = txtImage.substring(7);
			}
			if (txtImage != null) {
				int semicolon = txtImage.indexOf(';', 0);
				if (semicolon != 0) {
					txtImage = txtImage.substring(0, semicolon + 1);
				}
			}
		}

		buffer.append("<TD><A HREF=\"javascript:if(insertImage('");
		buffer.append(id);
		buffer.append("')) {");
		buffer.append(txtImage);
		buffer.append("}\"");

		if (tabIndex != 0) {
			buffer.append(" tabindex=\"0\"");
		}

		buffer.append(" title=\"");
		buffer.append(text);
		buffer.append("\"");
		buffer.append(" id=\"");
		buffer.append(id);
		buffer.append("_tbr_");
		buffer.append(tabIndex);
		buffer.append("\"");
		buffer.append(">");
		writeImage(buffer, getImage(IMG_IMAGEKM), text);
		buffer.append("</A></TD>");
	}

	/** @exclude */
	private void getInsertLinkKM(StringBuffer buffer, String id, HtmlEdit editComponent, IPageContext pc, int tabIndex) {
		String text = getResource(pc, "TXT_HTMLB_INSERTKMLINK");
		String txtLink = InsertLinkEvent.renderEventCall(pc, editComponent);

		if ((txtLink != null) && (txtLink != "")) {
			if (txtLink.startsWith("return ")) {
				txtLink = txtLink.substring(7);
			}
			if (txtLink != null) {
				int semicolon = txtLink.indexOf(';', 0);
				if (semicolon != 0) {
					txtLink = txtLink.substring(0, semicolon + 1);
				}
			}
			buffer.append("<TD><A HREF=\"javascript:if(insertLink ('");
			buffer.append(id);
			buffer.append("')){");
			buffer.append(txtLink);
			buffer.append("}\"");

			if (tabIndex != 0) {
				buffer.append(" tabindex=\"0\"");
			}

			buffer.append(" title=\"");
			buffer.append(text);
			buffer.append("\"");
			buffer.append(" id=\"");
			buffer.append(id);
			buffer.append("_tbr_");
			buffer.append(tabIndex);
			buffer.append("\"");
			buffer.append(">");
			writeImage(buffer, getImage(IMG_LINKKM), text);
			buffer.append("</A></TD>");
		} else {
			String errortext = RenderUtil.encodeForJS( getResource(pc, "TXT_HTMLB_ERRORWEBLINK") );
			
			buffer.append("<TD><A HREF=\"javascript:doInsertWebLinkAction('");
			buffer.append(id);
			buffer.append("','");
			buffer.append(errortext);
			buffer.append("');\"");
			if (tabIndex != 0) {
				buffer.append(" tabindex=\"0\"");
			}
			buffer.append(" title=\"");
			buffer.append(text);
			buffer.append("\"");
			buffer.append(" id=\"");
			buffer.append(id);
			buffer.append("_tbr_");
			buffer.append(tabIndex);
			buffer.append("\"");
			buffer.append(">");
			writeImage(buffer, getImage(IMG_LINKKM), text);
			buffer.append("</A></TD>");
		}
	}

	/** @exclude */
	private void getInsertLink(StringBuffer buffer, String id, HtmlEdit editComponent, IPageContext pc, int tabIndex) {
		String text = getResource(pc, "TXT_HTMLB_INSERTWEBLINK");
		String errortext = RenderUtil.encodeForJS( getResource(pc, "TXT_HTMLB_ERRORWEBLINK") );

		buffer.append("<TD><A HREF=\"javascript:doInsertWebLinkAction('");
		buffer.append(id);
		buffer.append("', '");
		buffer.append(errortext);
		buffer.append("');\"");
		if (tabIndex != 0) {
			buffer.append(" tabindex=\"0\"");	
		}
		buffer.append(" title=\"");
		buffer.append(text);
		buffer.append("\"");
		buffer.append(" id=\"");
		buffer.append(id);
		buffer.append("_tbr_");
		buffer.append(tabIndex);
		buffer.append("\"");
		buffer.append(">");
		writeImage(buffer, getImage(IMG_LINKWEB), text);
		buffer.append("</A></TD>");
	}

	/** @exclude */
	private void getInsertSpecialChar(StringBuffer buffer, String id, IPageContext pc, int tabIndex) {
		String text;
		
		if ( pc.requiresSection508Rendering() ) {
			text = getResource(pc, "TXT_HTMLB_HED_INS_SC") + ". " + getResource(pc, "TXT_HTMLB_POPUP_OPEN");	
		}
		else {
			text = getResource(pc, "TXT_HTMLB_HED_INS_SC");
		}
		
		buffer.append("<TD>");
		buffer.append("<table><tr><td><span tabindex=\"0\" id=\"htmlb_hed_special_chars\" ct=\"PopupTrigger\" class=\"urPopUpTrgWhl urPopUpTrgInd\" onClick=\"htmlb_hed_doInsertSpecialCharPopup('");		
        buffer.append(id);
        buffer.append("',event,this,false)\" ");
		buffer.append(" onKeyDown=\"htmlb_hed_popup_openPopuMenu('");
        buffer.append(id);
        buffer.append("',this, event, 'insert_special_char') \"");
		buffer.append(" title=\"");
		buffer.append(text);
		buffer.append("\"");
        buffer.append(" oncontextmenu=\"htmlb_hed_doInsertSpecialCharPopup('");
        buffer.append(id);
        buffer.append("',event,this,false)\">");
		writeImage(buffer, getImage(IMG_INSERTSPECIALCHAR), text);
		buffer.append("</td>");
							
		buffer.append("<td class=\"urTrcBdyRightPln\">");
        buffer.append("</td>");
        	
		buffer.append("</tr></table>");        
		buffer.append("</TD>");
	}
	/** @exclude */
	private void getInsertRule(StringBuffer buffer, String id, IPageContext pc, int tabIndex) {
		writeAction(buffer, id, pc, "TXT_HTMLB_INSRULE", "cINSERTRULE", IMG_INSERTRULE, tabIndex);
	}

	/** @exclude */
	private void getInsertTable(StringBuffer buffer, String id, HtmlEdit editComponent, IPageContext pc, int tabIndex) {
		String text = getResource(pc, "TXT_HTMLB_INSERTTABLE");

		buffer.append("<TD><A HREF=\"javascript:doInsertTableAction('");
		buffer.append(id);
		buffer.append("');\"");

		if (tabIndex != 0) {
			buffer.append(" tabindex=\"0\"");
		}

		buffer.append(" id=\"");
		buffer.append(id);
		buffer.append("_tbr_");
		buffer.append(tabIndex);
		buffer.append("\"");
		buffer.append(" title=\"");
		buffer.append(text);
		buffer.append("\"");
		buffer.append(" onKeyDown=\"htmlb_hed_popup_openPopuMenu('");
        buffer.append(id);
        buffer.append("',this, event, 'insert_table');\"");
		buffer.append(">");
		writeImage(buffer, getImage(IMG_INSERTTABLE), text);
		buffer.append("</A></TD>");
	}

	/** @exclude */
	private void getModifyTableProperties(StringBuffer buffer, String id, HtmlEdit editComponent, IPageContext pc, int tabIndex) {
		String text = getResource(pc, "TXT_HTMLB_MODIFYTABLEPROP");
		String errortext = RenderUtil.encodeForJS( getResource(pc, "TXT_HTMLB_ERRORMODIFYTABLE") );

		buffer.append("<TD><A HREF=\"javascript:doModifyTableAction('");
		buffer.append(id);
		buffer.append("','");
		buffer.append(errortext);
		buffer.append("');\"");
		buffer.append(" title=\"");
		buffer.append(text);
		buffer.append("\"");
		
		if (tabIndex != 0) {
			buffer.append(" tabindex=\"0\"");
		}

		buffer.append(" id=\"");
		buffer.append(id);
		buffer.append("_tbr_");
		buffer.append(tabIndex);
		buffer.append("\" ");
		buffer.append(" onKeyDown=\"htmlb_hed_popup_openPopuMenu('");
        buffer.append(id);
        buffer.append("',this, event, 'modify_table') \"");
		buffer.append(">");
		
		writeImage(buffer, getImage(IMG_MODIFYTABLEPROP), text);
		
		buffer.append("</A></TD>");
	}

	private String decodeContent(String text, HtmlEdit editComponent) {
		if (text == null) {
			return null;
		}
		String content = text;

		String txtLink = "<A id=\"LINK_" + editComponent.getOldId();
		if ((editComponent.getLinkURL() != null) && (editComponent.getLinkURL().length() > 0)) {
			// link exists, modify its address
			int startPos = text.toUpperCase(Locale.ENGLISH).indexOf(txtLink.toUpperCase(Locale.ENGLISH));
			if (startPos >= 0) {
				// link has been found...
				int endPos = getClosingHREF(text, startPos);
				if (endPos > 0) {
					// found positions for begin/end of link
					content = text.substring(0, startPos) + "<A HREF=\"" + RenderUtil.encodeForHtml(editComponent.getLinkURL()) + "\"";
					content += " target=_blank";
					content += ">";
					if (text.substring(endPos + 1).toUpperCase(Locale.ENGLISH).indexOf("</A>") == 0) {
						if ((editComponent.getLinkText() != null) && (editComponent.getLinkText().length() > 0)) {
							content += RenderUtil.encodeForHtml(editComponent.getLinkText());
						} else {
							content += RenderUtil.encodeForHtml(editComponent.getLinkURL());
						}
					}
					content += text.substring(endPos + 1);
				}
			}
		} else {
			// no link at all
			int startPos = text.toUpperCase(Locale.ENGLISH).indexOf(txtLink.toUpperCase(Locale.ENGLISH));
			if (startPos >= 0) {
				// link has been found...
				int endPos = getClosingHREF(text, startPos);
				if (endPos > 0) {
					// found positions for begin/end of link
					String txtRest = text.substring(endPos + 1);
					//now find "</A>"
	                int closeA = txtRest.toUpperCase(Locale.ENGLISH).indexOf("</A>");
	                if (closeA>=0) {
	                    closeA += 4;
	                    //get text between
	                    content = text.substring(0,startPos) + txtRest.substring(0,closeA-4) + txtRest.substring(closeA);
	                }
				}
			}
		}

		// set image data
		text = content;
		String txtImage = "<img id=\"IMG_" + editComponent.getOldId();
		if ((editComponent.getImageSrc() != null) && (editComponent.getImageSrc().length() > 0)) {
			// image exists, modify its source
			int startPos = text.toUpperCase(Locale.ENGLISH).indexOf(txtImage.toUpperCase(Locale.ENGLISH));
			if (startPos >= 0) {
				// image has been found...
				int endPos = getClosingHREF(text, startPos);
				if (endPos > 0) {
					// found positions for begin/end of image tag
					content = text.substring(0, startPos) + "<IMG border=\"0\" SRC=\"" + RenderUtil.encodeForHtml(editComponent.getImageSrc()) + "\"";
					if ((editComponent.getImageHeight() != null) && (editComponent.getImageHeight().length() > 0)) {
						content += " height=" + "\""+RenderUtil.encodeForHtml(editComponent.getImageHeight())+"\"";
					}
					if ((editComponent.getImageWidth() != null) && (editComponent.getImageWidth().length() > 0)) {
						content += " width=" + "\""+RenderUtil.encodeForHtml(editComponent.getImageWidth())+"\"";
					}
					if ((editComponent.getImageTooltip() != null) && (editComponent.getImageTooltip().length() > 0)) {
						content += " alt=" + "\""+RenderUtil.encodeForHtml(editComponent.getImageTooltip())+"\"";
					}
					content += ">";
					content += text.substring(endPos + 1);
				}
			}
		} else {
			int startPos = text.toUpperCase(Locale.ENGLISH).indexOf(txtImage.toUpperCase(Locale.ENGLISH));
			if (startPos >= 0) {
				// image has been found...
				int endPos = getClosingHREF(text, startPos);
				if (endPos > 0) {
					// found positions for begin/end of image tag
					content = text.substring(0, startPos) + text.substring(endPos + 1);
				}
			}
		}

		// get rid of return, form-feed and crlf
		StringBuffer tmp = new StringBuffer(content.length());
		char c = '\u0000';
		for (int i = 0; i < content.length(); i++) {
			c = content.charAt(i);
			switch (c) {
				case '\n' :
				case '\f' :
				case '\r' :
					break;
				default :
					tmp.append(c);
					break;
			}
		}
		content = tmp.toString();

		return content;
	}
	private int getClosingHREF(String text, int startPos) {
		// search for closing ">", because tag could have several attributes like target
		boolean doContinue = true;
		int len = text.length();
		int index = startPos;
		if ((text == null) || (text.length() == 0)) {
			return 0;
		}
		while (doContinue) {
			if (index >= len) {
				return 0;
			}
			if (text.charAt(index) == '>') {
				return index;
			}
			index++;
		}
		return 0;
	}

	private void checkHCB(IPageContext pc) {

		String mimepath = pc.getMimePath();
		if (mimepath.indexOf("/sap_hcb/") > 0 )
			isHCB = true;
		else
			isHCB = false;

	}
}
