/*
 * Serializes a sequence of values into one string and reads them back in the same order. Each
 * value is escaped and ended with a semicolon; null becomes a marker, strings starting with the
 * package prefix are shortened, and enum constants are written as class name, colon and field name
 * found by reflection. prepareEncoding must precede any add call and prepareDecoding any get call,
 * and readers must call the getters in the same order and types as the writes, since a position
 * cursor walks from one semicolon to the next.
 */
package com.torberel.htmlb.util;

import com.torberel.htmlb.enum_.Enum;

import java.io.IOException;
import java.lang.reflect.Field;

public class DefaultHtmlbEncoder implements IHtmlbEncoder{

	/**
	 * Shortens the package prefix. The prefix in HTMLB_CLS is 18 characters long.
	 */
	private static final String HTMLB_TLA="@csh@";
	private static final String HTMLB_CLS= "com.torberel.htmlb";
	/**
	 * Starts with '@', and getStringProperty checks for this marker only when a value begins with
	 * that character.
	 */
	private static final String HTMLB_NUL= "@0@";
	/**
	 * Index in encodedString where the next getNext call starts; prepareDecoding resets it to
	 * zero.
	 */
	private int position = 0;
	private StringBuffer buffer = null;
	private String  encodedString = null;
	
	
	public void prepareEncoding()  throws IOException  {
		buffer = new StringBuffer(8192);
	}

	public void addProperty(String value) throws IOException{
		if (value != null) {
			if(value.startsWith(HTMLB_CLS)) {
				// Example: "com.torberel.htmlb.X" is stored as "@csh@.X", and getStringProperty
				// restores it.
				value=HTMLB_TLA+value.substring(18);
			}
			addNext(value);
		} else {
			// special null marker
			addNext(HTMLB_NUL);
		}
	}

	public void addProperty(Enum value) throws IOException{
		StringBuffer b = null;
		String className = null;
		
		if(value != null){
			String stringValue = value.getStringValue();
			String fieldName = null;
			Object o = null;
			com.torberel.htmlb.enums.Enum e = null;
			className = value.getClass().getName();
			// Reads each declared field as a public static field; fields that are not public
			// static throw and are skipped by the catch. The first field whose constant has the
			// same string value wins, and setting i to fields.length ends the loop. Example: a
			// constant of class com.torberel.htmlb.X held in public field A is written as
			// "@csh@.X%3a%A;" after prefix shortening and escaping of the colon.
			Field[] fields = value.getClass().getDeclaredFields();
			for(int i = 0; i < fields.length; i++){
				try {
					Class componentClass = Class.forName(className);
					o = componentClass.getField(fields[i].getName()).get(null);
					if (o instanceof com.torberel.htmlb.enums.Enum) {
						e = (com.torberel.htmlb.enums.Enum) o;					
						if (e.getStringValue().equals(stringValue)) {
							fieldName = fields[i].getName();
							i = fields.length;
						}
					}
				} catch (Exception x) {
					e = null;
				}
			}
			if(fieldName != null){
				b = new StringBuffer(40);
				b.append(className).append(':').append(fieldName);
			}
		}
		
		// When value is null or no field matches, the null marker is written, so getEnumProperty
		// later returns null for it.
		if(b != null){
			addProperty(b.toString());
		}
		else{
			addProperty((String)null);
		}
	}

	public void addPropertyExt(com.torberel.htmlb.enums.Enum value) throws IOException{
		StringBuffer b = null;
		String className = null;
		
		if(value != null){
			String stringValue = value.getStringValue();
			String fieldName = null;
			Object o = null;
			com.torberel.htmlb.enums.Enum e = null;
			className = value.getClass().getName();
			Field[] fields = value.getClass().getDeclaredFields();
			for(int i = 0; i < fields.length; i++){
				try {
					Class componentClass = Class.forName(className);
					o = componentClass.getField(fields[i].getName()).get(null);
					if (o instanceof com.torberel.htmlb.enums.Enum) {
						e = (com.torberel.htmlb.enums.Enum) o;					
						if (e.getStringValue().equals(stringValue)) {
							fieldName = fields[i].getName();
							i = fields.length;
						}
					}
				} catch (Exception x) {
					e = null;
				}
			}
			if(fieldName != null){
				b = new StringBuffer(40);
				b.append(className).append(':').append(fieldName);
			}
		}
		
		if(b != null){
			addProperty(b.toString());
		}
		else{
			addProperty((String)null);
		}
	}
	
	public void addProperty(int value) throws IOException{
		addNext(String.valueOf(value));
	}

	public void addProperty(boolean value) throws IOException{
		StringBuffer b = new StringBuffer(10);
		b.append(value);
		addNext(b.toString());
	}

	public String getEncodedString()  throws IOException {
		// buffer is created only by prepareEncoding, so this must not be called before it.
		return buffer.toString();
	}
	
	
	public void prepareDecoding(String encodedString) throws IOException{
		this.encodedString = encodedString;
		position = 0;
	}
	
	public Enum getEnumProperty() throws IOException{
		Enum e = null;
		String value = getStringProperty();
		
		if (value != null) {
		String className = null;
		String enumValue = null;
			// Splits at the first colon, which unEscape has already restored; the class is loaded
			// by name and the field read as a public static field, and any lookup failure or a
			// value of another type yields null.
			int pos = value.indexOf(':');
			className = value.substring(0, pos);
			enumValue = value.substring(pos + 1);
			try {
				Class componentClass = Class.forName(className);
				Object o = componentClass.getField(enumValue).get(null);
				if (o instanceof Enum) {
					e = (Enum) o;					
				}
			} catch (Exception x) {
				e = null;
			}
		}
		return e;
	}

