/*
 * Renders an InputField as one HTML input element. Attributes are built by closing the previous
 * attribute's quote before the next name, and the write at 189 closes the last one. When the field
 * is a date with help enabled, the input sits in a one-row table: a script defining day and month
 * name arrays comes before it, and a help icon link that passes those array names to sapHelpDate
 * comes after it. Blur and change validation handlers come from the inherited
 * renderEventValidationHandlers, using the static trigger set and an event class that is loaded
 * lazily and cached in a static field.
 */
package com.torberel.htmlb.rendering.nn4;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.EventValidationComponent;
import com.torberel.htmlb.InputField;
import com.torberel.htmlb.enum_.DataType;
import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.enum_.InputFieldDesign;
import com.torberel.htmlb.rendering.DefaultInputFieldRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.type.AbstractDataType;
import com.torberel.htmlb.type.TypeFormatter;

import java.text.SimpleDateFormat;
import java.util.HashSet;

public class NN4InputFieldRenderer extends NN4EventValidationRenderer
{

	/**
	 * Triggers for which validation handlers are emitted; filled once in the static block and
	 * shared by every instance.
	 */
	private static HashSet validationTriggers = new HashSet();
	/**
	 * Class handed to renderEventValidationHandlers; null until the first render loads it through
	 * classForName, then reused.
	 */
	static Class eventClass;

	static
	{
		validationTriggers.add(EventTrigger.ON_BLUR);
		validationTriggers.add(EventTrigger.ON_CHANGE);
	}

	/**
	 * Returns true only for ON_CHANGE; ON_BLUR and every other trigger give false, and the
	 * component argument is not consulted.
	 */
	public boolean getDefaultClientEventReturnValue(
		EventTrigger trigger,
		EventValidationComponent component)
	{
		if (trigger == EventTrigger.ON_CHANGE)
			return true;
		return false;
	}

