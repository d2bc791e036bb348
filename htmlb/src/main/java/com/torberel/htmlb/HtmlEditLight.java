/*
 * Provides a restricted variant of the inherited HTML edit control. Its activate switches set the
 * matching inherited toolbar settings and decide which markup is stripped from the stored text.
 * setText stores input unchanged. getText() runs filterUnsecureContent, writes the result back
 * into content and wraps it into an HTML document; getText(IPageContext) wraps without filtering.
 * The filter adjusts font and span attributes, then removes non-allowed tags, script elements and
 * script: URLs, images, links, applets, table, blockquote and list markup for each switch that is
 * off. Most activate setters also call the matching inherited toolbar setters, so the switches in
 * force at the getText() call decide what survives.
 */
package com.torberel.htmlb;

import com.torberel.htmlb.enums.HtmlEditDesign;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.util.StringUtils;

import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** HTMLB wrapper for the 'HtmlEditLight' control. */
public class HtmlEditLight extends HtmlEdit {

	/**
	 * Fixed UI name returned by getUI().
	 */
	public static final String UI_ID = "HtmlEditLight";
	
	/**
	 * Field initializers run after super(id) returns and before this body, including the activate
	 * switches declared at the end of the class. The toolbar setters below therefore receive the
	 * declared defaults: links, clipboard, preview, indent, tables, lists and images off; text
	 * size, style, foreground and background on.
	 */
	public HtmlEditLight(String id) {
		super(id);
		this.id = id;
		this.designConfiguration = com.torberel.htmlb.enums.HtmlEditDesign.LIMITED; //limited design by default
		this.setDoLink(activateLinks);
        this.setDoLinkKM(activateLinks);	
        this.setDoCutCopyPaste(activateClipboard);
        this.setDoPreview(activatePreview);
        this.setDoInOutdent(activateInOutDent);
        this.setDoDeleteTableRow(activateTableFeatures);
        this.setDoInsertTable(activateTableFeatures);
        this.setDoInsertTableRow(activateTableFeatures);
        this.setDoInsertTableColumn(activateTableFeatures);
        this.setDoModifyTableColor(activateTableFeatures);
        this.setDoModifyTableProperties(activateTableFeatures);
        this.setDoJoinTableCell(activateTableFeatures);
        this.setDoJoinTableRow(activateTableFeatures);
        this.setDoList(activateList);
        this.setDoTextsize(activateTextSettings);
        this.setDoStyle(activateTextSettings);
        this.setDoForeground(activateColorSettings);
        this.setDoBackground(activateColorSettings);
        this.setDoImage(activateImage);
	}
	
	/**
	 * Reports UI_ID as this control's UI name.
	 */
	public String getUI() {
		return UI_ID;
	}
		
	/**
	 * Holds the text passed to setText; getText() replaces it with its filtered and wrapped
	 * result.
	 */
	private String content = null;
	private String oldContent = null;
	private String showHeight = "400";
	private String showWidth = "400";

	private String linkTarget = null;
	private String linkUrl = null;
	private String linkText = null;
	private String ImageSrc = null;
	private String ImageHeight = null;
	private String ImageWidth = null;
	private String ImageTooltip = null;

	private String insertLinkAction = null;
	private String insertImageAction = null;
	private String insertTableAction = null;
	private String insertTableColumnAction = null;
	private String deleteTableColumnAction = null;
	private String insertTableRowAction = null;
	private String deleteTableRowAction = null;
    

	private String oldId = null;
	private String selectedScreenSize = null;

	private boolean doPrint = true;
	private boolean doPreview = true;
	private boolean doCutCopyPaste = true;
	private boolean doList = true;
	private boolean doAlign = true;
	private boolean doInOutdent = true;
	private boolean doImage = true;
	private boolean doLink = true;
	private boolean doLinkKM = true;

	private boolean doBold = true;
	private boolean doItalic = true;
	private boolean doUnderline = true;
	private boolean doStrikethrough = true;
	private boolean doSuperSubScript = true;
	private boolean doStyle = true;
	private boolean doTextsize = true;
	private boolean doForeground = true;
	private boolean doBackground = true;

	private boolean doInsertTable = true;
	private boolean doInsertTableColumn = true;
	private boolean doDeleteTableColumn = true;
	private boolean doInsertTableRow = true;
	private boolean doDeleteTableRow = true;
	private boolean doJoinTableCell = true;
	private boolean doJoinTableRow = true;
	private boolean doModifyTableColor = true;
	private boolean doEditorsize = true;
	private boolean doModifyTableProperties = true;

	private boolean doInsertSpecialCharacter = true;
	private boolean doInsertHorizontalLine = true;
	private boolean doInsertDateAndTime = true;
    
	private boolean enabled = true;
	private boolean editable = true;
    
	private String accessibilityDescription = "";
    
	private HtmlEditDesign designConfiguration = null;
    

	/** horizontal scroll position */
	private int hScrollPos = 0;
	/** vertical scroll position */
	private int vScrollPos = 0;
	
    
	private String undoBuffer;
	private String redoBuffer;

    private boolean expandSize = false;
	private String accessibilityInputPaneDescription = "";
private boolean doUsePortalStyle = false;
private boolean doInsertExpander = true;	

	/**
	 * Sets the html content for the "HtmlEdit" control.
	 * @param input the html content for the rich text control
	 */
	public void setText(String input) {
		    	
		// The input is stored as given. Filtering happens only inside getText(), so activate
		// switches changed after this call still affect the returned text.
		this.content=input;
	}

