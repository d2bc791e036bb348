package com.torberel.htmlb.unifiedrendering.controlinterface;

/**
 * super interface for <code>Event </code> handling
 * <br>
 * The subinterfaces of <code>IEvent</code> represent possible events with their properties
 */
public interface IEvent
{
  
}
