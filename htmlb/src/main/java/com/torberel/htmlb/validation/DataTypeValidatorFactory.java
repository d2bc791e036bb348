/*
 * Keeps a static map from data type to validator class and creates a fresh validator for a typed
 * value on request. The static block fills the map with the defaults when the class loads, the two
 * register methods add or replace entries later, and getInstance looks up the value's type,
 * instantiates that class reflectively and hands it the value.
 */
package com.torberel.htmlb.validation;

import com.torberel.htmlb.enums.DataType;
import com.torberel.htmlb.type.AbstractDataType;

import java.util.HashMap;

public class DataTypeValidatorFactory
{
  private static HashMap dataTypes = null;
  private int attribute1;

  static Class floatValidatorClass;
  static Class dateValidatorClass;
  static Class timeValidatorClass;
  static Class integerValidatorClass;
  static Class stringValidatorClass;


  // register the default validators
  static {
    // BCD values are checked by the float validator; registering another class for a type later
    // replaces this entry, since the map keeps one class per key.
    registerDataTypeExt(DataType.BCD, floatValidatorClass == null ? (floatValidatorClass = loadClass("com.torberel.htmlb.validation.FloatValidator")) : floatValidatorClass);
    registerDataTypeExt(DataType.DATE, dateValidatorClass == null ? (dateValidatorClass = loadClass("com.torberel.htmlb.validation.DateValidator")) : dateValidatorClass);
    registerDataTypeExt(DataType.TIME, timeValidatorClass == null ? (timeValidatorClass = loadClass("com.torberel.htmlb.validation.TimeValidator")) : timeValidatorClass);
    registerDataTypeExt(DataType.INTEGER, integerValidatorClass == null ? (integerValidatorClass = loadClass("com.torberel.htmlb.validation.IntegerValidator")) : integerValidatorClass);
    registerDataTypeExt(DataType.STRING, stringValidatorClass == null ? (stringValidatorClass = loadClass("com.torberel.htmlb.validation.StringValidator")) : stringValidatorClass);
  }

  public static void registerDataType(com.torberel.htmlb.enum_.DataType type, Class validator)
  {
    // Converts the other enum to its DataType counterpart so both registration paths share one
    // map.
    registerDataTypeExt(type.getEnumExt(), validator);
  }

  public static void registerDataTypeExt(DataType type, Class validator)
  {
    if (dataTypes == null) {
      dataTypes = new HashMap();
    }
    dataTypes.put(type, validator);
  }

  public static DataTypeValidator getInstance(AbstractDataType value) throws NoDataTypeValidatorDefinedException
  {
    DataTypeValidator instance = null;
    if (dataTypes != null) {
      Class myClass = (Class) dataTypes.get(value.getTypeExt());
      if (myClass == null) {
        throw new NoDataTypeValidatorDefinedException(value.getTypeExt());
      } else {
        try {
          // The class needs an accessible no-argument constructor; if instantiation fails, the
          // reflective errors below are reported as a missing validator for the type.
          instance = (DataTypeValidator) myClass.newInstance();
          instance.setValue(value);
        }
        catch (InstantiationException e) {
          throw new NoDataTypeValidatorDefinedException(value.getTypeExt());
        }
        catch (IllegalAccessException e) {
          throw new NoDataTypeValidatorDefinedException(value.getTypeExt());
        }
      }
    }
    return instance;
  }

  // for initializing the validator class-objects
  static Class loadClass(String className) {
    try {
        return Class.forName(className);
    }
    catch(ClassNotFoundException e) {
        // A missing default validator class surfaces as an error during class initialization, not
        // as a checked exception.
        throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
    }
  }
}
