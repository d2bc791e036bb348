package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IBreadCrumb;
import com.torberel.htmlb.unifiedrendering.controlinterface.IBreadCrumbItem;
import com.torberel.htmlb.unifiedrendering.controlinterface.ISystem;
import com.torberel.htmlb.unifiedrendering.controls.BreadCrumb;
import com.torberel.htmlb.unifiedrendering.enum_.BreadCrumbBehavior;
import com.torberel.htmlb.unifiedrendering.enum_.BreadCrumbSize;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Implementation Of BreadCrumbRenderer
 */
public class BreadCrumbRenderer extends AtomHtmlbRenderer {

  /***
   * implements method render from class AtomHtmlbRenderer
   * gets control from strategy and call the method renderBreadCrumbFragment
   * @see AtomHtmlbRenderer#render(Component, IPageContext)
   */

  public void render(Component component, IPageContext manager) {

    // get control from strategy
    IBreadCrumb pControl
                = new BreadCrumb(component, manager);

    // register control specific static text resourcen
    manager.getDocument().registerStandardText("SAPUR_BREADCRUMB"); 
    // These are the same keys the fragment methods pass to translate when 508 mode is on.
    manager.getDocument().registerStandardText("SAPUR_BREADCRUMB_ITEM_SELECTED");

    // call fragement method with all attributes from control
    this.renderBreadCrumbFragment((IUIElement)pControl, manager, pControl.getId(), pControl.getBehavior(), pControl.getSize(), pControl.getTooltip(), pControl.getEnabled(), pControl.getItems(), pControl.getImageSeparatorSrc(), pControl.getSeparatorText());
  }

