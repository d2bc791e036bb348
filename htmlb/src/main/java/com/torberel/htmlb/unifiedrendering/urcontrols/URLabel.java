package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IEvent;
import com.torberel.htmlb.unifiedrendering.controlinterface.ILabel;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.LabelDesign;
import com.torberel.htmlb.unifiedrendering.enums.LabelSize;
import com.torberel.htmlb.unifiedrendering.enums.LabelTextDesign;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

/** 
 * Use the Label control for providing input and selection elements with a label. It is mandatory for section 508 compliance to use this control and not the TextView control or plain HTML text.
 */
public class URLabel implements ILabel
{


	/**
	 * As in the other controls, the public static description strings can be reassigned by any
	 * caller and are shared by all instances.
	 */
	public static String description = "Use the Label control for providing input and selection elements with a label. It is mandatory for section 508 compliance to use this control and not the TextView control or plain HTML text.";
	
	/** 
	 * Identifier of the Label control in the current HTML document context. The Id of any control should be unique within the document.
	 */
	public static String Id_description = "Identifier of the Label control in the current HTML document context. The Id of any control should be unique within the document.";
	/**
	 * Identifier of the Label control in the current HTML document context. The Id of any control should be unique within the document.
	 */
	private String pId = "''";
	/**
	 * Stores any value, including null or an Id already used by another control.
	 */
	public void setId(String lId){pId=lId;}
	public String getId(){return pId;}
	
	/** 
	 * Tooltip text for the Label control. The Tooltip will be shown if the mouse hovers over the control. In case that screenreader support is turned on, the text will automatically be added to the tooltip to support 508 features.
	 */
	public static String Tooltip_description = "Tooltip text for the Label control. The Tooltip will be shown if the mouse hovers over the control. In case that screenreader support is turned on, the text will automatically be added to the tooltip to support 508 features.";
	/**
	 * Tooltip text for the Label control. The Tooltip will be shown if the mouse hovers over the control. In case that screenreader support is turned on, the text will automatically be added to the tooltip to support 508 features.
	 */
	private String pTooltip = "''";
	public void setTooltip(String lTooltip){pTooltip=lTooltip;}
	public String getTooltip(){return pTooltip;}
	
	/** 
	 * Specifies the associated control for the Label control.
	 */
	public static String LabelFor_description = "Specifies the associated control for the Label control.";
	/**
	 * Specifies the associated control for the Label control.
	 */
	private String pLabelFor = "''";
	/**
	 * LabelFor and LabeledControlName are independent fields. Setting one does not fill in the
	 * other.
	 */
	public void setLabelFor(String lLabelFor){pLabelFor=lLabelFor;}
	public String getLabelFor(){return pLabelFor;}
	
	/** 
	 * Enables or disables the wrapping behavior in the Label control. Default is 'no wrapping' (FALSE).
	 */
	public static String Wrapping_description = "Enables or disables the wrapping behavior in the Label control. Default is 'no wrapping' (FALSE).";
	/**
	 * Enables or disables the wrapping behavior in the Label control. Default is 'no wrapping' (FALSE).
	 */
	private boolean pWrapping = false;
	public void setWrapping(boolean lWrapping){pWrapping=lWrapping;}
	public boolean getWrapping(){return pWrapping;}
	
	/** 
	 * Sets the text that is displayed in the Label control.
	 */
	public static String Text_description = "Sets the text that is displayed in the Label control.";
	/**
	 * Sets the text that is displayed in the Label control.
	 */
	private String pText = "''";
	public void setText(String lText){pText=lText;}
	public String getText(){return pText;}
	
	/** 
	 * Specifies whether the Label control is invalid or not. Default is 'valid' (FALSE).
	 */
	public static String Invalid_description = "Specifies whether the Label control is invalid or not. Default is 'valid' (FALSE).";
	/**
	 * Specifies whether the Label control is invalid or not. Default is 'valid' (FALSE).
	 */
	private boolean pInvalid = false;
	/**
	 * Invalid and InputState are stored separately. Changing one leaves the other as it was.
	 */
	public void setInvalid(boolean lInvalid){pInvalid=lInvalid;}
	public boolean getInvalid(){return pInvalid;}
	
