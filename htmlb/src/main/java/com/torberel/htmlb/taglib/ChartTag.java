/*
 * Turns tag attributes into a Chart configuration and renders the chart when the end tag is
 * reached. The data comes from a chart model looked up in the page context by descriptor. String
 * attributes are converted to booleans, doubles and enum constants through the shared helpers,
 * which raise HtmlbRuntimeException on a value they cannot convert. The chart is published as a
 * page attribute under a non-empty id in doStartTag, so page code in the body can reach it.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.Chart;
import com.torberel.htmlb.IChartModel;
import com.torberel.htmlb.enum_.ChartColorOrder;
import com.torberel.htmlb.enum_.ChartLegendPosition;
import com.torberel.htmlb.enum_.ChartType;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.util.HtmlbRuntimeException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This tag represents data charts
 *  
 */
public final class ChartTag extends AbstractComponentTag {
	
	private IPageContext myContext;
	private Chart myChart = new Chart();

	public void setId(String id) {
		myChart.setId(id);
	}
	/**
	 * getModel resolves the descriptor in this page context; a null result and an object that is
	 * not an IChartModel both lead to HtmlbRuntimeException naming the descriptor.
	 */
	public void setModel(String modelDescriptor) {
		Object modelObj = getModel("chart", modelDescriptor);
		if (modelObj == null || !(modelObj instanceof IChartModel))
			throw new HtmlbRuntimeException("Tag 'chart' attribute 'model': Cannot access bean property '" + modelDescriptor + "' in page context");
		myChart.setModel((IChartModel) modelObj);
	}
	public void setVisible(String visible) {
		myChart.setVisible(convertToBoolean("chart", "visible", visible));
	}
	public void setDisplayObjectValues(String displayObjectValues) {
		myChart.setDisplayObjectValues(convertToBoolean("chart", "displayObjectValues", displayObjectValues));
	}
	public void setWidth(String width) {
		myChart.setWidth(width);
	}
	public void setHeight(String height) {
		myChart.setHeight(height);
	}
	public void setTitleCategories(String titleCategories) {
		myChart.setTitleCategories(titleCategories);
	}
	public void setTitleValues(String titleValues) {
		myChart.setTitleValues(titleValues);
	}
	public void setTitle(String title) {
		myChart.setTitle(title);
	}
	/**
	 * The minimum and maximum axis values are converted separately, and nothing here compares one
	 * with the other.
	 */
	public void setAxisMinVal(String axisMinVal) {
		myChart.setAxisMinVal(convertToDouble("chart", "axisMinVal", axisMinVal));
	}
	public void setAxisMaxVal(String axisMaxVal) {
		myChart.setAxisMaxVal(convertToDouble("chart", "axisMaxVal", axisMaxVal));
	}
	/**
	 * The enum class is passed by its fully qualified name, so moving or renaming ChartType means
	 * updating this string as well.
	 */
	public void setChartType(String chartType) {
    		myChart.setChartType((ChartType) convertToEnum("chart", "chartType", chartType, "com.torberel.htmlb.enum_.ChartType", this));
    }
	public void setLegendPosition(String legendPosition) {
		myChart.setLegendPosition((ChartLegendPosition) convertToEnum("chart", "legendPosition", legendPosition, "com.torberel.htmlb.enum_.ChartLegendPosition", this));
    }
	public void setColorOrder(String colorOrder) {
		myChart.setColorOrder((ChartColorOrder) convertToEnum("chart", "colorOrder", colorOrder, "com.torberel.htmlb.enum_.ChartColorOrder", this));
	}
	public int doStartTag() throws JspException {
		// doEndTag looks up the renderer context again before rendering, so output does not depend
		// on the value fetched here.
		myContext = RendererContextTag.getTagRendererContext(this, pageContext);
		if (myChart.getId() != null &&	myChart.getId().length() > 0)
			pageContext.setAttribute(myChart.getId(), myChart);
		// Returning EVAL_BODY_INCLUDE writes the body straight to the page output; the chart
		// appears only after the body, when doEndTag renders it.
		return TagSupport.EVAL_BODY_INCLUDE;
		}
	public int doEndTag() throws JspException {
		myContext = RendererContextTag.getTagRendererContext(this, pageContext);
		myContext.render(myChart);
		return super.doEndTag();
	}
}
