package com.torberel.htmlb.page;

import com.torberel.htmlb.rendering.IPageContext;

/**
 * Interface for serializing and deserializing page data.
 */
public interface IPersistence {
  /** 
  * Write serialized format into persistent store for this client<br>
  * This is an abstract interface. The client can implement
  * the mechanism for persistent storage, e.g. write into 
  * session container, request, database, ...
  * You have to do the complete exception handling on your own.
  * @param storageContainer The storage container depending on the parameter 
  *        type. Generally the form is passed as first paramater.
  * @param persistData The serialized state of all components on this page
  */
  void writeData(Object storageContainer, String persistData) throws PageException;
  
  /**
  * Read in deserialized format from persistent store for this client<br>
  * This is an abstract interface. The client can implement
  * the mechanism for persistent storage, e.g. write into 
  * session container, request, database, ...
  * You have to do the complete exception handling on your own.
  * @param context The page context of the current page for this client
  * @return This method must return the full deserialized data of the
  * page, e.g. all class names and initialization / instance data.<br>
  * You have to define the rules for deserializing this data.
  */
  public String readData(IPageContext context) throws PageException;
}
