/*
 * Renders a toolbar item made of a span, an optional label and a select list. render wraps the
 * component in a ToolbarDropDownListBox, registers the DDLISTBOX text keys and the ur_fcd
 * stylesheet, and turns null strings into empty ones before calling
 * renderToolbarDropDownListBoxFragment. That method writes the span with its show and collapse
 * state, then the label, then hands off to renderDropDownListBoxFragment for the select. The
 * select in turn writes one option per item through renderDropDownListBoxItemFragment. The id
 * links the parts: the span gets the id plus "-r", while the label's for attribute and the
 * select's id both use the id itself.
 */
package com.torberel.htmlb.unifiedrendering.sf3;

import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDropDownListBoxItem;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbarDropDownListBox;
import com.torberel.htmlb.unifiedrendering.controls.ToolbarDropDownListBox;
import com.torberel.htmlb.unifiedrendering.enums.DropDownListBoxSize;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.util.List;
import java.util.ListIterator;

public class ToolbarDropDownListBoxRenderer extends defaultJavaScriptRenderer
{
	/**
	 * Loaded once when the class initialises and shared by all render calls. Every key is
	 * registered with the page document on each render.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("DDLISTBOX");
	
		public void render( com.torberel.htmlb.Component component, com.torberel.htmlb.rendering.IPageContext manager )
	{
		
	IToolbarDropDownListBox pControl = new ToolbarDropDownListBox(component, manager);


	//register text-keys for automatic page processing
	  int x;
  
      for(x = 0; x < textKeys.size(); x++)
         manager.getDocument().registerStandardText( (String)textKeys.get(x));
         

   manager.registerStylesheet("ur_fcd"); 

      manager.registerStylesheet("ur_fcd"); 
   String tmpId = pControl.getId();
   if(tmpId == null)tmpId= "";

   // An empty name makes the select fall back to using the id as its name.
   String tmpName = pControl.getName();
   if(tmpName == null)tmpName= "";

   String tmpWidth = pControl.getWidth();
   if(tmpWidth == null)tmpWidth= "";

   // The "" default matters because each option compares the selected key with equals, which would
   // fail on null. With "" selected, only an item whose key is "" gets marked.
   String tmpSelectedKey = pControl.getSelectedKey();
   if(tmpSelectedKey == null)tmpSelectedKey= "";

   // The label test calls equals on this text, so it must not be null. An empty text renders no
   // label.
   String tmpLabelText = pControl.getLabelText();
   if(tmpLabelText == null)tmpLabelText= "";


   renderToolbarDropDownListBoxFragment((IUIElement)pControl,
                                        manager,
                                        tmpId,
                                        tmpName,
                                        tmpWidth,
                                        pControl.getEnabled(),
                                        tmpSelectedKey,
                                        pControl.getItems(),
                                        pControl.getInvalid(),
                                        pControl.getShowLabel(),
                                        tmpLabelText,
                                        pControl.getHasShowAlwaysState(),
                                        pControl.getShow(),
                                        pControl.getVisibility()
		);
	}

		/**
		 * Writes the span wrapper and the optional label, then delegates the select itself. All
		 * string arguments are expected to be non-null.
		 */
		public void renderToolbarDropDownListBoxFragment(IUIElement pControl, IPageContext manager,
                                                    String pId,
                                                    String pName,
                                                    String pWidth,
                                                    boolean pEnabled,
                                                    String pSelectedKey,
                                                    IURCollection pItems,
                                                    boolean pInvalid,
                                                    boolean pShowLabel,
                                                    String pLabelText,
                                                    boolean pHasShowAlwaysState,
                                                    boolean pShow,
		Visibility pVisibility)
      {
         java.io.PrintWriter out = (java.io.PrintWriter) manager.getWriter();


            out.write("<span");
                        TagRenderer.writeAttribute(out, "class", "urTItm", false);
            StringBuffer _style_collector = new StringBuffer();
           if(pVisibility == Visibility.BLANK) {
            String visibilityValue = "hidden";  
            _style_collector.append("visibility:");
            _style_collector.append(visibilityValue);
            _style_collector.append(";");

           }
           // The span id is the control id plus "-r", so "tb1" becomes "tb1-r". An empty id yields
           // just "-r", which is skipped, and no span id is written.
           String rowId = pId + "-r";
               if(!"-r".equals(rowId))
                  TagRenderer.writeAttribute(out, "id", rowId, false);
            // show is always written, as "true" or "false". A hidden item also gets display:none,
            // which unlike visibility:hidden removes it from the layout.
            if (pShow) {
                           String showValue = "true";
                  TagRenderer.writeAttribute(out, "show", showValue, false);
               }
               else
                           {
                              String showValue = "false";
                  TagRenderer.writeAttribute(out, "show", showValue, false);
                        
                              String displayValue = "none";
                              _style_collector.append("display:");
                              _style_collector.append(displayValue);
                              _style_collector.append(";");
                        
                           }

                       //show/hide state can be changed by the user
               if (pHasShowAlwaysState) {
                              // Items with a show-always state are marked as not collapsible. All
                              // others get cancollapse="true".
                              String collapseValue = "false";
                  TagRenderer.writeAttribute(out, "cancollapse", collapseValue, false);
               }
               else
               {
                           String collapseValue = "true";
                  TagRenderer.writeAttribute(out, "cancollapse", collapseValue, false);
                  

               }
                  if(_style_collector.length() > 0)
                  TagRenderer.writeAttribute(out, "style", _style_collector, false);
            out.write('>');
                        //render label
            if (pShowLabel && ! pLabelText.equals("")) {
            out.write("<label");
            // Starts with urTLbl, then adds urLBarInv for an invalid control and urLBarDsbl for a
            // disabled one. A disabled, invalid label gets both classes.
            StringBuffer labelClasses = new StringBuffer();
              labelClasses.append( " urTLbl");
              if (pInvalid) {
                  labelClasses.append(" urLBarInv");
              }
              if(!pEnabled)
                labelClasses.append(" urLBarDsbl");

                                    TagRenderer.writeAttribute(out, "class", labelClasses, false);
                     String forId = pId;
                          // for points at pId, the same value the select uses as its id, which
                          // ties the label to the list.
                          TagRenderer.writeAttribute(out, "for", forId, false);
               out.write('>');

               writeHtmlText(out, String.valueOf(pLabelText));
            out.write("</label>");
         }
         // The select is always rendered at DEFAULT size and with the same visibility. A BLANK
         // control therefore sets visibility:hidden on both the span and the select.
         renderDropDownListBoxFragment(pControl,manager,pId, pName, pWidth, pEnabled, pSelectedKey, DropDownListBoxSize.DEFAULT, pItems, pInvalid, pVisibility);
         out.write("</span>");
      }


