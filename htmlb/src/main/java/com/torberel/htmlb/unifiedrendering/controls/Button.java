/*
 * Adapts an htmlb button to the unified rendering button model. The constructor keeps only the
 * wrapped control and page context, and each getter translates a property when it is called. That
 * includes mapping the htmlb design onto separate design and size values, and encoding text, width
 * and tooltip. getJSEventFunction builds the client-side script for a click, which either closes a
 * value help window or runs event validation behind a click check. It also builds key press and
 * label hover handlers. Caption, popup menu, icon and help features always report that they are
 * absent.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enums.EventTrigger;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.enums.ButtonDesign;
import com.torberel.htmlb.unifiedrendering.enums.ButtonSize;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.urcontrols.URButton;

public class Button extends URButton implements IUIElement
{
    private com.torberel.htmlb.Button htmlbButton;
    private IPageContext pc;

    public Button(Component control, IPageContext pc) {
        if (control instanceof com.torberel.htmlb.Button) {
            this.htmlbButton = (com.torberel.htmlb.Button) control;
            this.pc = pc;
        }
    }

    /**
     * SMALL is not a design here and falls through to STANDARD. The smallness is reported by
     * getSize instead. Any other unmapped design also gives STANDARD.
     */
    public ButtonDesign getDesign() {
        // maps the htmlb design constants to the unified rendering ones
        if (htmlbButton.getDesignExt() == com.torberel.htmlb.enums.ButtonDesign.EMPHASIZED)
            return ButtonDesign.EMPHASIZED;
        else if (htmlbButton.getDesignExt() == com.torberel.htmlb.enums.ButtonDesign.STANDARD)
            return ButtonDesign.STANDARD;
        else if (htmlbButton.getDesignExt() == com.torberel.htmlb.enums.ButtonDesign.PREVIOUS)
            return ButtonDesign.PREVIOUS;
        else if (htmlbButton.getDesignExt() == com.torberel.htmlb.enums.ButtonDesign.NEXT)
            return ButtonDesign.NEXT;
        else
            return ButtonDesign.STANDARD;
    }

    /**
     * Reads the same design value as getDesign. A button with design SMALL renders as STANDARD
     * design with SMALL size.
     */
    public ButtonSize getSize() {
        if (htmlbButton.getDesignExt() == com.torberel.htmlb.enums.ButtonDesign.SMALL)
            return ButtonSize.SMALL;
        else
            return ButtonSize.DEFAULT;
    }

    public String getId() {
        return pc.getParamIdForComponent(htmlbButton);
    }

    /**
     * A null width gives an empty string rather than a default size.
     */
    public String getWidth() {
        if (htmlbButton.getWidth() != null)
            return RenderUtil.encodeForHtmlDisplay(htmlbButton.getWidth());
        return "";
    }

    public String getTooltip() {
        if (htmlbButton.getTooltip() != null)
            return RenderUtil.encodeForHtml(htmlbButton.getTooltip());
        return "";
    }

    /**
     * Text is HTML-encoded only when the htmlb button asks for encoding. Otherwise it passes
     * through as given.
     */
    public String getText() {
        if (htmlbButton.getText() != null) {
            if(htmlbButton.isEncode())
                return RenderUtil.encodeForHtml(htmlbButton.getText());
            else
                return htmlbButton.getText();
        }
        return "";
    }

    public boolean getHasButtonCaption() {
        return false;
    }

    public ICaption getButtonCaption() {
        return null;
    }

    public boolean getHasPopupMenu() {
        return false;
    }

    public String getPopupMenuId() {
        return null;
    }

    public boolean getHasPopupMenuSection() {
        return false;
    }

    /**
     * BUTTONCLICK on a data-transferring button closes the value help window. It passes true plus
     * the source field's parameter id when a field exists, and false otherwise. Any other button
     * wraps the rendered ButtonClickEvent validation call in an htmlbButton_checkClick guard, so
     * validation runs only when the check passes. For id b1 the script starts with if
     * (htmlbButton_checkClick('b1', event)) {.
     */
    public String getJSEventFunction(ClientEvent cEvent, IPageContext pc) {
        if (cEvent == ClientEvent.BUTTONCLICK) {
            if(this.htmlbButton.isDataTransferingButton()){
                com.torberel.htmlb.InputField dataField = this.htmlbButton.getFieldToTransferDataFrom();
                if(dataField != null){
                    return new StringBuffer().append("htmlb_closeValueHelpWindow(true,'").append(pc.getParamIdForComponent(dataField)).append("');").toString();
                }else{
                    return "htmlb_closeValueHelpWindow(false);";
                }
            }else{
                return new StringBuffer().append("if (htmlbButton_checkClick('").append(getId()).append("', event)) {")
                                .append(ComponentValidationRenderer.renderEventValidationCallExt(
                                                                com.torberel.htmlb.event.ButtonClickEvent.class,
                                                                true,
                                                                true,
                                                                htmlbButton,
                                                                EventTrigger.ON_CLICK,
                                                                pc))
                                .append("}")                                  
                                .toString();
            }
        } else if (cEvent.equals(ClientEvent.BUTTONCLICKINTERNAL)) {
            return "return ur_Button_click(event);";
        } else if (cEvent.equals(ClientEvent.BUTTONKEYPRESS)) {
            return "return ur_Button_keypress(event)";
        } else if (cEvent.equals(ClientEvent.LABELMOUSELEAVE)) {
            // Label hover events pass this button's parameter id to the mouse-leave and mouse-move
            // handlers.
            return new StringBuffer().append("ur_L_ml('").append(getId()).append("',event);").toString();
        } else if (cEvent.equals(ClientEvent.LABELMOUSEMOVE)) {
            return new StringBuffer().append("ur_L_mm('").append(getId()).append("',event)").toString();
        } else {
            pc.getLogLocation().debugT("Button getJsEventFunction: ", new StringBuffer().append("Event ").append(cEvent.toString()).append(" not handled").toString());
            return "";
        }
    }

    public boolean getEnabled() {
		return htmlbButton.isEnabled();
  }

	public Component getHtmlBControl() {
      return this.htmlbButton;
  }

	public ForcedTextDirection getTextDirection() {
      return UrUtil.matchAlignmentExt(htmlbButton.getTextDirectionExt());
  }

	public boolean getShowHelp() {
      return false;
  }

	public boolean getDown() {
  	return false;
  }

	/**
	 * Because getHasIcon is false, every icon source and the image alt text are empty strings.
	 */
	public String getDisabledIconSrc() {
		return "";
  }

	public String getDownIconSrc() {
		return "";
  }

	public boolean getHasIcon() {
		return false;  
	}

	public String getImageAlt() {
		return "";
  }

	public boolean getImageFirst() {
		return false;
  }

	public String getUpIconSrc() {
		return "";
  }
}
