/*
 * Builds a test page that shows many layout, input, table, tray, menu and tree components, and
 * keeps their state across requests. doProcessBeforeOutput creates every component anew on each
 * pass and reads the page's fields to restore checkbox states, tab, tray, table scroll positions,
 * dropdown and radio selections. The event handlers onClick, onClick2, onNavigate and onNavigate2
 * look up the components by the names given during the build and copy their current values into
 * those fields. The page also acts as header, footer, header cell and row renderer for the second
 * table, so its render callbacks produce that table's custom output.
 */
package com.torberel.htmlb.test;

import com.torberel.htmlb.BreadCrumb;
import com.torberel.htmlb.Button;
import com.torberel.htmlb.Checkbox;
import com.torberel.htmlb.DefaultListModel;
import com.torberel.htmlb.DropdownListBox;
import com.torberel.htmlb.ExternalSubmit;
import com.torberel.htmlb.FileUpload;
import com.torberel.htmlb.FlowLayout;
import com.torberel.htmlb.FormLayout;
import com.torberel.htmlb.GridLayout;
import com.torberel.htmlb.Group;
import com.torberel.htmlb.Image;
import com.torberel.htmlb.InputField;
import com.torberel.htmlb.ItemList;
import com.torberel.htmlb.Label;
import com.torberel.htmlb.Link;
import com.torberel.htmlb.ListBox;
import com.torberel.htmlb.MenuBar;
import com.torberel.htmlb.MenuItem;
import com.torberel.htmlb.RadioButtonGroup;
import com.torberel.htmlb.ScrollContainer;
import com.torberel.htmlb.TabStrip;
import com.torberel.htmlb.TextEdit;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.Tray;
import com.torberel.htmlb.Tree;
import com.torberel.htmlb.TreeNode;
import com.torberel.htmlb.enum_.BreadCrumbBehavior;
import com.torberel.htmlb.enum_.ButtonDesign;
import com.torberel.htmlb.enum_.GroupDesign;
import com.torberel.htmlb.enum_.HoverMenuTrigger;
import com.torberel.htmlb.enum_.InputFieldDesign;
import com.torberel.htmlb.enum_.LinkDesign;
import com.torberel.htmlb.enum_.TableColumnType;
import com.torberel.htmlb.enum_.TableNavigationMode;
import com.torberel.htmlb.enum_.TableSelectionMode;
import com.torberel.htmlb.enum_.TextViewDesign;
import com.torberel.htmlb.enum_.TextWrapping;
import com.torberel.htmlb.enum_.TrayDesign;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.event.TabSelectEvent;
import com.torberel.htmlb.event.TableNavigationEvent;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.hovermenu.HoverMenuItem;
import com.torberel.htmlb.hovermenu.LinkForHoverMenu;
import com.torberel.htmlb.htmlcontainer.IsolatedHtmlContainer;
import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageException;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.statusicons.Mimes;
import com.torberel.htmlb.table.DefaultHeaderCellRenderer;
import com.torberel.htmlb.table.DefaultTableViewModel;
import com.torberel.htmlb.table.IFooterRenderer;
import com.torberel.htmlb.table.IHeaderCellRenderer;
import com.torberel.htmlb.table.IHeaderRenderer;
import com.torberel.htmlb.table.IRowRenderer;
import com.torberel.htmlb.table.TableColumn;
import com.torberel.htmlb.table.TableView;
import com.torberel.htmlb.type.DataDate;
import com.torberel.htmlb.util.TestUtil;

import java.io.IOException;

/**
 * A DynPage that also implements the four table renderer interfaces, so it can pass itself to
 * myTable2 as every custom renderer.
 */
public class URTestPage extends DynPage implements IHeaderRenderer, IFooterRenderer, IHeaderCellRenderer, IRowRenderer {
  /** the first row of the first table */
  int firstRow = 1;
  /** the first row of the second table */
  int firstRow2 = 1;
  /** the currently selected index of the tabstrip */
  int currentIndex = 1;

  /** saves the status of the checkbox 1 */
  boolean cb1Checked = false;

  /** saves the status of the checkbox 2 */
  boolean cb2Checked = false;

  /** saves the status of the checkbox 3 */
  boolean cb3Checked = false;

  /** saves the collapse status of the tray */
  boolean tr1State = false;

  /** saves the selected index of the DropDown list box */
  String ddListBoxIndex = "";

  /**
   * Tree from the last onClick, or null until onClick has run; used to apply the old node status
   * to the rebuilt tree.
   */
  Tree oldTree;
  /**
   * First table from the previous request, stored by every handler; it stays null until one has
   * run, and then the build copies row selection from it.
   */
  TableView oldTable;

  /** Initialization phase, nothing to do here */
  public void doInitialization() throws PageException {
  }

  /** After Input phase, nothing to do here */
  public void doProcessAfterInput() throws PageException {

  }

