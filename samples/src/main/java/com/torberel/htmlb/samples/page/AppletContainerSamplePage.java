/*
 * Builds a page that shows one applet in a single grid cell, all in doProcessBeforeOutput. The
 * initialization and input hooks are empty, so every output pass builds the same layout from
 * scratch.
 */
package com.torberel.htmlb.samples.page;

import com.torberel.htmlb.AppletContainer;
import com.torberel.htmlb.GridLayout;
import com.torberel.htmlb.enum_.CellVAlign;
import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageException;

public class AppletContainerSamplePage extends DynPage{

	@Override
	public void doInitialization() throws PageException {
		
	}

	@Override
	public void doProcessAfterInput() throws PageException {
	}

	@Override
	public void doProcessBeforeOutput() throws PageException {
		
		GridLayout myGrid = new GridLayout(1, 1);
		myGrid.setCellPadding(5);
		myGrid.setCellSpacing(5);
		
		// The container gets a class name, an empty library and a 400-by-400 size, all passed as
		// strings.
		AppletContainer container = new AppletContainer();
		container.setClassObject("com.torberel.htmlb.samples.page.applet.SampleApplet");
		container.setLibrary("");
		container.setHeight("400");
		container.setWidth("400");
		
		// Both values go to the container as named parameters and are not checked here.
		container.addParameter("codebase", "/htmlb/applet");
		container.addParameter("backgroundColor", "red");
		
		myGrid.addComponent(1, 1, container);
		
		
		myGrid.getCell(1, 1).setVAlignment(CellVAlign.TOP);
		
		
		// The grid reaches the page only through this call, after the cell is filled and aligned.
		this.getForm().addComponent(myGrid);
	}

}
