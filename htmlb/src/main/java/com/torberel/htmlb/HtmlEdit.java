package com.torberel.htmlb;

import com.torberel.htmlb.enums.HtmlEditDesign;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.util.Log;
import com.torberel.htmlb.util.StringUtils;

import java.util.Locale;

/** 
 * The <code>HtmlEdit</code> allows editing of any html code.
 *
 * It allows to get the edited html code and display it in a HTMLViewer afterwards,
 * but also to change the html code, display it with the HtmlEdit, and show what
 * it looks like, without storing the code back to Backend.
 * NOTE: The content has to be given and set without any <HTML> or <BODY> tags etc..
 *       These tags will be added automatically by the HtmlEdit component.
 */
public class HtmlEdit extends Component {

  public static final String UI_ID = "HtmlEdit";

  //  The content to be displayed by this HtmlEdit (mandatory) 
  private String content = null;
  //  oldcontent is for Undo only 
  private String oldContent = null;
  //  The height of this edit UIAreabar 
  private String showHeight = "400";
  //  The width of this edit UIAreabar 
  private String showWidth = "400";
  //  The link target of a marked link 
  private String linkTarget = null;
  //  The link URL of a marked link 
  private String linkUrl = null;
  //  The text of a marked link 
  private String linkText = null;
  //  The image source of a marked image 
  private String ImageSrc = null;
  //  The image height of a marked image 
  private String ImageHeight = null;
  //  The image width of a marked image 
  private String ImageWidth = null;
  //  The image tooltip of a marked image 
  private String ImageTooltip = null;
  //  TheInsertLinkAction  
  private String insertLinkAction = null;
  //  The InsertImageAction  
  private String insertImageAction = null;
  //  The InsertTableAction  
  private String insertTableAction = null;
  //  The InsertTableColumnAction  
  private String insertTableColumnAction = null;
  //  The DeleteTableColumnAction  
  private String deleteTableColumnAction = null;
  //  The InsertTableRowAction  
  private String insertTableRowAction = null;
  //  The deleteTableRowAction  
  private String deleteTableRowAction = null;
  // id of the old HtmlEdit (needed for Undo only) 
  private String oldId = null;
  // the currently selected Screen Size for generating example table/images 
  private String selectedScreenSize = null;
  // flag if print should be active/inactive 
  private boolean doPrint = true;
  // flag if preview should be active/inactive 
  private boolean doPreview = true;
  // flag if cutcopypaste should be active/inactive 
  private boolean doCutCopyPaste = true;
  // flag if list should be active/inactive 
  private boolean doList = true;
  // flag if align should be active/inactive 
  private boolean doAlign = true;
  // flag if in/outdent should be active/inactive 
  private boolean doInOutdent = true;
  // flag if image should be active/inactive 
  private boolean doImage = true;
  // flag if link should be active/inactive 
  private boolean doLink = true;
  // flag if link should be linked to <file-as-link> instead of specific url 
  private boolean doLinkKM = true;
  // flag if bold should be active/inactive 
  private boolean doBold = true;
  // flag if italic should be active/inactive 
  private boolean doItalic = true;
  // flag if underline should be active/inactive 
  private boolean doUnderline = true;
  // flag if strikethrough should be active/inactive 
  private boolean doStrikethrough = true;
  // flag if super/subscript should be active/inactive 
  private boolean doSuperSubScript = true;
  // flag if style should be active/inactive 
  private boolean doStyle = true;
  // flag if textsize should be active/inactive 
  private boolean doTextsize = true;
  // flag if foreground should be active/inactive 
  private boolean doForeground = true;
  // flag if background should be active/inactive 
  private boolean doBackground = true;
  // flag if insert table should be active/inactive 
  private boolean doInsertTable = true;
  // flag if insert table column should be active/inactive 
  private boolean doInsertTableColumn = true;
  // flag if delete table column should be active/inactive 
  private boolean doDeleteTableColumn = true;
  // flag if insert table row should be active/inactive 
  private boolean doInsertTableRow = true;
  // flag if delete table row should be active/inactive 
  private boolean doDeleteTableRow = true;
  // flag if join table cell should be active/inactive
  private boolean doJoinTableCell = true;
  // flag if join table row should be active/inactive
  private boolean doJoinTableRow = true;
  // flag if modify table color should be active/inactive 
  private boolean doModifyTableColor = true;
  // flag if editor size should be active/inactive 
  private boolean doEditorsize = true;
  // flag if table properties should be active/inactive if cursor is inside a table  
  private boolean doModifyTableProperties = true;
  // flag if user can insert special characters
  private boolean doInsertSpecialCharacter = true;
  // flag if user can insert horiontzal lines
  private boolean doInsertHorizontalLine = true;

  // flag if user can insert date and time
  private boolean doInsertDateAndTime = true;

  // flag if component is enabled
  private boolean enabled = true;
  
  private boolean editable = true;

  private String accessibilityDescription = "";
  
  // the selected Design Configuration which is enabled in this component
  // one of the pre-build design for the HTML editor
  private HtmlEditDesign designConfiguration = null;

  // the current horizontal scroll position
  private int hScrollPos = 0;

  // the current vertical scroll position
  private int vScrollPos = 0;

  // string from undo stack
  private String undoBuffer;
  
  // string from redo stack
  private String redoBuffer;

  // flag if the image size should be expanded on the inputViewer
  private boolean expandSize = false; 
   
  // Represents the Accessibility Description of InputPane
  private String accessibilityInputPaneDescription = "";

  // flag which option has to be used to handle the content 
  private boolean doUsePortalStyle = false;
   
  // flag if the Expander Button should be displayed
  private boolean doInsertExpander = true;
  
  /**
   *  Stores the character set for the content
   */
  public String CharSet= "UTF-8";
  /**
   * one can not create a HtmlEdit without using the parameter Constructor
   */
  private HtmlEdit() {
  }
  
