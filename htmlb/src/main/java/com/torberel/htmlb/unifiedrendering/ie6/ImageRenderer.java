/*
 * Renders an image control as an img tag, sometimes wrapped in a container. render wraps the
 * component in an Image control, registers the control's text keys, turns null strings into empty
 * strings and calls renderImageFragment. That method chooses one of three layouts. In 508 mode
 * with an image map, a span carries the id and ct. When the image size is adjusted and both
 * dimensions are configured, a fixed-size div with hidden overflow wraps the image. Otherwise the
 * img is written bare. renderImageContentFragment writes the img itself, and its last flag tells
 * it whether it sits inside that div.
 */
package com.torberel.htmlb.unifiedrendering.ie6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IImage;
import com.torberel.htmlb.unifiedrendering.controls.Image;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

public class ImageRenderer extends AtomHtmlbRenderer
{
    /**
     * Loaded once when the class is initialised; re-registered with the document on every render
     * call.
     */
    private static List textKeys = UrUtil.getUrTextKeys( "IMAGE" );

    public void render( Component component, IPageContext manager ) {
        // A new Image view is built for each render, so nothing is kept between calls.
        IImage pControl = new Image( component, manager );
        for ( int x = 0; x < textKeys.size(); x++ ) {
            manager.getDocument().registerStandardText( (String)textKeys.get( x ) );
        }
        // Every String property is normalised to an empty string because both fragment methods
        // call equals on pSrc, pWidth and pHeight directly and would fail on null.
        String tmpId = pControl.getId();
        if ( tmpId == null ) {
            tmpId = "";
        }
        String tmpTooltip = pControl.getTooltip();
        if ( tmpTooltip == null ) {
            tmpTooltip = "";
        }
        String tmpWidth = pControl.getWidth();
        if ( tmpWidth == null ) {
            tmpWidth = "";
        }
        String tmpHeight = pControl.getHeight();
        if ( tmpHeight == null ) {
            tmpHeight = "";
        }
        String tmpSrc = pControl.getSrc();
        if ( tmpSrc == null ) {
            tmpSrc = "";
        }
        String tmpAlt = pControl.getAlt();
        if ( tmpAlt == null ) {
            tmpAlt = "";
        }
        String tmpImageMapId = pControl.getImageMapId();
        if ( tmpImageMapId == null ) {
            tmpImageMapId = "";
        }
        String tmpLabelText = pControl.getLabelText();
        if ( tmpLabelText == null ) {
            tmpLabelText = "";
        }
        // Only the String properties are normalised; the int border, the booleans and the
        // visibility enum are passed through as returned.
        renderImageFragment( (IUIElement)pControl, manager, tmpId, tmpTooltip, tmpWidth, tmpHeight, tmpSrc, tmpAlt, pControl.getBorder(),
                pControl.getHasPopupMenu(), pControl.getIsInteractive(), pControl.getHasImageMap(), tmpImageMapId, pControl.getVisibility(),
                pControl.getIsNested(), tmpLabelText, pControl.getAdjustImageSize(), pControl.getIsDecorative() );
    }

