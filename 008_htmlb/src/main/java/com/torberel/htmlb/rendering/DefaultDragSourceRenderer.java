package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.DragSource;
import com.torberel.htmlb.enum_.DropTargetDesign;

/**
 * Renders a container of dragable components on a Web page.
 */
public class DefaultDragSourceRenderer extends AtomHtmlbRenderer
{

	/**
	 * Renders a drag source.
	 * @param component the drag source container
	 * @param rc the render context
	 */

	public void render(Component component, IPageContext rc)
	{
		if (component instanceof DragSource)
		{
			DragSource dragSource = (DragSource) component;
			// Opening span, contained components, then closing span; renderBegin and renderEnd
			// must be used as a pair.
			this.renderBegin(dragSource, rc);
			this.renderElement(dragSource, rc);
		    this.renderEnd(dragSource, rc);
		}
	}

	/**
	 * Renders the elements contained in a drag source.
	 * @param dragSource the drag source container
	 * @param rc the render context
	 */
	public void renderElement(DragSource dragSource, IPageContext rc)
	{
		RenderUtil.renderContainerContent(dragSource, rc);
	}

	 /**
     * Renders the beginning of a container of dragable components.
     * @param dragSource the drag source container
     * @param rc the IPageContext to render to
     */
    public void renderBegin(DragSource dragSource, IPageContext rc) {

                    
        rc.write("<span id=\"" + rc.getParamIdForComponent(dragSource) + "\" ");
        
        // The width is written only when non-null and not the same object as the "" literal; this
        // compares references, not contents.
        if( dragSource.getWidth() != null && dragSource.getWidth() != "" ) 
        {
            rc.write("width=\"");
            rc.writeEncoded(dragSource.getWidth());
            rc.write("\" ");
        }                 
        
        // The attributes below are custom markers read by the htmlb drag scripts named in the
        // event handlers.
        rc.write("componentName=\"" + dragSource.getId() + "\" ");
        
        rc.write("dragContainer ");
      
        rc.write("sourceValue=\"");
        // String.valueOf writes "null" for a missing value.
        rc.writeEncoded(String.valueOf(dragSource.getValue()));
        rc.write("\" ");
        
        if (dragSource.getColumnKey() != null) {
            rc.write("columnKey=\"");
            rc.writeEncoded(dragSource.getColumnKey());
            rc.write("\" ");
        }
        
        if (dragSource.getSourceContainerName() != null) {
            rc.write("sourceContainerName=\"");
            rc.writeEncoded(dragSource.getSourceContainerName());
            rc.write("\" ");
        }
                           
        rc.write("flavour=\"" + dragSource.getFlavoursAsString() + "\" ");
        
        rc.write("formId=\"" + rc.getCurrentFormId() + "\" ");
        
        rc.write("scope=\"" + dragSource.getScope() + "\" ");
        
        // Each design adds its own targetClass; with any other design no targetClass is written.
        if( dragSource.getDropTargetDesign() == DropTargetDesign.BORDERED  )
        {
            rc.write("targetClass=\"urDDSelDropTargBrd\" ");
        }     
        if(  dragSource.getDropTargetDesign() == DropTargetDesign.UNDERLINED )
        {
            rc.write("targetClass=\"urDDSelDropTargUl\" ");
        }     
        if( dragSource.getDropTargetDesign() == DropTargetDesign.NONE )
        {
            rc.write("targetClass=\"urDDUnselectDropTargets\" ");
        }           
        
        rc.write("onselectstart=\"htmlbInitiateStartDrag();\" ");
        rc.write("style=\"cursor: hand;\" ");
        rc.write("ondragstart=\"htmlbStartDrag()\" ");
        rc.write("ondragend=\"htmlbEndDrag()\" ");
        rc.write("ondrag=\"htmlbDragMove()\" ");
        rc.write(">");        
        
    }
    
	/**
     * Renders the end of a container of dragable components.
     * @param dragSource the drag source container
     * @param rc the IPageContext to render to
     */
    public void renderEnd(DragSource dragSource, IPageContext rc) {
        
        rc.write("</span>");        

    }
}
