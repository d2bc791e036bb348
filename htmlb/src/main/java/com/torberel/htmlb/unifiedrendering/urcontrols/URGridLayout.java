/*
 * Holds the settings of a grid layout as a plain data bean: an id, an ordered list of rows,
 * margins, default cell padding and spacing, size, debug and visibility flags, and a name string
 * for a create event. Each public static *_description string is shared by all instances and only
 * describes a property, while each instance keeps its own private values behind a setter and
 * getter pair. Rows are appended with addRows and read back through getRows, which wraps the list
 * in a URCollection built once and then reused. No setter checks or converts its argument, so
 * null, negative or empty values are stored as given.
 */
package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IEvent;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.IGridLayout;
import com.torberel.htmlb.unifiedrendering.controlinterface.IGridLayoutRow;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.util.ArrayList;
import java.util.Collection;

public class URGridLayout implements IGridLayout {

    public static String description = "Use the GridLayout control as an invisible grid for arranging and aligning controls in an application, " +"group or other container in a tabular manner.";

    // 1 id
    public static String Id_description = "Identifier of the GridLayout control in the current HTML document context. " +"The Id of any control should be unique within the document.";
    /**
     * The default is a string of two single quote characters, not an empty string, so getId
     * returns those quotes until setId is called; width and height use the same default.
     */
    private String pId = "''";

    public void setId(String lId) { pId = lId;}

    public String getId() { return pId;}

    // 2 rows
    private Collection Rows = new ArrayList();

    /**
     * Cached wrapper around Rows, null until the first getRows call.
     */
    private IURCollection iteratorRows = null;

    /**
     * Builds the URCollection over Rows on the first call and returns that same instance on every
     * later call, so two calls give identical references. Whether rows added after the first call
     * appear through it depends on how URCollection holds the list it is given.
     */
    public IURCollection getRows() {
        if (iteratorRows == null) {
            iteratorRows = new URCollection(Rows);
        }
        return iteratorRows;
    }

    /**
     * Appends to the end of Rows, so rows keep the order in which they were added; it leaves
     * iteratorRows as it is.
     */
    public void addRows(IGridLayoutRow item) {
        Rows.add(item);
    }

    // 3 fixedLayout:boolean

    public static String FixedLayout_description = "Specifies whether the GridLayout control has a fixed layout or not. " +"Default is 'no fixed layout' (FALSE).";
    private boolean pFixedLayout = false;

    public void setFixedLayout(boolean lFixedLayout) { pFixedLayout = lFixedLayout;}

    public boolean getFixedLayout() { return pFixedLayout;}

    // 4 marginTop

    public static String MarginTop_description = "Top margin for the GridLayout control. Default is '0px'.";
    /**
     * Margins are length strings that carry their unit, such as 0px, while padding and spacing
     * below are plain ints; no unit is added or checked.
     */
    private String pMarginTop = "0px";

    public void setMarginTop(String lMarginTop) { pMarginTop = lMarginTop;}

    public String getMarginTop() { return pMarginTop;}

    // 5 marginBottom

    public static String MarginBottom_description = "Bottom margin of the GridLayout control. Default is '0px'.";
    private String pMarginBottom = "0px";

    public void setMarginBottom(String lMarginBottom) { pMarginBottom = lMarginBottom;}

    public String getMarginBottom() { return pMarginBottom;}

    // 6 marginLeft

    public static String MarginLeft_description = "Left margin of the GridLayout control. Default is '0px'.";
    private String pMarginLeft = "0px";

    public void setMarginLeft(String lMarginLeft) { pMarginLeft = lMarginLeft;}

    public String getMarginLeft() { return pMarginLeft;}

    // 7 marginRight

    public static String MarginRight_description = "Right margin of the GridLayout control. Default is '0px'.";
    private String pMarginRight = "0px";

    public void setMarginRight(String lMarginRight) { pMarginRight = lMarginRight;}

    public String getMarginRight() { return pMarginRight;}

    // 8 defaultCellPadding

    public static String DefaultCellPadding_description = "Sets the default cell padding for the GridLayout control. Default is '0'.";
    /**
     * Plain int with default 0; negative values are stored unchanged.
     */
    private int pDefaultCellPadding = 0;

    public void setDefaultCellPadding(int lDefaultCellPadding) { pDefaultCellPadding = lDefaultCellPadding;}

    public int getDefaultCellPadding() { return pDefaultCellPadding;}

    // 9 defaultCellSpacing

    public static String DefaultCellSpacing_description = "Sets the default cell spacing for the GridLayout control. Default is '0'.";
    private int pDefaultCellSpacing = 0;

    public void setDefaultCellSpacing(int lDefaultCellSpacing) { pDefaultCellSpacing = lDefaultCellSpacing;}

    public int getDefaultCellSpacing() { return pDefaultCellSpacing;}

    // 10 width

    public static String Width_description = "Width of the GridLayout control";
    private String pWidth = "''";

    public void setWidth(String lWidth) { pWidth = lWidth;}

    public String getWidth() { return pWidth;}

    // 11 height

    public static String Height_description = "Height of the GridLayout control";
    private String pHeight = "''";

    public void setHeight(String lHeight) { pHeight = lHeight;}

    public String getHeight() { return pHeight;}

    // 12 debugMode:boolean

    public static String DebugMode_description = "Enables or disables the debug mode for the GridLayout control. " +"Default is 'debug mode off' (FALSE).";
    private boolean pDebugMode = false;

    public void setDebugMode(boolean lDebugMode) { pDebugMode = lDebugMode;}

    public boolean getDebugMode() { return pDebugMode;}

    // 13 visibility

    public static String Visibility_description = "Sets the visibility of the GridLayout control. " +"For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'.";
    private Visibility pVisibility = Visibility.VISIBLE;

    public void setVisibility(Visibility lVisibility) { pVisibility = lVisibility;}

    public Visibility getVisibility() { return pVisibility;}

    // 14 GRIDLAYOUTCREATE:Event

    public static String GRIDLAYOUTCREATE_description = "Event fires when the grid layout object is created.";
    /**
     * Name string for the create event, read with getGRIDLAYOUTCREATE and replaceable with
     * setGRIDLAYOUTCREATE; the default is fixed text.
     */
    private String GRIDLAYOUTCREATE = "sapUrMapi_GridLayout_registerCreate";

    /**
     * No IEvent object is kept, so this always returns null and callers get the event only as the
     * name string.
     */
    public IEvent getGRIDLAYOUTCREATEEvent() { return null;}

    public String getGRIDLAYOUTCREATE() { return GRIDLAYOUTCREATE;}

    public void setGRIDLAYOUTCREATE(String GRIDLAYOUTCREATE) { this.GRIDLAYOUTCREATE = GRIDLAYOUTCREATE;}
}
