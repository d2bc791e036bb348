package com.torberel.htmlb.rendering.nn4;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.Component;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.IJavascriptComponent;
import com.torberel.htmlb.InputField;
import com.torberel.htmlb.JavascriptFragment;
import com.torberel.htmlb.MessageBar;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.HtmlbRenderer;
import com.torberel.htmlb.rendering.IFormRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * This subclass of {@link HtmlbRenderer} renders the components of type {@link Form}
 * for Netscape Communicator 4.<br>
 * The first render method renders a single aspect of the component, the second one
 * renders the whole component.<br>
 *
 */
public class NN4FormRenderer implements HtmlbRenderer, IFormRenderer {

	/**
	 * Renders an aspect of the htmlb component.<br>
	 * <b>Warning!</b> The accurate instance of {@link IPageContext} is dependent
	 * of the aspect. Don't try to use all {@link IPageContext} functionality at all
	 * times.
	 *
	 * @param aComponent the {@link Component} the {@link IPageContext} is responsible for
	 * @param aSelector  the aspect of the {@link Component} which should be rendered
	 * @param pc         the current {@link IPageContext}
	 */
	public void render(Component aComponent, int aSelector, IPageContext pc) {
		// checks if the aComponent is assignment compatible to the type of Component this renderer can handle
		if (aComponent instanceof Form) {
			Form theForm = (Form) aComponent;
			switch (aSelector) {
				case 0 :
					renderBegin(theForm, pc);
					renderParameterFields(theForm, pc);
					break;

				case 1 :
					renderEnd(theForm, pc);
					break;
			}
		}
	}

	/**
	 * Default implementation which renders the whole component itself
	 * @param aComponent the {@link Component} the {@link IPageContext} is responsible for
	 * @param pc         the current {@link IPageContext}
	 */
	public void render(Component aComponent, IPageContext pc) {
		// checks if the aComponent is assignment compatible to the type of Component this renderer can handle
		if (aComponent instanceof Form) {
			Form theForm = (Form) aComponent;
			renderBegin(theForm, pc);
			renderParameterFields(theForm, pc);	
			RenderUtil.renderContainerContent(theForm, pc);
			renderEnd(theForm, pc);
		}
	}

	/**
	 * Renders the standard html open-tag
	 * @param aForm  the instance of the {@link Form} component, the renderer should render the content
	 * @param pc the current {@link IPageContext}
	 */
	public void renderBegin(Form aForm, IPageContext pc) {
		//first, say everybody, that we are currently rendering this form.
		pc.setCurrentForm(aForm);

		if (!aForm.isMessageBarAtFormEnd()) {
			pc.render(aForm.getMessageBar());
		}

		// name of form
		pc.write("<form name=\"");
		String myId = pc.getCurrentFormId();
		String value = myId;

		if (value != null) {
			pc.write(value);
			pc.write("\" id=\"");
			pc.write(value);
		}

		// form attributes
		value = aForm.getMethod();
		if (value != null) {
			pc.write("\" method=\"");
			pc.write(value);
		}
		value = aForm.getAction();
		if (value == null) {
			value = pc.getActionUrl();
		}
		if (value != null) {
			pc.write("\" action=\"");
			pc.write(value);
		}
		value = aForm.getTarget();
		if (value != null) {
			pc.write("\" target=\"");
			pc.write(value);
		}

		value = aForm.getEncodingType();
		if (value != null) {
			pc.write("\" enctype=\"");
			pc.write(value);
		}

		value = aForm.getLanguage();
		if (value != null) {
			pc.write("\" lang=\"");
			pc.write(value);
		}
		// build onsubmit
		if (myId != null) {
			pc.write("\" onsubmit=\"return htmlbCheckSubmit('");
			pc.write(myId);
			pc.write("');");
		}
		
		// support drag and drop
		pc.write("\" ondragover=\"htmlbFormDragOver()");
		pc.write("\" ondragleave=\"htmlbFormDragLeave()");
		
		pc.write("\">");
	} 