  /**
   * Before Output phase, builds the complete page with all test components, restoring the state
   * saved by the event handlers
   */
  public void doProcessBeforeOutput() throws PageException  {
    // Grid addressed as (row, column); rows 1 to 10 are filled below, and rows 8 to 10 hold wide
    // components that span four columns.
    FormLayout fl = new FormLayout();

    DropdownListBox box = new DropdownListBox("myDropDown");
    box.addItem("1", "Test1");
    box.addItem("2", "Test2");
    box.addItem("3", "Test3");
    box.addItem("4", "Test4");
    box.addItem("5", "Test5");
    // ddListBoxIndex is written by onClick, so the dropdown shows the item the user chose on the
    // request before.
    box.setSelection(ddListBoxIndex);
    // The browser script and the server event "onClick" are both attached, so a selection first
    // runs the alert and then reaches the onClick handler.
    box.setOnClientSelect("alert('this is a client event with server event')");
    box.setOnSelect("onClick");
    fl.addComponent(1, 1, box);

    Checkbox cb1 = new Checkbox("CB1");
    cb1.setText("Standard Checkbox");
    // The stored flag restores the state saved by onClick; otherwise each rebuild would show the
    // box unchecked.
    cb1.setChecked(cb1Checked);
    fl.addComponent(2, 1, cb1);
    // The padding keeps the checkboxes in row 2 from touching each other; the same pattern follows
    // for each cell below.
    fl.getRow(2).getCell(1).setPaddingRight("6px");

    Checkbox cb2 = new Checkbox("CB2");
    cb2.setText("Checkbox with server event");
    cb2.setOnClick("onClick");
    cb2.setChecked(cb2Checked);
    fl.addComponent(2, 2, cb2);
    fl.getRow(2).getCell(2).setPaddingRight("6px");

    Checkbox cb3 = new Checkbox("CB3");
    cb3.setText("Checkbox with client and server event");
    cb3.setOnClientClick("alert('Checkbox Client Event');");
    cb3.setOnClick("onClick");
    cb3.setChecked(cb3Checked);
    fl.addComponent(2, 3, cb3);
    fl.getRow(2).getCell(3).setPaddingRight("6px");

    // CB4 is disabled and fixed to unchecked, so no field stores its state.
    Checkbox cb4 = new Checkbox("CB4");
    cb4.setText("Disabled Checkbox");
    cb4.setEnabled(false);
    cb4.setChecked(false);
    fl.addComponent(2, 4, cb4);
    fl.getRow(2).getCell(4).setPaddingRight("6px");

    Button b1 = new Button("B1", "Emphasized Button");
    b1.setOnClick("onClick");
    b1.setTooltip("This is the tooltip !");
    b1.setDesign(ButtonDesign.EMPHASIZED);
    fl.addComponent(3, 1, b1);
    fl.getRow(3).getCell(1).setPaddingRight("6px");

    Button b2 = new Button("B2", "Small Button");
    // Only a browser script is attached, with no server event; it shows the client-side checked
    // state of CB1.
    b2.setOnClientClick("alert(CB1.getChecked());");
    b2.setTooltip("This is the tooltip !");
    b2.setDesign(ButtonDesign.SMALL);
    fl.addComponent(3, 2, b2);
    fl.getRow(3).getCell(2).setPaddingRight("6px");

    Button b3 = new Button("B3", "Standard Button");
    b3.setOnClick("onClick");
    b3.setOnClientClick("alert('this is client event combined with server event')");
    b3.setTooltip("This is the tooltip !");
    b3.setDesign(ButtonDesign.STANDARD);
    fl.addComponent(3, 3, b3);
    fl.getRow(3).getCell(3).setPaddingRight("6px");

    Button b4 = new Button("B4", "Disabled Emphasized Button");
    b4.setTooltip("This is the tooltip !");
    b4.setDesign(ButtonDesign.EMPHASIZED);
    b4.setEnabled(false);
    fl.addComponent(4, 1, b4);
    fl.getRow(4).getCell(1).setPaddingRight("6px");

    Button b5 = new Button("B5", "Disabled Small Button");
    b5.setTooltip("This is the tooltip !");
    b5.setDesign(ButtonDesign.SMALL);
    b5.setEnabled(false);
    fl.addComponent(4, 2, b5);
    fl.getRow(4).getCell(2).setPaddingRight("6px");

    Button b6 = new Button("B6", "Disabled Standard Button");
    b6.setTooltip("This is the tooltip !");
    b6.setDesign(ButtonDesign.STANDARD);
    b6.setEnabled(false);
    fl.addComponent(4, 3, b6);
    fl.getRow(4).getCell(3).setPaddingRight("6px");

    // The Previous and Next buttons go into row 3, columns 4 and 5, beside B1 to B3.
    Button b7 = new Button("B7", "Previous");
    b7.setOnClick("onClick");
    b7.setTooltip("This is the tooltip !");
    b7.setDesign(ButtonDesign.PREVIOUS);
    fl.addComponent(3, 4, b7);
    fl.getRow(4).getCell(3).setPaddingRight("6px");

    Button b8 = new Button("B8", "Next");
    b8.setOnClick("onClick");
    b8.setTooltip("This is the tooltip !");
    b8.setDesign(ButtonDesign.NEXT);
    fl.addComponent(3, 5, b8);
    fl.getRow(4).getCell(3).setPaddingRight("6px");

    InputField i1 = new InputField("I1");
    i1.setDesign(InputFieldDesign.SMALL);
    i1.setValue("Small InputField");
    fl.addComponent(5, 1, i1);
    fl.getRow(5).getCell(1).setPaddingRight("6px");

    InputField i2 = new InputField("I2");
    i2.setDesign(InputFieldDesign.STANDARD);
    i2.setValue("Standard InputField");
    fl.addComponent(5, 2, i2);
    fl.getRow(5).getCell(2).setPaddingRight("6px");

    InputField i3 = new InputField("I3");
    i3.setDesign(InputFieldDesign.STANDARD);
    i3.setValue("Required InputField");
    i3.setTooltip("Tooltip of req. InputField");
    i3.setRequired(true);
    fl.addComponent(5, 3, i3);
    fl.getRow(5).getCell(3).setPaddingRight("6px");

    InputField i4 = new InputField("I4");
    i4.setDesign(InputFieldDesign.STANDARD);
    i4.setValue("Disabled InputField");
    i4.setEnabled(false);
    fl.addComponent(6, 1, i4);
    fl.getRow(6).getCell(1).setPaddingRight("6px");

    InputField i5 = new InputField("I5");
    i5.setDesign(InputFieldDesign.STANDARD);
    i5.setValue("Invalid InputField");
    i5.setValid(false);
    fl.addComponent(6, 2, i5);
    fl.getRow(6).getCell(2).setPaddingRight("6px");

    InputField i6 = new InputField("I6");
    i6.setDesign(InputFieldDesign.STANDARD);
    // The date is parsed from its text form and shown in the field, with the help button turned
    // on.
    DataDate d = new DataDate("01.01.2002");
    i6.setDate(d);
    i6.setShowHelp(true);
    fl.addComponent(6, 3, i6);
    fl.getRow(6).getCell(3).setPaddingRight("6px");

    // Each label is linked to the component passed as its second argument.
    Label l1 = new Label("This is a Label for the invalid InputField", i5);
    fl.addComponent(7, 1, l1);
    fl.getRow(7).getCell(1).setPaddingRight("6px");

    Label l2 = new Label("This is a Label for the disabled CheckBox", cb4);
    fl.addComponent(7, 2, l2);
    fl.getRow(7).getCell(2).setPaddingRight("6px");

    Label l3 = new Label("This is a Label for the first CheckBox", cb1);
    fl.addComponent(7, 3, l3);
    fl.getRow(7).getCell(3).setPaddingRight("6px");

    // The model has 14 rows; with 6 visible rows, firstRow moves through a window, e.g. firstRow 9
    // shows rows 9 to 14.
    TableView myTable = new TableView("TableTest");
    myTable.setWidth("100%");
    myTable.setModel(createTable());
    // Column 4 is shown as an input column, so its cells can be edited.
    myTable.setColumnType(TableColumnType.INPUT, 4);
    myTable.getColumn(1).setWidth("5px");
    myTable.setOnHeaderClick("onClick");
    // Cell clicks in column 1 go to onClick and those in column 2 go to onClick2, which stores
    // only the table.
    myTable.getColumn(1).setOnCellClick("onClick");
    myTable.getColumn(2).setOnCellClick("onClick2");
    // The LOCTX column stays in the model but is hidden in this table.
    myTable.setColumnInvisible("LOCTX");
    myTable.setHeaderText("First UR Table in HtmlBycyxccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccccc");
    myTable.setVisibleRowCount(6);
    // firstRow is set by onNavigate or onClick, so the scroll position survives the rebuild.
    myTable.setVisibleFirstRow(firstRow);
    myTable.setSelectionMode(TableSelectionMode.SINGLESELECT);
    // The row selection is taken from the previous request's table; on the first build oldTable is
    // null.
    myTable.useRowSelection(oldTable);
    myTable.setColumnName("Plan Variante", 1);
    myTable.setColumnName("", 2);
    myTable.setNavigationMode(TableNavigationMode.BYLINE);
    myTable.setOnNavigate("onNavigate");

    // Rows left empty in the last window are padded to the visible row count, so the table height
    // stays fixed.
    myTable.setFillUpEmptyRows(true);

    fl.addComponent(8, 1, myTable);
    fl.getRow(8).getCell(1).setColspan(4);
    fl.getRow(8).getCell(1).setPaddingRight("6px");

    fl.getRow(1).setPaddingBottom("15px");
    fl.getRow(2).setPaddingBottom("15px");
    fl.getRow(3).setPaddingBottom("15px");
    fl.getRow(4).setPaddingBottom("15px");
    fl.getRow(5).setPaddingBottom("15px");
    fl.getRow(6).setPaddingBottom("15px");
    fl.getRow(7).setPaddingBottom("15px");
    fl.getRow(8).setPaddingBottom("15px");

    // Each row's selected state is copied from the old table. The loop index is 0-based and the
    // table rows are 1-based: i = 0 sets row 1 and i = 13 sets row 14. With no old table, the
    // defaults stay.
    if (oldTable != null) {
      for (int i = 0; i < oldTable.getRowCount(); i++) {
        if (oldTable.isRowSelected(i + 1)) {
          myTable.selectRow(i + 1, true);
        } else {
          myTable.selectRow(i + 1, false);
        }
      }
    }
    TableView myTable2 = new TableView("TableTest2");
    // createTable builds a new model on each call, so the two tables do not share row data.
    myTable2.setModel(createTable());
    myTable2.getColumn(4).setWidth("200");
    myTable2.setOnHeaderClick("onClick");
    // These four calls make the page itself draw the header, footer, header cells and rows; see
    // renderHeader, renderFooter, renderHeaderCell and renderRow.
    myTable2.setHeaderRenderer(this);
    myTable2.setFooterRenderer(this);
    myTable2.setHeaderCellRenderer(this);
    myTable2.setRowRenderer(this);
    myTable2.setHeaderText("Second UR Table in HtmlB");
    myTable2.setVisibleRowCount(6);
    // firstRow2 is kept apart from firstRow, so each table keeps its own scroll position.
    myTable2.setVisibleFirstRow(firstRow2);
    myTable2.setSelectionMode(TableSelectionMode.SINGLESELECT);
    myTable2.setColumnName("Plan Variante", 1);
    myTable2.setNavigationMode(TableNavigationMode.BYLINE);
    // Navigation in this table goes to onNavigate2, which updates firstRow2.
    myTable2.setOnNavigate("onNavigate2");

    fl.addComponent(9, 1, myTable2);
    fl.getRow(9).getCell(1).setColspan(4);
    fl.getRow(9).getCell(1).setPaddingRight("6px");

    Group g1 = new Group();
    new InputField("Test");

    // The group wraps the whole form layout, so the layout shows inside the group's title and
    // frame.
    g1.addComponent(fl);
    g1.setTitle("This is a UR Group");
    g1.setDesign(GroupDesign.SECONDARYCOLOR);
    g1.setHeight("500%");

    GridLayout gl1 = new GridLayout();
    gl1.setHeightPercentage(100);
    // Debug mode is set on the grid of the first tab.
    gl1.setDebugMode(true);
    TextView gridComp1 = new TextView("Cell 1,1 ");
    gridComp1.setDesign(TextViewDesign.STANDARD);
    gl1.addComponent(1, 1, gridComp1);
    TextView gridComp2 = new TextView("Cell 1,2 ");
    gridComp2.setDesign(TextViewDesign.EMPHASIZED);
    gl1.addComponent(1, 2, gridComp2);

    TextView gridComp3 = new TextView("Cell 2,1 Colspan 2 ");
    gridComp3.setDesign(TextViewDesign.ERROR);
    // The text spans two columns of row 2, so no component is placed at (2, 2).
    gl1.addColSpanComponent(2, 1, gridComp3, 2);

    TextView gridComp4 = new TextView("Cell 3,2 ");
    gridComp4.setDesign(TextViewDesign.REFERENCE);
    gl1.addComponent(3, 2, gridComp4);

    TextView gridComp5 = new TextView("Cell 4,1 ");
    gridComp5.setDesign(TextViewDesign.LABEL);
    gl1.addComponent(4, 1, gridComp5);

    TextView gridComp6 = new TextView("Cell 4,2 ");
    gridComp6.setDesign(TextViewDesign.LABELSMALL);
    // Cell (3, 2) gets 100% height, and the grid itself is set to 100% height.
    gl1.getCell(3, 2).setHeightPercentage(100);
    gl1.addComponent(4, 2, gridComp6);

    gl1.setCellPadding(10);
    gl1.setCellSpacing(5);
    gl1.setWidth("100%");

    FlowLayout fly = new FlowLayout();
    TextView flowComp1 = new TextView("FlowComponent1  ");
    fly.addComponent(flowComp1);
    // The icon's id is looked up by name and then turned into an image URL; the same two steps are
    // used for every icon on the page.
    Image im1 = new Image(Mimes.getMimeUrl(Mimes.getIdByName("ICON_RED_LIGHT")), "This should be a Image");
    im1.setTooltip("This is a Image");
    fly.addComponent(im1);
    TextView flowComp3 = new TextView("3/25/02 3:46:41 PM FlowComponent3  ");
    fly.addComponent(flowComp3);
    Link lk1 = new Link("L1s", "www.sap.com");
    lk1.setTarget("_self");
    // The reference replaces the one from the constructor with a script that opens a new browser
    // window.
    lk1.setReference(
      "javascript:{window.open('http://devhost.example:8080/servlet/sample.user.htmlb.test.external.ExtraServlet','','');}");
    lk1.setTooltip("This links takes you to SAP");
    fly.addComponent(lk1);
    Image im2 = new Image(Mimes.getMimeUrl(Mimes.getIdByName("ICON_LIGHT_OUT")), "This should be a Image");
    im2.setTooltip("This is the second image with link");
    Link lk2 = new Link("L1");
    lk2.setTarget("_blank");
    lk2.setReference("http://www.sun.com");
    lk2.setTooltip("This links takes you to Sun");
    // The image is a child of the link, so clicking the image follows the link.
    lk2.addComponent(im2);
    fly.addComponent(lk2);

    Link lk3 = new Link("lk3", "Server Event");
    lk3.setOnClick("onClick");
    fly.addComponent(lk3);
    // lk4 is not put in the flow layout; it becomes the header of tab 1 below.
    Link lk4 = new Link("lk4", "Disabled");

    ExternalSubmit event = new ExternalSubmit("ext");
    event.setServerEventName("onClick");

    TabStrip myTabStrip = new TabStrip("TABSTRIP");
    myTabStrip.setBodyHeight("1000px");

    // The first argument is the tab's key. The keys are 1, 2 and 12, so they have gaps.
    // currentIndex must hold one of them, and its start value 1 selects the first tab.
    myTabStrip.addTab(1, "Test1", gl1);
    myTabStrip.addTab(2, "Test2", fly);
    TextView tabComp = new TextView("Third Tab");
    myTabStrip.addTab(12, "Third", tabComp);
    // Every tab sends "onClick" when selected, so onClick receives a TabSelectEvent and stores its
    // index in currentIndex.
    myTabStrip.getItem(1).setOnSelect("onClick");
    myTabStrip.getItem(1).setHeader(lk4);
    myTabStrip.getItem(2).setOnSelect("onClick");
    myTabStrip.getItem(12).setOnSelect("onClick");

    // Selects the tab that onClick stored, so the chosen tab survives the rebuild.
    myTabStrip.setSelection(currentIndex);

    // The tab strip goes into row 10 of the layout held by g1.
    fl.addComponent(10, 1, myTabStrip);
    fl.getRow(10).getCell(1).setColspan(4);
    getForm().addComponent(g1);

    DefaultListModel model = new DefaultListModel();
    model.addItem("A1", "Item1");
    model.addItem("A2", "Item2");
    model.addItem("A3", "Item3");
    model.addItem("A4", "Item4");
    // Multiple selection is allowed, and the list box shows three rows at a time.
    model.setSingleSelection(false);

    ListBox listBox = new ListBox("L1");

    listBox.setModel(model);
    listBox.setSize(3);
    listBox.setOnClientSelect("alert('client event')");

    getForm().addComponent(listBox);

    Tray tr1 = new Tray("tr1");
    tr1.setOnExpand("onClick");
    tr1.setOnCollapse("onClick");
    // tr1State holds the collapse state that onClick read, and tr1 sends onClick on both expand
    // and collapse.
    tr1.setCollapsed(tr1State);
    tr1.setDesign(TrayDesign.FILL);
    tr1.setTitle("This a Tray with FILL Design");

    TextEdit trayComp1 = new TextEdit("TextEdit1");
    trayComp1.setCols(30);
    trayComp1.setRows(10);
    trayComp1.setText("This is a TextEdit Control. Nice, isn't it ?");
    trayComp1.setWrapping(TextWrapping.HARD);
    trayComp1.setEnabled(false);

    // One hover menu object is shared by tr1, tr3, tr4, the TextViews in tr3, the link lh, two
    // tree nodes and the three menu bar items.
    HoverMenu ho = new HoverMenu("Hover1");
    ho.setMenuTrigger(HoverMenuTrigger.ONLRCLICK);
    HoverMenuItem hItem1 = ho.addMenuItem("h1", "Item 1");
    hItem1.setImgSrc(Mimes.getMimeUrl(Mimes.getIdByName("ICON_LED_RED")));
    HoverMenuItem hItem2 = ho.addMenuItem("h2", "Item 2");
    hItem2.setOnItemClick("onClick");
    HoverMenuItem hItem3 = ho.addMenuItem("h3", "Item 3");
    HoverMenuItem hItem4 = ho.addMenuItem("h4", "Item 4");
    hItem4.setOnItemClick("onClick");

    // The submenu is built from hItem1, and each entry's click goes to onClick.
    HoverMenu subHo1 = hItem1.addSubHoverMenu("SubHo1");
    subHo1.addMenuItem("h11", "SubItem 11").setOnItemClick("onClick");
    subHo1.addMenuItem("h12", "SubItem 12").setOnItemClick("onClick");
    subHo1.getMenuItemAt(1).setImgSrc(Mimes.getMimeUrl(Mimes.getIdByName("ICON_LED_YELLOW")));
    subHo1.addMenuItem("h13", "SubItem 13").setOnItemClick("onClick");
    subHo1.getMenuItemAt(2).setLinkReference("http://www.sap.com");
    subHo1.getMenuItemAt(2).setLinkTarget("_blank");

    HoverMenu subHo2 = hItem3.addSubHoverMenu("SubHo2");
    subHo2.addMenuItem("h21", "SubItem 21");
    subHo2.addMenuItem("h22", "SubItem 22");
    subHo2.addMenuItem("h23", "SubItem 23");

    tr1.setHoverMenu(ho);

    tr1.addComponent(trayComp1);
    getForm().addComponent(tr1);

    Tray tr2 = new Tray("tr2");
    tr2.setCollapsed(false);
    tr2.setTitle("This is a Tray with PLAIN Design");
    tr2.setDesign(TrayDesign.PLAIN);

    ItemList trayComp2 = new ItemList(false);
    // i runs from 1 to 5; items 1 and 2 are added plainly and items 3 to 5 get the style class
    // "urImgRbgImg".
    for (int i = 1; i <= 5; i++) {
      TextView t1 = new TextView("Point " + i);
      if(i>2)
        trayComp2.addComponentWithStyle(t1, "urImgRbgImg");
      else
        trayComp2.addComponent(t1);
    }
    tr2.addComponent(trayComp2);
    getForm().addComponent(tr2);

    Tray tr3 = new Tray("tr3");
    tr3.setCollapsed(false);
    tr3.setTitle("This is a Tray with TRANSPARENT Design");

    ItemList trayComp3 = new ItemList(false);
    for (int i = 1; i <= 5; i++) {
    	TextView t2 = new TextView("Point " + i);
    	// The ids are built from the loop counter, TV1 to TV5, so the five TextViews that share
    	// menu ho stay apart.
    	t2.setId("TV"+i);
    	t2.setHoverMenu(ho);
    	trayComp3.addComponent(t2);
    }

    tr3.setHoverMenu(ho);
    tr3.addComponent(trayComp3);
    LinkForHoverMenu lh = new LinkForHoverMenu("LH1","Link for HoverMenu");
    lh.setHoverMenu(ho);    
    tr3.addComponent(lh);
    
    tr3.setDesign(TrayDesign.TRANSPARENT);
    getForm().addComponent(tr3);

    // The scroll container has a fixed width of 400px, and tray tr4 with its file upload sits
    // inside it.
    ScrollContainer sc = new ScrollContainer();
    sc.setWidth("400px");
    Tray tr4 = new Tray("tr4");
    tr4.setCollapsed(false);
    tr4.setTitle("This is a Tray with Design FILL");
    tr4.setDesign(TrayDesign.FILL);
    FileUpload trayComp4 = new FileUpload("File1");
    // The upload field is limited to a 10-character maximum and 20 characters of width, and
    // accepts only text/html files.
    trayComp4.setMaxLength(10);
    trayComp4.setSize(20);
    trayComp4.setAccept("text/html");
    tr4.addComponent(trayComp4);
    
    tr4.setHoverMenu(ho);
    sc.addComponent(tr4);
    getForm().addComponent(sc);
    
	// The container is given an address and placed in tray tr5, whose title says it holds an
	// IFrame.
	IsolatedHtmlContainer icon = new IsolatedHtmlContainer("http://www.sap.com");
    Tray tr5 = new Tray("tr5");
    tr5.setTitle("This is a Tray with IFrame in it");
    tr5.addComponent(icon);
    getForm().addComponent(tr5);
    
    // bc is not added to the form; it is set as the component of tree node N2 below.
    BreadCrumb bc = new BreadCrumb("bc1");
    bc.addItem("K1", "Item1");
    bc.addItem("K2", "Item2");
    bc.addItem("K3", "Item3");    
    
    
    
    BreadCrumb bc2 = new BreadCrumb("bc1");
    bc2.addItem("K1", "Item1");
    bc2.addItem("K2", "Item2");
    bc2.addItem("K3", "Item3");
    // Only bc2 is added to the form, with SINGLELINK behavior.
    bc2.setBehavior(BreadCrumbBehavior.SINGLELINK);
    getForm().addComponent(bc2);

    Tree tree = new Tree("tree1", "MyTree");
    TreeNode root = new TreeNode("N1", "Node");
    root.setOpen(true);
    root.setHoverMenu(ho);
    // This changes the trigger of the shared menu ho, set to ONLRCLICK above. The value the object
    // holds when the page is written is the one in effect for every component that uses ho.
    ho.setMenuTrigger(HoverMenuTrigger.ONCONTEXTMENU);
    tree.setRootNode(root);
    tree.setHeight("200px");
    tree.setRootNodeIsVisible(true);

    // The third argument is the parent node. Nodes built this way and not kept in variables are
    // reached only through their parent.
    TreeNode node1 = new TreeNode("N2", "Child1", root);

    // An Example of ready made HTMLB component nested into the TreeNode
    node1.setComponent(bc);
    // N2 starts closed, and expanding it sends onClick; N3 sends onClick on click and on close.
    node1.setOnNodeExpand("onClick");
    node1.setOpen(false);
    TreeNode node11 = new TreeNode("N21", "Child11", node1);
    node11.setHoverMenu(ho);
    new TreeNode("N22", "Child12", node1);
    new TreeNode("N23", "Child13", node1);

    TreeNode node2 = new TreeNode("N3", "Child2", root);
    node2.setOnNodeClick("onClick");
    node2.setOnNodeClose("onClick");
    new TreeNode("N31", "Child11", node2);
    new TreeNode("N32", "Child12", node2);
    new TreeNode("N33", "Child13", node2);

    new TreeNode("N4", "Child3", root);

    getForm().addComponent(tree);

    // The tree stored by onClick is passed in, so node status from the previous request can be
    // applied; on the first build oldTree is null and the call is skipped.
    if (oldTree != null)
      tree.updateNodeStatus(oldTree);

    // Menu bar and standalone menu share one row: the bar goes to (1, 1) and the menu to (1, 2).
    GridLayout glmenu = new GridLayout(1, 2);
    MenuBar menuBar = new MenuBar("mb1");
    menuBar.setMenuTrigger(HoverMenuTrigger.ONLRCLICK);
    menuBar.setWidth("100%");
    MenuItem menuItem1 = new MenuItem("mi1", "MenuItem1");
    menuItem1.setHoverMenu(ho);
    menuBar.addMenuItem(menuItem1);
    MenuItem menuItem2 = new MenuItem("mi2", "MenuItem2");
    menuItem2.setHoverMenu(ho);
    menuBar.addMenuItem(menuItem2);
    MenuItem menuItem3 = new MenuItem("mi3", "MenuItem3");
    menuItem3.setHoverMenu(ho);
    menuBar.addMenuItem(menuItem3);
    glmenu.addComponent(1, 1, menuBar);

    HoverMenu hoAlone = new HoverMenu("Hover1Alone");
    // The first level is shown right away, with no trigger needed.
    hoAlone.setFirstLevelVisible(true);
    hoAlone.addMenuItem("h1a", "Item 1");
    hoAlone.addMenuItem("h2a", "Item 2");
    HoverMenuItem hItem3Alone = hoAlone.addMenuItem("h3a", "Item 3");
    // The sub menu is created on its own and attached to hItem3Alone.
    HoverMenu subHo1Alone = new HoverMenu("SubHo1Alone");
    subHo1Alone.addMenuItem("h11a", "SubItem 11");
    subHo1Alone.addMenuItem("h12a", "SubItem 12");
    subHo1Alone.addMenuItem("h13a", "SubItem 13");
    hItem3Alone.setSubHoverMenu(subHo1Alone);
    glmenu.addComponent(1, 2, hoAlone);

    getForm().addComponent(glmenu);
    
	Link lk1test = new Link("lk1test", "Function");
	lk1test.setLinkDesign(LinkDesign.FUNCTION);
	lk1test.setOnClick("onClick");
	getForm().addComponent(lk1test);
    
	Link lk2test = new Link("lk2test", "DRILLDOWN");
	lk2test.setLinkDesign(LinkDesign.DRILLDOWN);
	lk2test.setOnClick("onClick");
	getForm().addComponent(lk2test);
	
	RadioButtonGroup rbGroup = new RadioButtonGroup("Comp1");
	rbGroup.addItem("Item1", "Key1");
	rbGroup.addItem("Item2", "Key2");
	rbGroup.addItem("Item3", "Key3");
	rbGroup.addItem("Item4", "Key4");
	// selRB is the selection that onClick read from this group on the previous request.
	rbGroup.setSelection(selRB);
	getForm().addComponent(rbGroup);
	InputField ifcomp = new InputField("Comp11");
	getForm().addComponent(ifcomp);
  }