	/**
	 * Render the breadcrumb
	 * Fragment for IUIElement
	 * @param pControl
	 * @param manager
	 * @param pId
	 * @param pBehavior _ The behavior of the breadCrumb 
	 * @param pSize _ The size of the breadCrumb  
	 * @param pTooltip _ The tooltip of a breadCrumb 
	 * @param pEnabled _ The enabled state of a breadCrumb
	 * @param pItems _ The BreadCrumbItems of a breadCrumb
	 * @param pImageSeparatorSrc _ The source for the imagefield between the items
	 * @param pSeparatorText _ The separating text between the items 
	 */
  	public void renderBreadCrumbFragment(IUIElement pControl,
                                       	 IPageContext manager,
                                         String pId,
                                         BreadCrumbBehavior pBehavior,
                                         BreadCrumbSize pSize,
                                         String pTooltip,
                                         boolean pEnabled,
                                         IURCollection pItems,
                                         String pImageSeparatorSrc,
                                         String pSeparatorText
                                         )
	{

		// Manager is also cast to ISystem below, so it must implement both interfaces.
		PrintWriter out = (PrintWriter)manager.getWriter();
		boolean encode = false;
		StringBuffer styleCollector;

		//<div>-tag -> main breadCrumb-tag
		TagRenderer.writeBeginTag(out, "div");
		
		//tabindex is only given if is508 (508 -> tabable)
		if (((ISystem)manager).getIs508() == true) {
			//tabindex
			String tabIndex = String.valueOf(0);
			// Tabindex 0 puts the whole breadcrumb in the normal tab order in 508 mode.
			TagRenderer.writeAttribute(out, "tabindex", tabIndex, encode);

			//title-tag
			StringBuffer titleValue = new StringBuffer();
			// Parameter order is item count first, then tooltip. For example, 3 items and tooltip
			// "Path" give ["3", "Path"].
			List paramList = new ArrayList();
			paramList.add("" + pItems.getLength() + "");
			paramList.add(pTooltip);
			titleValue.append(
				TagRenderer.translate("#SAPUR_BREADCRUMB", paramList, manager));
            // In 508 mode the title is the translated text, and pTooltip only appears as its
            // second parameter.
            TagRenderer.writeAttribute(out, "title", titleValue, encode );
		}
		else {
			String tooltip = pTooltip;
			// An empty tooltip writes no title at all.
			if (!("".equals(tooltip))) {
				TagRenderer.writeAttribute(out, "title", tooltip, encode);
			}
		}

		//id
		String id = pId;
		// An empty id leaves the id attribute out.
		if (!("".equals(id))) {
      		TagRenderer.writeAttribute(out, "id", id, encode);
		}

		//class-attribute
		StringBuffer classValue = new StringBuffer();
		// The class is urBrcWhlSml for SMALL, urBrcWhlLrg for LARGE, and plain urBrcWhl for any
		// other size.
		classValue.append("urBrcWhl");
		if (pSize == BreadCrumbSize.SMALL) {
			classValue.append("Sml");
		} else {
			if (pSize == BreadCrumbSize.LARGE) {
				classValue.append("Lrg");
			}
		}
		TagRenderer.writeAttribute(out, "class", classValue, encode);
		
		TagRenderer.writeTagRightChar(out);

		// Single-link wraps all items in one anchor with one click handler. The other behavior
		// gives each unselected item its own anchor.
		if (pBehavior == BreadCrumbBehavior.SINGLELINK) {
			
			if (pEnabled) {
				//<a>-tag -> only allowed behavior=singleLink and enabled=true
				TagRenderer.writeBeginTag(out, "a");
				
				// class
				TagRenderer.writeAttribute(out, "class","urBrcIna", encode );
					
				// href
				TagRenderer.writeAttribute(out, "href", "javascript:void(0);", encode );
						
				// onclick only if there is an event handler
				String eventHandler = pControl.getJSEventFunction(ClientEvent.BREADCRUMBSINGLELINKCLICK, manager);
					 
				// The handler is written only when it is non-null and non-empty. It goes through
				// manager.write, not TagRenderer.
				if ((eventHandler != null) && (eventHandler.length() > 0)) {
					manager.write(" onclick=\"");
					manager.write(eventHandler);
					manager.write("\" ");
				}
				TagRenderer.writeTagRightChar(out);

				ListIterator iter = pItems.getListIterator();

				// iterate through all breadCrumbItems
				while (iter.hasNext()) {
					IBreadCrumbItem pItem = (IBreadCrumbItem) iter.next();

					//<span>-tag -> breadCrumbItem
					TagRenderer.writeBeginTag(out, "span");
					if (((ISystem)manager).getIs508() == true) {
						//tabindex
						String tabIndex = String.valueOf(0);
						TagRenderer.writeAttribute(out, "tabindex", tabIndex, encode);
					}	
					TagRenderer.writeTagRightChar(out);
					
					//call renderBreadCrumbItemFragment
					if (!(pItem.getSelected())) {
						// An unselected item writes its text and then a separator, so the last
						// item also gets one if it is unselected.
						this.renderBreadCrumbItemFragment(pControl, manager, pItem.getKey(), pItem.getValue(), pItem.getSelected());
						
						//<span>-tag -> urBrcDiv
						TagRenderer.writeBeginTag(out, "span");
		
						//class
						TagRenderer.writeAttribute(out, "class", "urBrcDiv", encode);
	
						//style
						styleCollector = new StringBuffer();
						// Pointer is written first and hand second. A browser that rejects hand
						// keeps the pointer declaration.
						String pointerValue = "pointer";
						styleCollector.append("cursor:").append(pointerValue).append(";");
						String handValue = "hand";
						styleCollector.append("cursor:").append(handValue).append(";");
						if (styleCollector.length() != 0) {
							TagRenderer.writeAttribute(out, "style", styleCollector.toString(), encode);
						}
		
						TagRenderer.writeTagRightChar(out);
						
						//call renderBreadCrumbSeparatorFragment
						this.renderBreadCrumbSeparatorFragment(pControl, manager, pImageSeparatorSrc, pSeparatorText);
	
						//</span>-tag -> urBrcDiv
						TagRenderer.writeEndTag(out, "span");
					}
					else {
						// A selected item here writes only its raw value. It gets no urBrcAct
						// span, no translated title and no separator.
						out.write(String.valueOf(pItem.getValue()));
					}

					//</span>-tag -> breadCrumbItem
					TagRenderer.writeEndTag(out, "span");
				}
				
				//</a>-tag 
				TagRenderer.writeEndTag(out, "a");
		
			}
			else {
				//when breadCrumb is disabled !enabled
				
				ListIterator iter = pItems.getListIterator();

				// iterate through all breadCrumbItems
				while (iter.hasNext()) {
					IBreadCrumbItem pItem = (IBreadCrumbItem) iter.next();

					//<span>-tag -> breadCrumbItem
					TagRenderer.writeBeginTag(out, "span");
					if (((ISystem)manager).getIs508() == true) {
						//tabindex
						String tabIndex = String.valueOf(0);
						TagRenderer.writeAttribute(out, "tabindex", tabIndex, encode);
					}	
					TagRenderer.writeTagRightChar(out);
					
					//call renderBreadCrumbItemFragment
					this.renderBreadCrumbItemFragment(pControl, manager, pItem.getKey(), pItem.getValue(), pItem.getSelected());

					if (!(pItem.getSelected())) {
						
						//<span>-tag -> urBrcDiv
						TagRenderer.writeBeginTag(out, "span");
	
						//class			
						TagRenderer.writeAttribute(out, "class", "urBrcDiv", encode);
					
						TagRenderer.writeTagRightChar(out);
						
						//call renderBreadCrumbSeparatorFragment
						this.renderBreadCrumbSeparatorFragment(pControl, manager, pImageSeparatorSrc, pSeparatorText);
	
						//</span>-tag -> urBrcDiv
						TagRenderer.writeEndTag(out, "span");
					}

					//</span>-tag -> breadCrumbItem
					TagRenderer.writeEndTag(out, "span");
				}					
			}
			
		} else { //pBehavior != BreadCrumbBehavior.SINGLELINK

			if (pEnabled) {
				
				ListIterator iter = pItems.getListIterator();

				// iterate through all breadCrumbItems
				while (iter.hasNext()) {
					IBreadCrumbItem pItem = (IBreadCrumbItem) iter.next();
						
					// A selected item gets no anchor, no click handler and no separator after it.
					if (pItem.getSelected() == true) {
						//when breadCrumbItem is selected
						this.renderBreadCrumbItemFragment(pControl, manager, pItem.getKey(), pItem.getValue(), pItem.getSelected());
						
					} else {
						//when breadCrumbItem is not selected
							
						//<a>-tag -> breadCrumbItem
						TagRenderer.writeBeginTag(out, "a");
			
						// class
						TagRenderer.writeAttribute(out, "class", "urBrcIna", encode);
				
						// href
						TagRenderer.writeAttribute(out, "href", "javascript:void(0);", encode);
		
						// The cast needs pControl to be a BreadCrumb, because only that class has
						// the overload taking the item key. Render always passes one.
						String eventHandler = ((BreadCrumb)pControl).getJSEventFunction(ClientEvent.BREADCRUMBITEMCLICK, pItem.getKey(), manager);
							
						if ((eventHandler != null) && (eventHandler.length() > 0)) {
							manager.write(" onclick=\"");
							manager.write(eventHandler);
							manager.write("\" ");
						}

						TagRenderer.writeTagRightChar(out);
		
			
						//call renderBreadCrumbItemFragment
						this.renderBreadCrumbItemFragment(pControl, manager, pItem.getKey(), pItem.getValue(), pItem.getSelected());

						// </a>-tag -> breadCrumbItem
						TagRenderer.writeEndTag(out, "a");
							
						//<span>-tag -> urBrcDiv
						TagRenderer.writeBeginTag(out, "span");
	
						//class			
						TagRenderer.writeAttribute(out, "class", "urBrcDiv", encode);
					
						TagRenderer.writeTagRightChar(out);
						
						//call renderBreadCrumbSeparatorFragment
						this.renderBreadCrumbSeparatorFragment(pControl, manager, pImageSeparatorSrc, pSeparatorText);
	
						//</span>-tag -> urBrcDiv
						TagRenderer.writeEndTag(out, "span");
					}
			
				}
					
			} else {
			//when breadCrumb is disabled
				
				ListIterator iter = pItems.getListIterator();

				// iterate through all breadCrumbItems
				while (iter.hasNext()) {
					IBreadCrumbItem pItem = (IBreadCrumbItem) iter.next();

					//<span>-tag -> breadCrumbItem
					TagRenderer.writeBeginTag(out, "span");
					// Only the disabled branches wrap items in a span, so this is where 508 mode
					// makes each item tabbable.
					if (((ISystem)manager).getIs508() == true) {
						//tabindex
						String tabIndex = String.valueOf(0);
						TagRenderer.writeAttribute(out, "tabindex", tabIndex, encode);
					}	
					TagRenderer.writeTagRightChar(out);
					
					//call renderBreadCrumbItemFragment
					this.renderBreadCrumbItemFragment(pControl, manager, pItem.getKey(), pItem.getValue(), pItem.getSelected());

					if (!(pItem.getSelected())) {
						
						//<span>-tag -> urBrcDiv
						TagRenderer.writeBeginTag(out, "span");
	
						//class			
						TagRenderer.writeAttribute(out, "class", "urBrcDiv", encode);
					
						TagRenderer.writeTagRightChar(out);
						
						//call renderBreadCrumbSeparatorFragment
						this.renderBreadCrumbSeparatorFragment(pControl, manager, pImageSeparatorSrc, pSeparatorText);
	
						//</span>-tag -> urBrcDiv
						TagRenderer.writeEndTag(out, "span");
					}

					//</span>-tag -> breadCrumbItem
					TagRenderer.writeEndTag(out, "span");
				}	
			}
		}
		
		//</div>-tag -> main breadCrumb-tag
		TagRenderer.writeEndTag(out, "div");
	}
  
