/*
 * Loads the sap-ie, sap-theme and clickjackingprotection settings of one application from the
 * server configuration once, and keeps them in a lazily created singleton. getInstance builds the
 * instance. Its constructor runs readHtmlbProperties, which gets a logon ID from
 * getAdministratorUser, wraps it in a Subject and runs a PrivilegedAction under Subject.doAs. The
 * action looks up the configuration service over JNDI, opens the application's global property
 * sheet and copies the keys that are present into a Hashtable. Failures are only logged at debug
 * level and leave the stored table null, empty or partly filled; the read is not repeated because
 * the constructor runs once.
 */
package com.torberel.htmlb.util;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationContext;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.frame.core.configuration.InconsistentReadException;
import com.sap.engine.frame.core.configuration.addons.PropertySheet;
import com.sap.engine.services.configuration.ConfigurationRuntimeInterface;
import com.sap.security.api.IUser;
import com.sap.security.api.IUserAccount;
import com.sap.security.api.PrincipalIterator;
import com.sap.security.api.UMException;
import com.sap.security.api.UMFactory;
import com.sap.tc.logging.Location;

import java.security.Principal;
import java.security.PrivilegedAction;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.security.auth.Subject;

public class HtmlbPropertiesReader {

	/**
	 * Volatile, so other threads see a fully constructed instance through the double-checked
	 * lock in getInstance.
	 */
	private static volatile HtmlbPropertiesReader instance = null;
	
	/**
	 * These three strings are both the keys read from the property sheet and the keys under which
	 * values are stored in the returned table.
	 */
	private String clickjackingprotection = "clickjackingprotection";
	private String sapieValue = "sap-ie";
	private String sapthemeValue = "sap-theme";
	/**
	 * Used only to build the configuration path opened in readHtmlbProperties and in its log
	 * messages.
	 */
	private String appName = "sap.com/tc~lm~itsam~htmlb~app";
	/**
	 * Set once by the constructor; null when no administrator user was found, when the
	 * configuration path does not exist or when Subject.doAs failed.
	 */
	private Hashtable htmlb_properties = null;	
	private static final String HTMLB_USER = "htmlbUser";
	private static final Location logger = Location.getLocation(HtmlbPropertiesReader.class);
	
	private HtmlbPropertiesReader() {
		htmlb_properties = readHtmlbProperties();
	}
	
	/**
	 * The first caller does the whole configuration read on its own thread while holding the class
	 * lock; later callers skip the lock once the volatile field is set.
	 */
	public static HtmlbPropertiesReader getInstance() {
		if(instance == null) {
			synchronized(HtmlbPropertiesReader.class) {
				if(instance == null) {
					instance = new HtmlbPropertiesReader();
				}
			}
		}
		return instance;	
	}

