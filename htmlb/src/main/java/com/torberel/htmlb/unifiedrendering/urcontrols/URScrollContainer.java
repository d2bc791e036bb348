package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.controlinterface.IScrollContainer;
import com.torberel.htmlb.unifiedrendering.enums.ScrollingMode;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

/**
 * Use the ScrollContainer control for embedding controls in a scrollable container. The container can provide the content area for other controls.
 */

public class URScrollContainer implements IScrollContainer
{
   public static String description = "Use the ScrollContainer control for embedding controls in a scrollable container. The container can provide the content area for other controls.";
   /**
    * Identifier of the ScrollContainer control in the current HTML document context. The Id of any control should be unique within the document.
    */
   public static String Id_description = "Identifier of the ScrollContainer control in the current HTML document context. The Id of any control should be unique within the document.";
   /**
    * The quoted literal '' is the default for all string fields in this class, so an unset value
    * is not an empty Java string.
    */
   private String pId = "''";

   public void setId(String lId)
   {
      this.pId = lId;
   }

   /**
    * <p>returns the value of the pId parameter.</p>
    *
    * @return pId the pId to get
    */
   public String getId()
   {
      return this.pId;
   }
   /**
    * Width of the ScrollContainer control
    */
   public static String Width_description = "Width of the ScrollContainer control";
   /**
    * Width and height are free-form strings with no parsing or unit check; whatever is set is
    * passed on as it stands.
    */
   private String pWidth = "''";

   public void setWidth(String lWidth)
   {
      this.pWidth = lWidth;
   }

   /**
    * <p>returns the value of the pWidth parameter.</p>
    *
    * @return pWidth the pWidth to get
    */
   public String getWidth()
   {
      return this.pWidth;
   }
   /**
    * Height of the ScrollContainer control
    */
   public static String Height_description = "Height of the ScrollContainer control";
   private String pHeight = "''";

   public void setHeight(String lHeight)
   {
      this.pHeight = lHeight;
   }

   /**
    * <p>returns the value of the pHeight parameter.</p>
    *
    * @return pHeight the pHeight to get
    */
   public String getHeight()
   {
      return this.pHeight;
   }
   /**
    * Sets the scroll mode for the ScrollContainer control. For the parameter values see enumeration 'ScrollingMode'. Default is 'AUTO'.
    */
   public static String ScrollingMode_description = "Sets the scroll mode for the ScrollContainer control. For the parameter values see enumeration 'ScrollingMode'. Default is 'AUTO'.";
   /**
    * AUTO is the default unless the caller sets another ScrollingMode value.
    */
   private ScrollingMode pScrollingMode = ScrollingMode.AUTO;

   public void setScrollingMode(ScrollingMode lScrollingMode)
   {
      this.pScrollingMode = lScrollingMode;
   }

   /**
    * <p>returns the value of the pScrollingMode parameter.</p>
    *
    * @return pScrollingMode the pScrollingMode to get
    */
   public ScrollingMode getScrollingMode()
   {
      return this.pScrollingMode;
   }
   /**
    * Reference to the control that provides the content for the ScrollContainer control
    */
   public static String Content_description = "Reference to the control that provides the content for the ScrollContainer control";
   /**
    * No default is set, so the content stays null until setContent is called and readers must
    * allow for a container with no content.
    */
   private IUIElement pContent;

   public void setContent(IUIElement lContent)
   {
      this.pContent = lContent;
   }

   /**
    * <p>returns the value of the pContent parameter.</p>
    *
    * @return pContent the pContent to get
    */
   public IUIElement getContent()
   {
      return this.pContent;
   }
   /**
    * Sets the visibility of the ScrollContainer control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'.
    */
   public static String Visibility_description = "Sets the visibility of the ScrollContainer control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'.";
   private Visibility pVisibility = Visibility.VISIBLE;

   public void setVisibility(Visibility lVisibility)
   {
      this.pVisibility = lVisibility;
   }

   /**
    * <p>returns the value of the pVisibility parameter.</p>
    *
    * @return pVisibility the pVisibility to get
    */
   public Visibility getVisibility()
   {
      return this.pVisibility;
   }
   /**
    * Accessibility description for the Scrolling container. Used, for example, for skipping the element.
    */
   public static String AccessibilityDescription_description = "Accessibility description for the Scrolling container. Used, for example, for skipping the element.";
   private String pAccessibilityDescription = "''";

   public void setAccessibilityDescription(String lAccessibilityDescription)
   {
      this.pAccessibilityDescription = lAccessibilityDescription;
   }

   /**
    * <p>returns the value of the pAccessibilityDescription parameter.</p>
    *
    * @return pAccessibilityDescription the pAccessibilityDescription to get
    */
   public String getAccessibilityDescription()
   {
      return this.pAccessibilityDescription;
   }
   /**
    * If IsLayout is true, then the ScrollContainer behaves like a layout. If IsLayout is false, then the ScrollContainer displays a group behavior.
    */
   public static String IsLayout_description = "If IsLayout is true, then the ScrollContainer behaves like a layout. If IsLayout is false, then the ScrollContainer displays a group behavior.";
   /**
    * True by default, so the container behaves as a layout; setting it false switches to group
    * behaviour, where DefaultButtonId is meant to apply.
    */
   private boolean pIsLayout = true;

   public void setIsLayout(boolean lIsLayout)
   {
      this.pIsLayout = lIsLayout;
   }

   /**
    * <p>returns the value of the pIsLayout parameter.</p>
    *
    * @return pIsLayout the pIsLayout to get
    */
   public boolean getIsLayout()
   {
      return this.pIsLayout;
   }
   /**
    * This parameter has the default button Id for the group.
    */
   public static String DefaultButtonId_description = "This parameter has the default button Id for the group.";
   /**
    * Stored as a plain id string; nothing here checks that a button with this id exists inside the
    * content.
    */
   private String pDefaultButtonId = "''";

   public void setDefaultButtonId(String lDefaultButtonId)
   {
      this.pDefaultButtonId = lDefaultButtonId;
   }

   /**
    * <p>returns the value of the pDefaultButtonId parameter.</p>
    *
    * @return pDefaultButtonId the pDefaultButtonId to get
    */
   public String getDefaultButtonId()
   {
      return this.pDefaultButtonId;
   }
   /**
    * ToolTip for the Scrolling container.
    */
   public static String Tooltip_description = "ToolTip for the Scrolling container.";
   private String pTooltip = "''";

   public void setTooltip(String lTooltip)
   {
      this.pTooltip = lTooltip;
   }

   /**
    * <p>returns the value of the pTooltip parameter.</p>
    *
    * @return pTooltip the pTooltip to get
    */
   public String getTooltip()
   {
      return this.pTooltip;
   }
   /**
    * Event fires when the user skips the Group control.<br>
    */
   public static String SKIPCONTAINER_description = "Event fires when the user skips the Group control.";
   /**
    * Client script function name for the skip event; the description speaks of the Group control,
    * and the value is only stored and returned here.
    */
   private String SKIPCONTAINER = "sapUrMapi_skip";
   /**
    * Always returns null, as in the other controls; callers must not rely on an event object from
    * this getter.
    */
   public IEvent getSKIPCONTAINEREvent()
   {
       return null;
   }
   public String getSKIPCONTAINER()
   {
       return SKIPCONTAINER;
   }
   public void setSKIPCONTAINER(String SKIPCONTAINER)
   {
       this.SKIPCONTAINER = SKIPCONTAINER;
   }
}
