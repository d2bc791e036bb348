/*
 * Renders a flow layout as a span holding its items in order. render adapts the component into an
 * IFlowLayout and calls renderFlowLayoutFragment, which wraps the items in an extra nobr element
 * when wrapping is off. Each item goes through renderFlowLayoutItemFragment, which renders the
 * item's component directly when no padding is set, and otherwise inside its own span that carries
 * all four padding declarations.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IFlowLayout;
import com.torberel.htmlb.unifiedrendering.controlinterface.IFlowLayoutItem;
import com.torberel.htmlb.unifiedrendering.controls.FlowLayout;
import com.torberel.htmlb.unifiedrendering.controls.FlowLayoutItem;

import java.io.PrintWriter;
import java.util.ListIterator;

/**
 * <p/>
 * this renderer renders the control flow layout
 */
public class FlowLayoutRenderer extends AtomHtmlbRenderer
{
	public FlowLayoutRenderer()
	{
	}
	/**
	* performs the rendering
	*
	*
	* @param element object of the HTMLB class ( undefined )
	* @param manager PageContextManager object ( defined in the corresponding factory method)
	*
	*/
	public void render(Component element, IPageContext manager)
	{

		// Wraps the raw component in the FlowLayout adapter, whose getters supply the id, the
		// wrapping flag and the item collection.
		IFlowLayout pControl = new FlowLayout(element, manager);

		renderFlowLayoutFragment(
			(IUIElement) pControl,  
			manager,  
			pControl.getId(),  
			pControl.getWrapping(),  
			pControl.getFlowLayoutItems());
	}

	public void renderFlowLayoutFragment(
		IUIElement pControl,
		IPageContext manager,
		String pId,
		boolean pWrapping,
		IURCollection pFlowLayoutItems) {



		PrintWriter out = (PrintWriter) manager.getWriter();
		boolean encode = false;

		// Without wrapping, the items are placed inside a nobr element within the span. In both
		// branches the id attribute is written with no check for empty text.
		if(!pWrapping)
		{
			// tag <span...>
			TagRenderer.writeBeginTag(out, "span");


			// id="identifier"
			String id = pId;
			TagRenderer.writeAttribute(out, "id", id, encode);
			 
			TagRenderer.writeTagRightChar(out);
		
			// tag <nobr...>
			TagRenderer.writeBeginTag(out, "nobr");

		
			TagRenderer.writeTagRightChar(out);
	
			ListIterator iter = pFlowLayoutItems.getListIterator();
			while (iter.hasNext()) {
				IFlowLayoutItem pItem = (IFlowLayoutItem) iter.next();
				renderFlowLayoutItemFragment(pControl,manager, pWrapping, pItem);
			}
			// tag </nobr...>
			TagRenderer.writeEndTag(out, "nobr");

			// tag </span...>
			TagRenderer.writeEndTag(out, "span");
			// Returning here keeps the wrapping branch below from rendering the items a second
			// time.
			return;

		}

		// tag <span...>
		TagRenderer.writeBeginTag(out, "span");


		// id="identifier"
		String id = pId;
		TagRenderer.writeAttribute(out, "id", id, encode);
		
		TagRenderer.writeTagRightChar(out);
	
		ListIterator iter = pFlowLayoutItems.getListIterator();
		while (iter.hasNext()) {
			IFlowLayoutItem pItem = (IFlowLayoutItem) iter.next();
			renderFlowLayoutItemFragment(pControl,manager, pWrapping, pItem);
		}
		// tag </span...>
		TagRenderer.writeEndTag(out, "span");
		
	}


