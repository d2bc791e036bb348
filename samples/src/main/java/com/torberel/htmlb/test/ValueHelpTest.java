/*
 * Shows an input field whose value-help button opens the ValueHelpApplication servlet, plus a
 * hidden field and an Ok button. A DataTransferComponent maps field ids on this page to field ids
 * on the value-help page, and the context names that page's submit button. Clicking Ok writes the
 * input's typed value into the response, HTML-escaped.
 */
package com.torberel.htmlb.test;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.GridLayout;
import com.torberel.htmlb.InputField;
import com.torberel.htmlb.Label;
import com.torberel.htmlb.enum_.DataType;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageException;
import com.torberel.htmlb.page.PageProcessorServlet;
import com.torberel.htmlb.valuehelp.DataTransferComponent;
import com.torberel.htmlb.valuehelp.ValueHelpContext;

public class ValueHelpTest extends PageProcessorServlet {

	public DynPage getPage() {
		return new ValueHelpTestPage();
	}

	public class ValueHelpTestPage extends DynPage {
	   
	    public void doInitialization()  throws PageException {
				
	    }

	    public void doProcessAfterInput() throws PageException {
			
	   }
		
		public void doProcessBeforeOutput() throws PageException {
				GridLayout gl = new GridLayout();
		    InputField input = new InputField("input");	    
		    input.setShowValueHelp(true);
		    ValueHelpContext valueHelpContext = new ValueHelpContext("/htmlb/servlet/com.torberel.htmlb.test.ValueHelpApplication",400,400);
		    input.setValueHelpContext(valueHelpContext);
		    input.setType(DataType.BCD);   
		    input.setRequiresValidation(true);
		    DataTransferComponent dtc = new DataTransferComponent(valueHelpContext);
		    // Pairs input here with targetInput and hiddenField with input2, which are the ids of
		    // the two fields on the value-help page's initial form; both sides must keep these
		    // ids.
		    dtc.registerTransferingField("input","targetInput");
		    InputField input2 = new InputField("hiddenField");
		    input2.setVisible(false);
		    dtc.registerTransferingField("hiddenField","input2");
		    input2.setValue("12345");
		    input2.setJsObjectNeeded(true);
		    Button bt = new Button("bt","Ok");
		    bt.setOnClick("onClick");
		    // submit is the id of the Ok button on the value-help page's form.
		    valueHelpContext.setSubmitButtonId("submit");
		    Label label = new Label("Location",input);
		    gl.addComponent(1,1,label);
		    gl.addComponent(1,2,input);
		    gl.addComponent(1,3,input2);
		    gl.addComponent(2,1,bt);
		    getForm().addComponent(gl);
		  }
	    
	    public void onClick(Event event) throws PageException, java.io.IOException {
	     InputField inf = (InputField) this.getPageContext().getComponentForId("input");
	      // The value comes from the user, so it passes through escapeHtml before it is written
	      // into the page. If getValueAsDataType returns null, the toString call throws
	      // NullPointerException.
	      this.getPageContext().write(escapeHtml(inf.getValueAsDataType().toString()));
	    }

	    /**
	     * Replaces the five HTML-special characters. For example, "a<b" becomes "a&lt;b". The
	     * buffer starts at the input length and grows when entities are added. A null text throws
	     * NullPointerException.
	     */
	    private String escapeHtml(String text) {
	      StringBuffer sb = new StringBuffer(text.length());
	      for (int i = 0; i < text.length(); i++) {
	        char c = text.charAt(i);
	        switch (c) {
	          case '<': sb.append("&lt;"); break;
	          case '>': sb.append("&gt;"); break;
	          case '&': sb.append("&amp;"); break;
	          case '"': sb.append("&quot;"); break;
	          case '\'': sb.append("&#39;"); break;
	          default: sb.append(c);
	        }
	      }
	      return sb.toString();
	    }

	 }

}
