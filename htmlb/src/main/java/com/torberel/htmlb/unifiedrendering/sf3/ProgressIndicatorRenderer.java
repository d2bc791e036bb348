/*
 * Renders a progress indicator as a span holding three spacer images, sized to show the filled,
 * remaining and overflow parts of a bar, followed by a text div. render adapts the Component into
 * an IProgressIndicator, registers its standard texts and the ur_efc stylesheet, turns null
 * strings into "" and calls renderProgressIndicatorFragment. That method builds each element's
 * inline style in a StringBuffer and picks colour classes from the bar colour's ordinal. It splits
 * widths by percentValue: below 100 the first two images share the bar, and at 100 or more the
 * second and third do. The page context's 508 flag switches between separate accessibility
 * attributes and one combined title.
 */
package com.torberel.htmlb.unifiedrendering.sf3;

import com.torberel.htmlb.rendering.RenderUtil;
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

public class ProgressIndicatorRenderer extends AtomHtmlbRenderer
{
    /**
     * The PROGRESSINDICATOR text keys are looked up once, when the class loads, and registered
     * with the page document on every render call.
     */
    private static List textKeys = UrUtil.getUrTextKeys("PROGRESSINDICATOR");


  /**
   * Render for the progress indicator control.
   * 
   * @param component The object of the control.
   * @param manager The rendering context.
   */
  public void render(Component component, IPageContext manager)
    {
        // Wraps the generic component so its properties can be read through IProgressIndicator;
        // the same object is passed on as the IUIElement.
        IProgressIndicator pControl = new ProgressIndicator(component, manager);

        for (int x=0;x<textKeys.size();x++)
        {
            manager.getDocument().registerStandardText((String)textKeys.get(x));
        }
        
        manager.registerStylesheet("ur_efc");

        // Rendering attributes from properties:
        
        // The rendering attributes of the class properties are defined:
        String tmpId = pControl.getId();
        // Nulls become "" so the fragment can call equals on width, displayValue and tooltip and
        // compare id with "" without null checks.
        if (tmpId == null)
        {
            tmpId = "";
        }
        String tmpWidth = pControl.getWidth();
        if (tmpWidth == null)
        {
            tmpWidth = "";
        }
        String tmpDisplayValue = pControl.getDisplayValue();
        if (tmpDisplayValue == null)
        {
            tmpDisplayValue = "";
        }
        String tmpTooltip = pControl.getTooltip();
        if (tmpTooltip == null)
        {
            tmpTooltip = "";
        }
        
        // renderProgressIndicatorFragment(...) method 
        // with control object and rendering attributes of the attributes added:
        renderProgressIndicatorFragment(
             (IUIElement)pControl,             
             manager,
             
             tmpId,
             tmpWidth,
             pControl.getPercentValue(),
             tmpDisplayValue,
             pControl.getShowValue(),
             pControl.getBarColor(),
             tmpTooltip,
             pControl.getVisibility()
            );
    }
    
