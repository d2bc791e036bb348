package com.sap.mobile.clientinfo;

/**
 * This class represents the Device Capability
 */
public class DeviceCapability {
  /**
   * Property key that load sets on the client info.
   */
  public String name;
  public String value;
}
