/*
 * Renders a Label as a span whose CSS class comes from its text design, with optional width,
 * tooltip, no-wrap, required marker and trailing spacer. The text is HTML-encoded only when the
 * label asks for it.
 */
package com.torberel.htmlb.rendering.nn4;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Label;
import com.torberel.htmlb.enum_.TextViewDesign;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;

/**
 * Label renderer class
 */
public class NN4LabelRenderer extends AtomHtmlbRenderer
{
	/**
	 * Renders the given label into the render context <code>pagecontext</code>.
	 * @see com.torberel.htmlb.rendering.HtmlbRenderer#render(com.torberel.htmlb.Component,IPageContext)
	 */
	public void render(Component component, IPageContext rc)
	{
		if (component instanceof Label)
		{
			Label label = (Label) component;
			rc.write("<span class=\"");
			TextViewDesign myDesign = label.getDesign();
			String design;
			// Each listed design maps to its own class; null or any unlisted design falls back to
			// sapTxtStd, the same as STANDARD.
			if(myDesign == TextViewDesign.HEADER1) design ="sapTxtH1" ;
			else if (myDesign == TextViewDesign.HEADER2) design = "sapTxtH2" ;
			else if (myDesign == TextViewDesign.HEADER3) design = "sapTxtH3" ;
			else if (myDesign == TextViewDesign.EMPHASIZED) design = "sapTxtEmph" ;
			else if (myDesign == TextViewDesign.STANDARD) design = "sapTxtStd" ;
			else if (myDesign == TextViewDesign.LABEL) design = "sapTxtLbl" ;
			else if (myDesign == TextViewDesign.LABELSMALL) design = "sapTxtLblSml" ;
			else if (myDesign == TextViewDesign.LEGEND) design = "sapTxtLeg" ;
			else if (myDesign == TextViewDesign.REFERENCE) design = "sapTxtRef" ;
                        else design = "sapTxtStd" ;
			
			rc.write(design);
				
			String width = label.getWidth();
			// Only a null width skips the style attribute; the value is written unencoded.
			if (width != null)
			{
				rc.write("\" style=\"width:");
				rc.write(width+";");
			}

			String tooltip = label.getTooltip();
			if (tooltip != null)
			{
				rc.write("\" title=\"");
				rc.writeEncoded(tooltip);
			}
			rc.write("\">");

			// nobr is opened and closed under the same condition, so the tags stay balanced.
			if(!label.isWrapping())
				rc.write("<nobr>");

			// With isEncode false the text is written as raw HTML.
			if ( label.isEncode() )
				rc.writeEncoded(label.getText());
			else
				rc.write(label.getText());

			// The asterisk sits inside the label span, before any spacer.
			if (label.isRequired())
			{
				rc.write("<span class=\"sapTxtReq\">*</span>");
			}

			// LABEL and LABELSMALL designs get a trailing non-breaking space in a span with the
			// same class.
			if(myDesign == TextViewDesign.LABEL || myDesign == TextViewDesign.LABELSMALL) {				
				rc.write("<span class=\"" ) ;
				rc.write (design) ;
				rc.write("\">&nbsp;" ) ;
				rc.write ("</span>") ;
			}

			if(!label.isWrapping())
				rc.write("</nobr>");

			rc.write("</span>");
		}
	}
}