	protected void renderParameterFields(Form form, IPageContext pc) {
		String id = pc.getCurrentFormId();

		// event type
		pc.write("<input type=\"hidden\" name=\"htmlbevt_ty\">");

		// document id
		pc.write("<input type=\"hidden\" name=\"htmlbdoc_id\" value=\"");
		pc.write(pc.getDocument().getDocumentId());
		pc.write("\">");

		// form id
		pc.write("<input type=\"hidden\" name=\"htmlbevt_frm\" value=\"");
		pc.write(id);
		pc.write("\">");

		// control id
		pc.write("<input type=\"hidden\" name=\"htmlbevt_oid\">");

		// event id
		pc.write("<input type=\"hidden\" name=\"htmlbevt_id\">");

		// content type
		pc.write("<input type=\"hidden\" name=\"htmlbevt_cnt\">");

		// parameter 1-9
		pc.write("<input type=\"hidden\" name=\"htmlbevt_par1\">");
		pc.write("<input type=\"hidden\" name=\"htmlbevt_par2\">");
		pc.write("<input type=\"hidden\" name=\"htmlbevt_par3\">");
		pc.write("<input type=\"hidden\" name=\"htmlbevt_par4\">");
		pc.write("<input type=\"hidden\" name=\"htmlbevt_par5\">");
		pc.write("<input type=\"hidden\" name=\"htmlbevt_par6\">");
		pc.write("<input type=\"hidden\" name=\"htmlbevt_par7\">");
		pc.write("<input type=\"hidden\" name=\"htmlbevt_par8\">");
		pc.write("<input type=\"hidden\" name=\"htmlbevt_par9\">");

		// hidden submit
		pc.write("<input type=\"submit\" name=\"htmlb_submit\" style=\"display:none;\">");
	}

	private void renderHoverMenus(Form aForm, IPageContext pc)
	{
		// first of all, hidden layer to compute the line height
		pc.write("<layer bgcolor=\"000000\" name=\"heightlayer\" top=\"0\" left=\"0\" visibility=\"hide\">");
		pc.write("<table bgcolor=\"c0c0c0\" border=\"0\" cellpadding=\"4\" cellspacing=\"1\">");		
		pc.write("<tr><td colspan=\"2\"><span class=\"sapDropDwnItem\"><nobr>heightlayer</nobr></span></td></tr>");		
		pc.write("</table></layer>");
		pc.write("<script language=\"javascript\" defer>");
		pc.write("<!--\n" );
		pc.write("htmlbSetEvents();\n" );
		pc.write("htmlbGetLineHeight();\n");
		pc.write("//-->" );
		pc.write("</script>");

		// render hover menus
		HashSet hoverMenus = aForm.getHoverMenus();
		if (hoverMenus != null) {
			for (Iterator hoverIt = hoverMenus.iterator(); hoverIt.hasNext();) {
				HoverMenu menu = (HoverMenu) hoverIt.next();
				pc.render(menu);
			}
		}

		// render stand alone hover menus
		StringBuffer subMenusAsString = pc.getCurrentForm().getStandAloneHoverMenusAsString(); 
		if (subMenusAsString != null)
			pc.write(subMenusAsString.toString());
	}

	static Class hoverItemClickEventClass;
	
