/*
 * Copies user-entered state from a flat array of submitted components onto the matching components
 * of an htmlb tree, pairing them by ID. transfer indexes the tree with ControlTreeUtil and keeps
 * that index in a field. For each source with a non-empty ID, it hands the matched pair to
 * dataXfer, which copies the value that suits the control type. handleSpecialEvents reuses the
 * same index to apply table paging and tab selection events, so it only acts after transfer has
 * run with a non-null array and root.
 */
package com.torberel.htmlb.testsuite.util;

import com.torberel.htmlb.BreadCrumb;
import com.torberel.htmlb.Button;
import com.torberel.htmlb.Checkbox;
import com.torberel.htmlb.CheckboxGroup;
import com.torberel.htmlb.Component;
import com.torberel.htmlb.DateNavigator;
import com.torberel.htmlb.DropdownListBox;
import com.torberel.htmlb.FileUpload;
import com.torberel.htmlb.InputField;
import com.torberel.htmlb.ListBox;
import com.torberel.htmlb.RadioButton;
import com.torberel.htmlb.RadioButtonGroup;
import com.torberel.htmlb.TabStrip;
import com.torberel.htmlb.TextEdit;
import com.torberel.htmlb.Tray;
import com.torberel.htmlb.Tree;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.event.TabSelectEvent;
import com.torberel.htmlb.event.TableNavigationEvent;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.table.TableView;

public class DataTransferUtil {

  /**
   * Index of the root from the most recent transfer call; it stays null until then, and while it
   * is null handleSpecialEvents does nothing.
   */
  ControlTreeUtil treeUtil = null;
  
  /**
   * Transfers the data values from the src components to the dest components. Also transfers a few of the
   * properties from the src to the dest components. The flow is from source component array to the htmlb component tree.
   */
  public void transfer(Component[] comp, Component root) {
    // Returns before indexing, so treeUtil keeps whatever value it had from an earlier call.
    if (comp == null || root == null) {
      return;
    }
    
    int i = 0;
    String id = null;
    int length = comp.length;
    
    // A new index is built on each call, so lookups reflect the current root; for example, sources
    // with IDs a and b against a tree containing only a copy into a and print an unknown-component
    // line for b.
    treeUtil = new ControlTreeUtil(root);
    
    Component src = null;
    Component dest = null;
    
    for (i=0; i< length; i++) {
      src = comp[i];
      // Null entries and sources without an ID are skipped without any message.
      if (src != null) {
        id = src.getId();
        if (id != null && id.length() > 0) {
          dest =treeUtil.getComponentById(id);
          if (dest != null ) {
            dataXfer(src, dest);
          } else {
            System.out.print("Unknown component: ");
            System.out.print(src.getClass().getName());
            System.out.print(" id: ");
            System.out.println(src.getId());
          }
        }
      }
    }
    
  }

