package com.torberel.htmlb;

import com.torberel.htmlb.enums.ProgressIndicatorBarColor;
import com.torberel.htmlb.util.StringUtils;

/**
 * A bar showing the progress of a task as a percentage. The bar may carry a text, by default the
 * percentage itself.
 */
public class ProgressIndicator extends Component {

  public static final String UI_ID = "ProgressIndicator";

  private String width;
  /** The progress in percent, 0 to 100. */
  private int percentValue;
  /** The text shown in the bar instead of the percentage; null or empty for the percentage. */
  private String displayValue;
  private boolean showValue = true;
  private ProgressIndicatorBarColor barColor = ProgressIndicatorBarColor.NEUTRAL;
  private String tooltip;

  /**
   * Creates a progress indicator at 0 percent.
   */
  public ProgressIndicator() {
  }

  public String getUI() {
    return UI_ID;
  }

  /**
   * Get the width
   * @return The width including its unit.
   */
  public String getWidth() {
    return width;
  }

  /**
   * Set the width. If no unit (%, px, em) is added, px is automatically added.
   */
  public void setWidth(String width) {
    // For example, "200" is stored as "200px", while "50%" is kept as is.
    this.width = StringUtils.addUnit(width, "px");
  }

  public int getPercentValue() {
    return percentValue;
  }

  /**
   * Sets the progress in percent.
   */
  public void setPercentValue(int percentValue) {
    // Stored as given, with no clamping. Keeping the value within 0 to 100 is up to the caller.
    this.percentValue = percentValue;
  }

  public String getDisplayValue() {
    return displayValue;
  }

  /**
   * Sets the text shown in the bar; without one the percentage is shown.
   */
  public void setDisplayValue(String displayValue) {
    // Null or an empty string shows the percentage instead.
    this.displayValue = displayValue;
  }

  /**
   * Returns whether the value is shown in the bar; the default is true.
   */
  public boolean showValue() {
    // True by default, so a new bar shows its percentage.
    return showValue;
  }

  public void setShowValue(boolean showValue) {
    this.showValue = showValue;
  }

  /**
   * Returns the color of the bar; the default is <code>NEUTRAL</code>.
   */
  public ProgressIndicatorBarColor getBarColorExt() {
    return barColor;
  }

  public void setBarColorExt(ProgressIndicatorBarColor barColor) {
    this.barColor = barColor;
  }

  public String getTooltip() {
    return tooltip;
  }

  public void setTooltip(String tooltip) {
    this.tooltip = tooltip;
  }
}
