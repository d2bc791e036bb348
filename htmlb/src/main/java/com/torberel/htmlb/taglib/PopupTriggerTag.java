package com.torberel.htmlb.taglib;

import com.torberel.htmlb.HTMLFragment;
import com.torberel.htmlb.PopupTrigger;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * The PopupTriggerTag holds HTML code which is linked to a hover menu.
 * 
 */
public class PopupTriggerTag extends AbstractContainerTag
{

	/**
	 * Current {@link PopupTrigger}.
	 */
	private PopupTrigger popupTrigger;

	/**
	 * Sets the tooltip attribute of the tag.
	 * 
	 * @param tooltip Tooltip text.
	 */
	public void setTooltip( final String tooltip )
	{
		this.tooltip = tooltip;

		return;
	}

	/**
	 * {@link #tooltip}
	 */
	private String tooltip;

	/**
	 * Sets the menu id attribute of the tag.
	 * 
	 * @param menuId Reference id of an {@link HoverMenuTag}
	 */
	public void setMenuId( final String menuId )
	{
		this.menuId = menuId;

		return;
	}

	/**
	 * {@link #menuId}
	 */
	private String menuId;

	/**
	 * Sets whether the popup trigger is interactive.
	 * @param isInteractive True if the popup trigger is interactive.
	 */
	public void setInteractive( boolean isInteractive )
	{
		this.isInteractive = isInteractive;
	}

	/**
	 * Defines whether the popup trigger is interactive.
	 */
	private boolean isInteractive;

	/**
	 * Execute custom code when the opening tag of the {@link PopupTriggerTag}
	 * has been reached.
	 * 
	 * @return Status (see the <tt>EVAL_BODY_*</tt> and <tt>SKIP_BODY</tt>
	 *         constants of <tt>javax.servlet.jsp.tagext.Tag</tt>)
	 * @throws JspException Thrown to indicate an error in Jsp processing.
	 */
	public int doStartTag() throws JspException
	{
		final TagSupport parentTagHandler = (TagSupport)getParent();
		// The hover menu must already be in page scope under menuId, so its tag has to come
		// earlier on the page.
		final HoverMenu menu = (HoverMenu)pageContext.getAttribute( this.menuId );

		// A missing menu stops the page, because a trigger cannot be built without one.
		if( menu == null )
		{
			throw new JspException( "cannot find menu with the specified id " + this.menuId );
		}

		this.popupTrigger = new PopupTrigger( getId(), menu );
		
		if( tooltip != null)
		{
      this.popupTrigger.setTooltip( tooltip );
		}
		
		this.popupTrigger.setInteractive( isInteractive );
		
		// The trigger is stored in page scope under its id, replacing any attribute of the same
		// name.
		this.pageContext.setAttribute( this.popupTrigger.getId(), this.popupTrigger );

		// Buffer the body content.
		return EVAL_BODY_TAG;
	}

	/**
	 * Executes custom code when the closing tag of the {@link PopupTriggerTag}
	 * has been reached.
	 * 
	 * @return Status (see <tt>EVAL_PAGE</tt> or <tt>SKIP_PAGE</tt> constants
	 *         of <tt>javax.servlet.jsp.tagext.Tag</tt>)
	 * @throws JspException Thrown to indicate an error in Jsp processing.
	 */
	public int doEndTag() throws JspException
	{
		final BodyContent bc = getBodyContent();
		String htmlContent = null;

		if( bc != null )
		{
			htmlContent = bc.getString();
		}

		// A null or empty body leaves the trigger without content, but it is still rendered.
		if( (htmlContent != null) && (htmlContent.length() > 0) )
		{
			popupTrigger.setContent( new HTMLFragment( htmlContent ) );
		}

		// The renderer context is looked up at the end tag, so this tag must be nested in a
		// RendererContextTag.
		final IPageContext myContext = RendererContextTag.getTagRendererContext( this, pageContext );
		myContext.render( this.popupTrigger );

		// Resume page
		return EVAL_PAGE;
	}

	/**
	 * Skips the evaluation of the body tag.
	 * 
	 * @return Status (always <tt>SKIP_BODY</tt>)
	 * @throws JspException
	 */
	public int doAfterBody() throws JspException
	{
		// The body is evaluated only once.
		return SKIP_BODY;
	}
}
