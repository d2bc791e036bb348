package com.torberel.htmlb;

import com.torberel.htmlb.enums.ForcedTextDirection;
import com.torberel.htmlb.enums.TextWrapping;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.type.AbstractDataType;
import com.torberel.htmlb.type.DataString;
import com.torberel.htmlb.util.StringUtils;

/**
 * UserDataComponent - Text Edit
 * Provides the properties wrapping (wrapping), cols (editing cols) and
 * rows (visible rows).
 */
public class TextEdit extends EventValidationComponent implements IUserDataComponent, LabeledComponent {
        public static final String UI_ID = "TextEdit";

        private TextEdit() {
        }

        /**
         * The defaults are 40 columns, 5 rows and hard wrapping. The private constructor gives 0
         * columns, 0 rows and null wrapping.
         */
        public TextEdit(String name) {
                // The id is set directly on the field here, unlike the other components, which
                // call setId.
                this.id = name;
                setCols(40);
                setRows(5);
                setWrappingExt(TextWrapping.HARD);
        }

        protected void initFromPageContext(IPageContext pc, String baseId) {
                // On each request the text is replaced by the request parameter named exactly
                // baseId. A missing parameter therefore sets the text to null.
                setText(pc.getParameter(baseId));
        }

        private int cols;
        private int rows;
        private TextWrapping wrapping;
        private String tooltip;

        /**
         * This can be null, either from a missing parameter or from the private constructor;
         * getValueAsDataType then wraps a null.
         */
        private String text;
        private boolean labeled;
        private String width;
        private String height;
        /**
         * Starts valid. Nothing in this class clears it; validation code sets it through setValid.
         */
        private boolean valid = true;

        public int getCols() {
                return cols;
        }

        /**
         * Columns and rows are not range-checked.
         */
        public void setCols(int cols) {
                this.cols = cols;
        }

        public int getRows() {
                return rows;
        }

        public void setRows(int rows) {
                this.rows = rows;
        }

        public String getWidth() {
                return width;
        }

        public void setWidth(String width) {
                // Width and height get a pixel unit through addUnit, as in the other components.
                this.width = StringUtils.addUnit(width, "px");
        }

        public String getHeight() {
                return height;
        }

        public void setHeight(String height) {
                this.height = StringUtils.addUnit(height, "px");
        }

        /**
         * @return the text of the edit field
         */
        public String getText() {
                return text;
        }

        public com.torberel.htmlb.enum_.TextWrapping getWrapping() {
                // Null wrapping maps to null; otherwise the value is converted through its string
                // form into the older enum_ type.
                if (wrapping == null) return null;
                return com.torberel.htmlb.enum_.TextWrapping.getEnumByString(getWrappingExt().getStringValue());
        }

        /**
         * How to wrap the text in this text-edit field
         * Default: hard
         * @param wrapping
         */
        public void setWrapping(com.torberel.htmlb.enum_.TextWrapping wrapping) {
                // A null argument throws a NullPointerException here.
                setWrappingExt(wrapping.getEnumExt());
        }
        
        public TextWrapping getWrappingExt() {
            return this.wrapping;
        }
        
        public void setWrappingExt(TextWrapping wrapping) {
            this.wrapping = wrapping;
        }

        /**
         * sets a new text into the edit field
         * @param text
         */
        public void setText(String text) {
                this.text = text;
        }

        public String getTooltip() {
                return tooltip;
        }

        /**
         * Sets a tooltip to the text edit field
         * @param tooltip
         */
        public void setTooltip(String tooltip) {
                this.tooltip = tooltip;
        }

        public String getUI() {
                return UI_ID;
        }

        public AbstractDataType getValueAsDataType() {
                // A new DataString is built on each call, so changing it later does not affect
                // this field.
                return new DataString(text);
        }

        /**
         * Identifies the text field as a labeled entity
         * @param isLabeled
         */
        public void setLabeled(boolean isLabeled) {
                this.labeled = isLabeled;
        }

        /**
         *
         * @return true or false
         */
        public boolean isLabeled() {
                return labeled;
        }

        /**
         * Identifies the current text as valid.
         * @param isValid
         */
        public void setValid(boolean isValid) {
                this.valid = isValid;
        }

        /**
         *
         * @return true or false
         */
        public boolean isValid() {
                return valid;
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
                // A null argument throws a NullPointerException; the ...Ext setter accepts null.
                setTextDirectionExt(textDirection.getEnumExt());
        }
        
        public ForcedTextDirection getTextDirectionExt() {
            return this.textDirection;
        }
        
        public void setTextDirectionExt(ForcedTextDirection textDirection) {
            this.textDirection = textDirection;
        }
}