  /**
   * Declared after doProcessBeforeOutput; field initializers run when the page object is built, so
   * selRB holds a value before any method reads it.
   */
  String selRB = "";

  /**
   * Common server event handler, saves the state of the page components
   */
  public void onClick(Event event) throws PageException, IOException {
	// Reads the radio selection first, so it is stored on every onClick, whatever component sent
	// the event. The cast needs a RadioButtonGroup named "Comp1".
	selRB = ((RadioButtonGroup)getComponentByName("Comp1")).getSelection();
	// The event is passed with the page context's writer to TestUtil.renderEvent.
	TestUtil.renderEvent(event, getPageContext().getWriter());

    // On a tab select the event carries the new tab key. For any other event the tab strip's
    // current selection is kept, so currentIndex never goes back to 1 when a different control
    // fires.
    if (event instanceof TabSelectEvent)
      currentIndex = ((TabSelectEvent) event).getSelectedIndex();
    else
      currentIndex = ((TabStrip) getComponentByName("TABSTRIP")).getSelection();

    // These reads need components with the names used in doProcessBeforeOutput. A missing name or
    // a component of another type throws here.
    cb1Checked = ((Checkbox) getComponentByName("CB1")).isChecked();

    cb2Checked = ((Checkbox) getComponentByName("CB2")).isChecked();

    cb3Checked = ((Checkbox) getComponentByName("CB3")).isChecked();

    ddListBoxIndex = ((DropdownListBox) getComponentByName("myDropDown")).getSelection();

    tr1State = ((Tray) getComponentByName("tr1")).isCollapsed();

    ((ListBox) getComponentByName("L1")).getMultiSelection();

    // The tree and first table are stored so the next build can copy node status and row selection
    // from them.
    oldTree = (Tree) getComponentByName("tree1");
    oldTable = (TableView) getComponentByName("TableTest");

    // Reads the scroll position of the first table only; firstRow2 is changed only by onNavigate2.
    firstRow = oldTable.getVisibleFirstRow();
  }

