/*
 * Renders an ItemList as an HTML ol or ul, either in one pass over its items or piece by piece
 * through a numeric selector, so a caller can interleave its own item content. Bullets for
 * unordered items come from the item, then from the list, then from a default gif. Nested
 * ItemLists get no li wrapper of their own, because they write their own list tags.
 */
package com.torberel.htmlb.rendering.nn4;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.ItemList;
import com.torberel.htmlb.rendering.HtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;

import java.util.Iterator;

public class NN4ItemListRenderer implements HtmlbRenderer {

	/**
	 * A caller sends 0, then 1, then 2 between items, then 3 and 4; any other selector writes
	 * nothing. Item begins here never pass an item, so only the list-wide bullet applies.
	 */
	public void render(Component component, int selector, IPageContext renderContext) {

		if (component instanceof ItemList) {

			ItemList myItemList = (ItemList) component;
			// selector: 0 begin, 1 item begin, 2 next, 3 item end, 4 end
			switch (selector) {
				case 0:
					renderBegin(myItemList, renderContext);
					break;
				case 1:
					renderItemBegin(myItemList, renderContext);
					break;
				case 2:
					renderNext(myItemList, renderContext);
					break;
				case 3:
					renderItemEnd(myItemList, renderContext);
					break;
				case 4:
					renderEnd(myItemList, renderContext);
					break;
				default:
					break;
			}
		}
	}

	public void render(Component component, IPageContext pageContext) {
		if (component instanceof ItemList) {
			ItemList myItemList = (ItemList) component;
			renderBegin(myItemList, pageContext);
			Iterator it = myItemList.iterator();
			while (it.hasNext()) {
				Object o = it.next();
				// A nested list is rendered directly; it writes its own ol or ul, so no li is
				// added around it.
				if (o instanceof ItemList) {
					RenderUtil.renderContentObject(o, pageContext);
				} else {
					renderItemBegin(myItemList, o, pageContext);
					RenderUtil.renderContentObject(o, pageContext);
					renderItemEnd(myItemList, pageContext);
				}
			}
			renderEnd(myItemList, pageContext);
		}
	}

	private void renderBegin(ItemList itemList, IPageContext pc) {
		if (itemList.isOrdered())
			pc.write("<ol class=\"sapLicOl\">");
		else
			pc.write("<ul class=\"sapLicUl\">");
	}

	private void renderItemBegin(ItemList itemList, IPageContext pc) {
		renderItemBegin(itemList, null, pc);
	}

	/**
	 * Ordered lists get a plain li. Unordered ones ask for a per-item bullet only when an item is
	 * given, fall back to the list's bullet on null, and use listcube.gif when that is null or
	 * empty. The bullet URI is written into src unencoded.
	 */
	private void renderItemBegin(ItemList itemList, Object comp, IPageContext pc) {
		if (itemList.isOrdered())
			pc.write("<li>");
		else {
			pc.write("<li class=\"sapLicItem\">");
			String bullet = null;
			if (comp != null) {
				bullet = itemList.getComponentBulletUri(comp);
			}
			if (bullet == null) {
				bullet = itemList.getBulletUri();
			}
			if (bullet == null || bullet.length() == 0) {
				RenderUtil.renderGif(pc, "listlayout", "listcube.gif", "", "");
			} else {
				pc.write("<img src=\"" + bullet + "\" border=\"0\">");
			}
			pc.write("&nbsp;&nbsp;&nbsp;");
		}

	}

	/**
	 * Closes the current item and opens the next; used between items in selector mode.
	 */
	private void renderNext(ItemList itemList, IPageContext pc) {
		renderItemEnd(itemList, pc);
		renderItemBegin(itemList, pc);
	}

	private void renderItemEnd(ItemList itemList, IPageContext pc) {
		// Every item end writes a br after the closing li.
		pc.write("</li><br>");
	}

	private void renderEnd(ItemList itemList, IPageContext pc) {
		if (itemList.isOrdered())
			pc.write("</ol>");
		else
			pc.write("</ul>");
	}

}