	/**
	 * Render a BreadCumb-Item
	 * Fragment for IUIElement
	 * @param pControl
	 * @param manager
	 * @param pKey _ The key of a breadCrumbItem
	 * @param pValue _ The value of a breadCrumbItem
	 * @param pSelected _ The selected state of a breadCrumbItem
	 */
	public void renderBreadCrumbItemFragment(IUIElement pControl,
											 IPageContext manager,
											 String pKey,
											 String pValue,
											 boolean pSelected
											 ) 
	{
	
		PrintWriter out = (PrintWriter)manager.getWriter(); 
		boolean encode = false; //needed to encode or not

		//Render a selected item
		if (pSelected) {
			//<span>-tag
			TagRenderer.writeBeginTag(out, "span");
			
			//class -> selected Item
			TagRenderer.writeAttribute(out, "class", "urBrcAct", encode);

			// The title is set only in 508 mode. It is the translated selected-item text with the
			// item value as its only parameter.
			if (((ISystem)manager).getIs508() == true) {
				//tabindex
				String tabIndex = String.valueOf(0);
				TagRenderer.writeAttribute(out, "tabindex", tabIndex, encode);

				//title-tag
				StringBuffer titleValue = new StringBuffer();
				List paramList = new ArrayList();
				paramList.add(pValue);
				titleValue.append(
					TagRenderer.translate("#SAPUR_BREADCRUMB_ITEM_SELECTED", paramList, manager));
				TagRenderer.writeAttribute(out, "title", titleValue, encode);
			}

			TagRenderer.writeTagRightChar(out);
			
			// render the value -> visible
			out.write(String.valueOf(pValue));

			//</span>-tag
			TagRenderer.writeEndTag(out, "span");	
		}
		else {
			// render the value -> visible
			out.write(String.valueOf(pValue));
		}
	}
  
