/*
 * Renders a RadioButton as a radio input, optionally followed by its text or a nested element.
 * Selectors 0 and 2 write the input; 1 and 3 write the standalone and in-group content. The plain
 * render puts input and content side by side in a one-row table when the button has text or an
 * element, and otherwise writes only the input. Validation handlers for blur and click come from
 * the base class, with the click event class looked up by name once and cached.
 */
package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Label;
import com.torberel.htmlb.RadioButton;
import com.torberel.htmlb.RadioButtonGroup;
import com.torberel.htmlb.enum_.EventTrigger;

import java.util.HashSet;

/**
 * Renders a single RadioButton, standalone or inside a RadioButtonGroup.
 */
public class DefaultRadioButtonRenderer extends EventValidationRenderer {
	/**
	 * Filled lazily at the validation call and reused afterwards.
	 */
	static Class radioButtonClickEventClass = null;
  private static HashSet validationTriggers = null;
  static {
    validationTriggers = new HashSet();
    validationTriggers.add(EventTrigger.ON_BLUR);
    validationTriggers.add(EventTrigger.ON_CLICK);
  }

public void render(Component component, int selector, IPageContext renderContext) {
  if (component instanceof RadioButton) {
    RadioButton cb		= (RadioButton)component;
    switch (selector) {
      case 0 : 
        renderElement(cb,renderContext);
      break;
      case 1 : 
        renderContent(cb,renderContext);
      break;
      case 2 :
        renderElementInGroup(cb,renderContext);
      break;
      case 3 :
        renderContentInGroup(cb,renderContext);
      break;
    }
  }
}

public void render(Component component, IPageContext renderContext) {
  if (component instanceof RadioButton) {
    RadioButton rb = (RadioButton)component;
    // Either text or a nested element counts as content and selects the two-cell table layout.
    boolean hasContent = (rb.getText() != null || rb.getElement() != null);
    if (hasContent) { //embed elemnt into a table
      renderContext.write("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" class=\"sapRbgWhl\"><tr>");
      //element
      renderContext.write("<td valign=\"middle\">");
      renderElementInGroup(rb,renderContext);
      renderContext.write("</td>");
      //content
      renderContext.write("<td valign=\"middle\" align=\"left\">");
      renderContentInGroup(rb,renderContext);
      renderContext.write("</td>");
      //close table
      renderContext.write("</tr></table>");
    }
    else {
      renderElement(rb,renderContext);
    }
  }
}

public void renderElement(RadioButton cb, IPageContext renderContext) {
  renderContext.write("<input type=\"radio\" name=\"");
  RadioButtonGroup myGroup = cb.getRadioButtonGroup();
  // The name is the group's parameter id, so the buttons of one group share a name and the browser
  // keeps at most one checked. It is written only when the button has an id.
  if (cb.getId() != null)
    renderContext.write(renderContext.getParamIdForComponent(myGroup));
  // The id attribute appears only for a labeled button, and its value only when the button has an
  // id.
  if (cb.isLabeled()) {
    renderContext.write("\" id=\"");
    if (cb.getId() != null){
      renderContext.write(renderContext.getParamIdForComponent(cb));
    }
  }
  renderContext.write("\" value=\"");
  // A button without a key throws IllegalStateException, after the start of the tag has already
  // been written to the context.
  if (cb.getKey() != null) {
    renderContext.write(cb.getKey());
    // Each write closes the previous attribute value and opens a new one, so checked and disabled
    // get empty values.
    if (cb.isSelected() )
      renderContext.write("\" checked=\"");
	if (!cb.isEnabled() )
	  renderContext.write("\" disabled=\"");
    if (cb.hasValidTooltip())
    {
      renderContext.write("\" title=\"");
      renderContext.writeEncoded(cb.getTooltip());
    }
    // Closes the last attribute value before the handlers, which are followed directly by the tag
    // end.
    renderContext.write("\" ");
    renderEventValidationHandlers (
			    radioButtonClickEventClass != null ? radioButtonClickEventClass :
        (radioButtonClickEventClass = com.torberel.htmlb.rendering.DefaultRadioButtonRenderer.classForName("com.torberel.htmlb.event.RadioButtonClickEvent")),
			    validationTriggers, false, cb, renderContext);
    renderContext.write("/>");
  }
  else
    throw new IllegalStateException("no key set for RadioButton "+cb+" in Group "+myGroup.getId());
}

public void renderElementInGroup(RadioButton cb, IPageContext renderContext) {
  renderElement(cb,renderContext);
}

public void renderContent(RadioButton cb, IPageContext renderContext) {
  if (cb.getElement() != null)
    {
      cb.getElement().render(renderContext);
    }
  else {

    // Unlike the in-group variant, standalone text is wrapped in a non-wrapping span that carries
    // the tooltip.
    renderContext.write("<span class=\"sapRbgTxt\" ");
    if (cb.hasValidTooltip())
    {
      renderContext.write("title=\"");
      renderContext.writeEncoded(cb.getTooltip());
      renderContext.write("\"");
    }
    renderContext.write(" nowrap=\"\">");
    // The encode flag decides whether the text is HTML-escaped or written as markup.
    if (cb.isEncode())
    {
      renderContext.writeEncoded(cb.getText());
    }
    else
    renderContext.write(cb.getText());
    renderContext.write("</span>");
  }
}

public void renderContentInGroup(RadioButton cb, IPageContext renderContext) {
    if (cb.getElement() != null)
    {
    	// A Label element gets the button's encode flag before rendering. This changes the Label
    	// itself; other element types render unchanged.
    	if (cb.getElement() instanceof Label)
    	{
    		((Label)cb.getElement()).setEncode(cb.isEncode());
    	}
    cb.getElement().render(renderContext);
  }
  else {
    if (cb.isEncode())
    {
      renderContext.writeEncoded(cb.getText());
    }
    else
    renderContext.write(cb.getText());
  }
}

  /* (non-Javadoc)
   * @see java.lang.Class#forName(java.lang.String)
   */
  static Class classForName(String className) {
    // Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the lazy
    // lookup in renderElement needs no try block.
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
