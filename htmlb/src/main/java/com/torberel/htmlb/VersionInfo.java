/*
 * Builds a readable version string for the library from the jar that holds this class.
 * readManifest runs once during class initialization and caches its result in manifestVersion. It
 * first tries the jar manifest, then falls back to META-INF/buildinfo.xml; getVersion returns the
 * fixed package text when neither yields a release. The other getters strip the markers from the
 * fixed keyword strings, and dump joins everything into one multi-line report.
 */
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

public class VersionInfo {
	private static final String packageVersion = "HTML Business for Java, 6.0";
	private static final String id = "$Id: //tc/htmlb/NW750EXT_07_REL/src/_tc~htmlb~htmlb/java/api/com/torberel/htmlb/VersionInfo.java#1 $";
	private static final String header = "$Header: //tc/htmlb/NW750EXT_07_REL/src/_tc~htmlb~htmlb/java/api/com/torberel/htmlb/VersionInfo.java#1 $";
	private static final String date = "$Date: 2016/12/06 $";
	private static final String dateTime = "$DateTime: 2016/12/06 09:58:35 $";
	private static final String change = "$Change: 633470 $";
	private static final String file = "$File: //tc/htmlb/NW750EXT_07_REL/src/_tc~htmlb~htmlb/java/api/com/torberel/htmlb/VersionInfo.java $";
	private static final String revision = "$Revision: #1 $";
	private static final String author = "$Author: builduser $";
	/**
	 * Set by the static initializer: readManifest also assigns this field itself and returns it,
	 * so the value is null whenever no release could be found.
	 */
	private static String manifestVersion = readManifest();
	/**
	 * Holds the Class object for this class once it has been looked up; readManifest fills it
	 * lazily through class$ on first use.
	 */
	static Class class$com$torberel$htmlb$VersionInfo;

	/**
	 * Each getter drops the first character and the last two, so a string of the form "$Key: value
	 * $" becomes "Key: value".
	 */
	public static String getId() {
		return id.substring(1, id.length() - 2);
	}

	public static String getAuthor() {
		return author.substring(1, author.length() - 2);
	}

	public static String getChange() {
		return change.substring(1, change.length() - 2);
	}

	public static String getDate() {
		return date.substring(1, date.length() - 2);
	}

	public static String getDateTime() {
		return dateTime.substring(1, dateTime.length() - 2);
	}

	public static String getFile() {
		return file.substring(1, file.length() - 2);
	}

	public static String getHeader() {
		return header.substring(1, header.length() - 2);
	}

	public static String getRevision() {
		return revision.substring(1, revision.length() - 2);
	}

	public static String getVersion() {
		
		if (manifestVersion != null) {
			return manifestVersion;
		} else {
			return packageVersion;
		}
	}

