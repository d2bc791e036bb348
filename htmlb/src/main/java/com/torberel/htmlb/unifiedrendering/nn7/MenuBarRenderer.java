/*
 * Renders a menu bar as a div that holds one span per item, and each item span holds a caption
 * span and a button span. render wraps the component in a MenuBar, registers the MENUBAR text keys
 * and the ur_efc stylesheet, turns a null id, width or tooltip into an empty string, and calls
 * renderMenuBarFragment. That method writes the div's attributes and then calls
 * renderMenuBarItemFragment for each item. In 508 mode it also appends an END span before closing
 * the div. The item fragment casts pControl to MenuBar and looks each item up by id to get its
 * click, mouse and key handlers, so the control passed in must be a MenuBar. Design ordinal 0 or 1
 * picks the Whl/Std or Trn family of CSS class suffixes.
 */
package com.torberel.htmlb.unifiedrendering.nn7;

import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IMenuBar;
import com.torberel.htmlb.unifiedrendering.controlinterface.IMenuBarItem;
import com.torberel.htmlb.unifiedrendering.controls.MenuBar;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.MenuBarDesign;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;
import java.util.ListIterator;

public class MenuBarRenderer extends AtomHtmlbRenderer
{

//**********************************************************

private static List textKeys = UrUtil.getUrTextKeys( "MENUBAR" );

  /**
   * render( component, PageContext )
   * Wraps the component in a MenuBar control, which implements the
   * IMenuBar interface.
   *
   * Retrieves the properties and calls the shared method to render the MenuBar.
   */
  public void render(com.torberel.htmlb.Component component,
                     com.torberel.htmlb.rendering.IPageContext manager) {

      // The MenuBar wrapper supplies the id, design, width, items, visibility and tooltip that are
      // passed on below.
      IMenuBar pControl = new MenuBar(component, manager);

      // Each MENUBAR text key is registered with the page's document before any markup is written.
      for (int x = 0; x < textKeys.size(); x++)
      {
        manager.getDocument().registerStandardText((String) textKeys.get(x));
      }

    // register stylesheet(s) required for the newly rendered control
      manager.registerStylesheet("ur_efc");

    // call the shared render method and pass the properties of the
    // concrete control depending on the property's accessibility
    String tmpId = pControl.getId();            if ( tmpId == null )            tmpId = "";
    // Like the id, a null width or tooltip becomes empty, so the fragments' empty-string checks
    // skip the attribute instead of writing null.
    String tmpWidth = pControl.getWidth();      if ( tmpWidth == null )         tmpWidth = "";
    String tmpTooltip = pControl.getTooltip();  if ( tmpTooltip == null )      tmpTooltip = "";

    // The same MenuBar instance is passed on as the IUIElement. The item fragment later casts it
    // back to MenuBar to look up items by id.
    renderMenuBarFragment((IUIElement) pControl,manager ,tmpId,pControl.getDesign()  ,
                          tmpWidth,pControl.getItems(),pControl.getVisibility(),tmpTooltip);


  }

