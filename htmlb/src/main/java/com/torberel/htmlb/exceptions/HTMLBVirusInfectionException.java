/*
 * Wraps either a given exception or one built from a message, and reports the wrapped exception's
 * localized message as its own.
 */
package com.torberel.htmlb.exceptions;

public class HTMLBVirusInfectionException extends Exception {
  Exception exp = null;
  
  public HTMLBVirusInfectionException (Exception exp) {
    
    this.exp = exp;
  }
  public HTMLBVirusInfectionException (String s) {
    
    exp = new Exception(s);
  }
  
  public String getLocalizedMessage() {
    
    // Stays empty when the first constructor was given null.
    String Message = "";
    if(exp != null)
      Message = exp.getLocalizedMessage();
    return Message;
  }
}