	/*
	 * get the first user in the role Administrator (there should be atleast one user in this role,
	 * so that a valid user is fetched)
	 */		
	private String getAdministratorUser() throws UMException{
		// Returns the logon ID of the first member of the role named Administrator that has at
		// least one user account, or null if the role lookup fails or no member has an account.
		Iterator u= null;
		try {
			u = UMFactory.getRoleFactory().getRoleByUniqueName("Administrator").getUserMembers(true);
		} catch (UMException e) {
			Log.getLogLocation(false).debugT("HtmlbPropertiesReader, readHtmlbProperties", "Fail to get user in role Administrator.");
			return null;
		}
		// iterate over the principal objects instead of their unique IDs
		u = new PrincipalIterator(u, 2);
		// Members whose account array is null or empty are skipped, so a later member can still
		// supply the logon ID.
		while(u.hasNext()){
			IUser user=(IUser)u.next();
			IUserAccount userAccount[] = user.getUserAccounts();
			if(userAccount != null && userAccount.length > 0){
				return userAccount[0].getLogonUid();
			}
		}
		return null;
	}

	
	/**
	 * Returns null in three cases: no administrator logon ID, no configuration found at the path,
	 * or an exception from Subject.doAs; other errors inside the action give a table with only the
	 * keys read before the failure.
	 */
	private Hashtable readHtmlbProperties(){
	
		Log.getLogLocation(false).debugT("HtmlbPropertiesReader","Entered readHtmlbProperties function");				
		Principal adminUser = null;
		String adminUserName = null;
		try{
			adminUserName = getAdministratorUser();
		} catch(UMException umex){
			Log.getLogLocation(false).debugT("HtmlbPropertiesReader, readHtmlbProperties", "Problems while getting Administrator User");
		}
		if(adminUserName != null) {
			// The server's own Principal type is added to the subject so that the action runs with
			// this administrator identity.
			adminUser = new com.sap.engine.lib.security.Principal(adminUserName);
			Subject subject = new Subject();
			((Set) subject.getPrincipals()).add(adminUser);
			
			// The handler and context are fields of the action, not locals, so that the finally
			// block can reach and close whatever was opened before an exception.
			PrivilegedAction action = new PrivilegedAction() {
				ConfigurationHandler cfgHandler = null;
				Context ctx = null;
				Hashtable props = null;
				public Object run() {
					props = new Hashtable();
					try {
						ctx = new InitialContext();
						ConfigurationRuntimeInterface cfgRuntimeIntf = (ConfigurationRuntimeInterface) ctx.lookup("configuration");
						ConfigurationContext cfgContext = cfgRuntimeIntf.getConfigurationContext();
	
						cfgHandler = cfgContext.getConfigurationHandler();
						// The path is built from appName; an example is appName "x", which gives
						// "cluster_config/system/instances/current_instance/cfg/apps/x/appcfg/application.global.properties".
						Configuration cfg = cfgHandler.openConfiguration("cluster_config/system/instances/current_instance/cfg/apps/" + appName
								+ "/appcfg/application.global.properties", 0);
						if (cfg == null) {
							Log.getLogLocation(false).debugT("HtmlbPropertiesReader, readHtmlbProperties", "No configuration could be found for " + appName);
							// The finally block still runs after this return and closes the
							// handler and context; the cached table then becomes null rather than
							// empty.
							return null;
						}
						PropertySheet ps = cfg.getPropertySheetInterface();
						if (ps != null) {
							Properties properties = ps.getProperties();
							// Properties.getProperty returns null for a missing key, and
							// Hashtable.put throws NullPointerException on a null value, so
							// missing keys are skipped and the present ones are still stored.
							if (properties.getProperty(sapieValue) != null) props.put(sapieValue, properties.getProperty(sapieValue));
							if (properties.getProperty(sapthemeValue) != null) props.put(sapthemeValue, properties.getProperty(sapthemeValue));
							if (properties.getProperty(clickjackingprotection) != null) props.put(clickjackingprotection, properties.getProperty(clickjackingprotection));
						} else {
							Log.getLogLocation(false).debugT("HtmlbPropertiesReader, readHtmlbProperties", " Could not get propertysheet from Configuration");
						}
	
					} catch (InconsistentReadException e) {
						Log.getLogLocation(false).debugT("HtmlbPropertiesReader, readHtmlbProperties", e.getMessage());								
					} catch (Exception cex) {
						Log.getLogLocation(false).debugT("HtmlbPropertiesReader, readHtmlbProperties", "An error occurred during initializing the context");
					} finally {
						if (cfgHandler != null) {
							try {
								// Closes every configuration opened through this handler, so the
								// opened configuration is released on every path.
								cfgHandler.closeAllConfigurations();
							} catch (ConfigurationException ex) {
								Log.getLogLocation(false).debugT("HtmlbPropertiesReader, readHtmlbProperties", "Configuration for application " + appName
										+ " could not be closed.");
							}
						}
						if (ctx != null) {
							try {
								ctx.close();
							} catch (NamingException nex) {
								Log.getLogLocation(false).debugT("HtmlbPropertiesReader, readHtmlbProperties",
										"Context could not be closed properly. Check deeper if it occurs more often.");
							}
						}
	
					}
					return props;
				}
			};
			try {
				// doAs returns whatever run returned, so the null from a missing configuration
				// passes straight through to the constructor.
				return (Hashtable) Subject.doAs(subject, action);
			} catch (Exception ex) {
				Log.getLogLocation(false).debugT("HtmlbPropertiesReader, readHtmlbProperties", "Exception occurex while executing Subject.doAs with user " + adminUserName+" who has Administrator role assigned.");
			}
	
		} else {
			Log.getLogLocation(false).debugT("HtmlbPropertiesReader, readHtmlbProperties", "No user in role Administrator found. HTMLB library will fail to get the needed properties.");
		}

		return null;
	}
	
	/**
	 * Returns the shared cached table itself, which may be null; callers must check for null
	 * before looking up keys.
	 */
	public Hashtable getHtmlb_properties() {
		return htmlb_properties;
	}
}
