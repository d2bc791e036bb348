package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.controlinterface.IRasterLayoutItem;
import com.torberel.htmlb.unifiedrendering.enums.RasterLayoutItemAlignment;
import com.torberel.htmlb.unifiedrendering.enums.RasterLayoutPosition;
import com.torberel.htmlb.unifiedrendering.enums.TextViewSemanticColor;

/**
 * Holds the available properties of the RasterLayoutItem
 * control.
 */

public class URRasterLayoutItem implements IRasterLayoutItem {

  /**
    * Description : Use the RasterLayoutItem control to create an individual layout element in the RasterLayout control.
    */

    public static String description = "Use the RasterLayoutItem control to create an individual layout element in the RasterLayout control.";


  /**
    * name="Id"
    * type="String"
    * Description: Identifier for the RasterLayoutItem
    */

    public static String Id_description = "Identifier of the RasterLayoutItem control in the current HTML document context. The Id of any control should be unique within the document.";

    /**
     * The default is the quoted-empty text.
     */
    private String pId = "''";

    /**
     * Sets the Id property.
     * @param lId identifier to set
     */
    public void setId( String lId ) {
      pId = lId;
    }

    /**
     * Returns the identifier of the control.
       *
     * @return  identifier of control
     */
    public String getId() {
      return pId;
    }

  /**
    * name="Top"
    * type="Int"
    * Description: Top position of the item.
    */

    public static String Top_description = "Top position of the RasterLayoutItem control. Default is '0'.";

    /**
     * Measured in raster units of the enclosing RasterLayout. The setter does no range check, so
     * negative values are kept. Example: Top 3 with a 1 px raster height means 3 px.
     */
    private int pTop = 0;

    /**
     * Sets the Top property.
     * @param lTop the top of the control
     */
    public void setTop( int lTop ) {
      pTop = lTop;
    }

    /**
     * Returns the top of the control.
       *
     * @return  top of control
     */
    public int getTop() {
      return pTop;
    }

  /**
    * name="Left"
    * type="Int"
    * Description: Left position of the item.
    */

    public static String Left_description = "Left position of the RasterLayoutItem control. Default is '0'.";

    /**
     * Raster units along the width, with no bounds check against the layout.
     */
    private int pLeft = 0;

    /**
     * Sets the Left property.
     * @param lLeft the left of the control
     */
    public void setLeft( int lLeft ) {
      pLeft = lLeft;
    }

    /**
     * Returns the left of the control.
       *
     * @return  left of control
     */
    public int getLeft() {
      return pLeft;
    }

  /**
    * name="Width"
    * type="Int"
    * Description: Width of the item.
    */

    public static String Width_description = "Width of the RasterLayoutItem control. Default is '0'.";

    /**
     * Defaults to 0, which gives a zero-width item until set. Example: Width 4 with RasterWidth
     * 1.0 and 'px' spans 4 px.
     */
    private int pWidth = 0;

    /**
     * Sets the Width property.
     * @param lWidth the width of the control
     */
    public void setWidth( int lWidth ) {
      pWidth = lWidth;
    }

    /**
     * Returns the width of the control.
       *
     * @return  width of control
     */
    public int getWidth() {
      return pWidth;
    }

  /**
    * name="Height"
    * type="Int"
    * Description: Height of the item.
    */

    public static String Height_description = "Height of the RasterLayoutItem control. Default is '0'.";

    /**
     * Defaults to 0, so an item stays zero-height until this is set.
     */
    private int pHeight = 0;

    /**
     * Sets the Height property.
     * @param lHeight the height of the control
     */
    public void setHeight( int lHeight ) {
      pHeight = lHeight;
    }

    /**
     * Returns the height of the control.
       *
     * @return  height of control
     */
    public int getHeight() {
      return pHeight;
    }

  /**
    * name="Content"
    * type="UIElement"
    * Description: Contains the content for this item
    */