  /**
   * Returns the UI id of this component.
   * @return UI id string
   */
  public  String getUI() {
  	// Renderers use this constant to pick the matching UI for the component.
  	return UI_ID;
  }
  /**
   * creates an HTMLControl_Edit object
   * @param name The name of the new HTMLControl_Edit object
   */
  public HtmlEdit(String name) {
    // The design starts as LIMITED, so getDesignConfiguration never returns null unless null is
    // set explicitly through setDesignConfigurationExt.
    super();
    this.id = name;
    designConfiguration = HtmlEditDesign.LIMITED;
  }

  /**
   * Sets the content which should be displayed by this HTMLControl_Edit.
   * @param input The content which should be displayed by this HTM,LControl_Edit.
   */  
  public void setText(String input) {
    // The input is stored as given. Wrapping it into a full document happens lazily in getText.
    content = input;
  }
  /**
   * Returns the content which should be displayed by this HTMLControl_Edit.
   * @return String
   */ 
  public String getText() {
    // This wraps the stored content in place the first time it has none of the exact tags <HTML>,
    // <HEAD> or <BODY>. After that the tags are present, so later calls return it unchanged and
    // never wrap it twice. Null content stays null.
    if (null != content) {
      // The ENGLISH locale keeps the upper-casing independent of the default locale, so tag names
      // always compare as ASCII.
      String preContent = content.toUpperCase(java.util.Locale.ENGLISH);
      // Only the bare tags count. Content holding just "<BODY class=x>" has none of the three and
      // still gets wrapped.
      if ((preContent.indexOf("<HTML>") < 0) && (preContent.indexOf("<HEAD>") < 0) && (preContent.indexOf("<BODY>") < 0)) {
        if (doUsePortalStyle) {
          // The charset in the META line is whatever CharSet holds at the moment of the first
          // call. Changing it later does not rewrite content that is already wrapped.
          content = new StringBuffer().append("<HTML><HEAD><META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=").append(CharSet).append("\"></HEAD><BODY>").append(addStyle(content)).append("</BODY></HTML>").toString();
        } else {
          content = new StringBuffer().append("<HTML><HEAD><META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=").append(CharSet).append("\"></HEAD><BODY>").append(content).append("</BODY></HTML>").toString();
        }  
      }
    }
    return content;
  }  
   /**
   * Sets the character set for the content which should be diplayed by HTMLControl_Edit.
   * @param CharSet for the content like eg.UTF-8.
   */  
   public void setCharset(String CharSet) {
	    this.CharSet = CharSet;
	  }
   /**
   * Gets the character set from the content which should be diplayed by HTMLControl_Edit.
   */  
   public String getCharset(String content) {
	    // This parses only the first META tag and does not change the CharSet field. Example:
	    // '<META CONTENT="text/html; charset=ISO-8859-1">' gives the slice 'charset=ISO-8859-1' up
	    // to the next quote, and the text after '=' is 'ISO-8859-1'. Without a quote, the value
	    // runs to the closing '>'.
	    int indexstart=-1;
	    int indexend=-1;
	    // This is the result when there is no META tag, or no CHARSET inside it.
	    String charSetval="UTF-8";
	    try{
		    indexstart = content.toUpperCase(java.util.Locale.ENGLISH).indexOf("<META");
		    indexend = content.toUpperCase(java.util.Locale.ENGLISH).indexOf(">", indexstart);    
		    if(indexstart >= 0){
		    	// When the META tag has no closing '>', indexend is -1 and substring throws. The
		    	// catch below turns that, and null content, into "UTF-8".
		    	String MetaContent = content.substring(indexstart,indexend+1);
			    int Cindexstart = MetaContent.toUpperCase(java.util.Locale.ENGLISH).indexOf("CHARSET");
			    if(Cindexstart >= 0){
				    int Cindexend = MetaContent.toUpperCase(java.util.Locale.ENGLISH).indexOf(">", Cindexstart);
				    if(Cindexend > Cindexstart){
		                 int Qindex=-1;
	    	             int sindex=-1;
				         Qindex = MetaContent.indexOf("\"", Cindexstart);
		    	         if(Qindex >=0)
				             charSetval =MetaContent.substring(Cindexstart,Qindex);
		                 else
				             charSetval =MetaContent.substring(Cindexstart,Cindexend);
		                 sindex = charSetval.indexOf("=");
		                 if(sindex >=0)
		                     charSetval= charSetval.substring(sindex+1);
				     }
			     }
		     }
	    }catch(Exception e){
	    	Log.getLogLocation(false).debugT("HmlEdit", new StringBuffer().append("Excetpion Ocuured while calucalting Charset for HTML Content  : ").append(e.getLocalizedMessage()).toString());
	    	return "UTF-8";
	    }
	    Log.getLogLocation(false).debugT("HmlEdit", new StringBuffer().append("Calucalted Charset for HTML Content  : ").append(charSetval).toString());
        return charSetval;
	  }
   