	/**
	 * Renders the standard html close-tag
	 * @param aForm  the instance of the {@link Form} component, the renderer should render the content
	 * @param pc the current {@link IPageContext}
	 */
	public void renderEnd(Form aForm, IPageContext pc) {

		String formId = pc.getCurrentFormId();

		// Registers the hover-item click event class with the form, loading it once and caching it
		// in the static field.
		aForm.getIdForEvent((hoverItemClickEventClass == null? 
				hoverItemClickEventClass = loadClass("com.torberel.htmlb.event.HoverItemClickEvent") : hoverItemClickEventClass).getName());

		// in case of HoverMenu -> listen for its MenuItems
		HashSet menus = aForm.getHoverMenus();
		if( menus!=null && !menus.isEmpty() )
		{
			for (Iterator hoverIt = menus.iterator(); hoverIt.hasNext(); ) {
				HoverMenu hoverMenu = (HoverMenu)hoverIt.next();
				// Asks for a param id for each hover menu and registers its click event before any
				// hidden field is written, so the encoded form elements below reflect them.
				pc.getParamIdForComponent(hoverMenu);
				aForm.getIdForEvent(hoverMenu.getOnHoverMenuClick());
			}
		}
										
		// write invisible encoded form elements
		renderEncodedElements(aForm, pc);
		
		//adding the default button if it exists
		Button aDefaultButton = aForm.getDefaultButton();
		if (aDefaultButton != null) {
			pc.write("<input type=\"hidden\" id=\"");
			pc.write(formId);
			pc.write("_dflt\" code=\"");
			pc.write(pc.getParamIdForComponent(aDefaultButton));
			pc.write("\">");
		}		
		// marker element for form completion
		pc.write("<input type=\"hidden\" id=\"");
		pc.write(formId);
		pc.write("_complete\" code=\"OK\">");
				
		// check if server triggers a scroll to last position
		if (pc.getCurrentForm().isScrollingToLastPosition()) {
			pc.write("<script defer>");
			String htmlbScrollX = pc.getParameter("htmlbScrollX");
			int xPos = 0, yPos = 0;
			// Missing or empty scroll parameters default to 0; a non-numeric value throws
			// NumberFormatException.
			if (htmlbScrollX != null && !htmlbScrollX.equals("")) xPos = Integer.parseInt(htmlbScrollX);
			String htmlbScrollY = pc.getParameter("htmlbScrollY");
			if (htmlbScrollY != null && !htmlbScrollY.equals("")) yPos = Integer.parseInt(htmlbScrollY);
			pc.write("window.scrollTo(" + xPos + "," + yPos + ")");
			pc.write("</script>");
		}
		
		// render the message bar at the end of the form if requested
		if (aForm.isMessageBarAtFormEnd()) {
			pc.render(aForm.getMessageBar());
		}

		// put the cursor in the focused field
		if (aForm.getFocusedControl() != null) {
			// Focus script is written only for InputField controls; any other focused control is
			// ignored.
			if(aForm.getFocusedControl() instanceof InputField) {
				pc.write("<script defer>");
				pc.write("document.forms['"+ pc.getCurrentFormId()+ "']." + pc.getParamIdForComponent(aForm.getFocusedControl()) + ".focus()");
				pc.write("</script>");
			}
		}
		
		renderHoverMenus(aForm,pc);

		// write the close tag
		pc.write("</form>");
		// Scripts go after the close tag but while the form is still current, because
		// renderJavascripts reads the current form id.
		renderJavascripts(aForm, pc);
		
		// remove this form as current form
		pc.setCurrentForm(null);
	}
	
	public void renderEncodedElements(Form aForm, IPageContext pc) {
		// render hidden form elements
		String formId = pc.getCurrentFormId();
		// writes encoded elements string in hidden invisible elements -> 120 characters maximum per element 
		String encodedString = aForm.encodeFormElements();    
		// A null encoding writes no fields, and getEncodedElements then returns an empty string
		// for this form.
		if(encodedString == null) return;     
		int len = encodedString.length();
		int numPerLine = 120;
		// Cuts the string into chunks of at most 120 characters, each in its own hidden field
		// numbered from 0; a 250-character string gives fields _0 and _1 with 120 characters each
		// and _2 with 10.
		for (int i = 0; i < len; i += numPerLine) {
			pc.write("<input type=\"hidden\" name=\"htmlbfrm_");
			pc.write(formId); pc.write("_");
			pc.write(i/numPerLine);
			pc.write("\" value=\"");
			pc.write(encodedString.substring(i, i + numPerLine > len ? len : i + numPerLine));
			pc.write("\">");
		}
	}	