  /**
   * onClick2 cell click event of the first table
   */
  public void onClick2(Event event) throws PageException, IOException {
	// Only the event is rendered and the table stored; no other state is saved.
	TestUtil.renderEvent(event, getPageContext().getWriter());
    oldTable = (TableView) getComponentByName("TableTest");
  }

  /**
   * navigation event of the first table
   */
  public void onNavigate(Event event) throws PageException, IOException {
    // The cast needs a TableNavigationEvent, which the table's setOnNavigate("onNavigate") sends.
    // The row after the move becomes firstRow, e.g. one line down from row 1 gives 2.
    firstRow = ((TableNavigationEvent) event).getFirstVisibleRowAfter();
    oldTable = (TableView) getComponentByName("TableTest");
  }

  /**
   * navigation event of the second table
   */
  public void onNavigate2(Event event) throws PageException, IOException {
    // The second table's new first row goes into firstRow2, which the next build passes to
    // setVisibleFirstRow.
    firstRow2 = ((TableNavigationEvent) event).getFirstVisibleRowAfter();
    oldTable = (TableView) getComponentByName("TableTest");
  }

  /* IHeaderRenderer, renders a bread crumb as the table header */
  public void renderHeader(TableView tableView, IPageContext rendererContext) {
    // A new bread crumb is built and drawn each time the header is rendered. Its clicks go to
    // onClick, so they also save the page state.
    BreadCrumb bc = new BreadCrumb("bc121");
    bc.addItem("K1", "Item1");
    bc.addItem("K2", "Item2");
    bc.addItem("K3", "Item3");
    bc.setOnClick("onClick");
    bc.render(rendererContext);

  }

