/*
 * Writes a hidden input holding the tray's collapsed state, registers the tray's hover menu when
 * it has an option menu, and then leaves the markup to the inherited tray renderer.
 */
package com.torberel.htmlb.rendering.standards;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITray;
import com.torberel.htmlb.unifiedrendering.controls.Tray;
import com.torberel.htmlb.unifiedrendering.standards.TrayRenderer;

public class HTMLBTrayRenderer extends TrayRenderer {
	
	

	public void render( Component component, IPageContext manager ) {

		// render collapsed state
		ITray tray = new Tray( component, manager );
		// The field's name and id are the tray id plus the suffix _es, and its value is
		// getCollapsed() converted to text by String.valueOf.
		manager.write( "<input type=\"hidden\" name=\"" );
		manager.write( tray.getId() );
		manager.write( "_es\" id=\"" );
		manager.write( tray.getId() );
		manager.write( "_es\"" );
		manager.write( " value=\"" );
		manager.write( String.valueOf( tray.getCollapsed() ) );
		manager.write( "\">" );

		com.torberel.htmlb.Tray htmlbTray = (com.torberel.htmlb.Tray)component;

		boolean rendersPopupMenu = tray.getHasOptionMenu();
		if (rendersPopupMenu) {
			HoverMenu hoverMenu = htmlbTray.getHoverMenu();
			// A menu that requires a form is registered with the current form, and any other menu
			// with the document.
			if (hoverMenu.requiresForm()) {
				// Register the menu with the current form
				manager.getCurrentForm().registerHoverMenu(hoverMenu);
			} else {
				// Register the menu with the current document
				manager.getDocument().registerHoverMenu(hoverMenu);
			}
		}

		super.render( component, manager );
	}

}
