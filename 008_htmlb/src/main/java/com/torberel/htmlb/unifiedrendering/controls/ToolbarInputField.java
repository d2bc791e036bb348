package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.type.AbstractDataType;
import com.torberel.htmlb.type.DataString;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbarInputField;

/**
 * Filename:    ToolbarInputField.java
 * Description: This class is a wrapper for class com.torberel.htmlb.toolbar.ToolbarInputField.
 *              It implements Interface IToolbarInputField.
 */
public class ToolbarInputField implements IUIElement, IToolbarInputField {
  private com.torberel.htmlb.toolbar.ToolbarInputField htmlbToolbarInputField;
  private IPageContext pc;

  /**
   * Only a com.torberel.htmlb.toolbar.ToolbarInputField is wrapped. For any other input the
   * field stays null and accessors throw.
   */
  public ToolbarInputField(Component comp, IPageContext pc) {

    // check for correct class
    if (comp != null)
    {
      if (comp instanceof com.torberel.htmlb.toolbar.ToolbarInputField)
      {
        htmlbToolbarInputField = (com.torberel.htmlb.toolbar.ToolbarInputField)comp;
        this.pc = pc;
      }
    }

  }

  /**
   * Returns param
   * @see IElemAttributes
   */
  public String getId()
  {
    return pc.getParamIdForComponent(htmlbToolbarInputField);
  }

  /**
   * Returns param
   * @see IElemAttributes
   */
  public String getName()
  {
    return pc.getParamIdForComponent(htmlbToolbarInputField);
  }

  /**
   * Returns max length
   * @see IToolbarInputField
   */
  public int getMaxLength()
  {
    return htmlbToolbarInputField.getMaxLength();
  }

  /**
   * This method always returns 20
   * @see IToolbarInputField
   */
  public int getLength()
  {
    // The display length is fixed at 20 whatever the wrapped component holds; only the max length
    // is passed through.
    return 20;
  }

  /**
   * Returns true if enabled
   * @see IToolbarInputField
   */
  public boolean getEnabled()
  {
    return htmlbToolbarInputField.isEnabled();
  }

  /**
   * Returns width
   * @see IToolbarInputField
   */
  public String getWidth()
  {
    String out = "";
    if (htmlbToolbarInputField.getWidth() != null &&
        htmlbToolbarInputField.getWidth().length() > 0)
    {
      out = htmlbToolbarInputField.getWidth();
    }
    return out;

  }

  /**
   * Returns value
   * @see IToolbarInputField
   */
  public String getValue()
  {
    // Returns the empty string for a null value. Otherwise HTML-encodes when getValueEncode is
    // true.
    String out = "";
    Object value = htmlbToolbarInputField.getValue();
    String StrValue = "";
    if (value != null)
    {
      // Typed values are converted through the page context when valid, so the output follows the
      // locale formatting from pc.
      if (value instanceof AbstractDataType)
      {
        AbstractDataType myip = (com.torberel.htmlb.type.AbstractDataType) value;
        // Always true here, because value is already known to be non-null.
        if (myip != null)
        {
          if (myip.isValid())
          {
            StrValue = myip.toString(pc);
          }
          else
          {
            // For an invalid value, a DataString still goes through toString(pc), while other
            // types fall back to getValueAsString. That gives the raw entered text back, where a
            // formatted conversion would not apply.
            if(myip instanceof DataString)
            {
              StrValue = myip.toString(pc);
            }
            else
            {
              StrValue = myip.getValueAsString();
            }
          }
        }

        if (htmlbToolbarInputField.getValueEncode())
        {
          out = RenderUtil.encodeForHtml(StrValue);
        }
        else
        {
          out = StrValue;
        }
      }
      else
      {
        // Values that are not typed data are rendered with their plain toString.
        if (htmlbToolbarInputField.getValueEncode())
        {
          out = RenderUtil.encodeForHtml(value.toString());
        }
        else
        {
          out = value.toString();
        }

      }



    }
    return out;


  }

  /**
   * Returns true if show label
   * @see IToolbarInputField
   */
  public boolean getShowLabel()
  {
    if(htmlbToolbarInputField.getLabelText() != null)
    {
      if(htmlbToolbarInputField.getLabelText().length() > 0)
      {
        return true;
      }
    }

    return false;
  }

  /**
   * Returns label text
   * @see IToolbarInputField
   */
  public String getLabelText()
  {
    String out = "";
    if(htmlbToolbarInputField.getLabelText() != null)
    {
      if(htmlbToolbarInputField.getLabelText().length() > 0)
      {
        out = htmlbToolbarInputField.getLabelText();
      }
    }
    return out;
  }

  /**
   * This method always returns false
   * @see IElemAttributes
   */
  public boolean getHasShowAlwaysState()
  {
    return false;
  }

  /**
   * This method always returns false
   * @see IElemAttributes
   */
  public boolean getShowAlways()
  {
    return false;
  }

  /**
   * This method always returns empty String
   * @see IToolbarInputField
   */
  public String getTooltip()
  {
    return "";
  }

  /**
   * This method always returns true
   * @see IToolbarInputField
   */
  public boolean getShow()
  {
    return true;
  }

  /**
   * Returns the HTMLBControl
   * @see IUIElement
   */
  public Component getHtmlBControl()
  {
    return htmlbToolbarInputField;
  }

  /**
   * Returns the JavaScript Event Function
   * @see ClientEvent
   */
  public String getJSEventFunction(ClientEvent ce, IPageContext pc)
  {
    // no events available for ToolbarInputField
    return "";
  }
}
