package com.torberel.htmlb.unifiedrendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IListBox;
import com.torberel.htmlb.unifiedrendering.controlinterface.IListBoxItem;
import com.torberel.htmlb.unifiedrendering.controls.ListBox;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;
import java.util.ListIterator;

/**
 * A control rendering class for ListBox
 */
public class ListBoxRenderer extends defaultJavaScriptRenderer {
  private static List textKeys = UrUtil.getUrTextKeys("LISTBOX");

  public ListBoxRenderer() {
  }

  /**
   * Wraps the generic component in a ListBox view and renders one select element. Null id, width,
   * height and name become empty strings, because the fragment method treats "" as "leave the
   * attribute out".
   */
  public void render(Component component, IPageContext manager) {
    IListBox pControl = new ListBox(component, manager);

    // Every standard text key of the list box is registered with the document on each render,
    // before any markup is written.
    for (int x = 0; x < textKeys.size(); x++) {
      manager.getDocument().registerStandardText((String) textKeys.get(x));
    }

    manager.registerStylesheet("ur_fcd");
    String tmpId = pControl.getId();
    if (tmpId == null) {
      tmpId = "";
    }
    String tmpWidth = pControl.getWidth();
    if (tmpWidth == null) {
      tmpWidth = "";
    }
    String tmpHeight = pControl.getHeight();
    if (tmpHeight == null) {
      tmpHeight = "";
    }
    String tmpName = pControl.getName();
    if (tmpName == null) {
      tmpName = "";
    }
    renderListBoxFragment((IUIElement) pControl, manager, tmpId, tmpWidth, tmpHeight, pControl.getEnabled(), pControl.getSize(), pControl.getVisibleItems(), pControl.getItems(), pControl.getMultipleSelection(), pControl.getInvalid(), tmpName, pControl.getVisibility());
    
  }

  /**
   * Writes one complete select element with all its options. The size and invalid arguments are
   * accepted but never read here. Only visibility, height and width go into the single style
   * attribute.
   */
  public void renderListBoxFragment(IUIElement pControl, IPageContext manager, String pId, String pWidth, String pHeight, boolean pEnabled, com.torberel.htmlb.unifiedrendering.enums.ListBoxSize pSize, int pVisibleItems, IURCollection pItems, boolean pMultipleSelection, boolean pInvalid, String pName, Visibility pVisibility) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    out.write("<select");
    StringBuffer _style_collector = new StringBuffer();
    // BLANK hides the box but keeps its space. The rule goes into the style collector, which is
    // only written out after height and width are added, e.g.
    // "visibility:hidden;height:10ex;width:200px;".
    if (pVisibility == com.torberel.htmlb.unifiedrendering.enums.Visibility.BLANK) {
      String hiddenValue = "hidden";
      _style_collector.append("visibility:");
      _style_collector.append(hiddenValue);
      _style_collector.append(";");
    }
    String cssClass = "urSlbWhl";
    TagRenderer.writeAttribute(out, "class", cssClass, false);
    if(pMultipleSelection) {
      boolean multipleFlag = true;
      TagRenderer.writeAttribute(out, "multiple", multipleFlag, true);
    }
    // no disabled attr if enabled
    if (!pEnabled) {
      boolean disabledFlag = true;
      TagRenderer.writeAttribute(out, "disabled", disabledFlag, false);
    }

