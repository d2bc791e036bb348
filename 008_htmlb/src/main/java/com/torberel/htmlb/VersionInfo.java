/*
 * Holds fixed build and source-control keyword strings as static constants and exposes them
 * through static getters; dump joins them into a multi-line report and main prints that report to
 * standard output.
 */
package com.torberel.htmlb;

/** This class contains the version information. */
public class VersionInfo {
    private static final String packageVersion = "HTML Business for Java, Release 6.0.3.b3, 10/06/2003";
    private static final String id = "$Id: //javabas/com.torberel.htmlb/dev/src/java/core/com/torberel/htmlb/VersionInfo.java#21 $";  //$NON-NLS-1$
    private static final String header = "$Header: //javabas/com.torberel.htmlb/dev/src/java/core/com/torberel/htmlb/VersionInfo.java#21 $";  //$NON-NLS-1$
    private static final String date = "$Date: 2003/06/17 $"; //$NON-NLS-1$
    private static final String dateTime = "$DateTime: 2003/06/17 15:18:22 $"; //$NON-NLS-1$
    private static final String change = "$Change: 156751 $"; //$NON-NLS-1$
    private static final String file = "$File: //javabas/com.torberel.htmlb/dev/src/java/core/com/torberel/htmlb/VersionInfo.java $"; //$NON-NLS-1$
    private static final String revision = "$Revision: #21 $"; //$NON-NLS-1$
    private static final String author = "$Author: user01 $"; //$NON-NLS-1$

    /**
     * Each keyword getter drops the first character and the last two, so a value of the form
     * "$Key: v $" comes back as "Key: v"; a constant shorter than three characters would make
     * substring throw.
     */
    public static String getId() { return id.substring(1, id.length() - 2); }
    public static String getAuthor() { return author.substring(1, author.length() - 2); }
    public static String getChange() { return change.substring(1, change.length() - 2); }
    public static String getDate() { return date.substring(1, date.length() - 2); }
    public static String getDateTime() { return dateTime.substring(1, dateTime.length() - 2); }
    public static String getFile() { return file.substring(1, file.length() - 2); }
    public static String getHeader() { return header.substring(1, header.length() - 2); }
    public static String getRevision() { return revision.substring(1, revision.length() - 2); }
    /**
     * Unlike the keyword getters, the version string is returned unchanged.
     */
    public static String getVersion () {return packageVersion;}

    /**
     * Writes the version line, then a blank line, then the id, author, change, date-time, file,
     * header and revision values, each followed by a newline; 400 is only the buffer's starting
     * capacity, and the buffer grows past it.
     */
    public static String dump() {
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

    public static void main(String[] args) {
        System.out.println(dump());
    }

} // of VersionInfo
