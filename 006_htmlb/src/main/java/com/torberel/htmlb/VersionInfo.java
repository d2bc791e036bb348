/*
 * Reports version details for the library: fixed version-control keyword strings that the getters
 * trim, plus a version line built once during class initialization. During that initialization,
 * readManifest finds the jar that holds this class and reads a release, changelist and date from
 * its manifest, or from META-INF/buildinfo.xml if the manifest gives no release. It stores the
 * result in manifestVersion. getVersion returns that value, or the fixed fallback when no release
 * was found. dump joins the version and the trimmed keyword values into one text block, and main
 * prints the version.
 */
package com.torberel.htmlb;

import com.torberel.htmlb.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * This class is for information purpose only and contains package and source version information.
 */
public class VersionInfo {

    // fallback version if no build information can be read
    private static final String packageVersion = "HTML Business for Java, 6.0";

    /**
     * Each keyword string starts with '$' and ends with ' $', and every getter below depends on
     * that shape to strip both ends.
     */
    private static final String id = "$Id: //tc/htmlb/702_SP_COR/src/_htmlb/java/com/torberel/htmlb/VersionInfo.java#1 $";
    private static final String header = "$Header: //tc/htmlb/702_SP_COR/src/_htmlb/java/com/torberel/htmlb/VersionInfo.java#1 $";
    private static final String date = "$Date: 2008/04/21 $";
    private static final String dateTime =
        "$DateTime: 2008/04/21 08:24:47 $";
    private static final String change = "$Change: 483225 $";
    private static final String file =
        "$File: //tc/htmlb/702_SP_COR/src/_htmlb/java/com/torberel/htmlb/VersionInfo.java $";
    private static final String revision = "$Revision: #1 $";
    private static final String author = "$Author: u0000001 $";
    // version read from the jar manifest or build info, null if unavailable
    private static String manifestVersion = readManifest();

    /**
     * Get the current id for HTMLB Components for Java.<br>
     */
    public static String getId() {
        // substring(1, length - 2) drops the leading '$' and the trailing space and '$'; for
        // example "$Revision: #1 $" becomes "Revision: #1".
        return id.substring(1, id.length() - 2);
    }

    /**
     * Get the current author for HTMLB Components for Java.<br>
     */
    public static String getAuthor() {
        return author.substring(1, author.length() - 2);
    }

    /**
     * Get the current change for HTMLB Components for Java.<br>
     */
    public static String getChange() {
        return change.substring(1, change.length() - 2);
    }

    /**
     * Get the current date for HTMLB Components for Java.<br>
     */
    public static String getDate() {
        return date.substring(1, date.length() - 2);
    }

    /**
     * Get the current datetime for HTMLB Components for Java.<br>
     */
    public static String getDateTime() {
        return dateTime.substring(1, dateTime.length() - 2);
    }

    /**
     * Get the current file for HTMLB Components for Java.<br>
     */
    public static String getFile() {
        return file.substring(1, file.length() - 2);
    }

    /**
     * Get the current header for HTMLB Components for Java.<br>
     */
    public static String getHeader() {
        return header.substring(1, header.length() - 2);
    }

    /**
     * Get the current revision for HTMLB Components for Java.<br>
     */
    public static String getRevision() {
        return revision.substring(1, revision.length() - 2);
    }

    /**
     * Get the current version for HTMLB Components for Java.<br>
     */
    public static String getVersion() {
        // manifestVersion is set once, when the class is initialized, so every call returns the
        // same value.
        if (manifestVersion != null) {
            return manifestVersion;
        }
        else {
            return packageVersion;
        }
    }

