/*
 * Renders a horizontal progress bar as HTML. render wraps the component in a ProgressIndicator
 * adapter, registers the standard text used for the accessible title, and passes the adapter's
 * values to renderProgressIndicatorFragment. The fragment writes an outer span with width, class
 * and title. Inside a nobr it writes a text span with the optional display value, then three
 * spacer images whose classes and percent widths form the bar. The bar colour class always goes on
 * the left and last images, and on the right image only when the value is at least 100.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IProgressIndicator;
import com.torberel.htmlb.unifiedrendering.controlinterface.ISystem;
import com.torberel.htmlb.unifiedrendering.controls.ProgressIndicator;
import com.torberel.htmlb.unifiedrendering.enum_.ProgressIndicatorBarColor;

import java.io.PrintWriter;

/**
 * ProgressIndicatorRenderer -  Renderer of class com.torberel.htmlb.unifiedrendering.controlinterface.IProgressIndicator
 */



public class ProgressIndicatorRenderer extends AtomHtmlbRenderer {
	
	/**
	 * Render of class com.torberel.htmlb.unifiedrendering.controlinterface.IProgressIndicator 
	 *
	 */
	public void render(Component pControl,IPageContext pContext) {
		IProgressIndicator icontrol = new ProgressIndicator(pControl , pContext);
		
		
		pContext.getDocument().registerStandardText("SAPUR_PROGRESSINDICATOR_WHL");
		
		

		
		renderProgressIndicatorFragment((IUIElement) icontrol,
                pContext,
                icontrol.getId(),
				icontrol.getWidth(),
				icontrol.getPercentValue(),
				icontrol.getDisplayValue(),
				icontrol.getShowValue(),
				icontrol.getBarColor(),
				icontrol.getTooltip()
                );		
    }

