package com.torberel.htmlb;

import com.torberel.htmlb.enums.CellHAlign;
import com.torberel.htmlb.enums.CellVAlign;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.util.IndexedLinkedList;
import com.torberel.htmlb.util.Log;
import com.torberel.htmlb.util.StringUtils;

/**
 * A TabStrip keeps its tabs in two places: the indexed page list used for lookup by index, and the
 * component list inherited from Container.
 */
public class TabStrip extends Container {
        public final static String UI_ID = "TabStrip";

        public final static int VAR_HEADBEGIN = 0;
        public final static int VAR_HEADITEM_BEGIN = 1;
        public final static int VAR_HEADITEM_END = 2;
        public final static int VAR_HEADITEM_SEP = 3;
        public final static int VAR_HEADEND = 4;

        public final static int VAR_CONTENT_BEGIN = 5;
        public final static int VAR_ITEM_BEGIN = 6;
        public final static int VAR_ITEM_END = 7;
        public final static int VAR_CONTENT_END = 8;

        public final static String DEFAULT_SELECTION_HANDLER
                = "TabSelectionChanged";

        /**
         * Private, so no strip can be built without an id; in that case selection, pages and both
         * alignments keep their field defaults.
         */
        private TabStrip() {
        }

        public TabStrip(String name) {
                this.setId(name);
                // The first selection is 1, not 0, so tab indexes are expected to start at 1.
                selection = 1;
                setHAlignExt(CellHAlign.LEFT);
                setVAlignExt(CellVAlign.TOP);
        }

        protected void initFromPageContext(IPageContext pc, String baseId) {
                try {
                        // The request parameter is named after the base id plus "_idx". A
                        // non-numeric value is logged and the old selection stays. A missing
                        // parameter gives a null string; new Integer(null) throws
                        // NumberFormatException, so that case is caught as well.
                        setSelection(new Integer(
                                pc.getParameter(baseId + "_idx")).intValue());
                }
                catch (NumberFormatException e) {
                        Log.getLogLocation(false).debugT("TabStrip","initFromPageContext");
                }

        }

        // member attributes
        int selection;
        /**
         * Like currentItem in the button group, this is plain state that a caller sets while
         * walking over the tabs.
         */
        int currentIndex;
        String height;
        String width;
        CellHAlign hAlign;
        CellVAlign vAlign;
        /**
         * Null until the first addTab call, so every accessor must allow for a strip with no
         * pages.
         */
        IndexedLinkedList pages;
        String tooltip;
        boolean ExactTabAlignment = true;

        public int getItemCount() {
                if (pages != null)
                        return pages.size();
                else
                        return 0;
        }

        /**
         * Returns -1 when no tab was ever added; otherwise the IndexedLinkedList decides the
         * result.
         */
        public int getIndexPosition(int index) {
                if (pages != null)
                        return pages.getIndexIndex(index);
                else
                        return -1;
        }

        /**
         * @return the index of the selected item
        */
        public int getSelection() {
                return selection;
        }

        /**
         * Sets the Item to be selected by its index
         * @param selection the index of the item to be selected
         */
        public void setSelection(int selection) {
                this.selection = selection;
        }

        /**
         * @return the height of the tab-body content
        */
        public String getBodyHeight() {
                return height;
        }

        /**
        * @param height The height of the tab-body content
        */
        public void setBodyHeight(String height) {
                this.height = height;
        }

        /**
        * @return the width of the total component
        */
        public String getWidth() {
                return width;
        }

        /**
        * sets the width in pixel
        * @param width the width of the total component
        */
        public void setWidth(String width) {
                // The width is passed to addUnit with "px", which by its name adds a pixel unit to
                // plain numbers such as "300".
                this.width = StringUtils.addUnit(width, "px");
        }

        /**
        * gets the vertical alignment within table cell
        * @return the vertical alignment
        */
        public com.torberel.htmlb.enum_.CellVAlign getVAlign() {
                // The null test uses the field, but the conversion reads it again through
                // getVAlignExt, so an override of that getter changes the result.
                if (vAlign == null) return null;
                return com.torberel.htmlb.enum_.CellVAlign.getEnumByString(getVAlignExt().getStringValue());
        }

        /**
        * sets the vertical alignment
        */
        public void setVAlign(com.torberel.htmlb.enum_.CellVAlign vAlign) {
                // A null argument throws a NullPointerException here; use setVAlignExt(null) to
                // clear the alignment.
                setVAlignExt(vAlign.getEnumExt());
        }

