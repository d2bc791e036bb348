package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.event.EventModifierData;
import com.torberel.htmlb.event.IEventModifier;

import java.util.ArrayList;

/**
 * Return the javascript segment to call a server side event
 * This is sent to the renderers of the various components to
 * javascript side POSTs to the server
 */
public class DefaultEventRenderer implements IEventRenderer{
/**
 * Returns a Javascript segment to handle an event call
 * This includes a java query to modify the current form as needed
 * and perform the form submission
 * @param pc The page context
 */
public String renderEventCall(IPageContext pc, Class eventClass,String eventType, Component c, String serverEvent, String clientEvent, boolean validateControl, boolean validateForm, boolean defaultReturn, Object[] extraData) {
  String extraString = null;
  int extraLength = 0;
  if (extraData != null) {
    extraLength = extraData.length;
    extraString = constructParamString(extraData);
  }
  return renderEventCall(pc,eventClass, eventType, c, serverEvent, clientEvent, validateControl, validateForm, defaultReturn, extraLength, extraString);
}

  /**
   * Return the javascript string of the browser event-parameters
   * 
   * @param pc The page context
   * @return The string
   */
  public String getBrowserSpecificEventParameters(IPageContext pc) {
   return "this"; 
  }

/**
 * Builds a call of the form
 * htmlbDoEvent(this,'<flags>','<type>','[*]<eventId>','<formId>',<index>,<serverEventId>,'<modifier>',<count>[,'<modData>'][,'<extra>'...]);
 * the flags are T, C, V and then S or X, always in that order.
 */
public String renderEventCall(IPageContext pc, Class eventClass,String eventType, Component c, String serverEvent, String clientEvent, boolean validateControl, boolean validateForm, boolean defaultReturn, int extraLength, String extraString) {

  StringBuffer retVal = new StringBuffer(100);
  retVal.append("return htmlbDoEvent(");
  retVal.append(getBrowserSpecificEventParameters(pc));
  retVal.append(",'");
  // Make sure malformed or empty server or client events do not get through
  if ("".equals(serverEvent)) serverEvent = null;
  if ("".equals(clientEvent)) clientEvent = null;

  // Define junction of the various PageBrowserEvents
  if (defaultReturn)
    retVal.append("T");

  if (clientEvent != null)
    retVal.append("C");

  if (validateControl)
    retVal.append("V");

  // notify the browser to fire an up an entire form page post to the server
  if (serverEvent != null) {
    // S is written when the form is validated before submitting and X when it is not; with no
    // server event neither is written.
    if (validateForm) {
      retVal.append("S");
    }
    else {
      retVal.append("X");

    }
  }
  //If no event type passed. Setting event type to default.
  retVal.append("','");
  retVal.append( eventType == null ? "_dflt" : eventType);
  retVal.append("','");

  // Add the form prefix to the id of the event
  Form f = pc.getCurrentForm();
  // Event-firing components must be rendered inside a form, because the event id and element index
  // both come from it.
  if (f == null) {
    throw new IllegalStateException("Using an event firing component without a form:"+
        c.getClass().getName()+":"+c.getId());
  }

  String modifierData = setUpModifierData( f );
  if(modifierData != null){
    // The leading * marks that modifier data is appended after the argument count.
    retVal.append("*");
  }


  retVal.append(f.getIdForEvent(eventClass.getName()));
  retVal.append("','");
  retVal.append(pc.getCurrentFormId());

  retVal.append("',");

  IEventModifier noModThisInstance = pc.getCurrentForm().getCurrentEventModifier();
  if (modifierData != null) {

    String modName = ((Component) noModThisInstance).getId();
    // With modifiers active the component is registered under a name prefixed with the modifier's
    // id, so the same component gets a separate index for each modifier.
    int index = f.registerFormElement(c, modName + "_" + c.getId());
    retVal.append(index);
  }
  else {
    retVal.append(f.getIndexOfElement(c));
  }
  retVal.append(',');
  retVal.append(f.getIdForEvent(serverEvent));
  retVal.append(',');
  if (noModThisInstance != null) {

    String modName = ((Component)noModThisInstance).getId();
    retVal.append("'");
    retVal.append(noModThisInstance.getComponentIdModifier());
    retVal.append("',");
  }
  else {
    retVal.append("'',");
  }
  
  int extraCount = extraLength;
  if(modifierData != null) {
    // The modifier data counts as one extra argument; with two extra values the count written is
    // 3.
    retVal.append(extraCount + 1);
    retVal.append(",'");
    retVal.append(modifierData);
    retVal.append('\'');
  }
  else {
    retVal.append(extraCount);
  }
  
  if (extraString != null)
    retVal.append(extraString);
  retVal.append(");");
  return retVal.toString();
}

/**
 * Produces ",'a','b'" for {a, b}, quoting each value with no escaping; an empty array gives "".
 */
protected String constructParamString(Object[] extraData) {
  String retVal = "";
  if (extraData != null) {
    StringBuffer sb = new StringBuffer(30);
    for ( int i = 0; i < extraData.length; i++) {
      sb.append(",'");
      sb.append(extraData[i]);
      sb.append('\'');
    }
    retVal = sb.toString();
  }
  return retVal;
}

/**
 * Walks the modifier stack from top to bottom and returns entries fIdx:classId:data joined by ':';
 * an empty or null stack gives null.
 */
protected String setUpModifierData( Form f ){
   ArrayList modStack = f.getEventModifier();
   int i = (modStack == null) ? 0 : modStack.size();

   String retVal = null;

   if( i > 0 ){

      StringBuffer sb = new StringBuffer();
      do{
         i--;

         IEventModifier nMod = ( IEventModifier ) modStack.get( i );
         EventModifierData ev = nMod.getEventModifierData();
         int fIdx = f.getIndexOfElement( (Component)nMod);

         sb.append( Integer.toString( fIdx ) );
         sb.append( ':' );

         if( ev != null ){

            sb.append( Integer.toString( f.getIdForClass( ev.getClass())));
            sb.append( ':' );
            sb.append( ev.getDataAsString() );

         }
         else
            sb.append( ':' );

         if( i > 0 )
            sb.append( ':' );

      }
      while( i > 0 );

      retVal = sb.toString();
   }

   return retVal;
}
}
