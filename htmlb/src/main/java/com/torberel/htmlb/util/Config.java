/*
 * Loads settings once into a Properties object shared by all Config instances: from the file named
 * by the system property htmlb.property.name when that is set, otherwise from the classpath
 * resource htmlb.properties. Missing sources and load errors are only logged at debug level, and
 * getProperty then returns null.
 */
package com.torberel.htmlb.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Config {
		private static Properties props = null;

	public Config() {
		super();
		init();
	}

	public String getProperty(String key){
		String value = null;
		
		if(props != null){
			value = props.getProperty(key);
		}
		
		return value;
	}
	private void init(){
		// props is assigned before loading, so after a failed load the empty object stays and
		// later constructions do not retry.
		if(props == null){
			props = new Properties();
			
			InputStream is;
			String propertyPath = System.getProperty("htmlb.property.name");
			// don't use the classpath when the property is set 
			if (propertyPath!=null) {
				try {
					is = new FileInputStream(propertyPath);
					if (is!=null) {
						try {
							props.load(is);
						} catch (IOException e) {
							Log.getLogLocation(false).debugT("Config","init " + e.getMessage());
						}
					}			
				} catch (FileNotFoundException fnf) {
					Log.getLogLocation(false).debugT("Config","init " + fnf.getMessage());
				}
			} else {
					ClassLoader loader = getClass().getClassLoader();
					if(loader != null) {
				    	is = loader.getResourceAsStream("htmlb.properties");
						if (is!=null) {
								try {
									props.load(is);
								} catch (IOException e) {
									Log.getLogLocation(false).debugT("Config","init " + e.getMessage());
								}
						}			
					}
			}
		}
	}
}
