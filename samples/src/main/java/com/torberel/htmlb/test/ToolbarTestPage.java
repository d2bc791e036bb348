/*
 * Builds a demo page with a toolbar, a scroll container, a grid holding a link and a popup
 * trigger, and a second popup trigger, and rebuilds the whole component tree on each output pass.
 * Values the user entered survive only in instance fields. onClick reads them from the submitted
 * components, and the next doProcessBeforeOutput puts them into the new toolbar controls. Both
 * popup triggers share the one hover menu that buildHoverMenu returns.
 */
package com.torberel.htmlb.test;

import com.torberel.htmlb.GridLayout;
import com.torberel.htmlb.HTMLFragment;
import com.torberel.htmlb.Link;
import com.torberel.htmlb.PopupTrigger;
import com.torberel.htmlb.ScrollContainer;
import com.torberel.htmlb.enum_.ToolbarDesign;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.hovermenu.HoverMenuItem;
import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageException;
import com.torberel.htmlb.toolbar.Toolbar;
import com.torberel.htmlb.toolbar.ToolbarButton;
import com.torberel.htmlb.toolbar.ToolbarDropDownListBox;
import com.torberel.htmlb.toolbar.ToolbarInputField;
import com.torberel.htmlb.type.DataDate;

public class ToolbarTestPage extends DynPage  {
  /**
   * These three fields are the only state kept between requests; they hold their start values
   * until onClick copies the submitted values in.
   */
  String ddListBoxIndex="";
  String ipValue="initial";
  DataDate ipDate=new DataDate();
  public void doInitialization() throws PageException {

  }

  public void doProcessAfterInput() throws PageException {

  }

  public void doProcessBeforeOutput() throws PageException {
    Toolbar myToolbar=new Toolbar("myToolbar");
    myToolbar.setDesign(ToolbarDesign.EMPHASIZED);
    ToolbarButton myButton=myToolbar.addToolbarButton("Button1","ButtonText");
    myButton.setOnClick("onClick");
    myToolbar.addToolbarSeparator();
    ToolbarDropDownListBox ddlb=myToolbar.addToolbarDropDownListBox("dd1");
    ddlb.addItem("Item1","Item1");
    ddlb.addItem("Item2","Item2");
    ddlb.addItem("Item3","Item3");
    ddlb.setOnSelect("onClick");
    // Restores the selection that onClick read from the last submit, so the user's choice stays
    // after the round trip.
    ddlb.setSelection(ddListBoxIndex);
    ddlb.setLabelText("Label for ddlb");
    myToolbar.addToolbarSeparator();

    ToolbarInputField inp=myToolbar.addToolbarInputField("IF1");
    // Shows the last submitted text again; before any click it is "initial".
    inp.setValue(ipValue);
    inp.setLabelText("InputField");
    getForm().addComponent(myToolbar);
    ScrollContainer s = new ScrollContainer();
    s.setWidth("100px");
    s.setHeight("100px");
    // A 500px image inside a 100px square container makes the content larger than the container,
    // which gives it something to scroll.
    s.addComponent(new HTMLFragment("<img height=\"500px\" width=\"500px\" src=\"/htmlb/mimes/common/1x1.gif\">"));
    getForm().addComponent(s);
    GridLayout gl = new GridLayout();
    Link link = new com.torberel.htmlb.Link("myLink","first one");
    link.setReference("http://www.company.example");

    gl.addComponent(1,1,link);
    // One menu object serves both triggers, so a change made to it shows up under both.
    com.torberel.htmlb.hovermenu.HoverMenu menu = buildHoverMenu("menu");
    PopupTrigger popupTrigger1 = new PopupTrigger("popupTrigger1", menu);
    gl.addComponent(1,2,popupTrigger1);
    getForm().addComponent(gl);

    com.torberel.htmlb.TextView text = new com.torberel.htmlb.TextView("second one");
    PopupTrigger popupTrigger2 = new PopupTrigger("popupTrigger2",menu);
    popupTrigger2.setContent(text);
    getForm().addComponent(popupTrigger2);

  }
  /**
   * The event is rendered to the writer first, and then the toolbar values are copied into fields
   * for the next doProcessBeforeOutput. getComponentByName finds the components by the names given
   * in doProcessBeforeOutput, "dd1" and "IF1".
   */
  public void onClick(com.torberel.htmlb.event.Event event) throws com.torberel.htmlb.page.PageException,java.io.IOException{
    com.torberel.htmlb.util.TestUtil.renderEvent(event,this.getPageContext().getWriter());
    ddListBoxIndex=((ToolbarDropDownListBox)getComponentByName("dd1")).getSelection();
    ipValue=(((ToolbarInputField)getComponentByName("IF1")).getValue()).toString();    
    ToolbarInputField dateField=(ToolbarInputField)getComponentByName("IF2");
    // ipDate changes only when a component named IF2 is found; otherwise the previous date stays.
    if (dateField!=null) ipDate=dateField.getDate();
  }
  
  /**
   * Builds a menu four levels deep: each addSubHoverMenu hangs a new menu off an item, and the
   * items that follow are added to that child. The click handler is set once on the root, and only
   * item41 gets its own click handler, link and target.
   */
  private HoverMenu buildHoverMenu(String menuId) {
    HoverMenu hover = new HoverMenu(menuId);
    HoverMenuItem item1 = hover.addMenuItem("key1", "Projects");
    HoverMenu menu = item1.addSubHoverMenu("sub1");
    hover.setOnHoverMenuClick("menuClick");
    menu.addMenuItem("key11", "HTMLB");
    menu.addMenuItem("key12", "Bingo");

    hover.addMenuItem(new HoverMenuItem("Key2","Portals"));    
    hover.addMenuItem(new HoverMenuItem("Key3","Hover3"));
    
    HoverMenuItem item21=hover.addMenuItem("key4", "My Favorites");
    item21.setHoverItemDivider(true);
    HoverMenu menu2 = item21.addSubHoverMenu("sub2");
    HoverMenuItem  item3=menu2.addMenuItem("key21", "Google");
    HoverMenuItem item5=menu2.addMenuItem("key22", "portal.example");
    item5.setHoverItemDivider(true);
    HoverMenu menu3 = item3.addSubHoverMenu("sub3");
    menu3.addMenuItem("key31", "String31");
    menu3.addMenuItem("key32", "String32");
    HoverMenuItem item31=menu3.addMenuItem("key33", "String33");
    HoverMenu menu4 = item31.addSubHoverMenu("sub4");
    HoverMenuItem item41=menu4.addMenuItem("key41", "String41");
    item41.setOnItemClick("itemClicked");
    item41.setLinkReference("http://www.company.example");
    item41.setLinkTarget("_blank");
    menu4.addMenuItem("key42", "String42");

    return hover;
  }

}
