package com.torberel.htmlb;

/**
 * If a {@link com.torberel.htmlb.Component} implements this interface,
 * it is allowed to use it as content of a {@link PopupTrigger}.
 */
public interface IPopupTriggerContent 
{

}
