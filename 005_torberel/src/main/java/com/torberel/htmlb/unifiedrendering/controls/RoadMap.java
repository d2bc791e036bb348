/*
 * Adapts an HTMLB road map to the unified-rendering road map control. It wraps every HTMLB road
 * map item in a RoadMapItem adapter once, when the control is constructed, and hands out that
 * collection through getRoadItems. The getJSEventFunction overloads build client script call
 * strings keyed by the page-context id. The step variants take a zero-based step index, and
 * selecting a step also appends a validation call for that step's HTMLB item. Scrolling, tooltip
 * and context description are fixed values, and the start and end designs are mapped from the
 * HTMLB enums.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enums.EventTrigger;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.enums.RoadMapEdgesDesign;

import java.util.Iterator;
import java.util.List;

/**
 * Unified Rendering conform control, that is responsible for rendering the HTMLB RoadMap.<br>
 * Mostly call-thru to the HTMLB RoadMap.
 */
public class RoadMap extends com.torberel.htmlb.unifiedrendering.urcontrols.URRoadMap implements IUIElement
{
	private com.torberel.htmlb.RoadMap htmlbRdMap;
	private IPageContext pc;
	/**
	 * Filled with a URCollection in the constructor and cast back to IURCollection in
	 * getRoadItems, so the two must stay the same object type.
	 */
	private List items = null;

	/**
	 * Constructor
	 * @param component
	 * @param pc
	 */
	public RoadMap(Component component, IPageContext pc)
	{
		if (component instanceof com.torberel.htmlb.RoadMap)
		{
		    htmlbRdMap = (com.torberel.htmlb.RoadMap)component;
		    this.pc = pc;
		}
		items = new URCollection();
		// Items are wrapped in iteration order, so the index of a rendered step matches the HTMLB
		// item order. A null iterator leaves the collection empty.
		Iterator it = htmlbRdMap.iterateItems();
		if (it != null)
		{
			com.torberel.htmlb.RoadMapItem roadMapItem = null;
			RoadMapItem item = null;
			while (it.hasNext())
			{
				roadMapItem = (com.torberel.htmlb.RoadMapItem) it.next();
				item = new RoadMapItem(roadMapItem, pc);
				items.add(item);
			}
		}
	}

	/**
	 * Returns the HTMLB control to which this element was created.
	 */
	public Component getHtmlBControl()
	{
	    return htmlbRdMap;
	}

	/**
	 * Horizontal scrolling of the items list
	 */
	public boolean getScroll() {
		return false;
	}

	/**
	 * Index of the first visible item in the view (if scrolling is enabled)
	 */
	public int getFirstVisibleItemIdx() {
		return 0;
	}

	/**
	 * Tooltip (hover hint)
	 */
	public String getTooltip() {
		return "";
	}

