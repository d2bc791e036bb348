/*
 * Renders a raster layout control as HTML. render wraps the component in a RasterLayout, registers
 * the control's standard texts, and turns a null id or unit into an empty string before passing
 * everything to renderRasterLayoutFragment. That method writes a relatively positioned container
 * div. For each item it turns raster coordinates into CSS lengths by multiplying them by the
 * raster cell size and appending the unit, then calls renderRasterLayoutItemFragment. Each item
 * becomes a nested div styled from its own settings, with its content control rendered inside.
 * Both fragment methods write in sequence to the page context's writer, and each item closes its
 * own div before the next item starts.
 */
package com.torberel.htmlb.unifiedrendering.sf3;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IRasterLayout;
import com.torberel.htmlb.unifiedrendering.controlinterface.IRasterLayoutItem;
import com.torberel.htmlb.unifiedrendering.controls.RasterLayout;
import com.torberel.htmlb.unifiedrendering.enums.RasterLayoutItemAlignment;
import com.torberel.htmlb.unifiedrendering.enums.RasterLayoutPosition;
import com.torberel.htmlb.unifiedrendering.enums.TextViewSemanticColor;

import java.io.PrintWriter;
import java.util.List;
import java.util.ListIterator;

public class RasterLayoutRenderer extends AtomHtmlbRenderer {
  /**
   * Fetched once when the class loads and shared by every renderer instance, so each render call
   * reuses the same key list.
   */
  private static List textKeys = UrUtil.getUrTextKeys("RASTERLAYOUT");

  public void render(Component component, IPageContext manager) {
    //create control
    IRasterLayout pControl = new RasterLayout(component, manager);

    //registers standard texts
    for (int x= 0; x < textKeys.size(); x++) {
      // The cast assumes every entry of the key list is a String; any other element would throw
      // ClassCastException here.
      manager.getDocument().registerStandardText((String)textKeys.get(x));
    }

    //get ID
    String pId = pControl.getId();
    // An empty id is how the fragment method knows to omit the id attribute, so null must become
    // "" rather than be passed on.
    if (pId == null) {
      pId = "";
    }
    //get RASTERHEIGHTUNIT
    String pRasterHeightUnit = pControl.getRasterHeightUnit();
    // With an empty unit the computed lengths have no unit. For example, top 2 and raster height
    // 20 give "40.0".
    if (pRasterHeightUnit == null) {
      pRasterHeightUnit = "";
    }
    //get RASTERWIDTHUNIT
    String pRasterWidthUnit = pControl.getRasterWidthUnit();
    if (pRasterWidthUnit == null) {
      pRasterWidthUnit = "";
    }

    renderRasterLayoutFragment((IUIElement) pControl, manager, pId, pControl.getRasterHeight(), pRasterHeightUnit, pControl.getRasterWidth(), pRasterWidthUnit, pControl.getCompression(), pControl.getItems(), pControl.getPosition());
  }

