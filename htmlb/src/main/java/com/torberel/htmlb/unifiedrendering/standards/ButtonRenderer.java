/*
 * Renders a button control as HTML markup written straight to the page writer. render reads every
 * value from a Button wrapper around the component and swaps null strings for empty ones. It then
 * passes the whole set of values down a chain of fragment methods: the outer fragment, the anchor
 * part, its content, then text, image and icon, plus a separate menu-section anchor. Each fragment
 * writes in sequence to the same writer, so the order of calls fixes the order of the markup. The
 * page context's device name, user agent, 508 flag and text direction pick which attributes and
 * styles are emitted.
 */
package com.torberel.htmlb.unifiedrendering.standards;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IButton;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controls.Button;
import com.torberel.htmlb.unifiedrendering.enums.ButtonDesign;
import com.torberel.htmlb.unifiedrendering.enums.ButtonSize;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

/**
 * Keeps no per-request state: every value travels as a parameter, and each fragment fetches the
 * writer again from the page context.
 */
public class ButtonRenderer extends defaultJavaScriptRenderer {

    /**
     * Loaded once, when the class is initialised, and shared by all renders; render registers each
     * key with the current document on every call.
     */
    private static List textKeys = UrUtil.getUrTextKeys("BUTTON");
    /**
     * Entry point for one button, writing its markup at the writer's current position. The
     * standard texts and the stylesheet are registered before any markup is written.
     */
    public void render(Component pComponent, IPageContext manager)
    {
		// Every getter below is read through this wrapper. Enum, boolean and caption values are
		// passed on unchanged; only the strings are defaulted.
		IButton pControl = new Button(pComponent,manager);
		
		for (int x = 0; x < textKeys.size(); x++)
			manager.getDocument().registerStandardText((String)textKeys.get(x));
		
		manager.registerStylesheet("ur_fc");
    // Each string is defaulted to the empty string because the fragments call equals, concatenate
    // and compare against "". A null there would throw or would render the text "null".
    String tmpId;
		tmpId = pControl.getId();
    if (tmpId == null) {
			tmpId = "";
    }
    String tmpWidth;
		tmpWidth = pControl.getWidth();
    if (tmpWidth == null) {
			tmpWidth = "";
    }
    String tmpTooltip;
		tmpTooltip = pControl.getTooltip();
    if (tmpTooltip == null) {
			tmpTooltip = "";
    }
    String tmpText;
		tmpText = pControl.getText();
    if (tmpText == null) {
			tmpText = "";
    }
    String tmpDownIconSrc;
		tmpDownIconSrc = pControl.getDownIconSrc();
    if (tmpDownIconSrc == null) {
			tmpDownIconSrc = "";
    }
    String tmpDisabledIconSrc;
		tmpDisabledIconSrc = pControl.getDisabledIconSrc();
    if (tmpDisabledIconSrc == null) {
			tmpDisabledIconSrc = "";
    }
    String tmpUpIconSrc;
		tmpUpIconSrc = pControl.getUpIconSrc();
    if (tmpUpIconSrc == null) {
			tmpUpIconSrc = "";
    }
    String tmpPopupMenuId;
		tmpPopupMenuId = pControl.getPopupMenuId();
    if (tmpPopupMenuId == null) {
			tmpPopupMenuId = "";
    }
    String tmpImageAlt;
		tmpImageAlt = pControl.getImageAlt();
    if (tmpImageAlt == null) {
			tmpImageAlt = "";
    }
		renderButtonFragment((IUIElement) pControl,manager,
			pControl.getDesign(),
			pControl.getSize(),
			tmpId,
			tmpWidth,
			tmpTooltip,
			tmpText,
			pControl.getEnabled(),
			pControl.getHasButtonCaption(),
			pControl.getButtonCaption(),
			pControl.getTextDirection(),
			pControl.getVisibility(),
			pControl.getShowHelp(),
			pControl.getDown(),
			pControl.getHasIcon(),
			tmpDownIconSrc,
			tmpDisabledIconSrc,
			tmpUpIconSrc,
			pControl.getHasPopupMenu(),
			tmpPopupMenuId,
			pControl.getHasPopupMenuSection(),
			pControl.getImageFirst(),
			tmpImageAlt);
	}
	
	
	/**
	 * Chooses the outer structure. With a popup menu that has a section, the main anchor and the
	 * section anchor are wrapped together in one nobr element. Otherwise only the main anchor is
	 * written and no section markup appears.
	 */
	public void renderButtonFragment(IUIElement pControl,IPageContext manager, 
		ButtonDesign pDesign, ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt)
	{
		PrintWriter out = (PrintWriter) manager.getWriter();
// Both flags are needed for the split layout. A menu without a section gets an inline popup icon
// inside the main anchor instead.
if (pHasPopupMenu && pHasPopupMenuSection) { // nobr
		
		// <nobr>
		out.write("<nobr");
	StringBuffer styles = new StringBuffer();
	  // id
    String nobrId;
			// The wrapper's id is the button id plus "-r", for example "btn1-r". An empty button
			// id gives exactly "-r", and in that case no id is written.
			nobrId = pId + "-r";
    if (!"-r".equals(nobrId)) {
    	TagRenderer.writeAttribute(out, "id", nobrId, false);
    }
    // style
				if (pVisibility == Visibility.BLANK) {
			String hidden = "hidden";
      String nobrVisibility;
						nobrVisibility = hidden;
      styles.append("visibility:"); styles.append(nobrVisibility); styles.append(";");
		}
    if (styles.length() > 0) {
    	TagRenderer.writeAttribute(out, "style", styles, false);
    }
    out.write(">");
				// Main anchor first, then the section anchor, so the section always follows the
				// button inside the same wrapper.
				renderButtonPartFragment(pControl,manager, 
			pDesign,
			pSize,
			pId,
			pWidth,
			pTooltip,
			pText,
			pEnabled,
			pHasButtonCaption,
			pButtonCaption,
			pTextDirection,
			pVisibility,
			pShowHelp,
			pDown,
			pHasIcon,
			pDownIconSrc,
			pDisabledIconSrc,
			pUpIconSrc,
			pHasPopupMenu,
			pPopupMenuId,
			pHasPopupMenuSection,
			pImageFirst,
			pImageAlt);
				renderButtonSectionFragment(pControl,manager, 
			pDesign,
			pSize,
			pId,
			pWidth,
			pTooltip,
			pText,
			pEnabled,
			pHasButtonCaption,
			pButtonCaption,
			pTextDirection,
			pVisibility,
			pShowHelp,
			pDown,
			pHasIcon,
			pDownIconSrc,
			pDisabledIconSrc,
			pUpIconSrc,
			pHasPopupMenu,
			pPopupMenuId,
			pHasPopupMenuSection,
			pImageFirst,
			pImageAlt);
		
		// </nobr>
		out.write("</nobr>");
} else { // no section
				renderButtonPartFragment(pControl,manager, 
			pDesign,
			pSize,
			pId,
			pWidth,
			pTooltip,
			pText,
			pEnabled,
			pHasButtonCaption,
			pButtonCaption,
			pTextDirection,
			pVisibility,
			pShowHelp,
			pDown,
			pHasIcon,
			pDownIconSrc,
			pDisabledIconSrc,
			pUpIconSrc,
			pHasPopupMenu,
			pPopupMenuId,
			pHasPopupMenuSection,
			pImageFirst,
			pImageAlt);
		
}
		
	}
	
	
	/**
	 * Writes the main anchor for the button. Attributes go out in a fixed order: id, ct, title,
	 * st, href, tabindex, tp, popup, class, usedclasses, then the handlers. The inline styles
	 * collect in one buffer and are written as a single style attribute just before the tag
	 * closes.
	 */
	public void renderButtonPartFragment(IUIElement pControl,IPageContext manager, 
		ButtonDesign pDesign, ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt)
	{
		PrintWriter out = (PrintWriter) manager.getWriter();
		
		// <a:button>
		out.write("<a");
	// Styles are only gathered here. Any style appended after the style attribute has been
	// written, just before the closing ">", would be lost.
	StringBuffer styles = new StringBuffer();
	  // style
				if (pVisibility == Visibility.BLANK) {
			String hidden = "hidden";
      String aVisibility;
						aVisibility = hidden;
      styles.append("visibility:"); styles.append(aVisibility); styles.append(";");
		}
    // id
    String id;
			// An empty id writes no id attribute, but ct="B" is always written.
			id = pId;
    if (!"".equals(id)) {
    	TagRenderer.writeAttribute(out, "id", id, false);
    }
    // ct
    String ct;
			ct = "B";
    TagRenderer.writeAttribute(out, "ct", ct, false);
    // title
				if (pHasButtonCaption) {
			// Both tooltips non-empty and different: they are joined with " - ". For example
			// "Save" and "Ctrl+S" give "Save - Ctrl+S".
			if ((!pButtonCaption.getTooltip().equals("")) && (!pTooltip.equals("")) && (!pTooltip.equals(pButtonCaption.getTooltip()))) {
        String title;
								title = pTooltip + " - " + pButtonCaption.getTooltip();
        TagRenderer.writeAttribute(out, "title", title, true);
				if (manager.getIs508()) {
          String tt;
											tt = pTooltip + " - " + pButtonCaption.getTooltip();
          TagRenderer.writeAttribute(out, "tt", tt, true);
        }
			} else if (pTooltip.equals(pButtonCaption.getTooltip())) {
        String title;
								title = pTooltip;
        if (!"".equals(title)) {
        	TagRenderer.writeAttribute(out, "title", title, true);
        }
				if (manager.getIs508()) {
          String tt;
											tt = pTooltip;
          if (!"".equals(tt)) {
          	TagRenderer.writeAttribute(out, "tt", tt, true);
          }
        }
			} else {
        String title;
								title = pTooltip + pButtonCaption.getTooltip();
        if (!"".equals(title)) {
        	TagRenderer.writeAttribute(out, "title", title, true);
        }
				if (manager.getIs508()) {
          String tt;
											tt = pTooltip + pButtonCaption.getTooltip();
          if (!"".equals(tt)) {
          	TagRenderer.writeAttribute(out, "tt", tt, true);
          }
        }
			}
		} else {
      String title;
					title = pTooltip;
      if (!"".equals(title)) {
      	TagRenderer.writeAttribute(out, "title", title, true);
      }
			if (manager.getIs508()) {
        String tt;
						tt = pTooltip;
        if (!"".equals(tt)) {
        	TagRenderer.writeAttribute(out, "tt", tt, true);
        }
      }
		}
    // st
    StringBuffer state = new StringBuffer();
			if (!pEnabled) {
      state.append("d");
		}
		if (pDesign == ButtonDesign.TOGGLE) {
			if (pDown) {
				state.append("+");
			} else {
				state.append("-");
			}
		} else {
			if (pDown) {
				state.append("p");
			}
		}
		TagRenderer.writeAttribute(out, "st", state, true);
    // width
		if (manager.getDevice().equals("ie6")) {
      String width;
					width = pWidth;
      if (!"".equals(width)) {
      	styles.append("width:"); styles.append(width); styles.append(";");
      }
		} else {
      String minWidth;
					minWidth = pWidth + " !important";
      if (!"".equals(minWidth)) {
      	styles.append("min-width:"); styles.append(minWidth); styles.append(";");
      }
		}
    // text-align
    String textAlign;
			textAlign = "center";
    styles.append("text-align:"); styles.append(textAlign); styles.append(";");
    // overflow
    String overflow;
			overflow = "visible";
    styles.append("overflow:"); styles.append(overflow); styles.append(";");
		// Removes horizontal padding for an icon-only STANDARD button without a menu, meaning the
		// text is empty and an icon is set.
		if ((pText.equals("")) && (pDesign == ButtonDesign.STANDARD) && (pHasIcon) && !(pHasPopupMenu)) {
		  String paddingLeft;
		  		paddingLeft = "0px";
		  styles.append("padding-left:"); styles.append(paddingLeft); styles.append(";");
		  String paddingRight;
		  		paddingRight = "0px";
		  styles.append("padding-right:"); styles.append(paddingRight); styles.append(";");
		} else if (pHasButtonCaption && (pButtonCaption.getText().equals("")) && (pDesign == ButtonDesign.STANDARD) && ((pHasIcon) || (!pButtonCaption.getImageSrc().equals(""))) && !(pHasPopupMenu)) {
		  String paddingLeft;
		  		paddingLeft = "0px";
		  styles.append("padding-left:"); styles.append(paddingLeft); styles.append(";");
		  String paddingRight;
		  		paddingRight = "0px";
		  styles.append("padding-right:"); styles.append(paddingRight); styles.append(";");
		}
    
			
			// Only an enabled button gets an href. A disabled one has none.
			if (pEnabled) {
        String href;
				    		href = "javascript:void(0);";
        TagRenderer.writeAttribute(out, "href", href, true);
			}
			// A disabled button leaves the tab order (-1) unless 508 mode is on. In 508 mode it
			// stays focusable at 0, just like an enabled button.
			if (!pEnabled && !manager.getIs508()) {
        int ti;
				    		ti = -1;
        TagRenderer.writeAttribute(out, "ti", ti, false);
        int tabIndex;
											tabIndex = -1;
        TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
			} else {
        int ti;
				    		ti = 0;
        TagRenderer.writeAttribute(out, "ti", ti, false);
        int tabIndex;
											tabIndex = 0;
        TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
			}
    // tp
			if ((pDesign == ButtonDesign.TOGGLE) || (pHasPopupMenu)) {
        StringBuffer tp = new StringBuffer();
								ButtonDesign toggleSwitchDesign = pDesign;
        if (toggleSwitchDesign != null)
          switch (toggleSwitchDesign.ordinalValue()) {
          case 4:
{
              tp.append("TG");
            break;
            }
          default:
            break;
        } //end switch
				if (pHasPopupMenu) {
            tp.append("MNU");
          if (pHasPopupMenuSection) {
            tp.append("SEC");
          }
        }
        TagRenderer.writeAttribute(out, "tp", tp, true);
      }
		// The popup menu id is written as given, and may be empty when the menu flag is set.
		if (pHasPopupMenu) {
      String popup;
				  			popup = pPopupMenuId;
      TagRenderer.writeAttribute(out, "popup", popup, false);
    }
    // class
    StringBuffer classes = new StringBuffer();
				ButtonDesign classSwitchDesign = pDesign;
      if (classSwitchDesign != null)
        switch (classSwitchDesign.ordinalValue()) {
          case 0:
{
			classes.append("urBtnEmph");
        break;
        }
          case 2:
{
			classes.append("urBtnStdPrevStep");
        break;
        }
          case 3:
{
			classes.append("urBtnStdNextStep");
        break;
        }
          case 4:
{
			classes.append("urBtnTgl");
        break;
        }
          default:
{
			classes.append("urBtnStd");
        break;
        }
        }
		// add pressed state
    if ((pDown) && 
        ((pDesign != ButtonDesign.PREVIOUS) && 
        (pDesign != ButtonDesign.NEXT))) {
    classes.append("D");
  }
  if (!pEnabled) {
    classes.append("Dsbl");
  }
  // The standards device also gets a second class, urBorderBox.
  if (manager.getDevice().equals("standards")) {
    classes.append(" urBorderBox");  // special border-box definition for standardsmode
  }
  TagRenderer.writeAttribute(out, "class", classes, false);
    
    // used classes
    StringBuffer usedClasses = new StringBuffer();
				ButtonDesign usedSwitchDesign = pDesign;
      if (usedSwitchDesign != null)
        switch (usedSwitchDesign.ordinalValue()) {
          case 0:
{
			usedClasses.append("urBtnEmph");
        break;
        }
          case 2:
{
			usedClasses.append("urBtnStdPrevStep");
        break;
        }
          case 3:
{
			usedClasses.append("urBtnStdNextStep");
        break;
        }
          case 4:
{
			usedClasses.append("urBtnTgl");
        break;
        }
          default:
{
			usedClasses.append("urBtnStd");
        break;
        }
        }
		// add pressed state
    boolean isDown = ((pDown) && 
        ((pDesign != ButtonDesign.PREVIOUS) && 
        (pDesign != ButtonDesign.NEXT)));
    if (isDown) {
    usedClasses.append("D");
  }
  if (pEnabled) {
    usedClasses.append("Dsbl");
  }
  // now write used classes for all element types here
  usedClasses.append(" ");
			ButtonDesign usedSwitchDesign2 = pDesign;
      if (usedSwitchDesign2 != null)
        switch (usedSwitchDesign2.ordinalValue()) {
          case 0:
{
			usedClasses.append("urBtnEmph");
        break;
        }
          case 2:
{
			usedClasses.append("urBtnStdPrevStep");
        break;
        }
          case 3:
{
			usedClasses.append("urBtnStdNextStep");
        break;
        }
          case 4:
{
			usedClasses.append("urBtnTgl");
        break;
        }
          default:
{
			usedClasses.append("urBtnStd");
        break;
        }
        }
		// isDown is recomputed from the same inputs, so it holds the same value as above.
		isDown = ((pDown) && 
        ((pDesign != ButtonDesign.PREVIOUS) && 
        (pDesign != ButtonDesign.NEXT)));
    if (!isDown) {
    usedClasses.append("D");
  }
  usedClasses.append(" ");
			ButtonDesign usedSwitchDesign3 = pDesign;
      if (usedSwitchDesign3 != null)
        switch (usedSwitchDesign3.ordinalValue()) {
          case 0:
{
			usedClasses.append("urBtnEmph");
        break;
        }
          case 2:
{
			usedClasses.append("urBtnStdPrevStep");
        break;
        }
          case 3:
{
			usedClasses.append("urBtnStdNextStep");
        break;
        }
          case 4:
{
			usedClasses.append("urBtnTgl");
        break;
        }
          default:
{
			usedClasses.append("urBtnStd");
        break;
        }
        }
		isDown = ((pDown) && 
        ((pDesign != ButtonDesign.PREVIOUS) && 
        (pDesign != ButtonDesign.NEXT)));
    if (!isDown) {
    usedClasses.append("D");
  }
  if (pEnabled) {
    usedClasses.append("Dsbl");
  }
  
  TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
    
		// The standards device drops the top padding whenever an icon or help is shown. This is
		// appended after class but still lands in the style written below.
		if (manager.getDevice().equals("standards") && ((pHasIcon) || (pShowHelp))) {
		  String paddingTop; 
		  		paddingTop = "0px";
		  styles.append("padding-top:"); styles.append(paddingTop); styles.append(";");
		}
			
			// handler
      String clickHandler;
				  				// The click handler goes into an attribute named ocl, not onclick.
				  				// Handler strings are written raw between double quotes, so they
				  				// must not contain an unescaped double quote.
				  				clickHandler = pControl.getJSEventFunction(ClientEvent.BUTTONCLICK, manager);
      if (clickHandler != null && clickHandler.length() > 0) { 
			  manager.write(" ocl=\"");
				manager.write(clickHandler);
        manager.write("\" ");
			}
      String dblClickHandler;
				  				dblClickHandler = pControl.getJSEventFunction(ClientEvent.BUTTONDBLCLICK, manager);
      if (dblClickHandler != null && dblClickHandler.length() > 0) { 
			  manager.write(" ondblclick=\"");
				manager.write(dblClickHandler);
        manager.write("\" ");
			}
      String keyDownHandler;
				  				keyDownHandler = pControl.getJSEventFunction(ClientEvent.BUTTONKEYPRESS, manager);
      if (keyDownHandler != null && keyDownHandler.length() > 0) { 
			  manager.write(" onkeydown=\"");
				manager.write(keyDownHandler);
        manager.write("\" ");
			}
			// only for internal use
      String internalClickHandler;
				  				// onclick itself carries only the internal click handler. Each
				  				// handler is written only when the event function returns a
				  				// non-empty string.
				  				internalClickHandler = pControl.getJSEventFunction(ClientEvent.BUTTONCLICKINTERNAL, manager);
      if (internalClickHandler != null && internalClickHandler.length() > 0) { 
			  manager.write(" onclick=\"");
				manager.write(internalClickHandler);
        manager.write("\" ");
			}
			
			// Mouse move and leave handlers for help are attached only when help is shown.
			if (pShowHelp) {
        String mouseMoveHandler;
					  					mouseMoveHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSEMOVE, manager);
        if (mouseMoveHandler != null && mouseMoveHandler.length() > 0) { 
					manager.write(" onmousemove=\"");
					manager.write(mouseMoveHandler);
          manager.write("\" ");
				}
        String mouseOutHandler;
					  					mouseOutHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSELEAVE, manager);
        if (mouseOutHandler != null && mouseOutHandler.length() > 0) { 
					manager.write(" onmouseout=\"");
					manager.write(mouseOutHandler);
          manager.write("\" ");
				}
			}
			
    // style
    if (styles.length() > 0) {
    	TagRenderer.writeAttribute(out, "style", styles, false);
    }
    out.write(">");
				// <a:text>
				renderButtonPartContentFragment(pControl,manager, 
			pDesign,
			pSize,
			pId,
			pWidth,
			pTooltip,
			pText,
			pEnabled,
			pHasButtonCaption,
			pButtonCaption,
			pTextDirection,
			pVisibility,
			pShowHelp,
			pDown,
			pHasIcon,
			pDownIconSrc,
			pDisabledIconSrc,
			pUpIconSrc,
			pHasPopupMenu,
			pPopupMenuId,
			pHasPopupMenuSection,
			pImageFirst,
			pImageAlt);
				// </a:text>
