/*
 * Replaces com.sap.engine.frame.core.configuration.ConfigurationHandler of the application server's
 * configuration service. Plain stand-in: the server's configuration is not rebuilt.
 */
package com.sap.engine.frame.core.configuration;

public interface ConfigurationHandler {

    /**
     * @return the configuration at the given path, or null if there is none
     */
    Configuration openConfiguration(String path, int access) throws ConfigurationException;

    void closeAllConfigurations() throws ConfigurationException;
}
