package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IEvent;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.IRoadMap;
import com.torberel.htmlb.unifiedrendering.controlinterface.IRoadMapItem;
import com.torberel.htmlb.unifiedrendering.enums.RoadMapEdgesDesign;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Use the RoadMap control for displaying the steps of a process to the users.
 */

public class URRoadMap implements IRoadMap
{
   public static String description = "Use the RoadMap control for displaying the steps of a process to the users.";
   /**
    * Identifier of the RoadMap control in the current HTML document context. The Id of any control should be unique within the document.
    */
   public static String Id_description = "Identifier of the RoadMap control in the current HTML document context. The Id of any control should be unique within the document.";
   /**
    * The default is a two-character literal holding a pair of single quotes, not an empty Java
    * string, so a caller that tests for an empty id will not see this default as empty.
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
    * Collection of the steps for the RoadMap control. Accepts a collection of RoadMapItem items.
    */
   private Collection RoadItems = new ArrayList();
   /**
    * Built over RoadItems by the first getRoadItems call, so it holds the items passed to
    * addRoadItems before that call.
    */
   private IURCollection iteratorRoadItems = null;
   /**
    * Creates the collection lazily on first call and returns that same instance on every later
    * call, so callers share and may change one collection.
    */
   public IURCollection getRoadItems()
   {
        if (iteratorRoadItems == null)
          iteratorRoadItems = new URCollection(RoadItems);
        return iteratorRoadItems;
   }
   /**
    * Appends to the internal list without checking for null or duplicates; the order of calls is
    * the order items are stored, and nothing here sorts by item index.
    */
   public void addRoadItems(IRoadMapItem item){
    RoadItems.add(item);
   }
   /**
    * Accessibility description for the RoadMap control. Used, for example, for skipping the element.
    */
   public static String AccessibilityDescription_description = "Accessibility description for the RoadMap control. Used, for example, for skipping the element.";
   /**
    * Like the other string defaults in this class, this is the quoted literal '' and not an empty
    * string.
    */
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
    * Sets the appearance (design) of the starting point of the RoadMap control. For the parameter values see enumeration 'RoadMapEdgesDesign'. Default is 'DEFAULT'.
    */
   public static String StartingPoint_description = "Sets the appearance (design) of the starting point of the RoadMap control. For the parameter values see enumeration 'RoadMapEdgesDesign'. Default is 'DEFAULT'.";
   private RoadMapEdgesDesign pStartingPoint = RoadMapEdgesDesign.DEFAULT;

   public void setStartingPoint(RoadMapEdgesDesign lStartingPoint)
   {
      this.pStartingPoint = lStartingPoint;
   }

   /**
    * <p>returns the value of the pStartingPoint parameter.</p>
    *
    * @return pStartingPoint the pStartingPoint to get
    */
   public RoadMapEdgesDesign getStartingPoint()
   {
      return this.pStartingPoint;
   }
   /**
    * Sets the appearance (design) of the end point of the RoadMap control. For the parameter values see enumeration 'RoadMapEdgesDesign'. Default is 'DEFAULT'.
    */
   public static String EndPoint_description = "Sets the appearance (design) of the end point of the RoadMap control. For the parameter values see enumeration 'RoadMapEdgesDesign'. Default is 'DEFAULT'.";
   private RoadMapEdgesDesign pEndPoint = RoadMapEdgesDesign.DEFAULT;

   public void setEndPoint(RoadMapEdgesDesign lEndPoint)
   {
      this.pEndPoint = lEndPoint;
   }

   /**
    * <p>returns the value of the pEndPoint parameter.</p>
    *
    * @return pEndPoint the pEndPoint to get
    */
   public RoadMapEdgesDesign getEndPoint()
   {
      return this.pEndPoint;
   }
   /**
    * Sets the visibility of the RoadMap control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'.
    */
   public static String Visibility_description = "Sets the visibility of the RoadMap control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'.";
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
    * Client side scroll of RoadMap
    */
   public static String Scroll_description = "Client side scroll of RoadMap";
   /**
    * When false, client-side scrolling is off; FirstVisibleItemIdx is stored either way.
    */
   private boolean pScroll = false;