	/**
	 * Returns the filtered html content, wrapped into a html document if needed.
	 */
	public String getText() {
		// Null content is returned as null, with no filtering or wrapping.
		if (content != null) {
			// The filtered text overwrites the stored content, so each later getText() filters the
			// already filtered and possibly wrapped text again.
			content = filterUnsecureContent(content);
			// Upper-casing with Locale.ENGLISH makes the tag check ignore case in the same way
			// under any default locale.
			String preContent = content.toUpperCase(Locale.ENGLISH);
			// Only the bare tags count, so a lone "<body class=x>" does not prevent wrapping.
			// Example: "Hi <B>x</B>" becomes "<HTML><HEAD><META ...charset=...></HEAD><BODY>Hi
			// <B>x</B></BODY></HTML>".
			if (preContent.indexOf("<HTML>") < 0 && preContent.indexOf("<HEAD>") < 0 && preContent.indexOf("<BODY>") < 0) {
				// With doUsePortalStyle the body text is also nested in two SPAN elements with the
				// urFontStd and urTxtStd classes. CharSet is inherited, since this class does not
				// declare it.
				if (doUsePortalStyle)
					content = "<HTML><HEAD><META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=" + CharSet + "\"></HEAD><BODY><SPAN class=urFontStd><SPAN class=urTxtStd>" + content + "</SPAN></SPAN></BODY></HTML>";
				else
					content = "<HTML><HEAD><META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=" + CharSet + "\"></HEAD><BODY>" + content + "</BODY></HTML>";
			}
		}
		return content;
	}

	/**
	 * Returns the html content, wrapped into a html document if needed.
	 */
	public String getText(IPageContext pc) {
		// Same wrapping as getText(), but filterUnsecureContent is not called, so only the
		// document frame is added; the wrapped text is still stored back into content.
		if (content != null) {
			String preContent = content.toUpperCase(Locale.ENGLISH);
			if (preContent.indexOf("<HTML>") < 0 && preContent.indexOf("<HEAD>") < 0 && preContent.indexOf("<BODY>") < 0) {
				if (doUsePortalStyle)
					content = "<HTML><HEAD><META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=" + CharSet + "\"></HEAD><BODY><SPAN class=urFontStd><SPAN class=urTxtStd>" + content + "</SPAN></SPAN></BODY></HTML>";
				else
					content = "<HTML><HEAD><META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=" + CharSet + "\"></HEAD><BODY>" + content + "</BODY></HTML>";
			}
		}
		return content;
	}
		 
