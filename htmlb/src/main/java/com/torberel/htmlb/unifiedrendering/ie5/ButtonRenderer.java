/*
 * Renders a unified-rendering button as HTML into the page context's writer. render wraps the
 * component in a Button, registers the button's standard texts and the ur_fc stylesheet, turns
 * null string properties into empty strings, and hands every property to renderButtonFragment.
 * Control then runs down a chain of fragment methods that mostly take the full parameter list: the
 * outer wrapper, the main anchor, its content, the text, the optional menu section, and the image
 * and icon pieces. Each fragment fetches the writer itself and appends markup as it goes, so the
 * order of the calls fixes the order of the emitted HTML.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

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
 * Renderer for the unified rendering button control.
 *
 */
public class ButtonRenderer extends defaultJavaScriptRenderer {


	/**
	 * Loaded once when the class initializes and shared by every render call. Each entry is cast
	 * to String when it is registered, so the list must hold only strings.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("BUTTON");
 
	
  
 

	/**
       * Method to render the control with the pageContext
       *
       * @param uiElem the component of the button
       * @param pageContext is the PageContext-Object
       */
	  public void render(Component uiElem, IPageContext pageContext) {
	    // Every getter used below is read from this wrapper, not from the raw component.
	    IButton pControl = new Button(uiElem,pageContext);
	 
		// Runs on every render, so the document receives the same keys once for each button
		// rendered. An empty list registers nothing.
		for (int x=0; x<textKeys.size();x++) {
			pageContext.getDocument().registerStandardText((String)textKeys.get(x));
		}
		pageContext.registerStylesheet("ur_fc");
	 
	    //variable initialization
	    String tmpId=pControl.getId();
	    // This and the following null checks turn missing values into empty strings. The fragments
	    // call equals("") on these values and compare them with "" before writing attributes. A
	    // null would throw in those calls instead of suppressing the attribute.
	    if (tmpId== null){
	      tmpId="";
	    }
	    
	    
	    //variable initialization
	    String tmpWidth=pControl.getWidth();
	    if (tmpWidth== null){
	      tmpWidth="";
	    }
	    
	    
	    //variable initialization
	    String tmpTooltip=pControl.getTooltip();
	    if (tmpTooltip== null){
	      tmpTooltip="";
	    }
	    
	    
	    //variable initialization
	    String tmpText=pControl.getText();
	    if (tmpText== null){
	      tmpText="";
	    }
	    
	    
	    //variable initialization
	    String tmpDownIconSrc=pControl.getDownIconSrc();
	    if (tmpDownIconSrc== null){
	      tmpDownIconSrc="";
	    }
	    
	    
	    //variable initialization
	    String tmpDisabledIconSrc=pControl.getDisabledIconSrc();
	    if (tmpDisabledIconSrc== null){
	      tmpDisabledIconSrc="";
	    }
	    
	    
	    //variable initialization
	    String tmpUpIconSrc=pControl.getUpIconSrc();
	    if (tmpUpIconSrc== null){
	      tmpUpIconSrc="";
	    }
	    
	    
	    //variable initialization
	    String tmpPopupMenuId=pControl.getPopupMenuId();
	    if (tmpPopupMenuId== null){
	      tmpPopupMenuId="";
	    }
	    
	    
	    //variable initialization
	    String tmpImageAlt=pControl.getImageAlt();
	    if (tmpImageAlt== null){
	      tmpImageAlt="";
	    }
	    
	    
	    // Passes the cleaned strings and the remaining getters by position. The order must match
	    // the signature exactly, because several adjacent parameters share a type and a swap would
	    // still compile. The cast requires the Button to implement IUIElement; otherwise a
	    // ClassCastException is thrown.
	    renderButtonFragment(
	      (IUIElement) pControl,
	      pageContext,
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
	      tmpImageAlt
	    );
	    
	
	  }
	 
 
  
	 
	/**
	 * Chooses the outer layout. With both a popup menu and a separate menu section, the main
	 * anchor and the section anchor are written side by side inside one nobr element, which keeps
	 * them on one line. In every other case only the main anchor is written and
	 * renderButtonSectionFragment is not called.
	 */
	public void renderButtonFragment (
	  IUIElement pControl,
	  IPageContext pageContext,
	  ButtonDesign pDesign,
	  ButtonSize pSize,
	  java.lang.String pId,
	  java.lang.String pWidth,
	  java.lang.String pTooltip,
	  java.lang.String pText,
	  boolean pEnabled,
	  boolean pHasButtonCaption,
	  ICaption pButtonCaption,
	  ForcedTextDirection pTextDirection,
	  Visibility pVisibility,
	  boolean pShowHelp,
	  boolean pDown,
	  boolean pHasIcon,
	  java.lang.String pDownIconSrc,
	  java.lang.String pDisabledIconSrc,
	  java.lang.String pUpIconSrc,
	  boolean pHasPopupMenu,
	  java.lang.String pPopupMenuId,
	  boolean pHasPopupMenuSection,
	  boolean pImageFirst,
	  java.lang.String pImageAlt){
	
	  // Requires the page context's writer to be a PrintWriter; any other writer type fails with a
	  // ClassCastException.
	  PrintWriter out = (PrintWriter) pageContext.getWriter();
	  
	  if ((pHasPopupMenu == true) && (pHasPopupMenuSection == true))
	  {
	    out.write("<nobr");
	    
	    	java.lang.StringBuffer styleCollector = new java.lang.StringBuffer();
	  
		// The wrapper id is the button id plus the suffix, so "btn1" gives "btn1-r". An empty
		// button id yields exactly "-r", which is skipped so that no bare suffix id is written.
		java.lang.String attId=  pId+"-r";
			  if (!"-r".equals(attId)) {
			      com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "id", attId,false);
			  }
		// Only BLANK hides the wrapper. It keeps its layout space because visibility is used
		// rather than display. The main anchor applies the same rule to itself.
		if (pVisibility == Visibility.BLANK)
		{
		        java.lang.String attVisibility = "hidden";
		        styleCollector.append("visibility:");
		        styleCollector.append(attVisibility);
		        styleCollector.append(";");
		}
	    
	  	// The style attribute is written only when some declaration was collected, so a visible
	  	// wrapper gets no style attribute at all.
	  	if (styleCollector.length() > 0)
	  	{
	    	com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "style", styleCollector, false);
	  	}
	    
