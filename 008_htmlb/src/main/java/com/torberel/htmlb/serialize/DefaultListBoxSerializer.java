/*
 * Turns a list box's selection mode and its key and text items into one encoded string, and
 * rebuilds a fresh list model from that string. serialize builds a plain text of entries, each
 * with a key and a text split by the colon and ended by the semicolon, with the selection-mode
 * entry first, then passes the whole text to the shared encoder as one property. deserialize
 * reverses this with two tokenizers and installs the new model on the component. Each key and text
 * is wrapped by the private encode helper and unwrapped by decode, and each of those uses its own
 * encoder instance, so the shared one is left alone.
 */
package com.torberel.htmlb.serialize;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.DefaultListModel;
import com.torberel.htmlb.IListModel;
import com.torberel.htmlb.ListBox;
import com.torberel.htmlb.util.DefaultHtmlbEncoder;

import java.io.IOException;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * 
 * Serializer for a <code>ListBox</code>.
 * 
 */
public class DefaultListBoxSerializer extends AbstractDefaultSerializer {
	private String SEPARATOR = ":";
	private String FINALIZER = ";";
	
	/**
	 * Serializes a <code>ListBox</code>.
	 * 
	 * @param component comoponent to serialize
	 */
	public String serialize(Component component) {
		try
		{
			if (component instanceof ListBox)
			{
				String state = "";
				ListBox lb   = (ListBox)component;
				encoder.prepareEncoding();
				String key;
				String text;
				
				Iterator keys = lb.getKeys();
				if( lb.getModel().isSingleSelection() )
				{
					// Example: a single-selection list with one item of key a and text A gives
					// encode(selection):encode(single);encode(a):encode(A); before the outer
					// encoding.
					state = encode("selection") +SEPARATOR + encode("single")+FINALIZER;
				}
				else
				{
					state = "selection" +SEPARATOR + "multi"+FINALIZER;
				}
				while (keys.hasNext())
				{
					key   = (String)keys.next();
					text  = lb.getTextForKey(key);
					key   = encode(key);
					text  = encode(text);
					state = state + key + SEPARATOR + text + FINALIZER;
				}
				encoder.addProperty(state);
				return encoder.getEncodedString();
			}
		}
		catch(IOException e){}
		return "";
	}
	

	/**
	 * Deserializes the encoded state into a <code>ListBox</code>.
	 * 
	 * @param component comoponent 
	 * @param encodedData serialized data of ListBox 
	 * 
	 */
	public void deserialize(Component component, String encodedData) {
		
		try
		{
			if (component instanceof ListBox)
			{
				String state=null;
				ListBox lb   = (ListBox)component;
				IListModel model = (IListModel)new DefaultListModel();
				model.setSingleSelection(false);
				
				encoder.prepareDecoding(encodedData);
				state = encoder.getStringProperty();
				// StringTokenizer drops empty tokens, so an empty encoded key or text makes its
				// delimiters collapse together.
				StringTokenizer tok = new StringTokenizer(state,FINALIZER,false);
				
				boolean isFirst = true;
				String key;
				String text;
				while(tok.hasMoreTokens())
				{
					String entry = tok.nextToken();
					StringTokenizer innerTok = new StringTokenizer(entry,SEPARATOR,false);
					while(innerTok.hasMoreTokens())
					{
						key  = innerTok.nextToken();
						text = innerTok.nextToken();
						// Only the first entry is read as the selection header; if its key does
						// not decode to selection, it is still consumed and dropped, and the model
						// stays multi-selection as set above.
						if( isFirst )
						{
							if( decode(key).equalsIgnoreCase("selection") )
							{
								if( decode(text).equalsIgnoreCase("single") )
								{
									model.setSingleSelection(true );
								}
								else
								{
									model.setSingleSelection(false);
								}
							}
							isFirst = false;
							continue;
						}
						key  = decode(key);
						text = decode(text);
						model.addItem( key, text );
						// isSelected is asked of the list box before setModel runs below, so it
						// still answers from the previous model.
						if( lb.isSelected(key) )
						{
							model.addSelection( key );
						}
					}
				}
				lb.setModel( model );
				return;
			}
		}
		catch(IOException e){}
	}
	
	private String encode(String data)
	{
		try
		{
			DefaultHtmlbEncoder encoder = new DefaultHtmlbEncoder();
			encoder.prepareEncoding();
			encoder.addProperty(data);
			return encoder.getEncodedString();
		}
		catch(IOException e){}
		return "";
	}
	
	private String decode(String encodedData)
	{
		try
		{
			DefaultHtmlbEncoder encoder = new DefaultHtmlbEncoder();
			encoder.prepareDecoding(encodedData);
			String data = encoder.getStringProperty();
			encoder.finishDecoding();
			return data;
		}
		catch(IOException e){}
		return "";
	}
}
