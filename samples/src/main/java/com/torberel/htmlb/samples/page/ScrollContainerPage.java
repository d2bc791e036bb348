package com.torberel.htmlb.samples.page;

import com.torberel.htmlb.GridLayout;
import com.torberel.htmlb.Image;
import com.torberel.htmlb.ScrollContainer;
import com.torberel.htmlb.enum_.CellVAlign;
import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageException;

public class ScrollContainerPage extends DynPage {

  public void doInitialization() throws PageException {
  }
  
  public void doProcessBeforeOutput() throws PageException {
    //create a gridlayout with 1x1 cells
    GridLayout myGrid = new GridLayout(1,1);
    //set cellpadding and cellspacing of gridlayout
    myGrid.setCellPadding(5);
    myGrid.setCellSpacing(5);
    
    //create an Image
    Image image = new Image("/htmlb/mimes/statusicons/msg/message_stop.gif","");
    // The image is much larger than its 300 by 300 container, so the container must show
    // scrollbars to reveal it.
    image.setHeight("1500");
    image.setWidth("1500");

    //create ScrollContainer, set height/width and add image to ScrollContainer
    ScrollContainer scrollContainer = new ScrollContainer();
    scrollContainer.setId("scroll");
    scrollContainer.setHeight("300");
    scrollContainer.setWidth("300");
    scrollContainer.addComponent(image); 

    //add ScrollContainer to gridlayout, set alignment
    myGrid.addComponent(1,1,scrollContainer);
    // Top alignment keeps the container at the top of its cell.
    myGrid.getCell(1,1).setVAlignment(CellVAlign.TOP);

    //add gridlayout to form      
    getForm().addComponent(myGrid);
  }
  
  public void doProcessAfterInput() throws PageException 
  {    
  }
}
