package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.unifiedrendering.enums.Visibility;

/**
 * Base type giving every subclass VISIBLE as its default visibility.
 */
public abstract class UrControl
{

	public Visibility getVisibility()
	{
		return Visibility.VISIBLE;
	}
}