      /**
       * Writes the select element and its options. Unlike the text edit, a disabled list uses the
       * disabled attribute and gets no event handlers.
       */
      public void renderDropDownListBoxFragment(IUIElement pControl,             
                         IPageContext manager,
                        String pId,
                        String pName,
                        String pWidth,
                        boolean pEnabled,
                        String pSelectedKey,
                        DropDownListBoxSize pSize,
                        IURCollection pItems,
                        boolean pInvalid,
		Visibility pVisibility)
      {
         java.io.PrintWriter out = (java.io.PrintWriter) manager.getWriter();


            out.write("<select");
           StringBuffer _style_collector = new StringBuffer();

          
           if(pVisibility == Visibility.BLANK) {
            String visibilityValue = "hidden";  
            _style_collector.append("visibility:");
            _style_collector.append(visibilityValue);
            _style_collector.append(";");
           
           }
       	   String ddlClass = "urDdlWhl";
        	 TagRenderer.writeAttribute(out, "class", ddlClass, false);
		   		
		   		
            if (! pEnabled ) {
                           boolean disabledValue = true;
                  TagRenderer.writeAttribute(out, "disabled", disabledValue, false);
               }
               String id = pId;
               if(!"".equals(id))
                  TagRenderer.writeAttribute(out, "id", id, false);
               String ct = "DDL";
                  TagRenderer.writeAttribute(out, "ct", ct, false);
                 // The name falls back to the id when empty, so a control with id "tb1" and no
                 // name is submitted as "tb1".
                 if(!pName.equals(""))
                  {
                               String name = pName;
                     TagRenderer.writeAttribute(out, "name", name, false);
                  }
                  else
                  {
                               String name = pId;
                     TagRenderer.writeAttribute(out, "name", name, false);
                  }
                              String width = pWidth;
               if(!"".equals(width)) {

                  _style_collector.append("width:");
                  _style_collector.append(width);
                  _style_collector.append(";");
               
               }
                        // All four handlers are written only for an enabled list. Each is skipped
                        // when its function is null or empty.
                        if (pEnabled) {

                           //Write event handler for DropDownListBoxSelectionChange event.
            String change = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXSELECTIONCHANGE,  manager);
            if (change != null && change.length() > 0)
            {
                  manager.write(" onchange=\""); 
	              manager.write(change); 
                  manager.write("\" "); 
            }

           //Write event handler for DropDownListBoxBlur event.
            String blur = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXBLUR,  manager);
            if (blur != null && blur.length() > 0)
            {
                  manager.write(" onblur=\""); 
	              manager.write(blur); 
                  manager.write("\" "); 
            }

