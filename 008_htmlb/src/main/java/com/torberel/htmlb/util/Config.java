/*
 * Loads one shared Properties set the first time a Config is constructed and answers key lookups
 * from it. If the system property htmlb.property.name is set, the set comes from the file it
 * names; otherwise it comes from the htmlb.properties class loader resource. A missing file or a
 * failed load leaves the set empty instead of throwing.
 */
package com.torberel.htmlb.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Config {

  /**
   * Static and shared by all instances, so it is loaded once and later constructions reuse it even
   * if the system property changes.
   */
  private static Properties props = null;

  public Config() {
    init();
  }

  /**
   * Returns null when the key is absent.
   */
  public String getProperty(String key) {
    String value = null;
    if (props != null)
      value = props.getProperty(key);
    return value;
  }

  /**
   * gets the configuration file.
   */
  private void init() {
    if (props == null) {
      props = new Properties();
      String propertyPath = System.getProperty("htmlb.property.name");
      if (propertyPath != null) {
        try {
          InputStream input = new FileInputStream(propertyPath);
          if (input != null)
            try {
              props.load(input);
            } catch (IOException ignored) {
            }
        } catch (FileNotFoundException fnf) {
        }
      } else {
        ClassLoader loader = this.getClass().getClassLoader();
        if (loader != null) {
          InputStream input = loader.getResourceAsStream("htmlb.properties");
          if (input != null)
            try {
              props.load(input);
            } catch (IOException ignored) {
            }
        }

      }
    }
  }
}
