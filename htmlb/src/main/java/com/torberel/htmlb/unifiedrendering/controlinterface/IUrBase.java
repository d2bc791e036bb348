/*
 * Declares the id, control name and accessibility description getters shared by unified rendering
 * controls.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

public interface IUrBase
{
 public String getId();
 public String getControlName();
 public String getAccessibilityDescription();
}