   public void setScroll(boolean lScroll)
   {
      this.pScroll = lScroll;
   }

   /**
    * <p>returns the value of the pScroll parameter.</p>
    *
    * @return pScroll the pScroll to get
    */
   public boolean getScroll()
   {
      return this.pScroll;
   }
   /**
    * Sets the first item to display for scrolling.
    */
   public static String FirstVisibleItemIdx_description = "Sets the first item to display for scrolling.";
   /**
    * Zero-based start position by default; the setter accepts any int, including negative values
    * or values past the last item, with no bounds check.
    */
   private int pFirstVisibleItemIdx = 0;

   public void setFirstVisibleItemIdx(int lFirstVisibleItemIdx)
   {
      this.pFirstVisibleItemIdx = lFirstVisibleItemIdx;
   }

   /**
    * <p>returns the value of the pFirstVisibleItemIdx parameter.</p>
    *
    * @return pFirstVisibleItemIdx the pFirstVisibleItemIdx to get
    */
   public int getFirstVisibleItemIdx()
   {
      return this.pFirstVisibleItemIdx;
   }
   /**
    * Tooltip text for the RoadMap control. The Tooltip will be shown if the mouse hovers over the control. In case that screenreader support is turned on, text will automatically be added to the tooltip to support 508 features.
    */
   public static String Tooltip_description = "Tooltip text for the RoadMap control. The Tooltip will be shown if the mouse hovers over the control. In case that screenreader support is turned on, text will automatically be added to the tooltip to support 508 features.";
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
    * The event is no longer triggered<br>
    */
   public static String ROADMAPFOCUSSELECTED_description = "NO LONGER IN USE!!!";
   /**
    * Holds the client script function name bound to this event; the matching description marks it
    * as no longer in use, yet the name can still be read and replaced.
    */
   private String ROADMAPFOCUSSELECTED = "sapUrMapi_RoadMap_focusSelected";
   /**
    * Each get...Event method in this class returns null; callers must handle null rather than
    * expect an event object.
    */
   public IEvent getROADMAPFOCUSSELECTEDEvent()
   {
       return null;
   }
   public String getROADMAPFOCUSSELECTED()
   {
       return ROADMAPFOCUSSELECTED;
   }
   public void setROADMAPFOCUSSELECTED(String ROADMAPFOCUSSELECTED)
   {
       this.ROADMAPFOCUSSELECTED = ROADMAPFOCUSSELECTED;
   }
   /**
    * Shifts the focus over single steps of the RoadMap control when an arrow key is pressed.<br>
    */
   public static String ROADMAPKEYDOWN_description = "Shifts the focus over single steps of the RoadMap control when an arrow key is pressed.";
   private String ROADMAPKEYDOWN = "sapUrMapi_RoadMap_keydownStep";
   public IEvent getROADMAPKEYDOWNEvent()
   {
       return null;
   }
   public String getROADMAPKEYDOWN()
   {
       return ROADMAPKEYDOWN;
   }
   public void setROADMAPKEYDOWN(String ROADMAPKEYDOWN)
   {
       this.ROADMAPKEYDOWN = ROADMAPKEYDOWN;
   }