	public String getJSEventFunction(ClientEvent event, IPageContext pc)
	{
	    StringBuffer sb = new StringBuffer(150);
	    sb.append( "" );
	    // These four events build calls that take only the road map id, not a step index.
	    if(ClientEvent.ROADMAPFOCUSSELECTED.equals(event)){
			sb.append("sapUrMapi_RoadMap_focusSelected('").append( getId() ).append("',event);");
    	}else if(ClientEvent.ROADMAPGETSELECTED.equals(event)){
    		sb.append("sapUrMapi_RoadMap_getSelected('").append( getId() ).append("',event);");
    	}else if(ClientEvent.ROADMAPGETINITIALSELELECTED.equals(event)){
    		// Unlike ROADMAPGETSELECTED, the initial-selection variant passes no browser event.
    		sb.append("sapUrMapi_RoadMap_getSelected('").append( getId() ).append("');");
    	}else if(ClientEvent.ROADMAPCREATE.equals(event)){
    		sb.append("ur_RM_RegisterCreate('").append( getId() ).append("');");
    	}else{
    		// Unknown events are logged and return an empty string rather than a partial call.
    		pc.getLogLocation().debugT("RoadMap getJsEventFunction: ","Event "+event.toString()+" not handled");
	   		return "";
		}
  		return sb.toString();
	}
	/**  
	 * get JS function, targetStepIdx is a simple int, counting from 0 (1st step)
	 */
	public String getJSEventFunction(ClientEvent event, IPageContext pc, int targetStepIdx, String direction) {
	    com.torberel.htmlb.RoadMapItem rmi=null;//for adding client events
		StringBuffer sb = new StringBuffer(150);
		sb.append( "" );
		if(event.equals(ClientEvent.ROADMAPKEYDOWN)){
			// targetStepIdx goes into the call unquoted as a number. For example, id "rm1" and
			// index 2 give sapUrMapi_RoadMap_keydownStep('rm1',2,event);
			sb.append("sapUrMapi_RoadMap_keydownStep('").append( getId() ).append("',").append( targetStepIdx ).append(",event);");
		}else if(event.equals(ClientEvent.ROADMAPSETFOCUSIDX)){
			sb.append("sapUrMapi_RoadMap_setFocusStep('").append( getId() ).append("',").append( targetStepIdx ).append(",event);");
		}else if(event.equals(ClientEvent.ROADMAPSELECTSTEP)){
			sb.append("sapUrMapi_RoadMap_setFocusStep('").append( getId() ).append("',").append( targetStepIdx ).append(",event);");
            // register component for fireClientEvent
			rmi = htmlbRdMap.getRoadItem(targetStepIdx+1);
			// If no item is found, only the focus call is emitted. Otherwise the click validation
			// is added with both doStop and doClear set to true.
			if (rmi != null) {
				sb.append(
				  ComponentValidationRenderer.renderEventValidationCallExt(com.torberel.htmlb.event.RoadMapItemClickEvent.class, true/*doStop*/, true/*doClear*/,rmi, EventTrigger.ON_CLICK, pc)
				  );
			}
    	}else if(event.equals(ClientEvent.ROADMAPHOVERSTEP)){
    		// This overload always hovers with true and null. The five-argument overload passes
    		// its own flag and step type instead.
    		sb.append("sapUrMapi_RoadMap_hoverStep('").append( getId() ).append("',").append( targetStepIdx ).append(",true,null);");
	    }else{
			pc.getLogLocation().debugT("RoadMap getJsEventFunction: ","Event "+event.toString()+" not handled");
			return "";
		}
		return sb.toString();
	}
	public String getJSEventFunction(ClientEvent event, IPageContext pc, int targetStepIdx, String flag, String stepType) {
		StringBuffer sb = new StringBuffer(150);
		sb.append( "" );
		if(event.equals(ClientEvent.ROADMAPHOVERSTEP)){
			// Flag and stepType are inserted as quoted strings without encoding, so they should
			// hold only plain values.
			sb.append("sapUrMapi_RoadMap_hoverStep('").append( getId() ).append("',").append( targetStepIdx ).append(",'").append( flag ).append("','").append( stepType ).append("');");
		}else{
			pc.getLogLocation().debugT("RoadMap getJsEventFunction: ","Event "+event.toString()+" not handled");
			return "";
		}
		return sb.toString();
	}
	/**
	 * Returns the id of the control.
	 */
	public String getId()
	{
	    return pc.getParamIdForComponent(htmlbRdMap);
	}

	public IURCollection getRoadItems() {
		// Returns the same collection on every call, built once in the constructor and not
		// rebuilt.
		return (IURCollection) items;
	}

	public RoadMapEdgesDesign getStartingPoint() {
		// The HTMLB design is compared by identity against each constant. Any other value,
		// including null, falls back to DEFAULT.
		if (htmlbRdMap.getStartPointDesignExt() == com.torberel.htmlb.enums.RoadMapEdgesDesign.DEFAULT) {
			return RoadMapEdgesDesign.DEFAULT;
		} else if (htmlbRdMap.getStartPointDesignExt() == com.torberel.htmlb.enums.RoadMapEdgesDesign.MORE) {
			return RoadMapEdgesDesign.MORE;
		} else if (htmlbRdMap.getStartPointDesignExt() == com.torberel.htmlb.enums.RoadMapEdgesDesign.SELECTED) {
			return RoadMapEdgesDesign.SELECTED;
		}
		return RoadMapEdgesDesign.DEFAULT;
	}

	public RoadMapEdgesDesign getEndPoint() {
		// Same mapping as getStartingPoint, applied to the end point design.
		if (htmlbRdMap.getEndPointDesignExt() == com.torberel.htmlb.enums.RoadMapEdgesDesign.DEFAULT) {
			return RoadMapEdgesDesign.DEFAULT;
		} else if (htmlbRdMap.getEndPointDesignExt() == com.torberel.htmlb.enums.RoadMapEdgesDesign.MORE) {
			return RoadMapEdgesDesign.MORE;
		} else if (htmlbRdMap.getEndPointDesignExt() == com.torberel.htmlb.enums.RoadMapEdgesDesign.SELECTED) {
			return RoadMapEdgesDesign.SELECTED;
		}
		return RoadMapEdgesDesign.DEFAULT;
	}

	public String getAccessibilityDescription() {
	    // The description is HTML-encoded before it reaches the rendered markup.
	    return  RenderUtil.encodeForHtml(htmlbRdMap.getAccessibilityDescription());
	}

	public String getContextDescription() {
		return "";
	}

}
