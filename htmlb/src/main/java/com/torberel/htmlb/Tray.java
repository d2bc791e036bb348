package com.torberel.htmlb;

import com.torberel.htmlb.enums.EventTrigger;
import com.torberel.htmlb.enums.TrayDesign;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.hovermenu.IHoverMenuRootComponent;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.util.Log;
import com.torberel.htmlb.util.StringUtils;

public class Tray
        extends EventValidationContainer implements IHoverMenuRootComponent {
        public final static String UI_ID = "Tray";

        public final static int VAR_BEGIN = 0;
        public final static int VAR_END = 1;

        public Tray() {
                super();
                // Both constructors go through init, which is protected, so subclasses can change
                // the defaults: border design, 350px width and expanded state.
                init();
        }

        public Tray(String id) {
                super();
                this.setId(id);
                init();
        }

        protected void init() {
                setDesignExt(TrayDesign.BORDER);
                // The width "350" is passed through setWidth so the pixel unit is added.
                setWidth("350");
                setCollapsed(false);
        }

        /**
         *
         * @return UI_ID
     * @see com.torberel.htmlb.Component#getUI()
         */
        public String getUI() {
                return UI_ID;
        }

        private TrayDesign design;
        private String width;
        private String height;
        private String title;
        private String tooltip;
        private boolean collapsed;
        private String onCollapse;
        private String onEdit;
        private String onExpand;
        private String onRemove;
        private HoverMenu menu;

        /**
         * @return Returns the design.
         */
        public TrayDesign getDesignExt() {
                        return design;
        }

        /**
         * @return Returns the design.
         */
        public com.torberel.htmlb.enum_.TrayDesign getDesign() {
                if (design == null) return null;
                return com.torberel.htmlb.enum_.TrayDesign.getEnumByString(getDesignExt().getStringValue());
        }

        /**
         * @param design The design to set.
         */
        public void setDesign(com.torberel.htmlb.enum_.TrayDesign design) {
                setDesignExt(design.getEnumExt());
        }

        /**
        * @param design The design to set.
        */
        public void setDesignExt(TrayDesign design) {
                this.design = design;
        }

        /**
         * @return Returns the width.
         */
        public String getWidth() {
                return width;
        }

        /**
         * @param width The width to set.
         */
        public void setWidth(String width) {
                this.width = StringUtils.addUnit(width, "px");
        }

        /**
         * @return Returns the height.
         */
        public String getHeight() {
                return height;
        }

        /**
         * @param height The height to set.
         */
        public void setHeight(String height) {
                this.height = StringUtils.addUnit(height, "px");
        }

        /**
         * @return Returns the collapsed.
         */
        public boolean isCollapsed() {
                return collapsed;
        }

        /**
         * @param collapsed The collapsed to set.
         */
        public void setCollapsed(boolean collapsed) {
                this.collapsed = collapsed;
        }

        /**
         * @return Returns the title.
         */
        public String getTitle() {
                return title;
        }

        /**
         * @param title The title to set.
         */
        public void setTitle(String title) {
                this.title = title;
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
         * @return Returns the onCollapse.
         */
        public String getOnCollapse() {
                return onCollapse;
        }

        /**
         * @param onCollapse The onCollapse to set.
         */
        public void setOnCollapse(String onCollapse) {
                this.onCollapse = onCollapse;
        }

        /**
         * @return Returns the onEdit.
         */
        public String getOnEdit() {
                return onEdit;
        }

        /**
         * @param onEdit The onEdit to set.
         */
        public void setOnEdit(String onEdit) {
                this.onEdit = onEdit;
        }

        /**
         * @return Returns the onExpand.
         */
        public String getOnExpand() {
                return onExpand;
        }

        /**
         * @param onExpand The onExpand to set.
         */
        public void setOnExpand(String onExpand) {
                this.onExpand = onExpand;
        }

        /**
         * @return Returns the onRemove.
         */
        public String getOnRemove() {
                return onRemove;
        }

        /**
         * @param onRemove The onRemove to set.
         */
        public void setOnRemove(String onRemove) {
                this.onRemove = onRemove;
        }

        /**
        * @return Returns true if a configuration menu has been set.
        */
        public boolean hasMenu() {
                return menu != null;
        }

        /**
         * @return Returns the menu.
         */
        public HoverMenu getMenu() {
                return menu;
        }

        /**
         * @param menu The menu to set.
         */
        public void setMenu(HoverMenu menu) {
                this.menu = menu;
                // The first menu level is hidden. A null menu throws a NullPointerException here
                // after the field was already set, so clear the menu by other means.
                this.menu.setFirstLevelVisible(false);
        }

        /**
        * @return Returns the menu.
        */
        public HoverMenu getHoverMenu() {
                return menu;
        }
        
        /**
         * Same as setMenu; the two getters and setters share one field.
         */
        public void setHoverMenu(HoverMenu hoverMenu) {
                this.menu = hoverMenu;
                this.menu.setFirstLevelVisible(false);
        }

        /**
         * @return Returns true if the Tray requires an Form.
         */
        public boolean requiresForm() {
                // A form is needed as soon as any server event is set, the expansion state is
                // kept, or the menu itself needs a form.
                return ((this.onCollapse != null) || (this.onExpand != null) || (this.onEdit != null)
                        || (this.persistExpansionState) || (this.onRemove != null)
                        || ((this.menu != null) && (this.menu.requiresForm())));
        }

        boolean persistExpansionState;

        /**
        * When set to true, the expansion state is persisted
        * @param value
        */
        public void setPersistExpansionState(boolean value) {
                persistExpansionState = value;
        }

        public boolean getPersistExpansionState() {
                return persistExpansionState;
        }

        /**
         * receives the information whether this tray is collapsed
        * The value may be null when the event was not provided
        */
        protected void initFromPageContext(IPageContext pc, String baseId) {
                try {
                        // The request parameter is named after the base id plus "_es". When it is
                        // missing, the collapsed state stays as it was.
                        String expansionState = pc.getParameter(baseId + "_es");
                        if (expansionState != null) {
                                // Only the exact string "true" collapses the tray; any other
                                // value, including "TRUE", expands it.
                                this.setCollapsed(expansionState.equals(String.valueOf(true)));
                        }
                }
                catch (NumberFormatException e) {
                        Log.getLogLocation(false).debugT("Tray","initFromPageContext "+e.getMessage());
                }
        }

        /**
         * When this value is set to false (default = true) the Tray renders
         * no padding around the tray content.
         */
        boolean hasContentPadding = true;

        public boolean hasContentPadding() {
                return hasContentPadding;
        }

        public void setHasContentPadding(boolean hasContentPadding) {
                this.hasContentPadding = hasContentPadding;
        }

        /**
         * Returns the client-side method to be called when toggling the tray.
         * @return
         */
        public String getOnClientToggle() {
                return getClientEventExt(EventTrigger.ON_CLICK);
        }

        /**
         * enables the usage of a client-side onclientToggle function
         *
         * This call also sets isJsObjectNeeded to true.
         *
         * @param onClientToggle
         */
        public void setOnClientToggle(String onClientToggle) {
                setClientEventExt(EventTrigger.ON_CLICK, onClientToggle);
                // The client toggle handler is stored under ON_CLICK and also marks that a
                // JavaScript object is needed for this tray.
                setJsObjectNeeded(true);
        }

        /**
         * When setting this value to false (default= true) we
         * set the tray into read only mode, what means, the user cannot
         * collapse or expand the tray contents.
         */
        boolean isCollapsible = true;

        /**
         * When set to false, the user cannot collapse or expand the tray; setCollapsed still
         * changes the state from code.
         */
        public void setCollapsible(boolean collapsible) {
                this.isCollapsible = collapsible;
        }

        public boolean isCollapsible() {
                return isCollapsible;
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

}
