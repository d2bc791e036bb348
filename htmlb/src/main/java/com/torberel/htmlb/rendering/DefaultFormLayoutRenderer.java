/*
 * Renders a form layout as an HTML table built from the layout's row and cell objects. It can be
 * driven in two ways. A single call walks every row and cell, filling in a default width for the
 * last column and a default bottom spacing for each row. Alternatively, a series of selector calls
 * emits one piece at a time and keeps its position in the layout's current row and column indexes.
 * Both paths write their markup through the same begin, end and content helpers. Padding on rows
 * becomes separate spacer rows, while padding on cells becomes CSS padding.
 */
package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.FormLayout;
import com.torberel.htmlb.FormLayoutCell;
import com.torberel.htmlb.FormLayoutRow;

/**
 * Renderer class for the FormLayout
 */
public class DefaultFormLayoutRenderer implements HtmlbRenderer {

   /**
    * Renders one part of the layout, chosen by the selector, so that a form
    * can be rendered step by step: 0 form begin, 1 row begin, 2 cell begin,
    * 3 cell content, 4 cell end, 5 row end, 6 form end.
    */

   public void render(Component b, int iSelector, IPageContext renderContext) {
      // Only FormLayout components are handled; any other component, and any selector outside 0 to
      // 6, writes nothing.
      if (b instanceof FormLayout) {
         FormLayout formLayout = (FormLayout)b;
         FormLayoutRow formLayoutRow = null;
         FormLayoutCell formLayoutCell = null;

         switch(iSelector) {
            // Both indexes restart at 0, so the first row-begin step moves to row 1 and the first
            // cell-begin step to column 1.
            case 0:
               // render table-tag and base settings
               formLayout.setCurrentColumnIndex(0);
               formLayout.setCurrentRowIndex(0);
               renderFormBegin(formLayout, renderContext);
               break;
            // Form end leaves the indexes as they are; the next step 0 resets them.
            case 6:
               renderFormEnd(formLayout, renderContext);
               break;
            // Expected after step 0 or a step 5; resetting the column lets the next step 2 start
            // again at column 1 of the new row.
            case 1:
               formLayout.setCurrentColumnIndex(0); // Reset the column-index, before going for the next row
               int iRow = formLayout.getCurrentRowIndex();
               iRow++;
               formLayout.setCurrentRowIndex(iRow);  // Increment the row-index
               formLayoutRow = formLayout.getRow(iRow);
               renderRowBegin(formLayout, formLayoutRow, renderContext);
               break;
            // Row end reads the index set by the last step 1 and does not change it.
            case 5:
               iRow = formLayout.getCurrentRowIndex();
               formLayoutRow = formLayout.getRow(iRow);
               renderRowEnd(formLayout, formLayoutRow, renderContext);
               break;
            // Cell begin advances the column before the lookup, so the steps 3 and 4 that follow
            // act on the same cell without moving any index. getRow must return a row for the
            // current index, since getCell is called on its result.
            case 2:
               int iColumn = formLayout.getCurrentColumnIndex();
               iColumn++;
               formLayout.setCurrentColumnIndex(iColumn);  // Increment the column-index
               iRow = formLayout.getCurrentRowIndex();
               formLayoutRow = formLayout.getRow(iRow);
               formLayoutCell = formLayoutRow.getCell(iColumn);
               renderCellBegin(formLayout, formLayoutCell, renderContext);
               break;
            case 4:
               iColumn = formLayout.getCurrentColumnIndex();
               iRow = formLayout.getCurrentRowIndex();
               formLayoutRow = formLayout.getRow(iRow);
               formLayoutCell = formLayoutRow.getCell(iColumn);
               renderCellEnd(formLayout, formLayoutCell, renderContext);
               break;
            case 3:
               iColumn = formLayout.getCurrentColumnIndex();
               iRow = formLayout.getCurrentRowIndex();
               formLayoutRow = formLayout.getRow(iRow);
               formLayoutCell = formLayoutRow.getCell(iColumn);
               renderCellContent(formLayout, formLayoutCell, renderContext);
               break;
            default:
               break;
         }
      }
   }