	    out.write(">");
	    // The main anchor is written before the section, so the section's arrow appears after the
	    // button content inside the nobr.
	    renderButtonPartFragment(
	      pControl,
	      pageContext,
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
	      pImageAlt
	    );
	    
	    
	    
	    renderButtonSectionFragment(
	      pControl,
	      pageContext,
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
	      pImageAlt
	    );
	    
	    out.write("</nobr>");
	  }
	  else
	  {
	    renderButtonPartFragment(
	      pControl,
	      pageContext,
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
	      pImageAlt
	    );
	    
	    
	  }
	
	}	
	
	/**
	 * Writes the main anchor element. Attributes are written to the writer as soon as they are
	 * decided. Style declarations, however, are gathered in styleCollector from several points
	 * (visibility, width, alignment, padding) and written as one attribute just before the tag
	 * closes, so any new style rule must be appended before that point.
	 */
	public void renderButtonPartFragment (
	  IUIElement pControl,
	  IPageContext pageContext,
	  ButtonDesign pDesign,
	  ButtonSize pSize,
	  java.lang.String pId,
	  java.lang.String pWidth,
	  java.lang.String pTooltip,
	  java.lang.String pText,
	  boolean pEnabled,
	  boolean pHasButtonCaption,
	  ICaption pButtonCaption,
	  ForcedTextDirection pTextDirection,
	  Visibility pVisibility,
	  boolean pShowHelp,
	  boolean pDown,
	  boolean pHasIcon,
	  java.lang.String pDownIconSrc,
	  java.lang.String pDisabledIconSrc,
	  java.lang.String pUpIconSrc,
	  boolean pHasPopupMenu,
	  java.lang.String pPopupMenuId,
	  boolean pHasPopupMenuSection,
	  boolean pImageFirst,
	  java.lang.String pImageAlt){
	
	  PrintWriter out = (PrintWriter) pageContext.getWriter();
	  out.write("<a");
	    	java.lang.StringBuffer styleCollector = new java.lang.StringBuffer();
	  if (pVisibility == Visibility.BLANK)
	  {
	        java.lang.String attVisibility = "hidden";
	        styleCollector.append("visibility:");
	        styleCollector.append(attVisibility);
	        styleCollector.append(";");
	  }
	  
	  java.lang.String attId=  pId;
		  if (!"".equals(attId)) {
		      com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "id", attId,false);
		  }
	  
		java.lang.String attCt= "B";
		com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "ct", attCt,false);
	  
	  // Title selection when a caption is present. If both tooltips are non-empty and differ, they
	  // are joined: "Save" and "Ctrl+S" give "Save - Ctrl+S". If they are equal, the button
	  // tooltip is used once. Otherwise at least one is empty, and plain concatenation yields
	  // whichever is set: "" and "Hint" give "Hint". The tt attribute repeats the title only when
	  // getIs508 is true.
	  if (pHasButtonCaption == true)
	  {
	    // Combine the button tooltip with the button caption tooltip
	    if (
	        pButtonCaption.getTooltip().equals("") == false &&
	        pTooltip.equals("") == false &&
	        pTooltip.equals(pButtonCaption.getTooltip()) == false)
	    {
	      java.lang.String attTitle=  pTooltip + " - " + pButtonCaption.getTooltip();
		  com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "title", attTitle,true);
	      if (pageContext.getIs508())
	      {
	        java.lang.String attTt=  pTooltip + " - " + pButtonCaption.getTooltip();
			  com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "tt", attTt,true);
	      }
	    }
	    else
	    {
	      if (pTooltip.equals(pButtonCaption.getTooltip()))
	      {
	        java.lang.String attTitle=  pTooltip ;
		  if (!"".equals(attTitle)) {
		      com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "title", attTitle,true);
		  }
	        if (pageContext.getIs508())
	        {
	          java.lang.String attTt=  pTooltip ;
			  if (!"".equals(attTt)) {
			      com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "tt", attTt,true);
			  }
	        }
	      }
	      else
	      {
	        java.lang.String attTitle=  pTooltip + pButtonCaption.getTooltip();
		  if (!"".equals(attTitle)) {
		      com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "title", attTitle,true);
		  }
	        if (pageContext.getIs508())
	        {
	          java.lang.String attTt=  pTooltip + pButtonCaption.getTooltip();
			  if (!"".equals(attTt)) {
			      com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "tt", attTt,true);
			  }
	        }
	      }
	
	    }
	  }
	  else
	  {
	    java.lang.String attTitle=  pTooltip ;
		  if (!"".equals(attTitle)) {
		      com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "title", attTitle,true);
		  }
	    if (pageContext.getIs508())
	    {
	      java.lang.String attTt=  pTooltip ;
			  if (!"".equals(attTt)) {
			      com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "tt", attTt,true);
			  }
	    }
	  }
	  
	  
	  // The st state code is built from flags. It gets d for disabled; then, for toggles, + when
	  // down or - when up; and for other designs, p only when down. A disabled toggle that is down
	  // gives "d+". An enabled standard button that is not down gives an empty value, and the
	  // attribute is still written in that case.
	  java.lang.StringBuffer attSt= new java.lang.StringBuffer();
	  if (pEnabled == false)
	  {
	    attSt.append("d");
	  }
	  if (pDesign == ButtonDesign.TOGGLE)
	  {
	    if (pDown == true)
	    {
	      attSt.append("+");
	    }
	    else
	    {
	      attSt.append("-");
	    }
	  }
	  else
	  {
	    if (pDown == true)
	    {
	      attSt.append("p");
	    }
	  }
	  
	  
	  com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "st", attSt,true);
	  // Only the ie6 device gets a plain width, and only when the width is non-empty. Every other
	  // device gets min-width marked important, so the button may grow wider than the given width
	  // but is held at no less than it.
	  if (pageContext.getDevice().equals("ie6") ) 
	  { 
	    java.lang.String attWidth=  pWidth;
		  if (!"".equals(attWidth)) {
		        styleCollector.append("width:");
		        styleCollector.append(attWidth);
		        styleCollector.append(";");
		  }
	  }
	  else
	  {
	    java.lang.String attWidth= pWidth + " !important" ;
		  if (!"".equals(attWidth)) {
		        styleCollector.append("min-width:");
		        styleCollector.append(attWidth);
		        styleCollector.append(";");
		  }
	  }
	    // Centered text and visible overflow are added for every button, whatever the flags.
	    java.lang.String attTextAlign = "center";
	    styleCollector.append("text-align:");
	    styleCollector.append(attTextAlign);
	    styleCollector.append(";");
	    java.lang.String attOverflow = "visible";
	    styleCollector.append("overflow:");
	    styleCollector.append(attOverflow);
	    styleCollector.append(";");
	  // Horizontal padding is removed for icon-only standard buttons without a popup menu. This
	  // applies when the button has no text and an icon, or when it has a caption with no text and
	  // either an icon or a caption image. pText is tested first, so an empty button text with an
	  // icon takes the first branch even when a caption has text.
	  if (pText.equals("") && pDesign == ButtonDesign.STANDARD && pHasIcon &&  pHasPopupMenu == false)
	  {
	        java.lang.String attPaddingLeft = "0px";
	        styleCollector.append("padding-left:");
	        styleCollector.append(attPaddingLeft);
	        styleCollector.append(";");
	        java.lang.String attPaddingRight = "0px";
	        styleCollector.append("padding-right:");
	        styleCollector.append(attPaddingRight);
	        styleCollector.append(";");
	  }
	  else
	  {
	    if ( pHasButtonCaption && pButtonCaption.getText().equals("") && pDesign == ButtonDesign.STANDARD &&
	      ( pHasIcon || pButtonCaption.getImageSrc().equals("")  == false ) &&  pHasPopupMenu == false)
	    {
	        java.lang.String attPaddingLeft = "0px";
	        styleCollector.append("padding-left:");
	        styleCollector.append(attPaddingLeft);
	        styleCollector.append(";");
	        java.lang.String attPaddingRight = "0px";
	        styleCollector.append("padding-right:");
	        styleCollector.append(attPaddingRight);
	        styleCollector.append(";");
	    }
	  }
	  // Only enabled anchors get an href. The void(0) target keeps a click from navigating.
	  if (pEnabled == true)
	  {
	    java.lang.String attHref= "javascript:void(0);" ;
		  com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "href", attHref,true);
	  }
	  
	  // Disabled buttons get -1 for ti and tabindex, except when getIs508 is true, where they keep
	  // 0 like enabled buttons.
	  if (pEnabled == false && !pageContext.getIs508())
	  {
	    int attTi= -1;
		com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "ti", attTi,false);
	    int attTabindex= -1;
		com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "tabindex", attTabindex,false);
	  }
	  else
	  {
	    int attTi= 0;
		com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "ti", attTi,false);
	    int attTabindex= 0;
		com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "tabindex", attTabindex,false);
	  }
	  // The tp type code is written only for toggles or popup buttons, and it concatenates parts:
	  // TG for ordinal 4, then MNU with a popup menu, then SEC with a separate section. A toggle
	  // with a sectioned menu gives "TGMNUSEC"; a standard button with an inline menu gives "MNU".
	  if (pDesign == ButtonDesign.TOGGLE || pHasPopupMenu == true)
	  {
	java.lang.StringBuffer attTp=  new java.lang.StringBuffer() ;
	    if (pDesign != null) {
	      switch (pDesign.ordinalValue()) {
	        case 4: // TOGGLE
	          attTp.append("TG");
	        break;
	        default :
	        break;
	      }
	    }
	
	    if (pHasPopupMenu == true)
	    {
	      attTp.append("MNU");
	      if (pHasPopupMenuSection == true)
	      {
	        attTp.append("SEC");
	      }
	    }
	    
	    
	    com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "tp", attTp,true);
	  }
	  // The popup menu id is written even when empty, since render turns a missing id into an
	  // empty string.
	  if (pHasPopupMenu == true)
	  {
	    java.lang.String attPopup= pPopupMenuId;
		com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "popup", attPopup,false);
	  }
	  
	  // The class is a design prefix plus suffixes. Ordinals 0, 2, 3 and 4 get their own prefix;
	  // any other ordinal falls back to urBtnStd, and a null design leaves the prefix out. D marks
	  // a pressed button except for PREVIOUS and NEXT, and Dsbl marks a disabled one. So a
	  // disabled, pressed, emphasized button gets "urBtnEmphDDsbl".
	  java.lang.StringBuffer attClass=  new java.lang.StringBuffer() ;
	    if (pDesign != null) {
	      switch (pDesign.ordinalValue()) {
	        case 0: // EMPHASIZED
	          attClass.append("urBtnEmph");
	        break;
	        case 2: // PREVIOUS
	          attClass.append("urBtnStdPrevStep");
	        break;
	        case 3: // NEXT
	          attClass.append("urBtnStdNextStep");
	        break;
	        case 4: // TOGGLE
	          attClass.append("urBtnTgl");
	        break;
	        default : 
	          attClass.append("urBtnStd");
	      }
	    }
	
	  if (pDown == true && pDesign != ButtonDesign.PREVIOUS && pDesign != ButtonDesign.NEXT)
	  {
	    attClass.append("D");
	  }
	  if (pEnabled == false)
	  {
	    attClass.append("Dsbl");
	  }
	  // The standards device adds a second class, separated by a space.
	  if (pageContext.getDevice().equals("standards") )
	  {
	    attClass.append(" urBorderBox");
	  }
	  
	  com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", attClass,false);
	  // usedclasses lists three space-separated variants of the same design prefix. The first
	  // keeps the real D suffix but appends Dsbl only when enabled, the opposite of the class. The
	  // second and third append D exactly when the class did not, and the third also inverts Dsbl.
	  // For an enabled standard button that is not pressed, the value is "urBtnStdDsbl urBtnStdD
	  // urBtnStdDDsbl" while the class is "urBtnStd".
	  java.lang.StringBuffer attUsedclasses=  new java.lang.StringBuffer() ;
	  
	    if (pDesign != null) {
	      switch (pDesign.ordinalValue()) {
	        case 0: // EMPHASIZED
	          attUsedclasses.append("urBtnEmph");
	        break;
	        case 2: // PREVIOUS
	          attUsedclasses.append("urBtnStdPrevStep");
	        break;
	        case 3: // NEXT
	          attUsedclasses.append("urBtnStdNextStep");
	        break;
	        case 4: // TOGGLE
	          attUsedclasses.append("urBtnTgl");
	        break;
	        default : 
	          attUsedclasses.append("urBtnStd");
	      }
	    }
	
	  if (pDown == true && pDesign != ButtonDesign.PREVIOUS && pDesign != ButtonDesign.NEXT)
	  {
	    attUsedclasses.append("D");
	  }
	  
	  if (pEnabled == true)
	  {
	    attUsedclasses.append("Dsbl");
	  }
	  
	  attUsedclasses.append(" ");
	    if (pDesign != null) {
	      switch (pDesign.ordinalValue()) {
	        case 0: // EMPHASIZED
	          attUsedclasses.append("urBtnEmph");
	        break;
	        case 2: // PREVIOUS
	          attUsedclasses.append("urBtnStdPrevStep");
	        break;
	        case 3: // NEXT
	          attUsedclasses.append("urBtnStdNextStep");
	        break;
	        case 4: // TOGGLE
	          attUsedclasses.append("urBtnTgl");
	        break;
	        default : 
	          attUsedclasses.append("urBtnStd");
	      }
	    }
	
	  if ((pDown == true && pDesign != ButtonDesign.PREVIOUS && pDesign != ButtonDesign.NEXT) == false)
	  {
	    attUsedclasses.append("D");
	  }
	  
	  attUsedclasses.append(" ");
	    if (pDesign != null) {
	      switch (pDesign.ordinalValue()) {
	        case 0: // EMPHASIZED
	          attUsedclasses.append("urBtnEmph");
	        break;
	        case 2: // PREVIOUS
	          attUsedclasses.append("urBtnStdPrevStep");
	        break;
	        case 3: // NEXT
	          attUsedclasses.append("urBtnStdNextStep");
	        break;
	        case 4: // TOGGLE
	          attUsedclasses.append("urBtnTgl");
	        break;
	        default : 
	          attUsedclasses.append("urBtnStd");
	      }
	    }
	
	  if ((pDown == true && pDesign != ButtonDesign.PREVIOUS && pDesign != ButtonDesign.NEXT) == false)
	  {
	    attUsedclasses.append("D");
	  }
	  if (pEnabled == true)
	  {
	    attUsedclasses.append("Dsbl");
	  }
	  
	  com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "usedclasses", attUsedclasses,true);
	  // On the standards device, a button with an icon or help loses its top padding. This goes
	  // into the same collected style written further down.
	  if (pageContext.getDevice().equals("standards")  && (pHasIcon || pShowHelp) == true)
	  {
	    java.lang.String attPaddingTop = "0px";
	    styleCollector.append("padding-top:");
	    styleCollector.append(attPaddingTop);
	    styleCollector.append(";");
	  }
	  
	  // Each client event handler is written only when the control returns a non-empty script. The
	  // button click goes into the ocl attribute, while the internal click uses the standard
	  // onclick and the key handler is bound to onkeydown. The two label mouse handlers appear
	  // only when pShowHelp is set. These writes go through pageContext.write rather than out.
	  java.lang.String clickHandler = pControl.getJSEventFunction(ClientEvent.BUTTONCLICK,pageContext);
	    if(clickHandler!=null && clickHandler.length()>0) {
	      pageContext.write(" ocl=\"");
	      pageContext.write(clickHandler);
	      pageContext.write("\" ");
	    }
	    java.lang.String dblClickHandler = pControl.getJSEventFunction(ClientEvent.BUTTONDBLCLICK,pageContext);
	    if(dblClickHandler!=null && dblClickHandler.length()>0) {
	      pageContext.write(" ondblclick=\"");
	      pageContext.write(dblClickHandler);
	      pageContext.write("\" ");
	    }
	    java.lang.String keyPressHandler = pControl.getJSEventFunction(ClientEvent.BUTTONKEYPRESS,pageContext);
	    if(keyPressHandler!=null && keyPressHandler.length()>0) {
	      pageContext.write(" onkeydown=\"");
	      pageContext.write(keyPressHandler);
	      pageContext.write("\" ");
	    }
	    java.lang.String internalClickHandler = pControl.getJSEventFunction(ClientEvent.BUTTONCLICKINTERNAL,pageContext);
	    if(internalClickHandler!=null && internalClickHandler.length()>0) {
	      pageContext.write(" onclick=\"");
	      pageContext.write(internalClickHandler);
	      pageContext.write("\" ");
	    }
	    if(pShowHelp) {
	    	java.lang.String mouseMoveHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSEMOVE,pageContext);
	    	if(mouseMoveHandler!=null && mouseMoveHandler.length()>0) {
	    		pageContext.write(" onmousemove=\"");
	    		pageContext.write(mouseMoveHandler);
	    		pageContext.write("\" ");
	    	}
	    }
	    if(pShowHelp) {
	    	java.lang.String mouseLeaveHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSELEAVE,pageContext);
	    	if(mouseLeaveHandler!=null && mouseLeaveHandler.length()>0) {
	    		pageContext.write(" onmouseout=\"");
	    		pageContext.write(mouseLeaveHandler);
	    		pageContext.write("\" ");
	    	}
	    }
	
	// Placed after the handlers and after the padding-top rule, so every declaration collected
	// above lands in this one style attribute.
	if (styleCollector.length() > 0)
	{
	    com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "style", styleCollector, false);
	}
	
	  out.write(">");
	  // The content is written between the anchor's opening and closing tags.
	  renderButtonPartContentFragment(
	    pControl,
	    pageContext,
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
	    pImageAlt
	  );
	  
	  
	  // With an inline menu and no separate section, the menu arrow is a spacer image placed
	  // inside this anchor after the content. The sectioned case draws the arrow in
	  // renderButtonSectionFragment instead. As with the anchor, usedclasses names the opposite
	  // enabled state of the class.
	  if (pHasPopupMenu == true && pHasPopupMenuSection == false)
	  {
	    out.write("&nbsp;");
	    out.write("<img");
	    if (pageContext.getIs508())
	    {
	      java.lang.String attAlt= "" ;
		  com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "alt", attAlt,true);
	    }
	    java.lang.String attSrc= pageContext.getSpaceGif();
		com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "src", attSrc,true);
	    
	    if (pEnabled == false)
	    {
	      java.lang.String attIconClass= "urBtnMnuIcoDsbl";
		  com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", attIconClass,false);
	      java.lang.String attIconUsedclasses= "urBtnMnuIco";
		  com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "usedclasses", attIconUsedclasses,true);
	    }
	    else
	    {
	      java.lang.String attIconClass= "urBtnMnuIco";
		  com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", attIconClass,false);
	      java.lang.String attIconUsedclasses= "urBtnMnuIcoDsbl";
		  com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "usedclasses", attIconUsedclasses,true);
	    }
	    
	    out.write(">");
	  }
	  out.write("</a>");
	}	
	
	/**
	 * Orders the content. When pImageFirst is true the image is written before the text, otherwise
	 * after it, and exactly one of the two image calls runs. With help enabled, the text is
	 * wrapped in an outer urCnHlp span and an inner font span.
	 */
	public void renderButtonPartContentFragment (
	  IUIElement pControl,
	  IPageContext pageContext,
	  ButtonDesign pDesign,
	  ButtonSize pSize,
	  java.lang.String pId,
	  java.lang.String pWidth,
	  java.lang.String pTooltip,
	  java.lang.String pText,
	  boolean pEnabled,
	  boolean pHasButtonCaption,
	  ICaption pButtonCaption,
	  ForcedTextDirection pTextDirection,
	  Visibility pVisibility,
	  boolean pShowHelp,
	  boolean pDown,
	  boolean pHasIcon,
	  java.lang.String pDownIconSrc,
	  java.lang.String pDisabledIconSrc,
	  java.lang.String pUpIconSrc,
	  boolean pHasPopupMenu,
	  java.lang.String pPopupMenuId,
	  boolean pHasPopupMenuSection,
	  boolean pImageFirst,
	  java.lang.String pImageAlt){
	
	  PrintWriter out = (PrintWriter) pageContext.getWriter();
	  if (pImageFirst == true)
	  {
	    renderButtonImageFragment(
	      pControl,
	      pageContext,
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
	      pImageAlt
	    );
	    
	    
	  }
	  
	  if (pShowHelp == true)
	  {
	    out.write("<span");
		com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", "urCnHlp",false);
	    out.write(">");
	    out.write("<span");
	    // The font class is urBtnFont, plus Emph for the EMPHASIZED design, plus Dsbl when
	    // disabled, so a disabled emphasized button gets "urBtnFontEmphDsbl". usedclasses keeps
	    // the design part and inverts only Dsbl.
	    java.lang.StringBuffer attClass=  new java.lang.StringBuffer() ;
	    
	    
	    attClass.append("urBtnFont");
	    if (pDesign == ButtonDesign.EMPHASIZED)
	    {
	      attClass.append("Emph");
	    }
	    if (pEnabled == false)
	    {
	      attClass.append("Dsbl");
	    }
	    
	    com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", attClass,false);
	
	
	    java.lang.StringBuffer attUsedclasses=  new java.lang.StringBuffer() ;
	    attUsedclasses.append("urBtnFont");
	    if (pDesign == ButtonDesign.EMPHASIZED)
	    {
	      attUsedclasses.append("Emph");
	    }
	    if (pEnabled == true)
	    {
	      attUsedclasses.append("Dsbl");
	    }
	    
	    com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "usedclasses", attUsedclasses,true);
	    out.write(">");
	    renderButtonPartTextFragment(
	      pControl,
	      pageContext,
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
	      pImageAlt
	    );
	    
	    // Closes the inner font span and then the outer help span, in that order.
	    out.write("</span>");
	    out.write("</span>");
	  }
	  else
	  {
	    renderButtonPartTextFragment(
	      pControl,
	      pageContext,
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
	      pImageAlt
	    );
	    
	  }
	  if (pImageFirst == false)
	  {
	    renderButtonImageFragment(
	      pControl,
	      pageContext,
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
	      pImageAlt
	    );
	    
	    
	  }
	}	
	
	/**
	 * A caption overrides the button's own text and direction. With a caption, its text and text
	 * direction are rendered, and pText and pTextDirection are ignored.
	 */
	public void renderButtonPartTextFragment (
	  IUIElement pControl,
	  IPageContext pageContext,
	  ButtonDesign pDesign,
	  ButtonSize pSize,
	  java.lang.String pId,
	  java.lang.String pWidth,
	  java.lang.String pTooltip,
	  java.lang.String pText,
	  boolean pEnabled,
	  boolean pHasButtonCaption,
	  ICaption pButtonCaption,
	  ForcedTextDirection pTextDirection,
	  Visibility pVisibility,
	  boolean pShowHelp,
	  boolean pDown,
	  boolean pHasIcon,
	  java.lang.String pDownIconSrc,
	  java.lang.String pDisabledIconSrc,
	  java.lang.String pUpIconSrc,
	  boolean pHasPopupMenu,
	  java.lang.String pPopupMenuId,
	  boolean pHasPopupMenuSection,
	  boolean pImageFirst,
	  java.lang.String pImageAlt){
	
	  PrintWriter out = (PrintWriter) pageContext.getWriter();
	  if (pHasButtonCaption == true)
	  {
	    renderUrBaseTextDirTagFragment(
	      pControl,
	      pageContext,
	      pButtonCaption.getTextDirection(),
	      pButtonCaption.getText()
	    );
	    
	    
	  }
	  else
	  {
	    renderUrBaseTextDirTagFragment(
	      pControl,
	      pageContext,
	      pTextDirection,
	      pText
	    );
	    
	  }
	}	
	
	/**
	 * Writes the separate menu section anchor. It writes nothing unless both a popup menu and a
	 * menu section are set.
	 */
	public void renderButtonSectionFragment (
	  IUIElement pControl,
	  IPageContext pageContext,
	  ButtonDesign pDesign,
	  ButtonSize pSize,
	  java.lang.String pId,
	java.lang.String pWidth,
	  java.lang.String pTooltip,
	  java.lang.String pText,
	  boolean pEnabled,
	  boolean pHasButtonCaption,
	ICaption pButtonCaption,
	 ForcedTextDirection pTextDirection,
	 Visibility pVisibility,
	  boolean pShowHelp,
	  boolean pDown,
	  boolean pHasIcon,
	  java.lang.String pDownIconSrc,
	  java.lang.String pDisabledIconSrc,
	  java.lang.String pUpIconSrc,
	  boolean pHasPopupMenu,
	  java.lang.String pPopupMenuId,
	  boolean pHasPopupMenuSection,
	  boolean pImageFirst,
	  java.lang.String pImageAlt){
	
	  PrintWriter out = (PrintWriter) pageContext.getWriter();
	  if (pHasPopupMenu == true && pHasPopupMenuSection == true)
	  {
	    out.write("<a");
	    
	    // The section always gets tabindex and ti of -1, whether enabled or not, so it is never a
	    // tab stop of its own.
	    int attTabindex= -1;
		com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "tabindex", attTabindex,false);
	    int attTi= -1;
		com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "ti", attTi,false);
	    // An enabled section gets an href and its own section click handler on onclick; a disabled
	    // one gets neither. Class and usedclasses swap urBtnMnuSection and urBtnMnuSectionDsbl
	    // between the two states, and the standards device adds urBorderBox to the class only.
	    if (pEnabled == true)
	    {
	      java.lang.String attHref= "javascript:void(0);" ;
		  com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "href", attHref,true);
		  java.lang.String sectionClickHandler = pControl.getJSEventFunction(ClientEvent.BUTTONSECTIONCLICK, pageContext);
		  if (sectionClickHandler!=null && sectionClickHandler.length()>0) {
			  pageContext.write(" onclick=\"");
			  pageContext.write(sectionClickHandler);
			  pageContext.write("\" ");
			}
	      
	java.lang.StringBuffer attClass=  new java.lang.StringBuffer() ;
	      attClass.append("urBtnMnuSection");
	      if (pageContext.getDevice().equals("standards"))
	      {
	        attClass.append(" urBorderBox");
	      }
	    
	    	    com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", attClass,false);
	    
	      java.lang.String attUsedclasses= "urBtnMnuSectionDsbl";
		  com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "usedclasses", attUsedclasses,true);
	      
	      
	    }
	    else
	    {
	      
	java.lang.StringBuffer attClass=  new java.lang.StringBuffer()  ;
	    attClass.append("urBtnMnuSectionDsbl");
	      if (pageContext.getDevice().equals("standards") )
	      {
	        attClass.append(" urBorderBox");
	      }
	    
	    
	    	    com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", attClass,false);
	
	      java.lang.String attUsedclasses= "urBtnMnuSection";
		  com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "usedclasses", attUsedclasses,true);
	      
	      
	    }
	    out.write(">");
	    
	    out.write("&nbsp;");
	    // The arrow is a spacer image styled by class. Class and usedclasses swap urBtnMnuIco and
	    // urBtnMnuIcoDsbl by enabled state, the same way as the inline menu arrow in
	    // renderButtonPartFragment.
	    out.write("<img");
	    if (pageContext.getIs508())
	    {
	      java.lang.String attAlt= "" ;
		  com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "alt", attAlt,true);
	    }
	    java.lang.String attSrc= pageContext.getSpaceGif();
		com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "src", attSrc,true);
	    
	    if (pEnabled == true)
	    {
	      java.lang.String attClass= "urBtnMnuIco";
		  com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", attClass,false);
	      java.lang.String attUsedclasses= "urBtnMnuIcoDsbl";
		  com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "usedclasses", attUsedclasses,true);
	    }
	    else
	    {
	      java.lang.String attClass= "urBtnMnuIcoDsbl";
		  com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "class", attClass,false);
	      java.lang.String attUsedclasses= "urBtnMnuIco";
		  com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "usedclasses", attUsedclasses,true);
	    }
	    out.write(">");
	    
	    out.write("</a>");
	  }
	  
	}	
	
	/**
	 * Picks which icon to draw. A caption takes precedence: its image is drawn with its own text,
	 * order and alt text, but only when its image source is non-empty, and pHasIcon is then
	 * ignored. Without a caption, the icon is drawn only when pHasIcon is set. It uses the
	 * disabled source when disabled, else the down source when pressed, else the up source.
	 */
	public void renderButtonImageFragment (
	  IUIElement pControl,
	  IPageContext pageContext,
	  java.lang.String pText,
	  boolean pEnabled,
	  boolean pDown,
	  boolean pHasIcon,
	  boolean pHasButtonCaption,
	  ICaption pButtonCaption,
	  boolean pImageFirst,
	  java.lang.String pDisabledIconSrc,
	  java.lang.String pUpIconSrc,
	  java.lang.String pDownIconSrc,
	  java.lang.String pImageAlt){
	
	  
	  PrintWriter out = (PrintWriter) pageContext.getWriter();
	  
	
	  if (pHasButtonCaption == true)
	  {
	    if (pButtonCaption.getImageSrc().equals("")  == false)
	    {
	      // The caption's own image-first flag is passed here, so it decides the spacing inside
	      // the icon fragment, while the parent's pImageFirst already decided where the image
	      // sits.
	      renderButtonIconFragment(
	        pControl,
	        pageContext,
	        pButtonCaption.getText(),
	        pButtonCaption.getImageFirst(),
	        pButtonCaption.getImageSrc(),
	        pButtonCaption.getImageAlt()
	      );
	      
	      
	    }
	  }
	  else
	  {
	    if (pHasIcon == true)
	    {
	      if (pEnabled == true)
	      {
	        if (pDown == true)
	        {
	          renderButtonIconFragment(
	            pControl,
	            pageContext,
	            pText,
	            pImageFirst,
	            pDownIconSrc,
	            pImageAlt
	          );
	          
	          
	        }
	        else
	        {
	          renderButtonIconFragment(
	            pControl,
	            pageContext,
	            pText,
	            pImageFirst,
	            pUpIconSrc,
	            pImageAlt
	          );
	          
	          
	        }
	      }
	      else
	      {
	        renderButtonIconFragment(
	          pControl,
	          pageContext,
	          pText,
	          pImageFirst,
	          pDisabledIconSrc,
	          pImageAlt
	        );
	        
	        
	      }
	
	    }
	
	  }
	}	
	
	/**
	 * Writes one img element for pImageSrc, plus spacing. A non-breaking space goes before the img
	 * when there is text and the image comes after it, and after the img when the image comes
	 * first. Empty text gets no space but a filler at the end. For text "Save" with pImageFirst
	 * false, the space precedes the image.
	 */
	public void renderButtonIconFragment (
	  IUIElement pControl,
	  IPageContext pageContext,
	  java.lang.String pText,
	  boolean pImageFirst,
	  java.lang.String pImageSrc,
	  java.lang.String pImageAlt){
	
	  PrintWriter out = (PrintWriter) pageContext.getWriter();
	  if (pText.equals("")  == false && pImageFirst == false)
	  {
	    out.write("&nbsp;");
	  }
	  out.write("<img");
	  java.lang.String attBorder= "0";
		com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "border", attBorder,false);
	  
	    	java.lang.StringBuffer styleCollector = new java.lang.StringBuffer();
	  
	  java.lang.String attAlt=  pImageAlt;
		  // The alt attribute is left out when the alt text is empty.
		  if (!"".equals(attAlt)) {
		      com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "alt", attAlt,true);
		  }
	  // For a GECKO user agent below version 1.9, the img source is the spacer at a fixed 16 by 14
	  // pixels, and the real icon becomes a centered, non-repeating CSS background, with pImageSrc
	  // inserted into url() unchanged. Without text the image is aligned to the bottom via style;
	  // with text it uses align absmiddle.
	  if (pageContext.getUserAgentName().equals("GECKO")  && pageContext.getUserAgentVersion() < 1.9)
	  {
	    java.lang.String attSrc= pageContext.getSpaceGif();
		com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "src", attSrc,true);
	    java.lang.String attWidth= "16px";
		com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "width", attWidth,false);
	    java.lang.String attHeight= "14px";
		com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "height", attHeight,false);
	    if (pText.equals(""))
	    {
	        java.lang.String attVerticalAlign = "bottom";
	        styleCollector.append("vertical-align:");
	        styleCollector.append(attVerticalAlign);
	        styleCollector.append(";");
	    } 
	    else
	    {
	      java.lang.String attAlign= "absmiddle";
		  com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "align", attAlign,false);
	    }
	    java.lang.String attBackgroundImage=  "url("+pImageSrc+")" ;
		        styleCollector.append("background-image:");
		        styleCollector.append(attBackgroundImage);
		        styleCollector.append(";");
	    java.lang.String attBackgroundRepeat = "no-repeat";
	    styleCollector.append("background-repeat:");
	    styleCollector.append(attBackgroundRepeat);
	    styleCollector.append(";");
	    java.lang.String attBackgroundPosition = "center";
	    styleCollector.append("background-position:");
	    styleCollector.append(attBackgroundPosition);
	    styleCollector.append(";");
	  }
	  else
	  {
	    // Every other agent uses the icon directly as src, with align absmiddle. The nn7 device
	    // raises it with a -2px top margin, and all remaining devices, sf3 included, get a 0px top
	    // margin.
	    java.lang.String attSrc=  pImageSrc;
		  com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "src", attSrc,true);
	    if (pageContext.getDevice().equals("nn7") )
	    {
	      java.lang.String attAlign= "absmiddle" ;
		  com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "align", attAlign,false);
	      
	      java.lang.String attMarginTop=  "-2px" ;
		        styleCollector.append("margin-top:");
		        styleCollector.append(attMarginTop);
		        styleCollector.append(";");
	    }
	    else
	    {
	      if (pageContext.getDevice().equals("sf3") )
	      {
	        
	        java.lang.String attMarginTop= "0px" ;
		        styleCollector.append("margin-top:");
		        styleCollector.append(attMarginTop);
		        styleCollector.append(";");
	        java.lang.String attAlign= "absmiddle";
		  com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "align", attAlign,false);
	      }
	      else
	      {
	        
	        java.lang.String attMarginTop= "0px"  ;
		        styleCollector.append("margin-top:");
		        styleCollector.append(attMarginTop);
		        styleCollector.append(";");
	        java.lang.String attAlign= "absmiddle";
		  com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "align", attAlign,false);
	      }
	    }
	  }
	
	  	if (styleCollector.length() > 0)
	  	{
	    	com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "style", styleCollector, false);
	  	}
	  
	  out.write(">");
	  if (pText.equals("") == false && pImageFirst == true)
	  {
	    out.write("&nbsp;");
	  }
	  // Empty text still gets a filler after the icon. For the older GECKO case this is an empty
	  // xx element; otherwise it is a zero-width span holding a non-breaking space, with a -3px
	  // left margin.
	  if (pText.equals("") == true)
	  {
	    if (pageContext.getUserAgentName().equals("GECKO") && pageContext.getUserAgentVersion() < 1.9)
	    {
	      
	      out.write("<xx");
	      out.write(">");
	      
	      out.write("</xx>");
	    }
	    else
	    {
	      out.write("<span");
		    	// The collector is replaced so that the img declarations already written do not
		    	// leak into the span's style.
		    	styleCollector = new java.lang.StringBuffer();
	      java.lang.String attWidth= "0px" ;
			        styleCollector.append("width:");
			        styleCollector.append(attWidth);
			        styleCollector.append(";");
	      java.lang.String attHeight= "1px";
			      styleCollector.append("height:");
			      styleCollector.append(attHeight);
			      styleCollector.append(";");
	      java.lang.String attMarginLeft= "-3px" ;
			        styleCollector.append("margin-left:");
			        styleCollector.append(attMarginLeft);
			        styleCollector.append(";");
	      
		  if (styleCollector.length() > 0)
		  {
		    com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "style", styleCollector, false);
		  }
	
	      out.write(">");
	      out.write("&nbsp;");
	      out.write("</span>");
	    }
	
	  }
	  
	}	
	
	/**
	 * Writes the text, escaped by encodeText, and wraps it in a span with a dir attribute only
	 * when the direction is forced and differs from the page. A forced LTR text on an RTL page
	 * compares false with true and gets dir ltr; LTR on an LTR page compares false with false and
	 * is written bare. A null direction passes the INHERIT test and compares as not RTL, so on an
	 * RTL page it opens a span with no dir attribute.
	 */
	public void renderUrBaseTextDirTagFragment (
	  IUIElement pControl,
	  IPageContext pageContext,
	  ForcedTextDirection pTextDirection,
	  java.lang.String pText){
	
	  PrintWriter out = (PrintWriter) pageContext.getWriter();
	  if (pTextDirection != ForcedTextDirection.INHERIT &&
	    (pTextDirection == ForcedTextDirection.RTL) != pageContext.getIsRTL())
	  {
	    out.write("<span");
	    
	java.lang.String attDir=  "" ;
	    if (pTextDirection != null) {
	      switch (pTextDirection.ordinalValue()) {
	        case 0: // LTR
	          attDir= "ltr" ;
		      com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "dir", attDir,false);
	        break;
	        case 1: // RTL
	          attDir= "rtl";
		      com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out, "dir", attDir,false);
	        break;
	        default :
	        break;
	      }
	    }

	    
	    out.write(">");
	    // String.valueOf turns a null text into the four letters null instead of throwing, so
	    // encodeText never receives null here.
	    out.write(encodeText(String.valueOf(pText)));
	    out.write("</span>");
	  }
	  else
	  {
	    out.write(encodeText(String.valueOf(pText)));
	    
	  }
	}	
	
	/**
	 * Escapes the five HTML-significant characters for use as element text. For example "a<b &
	 * 'c'" gives "a&lt;b &amp; &#39;c&#39;". A null value throws, so callers pass String.valueOf
	 * output.
	 */
	private static String encodeText(String pValue) {
	  // The buffer starts at the input length and grows as entities are added. An empty input
	  // returns an empty string.
	  StringBuffer buf = new StringBuffer(pValue.length());
	  for (int i = 0; i < pValue.length(); i++) {
	    char c = pValue.charAt(i);
	    switch (c) {
	      case '<': buf.append("&lt;"); break;
	      case '>': buf.append("&gt;"); break;
	      case '&': buf.append("&amp;"); break;
	      case '"': buf.append("&quot;"); break;
	      case '\'': buf.append("&#39;"); break;
	      default: buf.append(c);
	    }
	  }
	  return buf.toString();
	}
	
}
