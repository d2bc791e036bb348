package com.sap.mobile.clientinfo;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

/** ClientInfoFactory: a factory to create default implementation of ClientInfo */
public class ClientInfoFactory {
    static final String CONFIG_FILE = "clientinfo.properties";
	static final String DEFAULT_IMPL = "com.sap.mobile.clientinfo.DefaultClientInfo";
    /**
     * Static, unsynchronized flag, so concurrent first constructions may load the properties more
     * than once.
     */
    static boolean isLoaded = false;
	
    /** protected constructor */
	protected ClientInfoFactory () {
        if(!isLoaded) {
            // load properties file
            loadProperties();
            isLoaded = true;
        }
	}

    /** Obtain a new instance of a ClientInfoFactory.
     */
    public static ClientInfoFactory newInstance(){
        return new ClientInfoFactory();
    }
    
    /** Creates a new instance of a ClientInfo instance based on a
     * system property setting or DEFAULT_IMPL if no system property
     * is defined.
     */
    public ClientInfo newClientInfo() {
		// This system property may have been set from clientinfo.properties by loadProperties.
		String clientInfoClassName = System.getProperty("com.sap.mobile.clientinfo.ClientInfoImpl");

		if (clientInfoClassName == null) {
			// no System property is defined
			clientInfoClassName = new String(DEFAULT_IMPL);
		}

		// create the ClientInfo Implementation instance
		try {
			Class clientInfoClass = Class.forName(clientInfoClassName);
			Constructor clientInfoConstructor = clientInfoClass.getConstructor();
			// Needs a public no-argument constructor; every reflective failure becomes an
			// IllegalStateException carrying only the message.
			return (ClientInfo) clientInfoConstructor.newInstance();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e.getMessage());
		} catch (NoSuchMethodException e) {
			throw new IllegalStateException(e.getMessage());
		} catch (SecurityException e) {
			throw new IllegalStateException(e.getMessage());
		} catch (InstantiationException e) {
			throw new IllegalStateException(e.getMessage());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e.getMessage());
		} catch (IllegalArgumentException e) {
			throw new IllegalStateException(e.getMessage());
		} catch (InvocationTargetException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}

    /** load properties, properties defined in -D wins */
    private void loadProperties() {
        // first load all default properties
        try {
            Properties props = new Properties();
            // A missing clientinfo.properties gives a null stream, and props.load throws a
            // NullPointerException that is not caught.
            InputStream in = getClass().getResourceAsStream("/" + CONFIG_FILE);
            props.load(in);
            in.close();

            // then override with values in system.properties
            Properties props_ori = System.getProperties();
            // Putting the existing system properties in last makes -D values override the file's
            // defaults.
            props.putAll(props_ori);            
            
            // Replaces the JVM-wide system properties object.
            System.setProperties(props);
            
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
