package com.torberel.htmlb.util;

import com.torberel.htmlb.rendering.IPageContext;

/**
 * Helpers that read submitted form values for components through the page context.
 */
public class SubmitParam
{
  /**
   * returns true if the request contains the specified checkbox parameter
   *
   * @param name the checkbox name
   *
   * @param pageContext the page context as argument
   */
  public static boolean isChecked(IPageContext pageContext, String name)
  {
    // The component name is first mapped to its request parameter id; an unknown component reads
    // as unchecked.
    String id = pageContext.getParamIdForComponent(name);
    if (id != null) {
      String temp = pageContext.getParameter(id);
      // A checkbox is sent only when checked, so any value, even empty, means checked.
      if (temp != null) return true;
    }
    return false;
  }

  /**
   * return the key of the selected radiobutton.
   *
   * @param radioGroup the radiobutton ID
   *
   * @param pageContext the page context as argument
   * @return String key values
   */
  public static String getSelectedKeyOfRadioButtonGroup(IPageContext pageContext, String radioGroup)
  {
    String radioButtonId = pageContext.getParamIdForComponent(radioGroup);
    if (radioButtonId != null) {
      String selectedRadioButton = pageContext.getParameter(radioButtonId);
      if (selectedRadioButton != null) {
        return selectedRadioButton;
      }
    }
    // Null when the group is unknown or no radio button was selected.
    return null;
  }
}
