/*
 * Renders a combo box control as HTML. render adapts the generic component into an IComboBox,
 * turns every null string property into an empty string, and passes all properties to
 * renderComboBoxFragment. That method writes one of three wrappers: a span, a div holding a table
 * for table cells in an error or warning state, or a bare table. Each wrapper calls
 * renderComboBoxTextFragment and then renderComboBoxButtonFragment, so the text input always comes
 * before the drop-down button. Every method writes straight to the page writer in document order,
 * so attributes come out in the order they are written, and each opening tag is closed with '>'
 * before its children start.
 */
package com.torberel.htmlb.unifiedrendering.sf3;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IComboBox;
import com.torberel.htmlb.unifiedrendering.controls.ComboBox;
import com.torberel.htmlb.unifiedrendering.enums.ComboBoxBehavior;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.HorizontalAlign;
import com.torberel.htmlb.unifiedrendering.enums.IMEMode;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldType;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Renderer with no instance fields; all state it uses comes in through method parameters or the
 * shared static key list.
 */
public class ComboBoxRenderer extends AtomHtmlbRenderer {

    /**
     * Class-wide list of standard-text keys that render registers with the page document on every
     * call; shared by all instances and all threads.
     */
    private static List textKeys;
    static {
        textKeys = new ArrayList();
    }

    /**
     * Entry point for one combo box. It registers texts and the stylesheet first, then normalises
     * the control's string properties, then delegates all markup to renderComboBoxFragment.
     */
    public void render(Component control, IPageContext manager) 
    {
    	// Wraps the component in the ComboBox adapter so its properties can be read through
    	// IComboBox; the same object is later cast to IUIElement, so the adapter must implement
    	// both interfaces or the cast throws ClassCastException.
    	IComboBox pControl = new ComboBox(control, manager);

        // Registers each standard-text key with the page document before any markup is written.
        for(int x = 0; x < textKeys.size(); x++) {
            manager.getDocument().registerStandardText((String)textKeys.get(x));
        }
      	    	
        // Registers the stylesheet named ur_fc with the page context so the page includes it along
        // with this markup.
        manager.registerStylesheet("ur_fc");
        
        // Each string property is mapped from null to an empty string, because the fragment
        // methods compare with "" to decide whether to write an attribute and build ids by
        // concatenation; for example a null id would otherwise become "null-r" instead of letting
        // the "-r" test skip the id attribute.
        String tmpId = pControl.getId();
        tmpId = (tmpId == null) ? "" : tmpId;
        String tmpName = pControl.getName();
        tmpName = (tmpName == null) ? "" : tmpName;
        String tmpWidth = pControl.getWidth();
        tmpWidth = (tmpWidth == null) ? "" : tmpWidth;
        String tmpItemListBoxId = pControl.getItemListBoxId();
   		tmpItemListBoxId = (tmpItemListBoxId == null) ? "" : tmpItemListBoxId;
   		String tmpKey = pControl.getKey();
   		tmpKey = (tmpKey == null) ? "" : tmpKey;
   		String tmpIconSrc = pControl.getIconSrc();
   		tmpIconSrc = (tmpIconSrc == null) ? "" : tmpIconSrc;
   		String tmpDisabledIconSrc = pControl.getDisabledIconSrc();
   		tmpDisabledIconSrc = (tmpDisabledIconSrc == null) ? "" : tmpDisabledIconSrc;
   		String tmpValue = pControl.getValue();
   		tmpValue = (tmpValue == null) ? "" : tmpValue;
   		String tmpTooltip = pControl.getTooltip();
   		tmpTooltip = (tmpTooltip == null) ? "" : tmpTooltip;
   		String tmpLabelText = pControl.getLabelText();
   		tmpLabelText = (tmpLabelText == null) ? "" : tmpLabelText;
   		String tmpLabelFor = pControl.getLabelFor();
   		tmpLabelFor = (tmpLabelFor == null) ? "" : tmpLabelFor;
   		
        // Booleans, enums and ints are passed through as read; only the strings were normalised,
        // so the enum parameters (behavior, text direction, visibility, IME mode, input state,
        // align, type) may still be null.
        renderComboBoxFragment((IUIElement) pControl,manager, tmpId, tmpName, tmpWidth, pControl.getEnabled(), pControl.getReadonly(), pControl.getInvalid(), pControl.getRequired(), pControl.getBehavior(), pControl.getAllowVirtualTyping(), tmpItemListBoxId, tmpKey, pControl.getHasIconColumn(), tmpIconSrc, tmpDisabledIconSrc, tmpValue, pControl.getItemCount(), pControl.getTextDirection(), pControl.getVisibility(), tmpTooltip, pControl.getContainerWidthSet(), pControl.getUsedInSapTable(), 
                                    tmpLabelText, tmpLabelFor, pControl.getIMEMode(), pControl.getInputState(), pControl.getMaxLength(), pControl.getAlign(), pControl.getType(), pControl.getShowHelpButtonAlways());
    }
    
