package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.enums.RoadMapEdgesDesign;

/**
 * The RoadMap control renders a horizontal stepper within a rectangular area.
 * The steps are defined by the <code>roadItems</code> property.
 */
public interface IRoadMap
{
        /**
         * collection of roadmap steps
         */
        public IURCollection getRoadItems();
        
        /**
         * Specifies the unique Id of the RoadMap control
         */
        public String getId();
      
        /**
         * Defines the first step design
         */
        public RoadMapEdgesDesign getStartingPoint();
        
        /**
         * Defines the last step design
         */
        public RoadMapEdgesDesign getEndPoint();
	
        public String getAccessibilityDescription();
        public int getFirstVisibleItemIdx();
        public boolean getScroll();
        public String getTooltip();
        public com.torberel.htmlb.unifiedrendering.enums.Visibility getVisibility();
}
