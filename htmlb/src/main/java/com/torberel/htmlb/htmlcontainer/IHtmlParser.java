package com.torberel.htmlb.htmlcontainer;

import java.io.InputStream;

/**
 * <p>
 * If you want to display an html document from an inputStream in a NonIsolatedHtmlContainer
 * you have to take into consideration that the generated document
 * has to meet certain criteria before it can be displayed in the browser. These criterias 
 * are laid down in the UI library for the NonIsolatedHtmlContainer and should be checked by this class.
 * You can write your own class if you have an html document in the inputstream that you don't want to 
 * change manally for displaying it in a NonIsolatedHtmlContainer otherwise you can simple use the 
 * DefaultHtmlParser
 * </p>
 * 
 */

public interface IHtmlParser {

	/**
	 * Interface for parsing an HTML inputStream to generate a html document that can be displayed in
	 * the nonIsolated html Container. The arguments are the inputstream from which the HTML data
	 * should be read and modified, and the url of the source document.
	 */
	public String parse(InputStream htmlStream, String srcUrl);

}
