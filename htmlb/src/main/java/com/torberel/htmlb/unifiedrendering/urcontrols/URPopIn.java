package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.controlinterface.IPopIn;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITextBar;
import com.torberel.htmlb.unifiedrendering.enums.PopInDesign;
import com.torberel.htmlb.unifiedrendering.enums.PopInTitleAreaDesign;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

/**
 * Bean for a PopIn control: title area, optional remove icon, optional text bar and optional
 * content. The paired Has* flags and references are stored separately and are never checked
 * against each other.
 */
public class URPopIn implements IPopIn {

    
	/**
	 * Use the PopIn control for 'popping in' controls, such as buttons, or messages in a horizontal bar. The control has a title and can have a 'Remove' icon and a text bar.
	 */
	public static String description = "Use the PopIn control for 'popping in' controls, such as buttons, or messages in a horizontal bar. The control has a title and can have a 'Remove' icon and a text bar."; 
	
    
	/**
	 * Identifier of the PopIn control in the current HTML document context. The Id of any control should be unique within the document.
	 */
	public static String Id_description = "Identifier of the PopIn control in the current HTML document context. The Id of any control should be unique within the document."; 
	
    /**
     * A two-character quoted literal by default, not an empty string.
     */
    private String pId = "''";
    
    public void setId(String lId) {
      this.pId = lId;
    }
    
	public String getId() {
		return this.pId;
	}
	
    
	/**
	 * Sets the design of the title area in the PopIn control. For the parameter values see enumeration 'PopInTitleAreaDesign'. Default is 'TEXT'.
	 */
	public static String TitleAreaDesign_description = "Sets the design of the title area in the PopIn control. For the parameter values see enumeration 'PopInTitleAreaDesign'. Default is 'TEXT'."; 
	
    /**
     * Defaults to TEXT.
     */
    private PopInTitleAreaDesign pTitleAreaDesign = PopInTitleAreaDesign.TEXT;
    
    public void setTitleAreaDesign(PopInTitleAreaDesign lTitleAreaDesign) {
      this.pTitleAreaDesign = lTitleAreaDesign;
    }
    
	public PopInTitleAreaDesign getTitleAreaDesign() {
		return this.pTitleAreaDesign;
	}
	
    
	/**
	 * Sets the title of the PopIn control.
	 */
	public static String Title_description = "Sets the title of the PopIn control."; 
	
    /**
     * A quoted empty literal by default. A title set by a caller is stored as passed.
     */
    private String pTitle = "''";
    
    public void setTitle(String lTitle) {
      this.pTitle = lTitle;
    }
    
	public String getTitle() {
		return this.pTitle;
	}
	
    
	/**
	 * Specifies whether the PopIn control has a 'Remove' icon or not. Default is 'with remove icon' (TRUE).
	 */
	public static String HasRemoveIcon_description = "Specifies whether the PopIn control has a 'Remove' icon or not. Default is 'with remove icon' (TRUE)."; 
	
    /**
     * The remove icon is shown by default. Set this to false to hide it.
     */
    private boolean pHasRemoveIcon = true;
    
    public void setHasRemoveIcon(boolean lHasRemoveIcon) {
      this.pHasRemoveIcon = lHasRemoveIcon;
    }
    
	public boolean getHasRemoveIcon() {
		return this.pHasRemoveIcon;
	}
	
    
	/**
	 * Specifies whether the PopIn control has a text bar or not. Default is 'no' (FALSE).
	 */
	public static String HasTextBar_description = "Specifies whether the PopIn control has a text bar or not. Default is 'no' (FALSE)."; 
	
    /**
     * Off by default. By the description, the TextBar reference is used only while this is true.
     */
    private boolean pHasTextBar = false;
    
    public void setHasTextBar(boolean lHasTextBar) {
      this.pHasTextBar = lHasTextBar;
    }
    
	public boolean getHasTextBar() {
		return this.pHasTextBar;
	}
	
    
	/**
	 * Reference to the TextBar control used in the PopIn control. attribute HasTextBar has to be set to 'TRUE'.
	 */
	public static String TextBar_description = "Reference to the TextBar control used in the PopIn control. attribute HasTextBar has to be set to 'TRUE'."; 
	
    /**
     * No initializer, so it is null until setTextBar is called. Setting it does not turn on
     * HasTextBar.
     */
    private ITextBar pTextBar;
    
    public void setTextBar(ITextBar lTextBar) {
      this.pTextBar = lTextBar;
    }
    
	public ITextBar getTextBar() {
		return this.pTextBar;
	}
	
    
	/**
	 * Specifies whether the PopIn control has content or not. Default is 'no content' (FALSE).
	 */
	public static String HasContent_description = "Specifies whether the PopIn control has content or not. Default is 'no content' (FALSE)."; 
	
