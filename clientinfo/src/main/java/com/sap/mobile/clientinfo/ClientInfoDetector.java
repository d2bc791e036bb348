/*
 * Maps a request's Accept and User-Agent headers to a BrowserType by matching them against the
 * cached device configurations and taking the match with the lowest priority number.
 */
package com.sap.mobile.clientinfo;

import java.util.Collection;
import java.util.Iterator;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

public class ClientInfoDetector {
	private static int MAX_HIERARCHY = 99;

	ClientInfoCache cache;

	public ClientInfoDetector() {
		this.cache = ClientInfoCache.getInstance();
	}

	public BrowserType detect(HttpServletRequest httpRequest) {
		String httpAccept = httpRequest.getHeader("ACCEPT");
		String httpUserAgent = httpRequest.getHeader("USER-AGENT");
		return detect(httpAccept,httpUserAgent);
	}

	public BrowserType detect(String httpAccept,String httpUserAgent){

		String browserTypeString = "UNKNOWN";

		try {
			Util.trace(1, "loading ClientInfo data ......");
			Util.trace(1, "  ACCEPT:" + httpAccept);
			Util.trace(1, "  USER-AGENT:" + httpUserAgent);

			TreeMap foundcfgs = new TreeMap();
			Collection devcol = cache.getDevices().values();
			String deviceName = "";
			Iterator iter = devcol.iterator();
			while (iter.hasNext()) {
				DeviceConfiguration devcfg = (DeviceConfiguration) iter.next();
				// A priority above MAX_HIERARCHY (99) means matching by Accept substring,
				// otherwise by User-Agent substring; an empty pattern matches every header. Equal
				// priorities overwrite each other, so the survivor depends on HashMap iteration
				// order.
				if ((devcfg.priority > MAX_HIERARCHY) && (httpAccept.toUpperCase().indexOf(devcfg.accept) >= 0))
					foundcfgs.put(new Integer(devcfg.priority), devcfg);
				else if ((devcfg.priority <= MAX_HIERARCHY)
						&& httpUserAgent.toUpperCase().indexOf(devcfg.userAgent) >= 0)
					foundcfgs.put(new Integer(devcfg.priority), devcfg);
			}

			if (foundcfgs.isEmpty() == false) {
				// firstKey is the smallest priority: with a User-Agent match at 10 and an Accept
				// match at 150, the one at 10 decides.
				browserTypeString = ((DeviceConfiguration)foundcfgs.get(foundcfgs.firstKey())).browserType;
				deviceName = ((DeviceConfiguration)foundcfgs.get(foundcfgs.firstKey())).deviceName;
			}

			String logmsg = "Your device has been matched to ";
			logmsg += deviceName + "(" + browserTypeString + ")";
			Util.trace(1, logmsg + " ...");
		} catch (Exception exp) {
			Util.trace(1, "ClientInfoLoader::load(): Exception occurred");
			exp.printStackTrace();
		}

		// Any exception, including a null header or a null device table, leaves "UNKNOWN"; a
		// configured browserType that names no registered value yields null.
		return BrowserType.valueOf(browserTypeString);
	}
}
