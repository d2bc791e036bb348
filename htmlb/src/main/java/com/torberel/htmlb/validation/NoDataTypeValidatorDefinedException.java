package com.torberel.htmlb.validation;

import com.torberel.htmlb.enums.DataType;

/**
 * Thrown by DataTypeValidatorFactory when no validator is registered for a data type, or the
 * registered validator cannot be instantiated.
 */
public class NoDataTypeValidatorDefinedException extends Exception {

  /**
   * The type is concatenated into the message, so a null type reads as "null".
   */
  public NoDataTypeValidatorDefinedException(DataType type) {
    super("No DataTypeValidator defined for data type " + type);
  }
}