  /**
   * Add style to the incoming content.
   */  
  private String addStyle(String content) {
    // The check is case-sensitive. Content that already carries a "<SPAN class=urTx..." marker is
    // left alone, so applying the style twice does not nest the spans.
    if (content.indexOf("<SPAN class=urTx") < 0 ) { 
      content = new StringBuffer().append("<SPAN class=urFontStd><SPAN class=urTxtStd>").append(content).append("</SPAN></SPAN>").toString();
    }
    return content;
  }  
  /**
   * Sets the old id of this HTMLControl_Edit. Needed to find the old content in undo
   * @param input The old ID of this HTMLControl_Edit (mandatory)
   */ 
  public void setOldId(String input) {
    oldId = input;
  }
  /**
   * Returns the old id of this HTMLControl_Edit.
   * @return String
   */ 
  public String getOldId() {
    return oldId;
  }
  /**
   * The height of this HTMLControl_Edit (optional)
   */ 
  public void setHeight(String height) {
    // The stored size goes through StringUtils.addUnit with "px". The defaults "400" are kept as
    // set, without a unit.
    showHeight = StringUtils.addUnit(height, "px");
  }
  /**
   * Returns the height of this HTML Edit.
   * @return String
   */ 
  public String getHeight() {
    return showHeight;
  }
  /**
   * The width of this HTMLControl_Edit (optional).
   * @param width The width of this HTMLControl_Edit (optional).
   */ 
  public void setWidth(String width) {
    showWidth = StringUtils.addUnit(width, "px");
  }
  /**
   * Returns the width of this HTMLControl_Edit.
   * @return String
   */ 
  public String getWidth() {
    return showWidth;
  }
  /**
   * Sets the old content (needed for undo, from Original HTML Edit).
   * @param input The old Content (optional, but needed for Undo only)
   */ 
  public void setOldText(String input) {
    oldContent = input;
  }
  /**
   * returns the old Content.
   * @return String
   */ 
  public String getOldText() {
    return oldContent;
  }
  /**
   * Sets the currently selected Screen Size for generating example table/images (optional)
   * This is saved for Undo only, and taken from the Original HTML Edit
   * @param size The currently selected Screen Size 
   */ 
  public void setSelectedScreenSize(String size) {
    selectedScreenSize = size;
  }
  /**
   * Returns the currently selected Screen Size.
   * @return String
   */ 
  public String getSelectedScreenSize(){
    return selectedScreenSize;
  }
  /**
   * Sets the link target of a marked link in a HTMLControl_Edit (optional)
   * This is needed for the insert link command, if clicking on an existing link.
   * @param target the link target of a marked link in a HTMLControl_Edit 
   */ 
  public void setLinkTarget(String target) {
    linkTarget = target;
  }
  /**
   * Returns the link target of a marked link in a HTML Edit.
   * @return String
   */ 
  public String getLinkTarget() {
    return linkTarget;
  }
  /**
   * Sets the link URL of a marked link in a HTMLControl_Edit (optional)
   * This is needed for the insert link command, if clicking on an existing link.
   * @param link The link URL of a marked link in a HTMLControl_Edit 
   */ 
  public void setLinkURL(String link) {
    linkUrl = link;
  }
  /**
   * Returns the link URL of a marked link in a HTML Edit.
   * @return String
   */ 
  public String getLinkURL() {
    return linkUrl;
  }
  /**
   * Sets the link text of a marked link in a HTMLControl_Edit (optional)
   * This is needed for the insert link command, if clicking on an existing link.
   * @param link the link text of a marked link in a HTML Edit
   */ 
  public void setLinkText(String link) {
    linkText = link;
  }
  /**
   * Returns the link text of a marked link in a HTML Edit.
   * @return String
   */ 
  public String getLinkText() {
    return linkText;
  }
  /**
   * Sets the image source of a marked image in HTMLControl_Edit (optional)
   * This is needed for the insert link command, if clicking on an existing image.
   * @param image The image source of a marked image in HTML Edit.
   */ 
  public void setImageSrc(String image) {
    ImageSrc = image;
  }
  /**
   * Returns the image source of a marked image in HTMLControl_Edit.
   * @return String
   */ 
  public String getImageSrc() {
    return ImageSrc;
  }
  /**
   * Sets the image height of a marked image in HTMLControl_Edit (optional)
   * This is needed for the insert image command, if clicking on an existing link.
   * @param height The image height of a marked image in HTML Edit.
   */
  public void setImageHeight(String height) {
    ImageHeight = height;
  }
  /**
   * Returns the image height of a marked image in HTMLControl_Edit.
   * @return String
   */
  public String getImageHeight(){
    return ImageHeight;
  }
  /**
   * Sets the image width of a marked image in HTMLControl_Edit (optional)
   * This is needed for InsertImage, if clicking on an existing image.
   * @param width The image width of a marked image in HTML Edit. 
   */
  public void setImageWidth(String width){
    ImageWidth = width;
  }
  /**
   * Returns the image width of a marked image in HTML Edit.
   * @return String
   */
  public String getImageWidth(){
    return ImageWidth;
  }
  /**
   * Sets the image tooltip of a marked image in HTML Edit (optional)
   * This is needed for the insert image command, if clicking on an existing link.
   * @param tooltip The image tooltip of a marked image in HTML Edit.
   */
  public void setImageTooltip(String tooltip){
    ImageTooltip = tooltip;
  }
  /**
   * Returns the image tooltip of a marked image in HTML Edit.
   * @return String
   */
  public String getImageTooltip(){
    return ImageTooltip;
  }
  /**
   * flag if print should be active/inactive
   * @param activate true if print should be active,
   *                 false if print should be inactive (optional, default = true).
   */ 
  public void setDoPrint(boolean activate) {
    doPrint = activate;
  }
  /**
   * Returns true if print should be active
   * @return boolean
   */
  public boolean getDoPrint() {
    return doPrint;
  }
  /**
   * flag if preview should be active/inactive
   * @param activate true if preview should be active,
   *                 false if preview should be inactive (optional, default = true).
   */
  public void setDoPreview(boolean activate) {
    doPreview = activate;
  }
  /**
   * Returns true if preview should be active
   * @return boolean
   */
  public boolean getDoPreview() {
    return doPreview;
  }
  /**
   * flag if inserting the actual date & time should be active/inactive
   * @param activate true if actual date & time should be active,
   *                 false if actual date &time should be inactive (optional, default = true).
   */
  public void setDoInsertDateAndTime(boolean activate) {
    doInsertDateAndTime = activate;
  }
  /**
   * Returns true if inserting the actual date & time should be active
   * @return boolean
   */
  public boolean getDoInsertDateAndTime() {
    return doInsertDateAndTime;
  }  
  /**
   * flag if cutcopypaste should be active/inactive
   * @param activate true if cutcopypaste should be active,
   *                 false if cutcopypaste should be inactive (optional, default = true).
   */
  public void setDoCutCopyPaste(boolean activate) {
    doCutCopyPaste = activate;
  }
  /**
   * Returns true if cutcopypaste should be active
   * @return boolean
   */
  public boolean getDoCutCopyPaste() {
    return doCutCopyPaste;
  }
  /**
   * flag if list should be active/inactive
   * @param activate true if list should be active,
   *                 false if list should be inactive (optional, default = true).
   */
  public void setDoList(boolean activate) {
    doList = activate;
  }
  /**
   * Returns true if list should be active
   * @return boolean
   */
  public boolean getDoList() {
    return doList;
  }
  /**
   * flag if align should be active/inactive
   * @param activate true if align should be active,
   *                 false if align should be inactive (optional, default = true).
   */
  public void setDoAlign(boolean activate) {
    doAlign = activate;
  }
  /**
   * Returns true if align should be active
   * @return boolean
   */
  public boolean getDoAlign() {
    return doAlign;
  }
  /**
   * flag if in/outdent should be active/inactive
   * @param activate true if in/outdent should be active,
   *                 false if in/outdent should be inactive (optional, default = true).
   */
  public void setDoInOutdent(boolean activate) {
    doInOutdent = activate;
  }
  /**
   * Returns true if in/outdent should be active
   * @return boolean
   */
  public boolean getDoInOutdent() {
    return doInOutdent;
  }
  /**
   * flag if link should be active/inactive
   * @param activate true if link should be active,
   *                 false if link should be inactive (optional, default = true).
   */
  public void setDoLink(boolean activate) {
    doLink = activate;
  }
  /**
   * Returns true if link should be active
   * @return boolean
   */
  public boolean getDoLink() {
    return doLink;
  }



