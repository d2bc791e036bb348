package com.torberel.htmlb.unifiedrendering.op6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controlinterface.ILink;
import com.torberel.htmlb.unifiedrendering.controls.Link;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.LinkSize;
import com.torberel.htmlb.unifiedrendering.enums.LinkType;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;

public class LinkRenderer extends defaultJavaScriptRenderer
{
	private static String encodeText(String value)
	{
		if (value == null)
		{
			return null;
		}
		StringBuffer buf = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			switch (c)
			{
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
	public void render(Component component, IPageContext manager)
	{
		ILink pControl = new Link(component, manager);
	
		manager.registerStylesheet("ur_fc_05");
		
		String tmpId = pControl.getId();
    if(tmpId==null)
		{
			tmpId="";
		}
		String tmpTarget = pControl.getTarget();
    if(tmpTarget==null)
		{
			tmpTarget="";
		}
		String tmpReference = pControl.getReference();
    if(tmpReference==null)
		{
			tmpReference="";
		}
		String tmpTooltip = pControl.getTooltip();
    if(tmpTooltip==null)
		{
			tmpTooltip="";
		}
		String tmpText = pControl.getText();
    if(tmpText==null)
		{
			tmpText="";
		}
		String tmpMimeType = pControl.getMimeType();
    if(tmpMimeType==null)
		{
			tmpMimeType="";
		}
		String tmpLabelText = pControl.getLabelText();
		if(tmpLabelText==null)
		{
			tmpLabelText="";
		}
	
		renderLinkFragment( (IUIElement) pControl, manager, tmpId, 
				pControl.getSize(), tmpTarget, tmpReference, 
				tmpTooltip, pControl.getContent(), tmpText, 
				pControl.getIsTextLink(), pControl.getLinkType(), tmpMimeType, 
				pControl.getEnabled(), pControl.getHasReference(), pControl.getHasPopupMenu(), 
				pControl.getHasLinkCaption(), pControl.getLinkCaption(), pControl.getWrapping(), 
				pControl.getIsNested(), pControl.getTextDirection(), pControl.getVisibility(), 
				tmpLabelText 
			);
	}

	public void renderLinkFragment(IUIElement pControl, IPageContext manager, String pId, LinkSize pSize, String pTarget, String pReference, String pTooltip, IUIElement pContent, String pText, boolean pIsTextLink, LinkType pLinkType, String pMimeType, boolean pEnabled, boolean pHasReference, boolean pHasPopupMenu, boolean pHasLinkCaption, ICaption pLinkCaption, boolean pWrapping, boolean pIsNested, ForcedTextDirection pTextDirection, Visibility pVisibility, String pLabelText )
	{
		PrintWriter out = (PrintWriter)manager.getWriter();
    
    out.write("<a");
    StringBuffer _style_collector = new StringBuffer();
    //-- BEGIN: format in style attribute
    if(pVisibility == com.torberel.htmlb.unifiedrendering.enums.Visibility.BLANK){
      
      String hidden = "hidden";
      _style_collector.append("visibility:");
      _style_collector.append(hidden);
      _style_collector.append(";");
    }
    //-- END
    
    //-- BEGIN: format as class
    StringBuffer cssClass = new StringBuffer();
    cssClass.append("urLnk");
    LinkType _tmpLinkType = pLinkType;
    if (_tmpLinkType != null) {
      switch (_tmpLinkType.ordinalValue()) {
        default:
          break;
      }
    }
    
    TagRenderer.writeAttribute(out,"class", cssClass, false);
    //-- END
    
    //-- BEGIN: format as id
    String id = pId;
    if (!"".equals(id)) {
      TagRenderer.writeAttribute(out,"id", id, false);
    }
    //-- END
    
    //-- BEGIN: format as type
    String mimeType = pMimeType;
    if (!"".equals(mimeType)) {
      
      TagRenderer.writeAttribute(out,"type", mimeType, false);
    }
    //-- END
    
    //-- BEGIN: render static attribute
    String componentType = "LN";
     TagRenderer.writeAttribute(out,"ct", componentType, false);
    //-- END
    
    //-- BEGIN: format as if condition - enabled
    if (pEnabled) {
      
      //-- BEGIN: format as if condition - hasReference
      if (pHasReference) {
        
        //-- BEGIN: format as href
        String reference = pReference;
        if (!"".equals(reference)) {
          TagRenderer.writeAttribute(out,"href", reference, true);
        }
        //-- END
        
        //-- BEGIN: format as target
        String target = pTarget;
        if (!"_self".equals(target)) {
          
          TagRenderer.writeAttribute(out,"target", target, true);
        }
        //-- END
        
      }
      else {
        
        //-- BEGIN: format as href
        String href = "javascript:void(0);";
        TagRenderer.writeAttribute(out,"href", href, true);
          
          String eventHandler = pControl.getJSEventFunction(ClientEvent.LINKCLICK, manager);
          if (eventHandler!= null && eventHandler.length() > 0) {
            manager.write(" onclick=\"");
            manager.write(eventHandler);
            manager.write("\" ");
          }
        }
        
        //-- END
      if (pLinkType == LinkType.DRAGRELATE) {
        
      }
      
    }
    else {
      
      //-- BEGIN: format as href
      String href = "javascript:void(0);";
      TagRenderer.writeAttribute(out,"href", href, true);
    }
    //-- END
    
    //-- BEGIN: format in style attribute
    if(pWrapping==false){
      
      String whiteSpace = "nowrap";
      _style_collector.append("white-space:");
      _style_collector.append(whiteSpace);
      _style_collector.append(";");
    }
    //-- END
    
    //-- BEGIN: render style attribute, if there are any styles to render
    if (_style_collector.length() > 0) {
      TagRenderer.writeAttribute(out,"style", _style_collector, false);
    }
    //-- END
    
    //-- BEGIN: Close tag bracket '>' of the dynamic tag <a>
    out.write(62);
    //-- END
    
    //-- BEGIN: Render the next standard html tag <span> of this tag 
    out.write("<span");
    StringBuffer _style_collector1 = new StringBuffer();
    //-- BEGIN: format in style attribute
    if (pText.equals("")) {
      
      String margin = "0px";
      _style_collector1.append("margin:");
      _style_collector1.append(margin);
      _style_collector1.append(";");
    }
    //-- END
    
    //-- BEGIN: format as class
    StringBuffer spanClass = new StringBuffer();
    spanClass.append("urTxtStd");
    TagRenderer.writeAttribute(out,"class", spanClass, false);
    //-- END
    
    //-- BEGIN: render style attribute, if there are any styles to render
    if (_style_collector1.length() > 0) {
      TagRenderer.writeAttribute(out,"style", _style_collector1, false);
    }
    //-- END
    
    //-- BEGIN: Close tag bracket '>' of the dynamic tag <span>
    out.write(62);
    //-- END
    
    //-- BEGIN: format as text
    Object text = encodeText(pText);
    out.write(String.valueOf(text));
    //-- END
    
    //-- BEGIN: The closing tag </span>
    out.write("</span>");
    //-- END
    
    //-- END
    
    //-- BEGIN: The closing tag </a>
    out.write("</a>");
    //-- END
    
    
  }

}
