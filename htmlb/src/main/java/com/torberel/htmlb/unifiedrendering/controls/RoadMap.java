/*
 * Adapts an htmlb road-map component to the unified-rendering road-map element. The constructor
 * wraps each source item in a RoadMapItem adapter and keeps these adapters in a URCollection, and
 * the getters translate the source's properties and enums for the renderer. Ids come from the page
 * context, so getId and every script builder rely on the context stored by the constructor. The
 * getJSEventFunction overloads turn client events into JavaScript call strings, and they log and
 * return an empty string for any event they do not handle.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.enums.RoadMapEdgesDesign;
import com.torberel.htmlb.unifiedrendering.urcontrols.URRoadMap;

import java.util.Iterator;
import java.util.List;

public class RoadMap extends URRoadMap implements IUIElement
{
  /**
   * Source component being adapted; assigned only when the constructor receives a road map.
   */
  private com.torberel.htmlb.RoadMap htmlbRdMap;
  private IPageContext pc;
  /**
   * Item adapters in the order the source iterator yields them; built once in the constructor and
   * exposed through getRoadItems.
   */
  private List items = null;


  public RoadMap(Component myControl,IPageContext pc)
  {
    if(myControl instanceof com.torberel.htmlb.RoadMap)
    {
      this.htmlbRdMap = (com.torberel.htmlb.RoadMap) myControl;
      this.pc = pc;
    }
    
    this.items = new URCollection();
    // A null iterator leaves the collection empty, so the road map renders with no steps.
    Iterator iter = htmlbRdMap.iterateItems();

    if (iter != null)
    {
      while (iter.hasNext())
      {
        com.torberel.htmlb.RoadMapItem myItem = (com.torberel.htmlb.RoadMapItem) iter.next();

        // Each item adapter gets the same page context, so its id is resolved the same way as the
        // map's.
        RoadMapItem item =  new RoadMapItem(myItem,pc);

        this.items.add(item);
      }
    }
  }
  
  public Component getHtmlBControl() { 
    return this.htmlbRdMap; 
   }

  /**
   * The values from here to getTooltip are fixed: the road map never scrolls, its first visible
   * step is 0, and it has no tooltip.
   */
  public boolean getScroll()
  {
    return false;
  }

  public int getFirstVisibleItemIdx()
  {
    return 0;
  }

  public String getTooltip()
  {
    return "";
  }

  public String getJSEventFunction(ClientEvent clientEvent, IPageContext pc) 
  {
    StringBuffer buf = new StringBuffer(150);
    // Appending "" leaves the buffer empty; each branch writes the whole call itself.
    buf.append("");

    if (ClientEvent.ROADMAPFOCUSSELECTED.equals(clientEvent)) {
      buf.append("sapUrMapi_RoadMap_focusSelected('").append(getId()).append("',event);");
    } else if (ClientEvent.ROADMAPGETSELECTED.equals(clientEvent)) {
        buf.append("sapUrMapi_RoadMap_getSelected('").append(getId()).append("',event);");
    } else if (ClientEvent.ROADMAPGETINITIALSELELECTED.equals(clientEvent)) {
        // The initial-selected variant passes only the id and no event object, unlike the plain
        // get-selected call above.
        buf.append("sapUrMapi_RoadMap_getSelected('").append(getId()).append("');");
    } else if (ClientEvent.ROADMAPCREATE.equals(clientEvent)) {
      buf.append("ur_RM_RegisterCreate('").append(getId()).append("');");
    } else {
        // Unhandled events yield an empty string, so the caller emits no handler and only a debug
        // log line records it.
        pc.getLogLocation().debugT("RoadMap getJsEventFunction: ", "Event " + clientEvent.toString() + " not handled");
        return "";
    }

    return buf.toString();
  }

  /**
   * Builds step-level calls. stepIdx is the zero-based rendered index that
   * RoadMapItem.getItemIndex produces by subtracting 1 from the source index.
   */
  public String getJSEventFunction(ClientEvent clientEvent, IPageContext pc, int stepIdx, String stepId) {
    StringBuffer buf = new StringBuffer(150);
    buf.append("");

    if (clientEvent.equals(ClientEvent.ROADMAPKEYDOWN)) {

        buf.append("sapUrMapi_RoadMap_keydownStep('").append(getId()).append("',").append(stepIdx).append(",event);");
    } else if (clientEvent.equals(ClientEvent.ROADMAPSETFOCUSIDX)) {

        buf.append("sapUrMapi_RoadMap_setFocusStep('").append(getId()).append("',").append(stepIdx).append(",event);");
    } else if (clientEvent.equals(ClientEvent.ROADMAPSELECTSTEP)) {

        // Selecting a step first emits the same focus call as ROADMAPSETFOCUSIDX, and the
        // validation call is appended after it.
        buf.append("sapUrMapi_RoadMap_setFocusStep('").append(getId()).append("',").append(stepIdx).append(",event);");

        // Converts back to the source numbering: rendered step 0 looks up source item 1. If the
        // lookup returns null, only the focus call is returned.
        com.torberel.htmlb.RoadMapItem mi = htmlbRdMap.getRoadItem(stepIdx + 1);
        if (mi != null) 
          buf.append(ComponentValidationRenderer.renderEventValidationCallExt
                     (com.torberel.htmlb.event.RoadMapItemClickEvent.class, true, true, mi, com.torberel.htmlb.enums.EventTrigger.ON_CLICK, pc));
  } else if (clientEvent.equals(ClientEvent.ROADMAPHOVERSTEP)) {

      // In this overload the hover call passes true and null as its last two arguments; the
      // five-argument overload passes the step id and hover value instead.
      buf.append("sapUrMapi_RoadMap_hoverStep('").append(getId()).append("',").append(stepIdx).append(",true,null);");
  } else {
      pc.getLogLocation().debugT("RoadMap getJsEventFunction: ", "Event " + clientEvent.toString() + " not handled");
      return "";
  }

    return buf.toString();
  }
  /**
   * Handles only ROADMAPHOVERSTEP, quoting stepId and hover as string arguments. For example,
   * index 2, id "s3" and hover "true" end the call with 2,'s3','true'.
   */
  public String getJSEventFunction(ClientEvent clientEvent, IPageContext pc, int stepIdx, String stepId, String hover) {
    StringBuffer buf = new StringBuffer(150);
    buf.append("");

    if (clientEvent.equals(ClientEvent.ROADMAPHOVERSTEP)) {

      buf.append("sapUrMapi_RoadMap_hoverStep('").append(getId()).append("',").append(stepIdx).append(",'").append(stepId).append("','").append(hover).append("');");
    } else {
        pc.getLogLocation().debugT("RoadMap getJsEventFunction: ", "Event " + clientEvent.toString() + " not handled");
        return "";
    }

    return buf.toString();
  }



  /**
   * The page context derives this id from the wrapped component, and every script call built here
   * embeds it.
   */
  public String getId()
  {
    return pc.getParamIdForComponent(htmlbRdMap);
  }

  public IURCollection getRoadItems()
  {
    return (IURCollection) this.items;
  }

  /**
   * Maps the source start-point design onto the renderer's enum by identity comparison; any other
   * value, including null, falls back to DEFAULT.
   */
  public RoadMapEdgesDesign getStartingPoint()
  {
    if( this.htmlbRdMap.getStartPointDesignExt() == com.torberel.htmlb.enums.RoadMapEdgesDesign.DEFAULT)
      return RoadMapEdgesDesign.DEFAULT;

    if( this.htmlbRdMap.getStartPointDesignExt() == com.torberel.htmlb.enums.RoadMapEdgesDesign.MORE)
    return RoadMapEdgesDesign.MORE;

  if( this.htmlbRdMap.getStartPointDesignExt() == com.torberel.htmlb.enums.RoadMapEdgesDesign.SELECTED)
    return RoadMapEdgesDesign.SELECTED;

    return RoadMapEdgesDesign.DEFAULT;
  }

  /**
   * Same mapping as getStartingPoint, applied to the end-point design.
   */
  public RoadMapEdgesDesign getEndPoint()
  {
    if( this.htmlbRdMap.getEndPointDesignExt() == com.torberel.htmlb.enums.RoadMapEdgesDesign.DEFAULT)
      return RoadMapEdgesDesign.DEFAULT;

    if( this.htmlbRdMap.getEndPointDesignExt() == com.torberel.htmlb.enums.RoadMapEdgesDesign.MORE)
      return RoadMapEdgesDesign.MORE;

    if( this.htmlbRdMap.getEndPointDesignExt() == com.torberel.htmlb.enums.RoadMapEdgesDesign.SELECTED)
      return RoadMapEdgesDesign.SELECTED;

    return RoadMapEdgesDesign.DEFAULT;
  }

  /**
   * The description is HTML-encoded because it is written into markup.
   */
  public String getAccessibilityDescription() {
    return RenderUtil.encodeForHtml(htmlbRdMap.getAccessibilityDescription());
  }
  
  public String getContextDescription() {
    return "";
  }
  
}
