/*
 * Renders one toolbar button as HTML. The output is a wrapper span carrying the row id and the
 * visibility, collapse and popup attributes, then either a disabled branch of plain spans or an
 * enabled branch of anchors wired to client event handlers. render builds a ToolbarButton control
 * from the component, registers the standard texts that the accessible title uses, and passes
 * every control property to renderToolbarButtonFragment, which writes to the context's writer. A
 * popup menu appears either as a trailing menu icon inside the button or, when it has its own
 * section, as a separate element after the button. Every attribute is written with the encode flag
 * false.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.ISystem;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbarButton;
import com.torberel.htmlb.unifiedrendering.controls.ToolbarButton;
import com.torberel.htmlb.unifiedrendering.enum_.ToolbarButtonDesign;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class ToolbarButtonRenderer extends defaultJavaScriptRenderer {
  public void render(Component pComponent, IPageContext pContext)
  {
    IToolbarButton pControl = new ToolbarButton(pComponent, pContext);
    // These standard text keys are registered on the document before the fragment passes them to
    // TagRenderer.translate to build the 508 title.
    pContext.getDocument().registerStandardText("SAPUR_BUTTON");
    pContext.getDocument().registerStandardText("SAPUR_BUTTON");
    pContext.getDocument().registerStandardText("SAPUR_BUTTON_WHL");
    pContext.getDocument().registerStandardText("SAPUR_BUTTON_WHL");
    pContext.getDocument().registerStandardText("SAPUR_DISABLED");
    pContext.getDocument().registerStandardText("SAPUR_ENABLED");
    // Every control property is unpacked into separate arguments, so the public fragment method
    // takes plain values and any IUIElement that can supply client event functions.
    this.renderToolbarButtonFragment((IUIElement)pControl, pContext, pControl.getDesign(), pControl.getId(), pControl.getHasShowAlwaysState(), pControl.getShow(), pControl.getText(), pControl.getWidth(), pControl.getTooltip(), pControl.getEnabled(), pControl.getDown(), pControl.getGroupId(), pControl.getHasIcon(), pControl.getEnabledIconSrc(), pControl.getDisabledIconSrc(), pControl.getDownIconSrc(), pControl.getHasPopupMenu(), pControl.getPopupMenuId(), pControl.getHasPopupMenuSection(), pControl.getReplaceableButtonText());
  }
  /**
   * Preconditions: pText must not be null, because equals is called on it. pContext must implement
   * ISystem, because both branches cast it to read the 508 flag, and the menu icons use it for the
   * spacer image.
   */
  public void renderToolbarButtonFragment(IUIElement pControl, IPageContext pContext, ToolbarButtonDesign pDesign, String pId, boolean pHasShowAlwaysState, boolean pShow, String pText, String pWidth, String pTooltip, boolean pEnabled, boolean pDown, String pGroupId, boolean pHasIcon, String pEnabledIconSrc, String pDisabledIconSrc, String pDownIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pReplaceableButtonText)
  {
    PrintWriter out = (PrintWriter)pContext.getWriter();
    final boolean encode = false;
// The collector gathers CSS declarations for the tag being opened. It is reset before each tag and
// written as a style attribute only when it is non-empty, so no empty style attribute is ever
// emitted.
StringBuffer _style_collector;  //no style attribute defined yet 
    TagRenderer.writeBeginTag(out, "span");
    TagRenderer.writeAttribute(out, "class", "urTbarItmBtn", encode);
    _style_collector = new StringBuffer();
    // The outer span's id is the button id plus "_ur_r", so "save" gives "save_ur_r". The inner
    // span or anchor carries the plain id, so the two elements have different ids.
    String rowId = new StringBuffer().append(pId).append("_ur_r").toString() ;
    TagRenderer.writeAttribute(out, "id", rowId, encode);
    if (pShow){
        String showValue = new String("true") ;
        TagRenderer.writeAttribute(out, "show", showValue, encode);
    }else{
        String showValue = new String("false") ;
        TagRenderer.writeAttribute(out, "show", showValue, encode);
        // A hidden button is still written out in full; only show="false" and the inline
        // display:none mark it as hidden.
        String displayValue = new String("none") ;
        _style_collector.append("display:").append(displayValue).append(";"); 
    }
    // notext marks an icon-only button. It requires an icon and text that is exactly empty, so a
    // text of one space does not count.
    if ((pHasIcon && pText.equals(""))){
        String noTextValue = new String("true") ;
        TagRenderer.writeAttribute(out, "notext", noTextValue, encode);
    }
    if (pHasPopupMenu){
        String popupValue = pPopupMenuId;
        TagRenderer.writeAttribute(out, "popup", popupValue, encode);
    }
    // replaceable is written only when the popup has its own section and the button text is
    // replaceable; either condition alone writes nothing.
    if ((pHasPopupMenuSection && pReplaceableButtonText)){
        String replaceableValue = new String("true") ;
        TagRenderer.writeAttribute(out, "replaceable", replaceableValue, encode);
    }
    // cancollapse is the inverse of the show-always state, so a button that must always show is
    // marked false.
    if (pHasShowAlwaysState){
        String cancollapseValue = new String("false") ;
        TagRenderer.writeAttribute(out, "cancollapse", cancollapseValue, encode);
    }else{
        String cancollapseValue = new String("true") ;
        TagRenderer.writeAttribute(out, "cancollapse", cancollapseValue, encode);
    }
    // The style must be flushed before writeTagRightChar closes the opening tag, because no
    // attribute can follow that.
    if (_style_collector.length() != 0) TagRenderer.writeAttribute(out, "style", _style_collector.toString(), encode);
    TagRenderer.writeTagRightChar(out);
    // A disabled button is a plain span with no href or event handlers. The enabled branch below
    // mirrors this layout with anchors and class names that lack the Dsbl suffix.
    if (!pEnabled){
        TagRenderer.writeBeginTag(out, "span");
        _style_collector = new StringBuffer();
        StringBuffer classValue = new StringBuffer() ;
        // The class comes from the design and the pressed state; for example, STANDARD and down
        // gives "urTbarBtnStdDwnDsbl". PREVIOUS and NEXT ignore pDown, and any other design leaves
        // the class buffer empty.
        if (pDesign == ToolbarButtonDesign.STANDARD){
            if (pDown){
                classValue.append("urTbarBtnStdDwnDsbl");
            }else{
                classValue.append("urTbarBtnStdDsbl");
            }
        }
        else{
            if (pDesign == ToolbarButtonDesign.PREVIOUS) classValue.append("urTbarBtnPrevStepDsbl") ;
            if (pDesign == ToolbarButtonDesign.NEXT) classValue.append("urTbarBtnNextStepDsbl") ;
        }
        TagRenderer.writeAttribute(out, "class", classValue, encode);
        String idValue = pId;
        TagRenderer.writeAttribute(out, "id", idValue, encode);
        // An icon-only button gets 1px padding on the left only when an inline menu icon follows,
        // and on both sides otherwise. For example, icon-only with no popup and width "80px"
        // yields "padding-left:1px;padding-right:1px;width:80px;".
        if ((pHasIcon && pText.equals(""))){
            if ((pHasPopupMenu && !pHasPopupMenuSection)){
                String leftPaddingValue = new String("1px") ;
                _style_collector.append("padding-left:").append(leftPaddingValue).append(";"); 
            }else{
                String leftPaddingValue = new String("1px") ;
                _style_collector.append("padding-left:").append(leftPaddingValue).append(";"); 
                String rightPaddingValue = new String("1px") ;
                _style_collector.append("padding-right:").append(rightPaddingValue).append(";"); 
            }
        }
        StringBuffer titleValue = new StringBuffer() ;
        // In 508 mode the title is a translated template with four parameters: the text, the
        // button key, the disabled-state key and the tooltip. Otherwise the tooltip alone becomes
        // the title.
        if (((ISystem)pContext).getIs508()){
            List paramList = new ArrayList() ;
            paramList.add(pText);
            paramList.add("#SAPUR_BUTTON");
            paramList.add("#SAPUR_DISABLED");
            paramList.add(pTooltip);
            titleValue.append(TagRenderer.translate("#SAPUR_BUTTON_WHL", paramList, pContext));
        }else{
            titleValue.append(pTooltip);
        }
        TagRenderer.writeAttribute(out, "title", titleValue, encode);
        String widthValue = pWidth;
        // An empty width adds no width declaration.
        if (!"".equals(widthValue)){
            _style_collector.append("width:").append(widthValue).append(";"); 
        }
        if (_style_collector.length() != 0) TagRenderer.writeAttribute(out, "style", _style_collector.toString(), encode);
        TagRenderer.writeTagRightChar(out);
        TagRenderer.writeBeginTag(out, "nobr");
        TagRenderer.writeTagRightChar(out);
        if (pHasIcon){
            TagRenderer.writeBeginTag(out, "img");
            TagRenderer.writeAttribute(out, "align", "absmiddle", encode);
            // A pressed button shows the down icon even when it is disabled; otherwise the
            // disabled icon is used.
            if (pDown){
                String srcValue = pDownIconSrc;
                TagRenderer.writeAttribute(out, "src", srcValue, encode);
            }else{
                String srcValue = pDisabledIconSrc;
                TagRenderer.writeAttribute(out, "src", srcValue, encode);
            }
            TagRenderer.writeTagRightChar(out);
            TagRenderer.writeEndTag(out, "img");
            // A space separates the icon from the text only when there is text, so an icon-only
            // button has no trailing gap.
            if (!pText.equals("")) TagRenderer.writeSpace(out);
        }
        // pText is written directly to the writer by this method.
        out.write(String.valueOf(pText));
        // The inline menu marker is two spaces and a spacer image styled by its class. It is used
        // only when the popup has no separate section.
        if ((pHasPopupMenu && !pHasPopupMenuSection)){
            TagRenderer.writeSpace(out);
            TagRenderer.writeSpace(out);
            TagRenderer.writeBeginTag(out, "img");
            TagRenderer.writeAttribute(out, "align", "baseline", encode);
            String spaceGifSrc = ((ISystem)pContext).getSpaceGif();
            TagRenderer.writeAttribute(out, "src", spaceGifSrc, encode);
            String iconClass = "urTbarBtnMnuIcoDsbl";
            TagRenderer.writeAttribute(out, "class", iconClass, encode);
            TagRenderer.writeTagRightChar(out);
            TagRenderer.writeEndTag(out, "img");
        }
        TagRenderer.writeEndTag(out, "nobr");
        TagRenderer.writeEndTag(out, "span");
        // When the menu has its own section, the marker goes into a separate span after the button
        // span but still inside the outer wrapper, which is closed at the end of the method.
        if ((pHasPopupMenu && pHasPopupMenuSection)){
            TagRenderer.writeBeginTag(out, "span");
            String sectionClass = "urTbarBtnMnuSectionDsbl";
            TagRenderer.writeAttribute(out, "class", sectionClass, encode);
            TagRenderer.writeTagRightChar(out);
            TagRenderer.writeBeginTag(out, "img");
            TagRenderer.writeAttribute(out, "align", "baseline", encode);
            String spaceGifSrc = ((ISystem)pContext).getSpaceGif();
            TagRenderer.writeAttribute(out, "src", spaceGifSrc, encode);
            String iconClass = "urTbarBtnMnuIcoDsbl";
            TagRenderer.writeAttribute(out, "class", iconClass, encode);
            TagRenderer.writeTagRightChar(out);
            TagRenderer.writeEndTag(out, "img");
            TagRenderer.writeEndTag(out, "span");
        }
    }
    else{
        // An enabled button is an anchor whose href is a no-op javascript URL, so clicking it runs
        // the handler without navigating.
        TagRenderer.writeBeginTag(out, "a");
        TagRenderer.writeAttribute(out, "href", "javascript:void(0);", encode);
        _style_collector = new StringBuffer();
        // The click handler code comes from the control. A null or empty result writes no onclick
        // attribute.
        String eventHandler = pControl.getJSEventFunction(ClientEvent.TOOLBARBUTTONCLICK, pContext);
        if ((eventHandler != null) && (eventHandler.length() > 0)){
            pContext.write(" onclick=\"");
            pContext.write(eventHandler);
            pContext.write("\" ");
        }
        // The same click-event function is fetched again for onkeypress, so a key press on the
        // anchor runs the same handler as a click.
        String eventHandler2 = pControl.getJSEventFunction(ClientEvent.TOOLBARBUTTONCLICK, pContext);
        if ((eventHandler2 != null) && (eventHandler2.length() > 0)){
            pContext.write(" onkeypress=\"");
            pContext.write(eventHandler2);
            pContext.write("\" ");
        }
        StringBuffer classValue = new StringBuffer() ;
        // The class scheme is the same as in the disabled branch, without the Dsbl suffix.
        if (pDesign == ToolbarButtonDesign.STANDARD){
            if (pDown){
                classValue.append("urTbarBtnStdDwn");
            }else{
                classValue.append("urTbarBtnStd");
            }
        }
        else{
            if (pDesign == ToolbarButtonDesign.PREVIOUS) classValue.append("urTbarBtnPrevStep") ;
            if (pDesign == ToolbarButtonDesign.NEXT) classValue.append("urTbarBtnNextStep") ;
        }
        TagRenderer.writeAttribute(out, "class", classValue, encode);
        String idValue = pId;
        TagRenderer.writeAttribute(out, "id", idValue, encode);
        if ((pHasIcon && pText.equals(""))){
            if ((pHasPopupMenu && !pHasPopupMenuSection)){
                String leftPaddingValue = new String("1px") ;
                _style_collector.append("padding-left:").append(leftPaddingValue).append(";"); 
            }else{
                String leftPaddingValue = new String("1px") ;
                _style_collector.append("padding-left:").append(leftPaddingValue).append(";"); 
                String rightPaddingValue = new String("1px") ;
                _style_collector.append("padding-right:").append(rightPaddingValue).append(";"); 
            }
        }
        StringBuffer titleValue = new StringBuffer() ;
        // The title follows the same rule as in the disabled branch, with the enabled-state key in
        // place of the disabled one.
        if (((ISystem)pContext).getIs508()){
            List paramList2 = new ArrayList() ;
            paramList2.add(pText);
            paramList2.add("#SAPUR_BUTTON");
            paramList2.add("#SAPUR_ENABLED");
            paramList2.add(pTooltip);
            titleValue.append(TagRenderer.translate("#SAPUR_BUTTON_WHL", paramList2, pContext));
        }else{
            titleValue.append(pTooltip);
        }
        TagRenderer.writeAttribute(out, "title", titleValue, encode);
        String widthValue = pWidth;
        if (!"".equals(widthValue)){
            _style_collector.append("width:").append(widthValue).append(";"); 
        }
        if (_style_collector.length() != 0) TagRenderer.writeAttribute(out, "style", _style_collector.toString(), encode);
        TagRenderer.writeTagRightChar(out);
        TagRenderer.writeBeginTag(out, "nobr");
        TagRenderer.writeTagRightChar(out);
        if (pHasIcon){
            TagRenderer.writeBeginTag(out, "img");
            TagRenderer.writeAttribute(out, "align", "absmiddle", encode);
            // border="0" stops the browser drawing a link border around an image that sits inside
            // an anchor.
            TagRenderer.writeAttribute(out, "border", "0", encode);
            if (pDown){
                String srcValue = pDownIconSrc;
                TagRenderer.writeAttribute(out, "src", srcValue, encode);
            }else{
                // A button that is not pressed shows its enabled icon.
                String srcValue = pEnabledIconSrc;
                TagRenderer.writeAttribute(out, "src", srcValue, encode);
            }
            TagRenderer.writeTagRightChar(out);
            TagRenderer.writeEndTag(out, "img");
            if (!pText.equals("")) TagRenderer.writeSpace(out);
        }
        out.write(String.valueOf(pText));
        if ((pHasPopupMenu && !pHasPopupMenuSection)){
            TagRenderer.writeSpace(out);
            TagRenderer.writeSpace(out);
            TagRenderer.writeBeginTag(out, "img");
            TagRenderer.writeAttribute(out, "align", "baseline", encode);
            String spaceGifSrc = ((ISystem)pContext).getSpaceGif();
            TagRenderer.writeAttribute(out, "src", spaceGifSrc, encode);
            String iconClass = "urTbarBtnMnuIco";
            TagRenderer.writeAttribute(out, "class", iconClass, encode);
            TagRenderer.writeTagRightChar(out);
            TagRenderer.writeEndTag(out, "img");
        }
        TagRenderer.writeEndTag(out, "nobr");
        TagRenderer.writeEndTag(out, "a");
        // The menu section is a second anchor with its own section-click handler, so opening the
        // menu is a separate click target from the button.
        if ((pHasPopupMenu && pHasPopupMenuSection)){
            TagRenderer.writeBeginTag(out, "a");
            TagRenderer.writeAttribute(out, "href", "javascript:void(0);", encode);
            String eventHandler3 = pControl.getJSEventFunction(ClientEvent.TOOLBARBUTTONSECTIONCLICK, pContext);
            if ((eventHandler3 != null) && (eventHandler3.length() > 0)){
                pContext.write(" onclick=\"");
                pContext.write(eventHandler3);
                pContext.write("\" ");
            }
            String sectionClass = "urTbarBtnMnuSection";
            TagRenderer.writeAttribute(out, "class", sectionClass, encode);
            TagRenderer.writeTagRightChar(out);
            TagRenderer.writeBeginTag(out, "img");
            TagRenderer.writeAttribute(out, "align", "baseline", encode);
            String spaceGifSrc = ((ISystem)pContext).getSpaceGif();
            TagRenderer.writeAttribute(out, "src", spaceGifSrc, encode);
            String iconClass = "urTbarBtnMnuIco";
            TagRenderer.writeAttribute(out, "class", iconClass, encode);
            TagRenderer.writeTagRightChar(out);
            TagRenderer.writeEndTag(out, "img");
            TagRenderer.writeEndTag(out, "a");
        }
    }
    // This closes the outer wrapper span opened at the start, in both branches.
    TagRenderer.writeEndTag(out, "span");
  }
}