	/** 
	 * Specifies whether the Label control is associated for example with a required input field or not. Default is 'not required' (FALSE).
	 */
	public static String Required_description = "Specifies whether the Label control is associated for example with a required input field or not. Default is 'not required' (FALSE).";
	/**
	 * Specifies whether the Label control is associated for example with a required input field or not. Default is 'not required' (FALSE).
	 */
	private boolean pRequired = false;
	public void setRequired(boolean lRequired){pRequired=lRequired;}
	public boolean getRequired(){return pRequired;}
	
	/** 
	 * Tooltip text for the required indicator of the Label control. The tooltip will be shown if the mouse hovers over the required indicator of the Label control.
	 */
	public static String RequiredIndicatorTooltip_description = "Tooltip text for the required indicator of the Label control. The tooltip will be shown if the mouse hovers over the required indicator of the Label control.";
	/**
	 * Tooltip text for the required indicator of the Label control. The tooltip will be shown if the mouse hovers over the required indicator of the Label control.
	 */
	private String pRequiredIndicatorTooltip = "''";
	public void setRequiredIndicatorTooltip(String lRequiredIndicatorTooltip){pRequiredIndicatorTooltip=lRequiredIndicatorTooltip;}
	public String getRequiredIndicatorTooltip(){return pRequiredIndicatorTooltip;}
	
	/** 
	 * Enables or disables the Label control. Default is 'enabled' (TRUE). Disabled labels have a different color (depending on customer settings) and behavior.
	 */
	public static String Enabled_description = "Enables or disables the Label control. Default is 'disabled' (FALSE). Disabled labels have a different color (depending on customer settings) and behavior.";
	/**
	 * Enables or disables the Label control. Default is 'enabled' (TRUE). Disabled labels have a different color (depending on customer settings) and behavior.
	 */
	private boolean pEnabled = true;
	/**
	 * Enabled and Readonly are independent. Both can be true at once, since neither setter touches
	 * the other.
	 */
	public void setEnabled(boolean lEnabled){pEnabled=lEnabled;}
	public boolean getEnabled(){return pEnabled;}
	
	/** 
	 * Specifies whether the Label is connected to a control that is read-only or not. Default is 'not connected to a read only control.' (FALSE).
	 */
	public static String Readonly_description = "Specifies whether the Label is connected to a control that is read-only or not. Default is 'not connected to a read only control.' (FALSE).";
	/**
	 * Specifies whether the Label is connected to a control that is read-only or not. Default is 'not connected to a read only control.' (FALSE).
	 */
	private boolean pReadonly = false;
	public void setReadonly(boolean lReadonly){pReadonly=lReadonly;}
	public boolean getReadonly(){return pReadonly;}
	
	/** 
	 * Specifies whether the Label control uses encoding or not. Default is 'no' (FALSE).
	 */
	public static String Encode_description = "Specifies whether the Label control uses encoding or not. Default is 'no' (FALSE).";
	/**
	 * Specifies whether the Label control uses encoding or not. Default is 'no' (FALSE).
	 */
	private boolean pEncode = false;
	public void setEncode(boolean lEncode){pEncode=lEncode;}
	public boolean getEncode(){return pEncode;}
	
	/** 
	 * Sets the font size of the Label control. For the parameter values see enumeration 'LabelSize'. Default is 'DEFAULT'.
	 */
	public static String Size_description = "Sets the font size of the Label control. For the parameter values see enumeration 'LabelSize'. Default is 'DEFAULT'.";
	/**
	 * Sets the font size of the Label control. For the parameter values see enumeration 'LabelSize'. Default is 'DEFAULT'.
	 */
	private LabelSize pSize = LabelSize.DEFAULT;
	public void setSize(LabelSize lSize){pSize=lSize;}
	public LabelSize getSize(){return pSize;}
	
