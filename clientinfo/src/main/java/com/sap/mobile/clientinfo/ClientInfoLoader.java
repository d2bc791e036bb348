package com.sap.mobile.clientinfo;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

public class ClientInfoLoader {

  private static int MAX_HIERARCHY = 99;
  ClientInfoCache cache = ClientInfoCache.getInstance();

  /**
   * loading device capabilities info
   */
  public ClientInfo load( HttpServletRequest httpRequest, DefaultClientInfo clientInfo ) {
    String httpAccept = httpRequest.getHeader("ACCEPT");
    String httpUserAgent = httpRequest.getHeader("USER-AGENT");
    return this.load( httpAccept, httpUserAgent, clientInfo );
  }

  /**
   * loading device capabilities info
   */
  public ClientInfo load( String httpAccept, String httpUserAgent, DefaultClientInfo clientInfo ) {

    try {

      Util.trace(1, "loading ClientInfo data ......");
      Util.trace(1, "  ACCEPT:" + httpAccept );
      Util.trace(1, "  USER-AGENT:" + httpUserAgent );

      TreeMap foundcfgs = new TreeMap();
      Collection devcol = cache.getDevices().values();
      Iterator iter;

      String deviceName = "";

      // match the low hierarchy device based on HTTP header "ACCEPT"
      iter = devcol.iterator();
      while ( iter.hasNext() ) {
        DeviceConfiguration devcfg = (DeviceConfiguration)iter.next();
        // Configurations with priority above MAX_HIERARCHY match on ACCEPT, and a null header
        // matches none of them, so the loop falls through to the generic device.
        if ( devcfg.priority > MAX_HIERARCHY && httpAccept != null && httpAccept.toUpperCase().indexOf( devcfg.accept ) >= 0 ) {
          foundcfgs.put(new Integer( devcfg.priority ), (Object)devcfg);
        } // endif - cfg.priority > MAX_HIERARCHY ...
      } // endwhile ...

      if ( !foundcfgs.isEmpty() ) {
        // The TreeMap sorts by priority, so the lowest priority number wins, and configurations
        // sharing a priority keep only the last one iterated.
        deviceName = ((DeviceConfiguration)foundcfgs.get(foundcfgs.firstKey())).deviceName;
      } else {
        // Without an ACCEPT match the base capabilities come from htmlGeneric, so the devcaps
        // cache must hold that key.
        deviceName = "htmlGeneric";
      }

      // store the capabilities for the matched low hierarchy device into clientInfo
      HashMap foundcaps = (HashMap)cache.getDevcaps().get( deviceName );
      // Base capabilities are applied first so that a user-agent match below can overwrite them
      // property by property.
      Iterator iter1 = foundcaps.values().iterator();
      while ( iter1.hasNext() ) {
        DeviceCapability devcap = (DeviceCapability)iter1.next();
        clientInfo.setProperty(devcap.name, devcap.value);
        Util.trace(4, "ClientInfo: " + devcap.name + ": " + devcap.value);
      } // endwhile ...

      String  logmsg = "Your device has been matched to " + deviceName;
      // continue matching the high hierarchy device based on the HTTP header "USER-AGENT"
      foundcfgs.clear();
      devcol = cache.getDevices().values();
      iter = devcol.iterator();
      while ( iter.hasNext() ) {
        DeviceConfiguration devcfg = (DeviceConfiguration)iter.next();
        // Only configurations at or below MAX_HIERARCHY match on USER-AGENT, and a null user agent
        // throws here, leaving just the base capabilities set.
        if ( devcfg.priority <= MAX_HIERARCHY && httpUserAgent.toUpperCase().indexOf( devcfg.userAgent ) >= 0 ) {
          foundcfgs.put(new Integer( devcfg.priority ), (Object)devcfg);
        } // endif - cfg.priority <= MAX_HIERARCHY ...
      } // endwhile ...

      // extend and overide ClientInfo parameters by the matched high hierarchy device
      if ( !foundcfgs.isEmpty() ) {
        // As above, the lowest priority number wins among the user-agent matches.
        deviceName = ((DeviceConfiguration)foundcfgs.get(foundcfgs.firstKey())).deviceName;
        logmsg += "->" + deviceName;
        foundcaps = (HashMap)cache.getDevcaps().get( deviceName );
        Iterator iter2 = foundcaps.values().iterator();
        while ( iter2.hasNext() ) {
          DeviceCapability devcap = (DeviceCapability)iter2.next();
          clientInfo.setProperty(devcap.name, devcap.value);
          Util.trace(4, "ClientInfo: " + devcap.name + ": " + devcap.value);
        } // endwhile ...
      } // endif - !foundcfgs.isEmpty() ...
      Util.trace(1, logmsg + " ...");

      // populate HTTP header info to ClientInfo as additional properties
      if ( httpAccept != null ) {
        clientInfo.setAccept( httpAccept );
      }
      clientInfo.setUserAgent(httpUserAgent);

    } catch ( Exception exp ) {
      Util.trace(1, "ClientInfoLoader::load(): Exception occurred");
      exp.printStackTrace();
    }

    return clientInfo;    
  }


}
