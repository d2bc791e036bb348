package com.torberel.htmlb.page;

import com.torberel.htmlb.Form;
import com.torberel.htmlb.InputField;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.util.Log;

/** This is the default implementation of persistence.
* It writes the serialized data into a hidden input field of the form
* and reads it back from the posted parameters.
*/
public class PagePersistence implements IPersistence {

  /**
   * Write and read both use this id to find the hidden field.
   */
  private final String SERIALIZE_ID = "_SERIALIZED_PAGE";

  public void writeData(Object storageContainer, String data)
    throws PageException {
    // Any container other than a Form is ignored and nothing is stored.
    if (storageContainer instanceof Form) {
      Form myForm = (Form) storageContainer;

      InputField inputField = new InputField(SERIALIZE_ID);

      inputField.setValue(data);
      inputField.setVisible(false);
      myForm.addComponent(inputField);
    }

  }

  public String readData(IPageContext pageContext)
    throws PageException {

    String inputValue = null;
    String theId = null;

    // Missing state surfaces as IllegalStateException; it is only logged, and null is returned.
    try {
      theId = pageContext.getParamIdForComponent(SERIALIZE_ID);
    }
    catch (IllegalStateException e) {
        Log.getLogLocation(false).debugT("PagePersistence","readData: no state");
    }
    if (theId != null) {
      inputValue = pageContext.getParameter(theId);

    }

    return inputValue;
  }

}