   /**
    * (non-Javadoc)
    *
    * @param b  the component being rendered
    * @param rc
    */
   public void render(Component b, IPageContext rc) {
      if(b instanceof FormLayout) {
         FormLayout formLayout = null;
         formLayout = (FormLayout)b;

         // This pass walks the row and cell arrays directly and neither reads nor changes the
         // layout's current row and column indexes.
         Object[] oRows = formLayout.getRows();

         renderFormBegin(formLayout, rc);

         int i = 0;
         int iColspan = 1;
         for (int iRow = 0; iRow < oRows.length; iRow++) {
            FormLayoutRow formLayoutRow = null;
            formLayoutRow = (FormLayoutRow)oRows[iRow];

            renderRowBegin(formLayout, formLayoutRow, rc);

            Object[] oCells = formLayoutRow.getCells();
            //the last column takes a width of 100% unless one is set
            FormLayoutCell formLayoutCell = null;
            for(int iCell=0; iCell<oCells.length; iCell++) {
               // Entries that are not cells are skipped and produce no td element.
               if (oCells[iCell] instanceof FormLayoutCell) {
                formLayoutCell = null;
                formLayoutCell = (FormLayoutCell)oCells[iCell];

                // Only the cell in the layout's last column slot gets the default: with 3 columns,
                // a cell at slot 2 without a width is given 100%. The width is stored on the cell,
                // so it persists into later renders.
                if (formLayoutCell.getWidth() == null &&
                  formLayout.getColumnCount() == iCell + 1) {
                     formLayoutCell.setWidth("100%");
                }

                renderCellBegin(formLayout, formLayoutCell, rc);
                renderCellContent(formLayout, formLayoutCell, rc);
                renderCellEnd(formLayout, formLayoutCell, rc);

                if (formLayoutCell != null) {
                   iColspan = formLayoutCell.getColspan();

                   // we have to assure that the loop behaves properly
                   if ( iColspan > 1 ) {
                      // A spanning cell covers the slots after it, so the loop jumps over them:
                      // colspan 3 at slot 0 adds 2, and the loop increment then moves on to slot
                      // 3.
                      i = iColspan - 1;
                        iCell += i;
                   }
                }
              } // end instance of
            } // end cell

            // attach spacing below the row, if none is defined
            if (iRow >= 0) {
               // Every row without bottom padding gets 5px, stored on the row before renderRowEnd
               // reads it to write the spacer row.
               if (formLayoutRow.getPaddingBottom() == null) {
                  formLayoutRow.setPaddingBottom("5px");
               }
            }

            renderRowEnd(formLayout, formLayoutRow, rc);
         } //end row

         renderFormEnd(formLayout, rc);

      } // end instance of
   }

   public void renderFormBegin(FormLayout formLayout, IPageContext renderContext) {
      // Cell spacing and padding are zero, so all spacing comes from the margins, cell padding and
      // spacer rows.
      renderContext.write("<table cellpadding=\"0\" cellspacing=\"0\"");

      if(formLayout.isDebugMode()) {
         renderContext.write(" border=\"1\"");
      }

      String sWidth = formLayout.getWidth();

      renderContext.write(" style=\"");
      if(sWidth != null) {
         // The width is written as given, without encoding.
         renderContext.write("width:"+sWidth+";");
      }
      if(formLayout.isDebugMode()) {
         renderContext.write("border:1 solid black;background-color:red;");
      }
      // Margins follow CSS shorthand order: top, right, bottom, left.
      renderContext.write("margin:");
      renderContext.write(formLayout.getMarginTop() + " ");
      renderContext.write(formLayout.getMarginRight() + " ");
      renderContext.write(formLayout.getMarginBottom() + " ");
      renderContext.write(formLayout.getMarginLeft()+ ";\">");
   }

   public void renderFormEnd(FormLayout formLayout, IPageContext renderContext) {
      renderContext.write("</table>");
   }

   public void renderRowBegin(FormLayout formLayout,
                            FormLayoutRow formLayoutRow,
                            IPageContext renderContext){
      // Top padding is rendered as an empty table row of that height placed before the real row.
      if (formLayoutRow.getPaddingTop() != null) {
         renderContext.write("<tr style=\"height:");
         renderContext.write(formLayoutRow.getPaddingTop() + ";\">");
         renderContext.write("</tr>");
      }
      renderContext.write("<tr>");
   }