	/** 
	 * Sets the design of the Label control. The label can be displayed with or without design bar. For the parameter values see enumeration 'LabelDesign'. Default is 'STANDARD'.
	 */
	public static String DesignBar_description = "Sets the design of the Label control. The label can be displayed with or without design bar. For the parameter values see enumeration 'LabelDesign'. Default is 'STANDARD'.";
	/**
	 * Sets the design of the Label control. The label can be displayed with or without design bar. For the parameter values see enumeration 'LabelDesign'. Default is 'STANDARD'.
	 */
	private LabelDesign pDesignBar = LabelDesign.STANDARD;
	public void setDesignBar(LabelDesign lDesignBar){pDesignBar=lDesignBar;}
	public LabelDesign getDesignBar(){return pDesignBar;}
	
	/** 
	 * Width of the Label control
	 */
	public static String Width_description = "Width of the Label control";
	/**
	 * Width of the Label control
	 */
	private String pWidth = "''";
	/**
	 * Width is kept as free text in the quoted form, for example '' by default. No unit or number
	 * is parsed or checked.
	 */
	public void setWidth(String lWidth){pWidth=lWidth;}
	public String getWidth(){return pWidth;}
	
	/** 
	 * Specifies whether the Label control has an icon or not. Default is 'no icon' (FALSE).
	 */
	public static String HasIcon_description = "Specifies whether the Label control has an icon or not. Default is 'no icon' (FALSE).";
	/**
	 * Specifies whether the Label control has an icon or not. Default is 'no icon' (FALSE).
	 */
	private boolean pHasIcon = false;
	public void setHasIcon(boolean lHasIcon){pHasIcon=lHasIcon;}
	public boolean getHasIcon(){return pHasIcon;}
	
	/** 
	 * Specifies the source file (URL) for the 'design bar' icon in the Label control.
	 */
	public static String IconSrc_description = "Specifies the source file (URL) for the 'design bar' icon in the Label control. The icon is shown if attribute HasImageUrl is set to 'TRUE'.";
	/**
	 * Specifies the source file (URL) for the 'design bar' icon in the Label control.
	 */
	private String pIconSrc = "''";
	/**
	 * IconSrc is stored whether or not HasIcon is true. Neither setter changes the other.
	 */
	public void setIconSrc(String lIconSrc){pIconSrc=lIconSrc;}
	public String getIconSrc(){return pIconSrc;}
	
	/** 
	 * Sets the text direction in the Label control. Refers to parameter 'Text'. For the parameter values see enumeration 'ForcedTextDirection'. Default is 'INHERIT'.
	 */
	public static String TextDirection_description = "Sets the text direction in the Label control. Refers to parameter 'Text'. For the parameter values see enumeration 'ForcedTextDirection'. Default is 'INHERIT'.";
	/**
	 * Sets the text direction in the Label control. Refers to parameter 'Text'. For the parameter values see enumeration 'ForcedTextDirection'. Default is 'INHERIT'.
	 */
	private ForcedTextDirection pTextDirection = ForcedTextDirection.INHERIT;
	public void setTextDirection(ForcedTextDirection lTextDirection){pTextDirection=lTextDirection;}
	public ForcedTextDirection getTextDirection(){return pTextDirection;}
	
	/** 
	 * Sets the visibility of the Label control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'.
	 */
	public static String Visibility_description = "Sets the visibility of the Label control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'.";
	/**
	 * Sets the visibility of the Label control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'.
	 */
	private Visibility pVisibility = Visibility.VISIBLE;
	public void setVisibility(Visibility lVisibility){pVisibility=lVisibility;}
	public Visibility getVisibility(){return pVisibility;}
	
	/** 
	 * Sets the name for the control that the Label control is associated with.
	 */
	public static String LabeledControlName_description = "Sets the name for the control that the Label control is associated with.";
	/**
	 * Sets the name for the control that the Label control is associated with.
	 */
	private String pLabeledControlName = "''";
	public void setLabeledControlName(String lLabeledControlName){pLabeledControlName=lLabeledControlName;}
	public String getLabeledControlName(){return pLabeledControlName;}
	
	/** 
	 * Sets the font weight as normal or bold.
	 */
	public static String Design_description = "Sets the font weight as normal or bold.";
	/**
	 * Sets the font weight as normal or bold.
	 */
	private LabelTextDesign pDesign = LabelTextDesign.STANDARD;
	public void setDesign(LabelTextDesign lDesign){pDesign=lDesign;}
	public LabelTextDesign getDesign(){return pDesign;}
	
