package com.torberel.htmlb.serialize;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.InputField;

import java.io.IOException;

/**
 * 
 * Serializer for an <code>InputField</code>.
 * 
 */
public class DefaultInputFieldSerializer extends AbstractDefaultSerializer {
	
	/**
	 * Serializes an <code>InputField</code>.
	 * 
	 * @param component comoponent to serialize
	 */
	public String serialize(Component component) {
		try
		{
			if (component instanceof InputField)
			{
				InputField inf = (InputField)component;
				// The three flags are written in a fixed order that deserialize reads back in the
				// same order.
				encoder.prepareEncoding();
				encoder.addProperty(inf.isShowHelp());
				encoder.addProperty(inf.isPassword());
				encoder.addProperty(inf.isVisible());
				return encoder.getEncodedString();
			}
		}
		catch(IOException e){}
		return "";
	}

	/**
	 * Deserializes the encoded state into an <code>InputField</code>.
	 * 
	 * @param component comoponent to deserialize into
	 * @param encodedData
	 * 
	 */
	public void deserialize(Component component, String encodedData) {
		
		try
		{
			if (component instanceof InputField)
			{
				InputField inf = (InputField)component;
				// Values must be read in the order serialize wrote them: showHelp, password,
				// visible.
				encoder.prepareDecoding(encodedData);
				inf.setShowHelp( encoder.getBooleanProperty());
				inf.setPassword( encoder.getBooleanProperty() );
				inf.setVisible( encoder.getBooleanProperty() );
			}
		}
		catch(IOException e){}
	}
}