    /**
     * Off by default. Content is meant to be read only when this is true.
     */
    private boolean pHasContent = false;
    
    public void setHasContent(boolean lHasContent) {
      this.pHasContent = lHasContent;
    }
    
	public boolean getHasContent() {
		return this.pHasContent;
	}
	
    
	/**
	 * Reference to the control that provides the content for the PopIn control. Attribute HasContent has to be set to 'TRUE'.
	 */
	public static String Content_description = "Reference to the control that provides the content for the PopIn control. Attribute HasContent has to be set to 'TRUE'."; 
	
    /**
     * Null until setContent is called. Setting content does not change HasContent.
     */
    private IUIElement pContent;
    
    public void setContent(IUIElement lContent) {
      this.pContent = lContent;
    }
    
	public IUIElement getContent() {
		return this.pContent;
	}
	
    
	/**
	 * Sets the design of the content area of the PopIn control. For the parameter values see enumeration 'PopInDesign'. Default is 'FILL'.
	 */
	public static String ContentDesign_description = "Sets the design of the content area of the PopIn control. For the parameter values see enumeration 'PopInDesign'. Default is 'FILL'."; 
	
    /**
     * Defaults to FILL.
     */
    private PopInDesign pContentDesign = PopInDesign.FILL;
    
    public void setContentDesign(PopInDesign lContentDesign) {
      this.pContentDesign = lContentDesign;
    }
    
	public PopInDesign getContentDesign() {
		return this.pContentDesign;
	}
	
    
	/**
	 * Specifies whether the PopIn control has content padding or not. Default is 'padding' (TRUE).
	 */
	public static String HasContentPadding_description = "Specifies whether the PopIn control has content padding or not. Default is 'padding' (TRUE)."; 
	
    /**
     * Padding is on by default.
     */
    private boolean pHasContentPadding = true;
    
    public void setHasContentPadding(boolean lHasContentPadding) {
      this.pHasContentPadding = lHasContentPadding;
    }
    
	public boolean getHasContentPadding() {
		return this.pHasContentPadding;
	}
	
    
	/**
	 * Accessibility description for the PopIn control. Used, for example, for skipping the element.
	 */
	public static String AccessibilityDescription_description = "Accessibility description for the PopIn control. Used, for example, for skipping the element."; 
	
    /**
     * A quoted empty literal by default.
     */
    private String pAccessibilityDescription = "''";
    
    public void setAccessibilityDescription(String lAccessibilityDescription) {
      this.pAccessibilityDescription = lAccessibilityDescription;
    }
    
	public String getAccessibilityDescription() {
		return this.pAccessibilityDescription;
	}
	
    
	/**
	 * Sets the visibility of the PopIn control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'.
	 */
	public static String Visibility_description = "Sets the visibility of the PopIn control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'."; 
	
    /**
     * Defaults to VISIBLE.
     */
    private Visibility pVisibility = Visibility.VISIBLE;
    
    public void setVisibility(Visibility lVisibility) {
      this.pVisibility = lVisibility;
    }
    
	public Visibility getVisibility() {
		return this.pVisibility;
	}
	
    
	/**
	 * Event fires when the user closes the PopIn control.
	 */
	public static String PICLOSE_description = "Event fires when the user closes the PopIn control."; 
	
    public IEvent getPICLOSEEvent() {
		return null;
	}
    

    /**
     * Unlike the other handler names, this default is a truly empty string.
     */
    private String PICLOSE = "";
    
    public String getPICLOSE() {
		return PICLOSE;
	}

    public void setPICLOSE(String PICLOSE) {
		this.PICLOSE = PICLOSE;
	}
    
    
	/**
	 * Event fires when the user closes the PopIn control.
	 */
	public static String PICLICK_description = "Event fires when the user closes the PopIn control."; 
	
    public IEvent getPICLICKEvent() {
		return null;
	}
    

    /**
     * The close handler name is stored under PICLICK, and PICLOSE starts empty. Changing one does
     * not affect the other.
     */
    private String PICLICK = "sapUrPopIn_close";
    
    public String getPICLICK() {
		return PICLICK;
	}

    public void setPICLICK(String PICLICK) {
		this.PICLICK = PICLICK;
	}
    
    
	/**
	 * Event fires when the user skips the PopIn control.
	 */
	public static String SKIPCONTAINER_description = "Event fires when the user skips the PopIn control."; 
	
    public IEvent getSKIPCONTAINEREvent() {
		return null;
	}
    

    /**
     * Skip handler for moving past the container.
     */
    private String SKIPCONTAINER = "sapUrMapi_skip";
    
    public String getSKIPCONTAINER() {
		return SKIPCONTAINER;
	}

    public void setSKIPCONTAINER(String SKIPCONTAINER) {
		this.SKIPCONTAINER = SKIPCONTAINER;
	}
    
    }
