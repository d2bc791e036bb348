/*
 * Renders a BreadCrumb as a div whose entries are separated by "&nbsp;&gt;&nbsp;" spans. Without
 * an onClick handler the entries are plain encoded text. With SINGLELINK behavior, one anchor
 * wraps the whole trail and fires a click event that carries no key. Otherwise each entry but the
 * last is its own link carrying its key, and the last is a focusable active span. A null key
 * iterator yields an empty div.
 */
package com.torberel.htmlb.rendering.nn4;

import com.torberel.htmlb.BreadCrumb;
import com.torberel.htmlb.Component;
import com.torberel.htmlb.enum_.BreadCrumbBehavior;
import com.torberel.htmlb.enum_.BreadCrumbSize;
import com.torberel.htmlb.event.BreadCrumbClickEvent;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.Section508Utils;

import java.util.Iterator;

public class NN4BreadCrumbRenderer extends AtomHtmlbRenderer {
	public void render(Component component, IPageContext rc) {
		if (!(component instanceof BreadCrumb))
			return;

		BreadCrumb bc = (BreadCrumb) component;

		// The class is the base plus an optional size suffix, giving sapBrcWhlLrg, sapBrcWhlSml,
		// or plain sapBrcWhl for any other size; the attribute quote stays open until after the
		// optional title.
		rc.write("<div class=\"sapBrcWhl");
		BreadCrumbSize size = bc.getSize();
		if (BreadCrumbSize.LARGE.equals(size)) {
			rc.write("Lrg");
		}
		else if (BreadCrumbSize.SMALL.equals(size)) {
			rc.write("Sml");
		}

		String tooltip = bc.getTooltip();
		if (tooltip != null) {
			rc.write("\" title=\"");
			rc.writeEncoded(tooltip);
		}

		rc.write("\">");

		Iterator keys = bc.getKeys();
		// Separators depend on the 1-based position compared with the model size. With three
		// entries, the first two have counter 1 and 2 and get a separator, while the third has 3
		// and does not. This relies on the iterator yielding as many keys as the model holds.
		int regCount = bc.getModel().size();
		int counter = 0;
		String onClick = bc.getOnClick();
		String tooltip508 = Section508Utils.getBreadCrumbTooltip(bc, rc);

		if (keys != null) {
			if (onClick != null && !"".equals(onClick)) {

				BreadCrumbBehavior behavior = bc.getBehavior();
				if (BreadCrumbBehavior.SINGLELINK.equals(behavior)) {

					rc.write("<a href=\"#\" class=\"sapBrcIna\" onclick=\"");
					rc.write(BreadCrumbClickEvent.renderEventCall(rc, bc, null));

					if (tooltip508 != null) {
						rc.write("\" title=\"");
						rc.writeEncoded(tooltip508);
					}

					rc.write("\">");

					while (keys.hasNext()) {
						counter++;
						String key = (String) keys.next();
						String text = bc.getTextForKey(key);

						rc.writeEncoded(text);

						if (counter < regCount) {
							rc.write("<span class=\"sapBrcDivSel\">&nbsp;&gt;&nbsp;</span>");
						}
					}

					rc.write("</a>");
				}
				else // one link per entry
				{
					while (keys.hasNext()) {

						counter++;

						String key = (String) keys.next();
						String text = bc.getTextForKey(key);

						// An empty key ends rendering with an exception, after the earlier entries
						// have already been written to the page.
						if (key.equals("")) {
							throw new IllegalStateException("no key set for " + bc);
						}

						// if not last (inactive) key
						if (counter < regCount) {
							rc.write("<a href=\"#\" class=\"sapBrcIna\" onclick=\"");
							rc.write(BreadCrumbClickEvent.renderEventCall(rc, bc, key));

							if (tooltip508 != null) {
								// The accessibility tooltip goes only on the first link, and later
								// links use their own text as title. No link gets a title when
								// there is no accessibility tooltip.
								if (counter == 1) {
									rc.write("\" title=\"");
									rc.writeEncoded(tooltip508);
								}
								else {
									rc.write("\" title=\"");
									rc.writeEncoded(text);
								}
							}

							rc.write("\">");
							rc.writeEncoded(text);
							rc.write("</a>");
							rc.write("<span class=\"sapBrcDiv\">&nbsp;&gt;&nbsp;</span>");
						}
						else { // active key (last)
							rc.write("<span class=\"sapBrcAct\" tabindex=\"0");

							// The active entry takes the selected-entry tooltip instead;
							// overwriting the variable is harmless because this is the final
							// entry.
							tooltip508 = Section508Utils.getBreadCrumbSelectedTooltip(bc, rc);
							if (tooltip508 != null) {
								rc.write("\" title=\"");
								rc.writeEncoded(tooltip508);
							}

							rc.write("\">");
							rc.writeEncoded(text);
							rc.write("</span>");
						}
					}
				}
			}
			else {
				while (keys.hasNext()) {
					counter++;
					String key = (String) keys.next();
					String text = bc.getTextForKey(key);

					rc.writeEncoded(text);

					if (counter < regCount) {
						rc.write("<span class=\"sapBrcDiv\">&nbsp;&gt;&nbsp;</span>");
					}
				}
			}
		}

		rc.write("</div>");
	}
}