    /**
     * Writes the outer wrapper and delegates the inner input and button to the two fragment
     * methods. pId, pWidth and pTooltip must not be null, because equals is called on pWidth and
     * pId is concatenated into wrapper ids.
     */
    public void renderComboBoxFragment(IUIElement pControl,IPageContext manager, String pId, String pName, String pWidth,
	                                 boolean pEnabled, boolean pReadonly, boolean pInvalid,
	                                 boolean pRequired, ComboBoxBehavior pBehavior, boolean pAllowVirtualTyping, 
	                                 String pItemListBoxId, String pKey, boolean pHasIconColumn,
								     String pIconSrc, String pDisabledIconSrc, String pValue, int pItemCount,
									 ForcedTextDirection pTextDirection, Visibility pVisibility, String pTooltip,
									 boolean pContainerWidthSet, boolean pUsedInSapTable,
									 String pLabelText, String pLabelFor, IMEMode pIMEMode, InputState pInputState,
									 int pMaxLength, HorizontalAlign pAlign, InputFieldType pType, boolean pShowHelpButtonAlways) {
        String javascriptFn = null;
        // The page writer is cast to PrintWriter; the manager must supply a PrintWriter or this
        // cast fails.
        PrintWriter out = (PrintWriter) manager.getWriter();
        // Chooses the layout. Outside a table, any width except exactly "100%" gets the span
        // markup. Inside a table, an invalid, error or warning state gets the div-plus-table
        // markup. Everything else, including width "100%" outside a table and valid table cells,
        // falls through to the plain table markup.
        if (!pWidth.equals("100%") && !pUsedInSapTable) {				
            /* SPAN MARKUP */       					
				out.write("<span");
				
				// Holds only the visibility rule for the span; it is written after the class
				// attribute and only if something was appended.
				StringBuffer style = new StringBuffer();
				if(pVisibility == Visibility.BLANK) {
				    String styleValue = "hidden";
				    style.append("visibility");
                    style.append(":");
                    style.append(styleValue);
                    style.append(";");				    
				}
				
				// With an empty pId the wrapper id is exactly "-r", so the id attribute is left
				// out instead of writing a bare suffix; a pId of "cb1" gives "cb1-r".
				String wrapperId = pId + "-r";
				if(!("-r".equals(wrapperId)))
				{
				    TagRenderer.writeAttribute(out, "id", wrapperId, false);
				}

            // Each event attribute is written only when the control returns a non-empty handler
            // string for that client event. Mouse down, click and double click use the standard
            // HTML attribute names.
            if ( (javascriptFn = pControl.getJSEventFunction(ClientEvent.COMBOBOXMOUSEDOWN, manager)) != null && (javascriptFn.length() > 0) )
            {
                manager.write(" onmousedown=\"");	// event handler name
                manager.write(javascriptFn);		// write function name
                manager.write("\" ");				// close event handler stuff
            }
            if ( (javascriptFn = pControl.getJSEventFunction(ClientEvent.COMBOBOXCLICK, manager)) != null && (javascriptFn.length() > 0) )
            {
                manager.write(" onclick=\"");	// event handler name
                manager.write(javascriptFn);		// write function name
                manager.write("\" ");				// close event handler stuff
            }
            if ( (javascriptFn = pControl.getJSEventFunction(ClientEvent.COMBOBOXDBLCLICK, manager)) != null && (javascriptFn.length() > 0) )
            {
                manager.write(" ondblclick=\"");	// event handler name
                manager.write(javascriptFn);		// write function name
                manager.write("\" ");				// close event handler stuff
            }
            if ( (javascriptFn = pControl.getJSEventFunction(ClientEvent.COMBOBOXSELECTIONCHANGE, manager)) != null && (javascriptFn.length() > 0) )
            {
                // Selection change and before-list-load handlers go into the custom attributes
                // onsc and onbll, not standard HTML event attributes, so only client script that
                // reads these names will pick them up.
                manager.write(" onsc=\"");	// event handler name
                manager.write(javascriptFn);		// write function name
                manager.write("\" ");				// close event handler stuff
            }
            if ( (javascriptFn = pControl.getJSEventFunction(ClientEvent.COMBOBOXBEFORELISTLOAD, manager)) != null && (javascriptFn.length() > 0) )
            {
                manager.write(" onbll=\"");	// event handler name
                manager.write(javascriptFn);		// write function name
                manager.write("\" ");				// close event handler stuff
            }
            /* HINT - TITLE */
            String tooltip = pTooltip;
            // The title attribute is skipped for an empty tooltip; the inner input writes the same
            // tooltip again as its own title.
            if (!"".equals(tooltip))
            {
                TagRenderer.writeAttribute(out, "title", tooltip, true);
            }
	            			
            /* CLASSNAMES */
            StringBuffer classNames = new StringBuffer();
            // In this branch pUsedInSapTable is always false, so the class list depends only on
            // enabled and readonly. An enabled readonly control gets "urCoB2Whl urEdf2WhlRo", and
            // a disabled one gets "urCoB2Whl urEdf2WhlDsbl".
            classNames.append("urCoB2Whl");
            if(!pUsedInSapTable && pEnabled && pReadonly)
            {
				classNames.append(" urEdf2WhlRo");
            }
			if(!pUsedInSapTable && !pEnabled)
			{
                classNames.append(" urEdf2WhlDsbl");
			}		
			TagRenderer.writeAttribute(out, "class", classNames, false);
            if(style.length() > 0)
                TagRenderer.writeAttribute(out, "style", style, false);
           	// Closes the span's opening tag; the input and button are written as its children in
           	// that order.
           	out.write(">");
         
           	renderComboBoxTextFragment(pControl, manager, pId, pName, pWidth, pEnabled, pReadonly, pInvalid, pRequired, pKey, pValue, pBehavior, pAllowVirtualTyping, pItemListBoxId, pItemCount, pHasIconColumn, pTextDirection, pTooltip, pIconSrc, pDisabledIconSrc, pLabelText, pLabelFor, pIMEMode, pInputState, pContainerWidthSet, pUsedInSapTable, pMaxLength, pAlign, pType, pShowHelpButtonAlways);
           	renderComboBoxButtonFragment(pControl, manager, pId, pEnabled, pReadonly, pInvalid, pInputState, pUsedInSapTable, pShowHelpButtonAlways);
           	
           	out.write("</span>");
           	
            // The create script is written only in the span layout and only when no width is
            // given. It is emitted as a deferred script element after the closing span, so the
            // input and button already exist when it runs.
            if (pWidth.equals("")) {
				if ( (javascriptFn = pControl.getJSEventFunction(ClientEvent.COMBOBOXCREATE, manager)) != null && (javascriptFn.length() > 0) )
				{
					TagRenderer.writeTag(out, "script defer");
					
					manager.write(javascriptFn);
					
					TagRenderer.writeEndTag(out, "script");
				}
            }
           	// END OF SPAN MARKUP       		
        } else if (pUsedInSapTable && (pInvalid || pInputState == InputState.ERROR || pInputState == InputState.WARNING)) {
            /* INVALID TABLE CELL MARKUP */    		
				out.write("<div");
				
				StringBuffer style;
				StringBuffer cellClass;
				
                style = new StringBuffer();
                // Same rule as the span: the "-r" id is skipped when pId is empty.
                String wrapperId = pId + "-r";
                if(!("-r".equals(wrapperId)))
                {
				    TagRenderer.writeAttribute(out, "id", wrapperId, false);
                }   	
	            /* CLASSNAMES */
	            // special for invalid table cell
		            
					cellClass = new StringBuffer();
					// Because this branch requires invalid, error or warning, the else case here
					// means warning only. An invalid control that is also in warning state gets
					// the invalid class.
					if (pInvalid || pInputState == InputState.ERROR) {														
						cellClass.append("urST3TDInInv");
					} else {											
						cellClass.append("urST3TDInWarn");
					}
					TagRenderer.writeAttribute(out, "class", cellClass, false);
				// end of special

				if (!pEnabled || pReadonly) {
					String styleValue = "transparent !important";
					style.append("background-color");
					style.append(":");
					style.append(styleValue);
					style.append(";");
				}            
                if(style.length() > 0)
                    TagRenderer.writeAttribute(out, "style", style, false);
                                               
   					out.write(">");
   					
					// Start of TABLE markup
					
    					out.write("<table");
						// Zero cell padding and spacing so the input cell and button cell sit
						// directly next to each other.
						TagRenderer.writeAttribute(out, "cellpadding", "0", false);
						TagRenderer.writeAttribute(out, "cellspacing", "0", false);
										
						// style is reused. It now holds the table's style rather than the div's,
						// which has already been written.
						style = new StringBuffer();
						// Visibility BLANK hides the table but keeps its layout space, the same
						// rule the span branch applies.
						if(pVisibility == Visibility.BLANK) {
						    String styleValue = "hidden";
						    style.append("visibility");
		                    style.append(":");
		                    style.append(styleValue);
		                    style.append(";");				    
						}
						
						// When the container sets the width, a fixed table layout is used.
						// renderComboBoxTextFragment also leaves out the input width in this case,
						// because here pUsedInSapTable is true.
						if (pContainerWidthSet) {
							String styleValue = "fixed";
							style.append("table-layout");
		                    style.append(":");
		                    style.append(styleValue);
		                    style.append(";");
						}
						
						// These handlers are written on the table's opening tag, after cellpadding
						// and cellspacing and before the title and class attributes.
						if ( (javascriptFn = pControl.getJSEventFunction(ClientEvent.COMBOBOXMOUSEDOWN, manager)) != null && (javascriptFn.length() > 0) )
						{
							manager.write(" onmousedown=\"");	// event handler name
							manager.write(javascriptFn);		// write function name
							manager.write("\" ");				// close event handler stuff
						}
						if ( (javascriptFn = pControl.getJSEventFunction(ClientEvent.COMBOBOXCLICK, manager)) != null && (javascriptFn.length() > 0) )
						{
							manager.write(" onclick=\"");	// event handler name
							manager.write(javascriptFn);		// write function name
							manager.write("\" ");				// close event handler stuff
						}
						if ( (javascriptFn = pControl.getJSEventFunction(ClientEvent.COMBOBOXDBLCLICK, manager)) != null && (javascriptFn.length() > 0) )
						{
							manager.write(" ondblclick=\"");	// event handler name
							manager.write(javascriptFn);		// write function name
							manager.write("\" ");				// close event handler stuff
						}
						if ( (javascriptFn = pControl.getJSEventFunction(ClientEvent.COMBOBOXSELECTIONCHANGE, manager)) != null && (javascriptFn.length() > 0) )
						{
						    manager.write(" onsc=\"");	// event handler name
						    manager.write(javascriptFn);		// write function name
						    manager.write("\" ");				// close event handler stuff
						}
						if ( (javascriptFn = pControl.getJSEventFunction(ClientEvent.COMBOBOXBEFORELISTLOAD, manager)) != null && (javascriptFn.length() > 0) )
						{
						    manager.write(" onbll=\"");	// event handler name
						    manager.write(javascriptFn);		// write function name
						    manager.write("\" ");				// close event handler stuff
						}
						/* HINT - TITLE */
						String tooltip = pTooltip;
						if (!"".equals(tooltip))
						{
                            TagRenderer.writeAttribute(out, "title", tooltip, true);
						}				
						/* CLASSNAMES */
						StringBuffer classNames = new StringBuffer();
						// Builds the table's class list from independent checks, so several
						// modifiers can combine; for example an error state on a readonly control
						// gives "urCoB2WhlTbl urCoB2WhlInv urCoB2WhlRo".
						classNames.append("urCoB2WhlTbl");
						if (pInvalid || pInputState == InputState.ERROR) {
							classNames.append(" urCoB2WhlInv");
						}
						if (pInputState == InputState.WARNING) {
							classNames.append(" urCoB2WhlWarn");
						}
						if (pReadonly) {
							classNames.append(" urCoB2WhlRo");
						}
						if (!pEnabled) {
							classNames.append(" urCoB2WhlDsbl");
						}
						TagRenderer.writeAttribute(out, "class", classNames, false);
				       	// The usedclasses attribute carries a fixed list of class names that does
				       	// not depend on the control's state.
				       	String usedClasses = "urCoB2WhlInv urCoB2WhlRo urCoB2WhlDsbl";
                        TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
                        if(style.length() > 0)
                            TagRenderer.writeAttribute(out, "style", style, false);
						out.write(">");
		
							// One row with two cells: the text input in the first and the button
							// in the second, whose urCoB2BtnCnt class styles the button container.
							out.write("<tr");
							out.write(">");
							
								out.write("<td");
								out.write(">");
								
									renderComboBoxTextFragment(pControl, manager, pId, pName, pWidth, pEnabled, pReadonly, pInvalid, pRequired, pKey, pValue, pBehavior, pAllowVirtualTyping, pItemListBoxId, pItemCount, pHasIconColumn, pTextDirection, pTooltip, pIconSrc, pDisabledIconSrc, pLabelText, pLabelFor, pIMEMode, pInputState, pContainerWidthSet, pUsedInSapTable, pMaxLength, pAlign, pType, pShowHelpButtonAlways);
																		
								out.write("</td>");
							
								out.write("<td");
								TagRenderer.writeAttribute(out, "class", "urCoB2BtnCnt", false);
								out.write(">");
									
									renderComboBoxButtonFragment(pControl, manager, pId, pEnabled, pReadonly, pInvalid, pInputState, pUsedInSapTable, pShowHelpButtonAlways);
									
								out.write("</td>");
							
							out.write("</tr>");
								
						out.write("</table>");
                        //END OF TABLE MARKUP

				out.write("</div>");
			// END OF INVALID CELL MARKUP
        } else { 
            // DEFAULT TABLE MARKUP			
            
        	
				out.write("<table");
				TagRenderer.writeAttribute(out, "cellpadding", "0", false);
				TagRenderer.writeAttribute(out, "cellspacing", "0", false);

				// The style is collected before any attribute is written but output only after the
				// class attributes, so visibility and table-layout end up in one style attribute.
				StringBuffer style = new StringBuffer();
				if (pVisibility == Visibility.BLANK) {
					String styleValue = "hidden";
					style.append("visibility");
                    style.append(":");
                    style.append(styleValue);
                    style.append(";");
				}
				
				if (pContainerWidthSet) {
					String styleValue = "fixed";
					style.append("table-layout");
                    style.append(":");
                    style.append(styleValue);
                    style.append(";");
				}
				
				// attrValue is reused first for the wrapper id and later for the tooltip. An empty
				// pId gives "-r", and then no id is written.
				String attrValue = pId + "-r";
				if(!("-r".equals(attrValue)))
				{
			    	TagRenderer.writeAttribute(out, "id", attrValue, false);
				}
			// Same handler set and attribute names as the other two layouts, written after the id.
			if ( (javascriptFn = pControl.getJSEventFunction(ClientEvent.COMBOBOXMOUSEDOWN, manager)) != null && (javascriptFn.length() > 0) )
			{
				manager.write(" onmousedown=\"");	// event handler name
				manager.write(javascriptFn);		// write function name
				manager.write("\" ");				// close event handler stuff
			}
			if ( (javascriptFn = pControl.getJSEventFunction(ClientEvent.COMBOBOXCLICK, manager)) != null && (javascriptFn.length() > 0) )
			{
				manager.write(" onclick=\"");	// event handler name
				manager.write(javascriptFn);		// write function name
				manager.write("\" ");				// close event handler stuff
			}
			if ( (javascriptFn = pControl.getJSEventFunction(ClientEvent.COMBOBOXDBLCLICK, manager)) != null && (javascriptFn.length() > 0) )
			{
				manager.write(" ondblclick=\"");	// event handler name
				manager.write(javascriptFn);		// write function name
				manager.write("\" ");				// close event handler stuff
			}
			if ( (javascriptFn = pControl.getJSEventFunction(ClientEvent.COMBOBOXSELECTIONCHANGE, manager)) != null && (javascriptFn.length() > 0) )
			{
			    manager.write(" onsc=\"");	// event handler name
			    manager.write(javascriptFn);		// write function name
			    manager.write("\" ");				// close event handler stuff
			}
			if ( (javascriptFn = pControl.getJSEventFunction(ClientEvent.COMBOBOXBEFORELISTLOAD, manager)) != null && (javascriptFn.length() > 0) )
			{
			    manager.write(" onbll=\"");	// event handler name
			    manager.write(javascriptFn);		// write function name
			    manager.write("\" ");				// close event handler stuff
			}
			
			/* HINT - TITLE */
			attrValue = pTooltip;
			if (!"".equals(attrValue))
			{
			    TagRenderer.writeAttribute(out, "title", attrValue, true);
			}				
			
			/* CLASSNAMES */
			StringBuffer classNames = new StringBuffer();
			// Same class rules as the invalid-cell table: each state adds its own modifier after
			// urCoB2WhlTbl.
			classNames.append("urCoB2WhlTbl");

			if (pInvalid || pInputState == InputState.ERROR) {
				classNames.append(" urCoB2WhlInv");
			}
			
			if (pInputState == InputState.WARNING) {
				classNames.append(" urCoB2WhlWarn");
			}
			
			if (pReadonly) {
				classNames.append(" urCoB2WhlRo");
			}
			
			if (!pEnabled) {
				classNames.append(" urCoB2WhlDsbl");
			}
			TagRenderer.writeAttribute(out, "class", classNames, false);
	       	String usedClasses = "urCoB2WhlInv urCoB2WhlRo urCoB2WhlDsbl";
            TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
			
            if(style.length() > 0)
                TagRenderer.writeAttribute(out, "style", style, false);
            out.write(">");
		
				out.write("<tr");
				out.write(">");
				
					out.write("<td");
					
					out.write(">");					
					// The text input goes in the first cell and the button in the second; the
					// button call gets the same id so it can derive its own "-btn" id.
					renderComboBoxTextFragment(pControl, manager, pId, pName, pWidth, pEnabled, pReadonly, pInvalid, pRequired, pKey, pValue, pBehavior, pAllowVirtualTyping, pItemListBoxId, pItemCount, pHasIconColumn, pTextDirection, pTooltip, pIconSrc, pDisabledIconSrc, pLabelText, pLabelFor, pIMEMode, pInputState, pContainerWidthSet, pUsedInSapTable, pMaxLength, pAlign, pType, pShowHelpButtonAlways);					
					out.write("</td>");
				
					out.write("<td");
					TagRenderer.writeAttribute(out, "class", "urCoB2BtnCnt", false);
					out.write(">");
						
						renderComboBoxButtonFragment(pControl, manager, pId, pEnabled, pReadonly, pInvalid, pInputState, pUsedInSapTable, pShowHelpButtonAlways);
						
					out.write("</td>");
				
				out.write("</tr>");
					
			out.write("</table>");
					
            // END OF DEFAULT TABLE MARKUP    		
        }
    }

