/*
 * Adapts an htmlb button row to the unified rendering button row model. The constructor wraps each
 * child of the row, in iterator order, in a unified Button that shares the same page context. The
 * row itself has an empty id and handles no client events.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.urcontrols.URButtonRow;

import java.util.Iterator;
import java.util.List;

public class ButtonRow extends URButtonRow implements IUIElement
{
    private com.torberel.htmlb.ButtonRow htmlbButtonRow;
    private IPageContext pc;
    private List buttons = null;

    public ButtonRow(Component control, IPageContext pc) {
        if (control instanceof com.torberel.htmlb.ButtonRow) {
            this.htmlbButtonRow = (com.torberel.htmlb.ButtonRow) control;
            this.pc = pc;
            this.buttons = new URCollection();
            Iterator it = htmlbButtonRow.iterator();
            if (it != null) {
                // Each child is cast to Component and wrapped as a Button. A child that is not an
                // htmlb Button still gives a Button object, but its fields stay unset.
                while (it.hasNext())
                    buttons.add(new Button((Component) it.next(), pc));
            }
        }
    }

	/**
	 * Always an empty id: only the contained buttons carry parameter ids.
	 */
	public String getId() {
    return "";
	}

	public IURCollection getButtons() {
      return (IURCollection) buttons;
  }

	public Component getHtmlBControl() {
      return htmlbButtonRow;
  }

    /**
     * Every event is logged at debug level and answered with an empty string, whatever its type.
     */
    public String getJSEventFunction(ClientEvent cEvent, IPageContext pc)
    {
        pc.getLogLocation().debugT("ButtonRow getJsEventFunction: "
                , new StringBuffer().append("Event ").append(cEvent.toString()).append(" not handled").toString());
        return "";
    }
}
