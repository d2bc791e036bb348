/*
 * Shows a 300-by-300 image in one top-aligned grid cell and attaches an image map with a single
 * rectangular area. That area links to an external site and has a tooltip. The map is added to the
 * form as its own component, before the grid, while the image only refers to it through
 * setImageMap.
 */
package com.torberel.htmlb.samples.page;

import com.torberel.htmlb.GridLayout;
import com.torberel.htmlb.Image;
import com.torberel.htmlb.ImageArea;
import com.torberel.htmlb.ImageMap;
import com.torberel.htmlb.Link;
import com.torberel.htmlb.enum_.CellVAlign;
import com.torberel.htmlb.enum_.ImageAreaType;
import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageException;

public class ImageMapSamplePage extends DynPage{

	@Override
	public void doInitialization() throws PageException {
		
	}

	@Override
	public void doProcessBeforeOutput() throws PageException {
	
		// A 1-by-1 grid with 5 pixels of padding and spacing around its only cell.
		GridLayout myGrid = new GridLayout(1, 1); 
		myGrid.setCellPadding(5);
		myGrid.setCellSpacing(5);
		
		Image image = new Image("/htmlb/mimes/common/statusicons/msg/message_stop.gif", "");
		
		image.setHeight("300");
		image.setWidth("300");
		
		myGrid.addComponent(1, 1, image);
		
		myGrid.getCell(1, 1).setVAlignment(CellVAlign.TOP);
		
		ImageMap imageMap = new ImageMap("image_map");
		
		ImageArea area1 = new ImageArea(ImageAreaType.RECTANGLE, "A1");
		// The rectangle is given as left,top,right,bottom, as in an HTML area. 36,98 to 225,204
		// covers a 189-by-106 region of the 300-by-300 image.
		area1.setCoordinates("36,98,225,204");
		
		Link link1 = new Link("Link1");
		link1.setReference("http://www.oracle.com/");
		link1.setTooltip("Stop");
		// The area carries a Link object rather than a plain reference.
		area1.setLink(link1);

		imageMap.addArea(area1);
		
		// The image only points at the map. The map itself is placed on the form below.
		image.setImageMap(imageMap);
		
		this.getForm().addComponent(imageMap);
		
		this.getForm().addComponent(myGrid);
	}

	@Override
	public void doProcessAfterInput() throws PageException {
		
	}

}
