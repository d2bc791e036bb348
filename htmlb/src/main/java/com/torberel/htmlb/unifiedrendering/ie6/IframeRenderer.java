/*
 * Renders an iframe control as HTML wrapped in an outer span, writing straight to the page writer.
 * render wraps the component in an Iframe control, registers the control's text keys and the
 * ur_efc stylesheet, and turns every null property into an empty string. It then hands the values
 * to renderIframeFragment. That method writes the span, the iframe and, in 508 mode, a trailing
 * empty span before closing the outer span. CSS declarations for each element are gathered in a
 * StringBuffer and written as one style attribute after that element's other attributes.
 */
package com.torberel.htmlb.unifiedrendering.ie6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IIframe;
import com.torberel.htmlb.unifiedrendering.controls.Iframe;
import com.torberel.htmlb.unifiedrendering.enums.IframeScrolling;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

public class IframeRenderer extends AtomHtmlbRenderer
{
    /**
     * Loaded once when the class is initialised and shared by all renders; the same keys are
     * re-registered with the document on every render call.
     */
    private static List textKeys = UrUtil.getUrTextKeys( "IFRAME" );

    public void render( Component component, IPageContext manager ) {
        // Each render builds a new Iframe view over the component, so no control state is carried
        // between calls.
        IIframe pControl = new Iframe( component, manager );
        // Registration runs before any markup is written, once per rendered iframe, so a page with
        // several iframes registers the same keys several times.
        for ( int x = 0; x < textKeys.size(); x++ ) {
            manager.getDocument().registerStandardText( (String)textKeys.get( x ) );
        }
        manager.registerStylesheet( "ur_efc" );
        // Nulls become empty strings so that renderIframeFragment can test for absence with
        // "".equals and never has to check for null.
        String tmpId = pControl.getId();
        if ( tmpId == null ) {
            tmpId = "";
        }
        String tmpWidth = pControl.getWidth();
        if ( tmpWidth == null ) {
            tmpWidth = "";
        }
        String tmpHeight = pControl.getHeight();
        if ( tmpHeight == null ) {
            tmpHeight = "";
        }
        String tmpUrl = pControl.getUrl();
        if ( tmpUrl == null ) {
            tmpUrl = "";
        }
        String tmpTooltip = pControl.getTooltip();
        if ( tmpTooltip == null ) {
            tmpTooltip = "";
        }
        String tmpName = pControl.getName();
        if ( tmpName == null ) {
            tmpName = "";
        }
        // Booleans and enums are passed as the getters return them; only the String properties
        // were normalised above.
        renderIframeFragment( (IUIElement)pControl, manager, tmpId, tmpWidth, tmpHeight, tmpUrl, pControl.getHasBorder(),
                pControl.getScrolling(), tmpTooltip, tmpName, pControl.getVisibility() );
    }

