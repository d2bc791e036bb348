/*
 * Adapts an htmlb bread crumb component for unified rendering. The constructor walks the
 * component's keys once and builds a BreadCrumbItem for each key with its text, marking only the
 * last one as selected. Behavior and size are translated by name, the tooltip is HTML-encoded, and
 * clicks count as enabled only when an onClick handler is set. The two getJSEventFunction
 * overloads render click calls for the whole control or for one item key.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.IBreadCrumb;
import com.torberel.htmlb.unifiedrendering.enum_.BreadCrumbBehavior;
import com.torberel.htmlb.unifiedrendering.enum_.BreadCrumbSize;

import java.util.Iterator;
import java.util.List;

public class BreadCrumb implements IUIElement, IBreadCrumb {

	private com.torberel.htmlb.BreadCrumb htmlbBreadCrumb;
	private IPageContext pc;

	/**
	 * Declared as a List but holds a URCollection, which getItems casts back.
	 */
	private List items = null;
	
	public BreadCrumb(Component htmlbBreadCrumbTemp,
			IPageContext pageContext) {
		if (htmlbBreadCrumbTemp instanceof com.torberel.htmlb.BreadCrumb) {
			this.htmlbBreadCrumb = (com.torberel.htmlb.BreadCrumb) htmlbBreadCrumbTemp;
			this.pc = pageContext;

			this.items = new URCollection();
			Iterator iterator = htmlbBreadCrumb.getKeys();
			// A null key iterator leaves the item list empty.
			if (iterator != null){ //there are items
				while(iterator.hasNext()){
					String key = (String)iterator.next();
					// hasNext is checked after the key is taken, so only the final key is
					// selected; for keys a, b, c only c is.
					BreadCrumbItem item = new BreadCrumbItem(key,htmlbBreadCrumb.getTextForKey(key),!iterator.hasNext());
					items.add(item);
				}

			}
		}
	}

	public String getId() {
		// The id is assigned by the page context given to the constructor.
		return pc.getParamIdForComponent(htmlbBreadCrumb);
	}

	public BreadCrumbBehavior getBehavior() {
		// Looks up the unified value whose name equals the htmlb value's toString, so both sets of
		// names must match; getSize works the same way.
		return BreadCrumbBehavior.valueOf(
				htmlbBreadCrumb.getBehavior().toString());
	}

	public BreadCrumbSize getSize() {
		return BreadCrumbSize.valueOf(
				htmlbBreadCrumb.getSize().toString());
	}

	public String getTooltip() {
		if (htmlbBreadCrumb.getTooltip() != null){
			return RenderUtil.encodeForHtml(
					htmlbBreadCrumb.getTooltip());
		}else{
			return "";
		}
	}

	public boolean getEnabled() {
		// Enabled means an onClick handler is present; no separate enabled flag is read.
		if (htmlbBreadCrumb.getOnClick() != null){
			return true;
		}else{
			return false;
		}
	}

	public IURCollection getItems() {
		return (IURCollection)items;
	}

	/**
	 * No separator text or image is supplied; both getters return empty strings.
	 */
	public String getSeparatorText() {
		return "";
	}

	public String getImageSeparatorSrc() {
		return "";
	}

	public Component getHtmlBControl() {
		return htmlbBreadCrumb;
	}

	public String getJSEventFunction(ClientEvent clientEvent, IPageContext pc) {
		if (clientEvent == ClientEvent.BREADCRUMBSINGLELINKCLICK){
			// A null key renders the call for the control as a whole.
			return com.torberel.htmlb.event.BreadCrumbClickEvent.renderEventCall(pc, htmlbBreadCrumb, null);			
		}
			
		return "";
	}

	
	public String getJSEventFunction(ClientEvent clientEvent, String key,
			IPageContext pc) {
		if (clientEvent == ClientEvent.BREADCRUMBITEMCLICK){
			// The item key is passed through to the rendered click call; BREADCRUMBITEMCLICK is
			// the only event this overload handles.
			return com.torberel.htmlb.event.BreadCrumbClickEvent.renderEventCall(pc, htmlbBreadCrumb, (String)key);			
		}
		return "";
	}
	
	

}
