package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IEvent;
import com.torberel.htmlb.unifiedrendering.controlinterface.IUrBase;

/**
 * Property holder for the skip control. It follows the same field, accessor and description
 * pattern as the other controls.
 */
public class URUrBase implements IUrBase {
	
			public static String description = "Use the UrBase control for offering a skip option to the user.";
			
			public static String Id_description = "Identifier of the UrBase control in the current HTML document " +
													"context. The Id of any control should be unique within the document.";
			/**
			 * Id defaults to the two-quote literal rather than null.
			 */
			private String pId = "''";
			/**
			 * Set Id
			 * @param lId
			 */
			public void setId(String lId) {
				pId = lId;
			}
			/**
			 * Returns Id
			 * @return pId
			 */
			public String getId() {
				return pId;
			}
			
			
			public static String ControlName_description = "Reference to the control associated with the UrBase control";
			private String pControlName = "''";
			
			/**
			 * Set ControlName
			 * @param lControlName
			 */
			public void setControlName(String lControlName) {
				pControlName = lControlName;
			}
			/**
			 * Returns ControlName
			 * @return pControlName
			 */
			public String getControlName() {
				return pControlName;
			}
			
			
			public static String AccessibilityDescription_description = 	"Accessibility description for the UrBase control. Used, for example, for " +
																			"skipping the element.";
			private String pAccessibilityDescription = "''";
			/**
			 * Set AccessibilityDescription
			 * @param lAccessibilityDescription
			 */
			public void setAccessibilityDescription(String lAccessibilityDescription) {
				pAccessibilityDescription = lAccessibilityDescription;
			}
			/**
			 * Returns AccessibilityDescription
			 * @return pAccessibilityDescription
			 */
			public String getAccessibilityDescription() {
				return pAccessibilityDescription;
			}
			
			public static String SKIPCONTAINER_description =	"Event fires when the user skips the UrBase control.";
			/**
			 * Holds the name of the client-side skip handler. It is an instance field despite its
			 * constant-style name, so each instance can replace it through the setter.
			 */
			private String SKIPCONTAINER = "sapUrMapi_skip";
			/**
			 * Returns an object describing the parameters of the "SKIPCONTAINER" 
			 * event. Returns null if the "SKIPCONTAINER" event has no parameters.
			 * @return IEvent 
			 * Null if the event has no parameters
			 */
			public IEvent getSKIPCONTAINEREvent() {
				// this event has no parameters
				return null;
			}
			/**
			 * @return SKIPCONTAINER
			 */
			public String getSKIPCONTAINER() {
				return SKIPCONTAINER;
			}
			/**
			 * @param SKIPCONTAINER
			 */
			public void setSKIPCONTAINER(String SKIPCONTAINER) {
				// The parameter shadows the field, so "this." is required here.
				this.SKIPCONTAINER = SKIPCONTAINER;
			}
}