    /**
     * The String parameters must be non-null, since pSrc, pWidth and pHeight are compared with
     * equals. The chosen layout also decides which element gets the id: the span in the first
     * branch, the img in the others.
     */
    public void renderImageFragment( IUIElement pControl, IPageContext manager, String pId, String pTooltip, String pWidth, String pHeight,
            String pSrc, String pAlt, int pBorder, boolean pHasPopupMenu, boolean pIsInteractive, boolean pHasImageMap, String pImageMapId,
            Visibility pVisibility, boolean pIsNested, String pLabelText, boolean pAdjustImageSize, boolean pIsDecorative ) {
        PrintWriter out = (PrintWriter)manager.getWriter();
        // This is the same condition under which renderImageContentFragment leaves id and ct off
        // the img, so the id is written on exactly one element.
        if ( manager.getIs508() && pHasImageMap ) {
            // build span container
            {
                out.write( "<span" );
                {
                    // Collects CSS for the wrapping span; the img builds its own style separately.
                    StringBuffer styleCollector = new StringBuffer();
                    {
                        // id
                        String idValue = pId;
                        // Unlike the iframe's span, this span takes the control id unchanged,
                        // because the img inside it gets no id on this path.
                        if ( !"".equals( idValue ) ) {
                            TagRenderer.writeAttribute( out, "id", idValue, false );
                        }
                    }
                    {
                        // ct
                        String ctValue = "IMG";
                        TagRenderer.writeAttribute( out, "ct", ctValue, false );
                    }
                    {
                        // lbl
                        String labelValue = pLabelText;
                        // lbl, title and tt are placed on the span here; the img leaves out tt
                        // when an image map is present.
                        if ( !"".equals( labelValue ) ) {
                            TagRenderer.writeAttribute( out, "lbl", labelValue, true );
                        }
                    }
                    {
                        // title
                        String titleValue = pTooltip;
                        if ( !"".equals( titleValue ) ) {
                            TagRenderer.writeAttribute( out, "title", titleValue, true );
                        }
                    }
                    {
                        // tt
                        String tooltipValue = pTooltip;
                        // The tooltip is written twice, as title and as tt, both only when it is
                        // non-empty.
                        if ( !"".equals( tooltipValue ) ) {
                            TagRenderer.writeAttribute( out, "tt", tooltipValue, true );
                        }
                    }
                    {
                        // The span becomes focusable, with tabindex 0 and ti 0, only when there is
                        // an image source and the image is not nested.
                        if ( !pSrc.equals( "" ) && !pIsNested ) {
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
                        }
                    }
                    {
                        // With size adjustment, at least one non-empty dimension and VISIBLE
                        // state, the span starts hidden and carries vsbl "0". Here the dimensions
                        // are only checked for emptiness, not for the "NotConfigured" values used
                        // below.
                        if ( pAdjustImageSize ) {
                            if ( !pWidth.equals( "" ) || !pHeight.equals( "" ) ) {
                                if ( pVisibility == Visibility.VISIBLE ) {
                                    {
                                        // vsbl
                                        String vsblValue = "0";
                                        TagRenderer.writeAttribute( out, "vsbl", vsblValue, true );
                                    }
                                    {
                                        // visibility
                                        String hiddenValue = "hidden";
                                        styleCollector.append( "visibility:" );
                                        styleCollector.append( hiddenValue );
                                        styleCollector.append( ";" );
                                    }
                                }
                            }
                        }
                    }
                    {
                        // visibility
                        if ( pVisibility == Visibility.BLANK ) {
                            // BLANK and VISIBLE are exclusive, so at most one visibility:hidden
                            // declaration ends up in this span's style.
                            String hiddenValue = "hidden";
                            styleCollector.append( "visibility:" );
                            styleCollector.append( hiddenValue );
                            styleCollector.append( ";" );
                        }
                    }
                    // write style attribute
                    if ( styleCollector.length() > 0 ) {
                        // Written only when one of the two hiding cases above applied.
                        TagRenderer.writeAttribute( out, "style", styleCollector, false );
                    }
                }
                out.write( '>' );
                // The last argument false means the img inside the span gets no onload handler and
                // its own size styles.
                renderImageContentFragment( pControl, manager, pId, pTooltip, pWidth, pHeight, pSrc, pAlt, pBorder, pHasPopupMenu,
                        pIsInteractive, pHasImageMap, pImageMapId, pVisibility, pIsNested, pLabelText, pAdjustImageSize, pIsDecorative, false );
                out.write( "</span>" );
            }
        } else {
            // The div is used only when both dimensions are real values, e.g. width "100px" and
            // height "50px"; an empty value or the "widthNotConfigured"/"heightNotConfigured"
            // marker drops to the bare img.
            if ( pAdjustImageSize && !pWidth.equals( "" ) && !pWidth.equals( "widthNotConfigured" ) && !pHeight.equals( "" )
                    && !pHeight.equals( "heightNotConfigured" ) ) {
                // build div container
                {
                    out.write( "<div" );
                    {
                        StringBuffer styleCollector = new StringBuffer();
                        {
                            // Both dimensions are known non-empty here, so the style is always
                            // written, e.g. "height:50px;width:100px;overflow:hidden;".
                            String heightValue = pHeight;
                            styleCollector.append( "height:" );
                            styleCollector.append( heightValue );
                            styleCollector.append( ";" );
                            String widthValue = pWidth;
                            styleCollector.append( "width:" );
                            styleCollector.append( widthValue );
                            styleCollector.append( ";" );
                            String overflowValue = "hidden";
                            styleCollector.append( "overflow:" );
                            styleCollector.append( overflowValue );
                            styleCollector.append( ";" );
                        }
                        // write style attribute
                        if ( styleCollector.length() > 0 ) {
                            TagRenderer.writeAttribute( out, "style", styleCollector, false );
                        }
                    }
                    out.write( '>' );
                    // true lets the img add its creation onload handler and start hidden; its size
                    // is fixed by this div instead of its own style.
                    renderImageContentFragment( pControl, manager, pId, pTooltip, pWidth, pHeight, pSrc, pAlt, pBorder, pHasPopupMenu,
                            pIsInteractive, pHasImageMap, pImageMapId, pVisibility, pIsNested, pLabelText, pAdjustImageSize, pIsDecorative,
                            true );
                    out.write( "</div>" );
                }
            } else {
                // Bare img: no wrapper, and the img sizes itself through its own style when
                // dimensions are given.
                renderImageContentFragment( pControl, manager, pId, pTooltip, pWidth, pHeight, pSrc, pAlt, pBorder, pHasPopupMenu,
                        pIsInteractive, pHasImageMap, pImageMapId, pVisibility, pIsNested, pLabelText, pAdjustImageSize, pIsDecorative,
                        false );
            }
        }
        return;
    }