 /**
   * flag if inserting a table should be active/inactive
   * @param activate true if table should inserted,
   *                 false if table should be inactive (optional, default = true).
   */
  public void setDoInsertTable(boolean activate) {
    doInsertTable= activate;
  }
  /**
   * Returns true if table should be active
   * @return boolean
   */
  public boolean getDoInsertTable() {
    return doInsertTable;
  }



 /**
   * flag if inserting a column should be active/inactive
   * @param activate true if column should be inserted,
   *                 false if column should be inactive (optional, default = true).
   */
  public void setDoInsertTableColumn(boolean activate) {
    doInsertTableColumn = activate;
  }
  /**
   * flag if inserting a row should be active/inactive
   * @param activate true if row should be inserted,
   *                 false if row should be inactive (optional, default = true).
   */
  public void setDoInsertTableRow(boolean activate) {
    doInsertTableRow= activate;
  }



  /**
   * Returns true if column should be active
   * @return boolean
   */
  public boolean getDoInsertTableColumn() {
    return doInsertTableColumn;
  }
   /**
   * flag if deleting a column should be active/inactive
   * @param activate true if column should be deleted,
   *                 false if column should be inactive (optional, default = true).
   */
  public void setDoDeleteTableColumn(boolean activate) {
    doDeleteTableColumn = activate;
  }
  /**
   * Returns true if row should be active
   * @return boolean
   */
  public boolean getDoInsertTableRow() {
    return doInsertTableRow;
  }
    /**
   * flag if deleting a row should be active/inactive
   * @param activate true if row should be deleted,
   *                 false if row should be inactive (optional, default = true).
   */
  public void setDoDeleteTableRow(boolean activate) {
    doDeleteTableRow= activate;
  }

   /**
   * Returns true if joining table cells by the user should be active/inactive
   * @return boolean
   */  
  public boolean getDoJoinTableCell() {
   return doJoinTableCell;
 }
 /**
   * flag if joining table cell should be active/inactive
   * @param activate true if cell should inserted,
   *                 false if row should be inactive (optional, default = true).
  */
 public void setDoJoinTableCell(boolean activate) {
  doJoinTableCell = activate;
 }
  /**
   * Returns true if joining table rows by the user should be active/inactive
   * @return boolean
   */  
   public boolean getDoJoinTableRow() {
    return doJoinTableRow;
  }
  /**
   * flag if joining table rows should be active/inactive
   * @param activate true if row should inserted,
   *                 false if row should be inactive (optional, default = true).
  */
  public void setDoJoinTableRow(boolean activate) {
   doJoinTableRow = activate;
  }

   /**
   * Returns true if changing table color by the user should be active/inactive
   * @return boolean
   */  
   public boolean getDoModifyTableColor() {
    return doModifyTableColor;
  }
  /**
   * flag if changing table color by the user should be active/inactive
   * @param activate true if color should inserted,
   *                 false if row should be inactive (optional, default = true).
  */
  public void setDoModifyTableColor(boolean activate) {
   doModifyTableColor = activate;
  }

   /**
   * Returns true if changing table properties should be active/inactive if cursor is inside table
   * @return boolean
   */  

   public boolean getDoModifyTableProperties(){
    return doModifyTableProperties;
  }
  /**
   * flag if changing table properties should be active/inactive if cursor is inside a table
   * @param activate true if table properties should inserted,
   *                 false if row should be inactive (optional, default = true).
  */
  public void setDoModifyTableProperties(boolean activate) {
   doModifyTableProperties = activate;
  }

  /**
   * Returns true if user can insert special characters into the text, false if that´s not possible
   */
  public boolean getInsertSpecialCharacter(){
    return doInsertSpecialCharacter;
  }
  /**
   * flag if user can insert special character into the text
   * @param activate true if user can insert special character into the text, false if that
   * isn´t possible  (optional, default = true).
  */
  public void setInsertSpecialCharacter(boolean activate){
    doInsertSpecialCharacter = activate;
  }

