/*
 * Builds a grid with a popup trigger around a text view on each output pass; the trigger opens a
 * hover menu of three items, the third with a divider and a submenu of two items. A click on any
 * menu item is bound by name to onMenuClicked, which writes the page context's current event to
 * the page's writer. The initialization and input steps do nothing.
 */
package com.torberel.htmlb.samples.page;

import com.torberel.htmlb.GridLayout;
import com.torberel.htmlb.PopupTrigger;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.hovermenu.HoverMenuItem;
import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageException;
import com.torberel.htmlb.util.TestUtil;

import java.io.IOException;

/**
 * A text view wrapped in a popup trigger that opens a two-level popup menu; the clicked item
 * is echoed to the page.
 */
public class PopupTriggerPage extends DynPage {

  public void doInitialization() throws PageException {
  }

  public void doProcessAfterInput() throws PageException {
  }

  public void doProcessBeforeOutput() throws PageException {
    GridLayout gl = new GridLayout();

    HoverMenu menu = new HoverMenu("popupMenu");
    menu.addMenuItem("key1", "Projects");
    menu.addMenuItem("key2", "Portals");
    HoverMenuItem item3 = menu.addMenuItem("key3", "My Favorites");
    item3.setHoverItemDivider(true);
    HoverMenu sub = item3.addSubHoverMenu("sub1");
    sub.addMenuItem("key31", "HTMLB");
    sub.addMenuItem("key32", "Samples");
    // The handler is named by a string, so it has to match the method name onMenuClicked below.
    menu.setOnHoverMenuClick("onMenuClicked");

    TextView text = new TextView("Click here to open the popup menu");
    PopupTrigger trigger = new PopupTrigger("trigger", "Popup menu", text, menu);
    gl.addComponent(1, 1, trigger);

    getForm().addComponent(gl);
  }

  public void onMenuClicked(Event event) throws PageException {
    try {
      // An IOException from writing is printed and not rethrown, so the event does not fail.
      TestUtil.renderEvent(getPageContext().getCurrentEvent(), getPageContext().getWriter());
    } catch (IOException ex) {
      ex.printStackTrace();
    }
  }
}
