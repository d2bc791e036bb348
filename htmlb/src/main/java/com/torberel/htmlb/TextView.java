package com.torberel.htmlb;

import com.torberel.htmlb.enums.ForcedTextDirection;
import com.torberel.htmlb.enums.HorizontalTextAlignment;
import com.torberel.htmlb.enums.TextViewDesign;
import com.torberel.htmlb.enums.TextViewLayout;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.util.StringUtils;

/**
 * Non-interactive component displaying a text.
 */

public class TextView extends Component implements LabeledComponent, IPopupTriggerContent {
        /**
         * A read-only text display. Both constructors set the same defaults: standard design,
         * native layout, encoding on and left alignment.
         */
        public final static String UI_ID = "TextView";

        /**
         * Constructor
         */
        public TextView() {
                super();
                setDesignExt(TextViewDesign.STANDARD);
                setLayoutExt(TextViewLayout.NATIVE);
                // The text starts as an empty string, not null, so a TextView made without
                // arguments renders no text.
                setText("");
                setEncode(true);
                setHAlignExt(HorizontalTextAlignment.LEFT);
        }
        /**
         * Constructor
         * @param text - The text to be displayed
         */

        public TextView(String text) {
                super();
                setDesignExt(TextViewDesign.STANDARD);
                setLayoutExt(TextViewLayout.NATIVE);
                // Unlike the no-argument constructor, this stores the given text as is, including
                // null.
                setText(text);
                setEncode(true);
                setHAlignExt(HorizontalTextAlignment.LEFT);
        }

        private String text;
        private TextViewLayout layout;
        private TextViewDesign design;
        private boolean required;
        /**
         * The initializer already sets encoding to true; the constructors set it again to the same
         * value.
         */
        private boolean encode = true;
        private boolean wrapping;
        private String tooltip;
        private String width;
        private boolean labeled;
        
        private HorizontalTextAlignment align;


        public String getUI() {
                return UI_ID;
        }

        /**
         * Getter for the text property
         * @return The content of the text member
         */
        public String getText() {
                return text;
        }

        /**
         * Sets the text content
         * @param text - The text content to be set
         */
        public void setText(String text) {
                this.text = text;
        }

        /**
        * @return the layout
        */
        public TextViewLayout getLayoutExt() {
                        return layout;
        }

        /**
         * Null maps to null. Otherwise the ...Ext value is converted to the older enum_ type
         * through its string value; the other get... methods on enum_ types work the same way.
         */
        public com.torberel.htmlb.enum_.TextViewLayout getLayout() {
                if (layout == null) return null;
                return com.torberel.htmlb.enum_.TextViewLayout.getEnumByString(getLayoutExt().getStringValue());
        }


        /**
         * Controls whether the text should be XML encoded during runtime.
         * @return true or false
         */
        public boolean isEncode() {
                return encode;
        }

        /**
         * Controls whether the text should be XML encoded during runtime
         * @param encode
         */
        public void setEncode(boolean encode) {
                this.encode = encode;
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
         * @param tooltip the tooltip
         **/
        public void setTooltip(String tooltip) {
                this.tooltip = tooltip;
        }

        /**
        * @param layout the layout to set
        */
        public void setLayout(com.torberel.htmlb.enum_.TextViewLayout layout) {
                // A null layout throws a NullPointerException; clear it through
                // setLayoutExt(null).
                setLayoutExt(layout.getEnumExt());
        }

        /**
        * @param layout the layout to set
        */
        public void setLayoutExt(TextViewLayout layout) {
                this.layout = layout;
        }

        public com.torberel.htmlb.enum_.TextViewDesign getDesign() {
                if (design == null) return null;
                return com.torberel.htmlb.enum_.TextViewDesign.getEnumByString(getDesignExt().getStringValue());
        }

        /**
         * @param design the design to set
         */
        public void setDesign(com.torberel.htmlb.enum_.TextViewDesign design) {
                setDesignExt(design.getEnumExt());
        }

        /**
         * @return the design
         */
        public TextViewDesign getDesignExt() {
                return design;
        }

        /**
         * @param design the design to set
         */
        public void setDesignExt(TextViewDesign design) {
                this.design = design;
        }

        /**
         * Returns the required state of this text view.
         * @return true or false
         */
        public boolean isRequired() {
                return required;
        }

        /**
        * Sets the required state of this text view.
        * @param required true or false
        */
        public void setRequired(boolean required) {
                this.required = required;
        }

        public String getWidth() {
                return width;
        }

        public void setWidth(String width) {
                // Plain numbers get a pixel unit through addUnit.
                this.width = StringUtils.addUnit(width, "px");
        }

        public boolean isWrapping() {
                return wrapping;
        }

        public void setWrapping(boolean wrapping) {
                this.wrapping = wrapping;
        }

        /**
         * Always false, since a TextView posts nothing back to the server.
         */
        public boolean requiresForm() {
                return false;
        }

        /****************************************************************************
         * HoverMenu handling
         ***************************************************************************/
        private HoverMenu hoverMenu;

        public HoverMenu getHoverMenu() {
                return hoverMenu;
        }

        /**
         * The menu's first level is always hidden, so it opens only from this view. A null
         * argument throws a NullPointerException after the field has already been set.
         */
        public void setHoverMenu(HoverMenu hoverMenu) {
                this.hoverMenu = hoverMenu;
                hoverMenu.setFirstLevelVisible(false);
        }

        /**
         * Identifies the textview as labeled entity
         * @param isLabeled
         **/
        public void setLabeled(boolean isLabeled) {
                this.labeled = isLabeled;
        }

        /**
         * Returns the labeled property
         * @return true or false
         **/
        public boolean isLabeled() {
                return labeled;
        }

        /**
         * The argument is ignored; whatever menu is currently set is cleared.
         */
        public void removerHoverMenu(HoverMenu menu) {
                hoverMenu = null;
        }

        public com.torberel.htmlb.enum_.HorizontalTextAlignment getHAlign() {
                if (align == null) return null;
                return com.torberel.htmlb.enum_.HorizontalTextAlignment.getEnumByString(getHAlignExt().getStringValue());
        }

        public HorizontalTextAlignment getHAlignExt() {
                return align;
        }

        /**
         * @param align the horizontal alignment to set
         */
        public void setHAlignExt(HorizontalTextAlignment align) {
                this.align = align;
        }

        /**
        * @param align the horizontal alignment to set
        */
        public void setHAlign(com.torberel.htmlb.enum_.HorizontalTextAlignment align) {
                // A null argument throws a NullPointerException here.
                setHAlignExt(align.getEnumExt());
        }

        
        /* nested TextView (for example view in a layout cell) */
        private boolean nested = false;

        /**
         * This flag only records that the view sits inside another layout, for example a layout
         * cell; this class does not read it.
         */
        public void setNested(boolean nested) {
                this.nested = nested;
        }

        public boolean isNested() {
                return nested;
        }
        
        //support bidi
        private ForcedTextDirection textDirection = ForcedTextDirection.INHERIT;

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
         *
         */
        public void setTextDirection(com.torberel.htmlb.enum_.ForcedTextDirection textDirection) {
                // A null argument throws a NullPointerException; use the ...Ext setter to store
                // null.
                setTextDirectionExt(textDirection.getEnumExt());
        }
        
        public ForcedTextDirection getTextDirectionExt() {
            return this.textDirection;
        }

        public void setTextDirectionExt(ForcedTextDirection textDirection) {
            this.textDirection = textDirection;
        }

}
