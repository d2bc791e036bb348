/*
 * Replaces com.sap.engine.frame.core.configuration.addons.PropertySheet of the application server's
 * configuration service. Plain stand-in: the server's configuration is not rebuilt.
 */
package com.sap.engine.frame.core.configuration.addons;

import java.util.Properties;

public interface PropertySheet {

    Properties getProperties();
}