	public com.torberel.htmlb.enums.Enum getEnumPropertyExt() throws IOException{
		com.torberel.htmlb.enums.Enum e = null;
		String value = getStringProperty();
		
		if (value != null) {
		String className = null;
		String enumValue = null;
			int pos = value.indexOf(':');
			className = value.substring(0, pos);
			enumValue = value.substring(pos + 1);
			try {
				Class componentClass = Class.forName(className);
				Object o = componentClass.getField(enumValue).get(null);
				if (o instanceof com.torberel.htmlb.enums.Enum) {
					e = (com.torberel.htmlb.enums.Enum) o;					
				}
			} catch (Exception x) {
				e = null;
			}
		}
		return e;
	}

	public String getStringProperty()  throws IOException {
		String value = getNext();
		if(value != null && value.length() > 0 && value.charAt(0) == '@') {
			if(value.equals(HTMLB_NUL)) {
				value = null;
			} else if(value.startsWith(HTMLB_TLA)) {
				// Reverses the shortening in addProperty: "@csh@.X" becomes
				// "com.torberel.htmlb.X".
				value=HTMLB_CLS+value.substring(5);
			}
		}
		return value;
	}
	
	public int getIntProperty() throws IOException{
		
		String value = getNext();
		try {
			// Missing and non-numeric values both give -1, so a stored -1 reads the same as a
			// failure.
			if (value == null)
				return -1; 
			else 
				return Integer.parseInt(value);
		} catch (Exception e) {
			return -1;
		}
	}

	public boolean getBooleanProperty() throws IOException{
		String value = getNext();
		
		if (value != null){
			// True only for "true" in any letter case; any other text gives false.
			return new Boolean(value);
		}
		else{
			return false;
		}
	}
	
	public void finishDecoding() throws IOException{
		// do nothing for this encoder.
	}
	
	
	private void addNext(String value){
		buffer.append(escape(value));
		buffer.append(';');
	}
	
	private String getNext(){
		
		String value = null;
		// Because addNext escapes every ';' inside a value, the first semicolon from position is
		// the terminator. When none is left, null is returned and position stays, so reading past
		// the end keeps returning null.
		int end = encodedString.indexOf(';', position);
		
		if(end > -1){
			value = encodedString.substring(position, end);
			value = unEscape(value);
			position = end + 1;
		}
		
		return value;
	}
	
	// These methods are used to escape ;, %, " and :

 	public static String escape(String str){
 		StringBuffer es = null;
 		char c = 0;
 		int start = 0;
 		int end = 0;
 		int len = 0;
 		
 		if(str != null){
 			
 			len = str.length();
 	 		
 	 		if(len > 0){
 	 			
 	 			for(int i = 0; i < len; i++){
 	 				
 	 				c = str.charAt(i);
 	 				// Each of the four characters becomes its hex code between percent signs, so
 	 				// "a;b" becomes "a%3b%b"; start marks the first character not yet copied into
 	 				// es.
 	 				if(c == ';' || c == '%' || c == '"' || c == ':'){
 	 					
 	 					if(es == null){
 	 						es = new StringBuffer(60);
 	 					}
 	 					
 						es.append(str.substring(start, i));
 						es.append('%');
 						es.append(Integer.toHexString((int)c));
 						es.append('%');

 						start = i + 1;
 						end = i + 1;
 	 				}
 	 				else{
 	 					end = i;
 	 				}
 	 			}
 	 		}

 	 		if(es != null && es.length() > 0){
 	 			es.append(str.substring(start,len));
 	 			return es.toString();
 	 		}
 	 		else{
 	 			return str;
 	 		}
 		}
 		else{
 			return null;
 		}
 	}
 	
 	public static String unEscape(String str){
 		StringBuffer es = null;
 		char c = 0;
 		String value = null;
 		int pos = 0;
 		int len = 0;
 		int start = 0;
 		int end = 0;
 		
 		if(str != null){
 			
 			len = str.length();
 	 		
 	 		if(len > 0){
 	 			
 	 			for(int i = 0; i < len; i++){
 	 				
 	 				c = str.charAt(i);
 	 				
 	 				if(c == '%'){
 	 					
 	 					if(es == null){
 	 						es = new StringBuffer(60);
 	 					}
 	 					
 						es.append(str.substring(start, i));
 						// Takes the hex digits up to the next percent sign and replaces the whole
 						// group with that character, so "a%3b%b" gives "a;b"; i jumps to the
 						// closing percent so scanning resumes after it.
 						pos = str.indexOf('%', i + 1);
 						value = str.substring(i+1, pos);
 						c = (char) Integer.parseInt(value, 16);
 						es.append(c);

 						i = pos;
 						start = i + 1;
 						end = i + 1;
 	 				}
 	 				else{
 	 					end = i;
 	 				}
 	 			}
 	 		}
 	 		
 	 		if(es != null && es.length() > 0){
 	 			es.append(str.substring(start,len));
 	 			return es.toString();
 	 		}
 	 		else{
 	 			return str;
 	 		}
 		}
 		else{
 			return null;
 		}
 		
 	}

}
