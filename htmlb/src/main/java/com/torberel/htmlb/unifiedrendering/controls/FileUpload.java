/*
 * Adapts an htmlb file upload component to the unified-rendering file upload model. Id and name
 * both come from the page context; size and max length come from the wrapped component, and the
 * tooltip is HTML-encoded. Value and width are always empty, and the control always reports
 * enabled and not read-only. Only the change event maps to a client handler; any other event is
 * logged and yields an empty string.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.urcontrols.URFileUpload;

public class FileUpload extends URFileUpload implements IUIElement {

    private com.torberel.htmlb.FileUpload htmlbFileUpload;
    private IPageContext pc;


    /**
     * Any other component type leaves both fields null.
     */
    public FileUpload(Component uiElement, IPageContext pageContext) {
        if (uiElement instanceof com.torberel.htmlb.FileUpload) {
            htmlbFileUpload = (com.torberel.htmlb.FileUpload) uiElement;
            pc = pageContext;
        }

    }

    public String getId() {
        return pc.getParamIdForComponent(htmlbFileUpload);
    }

    public String getName() {
        return pc.getParamIdForComponent(htmlbFileUpload);
    }

    public int getSize() {
        return htmlbFileUpload.getSize();
    }


    public String getValue() {
        return "";
    }

    public String getWidth() {
        return "";
    }

    /**
     * A null tooltip gives an empty string instead of encoded text.
     */
    public String getTooltip() {

        if (htmlbFileUpload.getTooltip() != null) return RenderUtil.encodeForHtml(htmlbFileUpload.getTooltip());
        else return "";
    }

    public boolean getEnabled() {
        return true;
    }

    public int getMaxLength() {
        // Maps the wrapped component's -1 to 0; any other value passes through unchanged.
        if (htmlbFileUpload.getMaxLength() == -1) {
            return 0;
        } else {
            return htmlbFileUpload.getMaxLength();
        }
    }


    //	Get the JSEvent Handler
    public String getJSEventFunction(ClientEvent clientEvent, IPageContext pageContext) {
        if(ClientEvent.FILEUPLOADCHANGE.equals(clientEvent))
        {
            return "sapUrMapi_FileUpload_change('" + getId() + "',event);";
        }
        else
        {
            pageContext.getLogLocation().debugT("FileUpload getJsEventFunction: ", "Event " + clientEvent.toString() + " not handled");
        }
        return "";

    }

    public Component getHtmlBControl() {
        return htmlbFileUpload;
    }

    public boolean getReadonly() {
        return false;
    }


    public ForcedTextDirection getTextDirection() {
        // Converts the component's extended text direction through UrUtil.matchAlignmentExt.
        return UrUtil.matchAlignmentExt(htmlbFileUpload.getTextDirectionExt());
    }
}
