/*
 * Writes the HTML frame around a Group. renderBegin opens the outer table, plus an enclosing div
 * for the two color designs, fills a header cell with the encoded title and any header component,
 * and leaves the body cell open; renderEnd closes what renderBegin opened for the same design. The
 * two render methods drive them, either in one pass with the container's children rendered in
 * between, or as separate begin and end steps chosen by a selector. Both static methods compare
 * the group's design with five GroupDesign constants, and any other design, including null, writes
 * nothing.
 */
package com.torberel.htmlb.rendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Group;
import com.torberel.htmlb.enum_.GroupDesign;
import com.torberel.htmlb.rendering.HtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;

public class NN6GroupRenderer implements HtmlbRenderer {

    /**
     * Split rendering for callers that emit the children themselves: selector 0 writes the opening
     * markup and 1 the closing markup, while any other selector or a non-Group component writes
     * nothing. The group's design must stay the same between the two calls, or the closing tags
     * will not match the opening ones.
     */
    public void render(Component component, int selector, IPageContext renderContext) {
		if (component instanceof Group) {
			Group myGroup = (Group) component;
			switch (selector) {
				case 0 :
					renderBegin(myGroup, renderContext);
					break;
				case 1 :
					renderEnd(myGroup, renderContext);
					break;
			}
		}
	}

