/*
 * Base type for typed form values, plus a static registry from type enum to implementing class.
 * Subclass static initializers fill the registry by calling registerDataTypeExt. Each lookup first
 * calls DataTypeRegisterHelper.register() when the map is still null or holds fewer than
 * dataTypeSize entries. getInstanceExt then builds an instance through the no-argument
 * constructor, and getEnumInstanceExt maps an instance back to its key. The locale-aware toString
 * and setValue overloads fall through to the locale-independent ones unless a subclass overrides
 * them.
 */
package com.torberel.htmlb.type;

import com.torberel.htmlb.enum_.DataType;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.util.EmptyEnumeration;
import com.torberel.htmlb.util.Log;
import com.torberel.htmlb.validation.DataTypeValidatorFactory;
import com.torberel.htmlb.validation.NoDataTypeValidatorDefinedException;
import com.torberel.htmlb.validation.Validator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public abstract class AbstractDataType {
  
  /**
   * Raw map from enums.DataType key to implementing Class. It is created on first registration,
   * and registerDataType converts legacy keys through getEnumExt before storing them.
   */
  private static HashMap dataTypes;
  
  //if you create a new DataType add 1 to dataTypeSize !!
  private static int dataTypeSize = 6;
  
  public boolean isValid() {
    return true;
  }
  
  public String toString(IPageContext pageContext) {
    return toString(pageContext.getLocale());
  }
  
  public String toString(Locale locale) {
    return toString();
  }
  
  public void setValue(Object value, Locale locale) {
    setValue(value);
  }
  
  public abstract void setValue(Object value);
  
  public abstract boolean isLocaleSpecific();
  
  public abstract DataType getType();
  
  /**
   * Derives the extended enum from the subclass's legacy type and yields null when getType() does.
   */
  public com.torberel.htmlb.enums.DataType getTypeExt() {
    DataType type = getType();
    if (type == null) return null;
    return type.getEnumExt();
    
  }
  
  public abstract String getValueAsString();
  
  public static void registerDataType(DataType type, Class a_class) {
    registerDataTypeExt(type.getEnumExt(), a_class);
  }
  
  public static void registerDataTypeExt(com.torberel.htmlb.enums.DataType type,
  Class a_class) {
    // The map is created lazily on the first registration, and only the put itself runs under the
    // map's lock.
    if (dataTypes == null) {
      dataTypes = new HashMap();
    }
    synchronized (dataTypes) {
      dataTypes.put(type, a_class);
    }
    
    Log.getLogLocation(true).debugT(
    "Abstractdatatype : Added data type :" + type
    + " type class : " + a_class + "  to Hashmap : "
    + dataTypes);
  }
  
  /**
   * Iterates the registered keys, falling back to EmptyEnumeration when the map is still null
   * after registration.
   */
  public static Iterator dataTypes() {
  
    if (dataTypes == null) {
      DataTypeRegisterHelper.register();
    }
    if (dataTypes != null) {
      if (dataTypes.size() < dataTypeSize) {
        DataTypeRegisterHelper.register();
      }
      Set mySet = dataTypes.keySet();
      if (mySet != null) return mySet.iterator();
    }
    return EmptyEnumeration.getInstance();
  }
  
  public static AbstractDataType getInstance(DataType type) {
    return getInstanceExt(type.getEnumExt());
  }
  
  public static AbstractDataType getInstanceExt(com.torberel.htmlb.enums.DataType type) {
    AbstractDataType dtype = null;
    
    if (dataTypes == null) {
      DataTypeRegisterHelper.register();
    }
    
    if (dataTypes != null) {
      if (dataTypes.size() < dataTypeSize) {
        DataTypeRegisterHelper.register();
      }
      // A type with no registered class yields null.
      Class myClass = (Class)dataTypes.get(type);
      if (myClass != null) {
        try {
          // The class needs an accessible no-argument constructor; if instantiation fails, only a
          // debug line is logged and null is returned.
          dtype = (AbstractDataType)myClass.newInstance();
        }
        catch (InstantiationException e) {
          Log.getLogLocation(false).debugT("AbstractDataType getInstance",
          "InstantiationException for"
          + myClass.getName());
        }
        
        catch (IllegalAccessException e) {
          Log.getLogLocation(false).debugT("AbstractDataType getInstance",
          "IllegalAccessException for"
          + myClass.getName());
        }
      }
    }
    
    return dtype;
  }
  
  //reverse map
  static DataType getEnumInstance(AbstractDataType data_type) {
  
    if (dataTypes == null) {
      DataTypeRegisterHelper.register();
    }
    
    if (dataTypes != null) {
      if (dataTypes.size() < dataTypeSize) {
        DataTypeRegisterHelper.register();
      }
      return DataType.getEnumByString(getEnumInstanceExt(
      data_type).getStringValue());
    } else
    return null;
  }
  
  static com.torberel.htmlb.enums.DataType getEnumInstanceExt(AbstractDataType data_type) {
    if (dataTypes == null) {
      DataTypeRegisterHelper.register();
    }
    
    if (dataTypes != null) {
      if (dataTypes.size() < dataTypeSize) {
        DataTypeRegisterHelper.register();
      }
      // Linear scan that compares against the argument's exact runtime class, so an instance of a
      // subclass of a registered class is not matched.
      Iterator keys = dataTypes();
      
      while (keys.hasNext()) {
        Object key = keys.next();
        Object candidate = dataTypes.get(key);
        
        if (candidate.equals(data_type.getClass()))
        return (com.torberel.htmlb.enums.DataType)key;
      }
    }
    return null;
  }
  
  /**
   * Returns null when the factory reports that no validator is defined for this type.
   */
  public Validator getValidator() {
    try {
      return DataTypeValidatorFactory.getInstance(this);
    }
    catch (NoDataTypeValidatorDefinedException ex) {
      Log.getLogLocation(false).debugT("AbstractDataType", "getValidator");
    }
    return null;
  }
  
}
