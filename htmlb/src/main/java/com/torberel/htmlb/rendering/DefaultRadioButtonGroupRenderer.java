/*
 * Renders a RadioButtonGroup as a table laid out in rows of getColumnCount() items, where each
 * radio button takes one cell for its input and one for its text. renderBegin resets the group's
 * current-item counter, and renderElementBegin advances it for each button. renderElementBegin
 * opens a row and renderElementEnd closes one based on that counter, so for each item the two must
 * run in that order, after renderBegin. Each button draws itself through the page context with
 * selectors 2 and 3.
 */
package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.RadioButton;
import com.torberel.htmlb.RadioButtonGroup;
import com.torberel.htmlb.enum_.CellVAlign;
import com.torberel.htmlb.event.RadioButtonClickEvent;

import java.util.Iterator;

/**
 * Renders a RadioButtonGroup as a table of radio buttons and their texts.
 */
public class DefaultRadioButtonGroupRenderer implements HtmlbRenderer {

  /**
   * Selector values for the per-item row steps, next to 0 for begin and 1 for end.
   */
  private static final int	ELEMENT_DETAIL_BEGIN = 3;
  private static final int	ELEMENT_DETAIL_END   = 4;  

  public void render(Component component, int selector, IPageContext renderContext) {
    if (component instanceof RadioButtonGroup) {
      RadioButtonGroup myGroup = (RadioButtonGroup)component;
      // Any other selector, including 2, writes nothing.
      switch (selector) {
        case 0		: renderBegin(myGroup,renderContext);
          break;
        case 1		: renderEnd(myGroup,renderContext);
          break;
        case ELEMENT_DETAIL_BEGIN	:
          renderElementBegin(myGroup,renderContext);
          break;
        case ELEMENT_DETAIL_END		:
          renderElementEnd(myGroup,renderContext);
          break;
      }
    }
  }
  public void render(Component component, IPageContext renderContext) {
    if (component instanceof RadioButtonGroup) {
      RadioButtonGroup myGroup = (RadioButtonGroup)component;
      renderBegin(myGroup,renderContext);
      renderContent(myGroup,renderContext);
      renderEnd(myGroup,renderContext);
    }
  }
  public void renderBegin(RadioButtonGroup cbg, IPageContext renderContext) {
    renderContext.write(RadioButtonClickEvent.renderJSFunction(renderContext, cbg));
    renderContext.write("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" name=\"");
    renderContext.write("\" class=\"sapRbgWhl\">");
    // Resets the counter so the first renderElementBegin raises it to 1.
    cbg.setCurrentItem(0);
  }

  public void renderContent(RadioButtonGroup cbg, IPageContext renderContext) {
      Iterator it = cbg.iterator();
      while (it.hasNext()) {
        renderElementBegin(cbg, renderContext);
        RadioButton msi = (RadioButton)it.next();
        //RB cell
        renderContext.write("<td");   
        // Alignment is compared by identity with the CellVAlign constants; any other value writes
        // no valign.
        if (cbg.getVerticalAlignRbColumn() == CellVAlign.BOTTOM)
          renderContext.write(" valign=\"bottom\"");   
        if (cbg.getVerticalAlignRbColumn() == CellVAlign.MIDDLE)
          renderContext.write(" valign=\"middle\"");   
        if (cbg.getVerticalAlignRbColumn() == CellVAlign.TOP)
          renderContext.write(" valign=\"top\"");   
        if (cbg.getVerticalAlignRbColumn() == CellVAlign.BASELINE)
          renderContext.write(" valign=\"baseline\"");   
        renderContext.write(">");
        // Selector 2 reaches the button's renderer, which for DefaultRadioButtonRenderer writes
        // the radio input.
        renderContext.render(msi,2);//Element
        renderContext.write("</td>");
        //Text cell
        renderContext.write("<td");
        if (cbg.getVerticalAlignTextColumn() == CellVAlign.BOTTOM) 
          renderContext.write(" valign=\"bottom");   
        if (cbg.getVerticalAlignTextColumn() == CellVAlign.MIDDLE)
          renderContext.write(" valign=\"middle");   
        if (cbg.getVerticalAlignTextColumn() == CellVAlign.TOP)
          renderContext.write(" valign=\"top");   
        if (cbg.getVerticalAlignTextColumn() == CellVAlign.BASELINE)
          renderContext.write(" valign=\"baseline");   
        renderContext.write("\"");    
        // The button's tooltip goes on the text cell, not on the input cell.
        if (msi.hasValidTooltip())
        {
          renderContext.write(" title=\"");
          renderContext.writeEncoded(msi.getTooltip());
          renderContext.write("\""); 
        }
        renderContext.write(" class=\"sapRbgTxt\">");
        // Selector 3 writes the button's text or nested element in its in-group form.
        renderContext.render(msi,3);//Content for Content View
        renderContext.write("</td>");
        renderElementEnd(cbg, renderContext);
      }
  }

  public void renderElementBegin(RadioButtonGroup cbg, IPageContext renderContext) {
    // The counter is incremented first, then taken modulo the column count. With 3 columns, items
    // 1 to 6 give 1, 2, 0, 1, 2, 0, so rows open at items 1 and 4. With 1 column every index is 0,
    // which is why colCount == 1 is tested separately.
    int currentItem = cbg.getCurrentItem()+1;
    cbg.setCurrentItem(currentItem);
    int colCount    = cbg.getColumnCount();
    int colIndex    = currentItem % colCount;
    if (colCount == 1 || colIndex == 1)
      renderContext.write("<tr>");
  }

  public void renderElementEnd(RadioButtonGroup cbg, IPageContext renderContext) {
    int myCount    = cbg.getColumnCount();
    // A row closes when the current item is a multiple of the column count. With 3 columns that is
    // after items 3 and 6; with 1 column it is after every item.
    int colIndex   = cbg.getCurrentItem() % myCount;
    if (colIndex == 0)
      renderContext.write("</tr>");
  }

  public void renderEnd(RadioButtonGroup group, IPageContext renderContext) {
      renderContext.write("</table>");
  }

}
