/*
 * Renders a scroll container as divs around the content of a wrapped container. render wraps the
 * component in a ScrollContainer and passes its id, size, scrolling mode and content to
 * renderScrollContainerFragment. For any mode other than NONE, an outer relatively positioned div
 * gets the overflow rule and an inner relatively positioned div holds the content. For NONE, a
 * single div with only width and height holds it. Content is written through
 * RenderUtil.renderContainerContent, and the content's control must be a Container for the cast to
 * succeed.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Container;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IScrollContainer;
import com.torberel.htmlb.unifiedrendering.controls.ScrollContainer;
import com.torberel.htmlb.unifiedrendering.enum_.ScrollingMode;

import java.io.PrintWriter;

public class ScrollContainerRenderer extends AtomHtmlbRenderer{

  public void render(Component component, IPageContext manager){
    IScrollContainer _control = new ScrollContainer(component, manager);
    renderScrollContainerFragment((IUIElement) _control, manager,  _control.getId(), _control.getWidth(), _control.getHeight(), _control.getScrollingMode(), _control.getContent());
  }

  /**
   * Every attribute here is written unescaped because _encode is never set to true.
   */
  public void renderScrollContainerFragment(IUIElement control, IPageContext manager, String id,String width,String height,ScrollingMode scrollingMode, IUIElement content){
    PrintWriter _writer = (PrintWriter) manager.getWriter();
    StringBuffer _style_collector = new StringBuffer();
    boolean _encode = false;
   	if (scrollingMode != ScrollingMode.NONE)
    {
         //<div>
         
         TagRenderer.writeBeginTag(_writer, "div");
         //div.id=id 
         _style_collector = new StringBuffer();
   
         // optional div id attribute
         String _attValue = id;
        // The id is written only when it is not the empty string; a null id is not equal to "" and
        // is still passed to writeAttribute.
        if( !"".equals( _attValue ) ) {
            TagRenderer.writeAttribute( _writer, "id", _attValue,
                                  _encode);
        }
         
        // div.style.width=width, defaults to 100%
        String staticWidthDef = String.valueOf("100%");
        String _dynWidth = null;
        // Width falls back to 100% when null, empty or the literal text "null", e.g. "80%" is kept
        // as width:80%;.
        if( ( width != null ) && ( ! width.equals("") ) && ( ! width.equals("null") ) )
            _dynWidth = width;  			
        if (_dynWidth != null)
            staticWidthDef = _dynWidth;	 	
        _style_collector.append("width:").append(staticWidthDef).append(";");

        // div.style.height=height, only if set
      String _staticHeightDef = height;
      
      // Height is added only when it is not the empty string, e.g. "300px" gives height:300px;, so
      // an empty height leaves the div sized by its content.
      if( !"".equals( _staticHeightDef ) )
      _style_collector.append("height:").append(_staticHeightDef).append(";");
	
        //div.position=relative
      String _staticPositionDef =  String.valueOf("relative");	
      
      _style_collector.append("position:").append(_staticPositionDef).append(";");	
         
      // The three checks compare against distinct modes, so at most one overflow rule is added;
      // AUTO gives auto, BOTH gives scroll and HIDE gives hidden.
      if (scrollingMode == ScrollingMode.AUTO)
        ///overflow=auto
        _style_collector.append("overflow:").append(String.valueOf("auto")).append(";");
      if (scrollingMode == ScrollingMode.BOTH)
        ///overflow=scroll
        _style_collector.append("overflow:").append(String.valueOf("scroll")).append(";");
      if (scrollingMode == ScrollingMode.HIDE)
        ///overflow=hidden
        _style_collector.append("overflow:").append(String.valueOf("hidden")).append(";");
      // Always true because width and position were appended above.
      if (_style_collector.length() != 0) {
        TagRenderer.writeAttribute(_writer, "style", _style_collector.toString(), _encode);
      }
      //div.>
      
      TagRenderer.writeTagRightChar(_writer);
      //<div>
      
      TagRenderer.writeBeginTag(_writer, "div");
      _style_collector  = new StringBuffer();
      
      //div.position=relative
      String _staticPositionDef1 =  String.valueOf("relative");	
      
      // The inner div is also relatively positioned, so absolutely positioned content is placed
      // relative to it inside the scrolling outer div.
      _style_collector.append("position:").append(_staticPositionDef1).append(";");	  
      if (_style_collector.length() != 0) {
         TagRenderer.writeAttribute(_writer, "style", _style_collector.toString(), _encode);
      }
      //div.>
      
      TagRenderer.writeTagRightChar(_writer);
      // With null content both divs are left empty, but both closing tags are still written so the
      // markup stays balanced.
      if (content != null)
      {
        RenderUtil.renderContainerContent((Container) content.getHtmlBControl(), manager);
      }
      //div.</div>
      
      TagRenderer.writeEndTag(_writer, "div");
    
      //div.</div>
      
      TagRenderer.writeEndTag(_writer, "div");
     
    }
    else  //scrollingMode = "none"
    {
        
      //<div>
      
      TagRenderer.writeBeginTag(_writer, "div");
      //div.id=id 
      _style_collector = new StringBuffer();

      // optional div id attribute
      String _attValue = id;
        if( !"".equals( _attValue ) ) {
            TagRenderer.writeAttribute( _writer, "id", _attValue,
                                  _encode);
        }

      // div.style.width=width, defaults to 100%
      String staticWidthDef = String.valueOf("100%");
      String _dynWidth = null;
        if( ( width != null ) && ( ! width.equals("") ) && ( ! width.equals("null") ) )
          _dynWidth = width;  			
      if (_dynWidth != null)
          staticWidthDef = _dynWidth;	 	
      _style_collector.append("width:").append(staticWidthDef).append(";");

    // div.style.height=height, only if set
    String _staticHeightDef = height;
    // As in the scrolling branch, an empty height is skipped, and no position or overflow rule is
    // added in NONE mode.
    if( !"".equals( _staticHeightDef ) )
      _style_collector.append("height:").append(_staticHeightDef).append(";");
    if (_style_collector.length() != 0) {
        TagRenderer.writeAttribute(_writer, "style", _style_collector.toString(), _encode);
    }
    //div.>
    
    TagRenderer.writeTagRightChar(_writer);
     
	// In NONE mode the content sits directly in the single div, with overflow left at the CSS
	// default.
	if (content != null)
       RenderUtil.renderContainerContent((Container) content.getHtmlBControl(), manager);
    //div.</div>
    
    TagRenderer.writeEndTag(_writer, "div");
   
    }
  }
}