    /**
     * Writes a single img start tag with no end tag. Attributes are appended in order and the CSS
     * is collected into one style attribute written last. pUseOnload is true only when the caller
     * has wrapped the img in the sized div; it switches the img from sizing itself to starting
     * hidden with an onload handler. String parameters must be non-null.
     */
    public void renderImageContentFragment( IUIElement pControl, IPageContext manager, String pId, String pTooltip, String pWidth,
            String pHeight, String pSrc, String pAlt, int pBorder, boolean pHasPopupMenu, boolean pIsInteractive, boolean pHasImageMap,
            String pImageMapId, Visibility pVisibility, boolean pIsNested, String pLabelText, boolean pAdjustImageSize, boolean pIsDecorative,
            boolean pUseOnload ) {
        PrintWriter out = (PrintWriter)manager.getWriter();
        // img
        {
            out.write( "<img" );
            {
                // Collects the img's CSS: zero sizes for a missing source, cursor, hiding and
                // dimensions, in that order.
                StringBuffer styleCollector = new StringBuffer();
                {
                    // ondrag
                    String ondragValue = "return false";
                    // Every img gets ondrag "return false" and align "absmiddle" whatever the
                    // parameters.
                    TagRenderer.writeAttribute( out, "ondrag", ondragValue, true );
                }
                {
                    // align
                    String alignValue = "absmiddle";
                    TagRenderer.writeAttribute( out, "align", alignValue, false );
                }
                {
                    // border
                    int borderValue = pBorder;
                    // The border is written as the given int, including 0.
                    TagRenderer.writeAttribute( out, "border", borderValue, false );
                }
                {
                    // Equivalent to not (508 and image map): the img carries id and ct except when
                    // renderImageFragment has put them on a wrapping span.
                    if ( !manager.getIs508() || ( manager.getIs508() && !pHasImageMap ) ) {
                        {
                            // id
                            String idValue = pId;
                            if ( !"".equals( idValue ) ) {
                                TagRenderer.writeAttribute( out, "id", idValue, false );
                            }
                        }
                        {
                            // ct
                            String ctValue = "IMG";
                            TagRenderer.writeAttribute( out, "ct", ctValue, false );
                        }
                    }
                }
                {
                    // visibility
                    if ( pAdjustImageSize ) {
                        // With size adjustment a visibility attribute is always written: "VISIBLE"
                        // for VISIBLE and "BLANK" for any other value, including null.
                        if ( pVisibility == Visibility.VISIBLE ) {
                            {
                                String visibilityValue = "VISIBLE";
                                TagRenderer.writeAttribute( out, "visibility", visibilityValue, true );
                            }
                        } else {
                            {
                                String visibilityValue = "BLANK";
                                TagRenderer.writeAttribute( out, "visibility", visibilityValue, true );
                            }
                        }
                    }
                }
                {
                    // A decorative image in 508 mode always gets empty alt and title. In every
                    // other case each attribute is written only when its text is non-empty.
                    if ( pIsDecorative && manager.getIs508() ) {
                        {
                            // alt
                            String altValue = "";
                            TagRenderer.writeAttribute( out, "alt", altValue, true );
                        }
                        {
                            // title
                            String titleValue = "";
                            TagRenderer.writeAttribute( out, "title", titleValue, true );
                        }
                    } else {
                        {
                            // alt
                            String altValue = pAlt;
                            if ( !"".equals( altValue ) ) {
                                TagRenderer.writeAttribute( out, "alt", altValue, true );
                            }
                        }
                        {
                            // title
                            String titleValue = pTooltip;
                            if ( !"".equals( titleValue ) ) {
                                TagRenderer.writeAttribute( out, "title", titleValue, true );
                            }
                        }
                    }
                }
                {
                    // 508-only attributes. lbl is written when there is a label. interactive is
                    // always written as "true" or "false".
                    if ( manager.getIs508() ) {
                        {
                            // lbl
                            String labelValue = pLabelText;
                            if ( !"".equals( labelValue ) ) {
                                TagRenderer.writeAttribute( out, "lbl", labelValue, true );
                            }
                        }
                        {
                            // interactive
                            if ( pIsInteractive ) {
                                String interactiveValue = "true";
                                TagRenderer.writeAttribute( out, "interactive", interactiveValue, true );
                            } else {
                                String interactiveValue = "false";
                                TagRenderer.writeAttribute( out, "interactive", interactiveValue, true );
                            }
                        }
                        {
                            // tt
                            if ( !pHasImageMap ) {
                                // With an image map the tooltip as tt sits on the wrapping span,
                                // so it is left off the img here.
                                String tooltipValue = pTooltip;
                                if ( !"".equals( tooltipValue ) ) {
                                    TagRenderer.writeAttribute( out, "tt", tooltipValue, true );
                                }
                            }
                        }
                        {
                            // For example, a non-empty src, not nested, no image map and not
                            // decorative gives tabindex 0 and ti 0 in 508 mode; failing any one of
                            // these drops both.
                            if ( !pSrc.equals( "" ) && !pIsNested && !pHasImageMap && !pIsDecorative ) {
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
                            }
                        }
                    } // end if:508
                }
                {
                    // useMap is "#" followed by the map id, so an empty map id gives just "#".
                    if ( pHasImageMap ) {
                        {
                            // usemap
                            StringBuffer useMapValue = new StringBuffer();
                            useMapValue.append( "#" );
                            useMapValue.append( pImageMapId );
                            TagRenderer.writeAttribute( out, "useMap", useMapValue.toString(), false );
                        }
                    } // end if:pHasImageMap
                }
                {
                    // A popup menu takes priority over pIsInteractive, so an image with both gets
                    // the popup handlers and never the ondblclick handler.
                    if ( pHasPopupMenu ) {
                        {
                            // Outside 508 mode the popup image is made focusable with tabindex 0
                            // and ti 0; in 508 mode it gets hasmenu true instead.
                            if ( !manager.getIs508() ) {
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
                            } else {
                                {
                                    // hasmenu
                                    boolean hasMenuValue = true;
                                    TagRenderer.writeAttribute( out, "hasmenu", hasMenuValue, false );
                                }
                            }
                        }
                        {
                            // onkeydown
                            String keydownHandler = pControl.getJSEventFunction( ClientEvent.IMAGEKEYDOWN, manager );
                            // Each handler is written through manager.write and only when the
                            // control returns a non-empty script; keydown, click, mouseover and
                            // context menu follow in that order.
                            if ( keydownHandler != null && keydownHandler.length() > 0 ) {
                                manager.write( " onkeydown=\"" );
                                manager.write( keydownHandler );
                                manager.write( "\" " );
                            }
                        }
                        {
                            // onclick
                            String clickHandler = pControl.getJSEventFunction( ClientEvent.IMAGECLICK, manager );
                            if ( clickHandler != null && clickHandler.length() > 0 ) {
                                manager.write( " onclick=\"" );
                                manager.write( clickHandler );
                                manager.write( "\" " );
                            }
                        }
                        {
                            // onmouseover
                            String mouseOverHandler = pControl.getJSEventFunction( ClientEvent.IMAGEMOUSEOVER, manager );
                            if ( mouseOverHandler != null && mouseOverHandler.length() > 0 ) {
                                manager.write( " onmouseover=\"" );
                                manager.write( mouseOverHandler );
                                manager.write( "\" " );
                            }
                        }
                        {
                            // oncontextmenu
                            String contextMenuHandler = pControl.getJSEventFunction( ClientEvent.IMAGERIGHTCLICK, manager );
                            if ( contextMenuHandler != null && contextMenuHandler.length() > 0 ) {
                                manager.write( " oncontextmenu=\"" );
                                manager.write( contextMenuHandler );
                                manager.write( "\" " );
                            }
                        }
                    } else if ( pIsInteractive ) {
                        {
                            // tabindex
                            int tabIndexValue = 0;
                            // Interactive images without a popup menu are always focusable,
                            // whatever the 508 setting.
                            TagRenderer.writeAttribute( out, "tabindex", tabIndexValue, false );
                        }
                        {
                            // ti
                            int tiValue = 0;
                            TagRenderer.writeAttribute( out, "ti", tiValue, false );
                        }
                        {
                            // onkeydown
                            String keydownHandler = pControl.getJSEventFunction( ClientEvent.IMAGEKEYDOWN, manager );
                            if ( keydownHandler != null && keydownHandler.length() > 0 ) {
                                manager.write( " onkeydown=\"" );
                                manager.write( keydownHandler );
                                manager.write( "\" " );
                            }
                        }
                        {
                            // onclick
                            String clickHandler = pControl.getJSEventFunction( ClientEvent.IMAGECLICK, manager );
                            if ( clickHandler != null && clickHandler.length() > 0 ) {
                                manager.write( " onclick=\"" );
                                manager.write( clickHandler );
                                manager.write( "\" " );
                            }
                        }
                        {
                            // onmouseover
                            String mouseOverHandler = pControl.getJSEventFunction( ClientEvent.IMAGEMOUSEOVER, manager );
                            if ( mouseOverHandler != null && mouseOverHandler.length() > 0 ) {
                                manager.write( " onmouseover=\"" );
                                manager.write( mouseOverHandler );
                                manager.write( "\" " );
                            }
                        }
                        {
                            // oncontextmenu
                            String contextMenuHandler = pControl.getJSEventFunction( ClientEvent.IMAGERIGHTCLICK, manager );
                            if ( contextMenuHandler != null && contextMenuHandler.length() > 0 ) {
                                manager.write( " oncontextmenu=\"" );
                                manager.write( contextMenuHandler );
                                manager.write( "\" " );
                            }
                        }
                        {
                            // ondblclick
                            String dblClickHandler = pControl.getJSEventFunction( ClientEvent.IMAGEDBLCLICK, manager );
                            // Double-click is wired only on this interactive branch, not for popup
                            // images.
                            if ( dblClickHandler != null && dblClickHandler.length() > 0 ) {
                                manager.write( " ondblclick=\"" );
                                manager.write( dblClickHandler );
                                manager.write( "\" " );
                            }
                        }
                    } // end if:pIsInteractive
                }
                {
                    // The creation onload handler is added only inside the sized div, with both
                    // size adjustment and pUseOnload set.
                    if ( pAdjustImageSize && pUseOnload ) {
                        {
                            // onload
                            String loadHandler = pControl.getJSEventFunction( ClientEvent.IMAGECREATE, manager );
                            if ( loadHandler != null && loadHandler.length() > 0 ) {
                                manager.write( " onload=\"" );
                                manager.write( loadHandler );
                                manager.write( "\" " );
                            }
                        }
                    }
                }
                {
                    // src
                    if ( pSrc.equals( "" ) ) {
                        {
                            // With no source the manager's space gif is used, so the tag still has
                            // a src.
                            String spaceGifValue = manager.getSpaceGif();
                            TagRenderer.writeAttribute( out, "src", spaceGifValue, true );
                        }
                        // Only missing dimensions are forced to 0px. For example src "" with
                        // height "" and width "20px" gives height:0px; here and width:20px; later
                        // from the non-adjusting branch.
                        if ( pHeight.equals( "" ) ) {
                            String zeroHeightValue = "0px";
                            styleCollector.append( "height:" );
                            styleCollector.append( zeroHeightValue );
                            styleCollector.append( ";" );
                        }
                        if ( pWidth.equals( "" ) ) {
                            String zeroWidthValue = "0px";
                            styleCollector.append( "width:" );
                            styleCollector.append( zeroWidthValue );
                            styleCollector.append( ";" );
                        }
                    } else {
                        // A non-empty source is written unchanged.
                        String srcValue = pSrc;
                        TagRenderer.writeAttribute( out, "src", srcValue, true );
                    }
                }
                {
                    if ( pIsInteractive ) {
                        // Both declarations are appended. Under CSS rules a browser drops a
                        // declaration whose value it does not recognise, so one without "hand"
                        // keeps pointer.
                        String cursorValue = "pointer";
                        styleCollector.append( "cursor:" );
                        styleCollector.append( cursorValue );
                        styleCollector.append( ";" );
                        String handValue = "hand";
                        styleCollector.append( "cursor:" );
                        styleCollector.append( handValue );
                        styleCollector.append( ";" );
                    }
                }
                {
                    if ( pVisibility == Visibility.BLANK && !pHasImageMap ) {
                        // An image with an image map gets no hiding declaration here; in 508 mode
                        // the span's style carries BLANK instead.
                        String hiddenValue = "hidden";
                        styleCollector.append( "visibility:" );
                        styleCollector.append( hiddenValue );
                        styleCollector.append( ";" );
                    }
                }
                {
                    if ( pAdjustImageSize ) {
                        // Inside the div a VISIBLE image starts hidden. The div sets the size, so
                        // no dimensions are added to the img.
                        if ( pUseOnload ) {
                            {
                                // visibility
                                if ( pVisibility == Visibility.VISIBLE ) {
                                    String hiddenValue = "hidden";
                                    styleCollector.append( "visibility:" );
                                    styleCollector.append( hiddenValue );
                                    styleCollector.append( ";" );
                                }
                            }
                        }
                        {
                            if ( !pUseOnload ) {
                                {
                                    // Without the div, each dimension is applied separately and
                                    // skipped when empty or set to the NotConfigured marker, e.g.
                                    // height "heightNotConfigured" with width "30px" gives only
                                    // width:30px;.
                                    if ( !pHeight.equals( "" ) && !pHeight.equals( "heightNotConfigured" ) ) {
                                        // set height
                                        String heightValue = pHeight;
                                        styleCollector.append( "height:" );
                                        styleCollector.append( heightValue );
                                        styleCollector.append( ";" );
                                    }
                                }
                                {
                                    if ( !pWidth.equals( "" ) && !pWidth.equals( "widthNotConfigured" ) ) {
                                        {
                                            // width
                                            String widthValue = pWidth;
                                            styleCollector.append( "width:" );
                                            styleCollector.append( widthValue );
                                            styleCollector.append( ";" );
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        {
                            {
                                // height
                                if ( !pHeight.equals( "" ) ) {
                                    // Without size adjustment any non-empty value is used as
                                    // given, including the NotConfigured markers, which are not
                                    // filtered on this path.
                                    String heightValue = pHeight;
                                    styleCollector.append( "height:" );
                                    styleCollector.append( heightValue );
                                    styleCollector.append( ";" );
                                }
                            }
                        }
                        {
                            {
                                // width
                                if ( !pWidth.equals( "" ) ) {
                                    String widthValue = pWidth;
                                    styleCollector.append( "width:" );
                                    styleCollector.append( widthValue );
                                    styleCollector.append( ";" );
                                }
                            }
                        }
                    }
                }
                // write style attribute
                if ( styleCollector.length() > 0 ) {
                    // Written only when some declaration was collected; an image with a source, no
                    // dimensions, not interactive and not hidden gets no style attribute.
                    TagRenderer.writeAttribute( out, "style", styleCollector, false );
                }
            }
            // Only the start tag is closed; no end tag is written for img.
            out.write( '>' );
        }
    }
}
