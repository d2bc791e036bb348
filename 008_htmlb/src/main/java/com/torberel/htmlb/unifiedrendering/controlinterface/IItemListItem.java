package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IUIElement;

/**
 * Defines a prerendered <code>IUIElements</code> for an <code>ItemList</code>.
 */
public interface IItemListItem
{
    
    /**
     * Defines whether the content of an item is a control or plain
     * text.
     */     
    public boolean getIsControl();
         
    /**
     * Defines a URL for an image used as a bullet style instead of the default
     * bullet.
     */ 
    public String getImageUrl();
    
    /**
     * If <code>true</code>, an image URL is specified for the bullet instead of
     * the default bullet. In other words, the bullet style URL is used for the
     * <code>list-style-image</code> property.
     */ 
    public boolean getHasImageUrl();
    
    /** Represents the text of an item of a non nested (numbered or unnumbered)
     * list. */
    public String getText();
    
    /**
     * Content of an item of a non nested (numbered or unnumbered) list.
     */ 
    public IUIElement getContent();
    
    /**
     * Defines whether a list item has a bullet style other than the default
     * style for the current nesting level.
     */ 
    public boolean getHasBulletStyle();
    
    /**
     * Defines the value of a bullet item for an <code>IUIElements</code> element
     * of an <code>ItemList</code>. For possible values, see the
     * <code>ItemListBulletStyle</code> enumeration.
     * The possible values are:
     * <ul>
     *  <li><code>default</code>: The bullet style depends on the depth of 
     *  the current list. </li>
     *  <li><code>disc</code>: The bullet style is a filled round dot.</li>
     *  <li><code>circle</code>: The bullet style is a hollow round dot.</li>
     *  <li><code>square</code>: The bullet style is a square.</li>
     *  <li><code>decimal</code>: The bullet style is a decimal, for example, 1, 2, 3.</li>
     *  <li><code>lower-roman</code>: The bullet style is a lower-case roman numeral, eg, i, ii, iii.</li>
     *  <li><code>upper-roman</code>: The bullet style is an upper-case roman numeral, eg, I, II, III.</li>
     *  <li><code>lower-alpha</code>: The bullet style is a lower-case alphabet letter, eg, a, b, c.</li>
     *  <li><code>upper-alpha</code> The bullet style is an upper-case alphabet letter, eg, A, B, C.</li>
     * </ul> 
     * <br>
     * If the image-URL <code>list-style-image</code> produces no result, the bullet style is determined based 
     * on the <code>list-style-type</code> property. If no value <code>list-style-type</code>
     * is set, it adopts the value <code>disc</code>.
     */
    public String getBulletStyle();
}
