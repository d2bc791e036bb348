/*
 * Renders a progress indicator as HTML. render wraps the component in a ProgressIndicator and
 * passes its properties to renderProgressIndicatorFragment, which writes straight to the page
 * context's writer. The markup is a button holding a nobr. Inside the nobr, three spacer-gif
 * images use inline widths to split the bar into filled and unfilled parts, followed by an object
 * that can show the display value. One style buffer is reused and reset for each element. The
 * encode flag chooses per attribute whether TagRenderer escapes the value.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IProgressIndicator;
import com.torberel.htmlb.unifiedrendering.controlinterface.ISystem;
import com.torberel.htmlb.unifiedrendering.controls.ProgressIndicator;
import com.torberel.htmlb.unifiedrendering.enum_.ProgressIndicatorBarColor;

import java.io.PrintWriter;

public class ProgressIndicatorRenderer extends AtomHtmlbRenderer{

  /**
   * Reads each property from the ProgressIndicator wrapper and passes it as a plain argument, so
   * the fragment method can also be called directly with explicit values.
   */
  public void render(Component component, IPageContext manager){
    IProgressIndicator _control = new ProgressIndicator(component, manager);
    renderProgressIndicatorFragment((IUIElement) _control, manager,  _control.getId(), _control.getWidth(), _control.getPercentValue(), _control.getDisplayValue(), _control.getShowValue(), _control.getBarColor(), _control.getTooltip());
  }

  /**
   * Replaces the five HTML-special characters with entities and copies every other character
   * unchanged, e.g. a<b & 'c' becomes a&lt;b &amp; &#39;c&#39;; text must not be null because
   * text.length() is called first.
   */
  private static String escapeHtml(String text){
    StringBuffer _result = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '<': _result.append("&lt;"); break;
        case '>': _result.append("&gt;"); break;
        case '&': _result.append("&amp;"); break;
        case '"': _result.append("&quot;"); break;
        case '\'': _result.append("&#39;"); break;
        default: _result.append(c);
      }
    }
    return _result.toString();
  }

  /**
   * Writes the whole indicator in document order; percentValue sets the widths of the three images
   * and decides which of them carries the bar colour class, with 100 or more switching to a
   * different layout.
   */
  public void renderProgressIndicatorFragment(IUIElement control, IPageContext manager, String id, String width, int percentValue, String displayValue, boolean showValue, ProgressIndicatorBarColor barColor, String tooltip){
    PrintWriter _writer = (PrintWriter) manager.getWriter();
    StringBuffer _style_collector = new StringBuffer();
    // Starts false so id, type, class, src and style values are written raw; titles pass true
    // explicitly to be escaped.
    boolean _encode = false;
     //<button>
    
    TagRenderer.writeBeginTag(_writer, "button");
    //button.id=id
    _style_collector = new StringBuffer();
	
    String _attValue = id;   
    TagRenderer.writeAttribute(_writer, "id", _attValue, _encode);
    
    //button.type=button
    
    _attValue = "button";   
    TagRenderer.writeAttribute(_writer, "type", _attValue, _encode);
    
    //button.style.width=width, defaults to 100%
    {

     // Width falls back to 100% when the given width is null, empty or the literal text "null",
     // e.g. "250px" gives width:250px;; the style is only collected here and written after the
     // title attributes.
     String staticWidthDef = String.valueOf("100%");
     String _dynWidth = null;
     if( ( width != null ) && ( ! width.equals("") ) && ( ! width.equals("null") ) )
         _dynWidth = width;  			
     if (_dynWidth != null)
    	staticWidthDef = _dynWidth; 
     _style_collector.append("width:").append(staticWidthDef).append(";");}
    //button.class=urPrInWhl
    _attValue = "urPrInWhl";   
    TagRenderer.writeAttribute(_writer, "class", _attValue, _encode);
	
	    //button.title = "<value> <tooltip>"
	    _attValue = new StringBuffer().append(displayValue).append(" ").append(tooltip).toString();  
       
        // The title joins display value and tooltip with one space and is escaped; a null part
        // shows up as the text null, since StringBuffer.append writes null that way.
        TagRenderer.writeAttribute(_writer, "title", _attValue, true);
	    
		// Outside 508 mode the button is taken out of the tab order with tabindex -1 and a
		// combined title is written; in 508 mode it keeps its default focus order and the title
		// carries only the tooltip.
		if ((((ISystem)manager).getIs508()) == false)  {
        //button.tabindex=-1
  
        _attValue = String.valueOf(-1);     
        TagRenderer.writeAttribute(_writer, "tabindex", _attValue , _encode);

        //button.title = "<value> <tooltip>"
        _attValue = new StringBuffer().append(displayValue).append(" ").append(tooltip).toString();  
       
        TagRenderer.writeAttribute(_writer, "title", _attValue, true);

	}
	else {
        //button.title = "<tooltip>" (508 mode)
	        _attValue = tooltip;
	        _encode = true;
        
        TagRenderer.writeAttribute(_writer, "title", _attValue, _encode);
	}
	
    // Resets the flag that the 508 branch set to true, so the style and every later src, class and
    // style attribute stay unescaped.
    _encode = false;
    // Always true here because the width was appended above.
    if (_style_collector.length() != 0) {
      TagRenderer.writeAttribute(_writer, "style", _style_collector.toString(), _encode);
    }
    //button.>
    
	TagRenderer.writeTagRightChar(_writer);
	//button.<nobr>
    
    TagRenderer.writeBeginTag(_writer, "nobr");
	    //nobr.title = "<value> <tooltip>"
	    _attValue = new StringBuffer().append(displayValue).append(" ").append(tooltip).toString();  
       
        TagRenderer.writeAttribute(_writer, "title", _attValue, true);
	
    //nobr.>
    
	TagRenderer.writeTagRightChar(_writer);
	//nobr.<img>
    
    TagRenderer.writeBeginTag(_writer, "img");
    //img.src=spacer gif
    _style_collector = new StringBuffer();
	
    // Each image is a spacer gif from the system context, so its visible size and colour come only
    // from its class and inline width.
    _attValue = ((ISystem)manager).getSpaceGif();
    
    TagRenderer.writeAttribute(_writer, "src", _attValue, _encode);
    
    //img.class="urPrInLeftBrd <bar_color_class>"
    StringBuffer _classAttribute = new StringBuffer();
	_classAttribute.append("urPrInLeftBrd");
	_classAttribute.append(" ");
		
	// Maps the bar colour to its CSS class; any other value, including null, leaves the class as
	// urPrInLeftBrd followed by a bare space.
	if(barColor == ProgressIndicatorBarColor.NEUTRAL)
    	_classAttribute.append("urPrInNeutral");
    else if(barColor == ProgressIndicatorBarColor.POSITIVE)
    	_classAttribute.append("urPrInValuePositiv");
    else if(barColor == ProgressIndicatorBarColor.CRITICAL)
    	_classAttribute.append("urPrInValueCritical");
    else if(barColor == ProgressIndicatorBarColor.NEGATIVE)
    	_classAttribute.append("urPrInValueNegativ");
    
    TagRenderer.writeAttribute(_writer, "class", _classAttribute, _encode);
    
	 // Below 100 the left image is the filled part, e.g. 40 gives width:40%; at 100 or more it
	 // collapses to 0% and the right image carries the colour instead.
	 if (percentValue < 100) 
	  //img.style.width="<percentvalue>%"
	{
	
	     String staticWidthDef = new StringBuffer().append(percentValue).append("%").toString();
	     
	     _style_collector.append("width:").append(staticWidthDef).append(";");}
	else
	{
	
	     String staticWidthDef = "0%";
	     
	     _style_collector.append("width:").append(staticWidthDef).append(";");}
	 if (_style_collector.length() != 0) {
	      TagRenderer.writeAttribute(_writer, "style", _style_collector.toString(), _encode);
	}
	 //img.> 

	TagRenderer.writeTagRightChar(_writer);
    //img.</img> 
    
    TagRenderer.writeEndTag(_writer, "img");
	//nobr.<img>
	
	TagRenderer.writeBeginTag(_writer, "img");
    //img.src=spacer gif
    _style_collector = new StringBuffer();
	
    _attValue = ((ISystem)manager).getSpaceGif();
    
    TagRenderer.writeAttribute(_writer, "src", _attValue, _encode);
    
    //img.class="urPrInRightBrd [<bar_color_class>]"
   
    StringBuffer _classAttribute1 = new StringBuffer();
	_classAttribute1.append("urPrInRightBrd");
	
	 // Only at 100 or more does the right image get the bar colour class; below 100 it is the
	 // plain unfilled remainder.
	 if (percentValue >= 100)
    { 
     	_classAttribute1.append(" ");
    	if(barColor == ProgressIndicatorBarColor.NEUTRAL)
    	{	
     		_classAttribute1.append("urPrInNeutral");
    	}	
    	else if(barColor == ProgressIndicatorBarColor.POSITIVE)
    	{	
     		_classAttribute1.append("urPrInValuePositiv");
    	}	
    	else if(barColor == ProgressIndicatorBarColor.CRITICAL)
    	{	
     		_classAttribute1.append("urPrInValueCritical");
    	}	
    	else if(barColor == ProgressIndicatorBarColor.NEGATIVE)
    	{	
     		_classAttribute1.append("urPrInValueNegativ");
    	}	
    }
      
    TagRenderer.writeAttribute(_writer, "class", _classAttribute1, _encode); 
    
    
    	  //img.style.width="(100 - percentvalue)%"
	 if (percentValue < 100) 
  	{
	
	     String staticWidthDef1 = new StringBuffer().append(100 - percentValue).append("%").toString();
	     
	     _style_collector.append("width:").append(staticWidthDef1).append(";");}
     else
     {
	     
	     // The quotient is already an int, so Math.round returns it unchanged and any fraction has
	     // been dropped before rounding.
	     String staticWidthDef1 = new StringBuffer().append(Math.round(10000/percentValue)).append("%").toString();
	     
	     _style_collector.append("width:").append(staticWidthDef1).append(";");}
     
     if (_style_collector.length() != 0) {
	          TagRenderer.writeAttribute(_writer, "style", _style_collector.toString(), _encode);
	 }
	 
    //img.> 

	TagRenderer.writeTagRightChar(_writer);
    //img.</img> 
    
    TagRenderer.writeEndTag(_writer, "img");
	
	 // The third image is drawn with border 0 and only becomes visible when percentValue is 100 or
	 // more.
	 TagRenderer.writeBeginTag(_writer, "img");
	 
	  //border="0"
    _attValue = "0";   
    TagRenderer.writeAttribute(_writer, "border", _attValue, _encode);

    //img.src=spacer gif
    _style_collector = new StringBuffer();
	
    _attValue = ((ISystem)manager).getSpaceGif();
    
    TagRenderer.writeAttribute(_writer, "src", _attValue, _encode);
	    // img.class="urPrInValueNone <bar_color_class>"
    
    StringBuffer _classAttribute2 = new StringBuffer();
	_classAttribute2.append("urPrInValueNone");
	_classAttribute2.append(" ");
		
    if(barColor == ProgressIndicatorBarColor.NEUTRAL)
    	_classAttribute2.append("urPrInNeutral");
    else if(barColor == ProgressIndicatorBarColor.POSITIVE)
    	_classAttribute2.append("urPrInValuePositiv");
    else if(barColor == ProgressIndicatorBarColor.CRITICAL)
    	_classAttribute2.append("urPrInValueCritical");
    else if(barColor == ProgressIndicatorBarColor.NEGATIVE)
    	_classAttribute2.append("urPrInValueNegativ");
    
    TagRenderer.writeAttribute(_writer, "class", _classAttribute2, _encode);
	    
	    //img.style.width: 0% below 100, otherwise the rest of the bar
	 if (percentValue < 100) 
  	{
	
	     String staticWidthDef2 = "0%";
	     
	     _style_collector.append("width:").append(staticWidthDef2).append(";");}
	 else if (percentValue >= 100) 
     {
	
	     String staticWidthDef2 = new StringBuffer().append(100 - Math.round(10000/percentValue)).append("%").toString();
	     
	     _style_collector.append("width:").append(staticWidthDef2).append(";");}
	    
     if (_style_collector.length() != 0) {
	          TagRenderer.writeAttribute(_writer, "style", _style_collector.toString(), _encode);
	 }
	 
    //img.> 

	TagRenderer.writeTagRightChar(_writer);
	
	 //img.</img> 
    
    TagRenderer.writeEndTag(_writer, "img");

	 //nobr.<object>
	 TagRenderer.writeBeginTag(_writer, "object");
	 
	// object.class=urPrInTxt
	    _attValue = "urPrInTxt";   
	    // The object holds the optional value text, padded by a space on each side.
	    TagRenderer.writeAttribute(_writer, "class", _attValue, _encode);
	 
	 //object.>
	 
	 TagRenderer.writeTagRightChar(_writer);
	 
	 //space
	 TagRenderer.writeSpace(_writer);
	 
	 	// When showValue is false only the two spaces are written; otherwise the display value is
	 	// escaped, and a null value is printed as the text null through String.valueOf.
	 	if (showValue == false) {}
	 	  
	 	else 
	 		_writer.write(escapeHtml(String.valueOf(displayValue)));
	 
     //space
	 TagRenderer.writeSpace(_writer);
	 
	 
	 
	 //object.</object>
	 TagRenderer.writeEndTag(_writer, "object");
	 
     //nobr.</nobr>
	    
	 TagRenderer.writeEndTag(_writer, "nobr");
	 
	 
	 //button.</button>
	    
	 TagRenderer.writeEndTag(_writer, "button");
	 
	 
   }
}
