package com.torberel.htmlb.type;

import com.sap.conn.jco.JCoField;
import com.sap.conn.jco.JCoMetaData;

public class JCOTypeUtil {

  /**
   * Converts the value of a JCoField into a corresponding AbstractDataType.
   * Returns <code>null</code> for unsupported field types.
   */
  public static AbstractDataType convertJCOFieldToDataType(JCoField field) {
    // Dispatches on the numeric JCo type codes; codes not listed give null.
    switch (field.getType()) {
    case 0 :
    case 4 :
    case 29 :
    case 30 :
      return new DataString(field.getString());
    case 1 :
      java.util.Date outDate = field.getDate();
      // A null date or time from the field yields a default DataDate or DataTime instead of null.
      if (outDate != null) {
        return new DataDate(outDate);
      }
      return new DataDate();
    case 2 :
      return new DataBCD(field.getBigDecimal());
    case 3 :
      java.util.Date outTime = field.getTime();
      if (outTime != null) {
        return new DataTime(outTime);
      }
      return new DataTime();
    case 6 :
      DataBCD dbcdtype = new DataBCD(field.getString());
      // The field length is stored as the decimal count and locale formatting is turned off for
      // this code.
      dbcdtype.fixedDecimals = field.getLength();
      dbcdtype.localeSpecific = false;
      return dbcdtype;
    case 7 :
      return new DataBCD(field.getDouble());
    case 8 :
    case 9 :
    case 10 :
      return new DataInteger(field.getInt());
    default :
      return null;
    }
  }

  /**
   * Has no body; the field is left unchanged.
   */
  public static void putDataTypeIntoJCOField(AbstractDataType data,
  JCoField field) {
  }

  /**
   * Converts the definition of a JCoField into a corresponding AbstractDataType.
   * Returns <code>null</code> for unsupported field types.
   */
  public static AbstractDataType convertJCOFieldToDataType(JCoField field,
  JCoMetaData meta,
  int pos) {
    // Uses only the type code to build empty values; meta and pos are read only for the
    // fixed-decimal case.
    switch (field.getType()) {
    case 0 :
    case 4 :
    case 29 :
    case 30 :
      return new DataString();
    case 1 :
      return new DataDate();
    case 2 :
      return new DataBCD();
    case 3 :
      return new DataTime();
    case 6 :
      DataBCD dbcdtype = new DataBCD();
      dbcdtype.fixedDecimals = meta.getLength(pos);
      dbcdtype.localeSpecific = false;
      return dbcdtype;
    case 7 :
      return new DataBCD();
    case 8 :
    case 9 :
    case 10 :
      return new DataInteger();
    default :
      return null;
    }
  }
}
