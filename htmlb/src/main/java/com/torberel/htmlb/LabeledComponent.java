package com.torberel.htmlb;

/**
 * Implemented by the components that a label can be attached to. A labeled component leaves its
 * caption to the label and renders without a text of its own.
 */
public interface LabeledComponent {

  /**
   * Marks whether a label is attached to this component.
   */
  public void setLabeled(boolean isLabeled);

  /**
   * True once a label has been attached through setLabeled.
   */
  public boolean isLabeled();
}
