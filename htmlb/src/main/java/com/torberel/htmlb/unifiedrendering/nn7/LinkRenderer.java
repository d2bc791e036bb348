/*
 * Renders a link control as HTML anchor markup on the page writer. render wraps the component in a
 * Link, registers the standard texts and the "ur_fc" stylesheet, turns each null string property
 * into "", and passes everything to renderLinkFragment. renderLinkFragment adds a wrapping span
 * for nested links and calls renderLinkContentFragment, which writes the <a> tag with its class,
 * state, focus, tooltip, event and href attributes. The anchor body comes from one of three
 * sources: a styled text span, a caption built by renderLinkCaptionFragment (icon plus directional
 * text), or the rendered children of a content container. All methods write through the writer of
 * the same IPageContext, so markup appears in call order.
 */
package com.torberel.htmlb.unifiedrendering.nn7;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Container;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controlinterface.ILink;
import com.torberel.htmlb.unifiedrendering.controls.Link;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.LinkSize;
import com.torberel.htmlb.unifiedrendering.enums.LinkType;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

/**
 * The renderer holds no per-link state; every value arrives as a parameter, so one instance can
 * render any number of links in sequence.
 */
public class LinkRenderer extends defaultJavaScriptRenderer {

    /**
     * Loaded once when the class initialises and shared by every render call; each entry must be a
     * String, because render casts each element before registering it.
     */
    private static List textKeys = UrUtil.getUrTextKeys("LINK");


    /**
     * Takes no setup; all configuration arrives through the render arguments.
     */
    public LinkRenderer() {
    }

    /**
     * Entry point for one link component, which reads every property once through the Link wrapper
     * and does not write any markup itself.
     */
    public void render(Component component, IPageContext manager) {
        // The Link wrapper reads the component's properties in the context of this page; the same
        // object is later passed on as the IUIElement that supplies client event handlers.
        ILink pControl = new Link(component, manager);
        // Registers the text keys on the document for every link rendered, not once per page;
        // registering a key twice is left to the document to handle.
        for (int x = 0; x < textKeys.size(); x++) {
            manager.getDocument().registerStandardText((String) textKeys.get(x));
        }
        // stylesheet constants
        manager.registerStylesheet("ur_fc");
        // The seven string properties are normalised from null to "" here, because the fragment
        // methods compare them with equals and "" and would throw on a null.
        String tmpId = pControl.getId();
        if (tmpId == null) {
            tmpId = "";
        }
        String tmpTarget = pControl.getTarget();
        if (tmpTarget == null) {
            tmpTarget = "";
        }
        String tmpReference = pControl.getReference();
        if (tmpReference == null) {
            tmpReference = "";
        }
        String tmpTooltip = pControl.getTooltip();
        if (tmpTooltip == null) {
            tmpTooltip = "";
        }
        String tmpText = pControl.getText();
        if (tmpText == null) {
            tmpText = "";
        }
        String tmpMimeType = pControl.getMimeType();
        if (tmpMimeType == null) {
            tmpMimeType = "";
        }
        String tmpLabelText = pControl.getLabelText();
        if (tmpLabelText == null) {
            tmpLabelText = "";
        }
        // inline render
        renderLinkFragment(
            (IUIElement) pControl, // Control
            manager, // RenderContext
            tmpId, // Id
            pControl.getSize(), // Size
            tmpTarget, // Target
            tmpReference, // Reference
            tmpTooltip, // Tooltip
            pControl.getContent(), // Content
            tmpText, // Text
            pControl.getIsTextLink(), // IsTextLink
            pControl.getLinkType(), // LinkType
            tmpMimeType, // MimeType
            pControl.getEnabled(), // Enabled
            pControl.getHasReference(), // HasReference
            pControl.getHasPopupMenu(), // HasPopUpMenu
            pControl.getHasLinkCaption(), // HasLinkCaption
            pControl.getLinkCaption(), // LinkCaption
            pControl.getWrapping(), // Wrapping
            pControl.getIsNested(), // IsNested
            pControl.getTextDirection(), // ITextDirection/TextDirection
            pControl.getVisibility(), // Visibility
            tmpLabelText, // LabelText
            pControl.getEmphasized() // Emphasized
            );
    }

