package com.torberel.htmlb;

import com.torberel.htmlb.enums.ChartColorOrder;
import com.torberel.htmlb.enums.ChartLegendPosition;
import com.torberel.htmlb.enums.ChartType;
import com.torberel.htmlb.util.StringUtils;

/** A Chart component.
 */
public class Chart extends Component {

  public static final String UI_ID = "Chart";

  public final static String PACKAGE_NAME = "com.torberel.htmlb";

  /**
   * The component can be visible or not
   */
  private boolean visible = true;

  /**
   * Display the values along with the objects, defaults to false
   */
  private boolean displayObjectValues = false;

  /** The width of the chart. */
  private String width = "500";
  /** The height of the chart. */
  private String height = "200";
  /** A title for the categories axis. */
  private String titleCategories = "Categories";
  /** A title for the values axis. */
  private String titleValues = "Values";
  private String title = "Chart";
  /** The tooltip of the component. */
  private String tooltip = "";
  /** The alternative text of the component. */
  private String altText = "";

  /** Given axis min value */
  private double axisMinVal;
  /** Given axis max value */
  private double axisMaxVal;

  /**
   * The actual type of the chart.
   */
  private ChartType ct = ChartType.BARS_3D; //defaults to 3D bars

  /**
   * The position of the legend in the chart.
   */
  private ChartLegendPosition clp = ChartLegendPosition.DEFAULT;

  /**
   * The order in which colors are drawn in the chart.
   */
  private ChartColorOrder clo = ChartColorOrder.DEFAULT;

  /** Image source URL. */
  private String src = "";

  /** The model containing the data for the chart. */
  private IChartModel dataModel;
  
  /**
   * <P>
   * If businessDigits is set to true, the displayed values in the rendererd charts will obey the
   * Business number conventions, e.g. de-de will show 400.000 for 400*1000, en will show 400,000.
   */
  private boolean businessDigits;

  /** This variable sets the fraction digits value for the value in tooltip */
  private int fractionDigits;

  /** When this value is set in a graph it is not rendered in the image */
  private double voidValue;

  /**
   * When voidValue is set, and voidValueSet is true then this voidValue is not displayed in the
   * chart
   */
  private boolean voidValueSet = false;

  // ----------------------------------------------------------------------------
  // methods
  // ----------------------------------------------------------------------------
  /**
   * <P>
   * If businessDigits is set to true (which is not the default), the displayed values in the
   * renderers obey the Business number conventions, e.g. de-de will show 400.000 for 400*1000, en
   * will show 400,000.
   * 
   * @return boolean
   */
  public boolean getBusinessDigits() {
    return businessDigits;
  }

  /**
   * <P>
   * If businessDigits is set to true (which is not the default), the displayed values in the
   * renderers obey the Business number conventions, e.g. de-de will show 400.000 for 400*1000, en
   * will show 400,000.
   * 
   * @param newValue
   *            boolean
   */
  public void setBusinessDigits(boolean newValue) {
    businessDigits = newValue;
  }

  /**
   * Returns the number of displayed fraction digits in the tooltips.
   * 
   * @return int The number of fraction digits.
   * @see #setFractionDigits
   */
  public int getFractionDigits() {
    return fractionDigits;
  }

  /**
   * Sets the number fraction digits for the value in tooltip. Default is
   * -1 which means to display all available fraction digits.
   * 
   * @param newValue
   *            The number of fraction digits.
   * @see #getFractionDigits
   */
  public void setFractionDigits(int newValue) {
    // -1 is the constructor default and means show all fraction digits.
    this.fractionDigits = newValue;
  }

  /**
   * <P>
   * Returns the void value to be set in the charts, which should not be added to the charts.
   * 
   * @return double The void value
   */
  public double getVoidValue() {
    return voidValue;
  }

  /**
   * <P>
   * Sets the void value which should not be added to the charts. If given the charts would have
   * specials, i.e. the void value is not added to the graph, or an empty graph is added for this
   * value. Example: A value of "0" is given and "0" should not appear in the chart and then this
   * value should be set.
   * 
   * @param voidValue
   *            voidValue
   */
  public void setVoidValue(double voidValue) {
    this.voidValue = voidValue;
    // Setting any void value, including 0.0, turns the void filter on; setVoidValueSet(false)
    // turns it off while keeping the value.
    voidValueSet = true;
  }

  /**
   * Checks if the void value has been set to some value
   * 
   * @return boolean - true if the value of void value has been set else false
   */
  public boolean isVoidValueSet() {
    return voidValueSet;
  }

  /**
   * @param voidValueSet
   *            The voidValueSet to set.
   */
  public void setVoidValueSet(boolean voidValueSet) {
    // Setting true without setVoidValue uses the default voidValue of 0.0.
    this.voidValueSet = voidValueSet;
  }

  /**
   * Returns the displayObjectValues to display object values along with the objects
   * 
   * @return boolean - the displayObjectValues
   */
  public boolean isDisplayObjectValues() {
    return displayObjectValues;
  }

  /**
   * Displays the objects with the values; the default is false
   * 
   * @param displayObjectValues
   *            The displayObjectValues to set.
   */
  public void setDisplayObjectValues(boolean displayObjectValues) {
    this.displayObjectValues = displayObjectValues;
  }

