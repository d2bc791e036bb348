package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.IPopIn;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbar;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbarButton;
import com.torberel.htmlb.unifiedrendering.enums.ToolbarDesign;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Plain property holder for a toolbar. Setters store values unchecked, so flags such as
 * HasLayerButton and HasPopInContainer are never kept in step with the objects they refer to;
 * callers must set both.
 */
public class URToolbar implements IToolbar{

    /**
     * Public, static and not final, so this text is shared by every instance and any code can
     * reassign it. The same holds for every *_description field below.
     */
    public static String description =
"Use the Toolbar control for arranging screen elements, such as buttons, dropdown lists, and input fields in a toolbar."; 
    public static String Id_description =
"Identifier of the Toolbar control in the current HTML document context. The Id of any control should be unique within the document."; 
    /**
     * The default is the two-character text of two single quotes, not an empty string, so a check
     * for emptiness sees it as set. The other "''" defaults below behave the same.
     */
    private String pId = "''";
    /**
     * Sets the property Id of the Toolbar Component which is documented as follows:
"Identifier of the Toolbar control in the current HTML document context. The Id of any control should be unique within the document."
     * @param lId String Component Property 'Id'
     */
    public void setId(String lId) {
        // Stored as given; null and duplicate ids are accepted here.
        pId=lId;
    }
    /**
     * Gets the property Id of the Toolbar Component which is documented as follows:
"Identifier of the Toolbar control in the current HTML document context. The Id of any control should be unique within the document."
     * @return String Component Property 'Id'
     */
    public String getId() {
        return pId;
}
    /**
     * Raw list filled by addItems; getItems builds its collection over it.
     */
    private Collection Items = new ArrayList();
    /**
     * Stays null until getItems is first called.
     */
    private IURCollection iteratorItems = null;

   /**
    * Content of the Toolbar control.
    */

    public IURCollection getItems(){
        // Created on the first call only, so later calls return the same instance and changes made
        // through it stay visible.
        if (iteratorItems==null){
            iteratorItems=new URCollection(Items);
        }
        return iteratorItems;
    }

