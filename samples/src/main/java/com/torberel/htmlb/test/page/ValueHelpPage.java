/*
 * Puts one input field with value help into the page form when doProcessBeforeOutput runs; the
 * other two hooks do nothing. The field and a DataTransferComponent share one ValueHelpContext
 * that names the servlet path the help opens.
 */
package com.torberel.htmlb.test.page;

import com.torberel.htmlb.Container;
import com.torberel.htmlb.InputField;
import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageException;
import com.torberel.htmlb.valuehelp.DataTransferComponent;
import com.torberel.htmlb.valuehelp.ValueHelpContext;

public class ValueHelpPage  extends DynPage {

  /* (non-Javadoc)
   * @see com.torberel.htmlb.page.DynPage#doInitialization()
   */
  public void doInitialization() throws PageException {
  }

  /* (non-Javadoc)
   * @see com.torberel.htmlb.page.DynPage#doProcessAfterInput()
   */
  public void doProcessAfterInput() throws PageException {
  }

  /* (non-Javadoc)
   * @see com.torberel.htmlb.page.DynPage#doProcessBeforeOutput()
   */
  public void doProcessBeforeOutput() throws PageException {
    InputField field = new InputField("src1");
    ValueHelpContext vhc = new ValueHelpContext("/htmlb/servlet/com.torberel.htmlb.test.ValueHelpApplication",300,300,"submit");
    DataTransferComponent dtc = new DataTransferComponent(vhc);
    // The source name matches the field id "src1" given above, which ties this field to "target1"
    // for the transfer.
    dtc.registerTransferingField("src1","target1");
    field.setValueHelpContext(vhc);
    vhc.setResizable(true);
    field.setShowValueHelp(true);
    ((Container)getForm()).addComponent(field);        
  }
}
