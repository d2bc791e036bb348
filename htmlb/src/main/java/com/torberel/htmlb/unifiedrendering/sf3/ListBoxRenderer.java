package com.torberel.htmlb.unifiedrendering.sf3;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IListBox;
import com.torberel.htmlb.unifiedrendering.controlinterface.IListBoxItem;
import com.torberel.htmlb.unifiedrendering.controls.ListBox;
import com.torberel.htmlb.unifiedrendering.enums.ListBoxSize;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;
import java.util.ListIterator;

/**
 * Writes a list box as an HTML select element with one option per item, and registers the standard
 * texts and the stylesheet the control needs before any markup is written.
 */
public class ListBoxRenderer extends defaultJavaScriptRenderer
{
   private static List textKeys =
      UrUtil.getUrTextKeys( "LISTBOX" );

   public ListBoxRenderer()
   {
   }


   public void render( Component component, IPageContext manager )
   {
      IListBox pControl = new ListBox( component, manager );
      // Register standard texts
      for( int x = 0; x < textKeys.size(); x++ )
         manager.getDocument().registerStandardText( (String)textKeys.get( x ) );

      // Register stylesheet.
      manager.registerStylesheet( "ur_fcd" );

      // get values and call fragment
      String tmpId = pControl.getId();
      if( tmpId == null )
         tmpId = "";

      String tmpWidth = pControl.getWidth();
      if( tmpWidth == null )
         tmpWidth = "";

      String tmpHeight = pControl.getHeight();
      if( tmpHeight == null )
         tmpHeight = "";

      String tmpName = pControl.getName();
      if( tmpName == null )
         tmpName = "";

      // Every string argument is passed as non-null, because the fragment compares with "" rather
      // than checking for null; a null id, width, height or name becomes an empty string and its
      // attribute is skipped.
      renderListBoxFragment
         ( (IUIElement)pControl, manager, tmpId, tmpWidth, tmpHeight, pControl.getEnabled(), pControl.getSize(), pControl.getVisibleItems(), pControl.getItems(), pControl.getMultipleSelection(), pControl.getInvalid(), tmpName, pControl.getVisibility() );

   } // end of render()