  public boolean getDoDeleteTableColumn() {
    return doDeleteTableColumn;
  }
  /**
   * Returns true if row should be active
   * @return boolean
   */
  public boolean getDoDeleteTableRow() {
    return doDeleteTableRow;
  }
  /**
   * Sets the link should be put to file-as-link (KM) or baseURL/it (URL)
   * @param activate true if link should be put to file-as-link,
   *                 false if link should be put to baseURL/it
   */
  public void setDoLinkKM(boolean activate) {
    doLinkKM = activate;
  }
  /**
   * Returns true if link should be put to file-as-link (KM), false if link should be put to baseURL/it (URL).
   * @return boolean
   */
  public boolean getDoLinkKM() {
    return doLinkKM;
  }
  /**
   * flag if Image should be active/inactive
   * @param activate true if image should be active,
   *                 false if image should be inactive (optional, default = true).
   */
  public void setDoImage(boolean activate) {
    doImage = activate;
  }
  /**
   * Returns true if image should be active
   * @return boolean
   */
  public boolean getDoImage() {
    return doImage;
  }
  /**
   * Returns true if user can insert horizontal lines
   * @return boolean
   */
  public boolean getInsertHorizontalLine(){
    return doInsertHorizontalLine;
  }
  /**
   * Sets activation flag for inserthorizontalline action
   * @param activate true if user can insert horizontal lines
  */
   public void setInsertHorizontalLine(boolean activate){
    doInsertHorizontalLine = activate;
  }

  /**
   * flag if bold should be active/inactive
   * @param activate true if bold should be active,
 *                 false if bold should be inactive (optional, default = true).
   */
  public void setDoBold(boolean activate) {
    doBold = activate;
  }
  /**
   * Returns true if bold should be active
   * @return boolean
   */
  public boolean getDoBold() {
    return doBold;
  }
  /**
   * flag if italic should be active/inactive
   * @param activate true if italic should be active,
   *                 false if italic should be inactive (optional, default = true).
   */
  public void setDoItalic(boolean activate) {
    doItalic = activate;
  }
  /**
   * Returns true if italic should be active
   * @return boolean
   */
  public boolean getDoItalic() {
    return doItalic;
  }
  /**
   * flag if underline should be active/inactive
   * @param activate true if underline should be active,
   *                 false if underline should be inactive (optional, default = true).
   */
  public void setDoUnderline(boolean activate) {
    doUnderline = activate;
  }
  /**
   * Returns true if underline should be active
   * @return boolean
   */
  public boolean getDoUnderline() {
    return doUnderline;
  }
  /**
   * flag if strikethrough should be active/inactive
   * @param activate true if strikethrough should be active,
   *                 false if strikethrough should be inactive (optional, default = true).
   */
  public void setDoStrikethrough(boolean activate) {
    doStrikethrough = activate;
  }
  /**
   * Returns true if strikethrough should be active
   * @return boolean
   */
  public boolean getDoStrikethrough() {
    return doStrikethrough;
  }
  /**
   * flag if super/subscript should be active/inactive
   * @param activate true if super/subscript should be active,
   *                 false if super/subscript should be inactive (optional, default = true).
   */
  public void setDoSuperSubScript(boolean activate) {
    doSuperSubScript = activate;
  }
  /**
   * Returns true if super/subscript should be active
   * @return boolean
   */
  public boolean getDoSuperSubScript() {
    return doSuperSubScript;
  }
  /**
   * flag if style should be active/inactive
   * @param activate true if style should be active,
   *                 false if style should be inactive (optional, default = true).
   */
  public void setDoStyle(boolean activate) {
    doStyle = activate;
  }
  /**
   * Returns true if style should be active
   * @return boolean
   */
  public boolean getDoStyle() {
    return doStyle;
  }
  /**
   * flag if textsize should be active/inactive
   * @param activate true if textsize should be active,
   *                 false if textsize should be inactive (optional, default = true).
   */
  public void setDoTextsize(boolean activate) {
    doTextsize = activate;
  }
  /**
   * Returns true if textsize should be active
   * @return boolean
   */
  public boolean getDoTextsize() {
    return doTextsize;
  }
  /**
   * flag if editorsize should be active/inactive
   * @param activate true if editorsize should be active,
   *                 false if editorsize should be inactive (optional, default = true).
   */
  public void setDoEditorsize(boolean activate) {
    doEditorsize = activate;
  }
  /**
   * Returns true if editorsize should be active
   * @return boolean
   */
  public boolean getDoEditorsize() {
    return doEditorsize;
  }
  /**
   * flag if foreground should be active/inactive
   * @param activate true if foreground should be active,
 *                 false if foreground should be inactive (optional, default = true).
   */
  public void setDoForeground(boolean activate) {
    doForeground = activate;
  }
  /**
   * Returns true if foreground should be active
   * @return boolean
   */
  public boolean getDoForeground() {
    return doForeground;
  }
  /**
   * flag if background should be active/inactive
   * @param activate true if background should be active,
   *                 false if background should be inactive (optional, default = true).
   */
  public void setDoBackground(boolean activate) {
    doBackground = activate;
  }
  /**
   * Returns true if background should be active
   * @return boolean
   */
  public boolean getDoBackground() {
    return doBackground;
  }