    /**
     * Runs the filters in a fixed order and returns the result. Escaped script end tags are
     * normalized first, font and span attributes are adjusted next, then the markup belonging to
     * each activate switch that is false is removed. Each removal loop searches from the start of
     * the text again after every cut and ends once its search returns -1.
     */
    private String filterUnsecureContent(String content) {
        
        
        // This regex matches the literal text <\/script>, a closing script tag with an escaped
        // slash, in any case. Rewriting it to </script> lets the script removal below find the
        // element's end.
        String pattern = "<\\\\/script>";

        String orgStr = content;
        String replceStr = "</script>";

        // strReplace compiles its pattern as a case-insensitive regex and replaces every match.
        String newContent = strReplace(pattern,orgStr,replceStr);
        
        
        
        String secureContent=newContent;

        if (secureContent != null) {
            
            // Font and span attribute filtering runs whatever the activate switches say, and
            // before any tag removal.
            secureContent = filterTextColor(secureContent);
            // With HTML paste off, a tag survives only if its full text, ignoring case, equals one
            // of these bare tags. Tags with attributes, such as "<P class=x>", are cut; text
            // between tags stays.
            if (!activateHTMLPaste) {
                //activateHTMLPaste=false,only TEXT format,kill HTML-Tags
                String[] allowedTags = {"<B>", "</B>", "<STRONG>", "</STRONG>", 
                                        "<EM>", "</EM>", "<I>", "</I>", "<U>", "</U>", 
                                        "<BR>", "<P>", "</P>"};
                secureContent = filterTags(secureContent, allowedTags);
            }
            
            // With JavaScript off, three passes run in order: whole script elements, then
            // javascript: URL text, then any remaining text that ends in script:.
            if (!activateJavaScript) {
                boolean secure = false;
                while (!secure) {
                    int indexstart = -1;
                    int indexend = -1;
                    // Math.max takes the later of the upper-case and lower-case hits when both
                    // exist. The mixed-case and fully case-insensitive searches run only when the
                    // earlier searches return -1. The end search below follows the same scheme.
                    indexstart = Math.max(secureContent.indexOf("<SCRIPT"), secureContent.indexOf("<script"));
                    if (indexstart == -1){
                        indexstart = secureContent.indexOf("<Script" );    
                    }
                    if (indexstart == -1){
                        indexstart = secureContent.toUpperCase(Locale.ENGLISH).indexOf("<SCRIPT");	
                    }
                    indexend = Math.max(secureContent.indexOf("</SCRIPT"), secureContent.indexOf("</script" ));
                    if (indexend == -1){
                        indexend = secureContent.indexOf("</Script" );
                    }
                    if (indexend == -1){
                        indexend = secureContent.toUpperCase(Locale.ENGLISH).indexOf("</SCRIPT");
                    }
                    // No start tag left ends the pass. A closing-tag position before the start,
                    // including -1 for none, triggers the truncation in the next branch.
                    if (indexstart == -1) {
                        secure = true;
                    } else if (indexend < indexstart) {
                        //no closing tag behind the script start: drop the rest
                        secureContent = secureContent.substring(0, indexstart);
                    } else {
                        // Cuts from the start tag through the nine characters of </script>,
                        // clamped to the text length. Example: "a<script>x</script>b" has start 1
                        // and end 10, so the text before 1 and from 19 is kept, giving "ab".
                        secureContent = secureContent.substring(0, indexstart)+ secureContent.substring(Math.min(indexend+9, secureContent.length()));
                    }
                }
                secure = false;
                while (!secure) {
                    int indexstart = -1;
                    int indexend = -1;
                    // Cuts only the URL text, from javascript: up to but not including the next
                    // double quote or >, whichever comes first. The surrounding attribute and tag
                    // stay.
                    indexstart = Math.max(secureContent.indexOf("JAVASCRIPT:"), secureContent.indexOf("javascript:"));
                    if (indexstart == -1){
                        indexstart = secureContent.indexOf("Javascript:" );    
                    }
                    if (indexstart == -1){
                        indexstart = secureContent.toUpperCase(Locale.ENGLISH).indexOf("JAVASCRIPT:");	
                    }
                    indexend = 999999999; //no end found yet
                    int i = secureContent.indexOf("\"", indexstart);
                    if (i >= 0) indexend = i;
                    i = secureContent.indexOf(">", indexstart);
                    if (i >= 0) indexend = Math.min(indexend,i);
                    if (indexstart == -1) {
                        secure = true;
                    } else {
                        // Example: in <a href="javascript:alert(1)"> the start is 9 and the
                        // closing quote 28, giving <a href="">. With no quote or > after the
                        // start, min(999999999, length) equals the length, so the rest of the text
                        // is dropped.
                        secureContent = secureContent.substring(0, indexstart)+ secureContent.substring(Math.min(indexend, secureContent.length()));
                    }
                }
                secure = false;
                while (!secure) {
                    int indexstart = -1;
                    int indexend = -1;
                    // Same cut for any text ending in script:, which reaches prefixes other than
                    // java. For example, href="vbscript:x" becomes href="vb".
                    indexstart = Math.max(secureContent.indexOf("SCRIPT:"), secureContent.indexOf("script:"));
                    if (indexstart == -1){
                        indexstart = secureContent.indexOf("Script:" );    
                    }
                    if (indexstart == -1){
                        indexstart = secureContent.toUpperCase(Locale.ENGLISH).indexOf("SCRIPT:");	
                    }
                    indexend = 999999999; //no end found yet
                    int i = secureContent.toUpperCase(Locale.ENGLISH).indexOf("\"", indexstart);
                    if (i >= 0) indexend = i;
                    i = secureContent.toUpperCase(Locale.ENGLISH).indexOf(">", indexstart);
                    if (i >= 0) indexend = Math.min(indexend,i);
                    if (indexstart == -1) {
                        secure = true;
                    } else {
                        secureContent = secureContent.substring(0, indexstart)+ secureContent.substring(Math.min(indexend, secureContent.length()));
                    }
                }
            }
            // With images off, each img tag is removed from <img through its next >. The same
            // start search with fallbacks as for script tags is used.
            if (!activateImage) {
                boolean secure = false;
                while (!secure) {
                    int indexstart = -1;
                    int indexend = -1;
                    indexstart = Math.max(secureContent.indexOf("<IMG"), secureContent.indexOf("<img"));
                    if (indexstart == -1){
                        indexstart = secureContent.indexOf("<Img" );    
                    }
                    if (indexstart == -1){
                        indexstart = secureContent.toUpperCase(Locale.ENGLISH).indexOf("<IMG");	
                    }
                    indexend = secureContent.indexOf(">", indexstart);
                    if (indexend == -1) indexend = secureContent.length() - 1; //no end: drop the rest
                    if (indexstart == -1) {
                        secure = true;
                    } else {
                        secureContent = secureContent.substring(0, indexstart)+ secureContent.substring(indexend+1);
                    }
                }
            }
		
		
            // With links off, only opening link tags followed by a blank, in all upper or all
            // lower case, are searched. Each one is removed through its next >, and the link text
            // remains.
            if (!activateLinks) {
                boolean secure = false;
                while (!secure) {
                    int indexstart = -1;
                    int indexend = -1;
                    indexstart = Math.max(secureContent.indexOf("<A "), secureContent.indexOf("<a "));
                    indexend = secureContent.indexOf(">", indexstart);
                    if (indexend == -1) indexend = secureContent.length() - 1; //no end: drop the rest
                    if (indexstart == -1) {
                        secure = true;
                    } else {
                        secureContent = secureContent.substring(0, indexstart)+ secureContent.substring(indexend+1);
                    }
                }
                // Closing link tags, upper and lower case only, are passed to
                // StringUtils.replaceAll with an empty replacement.
                secureContent = StringUtils.replaceAll(secureContent, "</A>", "");
                secureContent = StringUtils.replaceAll(secureContent, "</a>", "");
            }
            // With applets off, the next <APPLET is found on an upper-cased copy, so case does not
            // matter.
            if (!activateApplet) {
                boolean secure = false;
                while (!secure) {
                    int indexstart = -1;
                    int indexend = -1;
                    int secondindex = -1;
                    indexstart = secureContent.toUpperCase(Locale.ENGLISH).indexOf("<APPLET");
                    indexend = 999999999; //no end found yet
                    int i = secureContent.toUpperCase(Locale.ENGLISH).indexOf(">", indexstart);
                    if (i >= 0) indexend = i;
                    else indexend = secureContent.length() - 1; //no end: drop the rest
                    // If the opening tag does not end in />, the search also looks for the next
                    // </APPLET> after the start.
                    if (i > 0) {
                        if (secureContent.charAt(i-1) != '/')
                            secondindex = secureContent.toUpperCase(Locale.ENGLISH).indexOf("</APPLET>", indexstart);
                    }
                    if (indexstart == -1) {
                        secure = true;
                    } else {
                        // With no closing tag found, only the opening tag is cut. Otherwise the
                        // whole element is cut through the nine characters of </APPLET>. Example:
                        // "x<applet code=a>p</applet>y" becomes "xy".
                        if (secondindex == -1) 
                            secureContent = secureContent.substring(0, indexstart)+ secureContent.substring(indexend+1);
                        else 
                            secureContent = secureContent.substring(0, indexstart)+ secureContent.substring(secondindex+9);
                    }
                }
            }
            // With table features off, opening and closing tags of table, tbody, tr, td and th are
            // cut one kind at a time, each through its next >. Cell text remains in its original
            // order.
            if (!activateTableFeatures) {
                
                boolean secure = false;
                while (!secure) {
                    int indexstart = -1;
                    int indexend = -1;
                    indexstart = Math.max(secureContent.indexOf("<TABLE"), secureContent.indexOf("<table"));
                    if (indexstart == -1){
                        indexstart = secureContent.indexOf("<Table" );    
                    }
                    if (indexstart == -1){
                        indexstart = secureContent.toUpperCase(Locale.ENGLISH).indexOf("<TABLE");	
                    }
                    indexend = secureContent.indexOf(">", indexstart);
                    if (indexend == -1) indexend = secureContent.length() - 1; //no end: drop the rest
                    if (indexstart == -1) {
                        secure = true;
                    } else {
                        secureContent = secureContent.substring(0, indexstart)+ secureContent.substring(indexend+1);
                    }
                }
                secure = false;
                while (!secure) {
                    int indexstart = -1;
                    int indexend = -1;
                    indexstart = Math.max(secureContent.indexOf("</TABLE"), secureContent.indexOf("</table"));
                    if (indexstart == -1){
                        indexstart = secureContent.indexOf("</Table" );    
                    }
                    if (indexstart == -1){
                        indexstart = secureContent.toUpperCase(Locale.ENGLISH).indexOf("</TABLE");	
                    }
                    indexend = secureContent.indexOf(">", indexstart);
                    if (indexend == -1) indexend = secureContent.length() - 1; //no end: drop the rest
                    if (indexstart == -1) {
                        secure = true;
                    } else {
                        secureContent = secureContent.substring(0, indexstart)+ secureContent.substring(indexend+1);
                    }
                }
                //tbody
                secure = false;
                while (!secure) {
                    int indexstart = -1;
                    int indexend = -1;
                    indexstart = Math.max(secureContent.indexOf("<TBODY"), secureContent.indexOf("<tbody"));
                    if (indexstart == -1) Math.max(secureContent.indexOf("<TBody"), secureContent.indexOf("<Tbody"));    
                    if (indexstart == -1){
                        indexstart = secureContent.toUpperCase(Locale.ENGLISH).indexOf("<TBODY");	
                    }
                    indexend = secureContent.indexOf(">", indexstart);
                    if (indexend == -1) indexend = secureContent.length() - 1; //no end: drop the rest
                    if (indexstart == -1) {
                        secure = true;
                    } else {
                        secureContent = secureContent.substring(0, indexstart)+ secureContent.substring(indexend+1);
                    }
                }
                secure = false;
                while (!secure) {
                    int indexstart = -1;
                    int indexend = -1;
                    indexstart = Math.max(secureContent.indexOf("</TBODY"), secureContent.indexOf("</tbody"));
                    if (indexstart == -1) Math.max(secureContent.indexOf("</TBody"), secureContent.indexOf("</Tbody"));    
                    if (indexstart == -1){
                        indexstart = secureContent.toUpperCase(Locale.ENGLISH).indexOf("</TBODY");	
                    }
                    indexend = secureContent.indexOf(">", indexstart);
                    if (indexend == -1) indexend = secureContent.length() - 1; //no end: drop the rest
                    if (indexstart == -1) {
                        secure = true;
                    } else {
                        secureContent = secureContent.substring(0, indexstart)+ secureContent.substring(indexend+1);
                    }
                }
                //tbody end
                secure = false;
                // Row tags come first, then cell and header-cell tags. Each is searched as a
                // prefix of the tag name, in the same start-plus-fallback manner as above.
                while (!secure) {
                    int indexstart = -1;
                    int indexend = -1;
                    indexstart = Math.max(secureContent.indexOf("<TR"), secureContent.indexOf("<tr"));
                    if (indexstart == -1){
                        indexstart = secureContent.indexOf("<Tr" );    
                    }
                    if (indexstart == -1){
                        indexstart = secureContent.toUpperCase(Locale.ENGLISH).indexOf("<TR");	
                    }
                    indexend = secureContent.indexOf(">", indexstart);
                    if (indexend == -1) indexend = secureContent.length() - 1; //no end: drop the rest
                    if (indexstart == -1) {
                        secure = true;
                    } else {
                        secureContent = secureContent.substring(0, indexstart)+ secureContent.substring(indexend+1);
                    }
                }
                secure = false;
                while (!secure) {
                    int indexstart = -1;
                    int indexend = -1;
                    indexstart = Math.max(secureContent.indexOf("</TR"), secureContent.indexOf("</tr"));
                    if (indexstart == -1){
                        indexstart = secureContent.indexOf("</Tr" );    
                    }
                    if (indexstart == -1){
                        indexstart = secureContent.toUpperCase(Locale.ENGLISH).indexOf("</TR");	
                    }
                    indexend = secureContent.indexOf(">", indexstart);
                    if (indexend == -1) indexend = secureContent.length() - 1; //no end: drop the rest
                    if (indexstart == -1) {
                        secure = true;
                    } else {
                        secureContent = secureContent.substring(0, indexstart)+ secureContent.substring(indexend+1);
                    }
                }
                secure = false;
                while (!secure) {
                    int indexstart = -1;
                    int indexend = -1;
                    indexstart = Math.max(secureContent.indexOf("<TD"), secureContent.indexOf("<td"));
                    if (indexstart == -1){
                        indexstart = secureContent.indexOf("<Td" );    
                    }
                    if (indexstart == -1){
                        indexstart = secureContent.toUpperCase(Locale.ENGLISH).indexOf("<TD");	
                    }
                    indexend = secureContent.indexOf(">", indexstart);
                    if (indexend == -1) indexend = secureContent.length() - 1; //no end: drop the rest
                    if (indexstart == -1) {
                        secure = true;
                    } else {
                        secureContent = secureContent.substring(0, indexstart)+ secureContent.substring(indexend+1);
                    }
                }
                secure = false;
                while (!secure) {
                    int indexstart = -1;
                    int indexend = -1;
                    indexstart = Math.max(secureContent.indexOf("</TD"), secureContent.indexOf("</td"));
                    if (indexstart == -1){
                        indexstart = secureContent.indexOf("</Td" );    
                    }
                    if (indexstart == -1){
                        indexstart = secureContent.toUpperCase(Locale.ENGLISH).indexOf("</TD");	
                    }
                    indexend = secureContent.indexOf(">", indexstart);
                    if (indexend == -1) indexend = secureContent.length() - 1; //no end: drop the rest
                    if (indexstart == -1) {
                        secure = true;
                    } else {
                        secureContent = secureContent.substring(0, indexstart)+ secureContent.substring(indexend+1);
                    }
                }
                secure = false;
                while (!secure) {
                    int indexstart = -1;
                    int indexend = -1;
                    indexstart = Math.max(secureContent.indexOf("<TH"), secureContent.indexOf("<th"));
                    if (indexstart == -1){
                        indexstart = secureContent.indexOf("<Th" );    
                    }
                    if (indexstart == -1){
                        indexstart = secureContent.toUpperCase(Locale.ENGLISH).indexOf("<TH");	
                    }
                    indexend = secureContent.indexOf(">", indexstart);
                    if (indexend == -1) indexend = secureContent.length() - 1; //no end: drop the rest
                    if (indexstart == -1) {
                        secure = true;
                    } else {
                        secureContent = secureContent.substring(0, indexstart)+ secureContent.substring(indexend+1);
                    }
                }
                secure = false;
                while (!secure) {
                    int indexstart = -1;
                    int indexend = -1;
                    indexstart = Math.max(secureContent.indexOf("</TH"), secureContent.indexOf("</th"));
                    if (indexstart == -1){
                        indexstart = secureContent.indexOf("</Th" );    
                    }
                    if (indexstart == -1){
                        indexstart = secureContent.toUpperCase(Locale.ENGLISH).indexOf("</TH");	
                    }
                    indexend = secureContent.indexOf(">", indexstart);
                    if (indexend == -1) indexend = secureContent.length() - 1; //no end: drop the rest
                    if (indexstart == -1) {
                        secure = true;
                    } else {
                        secureContent = secureContent.substring(0, indexstart)+ secureContent.substring(indexend+1);
                    }
                }
            }
            // With indenting off, blockquote start and end tags are found case-insensitively and
            // cut through their next >; the quoted text stays.
            if (!activateInOutDent) {
                boolean secure = false;
                while (!secure) {
                    int indexstart = -1;
                    int indexend = -1;
                    indexstart = secureContent.toUpperCase(Locale.ENGLISH).indexOf("<BLOCKQUOTE");
                    indexend = secureContent.toUpperCase(Locale.ENGLISH).indexOf(">", indexstart);
                    if (indexend == -1) indexend = secureContent.length() - 1; //no end: drop the rest
                    if (indexstart == -1) {
                        secure = true;
                    } else {
                        secureContent = secureContent.substring(0, indexstart)+ secureContent.substring(indexend+1);
                    }
                }
                secure = false;
                while (!secure) {
                    int indexstart = -1;
                    int indexend = -1;
                    indexstart = secureContent.toUpperCase(Locale.ENGLISH).indexOf("</BLOCKQUOTE");
                    indexend = secureContent.toUpperCase(Locale.ENGLISH).indexOf(">", indexstart);
                    if (indexend == -1) indexend = secureContent.length() - 1; //no end: drop the rest
                    if (indexstart == -1) {
                        secure = true;
                    } else {
                        secureContent = secureContent.substring(0, indexstart)+ secureContent.substring(indexend+1);
                    }
                }
            }
            // With lists off, upper-case and lower-case bare list tags are handed to
            // StringUtils.replaceAll. Item starts map to a line break, item ends and list starts
            // to nothing, and list ends to two line breaks.
            if (!activateList) {
                secureContent = StringUtils.replaceAll(secureContent, "<LI>", "<BR>");
                secureContent = StringUtils.replaceAll(secureContent, "<li>", "<br>");
                secureContent = StringUtils.replaceAll(secureContent, "</LI>", "");
                secureContent = StringUtils.replaceAll(secureContent, "</li>", "");
                secureContent = StringUtils.replaceAll(secureContent, "<UL>", "");
                secureContent = StringUtils.replaceAll(secureContent, "<ul>", "");
                secureContent = StringUtils.replaceAll(secureContent, "</UL>", "<BR><BR>");
                secureContent = StringUtils.replaceAll(secureContent, "</ul>", "<br><br>");
                secureContent = StringUtils.replaceAll(secureContent, "<OL>", "");
                secureContent = StringUtils.replaceAll(secureContent, "<ol>", "");
                secureContent = StringUtils.replaceAll(secureContent, "</OL>", "<BR><BR>");
                secureContent = StringUtils.replaceAll(secureContent, "</ol>", "<br><br>");						
            }
        }
        return secureContent;
    }
    
