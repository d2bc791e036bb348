/*
 * Writes the HTML markup of an item list box to the page context's writer, either as a standalone
 * scrolling list or, when the popup flag is set, as a popup list. render reads the control's
 * properties, turns null strings into empty ones and hands everything to
 * renderItemListBoxFragment. That method wraps popups in an outer div, and outside 508 mode in a
 * hidden xmp block, then calls the box, table, row and column fragments in a fixed nesting. Each
 * fragment writes its own opening tag, attributes and closing tag, so they must run in that order
 * to produce nested span, table, tr and td elements. The page context supplies the device type,
 * 508 mode, right-to-left flag and spacer image, and these steer which classes, attributes and
 * styles appear.
 */
package com.torberel.htmlb.unifiedrendering.ie6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IItemListBox;
import com.torberel.htmlb.unifiedrendering.controlinterface.IItemListBoxItem;
import com.torberel.htmlb.unifiedrendering.controls.ItemListBox;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.HorizontalAlign;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.ItemListBoxVisibility;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Apart from the static textKeys, the class holds no state: every method takes all its inputs as
 * parameters and writes straight to the manager's writer, so one instance can serve any number of
 * controls.
 */
public class ItemListBoxRenderer extends AtomHtmlbRenderer {

  /**
   * Static list shared by all renderer instances; render registers each entry as a standard text
   * on the page document before writing any markup. Entries are cast to String there, so a
   * non-String entry would throw ClassCastException.
   */
  private static List textKeys = new ArrayList();

  //Entry Point for Tag Renderer
  /**
  * Renders a particular Component
  */
  public void render(Component component, IPageContext manager) {
    // Every property below is read through this IItemListBox view rather than from the component
    // directly.
    IItemListBox pControl = new ItemListBox(component, manager);
    // register standard texts
    for (int x = 0; x < textKeys.size(); x++) {
    	// Registration happens before any markup is written for this control.
    	manager.getDocument().registerStandardText((String)textKeys.get(x));
    }
    // Registers the ur_fc stylesheet with the page context for this page.
    manager.registerStylesheet("ur_fc");
    
    // Null strings become empty ones because the fragments test for absence with "".equals or call
    // equals on the value directly; a null height, for example, would make pHeight.equals("") in
    // the box fragment throw NullPointerException.
    String tmpId = pControl.getId();
    if (tmpId == null){
        tmpId = "";
    }
    String tmpName = pControl.getName();  
    if (tmpName == null){
        tmpName = "";
    }
    String tmpWidth = pControl.getWidth();  
    if (tmpWidth == null){
        tmpWidth = "";
    }
    String tmpHeight = pControl.getHeight();  
    if (tmpHeight == null){
        tmpHeight = "";
    }
    String tmpLabelText = pControl.getLabelText();  
    if (tmpLabelText == null){
        tmpLabelText = "";
    }
    String tmpTooltip = pControl.getTooltip();  
    if (tmpTooltip == null){
        tmpTooltip = "";
    }            
	
	// Only the six strings above are normalized; the visible-item count, flags, collections and
	// enum settings pass through unchanged. The cast assumes the ItemListBox also implements
	// IUIElement, which the event lookups in the fragments rely on.
	renderItemListBoxFragment((IUIElement) pControl, manager, tmpId, tmpName, tmpWidth, pControl.getVisibleItems(), tmpHeight, 
		pControl.getInvalid(), pControl.getEnabled(), pControl.getReadonly(), pControl.getMultipleSelection(), pControl.getRequired(), pControl.getIsPopup(), pControl.getDisplayInline(), 
		pControl.getHistoryItems(), pControl.getItems(), pControl.getIconVisibility(), pControl.getFirstValueVisibility(), pControl.getSecondValueVisibility(), 
		pControl.getFirstValueTextDirection(), pControl.getSecondValueTextDirection(), pControl.getVisibility(), tmpLabelText, tmpTooltip,
		pControl.getInputState(), pControl.getFirstValueAlign(), pControl.getSecondValueAlign());
  }


