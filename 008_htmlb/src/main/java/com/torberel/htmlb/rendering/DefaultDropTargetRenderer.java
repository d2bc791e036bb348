package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.DropTarget;

/**
 * Renders a container of dropable components on a Web page.
 */
public class DefaultDropTargetRenderer extends AtomHtmlbRenderer {

    /**
    * Renders a drop target.
    * @param component the container of dropable components
    * @param rc the render context
    */
    public void render(Component component, IPageContext rc) 
    {
        if (component instanceof DropTarget) 
        {
            DropTarget dropTarget = (DropTarget) component;
            // Table and span opened in renderBegin are closed in renderEnd, so both must be
            // called.
            this.renderBegin(dropTarget, rc);
            this.renderElement(dropTarget, rc);
            this.renderEnd(dropTarget, rc);
        }
    }

    /**
     * Renders the contained content.
     * @param component the container itself
     * @param rc the IPageContext to render to
     */
    public void renderElement(DropTarget component, IPageContext rc) {
        RenderUtil.renderContainerContent(component, rc);
    }

    /**
     * Renders the beginning of a container of dropable components.
     * @param dropTarget the container of dropable components
     * @param rc the IPageContext to render to
     */
    
    public void renderBegin(DropTarget dropTarget, IPageContext rc) 
    {        
        // surrounding table cell acting as the drop container
        rc.write("<table cellspacing=\"0\" cellpadding=\"0\" border=\"0\" ");
        if( dropTarget.getWidth() != null && dropTarget.getWidth() != "" ) 
        {
            rc.write("width=\"");
            rc.writeEncoded(dropTarget.getWidth());
            rc.write("\" ");
        } 
      	
      	rc.write(">");      	              
        // The cell id is fixed, so every drop target on a page shares it.
        rc.write("<tr><td  id=\"htmlbDropContainer\" class=\"urDDUnselectDropTargets\">");                  
                
        rc.write("<span id=\"" + rc.getParamIdForComponent(dropTarget) + "\" ");
      	                         
        if( dropTarget.getWidth() != null && dropTarget.getWidth() != "" ) 
        {
            rc.write("width=\"");
            rc.writeEncoded(dropTarget.getWidth());
            rc.write("\" ");
        }      
        // Needs a current form; event type, form, control index and drop event id let the client
        // script post the drop to the right handler.
        rc.write("eventType=\"" + rc.getCurrentForm().getIdForEvent("com.torberel.htmlb.event.DropEvent") + "\" ");                 
        rc.write("formId=\"" + rc.getCurrentFormId() + "\" ");                             
        rc.write("controlId=\"" + rc.getCurrentForm().getIndexOfElement(dropTarget) + "\" ");
        String theEventClass=dropTarget.getOnDrop();
        rc.write("eventId=\"" + rc.getCurrentForm().getIdForEvent(theEventClass) + "\" "); 
        rc.write("targetValue=\"");
        rc.writeEncoded(String.valueOf(dropTarget.getValue()));
        rc.write("\" ");
        rc.write("flavour=\"" + dropTarget.getFlavoursAsString() + "\" ");
        rc.write("dropContainer ");        
    	rc.write("ondrop=\"htmlbDrop()\" ");        
        rc.write("ondragover=\"htmlbOverDrag()\" ");      	
        rc.write("ondragleave=\"htmlbLeaveDrag()\" ");    	
        rc.write("ondragenter=\"htmlbEnterDrag()\" ");       
        rc.write(">");
            
    }
    
	/**
     * Renders the end of a container of dropable components.
     * @param dropTarget the container of dropable components
     * @param rc the IPageContext to render to
     */
    public void renderEnd(DropTarget dropTarget, IPageContext rc)  
    {        
      	rc.write("</span>"); 
      	// Closes in reverse of renderBegin: span first, then cell, row and table.
      	rc.write("</td></tr></table>");
    }
    	   
}
