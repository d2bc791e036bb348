package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.IRasterLayout;
import com.torberel.htmlb.unifiedrendering.controlinterface.IRasterLayoutItem;
import com.torberel.htmlb.unifiedrendering.enums.RasterLayoutPosition;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Holds the available properties of the RasterLayout
 * control.
 */

public class URRasterLayout implements IRasterLayout {

  /**
    * Description : Use the RasterLayout control as an invisible layout raster for arranging and aligning controls in an application, group or other container.
    */

    public static String description = "Use the RasterLayout control as an invisible layout raster for arranging and aligning controls in an application, group or other container.";


  /**
    * name="Id"
    * type="String"
    * Description: Identifier for the RasterLayout
    */

    public static String Id_description = "Identifier of the RasterLayout control in the current HTML document context. The Id of any control should be unique within the document.";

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
    * name="RasterHeight"
    * type="Float"
    * Description: Raster height of the RasterLayout.
    */

    public static String RasterHeight_description = "Raster height of the RasterLayout control. Default is '1'.";

    /**
     * (float)1.0 equals 1.0f. Paired with the 'px' unit, the default raster cell is 1 px high.
     */
    private float pRasterHeight = (float)1.0 ;

    /**
     * Sets the RasterHeight property.
     * @param lRasterHeight the RasterHeight
     */
    public void setRasterHeight( float lRasterHeight ) {
      pRasterHeight = lRasterHeight;
    }

    /**
     * Returns the RasterHeight of the control.
       *
     * @return  RasterHeight of control
     */
    public float getRasterHeight() {
      return pRasterHeight;
    }

  /**
    * name="RasterHeightUnit"
    * type="String"
    * Description: Unit of the raster height.
    */

    public static String RasterHeightUnit_description = "Unit for the raster height of the RasterLayout control. Default is 'px'.";

    /**
     * The unit is stored with its quotes, as the four characters 'px'. A replacement value should
     * follow the same quoted form to match the default.
     */
    private String pRasterHeightUnit = "'px'";

    /**
     * Sets the RasterHeightUnit property.
     * @param lRasterHeightUnit the RasterHeight unit
     */
    public void setRasterHeightUnit( String lRasterHeightUnit ) {
      pRasterHeightUnit = lRasterHeightUnit;
    }

    /**
     * Returns the RasterHeight unit of the control.
       *
     * @return  RasterHeight unit of control
     */
    public String getRasterHeightUnit() {
      return pRasterHeightUnit;
    }

  /**
    * name="RasterWidth"
    * type="Float"
    * Description: Raster width of the RasterLayout.
    */

    public static String RasterWidth_description = "Raster width of the RasterLayout control. Default is '1'.";

    /**
     * The default width 1 with unit 'px' gives a 1 px raster cell. Item Left and Width count in
     * these cells.
     */
    private float pRasterWidth = (float)1.0 ;

    /**
     * Sets the RasterWidth property.
     * @param lRasterWidth the raster width
     */
    public void setRasterWidth( float lRasterWidth ) {
      pRasterWidth = lRasterWidth;
    }

    /**
     * Returns the RasterWidth of the control.
       *
     * @return  RasterWidth of control
     */
    public float getRasterWidth() {
      return pRasterWidth;
    }

  /**
    * name="RasterWidthUnit"
    * type="String"
    * Description: Unit of the raster width.
    */

    public static String RasterWidthUnit_description = "Unit for the raster height of the RasterLayout control. Default is 'px'.";

    /**
     * Also stored quoted, as 'px'. Its description string speaks of height, but this field holds
     * the width unit.
     */
    private String pRasterWidthUnit = "'px'";

    /**
     * Sets the RasterWidthUnit property.
     * @param lRasterWidthUnit the RasterWidth unit to set
     */
    public void setRasterWidthUnit( String lRasterWidthUnit ) {
      pRasterWidthUnit = lRasterWidthUnit;
    }

    /**
     * Returns the RasterWidth unit of the control.
       *
     * @return  RasterWidth unit of control
     */
    public String getRasterWidthUnit() {
      return pRasterWidthUnit;
    }

  /**
    * name="Compression"
    * type="boolean"
    * Description: Specifies whether the RasterLayout is compressed.
    */

    public static String Compression_description = "Specifies whether the RasterLayout control is compressed or not. Default is 'missing'.";

    /**
     * Not initialised, so Java defaults it to false.
     */
    private boolean pCompression;

    /**
     * Sets the Compression property.
     * @param lCompression TRUE sets the Compression , FALSE sets not
     */
    public void setCompression( boolean lCompression ) {
      pCompression = lCompression;
    }

    /**
     * Returns true if the Compression is set
       *
     * @return TRUE if the RasterLayout has Compression set , FALSE if not
     */
    public boolean getCompression() {
      return pCompression;
    }

  /**
    * name="Items"
    * type="Item Collection"
    * Description: The Collection holds all of the Item objects that are contained within this RasterLayout.
    */

	private Collection  Items = new ArrayList<>();
	/**
	 * Created lazily on the first getItems call.
	 */
	private IURCollection iteratorItems = null;
/**
* Returns the item collection, creating it on first use.
* @return IURCollection the item collection
*/  
	public IURCollection getItems()
    {
            // Not synchronised. Concurrent first calls may each create a collection.
            if (iteratorItems == null)
               iteratorItems = new URCollection(Items);
	    return iteratorItems;
    }  
	
	/**
	 * Appends with no null or duplicate check.
	 */
	public void addItems(IRasterLayoutItem item)
	{
		Items.add(item);
	}

  /**
    * name="Position"
    * type="RasterLayoutPosition"
    * Description: Position attribute of the raster layout.
    */

    public static String Position_description = "Position attribute of the raster layout. Default is 'absolute'.";

    /**
     * ABSOLUTE by default. It is set independently of each item's own Position.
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

}
