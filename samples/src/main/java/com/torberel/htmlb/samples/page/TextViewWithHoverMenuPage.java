/*
 * Renders a titled, half-width group holding three text views laid out in a flow. Each view
 * carries the same nested hover menu built by buildHoverMenu, and clicks on that menu are bound by
 * name to menuClick, which is empty. After the group is added to the form, the current event from
 * the page context is written to the page writer through TestUtil.
 */
package com.torberel.htmlb.samples.page;

import com.torberel.htmlb.FlowLayout;
import com.torberel.htmlb.Group;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.enum_.TextViewDesign;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.hovermenu.HoverMenuItem;
import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageException;
import com.torberel.htmlb.util.TestUtil;

import java.io.IOException;

public class TextViewWithHoverMenuPage extends DynPage {


  public void doInitialization() throws PageException {

  }

  public void doProcessAfterInput() throws PageException {

  }

  public void doProcessBeforeOutput() throws PageException {
    Group gr = new Group();
    gr.setTitle("Text with HoverMenu");
    gr.setWidth("50%");
    FlowLayout fl = new FlowLayout();
    gr.addComponent(fl);
    TextView tv1 = new TextView("Sample Text");
    tv1.setId("text1");
    TextView tv2 = new TextView("Sample Text 2");
    tv2.setId("text2");
    TextView tv3 = new TextView("Sample Text3");
    tv3.setId("text3");
    fl.addComponent(tv1);
    // Three non-breaking spaces separate the first two views, and the line break pushes the third
    // view onto its own line.
    fl.addRawText("&nbsp;&nbsp;&nbsp;");
    fl.addComponent(tv2);
    fl.addRawText("<BR>");
    fl.addComponent(tv3);

    // all three text views share the same hover menu
    HoverMenu hover1 = buildHoverMenu("menu1");
    // hover2 refers to the same object as hover1; it is not a copy.
    HoverMenu hover2=hover1;
    tv1.setHoverMenu(hover2);
    tv1.setDesign(TextViewDesign.EMPHASIZED);
    tv2.setHoverMenu(hover1);
    tv3.setDesign(TextViewDesign.HEADER1);

    tv3.setHoverMenu(hover1);

    getForm().addComponent(gr);

      try {
          // Both the event and the writer come from the page context. An IOException is only
          // printed, so the method still returns normally.
          TestUtil.renderEvent(getPageContext().getCurrentEvent(), getPageContext().getWriter());
      } catch (IOException e) {
          e.printStackTrace();
      }
  }

  public void menuClick(Event event) throws PageException {
  }


  /**
   * The id parameter becomes the root menu's id. Root items are key1 (with submenu sub1), Key2
   * with an icon, Key'3, and key4 (with submenu sub2). Nesting continues through key21 to sub3 and
   * through key33 to sub4, four menus deep.
   */
  private HoverMenu buildHoverMenu(String id) {
    HoverMenu root = new HoverMenu(id);
    HoverMenuItem item11 = root.addMenuItem("key1", "Projects");
    HoverMenu menu1_1 = item11.addSubHoverMenu("sub1");
    // In this method only the root menu and item key41 are given click handler names.
    root.setOnHoverMenuClick("menuClick");

    menu1_1.addMenuItem("key11", "HTMLB");
    menu1_1.addMenuItem("key12", "Bingo");

    // add an item with an icon:
    HoverMenuItem item1_3 = new HoverMenuItem("Key2", "Portals", "/htmlb/mimes/common/statusicons/s_b_warg.gif");
    root.addMenuItem(item1_3);

    // add an item with a quote in the key
    root.addMenuItem(new HoverMenuItem("Key'3", "Hover3"));

    HoverMenuItem item14 = root.addMenuItem("key4", "My Favorites");
    // Sets the divider flag on key4; key21 below gets the same flag.
    item14.setHoverItemDivider(true);

    HoverMenu menu1_4 = item14.addSubHoverMenu("sub2");
    HoverMenuItem item21 = menu1_4.addMenuItem("key21", "Google");
    item21.setHoverItemDivider(true);
    menu1_4.addMenuItem("key22", "portal.example");


    HoverMenu menu2_1 = item21.addSubHoverMenu("sub3");

    menu2_1.addMenuItem("key31", "String31");
    menu2_1.addMenuItem("key32", "String32");
    HoverMenuItem item2_3 = menu2_1.addMenuItem("key33", "String33");
    // key33 is disabled but still receives submenu sub4 and its items.
    item2_3.setEnabled(false);

    HoverMenu menu3_1 = item2_3.addSubHoverMenu("sub4");

    HoverMenuItem item3_1 = menu3_1.addMenuItem("key41", "String41");
    // key41 gets its own click handler name and, below, a link reference as well.
    item3_1.setOnItemClick("itemClicked");

    // example of a link for the item:
    item3_1.setLinkReference("http://www.vendor.example");


    menu3_1.addMenuItem("key42", "String42");


    return root;
  }
}
