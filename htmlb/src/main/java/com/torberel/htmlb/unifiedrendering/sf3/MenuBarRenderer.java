package com.torberel.htmlb.unifiedrendering.sf3;

import com.torberel.htmlb.Component;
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

/**
 * Writes a menu bar as a div element holding one span per item. In 508 mode an extra END span is
 * added after the last item.
 */
public class MenuBarRenderer extends AtomHtmlbRenderer
{
   private static List textKeys =
      UrUtil.getUrTextKeys( "MENUBAR" );

   public MenuBarRenderer()
   {
   }


   /**
    * Replaces the HTML-special characters <, >, & and " with their entities, and leaves every
    * other character unchanged. A null text throws a NullPointerException, so the callers wrap it
    * with String.valueOf first.
    */
   private static String encodeText( String text )
   {
      StringBuffer buf = new StringBuffer( text.length() );
      for( int i = 0; i < text.length(); i++ )
      {
         char c = text.charAt( i );
         switch( c )
         {
            case '<': buf.append( "&lt;" ); break;
            case '>': buf.append( "&gt;" ); break;
            case '&': buf.append( "&amp;" ); break;
            case '"': buf.append( "&quot;" ); break;
            default: buf.append( c );
         }
      }
      return buf.toString();
   }


   public void render( Component component, IPageContext manager )
   {
      IMenuBar pControl = new MenuBar( component, manager );
      // Register standard texts
      for( int x = 0; x < textKeys.size(); x++ )
         manager.getDocument().registerStandardText( (String)textKeys.get( x ) );

      // Register stylesheet.
      manager.registerStylesheet( "ur_efc" );

      // get values and call fragment
      String tmpId = pControl.getId();
      if( tmpId == null )
         tmpId = "";

      String tmpWidth = pControl.getWidth();
      if( tmpWidth == null )
         tmpWidth = "";

      String tmpTooltip = pControl.getTooltip();
      if( tmpTooltip == null )
         tmpTooltip = "";

      // A null id, width or tooltip is turned into an empty string before the call, so the
      // fragment can test for emptiness with "".equals.
      renderMenuBarFragment
         ( (IUIElement)pControl, manager, tmpId, pControl.getDesign(), tmpWidth, pControl.getItems(), pControl.getVisibility(), tmpTooltip );
   } 


