package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IURCollection;

/**
 * The <code>RasterLayout</code> defines a controls rendering raster
 */
public interface IRasterLayout
{
        /**
         * Unique ID of the RasterLayout control. The raster height and width below are floats
         * paired with separate unit strings, so a cell size such as 1.5 with unit "em" stays
         * exact; items then place and size themselves in whole raster cells.
         */
        public String getId();
        
        /**
         * Specifies the height of a raster
         */
        public float getRasterHeight();
        
        /**
         * Specifies the unit for the height of a raster
         */
        public String getRasterHeightUnit();
        
        /**
         * Specifies the width of a raster
         */
        public float getRasterWidth();

        /**
         * Specifies the unit for the width of a raster
         */
        
        public String getRasterWidthUnit();
        
        /**
         * Specifies compression of the layout in order to minimize the size
         */
        public boolean getCompression();
        
        /**
         * Collection of the <code>RasterLayoutItem</code> elements of the layout
         */
        public IURCollection getItems();
        public com.torberel.htmlb.unifiedrendering.enums.RasterLayoutPosition getPosition();
}