  /** IFooterRenderer */
  public void renderFooter(TableView tableView, IPageContext rendererContext) {
    // The footer is one HTML table row: an input field sits in the middle cell, between two calls
    // to rendererContext.render with the constants 14 and 13.
    rendererContext.write("<table><tr><td>");
    rendererContext.render(tableView, 14);
    rendererContext.write("</td><td>");
    // The name IPTest2 is fixed, so each footer render makes a new field with the same name.
    InputField headerIf = new InputField("IPTest2");
    headerIf.setWidth("200px");
    headerIf.setValue("My Own FooterRenderer");
    headerIf.render(rendererContext);
    rendererContext.write("</td><td>");
    rendererContext.render(tableView, 13);
    rendererContext.write("</td><td>");

    rendererContext.write("</tr></table>");
  }

  /**
   * If you return true here the table view will call the renderHeader Method
   */
  public boolean willRenderHeader(TableView tableView, IPageContext rendererContext) {
    // Always true, so renderHeader runs for each table that uses this page as header renderer;
    // here that is only myTable2.
    return true;
  }

  /** IHeaderCellRenderer */
  public void renderHeaderCell(int columnIndex, TableView tableView, IPageContext pc) {
    // Column 3 is drawn by the default renderer, and every other column gets an input field.
    if (columnIndex == 3) {
      DefaultHeaderCellRenderer dcr = new DefaultHeaderCellRenderer();
      dcr.renderHeaderCell(columnIndex, tableView, pc);
    } else {
      // Just to demonstrate, you can render any Component here
      TableColumn column = tableView.getColumn(columnIndex);
      // The field name is built from the column index, e.g. column 2 gives "Test32".
      InputField headerIf = new InputField("Test3" + columnIndex);
      headerIf.setWidth("100px");
      headerIf.setValue(column.getTitle());
      headerIf.render(pc);
    }
  }

