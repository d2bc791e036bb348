/*
 * Renders a dropdown list box as an HTML select element with one option per key. The list select
 * event's JavaScript function comes first. Then come the select tag, its blur and change
 * validation handlers and the options. Last, a script line is queued on the current form that
 * registers the box in a page-wide array. Other component types produce no output.
 */
package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.DropdownListBox;
import com.torberel.htmlb.JavascriptFragment;
import com.torberel.htmlb.enum_.DropdownListBoxDesign;
import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.event.ListSelectEvent;

import java.util.HashSet;
import java.util.Iterator;

public class DefaultDropdownListBoxRenderer extends EventValidationRenderer{

  /**
   * Filled once by the static block, and passed as the set of triggers that get validation
   * handlers.
   */
  private static HashSet validationTriggers = new HashSet();

  static {
    validationTriggers.add(EventTrigger.ON_BLUR);
    validationTriggers.add(EventTrigger.ON_CHANGE);
  }

  /**
   * Render to the pagecontext
   *
   * @param b          The components to be rendered
   * @param pc The page context
   */
  public void render(Component b, IPageContext pc) {
    if(b instanceof DropdownListBox){
      DropdownListBox ddlb = (DropdownListBox)b;
      String serverEvent = ddlb.getOnSelect();
      String clientEvent = ddlb.getOnClientSelect();

      pc.write(ListSelectEvent.renderJSFunction(pc, ddlb));
      pc.write("<select name=\"");
      pc.write(pc.getParamIdForComponent(ddlb));

      // Each write opens with the quote that closes the previous value, so a disabled box yields
      // name="x" disabled="" id="x".
      if (! ddlb.isEnabled()) pc.write("\" disabled=\"");
      pc.write("\" id=\"");
      pc.write(pc.getParamIdForComponent(ddlb));

      String tooltip = ddlb.getTooltip();
      if (tooltip != null) {
       pc.write("\" title=\"");
       pc.writeEncoded(tooltip);
      }
      String width = ddlb.getWidth();
      if(width!=null)
      {
        pc.write("\" style=\"width:");
        pc.writeEncoded(width);
        pc.write(";");
      }
      DropdownListBoxDesign design = ddlb.getDesign();
      // The class write also closes whichever value was left open last: id, title or width style.
      if((design != null)&&(design.equals(DropdownListBoxDesign.SMALL)))
        pc.write("\" class=\"sapDdlWhlSml\" ");
      else
        pc.write("\" class=\"sapDdlWhl\" ");

        // The ListSelectEvent class is looked up on first use and cached in the static field
        // below.
        renderEventValidationHandlers(listSelectEventClass==null ?
                       listSelectEventClass =classForName("com.torberel.htmlb.event.ListSelectEvent")
                        :listSelectEventClass , validationTriggers, false, ddlb, pc);
      pc.write(">");
      Iterator keys = ddlb.getKeys();
      if (keys != null) {
        while(keys.hasNext()){
          String key = (String) keys.next();
          String val = ddlb.getTextForKey(key);
          pc.write("<option value=\"");
          pc.writeEncoded(key);
          if(ddlb.isSelected(key))
            pc.write("\" selected=\"");
          pc.write("\">");
          pc.writeEncoded(val);
          pc.write("</option>");
        }
      }
      pc.write("</select>");
   //Atom JS-object of this listbox is located in a central array and accessed by its id
        StringBuffer buffer1 = new StringBuffer(1000);
        String componentId = pc.getParamIdForComponent(ddlb);
        // The array key joins the form id and the component id, so form f1 and id box give
        // 'f1box'.
        buffer1.append("htmlb_dropdownlistboxes['").append(pc.getCurrentFormId()).append(ddlb.getId()).
        append("']=new htmlb_dropdownlistbox('").append(componentId).append("','").append(ddlb.getId()).append("');");
        pc.getCurrentForm().addFormEndJavascript(new JavascriptFragment("",buffer1.toString()));
    }
  }

  static Class listSelectEventClass;

  static Class classForName(String className) {
    try {
          return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      // A missing class surfaces as an unchecked error, so callers of render never handle
      // ClassNotFoundException.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
