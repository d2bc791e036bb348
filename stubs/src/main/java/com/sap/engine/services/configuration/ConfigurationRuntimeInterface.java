/*
 * Replaces com.sap.engine.services.configuration.ConfigurationRuntimeInterface, the application
 * server's configuration service (looked up in JNDI under "configuration").
 * Plain stand-in: the server's configuration is not rebuilt. Nothing binds it, so the lookup fails
 * as on a server where it is not configured.
 */
package com.sap.engine.services.configuration;

import com.sap.engine.frame.core.configuration.ConfigurationContext;

public interface ConfigurationRuntimeInterface {

    ConfigurationContext getConfigurationContext();
}