  /**
   * Sets the Insert Link Action.
   * This is the action which should be performed if the user clicks on InsertLink.
   * @param action The Insert Link Action (optional)
   */
  public void setOnInsertLink(String action) {
    insertLinkAction = action;
  }
  /**
   * Returns the Insert Link Action.
   * This is the action which should be performed if the user clicks on InsertInsertLink.
   * @return String
   */
  public String getOnInsertLink() {
    return insertLinkAction;
  }
  /**
   * Sets the Insert Table Action.
   * This is the action which should be performed if the user clicks on InsertTable.
   * @param action The Insert Table Action (optional)
   */
  public void setOnInsertTable(String action) {
    insertTableAction = action;
  }
  /**
   * Sets the Insert Table Row Action.
   * This is the action which should be performed if the user clicks on InsertTableRow.
   * @param action The Insert Table ROw Action (optional)
   */
  public void setOnInsertTableRow(String action) {
    insertTableRowAction = action;
  }
  /**
   * Returns the Insert Table Row Action.
   * This is the action which should be performed if the user clicks on InsertTableRow.
   * @return String
   */
  public String getOnInsertTableRow() {
    return insertTableRowAction;
  }
  /**
   * Sets the Delete Table Row Action.
   * This is the action which should be performed if the user clicks on DeleteTableRow.
   * @param action The Delete Table Row Action (optional)
   */
  public void setOnDeleteTableRow(String action) {
    deleteTableRowAction = action;
  }
  /**
   * Returns the Delete Table Row Action.
   * This is the action which should be performed if the user clicks on DeleteTableRow.
   * @return String
   */
  public String getOnDeleteTableRow() {
    return deleteTableRowAction;
  }
  /**
   * Sets the Insert Table Column Action.
   * This is the action which should be performed if the user clicks on InsertTableColumn.
   * @param action The Insert Table Column Action (optional)
   */
  public void setOnInsertTableColumn(String action) {
    insertTableColumnAction = action;
  }
  /**
   * Returns the Insert Table Column Action.
   * This is the action which should be performed if the user clicks on InsertTableColumn.
   * @return String
   */
  public String getOnInsertTableColumn() {
    return insertTableColumnAction;
  }
  /**
   * Sets the Delete Table Column Action.
   * This is the action which should be performed if the user clicks on DeleteTableColumn.
   * @param action The Delete Table Column Action (optional)
   */
  public void setOnDeleteTableColumn(String action) {
    deleteTableColumnAction = action;
  }
  /**
   * Returns the Delete Table Column Action.
   * This is the action which should be performed if the user clicks on DeleteTableColumn.
   * @return String
   */
  public String getOnDeleteTableColumn() {
    return deleteTableColumnAction;
  }
  /**
   * Returns the Insert Table Action.
   * This is the action which should be performed if the user clicks on InsertTable.
   * @return String
   */
  public String getOnInsertTable() {
    return insertTableAction;
  }

