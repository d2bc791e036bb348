package com.torberel.htmlb;

import com.torberel.htmlb.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * The methods in this class return the current version of HTML Business for Java
 * <br><br>
 * Example:
 * <pre>
 * &lt;script language="JavaScript"&gt;
 * document.write("HTML Business for Java Version: &lt;%= com.torberel.htmlb.VersionInfo.getVersion()%&gt;");
 * &lt;/script&gt;
 * </pre>
 */

public class VersionInfo {

  //service
  private static final String packageVersion = "HTML Business for Java, 6.0";

  //configuration
  private static final String id = "$Id: //tc/htmlb/NW731EXT_22_REL/src/_tc~htmlb~htmlb/java/api/com/torberel/htmlb/VersionInfo.java#1 $";
  private static final String header = "$Header: //tc/htmlb/NW731EXT_22_REL/src/_tc~htmlb~htmlb/java/api/com/torberel/htmlb/VersionInfo.java#1 $";
  private static final String date = "$Date: 2017/04/11 $";
  private static final String dateTime = "$DateTime: 2017/04/11 17:16:10 $";
  private static final String change = "$Change: 635415 $";
  private static final String file = "$File: //tc/htmlb/NW731EXT_22_REL/src/_tc~htmlb~htmlb/java/api/com/torberel/htmlb/VersionInfo.java $";
  private static final String revision = "$Revision: #1 $";
  private static final String author = "$Author: buildagent $";

  // Static private member, read manifest only once!
  private static String manifestVersion = readManifest();

  static Class versionInfoClass;

  /*
   * Returns the full description of the class <code>VersionInfo</code>.
   * @return description of VersionInfo
   *
   */
  public static String getId() {
    // Each substring strips the leading "$" and the trailing " $" from the keyword text; for
    // example, "$Revision: #1 $" becomes "Revision: #1".
    return id.substring(1, id.length() - 2);
  }

  /*
   * Returns the author of the assembly <code>VersionInfo</code>.
   * @return author of VersionInfo
   *
   */
  public static String getAuthor() {
    return author.substring(1, author.length() - 2);
  }

  /*
   * Returns the change list of the version information.
   * @return change list of VersionInfo
   *
   */
  public static String getChange() {
    return change.substring(1, change.length() - 2);
  }

  /*
   * Returns the date of the version information.
   * @return the date of the version information
   *
   */
  public static String getDate() {
    return date.substring(1, date.length() - 2);
  }

  /*
   * Returns the date and time of the version information.
   * @return the date and time of the version information
   *
   */
  public static String getDateTime() {
    return dateTime.substring(1, dateTime.length() - 2);
  }

  /*
   * Returns the file name of the version information.
   * @return the file name of the version information
   *
   */
  public static String getFile() {
    return file.substring(1, file.length() - 2);
  }

  /*
   * Returns the header of the version information.
   * @return the header of the version information
   *
   */
  public static String getHeader() {
    return header.substring(1, header.length() - 2);
  }

  /*
   * Returns the revision number of the actual version.
   * @return revision number
   *
   */
  public static String getRevision() {
    return revision.substring(1, revision.length() - 2);
  }

  /**
   * Returns HTML Business for Java version.
   *
   * @return the version read from the jar file, or the package version if none was found
   */
  public static String getVersion() {
    return manifestVersion != null ? manifestVersion : packageVersion;
  }