if (pHasPopupMenu && !pHasPopupMenuSection) { // has image
				// <a:popupslash>
				out.write("&nbsp;");
		// <a:popupicon>
    out.write("<img");
    // alt
    if (manager.getIs508()) {
      String alt;
							  							// In 508 mode the alt attribute is written even
							  							// though it is empty. Outside 508 mode there is no
							  							// alt.
							  							alt = "";
      TagRenderer.writeAttribute(out, "alt", alt, true);
    }
    // src
    String src;
			  			src = manager.getSpaceGif();
    TagRenderer.writeAttribute(out, "src", src, true);
			// Class and usedclasses always take the opposite pair: a disabled icon has class
			// urBtnMnuIcoDsbl and usedclasses urBtnMnuIco, and the enabled case swaps them.
			if (!pEnabled) {
        String imgClass;
								  								imgClass = "urBtnMnuIcoDsbl";
        TagRenderer.writeAttribute(out, "class", imgClass, false);
        String imgUsedClasses;
								  								imgUsedClasses = "urBtnMnuIco";
        TagRenderer.writeAttribute(out, "usedclasses", imgUsedClasses, true);
			} else {
        String imgClass;
								  								imgClass = "urBtnMnuIco";
        TagRenderer.writeAttribute(out, "class", imgClass, false);
        String imgUsedClasses;
								  								imgUsedClasses = "urBtnMnuIcoDsbl";
        TagRenderer.writeAttribute(out, "usedclasses", imgUsedClasses, true);
			}
    out.write(">");
		// </a:popupicon>
} // end has image
		
		// </a:button>
		out.write("</a>");
		
	}
	
	
	/**
	 * Places the image before or after the text according to pImageFirst, so exactly one of the
	 * two image calls runs. With help shown, the text sits inside a help span, which in turn wraps
	 * a font span.
	 */
	public void renderButtonPartContentFragment(IUIElement pControl,IPageContext manager, 
		ButtonDesign pDesign, ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt)
	{
		PrintWriter out = (PrintWriter) manager.getWriter();
		if (pImageFirst) {
				renderButtonImageFragment(pControl,manager, 
			pText,
			pEnabled,
			pDown,
			pHasIcon,
			pHasButtonCaption,
			pButtonCaption,
			pImageFirst,
			pDisabledIconSrc,
			pUpIconSrc,
			pDownIconSrc,
			pImageAlt);
		}
		if (pShowHelp) {
			// <a:hlpspan>
      // This is our helparea
			out.write("<span");
		// class
      TagRenderer.writeAttribute(out, "class", "urCnHlp", false);
    out.write(">");
		// <a:fontspan>
			out.write("<span");
	// Font class, traced: EMPHASIZED and disabled gives "urBtnFontEmphDsbl", while an enabled
	// non-emphasized button gives "urBtnFont". In usedclasses the Dsbl suffix follows the opposite
	// enablement.
	StringBuffer spanClass = new StringBuffer();
	    spanClass.append("urBtnFont");
			if (pDesign == ButtonDesign.EMPHASIZED) {
				spanClass.append("Emph");
			}
			if (!pEnabled) {
	      spanClass.append("Dsbl");
			}
    TagRenderer.writeAttribute(out, "class", spanClass, false);
      StringBuffer spanUsedClasses = new StringBuffer();
	    spanUsedClasses.append("urBtnFont");
			if (pDesign == ButtonDesign.EMPHASIZED) {
				spanUsedClasses.append("Emph");
			}
			if (pEnabled) {
	      spanUsedClasses.append("Dsbl");
			}
    // used classes for all element types here
    TagRenderer.writeAttribute(out, "usedclasses", spanUsedClasses, true);
    out.write(">");
		renderButtonPartTextFragment(pControl,manager, 
			pDesign,
			pSize,
			pId,
			pWidth,
			pTooltip,
			pText,
			pEnabled,
			pHasButtonCaption,
			pButtonCaption,
			pTextDirection,
			pVisibility,
			pShowHelp,
			pDown,
			pHasIcon,
			pDownIconSrc,
			pDisabledIconSrc,
			pUpIconSrc,
			pHasPopupMenu,
			pPopupMenuId,
			pHasPopupMenuSection,
			pImageFirst,
			pImageAlt);
		// </a:fontspan>
			out.write("</span>");
		// </a:hlpspan>
			out.write("</span>");
		} else {
			// <a:text2>
				renderButtonPartTextFragment(pControl,manager, 
			pDesign,
			pSize,
			pId,
			pWidth,
			pTooltip,
			pText,
			pEnabled,
			pHasButtonCaption,
			pButtonCaption,
			pTextDirection,
			pVisibility,
			pShowHelp,
			pDown,
			pHasIcon,
			pDownIconSrc,
			pDisabledIconSrc,
			pUpIconSrc,
			pHasPopupMenu,
			pPopupMenuId,
			pHasPopupMenuSection,
			pImageFirst,
			pImageAlt);
			// </a:text2>
			
		}
		if (!pImageFirst) {
				renderButtonImageFragment(pControl,manager, 
			pText,
			pEnabled,
			pDown,
			pHasIcon,
			pHasButtonCaption,
			pButtonCaption,
			pImageFirst,
			pDisabledIconSrc,
			pUpIconSrc,
			pDownIconSrc,
			pImageAlt);
		}
	}
	
	
	/**
	 * The caption's text and direction replace the button's own when a caption is present.
	 * Otherwise the button text and its forced direction are used.
	 */
	public void renderButtonPartTextFragment(IUIElement pControl,IPageContext manager, 
		ButtonDesign pDesign, ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt)
	{
		PrintWriter out = (PrintWriter) manager.getWriter();
if (pHasButtonCaption) {
				renderUrBaseTextDirTagFragment(pControl,manager, pButtonCaption.getTextDirection(),pButtonCaption.getText());
		
} else {
				renderUrBaseTextDirTagFragment(pControl,manager, pTextDirection,pText);
		
}
		
	}
	
	
	/**
	 * Writes the separate clickable menu section of a split button. It writes nothing unless both
	 * the menu and section flags are set.
	 */
	public void renderButtonSectionFragment(IUIElement pControl,IPageContext manager, 
		ButtonDesign pDesign, ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt)
	{
		PrintWriter out = (PrintWriter) manager.getWriter();
if (pHasPopupMenu && pHasPopupMenuSection) { // has section, use an <a> again
		
		// <a:popupsection>
		out.write("<a");
    // tabindex
    int tabIndex;
						// The section is always out of the tab order, whether enabled or disabled.
						tabIndex = -1;
    TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
    // ti
    int ti;
						ti = -1;
    TagRenderer.writeAttribute(out, "ti", ti, false);
			// When enabled, the section gets an href and its own section-click handler. When
			// disabled it gets neither, and it uses the disabled class; class and usedclasses hold
			// opposite names in each case.
			if (pEnabled) {
        String href;
								  								href = "javascript:void(0);";
        TagRenderer.writeAttribute(out, "href", href, true);
				// handler
        String clickHandler;
					  						clickHandler = pControl.getJSEventFunction(ClientEvent.BUTTONSECTIONCLICK, manager);
        if (clickHandler != null && clickHandler.length() > 0) { 
					manager.write(" onclick=\"");
					manager.write(clickHandler);
          manager.write("\" ");
				}
        StringBuffer sectionClasses = new StringBuffer();
	        sectionClasses.append("urBtnMnuSection");
				if (manager.getDevice().equals("standards")) {
          sectionClasses.append(" urBorderBox");  // special border-box definition for standardsmode
        }
      TagRenderer.writeAttribute(out, "class", sectionClasses, false);
      String sectionUsedClasses;
							  							sectionUsedClasses = "urBtnMnuSectionDsbl";
        TagRenderer.writeAttribute(out, "usedclasses", sectionUsedClasses, true);
			} else {
        StringBuffer sectionClasses = new StringBuffer();
	        sectionClasses.append("urBtnMnuSectionDsbl");
				if (manager.getDevice().equals("standards")) {
          sectionClasses.append(" urBorderBox");  // special border-box definition for standardsmode
        }
      TagRenderer.writeAttribute(out, "class", sectionClasses, false);
      String sectionUsedClasses;
							  							sectionUsedClasses = "urBtnMnuSection";
        TagRenderer.writeAttribute(out, "usedclasses", sectionUsedClasses, true);
			}
    out.write(">");
				// <a:sectionmenucontrolhelp>
				out.write("&nbsp;");
    // The section's menu icon is the page's space image, styled by class. A non-breaking space
    // separates it from the section's left edge.
    out.write("<img");
    // alt
    if (manager.getIs508()) {
      String alt;
							  alt = "";
      TagRenderer.writeAttribute(out, "alt", alt, true);
    }
    // src
    String src;
			  			src = manager.getSpaceGif();
    TagRenderer.writeAttribute(out, "src", src, true);
			if (pEnabled) {
        String imgClass;
								  								imgClass = "urBtnMnuIco";
        TagRenderer.writeAttribute(out, "class", imgClass, false);
        String imgUsedClasses;
								  								imgUsedClasses = "urBtnMnuIcoDsbl";
        TagRenderer.writeAttribute(out, "usedclasses", imgUsedClasses, true);
			} else {
        String imgClass;
								  								imgClass = "urBtnMnuIcoDsbl";
        TagRenderer.writeAttribute(out, "class", imgClass, false);
        String imgUsedClasses;
								  								imgUsedClasses = "urBtnMnuIco";
        TagRenderer.writeAttribute(out, "usedclasses", imgUsedClasses, true);
			}
    out.write(">");
		// </a:sectionmenucontrolhelp>
			out.write("</a>");
		// </a:popupsection>
		
} // no section, render nothing
		
	}
	
	
	/**
	 * Picks the icon source. A caption with a non-empty image source uses the caption's image,
	 * text, order and alt. A caption with an empty image source renders no image, even when
	 * pHasIcon is set.
	 */
	public void renderButtonImageFragment(IUIElement pControl,IPageContext manager, 
		String pText, boolean pEnabled, boolean pDown, boolean pHasIcon, boolean pHasButtonCaption, ICaption pButtonCaption, boolean pImageFirst, String pDisabledIconSrc, String pUpIconSrc, String pDownIconSrc, String pImageAlt)
	{
		PrintWriter out = (PrintWriter) manager.getWriter();
if (pHasButtonCaption) {
			if (!pButtonCaption.getImageSrc().equals("")) {
				renderButtonIconFragment(pControl,manager, pButtonCaption.getText(),pButtonCaption.getImageFirst(),pButtonCaption.getImageSrc(),pButtonCaption.getImageAlt());
		
}
		
} else if (pHasIcon) {
			// Without a caption the icon follows the state: enabled and down uses the down source,
			// enabled and up uses the up source, and disabled uses the disabled source regardless
			// of pDown.
			if (pEnabled) {
				if (pDown) {
					renderButtonIconFragment(pControl,manager, pText,pImageFirst,pDownIconSrc,pImageAlt);
		
} else {
					renderButtonIconFragment(pControl,manager, pText,pImageFirst,pUpIconSrc,pImageAlt);
		
}
} else {
				renderButtonIconFragment(pControl,manager, pText,pImageFirst,pDisabledIconSrc,pImageAlt);
		
}
		
}
	}
	
	
	/**
	 * Writes one icon image plus spacing. A non-breaking space separates the icon from non-empty
	 * text on whichever side the text lies. Empty text instead gets a trailing filler element.
	 */
	public void renderButtonIconFragment(IUIElement pControl,IPageContext manager, 
		String pText, boolean pImageFirst, String pImageSrc, String pImageAlt)
	{
		PrintWriter out = (PrintWriter) manager.getWriter();
if (!pText.equals("") && !pImageFirst) {
			out.write("&nbsp;");
}
		out.write("<img");
			  		TagRenderer.writeAttribute(out, "border", "0", false);
	StringBuffer styles = new StringBuffer();
			  		String alt;
							  					alt = pImageAlt;
      if (!"".equals(alt)) {
      	TagRenderer.writeAttribute(out, "alt", alt, true);
      }
// User agent GECKO below version 1.9 is the one case handled differently. There the img source is
// the page's space image at a fixed 16px by 14px, and the real image is painted as a centred,
// non-repeating background.
if (manager.getUserAgentName().equals("GECKO") && ((manager.getUserAgentVersion()) < 1.9)) {
			  			String src;
  			  												src = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", src, true);
              String width;
							  									width = "16px";
      TagRenderer.writeAttribute(out, "width", width, false);
        String height;
							  									height = "14px";
      TagRenderer.writeAttribute(out, "height", height, false);
// In that branch, empty text aligns the image with vertical-align:bottom, while non-empty text
// uses align="absmiddle".
if (pText.equals("")) {
			  	String verticalAlign;
		  				    				    					verticalAlign = "bottom";
	    	styles.append("vertical-align:"); styles.append(verticalAlign); styles.append(";");
} else {
			  String align;
							  									align = "absmiddle";
      TagRenderer.writeAttribute(out, "align", align, false);
}
	        String backgroundImage;
							  									backgroundImage = "url(" + pImageSrc + ")";
      styles.append("background-image:"); styles.append(backgroundImage); styles.append(";");
        String backgroundRepeat;
							  									backgroundRepeat = "no-repeat";
      styles.append("background-repeat:"); styles.append(backgroundRepeat); styles.append(";");
        String backgroundPosition;
							  									backgroundPosition = "center";
      styles.append("background-position:"); styles.append(backgroundPosition); styles.append(";");
} else { 			
			// All other agents use the real image source with align="absmiddle". Only the nn7
			// device gets margin-top:-2px; sf3 and every other device get 0px.
			String src;
								  		src = pImageSrc;
        TagRenderer.writeAttribute(out, "src", src, true);
			if (manager.getDevice().equals("nn7")) {
	       	        String align;
							  									align = "absmiddle";
      TagRenderer.writeAttribute(out, "align", align, false);
        String marginTop;
							  									marginTop = "-2px";
      styles.append("margin-top:"); styles.append(marginTop); styles.append(";");
				
      } else if (manager.getDevice().equals("sf3")) {
	        String marginTop;
							  									marginTop = "0px";
      styles.append("margin-top:"); styles.append(marginTop); styles.append(";");
        String align;
							  									align = "absmiddle";
      TagRenderer.writeAttribute(out, "align", align, false);
			} else {
	        String marginTop;
							  									marginTop = "0px";
      styles.append("margin-top:"); styles.append(marginTop); styles.append(";");
        String align;
							  									align = "absmiddle";
      TagRenderer.writeAttribute(out, "align", align, false);
			}
		
		}
	    if (styles.length() > 0) {
    	TagRenderer.writeAttribute(out, "style", styles, false);
    }
			out.write(">");
if (!pText.equals("") && pImageFirst) {
			out.write("&nbsp;");
}
// Empty text is followed by a filler. Old Gecko gets an empty xx element; everything else gets a
// span 0px wide and 1px high, with margin-left:-3px, holding a single non-breaking space.
if (pText.equals("")) {
			if (manager.getUserAgentName().equals("GECKO") && ((manager.getUserAgentVersion()) < 1.9)) {
				out.write("<xx");
      out.write(">");
				out.write("</xx>");
			} else {
				// <a:spacespan>
					out.write("<span");
	    // A fresh buffer is needed here: the image's styles were already written, and reusing that
	    // buffer would repeat them on the span.
	    styles = new StringBuffer();
	    String width;
							  									width = "0px";
	    styles.append("width:"); styles.append(width); styles.append(";");
	      String height;
							  									height = "1px";
	    styles.append("height:"); styles.append(height); styles.append(";");
	      String marginLeft;
							  									marginLeft = "-3px";
	    styles.append("margin-left:"); styles.append(marginLeft); styles.append(";");
	  if (styles.length() > 0) {
    	TagRenderer.writeAttribute(out, "style", styles, false);
    }
    out.write(">");
				out.write("&nbsp;");
				out.write("</span>");
			// </a:spacespan>
			}
}
		
	}
	
	
	/**
	 * Text always passes through encodeText before it is written. String.valueOf turns a null text
	 * into "null" rather than throwing.
	 */
	public void renderUrBaseTextDirTagFragment(IUIElement pControl,IPageContext manager, 
		ForcedTextDirection pTextDirection, String pText)
	{
		PrintWriter out = (PrintWriter) manager.getWriter();
/**
			 * Creates an html span tag with forced text direction if the given
			 * forced text direction (from server) differs from the text direction
			 * of the corresponding browser setting and is not explicitely inheriting
			 * (from parent element).
			 * 
			 * @param pText
			 *                    the text to display.
			 * @param pTextDirection
			 *                    the given forced text direction (from server).
			 */
if (((pTextDirection != ForcedTextDirection.INHERIT)) && ((pTextDirection == ForcedTextDirection.RTL) != (manager.getIsRTL()))) {
			out.write("<span");
    ForcedTextDirection dirSwitchDirection = pTextDirection;
      // Ordinal 0 writes dir="ltr" and ordinal 1 writes dir="rtl". Any other ordinal still opens
      // the span, but with no dir attribute.
      if (dirSwitchDirection != null)
        switch (dirSwitchDirection.ordinalValue()) {
          case 0:
{
			  			String dir;
				    					dir = "ltr";
        TagRenderer.writeAttribute(out, "dir", dir, false);
        break;
        }
          case 1:
{
			  			String dir;
				    					dir = "rtl";
        TagRenderer.writeAttribute(out, "dir", dir, false);
        break;
        }
          default:
        break;
        }
    out.write(">");
				out.write(encodeText(String.valueOf(pText)));
			out.write("</span>");
			
} else { // no special forced direction
			out.write(encodeText(String.valueOf(pText)));
			
}
      
	}
	
	/**
	 * Escapes the five HTML-significant characters for use in content and quoted attributes. For
	 * example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. A null text throws
	 * NullPointerException.
	 */
	private static String encodeText(String text) {
		// The initial capacity is the input length. The buffer grows whenever escapes make the
		// output longer.
		StringBuffer sb = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c); break;
			}
		}
		return sb.toString();
	}
	
}