    //     Control                           -> (IUIElement) pControl
    //     RenderContext                     -> IPageContext manager
    //     Id                                -> String pId
    //     Size                              -> LinkSize pSize
    //     Target                            -> String pTarget
    //     Reference                         -> String pReference
    //     Tooltip                           -> String pTooltip
    //     Content                           -> IUIElement pContent
    //     Text                              -> String pText
    //     IsTextLink                        -> boolean pIsTextLink
    //     LinkType                          -> LinkType pLinkType
    //     MimeType                          -> String pMimeType
    //     Enabled                           -> boolean pEnabled
    //     HasReference                      -> boolean pHasReference
    //     HasPopUpMenu                      -> boolean pHasPopupMenu
    //     HasLinkCaption                    -> boolean pHasLinkCaption
    //     LinkCaption                       -> ICaption pLinkCaption
    //     Wrapping                          -> boolean pWrapping
    //     IsNested                          -> boolean pIsNested
    //     ITextDirection/TextDirection      -> ForcedTextDirection pTextDirection
    //     Visibility                        -> Visibility pVisibility
    //     LabelText                         -> String pLabelText
    //     Emphasized                        -> boolean pEmphasized

    public void renderLinkFragment (IUIElement pControl             // Control
                                  , IPageContext manager            // RenderContext
                                  , String  pId                     // Id
                                  , LinkSize pSize                  // Size
                                  , String  pTarget                 // Target
                                  , String  pReference              // Reference
                                  , String  pTooltip                // Tooltip
                                  , IUIElement pContent             // Content
                                  , String  pText                   // Text
                                  , boolean pIsTextLink             // IsTextLink
                                  , LinkType pLinkType              // LinkType
                                  , String  pMimeType               // MimeType
                                  , boolean pEnabled                // Enabled
                                  , boolean pHasReference           // HasReference
                                  , boolean pHasPopupMenu           // HasPopUpMenu
                                  , boolean pHasLinkCaption         // HasLinkCaption
                                  , ICaption pLinkCaption      // LinkCaption
                                  , boolean pWrapping               // Wrapping
                                  , boolean pIsNested               // IsNested
                                  , ForcedTextDirection pTextDirection   // ITextDirection/TextDirection
                                  , Visibility pVisibility          // Visibility
                                  , String  pLabelText              // LabelText
                                  , boolean pEmphasized             // Emphasized
                                  ) {
        // The page writer must be a PrintWriter; any other writer type makes this cast throw
        // ClassCastException before anything is written.
        PrintWriter out = (PrintWriter)manager.getWriter();
        String visibilityValue;

        // A nested link gets an outer span with class urFontStd that carries the hidden visibility
        // and a derived id, and the anchor itself is rendered inside it; a non-nested link is the
        // bare anchor.
        if (pIsNested) {
            // nested links are wrapped in an extra span
            out.write("<span");
            TagRenderer.writeAttribute(out, "class", "urFontStd", false);
            StringBuffer _style_collector = new StringBuffer();
            //collects inline styles that are written as the "style" attribute
            if( pVisibility == Visibility.BLANK ) {
                visibilityValue = "hidden";
                _style_collector.append("visibility:");
                _style_collector.append(visibilityValue);
                _style_collector.append(";");

            }
            //writes id attribute only if the id is not empty
            String idValue = pId + "-r";
            // An empty pId makes idValue exactly "-r", equal to the constant on this line, so the
            // span then gets no id attribute at all.
            if (! ("" + "-r").equals(idValue)) {
                TagRenderer.writeAttribute(out, "id", idValue, false);
            }

            if (_style_collector.length() > 0) {
                TagRenderer.writeAttribute(out, "style", _style_collector, false);
            }
            out.write('>');
            // The same parameter list is passed through unchanged, so the anchor inside the span
            // also applies its own hidden style when pVisibility is BLANK.
            renderLinkContentFragment (pControl
                                     , manager
                                     , pId                      // Id
                                     , pSize                    // Size
                                     , pTarget                  // Target
                                     , pReference               // Reference
                                     , pTooltip                 // Tooltip
                                     , pContent                 // Content
                                     , pText                    // Text
                                     , pIsTextLink              // IsTextLink
                                     , pLinkType                // LinkType
                                     , pMimeType                // MimeType
                                     , pEnabled                 // Enabled
                                     , pHasReference            // HasReference
                                     , pHasPopupMenu            // HasPopUpMenu
                                     , pHasLinkCaption          // HasLinkCaption
                                     , pLinkCaption             // LinkCaption
                                     , pWrapping                // Wrapping
                                     , pIsNested                // IsNested
                                     , pTextDirection           // ITextDirection/TextDirection
                                     , pVisibility              // Visibility
                                     , pLabelText               // LabelText
                                     , pEmphasized              // Emphasized
                                     );
            // Closes the outer span after the anchor's closing tag has been written.
            out.write("</span>");
        } else 
		renderLinkContentFragment (pControl             // Control
                                 , manager
                                 , pId                      // Id
                                 , pSize                    // Size
                                 , pTarget                  // Target
                                 , pReference               // Reference
                                 , pTooltip                 // Tooltip
                                 , pContent                 // Content
                                 , pText                    // Text
                                 , pIsTextLink              // IsTextLink
                                 , pLinkType                // LinkType
                                 , pMimeType                // MimeType
                                 , pEnabled                 // Enabled
                                 , pHasReference            // HasReference
                                 , pHasPopupMenu            // HasPopUpMenu
                                 , pHasLinkCaption          // HasLinkCaption
                                 , pLinkCaption             // LinkCaption
                                 , pWrapping                // Wrapping
                                 , pIsNested                // IsNested
                                 , pTextDirection           // ITextDirection/TextDirection
                                 , pVisibility              // Visibility
                                 , pLabelText               // LabelText
                                 , pEmphasized              // Emphasized
                                 );
    }

