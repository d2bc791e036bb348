/*
 * Renders a file upload control as an HTML input of type file. render adapts the component into an
 * IFileUpload and passes its values to renderFileUploadFragment. That method writes the class,
 * disabled state, id, name, size, maxlength, title and value, then any client event handlers the
 * control supplies, and finally the collected width style before closing the tag.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IFileUpload;
import com.torberel.htmlb.unifiedrendering.controls.FileUpload;

import java.io.PrintWriter;

/**
 * <p/>
 * this renderer renders the control FileUpload
 */
public class FileUploadRenderer extends AtomHtmlbRenderer
{
	public FileUploadRenderer()
	{
	}
	/**
	* performs the rendering
	*
	*
	* @param element object of the HTMLB class ( Fileupload)
	* @param manager PageContextManager object ( defined in the corresponding factory method)
	*
	*/
	public void render(Component element, IPageContext manager)
	{

		// Wraps the raw component in the FileUpload adapter, whose getters supply the values for
		// the fragment method.
		IFileUpload pControl = new FileUpload(element, manager);

		renderFileUploadFragment(
			(IUIElement) pControl,  
			manager,  
			pControl.getId(),  
			pControl.getName(),   
			pControl.getValue(),  
			pControl.getWidth(),  
			pControl.getTooltip(),  
			pControl.getEnabled(),  
			pControl.getSize(),  
			pControl.getMaxLength());
	}

	public void renderFileUploadFragment(
		IUIElement pControl,
		IPageContext manager,
		String pId,
		String pName,
		String pValue,
		String pWidth,
		String pTooltip,
		boolean pEnabled,
		int pSize,
		int pMaxLength) {



		PrintWriter out = (PrintWriter) manager.getWriter();
		StringBuffer _style_collector = new StringBuffer();
		boolean encode = false;
		// tag <input...>
		TagRenderer.writeBeginTag(out, "input");


		
		// attribute control type 
		TagRenderer.writeAttribute(out, "type", "file", encode);


		// render attribute class
		_style_collector = new StringBuffer();
		// The class is urUpld, or urUpldDsbl when the control is disabled; a disabled control also
		// gets a valueless disabled attribute.
		StringBuffer classNames = new StringBuffer();

		// default main class
		classNames.append("urUpld");

		// render class name "Dsbl" for disabled controls
		if (!pEnabled) {
			classNames.append("Dsbl");
		}

		TagRenderer.writeAttribute(out, "class", classNames, encode);		

		// disabled="whatever"
		if (!pEnabled) {
			String disabled = "";
			TagRenderer.writeAttribute(out, "disabled", disabled, encode);
		}
		// Width goes into the style buffer, which is written only after the event handlers.
		String width = pWidth;
		if (!"".equals(width))
			_style_collector.append("width:").append(width).append(";");


		// id="identifier"
		String id = pId;
		if (!"".equals(id))
			TagRenderer.writeAttribute(out, "id", id, encode);

		// name="whatever"
		String name = pName;
		// name, title and value are passed with encode set to true, unlike the other attributes
		// here.
		if (!"".equals(name))
			TagRenderer.writeAttribute(out, "name", name, true);

		// size="value"
		String size = String.valueOf(pSize);
		// size is always written, even when it is 0.
		TagRenderer.writeAttribute(out, "size", size, encode);

		// maxlength="whatever"
		String maxLength = String.valueOf(pMaxLength);
		// A maxlength of 0 is the omitted value; any other number is written.
		if (!String.valueOf(0).equals(maxLength))
			TagRenderer.writeAttribute(out, "maxlength", maxLength, encode);

		// title="value"
		String tooltip = pTooltip;
		if (!"".equals(tooltip))
			TagRenderer.writeAttribute(out, "title", tooltip, true);


		// value="whatever"
		String value = pValue;
		if (!"".equals(value))
			TagRenderer.writeAttribute(out, "value", value, true);


		// Event:  on change 

		String changeHandler = pControl.getJSEventFunction(ClientEvent.FILEUPLOADCHANGE, manager);
		// Each handler is fetched from the control for its client event and written only when it
		// is non-null and non-empty. It is written as raw attribute text through manager, not
		// through TagRenderer, and it stays before writeTagRightChar so that it lands inside the
		// open input tag.
		if (((changeHandler != null) && (changeHandler.length() > 0))){
				manager.write(" onchange=\"");
				manager.write(changeHandler);
				manager.write("\" ");
		}


		// Event:  on keydown 

		String keyDownHandler = pControl.getJSEventFunction(ClientEvent.FILEUPLOADKEYDOWN, manager);
		if (((keyDownHandler != null) && (keyDownHandler.length() > 0))){
				manager.write(" onkeydown=\"");
				manager.write(keyDownHandler);
				manager.write("\" ");
		}


		// Event:  on keyup 

		String keyUpHandler = pControl.getJSEventFunction(ClientEvent.FILEUPLOADKEYUP, manager);
		if (((keyUpHandler != null) && (keyUpHandler.length() > 0))){
				manager.write(" onkeyup=\"");
				manager.write(keyUpHandler);
				manager.write("\" ");
		}


		// Event:  on select start 

		String selectStartHandler = pControl.getJSEventFunction(ClientEvent.FILEUPLOADSELECTSTART, manager);
		if (((selectStartHandler != null) && (selectStartHandler.length() > 0))){
				manager.write(" onselectstart=\"");
				manager.write(selectStartHandler);
				manager.write("\" ");
		}


		// write style attributes

		if(_style_collector.length() != 0)
		  TagRenderer.writeAttribute(out,"style",_style_collector.toString(),encode);

		// Closes the opening tag after the style, then writes the end tag.
		TagRenderer.writeTagRightChar(out);
			TagRenderer.writeEndTag(out,"input");




	}
}
