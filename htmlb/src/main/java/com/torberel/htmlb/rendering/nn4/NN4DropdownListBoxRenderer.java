/*
 * Renders a dropdown list box as a select element, preceded by the list-select JavaScript function
 * and holding one option per key. Attributes come in a fixed order: disabled handling, then name
 * and id (both the parameter id), then validation handlers for blur and change, then tooltip,
 * width and class. A component that is not a DropdownListBox produces no output.
 */
package com.torberel.htmlb.rendering.nn4;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.DropdownListBox;
import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.event.ListSelectEvent;
import com.torberel.htmlb.rendering.EventValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;

import java.util.HashSet;
import java.util.Iterator;

public class NN4DropdownListBoxRenderer extends EventValidationRenderer
{
	private static HashSet validationTriggers = new HashSet();
	static {
		validationTriggers.add(EventTrigger.ON_BLUR);
		validationTriggers.add(EventTrigger.ON_CHANGE);
	}

	public void render(Component component, IPageContext pc)
	{
		if (component instanceof DropdownListBox)
		{
			DropdownListBox ddlb = (DropdownListBox) component;
			ddlb.getOnSelect();
			

			pc.write(ListSelectEvent.renderJSFunction(pc, ddlb) );
			pc.write( "<select");

			//maybe we should explicitely write a 'disabled' here or(??) implicitely by 'onFocus' ???
			if (!ddlb.isEnabled())
			{
				// A disabled list is still rendered; on focus it keeps its current index and gives
				// up focus at once, so the user cannot change the choice.
				pc.write(" onFocus=\"this.selectedIndex=this.selectedIndex;this.blur();\"");
			}


			pc.write( " name=\"");
			pc.write( pc.getParamIdForComponent(ddlb) );

			pc.write( "\" id=\"");
			pc.write( pc.getParamIdForComponent(ddlb) );
			pc.write( "\" ");

			// The event class is looked up on first use and then cached in the static field.
			renderEventValidationHandlers(listSelectEventClass != null? listSelectEventClass : (listSelectEventClass = loadClass("com.torberel.htmlb.event.ListSelectEvent")), validationTriggers, false, ddlb, pc);

			String tooltip = ddlb.getTooltip();
			if (tooltip != null)
			{
				pc.write(" title=\"");
				pc.writeEncoded(tooltip);
				pc.write("\"");
			}

			String width = ddlb.getWidth();
			if (width != null)
			{
				pc.write(" style=\"width:");
				pc.write(width);
				pc.write(";\"");
			}
			
			pc.write(" class=\"sapDdlWhl\">" );
			// Add the Options
			Iterator keys = ddlb.getKeys();
			if (keys != null)
			{
				while(keys.hasNext())
				{
					String key = (String) keys.next();
					String val = ddlb.getTextForKey(key);
					pc.write( "<option value=\"" );
					if (key != null)
						pc.writeEncoded( key );
					// A selected key yields value="key" selected="", because the closing quote of
					// the attribute is written by the next line.
					if (ddlb.isSelected(key))
						pc.write( "\" selected=\"" );
					pc.write( "\">" );
					if (val != null)
						pc.writeEncoded( val );
					pc.write( "</option>" );
				}
			}

			pc.write( "</select>" );
		}


	}

	static Class listSelectEventClass;

	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// A missing class is turned into an unchecked error, so callers need no throws clause.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