  /**
   * renderMenuBarFragment( IUIElement, PageContext,  )
   */
public void renderMenuBarFragment (IUIElement pControl,
                   IPageContext manager,
                   String                 pId,          /* 2 */     MenuBarDesign             pDesign,             /* 2 */
                   String                 pWidth,       /* 1 */     IURCollection             pItems,               /* 2 */
                    Visibility         pVisibility,/* 6 */
                  String                pTooltip   /* 1 */
                  ) 
{

    PrintWriter out = (PrintWriter)manager.getWriter();
    out.write("<div");


    // Visibility and width declarations are gathered here and written as one style attribute just
    // before the div's closing bracket.
    StringBuffer _style_collector = new StringBuffer();

       // 6   Visibility
    if ( pVisibility == Visibility.BLANK ) 
   {
		// Only Visibility.BLANK adds "visibility:hidden;". Any other visibility leaves the bar
		// visible.
		String visibilityValue = "hidden";
		_style_collector.append("visibility:");_style_collector.append(visibilityValue);_style_collector.append(";");
	}

     //***********************************************
     //***** id
     //***********************************************
     String idValue = pId;
    // The id is written only when it is non-empty.
    if (!"".equals(idValue)) {
      TagRenderer.writeAttribute ( out, "id", idValue, false);
    }
    

    //******* type **************************************************************************************************
    String ctValue = "MNB";
    // The ct attribute is always written, with the value MNB.
    TagRenderer.writeAttribute ( out, "ct", ctValue, false);


    		//**********************************************
    		//**********************************************
    		//***********   Accessiblity *******************
    		//**********************************************
    		//**********************************************


         	// a.)  Tab index of the span
    		int tabIndexValue = 0;
    		// A tabindex of 0 puts the bar into the normal keyboard tab order.
    		TagRenderer.writeAttribute ( out, "tabindex", tabIndexValue, false);
         	// b.)  TabIndex of the span


         	int tiValue = 0;
    		TagRenderer.writeAttribute ( out, "ti", tiValue, false);
         	// c.)   Number of items in the menu bar
    		int icValue = pItems.getLength();
    		// The ic attribute holds the number of items in the collection. For example, a bar
    		// with three items gets ic 3.
    		TagRenderer.writeAttribute ( out, "ic", icValue, true);
         	// f.) write title
         	if (!"".equals(pTooltip)) {
        	   // A non-empty tooltip is written as title here, whether or not 508 mode is on.
        	   TagRenderer.writeAttribute ( out, "title",            pTooltip, true);
        	}
         	
         	//g.) If 508 mode is turned on .... write tooltip
         	if (manager.getIs508())
         	{
     	    	if (!"".equals(pTooltip))
     	      {
     	        // In 508 mode the tooltip is also written as the tt attribute.
     	        TagRenderer.writeAttribute ( out, "tt", pTooltip, true);
     	      }

          	  
      	}
      	else
      	{
      		//write title
      		
      		if (!"".equals(pTooltip))
               {
                 // When 508 mode is off, this branch writes title once more for a non-empty
                 // tooltip.
                 TagRenderer.writeAttribute ( out, "title", pTooltip, true);
               }
                
      	}
      	
       


   
    


      // 1  Width
    String widthValue = pWidth;
    // A width declaration is collected unless the width is exactly "100%". For example, "300px"
    // collects "width:300px;".
    if (!"100%".equals(widthValue)) 
      {_style_collector.append("width:");_style_collector.append(widthValue);_style_collector.append(";");}

    
      //*******************************************************************
    //
    // 1   Class
    //
    //*******************************************************************
    StringBuffer classNames = new StringBuffer();

    if (pDesign != null) {
      // Design ordinal 0 gives urMenuItemWhl and ordinal 1 gives urMenuItemTrn. A null design or
      // any other ordinal adds no design class.
      switch (pDesign.ordinalValue())
      {
        case 0:
        classNames.append("urMenuItemWhl");
        break;
        case 1:
        classNames.append("urMenuItemTrn");
        break;
      } // switch (pDesign.ordinalValue())
    } // if (pDesign != null)

    //box sizing issues in standards
    if (manager.getDevice().equals("standards"))
     {
       // On the standards device urBorderBox is appended with a leading space, so it forms a
       // separate class after any design class.
       classNames.append(" urBorderBox");
     }

    TagRenderer.writeAttribute ( out, "class", classNames, false);


    //******************************************************************
    //
    //*****************************************
    //***** add event handler for key down ****
    //*****************************************
        
        
      //  onkeydown
      String keyDownHandler =
          ( (MenuBar) pControl).getJSEventFunction(
              ClientEvent.MENUBARKEYDOWN, manager);
			
      // The keydown handler is obtained through the MenuBar cast, and it is written only when its
      // script is non-empty.
      if ( (keyDownHandler != null) && (keyDownHandler.length() > 0))
      {
       manager.write(" onkeydown=\"");
       manager.write(keyDownHandler);
       manager.write("\" ");
      }

      //  onfocus
      String focusHandler =
          pControl.getJSEventFunction(
              ClientEvent.MENUBARFOCUS, manager);
      // The focus handler is written only when non-empty. It is asked for on the same control
      // through the IUIElement interface.
      if ( (focusHandler != null) && (focusHandler.length() > 0))
      {
       manager.write(" onfocus=\"");
       manager.write(focusHandler);
       manager.write("\" ");
      }
     
    
    
    //******************************************************************
    //
    // Write style
    //
    //*******************************************************************
       //************************************************
       //****** writing the style attribute *************
       //************************************************
      if ( _style_collector.length() > 0 ) {
        // The style attribute is left out when neither visibility nor width added anything.
        TagRenderer.writeAttribute (out, "style", _style_collector, false);
    }




      // This closes the div's opening tag, and the item spans follow inside it.
      out.write(">");

      //render menu items
      ListIterator iter = pItems.getListIterator();
      // Each item gets the collection's current index, which the item fragment writes as idx after
      // adding one. The bar's own design is passed to every item, so all items share it.
      while ( iter.hasNext() )
      {
        IMenuBarItem pMenuItem = (IMenuBarItem)iter.next();
        renderMenuBarItemFragment( pControl,manager,
                            pMenuItem.getId(),
                    pMenuItem.getEnabled(),
            pMenuItem.getCaption(),
            pMenuItem.getTooltip(),
            pDesign,
            pMenuItem.getPopupMenuId(),
                                  pItems.getCurrentIndex(),pMenuItem.getTextDirection());
      }
      
      
      //******************************************************************************
      //* close tag information if 508 mode is turned on 
      //******************************************************************************
      if (manager.getIs508())
      {
      	// In 508 mode an empty, focusable span with tp END is written after the last item.
      	out.write("<span");                                                                                 // <span
      	//***********************************************
         //***********************************************
         //***** accesibility for close information *****
         //***********************************************
      	
      	//a). Tab index 0
      	int tabindex = 0;
        TagRenderer.writeAttribute ( out, "tabindex", tabindex,    false);

          //b). Tab index 0
          tabindex = 0;
          TagRenderer.writeAttribute ( out, "ti", tabindex,    false);

          //ElementType
          String tpValue = "END";
          TagRenderer.writeAttribute ( out, "tp", tpValue,    true); 
          out.write(">");
          
         
          out.write("</span>");
      	
      	
      }
      // Closes the div opened at the start of this method.
      out.write("</div>");                                                                                // </div> for MenuBar
} 