  /**
   * Top-level fragment: it picks the outer wrapping by pIsPopup, delegates the list itself to
   * renderItemListBoxBoxFragment and, for non-popup lists only, appends a deferred script carrying
   * the create-event handler. It takes every value as a parameter, so it can be called without a
   * Component.
   */
  public void renderItemListBoxFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pWidth, 
  	int pVisibleItems, String pHeight, boolean pInvalid, boolean pEnabled, boolean pReadonly, boolean pMultipleSelection, 
  	boolean pRequired, boolean pIsPopup, boolean pDisplayInline, IURCollection pHistoryItems, IURCollection pItems, 		
  	ItemListBoxVisibility pIconVisibility, ItemListBoxVisibility pFirstValueVisibility, ItemListBoxVisibility pSecondValueVisibility, 
  	ForcedTextDirection pFirstValueTextDirection, ForcedTextDirection pSecondValueTextDirection, 
  	Visibility pVisibility, String pLabelText, String pTooltip, InputState pInputState, 
  	HorizontalAlign pFirstValueAlign, HorizontalAlign pSecondValueAlign){
  	
  	// The writer is cast to PrintWriter; a page context returning another Writer type would fail
  	// here with ClassCastException.
  	PrintWriter out = (PrintWriter) manager.getWriter();
  	
  	// Popup case: the list is wrapped in a div of class urCob2Ilb, giving the popup a single outer
  	// element with its own id.
  	if(pIsPopup){
		// render outer NOB for XMPD

		out.write("<div");
		// render id
  		String idValue = new StringBuffer().append(pId).append("-r").toString();
		// The id is pId plus "-r", so pId "lb1" gives "lb1-r". When pId is empty the result is
		// just "-r", which is skipped, and no id attribute appears.
		if (!"-r".equals(idValue)) {
			TagRenderer.writeAttribute(out, "id", idValue, false);
		}
		// render name
		String nameValue = pName;
		if (!"".equals(nameValue)) {
			TagRenderer.writeAttribute(out, "name", nameValue, false);
		}
		// render class
      	String classValue = "urCob2Ilb";

		TagRenderer.writeAttribute(out, "class", classValue, false);
		// The div is closed after the nested markup at the end of this branch, in both the 508 and
		// the non-508 path.
		out.write('>');
		
		// In 508 mode the box is written directly into the div. Otherwise it is wrapped in an xmp
		// element styled display:none, whose content browsers parse as raw text rather than markup
		// and do not show.
		if( manager.getIs508() ){
  			renderItemListBoxBoxFragment(pControl, manager, pId, pName,  
    		pVisibleItems, pHeight, 
    		pInvalid, pEnabled, pReadonly, pMultipleSelection, pRequired,
  			pIsPopup, pDisplayInline, pHistoryItems, pItems,
    		pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, 
  			pFirstValueTextDirection, pSecondValueTextDirection, 
  			pVisibility, pLabelText, pWidth, pTooltip,
  			pInputState, pFirstValueAlign, pSecondValueAlign);

  		}
  		else{
  			out.write("<xmp");
  			// render Style
  			StringBuffer styleCollector = new StringBuffer();
  			String styleValue = "none";
  			styleCollector.append("display:");
  			styleCollector.append(styleValue);
  			styleCollector.append(";");
  		  	// The check always passes here because display:none was just appended, so the style
  		  	// attribute is always written.
  		  	if (styleCollector.length() > 0) {
	  			TagRenderer.writeAttribute(out, "style", styleCollector, false);
      		}
			// The xmp start tag is closed before the box markup is written, and the closing xmp
			// follows it, so the whole box lies inside.
			out.write('>');
			
  			renderItemListBoxBoxFragment(pControl, manager, pId, pName,  
    		pVisibleItems, pHeight, 
    		pInvalid, pEnabled, pReadonly, pMultipleSelection, pRequired,
  			pIsPopup, pDisplayInline, pHistoryItems, pItems,
    		pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, 
  			pFirstValueTextDirection, pSecondValueTextDirection, 
  			pVisibility, pLabelText, pWidth, pTooltip,
  			pInputState, pFirstValueAlign, pSecondValueAlign);

			// render outer NOB end
			out.write("</xmp>");
  		}

		out.write("</div>");
  	}
  	else{
		renderItemListBoxBoxFragment(pControl, manager, pId, pName,  
    		pVisibleItems, pHeight, 
    		pInvalid, pEnabled, pReadonly, pMultipleSelection, pRequired,
  			pIsPopup, pDisplayInline, pHistoryItems, pItems,
    		pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, 
  			pFirstValueTextDirection, pSecondValueTextDirection, 
  			pVisibility, pLabelText, pWidth, pTooltip,
  			pInputState, pFirstValueAlign, pSecondValueAlign);
  	}
  	
	// register onready event listener
  	// render onready spt tag
  	if(!pIsPopup){
		// Only non-popup lists get this script; its text comes from the control for the
		// ITEMLISTBOXCREATE event and is placed in a deferred script element. Nothing is written
		// when the handler is null or empty.
		String onreadyValue = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXCREATE, manager);
		if ((onreadyValue != null) && (onreadyValue.length() > 0)) {
			TagRenderer.writeTag(out, "script defer");
			manager.write(onreadyValue);
			TagRenderer.writeEndTag(out, "script");
		}
	}  	
  	
  }
  
  	
  /**
   * Writes the outer span of the list with its state, class, style and client event attributes,
   * then nests the table from renderItemListBoxTableFragment inside it before closing the span.
   * The style collector is filled in several places and written once, just before the tag is
   * closed.
   */
  public void renderItemListBoxBoxFragment(IUIElement pControl, IPageContext manager, String pId, String pName,  
    	int pVisibleItems, String pHeight, 
    	boolean pInvalid, boolean pEnabled, boolean pReadonly, boolean pMultipleSelection, boolean pRequired,
  		boolean pIsPopup, boolean pDisplayInline, IURCollection pHistoryItems, IURCollection pItems,
    	ItemListBoxVisibility pIconVisibility, ItemListBoxVisibility pFirstValueVisibility, ItemListBoxVisibility pSecondValueVisibility, 
  		ForcedTextDirection pFirstValueTextDirection, ForcedTextDirection pSecondValueTextDirection, 
  		Visibility pControlVisibility, String pLabelText, String pWidth, String pTooltip, InputState pInputState,		
  		HorizontalAlign pFirstValueAlign, HorizontalAlign pSecondValueAlign){
  	
  	
  	PrintWriter out = (PrintWriter) manager.getWriter();

  	//start box-span
	out.write("<span");

	// define style string
	StringBuffer styleCollector = new StringBuffer();

	// set visibility if control is hided per property
	if (pControlVisibility == Visibility.BLANK) {
	      	  // Visibility.BLANK hides the box with visibility:hidden, which keeps its space in
	      	  // the layout; this is always the first style entry.
	      	  String hiddenValue = "hidden";
	    	  styleCollector.append("visibility:");
	    	  styleCollector.append(hiddenValue);
	     	 styleCollector.append(";");
    }
  		
	// render id
  	String idValue = pId;
  	if (!"".equals(idValue)) {
  		TagRenderer.writeAttribute(out, "id", idValue, false);
     }
  	  		
	// render name
  	String nameValue = pName;
  	if (!"".equals(nameValue)) {
  		TagRenderer.writeAttribute(out, "name", nameValue, false);
    }
    	
   	// render State (ct modified by st="d")
   	StringBuffer stateFlags = new StringBuffer();
   	if (!pEnabled) {
   		stateFlags.append("d");
   	}
   	if (pInvalid || (pInputState == InputState.ERROR)) {
   		stateFlags.append("i");
   	}
   	if (pInputState == InputState.WARNING) {
   		stateFlags.append("w");
   	}
   	if (pRequired) {
   		stateFlags.append("m");
   	}
   	if (pReadonly) {
   		stateFlags.append("r");
   	}
   	TagRenderer.writeAttribute(out, "st", stateFlags, true);

	// Control type, tab index, tooltip, item count and title are written only for the standalone
	// list; a popup box carries none of them.
	if(!pIsPopup){
		// render ControlType
		if (pMultipleSelection) {
			// ct is ILBM when multiple selection is on and ILBS otherwise.
			String ctValue = "ILBM";
			TagRenderer.writeAttribute(out, "ct", ctValue, false);
		} else {
			String ctValue = "ILBS";
			TagRenderer.writeAttribute(out, "ct", ctValue, false);
		}
    
  		// A disabled list still gets tabindex 0 and ti in 508 mode, while outside 508 mode only
  		// enabled lists do. The tooltip is written as tt under the same condition.
  		if (pEnabled || manager.getIs508()) {
  			// render tabindex
  			String tabIndexValue = "0";
  			TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
  	
  			// render TabIndex
  			String tiValue = "0";
  			TagRenderer.writeAttribute(out, "ti", tiValue, false);
  			
  			// render ToolTip
  			String tooltipValue = pTooltip;
  			if (!"".equals(tooltipValue)) {
  				TagRenderer.writeAttribute(out, "tt", tooltipValue, true);
  			}
  		}
    
  		// render item count
  		int itemCount = pItems.getLength();
  		// ic counts only normal items; history items and the separator row are left out, unlike
  		// the s attribute on the table.
  		TagRenderer.writeAttribute(out, "ic", itemCount, true);

	    // render title/access key
  		String titleValue = pTooltip;
  		if (!"".equals(titleValue)) {
  			TagRenderer.writeAttribute(out, "title", titleValue, true);
   		}
	}
		
	// render class
  	StringBuffer classNames = new StringBuffer();
  	// The base class is urIlb2Box for the list and urCob2Box for the popup; on the standards
  	// device the popup also gets urBorderBox appended.
  	if(!pIsPopup){
  		classNames.append("urIlb2Box");
  	}
  	else{
	  	classNames.append("urCob2Box");
  		if (manager.getDevice().equals("standards")) {
  			// also POPUP of ItemListBox has to be wrapped in an urBorderBox    	
  			classNames.append(" urBorderBox");
  		}  	
  	}
  		
  	// At most one suffix is added: Dsbl whenever the list is disabled, else Ro, else Inv for
  	// invalid or ERROR, else Warn. Inv and Warn apply only outside popup mode. An enabled, invalid
  	// standalone list gets urIlb2BoxInv; making it also read-only turns this into urIlb2BoxRo.
  	if (pEnabled) {
	    if (pReadonly) {
	    	classNames.append("Ro");
	    } else if (((pInvalid) || ( pInputState == InputState.ERROR)) && (!pIsPopup)) {
	    	classNames.append("Inv");
  	    } else if (( pInputState == InputState.WARNING) && (!pIsPopup)) {
  			classNames.append("Warn");
   	    }
   	} else {
   		classNames.append("Dsbl");
   	}

  	// urScrl is appended after the suffix, so on the standards device the invalid example becomes
  	// "urIlb2BoxInv urScrl".
  	if (manager.getDevice().equals("standards")) {
  		classNames.append(" urScrl");
  	}
 
   	// render class
  	TagRenderer.writeAttribute(out, "class", classNames, false);

	// render usedclasses as described above
  	StringBuffer usedClasses = new StringBuffer();
  	if(!pIsPopup){
  		if(pEnabled){
  			usedClasses.append("urIlb2BoxInvDsbl");
  	     	usedClasses.append( " urIlb2BoxRoDsbl");
  	     	usedClasses.append( " urIlb2BoxDsbl");
  		}
  		else{
  			usedClasses.append("urIlb2BoxInv");
  	     	usedClasses.append( " urIlb2BoxRo");
  	     	usedClasses.append( " urIlb2Box");
   		}
  	}
  	else{
  		if(pEnabled){
   	  		usedClasses.append("urCob2BoxInvDsbl");
       		usedClasses.append( " urCob2BoxRoDsbl");
        	usedClasses.append( " urCob2BoxDsbl");
        	usedClasses.append( " urCob2BoxRo");
  		}
  		else{
  			usedClasses.append("urCob2BoxInv");
       		usedClasses.append( " urCob2BoxRo");
        	usedClasses.append( " urCob2Box");
  		}
      }
    // render usedclasses
  	TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
  	
  	// for inline modification
  	
  	 if (pDisplayInline) {
  	 	if(!pIsPopup){
  	      	String displayValue = "inline-box";
    	  	styleCollector.append("display:");
	      	styleCollector.append(displayValue);
	      	styleCollector.append(";");
    	}
  	 }

  	if(!pIsPopup){
      	// The standalone list always scrolls vertically; the popup box gets no overflow rule here.
      	String overflowValue = "scroll";
    	styleCollector.append("overflow-y:");
	    styleCollector.append(overflowValue);
	    styleCollector.append(";");
	}

    	
  	// Non-standards devices get a fixed 10px width on the box, popup or not. Standards devices get
  	// inline-block display and normal line height instead.
  	if(!manager.getDevice().equals("standards")){
    	String widthValue = "10px";
	    styleCollector.append("width:");
    	styleCollector.append(widthValue);
	    styleCollector.append(";");
	}

    	
  	if (manager.getDevice().equals("standards")) {
    	String displayValue = "inline-block";
    	styleCollector.append("display:");
	    styleCollector.append(displayValue);
    	styleCollector.append(";");
    	
    	String lineHeightValue = "normal";
    	styleCollector.append("line-height:");
	    styleCollector.append(lineHeightValue);
    	styleCollector.append(";");    	
	}


  	// render heigth or lines
  	if (pHeight.equals("")) {
  		// use number of lines
  		if (pVisibleItems > 0) {
			// Without an explicit height the list is sized by visible items at 18px per row, so 5
			// visible items give height:90px. With zero or negative visible items no height is
			// written.
			String heightValue = new StringBuffer().append(pVisibleItems * 18).append("px").toString();
			styleCollector.append("height:");
			styleCollector.append(heightValue);
			styleCollector.append(";");
  		} 
  	} else {
  			// use pHeight
  		if (!(manager.getDevice().equals("standards")) || (!pHeight.equals("0"))) {
				String heightValue = pHeight;
				styleCollector.append("height:");
				styleCollector.append(heightValue);
				styleCollector.append(";");
		}
	}


  	// Popup boxes get mouseover, click, focus and selectstart handlers from the popup variants of
  	// the events. Each is written only when the control returns non-empty script.
  	if(pIsPopup){
  		// render onmouseover event
		String onmouseoverpopupValue = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXMOUSEOVERPOPUP, manager);
		if ((onmouseoverpopupValue != null) && (onmouseoverpopupValue.length() > 0)) {
  			manager.write(" onmouseover=\"");
			manager.write(onmouseoverpopupValue);
	  		manager.write("\" ");
  		}
  			
  		// render onclick event
		String onclickpopupValue = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXCLICKPOPUP, manager);
		if ((onclickpopupValue != null) && (onclickpopupValue.length() > 0)) {
  			manager.write(" onclick=\"");
			manager.write(onclickpopupValue);
	  		manager.write("\" ");
  		}

  		// render onfocus event
		String onfocuspopupValue = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXFOCUSPOPUP, manager);
		if ((onfocuspopupValue != null) && (onfocuspopupValue.length() > 0)) {
  			manager.write(" onfocus=\"");
			manager.write(onfocuspopupValue);
	  		manager.write("\" ");
  		}

	  	// render onselectstart event
		String onselectstartpopupValue = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXSELECTSTARTPOPUP, manager);
		if ((onselectstartpopupValue != null) && (onselectstartpopupValue.length() > 0)) {
  			manager.write(" onselectstart=\"");
			manager.write(onselectstartpopupValue);
	  		manager.write("\" ");
	  	}
  	}
	else{
  		// render onfocus event
		String onfocusValue = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXFOCUS, manager);
		if ((onfocusValue != null) && (onfocusValue.length() > 0)) {
  			manager.write(" onfocus=\"");
			manager.write(onfocusValue);
	  		manager.write("\" ");
  		}

  		// render onblur event
		String onblurValue = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXBLUR, manager);
		if ((onblurValue != null) && (onblurValue.length() > 0)) {
  			// The blur handler is attached as ondeactivate, not onblur.
  			manager.write(" ondeactivate=\"");
			manager.write(onblurValue);
	  		manager.write("\" ");
  		}
  		// render onclick event
		String onclickValue = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXCLICK, manager);
		if ((onclickValue != null) && (onclickValue.length() > 0)) {
  			manager.write(" onclick=\"");
			manager.write(onclickValue);
	  		manager.write("\" ");
  		}
  		// render onkeydown event
		String onkeydownValue = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXKEYDOWN, manager);
		if ((onkeydownValue != null) && (onkeydownValue.length() > 0)) {
  			manager.write(" onkeydown=\"");
			manager.write(onkeydownValue);
	  		manager.write("\" ");
  		}
  		// render onkeypress event
		String onkeypressValue = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXKEYPRESS, manager);
		if ((onkeypressValue != null) && (onkeypressValue.length() > 0)) {
  			manager.write(" onkeypress=\"");
			manager.write(onkeypressValue);
	  		manager.write("\" ");
  		}

	  	// render onselectstart event
		String onselectstartValue = pControl.getJSEventFunction(ClientEvent.ITEMLISTBOXSELECTSTART, manager);
		if ((onselectstartValue != null) && (onselectstartValue.length() > 0)) {
  			manager.write(" onselectstart=\"");
			manager.write(onselectstartValue);
	  		manager.write("\" ");
	  	}
  	}
  	
 	// render Style
  	if (styleCollector.length() > 0) {
   		// Style entries appear in the order collected: visibility, display, overflow-y, width,
   		// then on standards a second display and line-height, and finally height.
   		TagRenderer.writeAttribute(out, "style", styleCollector, false);
	}

	// The span tag is closed before the table, so the table is written as the span's content.
	out.write('>');

	// render table
  	renderItemListBoxTableFragment(pControl, manager, pId, pName,  
    	pVisibleItems, pHeight, 
    	pInvalid, pEnabled, pReadonly, pMultipleSelection, pRequired,
  		pIsPopup, pDisplayInline, pHistoryItems, pItems,
    	pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, 
	  	pFirstValueTextDirection, pSecondValueTextDirection, 
  		pControlVisibility, pWidth, pInputState, pFirstValueAlign, 
  		pSecondValueAlign);  	
  	  		
  	// Closes the span opened at the start; the nested table fragment has already closed its own
  	// table.
  	out.write("</span>");
  	
   }

  /**
   * Writes the table with attributes describing size and columns, then a tbody. Inside come one
   * row per history item, a separator row when history exists, and one row per normal item, or a
   * single empty row when both collections are empty.
   */
  public void renderItemListBoxTableFragment(IUIElement pControl, IPageContext manager, String pId, String pName,  
    		int pVisibleItems, String pHeight, 
    		boolean pInvalid, boolean pEnabled, boolean pReadonly, boolean pMultipleSelection, boolean pRequired,
  			boolean pIsPopup, boolean pDisplayInline, IURCollection pHistoryItems, IURCollection pItems, 
  			ItemListBoxVisibility pIconVisibility, ItemListBoxVisibility pFirstValueVisibility, ItemListBoxVisibility pSecondValueVisibility, 
			ForcedTextDirection pFirstValueTextDirection, ForcedTextDirection pSecondValueTextDirection, 
  			Visibility pControlVisibility, String pWidth, InputState pInputState, 		
  			HorizontalAlign pFirstValueAlign, HorizontalAlign pSecondValueAlign){
    	  
  	PrintWriter out = (PrintWriter) manager.getWriter();
  	  	
  	// begin table
	out.write("<table");
	
	// define style string
	StringBuffer styleCollector = new StringBuffer();
	
   	int cellSpacing = 0;
	// Cell spacing and padding are both fixed at 0.
	TagRenderer.writeAttribute(out, "cellspacing", cellSpacing, false);
	
   	int cellPadding = 0;
	TagRenderer.writeAttribute(out, "cellpadding", cellPadding, false);
		
  	// Popup tables stretch to 100% of the box. Standalone tables get a 10px width only off the
  	// standards device, and no width attribute on it.
  	if(pIsPopup){
  		String tableWidth = "100%";
		TagRenderer.writeAttribute(out, "width", tableWidth, false);
  	}
  	else{
  		if(!manager.getDevice().equals("standards")){
  			String tableWidth = "10px";
			TagRenderer.writeAttribute(out, "width", tableWidth, false);
  		}
  	}

  	// for inline modification
  	if (pDisplayInline && !pIsPopup) {
       	String inlineValue = "inline";
      	styleCollector.append("display:");
    	styleCollector.append(inlineValue);
    	styleCollector.append(";");
	}
    	
   	boolean multiSelection = pMultipleSelection;
	// multi and pop are written as the strings "true" or "false".
	TagRenderer.writeAttribute(out, "multi", String.valueOf(multiSelection), false);

   	boolean popupValue = pIsPopup;
	TagRenderer.writeAttribute(out, "pop", String.valueOf(popupValue), false);

	// render width w/o unit
  	String widthAttr = pWidth;
	// w and h copy the width and height strings without any unit handling and are omitted when
	// empty.
	if (!"".equals(widthAttr)) {
  		TagRenderer.writeAttribute(out, "w", widthAttr, false);
	}
	
	// render height w/o unit
  	String heightAttr = pHeight;
	if (!"".equals(heightAttr)) {
  		TagRenderer.writeAttribute(out, "h", heightAttr, false);
	}

	// render visible items
	int visibleCount = pVisibleItems;
	// v is always written, even when it is 0.
	TagRenderer.writeAttribute(out, "v", visibleCount, false);

	// render size attribute
	if (pHistoryItems.getLength() == 0) {
		int sizeValue = pItems.getLength();
		TagRenderer.writeAttribute(out, "s", sizeValue, false);
	} else {
		// count also the separator line
		int sizeValue = pItems.getLength() + pHistoryItems.getLength() + 1;  
		TagRenderer.writeAttribute(out, "s", sizeValue, false);
	}
	
	// render Value column count
	StringBuffer valueColumns = new StringBuffer();
	// vcol is one, plus one when an icon is shown, plus one when the first value is DESCRIPTIVE.
	// Icon NONE with first value VISIBLE gives 1; a visible icon with first value DESCRIPTIVE
	// gives 3. The second value's visibility is not considered.
	if (pIconVisibility == ItemListBoxVisibility.NONE) {
		if (pFirstValueVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
			valueColumns.append("2");
	    } else {
    		valueColumns.append("1");
        }
  	} else {
  		if (pFirstValueVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
  			valueColumns.append("3");
        } else {
  			valueColumns.append("2");
   	    }
   	}
   	TagRenderer.writeAttribute(out, "vcol", valueColumns, false);

   	// render Icon Column
   	if (pIconVisibility == ItemListBoxVisibility.VISIBLE
   		|| pIconVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
   		String iconColumn = "1";
   		TagRenderer.writeAttribute(out, "icol", iconColumn, false);
   	}

   	// render Value and Icon Columns
   	StringBuffer columns = new StringBuffer();
   	// cols counts the non-NONE columns and falls back to 1 when none is shown. Icon VISIBLE, first
   	// NONE and second VISIBLE give 2; all three NONE give 1.
   	if (pIconVisibility != ItemListBoxVisibility.NONE && pFirstValueVisibility != ItemListBoxVisibility.NONE
 		   && pSecondValueVisibility != ItemListBoxVisibility.NONE) {
 		columns.append("3");
   	} else if (pIconVisibility != ItemListBoxVisibility.NONE) {
    	if (pFirstValueVisibility == ItemListBoxVisibility.NONE && pSecondValueVisibility == ItemListBoxVisibility.NONE) {
    		columns.append("1");
    	} else {
    		columns.append("2");
        }
 	} else { // pIconVisibilty == NONE
       	if ((pFirstValueVisibility != ItemListBoxVisibility.NONE) && (pSecondValueVisibility != ItemListBoxVisibility.NONE)) {
       		columns.append("2");
       	} else {
    	   	columns.append("1");
        }
	}
	TagRenderer.writeAttribute(out, "cols", columns, false);

 	// render Style
	if (styleCollector.length() > 0) {
   		TagRenderer.writeAttribute(out, "style", styleCollector, false);
 	}

	out.write('>');

    // open the tbody
    out.write("<tbody");
	  		
	// render usedclasses
	String usedClassesValue = "urIlb2ISel";
	// The tbody's usedclasses names urIlb2ISel, the class that selected rows carry.
	TagRenderer.writeAttribute(out, "usedclasses", usedClassesValue, true);
	
    out.write('>');

  	// render history items
  	ListIterator currentIter = pHistoryItems.getListIterator();
  	IItemListBoxItem pItem;
  	while (currentIter.hasNext()) {
		pItem = (IItemListBoxItem) currentIter.next();
    	// The flags read getCurrentIndex on the collection while its iterator advances. Each
    	// history row gets the history length as its item count and pItems.getCurrentIndex()+1 as
    	// its position.
    	renderItemListBoxItemFragment(pControl, manager, pItem.getId(), pItem.getKey(), pItem.getIconSrc(), pItem.getDisabledIconSrc(), pItem.getTooltip(),  
    		pItem.getValue1(), pItem.getValue2(), pItem.getSelected(), pItem.getIconToolTip(), 
    		pId, pVisibleItems, pHistoryItems.getLength(), pHeight, 
		 	pInvalid, pEnabled, pReadonly, pIsPopup, 
    		pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, 
		 	(pHistoryItems.getCurrentIndex() == 0), 
		 	((pHistoryItems.getCurrentIndex() == (pHistoryItems.getLength() - 1)) && (pItems.getLength() == 0)), 
		 	((pHistoryItems.getCurrentIndex() == (pHistoryItems.getLength() - 1)) && (pItems.getLength() != 0)), 
		 	false, 
			pFirstValueTextDirection, pSecondValueTextDirection, pItems.getCurrentIndex()+1, pInputState, 
			pFirstValueAlign, pSecondValueAlign, pWidth);
  	}
		
  	// render PseudoTabLine
  	// when there are history items, attach pseudo TabLine at the bottom of history list
    if (pHistoryItems.getLength() != 0) {
  		// The separator row named HLine is written only when history exists. It gets one cell per
  		// shown column, so it spans the same columns as the item rows.
  		out.write("<tr");
      	String hlineName = "HLine";
  		TagRenderer.writeAttribute(out, "name", hlineName, false);
		out.write('>');
  		
	   	// if row has at least an image, a pseudo image and td is needed
		if (pIconVisibility != ItemListBoxVisibility.NONE) {
       		out.write("<td");
       		StringBuffer classes = new StringBuffer();
       		if(pIsPopup && pIconVisibility == ItemListBoxVisibility.DESCRIPTIVE){
       			classes.append("urCoBHline");
  		    	if (manager.getDevice().equals("standards")) {
  		    		classes.append(" urBorderBox");
				}       			 		
       		}
       		else{
      			classes.append("urIlbHline");
      		}
      		if (pIconVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
      			classes.append("Dscr");
       	    }
      		if (pFirstValueVisibility != ItemListBoxVisibility.NONE
      			|| pSecondValueVisibility != ItemListBoxVisibility.NONE) {	
            	classes.append(" urIlbHLinePadL");
      		}
			TagRenderer.writeAttribute(out, "class", classes, false);
 	    	out.write('>');
            	
      		// Each separator cell holds the page's spacer image with class urIlbHLineImg; in 508
      		// mode the image also gets an empty alt attribute.
      		out.write("<img");
      		// render alt text for accessibility
      		if (manager.getIs508()) {
      			// render empty alt text
      			String altValue = "";
	  		    TagRenderer.writeAttribute(out, "alt", altValue, true);
      		}
      		String spaceGif = manager.getSpaceGif();
      		TagRenderer.writeAttribute(out, "src", spaceGif, true);
      		String hlineClass = "urIlbHLineImg";
  		    TagRenderer.writeAttribute(out, "class", hlineClass, false);
      		out.write('>');
      		out.write("</td>");

	  	} 
	    
	    if (pFirstValueVisibility != ItemListBoxVisibility.NONE) {
       		out.write("<td");
       		StringBuffer classes = new StringBuffer();
       		if(pIsPopup && pFirstValueVisibility == ItemListBoxVisibility.DESCRIPTIVE){
       			classes.append("urCoBHline");
  		    	if (manager.getDevice().equals("standards")) {
  		    		classes.append(" urBorderBox");
				}       			 		
       		}
       		else{
      			classes.append("urIlbHline");
      		}
      		if (pFirstValueVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
      			classes.append("Dscr");
       	    }
      		// The first-value cell gets PadM when it sits between an icon and a second value.
      		// Otherwise it gets PadR when an icon precedes it, PadL when a second value follows
      		// it, and no padding class when neither is shown.
      		if (pIconVisibility != ItemListBoxVisibility.NONE 
	    			&& pSecondValueVisibility != ItemListBoxVisibility.NONE) {	
            	classes.append(" urIlbHLinePadM");
      		} else {
      			if (pIconVisibility != ItemListBoxVisibility.NONE) {
            		classes.append(" urIlbHLinePadR");
           		}
      			if (pSecondValueVisibility != ItemListBoxVisibility.NONE) {
            		classes.append(" urIlbHLinePadL");
           		}
      		}			
			TagRenderer.writeAttribute(out, "class", classes, false);
			
 	    	out.write('>');
            	
      		out.write("<img");
      		// render alt text for accessibility
      		if (manager.getIs508()) {
      			// render empty alt text
      			String altValue = "";
	  		    TagRenderer.writeAttribute(out, "alt", altValue, true);
      		}
      		String spaceGif = manager.getSpaceGif();
      		TagRenderer.writeAttribute(out, "src", spaceGif, true);
      		String hlineClass = "urIlbHLineImg";
  		    TagRenderer.writeAttribute(out, "class", hlineClass, false);
      		out.write('>');
      		out.write("</td>");
	    }
	    
	    if (pSecondValueVisibility != ItemListBoxVisibility.NONE) {
       		out.write("<td");
       		StringBuffer classes = new StringBuffer();
       		if(pIsPopup && pSecondValueVisibility == ItemListBoxVisibility.DESCRIPTIVE){
       			classes.append("urCoBHline");
  		    	if (manager.getDevice().equals("standards")) {
  		    		classes.append(" urBorderBox");
				}       			 		
       		}
       		else{
      			classes.append("urIlbHline");
      		}
      		if (pSecondValueVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
      			classes.append("Dscr");
       	    }
      		// The second-value cell gets PadR when any column precedes it.
      		if (pIconVisibility != ItemListBoxVisibility.NONE
      			|| pFirstValueVisibility != ItemListBoxVisibility.NONE) {	
            	classes.append(" urIlbHLinePadR");
      		}
			TagRenderer.writeAttribute(out, "class", classes, false);
			
 	    	out.write('>');
            	
      		out.write("<img");
      		// render alt text for accessibility
      		if (manager.getIs508()) {
      			// render empty alt text
      			String altValue = "";
	  		    TagRenderer.writeAttribute(out, "alt", altValue, true);
      		}
      		String spaceGif = manager.getSpaceGif();
      		TagRenderer.writeAttribute(out, "src", spaceGif, true);
      		String hlineClass = "urIlbHLineImg";
  		    TagRenderer.writeAttribute(out, "class", hlineClass, false);
      		out.write('>');
      		out.write("</td>");
	    } 
	    
 		out.write("</tr>");
      		
  	}
  	
  	// render Items
  	currentIter = pItems.getListIterator();
  	while (currentIter.hasNext()) {
  		pItem = (IItemListBoxItem) currentIter.next();
  			
    	// Normal rows get the item count and their own index plus one as position, so the third
    	// item has idx 3 in 508 mode.
    	renderItemListBoxItemFragment(pControl, manager, pItem.getId(), pItem.getKey(), pItem.getIconSrc(), pItem.getDisabledIconSrc(), pItem.getTooltip(),  
    		pItem.getValue1(), pItem.getValue2(), pItem.getSelected(), pItem.getIconToolTip(), 
    		pId, pVisibleItems, pItems.getLength(), pHeight, 
		 	pInvalid, pEnabled, pReadonly, pIsPopup, 
    		pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, 
		 	(pItems.getCurrentIndex() == 0) && (pHistoryItems.getLength() == 0),
		 	(pItems.getCurrentIndex() == (pItems.getLength() - 1)), 
		 	false, 
		 	(pItems.getCurrentIndex() == 0) && (pHistoryItems.getLength() != 0), 
 			pFirstValueTextDirection, pSecondValueTextDirection, pItems.getCurrentIndex()+1, pInputState, 
			pFirstValueAlign, pSecondValueAlign, pWidth);		 		
  	}
  		
  	// if no items exist at all (neither history, nor normal items), render an empty dummy item
  	if (pHistoryItems.getLength() == 0 && pItems.getLength() == 0) {
    	// The empty row has empty id and key, no icon and no values, and is flagged both first and
    	// last; each of its cells therefore shows &nbsp;.
    	renderItemListBoxItemFragment(pControl, manager, "", "", "", "", "", "",    	// indicate empty item by empty strings as item id and key
    		"", false, "", pId, pVisibleItems, 0, pHeight, 																	
		 	pInvalid, pEnabled, pReadonly, pIsPopup, 
    		pIconVisibility, pFirstValueVisibility, pSecondValueVisibility, 								
		 	true, 																			// pIsFirstItem = true
		 	true, 																			// pIsLastItem = true
		 	false,    																		// pIsBeforeSeparator = false
		 	false,    																		// pIsAfterSeparator = false
 			pFirstValueTextDirection, pSecondValueTextDirection, pItems.getCurrentIndex()+1, pInputState,
			pFirstValueAlign, pSecondValueAlign, pWidth);	
  		
  	}
 		
  	// The table is closed only after all rows are written.
  	out.write("</table>");
  	
  }
  		
  
    
  /**
   * Writes one tr for an item and passes each shown column to renderItemListBoxColumnFragment in
   * the order icon, first value, second value. Position flags, state and width go unchanged to
   * every cell.
   */
  public void renderItemListBoxItemFragment(IUIElement pControl, IPageContext manager, String pItemId, String pKey, String pIconSrc, 
  		String pDisabledIconSrc, String pTooltip, String pValue1, String pValue2, 
  		boolean pSelected, String pIconToolTip, String pId,
    	int pVisibleItems, int pItemCount, String pHeight, 
		 	boolean pInvalid, boolean pEnabled, boolean pReadonly, boolean pIsPopup, 
    	ItemListBoxVisibility pIconVisibility, ItemListBoxVisibility pFirstValueVisibility, ItemListBoxVisibility pSecondValueVisibility, 
    	boolean pIsFirstItem, boolean pIsLastItem, boolean pIsBeforeSeparator, boolean pIsAfterSeparator, 
    	ForcedTextDirection pFirstValueTextDirection, ForcedTextDirection pSecondValueTextDirection, 
    	int pCurrentIndex, InputState pInputState, 
		HorizontalAlign pFirstValueAlign, HorizontalAlign pSecondValueAlign, String pWidth){
  			
  	PrintWriter out = (PrintWriter) manager.getWriter();

	out.write("<tr");	  		

     // render title
     String titleValue = pTooltip;
     if (!"".equals(titleValue)) {
     	TagRenderer.writeAttribute(out, "title", titleValue, true);
     }

     // render item id
     String itemIdValue = pItemId;
     // itemid is skipped when empty, as it is for the empty row, while k is written without any
     // check.
     if (!"".equals(itemIdValue)) {
     	TagRenderer.writeAttribute(out, "itemid", itemIdValue, true);
     }

     // render key
     String keyValue = pKey;
     TagRenderer.writeAttribute(out, "k", keyValue, true);

     // A selected row gets urIlb2ISel, the class named in the tbody's usedclasses.
     if (pSelected) {
   	 	String selectedClass = "urIlb2ISel";
     	TagRenderer.writeAttribute(out, "class", selectedClass, false);
     }

     // render text for accessibility
     if (manager.getIs508()) {
        // In 508 mode t holds the row text: value1 and value2 joined by a space when both value
        // columns are shown, otherwise value1 alone, even when only the second value is shown.
        if (pFirstValueVisibility != ItemListBoxVisibility.NONE && pSecondValueVisibility != ItemListBoxVisibility.NONE) {
         	String textValue = new StringBuffer().append(pValue1).append(" ").append(pValue2).toString();
        	TagRenderer.writeAttribute(out, "t", textValue, true);
        } else {
         	String textValue = pValue1;
        	TagRenderer.writeAttribute(out, "t", textValue, true);
        }
     }


	// The tr tag closes here, after all row attributes and before any cell is written.
	out.write('>');	  		

    if (pIconVisibility != ItemListBoxVisibility.NONE) {
       
    	// The icon cell receives the icon sources but an empty value, INHERIT direction and CENTER
    	// alignment. It holds the spacer image when an icon source is set, followed by &nbsp; for
    	// the empty value.
    	renderItemListBoxColumnFragment(pControl, manager, pIconSrc, pDisabledIconSrc, pTooltip, 
    			"", pSelected, pIconToolTip, pVisibleItems, pItemCount, pHeight, 
    			
		    	pInvalid, pEnabled, pReadonly, pIsPopup,
    			pIconVisibility, "", pIsFirstItem, pIsLastItem, pIsBeforeSeparator, pIsAfterSeparator, 
    			ForcedTextDirection.INHERIT, "", pCurrentIndex, pInputState, HorizontalAlign.CENTER, pWidth);	
    }
	    	
    if (pFirstValueVisibility != ItemListBoxVisibility.NONE) {
        // The first value is drawn DESCRIPTIVE when its visibility is neither VISIBLE nor
        // DESCRIPTIVE, or when it is DESCRIPTIVE and the second value is VISIBLE; otherwise it is
        // drawn VISIBLE. So DESCRIPTIVE with a DESCRIPTIVE second value renders VISIBLE, while
        // DESCRIPTIVE with a VISIBLE second value renders DESCRIPTIVE.
        if (pFirstValueVisibility != ItemListBoxVisibility.VISIBLE 
        		&& (pFirstValueVisibility != ItemListBoxVisibility.DESCRIPTIVE
        			|| pSecondValueVisibility == ItemListBoxVisibility.VISIBLE)) {
        	// render descriptive column
        	renderItemListBoxColumnFragment(pControl, manager, "", "", pTooltip, 
      			pValue1, pSelected, pIconToolTip, pVisibleItems, pItemCount, pHeight, 
    			
    	    	pInvalid, pEnabled, pReadonly, pIsPopup,
      			ItemListBoxVisibility.DESCRIPTIVE, "", pIsFirstItem, pIsLastItem, pIsBeforeSeparator, pIsAfterSeparator,
      			pFirstValueTextDirection, new StringBuffer().append(pValue1).append(" ").append(pValue2).toString(), pCurrentIndex, pInputState,
				pFirstValueAlign, pWidth);	
        } else {
        	// render visible column
        	renderItemListBoxColumnFragment(pControl, manager, "", "", pTooltip, 
          		pValue1, pSelected, pIconToolTip, pVisibleItems, pItemCount, pHeight, 
        			
    	    	pInvalid, pEnabled, pReadonly, pIsPopup,
          		ItemListBoxVisibility.VISIBLE, "", pIsFirstItem, pIsLastItem, pIsBeforeSeparator, pIsAfterSeparator, 
          		pFirstValueTextDirection, new StringBuffer().append(pValue1).append(" ").append(pValue2).toString(), pCurrentIndex, pInputState,
				pFirstValueAlign, pWidth);	
        }
    }
	    	 
    if (pSecondValueVisibility != ItemListBoxVisibility.NONE) {
        // The same rule, mirrored: the second value stays DESCRIPTIVE only when the first value is
        // VISIBLE. A VISIBLE/DESCRIPTIVE pair therefore shows one plain cell and one descriptive
        // cell.
        if (pSecondValueVisibility != ItemListBoxVisibility.VISIBLE 
        		&& (pSecondValueVisibility != ItemListBoxVisibility.DESCRIPTIVE
        			|| pFirstValueVisibility == ItemListBoxVisibility.VISIBLE)) {
        	// render descriptive column
        	renderItemListBoxColumnFragment(pControl, manager, "", "", pTooltip, 
        		pValue2, pSelected, pIconToolTip, pVisibleItems, pItemCount, pHeight, 
        			
    	    	pInvalid, pEnabled, pReadonly, pIsPopup,
        		ItemListBoxVisibility.DESCRIPTIVE, "", pIsFirstItem, pIsLastItem, pIsBeforeSeparator, pIsAfterSeparator, 
        		pSecondValueTextDirection, "", pCurrentIndex, pInputState, pSecondValueAlign, pWidth);	
        } else {
        	// render visible column
        	renderItemListBoxColumnFragment(pControl, manager, "", "", pTooltip, 
				pValue2, pSelected, pIconToolTip, pVisibleItems, pItemCount, pHeight, 
        			
    	    	pInvalid, pEnabled, pReadonly, pIsPopup,
        		ItemListBoxVisibility.VISIBLE, "", pIsFirstItem, pIsLastItem, pIsBeforeSeparator, pIsAfterSeparator, 
        		pSecondValueTextDirection, "", pCurrentIndex, pInputState, pSecondValueAlign, pWidth);	
        }
    }

    // Closes the row after all its cells.
    out.write("</tr>");
  		
  }

	 
  /**
   * Writes one td. It carries 508 attributes, a class built from popup mode, state and separator
   * position, a dir attribute and a text-align style derived from direction and alignment, then an
   * optional icon image and the escaped cell text.
   */
  public void renderItemListBoxColumnFragment(IUIElement pControl, IPageContext manager, String pIconSrc, String pDisabledIconSrc, String pTooltip, 
    	String pValue, boolean pSelected, String pIconToolTip, int pVisibleItems, int pItemCount, String pHeight, 
			boolean pInvalid, boolean pEnabled, boolean pReadonly, boolean pIsPopup,  
	    	ItemListBoxVisibility pColumnVisibility, String pPaddingClass, boolean pIsFirstItem, boolean pIsLastItem, boolean pIsBeforeSeparator, boolean pIsAfterSeparator, ForcedTextDirection pTextDirection, String pTooltipValue, int pCurrentIndex, 
    	InputState pInputState, HorizontalAlign pAlign, String pWidth){
  	
  	PrintWriter out = (PrintWriter) manager.getWriter();
  	  		
  	out.write("<td");

	// define style string
	StringBuffer styleCollector = new StringBuffer();

	// render 508 attributes
	if (manager.getIs508()) {
		// render tooltip (item tooltip)
		String tooltipValue = pTooltip;
	    // In 508 mode tt holds the item tooltip, t the cell text, tp the fixed value I, ico the
	    // icon tooltip and idx the position passed in. Empty tt, t and ico values are skipped; tp
	    // and idx are always written.
	    if (!"".equals(tooltipValue)) {
			TagRenderer.writeAttribute(out, "tt", tooltipValue, true);
	    }
	    // render value (item text)
		String valueValue = pValue;
	    if (!"".equals(valueValue)) {
			TagRenderer.writeAttribute(out, "t", valueValue, true);
	    }
	    // render ico tooltip (icon tooltip)
	    String typeValue = "I";
	    TagRenderer.writeAttribute(out, "tp", typeValue, true);
		String iconTooltipValue = pIconToolTip;
	    if (!"".equals(iconTooltipValue)) {
			TagRenderer.writeAttribute(out, "ico", iconTooltipValue, true);
	    }		
	    // render index
	    int indexValue = pCurrentIndex;
	    TagRenderer.writeAttribute(out, "idx", indexValue, true);
	}
	    
 	// render class
 	StringBuffer classNames = new StringBuffer();
    
  	// The base class is urCob2I in a popup, with urBorderBox added on the standards device, and
  	// urIlb2I in the standalone list.
  	if(pIsPopup){
  		classNames.append("urCob2I");
  		if (manager.getDevice().equals("standards")) {
  			// also POPUP of ItemListBox has to be wrapped in an urBorderBox    	
  			classNames.append(" urBorderBox");
  		}
  	}
  	else{
  		classNames.append("urIlb2I");
  	}
  	
	    // The suffix is Dsbl when disabled, Ro when read-only, Dscr for a DESCRIPTIVE column, and
	    // none otherwise; invalid and warning states do not change cell classes. An enabled,
	    // editable descriptive cell in the standalone list gets urIlb2IDscr.
	    if (pEnabled) {
   		    if (pReadonly) {
	    		classNames.append("Ro");
	    	}
	    	else if (pColumnVisibility == ItemListBoxVisibility.DESCRIPTIVE) {
		    	classNames.append("Dscr");
		    }
   	    } else {
   		    classNames.append("Dsbl");
   	    }
    	
  	// Cells of the last history row get urIlbItmPadBfSp, and cells of the first normal row after
  	// history get urIlbItmPadAfSp.
  	if (pIsBeforeSeparator) {
  		classNames.append(" urIlbItmPadBfSp");
  	}
  		
  	if (pIsAfterSeparator) {
  		classNames.append(" urIlbItmPadAfSp");
  	}
    	
   	// render class
  	TagRenderer.writeAttribute(out, "class", classNames, false);
  	  		
    // render text direction (0 = ltr, 1 = rtl)
    if (pTextDirection != null) {
		// dir is written only when the forced direction differs from the page: ordinal 0 on a
		// right-to-left page gives dir="ltr", and ordinal 1 on a left-to-right page gives
		// dir="rtl". Other ordinals write nothing.
		switch (pTextDirection.ordinalValue()) {
		case 0:
			if (manager.getIsRTL()) {
				String dirValue = "ltr";
		    	TagRenderer.writeAttribute(out, "dir", dirValue, false);   				
	    	}
			break;
		case 1:
			if (!manager.getIsRTL()) {
				String dirValue = "rtl";
		    	TagRenderer.writeAttribute(out, "dir", dirValue, false);   				
	    	}
			break;
		default:
			break;
		}
    }
	    
    if (pAlign != null) {
		// text-align is chosen from the alignment ordinal, the page direction and the forced text
		// direction; ordinals without a case add nothing. Ordinal 0 writes left only on a
		// right-to-left page, or when the text is forced RTL.
		switch (pAlign.ordinalValue()) {
		case 0:
			if (manager.getIsRTL()) {
		    	String alignValue = "left";
			    styleCollector.append("text-align:");
		    	styleCollector.append(alignValue);
			    styleCollector.append(";");
			}
			else {
				if (pTextDirection == ForcedTextDirection.RTL) {
		    		String alignValue = "left";
			    	styleCollector.append("text-align:");
		    		styleCollector.append(alignValue);
		    		styleCollector.append(";");
				}
			}
			break;
		case 2: {
			// Ordinal 2 always centers, whatever the direction.
			String alignValue = "center";
		   	styleCollector.append("text-align:");
			styleCollector.append(alignValue);
			styleCollector.append(";");
		   	break;
		}
		case 3:
		case 5:
			// Ordinals 3 and 5 write right on a left-to-right page, and on a right-to-left page
			// only when the text is forced LTR.
			if (manager.getIsRTL()) {
				if (pTextDirection == ForcedTextDirection.LTR) {
			       	String alignValue = "right";
			    	styleCollector.append("text-align:");
	   		    	styleCollector.append(alignValue);
		    		styleCollector.append(";");
		    	}
			}
			else {
		       	String alignValue = "right";
			    styleCollector.append("text-align:");
	    		styleCollector.append(alignValue);
				styleCollector.append(";");
			}
			break;
		case 4:
			// Ordinal 4 follows the forced direction: right for direction ordinal 0 and left for
			// 1. For any other direction the page decides, giving left on right-to-left pages and
			// right otherwise. A null direction writes nothing.
			if (pTextDirection != null) {
		    	switch (pTextDirection.ordinalValue()) {
		    	case 0: {
	    			String alignValue = "right";
			    	styleCollector.append("text-align:");
		    		styleCollector.append(alignValue);
		    		styleCollector.append(";");
	    		   	break;
		    	}
		    	case 1: {
	    			String alignValue = "left";
			    	styleCollector.append("text-align:");
		    		styleCollector.append(alignValue);
		    		styleCollector.append(";");
	    		   	break;
		    	}
    			default:
    				if (manager.getIsRTL()) {
	    				String alignValue = "left";
				    	styleCollector.append("text-align:");
			    		styleCollector.append(alignValue);
			    		styleCollector.append(";");
    				}
    				else {
	    				String alignValue = "right";
				    	styleCollector.append("text-align:");
			    		styleCollector.append(alignValue);
			    		styleCollector.append(";");
    				}
    				break;
		    	}
			}
			break;
		case 6:
			// Ordinal 6 is the mirror of ordinal 4: left for direction ordinal 0 and right for 1.
			// Otherwise it gives right on right-to-left pages and left on the rest.
			if (pTextDirection != null) {
		    	switch (pTextDirection.ordinalValue()) {
		    	case 0: {
	    			String alignValue = "left";
			    	styleCollector.append("text-align:");
		    		styleCollector.append(alignValue);
		    		styleCollector.append(";");
		    		break;
		    	}
		    	case 1: {
	    			String alignValue = "right";
			    	styleCollector.append("text-align:");
		    		styleCollector.append(alignValue);
		    		styleCollector.append(";");
		    		break;
		    	}
    			default:
    				if (manager.getIsRTL()) {
	    				String alignValue = "right";
				    	styleCollector.append("text-align:");
			    		styleCollector.append(alignValue);
			    		styleCollector.append(";");
    				}
    				else {
	    				String alignValue = "left";
				    	styleCollector.append("text-align:");
			    		styleCollector.append(alignValue);
			    		styleCollector.append(";");
    				}
    				break;
		    	}
			}
			break;
		default:
			break;
		}
	} 		
 	
 	// render Style
 	if (styleCollector.length() > 0) {
   		TagRenderer.writeAttribute(out, "style", styleCollector, false);
 	}

	// write end of td tag
 	out.write('>');
    	
    // Only the icon cell passes a non-empty icon source; value cells pass "" and get no image.
    if (!pIconSrc.equals("")) {
   	    out.write("<img");

   	    // create styles
   	    styleCollector = new StringBuffer();

   	    // render empty alt text for accessibility
   	    if (manager.getIs508()) {
				String altValue = "";
				TagRenderer.writeAttribute(out, "alt", altValue, true);
   	    }

   	    // The icon is shown as a background image on a 14x14 spacer image aligned absmiddle; the
   	    // src attribute always holds the spacer.
   	    String spaceGif = manager.getSpaceGif();
   	    TagRenderer.writeAttribute(out, "src", spaceGif, true);
   	    String imgWidth = "14px";
   	    TagRenderer.writeAttribute(out, "width", imgWidth, false);
   	    String imgHeight = "14px";
   	    TagRenderer.writeAttribute(out, "height", imgHeight, false);
   	    String imgAlign = "absmiddle";
   	    TagRenderer.writeAttribute(out, "align", imgAlign, false);
		// render image src
		if (pEnabled) {
			// Enabled cells use the normal icon and disabled cells the disabled icon. A result of
			// "url()" means the chosen source was empty, so no background is set and the spacer
			// shows alone. For "ico.gif" the entry is background-image:url(ico.gif);.
			String backgroundImage = new StringBuffer().append("url(").append(pIconSrc).append(")").toString();
			if (!"url()".equals(backgroundImage)) {
		    	styleCollector.append("background-image:");
		    	styleCollector.append(backgroundImage);
		   		styleCollector.append(";");
		 	}
		} else {
		    String backgroundImage = new StringBuffer().append("url(").append(pDisabledIconSrc).append(")").toString();
			if (!"url()".equals(backgroundImage)) {
	    		styleCollector.append("background-image:");
	    		styleCollector.append(backgroundImage);
	    		styleCollector.append(";");
	    	}
		}
		
		// finish style
		if (styleCollector.length() > 0) {
	   		TagRenderer.writeAttribute(out, "style", styleCollector, false);
		}
		// Closes the img start tag; HTML needs no end tag for img.
		out.write('>');
	}
	    
	if (!pValue.equals("")) {
 		// Cell text is HTML-escaped by encodeText. An empty value writes &nbsp; instead, so a cell
 		// never has empty content, and the icon cell always ends with one.
 		out.write(encodeText(String.valueOf(pValue)));
	} else {
		out.write("&nbsp;");
	}
	
    out.write("</td>");
  }

  /**
   * Replaces &, <, >, the double quote and the single quote with entities and copies every other
   * character unchanged, so "a<b" becomes "a&lt;b". The initial buffer size only sets its starting
   * capacity, and the result may be longer. A null text throws NullPointerException at
   * text.length().
   */
  private static String encodeText(String text) {
    StringBuffer result = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '&': result.append("&amp;"); break;
        case '<': result.append("&lt;"); break;
        case '>': result.append("&gt;"); break;
        case '"': result.append("&quot;"); break;
        case '\'': result.append("&#39;"); break;
        default: result.append(c); break;
      }
    }
    return result.toString();
  }
}