  /**
   * IRowRender: If this Method returns true the Table view does not render any cell information
   * itself ==> we do everything ourself
   */

  public boolean renderRow(int row, TableView tableView, IPageContext rendererContext) {
    // Writes one cell spanning three columns, e.g. row 5 gives "This is Row 5". Returning true
    // tells the table to add no cells of its own.
    rendererContext.write("<td colspan='3'>This is Row " + row + "</td>");
    return true;
  }

  /**
   * Each call makes a new model with 5 columns and 14 rows, so each table gets its own.
   */
  private DefaultTableViewModel createTable() {
    String[] columnNames = { "PLVAR", "LOCTP", "LOCID", "LOCSH", "LOCTX" };
    // The row values are fixed literals, in the same column order as columnNames.
    String[][] tableData = { { "01", "F", "01706554", "Walldorf", "Schulungszentrum Walldorf" },
        { "02", "F", "01706554", "Zürich", "Schulungszentrum Zürich" },
        { "03", "F", "01706554", "Frankfurt", "Schulungszentrum Frankfurt" },
        { "04", "F", "01706554", "Basel", "Schulungszentrum Basel" },
        { "05", "F", "01706554", "Berlin", "Schulungszentrum Berlin" },
        { "06", "F", "01706554", "Wien", "Schulungszentrum Wien" },
        { "07", "F", "01706554", "Prag", "Schulungszentrum Prag" },
        { "08", "F", "01706554", "Palo Alto", "Schulungszentrum Palo Alto" },
        { "09", "F", "01706554", "Köln", "Schulungszentrum Köln" },
        { "10", "F", "01706554", "Dresden", "Schulungszentrum Dresden" },
        { "11", "F", "01706554", "Leipzig", "Schulungszentrum Leipzig" },
        { "12", "F", "01706554", "London", "Schulungszentrum London" },
        { "13", "F", "01706554", "Paris", "Schulungszentrum Paris" },
        { "14", "F", "01706554", "Madrid", "Schulungszentrum Madrid" } };

    // Select a model implementation
    return new DefaultTableViewModel(tableData, columnNames);
  }

}
