package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IUIElement;

/**
 * Places one UIElement on the raster of a RasterLayout. Left, top, width and height are whole
 * raster cells, so an item with left 2 and width 3 covers cells 2 to 4 horizontally.
 */
public interface IRasterLayoutItem
{
        /**
         * Specifies the height of a <code>RasterLayoutItem</code> in raster cells
         */
        public  int getHeight();
          
        
        /**
         * Specifies the left cell value of the <code>RasterLayoutItem</code>
         */
        public  int getLeft();
          
        
        /**
         * Specifies the unique Id of the <code>RasterLayoutItem</code>. It can be freely defined.
         */
        public  String getId();
 
        /**
         * Specifies the top cell value of the  <code>RasterLayoutItem</code>.
         */
        public  int getTop();
 
        
        /**
         * Specifies the width of the  <code>RasterLayoutItem</code> in raster cells.
         */
        
        public  int getWidth();
        /**
         * Specifies the content rendered by the  <code>RasterLayoutItem</code>.
         */
         
        public IUIElement getContent();
        public com.torberel.htmlb.unifiedrendering.enums.RasterLayoutItemAlignment getAlignment();
        public boolean getHasBorder();
        public com.torberel.htmlb.unifiedrendering.enums.RasterLayoutPosition getPosition();
        public com.torberel.htmlb.unifiedrendering.enums.TextViewSemanticColor getSemanticBgColor();
}
