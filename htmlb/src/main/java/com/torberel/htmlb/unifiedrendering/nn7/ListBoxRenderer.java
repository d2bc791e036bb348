/*
 * Renders a list-box component as an HTML select element with one option element per item. render
 * wraps the component in a ListBox control, registers the LISTBOX standard texts and the ur_fcd
 * stylesheet, turns a null id, width, height or name into an empty string, and hands everything to
 * renderListBoxFragment. That method writes the select tag's attributes in a fixed order and
 * gathers visibility, height and width into a single style attribute. It then calls
 * renderListBoxItemFragment once per item, in the collection's order. Throughout, an empty string
 * means the attribute is left out, which is why render replaces nulls first.
 */
package com.torberel.htmlb.unifiedrendering.nn7;

import com.torberel.htmlb.rendering.RenderUtil;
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

public class ListBoxRenderer extends defaultJavaScriptRenderer
{

//**********************************************************

private static List textKeys = UrUtil.getUrTextKeys("LISTBOX");

  /**
   * render( component, PageContext )
   * Wraps the component in a ListBox control, which implements the
   * IListBox interface.
   *
   * Retrieves the properties and calls the shared method to render the ListBox.
   */
  public void render(com.torberel.htmlb.Component component,
                     com.torberel.htmlb.rendering.IPageContext manager) {

    // The ListBox wrapper reads every property that is passed on below, including the item
    // collection, from the component and the page context.
    IListBox pControl = new ListBox(component, manager);

    // Each LISTBOX text key is registered with the page's document before any markup is written.
    for (int x = 0; x < textKeys.size(); x++) {
      manager.getDocument().registerStandardText((String) textKeys.get(x));
    }
    // register stylesheet(s) required for the newly rendered control
    manager.registerStylesheet("ur_fcd");
    // call the shared render method and pass the properties of the
    // concrete control depending on the property's accessibility
    String tmpId = pControl.getId();                          if ( tmpId == null )                                          tmpId = "";
    // Like the id on the line above, a null width, height or name becomes empty, so the fragment's
    // empty-string checks skip that attribute instead of writing null.
    String tmpWidth = pControl.getWidth();                    if ( tmpWidth == null )                                       tmpWidth = "";
    String tmpHeight = pControl.getHeight();                  if ( tmpHeight == null )                                      tmpHeight = "";
    String tmpName = pControl.getName();                      if ( tmpName == null )                                        tmpName = "";
    // The cast is needed because the fragment takes an IUIElement, whose getJSEventFunction
    // supplies the client event handlers.
    renderListBoxFragment((IUIElement) pControl,                manager,
                          tmpId,                                tmpWidth,
                          tmpHeight,                            pControl.getEnabled(),                                      pControl.getSize(),
                          pControl.getVisibleItems(),           pControl.getItems(),
                          pControl.getMultipleSelection(),      pControl.getInvalid(),
                          tmpName,                              pControl.getVisibility());

  }

