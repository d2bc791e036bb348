/*
 * Replaces com.sap.engine.frame.core.configuration.ConfigurationException, the checked exception of
 * the application server's configuration service. Plain stand-in: the server's configuration is
 * not rebuilt.
 */
package com.sap.engine.frame.core.configuration;

public class ConfigurationException extends Exception {
}
