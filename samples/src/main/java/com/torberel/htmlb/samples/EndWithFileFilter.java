/*
 * Accepts files whose names end with a given suffix, using ".java" when the suffix is null or
 * empty.
 */
package com.torberel.htmlb.samples;

import java.io.File;
import java.io.FileFilter;

public class EndWithFileFilter implements FileFilter{
	private String endString=".java";
	public EndWithFileFilter(String end)
	{
		if (end!=null && !end.equals(""))
			endString=end;
	}
	public boolean accept(File f) {
		if (f.getName().endsWith(endString))
			return true;
		return false;
	}
	

}
