/*
 * Holds the settable state of one checkbox control as plain fields, each with a getter and setter:
 * identity, the checked, enabled, read-only and invalid flags, label text or a linked label
 * element, tooltip, value, text direction, visibility, help mode and input state. Each property is
 * paired by name with a public static text describing it. Events are kept only as handler-name
 * strings, each with a getter, a setter and an IEvent accessor that returns null. No method reads
 * any field other than its own, so setters can be called in any order and none of them checks its
 * input.
 */
package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICheckBox;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

/**
 * Used purely as a data holder, the no-argument constructor leaves every field at its initializer,
 * so a new instance is unchecked, enabled, editable, valid, visible, with text direction INHERIT,
 * input state NONE and help mode off.
 */
public class URCheckBox implements ICheckBox
{

  public URCheckBox() {}

  /**
   * The *_description statics are public and not final, so they are shared by every instance and
   * an assignment from anywhere changes the text that all readers see.
   */
  public static String description = "Use the CheckBox control when users can choose between multiple options. They can appear as a single checkbox or grouped.";

  public static String Id_description = "Identifier of the CheckBox control in the current HTML document context. The Id of any control should be unique within the document.";
  /**
   * String properties start as the two-character text of a pair of single quotes, not as an empty
   * string or null, so a test for "no value" has to compare against that text.
   */
  private String pId = "''";
  /**
   * Like every setter in this class, this stores its argument as given, with no checking, so null
   * or any other value comes back unchanged from the getter.
   */
  public void setId(String lId)
  {
    pId = lId;
  }
  public String getId()
  {
    return pId;
  }

  public static String Name_description = "TODO: This attribute will be erased";
  private String pName = "''";
  public void setName(String lName)
  {
    pName = lName;
  }
  public String getName()
  {
    return pName;
  }

  public static String Checked_description = "Checks or unchecks the CheckBox control. Default is 'unchecked' (FALSE).";
  private boolean pChecked = false;
  public void setChecked(boolean lChecked)
  {
    pChecked = lChecked;
  }
  public boolean getChecked()
  {
    return pChecked;
  }

  public static String Enabled_description = "Enables or disables  the CheckBox control. Default is 'enabled' (TRUE). Disabled checkboxes have a different color (depending on customer settings) and behavior.";
  private boolean pEnabled = true;
  public void setEnabled(boolean lEnabled)
  {
    pEnabled = lEnabled;
  }
  public boolean getEnabled()
  {
    return pEnabled;
  }

  public static String Readonly_description = "Specifies whether the CheckBox control is read-only or not. Default is 'editable' (FALSE).";
  /**
   * Read-only and enabled are separate flags; setting one does not change the other, so both have
   * to be set when a caller wants them to agree.
   */
  private boolean pReadonly = false;
  public void setReadonly(boolean lReadonly)
  {
    pReadonly = lReadonly;
  }
  public boolean getReadonly()
  {
    return pReadonly;
  }

  public static String Text_description = "Sets the text label of the CheckBox control. Use this attribute if no Label control is directly connected to the checkbox.";
  private String pText = "''";
  public void setText(String lText)
  {
    pText = lText;
  }
  public String getText()
  {
    return pText;
  }

  public static String IsTextTitle_description = "Specifies whether the CheckBox control has an associated text label or not. Default is is 'yes' (TRUE).";
  /**
   * Defaults to true while pLabelContent starts as null; the description links the two, but
   * neither setter checks or updates the other.
   */
  private boolean pIsTextTitle = true;
  public void setIsTextTitle(boolean lIsTextTitle)
  {
    pIsTextTitle = lIsTextTitle;
  }
  public boolean getIsTextTitle()
  {
    return pIsTextTitle;
  }

  public static String LabelContent_description = "Reference to the associated Label control. Attribute IsTextTitle has to be set to 'TRUE'.";
  /**
   * Has no initializer, so unlike the string fields it stays null until setLabelContent is called.
   */
  private IUIElement pLabelContent;
  public void setLabelContent(IUIElement lLabelContent)
  {
    pLabelContent = lLabelContent;
  }
  public IUIElement getLabelContent()
  {
    return pLabelContent;
  }