    /**
     * Writes the single input element that holds the visible text and the client-side state
     * attributes. The many custom short attributes (ct, k, ks, lid, op, st, vt, tp, ic, vs, ti,
     * f4always, f, lbl, tt) are output as is for client script.
     */
    public void renderComboBoxTextFragment(IUIElement pControl,IPageContext manager, String pId,
								  String pName, String pWidth, boolean pEnabled,
								  boolean pReadonly, boolean pInvalid,
								  boolean pRequired, String pKey, String pValue,
							  	  ComboBoxBehavior pBehavior, boolean pAllowVirtualTyping,
							  	  String pItemListBoxId, int pItemCount,
								  boolean pHasIconColumn, ForcedTextDirection pTextDirection,
								  String pTooltip, String pIconSrc, String pDisabledIconSrc,
								  String pLabelText, String pLabelFor, IMEMode pIMEMode, InputState pInputState,
								  boolean pContainerWidthSet, boolean pUsedInSapTable,
								  int pMaxLength, HorizontalAlign pAlign, InputFieldType pType, boolean pShowHelpButtonAlways) {	
        PrintWriter out = (PrintWriter)manager.getWriter();
    
        String javascriptFn = null;
        
        // No type attribute is written here, so under HTML rules the browser treats this input as
        // a text field.
        out.write("<input");
        	
			
			// Collects width, IME mode, text alignment and icon styles from several sections
			// below; it is written as one style attribute just before the tag closes.
			StringBuffer style = new StringBuffer();
			String attrValue = pId;
			/* ID */
			if(!("".equals(attrValue)))
			{
			    // The id is written only when it is non-empty, which matches the "-r" and "-btn"
			    // tests in the other methods.
			    TagRenderer.writeAttribute(out, "id", attrValue, false);
			}

			attrValue = pName;
			/* NAME */
			if (!("".equals(attrValue))) {
			    TagRenderer.writeAttribute(out, "name", attrValue, false);
			}

			attrValue = pValue;
			/* VALUE */
            TagRenderer.writeAttribute(out, "value", attrValue, true);
            
			// The width is skipped only when the container sets the width and the control is in a
			// table. For example, width "120px" in a span gives "width:120px;", while a table cell
			// with a container width gets no width rule.
			if (!pContainerWidthSet || !pUsedInSapTable) {
				attrValue = pWidth;
				/* WIDTH */
				if (!("".equals(attrValue))) {
					style.append("width");
                    style.append(":");
                    style.append(attrValue);
                    style.append(";");
				}
			}
			/* MAXLENGTH */
			if (pBehavior == ComboBoxBehavior.FREETEXT) {
				int maxLength = pMaxLength;
				if(maxLength != 0)
				    TagRenderer.writeAttribute(out, "maxlength", maxLength, false);
			}
			// Disabled, readonly and drop-down-select inputs are all made readonly in HTML; only
			// the remaining editable inputs get an IME mode style.
			if (!pEnabled || pReadonly || pBehavior == ComboBoxBehavior.DROPDOWNSELECT) {
				boolean readOnly = true;
				/* READONLY */
			    TagRenderer.writeAttribute(out, "readonly", readOnly, false);
			} else {	
				IMEMode imeMode = pIMEMode;
				if(imeMode != null) {
					// IME mode is mapped by ordinal: 1 gives active, 2 inactive and 3 disabled.
					// Any other ordinal adds no rule.
					switch(imeMode.ordinalValue())
					{
	
					case 1: // '\001'
					{
						String styleValue = "active";
						style.append("ime-mode");
	                    style.append(":");
	                    style.append(styleValue);
	                    style.append(";");
						break;
					}
	
					case 2: // '\002'
					{
						String styleValue = "inactive";
						style.append("ime-mode");
	                    style.append(":");
	                    style.append(styleValue);
	                    style.append(";");
						break;
					}
	
					case 3: // '\003'
					{
						String styleValue = "disabled";
						style.append("ime-mode");
	                    style.append(":");
	                    style.append(styleValue);
	                    style.append(";");
						break;
					}
	
					default:
						break;
					}
				}
			}
			
			/* COMPONENTTYPE */
			String idValue = "CB";
			// Component type marker written on every input, with the fixed value CB.
			TagRenderer.writeAttribute(out, "ct", idValue, false);
			
			attrValue = pKey;
			/* KEY */
			TagRenderer.writeAttribute(out, "k", attrValue, true);
			
			// The ks attribute gets the same key value as k.
			attrValue = pKey;
			/* KEYSET */
			TagRenderer.writeAttribute(out, "ks", attrValue, true);
							
			attrValue = pTooltip;
			/* HINT - TITLE */
            if (!"".equals(attrValue))
            {
			    TagRenderer.writeAttribute(out, "title", attrValue, true);
            }
			
			// The list box id is written even when empty, so the attribute is always present.
			idValue = pItemListBoxId;
			/* ITEMLISTBOXID */
			TagRenderer.writeAttribute(out, "lid", idValue, false);

			// Always written as false here; the input is never rendered in an opened state.
			boolean opened = false;
			/* OPENED */
			TagRenderer.writeAttribute(out, "op", opened, false);
			
			/* STATE */			
	    	StringBuffer state = new StringBuffer();
	    	if(!pEnabled) state.append("d");
	    	if(pInvalid || pInputState == InputState.ERROR) state.append("i");
	    	if(pInputState == InputState.WARNING) state.append("w");
	    	if(pRequired) state.append("m");
	    	if(pReadonly) state.append("r");
	    	TagRenderer.writeAttribute(out, "st", state, true);

			// vt is written only when virtual typing is allowed, and tp only for drop-down-select
			// behaviour; when absent, neither attribute appears.
			if (pAllowVirtualTyping) {
				String virtualTyping = "true";
				/* VIRTUALTYPING */
			    TagRenderer.writeAttribute(out, "vt", virtualTyping, false);
			}
			
			if (pBehavior == ComboBoxBehavior.DROPDOWNSELECT) {
                String type = "DD";
                /* TYPE */
                TagRenderer.writeAttribute(out, "tp", type, true);
			}
			
			// Label and tooltip copies are written only when the page context reports 508 mode,
			// and only if they are non-empty.
			if (manager.getIs508()) {
				attrValue = pLabelText;
				/* LABEL - LBL */
				if (!("".equals(attrValue))) {					
					TagRenderer.writeAttribute(out, "lbl", attrValue, true);
				}

				attrValue = pTooltip;
				/* TOOLTIP - TT */
				if (!("".equals(attrValue))) {
                    TagRenderer.writeAttribute(out, "tt", attrValue, true);
				}
			}

			// Item count and a second copy of the value (vs) are always written.
			int itemCount = pItemCount;
			/* ITEMCOUNT */
			TagRenderer.writeAttribute(out, "ic", itemCount, true);

			attrValue = pValue;
			/* VALUESHORT */
	        TagRenderer.writeAttribute(out, "vs", attrValue, true);

			// && binds tighter than ||, so this reads (enabled and not readonly) or 508 mode. For
			// example, a disabled input on a 508 page still gets tabindex 0, while a readonly
			// input on a normal page gets -1.
			if (pEnabled && ! pReadonly || manager.getIs508()) {
				int tabIndex = 0;
				/* TABINDEX */
				TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
				int tabOrder = 0;
				/* TABORDER */
				TagRenderer.writeAttribute(out, "ti", tabOrder, false);
			} else {
				int tabIndex = - 1;
				TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
				int tabOrder = - 1;
				TagRenderer.writeAttribute(out, "ti", tabOrder, false);
			}
			
			boolean showHelpButtonAlways = pShowHelpButtonAlways;
			// The flag is written as the text "true" or "false" rather than as an attribute that
			// is present or absent.
			TagRenderer.writeAttribute(out, "f4always", String.valueOf(showHelpButtonAlways), true);
				
			ForcedTextDirection textdirection = pTextDirection;
			if (textdirection != null) {
				// The default label comes first, but switch order does not matter. Ordinal 0
				// writes dir=ltr only on right-to-left pages, and ordinal 1 writes dir=rtl only on
				// left-to-right pages, so dir is written only when the forced direction differs
				// from the page.
				switch(textdirection.ordinalValue()) {
				default:
					break;

				case 0: // '\0'
					if(manager.getIsRTL()) {
						String dir = "ltr";
						TagRenderer.writeAttribute(out, "dir", dir, false);
					}
					break;

				case 1: // '\001'
					if (!manager.getIsRTL()) {
						String dir = "rtl";
						TagRenderer.writeAttribute(out, "dir", dir, false);
					}
					break;
				}
			}
			
			HorizontalAlign horizontalalign = pAlign;
			if(horizontalalign != null) {
				// Maps the align ordinal to a text-align rule, taking both page direction and
				// forced text direction into account. A null align or an ordinal 1 adds no
				// alignment.
				switch (horizontalalign.ordinalValue()) {
				default:
					break;
				case 0: // '\0'
					// For ordinal 0, a right-to-left page gets left alignment and breaks out early
					// so the second check cannot append a second rule. On a left-to-right page,
					// left is added only if the text direction is forced to RTL.
					if(manager.getIsRTL()) {
						String styleValue = "left";
						style.append("text-align");
	                    style.append(":");
	                    style.append(styleValue);
	                    style.append(";");
						break;
					}
					if(pTextDirection == ForcedTextDirection.RTL) {
                        String styleValue = "left";
                        style.append("text-align");
	                    style.append(":");
	                    style.append(styleValue);
	                    style.append(";");
					}
					break;
				
				// For ordinal 4 the result depends on the text-direction ordinal: 0 gives right, 1
				// gives left, and anything else follows the page (left on RTL pages, right
				// otherwise). A null direction adds nothing.
				case 4: // '\004'				
					textdirection = pTextDirection;
					if(textdirection != null) {
						switch (textdirection.ordinalValue()) {
						
						case 0: // '\0'
							{
								String styleValue = "right";
								style.append("text-align");
			                    style.append(":");
			                    style.append(styleValue);
			                    style.append(";");
							}
							break;
						
						case 1: // '\001'				
							{
								String styleValue = "left";
								style.append("text-align");
			                    style.append(":");
			                    style.append(styleValue);
			                    style.append(";");
							}
							break;
	
						default:						
							if (manager.getIsRTL()) {
								String styleValue = "left";
								style.append("text-align");
			                    style.append(":");
			                    style.append(styleValue);
			                    style.append(";");
							} else {
								String styleValue = "right";
								style.append("text-align");
			                    style.append(":");
			                    style.append(styleValue);
			                    style.append(";");
							}
							break;
						}
					}
					break;
					
				// Ordinal 2 always centres, whatever the direction.
				case 2: // '\002'
				{
					String styleValue = "center";
					style.append("text-align");
                    style.append(":");
                    style.append(styleValue);
                    style.append(";");
					break;
				}
	
				// Ordinals 3 and 5 share one rule: right alignment on left-to-right pages, and on
				// right-to-left pages only when the text direction is forced to LTR.
				case 5: // '\005'
				case 3: // '\003'				
					if(manager.getIsRTL()) {
						if(pTextDirection == ForcedTextDirection.LTR) {
							String styleValue = "right";
							style.append("text-align");
		                    style.append(":");
		                    style.append(styleValue);
		                    style.append(";");
						}
					} else {
						String styleValue = "right";
						style.append("text-align");
	                    style.append(":");
	                    style.append(styleValue);
	                    style.append(";");
					}
					break;
	
				// For ordinal 6 the mapping is the mirror of ordinal 4: text-direction ordinal 0
				// gives left, 1 gives right, and otherwise right on RTL pages and left on others.
				case 6: // '\006'				
					textdirection = pTextDirection;
					if(textdirection != null) {
						
						switch (textdirection.ordinalValue()) {
						
						case 0: // '\0'
						    // styleValue is declared under case 0 but its scope is the whole
						    // switch block, so the later cases can assign it. Moving this
						    // declaration into braces would break the other cases.
						    String styleValue = "left";
							style.append("text-align");
		                    style.append(":");
		                    style.append(styleValue);
		                    style.append(";");
							break;
												
						case 1: // '\001'
						    styleValue = "right";
							style.append("text-align");
		                    style.append(":");
		                    style.append(styleValue);
		                    style.append(";");
							break;
	
						default:
						    if(manager.getIsRTL()) {
								styleValue = "right";
								style.append("text-align");
			                    style.append(":");
			                    style.append(styleValue);
			                    style.append(";");
							} else {
							    styleValue = "left";
								style.append("text-align");
			                    style.append(":");
			                    style.append(styleValue);
			                    style.append(";");
							}
							break;
						}
					}
					break;
				}
			}
			
            // In 508 mode the id of the associated label target is written as f when it is
            // non-empty.
            if (manager.getIs508()) {
                idValue = pLabelFor;
                /* LABELFOR */
                if (!("".equals(idValue))) {
                    TagRenderer.writeAttribute(out, "f", idValue, true);
                }
            }
	        
            /* CLASSNAMES */
			StringBuffer classNames = new StringBuffer();
			// Drop-down-select inputs start from urCoB2TxtDdl and all others from urEdf2TxtEnbl.
			// State modifiers follow, then urEdf2TxtHlp, which is always added.
			if (pBehavior == ComboBoxBehavior.DROPDOWNSELECT) {
				classNames.append("urCoB2TxtDdl");
			} else {
				classNames.append("urEdf2TxtEnbl");
			}

			// Invalid and warning classes are split by mode: editable inputs get urEdf2TxtInv or
			// urEdf2TxtWarn, readonly inputs get the Ro variants, and disabled inputs get only
			// urEdf2TxtDsbl. For example an enabled readonly input in error gets "
			// urEdf2TxtRoInv".
			if (pEnabled && ! pReadonly) {
				if (pInvalid || pInputState == InputState.ERROR) {
					classNames.append(" ");
					classNames.append("urEdf2TxtInv");
				}
				if (pInputState == InputState.WARNING) {
					classNames.append(" ");
					classNames.append("urEdf2TxtWarn");
				}
			}
			if (! pEnabled) {
				classNames.append(" ");
				classNames.append("urEdf2TxtDsbl");
			}
			if (pEnabled && pReadonly) {
				if (pInvalid || pInputState == InputState.ERROR) {
					classNames.append(" ");
					classNames.append("urEdf2TxtRoInv");
				}
				if (pInputState == InputState.WARNING) {
					classNames.append(" ");
					classNames.append("urEdf2TxtRoWarn");
				}
				// The plain readonly class is added only when the input state is NONE and the
				// control is not invalid, so it never appears together with the readonly invalid
				// or warning class.
				if (pInputState == InputState.NONE && !pInvalid) {
					classNames.append(" ");
					classNames.append("urEdf2TxtRo");
				}
			}

			classNames.append(" ");
            classNames.append("urEdf2TxtHlp");
            
            // urBorderBox is added only when the page device string equals "standards"; getDevice
            // must not return null here.
            if (manager.getDevice().equals("standards"))
            {
                classNames.append(" ");
                classNames.append("urBorderBox");
            }
			                        		
			TagRenderer.writeAttribute(out, "class", classNames, false);
            // Like the wrapper, the input carries a fixed usedclasses list that does not change
            // with state.
            String usedClasses = "urCoB2Hv urEdf2TxtInv urEdf2TxtWarn urEdf2TxtRo urEdf2TxtRoInv urEdf2TxtRoWarn urEdf2TxtDsbl urEdf2TxtHlp";
            TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);

