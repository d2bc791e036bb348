/*
 * Contract for packing a sequence of typed values into one string and reading them back. The
 * values come back in the order they were added, with a prepare call before each direction.
 */
package com.torberel.htmlb.util;

import com.torberel.htmlb.enum_.Enum;

import java.io.IOException;

public interface IHtmlbEncoder {
  void prepareEncoding() throws IOException;

  void addProperty(String value) throws IOException;

  void addProperty(Enum value) throws IOException;

  void addProperty(int value) throws IOException;

  void addProperty(boolean value) throws IOException;

  String getEncodedString() throws IOException;

  void prepareDecoding(String encodedString) throws IOException;

  String getStringProperty() throws IOException;

  Enum getEnumProperty() throws IOException;

  int getIntProperty() throws IOException;

  boolean getBooleanProperty() throws IOException;

  void finishDecoding() throws IOException;
}
