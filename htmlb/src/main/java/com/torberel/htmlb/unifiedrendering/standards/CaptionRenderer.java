/*
 * Renders a caption control as an HTML span holding optional text and an optional image. render
 * wraps the component in a Caption, registers the caption text keys and the ur_fc stylesheet,
 * turns each null string property into an empty string and passes everything to
 * renderCaptionFragment. That method writes the span's attributes, chooses whether the image goes
 * before or after the text, and hands the text to renderUrBaseTextDirTagFragment. That last method
 * adds a span with a dir attribute only when the forced direction opposes the page direction.
 */
package com.torberel.htmlb.unifiedrendering.standards;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controls.Caption;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

/**
 * This class implements the contract between the control object and
 * the control renderer in the SAP Unified Rendering implementation.
 */
public class CaptionRenderer extends AtomHtmlbRenderer {

	/**
	*  List of text keys used Caption
	*/
	private static List textKeys = UrUtil.getUrTextKeys("CAPTION");
	/**
	* Base render().
	* Constructs a new control and calls renderCaptionFragment().
	* 
	* @param  component   	The corresponding HTMLB Object
	* @param  manager   	The page context
	*/
	public void render (Component component, IPageContext manager) {
		// The control wrapper's getters supply every value passed to the fragment below, and the
		// text keys and stylesheet are registered before any markup is written.
		ICaption pControl = new Caption(component, manager);
		//Register Text Keys and Style sheets
		for (int x = 0; x< textKeys.size();x++){
			manager.getDocument().registerStandardText((String)textKeys.get(x));
		}
		manager.registerStylesheet("ur_fc");

		// Render fragment.
		String tmpId = pControl.getId();tmpId = (null==tmpId) ? "" : tmpId; 
		// Each string goes from null to "" because the fragment method calls equals on these
		// values and compares them with "" to decide which attributes and elements to emit.
		String tmpTooltip = pControl.getTooltip();tmpTooltip = (null==tmpTooltip) ? "" : tmpTooltip; 
		String tmpText = pControl.getText();tmpText = (null==tmpText) ? "" : tmpText; 
		String tmpImageSrc = pControl.getImageSrc();tmpImageSrc = (null==tmpImageSrc) ? "" : tmpImageSrc; 
		String tmpImageWidth = pControl.getImageWidth();tmpImageWidth = (null==tmpImageWidth) ? "" : tmpImageWidth; 
		String tmpImageHeight = pControl.getImageHeight();tmpImageHeight = (null==tmpImageHeight) ? "" : tmpImageHeight; 
		String tmpImageAlt = pControl.getImageAlt();tmpImageAlt = (null==tmpImageAlt) ? "" : tmpImageAlt; 
		renderCaptionFragment(  (IUIElement)pControl, manager,
			tmpId, tmpTooltip, tmpText, tmpImageSrc, pControl.getImageFirst(), tmpImageWidth, tmpImageHeight, tmpImageAlt, pControl.getIsNested(), pControl.getTextDirection(), pControl.getVisibility() 
		);


	}
	