    /**
     * Adjusts opening font tags according to the text and color switches, then closing font tags.
     * It then passes span tags to filterBgcolor and removes spans holding only blanks. Each
     * rewritten opening tag is written with a marker instead of <font, so the search, which looks
     * only for <font, moves on to the next unprocessed tag; the markers are turned back into tag
     * text after each loop.
     */
    private String filterTextColor(String secureContent) {
        boolean secure = false;
        Date d = new Date();
        
        // Building the markers from the current time in milliseconds makes them letters plus
        // digits, which strReplace's regex matches literally.
        String fonPropStart = "fps"+d.getTime()+"fps";
        String fonPropEnd = "fpe"+d.getTime()+"fpe"; //ticks is used in case of tags inside the font-tag
        String fe = "fe"+d.getTime()+"fe"; //ticks is used in case of embeded font-tags
        
        // Case-insensitive regexes for a style attribute holding only a background color, and for
        // a color= attribute with optional blanks and # signs.
        String BgcolorPattern = "style=\"BACKGROUND-COLOR: *#*[a-zA-Z0-9]*#*\"";
        String ForecolorPattern = "color *= *#*[a-zA-Z0-9]*#*";
        while (!secure) {
            int indexstart = -1;
            int indexend = -1;
            indexstart = Math.max(secureContent.indexOf("<FONT"), secureContent.indexOf("<font"));
            if (indexstart == -1){
                indexstart = secureContent.toLowerCase(Locale.ENGLISH).indexOf("<font");	
            }
            indexend = secureContent.indexOf(">", indexstart);
            if (indexstart != -1 && indexend == -1) {
                secureContent = secureContent.substring(0, indexstart); //no end: drop the rest
                continue;
            }
			
            if (indexstart == -1) {
                secure = true;
            } else {
                // The attribute text between the five characters of <font and the closing >.
                String fontprop = secureContent.substring(indexstart+5, indexend);
                // With both switches off, the opening tag is removed entirely and its content
                // kept.
                if (!activateTextSettings && !activateColorSettings) {
                    secureContent = secureContent.substring(0, indexstart)+secureContent.substring(indexend+1);
                    continue;
                }
                // With text settings off, size= values are removed. Example: <font size=3
                // color=red> yields " color=red" after one extra blank, finally written as <FONT
                // color=red>.
                if (!activateTextSettings) {
                    fontprop = strReplace("size *= *[0-9]*", fontprop, "");
                    secureContent = secureContent.substring(0, indexstart)+ fonPropStart +fontprop+ fonPropEnd+secureContent.substring(indexend+1);
                    continue;
                }
                // With color settings off, color= values and background-color style attributes are
                // removed before the tag is rewritten with the markers.
                if (!activateColorSettings) {
                    fontprop = strReplace(ForecolorPattern, fontprop, "");
                    fontprop = strReplace(BgcolorPattern, fontprop, "");
                    secureContent = secureContent.substring(0, indexstart)+ fonPropStart +fontprop+ fonPropEnd+secureContent.substring(indexend+1);
                    continue;
                }
                // With both switches on, the loop stops at the first font tag found, and no
                // opening font tag is changed.
                secure = true;
            }
				
        }
        // The markers become <FONT and > again, so every kept opening tag ends up as upper-case
        // <FONT followed by its filtered attributes.
        secureContent = strReplace(fonPropStart, secureContent, "<FONT");
        secureContent = strReplace(fonPropEnd, secureContent, ">");		

        // Second loop for closing font tags, with the same search order as the first.
        secure = false;
        while (!secure) {
            int indexstart = -1;
            int indexend = -1;
            indexstart = Math.max(secureContent.indexOf("</FONT"), secureContent.indexOf("</font"));
            if (indexstart == -1){
                indexstart = secureContent.toLowerCase(Locale.ENGLISH).indexOf("</font");	
            }
            indexend = secureContent.indexOf(">", indexstart);
            if (indexend == -1) indexend = secureContent.length() - 1; //no end: drop the rest
            if (indexstart == -1) {
                secure = true;
            } else {
                // With both switches off, closing tags are removed; otherwise each becomes the fe
                // marker so the next search finds the following tag.
                if (!activateTextSettings && !activateColorSettings) {
                    secureContent = secureContent.substring(0, indexstart)+secureContent.substring(indexend+1);
                    continue;
                }
                secureContent = secureContent.substring(0, indexstart)+ fe+secureContent.substring(indexend+1);
            }
				
        }
        // Every kept closing tag becomes </FONT>, dropping any text between </font and its >.
        secureContent = strReplace(fe, secureContent, "</FONT>");
        secureContent = filterBgcolor(secureContent);
        // Case-insensitive regex that removes span pairs containing nothing but spaces.
        secureContent = strReplace("<span> *</span>", secureContent, "");
        return secureContent;
    }