	public void render(Component component, IPageContext rc)
	{
		if (component instanceof InputField)
		{
			InputField inf = (InputField) component;
			DataType type = inf.getType();
			// Both a DATE type and showHelp are required; the same flag later closes the table and
			// writes the help icon after the input.
			boolean showDateHelp = DataType.DATE.equals(type) && inf.isShowHelp();
			if (showDateHelp)
			{

				rc.write("\n<script language=\"javascript\">\n");

				rc.write("var javaScriptPath='");
				rc.write(rc.getJavascriptPath());
				rc.write("';");
				// dayNames
				String[] dayNames = RenderUtil.getDayAbbreviations(rc.getLocale());
				// The loop below writes indexes 0 to 5 each followed by a separator, then index 6
				// alone, so exactly seven names are needed.
				if (dayNames.length != 7)
					throw new IllegalStateException("Only locales with 7 days are supported!");
				rc.write("var htmlbDayNames = new Array('");
				// Produces a quoted JavaScript array literal, names separated by ',' and written
				// without escaping.
				for (int i = 0; i < 6; i++)
				{
					rc.write(dayNames[i]);
					rc.write("','");
				}
				rc.write(dayNames[6]);
				rc.write("');\n");
				rc.write("var htmlbMonthNames = new Array('");
				String[] monthNames = RenderUtil.getMonthNames(rc.getLocale());
				// Same pattern for months: indexes 0 to 10 with separators, then index 11, which
				// is read unconditionally, so at least twelve names are assumed.
				for (int i = 0; i < 11; i++)
				{
					rc.write(monthNames[i]);
					rc.write("','");
				}
				rc.write(monthNames[11]);
				rc.write("');\n");
				rc.write("</script>");

				rc.write("<table cellspacing=\"0\" cellpadding=\"0\" border=\"0\" id=\"");

				rc.write("\"><tr><td>");
			}
			// Class name is assembled from parts, e.g. required + enabled + SMALL gives
			// sapEdfReqEnblSml, while optional + disabled gives sapEdfTxtDsbl.
			if (inf.isVisible())
			{
				if (inf.isPassword())
				{
					rc.write("<input type=\"password\" class=\"sapEdf");
				}
				else
				{
					rc.write("<input type=\"text\" class=\"sapEdf");
				}
				if (inf.isRequired())
				{
					rc.write("Req");
				}
				else
				{
					rc.write("Txt");
				}

				if (!inf.isEnabled())
				{
					rc.write("Dsbl");
				}
				else
				{
					rc.write("Enbl");
				}
				if (inf.getDesign() == InputFieldDesign.SMALL)
					rc.write("Sml");
				// The autocomplete value is left with its quote open; each later optional
				// attribute starts by closing it.
				rc.write("\" autocomplete=\"off");

				int mySize = inf.getSize();
				// A size or maxlength of zero or less omits that attribute.
				if (mySize > 0)
				{
					rc.write("\" size=\"");
					rc.write(mySize);
				}
				int maxlength = inf.getMaxlength();
				if (maxlength > 0)
				{
					rc.write("\" maxlength =\"");
					rc.write(maxlength);
				}

				String width = inf.getWidth();
				// Null or empty width omits the style; otherwise the value goes into the style
				// unencoded.
				if (width != null && !width.equals(""))
				{
					rc.write("\" style=\"width:");
					rc.write(width);
					rc.write(";");
				}

				String tooltip = inf.getTooltip();
				if (tooltip != null)
				{
					rc.write("\" title=\"");
					rc.writeEncoded(tooltip);
				}

				// Disabled fields get readonly rather than the disabled attribute, and browsers
				// still submit readonly fields with the form.
				if (!inf.isEnabled())
					rc.write("\" readonly=\"");
			}
			else
			{
				// is not visible
				rc.write("<input type=\"" + "hidden");
			}

			// Both the visible and the hidden branch leave an attribute quote open, which this
			// write closes before the name.
			rc.write("\" name=\"");

			// The same parameter id serves as name and, for labeled fields, as id, so a label can
			// refer to the input.
			String uniqueName = rc.getParamIdForComponent(inf);
			rc.write(uniqueName);

			if (inf.isLabeled())
			{
				rc.write("\" id=\"");
				rc.write(uniqueName);
			}

			Object value = inf.getValue();
			// For a disabled field, the keydown handler puts back the rendered value and returns
			// false, which blocks typing. AbstractDataType values are formatted through
			// toString(rc), and a null value resets the field to an empty string.
			if (!inf.isEnabled())
			{
				if (value != null)
				{
					String valueString = null;
					if (value instanceof AbstractDataType)
					{
						AbstractDataType dataValue = (AbstractDataType) value;
						if (dataValue != null)
						{
							valueString = dataValue.toString(rc);
						}
					}
					else
					{
						valueString = value.toString();
					}
					rc.write("\" onKeydown=\"this.value='");
					rc.write(RenderUtil.encodeForJS(valueString));
					rc.write("';return false;");
				}
				else
				{
					rc.write("\" onKeydown=\"this.value='';return false;");
				}
			}

			// Closes the last open attribute; from here on each attribute writes both of its own
			// quotes.
			rc.write("\"");

			// Loads the event class on first use and caches it in the static field for later
			// renders.
			renderEventValidationHandlers(
				eventClass == null
					? (eventClass = classForName("com.torberel.htmlb.event.Event"))
					: eventClass,
				validationTriggers,
				false,
				inf,
				rc);

			rc.write(" value=\"");
			// A null value leaves value="" empty; otherwise valueEncode picks full HTML encoding
			// or quote-only encoding via encodeQuots.
			if (value != null)
			{
				String valueString = null;
				if (value instanceof AbstractDataType)
				{
					AbstractDataType dataValue = (AbstractDataType) value;
					if (dataValue != null)
					{
						valueString = dataValue.toString(rc);
					}
				}
				else
				{
					valueString = value.toString();
				}
				if (inf.getValueEncode())
				{
					rc.writeEncoded(valueString);
				}
				else
				{
					rc.write(DefaultInputFieldRenderer.encodeQuots(valueString));
				}
			}
			rc.write("\">");

			// An invalid field gets an error span holding a non-breaking space and an exclamation
			// mark after the input.
			if (!inf.isValid())
			{
				rc.write("<span class=\"sapTxtErr\">" + "&nbsp;" + "!");

				rc.write("</span>");
			}

			// Ends the table cell that holds the input and opens a second cell for the help link.
			if (showDateHelp)
			{
				rc.write("</td><td>");
				rc.write("<a href=\"#\"" + " onClick=\"");
				rc.write("sapHelpDate('");
				rc.write(uniqueName);
				// The quoted array names match the globals declared in the script above; the first
				// day of the week is passed as a quoted string.
				rc.write(
					"','htmlbDayNames','htmlbMonthNames','"
						+ inf.getFirstDayOfWeek()
						+ "','");
				// The cast assumes TypeFormatter returns a SimpleDateFormat for DATE; any other
				// format type throws ClassCastException.
				SimpleDateFormat sdf =
					(SimpleDateFormat) TypeFormatter.getFormat(rc.getLocale(), DataType.DATE);
				String pattern = sdf.toPattern();
				// Maps the locale's date pattern to a code for sapHelpDate: dd.MM.yyyy gives 1,
				// yyyy-MM-dd gives 6, and MM/dd/yyyy or any other pattern gives 2.
				String dateFormat = "2";
				if ("dd.MM.yyyy".equals(pattern))
				{
					dateFormat = "1";
				}
				else if ("MM/dd/yyyy".equals(pattern))
				{
					dateFormat = "2";
				}
				else if ("yyyy-MM-dd".equals(pattern))
				{
					dateFormat = "6";
				}

				rc.write(dateFormat);
				rc.write("','");
				rc.write(rc.getStylesheetUrl());
				rc.write("','");
				rc.write(rc.getCurrentFormId());
				rc.write("')\">");
				// Attach the helpicon

				String gifString = "";
				// SMALL design picks the smaller icon, matching the Sml suffix added to the
				// input's class.
				if (inf.getDesign() == InputFieldDesign.SMALL)
				{
					gifString = "helpsmall.gif";
				}
				else
				{
					gifString = "help.gif";
				}

				RenderUtil.renderGif(rc, "inputfield", gifString, component.getId(), "");
				// Closes the link, then the cell, row and table opened at the top of the date-help
				// branch.
				rc.write("</a></td></tr></table>");
			}
		}
	}

	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so the lazy
	 * lookup in render needs no try block or throws clause.
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
