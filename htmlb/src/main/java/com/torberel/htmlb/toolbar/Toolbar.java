/*
 * Holds the items of a toolbar as a container that accepts only button, drop-down list box, input
 * field and separator children, rejecting any other component. The typed add methods each build a
 * new item and pass it to addComponent. addComponent appends it to the inherited elements list and
 * makes this toolbar its parent. The add methods then cast the returned component back to the
 * item's type. Design and accessibility description are separate state with their own getters and
 * setters.
 */
package com.torberel.htmlb.toolbar;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Container;
import com.torberel.htmlb.enums.ToolbarDesign;

public class Toolbar extends Container
{
	public Toolbar(String id)
	{
		setId(id);
	}
	
	/**
	 * Items are appended in call order, and adding the same component twice lists it twice.
	 * Subclasses of the four item types also pass the instanceof test. A null component fails
	 * every check and ends in the IllegalStateException.
	 */
	public Component addComponent(Component component)
	{
		if (component instanceof ToolbarButton    ||
		    component instanceof ToolbarDropDownListBox ||
		    component instanceof ToolbarInputField  ||
		    component instanceof ToolbarSeparator )
		{    	
			elements.add(component);
			component.setParent(this);
			return component;
		}
		else
		{ 
			throw new IllegalStateException("Only toolbaritems can be added to the toolbar.");
		}
	}

	public ToolbarButton addToolbarButton (String id, String text)
	{
		// The cast cannot fail, since addComponent returns the object it was given.
		return (ToolbarButton) addComponent(new ToolbarButton(id, text));		
	}
	
	public ToolbarInputField addToolbarInputField (String id)
	{
		return (ToolbarInputField) addComponent(new ToolbarInputField(id));		
	}
	
	public ToolbarSeparator addToolbarSeparator ()
	{
		return (ToolbarSeparator) addComponent(new ToolbarSeparator());		
	}
	
	public ToolbarDropDownListBox addToolbarDropDownListBox (String id)
	{
		return (ToolbarDropDownListBox) addComponent(new ToolbarDropDownListBox(id));		
	}

	private String id;
	private ToolbarDesign design= ToolbarDesign.STANDARD;


	/**
	 * Converts the stored design to the other enum type by matching string values. Returns null
	 * only after setDesignExt(null), because the field starts as STANDARD.
	 */
	public com.torberel.htmlb.enum_.ToolbarDesign getDesign()
	{
		if(design==null) return null;
		else return com.torberel.htmlb.enum_.ToolbarDesign.getEnumByString(getDesignExt().getStringValue());
	}

	public void setDesign(com.torberel.htmlb.enum_.ToolbarDesign design)
	{
		// A null argument throws NullPointerException from getEnumExt.
		setDesignExt(design.getEnumExt());
	}
	
	
	public ToolbarDesign getDesignExt()
	{
		return design;
	}

	
	public void setDesignExt(ToolbarDesign design)
	{
		this.design = design;
	}
	

	public static final String UI_ID = "Toolbar";

	public String getUI()
	{
		return UI_ID;
	}
	
	private String accessibilityDescription="";
	public String getAccessibilityDescription()
	{
		return accessibilityDescription;
	}

	public void setAccessibilityDescription(String accessibilityDescription)
	{
		// Null is stored as an empty string, so the getter never returns null.
		if(accessibilityDescription==null) this.accessibilityDescription = "";
		else this.accessibilityDescription = accessibilityDescription;
	}
	
}
