package com.torberel.htmlb.validation;

import com.torberel.htmlb.enums.DataType;
import com.torberel.htmlb.type.AbstractDataType;

import java.util.HashMap;

/**
 * Factory for getting instance of specific DataTypeValidators containing validation routines.
 */
public class DataTypeValidatorFactory
{
  private static HashMap dataTypes;
  private int attribute;
  static Class floatValidatorClass;
  static Class dateValidatorClass;
  static Class timeValidatorClass;
  static Class integerValidatorClass;
  static Class stringValidatorClass;

  static {
    // The static block runs once at class load, so the five default validators are always present
    // before any caller can register or look up a type.
    registerDataTypeExt(DataType.BCD,
			(floatValidatorClass==null?(floatValidatorClass = loadClass( "com.torberel.htmlb.validation.FloatValidator" )):floatValidatorClass));
    registerDataTypeExt(DataType.DATE,
			(dateValidatorClass==null?(dateValidatorClass = loadClass( "com.torberel.htmlb.validation.DateValidator" )):dateValidatorClass));
    registerDataTypeExt(DataType.TIME,
			(timeValidatorClass==null?(timeValidatorClass = loadClass( "com.torberel.htmlb.validation.TimeValidator" )):timeValidatorClass));
    registerDataTypeExt(DataType.INTEGER,
			(integerValidatorClass==null?(integerValidatorClass = loadClass( "com.torberel.htmlb.validation.IntegerValidator" )):integerValidatorClass));
    registerDataTypeExt(DataType.STRING,
			(stringValidatorClass==null?(stringValidatorClass = loadClass( "com.torberel.htmlb.validation.StringValidator" )):stringValidatorClass));
  }

  /**
   * A missing default validator class is rethrown as NoClassDefFoundError with the
   * ClassNotFoundException as cause, so class initialization fails instead of leaving the map
   * partly filled.
   */
  static Class loadClass( String className )
  {
    try { return Class.forName( className ); }
    catch (ClassNotFoundException ex) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
    }
  }

  /**
   * Registers DataTypeValidator.
   * All DataTypeValidator objects are created with their no-argument constructor;
   * the value to be validated is set afterwards.
   * @param dataType The DataType which is to be validated. See {@link DataType DataType} for a list of supported DataTypes
   * @param validator The class of the DataTypeValidator. This class must be a subclass of DataTypeValidator
   */
  public static void registerDataType(com.torberel.htmlb.enum_.DataType dataType, Class validator)
  {
    // Older enum types are mapped to their extended DataType, so both overloads share one
    // registry.
    registerDataTypeExt(dataType.getEnumExt(), validator);
  }
  
  /**
   * Registers DataTypeValidator.
   * All DataTypeValidator objects are created with their no-argument constructor;
   * the value to be validated is set afterwards.
   * @param dataTypeExt The DataType which is to be validated. See {@link DataType DataType} for a list of supported DataTypes
   * @param validator The class of the DataTypeValidator. This class must be a subclass of DataTypeValidator
   */
  public static void registerDataTypeExt(DataType dataTypeExt, Class validator)
  {
    // The map is created on first registration, because the static block calls this before any
    // other setup.
    if(dataTypes == null){
      dataTypes = new HashMap();
    }
    // A later registration for the same DataType replaces the earlier class, which is how defaults
    // are overridden. The class is not checked here; a wrong type fails only at lookup time, with
    // a ClassCastException.
    dataTypes.put(dataTypeExt, validator);
  }

  /**
   * If a DataTypeValidator for the type of the AbstractDataType has been registered, this method will return a DataTypeValidator object.
   * Otherwise this method throws an NoDataTypeValidatorDefinedException.
   * @param value The AbstractDataType object to be validated.
   * @exception NoDataTypeValidatorDefinedException The method throws an NoDataTypeValidatorDefinedException in the case that no DataTypeValidator has been
   * registered for the type of AbstractDataType passed to the method, or the validator cannot be instantiated.
   * @return DataTypeValidator A DataTypeValidator object for UI validation of the value. null if no validators have been registered at all.
   */
  public static DataTypeValidator getInstance(AbstractDataType value) throws NoDataTypeValidatorDefinedException
  {
    DataTypeValidator vdt = null;
    if(dataTypes != null){
      // The lookup key is the value's extended type, so it must equal the DataType used at
      // registration.
      Object obj = dataTypes.get(value.getTypeExt());
      if(obj != null){
              Class myClass = (Class)obj;
              try {
                  // Each call builds a new validator through its no-argument constructor, and the
                  // value is bound only after construction.
                  vdt = (DataTypeValidator)myClass.newInstance();
                  vdt.setValue(value);
              } catch (InstantiationException e) {
                // Instantiation and access failures are reported as the same exception as an
                // unregistered type, so callers cannot tell them apart.
                throw new NoDataTypeValidatorDefinedException(value.getTypeExt());
              } catch (IllegalAccessException e) {
                throw new NoDataTypeValidatorDefinedException(value.getTypeExt());
              }
      }
      else {
        throw new NoDataTypeValidatorDefinedException(value.getTypeExt());
      }
    }
    return vdt;
  }
}
