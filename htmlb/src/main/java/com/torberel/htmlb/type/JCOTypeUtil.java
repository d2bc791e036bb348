package com.torberel.htmlb.type;

import com.sap.conn.jco.JCo;
import com.sap.conn.jco.JCoField;
import com.sap.conn.jco.JCoMetaData;
import com.sap.conn.jco.JCoRecordMetaData;
import com.sap.conn.jco.JCoTable;
import com.sap.mw.jco.JCO;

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

  /**
   * Copies a table of the older connector API into a table of the newer one: same fields (name,
   * type code, length) and rows, each value as its text. The source's row cursor is put back.
   */
  public static JCoTable toJCoTable(JCO.Table source) {
    int fieldCount = source.getNumColumns();
    JCoRecordMetaData meta = JCo.createRecordMetaData(source.getName());
    for (int i = 0; i < fieldCount; i++) {
      JCO.Field field = source.getField(i);
      meta.add(field.getName(), field.getType(), field.getLength(), 0, field.getLength(), 0);
    }
    meta.lock();
    JCoTable target = JCo.createTable(meta);
    int current = source.getRow();
    for (int row = 0; row < source.getNumRows(); row++) {
      source.setRow(row);
      target.appendRow();
      for (int i = 0; i < fieldCount; i++) {
        target.setValue(i, source.getField(i).getString());
      }
    }
    if (current >= 0) {
      source.setRow(current);
    }
    return target;
  }

  /**
   * Copies a table of the newer connector API into a table of the older one: same fields (name,
   * type code, length) and rows, each value as its text. The source's row cursor is put back.
   */
  public static JCO.Table toJCOTable(JCoTable source) {
    JCoRecordMetaData meta = source.getRecordMetaData();
    int fieldCount = meta.getFieldCount();
    JCO.Table target = new JCO.Table(meta.getName());
    for (int i = 0; i < fieldCount; i++) {
      target.addInfo(meta.getName(i), meta.getType(i), meta.getLength(i));
    }
    int current = source.getRow();
    for (int row = 0; row < source.getNumRows(); row++) {
      source.setRow(row);
      target.appendRow();
      for (int i = 0; i < fieldCount; i++) {
        target.setValue(source.getString(i), i);
      }
    }
    if (current >= 0) {
      source.setRow(current);
    }
    return target;
  }
}
