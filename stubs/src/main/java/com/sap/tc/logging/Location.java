/*
 * Replaces com.sap.tc.logging.Location, the trace location of the outside logging API.
 * Real replacement: a thin logger over java.util.logging, one Logger per location name.
 * debugT logs at FINE, infoT at INFO, errorT at SEVERE, entering/exiting at FINER, and
 * traceThrowableT at the java.util.logging level of the given severity number (500 is FINE).
 */
package com.sap.tc.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Location {

    private final Logger logger;

    private Location(String name) {
        logger = Logger.getLogger(name);
    }

    public static Location getLocation(String name) {
        return new Location(name);
    }

    public static Location getLocation(Class forClass) {
        return getLocation(forClass.getName());
    }

    public static Location getLocation(Package forPackage) {
        return getLocation(forPackage.getName());
    }

    public void debugT(String msg) {
        logger.logp(Level.FINE, logger.getName(), null, msg);
    }

    /**
     * @param subloc the part of the location the message comes from, logged as the method
     */
    public void debugT(String subloc, String msg) {
        logger.logp(Level.FINE, logger.getName(), subloc, msg);
    }

    public void infoT(String msg) {
        logger.logp(Level.INFO, logger.getName(), null, msg);
    }

    public void errorT(String msg) {
        logger.logp(Level.SEVERE, logger.getName(), null, msg);
    }

    public void entering(String subloc) {
        logger.entering(logger.getName(), subloc);
    }

    public void exiting(String subloc) {
        logger.exiting(logger.getName(), subloc);
    }

    public void traceThrowableT(int severity, String msg, Throwable exc) {
        logger.logp(Level.parse(Integer.toString(severity)), logger.getName(), null, msg, exc);
    }
}
