/*
 * Writes a progress bar as a span holding three spacer images, whose CSS widths split the bar into
 * colored and plain parts, and a text div that shows the display value when asked. render wraps
 * the component in a ProgressIndicator, registers its standard texts and the ur_efc stylesheet,
 * turns null strings into empty ones and calls renderProgressIndicatorFragment. The fragment
 * collects the span's inline style in a buffer while writing the other attributes, writes that
 * style last, then resets the buffer for each image. In 508 mode the value is exposed through tt,
 * s and t attributes; otherwise it is put into the title.
 */
package com.torberel.htmlb.unifiedrendering.ie6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IProgressIndicator;
import com.torberel.htmlb.unifiedrendering.controls.ProgressIndicator;
import com.torberel.htmlb.unifiedrendering.enums.ProgressIndicatorBarColor;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

/**
 * Renders the ProgressIndicator control.
 */
public class ProgressIndicatorRenderer extends AtomHtmlbRenderer
{

  /**
   * Standard text keys for the PROGRESSINDICATOR control, loaded once for the class and registered
   * on every render.
   */
  private static List textKeys = UrUtil.getUrTextKeys("PROGRESSINDICATOR");

  public void render(Component component, IPageContext manager)
  {

    IProgressIndicator pControl = new ProgressIndicator(component, manager);

    for (int x=0 ; x < textKeys.size() ; x++   )
      manager.getDocument().registerStandardText((String)textKeys.get(x));

    manager.registerStylesheet("ur_efc");

    // Empty strings replace nulls because the fragment calls equals on pWidth, pDisplayValue and
    // pTooltip, and those calls would throw on null.
    String tmpId = (pControl.getId() != null) ? pControl.getId() : "";
    String tmpWidth = (pControl.getWidth() != null) ? pControl.getWidth() : "";
    String tmpDisplayValue = (pControl.getDisplayValue() != null) ? pControl.getDisplayValue() : "";
    String tmpTooltip = (pControl.getTooltip() != null) ? pControl.getTooltip() : "";

    renderProgressIndicatorFragment((IUIElement)pControl, manager, tmpId, tmpWidth, pControl.getPercentValue(), tmpDisplayValue, pControl.getShowValue(), pControl.getBarColor(), tmpTooltip, pControl.getVisibility());
  }
  