        /**
        * gets the horizontal alignment within table cell
        * @return the horizontal alignment
        */
        public com.torberel.htmlb.enum_.CellHAlign getHAlign() {
                if (hAlign == null) return null;
                return com.torberel.htmlb.enum_.CellHAlign.getEnumByString(getHAlignExt().getStringValue());
        }

        /**
        * sets the horizontal alignment
        */
        public void setHAlign(com.torberel.htmlb.enum_.CellHAlign hAlign) {
                setHAlignExt(hAlign.getEnumExt());
        }

        /**
         * Returns the tooltip which could be shown on mousehover
         * @return the tooltip
        */
        public String getTooltip() {
                return tooltip;
        }

        /**
         * sets a tooltip which would be used for popup-display
         * on mousehover
        */
        public void setTooltip(String tooltip) {
                this.tooltip = tooltip;
        }

        /**
         * Adds a new TabStripItem with the given index to the TabStrip
         * @param index the index of the TabStripItem
        */
        public TabStripItem addTab(int index) {
                // The item keeps a back-reference to this strip and to its index.
                TabStripItem myItem = new TabStripItem(this, index);

                if (pages == null) pages = new IndexedLinkedList ();
                // The tab is stored both under its index and as a child component. Adding a second
                // tab with an existing index therefore leaves two children, while the page list
                // holds whatever put keeps for that index.
                pages.put(index, myItem);
                addComponent(myItem);

                return myItem;
        }

        /**
         * Adds a tab to the TabStrip with the given title and body-content
         * @param index the index of the TabStripItem
         * @param title the text to be displayed as the index-title
         * @param BodyContent the body content of this index
        */
        public TabStripItem addTab(int index, String title, Component BodyContent) {
                TabStripItem result = addTab(index);
                result.setTitle(title);
                result.setBody(BodyContent);

                return result;
        }

        /**
         * Adds a tab to the TabStrip with the given header component and body-content
         * @param index the index of the TabStripItem
         * @param headerComponent the Component to be used as index-title
         * @param BodyContent the body content of this index
        */
        public TabStripItem addTab(int index, Component headerComponent,
                Component BodyContent) {
                TabStripItem result = addTab(index);
                result.setHeader(headerComponent);
                result.setBody(BodyContent);

                return result;
        }

        /**
         * Returns the TabStripItem with the given index
         * @return the TabStripItem with the given index
        */
        public TabStripItem getItem(int index) {
                if (pages != null)
                        return (TabStripItem) pages.get(index);
                else
                        return null;
        }

        /**
         * returns a List of available TabStripItems
         * @return the List of available TabStripItems
        */
        public IndexedLinkedList getItems() {
                // Returns the internal list itself, or null when no tab exists.
                return pages;
        }

        public int getCurrentIndex() {
                return currentIndex;
        }

        public void setCurrentIndex(int currentIndex) {
                this.currentIndex = currentIndex;
        }

        public String getUI() {
                return UI_ID;
        }

        /**
         * This is never null: the setter turns null into an empty string.
         */
        private String accessibilityDescription = "";

        public String getAccessibilityDescription() {
                return accessibilityDescription;
        }

        public void setAccessibilityDescription(String accessibilityDescription) {
                if (accessibilityDescription == null) {
                        this.accessibilityDescription = "";
                } else {
                        this.accessibilityDescription = accessibilityDescription;
                }
        }
        
        public CellVAlign getVAlignExt() {
            return vAlign;
        }

        public void setVAlignExt(CellVAlign vAlign) {
            this.vAlign = vAlign;
        }

        public CellHAlign getHAlignExt() {
            return hAlign;
        }

        public void setHAlignExt(CellHAlign hAlign) {
            this.hAlign = hAlign;
        }
        
        public boolean isExactTabAlignment() {
        	return this.ExactTabAlignment;
        }
        
        /**
         * Controls whether the texts of the tabs are aligned exactly.
         *
         * @param exactTabAlignment
         */
        public void setExactTabAlignment(boolean exactTabAlignment) {
        	// The field name starts with an upper-case letter, but the bean accessors use
        	// isExactTabAlignment and setExactTabAlignment.
        	this.ExactTabAlignment = exactTabAlignment; 
        }
}
