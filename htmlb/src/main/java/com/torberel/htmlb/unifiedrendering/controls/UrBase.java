/*
 * Satisfies the IUrBase contract with stub members. The constructor and each getter print a
 * message to standard output, and each getter returns null.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controlinterface.IUrBase;

/**
 * Placeholder IUrBase implementation; its members are not meant to be called.
 */
public class UrBase implements IUrBase
{

	public UrBase(Component component, IPageContext pageContext)
	{
		System.out.println("UrBase:this should never be called!");
	}

	public String getAccessibilityDescription()
	{
		System.out.println("UrBase:this should never be called!");
		return null;
	}

	public String getControlName()
	{
		System.out.println("UrBase:this should never be called!");
		return null;
	}

	public String getId()
	{
		System.out.println("UrBase:this should never be called!");
		return null;
	}

	public String getSkipEnd()
	{
		System.out.println("UrBase:this should never be called!");
		return null;
	}

	public String getSkipStart()
	{
		System.out.println("UrBase:this should never be called!");
		return null;
	}

}