  /**
   * Every string argument must be non-null. pPercentValue sets both the image widths and the text,
   * and values of 100 or more take separate branches.
   */
  public void renderProgressIndicatorFragment(IUIElement pControl, IPageContext manager, String pId, String pWidth, int pPercentValue, String pDisplayValue, boolean pShowValue, ProgressIndicatorBarColor pBarColor, String pTooltip, Visibility pVisibility)
  {

      PrintWriter out = (PrintWriter)manager.getWriter();
      out.write( "<span");
      // Style rules collect here and are written after the other span attributes, so display,
      // visibility, width and white-space end up in one style attribute.
      StringBuffer _style_collector = new StringBuffer();
_style_collector.append( "display:");
_style_collector.append( "inline-block");
_style_collector.append( ";");
// BLANK sets visibility hidden while keeping inline-block display, so the bar still takes up its
// width.
if(pVisibility == Visibility.BLANK){  
_style_collector.append( "visibility:");
_style_collector.append( "hidden");
_style_collector.append( ";");
} 
if (!"".equals(pId)) {
                TagRenderer.writeAttribute( out, "id", pId, false );
            } 
TagRenderer.writeAttribute( out, "ct", "PRI", false );
// With no width the span fills its container at 100%. A given width is copied exactly as passed,
// so it must carry its own unit, such as "200px".
if(pWidth.equals("")){ 
_style_collector.append( "width:");
_style_collector.append( "100%");
_style_collector.append( ";");
}else{ 
_style_collector.append( "width:");
_style_collector.append( pWidth);
_style_collector.append( ";");
} 
TagRenderer.writeAttribute( out, "class", "urPrInWhl", false );
// In 508 mode the span is a tab stop and carries the tooltip as tt, a bar color code as s and the
// value text as t, instead of a title.
if ((manager.getIs508())) { 
TagRenderer.writeAttribute( out, "tabindex", 0, false );
TagRenderer.writeAttribute( out, "ti", 0, false );
if (!("").equals(pTooltip)) {
TagRenderer.writeAttribute( out, "tt", pTooltip, true );
} 
// Color ordinal 1 maps to p, 2 to c and 3 to n; ordinal 0, any other value and null leave s empty.
StringBuffer tmpBarColor = new StringBuffer();
if (pBarColor != null) {
switch(pBarColor.ordinalValue()){
case 1:
    tmpBarColor.append("p");
    break;
case 2:
    tmpBarColor.append("c");
    break;
case 3:
    tmpBarColor.append("n");
    break;
default:
    break;
}
}
TagRenderer.writeAttribute( out, "s", tmpBarColor, false );

// The text is the display value alone when it equals the percentage, e.g. 40 and "40%". With no
// display value it is "40%". Otherwise it is both, as "Loading - 40%".
StringBuffer tmpHiddenText = new StringBuffer();
StringBuffer tmpPercentageValue = new StringBuffer();
tmpPercentageValue.append(pPercentValue);
tmpPercentageValue.append("%");
if(tmpPercentageValue.toString().equals(pDisplayValue)){
	tmpHiddenText.append(pDisplayValue);
}else if(pDisplayValue.equals("")){
	tmpHiddenText.append(tmpPercentageValue.toString());
}else{
	tmpHiddenText.append(pDisplayValue+" - "+pPercentValue+"%");
}
TagRenderer.writeAttribute( out, "t", tmpHiddenText, true );
} else { 
StringBuffer tmpTooltipValue = new StringBuffer();
StringBuffer tmpPercentageValue = new StringBuffer();
tmpPercentageValue.append(pPercentValue);
tmpPercentageValue.append("%");
if(tmpPercentageValue.toString().equals(pDisplayValue)){
	tmpTooltipValue.append(pDisplayValue);
}else if(pDisplayValue.equals("")){
	tmpTooltipValue.append(tmpPercentageValue.toString());
}else{
	tmpTooltipValue.append(pDisplayValue+" - "+pPercentValue+"%");
}
// A non-empty tooltip is added after the value text with a "- " separator, e.g. "40%- Upload"; an
// empty tooltip adds nothing.
if(pTooltip.equals("")){
	tmpTooltipValue.append(pTooltip);
}else{
	tmpTooltipValue.append("- "+pTooltip);
}
TagRenderer.writeAttribute( out, "title", tmpTooltipValue, true );
} 
_style_collector.append( "white-space:");
_style_collector.append( "nowrap");
_style_collector.append( ";");
// By this point the buffer always holds the display and white-space rules, so the span's style
// attribute is always written.
if(_style_collector.length() > 0){ TagRenderer.writeAttribute( out, "style", _style_collector, false );} 
out.write( '>');
// The first spacer image is the colored part: its width is the percentage below 100, and 0% at 100
// or more, where the second image takes the color instead.
out.write( "<img");
_style_collector = new StringBuffer();  
if (manager.getIs508()) {
TagRenderer.writeAttribute( out, "alt", "", true );
 } 
TagRenderer.writeAttribute( out, "src", manager.getSpaceGif(), true );
// Ordinals 0 to 3 add urPrInNeutral, urPrInValuePositiv, urPrInValueCritical and
// urPrInValueNegativ respectively; null or any other value leaves only the border class.
StringBuffer tmpClasNameLeft = new StringBuffer();
tmpClasNameLeft.append("urPrInLeftBrd");
if (pBarColor != null) {
switch(pBarColor.ordinalValue()){
case 0:
    tmpClasNameLeft.append(" urPrInNeutral");
    break;
case 1:
    tmpClasNameLeft.append(" urPrInValuePositiv");
    break;
case 2:
    tmpClasNameLeft.append(" urPrInValueCritical");
    break;
case 3:
    tmpClasNameLeft.append(" urPrInValueNegativ");
    break;
default:
    break;
}
}
TagRenderer.writeAttribute( out, "class", tmpClasNameLeft, false );
if(pPercentValue < 100){
	StringBuffer tmpLeftWidth = new StringBuffer();
	tmpLeftWidth.append(pPercentValue).append("%");
_style_collector.append( "width:");
_style_collector.append( tmpLeftWidth);
_style_collector.append( ";");
}else if(pPercentValue >= 100){
	_style_collector.append( "width:");
	_style_collector.append( "0%");
	_style_collector.append( ";");
}
if(_style_collector.length() > 0){ TagRenderer.writeAttribute( out, "style", _style_collector, false );} 
out.write( '>');
// The second image is the uncolored remainder below 100, e.g. 30 gives 70%. At 100 or more it
// takes the bar color and a width of 10000/percent.
out.write( "<img");
_style_collector = new StringBuffer();  
if (manager.getIs508()) {
TagRenderer.writeAttribute( out, "alt", "", true );
 } 
TagRenderer.writeAttribute( out, "src", manager.getSpaceGif(), true );
StringBuffer tmpClasNameRight = new StringBuffer();
tmpClasNameRight.append("urPrInRightBrd");
if(pPercentValue >=100 ){  
if (pBarColor != null) {
switch(pBarColor.ordinalValue()){
case 0:
    tmpClasNameRight.append(" urPrInNeutral");
    break;
case 1:
    tmpClasNameRight.append(" urPrInValuePositiv");
    break;
case 2:
    tmpClasNameRight.append(" urPrInValueCritical");
    break;
case 3:
    tmpClasNameRight.append(" urPrInValueNegativ");
    break;
default:
    break;
}
}
}
TagRenderer.writeAttribute( out, "class", tmpClasNameRight, false );
if(pPercentValue < 100){
	StringBuffer tmpLeftWidth = new StringBuffer();
	tmpLeftWidth.append(100 - pPercentValue).append("%");
_style_collector.append( "width:");
_style_collector.append( tmpLeftWidth);
_style_collector.append( ";");
}else if(pPercentValue >= 100){
	StringBuffer tmpLeftWidth = new StringBuffer();
	// Integer division runs before Math.round, so 150 gives 66, not 67. This branch runs only at
	// 100 or above, so the divisor is never zero.
	tmpLeftWidth.append(Math.round(10000/pPercentValue)).append("%");
_style_collector.append( "width:");
_style_collector.append( tmpLeftWidth);
_style_collector.append( ";");
}
if(_style_collector.length() > 0){ TagRenderer.writeAttribute( out, "style", _style_collector, false );} 
out.write( '>');
// The third image is 0% wide below 100. At 100 or more it takes the rest of the width, e.g. 150
// gives 100 - 66 = 34%.
out.write( "<img");
TagRenderer.writeAttribute( out, "border", "0", false );
_style_collector = new StringBuffer();  
if (manager.getIs508()) {
TagRenderer.writeAttribute( out, "alt", "", true );
 } 
TagRenderer.writeAttribute( out, "src", manager.getSpaceGif(), true );
StringBuffer tmpClasVal = new StringBuffer();
tmpClasVal.append("urPrInValueNone");
if (pBarColor != null) {
switch(pBarColor.ordinalValue()){
case 0:
    tmpClasVal.append(" urPrInNeutral");
    break;
case 1:
    tmpClasVal.append(" urPrInValuePositiv");
    break;
case 2:
    tmpClasVal.append(" urPrInValueCritical");
    break;
case 3:
    tmpClasVal.append(" urPrInValueNegativ");
    break;
default:
    break;
}
}
TagRenderer.writeAttribute( out, "class", tmpClasVal, false );

if(pPercentValue < 100){
	_style_collector.append( "width:");
	_style_collector.append( "0%");
	_style_collector.append( ";");
}else if(pPercentValue >= 100){
	StringBuffer tmpLeftWidth = new StringBuffer();
	tmpLeftWidth.append(100 - Math.round(10000/pPercentValue)).append("%");
_style_collector.append( "width:");
_style_collector.append( tmpLeftWidth);
_style_collector.append( ";");
}
if(_style_collector.length() > 0){ TagRenderer.writeAttribute( out, "style", _style_collector, false );} 
out.write( '>');
out.write( "<div");
TagRenderer.writeAttribute( out, "class", "urPrInTxt2", false );
out.write( '>');
// The div is always written. The display value is escaped through encodeText and written only when
// pShowValue is set, and an empty display value leaves the div empty.
if(pShowValue){ 
out.write( encodeText(String.valueOf(pDisplayValue)) );}
out.write( "</div>");
out.write( "</span>"  );
  }

  /**
   * This escapes the five HTML-significant characters, so the result is safe both in element text
   * and in quoted attributes. For example, a<b becomes a&lt;b, and every other character passes
   * through unchanged.
   */
  private static String encodeText(String value)
  {
    // value must not be null. The buffer starts at the input length, which is the exact result
    // length when no character needs escaping.
    StringBuffer buf = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '&': buf.append("&amp;"); break;
        case '<': buf.append("&lt;"); break;
        case '>': buf.append("&gt;"); break;
        case '"': buf.append("&quot;"); break;
        case '\'': buf.append("&#39;"); break;
        default: buf.append(c); break;
      }
    }
    return buf.toString();
  }
}
