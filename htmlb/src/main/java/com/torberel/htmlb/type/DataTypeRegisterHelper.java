package com.torberel.htmlb.type;

/**
  * Ensures the concrete type classes are loaded and registered.
  */
public final class DataTypeRegisterHelper {
    /**
     * Initializing this class instantiates the concrete classes, so they are
     * loaded by the class loader and registered.
     */
    static {
        // register the implementations
        new DataBCD();
        // Each construction forces class loading, which runs that class's static registration; the
        // instances themselves are discarded.
        new DataDate();
        new DataInteger();
        new DataString();
        new DataTime();
        new DataBoolean();
    }

    /**
     * Prevent accidential instanciation.
     */
    private DataTypeRegisterHelper() {
    }

    /**
     * Notify we want to register the data types.
     * Calling it triggers the static initializer of this class.
     */
    public static void register() {
    }

}
