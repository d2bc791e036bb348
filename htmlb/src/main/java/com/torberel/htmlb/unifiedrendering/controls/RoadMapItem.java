/*
 * Adapts one htmlb road-map item to the unified-rendering step element. It converts the source's
 * index to the zero-based step index the renderer and RoadMap's step scripts use, HTML-encodes the
 * text properties, and maps the item design onto the renderer's step design. Its own script
 * builder covers key-down, focus and hover events for that index.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enums.RoadMapItemDesign;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.RoadMapStepDesign;
import com.torberel.htmlb.unifiedrendering.enums.RoadMapStepType;
import com.torberel.htmlb.unifiedrendering.urcontrols.URRoadMapItem;

public class RoadMapItem extends URRoadMapItem implements IUIElement
{

  /**
   * Source item being adapted; assigned only when the constructor receives a road-map item.
   */
  private com.torberel.htmlb.RoadMapItem htmlbRoadItem;
  private IPageContext pc;

  public RoadMapItem (Component htmlbControl, IPageContext pc)
  {
    if(htmlbControl instanceof com.torberel.htmlb.RoadMapItem)
    {
      this.htmlbRoadItem = (com.torberel.htmlb.RoadMapItem)htmlbControl;
      this.pc = pc;
    }
  }

  /**
   * Source index 1 becomes step 0; RoadMap reverses this with stepIdx + 1 when it looks up an item
   * for selection.
   */
  public int getItemIndex()
  {
    return htmlbRoadItem.getIndex() -1;
  }

  public String getTooltip()
  {
    return RenderUtil.encodeForHtml(this.htmlbRoadItem.getTooltip());
  }

  /**
   * The title is the encoded component id of the source item, not its step name.
   */
  public String getTitle()
  {
    return RenderUtil.encodeForHtml(this.htmlbRoadItem.getID());
  }

  /**
   * Identity comparison against the source enum; any other design, including null, renders as
   * DEFAULT.
   */
  public RoadMapStepDesign getStepDesign()
  {
    if (this.htmlbRoadItem.getDesignExt() == RoadMapItemDesign.DEFAULT)
      return RoadMapStepDesign.DEFAULT;

    if (this.htmlbRoadItem.getDesignExt() == RoadMapItemDesign.DISABLED)
      return RoadMapStepDesign.DISABLED;

    if (this.htmlbRoadItem.getDesignExt() == RoadMapItemDesign.ROUNDTRIP)
      return RoadMapStepDesign.ROUNDTRIP;

    if (this.htmlbRoadItem.getDesignExt() == RoadMapItemDesign.SELECTED)
      return RoadMapStepDesign.SELECTED;

    return RoadMapStepDesign.DEFAULT;
  }

  public boolean getIsInteractive()
  {
    return this.htmlbRoadItem.getInteractive();
  }

  public String getStepName()
  {
    return RenderUtil.encodeForHtml(this.htmlbRoadItem.getStepName());
  }

  public String getStepDescription()
  {
    return RenderUtil.encodeForHtml(this.htmlbRoadItem.getDescription());
  }

  public Component getHtmlBControl() { 
    return this.htmlbRoadItem; 
   }

  /**
   * Each call embeds this item's own id and zero-based index; for example, source index 3 gives
   * index 2 in the call. Other events are logged and produce an empty string.
   */
  public String getJSEventFunction(ClientEvent clientEvent, IPageContext pc) {
    if (ClientEvent.ROADMAPKEYDOWN.equals(clientEvent)) {

       return "sapUrMapi_RoadMap_keydownStep('" + getId() + "'," + getItemIndex() + ",event);";
    } else if (ClientEvent.ROADMAPSETFOCUSIDX.equals(clientEvent)) {

       return "sapUrMapi_RoadMap_setFocusStep('" + getId() + "'," + getItemIndex() + ",event);";
    } else if (ClientEvent.ROADMAPHOVERSTEP.equals(clientEvent)) {

       return "sapUrMapi_RoadMap_hoverStep('" + getId() + "'," + getItemIndex() + ",event);";
    } else {
        pc.getLogLocation().debugT("RoadMapItem getJsEventFunction: ", "Event " + clientEvent.toString() + " not handled");
        return "";
    }
  }


  public String getId()
  {
    return pc.getParamIdForComponent(htmlbRoadItem);
  }

  /**
   * Steps are always standard and never dynamic.
   */
  public RoadMapStepType getStepType()
  {
    return RoadMapStepType.STANDARDSTEP;
  }

  public boolean getDynamicStep()
  {
     return false;

  }
  /**
   * The source's text direction is converted through UrUtil.matchAlignmentExt.
   */
  public ForcedTextDirection getTextDirection() {
    return UrUtil.matchAlignmentExt(htmlbRoadItem.getTextDirectionExt());
  }


}