  /**
   * renderMenuBarItemFragment( IUIElement, PageContext, Id,Enabled,Caption,Tooltip,Design,PopupMenuId,CurrentIndex,TextDirection )
   * 
   */
public void renderMenuBarItemFragment(IUIElement pControl,IPageContext manager, 
                                                  String                pId,          /* 2 */     boolean                       pEnabled,/* 2 */
                                                  String                pCaption,     /* 2 */     String                        pTooltip,        /* 2 */
                                                  MenuBarDesign             pDesign,      /* 2 */     String                    pPopupMenuId, /* 2 */
                                                  int                   pCurrentIndex,
                                                  ForcedTextDirection   pTextDirection)
{
    
	// Writes one item as an outer span with state, index, accessibility and event attributes.
	// Inside it come a caption span, whose hover and CSS classes depend on design and enablement,
	// and a button span that holds a non-breaking space.
	PrintWriter out = (PrintWriter)manager.getWriter();
		
	  
	//**********************************************************************
	//
	// Start tag of span element
	//
	//**********************************************************************
	out.write("<span");                                                                                 // <span
    

	//*******************************************************************
	//
	//*******************************************
	//**** collect Style informations ****
	//*******************************************
		StringBuffer _style_collector = new StringBuffer();
		 
        // a)  white-space nowrap
        String whiteSpaceValue = "nowrap";
	   	// Every item collects "white-space:nowrap;".
	   	_style_collector.append("white-space:");_style_collector.append(whiteSpaceValue);_style_collector.append(";");

        // b) Border Box
        if(manager.getDevice().equals("standards"))
        {
          // On the standards device the item also collects
          // "display:inline-block;padding-top:2px;".
          String displayValue = "inline-block";
          _style_collector.append("display:");_style_collector.append(displayValue);_style_collector.append(";");

          String paddingTopValue = "2px";
          _style_collector.append("padding-top:");_style_collector.append(paddingTopValue);_style_collector.append(";");
        }

        //******************************************************************
        //
        //
        //***********************************************
        //***** Enablement property                  ****
        //***********************************************
        //
        //******************************************************************
        if (!pEnabled)
        {
           String stateValue = "d";
           // A disabled item is marked with st "d".
           TagRenderer.writeAttribute ( out, "st", stateValue,    true);            
        }

            //**********************************************************************
            //
            // Start Accessbility stuff
            //*****************************************
            //***** index of current item             ****
            //*****************************************
            int indexValue = pCurrentIndex + 1;
            // The idx attribute is one-based. For example, current index 0 is written as idx 1.
            TagRenderer.writeAttribute ( out, "idx", indexValue, true);
            
            	//f.) write title
          if (!"".equals(pTooltip))
          {
            // A non-empty tooltip is written as title whether or not 508 mode is on.
            TagRenderer.writeAttribute ( out, "title", pTooltip, true);
          }

          //g.) If 508 mode is turned on .... write tooltip
          if (manager.getIs508())
          {
              if (!"".equals(pTooltip))
              {
                // In 508 mode the tooltip is also written as tt, a non-empty caption as t, and the
                // element type as tp "I".
                TagRenderer.writeAttribute ( out, "tt", pTooltip, true);
              }

              if (!"".equals(pCaption))              {
                 TagRenderer.writeAttribute ( out, "t",  pCaption, true);
              }


             //*************************************************
      	     //* ElementType *
       	     String tpValue = "I";
      	     TagRenderer.writeAttribute ( out, "tp", tpValue,    true); 
          }

            //*****************************************
        //***** add event handler for click     ****
        //*****************************************
          if (pEnabled)
          {
            //onclick
				    String clickHandler =
				        ( (MenuBar) pControl).getItem(pId).
				        getJSEventFunction(
				        ClientEvent.MENUBARITEMCLICK, manager);
				        
				    		
				    // The click handler is obtained from the item that the MenuBar returns for
				    // this id. Like every handler in this block, it is written only for an enabled
				    // item and only when its script is non-empty.
				    if ( (clickHandler != null) &&
				        (clickHandler.length() > 0))
				    {
				      manager.write(" onclick=\"");
				      manager.write(clickHandler);
				      manager.write("\" ");
				    }
				 
				   //**********************************************************  
				   // Mouse over EventHandler
				   //**********************************************************                          
				    //onmouseover
				    String mouseOverHandler =
				        ( (MenuBar) pControl).getItem(pId).
				        getJSEventFunction(
				        ClientEvent.MENUBARITEMMOUSEOVER, manager);
				    // The mouse-over handler follows the same pattern: looked up by item id, and
				    // written only when non-empty.
				    if ( (mouseOverHandler != null) &&
				        (mouseOverHandler.length() > 0))
				    {
				      manager.write(" onmouseover=\"");
				      manager.write(mouseOverHandler);
				      manager.write("\" ");
				    }                                               
		               
		             //**********************************************************  
		             // Mouse out EventHandler
		             //**********************************************************                          
		                                                    
		             //onmouseout
		             String mouseOutHandler =
		                 ( (MenuBar) pControl).getItem(pId).
		                 getJSEventFunction(
		                 ClientEvent.MENUBARITEMMOUSEOUT, manager);
		             // The mouse-out handler is looked up the same way and written only when
		             // non-empty.
		             if ( (mouseOutHandler != null) &&
		                 (mouseOutHandler.length() > 0))
		             {
		               manager.write(" onmouseout=\"");
		               manager.write(mouseOutHandler);
		               manager.write("\" ");
		             }
		             
		           //**********************************************************  
                  // Mouse right click EventHandler
                  //**********************************************************                          
				             
                  //oncontextmenu
                  String rightClickHandler =
                      ( (MenuBar) pControl).getItem(pId).
                      getJSEventFunction(
                      ClientEvent.MENUBARITEMRIGHTCLICK, manager);
                  // The right-click handler is written as oncontextmenu when non-empty.
                  if ( (rightClickHandler != null) &&
                      (rightClickHandler.length() > 0))
                  {
                    manager.write(" oncontextmenu=\"");
                    manager.write(rightClickHandler);
                    manager.write("\" ");
                  }	        
        }
          
          //*******************************************
        //***** add event handler for key down  ****
        //*******************************************
     
          
          
            //  onkeydown
            String keyDownHandler =
                ( (MenuBar) pControl).getItem(pId).
                getJSEventFunction(
                ClientEvent.MENUBARITEMKEYDOWN, manager);
            // Outside the enabled check, the keydown handler is written for both enabled and
            // disabled items when its script is non-empty.
            if ( (keyDownHandler != null) && (keyDownHandler.length() > 0))
            {
             manager.write(" onkeydown=\"");
             manager.write(keyDownHandler);
             manager.write("\" ");
            }

            //  onfocus
            String focusHandler =
                pControl.getJSEventFunction(
                    ClientEvent.MENUITEMFOCUS, manager);
            // The focus handler comes from the bar control under MENUITEMFOCUS, not from the item,
            // and is also written whether or not the item is enabled.
            if ( (focusHandler != null) && (focusHandler.length() > 0))
            {
             manager.write(" onfocus=\"");
             manager.write(focusHandler);
             manager.write("\" ");
            }
        



          //******************************************************************
          //******************************************************************
          //
          // write CSS Class name
          //
          //******************************************************************
          //******************************************************************
          StringBuffer classNames = new StringBuffer();

              classNames.append("urMenuItem");
              // The class starts as urMenuItem. Ordinal 1 adds Trn, any other ordinal adds Whl,
              // and a null design adds nothing. For example, design 1, disabled, on the standards
              // device gives "urMenuItemTrnDsbl urBorderBox".
              if (pDesign != null)
              {
                 switch (pDesign.ordinalValue())
                 {
                   case 0:
                     classNames.append("Whl");
                   break;
                   case 1:
                     classNames.append("Trn");
                   break;
                   default:
                    classNames.append("Whl");
                  }
               }

	           if (!pEnabled)
               {  
            	 //disabled
                 classNames.append("Dsbl");
               }

         //box sizinng issues
         if (manager.getDevice().equals("standards"))
         {
           classNames.append(" urBorderBox");
         }

         
        
         //writing the class attribute
         TagRenderer.writeAttribute ( out, "class", classNames, false);
         
         //******************************************************************
         //******************************************************************
         //
         // Write id
         //
         //******************************************************************
         //******************************************************************
         String idValue = pId;
        if (!"".equals(idValue))
        {
           TagRenderer.writeAttribute ( out, "id", idValue, false);
        }
         
         
         
         //******************************************************************
         //******************************************************************
         //
         // Write style
         //
         //******************************************************************
         //******************************************************************
         //************************************************
            //****** writing the style attribute *************
            //************************************************
         if ( _style_collector.length() > 0 )
         {
            // The style attribute always has content here, because nowrap is always collected.
            TagRenderer.writeAttribute (out, "style", _style_collector, false);
         }
         
            
         // This closes the outer item span's opening tag, and the caption span follows.
         out.write(">");
         
         //**********************************************************************
         //**********************************************************************
         //
         // Render Item Text 
         //
         //**********************************************************************
         //**********************************************************************
         out.write("<span");                                                                                             // <span for MenuItem

         //******************************************************************
         //******************************************************************
         //
         // Render Item Text Span
         //
         //******************************************************************
         //******************************************************************
         //***********************************************
         //****** attribute id for span *************
         //***********************************************
         String txtId = pId + "-txt";
        // An empty item id yields exactly "-txt", so the caption span gets no id in that case. For
        // example, id "mi1" gives "mi1-txt".
        if (!"-txt".equals(txtId))
        {
           TagRenderer.writeAttribute ( out, "id", txtId, false);
        }

         

         //***********************************************
         //****** For hover effect *************
         //***********************************************
        if (pEnabled)
        {
           // Only an enabled item gets a usedclasses attribute naming its hover class. Design 0
           // gives the Std hover class and design 1 the Trn one. A null design or any other
           // ordinal writes nothing.
           if (pDesign != null)
           {
              switch (pDesign.ordinalValue())
              {
                 case 0:
                    {
                       String hoverClass = "urMenuItemTxtStdHover";
                       TagRenderer.writeAttribute ( out, "usedclasses", hoverClass,    true);
                    }
                 break;
                 case 1:
                    {
                       String hoverClass = "urMenuItemTxtTrnHover";
                       TagRenderer.writeAttribute ( out, "usedclasses", hoverClass,    true);
                   }

                 break;
              }
            }
         }

         
         
         //***********************************************
         //******** start writing css class name *********
         //***********************************************
      //write the css class for header
      StringBuffer txtClassNames = new StringBuffer();
      // The caption class is urMenuItemTxt plus Std (ordinal 0 or any other ordinal except 1) or
      // Trn (ordinal 1), followed by Dsbl when disabled. For example, design 0, disabled, gives
      // urMenuItemTxtStdDsbl.
      txtClassNames.append("urMenuItemTxt");
      
      if (pDesign != null)
      {
         switch (pDesign.ordinalValue())
         {
            case 0:
                 txtClassNames.append("Std");
                 break;
            case 1:
                 txtClassNames.append("Trn");
                 break;
            default:
                 txtClassNames.append("Std");
         }
      }
     
      if (!pEnabled)
      {
         //disabled
         txtClassNames.append("Dsbl");
      }
                                                                            
      TagRenderer.writeAttribute ( out, "class", txtClassNames, false);
      
      


        //***************************************
        //        Text Direction
        //***************************************
        if (pTextDirection != null)
        {
          // A dir attribute is written only when the forced direction differs from the page.
          // Ordinal 0 writes ltr on an RTL page, and ordinal 1 writes rtl on an LTR page.
          switch (pTextDirection.ordinalValue())
          {
            case 0:
                 if (manager.getIsRTL())
                 {
                    String dirValue = "ltr";
                    TagRenderer.writeAttribute ( out, "dir", dirValue, false);
                 }
                 break;
            case 1:
                 if (!manager.getIsRTL())
                 {
                    String dirValue = "rtl";
                    TagRenderer.writeAttribute ( out, "dir", dirValue, false);
                 }
                 break;
          }
        }
        
         // This closes the caption span's opening tag. The caption follows as text, and a null
         // caption is printed as "null" by String.valueOf.
         out.write(">");                                              // end of menu item header span

         //******************************************************************
         //******************************************************************
         //
         // Render Item Text
         //
         //******************************************************************
         //******************************************************************
         out.write(String.valueOf(pCaption));
         out.write("</span>");                                          // </span> for first span ( Menu Item Header )
         
         //**********************************************************************
         //**********************************************************************
         //
         // second span ( button )
         //
         //**********************************************************************
         //**********************************************************************
         out.write("<span");                                             //<span for second span
         

         //***********************************************
         //****** For hover effect *************
         //***********************************************
        if (pEnabled)
        {
           // As with the caption span, only enabled items get a button hover class in usedclasses,
           // chosen by design ordinal 0 or 1.
           if (pDesign != null)
           {
              switch (pDesign.ordinalValue())
              {
                 case 0:
                    {
                       String btnHoverClass = "urMenuItemBtnStdHover";
                       TagRenderer.writeAttribute ( out, "usedclasses", btnHoverClass,    true);
                    }
                 break;
                 case 1:
                    {
                       String btnHoverClass = "urMenuItemBtnTrnHover";
                       TagRenderer.writeAttribute ( out, "usedclasses", btnHoverClass,    true);
                    }

                 break;
              }
            }
         }

         
         //***********************************************
         //******** start writing css class name *********
         //***********************************************
         StringBuffer btnClassNames = new StringBuffer();
         // The button class follows the same Std/Trn/Dsbl rules as the caption class. For example,
         // design 1, enabled, gives urMenuItemBtnTrn.
         btnClassNames.append("urMenuItemBtn");
         
         if (pDesign != null)
         {
            switch (pDesign.ordinalValue())
            {
               case 0:
                   btnClassNames.append("Std");
                   break;
               case 1:
                   btnClassNames.append("Trn");
                   break;
               default:
                   btnClassNames.append("Std");
            }
         }

        if (!pEnabled)
        {
           //disabled
           btnClassNames.append("Dsbl");
        }                                                                      
        TagRenderer.writeAttribute ( out, "class", btnClassNames, false);
        
        //****************************************
        // Write id
        //****************************************       
        String btnId = pId + "-btn";
        // An empty item id yields exactly "-btn", so the button span gets no id in that case.
        if (!"-btn".equals(btnId))
        {
           TagRenderer.writeAttribute ( out, "id", btnId, false);
        }

        out.write(">");

        // The button span's only content is a non-breaking space.
        out.write("&nbsp;");
        
        
        out.write("</span>");                                                    // </span> for second span
        
        
       // Closes the outer item span opened at the start of this method.
       out.write("</span>");                                                   // </span> for MenuItem

}
}
