package com.torberel.htmlb.serialize;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.InputField;
import com.torberel.htmlb.util.Log;

import java.io.IOException;

/**
 * DefaultInputFieldSerializer is the default implementation of an ISerializer
 * for an InputField component in HTMLB. It serializes and deserializes
 * the help, password and visibility flags of an InputField.
 */
public class DefaultInputFieldSerializer extends AbstractDefaultSerializer {

	/**
	 * Writes three flags in a fixed order: show help, password, visible. deserialize must read
	 * them back in the same order. A non-InputField or an encoding failure gives "".
	 */
	public String serialize(Component comp) {
		try {
			if (!(comp instanceof InputField)) {
				return "";
			}

			InputField inf = (InputField) comp;
			encoder.prepareEncoding();
			encoder.addProperty(inf.isShowHelp());
			encoder.addProperty(inf.isPassword());
			encoder.addProperty(inf.isVisible());
			return encoder.getEncodedString();
		} catch (IOException exc) {
			Log.getLogLocation(false).debugT("DefaultInputFieldSerializer", "serialize");
			return "";
		}
	}

	public void deserialize(Component comp, String data) {
		try {
			if (comp instanceof InputField) {
				InputField inf = (InputField) comp;
				// A decode failure is only logged; flags already set before the failure stay
				// changed.
				encoder.prepareDecoding(data);
				inf.setShowHelp(this.encoder.getBooleanProperty());
				inf.setPassword(this.encoder.getBooleanProperty());
				inf.setVisible(this.encoder.getBooleanProperty());
			}
		}  catch (IOException exc) {
			Log.getLogLocation(false).debugT("DefaultInputFieldSerializer", "deserialize");
		}
	}
}
