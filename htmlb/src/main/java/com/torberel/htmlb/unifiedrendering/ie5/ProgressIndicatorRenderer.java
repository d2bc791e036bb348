/*
 * Renders a progress indicator as a span holding three spacer images and a text div. render wraps
 * the component in a ProgressIndicator, registers the accessibility texts and the "ur_efc"
 * stylesheet, turns null strings into "", and calls renderProgressIndicatorFragment. The span's
 * inline CSS is gathered in a buffer and written as one style attribute after its other
 * attributes. In 508 mode the span gets focus and status attributes; otherwise it gets a title.
 * The widths of the images split the bar from pPercentValue. The bar colour's ordinal picks CSS
 * classes, and the display value is shown, escaped, only when requested.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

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

public class ProgressIndicatorRenderer extends AtomHtmlbRenderer {
    
    /**
     * Loaded once when the class is initialised and shared by all calls; every render registers
     * each key with the current document.
     */
    private static List textKeys = UrUtil.getUrTextKeys("PROGRESSINDICATOR");

    public void render(Component component, IPageContext manager) {
        IProgressIndicator pControl = new ProgressIndicator(component, manager);
        
        // Register multiple standard texts for Accessibility
        for( int x = 0; x < textKeys.size(); x++) {
            manager.getDocument().registerStandardText( (String)textKeys.get(x) );
        }
        
        // registers the stylesheets for this UR-control
        manager.registerStylesheet("ur_efc");
        
        // The fragment calls equals on pWidth, pDisplayValue and pTooltip, so nulls must become ""
        // first.
        String  tmpId = pControl.getId(); if(tmpId == null) tmpId="";
        String  tmpWidth = pControl.getWidth(); if(tmpWidth == null) tmpWidth="";
        String  tmpDisplayValue = pControl.getDisplayValue(); if(tmpDisplayValue == null) tmpDisplayValue="";
        String  tmpTooltip = pControl.getTooltip(); if(tmpTooltip == null) tmpTooltip="";


        this.renderProgressIndicatorFragment((IUIElement) pControl, manager, tmpId, tmpWidth, pControl.getPercentValue(), tmpDisplayValue, pControl.getShowValue(), pControl.getBarColor(), tmpTooltip, pControl.getVisibility());
    }

    /**
     * All String arguments must be non-null. pPercentValue sets the image widths directly; see the
     * width branches below for how values of 100 and above are handled.
     */
    public void renderProgressIndicatorFragment(IUIElement pControl, IPageContext manager, String pId, String pWidth, int  pPercentValue, String pDisplayValue, boolean  pShowValue, ProgressIndicatorBarColor  pBarColor, String  pTooltip, Visibility  pVisibility)
    {
        PrintWriter out = (PrintWriter) manager.getWriter();
        
        /*************************************************************************
        ***                        HTML START
        *************************************************************************/
        
        String  tempId;
        String  tempClass;
        int     tempInt;
        StringBuffer tempSringBfr;
        // Collects declarations in order: display, then visibility for BLANK, then width, then
        // white-space. It always contains at least display, so the style attribute is always
        // written.
        StringBuffer  _style_collector = new StringBuffer();

        out.write("<span");

        //*** display
        tempId = "inline-block";
        _style_collector.append("display:");
        _style_collector.append(tempId);
        _style_collector.append(";");

        //*** visibility
        if(pVisibility == Visibility.BLANK){
            // visibility:hidden hides the span but, as standard CSS, keeps its space in the
            // layout.
            tempId = "hidden";
            _style_collector.append("visibility:");
            _style_collector.append(tempId);
            _style_collector.append(";");
        }
                
        //*** ID
        tempId = pId;
        // The id attribute is skipped when the id is empty.
        if(!"".equals(tempId)) TagRenderer.writeAttribute(out, "id", tempId, false);
        
        //*** Control Type
        tempId = "PRI";
        TagRenderer.writeAttribute(out,"ct", tempId ,false);

        //***  used CSS classes
        //*** no used CSS Classes in this control up to now

        //*** wiidth
        if(pWidth.equals("")){
            // An empty width becomes 100%. Any other value is copied verbatim, e.g. "200px" gives
            // width:200px;.
            tempId = "100%";
            _style_collector.append("width:");
            _style_collector.append(tempId);
            _style_collector.append(";");
        }
        else{
            tempId = pWidth;
            _style_collector.append("width:");
            _style_collector.append(tempId);
            _style_collector.append(";");
        }

        //*** class
        tempClass = "urPrInWhl";
        TagRenderer.writeAttribute(out, "class", tempClass, false);
        
        //*** HCB
        if(manager.getIs508()==true){
            //*** tabindex
            tempInt = 0;
            // In 508 mode the span is focusable and carries ti=0. The tooltip is written as tt
            // only when it is non-empty.
            TagRenderer.writeAttribute(out,"tabindex",tempInt,false);
            //*** ti
            tempInt = 0;
            TagRenderer.writeAttribute(out,"ti",tempInt,false);
            //*** tt
            tempId = pTooltip;
            if(!"".equals(tempId)) TagRenderer.writeAttribute(out, "tt", tempId, true);
            //*** s (Status of the Element)
            StringBuffer tempSB = new StringBuffer();
            if(pBarColor != null){
                // Status letter from the bar colour ordinal: 1 gives p, 2 gives c, 3 gives n.
                // Ordinal 0 or a null colour writes an empty s attribute.
                switch(pBarColor.ordinalValue()){
                    case 1:     tempSB.append("p");
                                break;
                    case 2:     tempSB.append("c");
                                break;
                    case 3:     tempSB.append("n");
                                break;
                }
            }
            TagRenderer.writeAttribute(out,"s", tempSB ,false);
            //*** t (Label according to the Status)
            StringBuffer valueText = new StringBuffer();
            // Label rules: a display value equal to "<percent>%" is used alone, an empty one
            // becomes "<percent>%", anything else gets the percent added. Example with 40: ""
            // gives "40%", "40%" gives "40%", "Loading" gives "Loading - 40%".
            if (new StringBuffer().append(pPercentValue).append("%").toString().equals(pDisplayValue)) {
                valueText.append(pDisplayValue);
            } else if(pDisplayValue.equals("")){
                valueText.append(new StringBuffer().append(pPercentValue).append("%").toString());
            }else{
                valueText.append(new StringBuffer().append(pDisplayValue).append(" - ").append(pPercentValue).append("%").toString());
            }
            TagRenderer.writeAttribute(out,"t", valueText,  true);
        }
        else{
            //*** title
            StringBuffer titleText = new StringBuffer();
            // Same label rules as the 508 branch; the tooltip is then added below.
            if (new StringBuffer().append(pPercentValue).append("%").toString().equals(pDisplayValue)) {
                titleText.append(pDisplayValue);
            } else if(pDisplayValue.equals("")){
                titleText.append(new StringBuffer().append(pPercentValue).append("%").toString());
            }else{
                titleText.append(new StringBuffer().append(pDisplayValue).append(" - ").append(pPercentValue).append("%").toString());
            }
            // An empty tooltip adds nothing. Otherwise "- " and the tooltip are added with no
            // space before them, e.g. "Loading - 40%" plus "Upload" becomes "Loading - 40%-
            // Upload".
            if(pTooltip.equals("")){
                titleText.append(pTooltip);
            } else {
                titleText.append(new StringBuffer().append("- ").append(pTooltip).toString());
            }
            TagRenderer.writeAttribute(out, "title", titleText, true);
        }

        //***  style
        tempSringBfr = new StringBuffer("white-space:");
        tempId = "nowrap";
        tempSringBfr.append(tempId);
        tempSringBfr.append(";");
        _style_collector.append(tempSringBfr);
        if (_style_collector.length()>0) TagRenderer.writeAttribute(out, "style", _style_collector, false);

        //*** HTML START TAG END
        out.write('>');
        
        /*************************************************************************
        *** VALUE BAR
        *************************************************************************/
        
        //*** first space image
        //*** HTML START
        out.write("<img");
        // Each image starts with a fresh buffer so that only its own width ends up in its style.
        _style_collector = new StringBuffer();

        //*** alt
        if(manager.getIs508()){
            tempId = "";
            // An empty alt is written only in 508 mode.
            TagRenderer.writeAttribute(out,"alt",tempId,true);
        }
        //*** Image Path
        tempId = manager.getSpaceGif();
        TagRenderer.writeAttribute(out,"src",tempId,true);
        
        //*** class
        tempSringBfr = new StringBuffer();
        // The left image always carries the colour class for ordinals 0 to 3; a null colour or
        // another ordinal leaves only the border class.
        tempSringBfr.append("urPrInLeftBrd");
        if(pBarColor != null){
            switch(pBarColor.ordinalValue())
            {
                case 0:     tempSringBfr.append(" urPrInNeutral");
                            break;
                            
                case 1:     tempSringBfr.append(" urPrInValuePositiv");
                            break;
                            
                case 2:     tempSringBfr.append(" urPrInValueCritical");
                            break;
                            
                case 3:     tempSringBfr.append(" urPrInValueNegativ");
                            break;
            }
        }
        TagRenderer.writeAttribute(out,"class", tempSringBfr ,false);
        
        //***  width
        if(pPercentValue < 100){
            // Below 100 the left image fills the percent, e.g. 40 gives 40%.
            tempId = new StringBuffer().append(pPercentValue).append("%").toString();
            _style_collector.append("width:");
            _style_collector.append(tempId);
            _style_collector.append(";");
        } else if(pPercentValue >= 100){
            // At 100 or more the left image collapses to 0%, and the right and third images show
            // the bar.
            tempId = new StringBuffer().append("0%").toString();
            _style_collector.append("width:");
            _style_collector.append(tempId);
            _style_collector.append(";");
        }
        if (_style_collector.length()>0) TagRenderer.writeAttribute(out, "style", _style_collector, false);

        //*** HTML END
        out.write('>');
        
        //*** second space image
        //*** HTML START
        out.write("<img");
        _style_collector = new StringBuffer();

        //*** alt
        if(manager.getIs508()){
            tempId = "";
            TagRenderer.writeAttribute(out,"alt",tempId,true);
        }
        //*** Image Path
        tempId = manager.getSpaceGif();
        TagRenderer.writeAttribute(out,"src",tempId,true);
        
        //*** class
        tempSringBfr = new StringBuffer();
        tempSringBfr.append("urPrInRightBrd");
        // The right image is coloured only at 100 or more; below that it shows the unfilled rest
        // of the bar.
        if(pPercentValue >= 100){
            if(pBarColor != null)
            {
                switch(pBarColor.ordinalValue())
                {
                    case 0:     tempSringBfr.append(" urPrInNeutral");
                                break;
                                
                    case 1:     tempSringBfr.append(" urPrInValuePositiv");
                                break;
                                
                    case 2:     tempSringBfr.append(" urPrInValueCritical");
                                break;
                                
                    case 3:     tempSringBfr.append(" urPrInValueNegativ");
                                break;
                }
            }
        }
        TagRenderer.writeAttribute(out,"class", tempSringBfr ,false);

        //***  width
        if(pPercentValue < 100){
            // Remainder of the bar: 40 gives 60%, so the left and right images sum to 100%.
            tempId = new StringBuffer().append(100-pPercentValue).append("%").toString();
            _style_collector.append("width:");
            _style_collector.append(tempId);
            _style_collector.append(";");
        } else if(pPercentValue >= 100){
            // Integer division runs before rounding. Example: 150 gives 10000/150 = 66, so 66%,
            // and 100 gives 100%. The divisor is at least 100 here, so it is never zero.
            tempId = new StringBuffer().append(Math.round(10000/pPercentValue)).append("%").toString();
            _style_collector.append("width:");
            _style_collector.append(tempId);
            _style_collector.append(";");
        }
        if (_style_collector.length()>0) TagRenderer.writeAttribute(out, "style", _style_collector, false);
        
        //*** HTML END
        out.write('>');

        //*** third space image
        //*** HTML START
        out.write("<img");
        TagRenderer.writeAttribute(out,"border","0",false);
        _style_collector = new StringBuffer();

        //*** alt
        if(manager.getIs508()){
            tempId = "";
            TagRenderer.writeAttribute(out,"alt",tempId,true);
        }
        //*** Image Path
        tempId = manager.getSpaceGif();
        TagRenderer.writeAttribute(out,"src",tempId,true);
        
        //*** class
        tempSringBfr = new StringBuffer();
        // The third image always carries the colour class when the ordinal is 0 to 3, whatever the
        // percent.
        tempSringBfr.append("urPrInValueNone");
        if(pBarColor != null){
            switch(pBarColor.ordinalValue()){
                case 0:     tempSringBfr.append(" urPrInNeutral");
                            break;
                            
                case 1:     tempSringBfr.append(" urPrInValuePositiv");
                            break;
                            
                case 2:     tempSringBfr.append(" urPrInValueCritical");
                            break;
                            
                case 3:     tempSringBfr.append(" urPrInValueNegativ");
                            break;
            }
        }
        TagRenderer.writeAttribute(out,"class", tempSringBfr ,false);


        //***  width
        if(pPercentValue < 100){
            tempId = new StringBuffer().append("0%").toString();
            _style_collector.append("width:");
            _style_collector.append(tempId);
            _style_collector.append(";");
        } else if(pPercentValue >= 100){
            // Takes the rest of the bar beyond the right image: 150 gives 100-66 = 34%, and 100
            // gives 0%. Below 100 this image is 0% wide.
            tempId = new StringBuffer().append(100-Math.round(10000/pPercentValue)).append("%").toString();
            _style_collector.append("width:");
            _style_collector.append(tempId);
            _style_collector.append(";");
        }
        if (_style_collector.length()>0) TagRenderer.writeAttribute(out, "style", _style_collector, false);

        //*** HTML END
        out.write('>');
        
        out.write("<div");

        tempClass = "urPrInTxt2";
        TagRenderer.writeAttribute(out, "class", tempClass, false);

        // The display value is written, escaped, only when pShowValue is true; the percent itself
        // is not added here.
        out.write('>');
        
        //*** Text auf der ContentLine einblenden
        if(pShowValue) out.write(escapeHtml(String.valueOf(pDisplayValue)));

        out.write("</div>");
        
        /*************************************************************************
        ***                        HTML END
        *************************************************************************/
        out.write("</span>");
    }

    /**
     * Replaces &, <, >, double quote and single quote with entities and copies every other
     * character unchanged, e.g. "A&B" becomes "A&amp;B". An empty string returns "".
     */
    private static String escapeHtml(String text) {
        StringBuffer sb = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&':   sb.append("&amp;");
                            break;
                case '<':   sb.append("&lt;");
                            break;
                case '>':   sb.append("&gt;");
                            break;
                case '"':   sb.append("&quot;");
                            break;
                case '\'':  sb.append("&#39;");
                            break;
                default:    sb.append(c);
            }
        }
        return sb.toString();
    }
}