	public void renderCaptionFragment(
		  IUIElement pControl, IPageContext manager,
		  String pId, String pTooltip, String pText, String pImageSrc, boolean pImageFirst, String pImageWidth, String pImageHeight, String pImageAlt, boolean pIsNested, ForcedTextDirection pTextDirection, Visibility pVisibility
	){
		// This method and renderUrBaseTextDirTagFragment write to the same writer, so the order of
		// calls here is the order of the markup on the page.
		PrintWriter out = (PrintWriter)manager.getWriter();

		out.write("<span");
		// Style declarations are collected here and written as one style attribute just before the
		// span's closing bracket, and only if at least one declaration was added.
		StringBuffer styleBuilder = new StringBuffer();
		if(pVisibility == Visibility.BLANK) {
			String hiddenValue = "hidden";
			styleBuilder.append("visibility:"); styleBuilder.append(hiddenValue); styleBuilder.append(";");
		}
		// A caption with neither image nor text gets margin:0px, and in 508 mode the span is also
		// flagged with empty="true" further down.
		if(pImageSrc.equals("") && pText.equals("")) {
			String zeroMarginValue = "0px";
			styleBuilder.append("margin:"); styleBuilder.append(zeroMarginValue); styleBuilder.append(";");
		}
		// Nested captions get the urTxtStd class, and in 508 mode they are also made focusable
		// with tabindex 0 and ti 0.
		if(pIsNested) {
			String nestedClass = "urTxtStd";
			TagRenderer.writeAttribute(out, "class", nestedClass, false);
			if(manager.getIs508()) {
				int tabIndex = 0;
				TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
				int tabIndexInfo = 0;
				TagRenderer.writeAttribute(out, "ti", tabIndexInfo, false);
			}
		}
		{
			String idValue = pId;
			if(!"".equals(idValue)) {
				TagRenderer.writeAttribute(out, "id", idValue, false);
			}
		}
		{
			String controlType = "CP";
			 TagRenderer.writeAttribute(out, "ct", controlType, false);
		}
		// In 508 mode the text and tooltip are also exposed as t and tt, and an empty caption gets
		// the empty flag. Otherwise only the tooltip is written, as title.
		if(manager.getIs508()) {
			{
				String textValue = pText;
				if(!"".equals(textValue)) {
					TagRenderer.writeAttribute(out, "t", textValue, true);
				}
			}
			{
				String tooltipValue = pTooltip;
				if(!"".equals(tooltipValue)) {
					TagRenderer.writeAttribute(out, "tt", tooltipValue, true);
				}
			}
			{
				String titleValue = pTooltip;
				if(!"".equals(titleValue)) {
					TagRenderer.writeAttribute(out, "title", titleValue, true);
				}
			}
			if(pImageSrc.equals("") && pText.equals("")) {
				String emptyValue = "true";
				TagRenderer.writeAttribute(out, "empty", emptyValue, true);
			}
		} else {
			{
				String titleValue = pTooltip;
				if(!"".equals(titleValue)) {
					TagRenderer.writeAttribute(out, "title", titleValue, true);
				}
			}
		}
		if(styleBuilder.length() > 0) {
			TagRenderer.writeAttribute(out, "style", styleBuilder, false);
		}
		out.write(">");
		// Both branches emit the img only for a non-empty source and put &nbsp; between image and
		// text only when both are present. For example, with an image, text "Name" and pImageFirst
		// true, the span holds <img ...>&nbsp;Name.
		if(pImageFirst) {
			if(!pImageSrc.equals("")) {
				out.write("<img");
				{
					String borderValue = "0";
					 TagRenderer.writeAttribute(out, "border", borderValue, false);
				}
				{
					String alignValue = "absmiddle";
					TagRenderer.writeAttribute(out, "valign", alignValue, false);
				}
				{
					String srcValue = pImageSrc;
					TagRenderer.writeAttribute(out, "src", srcValue, true);
				}
				{
					String altValue = pImageAlt;
					if(!"".equals(altValue)) {
						TagRenderer.writeAttribute(out, "alt", altValue, true);
					}
				}
				{
					String imageTitleValue = pTooltip;
					if(!"".equals(imageTitleValue)) {
						TagRenderer.writeAttribute(out, "title", imageTitleValue, true);
					}
				}
				{
					String widthValue = pImageWidth;
					if(!"".equals(widthValue)) {
						 TagRenderer.writeAttribute(out, "width", widthValue, false);
					}
				}
				{
					String heightValue = pImageHeight;
					if(!"".equals(heightValue)) {
						 TagRenderer.writeAttribute(out, "height", heightValue, false);
					}
				}
				{
					String absAlignValue = "absmiddle";
					TagRenderer.writeAttribute(out, "align", absAlignValue, false);
				}
				{
					// Returning false from ondrag cancels the browser's default dragging of the
					// image.
					String dragValue = "return false";
					TagRenderer.writeAttribute(out, "ondrag", dragValue, true);
				}
				out.write(">");
			}
			if(!pImageSrc.equals("") && !pText.equals("")) {
				out.write("&nbsp;");
			}
			renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
		} else {
			 renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
			if(!pImageSrc.equals("") && !pText.equals("")) {
				out.write("&nbsp;");
			}
			if(!pImageSrc.equals("")) {
				out.write("<img");
				{
					String borderValue = "0";
					 TagRenderer.writeAttribute(out, "border", borderValue, false);
				}
				// The span's style buffer is replaced so its visibility or margin declarations are
				// not repeated on the image. This image is styled with vertical-align:middle
				// instead of the align attribute used in the image-first branch.
				styleBuilder = new StringBuffer();
				{
					String alignValue = "absmiddle";
					TagRenderer.writeAttribute(out, "valign", alignValue, false);
				}
				{
					String srcValue = pImageSrc;
					TagRenderer.writeAttribute(out, "src", srcValue, true);
				}
				{
					String altValue = pImageAlt;
					if(!"".equals(altValue)) {
						TagRenderer.writeAttribute(out, "alt", altValue, true);
					}
				}
				{
					String imageTitleValue = pTooltip;
					if(!"".equals(imageTitleValue)) {
						TagRenderer.writeAttribute(out, "title", imageTitleValue, true);
					}
				}
				{
					String widthValue = pImageWidth;
					if(!"".equals(widthValue)) {
						 TagRenderer.writeAttribute(out, "width", widthValue, false);
					}
				}
				{
					String heightValue = pImageHeight;
					if(!"".equals(heightValue)) {
						 TagRenderer.writeAttribute(out, "height", heightValue, false);
					}
				}
				{
					String middleValue = "middle";
					styleBuilder.append("vertical-align:"); styleBuilder.append(middleValue); styleBuilder.append(";");
				}
				if(styleBuilder.length() > 0) {
					TagRenderer.writeAttribute(out, "style", styleBuilder, false);
				}
				out.write(">");
			}
		}
		out.write("</span>");





	}