  public static String Tooltip_description = "Tooltip text for the CheckBox control. The Tooltip will be shown if the mouse hovers over the control. In case that screenreader support is turned on, text will automatically be added to the tooltip to support 508 features.";
  private String pTooltip = "''";
  public void setTooltip(String lTooltip)
  {
    pTooltip = lTooltip;
  }
  public String getTooltip()
  {
    return pTooltip;
  }

  public static String Invalid_description = "Specifies whether the CheckBox control is invalid or not. Default is 'valid' (FALSE).";
  /**
   * Kept apart from pInputState: setting the invalid flag leaves the input state as it was, and
   * the reverse also holds, so code that reads only one of them can miss a value set through the
   * other.
   */
  private boolean pInvalid = false;
  public void setInvalid(boolean lInvalid)
  {
    pInvalid = lInvalid;
  }
  public boolean getInvalid()
  {
    return pInvalid;
  }

  public static String Value_description = "Sets the input value for the CheckBox control and an alternative input value if needed.";
  private String pValue = "''";
  public void setValue(String lValue)
  {
    pValue = lValue;
  }
  public String getValue()
  {
    return pValue;
  }

  public static String TextDirection_description = "Sets the text direction in the ComboBox control. Refers to parameter 'Value'. For the parameter values see enumeration 'ForcedTextDirection'. Default is 'INHERIT'.";
  private ForcedTextDirection pTextDirection = ForcedTextDirection.INHERIT;
  public void setTextDirection(ForcedTextDirection lTextDirection)
  {
    pTextDirection = lTextDirection;
  }
  public ForcedTextDirection getTextDirection()
  {
    return pTextDirection;
  }

  public static String Visibility_description = "Sets the visibility of the ComboBox control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'.";
  private Visibility pVisibility = Visibility.VISIBLE;
  public void setVisibility(Visibility lVisibility)
  {
    pVisibility = lVisibility;
  }
  public Visibility getVisibility()
  {
    return pVisibility;
  }

  public static String ShowHelp_description = "Switch on when control is to appear in helping mode, i.e. as primary help. Renders the label with a dashed underline and shows the cursor with a question mark to indicate that the control carries additional helping text. Use this flag in association with the data tip. The data tip's connected control id must be that of the checkbox.";
  private boolean pShowHelp = false;
  public void setShowHelp(boolean lShowHelp)
  {
    pShowHelp = lShowHelp;
  }
  public boolean getShowHelp()
  {
    return pShowHelp;
  }

  public static String InputState_description = "Sets the State of the input element. Replaces the Invalid parameter.";
  /**
   * Starts as NONE; any InputState value, or null, is stored as given.
   */
  private InputState pInputState = InputState.NONE;
  public void setInputState(InputState lInputState)
  {
    pInputState = lInputState;
  }
  public InputState getInputState()
  {
    return pInputState;
  }


  public static String CHECKBOXCLICK_description = "Event fires when the user clicks the CheckBox control.";
  /**
   * Each event follows the same pattern: a static description, a handler-name string with its own
   * getter and setter, and an IEvent accessor. The handler name is the only event data an instance
   * stores.
   */
  private String CHECKBOXCLICK = "sapUrMapi_CheckBox_toggle";
  /**
   * Returns null in every case; a caller that needs the click handler can only read it as a name
   * through getCHECKBOXCLICK.
   */
  public IEvent getCHECKBOXCLICKEvent()
  {
    return null;
  }
  public String getCHECKBOXCLICK()
  {
    return CHECKBOXCLICK;
  }

  public void setCHECKBOXCLICK(String CHECKBOXCLICK)
  {
    this.CHECKBOXCLICK = CHECKBOXCLICK;
  }


  public static String CHECKBOXDBLCLICK_description = "Event fires when the user double-clicks the CheckBox control.";
  /**
   * Starts empty, while every other handler name in this class starts with a preset name.
   */
  private String CHECKBOXDBLCLICK = "";
  public IEvent getCHECKBOXDBLCLICKEvent()
  {
    return null;
  }
  public String getCHECKBOXDBLCLICK()
  {
    return CHECKBOXDBLCLICK;
  }

  public void setCHECKBOXDBLCLICK(String CHECKBOXDBLCLICK)
  {
    this.CHECKBOXDBLCLICK = CHECKBOXDBLCLICK;
  }

  
    public static String CHECKBOXBLUR_description = "Event fires when the CheckBox control loses the focus.";
    private String CHECKBOXBLUR = "sapUrMapi_CheckBox_blur";
    public IEvent getCHECKBOXBLUREvent()
    {
        return null;
    }
    public String getCHECKBOXBLUR()
    {
        return CHECKBOXBLUR;
    }

