package com.torberel.htmlb.taglib;

import com.torberel.htmlb.ImageMap;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;

/**
 * This class provides the htmlb tag used to add an image map that
 * contains image areas.
 *
 * @see com.torberel.htmlb.ImageMap
 */
public class ImageMapTag extends AbstractContainerTag {

    IPageContext myContext = null;

    ImageMap imageMap = new ImageMap("");

    /**
     * Sets the component-specific id.
     * This id sets the component name. An id must not appear twice. If an id exists,
     * it is used by form tags to access the
     * contained tag.
     * Furthermore the id is returned by the event.getComponent()
     * method. You can use this to determine the object that raised the event.
     *
     * @param id
     */
    public void setId(String id) {
        // The id set here is the one used for page-scope registration in doStartTag.
        imageMap.setId(id);
    }

    public ImageMap getImageMap() {
        return imageMap;
    }

    /**
     * Called by the container when the rendering of the tags body
     * is started.
     */

    public int doStartTag() throws JspException {
        // Registration only for non-empty ids, before the nested area tags run.
        if ( (imageMap.getId() != null) && (imageMap.getId().length() > 0)) {
            pageContext.setAttribute(imageMap.getId(), imageMap);
        }
        return super.doStartTag();
    }

    /**
     * Called by the container when the rendering of the htmlb tag
     * is finished.
     */
    public int doEndTag() throws JspException {
        myContext = RendererContextTag.getTagRendererContext(this, pageContext);
        // Rendering waits until the end tag, after all nested areas have been added.
        myContext.render(imageMap);

        // Start the next use of this pooled handler with an empty map that keeps the id.
        String id = imageMap.getId();
        imageMap = new ImageMap("");
        imageMap.setId(id);

        return super.doEndTag();
    }

}
