package com.torberel.htmlb.table;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.DragSource;
import com.torberel.htmlb.DropTarget;
import com.torberel.htmlb.Image;
import com.torberel.htmlb.InputField;
import com.torberel.htmlb.Link;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.enum_.TableColumnType;
import com.torberel.htmlb.enum_.TextViewDesign;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.type.AbstractDataType;
import com.torberel.htmlb.type.DataString;

import java.util.Hashtable;

/**
 * Builds one control per cell from the column's cell type and, where the column asks for it, wraps
 * the control in a drag source, a drop target, or both.
 */
public class DefaultCellRenderer implements ICellRenderer{

   private static final Hashtable table = new Hashtable();

   public DefaultCellRenderer(){
   }
   
   public void renderCell(int row, int column, TableView tableView, IPageContext rendererContext) {
	   TableColumn myTableColumn = tableView.getColumn(column);
	   TableColumnType colType = myTableColumn.getCellType(row);
	   String colKey = myTableColumn.getIdentifier();
	   String tooltipColumn = myTableColumn.getTooltipColumnKey();
	   String tooltip = null;
	   boolean wrapping = myTableColumn.isWrapping();
	   // Calls toString on the tooltip column's value, so that value must not be null when the key
	   // is set.
	   if (tooltipColumn!=null && !tooltipColumn.equals("")){
	       tooltip = tableView.getValueAt(row, tooltipColumn).toString();
	   }
         
	   // Both wrappers are always created, but they are configured and rendered only when dragging
	   // or an onDrop handler applies.
	   DragSource dragSource = new DragSource(colKey);
	   // If Object is dragable create Dragsource and add it to the comp
	   // here, because every cell can derived from different dragSource
	   if (myTableColumn.isCellsDragable()) {
	      dragSource.setFlavours(myTableColumn.getSourceFlavours()); 
	      dragSource.setDropTargetDesign(myTableColumn.getDropTargetDesign());
	      dragSource.setValue(tableView.getRowKey(row));
	      dragSource.setColumnKey(tableView.getColumnName(column));
	      dragSource.setSourceContainerName(tableView.getId());
	      dragSource.setScope(myTableColumn.getDragScope());
	   }
	   DropTarget dropTarget = new DropTarget(colKey);       
	   // If the column has an onDrop handler, prepare a DropTarget for the cell
	   if (myTableColumn.getOnDrop() != null && myTableColumn.getOnDrop()!= "") {
	      dropTarget.setFlavours(myTableColumn.getTargetFlavours());
	      dropTarget.setOnDrop(myTableColumn.getOnDrop());
	      dropTarget.setValue(tableView.getRowKey(row));
	   }

	   if (colType == TableColumnType.BUTTON) {
              String value = myTableColumn.getValueAt(row).toString();
              Button myButton = new Button(colKey, value);
              String linkClickHandler = myTableColumn.getOnItemClick();
              myButton.setOnClick(linkClickHandler);
              myButton.setWidth("100%");
              myButton.setTooltip(tooltip);
              myButton.setDisabled(myTableColumn.isCellDisabled(row));
      
	      // If Object is dragable create Dragsource and add it to the comp
	      // here, because every cell can derived from different dragSource
	      if (myTableColumn.isCellsDragable()) {
		 dragSource.addComponent(myButton);
		 // If Object has a Draggable sub component add a DropTarget and render it -> is DropTarget for the HTML Type 
		 if (myTableColumn.getOnDrop() != null &&  myTableColumn.getOnDrop()!= "") {
		    // When both apply, the drop target wraps the drag source, which wraps the control, and
		    // only the outermost is rendered.
		    dropTarget.addComponent(dragSource);
		    dropTarget.render(rendererContext);
		 }
		 else {
		    dragSource.render(rendererContext);
		 }
	      }	
	      else if (myTableColumn.getOnDrop() != null &&  myTableColumn.getOnDrop()!= "") {
		 dropTarget.addComponent(myButton);
		 dropTarget.render(rendererContext);
	      }
	      else {
		 myButton.render(rendererContext);
	      }

           } else if (colType == TableColumnType.IMAGE) {
              String name = myTableColumn.getValueAt(row).toString();
              // An empty name renders a non-breaking space instead, so the cell never collapses to
              // zero size.
              if (name != null && !"".equals(name)) {
                 Image myImage = new Image(name, tooltip);
		 
		 if (myTableColumn.isCellsDragable()) {
		    dragSource.addComponent(myImage);
		    if (myTableColumn.getOnDrop() != null &&  myTableColumn.getOnDrop()!= "") {
		       dropTarget.addComponent(dragSource);
		       dropTarget.render(rendererContext);
		    }
		    else {
		       dragSource.render(rendererContext);
		    }
		 }
		 else if (myTableColumn.getOnDrop() != null &&  myTableColumn.getOnDrop()!= "") {
		    dropTarget.addComponent(myImage);
		    dropTarget.render(rendererContext);
		 }
		 else {
		    myImage.render(rendererContext);
		 }

	      }
	      else {
		 // Even if empty, render the txtview for this cell, because
		 // a cell may not have size 0
                 TextView emptyImage = new TextView("&nbsp;");
		 emptyImage.setEncode(false);
                 emptyImage.render(rendererContext);
              }
           } else if (colType == TableColumnType.LINK || colType == TableColumnType.IMAGELINK) {
	      // In both cases, the property, which contains the displayed value is the value of
	      // this column in this row. The target is a rowValue at columntargetname in the current row.
              String name = myTableColumn.getValueAt(row).toString();
              String columnKey = myTableColumn.getLinkColumnKey(); 
	      String linkReference = null;
	      if (columnKey != null) {
		 linkReference = tableView.getValueAt(row, columnKey).toString();
	      }
	      String itemClick=myTableColumn.getOnItemClick();

              // A link is built only if a reference column gives a value or an item-click handler
              // exists; otherwise the cell is plain text or an image.
              if (( linkReference != null && linkReference.length() != 0) || (itemClick != null && itemClick.length() != 0)) {
                 String linkTarget = myTableColumn.getLinkClickTarget();
                 Link myLink = new Link(colKey);
                 if (colType == TableColumnType.LINK) {
		    boolean encode = myTableColumn.isEncode();
		    // Empty link text is replaced by an unencoded non-breaking space so that the link
		    // stays clickable.
		    if (name == null || name.length() < 1) {
		       name = "&nbsp;";
		       encode = false;
		    }
		    if (!encode) {
		       TextView traw = new TextView();
		       traw.setEncode(false);
		       traw.setText(name);
		       myLink.addComponent(traw);			    
		    }
		    else {
		       myLink.addComponent(new TextView(name));
  		    }
                 }
                 else {
                    Image linkImage = new Image(name, null);
		    linkImage.setTooltip(tooltip);
                    myLink.addComponent(linkImage); 
                 }
		 myLink.setReference(linkReference);
                 String myClick = myTableColumn.getOnItemClick();
                 myLink.setOnClick(myClick);
		 // if both are null -> use name as link
		 if (myClick==null&& columnKey==null){
		    myLink.setReference(name);
		 }
                 if (linkTarget != null && linkTarget.length() != 0) {
			myLink.setTarget(linkTarget);
                 }
                 
                 myLink.setTooltip(tooltip);
                
		 
		 // If Object is dragable create Dragsource and add it to the comp
		 // here, because every cell can derived from different dragSource
		 if (myTableColumn.isCellsDragable()) {
		    dragSource.addComponent(myLink);
		    // If Object has a Draggable sub component add a DropTarget and render it -> is DropTarget for the HTML Type 
		    if (myTableColumn.getOnDrop() != null &&  myTableColumn.getOnDrop()!= "") {
		       dropTarget.addComponent(dragSource);
		       dropTarget.render(rendererContext);
		    }
		    else {
		       dragSource.render(rendererContext);
		    }
		 }	
		 else if (myTableColumn.getOnDrop() != null &&  myTableColumn.getOnDrop()!= "") {
		    dropTarget.addComponent(myLink);
		    dropTarget.render(rendererContext);
		 }
		 else {
		    myLink.render(rendererContext);
		 }
              }
              else {
                 if (colType == TableColumnType.LINK) {
                    TextView myTextView = new TextView();
				AbstractDataType myValue = myTableColumn.getValueAt(row);
				if(myValue instanceof DataString){
					com.torberel.htmlb.type.DataString stringValue=(DataString) myValue;
					myTextView.setEncode(stringValue.isEncode());
				}
				myTextView.setText(myValue.toString(rendererContext));

				myTextView.setTooltip(tooltip);
				myTextView.setWrapping(wrapping);
			        if (myTableColumn.isMonospaced()) myTextView.setDesign(TextViewDesign.MONOSPACE);

				// If Object is dragable create Dragsource and add it to the comp
				// here, because every cell can derived from different dragSource
				if (myTableColumn.isCellsDragable()) {
				   dragSource.addComponent(myTextView);
				   // If Object has a Draggable sub component add a DropTarget and render it -> is DropTarget for the HTML Type 
				   if (myTableColumn.getOnDrop() != null &&  myTableColumn.getOnDrop()!= "") {
				      dropTarget.addComponent(dragSource);
				      dropTarget.render(rendererContext);
				   }
				   else {
				      dragSource.render(rendererContext);
				   }
				}	
				else if (myTableColumn.getOnDrop() != null &&  myTableColumn.getOnDrop()!= "") {
				   dropTarget.addComponent(myTextView);
				   dropTarget.render(rendererContext);
				}
				else {   
				   // Only the undecorated path substitutes a space for empty text; the wrapped
				   // paths render the text as it is.
				   if (myTextView.getText() != null && myTextView.getText().length() > 0) {
					   myTextView.render(rendererContext);
				   } else {
					  myTextView.setText("&nbsp;");
					  myTextView.setEncode(false);
					  myTextView.render(rendererContext);
				   }
				}
                 } else if (colType == TableColumnType.IMAGELINK) {
		    if(name != null && !"".equals(name)) {
		       Image myImage = new Image(name, tooltip);
				// If Object is dragable create Dragsource and add it to the comp
				// here, because every cell can derived from different dragSource
				if (myTableColumn.isCellsDragable()) {
				   dragSource.addComponent(myImage);
				   // If Object has a Draggable sub component add a DropTarget and render it -> is DropTarget for the HTML Type 
				   if (myTableColumn.getOnDrop() != null &&  myTableColumn.getOnDrop()!= "") {
				      dropTarget.addComponent(dragSource);
				      dropTarget.render(rendererContext);
				   }
				   else {
				      dragSource.render(rendererContext);
				   }
				}	
				else if (myTableColumn.getOnDrop() != null &&  myTableColumn.getOnDrop()!= "") {
				   dropTarget.addComponent(myImage);
				   dropTarget.render(rendererContext);
				}
				else {
				   myImage.render(rendererContext);
				}
		    }
		    else {
	               // Even if empty, render the txtview for this cell, because
		       // a cell may not have size 0
		       TextView emptyImageLink = new TextView("&nbsp;");
		       emptyImageLink.setEncode(false);
		       emptyImageLink.render(rendererContext);
		    }
                 } 
              }
           } else if (colType == TableColumnType.INPUT) {
              InputField myInputField = new InputField(colKey);
              myInputField.setValue(myTableColumn.getValueAt(row));
              myInputField.setWidth("100%");
              myInputField.setTooltip(tooltip);
              myInputField.setDisabled(myTableColumn.isCellDisabled(row));
              myInputField.setInvalid(myTableColumn.isCellInvalid(row));
		      // If Object is dragable create Dragsource and add it to the comp
		      // here, because every cell can derived from different dragSource
		      if (myTableColumn.isCellsDragable()) {
			 dragSource.addComponent(myInputField);
			 // If Object has a Draggable sub component add a DropTarget and render it -> is DropTarget for the HTML Type 
			 if (myTableColumn.getOnDrop() != null &&  myTableColumn.getOnDrop()!= "") {
			    dropTarget.addComponent(dragSource);
			    dropTarget.render(rendererContext);
			 }
			 else {
			    dragSource.render(rendererContext);
			 }
		      }	
		      else if (myTableColumn.getOnDrop() != null &&  myTableColumn.getOnDrop()!= "") {
			 dropTarget.addComponent(myInputField);
			 dropTarget.render(rendererContext);
		      }
		      else {
		         myInputField.render(rendererContext);
		      }
           } else if (colType == TableColumnType.TEXT || colType == TableColumnType.USER) {
    		  AbstractDataType myValue = myTableColumn.getValueAt(row);
    		  TextView t1 = new TextView();
			  t1.setTooltip(tooltip);
			  t1.setWrapping(wrapping);
			  if (myTableColumn.isMonospaced()) t1.setDesign(TextViewDesign.MONOSPACE);
			  String str;
              if (myValue instanceof com.torberel.htmlb.type.DataString)
			  {
				com.torberel.htmlb.type.DataString stringValue=(DataString) myValue;
				// Encoding is on if either the value or the column asks for it. The unencoded
				// branch formats with the page locale, while the encoded one uses plain toString.
				if(stringValue.isEncode() || myTableColumn.isEncode())
				{
					str=stringValue.toString();
					if (str != null && str.length() > 0)
					{
						t1.setText(str);
						t1.setEncode(true);
					}
					else
					{
						t1.setText("&nbsp;");
						t1.setEncode(false);
					}
					
				}
				else
				{
					str=myValue.toString(rendererContext.getLocale());
					if (str != null && str.length()	> 0)
						t1.setText(str);
					else
						t1.setText("&nbsp;");
					t1.setEncode(false);
				}
			  }
			  else {
				if (myValue.toString(rendererContext.getLocale()) != null && myValue.toString(rendererContext.getLocale()).length() > 0) {
							t1.setText(myValue.toString(rendererContext.getLocale()));
					} else {
						t1.setText("&nbsp;");
					}
			// Values that are not DataString are never encoded, so their text is written as raw
			// markup.
			t1.setEncode(false);
			}		  
    		// If Object is dragable create Dragsource and add it to the comp
			// here, because every cell can derived from different dragSource
			if (myTableColumn.isCellsDragable()) {
			   dragSource.addComponent(t1);
			   // If Object has a Draggable sub component add a DropTarget and render it -> is DropTarget for the HTML Type 
			   if (myTableColumn.getOnDrop() != null &&  myTableColumn.getOnDrop()!= "") {
			      dropTarget.addComponent(dragSource);
			      dropTarget.render(rendererContext);
			   }
			   else {
			      dragSource.render(rendererContext);
			   }
			}	
			else if (myTableColumn.getOnDrop() != null &&  myTableColumn.getOnDrop()!= "") {
			   dropTarget.addComponent(t1);
			   dropTarget.render(rendererContext);
			}
			else {
			   t1.render(rendererContext); 
			}	  
           }
	}
}