   /**
    * Writes the div for the menu bar and then all of its item spans. The style collector receives
    * its visibility and width values before the style attribute is written, which happens just
    * before the closing bracket of the start tag.
    */
   public void renderMenuBarFragment( IUIElement pControl, IPageContext manager, String pId, MenuBarDesign pDesign, String pWidth, IURCollection pItems, Visibility pVisibility, String pTooltip )
   {
      // set up rendering
      PrintWriter out = (PrintWriter) manager.getWriter();
      // div tag opening
      out.write( "<div" );
      // open collector for dynamic style information as well as for the style attribute value
      StringBuffer styleCollector = new StringBuffer();
      // set invisibility
      if( pVisibility == Visibility.BLANK )
      {
         String hidden = "hidden";
         styleCollector.append( "visibility:" ).append( hidden ).append( ";" );
      }

      // write CSS-relevant attributes
      // id
      String idValue = pId;
      if( !"".equals( idValue ) )
         TagRenderer.writeAttribute( out, "id", idValue, false );
      // ct
      String controlTypeValue = "MNB";
      TagRenderer.writeAttribute( out, "ct", controlTypeValue, false );

      // tabindex
      int tabIndexValue = 0;
      TagRenderer.writeAttribute( out, "tabindex", tabIndexValue, false );
      // ti
      int tabIndexInfoValue = 0;
      TagRenderer.writeAttribute( out, "ti", tabIndexInfoValue, false );

      // ic
      int itemCountValue = pItems.getLength();
      TagRenderer.writeAttribute( out, "ic", itemCountValue, true );

      // title; write attribute only if not empty
      String titleValue = pTooltip;
      // The title is written here, and outside 508 mode it is written a second time below, so a
      // non-empty tooltip then produces two title attributes.
      if( ! "".equals( titleValue ) )
         TagRenderer.writeAttribute( out, "title", titleValue, true );

      // tt; write attribute only if not empty, and only in 508 mode!
      if( manager.getIs508() )
         {
         String tooltipValue = pTooltip;
         if( ! "".equals( tooltipValue ))
            TagRenderer.writeAttribute( out, "tt", tooltipValue, true );
         }
      else
         {
         // instead in non-508 mode render title attribute, only if not empty
         String tooltipValue = pTooltip;
         if( ! "".equals( tooltipValue ))
            TagRenderer.writeAttribute( out, "title", tooltipValue, true );
         }

      // width
      String widthValue = pWidth;
      // put out only if not a "100%"
      if( ! "100%".equals( widthValue ) )
         styleCollector.append( "width:" ).append( widthValue ).append( ";" );

      // set CSS class depending on design-property
      StringBuffer classValue = new StringBuffer();
      MenuBarDesign design = pDesign;
      // Design ordinal 0 gives urMenuItemWhl and ordinal 1 gives urMenuItemTrn. A null design or
      // any other ordinal adds no design class, and on the standards device only " urBorderBox"
      // remains.
      if( design != null )
         switch( design.ordinalValue() )
         {
            case 0:
               // MNB-relevant part of class identifier
               classValue.append( "urMenuItemWhl" );
               break;
            case 1:
               classValue.append( "urMenuItemTrn" );
         }
      if( manager.getDevice().equals( "standards" ))
         classValue.append( " urBorderBox" );
      TagRenderer.writeAttribute( out, "class", classValue, false );

      // write JS event information
      // onkeydown event handling
      String keyDownHandler = ((MenuBar)pControl).getJSEventFunction( ClientEvent.MENUBARKEYDOWN, manager );
      if( ( keyDownHandler != null ) && ( keyDownHandler.length() > 0 ) )
         {
         manager.write( " onkeydown=\"" );
         manager.write( keyDownHandler );
         manager.write( "\" " );
         }
      // onfocus event handling
      String focusHandler = pControl.getJSEventFunction( ClientEvent.MENUBARFOCUS, manager );
      if( ( focusHandler != null ) && ( focusHandler.length() > 0 ) )
         {
         manager.write( " onfocus=\"" );
         manager.write( focusHandler );
         manager.write( "\" " );
         }

      // apply style attribute: write attribute only if not empty
      if( styleCollector.length() > 0 )
         TagRenderer.writeAttribute( out, "style", styleCollector, false );

      // div start tag closing bracket
      out.write( '>' );

      // write menu items
      ListIterator iter = pItems.getListIterator();
      while( iter.hasNext() )
         {
         IMenuBarItem pMenuItem = (IMenuBarItem) iter.next();
         // getCurrentIndex is read after next() has been called, so it gives the position the
         // collection reports for the item just fetched. The item fragment then adds 1 to it.
         this.renderMenuBarItemFragment( pControl, manager, pMenuItem.getId(), pMenuItem.getEnabled(), pMenuItem.getCaption(), pMenuItem.getTooltip(), pDesign, pMenuItem.getPopupMenuId(), pItems.getCurrentIndex(), pMenuItem.getTextDirection() );
         }

      // write 508 stuff if necessary
      if( manager.getIs508() )
         {
         // end tag
         out.write( "<span" );
         // tabindex
         int tabIndexEndvalue = 0;
         TagRenderer.writeAttribute( out, "tabindex", tabIndexEndvalue, false );
         // ti
         int tabInfoEndvalue = 0;
         TagRenderer.writeAttribute( out, "ti", tabInfoEndvalue, false );
         // tp
         String tagPositionValue = "END";
         TagRenderer.writeAttribute( out, "tp", tagPositionValue, true );
         // span start tag closing bracket
         out.write( '>' );
         // close span-tag
         out.write( "</span>" );
         }
      // close tag
      out.write( "</div>" );
   }


