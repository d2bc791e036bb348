package com.sap.mobile.clientinfo;

/**
 * This class represents the Device Configuration
 */
public class DeviceConfiguration {
  public String id;
  /**
   * Values up to 99 take part in user-agent matching, and higher values in ACCEPT matching.
   */
  public int priority;
  public String deviceName;
  /**
   * Compared against the uppercased header, so it must be uppercase to ever match.
   */
  public String userAgent;
  public String accept;
  public String browserType;
}
