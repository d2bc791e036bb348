package com.torberel.htmlb.samples.page;

import com.torberel.htmlb.FlowLayout;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.HtmlEdit;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageException;

/**
 * Rich-text editor with every toolbar option enabled; content holds the editor's text across
 * requests.
 */
public class HtmlEditDynpage extends DynPage{

	String content;
	
	@Override
	public void doInitialization() throws PageException {

		content = "This text comes from the server.";
	}

	@Override
	public void doProcessAfterInput() throws PageException {

		if(this.getComponentByName("Editor") != null) {
		}

		// The editor posts its whole text, so it replaces what content held.
		content = ((HtmlEdit)this.getComponentByName("Editor")).getText();
		
		
	}

	@Override
	public void doProcessBeforeOutput() throws PageException {

		FlowLayout flow = new FlowLayout();
		Form form = this.getForm();
		form.addComponent(flow);		
		
		HtmlEdit editor = new HtmlEdit("Editor");

		editor.setHeight("400");
		editor.setWidth("600");
		

		editor.setDoPreview(true);
		editor.setDoPrint(true);
		editor.setDoCutCopyPaste(true);
		editor.setDoBold(true);
		editor.setDoItalic(true);
		editor.setDoUnderline(true);
		editor.setDoStrikethrough(true);
		editor.setDoSuperSubScript(true);
		editor.setDoList(true);
		editor.setDoInOutdent(true);
		editor.setDoAlign(true);
		editor.setDoLink(true);
		editor.setDoImage(true);
		editor.setDoStyle(true);
		editor.setDoTextsize(true);
		editor.setDoForeground(true);
		editor.setDoBackground(true);
		editor.setDoLinkKM(true);
		editor.setOnInsertLink("onInsertLink");
		
		// The editor shows content, including text added by onInsertLink.
		editor.setText(content);
		
		
		
		flow.addComponent(editor);
		
	}
	
		
	/**
	 * Handler named by setOnInsertLink; adds a fixed marker text to content.
	 */
	public void onInsertLink(Event e) throws PageException{
		
		content += "insert Link";
	}
	
	
}
