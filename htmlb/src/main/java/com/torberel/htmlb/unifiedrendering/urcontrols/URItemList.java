package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.IItemList;
import com.torberel.htmlb.unifiedrendering.controlinterface.IItemListItem;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The ItemList control displays a list of text items in a text-like fashion.
 */
public class URItemList implements IItemList {

    /**
     * The item list starts empty, and the collection returned by getItems is only created on first
     * access.
     */
    public URItemList() {
    }

    public static String description = "Use the ItemList control for displaying a list of text items in a text-like fashion.";
    /**
     * This description text names Button rather than ItemList. It is kept as the stored text.
     */
    public static String Id_description = "Identifier of the Button control in the current HTML document context. The Id of any control should be unique within the document.";
    /**
     * The default holds two single-quote characters, not an empty string.
     */
    private String pId = "''";

    public void setId(String lId) {
        this.pId = lId;
    }

    /**
     * Identifier of the ItemList in the current HTML document.
     *
     * @return the identifier
     */
    public String getId() {
        return this.pId;
    }

    public static String Ordered_description = "Specifies whether the items of the ItemList control are ordered or not. Default is 'unordered' (FALSE).";
    private boolean pOrdered = false;

    public void setOrdered(boolean lOrdered) {
        this.pOrdered = lOrdered;
    }

    /**
     * Specifies whether the ItemList control is ordered or not
     *
     * @return true if the items are ordered
     */
    public boolean getOrdered() {
        return this.pOrdered;
    }

    /**
     * Receives items from addItems; getItems builds its collection over this list.
     */
    private Collection Items = new ArrayList();
    private IURCollection iteratorItems = null;

    /**
     * The ITEMS Collection of an ItemList control; created on first access.
     */
    public IURCollection getItems() {
        // Lazy creation. Repeated calls return the same collection object, and the first call
        // creates it over the items added so far.
        if (iteratorItems == null) {
            iteratorItems = new com.torberel.htmlb.unifiedrendering.URCollection(Items);
        }
        return iteratorItems;
    }

    /**
     * Appends to Items without a null or duplicate check. Insertion order is kept because the list
     * is an ArrayList.
     */
    public void addItems(IItemListItem item) {
        this.Items.add(item);
    }

    public static String Visibility_description = "Sets the visibility of the ItemList control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'.";
    private Visibility pVisibility = Visibility.VISIBLE;

    public void setVisibility(Visibility lVisibility) {
        this.pVisibility = lVisibility;
    }

    /**
     * Visibility of this ItemList.
     *
     * @return Visibility
     */
    public Visibility getVisibility() {
        return this.pVisibility;
    }

}