	public void render(Component component, IPageContext renderContext) {
		if (component instanceof Group) {
			Group myGroup = (Group) component;
			this.renderBegin(myGroup,renderContext);
			// Children are rendered between begin and end so they land inside the body cell that
			// renderBegin left open.
			RenderUtil.renderContainerContent(myGroup,renderContext);
			this.renderEnd(myGroup,renderContext);
		}
	}



public static void renderBegin(Group group, IPageContext pc) {
	
	GroupDesign design = group.getDesign();
	
	String width = group.getWidth();
	String title = group.getTitle();
	String tooltip = group.getTooltip();
	Component headerComponent = group.getHeaderComponent();
	
	if (design == GroupDesign.PRIMARYCOLOR)  {

        pc.write ("<div><table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"sapGrpWhlWeb1\" style=\"");
		if (width != null)  {
            pc.write ("width:");
			pc.write (group.getWidth());
			// A width that parses as an int gets px appended, so "200" becomes width:200px, while
			// "50%" or "10em" throws NumberFormatException and is written unchanged.
			try {
				// px is only appended to a plain number
				Integer.parseInt(group.getWidth());
				pc.write ("px" );
			}  catch (NumberFormatException nfe)  {
				// so - no px!
			}
		}           
		// Height is written after a leading semicolon, so with no width the style attribute starts
		// with ;height:.
		if (group.getHeight() != null)  {
            pc.write (";height:");
			pc.write (group.getHeight());
			try {
				// px is only appended to a plain number
				Integer.parseInt(group.getHeight());
				pc.write ("px" );
			}  catch (NumberFormatException nfe)  {
				// so - no px!
			}
        }  
 		// The title cell's class attribute is left unclosed so that an optional title attribute
 		// can be appended before the quote and bracket that follow.
 		pc.write("\"><tr><td valign=\"top\" class=\"sapGrpTtlWeb1");
		if (tooltip != null)  {
			pc.write("\" title=\"");
			pc.writeEncoded(tooltip);
		}
		pc.write("\">");
		// The title is encoded, but the header component is rendered as markup after the title in
		// the same cell.
		if (title != null) pc.writeEncoded(title);
		if (headerComponent != null) {
		    pc.render(headerComponent);
     	}
        // Leaves the body cell open; renderEnd closes it with </td></tr></table></div>.
        pc.write ("</td></tr><tr><td height=\"100%\" valign=\"top\" class=\"sapGrpBdyWeb1\">");
	} else if (design == GroupDesign.SECONDARYCOLOR) {
		pc.write("<div><table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"sapGrpWhlWeb2\" style=\"");
		if (width != null) {
			pc.write ("width:");
			pc.write(group.getWidth());
			try {
				// px is only appended to a plain number
				Integer.parseInt(group.getWidth());
				pc.write ("px"); 
			}  catch (NumberFormatException nfe)  {
				// so - no px!
			}
		}            
		if (group.getHeight() != null) {
   			pc.write (";height:");
   			pc.write (group.getHeight());
   			try {
   				// px is only appended to a plain number
   				Integer.parseInt(group.getHeight());
   				pc.write ("px" );
   			}  catch (NumberFormatException nfe)  {
   				// so - no px!
   			}
   		}  
		pc.write("\"><tr><td valign=\"top\" class=\"sapGrpTtlWeb2");
				
		if (tooltip != null)  {
			pc.write("\" title=\"");
			pc.writeEncoded(tooltip);
		}
		pc.write("\">");
		if (title != null) pc.writeEncoded(title);
		if (headerComponent != null) {
    		pc.render(headerComponent);
		 }
		pc.write("</td></tr><tr><td height=\"100%\" valign=\"top\" class=\"sapGrpBdyWeb2\">");
	} else if(design == GroupDesign.SAPCOLOR) {
			// Box designs use no outer div. The header is a nested full-width table, and the body
			// is a full-height div inside the second row, so renderEnd closes that div first.
			pc.write("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"sapGrpWhlBox\" style=\"");
			if(width!=null) {
				pc.write("width:");
				pc.write(group.getWidth());
				try {
					Integer.parseInt(group.getWidth());
					pc.write("px");
				}
				catch(NumberFormatException e) {
				 // ignore it 
				}

			}
			if(group.getHeight() != null) {
				pc.write(";height:");
				pc.write(group.getHeight());
				try {
					Integer.parseInt(group.getHeight());
					pc.write("px");
				}
				catch(NumberFormatException e) {
					// ignore it
				}

			}
			pc.write("\"><tr><td valign=\"top\"><table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" class=\"sapGrpHdr");
			if(tooltip!= null){
				pc.write("\" title=\"");
				pc.writeEncoded(tooltip);
			}
			pc.write("\"><tr><td nowrap class=\"sapGrpTtlBox\">");
			if (title != null) pc.writeEncoded(title);
			if (headerComponent != null) {
    			pc.render(headerComponent);
			 }
			pc.write("</td></tr></table></td></tr><tr><td valign=\"top\" height=\"100%\"><div style=\"height:100%\" class=\"sapGrpBdyBox\">");
	}
	else if(design == GroupDesign.SECONDARYBOX){
			// Same layout as SAPCOLOR, but the whole table and the title use the NoBorder classes.
			pc.write("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"sapGrpWhlBoxNoBorder\" style=\"");
		if(width!=null){
				pc.write("width:");
				pc.write(group.getWidth());
				try{
					Integer.parseInt(group.getWidth());
					pc.write("px");
				}
				catch(NumberFormatException e){

				}
			}
		if(group.getHeight() != null){
			pc.write(";height:");
			pc.write(group.getHeight());
			try{
				Integer.parseInt(group.getHeight());
				pc.write("px");
			}
			catch(NumberFormatException e){

				}
			}
		pc.write("\"><tr><td valign=\"top\"><table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" class=\"sapGrpHdr");
		if(tooltip!= null){
			pc.write("\" title=\"");
			pc.writeEncoded(tooltip);
		}
		pc.write("\"><tr><td nowrap class=\"sapGrpTtlBoxNoBorder\">");
		if (title != null) pc.writeEncoded(title);
		if (headerComponent != null) {
    		pc.render(headerComponent);
	    }
		pc.write("</td></tr></table></td></tr><tr><td valign=\"top\" height=\"100%\"><div style=\"height:100%\" class=\"sapGrpBdyBox\">");
	}
	else if(design == GroupDesign.SECONDARYBOXCOLOR){
		pc.write("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"sapGrpWhlBoxNoBorder\" style=\"");
		if(width!=null){
				pc.write("width:");
				pc.write(group.getWidth());
				try{
					Integer.parseInt(group.getWidth());
					pc.write("px");
				}
				catch(NumberFormatException e){

				}
			}
		if(group.getHeight() != null){
			pc.write(";height:");
			pc.write(group.getHeight());
			try{
				Integer.parseInt(group.getHeight());
				pc.write("px");
			}
			catch(NumberFormatException e){

				}
			}
		pc.write("\"><tr><td valign=\"top\"><table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" class=\"sapGrpHdr");
		if(tooltip!= null){
			pc.write("\" title=\"");
			pc.writeEncoded(tooltip);
		}
		pc.write("\"><tr><td nowrap class=\"sapGrpTtlBoxNoBorder\">");
		if (title != null) pc.writeEncoded(title);
		if (headerComponent != null) {
    		pc.render(headerComponent);
	    }
		// Differs from SECONDARYBOX only in the body, where both the cell and the div carry the
		// sapGrpBdyBoxBgColor class.
		pc.write("</td></tr></table></td></tr><tr><td valign=\"top\" height=\"100%\" class=\"sapGrpBdyBoxBgColor\"><div style=\"height:100%\" class=\"sapGrpBdyBoxBgColor\">");


	}
}

/**
 * Closes what renderBegin wrote for the same design. The two color designs end the body cell, the
 * table and the outer div, while the box designs end the body div, its cell and the table.
 */
public static void renderEnd(Group group, IPageContext pc) {

	GroupDesign design = group.getDesign();

	if (design == GroupDesign.PRIMARYCOLOR){
		pc.write("</td></tr></table></div>");
	}else if (design == GroupDesign.SECONDARYCOLOR) {
		pc.write("</td></tr></table></div>");
	}
	else if(design == GroupDesign.SAPCOLOR){
		pc.write("</div></td></tr></table>");

	}
	else if(design == GroupDesign.SECONDARYBOX){
		pc.write("</div></td></tr></table>");

	}
	else if(design == GroupDesign.SECONDARYBOXCOLOR){
		pc.write("</div></td></tr></table>");
	}
}

}