   /**
    * The event is no longer triggered<br>
    */
   public static String ROADMAPSETFOCUSIDX_description = "NO LONGER IN USE!!!";
   private String ROADMAPSETFOCUSIDX = "sapUrMapi_RoadMap_setFocusStep";
   public IEvent getROADMAPSETFOCUSIDXEvent()
   {
       return null;
   }
   public String getROADMAPSETFOCUSIDX()
   {
       return ROADMAPSETFOCUSIDX;
   }
   public void setROADMAPSETFOCUSIDX(String ROADMAPSETFOCUSIDX)
   {
       this.ROADMAPSETFOCUSIDX = ROADMAPSETFOCUSIDX;
   }
   /**
    * Shifts the focus over single steps in the edges of the RoadMap control when an arrow key is pressed.<br>
    */
   public static String ROADMAPKEYDOWNEDGES_description = "Shifts the focus over single steps in the edges of the RoadMap control when an arrow key is pressed.";
   private String ROADMAPKEYDOWNEDGES = "sapUrMapi_RoadMap_keydownEdge";
   public IEvent getROADMAPKEYDOWNEDGESEvent()
   {
       return null;
   }
   public String getROADMAPKEYDOWNEDGES()
   {
       return ROADMAPKEYDOWNEDGES;
   }
   public void setROADMAPKEYDOWNEDGES(String ROADMAPKEYDOWNEDGES)
   {
       this.ROADMAPKEYDOWNEDGES = ROADMAPKEYDOWNEDGES;
   }

   /**
   * The event is no longer triggered<br>
  */
  public static String ROADMAPFOCUSEDGES_description = "NO LONGER IN USE!!!";
  private String ROADMAPFOCUSEDGES = "sapUrMapi_RoadMap_setFocusEdge";
  public IEvent getROADMAPFOCUSEDGESEvent()
  {
      return null;
  }
  public String getROADMAPFOCUSEDGES()
  {
      return ROADMAPFOCUSEDGES;
  }
  public void setROADMAPFOCUSEDGES(String ROADMAPFOCUSEDGES)
  {
      this.ROADMAPFOCUSEDGES = ROADMAPFOCUSEDGES;
  }

   /**
    * Event delivered by MoreBefore/MoreAfter icons. Can be used for server-side scrolling of the RoadMap
    * control. No Ur Mapi associated.<br>
    */
   public static String ROADMAPPAGING_description = "Event delivered by MoreBefore/MoreAfter icons. Can be used for server-side scrolling of the RoadMap"+
    "control. No Ur Mapi associated.";
   /**
    * Empty by default because the paging event has no client script function associated; a
    * renderer reading this should expect an empty string here.
    */
   private String ROADMAPPAGING = "";
   public IEvent getROADMAPPAGINGEvent()
   {
       return null;
   }
   public String getROADMAPPAGING()
   {
       return ROADMAPPAGING ;
   }
   public void setROADMAPPAGING(String ROADMAPPAGING)
   {
       this.ROADMAPPAGING = ROADMAPPAGING;
   }

   /**
    * MouseOverEvent delivered by MoreBefore/MoreAfter icons. Changes the appropriate icons on mouseover.<br>
    */
   public static String ROADMAPHOVEREDGES_description = "MouseOverEvent delivered by MoreBefore/MoreAfter icons. Changes the appropriate icons on mouseover.";
   private String ROADMAPHOVEREDGES = "sapUrMapi_RoadMap_hoverEdges";
   public IEvent getROADMAPHOVEREDGESEvent()
   {
       return null;
   }
   public String getROADMAPHOVEREDGES()
   {
       return ROADMAPHOVEREDGES;
   }
   public void setROADMAPHOVEREDGES(String ROADMAPHOVEREDGES)
   {
       this.ROADMAPHOVEREDGES = ROADMAPHOVEREDGES;
   }
   /**
    * OnClickEvent delivered by single steps in the RoadMap control. Can be used for server-side
    * step selection.<br>
    */
   public static String ROADMAPSELECTSTEP_description = "OnClickEvent delivered by single steps in the RoadMap control. Can be used for server-side "+
     "step selection.";
   /**
    * Handler names are plain strings passed through unchanged, so a setter can replace one with
    * any name, or with null, without validation.
    */
   private String ROADMAPSELECTSTEP = "ur_RM_select";
   public IEvent getROADMAPSELECTSTEPEvent()
   {
       return null;
   }
   public String getROADMAPSELECTSTEP()
   {
       return ROADMAPSELECTSTEP;
   }
   public void setROADMAPSELECTSTEP(String ROADMAPSELECTSTEP)
   {
       this.ROADMAPSELECTSTEP = ROADMAPSELECTSTEP;
   }

