package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enum_.TextViewDesign;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.controlinterface.ILabel;
import com.torberel.htmlb.unifiedrendering.enum_.LabelDesign;
import com.torberel.htmlb.unifiedrendering.enum_.LabelSize;

/**
 * Represents a label
 */
public class Label implements IUIElement, ILabel {

		private com.torberel.htmlb.Label htmlbLabel;	
		
		private IPageContext pc;
		
		/**
		 * Creates a Label based on the htmlb component
		 * @param component the htmlb Label component
		 * @param pageContext the htmlb page context
		 */
		public Label(Component component, IPageContext pageContext) {
				// Any other component type leaves both fields null, and every getter then fails
				// with a NullPointerException.
				if (component instanceof com.torberel.htmlb.Label) {
					htmlbLabel = (com.torberel.htmlb.Label)component;
					pc = pageContext;
			}
		}
		
		/**
		 * Gets the id of the label
		 * @return the id
		 */
		public String getId() {
				// An id is emitted only when the label needs a client-side object; otherwise the
				// empty string suppresses it.
				if (htmlbLabel.isJsObjectNeeded())
					return pc.getParamIdForComponent(htmlbLabel);
				else
					return "";
		}
		
		/**
		 * Gets the tooltip of the label
		 * @return the tooltip
		 */
		public String getTooltip() {
				if (htmlbLabel.getTooltip() != null)
					return RenderUtil.encodeForHtml(htmlbLabel.getTooltip());
				else
					return "";
		}
		
		/**
		 * Gets the id of the labeled UI element
		 * @return the id
		 */
		public String getLabelFor() {
			// An explicitly linked component wins; otherwise the stored component id string is
			// resolved through the page context.
			Component c = (Component) htmlbLabel.getLabelFor();
			if (c != null)
				return pc.getParamIdForComponent(c);
			else {
					String componentId = htmlbLabel.getLabeledComponentId();
					return pc.getComponentIdForLabel(componentId);
			}
		}
		
		/**
		 * Gets the wrapping of the label
		 * @return the wrapping
		 */
		public boolean getWrapping() {
				return htmlbLabel.isWrapping();
		}
		
		/**
		 * Gets the label text
		 * @return the text
		 */
		public String getText() {
				if (htmlbLabel.getText() != null) {
						// The text is HTML encoded only when the label's encode flag is set, so
						// unencoded text goes out as raw markup.
						if (htmlbLabel.isEncode())
								return RenderUtil.encodeForHtml(htmlbLabel.getText());
						else
								return htmlbLabel.getText();
		
				} else
						return "";
		}
		
		/**
		 * Gets if the label is marked as invalid
		 * @return the validity
		 */
		public boolean getInvalid() {
				// Inverts the component's validity flag because this interface reports invalidity.
				return !htmlbLabel.isValid();
		}
		
		/**
		 * Gets if the label is marked as required
		 * @return the required state
		 */
		public boolean getRequired() {
				return htmlbLabel.isRequired();
		}
		
		/**
		 * Gets the enablement of the label (if false, markup is used to show as disabled)
		 * @return the enablement 
		 */
		public boolean getEnabled() {
				return htmlbLabel.isEnabled();
		}
		
		/**
		 * Gets the design bar of the label.
		 * @return the design bar element
		 */
		public LabelDesign getDesignBar() {
				// A label with a design bar maps to the standard design; any other label is
				// rendered light.
				if (htmlbLabel.hasDesignBar())
						return LabelDesign.STANDARD;
				else
						return LabelDesign.LIGHT;
		}
		
		/**
		 * Gets the HTML encoding setting of the label text
		 * @return the encoding state
		 */
		public boolean getEncode() {
				return htmlbLabel.isEncode();
		}
		
		/**
		* Gets the size of the label 
		*/
		public LabelSize getSize() {
			// Only the small label text design maps to the small size; every other design gives
			// the default size.
			if (htmlbLabel.getDesign() == TextViewDesign.LABELSMALL)
				return LabelSize.SMALL;
			else
				return LabelSize.DEFAULT;
		}
		
		/**
		 * Indicates if the label has an icon specified
		 * @return the icon specification state
		 */
		public boolean getHasIcon() {
				return false;
		}
		
		/**
		 * Gets the source of the label icon specified
		 * @return the icon source
		 */
		public String getIconSrc() {
				return "";
		}
		
		/**
		 * Gets the width of the Label in html size units
		 * @return the width
		 */
		public String getWidth() {
				return "";
		}

		/**
		 * Gets the htmlb component represented by this rendering UI element.  
		 * @return the htmlb Component
		 */
		public com.torberel.htmlb.Component getHtmlBControl() {
			return htmlbLabel;
		}
		
		/**
		 * Gets the JavaScript event function to be attached to a given event
		 * @param event the client event
		 * @param pc the page context
		 * @return the JS function
		 */
		public String getJSEventFunction(ClientEvent event, IPageContext pc) {
			String jsRet = "";
				 // Focusing the label moves focus to the labeled element, using the same id
				 // resolution as getLabelFor.
				 if (event == ClientEvent.LABELFOCUS){ 
					 jsRet = "sapUrMapi_Label_FocusLabeledElement('"+getLabelFor() +"');";
				}
			return jsRet;
		}
				
		public String toString() {
				return getText();
		}
}