    /**
     * The pattern is a regex matched case-insensitively. The replacement also follows
     * Matcher.replaceAll rules, where $ and \ are special; none of the replacements used in this
     * class contain them.
     */
    private String strReplace(String pattern, String orgStr, String replceStr) {
        Pattern p = Pattern.compile(pattern,Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(orgStr);
        return m.replaceAll(replceStr);
    }

    /**
     * Rewrites span tags in the same marker style as filterTextColor, removing attributes
     * according to the text and color switches. Unterminated span tags drop the rest of the text.
     */
    private String filterBgcolor(String content) {
        boolean secure=false;
        String secureContent=content;
        // Class pattern example: in " class=urTxtStd style=x" it matches "class=urTxtStd "
        // including the trailing blank, because the final character class takes one more character
        // that is not i, d or =.
        String stylePattern = "FONT-SIZE: [a-zA-Z0-9]*-*[a-zA-Z0-9]*";
        String classPattern = "class *= *[a-zA-Z0-9]*[^id=]";
        java.util.Date d = new java.util.Date();

        // Marker that replaces <span in rewritten tags, so the search moves past tags already
        // handled.
        String spansrt = "ss"+d.getTime()+"ss"; //ticks is used in case of embeded span-tags
        while (!secure) {
            int indexstart = -1;
            int indexend = -1;
            indexstart = Math.max(secureContent.indexOf("<SPAN"), secureContent.indexOf("<span"));

            if (indexstart == -1){
                indexstart = secureContent.toLowerCase(Locale.ENGLISH).indexOf("<span");	
            }

            indexend = secureContent.indexOf(">", indexstart);
            if (indexstart != -1 && indexend == -1) {
                secureContent = secureContent.substring(0, indexstart); //no end: drop the rest
                continue;
            }
            if (indexstart == -1) {
                secure = true;
            } else {
                // The attribute text after the five characters of <span, up to the closing >.
                String fontprop = secureContent.substring(indexstart+5, indexend);
                // With both switches off, FONT-SIZE style values and class attributes are removed.
                if (!activateTextSettings && !activateColorSettings) {
                    fontprop = strReplace(stylePattern, fontprop, "");
                    fontprop = strReplace(classPattern, fontprop, "");
                    secureContent = secureContent.substring(0, indexstart)+ spansrt +fontprop+ ">"+secureContent.substring(indexend+1);
                    continue;
                }

                // With text settings off, only class attributes are removed.
                if (!activateTextSettings) {
                    fontprop = strReplace(classPattern, fontprop, "");
                    secureContent = secureContent.substring(0, indexstart)+ spansrt +fontprop+ ">"+secureContent.substring(indexend+1);
                    continue;
                }
                    
                // With color settings off, every COLOR: #value is removed. This also matches
                // inside BACKGROUND-COLOR: #value, leaving BACKGROUND-.
                if (!activateColorSettings) {
                    fontprop = strReplace("COLOR: #[a-zA-Z0-9]*", fontprop, "");
                    secureContent = secureContent.substring(0, indexstart)+ spansrt +fontprop+ ">"+secureContent.substring(indexend+1);
                    continue;
                }
                // With both switches on, the loop stops at the first span found, and no span is
                // changed.
                secure = true;
            }
				
        }
        // The markers become <SPAN again, so every rewritten span tag starts in upper case.
        secureContent = strReplace(spansrt, secureContent, "<SPAN");

        return secureContent;
	}
	
	/**
	 * Scans left to right from '<' to the next '>' and removes every tag whose upper-cased text is
	 * not an exact entry of allowedTags. After a cut, the scan resumes at the same position; after
	 * an allowed tag, it moves one character on. A '<' without a later '>' takes the rest of the
	 * text as its tag.
	 */
	private String filterTags(String content, String[] allowedTags) {
            String secureContent=content;
            if (secureContent != null) {
                boolean secure = false;
                int indexstart = -1;
                while (!secure) {
                    int indexend = -1;
                    if (indexstart >= secureContent.length()) indexstart = -1;
                    else
                        indexstart = secureContent.indexOf("<", indexstart);
                    if (indexstart != -1) {
                        indexend = secureContent.indexOf(">", indexstart);
                        if (indexend == -1) indexend = secureContent.length() - 1; //no end: drop the rest
                        // The tag text includes both brackets, e.g. "<b>", which upper-cases to
                        // "<B>" and is allowed.
                        String tag = secureContent.substring(indexstart, indexend+1);
                        boolean tagAllowed = false;
                        for (int i=0; i<allowedTags.length; i++)
                            if (allowedTags[i].equals(tag.toUpperCase(Locale.ENGLISH))) tagAllowed = true;
                        // Example: "a<div>b<B>c" loses "<div>" to give "ab<B>c". The scan then
                        // finds "<B>" at index 2, keeps it and continues from index 3, and the
                        // result is "ab<B>c".
                        if (!tagAllowed) secureContent = secureContent.substring(0, indexstart)+ secureContent.substring(indexend+1);
                        else indexstart++;

                    } else secure=true;
                }
            }
            return secureContent;
    }
		
	/**
	 * Reads HREF and then TARGET of an A tag in the input through checkTag and passes each value
	 * to the inherited link setters. An empty result is passed on as null.
	 */
	private void checkUrl(String input) {
		String erg = null;
		erg = checkTag(input, "A", "HREF");
		if (erg != null) {
			if (erg.length() != 0) 
				setLinkURL(erg);
			else 
				setLinkURL(null);	
		}
		else setLinkURL(null);	
		erg = checkTag(input, "A", "TARGET");
		if (erg != null) {
			if (erg.length() != 0) 
				setLinkTarget(erg);
			else 
				setLinkTarget(null);	
		}
		else setLinkTarget(null);	
	}

	/**
	 * Reads SRC, WIDTH, HEIGHT and ALT of an IMG tag in the input through checkTag and passes them
	 * to the inherited image setters. Any empty result is passed on as null.
	 */
	private void checkImage(String input) {
		String erg = null;
		erg = checkTag(input, "IMG", "SRC");
		if (erg != null) {
			if (erg.length() != 0) 
				setImageSrc(erg);
			else 
				setImageSrc(null);	
		}
		else setImageSrc(null);	
		erg = checkTag(input, "IMG", "WIDTH");
		if (erg != null) {
			if (erg.length() != 0) 
				setImageWidth(erg);
			else 
				setImageWidth(null);	
		}
		else setImageWidth(null);	
		erg = checkTag(input, "IMG", "HEIGHT");
		if (erg != null) {
			if (erg.length() != 0) 
				setImageHeight(erg);
			else 
				setImageHeight(null);	
		}
		else setImageHeight(null);	
		erg = checkTag(input, "IMG", "ALT");
		if (erg != null) {
			if (erg.length() != 0) 
				setImageTooltip(erg);
			else 
				setImageTooltip(null);	
		}
		else setImageTooltip(null);	
	}

	/**
	 * Extract the value of the symbol after = up to a closing " or >
	 * @param input Input String for extraction
	 * @param tag tag for startpoint of extraction
	 * @param symbol Symbol for extraction
	 * @returns String with extracted value
	 */
	private String checkTag(String input, String tag, String symbol) {
		// Empty result returned for null or empty input, or when the tag, the symbol or the '=' is
		// not found.
		String ergString = "";
		int index = 0;
		boolean doContinue = true;
		boolean foundStart = false;
		if (input == null) 
			return ergString;
		if (input.length() == 0)
			return ergString;
		// Searches run on an upper-cased copy, while characters are copied from the original
		// input, so the value keeps its case.
		String upInput = input.toUpperCase(Locale.ENGLISH);
		// The tag name is found as a plain substring, the symbol is its first occurrence after
		// that, and the value starts at the first '=' after the symbol.
		int startIndex = upInput.indexOf(tag);
		if (startIndex < 0)	
				return ergString;
		index = upInput.indexOf(symbol, startIndex);
		if (index < 0)	
				return ergString;
		index = upInput.indexOf("=", index);
		if (index < 0)	
				return ergString;
		// Loop rules: '=' is skipped; the first '"' opens a quoted value and the second ends it;
		// outside quotes, a blank or '>' ends a non-empty value. Example: on <a href="Page.htm"
		// target=_blank>, HREF gives Page.htm and TARGET gives _blank, which stops at the '>'.
		while (doContinue) {
			if (upInput.charAt(index) == '=')
				index++;
			//check start of extraction String
			else if (upInput.charAt(index) == '"'){
				if (foundStart == false) {
					foundStart = true;
					index++;
				}
				else
					break;
			}
			else if (upInput.charAt(index) == ' ' && !foundStart){
				//skip leading blanks of an unquoted value
				if (ergString.length() != 0)
					break;
				else index++;
			}
			else if (upInput.charAt(index) == '>') {
				// A '>' inside quotes is skipped without being copied; outside quotes it ends the
				// value.
				if (foundStart)
					index++;
				else
					break;
			}
			else
				ergString = ergString + input.charAt(index++);
		}
		return ergString;
	}
	
	public boolean isActivateJavaScript() {
		return activateJavaScript;
	}
	/**
	 * Only stores the flag; it takes effect at the next getText() call.
	 */
	public void setActivateJavaScript(boolean b) {
		activateJavaScript = b;
	}
	public boolean isActivateLinks() {
		return activateLinks;
	}
	/**
	 * Also sets both inherited link toolbar settings, as the constructor does.
	 */
	public void setActivateLinks(boolean b) {
		activateLinks = b;
		this.setDoLink(activateLinks);
        this.setDoLinkKM(activateLinks);
	}

	public boolean isActivateTableFeatures() {
		return activateTableFeatures;
	}

	/**
	 * Also sets the eight inherited table toolbar settings to the same value.
	 */
	public void setActivateTableFeatures(boolean b) {
		activateTableFeatures = b;
		this.setDoDeleteTableRow(activateTableFeatures);
        this.setDoInsertTable(activateTableFeatures);
        this.setDoInsertTableRow(activateTableFeatures);
        this.setDoInsertTableColumn(activateTableFeatures);
        this.setDoModifyTableColor(activateTableFeatures);
        this.setDoModifyTableProperties(activateTableFeatures);
        this.setDoJoinTableCell(activateTableFeatures);
        this.setDoJoinTableRow(activateTableFeatures);
	}
	
	public boolean isActivateImage() {
		return activateImage;
	}

	public boolean isActivateInOutDent() {
		return activateInOutDent;
	}

	public boolean isActivateList() {
		return activateList;
	}

	/**
	 * Also sets the inherited image toolbar setting; when false, getText() removes img tags.
	 */
	public void setActivateImage(boolean b) {
		activateImage = b;
		this.setDoImage(activateImage);
	}

	/**
	 * Also sets the inherited indent toolbar setting; when false, getText() removes blockquote
	 * tags.
	 */
	public void setActivateInOutDent(boolean b) {
		activateInOutDent = b;
		this.setDoInOutdent(activateInOutDent);
	}

	/**
	 * Also sets the inherited list toolbar setting; when false, getText() maps list tags to line
	 * breaks.
	 */
	public void setActivateList(boolean b) {
		activateList = b;
		this.setDoList(activateList);
	}

	public boolean isActivateDragAndRelate() {
		return activateDragAndRelate;
	}

	public boolean isActivateHTMLPaste() {
		return activateHTMLPaste;
	}

	/**
	 * Only stores the flag; no toolbar setter is called.
	 */
	public void setActivateDragAndRelate(boolean activateDragAndRelate) {
		this.activateDragAndRelate = activateDragAndRelate;
	}


	/**
	 * Only stores the flag; when false, getText() keeps only the bare tags listed in
	 * filterUnsecureContent.
	 */
	public void setActivateHTMLPaste(boolean activateHTMLPaste) {
		this.activateHTMLPaste = activateHTMLPaste;
	}


	public boolean isActivateClipboard() {
		return activateClipboard;
	}

	/**
	 * Also sets the inherited cut, copy and paste toolbar setting.
	 */
	public void setActivateClipboard(boolean activateClipboard) {
		this.activateClipboard = activateClipboard;
		this.setDoCutCopyPaste(activateClipboard);		
	}

	public boolean isActivateTextSettings() {
		return activateTextSettings;
	}

	/**
	 * Also sets the inherited text size and style toolbar settings; the flag also steers font and
	 * span attribute filtering.
	 */
	public void setActivateTextSettings(boolean activateTextSettings) {
		this.activateTextSettings = activateTextSettings;
		this.setDoTextsize(activateTextSettings);
        this.setDoStyle(activateTextSettings);
	}

	public boolean isActivatePreview() {
		return activatePreview;
	}

	/**
	 * Also sets the inherited preview toolbar setting.
	 */
	public void setActivatePreview(boolean activatePreview) {
		this.activatePreview = activatePreview;
		this.setDoPreview(activatePreview);		
	}

	public boolean isActivateColorSettings() {
		return activateColorSettings;
	}

	/**
	 * Also sets the inherited foreground and background toolbar settings; the flag also steers
	 * color filtering in font and span tags.
	 */
	public void setActivateColorSettings(boolean activateColorSettings) {
		this.activateColorSettings = activateColorSettings;
		this.setDoForeground(activateColorSettings);
        this.setDoBackground(activateColorSettings);
	}

	public boolean isActivateApplet()
	{
		return activateApplet;
	}

	/**
	 * Only stores the flag; when false, getText() removes applet tags or whole applet elements.
	 */
	public void setActivateApplet(boolean activateApplet)
	{
		this.activateApplet = activateApplet;
	}

	/**
	 * Feature switches read by filterUnsecureContent at each getText() call; most are also
	 * mirrored into toolbar settings by the constructor and setters. By default only HTML paste,
	 * text settings and color settings are on.
	 */
	private boolean activateHTMLPaste = true;
	private boolean activateDragAndRelate = false;
	private boolean activateJavaScript = false;
	private boolean activateApplet = false;
	private boolean activateLinks = false;
	private boolean activateClipboard = false;
	private boolean activatePreview = false;
	private boolean activateInOutDent = false;
	private boolean activateTableFeatures = false;
	private boolean activateList = false;
	private boolean activateImage = false;
	private boolean activateTextSettings = true;
	private boolean activateColorSettings = true;

}