	public void renderProgressIndicatorFragment(
                 IUIElement 	pControl , 
                 IPageContext	pContext ,
				 String 			pId,
				 String 			pWidth,
				 int 			pPercentValue,
				 String 			pDisplayValue,
				 boolean 			pShowValue,
				 com.torberel.htmlb.unifiedrendering.enum_.ProgressIndicatorBarColor 			pBarColor,
				 String 			pTooltip
				 ) {

		PrintWriter writer = (PrintWriter) pContext.getWriter();
		java.lang.StringBuffer cssBuffer = new java.lang.StringBuffer();
		boolean encode = false;

		
        // Write "span" tag and metadata
    	
        cssBuffer = new java.lang.StringBuffer();
	    TagRenderer.writeBeginTag(writer, "span");

	    {
				String v	 = pId;
				TagRenderer.writeAttribute(writer, "id", v, encode);
			}

			// Merge "width" attribute values into "style" attr.
			String v	 = String.valueOf("100%");
			
				// Set Width

				if (!( (pWidth == null) || (pWidth.equals("")) || (pWidth.equals("null")) ))
				{
					v = pWidth;

				}
				// The width defaults to 100%; a null, empty or literal "null" pWidth keeps that
				// default, while for example "250px" gives "width:250px;", so the style buffer is
				// never empty.
				cssBuffer.append("width:").append(v).append(";");
				
				
			TagRenderer.writeAttribute(writer, "class", "urPrInWhl" , encode);
			
			// Accessibility: translated title and focusable
			if (((ISystem)pContext).getIs508())
			{
				// The accessible title is translated with the display value first and the tooltip
				// second, and tabindex 0 makes the span focusable only in this mode.
				java.lang.StringBuffer hits = new java.lang.StringBuffer();
				java.util.List params = new java.util.ArrayList();
				params.add(pDisplayValue);
				params.add(pTooltip);
				hits.append(TagRenderer.translate("#SAPUR_PROGRESSINDICATOR_WHL", params, pContext));
				TagRenderer.writeAttribute(writer, "title", hits , encode);
				
				TagRenderer.writeAttribute(writer, "tabindex", String.valueOf(0), encode);
			}
			else
			{
				String t = pTooltip;
				TagRenderer.writeAttribute(writer, "title", t , encode);
			}

	    // Always true here, because the width rule is appended unconditionally above.
	    if (cssBuffer.length() != 0)
	    {
		    TagRenderer.writeAttribute(writer, "style", cssBuffer.toString() , encode);
	    }

	    TagRenderer.writeTagRightChar(writer);
    // nobr keeps the text and the three images on one line.
    TagRenderer.writeBeginTag(writer,"nobr");
	    TagRenderer.writeTagRightChar(writer);

	    TagRenderer.writeBeginTag(writer,"span");	     
	    TagRenderer.writeAttribute(writer, "class", "urPrInTxt" , encode);
	    TagRenderer.writeTagRightChar(writer);
	    // The text span is always written, but the display value goes inside it only when
	    // pShowValue is set; otherwise the span stays empty.
	    if (pShowValue)
		    writer.write(String.valueOf(pDisplayValue));
	    TagRenderer.writeEndTag(writer,"span");
	    

	    // IMG left border
   	    	TagRenderer.writeBeginTag(writer, "img");
   	    	cssBuffer = new java.lang.StringBuffer();
   	    		String imgurl = "";
   		    	// Each image uses the space gif from ISystem, so only its class and style width
   		    	// give it a visible size.
   		    	imgurl = ((ISystem)pContext).getSpaceGif();
   	    	TagRenderer.writeAttribute(writer, "src", imgurl , encode);
		   	java.lang.StringBuffer powerValClass = new java.lang.StringBuffer();
		   	powerValClass.append("urPrInLeftBrd");
		   	powerValClass.append(" ");
		    // A pBarColor that matches none of the four constants, null included, adds no colour
		    // class.
		    if(pBarColor == ProgressIndicatorBarColor.NEUTRAL)
		    	powerValClass.append("urPrInNeutral");
		    else if(pBarColor == ProgressIndicatorBarColor.POSITIVE)
		    	powerValClass.append("urPrInValuePositiv");
		    else if(pBarColor == ProgressIndicatorBarColor.CRITICAL)
		    	powerValClass.append("urPrInValueCritical");
		    else if(pBarColor == ProgressIndicatorBarColor.NEGATIVE)
		    	powerValClass.append("urPrInValueNegativ");
		   	TagRenderer.writeAttribute(writer, "class", powerValClass , encode);
		    // The left image width is the percent itself below 100 and 0% from 100 up; for example
		    // 40 gives width:40%.
		    if(pPercentValue < 100){
		    	String val = pPercentValue+"%";
		    	cssBuffer.append("width:").append(val).append(";");
		    }
		    else if(pPercentValue >= 100){
		    	String val = "0%";
		    	cssBuffer.append("width:").append(val).append(";");
		    }
			if (cssBuffer.length() != 0)
			    TagRenderer.writeAttribute(writer, "style", cssBuffer.toString() , encode);
   	    	TagRenderer.writeTagRightChar(writer);
   	    	TagRenderer.writeEndTag(writer,"img");
		   
	    //IMG right border
	    
	    	TagRenderer.writeBeginTag(writer, "img");
	    	cssBuffer = new java.lang.StringBuffer();
	    	imgurl = ((ISystem)pContext).getSpaceGif();
	    	TagRenderer.writeAttribute(writer, "src", imgurl , encode);
		   java.lang.StringBuffer rightBrdClass = new java.lang.StringBuffer();
		   rightBrdClass.append("urPrInRightBrd");
		    if(pPercentValue >= 100){
		    	rightBrdClass.append(" ");
				    if(pBarColor == ProgressIndicatorBarColor.NEUTRAL)
				      rightBrdClass.append("urPrInNeutral");
				    else if(pBarColor == ProgressIndicatorBarColor.POSITIVE)
				      rightBrdClass.append("urPrInValuePositiv");
				    else if(pBarColor == ProgressIndicatorBarColor.CRITICAL)
				      rightBrdClass.append("urPrInValueCritical");
				    else if(pBarColor == ProgressIndicatorBarColor.NEGATIVE)
				      rightBrdClass.append("urPrInValueNegativ"); 
		    }
		   TagRenderer.writeAttribute(writer, "class", rightBrdClass , encode);
		    // Below 100 the right image takes the rest, so 40 gives 60%. From 100 up it is
		    // 10000/pPercentValue in integer division, so 100 gives 100% and 150 gives 66%. The
		    // division runs only when the value is at least 100, so it never divides by zero.
		    if(pPercentValue < 100){
		    	String val = "";
		    	int v1 = 100 - pPercentValue;
		    	val = String.valueOf(v1) + "%";
		    	cssBuffer.append("width:").append(val).append(";");
		    }
		    else if(pPercentValue >= 100){
		    	String val = "";
		    	int v1 = 10000/pPercentValue;
		    	val = String.valueOf(Math.round(v1)) + "%";
		    	cssBuffer.append("width:").append(val).append(";");
		    }
			if (cssBuffer.length() != 0)
				TagRenderer.writeAttribute(writer, "style", cssBuffer.toString() , encode);
	    	TagRenderer.writeTagRightChar(writer);
	    	TagRenderer.writeEndTag(writer,"img");
	  
	    //IMG value none
	    	TagRenderer.writeBeginTag(writer, "img");
		    TagRenderer.writeAttribute(writer, "border", "0" , encode);
	    	cssBuffer = new java.lang.StringBuffer();
	    	imgurl = ((ISystem)pContext).getSpaceGif();
	    	TagRenderer.writeAttribute(writer, "src", imgurl , encode);
		   java.lang.StringBuffer valNone = new java.lang.StringBuffer();
		   valNone.append("urPrInValueNone");
		   valNone.append(" ");
		    if(pBarColor == ProgressIndicatorBarColor.NEUTRAL)
		      valNone.append("urPrInNeutral");
		    else if(pBarColor == ProgressIndicatorBarColor.POSITIVE)
		      valNone.append("urPrInValuePositiv");
		    else if(pBarColor == ProgressIndicatorBarColor.CRITICAL)
		      valNone.append("urPrInValueCritical");
		    else if(pBarColor == ProgressIndicatorBarColor.NEGATIVE)
		      valNone.append("urPrInValueNegativ");
		   TagRenderer.writeAttribute(writer, "class", valNone , encode);
		    // The last image is 0% below 100. From 100 up it takes 100 minus the right width, so
		    // 150 gives 34% and 200 gives 50%, and the right and last widths add up to 100%.
		    if(pPercentValue < 100){
		    	String val = "0%";
		    	cssBuffer.append("width:").append(val).append(";");
		    }
		    else if(pPercentValue >= 100){
		    	int v1 = 10000/pPercentValue;
		    	int val1 = 100 - Math.round(v1);
		    	String val = String.valueOf(val1)+"%";
		    	cssBuffer.append("width:").append(val).append(";");
		    }
			if (cssBuffer.length() != 0)
				TagRenderer.writeAttribute(writer, "style", cssBuffer.toString() , encode);
	    	TagRenderer.writeTagRightChar(writer);
	    	TagRenderer.writeEndTag(writer,"img");
	    // The tags close in reverse order of opening: nobr first, then the outer span.
	    TagRenderer.writeEndTag(writer,"nobr");
	    TagRenderer.writeEndTag(writer, "span");

	}
}
