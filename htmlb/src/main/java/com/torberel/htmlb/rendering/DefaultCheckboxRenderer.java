/*
 * Renders a checkbox as an input element plus an optional label, which is either text or a nested
 * element. The selector overload exposes the input and the label separately, either bare or
 * wrapped in table cells for group layouts. render combines them into a one-row table when a label
 * exists. Blur and click validation handlers are attached through the inherited
 * renderEventValidationHandlers, using an event class that is resolved by name and cached in a
 * static field.
 */
package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Checkbox;
import com.torberel.htmlb.Component;
import com.torberel.htmlb.EventValidationComponent;
import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.event.CheckboxClickEvent;

import java.util.HashSet;

/**
 *  
 * Purpose: Renderer for checkbox elements<p>
 * <p>
 * Title: DefaultCheckboxRenderer<br>
 * </p>
 *
 
 */
public class DefaultCheckboxRenderer extends EventValidationRenderer  {
	  
        /**
         * Shared by all instances and filled once by the static block; passed as the trigger set
         * for every checkbox input.
         */
        private static HashSet validationTriggers = new HashSet();


	static {
		validationTriggers.add( EventTrigger.ON_BLUR       );
		validationTriggers.add( EventTrigger.ON_CLICK      );
	}


	/**
	 *  Gets the defaultClientEventReturnValue attribute of the DefaultCheckboxRenderer object
	 *
	 * @param  trigger  the client event trigger
	 * @param  ec       the component the event belongs to
	 * @return          The defaultClientEventReturnValue value
	 */
	public boolean getDefaultClientEventReturnValue( EventTrigger trigger, EventValidationComponent ec ) {
		// returns true only for onclick
		return trigger == EventTrigger.ON_CLICK;
	}


	/**
	 * Main method for web displaying a checkbox
	 *
	 * @param component the checkbox to render
	 * @param selector which part of the checkbox to render
	 * @param renderContext the page context to write to
	 */
	public void render( Component component, int selector, IPageContext renderContext ) {
		// Selectors 0 and 1 give the bare input and its label span; 2 and 3 give the same parts
		// wrapped in table cells; other values write nothing.
		if ( component instanceof Checkbox ) {
			
			Checkbox cb = ( Checkbox ) component;
			switch(selector) {
				case 0: // element
					renderElement(cb, renderContext );
					break;
				case 1: // content
					renderContent(cb, renderContext );
					break;
				case 2: // element for group
					renderElementForGroup(cb,renderContext);
					break;
				case 3: // content for group
					renderContentForGroup(cb,renderContext);
					break;
			}
		}
	}

	public void render( Component component, IPageContext renderContext ) {
		if ( component instanceof Checkbox ) {
			Checkbox cb = ( Checkbox ) component;
			// With text or a nested element, the box and label go into a one-row table; otherwise
			// only the bare input is written.
			boolean hasContent = (cb.getText() != null) || (cb.getElement() != null) ;
			if( hasContent ) {
				renderContext.write("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" class=\"sapCbgWhl\"><tr>");	
				renderElementForGroup(cb,renderContext);
				renderContentForGroup(cb,renderContext);
				renderContext.write("</tr></table>");
				return;
			}
			renderElement( cb, renderContext );
		}
	}


	public void renderElementForGroup(Checkbox cb, IPageContext renderContext) {
		// The 1px width shrinks the cell to the box; top alignment when a nested element exists
		// matches the label cell from renderContentForGroup.
		renderContext.write("<td style=\"width:1px;");
		renderContext.write("\" valign=");
		if (cb.getElement() != null ) {
			renderContext.write("\"top");
		}else{
			renderContext.write("\"middle");
		}
		renderContext.write("\">");
		renderElement(cb, renderContext);
		renderContext.write("</td>");
	}