    if (pEnabled) {
      // A handler is written only when the control returns a non-empty function string. With no
      // selection-change binding the onchange attribute is omitted.
      String eventHandler = pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.LISTBOXSELECTIONCHANGE, manager);
      if (eventHandler != null && eventHandler.length() > 0) {
        manager.write(" onchange=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
    }//  end if (pEnabled)

    if (pEnabled) {
      String eventHandler = pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.LISTBOXBLUR, manager);
      if (eventHandler != null && eventHandler.length() > 0) {
        manager.write(" onblur=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
    }//  end if (pEnabled)

    if (pEnabled) {
      String eventHandler = pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.LISTBOXKEYDOWN, manager);
      if (eventHandler != null && eventHandler.length() > 0) {
        manager.write(" onkeydown=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
    }//  end if (pEnabled)

    if (pEnabled) {
      String eventHandler = pControl.getJSEventFunction(com.torberel.htmlb.unifiedrendering.ClientEvent.LISTBOXFOCUS, manager);
      if (eventHandler != null && eventHandler.length() > 0) {
        manager.write(" onfocus=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
    }//  end if (pEnabled)
    // The visible row count is written as-is, with no range check, so 0 or a negative count goes
    // straight into the markup.
    int sizeValue = pVisibleItems;
    TagRenderer.writeAttribute(out, "size", sizeValue, false);
    String idValue = pId;
    if (!"".equals(idValue)) TagRenderer.writeAttribute(out, "id", idValue, false);
    // sets the component type
    String ctValue = "LB";
    TagRenderer.writeAttribute(out, "ct", ctValue, false);
    // The plain name is written only when there is no id, since the id-based write below also
    // emits a name attribute.
    String nameValue = pName;
    if (!"".equals(nameValue) && "".equals(pId)) TagRenderer.writeAttribute(out, "name", nameValue, false);
    // set attribute name to the generated Id
    String idAsName = pId;
    if (!"".equals(idAsName)) TagRenderer.writeAttribute(out, "name", idAsName, false);

    // output height
    String heightValue = pHeight;
    if (!"".equals(heightValue)) {
      _style_collector.append("height:");
      _style_collector.append(heightValue);
      _style_collector.append(";");
    }//  end if (!"".equals(heightValue))
    // output width
    String widthValue = pWidth;
    if (!"".equals(widthValue)) {
      _style_collector.append("width:");
      _style_collector.append(widthValue);
      _style_collector.append(";");
    }//  end if (!"".equals(widthValue))
    // The style attribute is omitted entirely when no visibility, height or width rule was
    // collected.
    if (_style_collector.length() > 0) TagRenderer.writeAttribute(out, "style", _style_collector, false);
    out.write('>');
    // renders all list box items using iterator
    IListBoxItem pItem;
    // The iterator comes from the item collection, and the options are rendered in collection
    // order. An empty collection yields an empty select.
    for (ListIterator iter = pItems.getListIterator(); iter.hasNext(); ) {
      pItem = (IListBoxItem)iter.next();
      renderListBoxItemFragment(pControl, manager, pItem.getKey(), pItem.getValue(), pItem.getSelected());
    }//  end for (ListIterator iter = pItems.getListIterator(); iter.hasNext(); )
    out.write("</select>");
  }//  end public void renderListBoxFragment(IUIElement pControl, IPageContext manager, String pId, String pWidth, String pHeight, boolean pEnabled, ListBoxSize pSize, int pVisibleItems, IURCollection pItems, boolean pMultipleSelection, boolean pInvalid, String pName, Visibility pVisibility) {

  /**
   * Writes an opening option tag and its text. No closing option tag is written; the next option
   * or the closing select ends it.
   */
  public void renderListBoxItemFragment(IUIElement pControl, IPageContext manager, String pKey, String pValue, boolean pSelected) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    out.write("<option");
    String keyValue = pKey;
    TagRenderer.writeAttribute(out, "value", keyValue, true);
    if (pSelected) {
      out.write(" selected");
    }//  end if (pSelected)
    // write the rest of the tag
    out.write('>');
    // String.valueOf turns a null display value into the text "null" instead of failing in
    // escapeText.
    out.write(escapeText(String.valueOf(pValue)));
  }//  end public void renderListBoxItemFragment(IUIElement pControl, IPageContext manager, String pKey, String pValue, boolean pSelected) {

  /**
   * Replaces &, <, > and " with entities for element text, e.g. a<b&c becomes a&lt;b&amp;c. Single
   * quotes pass through unchanged. The input must not be null.
   */
  private static String escapeText(String text) {
    StringBuffer buf = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '&': buf.append("&amp;"); break;
        case '<': buf.append("&lt;"); break;
        case '>': buf.append("&gt;"); break;
        case '"': buf.append("&quot;"); break;
        default: buf.append(c);
      }
    }
    return buf.toString();
  }

}//  end public class ListBoxRenderer extends defaultJavaScriptRenderer