    public void setCHECKBOXBLUR(String CHECKBOXBLUR)
    {
        this.CHECKBOXBLUR = CHECKBOXBLUR;
    }

    
    public static String CHECKBOXKEYDOWN_description = "Event fires when the CheckBox control gets a keydown.";
    private String CHECKBOXKEYDOWN = "sapUrMapi_CheckBox_keydown";
    public IEvent getCHECKBOXKEYDOWNEvent()
    {
        return null;
    }
    public String getCHECKBOXKEYDOWN()
    {
        return CHECKBOXKEYDOWN;
    }

    public void setCHECKBOXKEYDOWN(String CHECKBOXKEYDOWN)
    {
        this.CHECKBOXKEYDOWN = CHECKBOXKEYDOWN;
    }

    
    public static String CHECKBOXFOCUS_description = "Event fires when the CheckBox control gets the focus.";
    private String CHECKBOXFOCUS = "sapUrMapi_CheckBox_focus";
    public IEvent getCHECKBOXFOCUSEvent()
    {
        return null;
    }
    public String getCHECKBOXFOCUS()
    {
        return CHECKBOXFOCUS;
    }

    public void setCHECKBOXFOCUS(String CHECKBOXFOCUS)
    {
        this.CHECKBOXFOCUS = CHECKBOXFOCUS;
    }

    
    public static String LABELFOCUS_description = "Event fires when the Label control gets the focus.";
    private String LABELFOCUS = "sapUrMapi_Label_focus";
    public IEvent getLABELFOCUSEvent()
    {
        return null;
    }
    public String getLABELFOCUS()
    {
        return LABELFOCUS;
    }

    public void setLABELFOCUS(String LABELFOCUS)
    {
        this.LABELFOCUS = LABELFOCUS;
    }

    
    public static String LABELCLICK_description = "Event fires when the user clicks the Label control.";
    /**
     * Label click and label double-click start with the same handler name but are stored
     * separately, so a call to setLABELCLICK leaves LABELDBLCLICK unchanged.
     */
    private String LABELCLICK = "sapUrMapi_Label_clickLabeledElement";
    public IEvent getLABELCLICKEvent()
    {
        return null;
    }
    public String getLABELCLICK()
    {
        return LABELCLICK;
    }

    public void setLABELCLICK(String LABELCLICK)
    {
        this.LABELCLICK = LABELCLICK;
    }

    
    public static String LABELDBLCLICK_description = "Event fires when the user double-clicks the Label control.";
    private String LABELDBLCLICK = "sapUrMapi_Label_clickLabeledElement";
    public IEvent getLABELDBLCLICKEvent()
    {
        return null;
    }
    public String getLABELDBLCLICK()
    {
        return LABELDBLCLICK;
    }

    public void setLABELDBLCLICK(String LABELDBLCLICK)
    {
        this.LABELDBLCLICK = LABELDBLCLICK;
    }

    
    public static String LABELMOUSEMOVE_description = "Event shows data tip help, when show help flag is turned on.";
    /**
     * By their descriptions, the mouse-move and mouse-leave handlers go with the ShowHelp flag,
     * but nothing here reads pShowHelp, so these names are returned whether help mode is on or
     * off.
     */
    private String LABELMOUSEMOVE = "ur_L_mm";
    public IEvent getLABELMOUSEMOVEEvent()
    {
        return null;
    }
    public String getLABELMOUSEMOVE()
    {
        return LABELMOUSEMOVE;
    }

    public void setLABELMOUSEMOVE(String LABELMOUSEMOVE)
    {
        this.LABELMOUSEMOVE = LABELMOUSEMOVE;
    }

    
    public static String LABELMOUSELEAVE_description = "Event hides data tip help, when show help flag is turned on.";
    private String LABELMOUSELEAVE = "ur_L_ml";
    public IEvent getLABELMOUSELEAVEEvent()
    {
        return null;
    }
    public String getLABELMOUSELEAVE()
    {
        return LABELMOUSELEAVE;
    }

    public void setLABELMOUSELEAVE(String LABELMOUSELEAVE)
    {
        this.LABELMOUSELEAVE = LABELMOUSELEAVE;
    }

    
}
