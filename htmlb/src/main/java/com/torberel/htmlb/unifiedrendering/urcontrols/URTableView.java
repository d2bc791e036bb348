/*
 * Holds the configuration of a table view control as plain properties that a renderer reads back
 * through getters: enum choices for design, selection, navigation and visibility, boolean flags
 * for header, footer, title, caption and toolbar, text settings, and references to the header row,
 * title, caption, toolbar and footer elements. Each property sits next to a public static
 * description string. Rows are appended one by one with addRows and read back through getRows,
 * which wraps the same list. Event settings are strings with getters and setters, and a few of
 * them start with handler names already filled in. Every setter stores its argument as given with
 * no checks, so each flag and the element it refers to are set independently of each other.
 */
package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITableView;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITableViewHeaderRow;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITableViewRow;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbar;
import com.torberel.htmlb.unifiedrendering.enums.TableViewDesign;
import com.torberel.htmlb.unifiedrendering.enums.TableViewNavigationMode;
import com.torberel.htmlb.unifiedrendering.enums.TableViewSelectionMode;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.util.ArrayList;
import java.util.Collection;

/**
 * URControl class for ITableView
 *
 **/
public class URTableView implements ITableView
{

//description
    public static String description="Use the TableView control for displaying data in a tabular fashion. Consider using the SapTable control, especially f?r new applications. This control doesn't support accessibility. Use ComboBox once ACC is needed. ";
//Design
    /**
     * Design
     */
    public static String Design_description = "Sets the design of the TableView control. For the parameter values see"+
                                              " enumeration \'TableViewDesign\'."+" Default is \'STANDARD\'.";
    /**
     * Starts as STANDARD. setDesign assigns whatever it gets, including null, so after
     * setDesign(null) getDesign returns null rather than falling back to STANDARD.
     */
    private TableViewDesign pDesign=TableViewDesign.STANDARD;
    public void setDesign(TableViewDesign lDesign) {
        pDesign=lDesign;
    }
    public TableViewDesign getDesign() {
        return pDesign;
    }
//Id
    /**
     * Id
     */
    public static String Id_description = "Identifier of the TableView control in the current HTML document context. The Id of any control should be unique within the document.";
    /**
     * The default is a two-character string of single quotes, not an empty string. HeaderText,
     * Width, Summary, AccessibilityDescription and Tooltip start with the same value, so code that
     * tests for "no value set" must check for this string and not for emptiness.
     */
    private String pId="''";
    /**
     * The description asks for an id that is unique in the document, but nothing here checks that;
     * duplicates and null are stored as given.
     */
    public void setId(String lId) {
        pId=  lId;
    }
    public String getId() {
        return pId;
    }
//HeaderVisible
    /**
     * HeaderVisible
     */
    public static String HeaderVisible_description = "Specifies whether the header of the TableView control is visible or"+
                                                     " not. Default is \'visible\'"+" (TRUE).";
    /**
     * This flag is separate from pHeaderRowVisible and pHeaderText. Hiding the header does not
     * change either of them, and each getter reports only its own field.
     */
    private boolean pHeaderVisible=true;
    public void setHeaderVisible(boolean lHeaderVisible) {
        pHeaderVisible=lHeaderVisible;
    }
    public boolean getHeaderVisible() {
        return pHeaderVisible;
    }
//FooterVisible
    /**
     * FooterVisible
     */
    public static String FooterVisible_description = "Specifies whether the footer of the TableView control is visible or"+
                                                     " not. Default is \'visible\'"+" (TRUE).";
    /**
     * Starts true and is stored apart from pIsStandardFooter and pFooterContent, so switching the
     * footer off leaves any footer content reference in place.
     */
    private boolean pFooterVisible=true;
    public void setFooterVisible(boolean lFooterVisible) {
        pFooterVisible=lFooterVisible;
    }
    public boolean getFooterVisible() {
        return pFooterVisible;
    }
//HeaderRowVisible
    /**
     * HeaderRowVisible
     */
    public static String HeaderRowVisible_description = "Specifies whether the header row of the TableView control is"+
                                                        " visible or not. Default is \'visible\'"+" (TRUE).";
    /**
     * Controls the header row, not the header above it (pHeaderVisible). The two flags can be
     * combined freely, for example a visible header over a hidden header row.
     */
    private boolean pHeaderRowVisible=true;
    public void setHeaderRowVisible(boolean lHeaderRowVisible) {
        pHeaderRowVisible=lHeaderRowVisible;
    }
    public boolean getHeaderRowVisible() {
        return pHeaderRowVisible;
    }
//SelectionMode
    /**
     * SelectionMode
     */
    public static String SelectionMode_description = "Sets the selection mode for the TableView control. For the parameter"+
                                                     " values see enumeration \'TableViewSelectionMode\'."+
                                                     " Default is \'MULTISELECT\'.";
    /**
     * Starts as MULTISELECT. Like the other enum fields it accepts null through its setter.
     */
    private TableViewSelectionMode pSelectionMode=TableViewSelectionMode.MULTISELECT;
    public void setSelectionMode(TableViewSelectionMode lSelectionMode) {
        pSelectionMode=lSelectionMode;
    }
    public TableViewSelectionMode getSelectionMode() {
        return pSelectionMode;
    }
//HeaderText
    /**
     * HeaderText
     */
    public static String HeaderText_description = "Header text for the TableView control";
    /**
     * Shares the two-quote default used by pId. Whether it is shown is governed by other settings,
     * not by this field.
     */
    private String pHeaderText="''";
    public void setHeaderText(String lHeaderText) {
        pHeaderText=  lHeaderText;
    }
    public String getHeaderText() {
        return pHeaderText;
    }
//IsTextTitle
    /**
     * IsTextTitle
     */
    public static String IsTextTitle_description = "Specifies whether the TableView control has a text title or not."+
                                                   " Default is \'yes\'"+" (TRUE).";
    /**
     * Starts true. pTitleContent is described as depending on this flag, but setting the content
     * does not set the flag and clearing the flag does not clear the content.
     */
    private boolean pIsTextTitle=true;
    public void setIsTextTitle(boolean lIsTextTitle) {
        pIsTextTitle=lIsTextTitle;
    }
    public boolean getIsTextTitle() {
        return pIsTextTitle;
    }
//TitleContent
    /**
     * TitleContent
     */
    public static String TitleContent_description = "Reference to the control that provides the title content of the"+
                                                    " TableView control."+" attribute IsTextTitle has to be set to \'TRUE\'.";
    /**
     * Null until setTitleContent is called; getTitleContent returns null in that case, so readers
     * must handle a missing title element.
     */
    private IUIElement pTitleContent;
    public void setTitleContent(IUIElement lTitleContent) {
        pTitleContent=lTitleContent;
    }
    public IUIElement getTitleContent() {
        return pTitleContent;
    }
//NavigationMode
    /**
     * NavigationMode
     */
    public static String NavigationMode_description = "Sets the navigation mode for the TableView control. For the parameter"+
                                                      " values see enumeration \'TableViewNavigationMode\'."+
                                                      " Default is \'BYPAGE\'.";
    /**
     * Starts as BYPAGE and is held apart from the paging flags pInvisibleDataBefore and
     * pInvisibleDataAfter, which are set on their own.
     */
    private TableViewNavigationMode pNavigationMode=TableViewNavigationMode.BYPAGE;
    public void setNavigationMode(TableViewNavigationMode lNavigationMode) {
        pNavigationMode=lNavigationMode;
    }
    public TableViewNavigationMode getNavigationMode() {
        return pNavigationMode;
    }
//VisibleFirstRow
    /**
     * VisibleFirstRow
     */
    public static String VisibleFirstRow_description = "Sets the line number in the TableView control that will be the"+
                                                       " first visible row.";
    /**
     * Has no initializer, so it starts at 0 as every Java int field does. It is not checked
     * against pRowCount or pVisibleRowCount, so negative values or values past the last row are
     * stored unchanged.
     */
    private int pVisibleFirstRow;
    public void setVisibleFirstRow(int lVisibleFirstRow) {
        pVisibleFirstRow=lVisibleFirstRow;
    }
    public int getVisibleFirstRow() {
        return pVisibleFirstRow;
    }
//VisibleRowCount
    /**
     * VisibleRowCount
     */
    public static String VisibleRowCount_description = "Sets the number of visible rows in the TableView control.";
    /**
     * Also starts at 0 by default. A count of 0 is kept as is; nothing here replaces it with the
     * size of the row list.
     */
    private int pVisibleRowCount;
    public void setVisibleRowCount(int lVisibleRowCount) {
        pVisibleRowCount=lVisibleRowCount;
    }
    public int getVisibleRowCount() {
        return pVisibleRowCount;
    }
//RowCount
    /**
     * RowCount
     */
    public static String RowCount_description = "Sets the number of rows in the TableView control. Default is \'0\'.";
    /**
     * Stored apart from the Rows list: addRows does not update it. After three calls to addRows,
     * getRowCount still returns 0 unless setRowCount(3) is called as well.
     */
    private int pRowCount=0;
    public void setRowCount(int lRowCount) {
        pRowCount=lRowCount;
    }
    public int getRowCount() {
        return pRowCount;
    }
//ColCount
    /**
     * ColCount
     */
    public static String ColCount_description = "Sets the number of table columns in the TableView control. Default"+
                                                " is \'0\'.";
    /**
     * Starts at 0 and is not derived from the header row or from any row's cells, so the caller
     * has to keep it in step with the real column count.
     */
    private int pColCount=0;
    public void setColCount(int lColCount) {
        pColCount=lColCount;
    }
    public int getColCount() {
        return pColCount;
    }
//Width
    /**
     * Width
     */
    public static String Width_description = "Width of the TableView control";
    /**
     * Kept as text with no unit parsing or range check, so whatever string the caller passes is
     * returned unchanged by getWidth.
     */
    private String pWidth="''";
    public void setWidth(String lWidth) {
        pWidth=  lWidth;
    }
    public String getWidth() {
        return pWidth;
    }
//Header
    /**
     * Header
     */
    public static String Header_description = "Reference to the header row control of the TableView control.";
    /**
     * Null until setHeader is called. It is independent of pHeaderRowVisible, so a header row
     * object can be present while the visibility flag hides it.
     */
    private ITableViewHeaderRow pHeader;
    public void setHeader(ITableViewHeaderRow lHeader) {
        pHeader=lHeader;
    }
    public ITableViewHeaderRow getHeader() {
        return pHeader;
    }
//Rows
    private Collection Rows = new ArrayList();
    /**
     * Created by the first call to getRows and then reused. It stays null until that first call,
     * so nothing should read this field directly.
     */
    private IURCollection iteratorRows =null;
    public IURCollection getRows() {
        // The collection is created on the first call and the same instance is returned on every
        // later call, so callers share it. It is built over the Rows list that addRows fills.
        if(iteratorRows==null)iteratorRows= new URCollection(Rows);
        return iteratorRows;
    }
    /**
     * Appends to the end of Rows, so rows come back in the order they were added. ArrayList
     * accepts duplicates and null items, and the same row object can be added twice.
     */
    public void addRows(ITableViewRow item) {
        Rows.add(item);
    }
//IsStandardFooter
    /**
     * IsStandardFooter
     */
    public static String IsStandardFooter_description = "Specifies whether the footer of the TableView control is a"+
                                                        " standard footer or not. Default is \'yes\'"+" (TRUE).";
    /**
     * Starts true. pFooterContent is a separate reference, and flipping this flag neither sets nor
     * clears it.
     */
    private boolean pIsStandardFooter=true;
    public void setIsStandardFooter(boolean lIsStandardFooter) {
        pIsStandardFooter=lIsStandardFooter;
    }
    public boolean getIsStandardFooter() {
        return pIsStandardFooter;
    }
//FooterContent
    /**
     * FooterContent
     */
    public static String FooterContent_description = "Reference to the control that provides the footer content for"+
                                                     " the TableView control."+
                                                     " attribute FooterContent has to be set to \'TRUE\'.";
    /**
     * Null until set. Its presence is not tied to pIsStandardFooter or pFooterVisible by anything
     * in this class.
     */
    private IUIElement pFooterContent;
    public void setFooterContent(IUIElement lFooterContent) {
        pFooterContent=lFooterContent;
    }
    public IUIElement getFooterContent() {
        return pFooterContent;
    }
//InvisibleDataBefore
    /**
     * InvisibleDataBefore
     */
    public static String InvisibleDataBefore_description = "Activates the forward scrolling/paging buttons if there"+
                                                           " are rows before the displayed data."+
                                                           " Default is \'not activated\'"+" (FALSE).";
    /**
     * Starts false. Like pInvisibleDataAfter it is never worked out from pVisibleFirstRow or
     * pRowCount; the caller sets it explicitly.
     */
    private boolean pInvisibleDataBefore=false;
    public void setInvisibleDataBefore(boolean lInvisibleDataBefore) {
        pInvisibleDataBefore=lInvisibleDataBefore;
    }
    public boolean getInvisibleDataBefore() {
        return pInvisibleDataBefore;
    }
//InvisibleDataAfter
    /**
     * InvisibleDataAfter
     */
    public static String InvisibleDataAfter_description = "Activates the backward scrolling/paging buttons if there are"+
                                                          " rows after the displayed data."+
                                                          " Default is \'not activated\'"+" (FALSE).";
    /**
     * Starts false and must be set by the caller. With pRowCount 100, pVisibleFirstRow 0 and
     * pVisibleRowCount 10, this flag still reads false until setInvisibleDataAfter(true) is
     * called.
     */
    private boolean pInvisibleDataAfter=false;
    public void setInvisibleDataAfter(boolean lInvisibleDataAfter) {
        pInvisibleDataAfter=lInvisibleDataAfter;
    }
    public boolean getInvisibleDataAfter() {
        return pInvisibleDataAfter;
    }
//Summary
    /**
     * Summary
     */
    public static String Summary_description = "Sets the summary text for the TableView control.";
    /**
     * Uses the same two-quote default as the other text properties and is returned exactly as
     * stored.
     */
    private String pSummary="''";
    public void setSummary(String lSummary) {
        pSummary=  lSummary;
    }
    public String getSummary() {
        return pSummary;
    }
//HasTitleCaption
    /**
     * HasTitleCaption
     */
    public static String HasTitleCaption_description = "Specifies whether the TableView control has a title caption or"+
                                                       " not. Default is \'no title caption\'"+" (FALSE).";
    /**
     * Starts false. The TitleCaption description relies on this flag, but the two are set through
     * separate setters.
     */
    private boolean pHasTitleCaption=false;
    public void setHasTitleCaption(boolean lHasTitleCaption) {
        pHasTitleCaption=lHasTitleCaption;
    }
    public boolean getHasTitleCaption() {
        return pHasTitleCaption;
    }
//TitleCaption
    /**
     * TitleCaption
     */
    public static String TitleCaption_description = "Reference to the associated Caption control used in the title."+
                                                    " attribute HasTitleCaption has to be set to \'TRUE\'.";
    /**
     * Null until set. Setting a caption does not turn pHasTitleCaption on.
     */
    private ICaption pTitleCaption;
    public void setTitleCaption(ICaption lTitleCaption) {
        pTitleCaption=lTitleCaption;
    }
    public ICaption getTitleCaption() {
        return pTitleCaption;
    }
//HasToolbar
    /**
     * HasToolbar
     */
    public static String HasToolbar_description = "Specifies whether the TableView control has a toolbar or not."+
                                                  " Default is \'no toolbar\'"+" (FALSE).";
    /**
     * Starts false and is independent of pToolbar, so getHasToolbar can be true while getToolbar
     * returns null, or the other way round.
     */
    private boolean pHasToolbar=false;
    public void setHasToolbar(boolean lHasToolbar) {
        pHasToolbar=lHasToolbar;
    }
    public boolean getHasToolbar() {
        return pHasToolbar;
    }
//Toolbar
    /**
     * Toolbar
     */
    public static String Toolbar_description = "Reference to the Toolbar control for the TableView control."+
                                               " attribute HasToolbar has to be set to \'TRUE\'.";
    /**
     * Null until setToolbar is called, and it is read back unchanged.
     */
    private IToolbar pToolbar;
    public void setToolbar(IToolbar lToolbar) {
        pToolbar=lToolbar;
    }
    public IToolbar getToolbar() {
        return pToolbar;
    }
//AccessibilityDescription
    /**
     * AccessibilityDescription
     */
    public static String AccessibilityDescription_description = "Accessibility description for the TableView control."+
                                                                " Used, for example, for skipping the element.";
    /**
     * Same two-quote default as pId. It is a plain text value with no link to pTooltip.
     */
    private String pAccessibilityDescription="''";
    public void setAccessibilityDescription(String lAccessibilityDescription) {
        pAccessibilityDescription=  lAccessibilityDescription;
    }
    public String getAccessibilityDescription() {
        return pAccessibilityDescription;
    }
//Visibility
    /**
     * Visibility
     */
    public static String Visibility_description = "Sets the visibility of the TableView control. For the parameter"+
                                                  " values see enumeration \'Visibility\'."+" Default is \'VISIBLE\'.";
    /**
     * Starts as VISIBLE and, like the other enum settings, keeps whatever value the setter is
     * given, including null.
     */
    private Visibility pVisibility=Visibility.VISIBLE;
    public void setVisibility(Visibility lVisibility) {
        pVisibility=lVisibility;
    }
    public Visibility getVisibility() {
        return pVisibility;
    }
//Tooltip
    /**
     * Tooltip
     */
    public static String Tooltip_description = "Tooltip text for the TableView control. The Tooltip will be shown if the"+
                                               " mouse hovers over the"+
                                               " control. In case that screenreader support is turned on, text will"+
                                               " automatically be added to"+" the tooltip to support 508 features.";
    /**
     * Two-quote default. The stored text is returned as is; nothing here adds extra text to it.
     */
    private String pTooltip="''";
    public void setTooltip(String lTooltip) {
        pTooltip=  lTooltip;
    }
    public String getTooltip() {
        return pTooltip;
    }
//TABLECELLCLICK
    /**
     * TABLECELLCLICK
     */
    public static String TABLECELLCLICK_description = "Event fires when the user clicks a cell in the TableView control.";
    /**
     * Holds the handler name for this event as a string. It starts empty, while TABLESELECTROW,
     * TABLESELECTROWCLICK, SKIPCONTAINER, TABLEKEYDOWN and TABLEACTIVATE start with names already
     * set.
     */
    private String TABLECELLCLICK="";
    public IEvent getTABLECELLCLICKEvent() {
        return null;
    }
    /**
     * Returns the stored string, which is either the initial empty value or whatever
     * setTABLECELLCLICK last stored.
     */
    public String getTABLECELLCLICK(){
        return this.TABLECELLCLICK;
    }
    /**
     * Overwrites the handler name with no checks, so null or an empty string replaces the previous
     * value.
     */
    public void setTABLECELLCLICK(String TABLECELLCLICK){
        this.TABLECELLCLICK=TABLECELLCLICK;
    }
//TABLEHEADERCELLCLICK
    /**
     * TABLEHEADERCELLCLICK
     */
    public static String TABLEHEADERCELLCLICK_description = "Event fires when the user clicks a header cell in the"+
                                                            " TableView control.";
    /**
     * Starts empty, like the other click and navigation event strings, and changes only through
     * its setter.
     */
    private String TABLEHEADERCELLCLICK="";
    public IEvent getTABLEHEADERCELLCLICKEvent() {
        return null;
    }
    public String getTABLEHEADERCELLCLICK(){
        return this.TABLEHEADERCELLCLICK;
    }
    public void setTABLEHEADERCELLCLICK(String TABLEHEADERCELLCLICK){
        this.TABLEHEADERCELLCLICK=TABLEHEADERCELLCLICK;
    }
//TABLENAVIGATIONLINEUP
    /**
     * TABLENAVIGATIONLINEUP
     */
    public static String TABLENAVIGATIONLINEUP_description = "Event fires when the user navigates a line up in the TableView"+
                                                             " control.";
    /**
     * Each navigation event (line up, line down, page up, page down, top, bottom) keeps its own
     * string field, so each one is set separately and none is derived from pNavigationMode.
     */
    private String TABLENAVIGATIONLINEUP="";
    public IEvent getTABLENAVIGATIONLINEUPEvent() {
        return null;
    }
    public String getTABLENAVIGATIONLINEUP(){
        return this.TABLENAVIGATIONLINEUP;
    }
    public void setTABLENAVIGATIONLINEUP(String TABLENAVIGATIONLINEUP){
        this.TABLENAVIGATIONLINEUP=TABLENAVIGATIONLINEUP;
    }
//TABLENAVIGATIONLINEDOWN
    /**
     * TABLENAVIGATIONLINEDOWN
     */
    public static String TABLENAVIGATIONLINEDOWN_description = "Event fires when the user navigates a line down in the"+
                                                               " TableView control.";
    private String TABLENAVIGATIONLINEDOWN="";
    public IEvent getTABLENAVIGATIONLINEDOWNEvent() {
        return null;
    }
    public String getTABLENAVIGATIONLINEDOWN(){
        return this.TABLENAVIGATIONLINEDOWN;
    }
    public void setTABLENAVIGATIONLINEDOWN(String TABLENAVIGATIONLINEDOWN){
        this.TABLENAVIGATIONLINEDOWN=TABLENAVIGATIONLINEDOWN;
    }
//TABLENAVIGATIONPAGEUP
    /**
     * TABLENAVIGATIONPAGEUP
     */
    public static String TABLENAVIGATIONPAGEUP_description = "Event fires when the user navigates a page up in the TableView"+
                                                             " control.";
    private String TABLENAVIGATIONPAGEUP="";
    public IEvent getTABLENAVIGATIONPAGEUPEvent() {
        return null;
    }
    public String getTABLENAVIGATIONPAGEUP(){
        return this.TABLENAVIGATIONPAGEUP;
    }
    public void setTABLENAVIGATIONPAGEUP(String TABLENAVIGATIONPAGEUP){
        this.TABLENAVIGATIONPAGEUP=TABLENAVIGATIONPAGEUP;
    }
//TABLENAVIGATIONPAGEDOWN
    /**
     * TABLENAVIGATIONPAGEDOWN
     */
    public static String TABLENAVIGATIONPAGEDOWN_description = "Event fires when the user navigates a page down in the TableView"+
                                                               " control.";
    private String TABLENAVIGATIONPAGEDOWN="";
    public IEvent getTABLENAVIGATIONPAGEDOWNEvent() {
        return null;
    }
    public String getTABLENAVIGATIONPAGEDOWN(){
        return this.TABLENAVIGATIONPAGEDOWN;
    }
    public void setTABLENAVIGATIONPAGEDOWN(String TABLENAVIGATIONPAGEDOWN){
        this.TABLENAVIGATIONPAGEDOWN=TABLENAVIGATIONPAGEDOWN;
    }
//TABLENAVIGATIONTOP
    /**
     * TABLENAVIGATIONTOP
     */
    public static String TABLENAVIGATIONTOP_description = "Event fires when the user navigates to the top of the TableView"+
                                                          " control.";
    private String TABLENAVIGATIONTOP="";
    public IEvent getTABLENAVIGATIONTOPEvent() {
        return null;
    }
    public String getTABLENAVIGATIONTOP(){
        return this.TABLENAVIGATIONTOP;
    }
    public void setTABLENAVIGATIONTOP(String TABLENAVIGATIONTOP){
        this.TABLENAVIGATIONTOP=TABLENAVIGATIONTOP;
    }
//TABLENAVIGATIONBOTTOM
    /**
     * TABLENAVIGATIONBOTTOM
     */
    public static String TABLENAVIGATIONBOTTOM_description = "Event fires when the user navigates to the bottom of the TableView"+
                                                             " control.";
    private String TABLENAVIGATIONBOTTOM="";
    public IEvent getTABLENAVIGATIONBOTTOMEvent() {
        return null;
    }
    public String getTABLENAVIGATIONBOTTOM(){
        return this.TABLENAVIGATIONBOTTOM;
    }
    public void setTABLENAVIGATIONBOTTOM(String TABLENAVIGATIONBOTTOM){
        this.TABLENAVIGATIONBOTTOM=TABLENAVIGATIONBOTTOM;
    }
//TABLESELECTROW
    /**
     * TABLESELECTROW
     */
    public static String TABLESELECTROW_description = "Event fires when the user selects a row in the TableView control.";
    /**
     * TABLESELECTROW and TABLESELECTROWCLICK start with the same handler name. Changing one
     * through its setter leaves the other on the shared default.
     */
    private String TABLESELECTROW="sapUrMapi_Table_selectRow";
    public IEvent getTABLESELECTROWEvent() {
        return null;
    }
    public String getTABLESELECTROW(){
        return this.TABLESELECTROW;
    }
    public void setTABLESELECTROW(String TABLESELECTROW){
        this.TABLESELECTROW=TABLESELECTROW;
    }
//TABLESELECTROWCLICK
    /**
     * TABLESELECTROWCLICK
     */
    public static String TABLESELECTROWCLICK_description = "Event fires when the user clicks a selected row in the"+
                                                           " TableView control.";
    /**
     * Shares its starting value with TABLESELECTROW but is a separate field, so the two can be
     * pointed at different handlers independently.
     */
    private String TABLESELECTROWCLICK="sapUrMapi_Table_selectRow";
    public IEvent getTABLESELECTROWCLICKEvent() {
        return null;
    }
    public String getTABLESELECTROWCLICK(){
        return this.TABLESELECTROWCLICK;
    }
    public void setTABLESELECTROWCLICK(String TABLESELECTROWCLICK){
        this.TABLESELECTROWCLICK=TABLESELECTROWCLICK;
    }
//TABLECLICK
    /**
     * TABLECLICK
     */
    public static String TABLECLICK_description = "Event fires when the user clicks the TableView control.";
    /**
     * Starts empty and is separate from TABLECELLCLICK and TABLEHEADERCELLCLICK; setting one click
     * handler leaves the others unchanged.
     */
    private String TABLECLICK="";
    public IEvent getTABLECLICKEvent() {
        return null;
    }
    public String getTABLECLICK(){
        return this.TABLECLICK;
    }
    public void setTABLECLICK(String TABLECLICK){
        this.TABLECLICK=TABLECLICK;
    }
//TABLEOPENSELECTMENU
    /**
     * TABLEOPENSELECTMENU
     */
    public static String TABLEOPENSELECTMENU_description = "Event fires when the user opens the selection menu in the TableView"+
                                                           " control.";
    private String TABLEOPENSELECTMENU="";
    public IEvent getTABLEOPENSELECTMENUEvent() {
        return null;
    }
    public String getTABLEOPENSELECTMENU(){
        return this.TABLEOPENSELECTMENU;
    }
    public void setTABLEOPENSELECTMENU(String TABLEOPENSELECTMENU){
        this.TABLEOPENSELECTMENU=TABLEOPENSELECTMENU;
    }
//TABLEHEADERCELLSORT
    /**
     * TABLEHEADERCELLSORT
     */
    public static String TABLEHEADERCELLSORT_description = "Event fires when the user starts a sort in the header of the"+
                                                           " TableView control.";
    /**
     * Separate from TABLEHEADERCELLCLICK, so sorting from a header cell and clicking a header cell
     * can carry different handler names.
     */
    private String TABLEHEADERCELLSORT="";
    public IEvent getTABLEHEADERCELLSORTEvent() {
        return null;
    }
    public String getTABLEHEADERCELLSORT(){
        return this.TABLEHEADERCELLSORT;
    }
    public void setTABLEHEADERCELLSORT(String TABLEHEADERCELLSORT){
        this.TABLEHEADERCELLSORT=TABLEHEADERCELLSORT;
    }
//SKIPCONTAINER
    /**
     * SKIPCONTAINER
     */
    public static String SKIPCONTAINER_description = "Event fires when the user skips the TableView control.";
    /**
     * Starts with a handler name set and keeps it until setSKIPCONTAINER replaces it.
     */
    private String SKIPCONTAINER="sapUrMapi_skip";
    public IEvent getSKIPCONTAINEREvent() {
        return null;
    }
    public String getSKIPCONTAINER(){
        return this.SKIPCONTAINER;
    }
    public void setSKIPCONTAINER(String SKIPCONTAINER){
        this.SKIPCONTAINER=SKIPCONTAINER;
    }
//TABLEKEYDOWN
    /**
     * TABLEKEYDOWN
     */
    public static String TABLEKEYDOWN_description = "";
    /**
     * Its description string is empty, but the field itself starts with a handler name already
     * set.
     */
    private String TABLEKEYDOWN="sapUrMapi_Table_keydown";
    public IEvent getTABLEKEYDOWNEvent() {
        return null;
    }
    public String getTABLEKEYDOWN(){
        return this.TABLEKEYDOWN;
    }
    public void setTABLEKEYDOWN(String TABLEKEYDOWN){
        this.TABLEKEYDOWN=TABLEKEYDOWN;
    }
//TABLEACTIVATE
    /**
     * TABLEACTIVATE
     */
    public static String TABLEACTIVATE_description = "";
    /**
     * Like TABLEKEYDOWN, it has an empty description but starts with a handler name;
     * setTABLEACTIVATE replaces that name without any check.
     */
    private String TABLEACTIVATE="sapUrMapi_Table_activate";
    public IEvent getTABLEACTIVATEEvent() {
        return null;
    }
    public String getTABLEACTIVATE(){
        return this.TABLEACTIVATE;
    }
    public void setTABLEACTIVATE(String TABLEACTIVATE){
        this.TABLEACTIVATE=TABLEACTIVATE;
    }
}
