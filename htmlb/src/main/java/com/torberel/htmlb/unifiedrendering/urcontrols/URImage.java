/*
 * Holds the settings of an image control as independent mutable fields: identity, tooltip, size
 * and source strings, alt text, an integer border width, and flags for popup menu, interactivity,
 * image map, nesting, size adjustment and decorative use. It also keeps the names of six client
 * event handlers. Each setter stores its argument unchanged and each getter returns the stored
 * value, so no property is checked or derived from another and calls may come in any order. Static
 * description strings document each property for all instances. The event-object accessors return
 * null, and only the handler-name strings carry data.
 */
package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IEvent;
import com.torberel.htmlb.unifiedrendering.controlinterface.IImage;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

public class URImage implements IImage {
	
	/** Standard control descriptions **/
	public static String description =
			"Use the Image control for "
					+ "displaying images, such as photos, sketches, figures, etc.";

	public static String Id_description =
			"Identifier of the Image control in the current HTML document context."
					+ " The Id of any control should be unique within the document.";

	/**
	 * Like the other string properties, this starts as two single quotes rather than an empty
	 * string. The Width, Height and Src descriptions speak of empty values, but this default is
	 * two characters long, so an isEmpty check treats an untouched property as set.
	 */
	private String pId = "''";

	public void setId(String lId) {
		pId = lId;
	}

	public String getId() {
		return pId;
	}

	public static String Tooltip_description = "Tooltip text for the Image control. "
			+ "The Tooltip will be shown if the mouse hovers over the control. "
			+ "In case that screenreader support is turned on, text will automatically "
			+ "be added to the tooltip to support 508 features.";

	private String pTooltip = "''";

	public void setTooltip(String lTooltip) {
		pTooltip = lTooltip;
	}

	public String getTooltip() {
		return pTooltip;
	}

	/** Image control specific control descriptions **/
	public static String Width_description = "Width of the Image control. "
			+ "Width attribute will not be rendered when left empty (string). The image "
			+ "in this case will apply the dimesions of the image given by src parameter. "
			+ "If this parameter itself was left empty the width will be 0px.";
	/**
	 * Width and height are free text. Any test for an empty value must compare against the stored
	 * value, which by default is the two-quote literal, not "".
	 */
	private String pWidth = "''";

	public void setWidth(String lWidth) {
		pWidth = lWidth;
	}

	public String getWidth() {
		return pWidth;
	}

	public static String Height_description = "Height of the Image control. "
			+ "Height attribute will not be rendered when left empty (string). The image "
			+ "in this case will apply the dimesions of the image given by src parameter. "
			+ "If this parameter itself was left empty the height will be 0px.";
	private String pHeight = "''";

	public void setHeight(String lHeight) {
		pHeight = lHeight;
	}

	public String getHeight() {
		return pHeight;
	}

	public static String Src_description =
			"Specifies the source file for the Image control. " + "If the Src is empty string a blank image will be "
					+ "rendered in the size of width and height. If width and height are also not defined 0px will be used as default.";
	/**
	 * Stored unchanged; this class applies no blank-image fallback and no default size.
	 */
	private String pSrc = "''";

	public void setSrc(String lSrc) {
		pSrc = lSrc;
	}

	public String getSrc() {
		return pSrc;
	}

	public static String Alt_description =
			"Sets the 'alt' tag of the Image control.";
	private String pAlt = "''";

	public void setAlt(String lAlt) {
		pAlt = lAlt;
	}

	public String getAlt() {
		return pAlt;
	}

	public static String Border_description = "Sets the border width of the "
			+ "Image control. Default is '0'.";
	/**
	 * An int that defaults to 0; the setter accepts any value, including negatives, with no range
	 * check.
	 */
	private int pBorder = 0;

	public void setBorder(int lBorder) {
		pBorder = lBorder;
	}

	public int getBorder() {
		return pBorder;
	}

	public static String HasPopupMenu_description = "Specifies whether the "
			+ "Image control has a popup menu or not. Default is 'no' (FALSE).";
	private boolean pHasPopupMenu = false;

	public void setHasPopupMenu(boolean lHasPopupMenu) {
		pHasPopupMenu = lHasPopupMenu;
	}

	public boolean getHasPopupMenu() {
		return pHasPopupMenu;
	}

	public static String IsInteractive_description = "Specifies whether the "
			+ "Image control is interactive or not. Default is 'not interactive' (FALSE).";
	private boolean pIsInteractive = false;

	public void setIsInteractive(boolean lIsInteractive) {
		pIsInteractive = lIsInteractive;
	}

	public boolean getIsInteractive() {
		return pIsInteractive;
	}

	public static String HasImageMap_description = "Specifies whether the "
			+ "Image control has an associated image map or not. Default is 'no' (FALSE).";
	/**
	 * HasImageMap and ImageMapId are stored separately and not kept in step: setting an id does
	 * not set the flag, and clearing the flag keeps the id.
	 */
	private boolean pHasImageMap = false;

	public void setHasImageMap(boolean lHasImageMap) {
		pHasImageMap = lHasImageMap;
	}

	public boolean getHasImageMap() {
		return pHasImageMap;
	}

	public static String ImageMapId_description = "Identifier of the image map"
			+ " of the Image control. Attribute HasImageMap has to be set to 'TRUE'.";
	private String pImageMapId = "''";

	public void setImageMapId(String lImageMapId) {
		pImageMapId = lImageMapId;
	}

	public String getImageMapId() {
		return pImageMapId;
	}

	public static String Visibility_description =
			"Sets the visibility of the Image control. For the "
					+ "parameter values see enumeration 'Visibility'. "
					+ "Default is 'VISIBLE'.";
	private Visibility pVisibility = Visibility.VISIBLE;