  /**
   * renderListBoxFragment( IUIElement, PageContext,  )
   */
  public void renderListBoxFragment (IUIElement pControl,
                                     IPageContext manager,

          String                    pId,                /* 1 */     String                      pWidth,             /* 1 */
          String                    pHeight,            /* 1 */     boolean                     pEnabled,           /* 1 */
          ListBoxSize               pSize,              /* 5 */     int                         pVisibleItems,      /* 1 */
          IURCollection             pItems,             /* 2 */
          boolean                   pMultipleSelection, /* 1 */     boolean                     pInvalid,           /* - */
          String                    pName,              /* 1 */     Visibility                  pVisibility) {      /* 6 */
     PrintWriter out = (PrintWriter)manager.getWriter();
         out.write("<select");

     // Style declarations are gathered here and written as one style attribute just before the tag
     // closes, because nothing can be added to the tag after its closing bracket.
     StringBuffer _style_collector = new StringBuffer();

     // 6   Visibility
      if ( pVisibility == Visibility.BLANK ) {
      // Only Visibility.BLANK hides the box and adds "visibility:hidden;". Any other visibility
      // adds nothing, so the box stays visible.
      String visibilityValue = "hidden";
      _style_collector.append("visibility:");_style_collector.append(visibilityValue);_style_collector.append(";");
      }

      // CSS class name
     String classValue = "urSlbWhl";
     TagRenderer.writeAttribute ( out, "class", classValue, false);

      //***********************************************
      // Multpile selection
      if ( pMultipleSelection )  { TagRenderer.writeAttribute ( out, "multiple",      true, true); }


         // A disabled box gets the disabled attribute and none of the four event handlers that
         // follow.
         if ( !pEnabled )           { TagRenderer.writeAttribute ( out, "disabled",          true, false); }
         if ( pEnabled )
         {
             //add event handeler 'onchange' if there is one
            String onchangeHandler = pControl.getJSEventFunction( ClientEvent.LISTBOXSELECTIONCHANGE, manager) ;
            // Each handler is written only when the control returns non-empty script for that
            // event. Null or empty output leaves the attribute out.
            if ((onchangeHandler != null) && (onchangeHandler.length()>0))
            {
              manager.write(" onchange=\"");
              manager.write(onchangeHandler);
              manager.write("\" ");
             }

           //add event handeler 'onblur' if there is one
          String onblurHandler = pControl.getJSEventFunction( ClientEvent.LISTBOXBLUR, manager) ;
          if ((onblurHandler != null) && (onblurHandler.length()>0))
          {
            manager.write(" onblur=\"");
            manager.write(onblurHandler);
            manager.write("\" ");
           }

             //add event handeler 'onkeydown' if there is one
            String onkeydownHandler = pControl.getJSEventFunction( ClientEvent.LISTBOXKEYDOWN, manager) ;
            if ((onkeydownHandler != null) && (onkeydownHandler.length()>0))

            {
             manager.write(" onkeydown=\"");
             manager.write(onkeydownHandler);
             manager.write("\" ");
            }

            //add event handeler 'onfocus' if there is one
           String onfocusHandler = pControl.getJSEventFunction( ClientEvent.LISTBOXFOCUS, manager) ;
           if ((onfocusHandler != null) && (onfocusHandler.length()>0))
           {
            manager.write(" onfocus=\"");
            manager.write(onfocusHandler);
            manager.write("\" ");
           }

        }

        // 1 VisibleItems
        int  sizeValue = pVisibleItems;
        // The size attribute is always written, even when the visible-item count is 0.
        TagRenderer.writeAttribute ( out, "size", sizeValue, false);

     // 1   ID
        String idValue = pId;
        // The id is written only when it is non-empty, because render turned a missing id into "".
        if (!"".equals(idValue)) {
          TagRenderer.writeAttribute ( out, "id", idValue, false);
        }
        //*******************************************
        //**    Write the control type      ***********
        //*******************************************
        String ctValue = "LB";
        TagRenderer.writeAttribute ( out, "ct", ctValue, false);

         // 1   Name
         String nameValue = pName;
        if (!"".equals(nameValue)) {
          TagRenderer.writeAttribute ( out, "name", nameValue, false);
        }

        //The ID is written as name as well
        String idAsName = pId;
        // When the id is non-empty it is written again as a name attribute, after the name
        // property's own attribute.
        if (!"".equals(idAsName)) {
          TagRenderer.writeAttribute ( out, "name", idAsName, false);
        }

       //************************************************
       //*******************************************
       //**    STYLE  *************
       //*******************************************
       // 1   height: is defined via css height style
        String heightValue = pHeight;
      if (!"".equals(heightValue)) {
       // For example, visibility BLANK with height "100px" and width "50%" collects
       // "visibility:hidden;height:100px;width:50%;".
       _style_collector.append("height:");_style_collector.append(heightValue);_style_collector.append(";");
      }

      // 1   Width
        String widthValue = pWidth;
        if (!"".equals(widthValue)) {
       _style_collector.append("width:");_style_collector.append(widthValue);_style_collector.append(";");
      }


       //************************************************
       //****** writing the style attribute *************
       //************************************************
       if ( _style_collector.length() > 0 ) {
           // The style attribute is left out entirely when nothing was collected.
           TagRenderer.writeAttribute (out, "style", _style_collector, false);
       }

       out.write(">");


       //6   Items
       ListIterator iter = pItems.getListIterator();
       // Items are rendered in the collection's iteration order. For each item its key, display
       // value and selected flag are passed to the option fragment.
       while ( iter.hasNext() ) {
          IListBoxItem pItem = (IListBoxItem)iter.next();
          renderListBoxItemFragment( pControl,                                             manager,
                                                pItem.getKey(),                            pItem.getValue(),
                                                pItem.getSelected());
       }
       out.write("</select>");
   }



  /**
   * renderListBoxItemFragment( IUIElement, PageContext,  )
   */
  public void renderListBoxItemFragment ( IUIElement pControl,
                                          IPageContext manager,

          String                    pKey,               /* 1 */     String                      pValue,             /* 1 */
          boolean                    pSelected ) {         /* 1 */


     // Writes one option element. Its value attribute carries the item key, and its text is the
     // item value.
     PrintWriter out = (PrintWriter)manager.getWriter();



         out.write("<option");

         // 1   Key
          String keyValue = pKey;

        // The key is written as the value attribute, which is what the browser submits for a
        // selected option.
        TagRenderer.writeAttribute ( out, "value", keyValue, true);


       // Selection is marked with the bare selected attribute, and only on items whose flag is
       // true.
       if ( pSelected )           { out.write(" selected"); }

       // String.valueOf turns a null value into the text null rather than failing, and the text is
       // HTML-escaped before it is written.
       out.write(">");


       // 1   Value
       out.write(RenderUtil.encodeForHtmlDisplay(String.valueOf(pValue)));

   }


}