	/**
	 * Render separator between the BreadCumb-Item
	 * Fragment for IUIElement
	 * @param pControl
	 * @param manager
	 * @param pImageSeparatorSrc _ The source for the imagefield between the items
	 * @param pSeparatorText _ The separating text between the items 
	 */
	public void renderBreadCrumbSeparatorFragment(IUIElement pControl,
	   											  IPageContext manager,
												  String pImageSeparatorSrc,
												  String pSeparatorText
												  ) 
	{
		PrintWriter out = (PrintWriter)manager.getWriter(); 
		boolean encode = false; //needed to encode or not

		// A null source throws NullPointerException here. An empty string selects the text
		// separator instead of an image.
		if (!(pImageSeparatorSrc.equals(""))) {	
			// The space written on each side keeps the separator apart from the item text.
			TagRenderer.writeSpace(out);	
			//if there is an imagesrc, set the image in the item-container
			//<img>-tag image
			TagRenderer.writeBeginTag(out, "img");

			String border = "0";
			TagRenderer.writeAttribute(out, "border", border, encode );

			//src
			String src = pImageSeparatorSrc;
			TagRenderer.writeAttribute(out, "src", src, encode );

			TagRenderer.writeTagRightChar(out);

			//</img>-tag image
			TagRenderer.writeEndTag(out, "img");
			
			TagRenderer.writeSpace(out);	
		}
		else {
			
			//if there is no imagesrc, get the text which separates between the items out of pSeperatorText
			
			if (!(pSeparatorText.equals(""))) {
				//if there is a separation text, set the text between the breadCrumb items
				
				TagRenderer.writeSpace(out);	

				out.write(String.valueOf(pSeparatorText));
				
				TagRenderer.writeSpace(out);	
			}
			else {
				//if there is no separation text, set default text
				
				TagRenderer.writeSpace(out);	

				// The default separator is an entity reference written raw, so the browser shows
				// ">".
				out.write(String.valueOf("&gt;"));
				
				TagRenderer.writeSpace(out);	

			}
		}
	}
 
}
