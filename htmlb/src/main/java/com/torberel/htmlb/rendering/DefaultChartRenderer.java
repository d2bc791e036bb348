/*
 * Renders a chart component as an HTML applet tag whose settings are passed as PARAM elements.
 * render reads the Chart's size, labels, axis range and flags, writing each optional parameter
 * only when it is set. It then flattens the chart model into one DATA string made of delimited
 * rows, or writes a fixed data string when there is no model. checkReference pulls quoted href and
 * alt values out of each row's extension text. The two addAppletParameter overloads and the two
 * addTagAttribute overloads do all the low-level writing.
 */
package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Chart;
import com.torberel.htmlb.Component;
import com.torberel.htmlb.IChartModel;

/**
 *
 * Purpose: Encapsulates render behaviour for the chart component, rendered
 * as a chart applet
 * <p>
 * Title: DefaultChartRenderer<br>
 * </p>
 *
 */
public class DefaultChartRenderer extends AtomHtmlbRenderer
{
//*****************************************************************************
	/**
	 * Constant for the default CSS class of this element
	 */
	public static final String cssClassName = "sapCht";
	
	/**
	 * Marker that opens each row in the DATA stream; the stream is also closed with it.
	 */
	private static final String  cDataRowBOL = "@.";
	/**
	 * Separator written before every field of a row and once more before the row end.
	 */
	private static final String  cDataRowSEP = "@,";
	/**
	 * Row terminator, written after the last separator and before the newline.
	 */
	private static final String  cDataRowEOL = " ";

//*****************************************************************************
	private void addAppletParameter (IPageContext renderContext, String paramName, String paramValue) 
	{
		// Only the value is HTML-encoded; the name is written as given, so names must be plain
		// tokens like the constants passed from render.
		renderContext.write("<PARAM NAME=");
		renderContext.write(paramName);
		renderContext.write(" VALUE=\"");
		renderContext.writeEncoded(paramValue);
		renderContext.write("\">\n");
	}

//*****************************************************************************
	private void addAppletParameter (IPageContext renderContext, String paramName, double paramValue) 
	{
		// Concatenation uses Double.toString, so 5 becomes "5.0" and 1.0E7 keeps exponent
		// notation; the result is digits only, so plain write is used instead of writeEncoded.
		String doubleval = "" + paramValue;

		renderContext.write("<PARAM NAME=");
		renderContext.write(paramName);
		renderContext.write(" VALUE=\"");
		renderContext.write(doubleval);
		renderContext.write("\">\n");
	}
	
//*****************************************************************************
	private void addTagAttribute (IPageContext renderContext, String attribName, String attribValue) 
	{
		// The leading space lets consecutive calls follow the tag name directly; the value is
		// written without encoding.
		renderContext.write(" ");
		renderContext.write(attribName);
		renderContext.write("=\"");
		renderContext.write(attribValue);
		renderContext.write("\"");
	}

//*****************************************************************************
	private void addTagAttribute (IPageContext renderContext, String attribName, int attribValue) 
	{
		renderContext.write(" ");
		renderContext.write(attribName);
		renderContext.write("=\"");
		renderContext.write(attribValue);
		renderContext.write("\"");
	}

//*****************************************************************************
	private String checkReference(String src, String pattern) 
	{
		int from = 0;
		int to = 0;
		String retval;
		
		// Returns the text between the first double quote at or after pattern and the next quote.
		// For src href="a.htm" alt="x" and pattern alt, alt is at 13 and the quotes are at 17 and
		// 19, giving x. Returns null when pattern is absent and the whole src when no quote pair
		// follows it.
		from = src.indexOf(pattern);
		if (from < 0)
		{
			return null;
		}
		from = src.indexOf("\"", from);
		to = src.indexOf("\"", from+1);
		if (from < 0 || to <= 0)
		{
			retval = src;
		}
		else
		{
			retval = src.substring(from+1, to);
		}
		return retval;
	}

//*****************************************************************************
	public void render (Component component, IPageContext renderContext)
	{
		Chart myChart;
		String curGroupID;
		String curX;
		String curY;
		String curExtension;
		String curColor;

		// Components that are not charts produce no output.
		if (component instanceof Chart)
		{
			myChart = (Chart)component;
			
			// The archive is resolved against the page context's script path; for a path of
			// /mimes/ it becomes /mimes/chart/piglet.jar.
			String mimeDirectory = renderContext.getJavascriptPath();
			String mimeJarFile  = mimeDirectory+ "chart/piglet.jar";

			String cssFile = renderContext.getStylesheetUrl();

			// Invisible charts emit nothing, not even an empty applet tag.
			if (myChart.isVisible())
			{
				renderContext.write("\n\n<applet code=\"com.sap.miniapps.graphics.Piglet.class\"");

				//	Here we need to add all necessary mini-applet parameters to the tag
				addTagAttribute(renderContext, "archive", mimeJarFile);
				addTagAttribute(renderContext, "width", myChart.getWidth());
				addTagAttribute(renderContext, "height", myChart.getHeight());
				// Closes the opening tag; every PARAM must be written after this and before the
				// closing APPLET tag.
				renderContext.write(">\n");
				
				addAppletParameter (renderContext, "COLORORDER", "X");
				addAppletParameter (renderContext, "STYLESHEET", cssFile);
				addAppletParameter (renderContext, "STYLETAG", cssClassName);
				addAppletParameter (renderContext, "BG_COLOR", "0xffffff");

				addAppletParameter (renderContext, "TYPE", myChart.getChartTypeString());
				addAppletParameter (renderContext, "LEGEND", myChart.getChartLegendPositionString());
				addAppletParameter (renderContext, "THEME", myChart.getColorOrderString());

				// Labels are written only when non-empty; length() is called directly, so these
				// getters must not return null.
				if (myChart.getTitle().length() > 0)
				{
					addAppletParameter (renderContext, "TITLE", myChart.getTitle());	
				}
				if (myChart.getTitleCategories().length() > 0)
				{
					addAppletParameter (renderContext, "CAT_AX_NAME", myChart.getTitleCategories());	
				}
				if (myChart.getTitleValues().length() > 0)
				{
					addAppletParameter (renderContext, "VAL_AX_NAME", myChart.getTitleValues());						
				}
				if (myChart.isDisplayObjectValues())
				{
					addAppletParameter (renderContext, "DISPLAYOBJECTVALUES", "X");
				}
				// The axis range is written only when min and max differ; with both at 0 neither
				// parameter appears.
				if (myChart.getAxisMinVal() != myChart.getAxisMaxVal())
				{
					addAppletParameter (renderContext, "AXISMINVAL", myChart.getAxisMinVal());
					addAppletParameter (renderContext, "AXISMAXVAL", myChart.getAxisMaxVal());
				}
				if (myChart.isVoidValueSet())
				{
					addAppletParameter (renderContext, "VOIDVALUE", myChart.getVoidValue());
				}

				IChartModel dataModel = myChart.getModel();

				StringBuffer dataStream = new StringBuffer(200);
				if (dataModel != null)
				{
					// The loop body reads the current row before nextRow is called, so the row
					// selected by firstRow is always written, and the loop stops once nextRow
					// returns false.
					dataModel.firstRow();
					dataModel.getNumColumns();
					
					for(;;)
					{
						curGroupID = "";
						curX = "";
						curY = "";
						curExtension = "";
						curColor = "";

						// length() is called on each of these values below, so none may be null;
						// empty values are replaced by defaults.
						curGroupID = dataModel.getGroupId();								
						curX = dataModel.getX();								
						curY = dataModel.getY();								
						curExtension = dataModel.getExtension();
						curColor = dataModel.getColor();								
														
						// Row layout is marker, group, x, y, link, alt text, color, separator,
						// blank, newline. For example, group G1, x Jan, y 5, with no extension and
						// no color, gives "@.G1@,Jan@,5@, @, @, @, " followed by a newline.
						if (curGroupID.length() > 0)
						{
							dataStream.append(cDataRowBOL);
							dataStream.append(curGroupID);
						}
						else
						{
							dataStream.append(cDataRowBOL);
							dataStream.append(' ');
						}										
						if (curX.length() > 0)
						{
							dataStream.append(cDataRowSEP);
							dataStream.append(curX);
						}
						else
						{
							dataStream.append(cDataRowSEP);
							dataStream.append("Item");
						}									
						if (curY.length() > 0)
						{
							dataStream.append(cDataRowSEP);
							dataStream.append(curY);
						}
						else
						{
							dataStream.append(cDataRowSEP);
							dataStream.append('0');
						}
						// The extension is parsed twice, once for href and once for alt; a missing
						// attribute yields a single space, so every row keeps the same field
						// count.
						if (curExtension.length() > 0)
						{
							dataStream.append(cDataRowSEP);
							String rest = checkReference(curExtension, "href");
							if (rest != null)
							{
								dataStream.append(rest);
							}
							else
							{
								dataStream.append(' ');
							}
						}
						else
						{
							dataStream.append(cDataRowSEP);
							dataStream.append(' ');
						}
						if (curExtension.length() > 0)
						{
							dataStream.append(cDataRowSEP);
							String rest = checkReference(curExtension, "alt");
							if (rest != null)
							{
								dataStream.append(rest);
							}
							else
							{
								dataStream.append(' ');
							}
						}
						else
						{
							dataStream.append(cDataRowSEP);
							dataStream.append(' ');
						}
						if (curColor.length() > 0)
						{
							dataStream.append(cDataRowSEP);
							dataStream.append(curColor);
						}
						else
						{
							dataStream.append(cDataRowSEP);
							dataStream.append(' ');
						}
						dataStream.append(cDataRowSEP);
						dataStream.append(cDataRowEOL);
						dataStream.append('\n');
					
						if (!dataModel.nextRow())
							break;
					}
					// Ends the stream with the row marker and a blank after the last row.
					dataStream.append(cDataRowBOL);
					dataStream.append(' ');
				}
				else
				{
					// Without a model, a fixed stream of six rows is written instead: two groups
					// of three items each.
					dataStream.append("@.Row 1@,Test1@,100,000000@,http://www.acme.example@,Hallo Alice ");
					dataStream.append("!@, @.Row 1@,Test2@,80,000000@,http://www.eshop.example@,Hallo Bob");
					dataStream.append("!@, @.Row 1@,Test3@,120,000000@,http://www.labs.example@,Hallo Carol");
					dataStream.append("!@, @.Row 2@,Test1@,-40,000000@,http://www.portal.example@,Hallo Dave");
					dataStream.append("!@, @.Row 2@,Test2@,200,000000@,http://intranet.acme.example@,Hallo Welt");
					dataStream.append("!@, @.Row 2@,Test3@,-160,000000@,http://intranet.acme.example@,Hallo Sonstwer");
					dataStream.append("!@, ");
					dataStream.append(cDataRowBOL);
				}					
				
				// The whole stream becomes one PARAM value and is HTML-encoded there, so quotes
				// and ampersands in the row data are escaped.
				addAppletParameter (renderContext, "DATA", dataStream.toString());

				renderContext.write("</APPLET>\n\n\n\n");
			}
		}
	}
}