   public void renderRowEnd(FormLayout formLayout,
                            FormLayoutRow formLayoutRow,
                            IPageContext renderContext) {
      // Bottom padding likewise becomes an empty spacer row after the row's closing tag.
      renderContext.write("</tr>");
      // render a spacing row below, if one is defined
      if (formLayoutRow.getPaddingBottom() != null) {
         renderContext.write("<tr style=\"height:");
         renderContext.write(formLayoutRow.getPaddingBottom() + ";\">");
         renderContext.write("</tr>");
      }
   }

   public void renderCellBegin(FormLayout formLayout,
                               FormLayoutCell formLayoutCell,
                               IPageContext renderContext) {
      renderContext.write("<td");
      // A null cell still yields a bare td element, so the row keeps its slot.
      if (formLayoutCell != null) {

         //check the span of the cells within the row

         if (formLayoutCell.getColspan() > 1) {
              // colspan and rowspan are written only when above 1, which is the HTML default.
              renderContext.write(" colspan=\"" +
                String.valueOf(formLayoutCell.getColspan()) + "\" ");
         }

         if (formLayoutCell.getRowspan() > 1) {
              renderContext.write(" rowspan=\"" +
                String.valueOf(formLayoutCell.getRowspan()) + "\" ");
         }

         if (formLayoutCell.getHorizontalAlignment() != null) {
         renderContext.write(" align=\"" +
              formLayoutCell.getHorizontalAlignment() + "\" ");
         }

         if (formLayoutCell.getVerticalAlignment() != null) {
         renderContext.write(" valign=\"" +
              formLayoutCell.getVerticalAlignment() + "\" ");
         }

         String sWidth = formLayoutCell.getWidth();
         String sPaddingTop = formLayoutCell.getPaddingTop();
         String sPaddingLeft = formLayoutCell.getPaddingLeft();
         String sPaddingRight = formLayoutCell.getPaddingRight();
         String sPaddingBottom = formLayoutCell.getPaddingBottom();

         // A style attribute appears only when the width or at least one padding side is set.
         if(sWidth != null || sPaddingTop != null ||
            sPaddingLeft != null || sPaddingRight != null ||
            sPaddingBottom != null) {

            renderContext.write(" style=\"");
            if (sPaddingTop != null || sPaddingLeft != null ||
               sPaddingRight != null || sPaddingBottom != null) {
               // Once any side has padding, the missing sides become 0px so the four-value
               // shorthand is complete: a left padding of 10px alone gives padding:0px 0px 0px
               // 10px;.
               if (sPaddingTop == null) {
                  sPaddingTop =  "0px";
               }
               if (sPaddingRight == null) {
                  sPaddingRight = "0px";
               }
               if (sPaddingLeft == null) {
                  sPaddingLeft = "0px";
               }
               if (sPaddingBottom == null) {
                  sPaddingBottom = "0px";
               }
               renderContext.write("padding:");
               renderContext.write(sPaddingTop + " ");
               renderContext.write(sPaddingRight + " ");
               renderContext.write(sPaddingBottom + " ");
               renderContext.write(sPaddingLeft + ";");
            }
            if(sWidth != null) {
               renderContext.write("width:"+sWidth+";");
            }
            renderContext.write("\"");
         } // width...
      } // cell != null
      renderContext.write(">");
   }

   public void renderCellEnd(FormLayout formLayout,
                              FormLayoutCell formLayoutCell,
                              IPageContext renderContext) {
      renderContext.write("</td>");
   }

   public void renderCellContent(FormLayout formLayout,
                                 FormLayoutCell formLayoutCell,
                                 IPageContext renderContext) {
      // A null cell writes no content.
      if (formLayoutCell != null) {
         Object oContent = formLayoutCell.getContent();
         if (oContent != null) {
            // String content is written raw, without encoding, so it may carry markup; a Component
            // renders itself, and any other content type writes nothing.
            if (oContent instanceof String) {
               String sContent = (String)oContent;
               renderContext.write(sContent);
            }

            if (oContent instanceof Component) {
               Component cContent = (Component)oContent;
               cContent.render(renderContext);
            }
         } else {
            // A cell without content renders its own child components instead.
            RenderUtil.renderContainerContent(formLayoutCell, renderContext);
         }
      }
   }
}