    /**
     * Appends with no null or duplicate check; the same element added twice appears twice.
     */
    public void addItems(IUIElement item){
        Items.add(item);
    }
    public static String Design_description =
"Sets the design (appearance) of the Toolbar control. For the parameter values see enumeration 'ToolbarDesign'. Default is 'STANDARD'."; 
    /**
     * Starts at STANDARD; the setter accepts null and overwrites it.
     */
    private ToolbarDesign pDesign = ToolbarDesign.STANDARD;
    /**
     * Sets the property Design of the Toolbar Component which is documented as follows:
"Sets the design (appearance) of the Toolbar control. For the parameter values see enumeration 'ToolbarDesign'. Default is 'STANDARD'."
     * @param lDesign ToolbarDesign Component Property 'Design'
     */
    public void setDesign(ToolbarDesign lDesign) {
        pDesign=lDesign;
    }
    /**
     * Gets the property Design of the Toolbar Component which is documented as follows:
"Sets the design (appearance) of the Toolbar control. For the parameter values see enumeration 'ToolbarDesign'. Default is 'STANDARD'."
     * @return ToolbarDesign Component Property 'Design'
     */
    public ToolbarDesign getDesign() {
        return pDesign;
}
    public static String HasShowAllState_description =
"Specifies whether the Toolbar control has a 'Show all' state or not. Default is 'no' (FALSE)."; 
    /**
     * Independent of pShowAll; setting one does not change the other.
     */
    private boolean pHasShowAllState = false;
    /**
     * Sets the property HasShowAllState of the Toolbar Component which is documented as follows:
"Specifies whether the Toolbar control has a 'Show all' state or not. Default is 'no' (FALSE)."
     * @param lHasShowAllState boolean Component Property 'HasShowAllState'
     */
    public void setHasShowAllState(boolean lHasShowAllState) {
        pHasShowAllState=lHasShowAllState;
    }
    /**
     * Gets the property HasShowAllState of the Toolbar Component which is documented as follows:
"Specifies whether the Toolbar control has a 'Show all' state or not. Default is 'no' (FALSE)."
     * @return boolean Component Property 'HasShowAllState'
     */
    public boolean getHasShowAllState() {
        return pHasShowAllState;
}
    public static String ShowAll_description =
"Specifies whether all items are displayed in the Toolbar control or not. Default is 'no' (FALSE)."; 
    /**
     * Starts false for each new toolbar.
     */
    private boolean pShowAll = false;
    /**
     * Sets the property ShowAll of the Toolbar Component which is documented as follows:
"Specifies whether all items are displayed in the Toolbar control or not. Default is 'no' (FALSE)."
     * @param lShowAll boolean Component Property 'ShowAll'
     */
    public void setShowAll(boolean lShowAll) {
        pShowAll=lShowAll;
    }
    /**
     * Gets the property ShowAll of the Toolbar Component which is documented as follows:
"Specifies whether all items are displayed in the Toolbar control or not. Default is 'no' (FALSE)."
     * @return boolean Component Property 'ShowAll'
     */
    public boolean getShowAll() {
        return pShowAll;
}
    public static String HasLayerButton_description =
"Specifies whether the Toolbar control has a 'Layer' button or not. Default is 'no layer button' (FALSE)."; 
    /**
     * Only a flag: setting it does not create pLayerButton, which stays null until setLayerButton
     * is called.
     */
    private boolean pHasLayerButton = false;
    /**
     * Sets the property HasLayerButton of the Toolbar Component which is documented as follows:
"Specifies whether the Toolbar control has a 'Layer' button or not. Default is 'no layer button' (FALSE)."
     * @param lHasLayerButton boolean Component Property 'HasLayerButton'
     */
    public void setHasLayerButton(boolean lHasLayerButton) {
        pHasLayerButton=lHasLayerButton;
    }
    /**
     * Gets the property HasLayerButton of the Toolbar Component which is documented as follows:
"Specifies whether the Toolbar control has a 'Layer' button or not. Default is 'no layer button' (FALSE)."
     * @return boolean Component Property 'HasLayerButton'
     */
    public boolean getHasLayerButton() {
        return pHasLayerButton;
}
    public static String LayerButton_description =
"Reference to the associated layer buttons in the Toolbar control. Attribute HasLayerButton has to be set to 'TRUE'."; 
    /**
     * Control which has to be used to represent the Layer button.
     */
    private IToolbarButton pLayerButton;
    /**
     * Sets the property LayerButton of the Toolbar Component which is documented as follows:
"Reference to the associated layer buttons in the Toolbar control. Attribute HasLayerButton has to be set to 'TRUE'."
     * @param lLayerButton IToolbarButton Component Property 'LayerButton'
     */
    public void setLayerButton(IToolbarButton lLayerButton) {
        pLayerButton=lLayerButton;
    }
    /**
     * Gets the property LayerButton of the Toolbar Component which is documented as follows:
"Reference to the associated layer buttons in the Toolbar control. Attribute HasLayerButton has to be set to 'TRUE'."
     * @return IToolbarButton Component Property 'LayerButton'
     */
    public IToolbarButton getLayerButton() {
        return pLayerButton;
}
    public static String LayerButtonHidden_description =
"Specifies whether the layer button in the Toolbar control is hidden or not. Default is 'visible' (FALSE). Attribute HasLayerButton has to be set to 'TRUE'."; 
    /**
     * Applies only together with pHasLayerButton; the value is kept even when that flag is false.
     */
    private boolean pLayerButtonHidden = false;
    /**
     * Sets the property LayerButtonHidden of the Toolbar Component which is documented as follows:
"Specifies whether the layer button in the Toolbar control is hidden or not. Default is 'visible' (FALSE). Attribute HasLayerButton has to be set to 'TRUE'."
     * @param lLayerButtonHidden boolean Component Property 'LayerButtonHidden'
     */
    public void setLayerButtonHidden(boolean lLayerButtonHidden) {
        pLayerButtonHidden=lLayerButtonHidden;
    }
    /**
     * Gets the property LayerButtonHidden of the Toolbar Component which is documented as follows:
"Specifies whether the layer button in the Toolbar control is hidden or not. Default is 'visible' (FALSE). Attribute HasLayerButton has to be set to 'TRUE'."
     * @return boolean Component Property 'LayerButtonHidden'
     */
    public boolean getLayerButtonHidden() {
        return pLayerButtonHidden;
}
    /**
     * Raw list filled by addRightItems; getRightItems builds its collection over it.
     */
    private Collection RightItems = new ArrayList();
    /**
     * Stays null until getRightItems is first called.
     */
    private IURCollection iteratorRightItems = null;

   /**
    * Content on the right side of the Toolbar control.
    */

    public IURCollection getRightItems(){
        // Created on the first call only, so every later call shares this instance.
        if (iteratorRightItems==null){
            iteratorRightItems=new URCollection(RightItems);
        }
        return iteratorRightItems;
    }

