/*
 * Adds one radio button to the RadioButtonGroup of the directly enclosing RadioButtonGroupTag and
 * configures it from string attributes. Boolean and enum attributes are kept as text and converted
 * in doStartTag only when set, so unset ones leave the button untouched. At the closing tag the
 * buffered body becomes the button's HTML element, but only when it holds a visible character.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.HTMLFragment;
import com.torberel.htmlb.RadioButton;
import com.torberel.htmlb.RadioButtonGroup;
import com.torberel.htmlb.enums.ForcedTextDirection;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * The RadioButtonTag defines an item within a RadioButtonGroup.
 * The RadioButton tag holds HTML code which is displayed next to the radio button.
 * Optionally the text and/or the tooltip can be set as attributes.
 *
 * @see RadioButtonGroupTag
 */
public final class RadioButtonTag extends AbstractContainerTag
{
  private IPageContext myContext;
  private RadioButton myRadioButton;

  private TagSupport parentTagHandler;

  private RadioButtonGroup myRadioButtonGroup;

  private String key;
  private String text;
  private String encode;
  private String tooltip;
  private String disabled;
  private String checked;
  private String jsObjectNeeded;
  private String textDirection;

  public void setKey(String key)
  {
    this.key = key;
  }

  public void setText(String text)
  {
    this.text = text;
  }

  public void setEncode(String encode)
  {
    this.encode = encode;
  }

  public void setTooltip(String tooltip)
  {
    this.tooltip = tooltip;
  }

  public void setDisabled(String disabled)
  {
    this.disabled = disabled;
  }

  public void setJsObjectNeeded(String jsObjectNeeded)
  {
    this.jsObjectNeeded = jsObjectNeeded;
  }

  public void setTextDirection(String textDirection)
  {
    this.textDirection = textDirection;
  }

  public int doStartTag()
          throws JspException
  {
    myContext = RendererContextTag.getTagRendererContext(this, pageContext);
    // getParent looks only one level up, so the group tag must be the immediate parent. Nesting
    // the button deeper leads to the exception below.
    parentTagHandler = (TagSupport) getParent();
    if (parentTagHandler instanceof RadioButtonGroupTag)
    {
      myRadioButtonGroup = ((RadioButtonGroupTag) parentTagHandler).getRadioButtonGroup();
      // The group creates the button for this key. The tag keeps the reference so doEndTag can
      // attach its body to the same object.
      myRadioButton = myRadioButtonGroup.addItem(this.key);

      if (disabled != null)
      {
        boolean result = convertToBoolean("radioButtonTag", "disabled", this.disabled);
        myRadioButton.setDisabled(result);
      }

      if (this.encode != null)
      {
        boolean result = convertToBoolean("radioButtonTag","encode",this.encode);
        myRadioButton.setEncode(result);
      }

      if (this.jsObjectNeeded != null)
      {
        boolean result = convertToBoolean("radioButtonTag","jsObjectNeeded",this.jsObjectNeeded);
        myRadioButton.setJsObjectNeeded(result);
      }

      if (text != null)
      {
        myRadioButton.setText(text);
      }

      if (tooltip != null)
      {
        myRadioButton.setTooltip(tooltip);
      }

      // The id checked here is the one carried by the button the group returned, not a tag
      // attribute, and it is registered only when non-empty.
      if (myRadioButton.getId() != null)
      {
        if (myRadioButton.getId().length() > 0)
        {
          this.pageContext.setAttribute(myRadioButton.getId(), myRadioButton);
        }
      }

      // Applied to the already registered object, so the page attribute sees the direction as
      // well.
      if (textDirection != null)
      {
        ForcedTextDirection result = (ForcedTextDirection)convertToEnum("radioButton", "textDirection", textDirection, "com.torberel.htmlb.enums.ForcedTextDirection", this);
        myRadioButton.setTextDirectionExt(result);
      }

    }
    else
    {
      throw new JspException("A radioButton must be nested in a radioButtonGroup!");
    }

    return super.doStartTag();
  }

  public int doEndTag()
          throws JspException
  {
    // Fetched again, which resets the context's writer to pageContext.getOut() as it stands at the
    // end tag.
    myContext = RendererContextTag.getTagRendererContext(this, pageContext);

    BodyContent bc = getBodyContent();
    String htmlContent = null;
    if (bc != null)
    {
      htmlContent = bc.getString();
    }
    // isNoComponent stays true until a character is found that is above space and is not the
    // non-breaking space, code 160.
    boolean isNoComponent = true;
    char myChar = ' ';
    char nonBSP = (char) 160;
    // The scan starts at index 1 and stops at the first visible character or at the end. For
    // example, a newline, two spaces and "<b>" reaches '<' at index 3 and counts as content, while
    // a newline, a space, a non-breaking space and a space stays whitespace only.
    for (int i = 1; ((isNoComponent) && (htmlContent != null)); i++)
    {
      if (htmlContent.length() > i)
      {
        if ((htmlContent.charAt(i) > myChar) && (htmlContent.charAt(i) != nonBSP))
        {
          isNoComponent = false;
        }
      }
      else
      {
        break;
      }
    }

    if (htmlContent != null)
    {
      // The content is rendered only when it contains more than whitespace and non-breaking spaces.
      if ((htmlContent.length() > 0) && (!isNoComponent))
      {
        HTMLFragment component = new HTMLFragment(htmlContent);
        myRadioButton.setElement(component);
      }
    }
    return super.doEndTag();
  }
}