	/**
	 * Joins the encoded form elements sent back in the numbered hidden fields of the request
	 */
	public String getEncodedElements(IPageContext pc) {
		// get form id
		String formId = pc.getParameter("htmlbevt_frm");
		if (formId == null) {
			return null;
		} else {
			StringBuffer sb = new StringBuffer();
			String paramName = "htmlbfrm_" + formId + "_";
			// Stops at the first missing index, so a gap in the numbering drops every later chunk;
			// with no chunks at all the result is an empty string.
			for (int i = 0; ; i++) {
				String paramVal = pc.getParameter(paramName + Integer.toString(i));
				if (paramVal != null) {
					sb.append(paramVal);
				}
				// break if null val occurs
				if (paramVal == null) {
					break;
				}
			}
			return sb.toString();
		}
	}
	
	public void renderJavascripts(Form form, IPageContext pc) {

		String formId = pc.getCurrentFormId();
		
		// NOTE: for rendering JAVASCRIPT the following has to be done:
		// 1. Read and process javascript fragment / component javascript interface
		// 2. If post page event javascript does not exists for a specific component 
		//    add the component to the list of components having a javascript interface
		// 3. from the list of componentId -> get a list of all related HTMLB elements
		// 4. Any components must have an unique ID for the scripting interface.
		//    this ID is generated with the generated Id mechanism
		// 5. Replace the HTMLB componentId with the helper components object variants

		pc.write("<script defer>");		
		pc.write( "var " + formId + "_htmlb_inputfields = new Array();");
		pc.write( "var " + formId + "_htmlb_buttons = new Array();" );		
		pc.write("</script>");
		
		// maps a componentId -> generated id (current page)
		HashMap jsComponents = new HashMap();
		// maps a generated id (current page) -> component javascript interface rendering
		TreeMap reverseMap = form.getForceJavascriptInterface();

		// check the given javascript interface list
		if (reverseMap == null) reverseMap = new TreeMap();

		// assume the message bar will be used
		MessageBar mb = form.getMessageBar();
		// The message bar is always registered, so its script interface is rendered even if no
		// fragment names it.
		String mbgenid = pc.getParamIdForComponent(mb);
		jsComponents.put(mb.getId(),mbgenid);
		// add the component as a "must be handled" component
		reverseMap.put(mbgenid, mb);
		
		// write all javascript fragments
		ArrayList javascripts = form.getFormEndJavascripts();
		// Without end-of-form fragments no fragment is processed, but the interfaces are still
		// rendered and the lists are cleared.
		if (javascripts == null) javascripts = new ArrayList();
		
		// read all given JavascriptFragments -> read and modify component references
		// on generated component ids
		pc.write("<script defer>");		
		Iterator it = javascripts.iterator();
		while(it.hasNext())
		{
			// read next fragment
			JavascriptFragment js  = (JavascriptFragment)it.next();
			Component component = js.getComponent();
			
			// get the current generated component id for scripting events
			String newid = null;
			// Fragments without a component map the word "this" to "_", so "this" is left
			// untouched; otherwise "this" becomes that fragment's generated id until the next
			// fragment rebinds it.
			if (component == null) {
				// for post page actions -> take the "this" component variable
				// no additional javascript events will be registered for this component
				jsComponents.put("this","_");
			}
			else {
				newid = js.getGeneratedId();
				jsComponents.put("this", newid);
				jsComponents.put(component.getId(),newid);
				// add the component as a "must be handled" component
				reverseMap.put(newid, component);
			}
									
			// read replacing all "known" component IDs			
			String codeFragment = js.getJavascript();
			int k;
			// Scans the fragment for identifiers and swaps each known component id for its
			// generated id; quoted text is skipped whole, so ids inside string literals are never
			// replaced.
			for (int i = 0;i<codeFragment.length();i=k) {
				char c = codeFragment.charAt(i);
				switch (c) {
					case '\'':
					case '"':
						// this is a string -> parse out the string
						for (k = codeFragment.length(), ++i; i  < k; ++i) {
							if (codeFragment.charAt(i) == c) { 
								k = ++i; // end of string
								continue;
							}
							if (codeFragment.charAt(i) == '\\') {
								++i;
							}
						}
						continue;
					default:
						break;
				}
				// Any character that cannot start an identifier is passed over one position at a
				// time.
				if (!Character.isJavaIdentifierStart(c)) {
					k = i + 1;
					continue;
				}
				// this can be a component id
				for (k = i + 1; k < codeFragment.length(); ++k) {
					if (!Character.isJavaIdentifierPart(codeFragment.charAt(k))) {
						break;
					}
				}
									
				// get that string
				String id = codeFragment.substring(i,k);
				// lookup the component id in the known JS components

				// if it cannot be found in the this mapping
				newid = null;
				// Each id is looked up once per form; misses are cached as "_" so later hits skip
				// the component lookup.
				if ((newid = (String)jsComponents.get(id)) == null) {
					newid = "_";
					// check that id to be part of the forms components hashmap
					Component comp = form.getComponentById(id);
					if (comp != null) {
						// Only components that implement IJavascriptComponent get a generated id;
						// for others the cast throws, the catch swallows it, and the id stays "_",
						// which means no replacement.
						try {
							// the cast fails for components without a javascript interface
							IJavascriptComponent jsComponent = (IJavascriptComponent)comp;
							newid = pc.getParamIdForComponent(comp);
							// add the component as a "must be handled" component
							reverseMap.put(newid, comp);
						}
						catch(Exception ex) {
						}
					}
					jsComponents.put(id,newid);
				}	
				// if newid is "_" then this is no component id.
				if (newid.equals("_"))
					continue;
				
				// replace that IDs in code fragment
				// simply build a new fragment and continue scanning
				// behind the new ID
				String newFragment = codeFragment.substring(0,i) + newid;
				i = newFragment.length();
				codeFragment = newFragment + codeFragment.substring(k);
				k = i;
			}
									
			// write java scripts
			pc.write(codeFragment);		
		}
		
		// clear javascript fragments and render all "known" components
		form.clearFormEndJavascripts();
		form.clearForceJavascriptInterface();
		for (Iterator it1 = reverseMap.keySet().iterator(); it1.hasNext();)
		{
			String id = (String)it1.next();
			IJavascriptComponent jsComponent = (IJavascriptComponent)reverseMap.get(id);
			// render component interface
			jsComponent.renderJavascriptInterface(pc,id);
		}

		// add a map containing all htmlb element ids with their related id
		this.renderFullIdElements(pc, form);
		
		pc.write("</script>");
	} 

	public void renderFullIdElements(IPageContext pc, Form form) {
		StringBuffer buffer = new StringBuffer();
		HashMap fullIdFormElements = form.getFullIdFormElements();
		if (!fullIdFormElements.isEmpty()) {
			buffer.append("var htmlbElements = new Array();");
			Iterator keys = fullIdFormElements.keySet().iterator();
			while (keys.hasNext()) {
				String key = (String)keys.next();
				String value = (String)fullIdFormElements.get(key);				
				buffer.append("htmlbElements['");
				buffer.append(key);
				buffer.append("']='");
				buffer.append(value);
				buffer.append("';");
			}
			
			// add the javascript function
			buffer.append("function ");
			buffer.append(pc.getCurrentFormId());
			buffer.append("_getHtmlbElementId(componentId){");
			buffer.append("return htmlbElements[componentId];");
			buffer.append("}");
		}
		pc.write(buffer.toString());
	}
	
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());		
		}
	}
}
