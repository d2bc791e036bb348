/*
 * Holder for a file parameter: the constructor sets the name, file, content type and selected name
 * once, and each getter returns its field unchanged.
 */
package com.torberel.htmlb.rendering;

import java.io.File;

public class FileParam implements IFileParam {
	private String name;
	private String type;
	private File file = null;
	private String selectedname;
	
	public FileParam(String name,File file, String type,String selectedName)
	{
		this.name = name;
		this.file = file;
		this.type = type;
		this.selectedname = selectedName;
	}
	
	/*
	 * (non-Javadoc)
	 *
	 * @see com.torberel.htmlb.rendering.IFileParam#getFileName()
	 */
	public String getFileName() {
		// Returns the name argument, which is stored separately from the selected name.
		return name;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.torberel.htmlb.rendering.IFileParam#getFile()
	 */
	public File getFile() {
		return file;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.torberel.htmlb.rendering.IFileParam#getContentType()
	 */
	public String getContentType() {
		return type;
	}
	
	public String getSelectedFileName()
	{
		return selectedname;
	}

}
