package com.torberel.htmlb.serialize;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.DefaultListModel;
import com.torberel.htmlb.IListModel;
import com.torberel.htmlb.ListBox;
import com.torberel.htmlb.util.DefaultHtmlbEncoder;
import com.torberel.htmlb.util.Log;

import java.io.IOException;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * DefaultListBoxSerializer is the default implementation of an ISerializer
 * for a ListBox component in HTMLB. It is used by the
 * SerializeManager to serialize and deserialize a ListBox.
 */
public class DefaultListBoxSerializer extends AbstractDefaultSerializer {

	/**
	 * The fields use ":" between key and text and ";" after each entry; keys and texts are escaped
	 * before they are joined into the value.
	 */
	private String SEPARATOR = ":"; //$NON-NLS-1$
	private String FINALIZER = ";"; //$NON-NLS-1$

	/**
	 * Output format: "selection:single;" or "selection:multi;" followed by one "key:text;" pair
	 * per item, in the order getKeys() returns them.
	 */
	public String serialize(Component comp) {
		try {
			if (!(comp instanceof ListBox)) {
				return ""; //$NON-NLS-1$
			}

			String value = ""; //$NON-NLS-1$
			String key = null;
			String text = null;
			Iterator keys = null;
			ListBox lb = (ListBox) comp;
			encoder.prepareEncoding();
			keys = lb.getKeys();
			if (lb.getModel().isSingleSelection()) {
				// The selection mode header is always the first entry, and deserialize relies on
				// that.
				value = "selection" + SEPARATOR + "single" + FINALIZER; //$NON-NLS-1$ //$NON-NLS-2$;
			} else {
				value = "selection" + SEPARATOR + "multi" + FINALIZER; //$NON-NLS-1$ //$NON-NLS-2$;
			}
			while (keys.hasNext()) {
				key = (String) keys.next();
				text = lb.getTextForKey(key);
				value = value + encode(key) + SEPARATOR + encode(text) + FINALIZER;
			}
			encoder.addProperty(value);
			return encoder.getEncodedString();
		} catch (IOException exc) {
			Log.getLogLocation(false).debugT("DefaultListBoxSerializer", "serialize");
			return ""; //$NON-NLS-1$
		}
	}

	public void deserialize(Component comp, String data) {
		try {
			if (comp instanceof ListBox) {
				String value = null;
				ListBox lb = (ListBox) comp;
				// A new model is built and then swapped in, so items from the old model are not
				// kept.
				IListModel model = new DefaultListModel();
				model.setSingleSelection(false);
				this.encoder.prepareDecoding(data);
				value = this.encoder.getStringProperty();
				StringTokenizer tok = new StringTokenizer(value, FINALIZER, false);

				StringTokenizer innerTok = null;
				String entry = null;
				String key = null;
				String lText = null;
				boolean isFirst = true;
				while (tok.hasMoreTokens()) {
					entry = tok.nextToken();
					innerTok = new StringTokenizer(entry, SEPARATOR, true);
					while (innerTok.hasMoreTokens()) {
						key = innerTok.nextToken();
						// Each entry has to be a key and text pair; the key or the text may be
						// empty.
						if (key.equals(SEPARATOR)) {
							key = ""; //$NON-NLS-1$
						} else if (innerTok.hasMoreTokens()) {
							innerTok.nextToken();
						}
						lText = innerTok.hasMoreTokens() ? innerTok.nextToken() : ""; //$NON-NLS-1$
						// The first pair is taken as the header even when its key is not
						// "selection", and it is never added as an item.
						if (isFirst) {
							//first token should be the selection token
							if (key.equalsIgnoreCase("selection")) { //$NON-NLS-1$
								if (lText.equalsIgnoreCase("single")) { //$NON-NLS-1$
									// single selection
									model.setSingleSelection(true);
								} else {
									// multi selection
									model.setSingleSelection(false);
								}
							}
							isFirst = false;
						} else {
							key = decode(key);
							lText = decode(lText);
							model.addItem(key, lText);
							// Selection is copied from the list box's current model by key before
							// that model is replaced.
							if (lb.isSelected(key)) {
								model.addSelection(key);
							}
						}
					}
				}
				lb.setModel(model);
			}
		} catch (IOException exc) {
			Log.getLogLocation(false).debugT("DefaultListBoxSerializer", "deserialize");
		}
	}

	/**
	 * Encode the string before writing to the stream.
	 *
	 * @param data, string to be encoded
	 * @return String, encoded string
	 */
	private String encode(String data) {
		return DefaultHtmlbEncoder.escape(data);
	}

	/**
	 * Decode the string after reading from the stream.
	 *
	 * @param data, string to be decoded
	 * @return String, decoded string
	 */
	private String decode(String data) {
		return DefaultHtmlbEncoder.unEscape(data);
	}
}