  /**
   * Sets the Insert Image Source Action.
   * This is the action which should be performed if the user clicks on InsertImage.
   * @param action The Insert Image Action (optional)
   */
  public void setOnInsertImage(String action) {
    insertImageAction = action;
  }
  /**
   * Returns the Insert Image Source Action.
   * This is the action which should be performed if the user clicks on InsertImage.
   * @return String
   */
  public String getOnInsertImage() {
    return insertImageAction;
  }
  /**
   * Initializes the html edit from an incoming Page Context
   * @param   pc page context from which the values of the html edit should be retrived
   * @param   baseId base ID of this html edit
   */
  protected void initFromPageContext(IPageContext pc,String baseId){
    String strValue = null;
    String value = pc.getParameter(baseId);
     
   // The charset is handed over through a page-context attribute. A missing or empty value falls
   // back to UTF-8.
   String  Charset = (String)pc.getAttribute("HTMLCharset"); 
   if((Charset==null)||(Charset.length()==0)){
       Charset= "UTF-8";   
   }  
   Log.getLogLocation(false).debugT("HtmlEdit", new StringBuffer().append("Charset for HTML Content from Page context is ").append(Charset).toString());
   setCharset(Charset);
   // The attribute is cleared after reading it, so a later HtmlEdit in the same context falls back
   // to UTF-8 unless the attribute is set again.
   pc.setAttribute("HTMLCharset", ""); 
   
    // A missing parameter keeps the current text. An empty one replaces it.
    if (value != null)   setText(value);

    // The same "_ADD" value is parsed twice, once for image attributes and once for link
    // attributes. Each pass resets its fields to null when an attribute is absent, so stale values
    // from a former selection do not survive.
    strValue = pc.getParameter(new StringBuffer().append(baseId).append("_ADD").toString());   
    if (strValue!=null) {
       checkImage(strValue);
     }
    if (strValue!=null) {
       checkUrl(strValue);
     }
    // The base id is recorded so that undo can find the previous content under "<baseId>_OLD".
    setOldId(baseId);
    String oldValue = pc.getParameter(new StringBuffer().append(baseId).append("_OLD").toString());
    if (oldValue != null) setOldText(oldValue);
    String screenValue = pc.getParameter(new StringBuffer().append(baseId).append("_SCREEN").toString());
    if (screenValue != null) setSelectedScreenSize(screenValue);
    String offset = pc.getParameter(new StringBuffer().append(baseId).append("_OFFSET").toString());
    // The offset arrives as "horizontal,vertical". For example, "10,250" sets scrollLeft 10 and
    // scrollTop 250. A value without a comma is ignored, and a non-numeric part makes
    // Integer.parseInt throw NumberFormatException, which is not caught here.
    if (offset != null) {
      int pos = offset.indexOf(',');
      if (pos > -1) {
         String hor = offset.substring(0,pos);
         String ver = offset.substring(pos+1);
         this.setHorizontalScrollPosition(Integer.parseInt(hor));
         this.setVerticalScrollPosition(Integer.parseInt(ver));
      }
    }
    // The undo and redo buffers are overwritten only when the request carries them. Otherwise the
    // previous values remain.
    String undoBuffer = pc.getParameter(new StringBuffer().append(baseId).append("_UNDO").toString());
    if (undoBuffer != null) {
         this.undoBuffer = undoBuffer; 
    }
    String redoBuffer = pc.getParameter(new StringBuffer().append(baseId).append("_REDO").toString());
    if (redoBuffer != null) {
         this.redoBuffer = redoBuffer; 
    }
    String expand = pc.getParameter(new StringBuffer().append(baseId).append("_EXPAND").toString());
    if (expand != null) {
      // Any value other than "true", in any case, turns the flag off. A missing parameter leaves
      // it unchanged.
      if (expand.equalsIgnoreCase("true")) {
       expandSize = true;
      }
      else {
       expandSize = false;
      }
    }  
    String useStyle = pc.getParameter(new StringBuffer().append(baseId).append("_USE_STYLE").toString());
    if (useStyle != null) {
      // This is the same rule as for _EXPAND. It decides whether getText wraps the content with
      // the portal style spans.
      if (useStyle.equalsIgnoreCase("true")) {
       doUsePortalStyle = true;
      }
      else {
       doUsePortalStyle = false;
      }
    }         
  }   
    /*
  * parse the current url and search for
  * url and urltarget
  */ 
 private void checkUrl(String input) {
    String erg = null;
    // An empty result from checkTag counts as absent, so the field becomes null rather than "".
    erg = checkTag(input, "A", "HREF");
    if ((erg != null) && (erg.length() != 0)) {
      setLinkURL(erg);
    }
    else {
      setLinkURL(null);
    }
    erg = checkTag(input, "A", "TARGET");
    if ((erg != null) && (erg.length() != 0)){
      setLinkTarget(erg);
    }
    else {
    setLinkTarget(null);
    }
  }
 /*
  * parse the current url and search for
  * imagesource, imageheight, imagewidth and imagetooltip 
  */ 
  private void checkImage(String input) {
    String erg = null;
    // "ALT" feeds the tooltip. All four lookups search the same input independently.
    erg = checkTag(input, "IMG", "SRC");
    if ((erg != null) && (erg.length() != 0)){
      setImageSrc(erg);
    }
    else {
      setImageSrc(null);
    }
    erg = checkTag(input, "IMG", "WIDTH");
    if ((erg != null) && (erg.length() != 0)){
      setImageWidth(erg);
    }
    else {
    setImageWidth(null);
    }
    erg = checkTag(input, "IMG", "HEIGHT");
    if ((erg != null) && (erg.length() != 0)){
      setImageHeight(erg);
    }
    else {
      setImageHeight(null);
    }
    erg = checkTag(input, "IMG", "ALT");
    if ((erg != null) && (erg.length() != 0)){
      setImageTooltip(erg);
      }
    else {
      setImageTooltip(null);
    }
  }
  /*
   * Search in HTML Tag for a Symbol
   */
  private String checkTag(String input, String tag, String symbol) {
    // This returns "" for null or empty input, or when the tag, the symbol or a following '=' is
    // missing. Callers treat "" as not found.
    String ergString = "";
    int index = 0;
    boolean doContinue=true;
    boolean foundStart=false;

    if (input == null) {
      return ergString;
    }
    if (input.length() == 0) {
      return ergString;
    }
    // Matching runs on an upper-cased copy, so tag and symbol must be passed in upper case.
    // Characters are copied from the original input so the value keeps its case. Index positions
    // agree because English upper-casing keeps the length of ASCII markup.
    String upInput = input.toUpperCase(java.util.Locale.ENGLISH);
    // This is the first occurrence of the tag text anywhere in the input, not necessarily a tag
    // start. The symbol is then searched from there onward.
    int startIndex = upInput.indexOf(tag);
    if (startIndex<0) return ergString;
    index = upInput.indexOf(symbol,startIndex);
    if (index<0) return ergString;
    index = upInput.indexOf("=",index);
    if (index<0) return ergString;

    // Example: 'href="a b.html" target=x' gives 'a b.html'. Inside quotes, spaces and '>' are
    // handled differently from an unquoted value: a space is kept and '>' is skipped. An unquoted
    // value ends at the first space after it or at '>'. Every '=' is skipped and never copied.
    while (doContinue) {
      if (upInput.charAt(index) == '=') {
        index++;
        continue;
      }
      if (upInput.charAt(index) == '"') {
        if (!foundStart) {
          foundStart=true;
          index++;
          continue;
        }
        else {
          // The closing quote ends the value.
          break;
        }
      }
      if (upInput.charAt(index) == ' ' && foundStart == false) {
        // Spaces between '=' and the value are skipped. The first space after an unquoted value
        // ends it.
        if (ergString.length() == 0) {
          index++;
          continue;
        }
        else break;
      }
      if (upInput.charAt(index) == '>') {
        if (!foundStart) {
           break;
        }
        else {
        index++;
        continue;
        }
      }
      ergString = new StringBuffer().append(ergString).append(input.charAt(index)).toString();
      index++;
    }
    return ergString;
  }
  
    /**
   * Returns Accessibility Description
   * @return Accessibility description string
   */
  public String getAccessibilityDescription() {
    return accessibilityDescription;
  }
  
