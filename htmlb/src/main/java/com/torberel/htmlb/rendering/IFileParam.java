/*
 * Accessors for a file parameter: its names, stored file and content type.
 */
package com.torberel.htmlb.rendering;

import java.io.File;

public interface IFileParam {
	
	public String getFileName();
	public File getFile();
	public String getContentType();
	public String getSelectedFileName();
}
