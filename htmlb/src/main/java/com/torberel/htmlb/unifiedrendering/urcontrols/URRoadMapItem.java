package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.controlinterface.IRoadMapItem;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.RoadMapStepDesign;
import com.torberel.htmlb.unifiedrendering.enums.RoadMapStepType;

/**
 * Use the RoadMapItem control to create a single step in the RoadMap control.
 */

public class URRoadMapItem implements IRoadMapItem
{
   public static String description = "Use the RoadMapItem control to create a single step in the RoadMap control.";
   /**
    * Identifier of the RoadMapItem control in the current HTML document context. The Id of any control should be unique within the document.
    */
   public static String Id_description = "Identifier of the RoadMapItem control in the current HTML document context. The Id of any control should be unique within the document.";
   /**
    * Unlike the other string fields, the id has no default and stays null until setId is called.
    */
   private String pId;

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
    * Index (position) of the RoadMapItem control. Default is '0'.
    */
   public static String ItemIndex_description = "Index (position) of the RoadMapItem control. Default is '0'.";
   /**
    * Defaults to 0, so items that are never given an index all share position 0; no uniqueness or
    * range check is made.
    */
   private int pItemIndex = 0;

   public void setItemIndex(int lItemIndex)
   {
      this.pItemIndex = lItemIndex;
   }

   /**
    * <p>returns the value of the pItemIndex parameter.</p>
    *
    * @return pItemIndex the pItemIndex to get
    */
   public int getItemIndex()
   {
      return this.pItemIndex;
   }
   /**
    * Tooltip text for the RoadMapItem control. The Tooltip will be shown if the mouse hovers over the control. In case that screenreader support is turned on, text will automatically be added to the tooltip to support 508 features.
    */
   public static String Tooltip_description = "Tooltip text for the RoadMapItem control. The Tooltip will be shown if the mouse hovers over the control. In case that screenreader support is turned on, text will automatically be added to the tooltip to support 508 features.";
   /**
    * The default is the quoted literal '' rather than an empty string; the same holds for the
    * other string fields of this class.
    */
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
    * This attribute has been deprecated at the march/07/2004 and will be taken out from the API by march 2005. It is not used in the corresponding renderer. To set a title in the roadmap control use 'StepDescription' instead.
    */
   public static String Title_description = "This attribute has been deprecated at the march/07/2004 and will be taken out from the API by march 2005. It is not used in the corresponding renderer. To set a title in the roadmap control use 'StepDescription' instead.";
   /**
    * The field's description marks it as deprecated and unused by the renderer; values set here
    * are stored but have no effect on output by that account.
    */
   private String pTitle = "''";

   public void setTitle(String lTitle)
   {
      this.pTitle = lTitle;
   }

   /**
    * <p>returns the value of the pTitle parameter.</p>
    *
    * @return pTitle the pTitle to get
    */
   public String getTitle()
   {
      return this.pTitle;
   }
   /**
    * Sets the step design of a single step of the RoadMapItem control. For the parameter values see enumeration 'RoadMapStepDesign'. Default is 'DEFAULT'.
    */
   public static String StepDesign_description = "Sets the step design of a single step of the RoadMapItem control. For the parameter values see enumeration 'RoadMapStepDesign'. Default is 'DEFAULT'.";
   private RoadMapStepDesign pStepDesign = RoadMapStepDesign.DEFAULT;

   public void setStepDesign(RoadMapStepDesign lStepDesign)
   {
      this.pStepDesign = lStepDesign;
   }

   /**
    * <p>returns the value of the pStepDesign parameter.</p>
    *
    * @return pStepDesign the pStepDesign to get
    */
   public RoadMapStepDesign getStepDesign()
   {
      return this.pStepDesign;
   }
   /**
    * Sets the step type of a single step of the RoadMapItem control. For the parameter values see enumeration 'RoadMapStepType'. Default is 'STANDARDSTEP'.
    */
   public static String StepType_description = "Sets the step type of a single step of the RoadMapItem control. For the parameter values see enumeration 'RoadMapStepType'. Default is 'STANDARDSTEP'.";
   private RoadMapStepType pStepType = RoadMapStepType.STANDARDSTEP;

