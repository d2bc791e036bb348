/*
 * Builds one of each UR control that holds child collections and adds a single child through each
 * add method. It then reads every collection back through its getter and checks that each holds
 * exactly one entry. Null children are counted as well, so a collection that skips null fails the
 * check.
 */
package com.torberel.htmlb.unifiedrendering;

import static org.junit.Assert.assertEquals;

import com.torberel.htmlb.unifiedrendering.urcontrols.*;

import org.junit.Test;

/**
 * The unified rendering controls hand back, through their getters, what their add methods were
 * given.
 */
public class URControlsTest {

    @Test
    public void addedChildrenAreHandedBack() {
        // where no item class stands here, null is added: the lists keep it as an item
        URAppletContainer applet = new URAppletContainer();
        applet.addParameters(new URAppletContainerParameter());
        URBreadCrumb breadCrumb = new URBreadCrumb();
        breadCrumb.addItems(new URBreadCrumbItem());
        URCheckBoxGroup checkBoxGroup = new URCheckBoxGroup();
        checkBoxGroup.addItems(new URCheckBox());
        URDropDownListBox dropDown = new URDropDownListBox();
        dropDown.addItems(new URDropDownListBoxItem());
        URFlowLayout flowLayout = new URFlowLayout();
        flowLayout.addFlowLayoutItems(new URFlowLayoutItem());
        URGridLayout gridLayout = new URGridLayout();
        gridLayout.addRows(new URGridLayoutRow());
        URItemList itemList = new URItemList();
        itemList.addItems(new URItemListItem());
        URItemListBox itemListBox = new URItemListBox();
        itemListBox.addItems(new URItemListBoxItem());
        // The item list box has two separate lists, and each gets one item. Mixing them up would
        // show as counts of two and zero.
        itemListBox.addHistoryItems(new URItemListBoxItem());
        URLegend legend = new URLegend();
        legend.addItems(null);
        URListBox listBox = new URListBox();
        listBox.addItems(new URListBoxItem());
        URMenuBar menuBar = new URMenuBar();
        menuBar.addItems(new URMenuBarItem());
        URRadioButtonGroup radioButtonGroup = new URRadioButtonGroup();
        radioButtonGroup.addItems(new URRadioButton());
        URRoadMap roadMap = new URRoadMap();
        roadMap.addRoadItems(new URRoadMapItem());
        URTabStrip tabStrip = new URTabStrip();
        tabStrip.addItems(null);
        URTableView tableView = new URTableView();
        tableView.addRows(new URTableViewRow());
        // This row is a different object from the one added to the table view, so its cell count
        // is checked on its own.
        URTableViewRow tableRow = new URTableViewRow();
        tableRow.addCells(new URTableViewCell());
        URTableViewHeaderRow headerRow = new URTableViewHeaderRow();
        headerRow.addHeaderCells(new URTableViewHeaderCell());
        URToolbar toolbar = new URToolbar();
        toolbar.addItems(null);
        toolbar.addRightItems(null);
        URTreeNode treeNode = new URTreeNode();
        treeNode.addNodes(new URTreeNode());

        // The array order fixes the index in each failure message: 0 is the applet parameters, 18
        // and 19 are the toolbar's left and right items, and 20 is the tree nodes.
        IURCollection[] read = { applet.getParameters(), breadCrumb.getItems(), checkBoxGroup.getItems(),
            dropDown.getItems(), flowLayout.getFlowLayoutItems(), gridLayout.getRows(), itemList.getItems(),
            itemListBox.getItems(), itemListBox.getHistoryItems(), legend.getItems(), listBox.getItems(),
            menuBar.getItems(), radioButtonGroup.getItems(), roadMap.getRoadItems(), tabStrip.getItems(),
            tableView.getRows(), tableRow.getCells(), headerRow.getHeaderCells(), toolbar.getItems(), toolbar.getRightItems(),
            treeNode.getNodes() };
        for (int i = 0; i < read.length; i++) {
            // A count of zero means the child went elsewhere or null was dropped; two means two
            // add methods share one list.
            assertEquals("collection " + i, 1, read[i].getLength());
        }
    }
}
