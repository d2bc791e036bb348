/*
 * Replaces com.sap.engine.frame.core.configuration.InconsistentReadException (a configuration read
 * while it was being changed) of the application server's configuration service.
 * Plain stand-in: the server's configuration is not rebuilt.
 */
package com.sap.engine.frame.core.configuration;

public class InconsistentReadException extends ConfigurationException {
}