   public void setStepType(RoadMapStepType lStepType)
   {
      this.pStepType = lStepType;
   }

   /**
    * <p>returns the value of the pStepType parameter.</p>
    *
    * @return pStepType the pStepType to get
    */
   public RoadMapStepType getStepType()
   {
      return this.pStepType;
   }
   /**
    * Sets the step name for the RoadMapItem control.
    */
   public static String StepName_description = "Sets the step name for the RoadMapItem control.";
   private String pStepName = "''";

   public void setStepName(String lStepName)
   {
      this.pStepName = lStepName;
   }

   /**
    * <p>returns the value of the pStepName parameter.</p>
    *
    * @return pStepName the pStepName to get
    */
   public String getStepName()
   {
      return this.pStepName;
   }
   /**
    * Sets the step description for the RoadMapItem control. The description explains the step in more detail.
    */
   public static String StepDescription_description = "Sets the step description for the RoadMapItem control. The description explains the step in more detail.";
   private String pStepDescription = "''";

   public void setStepDescription(String lStepDescription)
   {
      this.pStepDescription = lStepDescription;
   }

   /**
    * <p>returns the value of the pStepDescription parameter.</p>
    *
    * @return pStepDescription the pStepDescription to get
    */
   public String getStepDescription()
   {
      return this.pStepDescription;
   }
   /**
    * Specifies whether the single RoadMap step is interactive or not. Default is 'not interactive' (FALSE).
    */
   public static String IsInteractive_description = "Specifies whether the single RoadMap step is interactive or not. Default is 'not interactive' (FALSE).";
   /**
    * Steps are non-interactive unless this is set, so a step that should react to clicks needs it
    * set explicitly.
    */
   private boolean pIsInteractive = false;

   public void setIsInteractive(boolean lIsInteractive)
   {
      this.pIsInteractive = lIsInteractive;
   }

   /**
    * <p>returns the value of the pIsInteractive parameter.</p>
    *
    * @return pIsInteractive the pIsInteractive to get
    */
   public boolean getIsInteractive()
   {
      return this.pIsInteractive;
   }
   /**
    * A yet not defined step that dynamically depends to the previous. Use this type if a following step depends on how a previous one is completed. (FALSE).
    */
   public static String DynamicStep_description = "A yet not defined step that dynamically depends to the previous. Use this type if a following step depends on how a previous one is completed. (FALSE).";
   /**
    * False by default; setting it marks the step as one that depends on how the previous step
    * finished.
    */
   private boolean pDynamicStep = false;

   public void setDynamicStep(boolean lDynamicStep)
   {
      this.pDynamicStep = lDynamicStep;
   }

   /**
    * <p>returns the value of the pDynamicStep parameter.</p>
    *
    * @return pDynamicStep the pDynamicStep to get
    */
   public boolean getDynamicStep()
   {
      return this.pDynamicStep;
   }
   /**
    * Sets the text direction in the RoadMapItem control. Refers to parameter 'StepDescription'. For the parameter values see enumeration 'ForcedTextDirection'. Default is 'INHERIT'.
    */
   public static String TextDirection_description = "Sets the text direction in the RoadMapItem control. Refers to parameter 'StepDescription'. For the parameter values see enumeration 'ForcedTextDirection'. Default is 'INHERIT'.";
   /**
    * By its description this direction applies to StepDescription only; INHERIT takes the
    * direction from the surrounding context.
    */
   private ForcedTextDirection pTextDirection = ForcedTextDirection.INHERIT;

   public void setTextDirection(ForcedTextDirection lTextDirection)
   {
      this.pTextDirection = lTextDirection;
   }

   /**
    * <p>returns the value of the pTextDirection parameter.</p>
    *
    * @return pTextDirection the pTextDirection to get
    */
   public ForcedTextDirection getTextDirection()
   {
      return this.pTextDirection;
   }
}