    /**
     * Writes the complete markup to the page writer. id, width, displayValue and tooltip must be
     * non-null, which render ensures. barColor and visibility may be null: a null colour adds no
     * colour class, and a null visibility leaves the span visible.
     */
    public void renderProgressIndicatorFragment(
        IUIElement control,
        IPageContext pm,
        
        String id,
        String width,
        int percentValue,
        String displayValue,
        boolean showValue,
        ProgressIndicatorBarColor barColor,
        String tooltip,
        Visibility visibility
       )
    {
        PrintWriter out = (PrintWriter) pm.getWriter();

        String idValue;
        String classValue;
        String leftSrc;
        String rightSrc;
        String noneSrc;
        StringBuffer leftClass, rightClass, noneClass;
        StringBuffer styleCollector;
        StringBuffer sColor;
        StringBuffer textValue;

        // <span id="" ct="PRI"
        // class="urPrInWhl" 
        // tabindex="0" ti="0" tt="" s="" t="" 
        // style="display:inline-block;width:100%;white-space:nowrap;">
        out.write("<span");

        // attribute: styles
        styleCollector = new StringBuffer();
        // Style declarations are collected here and written as a single style attribute after the
        // class and accessibility attributes, in the order display, visibility, width,
        // white-space.
        String displayStyle = "inline-block";
        styleCollector.append("display:").append(displayStyle).append(";");

        // Only BLANK hides the span, and it does so with visibility:hidden, so the bar still takes
        // up its space in the layout.
        if (visibility == Visibility.BLANK)
        {
            String hiddenValue = "hidden";
            styleCollector.append("visibility:").append(hiddenValue).append(";");
        }

        // attribute: id
        idValue = id;
        if (!"".equals(idValue))
        {
            TagRenderer.writeAttribute(out, "id", idValue, false);
        }
        
        // Component type
        String ctValue = "PRI";
        TagRenderer.writeAttribute(out, "ct", ctValue, false);


        // attribute: width
        if (width.equals(""))
        {
            // An empty width falls back to 100%. Any other string is copied into the style as
            // given, so "200px" gives width:200px;.
            String widthValue = "100%";
            styleCollector.append("width:").append(widthValue).append(";");
        }
        else
        {
            String widthValue = width;
            styleCollector.append("width:").append(widthValue).append(";");
        }

        // attribute: css class.
        classValue = "urPrInWhl";
        TagRenderer.writeAttribute(out, "class", classValue, false);

        // In 508 mode the span becomes focusable and carries separate tooltip, state and text
        // attributes; otherwise all of the text goes into one title.
        if (pm.getIs508())
        {
            int tabIndex = 0;
            TagRenderer.writeAttribute(out, "tabindex",tabIndex,false);

            int tiValue = 0;
            TagRenderer.writeAttribute(out, "ti", tiValue, false);
            
            String tooltipValue = tooltip;
            if (!"".equals(tooltipValue))
            {
                TagRenderer.writeAttribute(out, "tt", tooltipValue, true);
            }
            
            sColor = new StringBuffer();
            if (barColor != null)
            {
                // Bar colour ordinals 1, 2 and 3 map to the codes p, c and n; ordinal 0 or a null
                // colour writes s with an empty value.
                switch (barColor.ordinalValue())
                {
                    case 1:
                        sColor.append("p");
                        break;
                    case 2:
                        sColor.append("c");
                        break;
                    case 3:
                        sColor.append("n");
                        break;
                    default:
                        break;
                }
            }
            TagRenderer.writeAttribute(out, "s", sColor, false);
            
            textValue = new StringBuffer();
            // The text avoids repeating the percent. With percentValue 40, a displayValue of "40%"
            // gives "40%", "" gives "40%", and "Loading" gives "Loading - 40%".
            if (((new StringBuffer()).append(percentValue).append("%")).toString().equals(displayValue))
            {
                // Display value equals percent value
                textValue.append(displayValue);
            }
            else if (displayValue.equals(""))
            {
                // No display value
                textValue.append((new StringBuffer()).append(percentValue).append("%"));
            }
            else
            {
                // Display value and percent value
                textValue.append(((new StringBuffer()).append(displayValue).append(" - ").append(percentValue).append("%"))); 
            }
            TagRenderer.writeAttribute(out, "t", textValue, true);
        }
        else
        {
            textValue = new StringBuffer();
            if (((new StringBuffer()).append(percentValue).append("%")).toString().equals(displayValue))
            {
                // Display value equals percent value
                textValue.append(displayValue);
            }
            else if (displayValue.equals(""))
            {
                // No display value
                textValue.append((new StringBuffer()).append(percentValue).append("%"));
            }
            else
            {
                // Display value and percent value
                textValue.append(((new StringBuffer()).append(displayValue).append(" - ").append(percentValue).append("%"))); 
            }
            
            // The tooltip is appended right after the value text with a "- " prefix and no leading
            // space, so "Loading - 40%" with tooltip "Busy" gives the title "Loading - 40%- Busy";
            // an empty tooltip adds nothing.
            if (tooltip.equals(""))
            {
                // No tooltip
                textValue.append(tooltip);
            }
            else
            {
                // There is a tooltip
                textValue.append((new StringBuffer().append("- ").append(tooltip))); 
            }
            TagRenderer.writeAttribute(out, "title", textValue, true);
        }

        // attribute: white space
        String whiteSpace = "nowrap";
        styleCollector.append("white-space:").append(whiteSpace).append(";");
        
        if (styleCollector.length() > 0)
        {
            TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }

        out.write(">");


        //---------border on left side---------
        //<img alt="" src="./themes/sap_corbu/bc/pctl/space.gif" 
        //class="urPrInLeftBrd urPrInValuePositiv"
        //style="width:50%">
        out.write("<img");
        // Each image starts a fresh style buffer, so no widths carry over from the span or from
        // the previous image.
        styleCollector = new StringBuffer();

        // Accessibility text attribute
        if (pm.getIs508())
        {
            // alt="" is written only in 508 mode; outside it the images have no alt attribute.
            String altValue = "";
            TagRenderer.writeAttribute(out, "alt", altValue, true);
        }

        // attribute: src
        leftSrc = pm.getSpaceGif();
        // All three images use the page's spacer gif, so their look comes only from their class
        // and width.
        TagRenderer.writeAttribute(out, "src", leftSrc, true);
 
        // attribute: class
        leftClass = new StringBuffer();
        leftClass.append("urPrInLeftBrd");

        // Ordinals 0 to 3 select urPrInNeutral, urPrInValuePositiv, urPrInValueCritical and
        // urPrInValueNegativ. The left image takes its colour class regardless of percentValue.
        if (barColor != null)
        {
            switch (barColor.ordinalValue())
            {
                case 0:
                    leftClass.append(" urPrInNeutral");
                    break;
                case 1:
                    leftClass.append(" urPrInValuePositiv");
                    break;
                case 2:
                    leftClass.append(" urPrInValueCritical");
                    break;
                case 3:
                    leftClass.append(" urPrInValueNegativ");
                    break;
                default:
                    break;
            }
        }
        TagRenderer.writeAttribute(out, "class", leftClass, false);
        
        //attribute: width
        if (percentValue < 100)
        {
            // Below 100 the left image shows the filled share, so 30 gives 30%; at 100 or more it
            // collapses to 0% and the other two images draw the bar. Values below 0 are not
            // clamped, so -10 gives -10% here and 110% on the right.
            String leftWidth = (new StringBuffer()).append(percentValue).append("%").toString();
            styleCollector.append("width:").append(leftWidth).append(";");
        }
        else if (percentValue >= 100)
        {
            String leftWidth = "0%";                
            styleCollector.append("width:").append(leftWidth).append(";");        	
        }
        if (styleCollector.length() > 0)
        {
            TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }               
        out.write(">");

        
        //----------border on right side------------
        //<img alt="" src="./themes/sap_corbu/bc/pctl/space.gif" 
        //class="urPrInRightBrd" 
        //style="width:100%;">	
        out.write("<img");
        styleCollector = new StringBuffer();

        // Accessibility text attribute
        if (pm.getIs508())
        {
            String altValue = "";
            TagRenderer.writeAttribute(out, "alt", altValue, true);
        }

        // attribute: src
        rightSrc = pm.getSpaceGif(); 
        TagRenderer.writeAttribute(out, "src", rightSrc, true);

        // attribute: class
        rightClass = new StringBuffer();
        rightClass.append("urPrInRightBrd");
        // The right image takes the colour class only once percentValue reaches 100; below that it
        // is the uncoloured remainder.
        if (percentValue >= 100)
        {
            if (barColor != null)
            {
                switch (barColor.ordinalValue())
                {
                    case 0:
                        rightClass.append(" urPrInNeutral");
                        break;
                    case 1:
                        rightClass.append(" urPrInValuePositiv");
                        break;
                    case 2:
                        rightClass.append(" urPrInValueCritical");
                        break;
                    case 3:
                        rightClass.append(" urPrInValueNegativ");
                        break;
                    default:
                        break;
                }
            }
        }
        TagRenderer.writeAttribute(out, "class", rightClass, false);
        
        //attribute: width
        if (percentValue < 100)
        {
            // Below 100 the right image fills the rest of the bar, so 30 gives 70%.
            String rightWidth = (new StringBuffer()).append(100-percentValue).append("%").toString();
            styleCollector.append("width:").append(rightWidth).append(";");  	
        }
        else if (percentValue >= 100)
        {
            // At 100 or more the width is 10000/percentValue, using integer division before
            // Math.round, so 100 gives 100%, 125 gives 80% and 150 gives 66%. This is the only
            // division, and a percentValue of 0 never reaches it.
            String rightWidth = (new StringBuffer()).append(Math.round(10000/percentValue)).append("%").toString();
            styleCollector.append("width:").append(rightWidth).append(";");        	
        }
        if (styleCollector.length() > 0)
        {
            TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }
        out.write(">");                 

        //-----------no border-------------
        //<img border="0" alt="" src="./themes/sap_corbu/bc/pctl/space.gif"
        //class="urPrInValueNone"
        //style="width:0%;">
        out.write("<img");
        TagRenderer.writeAttribute(out, "border", "0", false);
        styleCollector = new StringBuffer();

        // Accessibility text attribute
        if (pm.getIs508())
        {
            String altValue = "";
            TagRenderer.writeAttribute(out, "alt", altValue, true);
        }

        // attribute: src
        noneSrc = pm.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", noneSrc, true);

        // attribute: class 
        noneClass = new StringBuffer();
        // The third image always carries the colour class, but below 100 its width is 0%, so it
        // shows only when percentValue is 100 or more.
        noneClass.append("urPrInValueNone");
        if (barColor != null)
        {
            switch (barColor.ordinalValue())
            {
                case 0:
                    noneClass.append(" urPrInNeutral");
                    break;
                case 1:
                    noneClass.append(" urPrInValuePositiv");
                    break;
                case 2:
                    noneClass.append(" urPrInValueCritical");
                    break;
                case 3:
                    noneClass.append(" urPrInValueNegativ");
                    break;
                default:
                    break;
            }
        }
        TagRenderer.writeAttribute(out, "class", noneClass, false);
        
        // attribute: width
        if (percentValue < 100)
        {
            String noneWidth = "0%";
            styleCollector.append("width:").append(noneWidth).append(";");         	
        }
        else if (percentValue >= 100)
        {
            // This takes what the right image leaves, so 150 gives 100 - 66 = 34% and the right
            // and third images add up to 100%.
            String noneWidth = (new StringBuffer()).append(100-Math.round(10000/percentValue)).append("%").toString();
            styleCollector.append("width:").append(noneWidth).append(";");        	
        }
        if (styleCollector.length() > 0)
        {
            TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }
        out.write(">");

        //-----------text display-------------
        //<div class="urPrInTxt2">
        //</div>
        out.write("<div");
        
        // attribute: class
        classValue = "urPrInTxt2";
        TagRenderer.writeAttribute(out, "class", classValue, false);

        out.write(">");
        // The div is always written, but it is empty unless showValue is set. The display value is
        // written HTML-escaped and may be "".
        if (showValue)
        {
            // The div shows displayValue alone, HTML-escaped, and not the composed percent text,
            // so an empty displayValue leaves the div empty even when showValue is set.
            out.write(RenderUtil.encodeForHtmlDisplay(String.valueOf(displayValue)));                        
        }
        out.write("</div>");

        out.write("</span>");
    }
}