    /**
     * Appends with no null or duplicate check, in call order.
     */
    public void addRightItems(IUIElement item){
        RightItems.add(item);
    }
    public static String Wrapping_description =
"Enables or disables the wrapping behavior in the Toolbar control. Default is 'wrapping on' (TRUE)."; 
    /**
     * Unlike the other flags of this class, this one defaults to true.
     */
    private boolean pWrapping = true;
    /**
     * Sets the property Wrapping of the Toolbar Component which is documented as follows:
"Enables or disables the wrapping behavior in the Toolbar control. Default is 'wrapping on' (TRUE)."
     * @param lWrapping boolean Component Property 'Wrapping'
     */
    public void setWrapping(boolean lWrapping) {
        pWrapping=lWrapping;
    }
    /**
     * Gets the property Wrapping of the Toolbar Component which is documented as follows:
"Enables or disables the wrapping behavior in the Toolbar control. Default is 'wrapping on' (TRUE)."
     * @return boolean Component Property 'Wrapping'
     */
    public boolean getWrapping() {
        return pWrapping;
}
    public static String AccessibilityDescription_description =
"Accessibility description for the Toolbar control. Used, for example, for skipping the element."; 
    private String pAccessibilityDescription = "''";
    /**
     * Sets the property AccessibilityDescription of the Toolbar Component which is documented as follows:
"Accessibility description for the Toolbar control. Used, for example, for skipping the element."
     * @param lAccessibilityDescription String Component Property 'AccessibilityDescription'
     */
    public void setAccessibilityDescription(String lAccessibilityDescription) {
        pAccessibilityDescription=lAccessibilityDescription;
    }
    /**
     * Gets the property AccessibilityDescription of the Toolbar Component which is documented as follows:
"Accessibility description for the Toolbar control. Used, for example, for skipping the element."
     * @return String Component Property 'AccessibilityDescription'
     */
    public String getAccessibilityDescription() {
        return pAccessibilityDescription;
}
    public static String Visibility_description =
"Sets the visibility of the Toolbar control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'."; 
    /**
     * Starts at VISIBLE; null is accepted by the setter.
     */
    private Visibility pVisibility = Visibility.VISIBLE;
    /**
     * Sets the property Visibility of the Toolbar Component which is documented as follows:
"Sets the visibility of the Toolbar control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'."
     * @param lVisibility Visibility Component Property 'Visibility'
     */
    public void setVisibility(Visibility lVisibility) {
        pVisibility=lVisibility;
    }
    /**
     * Gets the property Visibility of the Toolbar Component which is documented as follows:
"Sets the visibility of the Toolbar control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'."
     * @return Visibility Component Property 'Visibility'
     */
    public Visibility getVisibility() {
        return pVisibility;
}
    public static String PopInContainer_description =
"Add a popin at the bottom of the toolbar."; 
    /**
     * Control that has to be used to represent the popin.
     */
    private IPopIn pPopInContainer;
    /**
     * Sets the property PopInContainer of the Toolbar Component which is documented as follows:
"Add a popin at the bottom of the toolbar."
     * @param lPopInContainer IPopIn Component Property 'PopInContainer'
     */
    public void setPopInContainer(IPopIn lPopInContainer) {
        pPopInContainer=lPopInContainer;
    }
    /**
     * Gets the property PopInContainer of the Toolbar Component which is documented as follows:
"Add a popin at the bottom of the toolbar."
     * @return IPopIn Component Property 'PopInContainer'
     */
    public IPopIn getPopInContainer() {
        return pPopInContainer;
}
    public static String HasPopInContainer_description =
"Indicates whether a PopIn Container is given or not."; 
    /**
     * Set on its own. A true value does not guarantee that pPopInContainer is non-null.
     */
    private boolean pHasPopInContainer = false;
    /**
     * Sets the property HasPopInContainer of the Toolbar Component which is documented as follows:
"Indicates whether a PopIn Container is given or not."
     * @param lHasPopInContainer boolean Component Property 'HasPopInContainer'
     */
    public void setHasPopInContainer(boolean lHasPopInContainer) {
        pHasPopInContainer=lHasPopInContainer;
    }
    /**
     * Gets the property HasPopInContainer of the Toolbar Component which is documented as follows:
"Indicates whether a PopIn Container is given or not."
     * @return boolean Component Property 'HasPopInContainer'
     */
    public boolean getHasPopInContainer() {
        return pHasPopInContainer;
}

    public static String TOOLBARITEMTOGGLE_description =
"Event fires when the user toggles an item in the Toolbar control."; 
    /**
     * Defines the handler function for client event 'onclick'.
     */
    private String TOOLBARITEMTOGGLE = "sapUrMapi_Toolbar_toggleItems";  

    /**
     * Event object for client event 'onclick'; always null.
     */
    public IEvent getTOOLBARITEMTOGGLEEvent() {
        // No event object is ever built here; callers must handle null.
        return null;
    }
    public String getTOOLBARITEMTOGGLE() {return TOOLBARITEMTOGGLE;}
    /**
     * The parameter shadows the field, so the this. prefix is required for the assignment to reach
     * the field.
     */
    public void setTOOLBARITEMTOGGLE(String TOOLBARITEMTOGGLE) {
        this.TOOLBARITEMTOGGLE = TOOLBARITEMTOGGLE;}



    public static String SKIPCONTAINER_description =
"Event fires when the user skips the Toolbar control."; 
    /**
     * Defines the handler function for client event 'SkipCont'.
     */
    private String SKIPCONTAINER = "sapUrMapi_skip";  

    /**
     * Event object for client event 'SkipCont'; always null.
     */
    public IEvent getSKIPCONTAINEREvent() {
        // Always null, whatever SKIPCONTAINER holds.
        return null;
    }
    public String getSKIPCONTAINER() {return SKIPCONTAINER;}
    /**
     * The parameter shadows the field; the this. prefix is what makes the assignment stick.
     */
    public void setSKIPCONTAINER(String SKIPCONTAINER) {
        this.SKIPCONTAINER = SKIPCONTAINER;}



}
