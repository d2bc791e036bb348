package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Container;
import com.torberel.htmlb.enum_.ResourceType;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IScrollContainer;
import com.torberel.htmlb.unifiedrendering.controls.ScrollContainer;
import com.torberel.htmlb.unifiedrendering.enum_.ScrollingMode;

import java.io.PrintWriter;

/**
 * Renders a scroll container. It can add a load-time script that restores a scroll position and a
 * hidden field that returns the position to the server.
 */
public class ScrollContainerRenderer extends AtomHtmlbRenderer {

    public void render(
        Component component,
        IPageContext manager) {

        IScrollContainer pControl = new ScrollContainer(component, manager);
        this.renderScrollContainerFragment(  (IUIElement) pControl, manager,
                                             pControl.getId(),
                                             pControl.getWidth(),
                                             pControl.getHeight(),
                                             pControl.getScrollingMode(),
                                             pControl.getContent()
        );

        String id = pControl.getId();
        // The component is cast to the htmlb ScrollContainer because the scroll position settings
        // are read from it rather than from the control wrapper.
        com.torberel.htmlb.ScrollContainer s = (com.torberel.htmlb.ScrollContainer) component;
        //  if a scroll position is set, an additional script for scrolling the
        //  scrollcontainer after page loading is necessary.
        if ((s.getHorizontalScrollPosition() != 0) || (s.getVerticalScrollPosition() != 0)) {
            StringBuffer script = new StringBuffer();
            // For id "sc1" at 10,20 this builds sapUr_Scroll_scrollToPosition("sc1",10,20); and
            // adds it to the body end so it runs after the container exists.
            script.append("sapUr_Scroll_scrollToPosition(\"");
            script.append(id);
            script.append("\",");
            script.append(s.getHorizontalScrollPosition());  //  horizontal scroll position
            script.append(",");
            script.append(s.getVerticalScrollPosition());      //  vertical scroll position
            script.append(");");
          manager.getDocument().getIncludes().addBodyEndResource(ResourceType.DIRECTJSCRIPT ,
           new StringBuffer().append(id).append("_srcpt").toString(),script.toString());

        }

        //  if the scroll position of the scrollcontainer is returned to the
        //  server, a hidden field for that is inserted
        if (s.returnsScrollPosition()) {
            // The hidden field is named and identified by the id plus "_sc", and the form
            // registers the container under the same id.
            manager.getCurrentForm().registerScrollContainer(id);
            manager.write("<input type=hidden name=\"");
            manager.write(id);
            manager.write("_sc\" id=\"");
            manager.write(id);
            manager.write("_sc\">");
        }
    }

    /**
     * With any scrolling mode other than NONE, this writes an outer relatively positioned div with
     * overflow and an absolutely positioned inner div around the content. With NONE it writes a
     * single sized div.
     */
    public void renderScrollContainerFragment(
        IUIElement pControl,
        IPageContext manager,
        java.lang.String pId,
        java.lang.String pWidth,
        java.lang.String pHeight,
        com.torberel.htmlb.unifiedrendering.enum_.ScrollingMode pScrollingMode,
        com.torberel.htmlb.unifiedrendering.IUIElement pContent){

        PrintWriter out = (PrintWriter)manager.getWriter();
        StringBuffer _style_collector = new StringBuffer();
        boolean encode = false;

/*
  <div
      Id={pId}
      class="urScrl"
      style="[width:{pWidth}];[height:{pHeight}];[position:relative];[overflow:auto,scroll,hidden];"
  >
        <div style="position:absolute">
              {pContent}
        </div>
  </div>
*/

if (pScrollingMode != ScrollingMode.NONE) {
TagRenderer.writeBeginTag(out, "div");
_style_collector = new StringBuffer();
{
String id = pId; // control: id
// An empty id writes no id attribute. A null id is still written, because the equals check is made
// on the literal.
if (!"".equals(id)){
TagRenderer.writeAttribute(out, "id", id, encode);
}
}
{
String cssClass = "urScrl"; // This is the css class for the scroll container
TagRenderer.writeAttribute(out, "class", cssClass, encode);
}
{
String width = String.valueOf("100%"); // default the width to 100%
// Null, empty and the literal text "null" all fall back to 100%.
if ((pWidth != null)&& !(pWidth.equals(""))&& !(pWidth.equals("null"))){ // if the user has a value for width replace the value
width = pWidth;// control: width
}
_style_collector.append("width:").append(width).append(";");
}
{
String height = pHeight; // control: height
// An empty height adds no height rule. A null height is appended as the text "null".
if (!"".equals(height)){
_style_collector.append("height:").append(height).append(";");
}
}
{
String position = "relative"; // the inner absolute div is placed relative to this one
_style_collector.append("position:").append(position).append(";");
}
{
// Only one of these three modes can match, so at most one overflow rule is written. NONE never
// reaches here, and any other value writes no overflow.
if   (pScrollingMode == ScrollingMode.AUTO)  { // render according to the scrollTypeValue
String overflow = "auto";
_style_collector.append("overflow:").append(overflow).append(";");
}
}
{
if   (pScrollingMode == ScrollingMode.BOTH)  { // render according to the scrollTypeValue
String overflow = "scroll";
_style_collector.append("overflow:").append(overflow).append(";");
}
}
{
if   (pScrollingMode == ScrollingMode.HIDE)  { // render according to the scrollTypeValue
String overflow = "hidden";
_style_collector.append("overflow:").append(overflow).append(";");
}
}
if (_style_collector.length() != 0) {
TagRenderer.writeAttribute (out, "style", _style_collector.toString(), encode );
}
TagRenderer.writeTagRightChar(out);

  TagRenderer.writeBeginTag(out, "div");
_style_collector = new StringBuffer();
{
String absolutePosition = "absolute"; // position of the children
_style_collector.append("position:").append(absolutePosition).append(";");
}
if (_style_collector.length() != 0) {
TagRenderer.writeAttribute (out, "style", _style_collector.toString(), encode );
}
TagRenderer.writeTagRightChar(out);
        {
        if (pContent != null) {
    // The content is expected to wrap an htmlb Container, and the cast fails for any other
    // control.
    RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(),  manager);

        }
    }
    TagRenderer.writeEndTag(out, "div");


TagRenderer.writeEndTag(out, "div");
 } else {
    TagRenderer.writeBeginTag(out, "div");
_style_collector = new StringBuffer();
{
String id = pId; // control: id
if (!"".equals(id)){
TagRenderer.writeAttribute(out, "id", id, encode);
}
}
{
String width = String.valueOf("100%"); // default the width to 100%
if ((pWidth != null)&& !(pWidth.equals(""))&& !(pWidth.equals("null"))){ // if the user has a value for width replace the value
width = pWidth;// control: width
}
_style_collector.append("width:").append(width).append(";");
}
{
String height = pHeight; // control: height
if (!"".equals(height)){
_style_collector.append("height:").append(height).append(";");
}
}
if (_style_collector.length() != 0) {
TagRenderer.writeAttribute (out, "style", _style_collector.toString(), encode );
}
TagRenderer.writeTagRightChar(out); {
        if (pContent != null) {
    RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(),  manager);

        }
    }
TagRenderer.writeEndTag(out, "div");

}
      }

			
}
