package com.torberel.htmlb.event;

/*
 * Interface for components implementing eventmodifiers.
 * Forces implementation of the two functions needed for event modifiers.
 */
public interface IEventModifier {
	
	  /**
	   * Components that modify events supply the modifier data and a component id for it.
	   */
	  public EventModifierData getEventModifierData();
	  
	  public String getComponentIdModifier();
	  
}
