package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.ImageArea;
import com.torberel.htmlb.ImageMap;
import com.torberel.htmlb.Link;
import com.torberel.htmlb.event.LinkClickEvent;

import java.util.Iterator;

/**
 * Renders an ImageMap as a &lt;map&gt; element with one &lt;area&gt; per ImageArea. The map is
 * named by the component's parameter id, which is the id an Image writes as its usemap. The link
 * of an area gives its target: a server onClick event, else the reference.
 */
public class DefaultImageMapRenderer extends AtomHtmlbRenderer {

	public void render(Component component, IPageContext rc) {
		if (component instanceof ImageMap) {
			ImageMap map = (ImageMap) component;
			// The same parameter id is written as both name and id. An Image's usemap can then
			// resolve the map by either attribute.
			String id = rc.getParamIdForComponent(map);
			rc.write("<map name=\"");
			rc.write(id);
			rc.write("\" id=\"");
			rc.write(id);
			rc.write("\">");
			Iterator it = map.getAreas().iterator();
			while (it.hasNext()) {
				ImageArea area = (ImageArea) it.next();
				// Null entries in the area list are skipped, so they leave no empty area tag.
				if (area != null) {
					renderArea(area, rc);
				}
			}
			rc.write("</map>");
		}
	}

	private void renderArea(ImageArea area, IPageContext rc) {
		// The shape is the area type's value (RECT, CIRC, POLY) in lower case.
		rc.write("<area shape=\"");
		if (area.getAreaTypeExt() != null) {
			rc.write(area.getAreaTypeExt().getStringValue().toLowerCase());
		}
		rc.write("\" coords=\"");
		if (area.getCoordinates() != null) {
			rc.writeEncoded(area.getCoordinates());
		}
		rc.write("\"");
		Link link = area.getLink();
		String tooltip = null;
		if (link != null) {
			tooltip = link.getTooltip();
			String onClick = link.getOnClick();
			String reference = link.getReference();
			// A non-empty onClick takes precedence over the reference. The area then gets the
			// event function, href="#" and the event call, and the reference is not written.
			if (onClick != null && onClick.length() > 0) {
				rc.write(LinkClickEvent.renderJSFunction(rc, link));
				rc.write(" href=\"#\" onClick=\"");
				rc.write(LinkClickEvent.renderEventCall(rc, link));
				rc.write("\"");
			} else if (reference != null && reference.length() > 0) {
				rc.write(" href=\"");
				rc.writeEncoded(reference);
				rc.write("\"");
			}
			String target = link.getTarget();
			if (target != null) {
				rc.write(" target=\"");
				rc.writeEncoded(target);
				rc.write("\"");
			}
		}
		// alt is always written, and stays empty when there is no link or no tooltip. title is
		// written only when a tooltip exists.
		rc.write(" alt=\"");
		if (tooltip != null) {
			rc.writeEncoded(tooltip);
			rc.write("\" title=\"");
			rc.writeEncoded(tooltip);
		}
		rc.write("\">");
	}
}
