package com.torberel.htmlb.unifiedrendering.op6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.ILabel;
import com.torberel.htmlb.unifiedrendering.controls.Label;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.LabelDesign;
import com.torberel.htmlb.unifiedrendering.enums.LabelSize;
import com.torberel.htmlb.unifiedrendering.enums.LabelTextDesign;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;

public class LabelRenderer extends defaultJavaScriptRenderer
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
		ILabel pControl = new Label(component, manager);
	
		manager.registerStylesheet("ur_fc_05");
		
		String tmpId = pControl.getId();
    if(tmpId==null)
		{
			tmpId="";
		}
		String tmpTooltip = pControl.getTooltip();
    if(tmpTooltip==null)
		{
			tmpTooltip="";
		}
		String tmpLabelFor = pControl.getLabelFor();
    if(tmpLabelFor==null)
		{
			tmpLabelFor="";
		}
    String tmpText = pControl.getText();
    if(tmpText==null)
		{
			tmpText="";
		}
    String tmpWidth = pControl.getWidth();
    if(tmpWidth==null)
		{
			tmpWidth="";
		}
		String tmpIconSrc = pControl.getIconSrc();
    if(tmpIconSrc==null)
		{
			tmpIconSrc="";
		}
		String tmpRequiredIndicatorTooltip = pControl.getRequiredIndicatorTooltip();
    if(tmpRequiredIndicatorTooltip==null)
		{
			tmpRequiredIndicatorTooltip="";
		}
		String tmpLabeledControlName = pControl.getLabeledControlName();
		if(tmpLabeledControlName==null)
		{
			tmpLabeledControlName="";
		}
	
		renderLabelFragment( (IUIElement) pControl, manager, tmpId, tmpTooltip, 
				tmpLabelFor, pControl.getWrapping(), tmpText, 
				pControl.getInvalid(), pControl.getRequired(), pControl.getEnabled(), 
				pControl.getReadonly(), pControl.getEncode(), pControl.getSize(), 
				pControl.getDesignBar(), tmpWidth, pControl.getHasIcon(), 
				tmpIconSrc, tmpRequiredIndicatorTooltip, pControl.getTextDirection(), 
				pControl.getVisibility(), tmpLabeledControlName, pControl.getDesign(), 
				pControl.getShowHelp() 
			);
	}

	public void renderLabelFragment(IUIElement pControl, IPageContext manager, String pId, String pTooltip, String pLabelFor, boolean pWrapping, String pText, boolean pInvalid, boolean pRequired, boolean pEnabled, boolean pReadonly, boolean pEncode, LabelSize pSize, LabelDesign pDesignBar, String pWidth, boolean pHasIcon, String pIconSrc, String pRequiredIndicatorTooltip, ForcedTextDirection pTextDirection, Visibility pVisibility, String pLabeledControlName, LabelTextDesign pDesign, boolean pShowHelp )
	{
		PrintWriter out = (PrintWriter)manager.getWriter();
    
    out.write("<label");
    StringBuffer _style_collector = new StringBuffer();
    //-- BEGIN: format in style attribute
    if(pVisibility == com.torberel.htmlb.unifiedrendering.enums.Visibility.BLANK){
      
      String hidden = "hidden";
      _style_collector.append("visibility:");
      _style_collector.append(hidden);
      _style_collector.append(";");
    }
    //-- END
    
    //-- BEGIN: format as id
    String id = pId;
    if (!"".equals(id)) {
      TagRenderer.writeAttribute(out,"id", id, false);
    }
    //-- END
    
    //-- BEGIN: render static attribute
    String componentType = "L";
     TagRenderer.writeAttribute(out,"ct", componentType, false);
    //-- END
    
    //-- BEGIN: format as f
    String labelFor = pLabelFor;
    if (!"".equals(labelFor)) {
      TagRenderer.writeAttribute(out,"f", labelFor, true);
    }
    //-- END
    
    //-- BEGIN: format in style attribute
    String width = pWidth;
    if (!"".equals(width)) {
      
      _style_collector.append("width:");
      _style_collector.append(width);
      _style_collector.append(";");
    }
    //-- END
    
    //-- BEGIN: format as title
    String title = pTooltip;
    if (!"".equals(title)) {
      TagRenderer.writeAttribute(out, "title", title, true);
    }
    //-- END
    
    //-- BEGIN: format as class, condition - !hasIcon
    if (!pHasIcon) {
      StringBuffer cssClass = new StringBuffer();
      cssClass.append("urLblStd");
      TagRenderer.writeAttribute(out,"class", cssClass, false);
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
    
    //-- BEGIN: Close tag bracket '>' of the dynamic tag <label>
    out.write(62);
    //-- END
    
    
    //-- BEGIN: Render the next standard html tag <img> of this tag 
    out.write("<img");
    
    //-- BEGIN: default attribute border
    int border = 0;
     TagRenderer.writeAttribute(out,"border", border, false);
    //-- END
    
    //-- BEGIN: format as src
    String src = new StringBuffer().append(manager.getStylePath()).append("../common/label/3x1_label_designbar.gif?7.0.0.0.0").toString();
     TagRenderer.writeAttribute(out,"src", src, true);
    //-- END
    
    //-- BEGIN: format as class
    StringBuffer cssClass = new StringBuffer();
    cssClass.append("urLblBtnImg");
    TagRenderer.writeAttribute(out,"class", cssClass, false);
    //-- END
    
    //-- BEGIN: Close tag bracket '>' of the dynamic tag <img>
    out.write(62);
    //-- END
    
    //-- END
    
    
    renderLabelTextFragment( pControl, manager, pId, pEncode ? encodeText(pText) : pText, pRequired, pRequiredIndicatorTooltip, pTextDirection, pShowHelp, pDesign, pDesignBar, pEnabled );
    
    
    out.write("</label>");
   
    
  }
  
	public void renderLabelTextFragment( IUIElement pControl, IPageContext manager, String pId, String pText, boolean pRequired, String pRequiredIndicatorTooltip, ForcedTextDirection pTextDirection, boolean pShowHelp, LabelTextDesign pDesign, LabelDesign pDesignBar, boolean pEnabled )
	{
		PrintWriter out = (PrintWriter)manager.getWriter();
    
    renderUrBaseTextDirTagFragment( pControl, manager, pTextDirection, pText );
    
    //-- BEGIN: format as if condition - required
    if (pRequired) {
      
      //-- BEGIN: Render the next standard html tag <span> of this tag 
      out.write("<span");
      
      //-- BEGIN: default attribute class - static_span
       TagRenderer.writeAttribute(out,"class", "urLblReq", false);
      //-- END
      
      //-- BEGIN: format as title
      String title = pRequiredIndicatorTooltip;
      if (!"".equals(title)) {
        TagRenderer.writeAttribute(out, "title", title, true);
      }
      //-- END
      
      //-- BEGIN: Close tag bracket '>' of the dynamic tag <span>
      out.write(62);
      //-- END
      
      out.write("&nbsp;");
      
      //-- BEGIN: format as required
      Object required = "*";
      out.write(String.valueOf(required));
      //-- END
      
      //-- BEGIN: The closing tag </span>
      out.write("</span>");
      //-- END
      
      //-- END
    }
    //-- END
    
  }
  
	public void renderUrBaseTextDirTagFragment( IUIElement pControl, IPageContext manager, ForcedTextDirection pTextDirection, String pText )
	{
		PrintWriter out = (PrintWriter)manager.getWriter();
    
    //-- BEGIN: format as if condition - forcedTextDirection != "INHERIT" && forcedTextDirection == "RTL" != isRTL
    if ((pTextDirection != com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection.INHERIT) && ((pTextDirection == com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection.RTL) != manager.getIsRTL())) {
      
      //-- BEGIN: Render the next standard html tag <span> of this tag 
      out.write("<span");
      
      //-- BEGIN: format as dir
      ForcedTextDirection direction = pTextDirection;
      if (direction != null) {
        switch (direction.ordinalValue()) {
          
          case 0:
            String ltrDir = "ltr";
            TagRenderer.writeAttribute(out, "dir", ltrDir, false);
            break;
          
          case 1:
            String rtlDir = "rtl";
            TagRenderer.writeAttribute(out, "dir", rtlDir, false);
            break;
          
          default:
            break;
        }
      }
      //-- END
      
      //-- BEGIN: Close tag bracket '>' of the dynamic tag <span>
      out.write(62);
      //-- END
      
      //-- BEGIN: format as text
      Object text = pText;
      out.write(String.valueOf(text));
      //-- END
      
      //-- BEGIN: The closing tag </span>
      out.write("</span>");
      //-- END
      
      //-- END
    }
    else {
      
      //-- BEGIN: format as text
      Object text = pText;
      out.write(String.valueOf(text));
      //-- END
      
    }
    //-- END
    
  }

}