  /**
   * Sets accessibility description string
   * @param  accessibilityDescription Accessibility description string
   */
  public void setAccessibilityDescription(String accessibilityDescription) {
    // Null is normalized to "", so the getter never returns null.
    if ( accessibilityDescription == null )
      this.accessibilityDescription = "";
    else
      this.accessibilityDescription = accessibilityDescription;
  }
  
  
  /**
   * Returns the current available design configuration of the <code>HtmlEdit</code>.
   * @return HtmlEditDesign or null
   */
  public HtmlEditDesign getDesignConfiguration () {
    // The getter converts from the extended type by string value, so both enum families stay in
    // step.
    if (designConfiguration == null) {
      return null;
    }
    else {
      return HtmlEditDesign.getEnumByString(this.getDesignConfigurationExt().getStringValue());
    }
  }
  
  
  /**
   * Sets the HTML editor design configuration. You can choose from a standard pre-build design.
   * Depending on this design you have different possibilities in the editor. 
   * All basic font functions like bold, italic are allowed in all configurations. 
   * Table functions, image functions, paragraph configurations are only shown, if enabled with 
   * this design. 
   * Per default this component uses the configuration <code>HtmlEditDesign.LIMITED</code> which 
   * support only the basic fonts functions. 
   *
   * @param design enum of available design setting.
   */
  public void setDesignConfiguration (com.torberel.htmlb.enum_.HtmlEditDesign design) {
    // The legacy enum is converted to its extended counterpart, so both setters store the same
    // kind of value.
    setDesignConfigurationExt(design.getEnumExt());
  }
  
  
  /**
   * Returns the current available design configuration of the <code>HtmlEdit</code>.
   * @return HtmlEditDesign or null
   */
  public HtmlEditDesign getDesignConfigurationExt () {
    return designConfiguration;
  }
  
  
  /**
   * Sets the HTML editor design configuration. You can choose from a standard pre-build design.
   * Depending on this design you have different possibilities in the editor. 
   * All basic font functions like bold, italic are allowed in all configurations. 
   * Table functions, image functions, paragraph configurations are only shown, if enabled with 
   * this design. 
   * Per default this component uses the configuration <code>HtmlEditDesign.LIMITED</code> which 
   * support only the basic fonts functions. 
   *
   * @param design enum of available design setting.
   */
  public void setDesignConfigurationExt (HtmlEditDesign design) {
    this.designConfiguration = design;
  }

  /**
   * Returns the current vertical scroll position.
   * The value corresponds to the HTML attribute 'scrollTop' of an HTML element
   * @return int returns the vertical scroll position in pixel
   * The value corresponds to the HTML attribute 'scrollTop' of an HTML element
   */
  public int getVerticalScrollPosition() {
    return vScrollPos;
  }

  /**
   * Sets the vertical scroll position. 
   * The value corresponds to the HTML attribute 'scrollTop' of an HTML element
   * @param verticalPosition int value of the vertical scroll position in pixel.
   * The value corresponds to the HTML attribute 'scrollTop' of an HTML element
   */
  public void setVerticalScrollPosition(int verticalPosition) {
    vScrollPos = verticalPosition;
  }

  /**
   * Returns the current horizontal scroll position.
   * The value corresponds to the HTML attribute 'scrollLeft' of an HTML element
   * @return int returns the horizontal scroll position in pixel
   */
  public int getHorizontalScrollPosition() {
    return hScrollPos;
  }

  /**
   * Sets the horizontal scroll position.
   * The value corresponds to the HTML attribute 'scrollLeft' of an HTML element
   * @param horizontalPosition int value of the horizontal scroll position in pixel.
   * The value corresponds to the HTML attribute 'scrollLeft' of an HTML element
   */
  public void setHorizontalScrollPosition(int horizontalPosition) {
    hScrollPos = horizontalPosition;
  }

  /**
   * Returns the content of the undo stack.
   * @return java.lang.String returns the content
   */
  public String getUndoBuffer() {
    return undoBuffer;
  }

  /**
   * Sets the content of the undo stack.
   * @param buffer java.lang.String content of the undo stack
   */
  public void setUndoBuffer(String buffer) {
    this.undoBuffer = buffer;
  }

  /**
   * Returns the content of the redo stack.
   * @return java.lang.String returns the content
   */
  public String getRedoBuffer() {
    return redoBuffer;
  }

  /**
   * Sets the content of the redo stack.
   * @param buffer java.lang.String content of the redo stack
   */
  public void setRedoBuffer(String buffer) {
    this.redoBuffer = buffer;
  }

  /**
   * Returns if the size of all images are expanded on the inputViewer (to 100%) or not
   * @return boolean returns the setting 
   */
  public boolean isExpandSize() {
    return expandSize;
  }

  /**
   * Sets if the size of all images are expanded on the inputViewer (to 100%) or not.
   * @param expanded Set this property true if all images should be dispalyed at 100%. 
   */
  public void setExpandSize(boolean expanded) {
    this.expandSize = expanded;
  }
  
  /**
   * Sets the editable property of the HTMLControl_Edit.
   */
  public void setEditable(boolean editable){
    this.editable = editable;
  }

  /**
   * Returns the current status of the editable property of the editor
   * @return boolean
   */
  public boolean isEditable(){
    return this.editable;
  }
  
  
   /**
   * Returns Accessibility Description of InputPane
   * @return Accessibility description string
   */

  public String getAccessibilityInputPaneDescription() {
    return accessibilityInputPaneDescription;
  }
  
   /**
   * Sets Accessibility Description Of InputPane
   * @param  accessibilityDescription Accessibility description string
   */
  public void setAccessibilityInputPaneDescription(String accessibilityDescription) {
    // As with the other description, null becomes "" so the getter never returns null.
    if ( accessibilityDescription == null )
      accessibilityInputPaneDescription = "";
    else
      accessibilityInputPaneDescription = accessibilityDescription;
  }
  
  /**
   * flag if style information from HTML content to be handled differently
   * @param activate true or false,
   */  
   public void setDoUsePortalStyle(boolean activate) {
    doUsePortalStyle = activate;
  } 
 /**
   * Returns true if style information from HTML content to be handled differently
   * @return boolean
   */
  public boolean getDoUsePortalStyle() {
    return doUsePortalStyle;
  }
  
         /**
   * Use the setDoInsertExpander to enable/disable the Expander Button.
   *
   * @param activate boolean
   * @see getDoInsertExpander
   */
  public void setDoInsertExpander(boolean activate) {
    doInsertExpander=activate;
  }

  /**
   * Returns true, if the ExpanderButton is displayed, false if not  
   * @return boolean
   * @see setDoInsertExpander
   */
  public boolean getDoInsertExpander() {
    return doInsertExpander;
  }
   
}
