package com.torberel.htmlb.taglib;

import com.torberel.htmlb.HtmlEdit;
import com.torberel.htmlb.rendering.IPageContext;

import java.util.Locale;

import javax.servlet.jsp.JspException;

/**
 * This class provides the htmlb tag used to render a HTML editor component
 * which enables inline editing of HTML documents.
 */
public final class HtmlEditTag extends AbstractContainerTag {
    IPageContext myContext = null;

    /**
     * One editor per tag instance; every setter writes straight into it, so attribute values
     * persist if the container reuses the handler.
     */
    HtmlEdit editor = new HtmlEdit("tempName");

    /**
     * Sets the component specific id.
     * This id is the component name. You must not set an id twice onto
     * a tag. If an id exists it is used by form tags to access the
     * contained tag. Furthermore the id is returned by the event.getComponent()
     * method and can be used to decide which object has raised the event.
     *
     * @param id
     */
    public void setId(String id) {
        editor.setId(id);
    }

    /**
     * @param input
     */
    public void setText(String input) {
        editor.setText(input);
    }

    /**
     * @param height
     */
    public void setHeight(String height) {
        editor.setHeight(height);
    }

    /**
     * @param width
     */
    public void setWidth(String width) {
        editor.setWidth(width);
    }

    /**
     * @param doPrint
     */
    public void setDoPrint(String doPrint) {
        // Any value other than "true" in any case, such as "yes" or "1", yields false; a null
        // attribute throws NullPointerException. The same holds for every doXxx setter below.
        editor.setDoPrint( doPrint.toLowerCase(Locale.ENGLISH).equals("true") );
    }

    /**
     * @param doPreview
     */
    public void setDoPreview(String doPreview) {
        editor.setDoPreview( doPreview.toLowerCase(Locale.ENGLISH).equals("true") );
    }

    /**
     * @param doCutCopyPaste
     */
    public void setDoCutCopyPaste(String doCutCopyPaste) {
        editor.setDoCutCopyPaste( doCutCopyPaste.toLowerCase(Locale.ENGLISH).equals("true") );
    }

    /**
     * @param doList
     */
    public void setDoList(String doList) {
        editor.setDoList( doList.toLowerCase(Locale.ENGLISH).equals("true") );
    }

    /**
     * @param doAlign
     */
    public void setDoAlign(String doAlign) {
        editor.setDoAlign( doAlign.toLowerCase(Locale.ENGLISH).equals("true") );
    }

    /**
     * @param doInOutdent
     */
    public void setDoInOutdent(String doInOutdent) {
        editor.setDoInOutdent( doInOutdent.toLowerCase(Locale.ENGLISH).equals("true") );
    }

    /**
     * @param doLink
     */
    public void setDoLink(String doLink) {
        editor.setDoLink( doLink.toLowerCase(Locale.ENGLISH).equals("true") );
    }

    /**
     * @param doImage
     */
    public void setDoImage(String doImage) {
        editor.setDoImage( doImage.toLowerCase(Locale.ENGLISH).equals("true") );
    }

    /**
     * @param input
     */
    public void setDoBold(String input) {
        editor.setDoBold( input.toLowerCase(Locale.ENGLISH).equals("true") );
    }

    /**
     * @param input
     */
    public void setDoItalic(String input) {
        editor.setDoItalic( input.toLowerCase(Locale.ENGLISH).equals("true") );
    }

    /**
     * @param input
     */
    public void setDoUnderline(String input) {
        editor.setDoUnderline( input.toLowerCase(Locale.ENGLISH).equals("true") );
    }

    /**
     * @param input
     */
    public void setDoStrikethrough(String input) {
        editor.setDoStrikethrough( input.toLowerCase(Locale.ENGLISH).equals("true") );
    }

    /**
     * @param input
     */
    public void setDoSuperSubScript(String input) {
        editor.setDoSuperSubScript( input.toLowerCase(Locale.ENGLISH).equals("true") );
    }

    /**
     * @param input
     */
    public void setDoStyle(String input) {
        editor.setDoStyle( input.toLowerCase(Locale.ENGLISH).equals("true") );
    }

    /**
     * @param input
     */
    public void setDoTextsize(String input) {
        editor.setDoTextsize( input.toLowerCase(Locale.ENGLISH).equals("true") );
    }

    /**
     * @param input
     */
    public void setDoForeground(String input) {
        editor.setDoForeground( input.toLowerCase(Locale.ENGLISH).equals("true") );
    }

    /**
     * @param input
     */
    public void setDoBackground(String input) {
        editor.setDoBackground( input.toLowerCase(Locale.ENGLISH).equals("true") );
    }

    /**
     * @param action
     */
    public void setOnInsertLink(String action) {
        editor.setOnInsertLink(action);
    }

    /**
     * @param action
     */
    public void setOnInsertImage(String action) {
        editor.setOnInsertImage(action);
    }

    /**
     * Called by the container when the rendering of the child
     * tags is started.
     */
    public int doStartTag() throws JspException {
        // if an id exists then add the component to the pageScope
        if ( (editor.getId() != null) && editor.getId().length() > 0) {
            // Registration happens before super.doStartTag so nested content can already look the
            // editor up by id.
            pageContext.setAttribute(editor.getId(), editor);
        }

        return super.doStartTag();
    }

    /**
     * Called by the container when the rendering of the htmlEdit tag
     * is finished.
     */
    public int doEndTag() throws JspException {
        // The renderer context is fetched only at the end, after all attributes and body have been
        // processed.
        myContext = RendererContextTag.getTagRendererContext(this, pageContext);
        myContext.render(editor);

        return super.doEndTag();
    }

}