   /**
    * Initial RoadMap Creation<br>
    */
   public static String ROADMAPCREATE_description = "Initial RoadMap Creation";
   private String ROADMAPCREATE = "ur_RM_RegisterCreate";
   public IEvent getROADMAPCREATEEvent()
   {
       return null;
   }
   public String getROADMAPCREATE()
   {
       return ROADMAPCREATE;
   }
   public void setROADMAPCREATE(String ROADMAPCREATE)
   {
       this.ROADMAPCREATE = ROADMAPCREATE;
   }

   /**
    * MouseOverEvent delivered by the single steps. Highlights a step on mouseover.<br>
    */
   public static String ROADMAPHOVERSTEP_description = "MouseOverEvent delivered by the single steps. Highlights a step on mouseover.";
   private String ROADMAPHOVERSTEP = "sapUrMapi_RoadMap_hoverStep";
   public IEvent getROADMAPHOVERSTEPEvent()
   {
       return null;
   }
   public String getROADMAPHOVERSTEP()
   {
       return ROADMAPHOVERSTEP;
   }
   public void setROADMAPHOVERSTEP(String ROADMAPHOVERSTEP)
   {
       this.ROADMAPHOVERSTEP = ROADMAPHOVERSTEP;
   }
   /**
    * Takes care of redrawing all the images for Tab Scroll<br>
    */
   public static String ROADMAPONAFTERDRAWITEM_description = "Takes care of redrawing all the images for Tab Scroll";
   /**
    * The setter replaces this name as it stands, so it must still name a function that exists on
    * the client side.
    */
   private String ROADMAPONAFTERDRAWITEM = "ur_RM_oadi";
   public IEvent getROADMAPONAFTERDRAWITEMEvent()
   {
       return null;
   }
   public String getROADMAPONAFTERDRAWITEM()
   {
       return ROADMAPONAFTERDRAWITEM;
   }
   public void setROADMAPONAFTERDRAWITEM(String ROADMAPONAFTERDRAWITEM)
   {
       this.ROADMAPONAFTERDRAWITEM = ROADMAPONAFTERDRAWITEM;
   }

    /**
    * Moves to next/right<br>
    */
   public static String ROADMAPNEXTITEM_description = "Moves to next/right";
   private String ROADMAPNEXTITEM = "ur_IScr_toNextPage";
   public IEvent getROADMAPNEXTITEMEvent()
   {
       return null;
   }
   public String getROADMAPNEXTITEM()
   {
       return ROADMAPNEXTITEM;
   }
   public void setROADMAPNEXTITEM(String ROADMAPNEXTITEM)
   {
       this.ROADMAPNEXTITEM = ROADMAPNEXTITEM;
   }


   /**
    * Moves to prev/left<br>
    */
   public static String ROADMAPPREVITEM_description = "Moves to prev/left";
   private String ROADMAPPREVITEM = "ur_IScr_toPrevPage";
   public IEvent getROADMAPPREVITEMEvent()
   {
       return null;
   }
   public String getROADMAPPREVITEM()
   {
       return ROADMAPPREVITEM;
   }
   public void setROADMAPPREVITEM(String ROADMAPPREVITEM)
   {
       this.ROADMAPPREVITEM = ROADMAPPREVITEM;
   }

   /**
    * Invoked during both Client side and server side scroll<br>
    */
   public static String ROADMAPSCRL_description = "Invoked during both Client side and server side scroll";
   /**
    * The description says this runs for both client-side and server-side scrolling, so it applies
    * whatever the Scroll flag is set to.
    */
   private String ROADMAPSCRL = "ur_RM_Scrl";
   public IEvent getROADMAPSCRLEvent()
   {
       return null;
   }
   public String getROADMAPSCRL()
   {
       return ROADMAPSCRL;
   }
   public void setROADMAPSCRL(String ROADMAPSCRL)
   {
       this.ROADMAPSCRL = ROADMAPSCRL;
   }

}