           //Write event handler for DropDownListBoxFocus event.
            String focus = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXFOCUS,  manager);
            if (focus != null && focus.length() > 0)
            {
                  manager.write(" onfocus=\""); 
	              manager.write(focus); 
                  manager.write("\" "); 
            }

           //Write event handler for DropDownListBoxKeyDown event.
            String keyDown = pControl.getJSEventFunction(ClientEvent.DROPDOWNLISTBOXKEYDOWN,  manager);
            if (keyDown != null && keyDown.length() > 0)
            {
                  manager.write(" onkeydown=\""); 
	              manager.write(keyDown); 
                  manager.write("\" "); 
            }

                     }
                  if(_style_collector.length() > 0)
                  TagRenderer.writeAttribute(out, "style", _style_collector, false);
            out.write('>');
            // Items are written in the collection's iteration order. Each element must be an
            // IDropDownListBoxItem, or the cast fails.
            ListIterator iter = pItems.getListIterator();
            while (iter.hasNext()) {
                              IDropDownListBoxItem pItem = (IDropDownListBoxItem) iter.next();
                                          // Every item receives the same selected key. If several
                                          // items share that key, each of them is marked selected.
                                          renderDropDownListBoxItemFragment(pControl,manager,pItem.getKey(),pItem.getValue(), pSelectedKey);
                     
            }
         out.write("</select>");
      }

      public void renderDropDownListBoxItemFragment( IUIElement pControl, com.torberel.htmlb.rendering.IPageContext manager,
                                                 String pKey,
                                                 String pValue,
                                                 String pSelectedKey)
      {
         java.io.PrintWriter out = (java.io.PrintWriter) manager.getWriter();


            // No closing option tag is written, since in HTML the next option or the closing
            // select ends it.
            out.write("<option");
               String keyValue = pKey;
               TagRenderer.writeAttribute(out, "value", keyValue, true);
               // The comparison is done on the selected key, so that key must be non-null. A null
               // item key simply leaves the option unselected.
               if (pSelectedKey.equals(pKey)) 
                  out.write(" selected");
                  out.write('>');
                  writeHtmlText(out, String.valueOf(pValue));         
      }

      /**
       * Applies the same five-character escaping as the text edit renderer to option text and
       * label text, so "a&b" is written as "a&amp;b".
       */
      private static void writeHtmlText(java.io.PrintWriter out, String text)
      {
         for (int i = 0; i < text.length(); i++)
         {
            char c = text.charAt(i);
            switch (c)
            {
               case '&': out.write("&amp;"); break;
               case '<': out.write("&lt;"); break;
               case '>': out.write("&gt;"); break;
               case '"': out.write("&quot;"); break;
               case '\'': out.write("&#39;"); break;
               default: out.write(c); break;
            }
         }
      }
   
}
