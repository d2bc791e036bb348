/*
 * Maps a component's UI id to the serializer that handles it. The public lookup compares the id
 * directly with "ListBox" and returns one shared list box serializer, or null for any other id. A
 * second, private lookup builds a table lazily from the uiDefaults pairs by loading and
 * instantiating each named class.
 */
package com.torberel.htmlb.serialize;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.util.Log;

import java.util.Hashtable;

public class SerializeManager {

	/**
	 * This is a flat array of alternating UI ids and serializer class names, which
	 * createUIDefaults reads two entries at a time.
	 */
	static Object[] uiDefaults = {
		"ListBox","com.torberel.htmlb.serialize.DefaultListBoxSerializer"};

	/////////////////////////////
	//
	// Class Variables
	//
	/////////////////////////////

	 static Hashtable m_serializeClasses = null;
	 private static DefaultListBoxSerializer listBoxSerializer = new DefaultListBoxSerializer();


	private static void initialize() {
		m_serializeClasses = createUIDefaults(uiDefaults);
	}

	private static Hashtable createUIDefaults(Object[] keyValueList) {
		Hashtable result = new Hashtable(keyValueList.length / 2);

		// A class that cannot be found, instantiated or accessed is logged and skipped, so its UI
		// id gets no entry and the private lookup returns null for it.
		for (int i = 0; i < keyValueList.length; i += 2 ) {
			try {
				final Class serializerClass = Class.forName((String)keyValueList[i + 1]);
				result.put(keyValueList[i], serializerClass.newInstance());
			} catch (ClassNotFoundException exc) {
				Log.getLogLocation(false).debugT("SerializerManager", "createUIDefaults failed " + exc.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
			} catch (InstantiationException exc) {
				Log.getLogLocation(false).debugT("SerializerManager", "createUIDefaults failed " + exc.getMessage());     //$NON-NLS-1$ //$NON-NLS-2$
			} catch (IllegalAccessException exc) {
				Log.getLogLocation(false).debugT("SerializerManager", "createUIDefaults failed " + exc.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return result;
	}

	private static ISerializer getSerializerX(Component comp) {

		if (m_serializeClasses == null) {
			initialize();
		}

		final String uiId = comp.getUI();
		Object serializerClass = m_serializeClasses.get(uiId);

		if (serializerClass instanceof ISerializer) {
			return (ISerializer) serializerClass;
		}

		return null;
	}

	public static ISerializer getSerializer(Component comp) {
		final String uiId = comp.getUI();
		if ( "ListBox".equals(uiId)) //$NON-NLS-1$
				return listBoxSerializer;
		else
			return null;
	}

}
