/*
 * Maps a component's UI id to a serializer instance built by reflection from the class names in
 * uiDefaults, which holds ids and class names in alternating slots. The table is built on the
 * first getSerializer call and then kept, so an id yields the same instance, with the same
 * encoder, for every caller.
 */
package com.torberel.htmlb.serialize;

import com.torberel.htmlb.Component;

import java.util.Hashtable;

public class SerializeManager {
	
		static Object[] uiDefaults = {"ListBox", "com.torberel.htmlb.serialize.DefaultListBoxSerializer"};
	
		 static Hashtable m_serializeClasses = null;
		
	  private  static void initialize() {
			m_serializeClasses = createUIDefaults(uiDefaults);
			

		}
	  private static Hashtable createUIDefaults(Object keyValueList[]) {
			Hashtable result = new Hashtable(keyValueList.length / 2);
			// Steps by two over the pairs; a class that cannot be found or instantiated is
			// reported and left out, so its id later yields null.
			for (int i = 0; i < keyValueList.length; i += 2) {
				try {
					Class serializerClass;
					serializerClass = Class.forName((String) keyValueList[(i + 1)]);
					result.put(
						keyValueList[i],
						serializerClass.newInstance());
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}

			}
			return result;
		}
	  	public static ISerializer getSerializer(Component comp) {

				if (m_serializeClasses == null) {
					initialize();
				}

				String uiId = comp.getUI();

				synchronized (m_serializeClasses) {

					Object serializerClass;
					serializerClass = m_serializeClasses.get(uiId);

					if (serializerClass instanceof ISerializer)
						return (ISerializer) serializerClass;

				}

				return null;

			}
}