    public static String Content_description = "Reference to the control that provides the content of the RasterLayoutItem control";

    /**
     * Null until set. The item holds this reference and does not copy the element.
     */
    private IUIElement pContent;

    /**
     * Sets the Content property.
     * @param lContent the Content of the RasterItem
     */
    public void setContent( IUIElement lContent ) {
      pContent = lContent;
    }

    /**
     * Returns the Content of the control.
       *
     * @return  Content of control
     */
    public IUIElement getContent() {
      return pContent;
    }

  /**
    * name="Position"
    * type="RasterLayoutPosition"
    * Description: Position attribute of the raster layout item.
    */

    public static String Position_description = "Position attribute of the raster layout item. Default is 'absolute'.";

    /**
     * ABSOLUTE by default. It is independent of the parent layout's Position.
     */
    private RasterLayoutPosition pPosition = RasterLayoutPosition.ABSOLUTE;

    /**
     * Sets the position property.
     * @param lPosition position of the element
     */
    public void setPosition( RasterLayoutPosition lPosition ) {
      pPosition = lPosition;
    }

    /**
     * Returns the position of the element.
       *
     * @return  position of element
     */
    public RasterLayoutPosition getPosition() {
      return pPosition;
    }

  /**
    * name="Alignment"
    * type="RasterLayoutItemAlignment"
    * Description: Alignment of the raster layout item.
    */

    public static String Alignment_description = "Position attribute of the raster layout item. Default is 'center'.";

    /**
     * CENTER by default. Its description string calls it a position, but it holds the alignment.
     */
    private RasterLayoutItemAlignment pAlignment = RasterLayoutItemAlignment.CENTER;

    /**
     * Sets the alignment property.
     * @param lAlignment alignment of the element
     */
    public void setAlignment( RasterLayoutItemAlignment lAlignment ) {
      pAlignment = lAlignment;
    }

    /**
     * Returns the alignment of the element.
       *
     * @return  alignment of element
     */
    public RasterLayoutItemAlignment getAlignment() {
      return pAlignment;
    }

  /**
    * name="HasBorder"
    * type="boolean"
    * Description: Specifies whether the item has a border.
    */

    public static String HasBorder_description = "";

    /**
     * The description string for this property is empty, unlike the others.
     */
    private boolean pHasBorder = false;

    /**
     * Sets the HasBorder property.
     * @param lHasBorder TRUE sets the Control to HasBorder , FALSE to HasNotBorder
     */
    public void setHasBorder( boolean lHasBorder ) {
      pHasBorder = lHasBorder;
    }

    /**
     * Returns true if the Control has a border
       *
     * @return TRUE if the Control has  HasBorder , FALSE if not
     */
    public boolean getHasBorder() {
      return pHasBorder;
    }

  /**
    * name="SemanticBgColor"
    * type="TextViewSemanticColor"
    * Description: Sets the semantic background color for the RasterLayoutItem control.
    */

    public static String SemanticBgColor_description = "Sets the semantic background color for the RasterLayoutItem control. For the parameter values see enumeration 'TextViewSemanticBgColor'. Default is 'DEFAULT'.";

    /**
     * Uses the TextViewSemanticColor enum, while the description refers to
     * TextViewSemanticBgColor. DEFAULT applies until set, and null is stored unchecked.
     */
    private TextViewSemanticColor pSemanticBgColor = TextViewSemanticColor.DEFAULT;

    /**
     * Sets the SemanticBgColor property.
     * @param lSemanticBgColor the background color of the element
     */
    public void setSemanticBgColor( TextViewSemanticColor lSemanticBgColor ) {
      pSemanticBgColor = lSemanticBgColor;
    }

    /**
     * Returns the SemanticBgColor of the element.
       *
     * @return  SemanticBgColor of element
     */
    public TextViewSemanticColor getSemanticBgColor() {
      return pSemanticBgColor;
    }

}