	public void renderFlowLayoutItemFragment(
		IUIElement pControl,
		IPageContext manager,
		boolean pWrapping,
		IFlowLayoutItem pFlowLayoutItem) {



		// An item whose four padding getters all return empty text is rendered with no span of its
		// own. The getters are called with equals directly, so they are expected to return
		// non-null values here.
		PrintWriter out = (PrintWriter) manager.getWriter();
		StringBuffer _style_collector = new StringBuffer();
		boolean encode = false;
		
		// if no padding take out span
		if(pFlowLayoutItem.getPaddingTop().equals("") && 
		   pFlowLayoutItem.getPaddingLeft().equals("") &&
		   pFlowLayoutItem.getPaddingBottom().equals("") &&
		   pFlowLayoutItem.getPaddingRight().equals("")) {

			// render htmlb content object
			if (((FlowLayoutItem) pFlowLayoutItem).getComponent() != null)
				RenderUtil.renderContentObject(
						((FlowLayoutItem) pFlowLayoutItem).getComponent(),
						manager);
			// Returning here skips the span markup below, so the content is rendered only once.
			return;

		} else {



			// tag <span...>
			TagRenderer.writeBeginTag(out, "span");



			_style_collector = new StringBuffer();


			// id="identifier"
			String id = pFlowLayoutItem.getId();
			// An empty item id leaves the id attribute out.
			if (!"".equals(id))
				TagRenderer.writeAttribute(out, "id", id, encode);



			
			// render padding style . override any other value for padding -style 
			String paddingTop = String.valueOf("0px");
			// Once any padding is set, all four declarations are written, and unset values (null,
			// empty or "null") become 0px. For example, only top "5px" gives
			// "padding-top:5px;padding-right:0px;padding-bottom:0px;padding-left:0px;".
			if (pFlowLayoutItem.getPaddingTop() != null){
				if (!pFlowLayoutItem.getPaddingTop().equals(""))
					if (!pFlowLayoutItem.getPaddingTop().equals("null"))
						paddingTop = pFlowLayoutItem.getPaddingTop();
			}
			_style_collector.append("padding-top:").append(paddingTop).append(";");



			// render padding style . override any other value for padding -style 
			String paddingRight = String.valueOf("0px");
			if (pFlowLayoutItem.getPaddingRight() != null){
				if (!pFlowLayoutItem.getPaddingRight().equals(""))
					if (!pFlowLayoutItem.getPaddingRight().equals("null"))
						paddingRight = pFlowLayoutItem.getPaddingRight();
			}
			_style_collector.append("padding-right:").append(paddingRight).append(";");



			// render padding style . override any other value for padding -style 
			String paddingBottom = String.valueOf("0px");
			if (pFlowLayoutItem.getPaddingBottom() != null){
				if (!pFlowLayoutItem.getPaddingBottom().equals(""))
					if (!pFlowLayoutItem.getPaddingBottom().equals("null"))
						paddingBottom = pFlowLayoutItem.getPaddingBottom();
			}
			_style_collector.append("padding-bottom:").append(paddingBottom).append(";");



			// render padding style . override any other value for padding -style 
			String paddingLeft = String.valueOf("0px");
			if (pFlowLayoutItem.getPaddingLeft() != null){
				if (!pFlowLayoutItem.getPaddingLeft().equals(""))
					if (!pFlowLayoutItem.getPaddingLeft().equals("null"))
						paddingLeft = pFlowLayoutItem.getPaddingLeft();
			}
			_style_collector.append("padding-left:").append(paddingLeft).append(";");





			// write style attributes

			if(_style_collector.length() != 0)
			  TagRenderer.writeAttribute(out,"style",_style_collector.toString(),encode);

			// The opening span is closed before the content, so the component renders inside the
			// padded span.
			TagRenderer.writeTagRightChar(out);

			// render htmlb content object
			if (((FlowLayoutItem) pFlowLayoutItem).getComponent() != null)
				RenderUtil.renderContentObject(((FlowLayoutItem) pFlowLayoutItem).getComponent(),manager);

			// The closing span follows the content, and is written even when the item has no
			// component.
			TagRenderer.writeEndTag(out,"span");

		}

	}
}
