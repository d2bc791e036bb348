package com.torberel.htmlb;

import com.torberel.htmlb.enums.ForcedTextDirection;
import com.torberel.htmlb.util.StringUtils;

/**
 * A single tab of a TabStrip. It holds either a plain title or a header component, plus a body
 * component.
 */
public class TabStripItem extends Container {
        public final static String UI_ID = "TabStripItem";

        /**
         * Package-private, so tabs are created only through TabStrip.addTab.
         */
        TabStripItem( TabStrip parent, int index) {
                super();
                this.parent = parent;
                this.index = index;
        }

        /**
         * Transient, so the link back to the strip is not serialized and is null after
         * deserialization.
         */
        transient TabStrip parent;
        private Component header;
        private Component body;
        private String title;
        private int index;
        private String width;
        private String height;
        private String tooltip;
        private String onSelect;
        private ForcedTextDirection textDirection = ForcedTextDirection.INHERIT;

        public String getUI() {
                return UI_ID;
        }

        public String getTitle() {
                return title;
        }

        /**
         * Title and header exclude each other: setting one clears the other, so the last call
         * decides how the tab head is drawn.
         */
        public void setTitle( String title) {
                this.title = title;
                this.header = null;
        }

        public Component getHeader() {
                return header;
        }

        public void setHeader( Component header) {
                this.header = header;
                this.title = null;
        }

        public Component getBody() {
                return body;
        }

        /**
         * A new body is added as a child, but a previous non-null body is not removed when it is
         * replaced, so it stays among the children. Only passing null removes the old body.
         */
        public void setBody( Component body) {
                if (body != null) {
                        super.addComponent(body);
                } else {
                        if (this.body != null){
                                super.removeComponent(this.body);
                        }
                }
                this.body = body;
        }

        public int getIndex() {
                return index;
        }

        /**
         * Package-private so that only code in this package can change the index; the strip's page
         * list still has the tab under its old index.
         */
        void setIndex( int index) {
                this.index = index;
        }

        public String getWidth() {
                return width;
        }

        /**
        * sets the width of this tab
        * @param width the width of this tab
        */
        public void setWidth(String width) {
                this.width = StringUtils.addUnit(width, "px");
        }

        public String getHeight() {
                return height;
        }

        /**
        * sets the height of this tab
        * @param height the height of this tab
        */
        public void setHeight(String height) {
                this.height = StringUtils.addUnit(height, "px");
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

        public String getOnSelect() {
                return onSelect;
        }

        public void setOnSelect(String onSelect) {
                this.onSelect = onSelect;
        }
        

        /**
         * Returns the forced text direction of this component
         * @return the text direction (possible values = INHERIT, LTR, RTL)
        */
        public com.torberel.htmlb.enum_.ForcedTextDirection getTextDirection() {
                if (textDirection == null) return null;
                return com.torberel.htmlb.enum_.ForcedTextDirection.getEnumByString(getTextDirectionExt().getStringValue());
        }

        /**
         * Sets the forced text direction of this component
         */
        public void setTextDirection(com.torberel.htmlb.enum_.ForcedTextDirection textDirection) {
                // A null argument throws a NullPointerException; pass null to setTextDirectionExt
                // instead.
                setTextDirectionExt(textDirection.getEnumExt());
        }
        
        public ForcedTextDirection getTextDirectionExt() {
            return this.textDirection;
        }

        public void setTextDirectionExt(ForcedTextDirection textDirection) {
            this.textDirection = textDirection;
        }
}