  //Renders the raster layout container and its items into the page context.
  public void renderRasterLayoutFragment(IUIElement pControl, IPageContext manager, String pId, float pRasterHeight, String pRasterHeightUnit, float pRasterWidth, String pRasterWidthUnit, boolean pCompression, IURCollection pItems, RasterLayoutPosition pPosition) {
  	// The fragment writes straight to the page context's writer, so output order follows the order
  	// of these calls.
  	PrintWriter out = (PrintWriter) manager.getWriter();
  	out.write("<div");
  	StringBuffer _style_collector = new StringBuffer();
  	//ID attribute
  	{
  		String id = pId;
  		// The id attribute is written only for a non-empty id.
  		if (!"".equals(id)) {
  			TagRenderer.writeAttribute(out, "id", id, false);
  		}
  	}
  	//Controltype attribute
  	{
  		String controlType = "RL";
  		TagRenderer.writeAttribute(out, "ct", controlType, false);
  	}
  	//Position (container is always positioned relatively)
  	{
  		String position = "relative";
  		// The container always gets position:relative, so the style collector is never empty when
  		// it is checked below.
  		_style_collector.append("position:");
  		_style_collector.append(position);
  		_style_collector.append(";");
  	}
  	//Transfer styles to client
  	{
  		if (_style_collector.length() > 0) {
  			TagRenderer.writeAttribute(out, "style", _style_collector, false);
  		}
  	}
  	// Closes the start tag; every attribute, including style, must be written before this point.
  	out.write('>');
  	//render the container children
  	{
  		for (ListIterator iter = pItems.getListIterator(); iter.hasNext() ; ) {
  			IRasterLayoutItem pItem = (IRasterLayoutItem) iter.next();
  			// Each length is the item's raster value times the cell size, followed by the unit.
  			// For example, left 3 with raster width 1.5 and unit "em" gives "4.5em". Because a
  			// float is appended, whole numbers keep ".0", as in "40.0px". The item's own position
  			// is passed on, not the container's pPosition.
  			renderRasterLayoutItemFragment(pControl, manager, new StringBuffer().append(pItem.getTop() * pRasterHeight).append(pRasterHeightUnit).toString(), new StringBuffer().append(pItem.getLeft() * pRasterWidth).append(pRasterWidthUnit).toString(), new StringBuffer().append(pItem.getWidth() * pRasterWidth).append(pRasterWidthUnit).toString(), new StringBuffer().append(pItem.getHeight() * pRasterHeight).append(pRasterHeightUnit).toString(), pItem.getContent(), pItem.getId(), pItem.getPosition(), pItem.getAlignment(), pItem.getHasBorder(), pItem.getSemanticBgColor());
  		}
  	}
  	out.write("</div>");
  }