            // STYLES
			if(pHasIconColumn) {
				String styleValue;
				if(pEnabled) {
					styleValue = "url(" + pIconSrc + ")";
					style.append("background-image");
	                style.append(":");
	                style.append(styleValue);
	                style.append(";");
				} else {
					styleValue = "url(" + pDisabledIconSrc + ")";
					style.append("background-image");
	                style.append(":");
	                style.append(styleValue);
	                style.append(";");
				}
				styleValue = "no-repeat";
				style.append("background-repeat");
	            style.append(":");
	            style.append(styleValue);
	            style.append(";");
				styleValue = "2px";
				style.append("background-position");
	            style.append(":");
	            style.append(styleValue);
	            style.append(";");
				styleValue = "18px";
				style.append("padding-left");
	            style.append(":");
	            style.append(styleValue);
	            style.append(";");
			}
            
            // EVENT
            if ( (javascriptFn = pControl.getJSEventFunction(ClientEvent.COMBOBOXFOCUS, manager)) != null && (javascriptFn.length() > 0) )
            {
                manager.write(" onfocus=\"");	// event handler name
                manager.write(javascriptFn);		// write function name
                manager.write("\" ");				// close event handler stuff
            }
            if ( (javascriptFn = pControl.getJSEventFunction(ClientEvent.COMBOBOXBLUR, manager)) != null && (javascriptFn.length() > 0) )
			{
				manager.write(" onblur=\"");	// event handler name
				manager.write(javascriptFn);		// write function name
				manager.write("\" ");				// close event handler stuff
			}
            if ( (javascriptFn = pControl.getJSEventFunction(ClientEvent.COMBOBOXKEYDOWN, manager)) != null && (javascriptFn.length() > 0) )
			{
				manager.write(" onkeydown=\"");	// event handler name
				manager.write(javascriptFn);		// write function name
				manager.write("\" ");				// close event handler stuff
			}
            if ( (javascriptFn = pControl.getJSEventFunction(ClientEvent.COMBOBOXKEYPRESS, manager)) != null && (javascriptFn.length() > 0) )
			{
				manager.write(" onkeypress=\"");	// event handler name
				manager.write(javascriptFn);		// write function name
				manager.write("\" ");				// close event handler stuff
			}
			
