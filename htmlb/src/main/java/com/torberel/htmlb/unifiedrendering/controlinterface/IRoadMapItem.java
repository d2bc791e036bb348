package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.enums.RoadMapStepDesign;

/**
 * This interface represents parameters 
 * that define the content of a step within a <code>RoadMap</code> control.
 */
public interface IRoadMapItem
{
        /**
         * Specifies the index of the step
         */
        public int getItemIndex();
        
                
        /** 
		 * Defines the name of one step of the <code>RoadMap</code> control.
		 */
		public String getStepName();
    
		
		/** 
		 * Defines the title of the shown step.
		 */
		public String getTitle();
        
		
		/** 
		 * Allows the user to specify an additional description for 
		 * the step of the <code>RoadMap</code> control
		 */
		public String getStepDescription();
        
        /**
         * Specifies the design of the step. For possible values, 
         * see the <code>RoadMapStepDesign</code> enumeration 
         */
        
        public RoadMapStepDesign getStepDesign();
        
        /**
         * Specifies whether the step is interactive
         */
        public boolean getIsInteractive();
        
        /**
         * Defines the tooltip of the step
         */
        
        public  String getTooltip();
        public boolean getDynamicStep();
        public String getId();
        public com.torberel.htmlb.unifiedrendering.enums.RoadMapStepType getStepType();
        public com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection getTextDirection();
}
