package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Checkbox;
import com.torberel.htmlb.Component;
import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.RadioButtonContentComponent;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICheckBox;
import com.torberel.htmlb.unifiedrendering.controlinterface.IEvent;

/**
 * The CheckBox represents a toggle button that is checked, when its selected.
 */
public class CheckBox implements IUIElement, ICheckBox{
    private Checkbox htmlbCheckbox;
    private IPageContext pc;
    private RadioButtonContentComponent rcc;
    
    /**
     * A component that is not a Checkbox leaves all fields null, so every getter that reads
     * htmlbCheckbox or pc then throws NullPointerException.
     */
    public CheckBox(Component el, IPageContext pc){
        if(el instanceof Checkbox){
            htmlbCheckbox = (Checkbox)el;
            Component c = htmlbCheckbox.getElement();
            
            // Only a checkbox with a nested element gets custom label content; otherwise rcc stays
            // null and the plain text is used.
            if(c != null){
                rcc = new RadioButtonContentComponent(c);
            }
                
            this.pc = pc;
        }
    }
    
    /**
     * Returns the client-side unique ID of the component
     */
    public String getId(){
        // The ID and the name both come from the same page-context lookup, so they are always
        // equal here.
        return pc.getParamIdForComponent(htmlbCheckbox);
    }
    
    /**
     * Returns the Name of the component. In most cases getId()==getName()
     */
    public String getName(){
        return pc.getParamIdForComponent(htmlbCheckbox);
    }
    
    /**
     * Returns the click event.
     */
    public IEvent getOnClick(){
        Event e = new Event();
        return e;
    }
    
    
    /**
     * True if the check box is checked.
     */
    public boolean getChecked(){
        return htmlbCheckbox.isChecked();
    }
    
    /**
     * Returns the value of the check box (always empty).
     */
    public String getValue(){        
    
        return "";
    }
    
    /**
     * Returns true if the component is enabled.
     */
    public boolean getEnabled(){
        return htmlbCheckbox.isEnabled();
    }
    
    /**
     * Retrieves the text of the check box.
     */
    public String getText(){
        
        // Text is suppressed once custom label content exists, so the label is not rendered twice.
        if(rcc==null && htmlbCheckbox.getText()!=null){
            // Encoding is applied only when the checkbox asks for it; unencoded text goes out as
            // raw HTML.
            if(htmlbCheckbox.isEncode()){
                return RenderUtil.encodeForHtml(htmlbCheckbox.getText());
            }else{
                return htmlbCheckbox.getText();
            }
        }else{
            return "";
        }
    }
    
    /**
     * Retrieves the tooltip of the check box
     */
    public String getTooltip(){
        // Unlike the text, the tooltip is always HTML-encoded.
        if(htmlbCheckbox.getTooltip()!=null){
            return RenderUtil.encodeForHtml(htmlbCheckbox.getTooltip());
        }else{
            return "";
        }
    }
    
    public boolean getInvalid(){
        return false;
    }
    
    
    /**
     * Returns true if the text should be used as the title i.e. there is no
     * custom label content.
     */
    
    public boolean getIsTextTitle(){
        return (rcc==null);
    }
    
    
    /**
     * Retrieves the custom label contents (e.g. image). If this is null, just
     * use getText().
     */
    public IUIElement getLabelContent(){
        return rcc;
    }
    
    
    /**
     * <em>For internal use only:</em> Returns the underlying HTMLB for this control
     */
    public Component getHtmlBControl(){
        return htmlbCheckbox;
    }
    
    // cached class of the checkbox click event
    private static Class checkboxClickEventClass;

    /**
     * <em>For internal use only:</em> Returns the javascript event function for the
     * respective UI event
     */
    public String getJSEventFunction(ClientEvent type, IPageContext pc){
        // A click always renders the toggle call and then appends the validation call that raises
        // the server event.
        if(type == ClientEvent.CHECKBOXCLICK){
            StringBuffer sb = new StringBuffer();
            sb.append("sapUrMapi_CheckBox_toggle('").append(getId()).append("',event);");
            
            Class clazz;
            if(checkboxClickEventClass == null){
                clazz = checkboxClickEventClass = classForName("com.torberel.htmlb.event.CheckboxClickEvent");
            }else{
                clazz = checkboxClickEventClass;
            }
            
            // The click passes true as the second flag, as blur does; focus and change pass false.
            sb.append(ComponentValidationRenderer.renderEventValidationCall(clazz, true, false ,htmlbCheckbox, EventTrigger.ON_CLICK, pc));
            return sb.toString();
        }else if(type == ClientEvent.CHECKBOXBLUR){
            String blurEC = htmlbCheckbox.getClientEvent(EventTrigger.ON_BLUR);
            if(blurEC != null){
            
                Class clazz;
                if(checkboxClickEventClass == null){
                    clazz = checkboxClickEventClass = classForName("com.torberel.htmlb.event.CheckboxClickEvent");
                }else{
                    clazz = checkboxClickEventClass;
                }
                
                // Blur, focus and change all reuse the click event class; only the trigger
                // differs.
                return ComponentValidationRenderer.renderEventValidationCall(clazz, true, false ,htmlbCheckbox, EventTrigger.ON_BLUR, pc);
            }else{
                return "";
            }
        }else if(type == ClientEvent.CHECKBOXFOCUS){
            String focusEC = htmlbCheckbox.getClientEvent(EventTrigger.ON_FOCUS);
            if(focusEC != null){
            
                Class clazz;
                if(checkboxClickEventClass == null){
                    clazz = checkboxClickEventClass = classForName("com.torberel.htmlb.event.CheckboxClickEvent");
                }else{
                    clazz = checkboxClickEventClass;
                }
                
                return ComponentValidationRenderer.renderEventValidationCall(clazz, false, false ,htmlbCheckbox, EventTrigger.ON_FOCUS, pc);
            }else{
                return "";
            }
                
        }else if( type == ClientEvent.CHECKBOXCHANGE){
            String chEC = htmlbCheckbox.getClientEvent(EventTrigger.ON_CHANGE);
            
            if(chEC != null){
            
                Class clazz;
                if(checkboxClickEventClass == null){
                    clazz = checkboxClickEventClass = classForName("com.torberel.htmlb.event.CheckboxClickEvent");
                }else{
                    clazz = checkboxClickEventClass;
                }
                
                return ComponentValidationRenderer.renderEventValidationCall(clazz, false, false ,htmlbCheckbox, EventTrigger.ON_CHANGE, pc);
            }else{
                return "";  
            }
        }else{
            return "";  
        }
    }
    
    /**
     * Turns a missing class into an Error, so callers need no checked exception handling.
     */
    static Class classForName(String className) {
        Class loadedClass;
        try {
            loadedClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return loadedClass;
    }
    
}