   /**
    * Writes the complete select element. The attributes go into the open tag in a fixed order, and
    * the style attribute is written last because visibility, height and width are all collected
    * into it first.
    */
   public void renderListBoxFragment( IUIElement pControl, IPageContext manager, String pId, String pWidth, String pHeight, boolean pEnabled, ListBoxSize pSize, int pVisibleItems, IURCollection pItems, boolean pMultipleSelection, boolean pInvalid, String pName, Visibility pVisibility )
      {
      // set up rendering
      PrintWriter out = (PrintWriter) manager.getWriter();

      // select tag opening
      out.write( "<select" );

      // open collector for dynamic style information as well as for the style attribute value
      StringBuffer styleCollector = new StringBuffer();
      // set invisibility
      if( pVisibility == Visibility.BLANK )
         {
         String hidden = "hidden";
         styleCollector.append( "visibility:" ).append( hidden ).append( ";" );
         }

      // write CSS-relevant attributes
      // class
      String classValue = "urSlbWhl";
      TagRenderer.writeAttribute( out, "class", classValue, false );

      // multiple
      if( pMultipleSelection )
         {
         boolean multipleValue = true;
         TagRenderer.writeAttribute( out, "multiple", multipleValue, true );
         }

      // set disabled attribute if control is disabled
      if( pEnabled == false )
         {
         // The disabled attribute and the event handlers exclude each other: a disabled list gets
         // no onchange, onblur, onkeydown or onfocus.
         boolean disabledValue = true;
         TagRenderer.writeAttribute( out, "disabled", disabledValue, false );
         }

      // write event information only if control is enabled
      if( pEnabled )
         {
         // onchange event handling
         String eventHandler = pControl.getJSEventFunction( ClientEvent.LISTBOXSELECTIONCHANGE, manager );
         // A handler is written only when the control returns a non-empty script, so a null or
         // empty result leaves out that attribute entirely.
         if( ( eventHandler != null ) && ( eventHandler.length() > 0 ) )
            {
            manager.write( " onchange=\"" );
            manager.write( eventHandler );
            manager.write( "\" " );
            }

         // onblur event handling
         eventHandler = pControl.getJSEventFunction( ClientEvent.LISTBOXBLUR, manager );
         if( ( eventHandler != null ) && ( eventHandler.length() > 0 ) )
            {
            manager.write( " onblur=\"" );
            manager.write( eventHandler );
            manager.write( "\" " );
            }

         // onkeydown event handling
         eventHandler = pControl.getJSEventFunction( ClientEvent.LISTBOXKEYDOWN, manager );
         if( ( eventHandler != null ) && ( eventHandler.length() > 0 ) )
            {
            manager.write( " onkeydown=\"" );
            manager.write( eventHandler );
            manager.write( "\" " );
            }

         // onfocus event handling
         eventHandler = pControl.getJSEventFunction( ClientEvent.LISTBOXFOCUS, manager );
         if( ( eventHandler != null ) && ( eventHandler.length() > 0 ) )
            {
            manager.write( " onfocus=\"" );
            manager.write( eventHandler );
            manager.write( "\" " );
            }
         }

      // size
      int sizeValue = pVisibleItems;
      // The size is always written, even when it is zero or negative, because no check is made on
      // the visible item count.
      TagRenderer.writeAttribute( out, "size", sizeValue, false );

      // id (only if not empty):
      String idValue = pId;
      // The id is left out when it is empty, and that is the case whenever render found a null id.
      if( !"".equals( idValue ) )
         TagRenderer.writeAttribute( out, "id", idValue, false );

      // ct
      String controlTypeValue = "LB";
      TagRenderer.writeAttribute( out, "ct", controlTypeValue, false );

      // name
      String nameValue = pName;
      if( !"".equals( nameValue ) )
         TagRenderer.writeAttribute( out, "name", nameValue, false );

      // name taken from the id
      String nameFromId = pId;
      // The id is written as the name only when no name is given, so the tag carries at most one
      // name attribute.
      if( "".equals( nameValue ) && !"".equals( nameFromId ) )
         TagRenderer.writeAttribute( out, "name", nameFromId, false );

      // style (only if attribute value is not empty):
      // height
      String heightValue = pHeight;
      if( !"".equals( heightValue ) )
         styleCollector.append( "height:" ).append( heightValue ).append( ";" );

      // width
      String widthValue = pWidth;
      if( !"".equals( widthValue ) )
         styleCollector.append( "width:" ).append( widthValue ).append( ";" );

      // write attribute only if not empty
      if( styleCollector.length() > 0 )
         TagRenderer.writeAttribute( out, "style", styleCollector, false );

      // select tag closing bracket
      out.write( '>' );

      // write items
      ListIterator iter = pItems.getListIterator();
      // Items are written in iterator order, and each one becomes a single option element; an
      // empty collection gives a select with no options.
      while( iter.hasNext() )
         {
         IListBoxItem pItem = (IListBoxItem) iter.next();
         renderListBoxItemFragment( pControl, manager, pItem.getKey(), pItem.getValue(), pItem.getSelected() );
         }

      // select closing tag
      out.write( "</select>" );

   } // end of renderListBoxFragment()


   /**
    * Writes one option. The key becomes the value attribute, and the label text is escaped with
    * encodeText.
    */
   public void renderListBoxItemFragment( IUIElement pControl, IPageContext manager, String pKey, String pValue, boolean pSelected )
      {
      // setup rendering
      PrintWriter out = (PrintWriter) manager.getWriter();
      // option tag opening
      out.write( "<option" );
      // value
      String keyValue = pKey;
      TagRenderer.writeAttribute( out, "value", keyValue, true );
      // selected; write attribute only if selected is true
      if( pSelected )
         out.write( " selected" );
      // option tag closing bracket
      out.write( '>' );
      // Write label
      out.write( encodeText( String.valueOf( pValue ) ) );

   }


   /**
    * Escapes the four characters that are special in HTML, and copies every other character
    * unchanged. For example, a<b&"c" becomes a&lt;b&amp;&quot;c&quot;. A null text throws a
    * NullPointerException.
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


} // end of ListBoxRenderer
