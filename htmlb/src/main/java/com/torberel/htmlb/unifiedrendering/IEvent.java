package com.torberel.htmlb.unifiedrendering;

/**
 * Marker interface for event/argument classes.
 */
public interface IEvent
    {


    }