    /**
     * Writes the whole fragment in a fixed order: span attributes, span style, the iframe with its
     * own attributes and style, the optional 508 end marker, then the closing span tag. The String
     * parameters are expected to be empty rather than null, because emptiness is checked with
     * "".equals and an empty value suppresses most attributes.
     */
    public void renderIframeFragment( IUIElement pControl, IPageContext manager, String pId, String pWidth, String pHeight, String pUrl,
            boolean pHasBorder, IframeScrolling pScrolling, String pTooltip, String pName, Visibility pVisibility ) {
        PrintWriter out = (PrintWriter)manager.getWriter();
        // build span container
        {
            out.write( "<span" );
            {
                // Holds CSS declarations for the outer span only; the iframe below uses a
                // collector of its own.
                StringBuffer styleCollector = new StringBuffer();
                {
                    // id
                    StringBuffer collector = new StringBuffer();
                    // The span id is the control id plus "-r", so id "frame1" gives span id
                    // "frame1-r" while the iframe keeps "frame1" and the two ids stay distinct.
                    collector.append( pId );
                    collector.append( "-r" );
                    String idValue = collector.toString();
                    // An empty pId yields exactly "-r", and in that case no id is written on the
                    // span.
                    if ( !"-r".equals( idValue ) ) {
                        TagRenderer.writeAttribute( out, "id", idValue, false );
                    }
                }
                {
                    // visibility
                    if ( pVisibility == Visibility.BLANK ) {
                        // Only BLANK hides the span; any other visibility adds nothing to the
                        // style.
                        String hiddenValue = "hidden";
                        styleCollector.append( "visibility:" );
                        styleCollector.append( hiddenValue );
                        styleCollector.append( ";" );
                    }
                }
                {
                    // ct
                    String ctValue = "IF";
                    TagRenderer.writeAttribute( out, "ct", ctValue, false );
                }
                {
                    // In 508 mode the span gets tabindex 0 and ti 0, plus tt when there is a
                    // tooltip.
                    if ( manager.getIs508() ) {
                        {
                            // tabindex
                            int tabIndexValue = 0;
                            TagRenderer.writeAttribute( out, "tabindex", tabIndexValue, false );
                        }
                        {
                            // ti
                            int tiValue = 0;
                            TagRenderer.writeAttribute( out, "ti", tiValue, false );
                        }
                        {
                            // tt
                            String tooltipValue = pTooltip;
                            if ( !"".equals( tooltipValue ) ) {
                                TagRenderer.writeAttribute( out, "tt", tooltipValue, true );
                            }
                        }
                    } // end if:508
                }
                {
                    // onkeydown
                    String keydownHandler = pControl.getJSEventFunction( ClientEvent.SKIPCONTAINER, manager );
                    // The handler text goes through manager.write instead of
                    // TagRenderer.writeAttribute, with a space after the closing quote, and is
                    // left out when the control returns null or an empty string.
                    if ( keydownHandler != null && keydownHandler.length() > 0 ) {
                        manager.write( " onkeydown=\"" );
                        manager.write( keydownHandler );
                        manager.write( "\" " );
                    }
                }
                // write style attribute
                if ( styleCollector.length() > 0 ) {
                    // The style attribute is written last among the span's attributes and only
                    // when at least one declaration was collected; with visibility other than
                    // BLANK there is none.
                    TagRenderer.writeAttribute( out, "style", styleCollector, false );
                }
            }
            // The span's start tag is closed only after all its attributes, because every
            // attribute write above appends to the open tag.
            out.write( '>' );
            // iframe
            {
                out.write( "<iframe" );
                {
                    StringBuffer styleCollector = new StringBuffer();
                    {
                        // tabindex
                        int tabIndexValue = 0;
                        // The iframe always gets tabindex 0, whether or not 508 mode is on.
                        TagRenderer.writeAttribute( out, "tabindex", tabIndexValue, false );
                    }
                    {
                        // A title attribute comes from the tooltip only when the iframe has a
                        // border; tt below is written whenever there is a tooltip.
                        if ( pHasBorder ) {
                            {
                                // title
                                String tooltipValue = pTooltip;
                                if ( !"".equals( tooltipValue ) ) {
                                    TagRenderer.writeAttribute( out, "title", tooltipValue, true );
                                }
                            }
                        } // end if:pHasBorder
                        {
                            // id
                            String idValue = pId;
                            // The iframe carries the plain control id, without the "-r" suffix
                            // used on the span.
                            if ( !"".equals( idValue ) ) {
                                TagRenderer.writeAttribute( out, "id", idValue, false );
                            }
                        }
                        {
                            // name
                            String nameValue = pName;
                            if ( !"".equals( nameValue ) ) {
                                TagRenderer.writeAttribute( out, "name", nameValue, false );
                            }
                        }
                        {
                            // src
                            String urlValue = pUrl;
                            // src is written even when the URL is empty, unlike most of the other
                            // attributes.
                            TagRenderer.writeAttribute( out, "src", urlValue, true );
                        }
                        {
                            // tt
                            String tooltipValue = pTooltip;
                            if ( !"".equals( tooltipValue ) ) {
                                TagRenderer.writeAttribute( out, "tt", tooltipValue, true );
                            }
                        }
                        {
                            // border
                            String borderValue = "no";
                            TagRenderer.writeAttribute( out, "border", borderValue, false );
                        }
                        {
                            // frameborder
                            int frameBorderValue = 0;
                            TagRenderer.writeAttribute( out, "frameborder", frameBorderValue, false );
                        }
                        {
                            // scrolling
                            StringBuffer scrollingValue = new StringBuffer();
                            // A null scrolling mode leaves the buffer empty, so the scrolling
                            // attribute is written with no value.
                            IframeScrolling scrollMode = pScrolling;
                            if ( scrollMode != null ) {
                                // Ordinal 1 gives "auto", ordinal 2 gives "yes", and every other
                                // ordinal gives "no".
                                switch( scrollMode.ordinalValue() ) {
                                case 1: {
                                    scrollingValue.append( "auto" );
                                    break;
                                }
                                case 2: {
                                    scrollingValue.append( "yes" );
                                    break;
                                }
                                default: {
                                    scrollingValue.append( "no" );
                                    break;
                                }
                                }
                            }
                            TagRenderer.writeAttribute( out, "scrolling", scrollingValue, false );
                        }
                        {
                            // onload
                            String loadHandler = pControl.getJSEventFunction( ClientEvent.IFRAMELOAD, manager );
                            // The onload handler is written only when the control supplies a
                            // non-empty script for the iframe load event.
                            if ( loadHandler != null && loadHandler.length() > 0 ) {
                                manager.write( " onload=\"" );
                                manager.write( loadHandler );
                                manager.write( "\" " );
                            }
                        }
                        {
                            // set width
                            String widthValue = pWidth;
                            // Width and height go into the style attribute rather than width and
                            // height attributes, and only when they are non-empty, e.g. "100%"
                            // gives width:100%;.
                            if ( !"".equals( widthValue ) ) {
                                styleCollector.append( "width:" );
                                styleCollector.append( widthValue );
                                styleCollector.append( ";" );
                            }
                        }
                        {
                            // set height
                            String heightValue = pHeight;
                            if ( !"".equals( heightValue ) ) {
                                styleCollector.append( "height:" );
                                styleCollector.append( heightValue );
                                styleCollector.append( ";" );
                            }
                        }
                        {
                            // class
                            StringBuffer classValue = new StringBuffer();
                            // With a border on a "standards" device the class is
                            // "urHtmlContainerBrd urBorderBox". Without a border it is "
                            // urBorderBox", with a leading space. When neither holds, the class
                            // attribute is written with an empty value.
                            if ( pHasBorder ) {
                                classValue.append( "urHtmlContainerBrd" );
                            }
                            if ( manager.getDevice().equals( "standards" ) ) {
                                classValue.append( " urBorderBox" );
                            }
                            TagRenderer.writeAttribute( out, "class", classValue, false );
                        }
                    }
                    // write style attribute
                    if ( styleCollector.length() > 0 ) {
                        // The iframe style holds only width and height, so it is left out when
                        // both are empty.
                        TagRenderer.writeAttribute( out, "style", styleCollector, false );
                    }
                }
                out.write( '>' );
                out.write( "</iframe>" );
            }
            // In 508 mode an empty span with tabindex 0, ti 0 and tp "END" follows the iframe
            // inside the outer span.
            if ( manager.getIs508() ) {
                out.write( "<span" );
                {
                    // tabindex
                    int endTabIndex = 0;
                    TagRenderer.writeAttribute( out, "tabindex", endTabIndex, false );
                }
                {
                    // ti
                    int endTi = 0;
                    TagRenderer.writeAttribute( out, "ti", endTi, false );
                }
                {
                    // tp
                    String tpValue = "END";
                    TagRenderer.writeAttribute( out, "tp", tpValue, true );
                }
                out.write( '>' );
                out.write( "</span>" );
            }
            out.write( "</span>" );
        }
        return;
    }
}