	/** 
	 * Switch on when control is to appear in helping mode, i.e. as primary help. Renders the label with a dashed underline and shows the cursor with a question mark to indicate that the control carries additional helping text. Use this flag in association with the data tip. If the label is redered in helping mode, the data tip's connected control id is not that of the label, but that of the control associated with the label, that can be, for example, an input field.
	 */
	public static String ShowHelp_description = "Switch on when control is to appear in helping mode, i.e. as primary help. Renders the label with a dashed underline and shows the cursor with a question mark to indicate that the control carries additional helping text. Use this flag in association with the data tip. If the label is redered in helping mode, the data tip's connected control id is not that of the label, but that of the control associated with the label, that can be, for example, an input field.";
	/**
	 * Switch on when control is to appear in helping mode, i.e. as primary help. Renders the label with a dashed underline and shows the cursor with a question mark to indicate that the control carries additional helping text. Use this flag in association with the data tip. If the label is redered in helping mode, the data tip's connected control id is not that of the label, but that of the control associated with the label, that can be, for example, an input field.
	 */
	private boolean pShowHelp = false;
	/**
	 * ShowHelp is only a flag here. The mouse move and mouse leave handler names below are kept
	 * regardless of its value.
	 */
	public void setShowHelp(boolean lShowHelp){pShowHelp=lShowHelp;}
	public boolean getShowHelp(){return pShowHelp;}
	
	/** 
	 * Sets the State of the input element. Replaces the Invalid parameter.
	 */
	public static String InputState_description = "Sets the State of the input element. Replaces the Invalid parameter.";
	/**
	 * Sets the State of the input element. Replaces the Invalid parameter.
	 */
	private InputState pInputState = InputState.NONE;
	/**
	 * The default NONE is an enum constant, so a fresh label never returns null here unless null
	 * is set.
	 */
	public void setInputState(InputState lInputState){pInputState=lInputState;}
	public InputState getInputState(){return pInputState;}
	
	/** 
	 * Event fires when the user clicks the Label control.
	 */
	public static String LABELCLICK_description = "Event fires when the user clicks the Label control.";
	/**
	 * The value names a client-side function as text. It is passed on unchecked, so a rename on
	 * the client side must be matched here.
	 */
	private String LABELCLICK = "sapUrMapi_Label_clickLabeledElement";
	
	/**
	 * Event object for LABELCLICK; none is provided, always returns null.
	 */
	public IEvent getLABELCLICKEvent(){
		// Always null. Callers that need an event object cannot get one from this control.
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
	
	/** 
	 * Event fires when the user double-clicks the Label control.
	 */
	public static String LABELDBLCLICK_description = "Event fires when the user double-clicks the Label control.";
	
	/**
	 * The empty string is the default here, unlike the quoted '' used by the attribute fields.
	 */
	private String LABELDBLCLICK = "";
	
	/**
	 * Event object for LABELDBLCLICK; none is provided, always returns null.
	 */
	public IEvent getLABELDBLCLICKEvent(){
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
	
	/** 
	 * Event shows data tip help, when show help flag is turned on.
	 */
	public static String LABELMOUSEMOVE_description = "Event shows data tip help, when show help flag is turned on.";
	
	/**
	 * Like LABELCLICK, this is a client-side function name kept as plain text and replaceable
	 * through the setter.
	 */
	private String LABELMOUSEMOVE = "ur_L_mm";
	
	/**
	 * Event object for LABELMOUSEMOVE; none is provided, always returns null.
	 */
	public IEvent getLABELMOUSEMOVEEvent(){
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
	
	/** 
	 * Event hides data tip help, when show help flag is turned on.
	 */
	public static String LABELMOUSELEAVE_description = "Event hides data tip help, when show help flag is turned on.";
	
	/**
	 * This is the counterpart handler to LABELMOUSEMOVE. Both are set independently.
	 */
	private String LABELMOUSELEAVE = "ur_L_ml";
	
	/**
	 * Event object for LABELMOUSELEAVE; none is provided, always returns null.
	 */
	public IEvent getLABELMOUSELEAVEEvent(){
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