  //Renders a single raster layout item into the page context.
  public void renderRasterLayoutItemFragment(IUIElement pControl, IPageContext manager, String pTop, String pLeft, String pWidth, String pHeight, IUIElement pContent, String pId, RasterLayoutPosition pPosition, RasterLayoutItemAlignment pAlignment, boolean pHasBorder, TextViewSemanticColor pSemanticBgColor) {
  	PrintWriter out = (PrintWriter) manager.getWriter();
  	out.write("<div");
  	StringBuffer _style_collector = new StringBuffer();
  	//Class attribute from the semantic background color
  	{
  		// When the color is null, or its ordinal is outside 1 to 20, classNames stays empty. It is
  		// still handed to writeAttribute below.
  		StringBuffer classNames = new StringBuffer();
  		if (pSemanticBgColor != null) {
  			switch (pSemanticBgColor.ordinalValue()) {
  				case 1:
  				{
  					classNames.append("urTxtDimBg");
  				}
  				break;
  				case 2:
  				{
  					classNames.append("urTxtPos");
  				}
  				break;
  				case 3:
  				{
  					classNames.append("urTxtCrit");
  				}
  				break;
  				case 4:
  				{
  					classNames.append("urTxtNeg");
  				}
  				break;
  				case 5:
  				{
  					classNames.append("urTxtM1");
  				}
  				break;
  				case 6:
  				{
  					classNames.append("urTxtM2");
  				}
  				break;
  				case 7:
  				{
  					classNames.append("urTxtLHBg");
  				}
  				break;
  				case 8:
  				{
  					classNames.append("urTxtLHIBg");
  				}
  				break;
  				case 9:
  				{
  					classNames.append("urTxtLNBg");
  				}
  				break;
  				case 10:
  				{
  					classNames.append("urTxtLNIBg");
  				}
  				break;
  				case 11:
  				{
  					classNames.append("urTxtLTBg");
  				}
  				break;
  				case 12:
  				{
  					classNames.append("urTxtLTIBg");
  				}
  				break;
  				case 13:
  				{
  					classNames.append("urTxtLKBg");
  				}
  				break;
  				case 14:
  				{
  					classNames.append("urTxtLKIBg");
  				}
  				break;
  				case 15:
  				{
  					classNames.append("urTxtLPBg");
  				}
  				break;
  				case 16:
  				{
  					classNames.append("urTxtLPIBg");
  				}
  				break;
  				case 17:
  				{
  					classNames.append("urTxtLNegBg");
  				}
  				break;
  				case 18:
  				{
  					classNames.append("urTxtLNegIBg");
  				}
  				break;
  				case 19:
  				{
  					classNames.append("urTxtLGrBg");
  				}
  				break;
  				case 20:
  				{
  					classNames.append("urTxtLGrIBg");
  				}
  				break;
  			}
  		}
  		TagRenderer.writeAttribute(out, "class", classNames, false);
  	}
  	//Position
  	if (pPosition != null) {
  		// Ordinal 0 gives absolute and 1 gives relative. Any other value, or a null position, adds
  		// no position style.
  		switch (pPosition.ordinalValue()) {
  			case 0:
  			{
  				String position = "absolute";
  				_style_collector.append("position:");
  				_style_collector.append(position);
  				_style_collector.append(";");
  			}
  			break;
  			case 1:
  			{
  				String position = "relative";
  				_style_collector.append("position:");
  				_style_collector.append(position);
  				_style_collector.append(";");
  			}
  			break;
  		}
  	}
  	//Alignment
  	if (pAlignment != null) {
  		// Alignment is written as an HTML align attribute, not as a style, so it appears before
  		// the style attribute collected at the end.
  		switch (pAlignment.ordinalValue()) {
  			case 0:
  			{
  				String align = "center";
  				TagRenderer.writeAttribute(out, "align", align, false);
  			}
  			break;
  			case 1:
  			{
  				String align = "right";
  				TagRenderer.writeAttribute(out, "align", align, false);
  			}
  			break;
  			case 2:
  			{
  				String align = "left";
  				TagRenderer.writeAttribute(out, "align", align, false);
  			}
  			break;
  		}
  	}
  	//Top
  	{
  		String top = pTop;
  		// Only an empty string suppresses the top style. Strings built by
  		// renderRasterLayoutFragment always contain at least the number, so they are never empty.
  		if (!"".equals(top)) {
  			_style_collector.append("top:");
  			_style_collector.append(top);
  			_style_collector.append(";");
  		}
  	}
  	//HasBorder
  	if (pHasBorder) {
  		String border = "1px solid black";
  		_style_collector.append("border:");
  		_style_collector.append(border);
  		_style_collector.append(";");
  	}
  	//Right/Left
  	if (manager.getIsRTL()) {
  		String left = pLeft;
  		if (!"".equals(left)) {
  			_style_collector.append("right:");
  			_style_collector.append(left);
  			_style_collector.append(";");
  		}
  	} else {
  		String left = pLeft;
  		if (!"".equals(left)) {
  			_style_collector.append("left:");
  			_style_collector.append(left);
  			_style_collector.append(";");
  		}
  	}
  	//Width
  	{
  		String width = pWidth;
  		if (!"".equals(width)) {
  			_style_collector.append("width:");
  			_style_collector.append(width);
  			_style_collector.append(";");
  		}
  	}
  	//Height
  	{
  		String height = pHeight;
  		if (!"".equals(height)) {
  			_style_collector.append("height:");
  			_style_collector.append(height);
  			_style_collector.append(";");
  		}
  	}
  	//Transfer styles to client
  	{
  		// All style pieces are gathered first and emitted as a single style attribute, in the
  		// order they were appended.
  		if (_style_collector.length() > 0) {
  			TagRenderer.writeAttribute(out, "style", _style_collector, false);
  		}
  	}
  	out.write('>');
  	//render the item content
  	{
  		// pContent must be non-null, since a method is called on it. Its control renders into the
  		// same writer before the item's div is closed.
  		RenderUtil.renderContentObject(pContent.getHtmlBControl(), manager);
  	}
  	out.write("</div>");
  }
}
