/*
 * Reads three settings (sap-ie, sap-theme, clickjackingprotection) from the
 * application.global.properties configuration of one application and keeps them in a Hashtable.
 * The read happens once, when getInstance first creates the single shared instance.
 * getAdministratorUser finds the logon id of an Administrator role member, and readHtmlbProperties
 * puts that id into a Subject. It then runs the JNDI lookup and configuration read inside
 * Subject.doAs as that user. getHtmlb_properties hands out the stored result. The failures that
 * are caught are logged at debug level and give null or a partly filled table instead of an
 * exception.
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
   * Must stay volatile for the double-checked locking in getInstance, so that another thread never
   * sees a reference to a partly constructed object.
   */
  private static volatile HtmlbPropertiesReader instance = null;

  private String clickjackingprotection = "clickjackingprotection";
  private String sapieValue = "sap-ie";
  private String sapthemeValue = "sap-theme";
  /**
   * Part of the configuration path opened in run, so changing it changes which application's
   * properties are read.
   */
  private String appName = "sap.com/tc~lm~itsam~htmlb~app";  // default application for the library is tc~lm~itsam~htmlb~app  

  /**
   * Null when reading failed before a table was returned; otherwise it holds only the keys that
   * were present in the configuration.
   */
  private Hashtable htmlb_properties = null;
  private static final String HTMLB_USER = "htmlbUser";

  private static final Location logger = Location.getLocation(com.torberel.htmlb.util.HtmlbPropertiesReader.class);



  /**
   * The constructor reads eagerly and there is no reload, so configuration changes made after the
   * first getInstance are not seen.
   */
  private HtmlbPropertiesReader() {
    htmlb_properties = readHtmlbProperties();
  }


  public static HtmlbPropertiesReader getInstance() {
    if (instance == null) {
      // The check outside the lock avoids locking once the instance exists; the check repeated
      // inside it stops two threads that both saw null from each creating one.
      synchronized (com.torberel.htmlb.util.HtmlbPropertiesReader.class) {
        if (instance == null)
          instance = new HtmlbPropertiesReader();
      }
    }
    return instance;
  }

  /**
   * Gets the logon id of the first user in role "Administrator" that has a user account.
   */
  private String getAdministratorUser() throws UMException {
    Iterator it = null;
    try {
      it = UMFactory.getRoleFactory().getRoleByUniqueName("Administrator").getUserMembers(true);
    }
    catch (UMException um_e) {
      Log.getLogLocation(false).debugT("HtmlbPropertiesReader, readHtmlbProperties", "Fail to get user in role Administrator.");
      // A lookup failure returns null instead of throwing, so the caller takes the "no
      // Administrator user" branch.
      return null;
    }

    // iterate the members as principal objects
    it = new PrincipalIterator(it, 2);
    // Members without any account are skipped; the first account of the first member that has one
    // wins, and null is returned if none do.
    while (it.hasNext()) {
      IUser user = (IUser)it.next();
      IUserAccount[] accounts = user.getUserAccounts();
      if (accounts != null && accounts.length > 0)
        return accounts[0].getLogonUid();
    }
    return null;
  }

  private Hashtable readHtmlbProperties() {
    Log.getLogLocation(false).debugT("HtmlbPropertiesReader", "Entered readHtmlbProperties function");

    // The configuration is read on behalf of a user in role "Administrator".
    Principal whoCanDo=null;
    String name = null;
    try {
      // A UMException from getUserAccounts is not caught inside getAdministratorUser and lands in
      // the catch below, leaving name null.
      name = getAdministratorUser();
    }
    catch (UMException e) {
      Log.getLogLocation(false).debugT("HtmlbPropertiesReader, readHtmlbProperties", "Problems while getting Administrator User");
    }


    // Without a logon id, no privileged read is attempted and the method returns null.
    if (name != null) {
      // The engine principal built from the logon id is the only principal of a fresh Subject, so
      // doAs runs the action under that identity.
      com.sap.engine.lib.security.Principal sPrincipal = new com.sap.engine.lib.security.Principal(name);//user
      Subject subject = new Subject();
      ((Set)subject.getPrincipals()).add(sPrincipal);

      PrivilegedAction action = new PrivilegedAction() {
        ConfigurationHandler cfgHandler = null;
        Context ctx = null;
        Hashtable props = null;

        public Object run () {
          // A fresh table on each run. A property that is missing is left out of the table.
          props = new Hashtable();
          try {
            ctx = new InitialContext();
            ConfigurationRuntimeInterface cfgRuntimeIntf = (ConfigurationRuntimeInterface) ctx.lookup("configuration");
            ConfigurationContext cfgContext = cfgRuntimeIntf.getConfigurationContext();
            cfgHandler = cfgContext.getConfigurationHandler();

            // read the application.global.properties of the htmlb application
            Configuration cfg = cfgHandler.openConfiguration("cluster_config/system/instances/current_instance/cfg/apps/" + appName + "/appcfg/application.global.properties", 0);
            if (cfg == null) {
              Log.getLogLocation(false).debugT("HtmlbPropertiesReader, readHtmlbProperties", "No configuration could be found for " + appName);
              // Returning null here makes doAs return null, so the stored properties become null
              // rather than an empty table; the finally block still runs first.
              return null;
            }
            // creation of htmlb specific properties used by the library
            PropertySheet propertySheetInterface = cfg.getPropertySheetInterface();
            // A missing property sheet leaves the table empty.
            if (propertySheetInterface != null) {
              Properties properties = propertySheetInterface.getProperties();
              // sap-ie + sap-theme
              if (properties.getProperty(sapieValue) != null)
                props.put(sapieValue, properties.getProperty(sapieValue));
              if (properties.getProperty(sapthemeValue) != null)
                props.put(sapthemeValue, properties.getProperty(sapthemeValue));
              // clickjackingprotection
              if (properties.getProperty(clickjackingprotection) != null)
                props.put(clickjackingprotection, properties.getProperty(clickjackingprotection));
            }
            else Log.getLogLocation(false).debugT("HtmlbPropertiesReader, readHtmlbProperties", " Could not get propertysheet from Configuration");
          }
          catch (InconsistentReadException ire) {
            Log.getLogLocation(false).debugT("HtmlbPropertiesReader, readHtmlbProperties", ire.getMessage());
          } catch(Exception e) {
            Log.getLogLocation(false).debugT("HtmlbPropertiesReader, readHtmlbProperties", "An error occurred during initializing the context");
          } finally {
            // The finally block closes every configuration opened through the handler and the JNDI
            // context on every exit path, including the early return above.
            if (cfgHandler != null) {
              try {
                cfgHandler.closeAllConfigurations();
              }
              catch (ConfigurationException cfg_e) {
                Log.getLogLocation(false).debugT("HtmlbPropertiesReader, readHtmlbProperties", "Configuration for application " + appName + " could not be closed.");
              }
            }
            if (ctx != null) {
              try {
                ctx.close();
              }
              catch (NamingException ne) {
                Log.getLogLocation(false).debugT("HtmlbPropertiesReader, readHtmlbProperties", "Context could not be closed properly. Check deeper if it occurs more often.");
              }
            }

          }
          return props;
        }
      };

      Hashtable properties = null;
      try {

        // doAs hands back whatever run returned: null, or the table.
        properties = (Hashtable)Subject.doAs(subject, action);

        return properties;
      }
      catch (Exception ex) {
        Log.getLogLocation(false).debugT("HtmlbPropertiesReader, readHtmlbProperties", "Exception occurex while executing Subject.doAs with user " + name + " who has Administrator role assigned.");
        return null;
      }

    }
    else Log.getLogLocation(false).debugT("HtmlbPropertiesReader, readHtmlbProperties", "No user in role Administrator found. HTMLB library will fail to get the needed properties.");

    return null;
  }

  /**
   * Returns the htmlb properties read when the instance was created, or null.
   */
  public Hashtable getHtmlb_properties() {
    // Returns the stored table itself, so a change made by one caller is seen by all later
    // callers.
    return htmlb_properties;
  }

}
