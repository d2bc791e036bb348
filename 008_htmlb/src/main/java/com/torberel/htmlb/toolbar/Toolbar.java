/*
 * Holds the items of a toolbar in a container whose design defaults to STANDARD and whose getUI
 * returns the id "Toolbar". addComponent is the single path for adding children: it accepts only
 * the four toolbar item types and makes this toolbar their parent. Each typed add method builds
 * one item and passes it through addComponent.
 */
package com.torberel.htmlb.toolbar;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Container;
import com.torberel.htmlb.enum_.ToolbarDesign;

public class Toolbar extends Container
{
  public static final String UI_ID = "Toolbar";	

  private String id;	

  private ToolbarDesign design = ToolbarDesign.STANDARD;
	
  public Toolbar(String name)
  {
    setId(name);
  }
	
  /**
   * Add Component to Sub Components
   * @param component 
   */
  public Component addComponent( Component component ) {

    // Any other component, including null, throws IllegalStateException, so elements holds toolbar
    // items only.
    if (component instanceof ToolbarButton ||
        component instanceof ToolbarDropDownListBox ||
        component instanceof ToolbarInputField ||  
        component instanceof ToolbarSeparator) 
    {
      elements.add(component);
      component.setParent(this);
    }
    else
    {
      throw new IllegalStateException("Only toolbaritems can be added to the toolbar.");
    }

    return component;
  }
	 
  /**
   * Add a button to this toolbar.
   */
  public ToolbarButton addToolbarButton(String id, String text)
  {
    // The cast cannot fail because addComponent returns the object it was given.
    return (ToolbarButton) addComponent( new ToolbarButton(id, text) );
  }
	
  /**
   * Add an inputfield to this toolbar.
   */
  public ToolbarInputField addToolbarInputField(String id) 
  {
    return (ToolbarInputField) addComponent( new ToolbarInputField(id) );
  }
	
  /**
   * Add a separator to this toolbar.
   *
   */
  public ToolbarSeparator addToolbarSeparator()
  {
    return (ToolbarSeparator) addComponent( new ToolbarSeparator() );	
  }
  
  /**
   * Add a list to this toolbar.
   */
  public ToolbarDropDownListBox addToolbarDropDownListBox(String id) 
  {
    return (ToolbarDropDownListBox) addComponent( new ToolbarDropDownListBox(id) );	
  }

  public ToolbarDesign getDesign()
  {
    return design;
  }

  /**
   * ToolbarTag keeps its own copy of the design so that it can reapply it to the new toolbar it
   * creates after rendering.
   */
  public void setDesign(ToolbarDesign design)
  {
    this.design = design;
  }

  public String getUI() 
  {
    return UI_ID;
  }

}