   /**
    * Writes one item as an outer span that holds a text span and a button span. The item is looked
    * up by pId through the MenuBar cast, so pControl has to be a MenuBar, and a lookup that finds
    * no item makes the handler calls fail.
    */
   public void renderMenuBarItemFragment( IUIElement pControl, IPageContext manager, String pId, boolean pEnabled, String pCaption, String pTooltip, MenuBarDesign pDesign, String pPopupMenuId, int pCurrentIndex, ForcedTextDirection pTextDirection )
   {
      // setup rendering
      PrintWriter out = (PrintWriter) manager.getWriter();
      // span tag opening
      out.write( "<span" );

      // open collector for dynamic style information as well as for the style attribute value
      StringBuffer styleCollector = new StringBuffer();
      // style information which is always written:
      String whiteSpace = "nowrap";
      // The nowrap style is always present, so the item's style attribute is never left out.
      styleCollector.append( "white-space:" ).append( whiteSpace ).append( ";" );
      if( manager.getDevice().equals( "standards" ))
         {
         String display = "inline-block";
         styleCollector.append( "display:" ).append( display ).append( ";" );
         String paddingTop = "2px";
         styleCollector.append( "padding-top:" ).append( paddingTop ).append( ";" );
         }

      // style writing ends here
      // write CSS-relevant and additional attributes
      // st
      if( pEnabled == false )
         {
         String stateValue = "d";
         TagRenderer.writeAttribute( out, "st", stateValue, true );
         }

      // idx
      int indexValue = pCurrentIndex + 1;
      TagRenderer.writeAttribute( out, "idx", indexValue, true );

      // title; write attribute only if not empty
      String titleValue = pTooltip;
      if( ! "".equals( titleValue ) )
         TagRenderer.writeAttribute( out, "title", titleValue, true );

      // additional attributes rendered only if accessibility enabled
      if( manager.getIs508() )
         {
         // tt; write attribute only if not empty
         String tooltipValue = pTooltip;
         if( ! "".equals( tooltipValue ))
            TagRenderer.writeAttribute( out, "tt", tooltipValue, true );
         // t; write attribute only if not empty
         String captionValue = pCaption;
         if( ! "".equals( captionValue ))
            TagRenderer.writeAttribute( out, "t", captionValue, true );
         // tp
         String tagPositionValue = "I";
         TagRenderer.writeAttribute( out, "tp", tagPositionValue, true );
         }

      // write event information only if control is enabled
      if( pEnabled )
         {
         // onclick event handling
         String clickHandler = ( ( MenuBar)pControl ).getItem( pId ).getJSEventFunction( ClientEvent.MENUBARITEMCLICK, manager );
         if( ( clickHandler != null ) && ( clickHandler.length() > 0 ) )
            {
            manager.write( " onclick=\"" );
            manager.write( clickHandler );
            manager.write( "\" " );
            }

         // onmouseover event handling
         String mouseOverHandler = ( ( MenuBar)pControl ).getItem( pId ).getJSEventFunction( ClientEvent.MENUBARITEMMOUSEOVER, manager );
         if( ( mouseOverHandler != null ) && ( mouseOverHandler.length() > 0 ) )
            {
            manager.write( " onmouseover=\"" );
            manager.write( mouseOverHandler );
            manager.write( "\" " );
            }

         // onmouseout event handling
         String mouseOutHandler = ( ( MenuBar)pControl ).getItem( pId ).getJSEventFunction( ClientEvent.MENUBARITEMMOUSEOUT, manager );
         if( ( mouseOutHandler != null ) && ( mouseOutHandler.length() > 0 ) )
            {
            manager.write( " onmouseout=\"" );
            manager.write( mouseOutHandler );
            manager.write( "\" " );
            }

         // oncontextmenu event handling
         String contextMenuHandler = ( ( MenuBar)pControl ).getItem( pId ).getJSEventFunction( ClientEvent.MENUBARITEMRIGHTCLICK, manager );
         if( ( contextMenuHandler != null ) && ( contextMenuHandler.length() > 0 ) )
            {
            manager.write( " oncontextmenu=\"" );
            manager.write( contextMenuHandler );
            manager.write( "\" " );
            }
         }

      // onkeydown event handling
      String itemKeyDownHandler = ( ( MenuBar)pControl ).getItem( pId ).getJSEventFunction( ClientEvent.MENUBARITEMKEYDOWN, manager );
      if( ( itemKeyDownHandler != null ) && ( itemKeyDownHandler.length() > 0 ) )
         {
         manager.write( " onkeydown=\"" );
         manager.write( itemKeyDownHandler );
         manager.write( "\" " );
         }

      // onfocus event handling
      String itemFocusHandler = pControl.getJSEventFunction( ClientEvent.MENUITEMFOCUS, manager );
      if( ( itemFocusHandler != null ) && ( itemFocusHandler.length() > 0 ) )
         {
         manager.write( " onfocus=\"" );
         manager.write( itemFocusHandler );
         manager.write( "\" " );
         }

      // class
      // set style classes depending on design-property and enabled-property
      StringBuffer itemClassValue = new StringBuffer();
      itemClassValue.append( "urMenuItem" );
      MenuBarDesign design = pDesign;
      // Ordinal 1 gives "Trn", and every other ordinal falls back to "Whl". A null design adds
      // nothing, which leaves the plain "urMenuItem".
      if( design != null )
         switch( design.ordinalValue() )
         {
            case 0:
               // MNBitem-relevant part of class identifier
               itemClassValue.append( "Whl" );
               break;
            case 1:
               itemClassValue.append( "Trn" );
               break;
            default:
               itemClassValue.append( "Whl" );
         }
      // disabled
      if( pEnabled == false )
         itemClassValue.append( "Dsbl" );
      if( manager.getDevice().equals( "standards" ))
         itemClassValue.append( " urBorderBox" );

      // write class attribute
      TagRenderer.writeAttribute( out, "class", itemClassValue, false );

      // id (only if not empty):
      String idValue = pId;
      if( !"".equals( idValue ) )
         TagRenderer.writeAttribute( out, "id", idValue, false );

      // style
      if( styleCollector.length() > 0 )
         TagRenderer.writeAttribute( out, "style", styleCollector, false );

      // item start tag closing bracket
      out.write( '>' );

      // write text-span
      // span (for text) tag opening
      out.write( "<span" );

      // id (only if pId is not empty):
      String textIdValue = new StringBuffer().append( pId ).append( "-txt" ).toString();
      // An empty pId produces exactly "-txt", so comparing against that value leaves out the id
      // when pId was empty. A null pId would give "null-txt" and would still be written.
      if( ! "-txt".equals( textIdValue ) )
         TagRenderer.writeAttribute( out, "id", textIdValue, false );

      // usedclasses (only if item is enabled)
      if( pEnabled == true )
      {
         MenuBarDesign textHoverDesign = pDesign;
         // Only ordinals 0 and 1 write a usedclasses attribute, so enabled items with any other
         // design get none.
         if( textHoverDesign != null )
            switch( textHoverDesign.ordinalValue() )
            {
               case 0:
                  // MNBitemtxt-relevant part of class identifier
                  String usedClassesStd = "urMenuItemTxtStdHover";
                  TagRenderer.writeAttribute( out, "usedclasses", usedClassesStd, true );
                  break;
               case 1:
                  // MNBitemtxt-relevant part of class identifier
                  String usedClassesTrn = "urMenuItemTxtTrnHover";
                  TagRenderer.writeAttribute( out, "usedclasses", usedClassesTrn, true );
            }
      }

      // set style classes depending on design-property and enabled-property
      StringBuffer textClassValue = new StringBuffer();
      textClassValue.append( "urMenuItemTxt" );
      MenuBarDesign textDesign = pDesign;
      if( textDesign != null )
         switch( textDesign.ordinalValue() )
         {
            case 0:
               // MNBitemtxt-relevant part of class identifier
               textClassValue.append( "Std" );
               break;
            case 1:
               // MNBitemtxt-relevant part of class identifier
               textClassValue.append( "Trn" );
               break;
            default:
               // MNBitemtxt-relevant part of class identifier
               textClassValue.append( "Std" );
         }
      // disabled
      if( pEnabled == false )
         textClassValue.append( "Dsbl" );

      // write class attribute
      TagRenderer.writeAttribute( out, "class", textClassValue, false );

      // dir
      ForcedTextDirection textDirection = pTextDirection;
      // Ordinal 0 forces ltr and ordinal 1 forces rtl. The dir attribute is written only when the
      // page direction differs from the forced one, so a matching direction writes nothing.
      if( textDirection != null )
         switch( textDirection.ordinalValue() )
         {
            case 0:
               if( manager.getIsRTL() == true )
               {
                  String ltr = "ltr";
                  TagRenderer.writeAttribute( out, "dir", ltr, false );
               }
               break;
            case 1:
               if( manager.getIsRTL() == false )
               {
                  String rtl = "rtl";
                  TagRenderer.writeAttribute( out, "dir", rtl, false );
               }
         }

      // span start tag closing bracket
      out.write( '>' );

      // menubar text
      out.write( encodeText( String.valueOf( pCaption ) ) );

      // close text-span
      out.write( "</span>" );

      // write button-span
      // span tag opening
      out.write( "<span" );

      // usedclasses
      if( pEnabled == true )
      {
         MenuBarDesign buttonHoverDesign = pDesign;
         if( buttonHoverDesign != null )
            switch( buttonHoverDesign.ordinalValue() )
            {
               case 0:
                  // MNBitembtn-relevant part of class identifier
                  String usedClassesStd = "urMenuItemBtnStdHover";
                  TagRenderer.writeAttribute( out, "usedclasses", usedClassesStd, true );
                  break;
               case 1:
                  // MNBitembtn-relevant part of class identifier
                  String usedClassesTrn = "urMenuItemBtnTrnHover";
                  TagRenderer.writeAttribute( out, "usedclasses", usedClassesTrn, true );
            }
      }

      StringBuffer buttonClassValue = new StringBuffer();
      buttonClassValue.append( "urMenuItemBtn" );
      MenuBarDesign buttonDesign = pDesign;
      if( buttonDesign != null )
         switch( buttonDesign.ordinalValue() )
         {
            case 0:
               // MNBitembtn-relevant part of class identifier
               buttonClassValue.append( "Std" );
               break;
            case 1:
               // MNBitembtn-relevant part of class identifier
               buttonClassValue.append( "Trn" );
               break;
            default:
               // MNBitembtn-relevant part of class identifier
               buttonClassValue.append( "Std" );
         }
      // disabled
      if( pEnabled == false )
         buttonClassValue.append( "Dsbl" );

      // write class attribute
      TagRenderer.writeAttribute( out, "class", buttonClassValue, false );

      // id (only if pId is not empty):
      String buttonIdValue = new StringBuffer().append( pId ).append( "-btn" ).toString();
      // The same rule as the text span applies here: an empty pId gives "-btn", and in that case
      // no id is written.
      if( !"-btn".equals( buttonIdValue ) )
         TagRenderer.writeAttribute( out, "id", buttonIdValue, false );

      // span tag closing bracket
      out.write( '>' );

      // write content
      out.write( "&nbsp;" );
      // close span-tag
      out.write( "</span>" );
      // close tag
      out.write( "</span>" );
   }


}