	public void renderElement( Checkbox cb, IPageContext renderContext ) {

		if(cb.isEnabled()) {
			// The click handler script is emitted only for enabled boxes.
			renderContext.write(CheckboxClickEvent.renderJSFunction(renderContext,cb));
		}
		renderContext.write( "<input type=\"checkbox\" class=\"sapCbgBox\" name=\"" );
		
		// The same parameter id is used for both name and id, so the submitted field and the DOM
		// element share one identifier.
		String paramIdForComponent = renderContext.getParamIdForComponent( cb );
		renderContext.write( paramIdForComponent );
		renderContext.write( "\" id=\"" );    
		renderContext.write( paramIdForComponent );
		renderContext.write( "\" value=\""     ); //$JL-I18N$
		// A null key leaves the value attribute empty.
		if ( cb.getKey() != null ) {
			renderContext.writeEncoded( cb.getKey() );
		}                                              
		renderContext.write( "\""              ); //$JL-I18N$
		if ( cb.isChecked()       ) {                                    
			renderContext.write( " checked"       );
		}
        if (cb.isEnabled() == false) {
		        renderContext.write(" disabled"  );                              
		}
		if (cb.hasValidTooltip()) {
			renderContext.write(" title=\""); //$JL-I18N$                                 
			renderContext.writeEncoded(cb.getTooltip());
			renderContext.write("\"");
		}
		
		// The event class is looked up by name on first use and stored in the static field; later
		// calls reuse the stored Class.
		renderEventValidationHandlers( checkboxClickEventClass==null ? (checkboxClickEventClass = classLiteral("com.torberel.htmlb.event.CheckboxClickEvent")) : checkboxClickEventClass , validationTriggers, false, cb, renderContext );
		
		renderContext.write( ">"              ); //$JL-I18N$
	}
	
	
	public void renderContent( Checkbox cb, IPageContext renderContext ) {
		// A nested element replaces the text span entirely.
		if(cb.getElement()!=null) {
			cb.getElement().render(renderContext);
			return;
		}
		renderContext.write( "<span class=\"sapTxtStd\" "              ); //$JL-I18N$
		if (cb.hasValidTooltip()) {
			renderContext.write("title=\""); //$JL-I18N$                                 
			renderContext.writeEncoded(cb.getTooltip());
			renderContext.write("\" nowrap=\"\"");
		}
		renderContext.write( ">"              ); //$JL-I18N$


		// Text is HTML-encoded only when isEncode is set; otherwise it is written unchanged.
		if(cb.isEncode()) {
			renderContext.writeEncoded( cb.getText() );
		} else {	
			renderContext.write( cb.getText() );
		}
 
		renderContext.write( "</span>"              ); //$JL-I18N$

	}

	public void renderContentForGroup(Checkbox cb, IPageContext renderContext) {
        	// The title attribute is always written and stays empty when there is no valid
        	// tooltip.
        	renderContext.write("<td align=\"left\"  title=\""); //$JL-I18N$
	        if (cb.hasValidTooltip()) {
	        	renderContext.writeEncoded(cb.getTooltip());
	        }

	        renderContext.write("\" valign=");
        	if ( cb.getElement() != null ) {
	                renderContext.write("\"top");
	        }else{
	                renderContext.write("\"middle");
        	}
        	renderContext.write("\" class=\"sapCbgTxt\">");
      		// Same precedence as renderContent: the nested element first, then encoded or
      		// unencoded text.
      		if(cb.getElement()!=null) {
			cb.getElement().render(renderContext);
	        } else if(cb.isEncode()) {
	       		renderContext.writeEncoded( cb.getText() );
        		} else {
                		renderContext.write( cb.getText() );
        	}
        	renderContext.write("</td>");
	}

	/**
	 *
	 * @param className name of the class
	 * @return class
	 */
	static java.lang.Class classLiteral(String className) {

		// Turns a missing class into NoClassDefFoundError, an Error, so callers need no
		// checked-exception handling.
		try {
			return java.lang.Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}

	}

	/**
	 * Filled on first use in renderElement and reused afterwards.
	 */
	static Class checkboxClickEventClass;
	
}
