package com.torberel.htmlb.taglib;

import com.torberel.htmlb.ImageArea;
import com.torberel.htmlb.ImageMap;
import com.torberel.htmlb.Link;
import com.torberel.htmlb.enums.ImageAreaType;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This class provides the htmlb tag used to add an area for an image map.
 * An ImageAreaTag can only be nested inside an ImageMapTag.
 *
 * @see com.torberel.htmlb.ImageArea
 * @see com.torberel.htmlb.enums.ImageAreaType
 * @see com.torberel.htmlb.Link
 */
public final class ImageAreaTag extends AbstractComponentTag {

    IPageContext myContext = null;

    /**
     * The empty-name area is a placeholder; type defaults to RECTANGLE until setAreaType overrides
     * it.
     */
    ImageArea imageArea = new ImageArea(ImageAreaType.RECTANGLE, "");

    Link areaLink = new Link("tempName");

    /**
     * Sets the type of the area.
     *
     * @param areaType
     */
    public void setAreaType(String areaType) {
        // Conversion of the string to ImageAreaType is delegated to convertToEnum with the tag and
        // attribute names for its messages.
        imageArea.setAreaTypeExt( (ImageAreaType) convertToEnum("imageArea", "areaType", areaType, "com.torberel.htmlb.enums.ImageAreaType", this));
    }

    /**
     * Sets the coordinates of the area.
     *
     * @param coordinates
     */
    public void setCoordinates(String coordinates) {
        imageArea.setCoordinates(coordinates);
    }

    /**
     * Sets the href of the (HTML) link and attaches the link to the
     * image map area.
     *
     * @param reference
     */
    public void setLink(String reference) {
        areaLink.setReference(reference);
        // The link is attached only when a reference is given, so a tooltip without a link
        // attribute never reaches the area.
        imageArea.setLink(areaLink);
    }

    /**
     * Sets the tooltip text of the link.
     *
     * @param tooltip
     */
    public void setTooltip(String tooltip) {
        areaLink.setTooltip(tooltip);
    }

    /**
     * Called by the container when the rendering of the child
     * tags is started.
     */
    public int doStartTag() throws JspException {
        TagSupport parentTagHandler = (TagSupport) getParent();

        // Only a direct ImageMapTag parent is accepted; the area is added at start, so areas
        // appear in document order.
        if (parentTagHandler instanceof ImageMapTag) {
            ImageMapTag imageMapTag = (ImageMapTag) parentTagHandler;
            ImageMap imageMap = imageMapTag.getImageMap();
            imageMap.addArea(imageArea); // add the imageArea to imageMap
        }
        else {
            throw new JspException("An image area must be nested in an image map!");
        }

        return super.doStartTag();
    }

    /**
     * Called by the container when the rendering of the imageArea tag
     * is finished.
     */
    public int doEndTag() throws JspException {

        // Areas render as part of the image map, so nothing is rendered here.
        return super.doEndTag();
    }

}
