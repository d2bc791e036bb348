/*
 * Adapts an htmlb FileUpload control for unified rendering. Id, name and size come from the
 * wrapped control and the page context. Value, width and tooltip are always empty, the field is
 * always enabled and no client event script is produced.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.controlinterface.IFileUpload;

public class FileUpload implements IUIElement, IFileUpload
{
	private com.torberel.htmlb.FileUpload htmlbFileUpload = null;
	private IPageContext pc = null;

	/**
	 * A component of any other type leaves both fields null.
	 */
	public FileUpload(Component htmlbControl, IPageContext htmlbPageCtx)
	{
		if (htmlbControl instanceof com.torberel.htmlb.FileUpload)
		{
			this.htmlbFileUpload = (com.torberel.htmlb.FileUpload)htmlbControl;
			this.pc = htmlbPageCtx;
		}
	}

	public String getId()
	{
		return pc.getParamIdForComponent(htmlbFileUpload);
	}

	public String getName()
	{
		return pc.getParamIdForComponent(htmlbFileUpload);
	}

	public int getSize()
	{
		return htmlbFileUpload.getSize();
	}

	public String getValue()
	{
		return "";
	}

	public String getWidth()
	{
		return "";
	}

	public String getTooltip()
	{
		return "";
	}

	public boolean getEnabled()
	{
		return true;
	}

	public int getMaxLength()
	{
		// The htmlb value -1 is reported as 0, while any other limit, for example 255, passes
		// through unchanged.
		if (htmlbFileUpload.getMaxLength() == -1)
			return 0;
		else
			return htmlbFileUpload.getMaxLength();
	}

	public String getJSEventFunction(ClientEvent ev, IPageContext pContext)
	{
		return "";
	}

	public Component getHtmlBControl()
	{
		return htmlbFileUpload;
	}
}
