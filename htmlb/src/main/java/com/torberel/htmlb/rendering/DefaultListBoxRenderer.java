/*
 * Renders a ListBox as one HTML select element. It first writes the selection event's JavaScript
 * function. Then it writes the select tag with size, name, multiple, disabled, title, id,
 * validation handlers, class and width, followed by one option per key of the box. Client-side
 * validation handlers for blur and click come from the base class. The event class they need is
 * looked up by name on first use and cached in a static field.
 */
package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.ListBox;
import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.event.ListSelectEvent;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Renders a ListBox as an HTML select element.
 */
public class DefaultListBoxRenderer extends EventValidationRenderer {
	/**
	 * Filled lazily by the conditional in the validation call and reused by every later render.
	 */
	static Class listSelectEventClass = null;
  private static HashSet validationTriggers = null;
  static {
    // Events that get validation handlers: blur and click.
    validationTriggers = new HashSet();
    validationTriggers.add(EventTrigger.ON_BLUR);
    validationTriggers.add(EventTrigger.ON_CLICK);
  }

  public void render(Component component, IPageContext renderContext) {
	  if (component instanceof ListBox)
	  {
		  ListBox lb = (ListBox)component;
		  lb.getOnSelect();
		  lb.getOnClientSelect();
		  renderContext.write(ListSelectEvent.renderJSFunction(renderContext, (ListBox)component));
		  renderContext.write("<select ");
		  renderContext.write(" size=\"");
		  renderContext.write(lb.getSize());
		  renderContext.write("\" name=\"");
		  // The same parameter id is the field name and, for labeled boxes, also the element id.
		  String componentId = renderContext.getParamIdForComponent(lb);
		  renderContext.write(componentId);
		  // The multiple attribute appears only when the model does not use single selection.
		  if (!lb.getModel().isSingleSelection()) {
		    renderContext.write("\" multiple =\"true");
		  }
		  if (!lb.isEnabled())
		  {
			  renderContext.write("\" disabled=\"true");
		  }
		  String tooltip = lb.getTooltip();
		  if (tooltip != null)
		  {
			  renderContext.write("\" title=\"");
			  renderContext.writeEncoded(tooltip);
		  }
		  if (lb.isLabeled()) {
			  renderContext.write("\" id=\"");
			  renderContext.write(componentId);
		  }
		  // The handlers are written inside the open tag, between the id and the class attribute.
		  renderEventValidationHandlers (
		    listSelectEventClass != null ? listSelectEventClass :
		        (listSelectEventClass = com.torberel.htmlb.rendering.DefaultListBoxRenderer.classForName("com.torberel.htmlb.event.ListSelectEvent")),
		    validationTriggers, false, lb, renderContext);
		  renderContext.write("\" class=\"sapSlbWhl"); // lb class
		  String myWidth = lb.getWidth();
		  if (myWidth != null)
		  {
			  renderContext.write("\" style=\"width:");
			  renderContext.write(myWidth);
			  // A width that ends in a digit gets "px", so "200" becomes "200px" while "50%" or
			  // "10em" stay as they are. An empty width gets no unit.
			  if ( (myWidth.length() > 0) && (myWidth.charAt(myWidth.length()-1) >= '0') && (myWidth.charAt(myWidth.length()-1) <= '9') )
			  {
				  renderContext.write("px");
			  }
			  renderContext.write(";");
		  }
		  renderContext.write("\">");
		  /*item*/
      Iterator keys = lb.getKeys();
		  // When getKeys returns null, no options are written, but the select is still closed.
		  if(keys != null) {
		      for (;keys.hasNext(); ) {
			    String key = (String) keys.next();
			    String val = lb.getTextForKey(key);
			    renderContext.write("<option value=\"");
			    renderContext.writeEncoded(key);
			    renderContext.write("\"");
			    // Each option whose key isSelected reports true gets the selected attribute, so
			    // several can be marked in a multiple box.
			    if ( lb.isSelected(key) )  {
			      renderContext.write(" selected ");
		      }
			    renderContext.write(">");
			    renderContext.writeEncoded(val);
			    renderContext.write("</option>");
		  }
	  }

	  renderContext.write("</select>");	
	}
  }
  
  /* (non-Javadoc)
   * @see java.lang.Class#forName(java.lang.String)
   */
  static Class classForName(String className) {
    // Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the lazy
    // lookup in render needs no try block.
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
