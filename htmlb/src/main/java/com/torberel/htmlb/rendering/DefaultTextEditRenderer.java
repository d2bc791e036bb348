/*
 * Writes a textarea for a TextEdit, with name and id both set to the component's parameter id so
 * the posted value can be matched back to it. A disabled edit shows as a "Dsbl" suffix on the
 * class and as a readonly attribute. The tooltip and the text are written encoded.
 */
package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.TextEdit;
import com.torberel.htmlb.enum_.TextWrapping;

public class DefaultTextEditRenderer extends AtomHtmlbRenderer
{
	/* (non-Javadoc)
	 * @see com.torberel.htmlb.rendering.AtomHtmlbRenderer#render(com.torberel.htmlb.Component, com.torberel.htmlb.rendering.IPageContext)
	 */
	public void render(Component component, IPageContext renderContext)
	{
		if (component instanceof TextEdit)
		{
			TextEdit myTextEdit = (TextEdit) component;
			renderContext.write("<textarea class=\"sapTedWhl");
			if (!myTextEdit.isEnabled())
			{
				// The suffix joins the class value itself because that attribute's quote is still
				// open.
				renderContext.write("Dsbl");
			}
			String tooltip = myTextEdit.getTooltip();
			if (tooltip != null)
			{
				// Each attribute begins by closing the quote of the previous one, so the tag stays
				// well formed whichever optional attributes are skipped.
				renderContext.write("\" title=\"");
				renderContext.writeEncoded(tooltip);
			}
			renderContext.write("\" rows=\"");
			renderContext.write(Integer.toString(myTextEdit.getRows()));
			renderContext.write("\" cols=\"");
			renderContext.write(Integer.toString(myTextEdit.getCols()));
			// HARD maps to physical, SOFT to virtual and OFF to off. Any other value, null
			// included, writes no wrap attribute.
			if (TextWrapping.HARD == myTextEdit.getWrapping())
			{
				renderContext.write("\" wrap=\"physical");
			}
			else if (TextWrapping.SOFT == myTextEdit.getWrapping())
			{
				renderContext.write("\" wrap=\"virtual");
			}
			else if (TextWrapping.OFF == myTextEdit.getWrapping())
			{
				renderContext.write("\" wrap=\"off");
			}
			renderContext.write("\" name=\"");
			String compid = renderContext.getParamIdForComponent(myTextEdit);
			renderContext.write(compid);
			renderContext.write("\" id=\"");
			renderContext.write(compid);
			if (!myTextEdit.isEnabled())
			{
				// The readonly attribute gets an empty value that the following write closes.
				renderContext.write("\" readonly=\"");
			}
			renderContext.write("\">");
			renderContext.writeEncoded(myTextEdit.getText());
			renderContext.write("</textarea>");
		}
	}
}
