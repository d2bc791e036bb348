/*
 * Base for types that only know the extended enum: getType converts getTypeExt by its string
 * value, and a subclass that does not override getTypeExt throws at runtime.
 */
package com.torberel.htmlb.type;

import com.torberel.htmlb.enum_.DataType;
import com.torberel.htmlb.util.HtmlbRuntimeException;

public abstract class AbstractDataTypeExt extends AbstractDataType {
    
       public DataType getType() {
            com.torberel.htmlb.enums.DataType type =
                getTypeExt();
            if (type == null)
                return null;
            return DataType.getEnumByString(type.getStringValue());
        }

        public com.torberel.htmlb.enums.DataType getTypeExt() {
            throw new HtmlbRuntimeException("Method needs to be overwritten by subclass.");
        }
}
