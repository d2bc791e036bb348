package com.sap.mobile.clientinfo;

import java.util.Enumeration;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

/**
 * Initialization servlet. The init-parameters are set as system properties;
 * the ClientInfoCache is created on init if the cache configuration asks for it.
 */
public class ClientInfoInitializer extends HttpServlet {

	private ClientInfoLoader clientInfoLoader = null;

	public ClientInfoInitializer() {
		super();
	}

	public void init(ServletConfig config) throws ServletException {
		super.init(config);

		Enumeration names = config.getInitParameterNames();
		while (names.hasMoreElements()) {
			String name = (String) names.nextElement();
			String value = config.getInitParameter(name);
			// home paths are taken relative to the web application root
			if (name.indexOf("com.sap.mobile.clientinfo.Home") != -1)
				value = config.getServletContext().getRealPath("/") + value;

			// Every init parameter becomes a JVM-wide system property.
			System.setProperty(name, value);
		}

		// If CacheConfig is not set, the cache is not created at init; a value containing ONINIT
		// creates the cache at startup.
		if ((System.getProperty("com.sap.mobile.clientinfo.CacheConfig", "").toUpperCase()).indexOf("ONINIT") != -1)
			ClientInfoCache.getInstance();

		log("ClientInfoInitializer: ClientInfoLoader is loaded");
	}

}