	private static String readManifest() {

		// The class name becomes the resource path of this class file, and its URL shows whether
		// the class was loaded from a jar ("jar:file:...!/...") or from a directory.
		String className = (class$com$torberel$htmlb$VersionInfo == null ? (class$com$torberel$htmlb$VersionInfo = class$("com.torberel.htmlb.VersionInfo"))
				: class$com$torberel$htmlb$VersionInfo).getName();
		String resourceName = className.replace('.', '/') + ".class";

		String url = (class$com$torberel$htmlb$VersionInfo == null ? (class$com$torberel$htmlb$VersionInfo = class$("com.torberel.htmlb.VersionInfo"))
				: class$com$torberel$htmlb$VersionInfo).getClassLoader()
				.getResource(resourceName).toString();
		String releaseStr = null;
		String changelistStr = null;
		String timeStr = null;

		// check if we load from jar file
		if (url.startsWith("jar:file:")) {
			// Index 9 is the first character after "jar:file:". For a path with a drive letter,
			// such as "jar:file:/C:/lib/a.jar!/...", index 11 is ':', so the leading slash is also
			// skipped, giving "C:/lib/a.jar". "jar:file:/opt/a.jar!/..." gives "/opt/a.jar".
			int filePathBegin = 9;
			// path starts with 'jar:file:/C:/...'
			if ((url.startsWith("jar:file:/")) && (url.charAt(11) == ':')) {
				filePathBegin = 10;
			}
			int filePathEnd = url.indexOf("!");
			String filePath = url.substring(filePathBegin, filePathEnd);

			try {
				File f = new File(filePath);
				if (f != null) {
					JarFile jar = new JarFile(f);
					Manifest m = jar.getManifest();
					if (m != null) {
						Attributes a = m.getMainAttributes();
						if (a != null) {
							changelistStr = a.getValue("Changelist");
							// An unreplaced "${changelistnumber}" placeholder is reported as
							// "local build" instead of the raw placeholder text.
							if ((changelistStr != null)
									&& (changelistStr
											.equalsIgnoreCase("${changelistnumber}"))) {
								changelistStr = "local build";
							}
						}
						// read the release from the origin section
						Map attributes = m.getEntries();
						// The release is read from the per-entry section named "origin", not from
						// the main attributes.
						a = (Attributes) attributes.get("origin");
						if (a != null) {
							releaseStr = a.getValue("release");
						}
					}
					// get timestamp from the entry 'META-INF/Manifest.mf',
					// or else from the VersionInfo.class file
					JarEntry ja = jar.getJarEntry("META-INF/Manifest.mf");
					if (ja == null) {
						ja = jar.getJarEntry(resourceName);
					}
					if (ja != null) {
						Date d = new Date(ja.getTime());
						timeStr = d.toString();
					}
				}
			} catch (java.io.IOException iox) {
				Log.getLogLocation(false).debugT("Version Info",
						"readManifest " + iox.getMessage());
			}
			// The parts are joined with ", "; a missing changelist or time appears as "null".
			if (releaseStr != null) {
				manifestVersion = packageVersion + ", " + releaseStr + ", "
						+ changelistStr + ", " + timeStr;
			} else { // check buildinfo.xml
				try {
					File f = new File(filePath);
					if (f != null) {
						JarFile jar = new JarFile(f);
						// read build information
						// and set last modification
						JarEntry ja = jar
								.getJarEntry("META-INF/buildinfo.xml");
						if (ja != null) {
							// last modification from 'buildinfo.xml'
							Date d = new Date(ja.getTime());
							timeStr = d.toString();
							InputStream buildinfoStream = jar
									.getInputStream(ja);
							if (buildinfoStream != null) {
								BufferedReader reader = new BufferedReader(
										new InputStreamReader(buildinfoStream,
												Charset.defaultCharset()));
								String nextLine = null;
								int keyOffset = 0;
								boolean fillReleaseStr = false;
								boolean fillChangelistStr = false;
								// Reading stops at end of file or once both RELEASE and CHANGELIST
								// have been found, and each key is taken only from its first
								// occurrence.
								while (((nextLine = reader.readLine()) != null)
										&& (!fillReleaseStr || !fillChangelistStr)) {
									// read RELEASE from buildinfo.xml
									if (!fillReleaseStr) {
										keyOffset = nextLine
												.indexOf("RELEASE=\"");
										if (keyOffset > -1) {
											// The value starts just after the opening quote (9 is
											// the length of RELEASE=" plus its quote) and runs to
											// the next quote, so `RELEASE="abc"` yields "abc"; the
											// CHANGELIST branch below uses 12 in the same way.
											releaseStr = nextLine.substring(
													keyOffset + 9, nextLine
															.indexOf("\"",
																	keyOffset + 9));
											fillReleaseStr = true;
										}
									}
									// read CHANGELIST from buildinfo.xml
									if (!fillChangelistStr) {
										keyOffset = nextLine
												.indexOf("CHANGELIST=\"");
										if (keyOffset > -1) {
											changelistStr = nextLine.substring(
													keyOffset + 12, nextLine
															.indexOf("\"",
																	keyOffset + 12));
											fillChangelistStr = true;
										}
									}
								}
							}
						}
					}
				} catch (java.io.IOException iox) {
					Log.getLogLocation(false).debugT("Version Info",
							"readManifest " + iox.getMessage());
				}
				// If buildinfo.xml gives no release either, manifestVersion stays null and
				// getVersion falls back to packageVersion.
				if (releaseStr != null) {
					manifestVersion = packageVersion + ", " + releaseStr + ", "
							+ changelistStr + ", " + timeStr;
				}
			}
		}

		return manifestVersion;
	}

	/**
	 * The report holds the version, then a blank line, then one stripped keyword value per line,
	 * each ending in a newline.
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
		System.out.println(getVersion());
	}

	/**
	 * Loads a class by name; a ClassNotFoundException is turned into a NoClassDefFoundError that
	 * keeps the original as its cause.
	 */
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
