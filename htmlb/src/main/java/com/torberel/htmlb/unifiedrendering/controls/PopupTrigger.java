/*
 * Adapts an htmlb PopupTrigger to the unified-rendering popup trigger. The trigger's id and the id
 * of its menu are both resolved through the page context and placed into the JavaScript calls
 * built for each client event. When the trigger's content is an Image or TextView, the constructor
 * first detaches any hover menu from that content.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.enums.PopUpTriggerIndicator;
import com.torberel.htmlb.unifiedrendering.urcontrols.URPopupTrigger;

/**
 * Implementation of UR PopupTrigger
 */
public class PopupTrigger extends URPopupTrigger implements IUIElement
{
    private com.torberel.htmlb.PopupTrigger htmlbPopupTrigger;
    private IPageContext pageContext;

    public PopupTrigger(Component component, IPageContext manager)
    {
        if  (component instanceof com.torberel.htmlb.PopupTrigger) {        
            htmlbPopupTrigger = (com.torberel.htmlb.PopupTrigger)component; 
            this.pageContext = manager;
            
            // Only Image and TextView content is handled; for other content types, or no content,
            // this step is skipped.
            Component popupTriggerContent = htmlbPopupTrigger.getContent();
            if (popupTriggerContent instanceof com.torberel.htmlb.Image)
            	{
                    com.torberel.htmlb.Image image = (com.torberel.htmlb.Image)popupTriggerContent;
                    HoverMenu menu = image.getHoverMenu();
                    // The hover menu is removed only when one is present.
                    if (menu != null)
                        image.removerHoverMenu(menu);
                    new Image(image, manager);
                }
            else if (popupTriggerContent instanceof com.torberel.htmlb.TextView)
                {
                    com.torberel.htmlb.TextView text = (com.torberel.htmlb.TextView)popupTriggerContent;
                    HoverMenu menu = text.getHoverMenu();
                    if (menu != null)
                        text.removerHoverMenu(menu);
                    new TextView(text, manager);                                    
                }
        }
    }

    public String getId(){        
        return pageContext.getParamIdForComponent(htmlbPopupTrigger);        
    }

    public String getTooltip(){
        return htmlbPopupTrigger.getTooltip();
    }

    public boolean getHasContent(){
        // True when the wrapped trigger has content; getHtmlBControl returns the same trigger held
        // in the field.
        return ((com.torberel.htmlb.PopupTrigger) getHtmlBControl()).getContent() != null;
    }

    public IUIElement getContent(){
        return this;
    }

    public boolean getIsInteractive(){
        return htmlbPopupTrigger.isInteractive();
    }

    public boolean getHasPopupMenu(){
        // the popup trigger always has a popup menu
        return true;
    }

    public String getPopupMenuId(){
        // Resolves the trigger's own menu through the page context, so the open-menu scripts name
        // the popup that the menu is rendered as.
        return pageContext.getParamIdForComponent(htmlbPopupTrigger.getMenu());
    }

    public com.torberel.htmlb.Component getHtmlBControl(){
        return htmlbPopupTrigger;
    }

    public String getJSEventFunction(ClientEvent event, IPageContext pc)
    {
        if (ClientEvent.POPUPTRIGGERHOVER.equals(event)){
          return "sapUrMapi_PopupTrigger_hover('" + this.getId() + "', event);";
        }
        // Opening the menu, right-clicking and pressing a key all produce the same open-menu call
        // with the trigger id and menu id.
        if (ClientEvent.POPUPTRIGGEROPENMENU.equals(event))
        {
          return "sapUrMapi_PopupTrigger_openMenu('" + this.getId() +
          "','" + this.getPopupMenuId() + "',event)";
        }
        if (ClientEvent.POPUPTRIGGERRIGHTCLICK.equals(event))
        {
          return "sapUrMapi_PopupTrigger_openMenu('" + this.getId() +
          "','" + this.getPopupMenuId() + "',event)";
        }
        if (ClientEvent.POPUPTRIGGERKEYPRESS.equals(event))
        {
          return "sapUrMapi_PopupTrigger_openMenu('" + this.getId() +
          "','" + this.getPopupMenuId() + "',event)";
        }
        if (ClientEvent.POPUPTRIGGERFOCUS.equals(event))
        {
          return "sapUrMapi_PopupTrigger_focus('" + this.getId() + "',event)";
        }
        if (ClientEvent.POPUPTRIGGERCREATE.equals(event))
        {
          // Registers the trigger with the client by id only; no event object is passed.
          return "sapUrMapi_PopupTrigger_RegisterCreate('" + this.getId() + "')";
        }
        
        else{
            // Unknown events are logged at debug level through the page context passed in, and
            // yield an empty script.
            pc.getLogLocation().debugT("PopupTrigger getJsEventFunction: ", "Event " + event.toString() + " not handled");
            return "";
        }
        
    }

    public PopUpTriggerIndicator getTriggerIndicator(){
        PopUpTriggerIndicator indicator = htmlbPopupTrigger.getTriggerIndicatorExt();
        // An unset indicator falls back to PERMANENT.
        return indicator != null ? indicator : PopUpTriggerIndicator.PERMANENT;
    }
    
    public String getUserData() {
        return "";
    }
}
