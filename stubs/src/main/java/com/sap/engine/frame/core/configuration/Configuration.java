/*
 * Replaces com.sap.engine.frame.core.configuration.Configuration of the application server's
 * configuration service. Plain stand-in: the server's configuration is not rebuilt.
 */
package com.sap.engine.frame.core.configuration;

import com.sap.engine.frame.core.configuration.addons.PropertySheet;

public interface Configuration {

    PropertySheet getPropertySheetInterface();
}
