/*
 * Turns a sequence of strings, enums, ints and booleans into text through an ObjectOutputStream
 * over CleanStringOutputStream, and reads them back through an ObjectInputStream over
 * CleanStringInputStream. Encoding needs prepareEncoding, then addProperty calls, then
 * getEncodedString. Decoding needs prepareDecoding, then getters in the same order and of the same
 * types as written, then finishDecoding. The transient fields carry the streams between these
 * calls.
 */
package com.torberel.htmlb.util;

import com.torberel.htmlb.enum_.Enum;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

public class DefaultHtmlbEncoder implements IHtmlbEncoder {
  transient CleanStringOutputStream csos;
  transient ObjectOutputStream objOut;
  transient CleanStringInputStream csis;
  transient ObjectInputStream objIn;

  public DefaultHtmlbEncoder() {
  }

  public void prepareEncoding() throws IOException {
    csos = new CleanStringOutputStream();
    objOut = new ObjectOutputStream(csos);
  }

  public void addProperty(String value) throws IOException {
    objOut.writeObject(value);
  }

  public void addProperty(Enum value) throws IOException {
    objOut.writeObject(value);
  }

  public void addProperty(int value) throws IOException {
    objOut.writeInt(value);
  }

  public void addProperty(boolean value) throws IOException {
    objOut.writeBoolean(value);
  }

  public String getEncodedString() throws IOException {
    String result = null;
    if (objOut != null && csos != null) {
      // Closing flushes the object stream's buffered data into csos before it is read as text. The
      // result stays null if prepareEncoding was never called.
      objOut.close();
      result = csos.toString();
    }
    return result;
  }

  public void prepareDecoding(String encodedString) throws IOException {
    csis = new CleanStringInputStream(encodedString);
    // Lets only String and subclasses of the project's Enum be deserialized; any other class in
    // the data raises InvalidClassException.
    objIn = new ObjectInputStream(csis) {
      protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        Class cl = super.resolveClass(desc);
        if (cl == String.class || Enum.class.isAssignableFrom(cl))
          return cl;
        throw new InvalidClassException(desc.getName(), "unexpected class in encoded property");
      }
    };
  }

  public Enum getEnumProperty() throws IOException {
    try {
      // A ClassNotFoundException is rethrown as an IOException that keeps only the message.
      Enum result = (Enum) objIn.readObject();
      return result;
    } catch (IOException e) {
      throw e;
    } catch (ClassNotFoundException e) {
      throw new IOException(e.getMessage());
    }
  }

  public String getStringProperty() throws IOException {
    try {
      return (String) objIn.readObject();
    } catch (IOException e) {
      throw e;
    } catch (ClassNotFoundException e) {
      throw new IOException(e.getMessage());
    }
  }

  public int getIntProperty() throws IOException {
    // Reads raw int data, so it must line up with an addProperty(int) at the same position in the
    // written sequence.
    return objIn.readInt();
  }


  public boolean getBooleanProperty() throws IOException {
    return objIn.readBoolean();
  }

  public void finishDecoding() throws IOException {
    objIn.close();
  }
}