	public void setVisibility(Visibility lVisibility) {
		pVisibility = lVisibility;
	}

	public Visibility getVisibility() {
		return pVisibility;
	}

	public static String IsNested_description = "Specifies whether the "
			+ "Image control is nested in a Link or not. Default is 'not nested' (FALSE).";
	/**
	 * Every flag in this class is an independent boolean that defaults to false, and none changes
	 * another; for example, setIsInteractive(true) leaves HasPopupMenu false.
	 */
	private boolean pIsNested = false;

	public void setIsNested(boolean lIsNested) {
		pIsNested = lIsNested;
	}

	public boolean getIsNested() {
		return pIsNested;
	}

	public static String LabelText_description = "Sets the text for the Label control"
			+ " that is connected to the InputField control in case the label "
			+ "is not a label control but for example a dropdown listbox.";
	private String pLabelText = "''";

	public void setLabelText(String lLabelText) {
		pLabelText = lLabelText;
	}

	public String getLabelText() {
		return pLabelText;
	}

	public static String AdjustImageSize_description =
			"This will  take care of adjusting the size of the image according to the "
					+ "proportion of original height and width, but in line with the given height and width. If this param is false, Image will be skewed to have the given height and width";

	/**
	 * By the description, true scales the image in proportion, so a 400x200 source given 100 by
	 * 100 fits as 100x50, while false stretches it to 100x100. This class only stores the flag.
	 */
	private boolean pAdjustImageSize = false;

	public void setAdjustImageSize(boolean lAdjustImageSize) {
		pAdjustImageSize = lAdjustImageSize;
	}

	public boolean getAdjustImageSize() {
		return pAdjustImageSize;
	}

	public static String IsDecorative_description =
			"Marks an Image control that it is used only visually and has no further meaning. "
					+ "In this case the Image does not get a tab stop if the 508 mode is turned on.";
	private boolean pIsDecorative = false;

	public void setIsDecorative(boolean lIsDecorative) {
		pIsDecorative = lIsDecorative;
	}

	public boolean getIsDecorative() {
		return pIsDecorative;
	}

	/** Events **/
	public static String IMAGEKEYDOWN_description = "Event fires when the user presses a key down in the "
			+ "Image control.";
	/**
	 * Key-down and create start with handler names, while click, double-click, mouse-over and
	 * right-click start as empty strings until a setter supplies a name.
	 */
	private String IMAGEKEYDOWN =
			"sapUrMapi_Image_menuActivate";

	/**
	 * Returns null on every call, as do all six event-object getters here; read the handler name
	 * through the matching plain getter instead.
	 */
	public IEvent getIMAGEKEYDOWNEvent() {
		return null;
	}

	public String getIMAGEKEYDOWN() {
		return IMAGEKEYDOWN;
	}

	public void setIMAGEKEYDOWN(String IMAGEKEYDOWN) {
		this.IMAGEKEYDOWN = IMAGEKEYDOWN;
	}

	public static String IMAGEDBLCLICK_description = "Event fires when the user double-clicks the Image control.";
	/**
	 * The default is an empty string, unlike the two-quote default of the properties, so isEmpty
	 * does tell an unset handler apart here.
	 */
	private String IMAGEDBLCLICK = "";

	public IEvent getIMAGEDBLCLICKEvent() {
		return null;
	}

	public String getIMAGEDBLCLICK() {
		return IMAGEDBLCLICK;
	}

	public void setIMAGEDBLCLICK(String IMAGEDBLCLICK) {
		this.IMAGEDBLCLICK = IMAGEDBLCLICK;
	}

	public static String IMAGECLICK_description = "Event fires when the user clicks the Image control.";
	private String IMAGECLICK = "";

	public IEvent getIMAGECLICKEvent() {
		return null;
	}

	public String getIMAGECLICK() {
		return IMAGECLICK;
	}

	public void setIMAGECLICK(String IMAGECLICK) {
		this.IMAGECLICK = IMAGECLICK;
	}

	public static String IMAGEMOUSEOVER_description = "Event fires when the "
			+ "mouse cursor is over the Image control.";
	private String IMAGEMOUSEOVER = "";

	public IEvent getIMAGEMOUSEOVEREvent() {
		return null;
	}

	public String getIMAGEMOUSEOVER() {
		return IMAGEMOUSEOVER;
	}

	public void setIMAGEMOUSEOVER(String IMAGEMOUSEOVER) {
		this.IMAGEMOUSEOVER = IMAGEMOUSEOVER;
	}

	public static String IMAGERIGHTCLICK_description = "Event fires when "
			+ "the user right-clicks the Image control.";
	private String IMAGERIGHTCLICK = "";

	public IEvent getIMAGERIGHTCLICKEvent() {
		return null;
	}

	public String getIMAGERIGHTCLICK() {
		return IMAGERIGHTCLICK;
	}

	public void setIMAGERIGHTCLICK(String IMAGERIGHTCLICK) {
		this.IMAGERIGHTCLICK = IMAGERIGHTCLICK;
	}

	public static String IMAGECREATE_description = "Initial Image Creation decides the correct width";
	/**
	 * The handler name used at creation; the setter replaces it unchanged and accepts null.
	 */
	private String IMAGECREATE =
			"sapUrMapi_Image_registerCreate";

	public IEvent getIMAGECREATEEvent() {
		return null;
	}

	public String getIMAGECREATE() {
		return IMAGECREATE;
	}

	/**
	 * Passing an empty string leaves this handler with no name, the same state as the click
	 * handlers start in.
	 */
	public void setIMAGECREATE(String IMAGECREATE) {
		this.IMAGECREATE = IMAGECREATE;
	}
}