    /**
     * Writes one complete <a> element: attributes first, in a fixed order, then the body, then the
     * closing tag.
     */
    public void renderLinkContentFragment (IUIElement pControl             // Control
                                         , IPageContext manager            // RenderContext
                                         , String  pId                     // Id
                                         , LinkSize pSize                  // Size
                                         , String  pTarget                 // Target
                                         , String  pReference              // Reference
                                         , String  pTooltip                // Tooltip
                                         , IUIElement pContent             // Content
                                         , String  pText                   // Text
                                         , boolean pIsTextLink             // IsTextLink
                                         , LinkType pLinkType              // LinkType
                                         , String  pMimeType               // MimeType
                                         , boolean pEnabled                // Enabled
                                         , boolean pHasReference           // HasReference
                                         , boolean pHasPopupMenu           // HasPopUpMenu
                                         , boolean pHasLinkCaption         // HasLinkCaption
                                         , ICaption pLinkCaption      // LinkCaption
                                         , boolean pWrapping               // Wrapping
                                         , boolean pIsNested               // IsNested
                                         , ForcedTextDirection pTextDirection   // ITextDirection/TextDirection
                                         , Visibility pVisibility          // Visibility
                                         , String  pLabelText              // LabelText
                                         , boolean pEmphasized             // Emphasized
                                         ) {

        PrintWriter out = (PrintWriter)manager.getWriter();
        String visibilityValue;
        String cssClass;
        String dir;

        out.write("<a");
        // The style collector gathers visibility here and white-space later, and is written as a
        // single style attribute just before the tag closes.
        StringBuffer _style_collector = new StringBuffer();
        //collects inline styles that are written as the "style" attribute
        if( pVisibility == Visibility.BLANK ) {
            visibilityValue = "hidden";
            _style_collector.append("visibility:");
            _style_collector.append(visibilityValue);
            _style_collector.append(";");

        }
        // Enabled links get "urLnk" plus a suffix chosen by link type, e.g. FUNCTION gives
        // "urLnkFunction" and ordinal 0 keeps plain "urLnk"; disabled links always get "urLnkDsbl"
        // whatever their type.
        if (pEnabled) {
            StringBuffer enabledCssClass = new StringBuffer();
            enabledCssClass.append("urLnk");
            LinkType _tmpLinkType = pLinkType;
            // A null link type, or an ordinal outside 0 to 4, falls through with no suffix,
            // leaving the class "urLnk".
            if (_tmpLinkType != null) {
                switch( _tmpLinkType.ordinalValue()) {
                    case 0:
                        break;
                    case 1: // FUNCTION
                        enabledCssClass.append("Function");
                        break;
                    case 2: // REPORT
                        enabledCssClass.append("Report");
                        break;
                    case 3: // RESULT
                        enabledCssClass.append("Result");
                        break;
                    case 4: // DRAGRELATE
                        enabledCssClass.append("DragRelate");
                        break;
                }
            }
            TagRenderer.writeAttribute(out, "class", enabledCssClass, false);
        } else  {
            cssClass = "urLnkDsbl";
            TagRenderer.writeAttribute(out, "class", cssClass, false);
        }
        //writes 'id' attribute only if length is not zero
        String id = pId;
        // render turns a null id into "", so this check is the only thing that keeps an empty id
        // attribute out of the markup.
        if (!"".equals(id)) {
            TagRenderer.writeAttribute(out, "id", id, false);
        }
        //writes 'type' attribute only if length is not zero
        String mimeType = pMimeType;
        if (!"".equals(mimeType)) {
            TagRenderer.writeAttribute(out, "type", mimeType, false);
        }
        //writes 'ct' attribute
        String ctValue = "LN";
        // Every anchor carries the constant ct value "LN", whatever the link's type or state.
        TagRenderer.writeAttribute(out, "ct", ctValue, false);

        // The flags combine in order: "d" when disabled, then "d0" when the visible caption or
        // text is empty. A disabled text link with empty text gives "dd0", and an enabled link
        // with content gives an empty buffer, which is still passed to writeAttribute.
        StringBuffer stateFlags = new StringBuffer();
        if (!pEnabled) {
            stateFlags.append("d");
        }
        // When pHasLinkCaption is true, pLinkCaption must be non-null and return non-null image
        // source and text, because they are compared with equals here. The caption branch takes
        // priority over pIsTextLink.
        if( pHasLinkCaption ) {
            if( !pLinkCaption.getImageSrc().equals("") || !pLinkCaption.getText().equals("") ) {
            } else {
                stateFlags.append("d0");
            }
        } else if( pIsTextLink ) {
            if( !pText.equals("") ) {
            } else {
                stateFlags.append("d0");
            }
        }
        //writes "st" attribute, escaped!
        TagRenderer.writeAttribute(out, "st", stateFlags, true);

        // The hasmenu attribute is written only for links with a popup menu; otherwise it is
        // absent rather than set to false.
        if (pHasPopupMenu) {
            String hasMenu = "true";
            TagRenderer.writeAttribute(out, "hasmenu", hasMenu, false);
        }

		// When getIs508 is true the label and text are also written, escaped, as lbl and t, and
		// both tabindex and ti are always 0, even for disabled or empty links.
		if (manager.getIs508()) {
            String label = pLabelText;
            //do write attribute only if it has non-zero length
            if (!"".equals(label)) {
                //requires escaping
                TagRenderer.writeAttribute(out, "lbl", label, true);
            }

            String text = pText;
            //do write attribute only if it has non-zero length
            if (!"".equals(text)) {
                //requires escaping
                TagRenderer.writeAttribute(out, "t", text, true);
            }
            //writes 'tabindex' attribute
            int tabIndexValue = 0;
            TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
            //writes 'ti' attribute
            int tiValue = 0;
            TagRenderer.writeAttribute(out, "ti", tiValue, false);
        } else {
            // Outside getIs508 mode both tabindex and ti are -1 for a disabled link, a caption
            // with neither image nor text, or a text link with empty text. Every other link gets
            // 0.
            if( !pEnabled ) {
                int tabIndexValue = -1;
                TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
                //writes 'ti' attribute
                int tiValue = -1;
                TagRenderer.writeAttribute(out, "ti", tiValue, false);
            } else if( pHasLinkCaption ) {
                if (pLinkCaption.getImageSrc().equals("") && pLinkCaption.getText().equals("")) {
                    int tabIndexValue = -1;
                    TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
                    //writes 'ti' attribute
                    int tiValue = -1;
                    TagRenderer.writeAttribute(out, "ti", tiValue, false);
                } else {
                    int tabIndexValue = 0;
                    TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
                    //writes 'ti' attribute
                    int tiValue = 0;
                    TagRenderer.writeAttribute(out, "ti", tiValue, false);
                }
            } else if( pIsTextLink ) {
                if (pText.equals("")) {
                    int tabIndexValue = -1;
                    TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
                    //writes 'ti' attribute
                    int tiValue = -1;
                    TagRenderer.writeAttribute(out, "ti", tiValue, false);
                } else {
                    int tabIndexValue = 0;
                    TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
                    //writes 'ti' attribute
                    int tiValue = 0;
                    TagRenderer.writeAttribute(out, "ti", tiValue, false);
                }
            } else {
                int tabIndexValue = 0;
                TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
                //writes 'ti' attribute
                int tiValue = 0;
                TagRenderer.writeAttribute(out, "ti", tiValue, false);
            }
        }

        /*title*/
        //If there is a caption with a non-empty tooltip text, there should a combination of tags
        if (pHasLinkCaption) {
            // Both tooltips non-empty and different are joined: "Open" and "PDF" give title "Open
            // - PDF". The same pair is written as tt when getIs508 is true.
            if( !pLinkCaption.getTooltip().equals("") && !pTooltip.equals("") && !pTooltip.equals(pLinkCaption.getTooltip())) {
                String titleValue = pTooltip + " - " + pLinkCaption.getTooltip();
                //Need to escape and write "title" attribute!
                TagRenderer.writeAttribute(out, "title", titleValue, true);

                if (manager.getIs508()) {
                    //need to escape and write if 508 enabled
                    String ttValue = pTooltip + " - " + pLinkCaption.getTooltip();
                    TagRenderer.writeAttribute(out, "tt", ttValue, true);
                }
            } else if( pTooltip.equals(pLinkCaption.getTooltip()) ) {
                String titleValue = pTooltip;
                //need to escape "title" attribute
                //do write attribute only if have something
                if (!"".equals(titleValue)) {
                    TagRenderer.writeAttribute(out, "title", titleValue, true);
                }

				if (manager.getIs508()) {
                    //need to escape and write if 508 enabled
                    String ttValue = pTooltip;
                    if (!"".equals(ttValue)) {
                        TagRenderer.writeAttribute(out, "tt", ttValue, true);
                    }
                }
            } else {
                //need to escape and write "title" attribute
                //do write only if something
                String titleValue = pTooltip + pLinkCaption.getTooltip();
                if (!"".equals(titleValue)) {
                    TagRenderer.writeAttribute(out, "title", titleValue, true);
                }

				if (manager.getIs508()) {
                    //need to escape and write "tt' if 508 enabled
                    //do write only if something
                    String ttValue = pTooltip + pLinkCaption.getTooltip();
                    if (!"".equals(ttValue)) {
                        TagRenderer.writeAttribute(out, "tt", ttValue, true);
                    }
                }
            }
        } else {
            //need to escape and write "title" attribute
            //do write only if something
            String titleValue = pTooltip;
            if( !"".equals(titleValue) ) {
                TagRenderer.writeAttribute(out, "title", titleValue, true);
            }

			if (manager.getIs508()) {
                //need to escape and write "tt" attribute if508 enabled
                String ttValue = pTooltip;
                if( !"".equals(ttValue) ) {
                    TagRenderer.writeAttribute(out, "tt", ttValue, true);
                }
            }
        }

        // The keydown handler is written for enabled and disabled links alike. The handler text
        // goes through manager.write as it is, inside double quotes, without TagRenderer's
        // escaping.
        String eventHandler = pControl.getJSEventFunction( ClientEvent.LINKKEYDOWN, manager );
        if( eventHandler != null && eventHandler.length() > 0 ) {
            manager.write( " onkeydown=\"" );
            manager.write( eventHandler );
            manager.write( "\" " );
        }

        if (pEnabled) {
            // With a reference, an empty pReference writes no href at all, while a link without a
            // reference gets the fixed "javascript:void(0);" href; both variants still get click
            // and double-click handlers.
            if (pHasReference) {
                //Need to escape and write "href" attribute
                String hrefValue = pReference;
                //Do write attribute only if something
                if( !"".equals(hrefValue) ) {
                    TagRenderer.writeAttribute(out, "href", hrefValue, true);
                }

                // The target is written for any value other than "_self", including the empty
                // string that render substitutes for a null target.
                String targetValue = pTarget;
                //do write attribute only if not _self
                if ( !"_self".equals(targetValue) ) {
                    //need to escape and write "target" attribute
                    TagRenderer.writeAttribute(out, "target", targetValue, true);
                }
                eventHandler = pControl.getJSEventFunction( ClientEvent.LINKCLICK, manager );
                if( eventHandler != null && eventHandler.length() > 0 ) {
                    manager.write( " onclick=\"" );
                    manager.write( eventHandler );
                    manager.write( "\" " );
                }
                eventHandler = pControl.getJSEventFunction( ClientEvent.LINKDBLCLICK, manager );
                if( eventHandler != null && eventHandler.length() > 0 ) {
                    manager.write( " ondblclick=\"" );
                    manager.write( eventHandler );
                    manager.write( "\" " );
                }
            } else {
                //need to escape and write "href" attribute
                String hrefValue = "javascript:void(0);";
                TagRenderer.writeAttribute(out, "href", hrefValue, true);

                eventHandler = pControl.getJSEventFunction( ClientEvent.LINKCLICK, manager );
                if( eventHandler != null && eventHandler.length() > 0 ) {
                    manager.write( " onclick=\"" );
                    manager.write( eventHandler );
                    manager.write( "\" " );
                }
                eventHandler = pControl.getJSEventFunction( ClientEvent.LINKDBLCLICK, manager );
                if( eventHandler != null && eventHandler.length() > 0 ) {
                    manager.write( " ondblclick=\"" );
                    manager.write( eventHandler );
                    manager.write( "\" " );
                }
            }
            // Mouse-over and context-menu handlers are attached only to enabled links, whether or
            // not they have a reference.
            eventHandler = pControl.getJSEventFunction( ClientEvent.LINKMOUSEOVER, manager );
            if( eventHandler != null && eventHandler.length() > 0 ) {
                manager.write( " onmouseover=\"" );
                manager.write( eventHandler );
                manager.write( "\" " );

            }

            eventHandler = pControl.getJSEventFunction( ClientEvent.LINKRIGHTCLICK, manager );
            if( eventHandler != null && eventHandler.length() > 0 ) {
                manager.write( " oncontextmenu=\"" );
                manager.write( eventHandler );
                manager.write( "\" " );
            }
        } else {
            //Need to escape and write "href" attribute
            String hrefValue = "javascript:void(0);";
            TagRenderer.writeAttribute(out, "href", hrefValue, true);
        }

        // Non-wrapping links add white-space:nowrap after any visibility entry, e.g. a hidden
        // non-wrapping link gets "visibility:hidden;white-space:nowrap;".
        if( pWrapping == false ) {
            String nowrap = "nowrap";
            _style_collector.append("white-space:");
            _style_collector.append(nowrap);
            _style_collector.append(";");
        }

        if (_style_collector.length() > 0) {
            TagRenderer.writeAttribute(out, "style", _style_collector, false);
        }

        out.write('>');

        // The body has three mutually exclusive sources, checked in this order: the text span,
        // then the caption, then the content container.
        if( pIsTextLink ) {

            out.write("<span");

            //collects style values that are appended without escaping to the "style" attribute
            _style_collector = new StringBuffer();

            // Empty link text gets a zero margin on its span.
            if (pText.equals("")) {
                String margin = "0px";
                _style_collector.append("margin:");
                _style_collector.append(margin);
                _style_collector.append(";");
            }

            dir = "";
            ForcedTextDirection _tmpForcedTextDirection = pTextDirection;
            if (_tmpForcedTextDirection != null) {
                // The dir attribute is written only when the forced direction differs from the
                // page: LTR text on an RTL page gets dir="ltr", RTL text on an LTR page gets
                // dir="rtl", and ordinal 2 or a null direction writes none.
                switch( _tmpForcedTextDirection.ordinalValue() ) {
                    case 0: // LTR
                        //write only if the page direction is rtl
                        if( manager.getIsRTL() == true ) {
                            dir = "ltr";
                            TagRenderer.writeAttribute(out, "dir", dir, false);
                        }
                        break;
                    case 1: // RTL
                        //write only if the page direction is not rtl
                        if( manager.getIsRTL() == false ) {
                            dir = "rtl";
                            TagRenderer.writeAttribute(out, "dir", dir, false);
                        }
                        break;
                    case 2:
                        break;
                }
            }

            // The text span's class depends only on pEmphasized: "urTxtEmph" or "urTxtStd".
            if( pEmphasized ) {
                cssClass = "urTxtEmph";
                TagRenderer.writeAttribute(out, "class", cssClass, false);
            } else {
                cssClass = "urTxtStd";
                TagRenderer.writeAttribute(out, "class", cssClass, false);
            }
            //there is something collected in some buffer we need to write attribute "style"
            if (_style_collector.length() > 0) {
                TagRenderer.writeAttribute(out, "style", _style_collector, false);
            }
            out.write('>');

            // pText must be non-null here; render guarantees this by substituting "" for a null
            // text.
            out.write(escapeText(String.valueOf(pText)));

            out.write("</span>");
        } else if( pHasLinkCaption ) {
            // The caption's own properties are unpacked here, so renderLinkCaptionFragment never
            // sees the ICaption object and its text direction may differ from the link's
            // pTextDirection.
            renderLinkCaptionFragment (pControl                          // Control
                                    , manager                         // RenderContext
                                     , pEmphasized                      // Emphasized
                                     , pLinkCaption.getImageSrc()       // ImageSrc
                                     , pLinkCaption.getImageFirst()     // ImageFirst
                                     , pLinkCaption.getImageWidth()     // ImageWidth
                                     , pLinkCaption.getImageHeight()    // ImageHeight
                                     , pLinkCaption.getImageAlt()       // ImageAlt
                                     , pLinkCaption.getText()           // Text
                                     , pLinkCaption.getTextDirection()  // TextDir
                                     );
        } else {
          // The content element's HtmlB control must be a Container, or this cast throws; a null
          // content leaves the anchor body empty.
          if( pContent != null ) {
              RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(), manager);
          }
        }
        out.write("</a>");
    }

    //     Control                           -> (IUIElement) pControl,
    //     RenderContext                     -> IPageContext manager,
    //     Emphasized                        -> boolean pEmphasized,
    //     ImageSrc                          -> String  pImageSrc,
    //     ImageFirst                        -> boolean pImageFirst,
    //     ImageWidth                        -> String  pImageWidth,
    //     ImageHeight                       -> String  pImageHeight,
    //     ImageAlt                          -> String  pImageAlt,
    //     Text                              -> String  pText,
    //     TextDir/ITextDirection/TextDirection -> ForcedTextDirection pTextDirection

    public void renderLinkCaptionFragment (IUIElement pControl
                                         , IPageContext manager
                                         , boolean pEmphasized
                                         , String  pImageSrc
                                         , boolean pImageFirst
                                         , String  pImageWidth
                                         , String  pImageHeight
                                         , String  pImageAlt
                                         , String  pText
                                         , ForcedTextDirection pTextDirection
                                         ) {

        // Writes the caption as one span holding an optional icon and the text, in the order
        // pImageFirst selects.
        PrintWriter out = (PrintWriter)manager.getWriter();
        String cssClass;

        out.write("<span");
        StringBuffer _style_collector = new StringBuffer();
        //collects inline styles that are written as the "style" attribute
        if (pEmphasized) {
            cssClass = "urTxtEmph";
            TagRenderer.writeAttribute(out, "class", cssClass, false);
        } else {
            cssClass = "urTxtStd";
            TagRenderer.writeAttribute(out, "class", cssClass, false);
        }
        // A caption with neither image nor text gets a zero margin, matching the "d0" state flag
        // and tabindex -1 that the caller writes for the same case.
        if (pImageSrc.equals("") && pText.equals("")) {
            String margin = "0px";
            _style_collector.append("margin:");
            _style_collector.append(margin);
            _style_collector.append(";");
        }

        if (_style_collector.length() > 0) {
            TagRenderer.writeAttribute(out, "style", _style_collector, false);
        }
        out.write('>');

        // The image goes before or after the text. The &nbsp; separator is only written when both
        // an image and text are present.
        if (pImageFirst) {

            // pImageSrc and pText must both be non-null, since each is compared with equals; an
            // empty image source renders no img element.
            if( !pImageSrc.equals("") ) {
                renderLinkIconFragment  (pControl
                                        ,manager
                                        ,pText
                                        ,pImageFirst
                                        ,pImageSrc
                                        ,pImageAlt
                                        ,pImageWidth
                                        ,pImageHeight
                                        );
            }

            // The separator goes between the two parts only: image "i.gif" with text "Save" gives
            // the icon, &nbsp;, then "Save", while an icon alone or text alone gets no separator.
            if( !pImageSrc.equals("") && !pText.equals("") ) {
                //put only if yes image and yes text
                out.write("&nbsp;");
            }

            // The text is always rendered, even when empty, so the direction helper may still
            // write an empty span.
            renderUrBaseTextDirTagFragment  (pControl
                                            ,manager
                                            ,pTextDirection
                                            ,pText
                                            );
        } else {

            // Text-first order mirrors the image-first branch with the same separator rule, so
            // only the position of the icon changes.
            renderUrBaseTextDirTagFragment  (pControl
                                    ,manager
                                    ,pTextDirection
                                    ,pText
                                    );

            if( !pImageSrc.equals("") && !pText.equals("") ) {
                out.write("&nbsp;");
            }

            if( !pImageSrc.equals("") ) {
                renderLinkIconFragment  (pControl
                                        ,manager
                                        ,pText
                                        ,pImageFirst
                                        ,pImageSrc
                                        ,pImageAlt
                                        ,pImageWidth
                                        ,pImageHeight
                                        );
            }
        }

        out.write("</span>");
    }

    //     Control                           -> (IUIElement) pControl,
    //     RenderContext                     -> IPageContext manager,
    //     Text                              -> String  pText,
    //     ImageFirst                        -> boolean pImageFirst,
    //     ImageSrc                          -> String  pImageSrc,
    //     ImageAlt                          -> String  pImageAlt,
    //     ImageWidth                        -> String  pImageWidth,
    //     ImageHeight                       -> String  pImageHeight

    public void renderLinkIconFragment (IUIElement pControl
                                      , IPageContext manager
                                      , String  pText
                                      , boolean pImageFirst
                                      , String  pImageSrc
                                      , String  pImageAlt
                                      , String  pImageWidth
                                      , String  pImageHeight
                                      ) {

        // Writes a single img element with fixed border, alignment and ondrag attributes; the
        // optional ones are skipped when empty.
        PrintWriter out = (PrintWriter)manager.getWriter();

        out .write("<img");

        //writes border
        String border = "0";
        TagRenderer.writeAttribute(out, "border", border, false);

        //writes align
        String align = "absmiddle";
        TagRenderer.writeAttribute(out, "align", align, false);

        //writes attribute src, with escape
        String src = pImageSrc;
        // The source is written even when empty, but the caption renderer only calls this method
        // with a non-empty source.
        TagRenderer.writeAttribute(out, "src", src, true);

        //need to write attribute alt with escaping, only when it is not empty
        String alt = pImageAlt;
        if( !"".equals(alt) ) {
            TagRenderer.writeAttribute(out, "alt", alt, true);
        }
        //width without escaping is written, only when it is not empty
        String width = pImageWidth;
        // Width and height are written without escaping, so they are expected to hold plain values
        // such as "16".
        if (!"".equals(width)) {
            TagRenderer.writeAttribute(out, "width", width, false);
        }
        //height without escaping is written, only when it is not empty
        String height = pImageHeight;
        if (!"".equals(height)) {
            TagRenderer.writeAttribute(out, "height", height, false);
        }
        //need to write ondrag handler quoted with escaping
        String ondrag = "return false";
        TagRenderer.writeAttribute(out, "ondrag", ondrag, true);

        out.write('>');

        // An icon without caption text is followed by a wbr element.
        if( pText.equals("") ) {
            //put wbr
            out.write("<wbr");
            out.write('>');
        }
    }

    public void renderUrBaseTextDirTagFragment (IUIElement pControl
                        , IPageContext manager
                        , ForcedTextDirection pTextDirection
                        , String  pText
                        ) {

        // Writes the text with a dir-bearing span only when its forced direction differs from the
        // page direction.
        PrintWriter out = (PrintWriter)manager.getWriter();
        String dir;

        // Plain text is written for INHERIT, or when "is RTL" matches the page: RTL on an RTL page
        // or LTR on an LTR page. A null direction is treated as not RTL, so it is plain on an LTR
        // page but gets a span with no dir on an RTL page.
        if( (pTextDirection == ForcedTextDirection.INHERIT)
            || !((pTextDirection == ForcedTextDirection.RTL) != manager.getIsRTL() ) ) {

            out.write(escapeText(String.valueOf(pText)));

        } else {
            //Writes span

            out.write("<span");

            //write dir attribute
            dir = "";
            ForcedTextDirection _tmpForcedTextDirection = pTextDirection;
            if (_tmpForcedTextDirection != null) {
                // Only LTR and RTL can reach this switch with a dir value, since INHERIT and
                // matching directions were handled above.
                switch( _tmpForcedTextDirection.ordinalValue() ) {
                    case 0: // LTR
                        dir = "ltr";
                        TagRenderer.writeAttribute(out, "dir", dir, false);
                        break;
                    case 1: // RTL
                        dir = "rtl";
                        TagRenderer.writeAttribute(out, "dir", dir, false);
                        break;
                    case 2:
                        break;
                }
            }

            out.write('>');

            // The text is escaped the same way in both branches, so only the surrounding span
            // differs.
            out.write(escapeText(String.valueOf(pText)));

            out.write("</span>");
        }
    }

    /**
     * Escapes the five HTML-special characters, including both quote types, so the result is safe
     * inside element text and quoted attributes. Example: a<b&"c" becomes
     * a&lt;b&amp;&quot;c&quot;. A null argument throws.
     */
    private static String escapeText(String text) {
        // The buffer starts at the input length, which is exact when nothing needs escaping; each
        // escaped character makes it grow.
        StringBuffer buf = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Every other character, including non-ASCII ones, is copied unchanged.
            switch (c) {
                case '&': buf.append("&amp;"); break;
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '"': buf.append("&quot;"); break;
                case '\'': buf.append("&#39;"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }

}