	/**
	*   Writes the text, wrapped in a span with an explicit dir attribute
	*   when the forced text direction differs from the page direction.
	*/

	public void renderUrBaseTextDirTagFragment(
	  IUIElement pControl, IPageContext manager,
	  ForcedTextDirection pTextDirection, String pText
	){
		// With an RTL page (getIsRTL true) and pTextDirection LTR, false != true holds and the
		// text is wrapped. With RTL on the same page the two sides match and the text is written
		// bare, as it is for INHERIT.
		PrintWriter out = (PrintWriter)manager.getWriter();
		// if forcedTextDirection is the inverse of what is currently determined to be the environment...
		if(
			pTextDirection != ForcedTextDirection.INHERIT
			&&
			(pTextDirection == ForcedTextDirection.RTL) != manager.getIsRTL()
		) {
			out.write("<span");
			{
				ForcedTextDirection textDirection = pTextDirection;
				if(textDirection != null) {
					// The dir value comes from ordinalValue: 0 writes ltr, 1 writes rtl, and any
					// other value leaves the span without a dir attribute.
					switch(textDirection.ordinalValue()) {
						case 0:
						{
							String ltrValue = "ltr";
							TagRenderer.writeAttribute(out, "dir", ltrValue, false);
							break;
						}
						case 1:
						{
							String rtlValue = "rtl";
							TagRenderer.writeAttribute(out, "dir", rtlValue, false);
							break;
						}
						default:
							break;
					}
				}
			}
			out.write(">");
			// String.valueOf prints "null" instead of throwing when pText is null.
			out.write(String.valueOf(pText));
			out.write("</span>");
		} else {
			out.write(String.valueOf(pText));
		}
	}

}