  /**
   * <P>
   * Get the Minimum value for the graph axis
   * 
   * @return axisMinVal The axisMinVal to get.
   */
  public double getAxisMinVal() {
    // No ordering against axisMaxVal is enforced; both default to 0.0.
    return axisMinVal;
  }

  /**
   * <P>
   * Set the Minimum value for the graph axis
   * 
   * @param axisMinVal
   *            The axisMinVal to set.
   */
  public void setAxisMinVal(double axisMinVal) {
    this.axisMinVal = axisMinVal;
  }

  /**
   * <P>
   * Get the Maximum value for the graph axis
   * 
   * @return axisMaxVal The axisMaxVal to get.
   */
  public double getAxisMaxVal() {
    return axisMaxVal;
  }

  /**
   * <P>
   * Set the Maximum value for the graph axis
   * 
   * @param axisMaxVal
   *            The axisMaxVal to set.
   */
  public void setAxisMaxVal(double axisMaxVal) {
    this.axisMaxVal = axisMaxVal;
  }

  public boolean isVisible() {
    return visible;
  }

  /**
   * Set visibility for the component
   */
  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  /**
   * Return the width.
   * @return width The width including its unit
   */
  public String getWidth() {
    return width;
  }

  /**
   * Set the width. If no unit (%, px, em) is given, px is added automatically.  
   * @param width
   */
  public void setWidth(String width) {
    // A bare number gets "px" appended; the field default "500" has no unit.
    this.width = StringUtils.addUnit(width,"px");
  }

  /**
   * Return the height.
   * @return The height including its unit
   */
  public String getHeight() {
    return height;
  }

  /**
   * Set the height. If no unit is given, px is added automatically.
   * @param height
   */
  public void setHeight(String height) {
    this.height = StringUtils.addUnit(height,"px");
  }

  /**
   * Return the title of the categories axis.
   * @return The title.
   */
  public String getTitleCategories() {
    return titleCategories;
  }

  /**
   * Set the title of the categories axis.
   * @param titleCategories
   */
  public void setTitleCategories(String titleCategories) {
    this.titleCategories = titleCategories;
  }

  /**
   * Return the title of the values axis.
   * @return title The title
   */
  public String getTitleValues() {
    return titleValues;
  }

  /**
   * Set the title of the values axis.
   * @param titleValues
   */
  public void setTitleValues(String titleValues) {
    this.titleValues = titleValues;
  }

  /**
   * Return the title of the chart
   * @return The title
   */
  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * Return the tooltip
   * @return The tooltip
   */
  public String getTooltip() {
    return tooltip;
  }

  /**
   * <P>
   * Sets alternate text display instead of a image
   * 
   * @param altText
   *            the alternate text
   */
  public void setAltText(String altText) {
    this.altText = altText;
  }

  /**
   * <P>
   * Returns the altText
   * 
   * @return String - the altText
   */
  public String getAltText() {
    return altText;
  }

  /**
   * Set the tooltip for the chart image.
   * @param tooltip
   *            The tooltip to set
   * @see #getTooltip
   */
  public void setTooltip(String tooltip) {
    this.tooltip = tooltip;
  }

  public void setChartTypeExt(ChartType newType) {
    ct = newType;
  }
  
  public void setChartType(com.torberel.htmlb.enum_.ChartType newType) {
    // Throws NullPointerException on null; use setChartTypeExt(null) to clear.
    setChartTypeExt(newType.getEnumExt());
  }

  public String getChartTypeString() {
    // Throws NullPointerException if the type was set to null through setChartTypeExt.
    return ct.getStringValue();
  }

  public com.torberel.htmlb.enum_.ChartType getChartType(){
    // Converts by string value; null only after setChartTypeExt(null).
    if( this.ct == null ) { return null; } 
    else { return com.torberel.htmlb.enum_.ChartType.getEnumByString(getChartTypeExt().getStringValue()); } 
  }
  
  public ChartType getChartTypeExt(){
    return this.ct;
  }

  public void setColorOrderExt(ChartColorOrder newOrder) {
    clo = newOrder;
  }
  
  public void setColorOrder( com.torberel.htmlb.enum_.ChartColorOrder newOrder ) {
    setColorOrderExt( newOrder.getEnumExt() );
  }

  public String getColorOrderString() {
    // Throws NullPointerException if the order was set to null.
    return clo.getStringValue();
  }

  public void setLegendPositionExt(ChartLegendPosition newPosition) {
    clp = newPosition;
  }
  
  public void setLegendPosition( com.torberel.htmlb.enum_.ChartLegendPosition newPosition ) {
    setLegendPositionExt(newPosition.getEnumExt());
  }

  public String getChartLegendPositionString() {
    // Throws NullPointerException if the position was set to null.
    return clp.getStringValue();
  }

  public void setModel(IChartModel newModel) {
    this.dataModel = newModel;
  }

  public IChartModel getModel() {
    return this.dataModel;
  }

  public String getUI() {
    return UI_ID;
  }

  /**
   * Default constructor creates a chart with no data; all fraction digits are displayed.
   */
  public Chart() {
    this.businessDigits = false;
    this.displayObjectValues = false;
    // Must be set here because the field default would be 0, which would hide all fraction digits.
    this.fractionDigits = -1;
  }

  /**
   * @see com.torberel.htmlb.Component#requiresForm()
   */
  public boolean requiresForm() {
    return false;
  }
}
