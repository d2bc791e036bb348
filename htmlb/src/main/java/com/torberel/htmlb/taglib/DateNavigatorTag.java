package com.torberel.htmlb.taglib;

import com.torberel.htmlb.DateNavigator;
import com.torberel.htmlb.DateNavigatorModel;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;

/**
 * Defines custom tag <tt>&lt;htmlb:DateNavigator&gt;</tt>
 *
 */
public final class DateNavigatorTag extends AbstractComponentTag {
	/**
	 * Local HTML-Client rendering context
	 */
	IPageContext myContext;

	/**
	 * Tag attribute property 'DateNavigator'
	 */
	DateNavigator myDateNavigator;

	/**
	 * Model for initialization data
	 */
	DateNavigatorModel model;

	/**
	 * Internal data members for data passed as a string
	 */
	String monthsPerColumn;
	/**
	 * Kept as strings and converted only in doStartTag, where an absent or empty value means the
	 * DateNavigator default is left unchanged.
	 */
	String monthsPerRow;

	/**
	 * Event handler names are applied only when non-empty, for the same reason.
	 */
	String onNavigate;
	String onDayClick;
	String onWeekClick;
	String onMonthClick;

	/**
	 * Sets tag attribute property 'model'
	 * @param  modelDescriptor  property descriptor to fetch the data from a page bean
	 */
	public void setModel(String modelDescriptor) {
		// Resolved from a page bean when the attribute is set; a value that is not a
		// DateNavigatorModel is rejected right away.
		Object modelObj = getModel("dateNavigator", modelDescriptor);
		if (modelObj instanceof DateNavigatorModel) {
			model = (DateNavigatorModel) modelObj;
		} else {
			throw new IllegalArgumentException(
				"Tag dateNavigator attribute model: Cannot access bean property "
					+ modelDescriptor
					+ " in page context");
		}
	}

	/**
	 * Sets tag attribute property 'monthsPerColumn'
	 * @param  monthsPerColumn  amount of months per column.     
	 */
	public void setMonthsPerColumn(String monthsPerColumn) {
		this.monthsPerColumn = monthsPerColumn;
	}

	/**
	 * Sets tag attribute property 'monthsPerRow'
	 * @param  monthsPerRow  amount of months per row.
	 */
	public void setMonthsPerRow(String monthsPerRow) {
		this.monthsPerRow = monthsPerRow;
	}

	/**
	 * Sets tag attribute property 'onNavigate'
	 * @param  onNavigate Event is fired when the user navigates the date navigator
	 */
	public void setOnNavigate(String onNavigate) {
		this.onNavigate = onNavigate;
	}

	/**
	 * Sets tag attribute property 'onDayClick'
	 * @param onDayClick Event is fired when the user clicks on a day
	 */
	public void setOnDayClick(String onDayClick) {
		this.onDayClick = onDayClick;
	}

	/**
	 * Sets tag attribute property 'onWeekClick'
	 * @param  onWeekClick Event is fired when the user clicks on a week       
	 */
	public void setOnWeekClick(String onWeekClick) {
		this.onWeekClick = onWeekClick;
	}

	/**
	 * Sets tag attribute property 'onMonthClick'
	 * @param  onMonthClick Event is fired when the user clicks on a month
	 */
	public void setOnMonthClick(String onMonthClick) {
		this.onMonthClick = onMonthClick;
	}

	/**
	 * Creates and configures the date navigator
	 * @exception JspException
	 */
	public int doStartTag() throws JspException {
		myContext = RendererContextTag.getTagRendererContext(this, pageContext);
		// The navigator is built per tag start from the current rendering context, so every
		// attribute below is applied to a fresh instance.
		myDateNavigator = new DateNavigator(myContext);

		// ID
		if (getId() != null && getId().length() > 0)
			myDateNavigator.setId(getId());
        
		//month Per Column
		if (monthsPerColumn != null && monthsPerColumn.length() > 0) {
			// Converted via convertToInteger; a non-numeric value is handled there.
			myDateNavigator.setMonthsPerColumn(
				convertToInteger(
					"dateNavigator",
					"monthsPerColumn",
					monthsPerColumn));
		}

		//month Per Row
		if (monthsPerRow != null && monthsPerRow.length() > 0) {
			myDateNavigator.setMonthsPerRow(convertToInteger(
					"dateNavigator",
					"monthsPerRow",
					monthsPerRow));
		}

		// Server Events
		if (onNavigate != null && onNavigate.length() > 0) { 
			myDateNavigator.setOnNavigate(onNavigate);
		}
		if (onDayClick != null && onDayClick.length() > 0) {
			myDateNavigator.setOnDayClick(onDayClick);
		}
		if (onWeekClick != null && onWeekClick.length() > 0) {
			myDateNavigator.setOnWeekClick(onWeekClick);
		}
		if (onMonthClick != null && onMonthClick.length() > 0) {
			myDateNavigator.setOnMonthClick(onMonthClick);
		}

		// Model
		if (this.model != null) {
			// Applied after the layout and event settings, so the model is set last.
			myDateNavigator.setModel(model);
		}

		// Registered only after configuration, so any code reading the attribute sees the
		// configured navigator.
		if (getId() != null && getId().length() > 0) {
			pageContext.setAttribute(getId(), myDateNavigator);
		}

		// The body is included directly, not buffered.
		return EVAL_BODY_INCLUDE;
	}

	/**
	 * Renders the date navigator
	 * @exception JspException thrown if rendering cannot be performed
	 */
	public int doEndTag() throws JspException {
		myContext = RendererContextTag.getTagRendererContext(this, pageContext);
		// Renders the instance built in doStartTag; doEndTag depends on doStartTag having run.
		myContext.render(myDateNavigator);
		return super.doEndTag();
	}
}