			// Both branches write onselectstart, but the handler comes from a different client
			// event: one for drop-down-select inputs and another for the other behaviours.
			if (pBehavior == ComboBoxBehavior.DROPDOWNSELECT) {
				if ( (javascriptFn = pControl.getJSEventFunction(ClientEvent.COMBOBOXSELECTSTARTDDLB, manager)) != null && (javascriptFn.length() > 0) )
				{
					manager.write(" onselectstart=\"");	// event handler name
					manager.write(javascriptFn);		// write function name
					manager.write("\" ");				// close event handler stuff
				}
			} else {
				if ( (javascriptFn = pControl.getJSEventFunction(ClientEvent.COMBOBOXSELECT, manager)) != null && (javascriptFn.length() > 0) )
				{
					manager.write(" onselectstart=\"");	// event handler name
					manager.write(javascriptFn);		// write function name
					manager.write("\" ");				// close event handler stuff
				}
			}
			
        
            // The style attribute is written last and only if any rule was collected, so an input
            // with no width, IME mode, alignment or icon gets no style attribute.
            if(style.length() > 0)
                TagRenderer.writeAttribute(out, "style", style, false);

		// Ends the input tag without a closing slash or end tag, since input is a void element in
		// HTML.
		out.write(">");
	}
	
	/**
	 * Writes the drop-down button as a second readonly text input. Its id is pId plus "-btn", left
	 * out when pId is empty, and it has tabindex -1 so keyboard tabbing skips it.
	 */
	public void renderComboBoxButtonFragment(IUIElement pControl, IPageContext manager, String pId, boolean pEnabled, boolean pReadonly, boolean pInvalid, InputState pInputState, boolean pUsedInSapTable, boolean pShowHelpButtonAlways) {
		
		PrintWriter out = (PrintWriter)manager.getWriter();

			out.write("<input");
				
				String type = "text";
				TagRenderer.writeAttribute(out, "type", type, false);
	            
				String buttonId = pId + "-btn";	
				if(!("-btn".equals(buttonId)))
				{
				    TagRenderer.writeAttribute(out, "id", buttonId, false);
				}
								
				int tabIndex = -1;
				TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
								
				boolean readOnly = true;
				TagRenderer.writeAttribute(out, "readonly", readOnly, false);

				/* CLASSNAMES */
			  	StringBuffer classNames = new StringBuffer();
				// The readonly-style button classes are used only when the help button is not
				// forced to show and the control is disabled or readonly. A disabled control gets
				// urEdf2BtnDsbl. A readonly control gets urEdf2BtnRo, with Inv or Warn appended
				// directly, for example urEdf2BtnRoInv for an error.
				if (!pShowHelpButtonAlways && (!pEnabled || pReadonly)) {
				if (!pEnabled) {
					classNames.append("urEdf2BtnDsbl");
				} else {
					classNames.append("urEdf2BtnRo");
					if (pInvalid || pInputState == InputState.ERROR) {
						classNames.append("Inv");
					}
					if (pInputState == InputState.WARNING) {
						classNames.append("Warn");
					}
				}
				} else {
					// Otherwise the normal button class is used, with Dsbl appended directly when
					// disabled. This happens only when the help button is forced to show, giving
					// urCoB2BtnDsbl.
					classNames.append("urCoB2Btn");
					if (!pEnabled) {
						classNames.append("Dsbl");
					}
				}

				// Inside a table an extra urEdf2BtnTbl class is added, and on the "standards"
				// device urBorderBox is added as on the text input.
				if (pUsedInSapTable) {
					classNames.append(" ");
					classNames.append("urEdf2BtnTbl");
				}
				
	            if (manager.getDevice().equals("standards"))
	            {
	                classNames.append(" ");
	                classNames.append("urBorderBox");
	            }
				                
				TagRenderer.writeAttribute(out, "class", classNames, false);
                String usedClasses = "urCoB2Btn urCoB2BtnDsbl urEdf2BtnDsbl urEdf2BtnRo urEdf2BtnRoWarn urEdf2BtnRoInv urEdf2BtnTbl";
                TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
		
		// Closes the button input; like the text input, it is written with no end tag.
		out.write(">");
	}
}