  private static String readManifest() {
    String result;
    String resourceName = (versionInfoClass == null ? (versionInfoClass = loadClass("com.torberel.htmlb.VersionInfo")) : versionInfoClass).getName().replace('.', '/') + ".class";
    // The class's own resource URL shows where it was loaded from. Only a "jar:file:" URL leads to
    // reading version data.
    String jar = (versionInfoClass == null ? (versionInfoClass = loadClass("com.torberel.htmlb.VersionInfo")) : versionInfoClass).getClassLoader().getResource(resourceName).toString();
    String release = null;
    String changelist = null;
    String date = null;
    if (jar.startsWith("jar:file:")) {
      int pathOffset = 9;
      // For "jar:file:/C:/x.jar!/...", the character at position 11 is ':' and the path starts at
      // offset 10, giving "C:/x.jar". Otherwise it starts at offset 9, keeping the leading "/".
      if (jar.startsWith("jar:file:/") && jar.charAt(11) == ':') {
        // a path with a drive letter like jar:file:/C:/
        pathOffset = 10;
      }
      String jarFilePath = jar.substring(pathOffset, jar.indexOf("!"));
      try {
        File file = new File(jarFilePath);
        if (file != null) {
          JarFile jf = new JarFile(file);
          try {
            Manifest mf = jf.getManifest();
            if (mf != null) {
              Attributes attr = mf.getMainAttributes();
              if (attr != null) {
                changelist = attr.getValue("Changelist");
                // An unreplaced build placeholder is reported as "local build".
                if (changelist != null && changelist.equalsIgnoreCase("${changelistnumber}")) changelist = "local build";
              }

              // read release number
              Map entries = mf.getEntries();
              // The release comes from the manifest section named "origin", not from the main
              // attributes.
              Attributes origin = (Attributes) entries.get("origin");
              if (origin != null) {
                release = origin.getValue("release");
              }
            }

            //get the JarEntry matching the specified name or null if not found
            JarEntry je = jf.getJarEntry("META-INF/Manifest.mf");
            if (je == null)
              je = jf.getJarEntry(resourceName);

            if (je != null) {
              date = new Date(je.getTime()).toString();
            }
          } finally {
            // The jar is closed even when reading the manifest fails.
            jf.close();
          }
        }
      } catch (IOException e) {
        Log.getLogLocation(false).debugT("Version Info", "readManifest " + e.getMessage());
      }

      // Only a found release counts as success. A changelist or date may still be null and would
      // appear as "null" in the text.
      if (release != null) manifestVersion = "HTML Business for Java, " + release + ", " + changelist + ", " + date;
      else {
        // if we could not read the version from the Manifest file try buildinfo.xml instead
        try {
          File file = new File(jarFilePath);
          if (file != null) {
            JarFile jf = new JarFile(file);
            try {
              JarEntry je = jf.getJarEntry("META-INF/buildinfo.xml");
              if (je != null) {
                date = new Date(je.getTime()).toString();

                // parse file
                InputStream entryStream = jf.getInputStream(je);
                if (entryStream != null) {
                  BufferedReader content = new BufferedReader(new InputStreamReader(entryStream, Charset.defaultCharset()));
                  String buffer = null;
                  int pos = 0;
                  boolean hasRelease = false;
                  boolean hasChangelist = false;
                  while ((buffer = content.readLine()) != null && (!hasRelease || !hasChangelist)) {
                    if (!hasRelease) {
                      pos = buffer.indexOf("RELEASE=\"");
                      if (pos > -1) {
                        // The offset 9 is the length of RELEASE=" and 12 is the length of
                        // CHANGELIST=", so the substring is the quoted value.
                        release = buffer.substring(pos + 9, buffer.indexOf("\"", pos + 9));
                        hasRelease = true;
                      }
                    }
                    if (!hasChangelist) {
                      pos = buffer.indexOf("CHANGELIST=\"");
                      if (pos > -1) {
                        changelist = buffer.substring(pos + 12, buffer.indexOf("\"", pos + 12));
                        hasChangelist = true;
                      }
                    }
                  }
                }
              }
            } finally {
              jf.close();
            }
          }
        } catch (IOException e) {
          Log.getLogLocation(false).debugT("Version Info", "readManifest " + e.getMessage());
        }
        if (release != null) manifestVersion = "HTML Business for Java, " + release + ", " + changelist + ", " + date;
      }
    }
    // This stays null when no release was found, and getVersion then falls back to packageVersion.
    result = manifestVersion;

    return result;
  }

  public static String dump() {
    StringBuffer result = new StringBuffer(400);
    result.append(getVersion()).append("\n\n");
    result.append(getId()).append('\n');
    result.append(getAuthor()).append('\n');
    result.append(getChange()).append('\n');
    result.append(getDateTime()).append('\n');
    result.append(getFile()).append('\n');
    result.append(getHeader()).append('\n');
    result.append(getRevision()).append('\n');
    return result.toString();
  }

  public static void main(String[] s) {
    System.out.println(getVersion());
  }

  // loads a class by name, wrapping a missing class in a NoClassDefFoundError
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
}