  /** 
   * Note that this assumes controls are of the same class - you cannot transfer a value between
   * a InputField and a Table, for example.
   */
  private void dataXfer(Component src, Component dest) {
    InputField f1 = null;
    InputField f2 = null;
    TextEdit t1 = null;
    TextEdit t2 = null;
    ListBox l1 = null;
    ListBox l2 = null;
    DropdownListBox l3 = null;
    DropdownListBox l4 = null;
    Tree tr1 = null;
    Tree tr2 = null;
    Checkbox c1 = null;
    Checkbox c2 = null;
    RadioButtonGroup r1 = null;
    RadioButtonGroup r2 = null;
    TableView tbl1 = null;
    TableView tbl2 = null;
    TabStrip ts1 = null;
    TabStrip ts2 = null;
    Tray tr3 = null;
    Tray tr4 = null;
    
    // Requires the exact same runtime class, so a subclass paired with its superclass goes to the
    // mismatch message.
    if (src.getClass().getName().equals(dest.getClass().getName())) {
      if (src instanceof InputField) {
        f1 = (InputField) src;
        f2 = (InputField) dest;
        f2.setValue(f1.getValue());
      } else if (src instanceof TextEdit) {
        t1 = (TextEdit) src;
        t2 = (TextEdit) dest;
        t2.setText(t1.getText());
      } else if (src instanceof ListBox) {
        l1 = (ListBox) src;
        l2 = (ListBox) dest;
        // Each selected entry of the source is added to the destination's selection; selections
        // the destination already had are not cleared here.
        for (int i=0; i< l1.getMultiSelection().length; i++) {
          l2.addSelection(l1.getMultiSelection()[i]);
        }
      } else if (src instanceof DropdownListBox) {
        l3 = (DropdownListBox) src;
        l4 = (DropdownListBox) dest;
        l4.setSelection(l3.getSelection());
      } else if (src instanceof Tree) {
        tr1 = (Tree) src;
        tr2 = (Tree) dest;
        // Node status is taken by passing the whole source tree to the destination.
        tr2.updateNodeStatus(tr1);
      } else if (src instanceof Checkbox) {
        c1 = (Checkbox) src;
        c2 = (Checkbox) dest;
        c2.setChecked(c1.isChecked());
      } else if (src instanceof RadioButtonGroup) {
        r1 = (RadioButtonGroup)  src;
        r2 = (RadioButtonGroup) dest;
        r2.setSelection(r1.getSelection());
      } else if (src instanceof TableView) {
        tbl1 = (TableView) src;
        tbl2 = (TableView) dest;
        // Row selection is copied first, then the first visible row, so the destination shows the
        // same starting row as the source.
        tbl2.useRowSelection(tbl1);
        tbl2.setVisibleFirstRow(tbl1.getVisibleFirstRow());
      } else if (src instanceof TabStrip) {
        ts1 = (TabStrip) src;
        ts2 = (TabStrip) dest;
        ts2.setSelection(ts1.getSelection());
      } else if (src instanceof Tray) {
        tr3 = (Tray) src;
        tr4 = (Tray) dest;
        tr4.setCollapsed(tr3.isCollapsed());
    } else if (src instanceof BreadCrumb) {
            // These control types are recognised but have no state copied, which keeps them out of
            // the unknown-component message.
            ;
      } else if (src instanceof Button) {
            ;
      } else if (src instanceof CheckboxGroup) {
            ;
      } else if (src instanceof DateNavigator) {
        ;
      } else if (src instanceof FileUpload) {
        ;
      } else if (src instanceof RadioButton) {
            ;
      } else {
        System.out.print("Unknown data component: ");
        System.out.println(src.getClass().getName());
      }
      
    } else {
      System.out.println("Control classes do not match");
    }
  }
 
  /**
   * Handle some events 
   */  
  public void handleSpecialEvents(IPageContext pc) {
    Event event = pc.getCurrentEvent();
    TableNavigationEvent tne = null;
    TabSelectEvent tse = null;
    Component comp = null;
    TabStrip ts = null;
    TableView tv = null;
    
    // The event's component name is looked up as an ID in the index from the last transfer; if it
    // names no indexed component, or one of another type, the event is ignored.
    if (event instanceof TableNavigationEvent) {
  
      tne = (TableNavigationEvent) event;
      if (treeUtil != null) {
        comp = treeUtil.getComponentById(tne.getComponentName());
        if (comp instanceof TableView) {
          tv = (TableView) comp;
          // Moves the table so that the row the event reports as first visible after navigation
          // becomes its first visible row.
          tv.setVisibleFirstRow(tne.getFirstVisibleRowAfter());
        }
      }
    } else if (event instanceof TabSelectEvent ) {
        
      if (treeUtil != null) {
        tse = (TabSelectEvent) event;
        comp = treeUtil.getComponentById(tse.getComponentName());
        if (comp instanceof TabStrip) {
          ts = (TabStrip) comp;
          // Selects the tab index carried by the event.
          ts.setSelection(tse.getSelectedIndex());
        }
      }
    }  
  }
}