    /**
     * Runs from the static initializer of manifestVersion. It also assigns manifestVersion itself
     * on success and returns it, so the field ends up with the same value either way. It returns
     * null when the class was not loaded from a jar: file: URL or when no release could be read.
     */
    private static String readManifest() {
        // This is the resource name of this class, for example
        // "com/torberel/htmlb/VersionInfo.class". It is used for the resource lookup and again
        // as a fallback jar entry for the date.
        String cn =
            (versionInfoClass == null
                ? (versionInfoClass =
                    loadClass("com.torberel.htmlb.VersionInfo"))
                : versionInfoClass)
                .getName()
                .replace('.', '/')
            + ".class";
        // The resource URL of the class file tells where the class was loaded from; for a class
        // inside a jar it has the form "jar:file:<path>!/<entry>".
        String jar = 
            (versionInfoClass == null
                ? (versionInfoClass =
                    loadClass("com.torberel.htmlb.VersionInfo"))
                : versionInfoClass).getClassLoader().getResource(cn).toString();

        String release = null;
        String changelist = null;
        String date = null;       
        // Any other URL form, such as a plain file: URL for an unpacked class directory, skips all
        // reading and leaves the result null.
        if (jar.startsWith("jar:file:")) {
            int pathStart = 9;
            // keep the leading slash off Windows drive paths such as /C:/...
            if (jar.startsWith("jar:file:/") && jar.charAt(11) == ':') {
                // "jar:file:/" is ten characters long, so a ':' at index 11 means a drive letter
                // sits at index 10, and starting at 10 keeps "C:/..." instead of "/C:/...".
                pathStart = 10;
            }
            // Everything before the '!' is the jar path; for "jar:file:/opt/lib/h.jar!/com/..."
            // this gives "/opt/lib/h.jar".
            String jarFilePath = jar.substring(pathStart, jar.indexOf("!"));

            try {
                File file = new File(jarFilePath);
                if (file != null) {
                    JarFile jf = new JarFile(file);
                    Manifest mf = jf.getManifest();
                    if (mf != null) {
                        Attributes attr = mf.getMainAttributes();
                        if (attr != null) {
                            changelist = attr.getValue("Changelist");
                            // An unexpanded build placeholder for the changelist is shown as
                            // "local build" rather than as the raw placeholder text.
                            if (changelist != null && changelist.equalsIgnoreCase("${changelistnumber}")) {
                                changelist = "local build";
                            }
                        }
                        // The release comes only from the named manifest section "origin", not
                        // from the main attributes.
                        Map entries = mf.getEntries();
                        Attributes originAttributes =
                            (Attributes) entries.get("origin");
                        if (originAttributes != null) {
                            release = originAttributes.getValue("release");
                        }
                    }
                    // The date is the timestamp of the manifest entry, or of this class's own
                    // entry if no entry of that name exists.
                    JarEntry je = jf.getJarEntry("META-INF/Manifest.mf");
                    if (je == null) {
                        je = jf.getJarEntry(cn);
                    }
                    if (je != null) {
                        date = new Date(je.getTime()).toString();
                    }
                }
            }
            catch (IOException e) {
                // A failure here is only logged at debug level; release stays null, so the
                // buildinfo fallback below is still tried.
                Log.getLogLocation(false).debugT(
                    "Version Info",
                    "readManifest " + e.getMessage());
            }
            // The result has the form "HTML Business for Java, <release>, <changelist>, <date>"; a
            // null changelist or date appears as the text "null".
            if (release != null)
            {            	
                manifestVersion = new StringBuffer()
                .append("HTML Business for Java, ")
                .append(release)
                .append(", ")
                .append(changelist)
                .append(", ")
                .append(date)                
                .toString();        
            }
            else
            {
            	//try to read the buildinfo
                try {
                    File file = new File(jarFilePath);
                    if (file != null) {
                        JarFile jf = new JarFile(file);
                        // Fallback source: the date is the timestamp of this entry, and release
                        // and changelist are scanned from its text.
                        JarEntry je = jf.getJarEntry("META-INF/buildinfo.xml");
                        if (je != null) {                        	                            
                            date = new Date(je.getTime()).toString();
                            InputStream entryStream = jf.getInputStream(je);
                            if (entryStream != null) {
                            	BufferedReader content = new BufferedReader(new InputStreamReader(entryStream));
                            	String buffer = null;
                            	int pos = 0;
                            	boolean releaseFound = false;
                            	boolean changelistFound = false;
                                // Each line is searched only for values not yet found, and the
                                // loop stops at the next line once both are found; only the first
                                // occurrence of each counts.
                                while ((buffer = content.readLine()) != null)  {
                                	if (releaseFound && changelistFound)
                                		break;
                                	if (!releaseFound) {
                                		if ((pos = buffer.indexOf("RELEASE=\"")) > -1) {
                                			// 9 is the length of RELEASE=" so the value runs to
                                			// the next quote; a line holding RELEASE="abc" gives
                                			// abc. CHANGELIST=" is handled the same way with
                                			// length 12.
                                			release = buffer.substring(pos + 9, buffer.indexOf("\"", pos + 9));
                                			releaseFound = true;
                                		}
                                	}
                                	if (!changelistFound) {
                                		if ((pos = buffer.indexOf("CHANGELIST=\"")) > -1) {
                                			changelist = buffer.substring(pos + 12, buffer.indexOf("\"", pos + 12));
                                			changelistFound = true;
                                		}
                                	}
                                }
                            }
                        }
                    }
                }
                catch (IOException e) {
                    Log.getLogLocation(false).debugT(
                        "Version Info",
                        "readManifest " + e.getMessage());
                }
                if (release != null)
                {            	
                    manifestVersion = new StringBuffer()
                    .append("HTML Business for Java, ")
                    .append(release)
                    .append(", ")
                    .append(changelist)
                    .append(", ")
                    .append(date)                
                    .toString();        
                }
            }
                        
        }
        
        // Null here makes getVersion fall back to packageVersion.
        return manifestVersion;
    }

    /**
     * Dumps the application data stored in an object of class
     * <code>VersionInfo</code>.
     *
     * @return a string with formatted dump data.
     */
    public static String dump() {
        // The result holds the version, a blank line, then one trimmed keyword value per line.
        StringBuffer result = new StringBuffer(400);

        result.append(getVersion());
        result.append("\n\n");

        result.append(getId());
        result.append('\n');
        result.append(getAuthor());
        result.append('\n');
        result.append(getChange());
        result.append('\n');
        result.append(getDateTime());
        result.append('\n');
        result.append(getFile());
        result.append('\n');
        result.append(getHeader());
        result.append('\n');
        result.append(getRevision());
        result.append('\n');

        return result.toString();
    }

    /**
     * @param args Command line arguments
     */
    public static void main(String[] args) {
        System.out.println(getVersion());
    }

    /**
     * It has no initializer, so the Class that readManifest stores here during static
     * initialization is not reset afterwards.
     */
    static Class versionInfoClass;

    /**
     * A missing class is rethrown as NoClassDefFoundError, so callers need not handle the checked
     * ClassNotFoundException.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
