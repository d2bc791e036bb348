/*
 * Builds a raster layout holding three components and adds it to the page form each time
 * doProcessBeforeOutput runs; the initialization and after-input hooks do nothing.
 */
package com.torberel.htmlb.test.page;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.Container;
import com.torberel.htmlb.RasterLayout;
import com.torberel.htmlb.RasterLayoutItem;
import com.torberel.htmlb.TextEdit;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageException;

public class RasterLayoutTestPage extends DynPage {
  /* (non-Javadoc)
   * @see com.torberel.htmlb.page.DynPage#doInitialization()
   */
  public void doInitialization() throws PageException {
  }

  /* (non-Javadoc)
   * @see com.torberel.htmlb.page.DynPage#doProcessAfterInput()
   */
  public void doProcessAfterInput() throws PageException {
  }

  /* (non-Javadoc)
   * @see com.torberel.htmlb.page.DynPage#doProcessBeforeOutput()
   */
  public void doProcessBeforeOutput() throws PageException {
    RasterLayout raster = new RasterLayout();
    // Two components go straight in through addComponent, each given four integer arguments ahead
    // of the component itself.
    raster.addComponent(100, 200, 200, 200, new TextView("1233445"));
    raster.addComponent(200, 300, 100, 200, new Button("123","123"));
    // The text edit is instead wrapped in a RasterLayoutItem with two integers and then added as
    // an item.
    RasterLayoutItem item1 = new RasterLayoutItem(500,600, new TextEdit("textarea"));
    raster.addRasterLayoutItem(item1);
    ((Container)getForm()).addComponent(raster);
  }

}
