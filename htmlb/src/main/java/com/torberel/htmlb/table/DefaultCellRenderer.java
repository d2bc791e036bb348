package com.torberel.htmlb.table;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.DragSource;
import com.torberel.htmlb.DropTarget;
import com.torberel.htmlb.Image;
import com.torberel.htmlb.InputField;
import com.torberel.htmlb.Link;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.enums.TableColumnType;
import com.torberel.htmlb.enums.TextViewDesign;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.type.AbstractDataType;
import com.torberel.htmlb.type.DataString;

import java.util.Hashtable;

/**
 *
 * Default Cellrenderer Implementation for only for internal use.
 * The renderer renders a cell on basis of the column in the
 * tableView for the cell.
 *
 */
public class DefaultCellRenderer implements ICellRenderer
{
  /**
   * A shared static table across all renderer instances.
   */
  private static final Hashtable table = new Hashtable();

  /**
   * Renders the cell on basis of the datatype of the column.
   * @param row the row index
   * @param column the column index
   */

  public void renderCell(int row, int column, TableView tableView, IPageContext rendererContext)
  {    

    TableColumn myTableColumn = tableView.getColumn(column);
    TableColumnType colType;
    // if column can be dragged for the row take this into account
    colType = myTableColumn.getCellTypeExt(row);
    String colKey = myTableColumn.getIdentifier();
    String tooltipColumn = myTableColumn.getTooltipColumnKey();
    String tooltip = null;
    // get wrapping attribute
    boolean wrapping = myTableColumn.isWrapping();
	// Tooltips come from another column of the same row; a null or empty key means no tooltip.
	if((tooltipColumn != null) && !(tooltipColumn.equals("")))
	{
		tooltip = tableView.getValueAt(row, tooltipColumn).toString();
	}
    
    // Created for every cell but only configured and rendered when the column's cells are
    // draggable.
    DragSource dragSource = new DragSource(colKey);

	// The drag value is the row key, so a drop can tell which row was dragged.
	if (myTableColumn.isCellsDragable()){		dragSource.setFlavours(myTableColumn.getSourceFlavours());
		dragSource.setDropTargetDesignExt(myTableColumn.getDropTargetDesignExt());
		dragSource.setValue(tableView.getRowKey(row));
		dragSource.setColumnKey(tableView.getColumnName(column));
		dragSource.setSourceContainerName(tableView.getId());
		dragSource.setScopeExt(myTableColumn.getDragScopeExt());
	}

    DropTarget dropTarget = new DropTarget(colKey);
    // test if column is droppable
	if (myTableColumn.getOnDrop() != null && myTableColumn.getOnDrop() != ""){		dropTarget.setFlavours(myTableColumn.getTargetFlavours());	
		dropTarget.setOnDrop(myTableColumn.getOnDrop());
		dropTarget.setValue(tableView.getRowKey(row));
	}
    if (colType == TableColumnType.BUTTON)
    {
      String value = myTableColumn.getValueAt(row).toString();
      Button myButton = new Button(colKey, value);
      String linkClickHandler = myTableColumn.getOnItemClick();
      myButton.setOnClick(linkClickHandler);
      myButton.setWidth("100%");
      myButton.setTooltip(tooltip);
      myButton.setDisabled(myTableColumn.isCellDisabled(row));
      // add button to dragSource.
	  if (myTableColumn.isCellsDragable()){
		// Nesting order is fixed: the component goes in the drag source, and the drag source goes
		// in the drop target when both apply.
		dragSource.addComponent(myButton);
		// enclose dragSource in dropTarget if column is droppable
		if (myTableColumn.getOnDrop() != null && myTableColumn.getOnDrop() != "")
		{
	  		dropTarget.addComponent(dragSource);
			dropTarget.render(rendererContext);
		} else {
			dragSource.render(rendererContext);
		}
	  } else {
	    // enclose button in dropTarget if column is droppable
		if (myTableColumn.getOnDrop() != null && myTableColumn.getOnDrop() != ""){
	      dropTarget.addComponent(myButton);
	      dropTarget.render(rendererContext);	    
	    } else {
	      myButton.render(rendererContext);
	    }
	  }
    }
    else if (colType == TableColumnType.IMAGE)
    {
	  String name = myTableColumn.getValueAt(row).toString();
	  // The value comes from toString, so an empty name renders a non-breaking space instead of an
	  // image with no source.
	  if (name == null || "".equals(name)) {
	  		// write &nbsp;
      		TextView emptyImage = new TextView("&nbsp;");
      		emptyImage.setEncode(false);
      		emptyImage.render(rendererContext);    		
	  }
	  else
	  {					// name not null
		  Image myImage = new Image(name,tooltip);
		  // add image to dragSource
		  if (myTableColumn.isCellsDragable()){
			dragSource.addComponent(myImage);
			if (myTableColumn.getOnDrop() != null && myTableColumn.getOnDrop() != "")
			{
				dropTarget.addComponent(dragSource);
				dropTarget.render(rendererContext);				
			} else {
		  		dragSource.render(rendererContext);
			}
		  } else {
		    // enclose image in droppTarget if column is droppable
			if (myTableColumn.getOnDrop() != null && myTableColumn.getOnDrop() != ""){
			  dropTarget.addComponent(myImage);
			  dropTarget.render(rendererContext);
		    } else {
		      myImage.render(rendererContext);
		    }
		  }
      }
    }
    else if ((colType == TableColumnType.LINK) || (colType == TableColumnType.IMAGELINK))       // link or image link
    {
      String name = myTableColumn.getValueAt(row).toString();
      String columnKey = myTableColumn.getLinkColumnKey();
      String linkReference = null;
      if (columnKey != null)
        linkReference = tableView.getValueAt(row, columnKey).toString();

      String itemClick = myTableColumn.getOnItemClick();
      // A link is built only when there is a reference from the link column or a click handler;
      // otherwise the cell shows plain text or an image.
      if ((linkReference != null && linkReference.length() != 0) || (itemClick != null && itemClick.length() != 0)) // value of col has to be set
      {
        String linkTarget = myTableColumn.getLinkClickTarget();
        Link myLink = new Link(colKey);
        if (colType == TableColumnType.LINK)
        {
          boolean encode = myTableColumn.isEncode();
          // An empty link text would leave nothing to click, so a raw non-breaking space is put in
          // and encoding is turned off for it.
          if (name == null || name.length() < 1)
          {
            name = "&nbsp;";
            encode = false;
          }
          if (encode == false)
          {
            TextView traw = new TextView();
            traw.setNested(true);
            traw.setEncode(false);
            traw.setText(name);
            myLink.addComponent(traw);
          }
          else
          {
            TextView t = new TextView(name);
            t.setNested(true);
            myLink.addComponent(t);
          }
        }
        else
        {
          Image linkImage = new Image(name,null);
          linkImage.setTooltip(tooltip);
          linkImage.setNested(true);
          myLink.addComponent(linkImage);
        }
        myLink.setReference(linkReference);
        String myClick = myTableColumn.getOnItemClick();
        myLink.setOnClick(myClick);
        // With neither click handler nor link column, the cell value itself becomes the link
        // target.
        if (myClick == null && columnKey == null)
        {
          myLink.setReference(name);
        }
        if ((linkTarget != null) && (linkTarget.length() != 0))
          myLink.setTarget(linkTarget);
        myLink.setTooltip(tooltip);
        // Wrapping can only be applied when the link has an inner text.
        if (myLink.getInnerText() != null)
          myLink.getInnerText().setWrapping(wrapping);
        // add link to dragSource if column is dragable
		if (myTableColumn.isCellsDragable()){
			dragSource.addComponent(myLink);
			// if column is droppable enclode dragSource in dropTarget
			if (myTableColumn.getOnDrop() != null && myTableColumn.getOnDrop() != "")
			{
		  		dropTarget.addComponent(dragSource);
				dropTarget.render(rendererContext);
			} else {
		  		dragSource.render(rendererContext);
			}
		} else {
		  // if column is droppable enclose link in dropTarget
		  if (myTableColumn.getOnDrop() != null && myTableColumn.getOnDrop() != ""){
		      dropTarget.addComponent(myLink);
		      dropTarget.render(rendererContext);		    
		    } else {
		      myLink.render(rendererContext);
		    }
		}
      }
      else //just write text
      {
        if (colType == TableColumnType.LINK)
        {
  			TextView myTextView = new TextView();
  			myTextView.setNested(true);
  			
  			// retrieve value of cell
  			AbstractDataType myValue = myTableColumn.getValueAt(row);
  			
  			// A DataString's own encode flag decides encoding for non-link text; other value types
  			// keep the TextView default.
  			if (myValue instanceof DataString) {
  				DataString stringValue = (DataString)myValue;
  				
  				// respect encode attribute of DataString-Values
  				myTextView.setEncode(stringValue.isEncode());
  			}
  			
  			// use toString(IPageContext) to take locale of pageContext into account for conversion
  			myTextView.setText(myValue.toString(rendererContext));
  			myTextView.setTooltip(tooltip);
  			myTextView.setWrapping(wrapping);

  			if (myTableColumn.isMonospaced()) {
  				myTextView.setDesignExt(TextViewDesign.MONOSPACE);
  			}

	        // add textview to dragSource if column is dragable
			if (myTableColumn.isCellsDragable()){
    			dragSource.addComponent(myTextView);
    			// if column is droppable enclode dragSource in dropTarget
    			if (myTableColumn.getOnDrop() != null && myTableColumn.getOnDrop() != "")
    			{
      				dropTarget.addComponent(dragSource);
    				dropTarget.render(rendererContext);
    			} else {
      				dragSource.render(rendererContext);
    			}
		 	} else {
              if (myTableColumn.getOnDrop() != null && myTableColumn.getOnDrop() != "") {
		      	dropTarget.addComponent(myTextView);
		      	dropTarget.render(rendererContext);
            }
            else {
              // Only this path swaps empty text for a non-breaking space; the drag and drop paths
              // render empty text as it is.
              if (!(myTextView.getText() == null || myTextView.getText().length() <= 0) ){
                  myTextView.render(rendererContext);
              }
              else
              {// write &nbsp;
              	myTextView.setText("&nbsp;");
              	myTextView.setEncode(false);
              	myTextView.render(rendererContext);
          	  }
            }
           }
        }
        else            // imageLink col
        {
	      if (name == null || "".equals(name)) {
	  		// write &nbsp;
      		TextView emptyImageLink = new TextView("&nbsp;");
      		emptyImageLink.setEncode(false);
      		emptyImageLink.render(rendererContext);          	
	      }
	      else
	      {// name not null
		  	Image myImage = new Image(name,tooltip);
		  	// add image to dragSource
		  	if (myTableColumn.isCellsDragable()){
		  		dragSource.addComponent(myImage);
		  		if (myTableColumn.getOnDrop() != null && myTableColumn.getOnDrop() != "")
		  		{
		  			dropTarget.addComponent(dragSource);
		  			dropTarget.render(rendererContext);				
		  		} else {
		  			dragSource.render(rendererContext);
		  		}
		  	} else {
		  		// enclose image in droppTarget if column is droppable
		  		if (myTableColumn.getOnDrop() != null && myTableColumn.getOnDrop() != ""){
			  		dropTarget.addComponent(myImage);
	        		dropTarget.render(rendererContext);
				} else {
			  		myImage.render(rendererContext);
				}
		  	}
       }
        }
      }
    }   // END link handling
    else // write value as input-fiel
    {
      if (colType == TableColumnType.INPUT)
      {
        InputField myInputField = new InputField(colKey);
        myInputField.setValue(myTableColumn.getValueAt(row));
        myInputField.setWidth("100%");
        myInputField.setTooltip(tooltip);
        myInputField.setDisabled(myTableColumn.isCellDisabled(row));
        myInputField.setInvalid(myTableColumn.isCellInvalid(row));
        // add inputField to draSource if column is dragable
		if (myTableColumn.isCellsDragable()){
	  		dragSource.addComponent(myInputField);
			// if column is droppable enclode dragSource in dropTarget
			if (myTableColumn.getOnDrop() != null && myTableColumn.getOnDrop() != "")
			{
				dropTarget.addComponent(dragSource);
				dropTarget.render(rendererContext);
			} else {
				dragSource.render(rendererContext);
			}
		} else {
	        // if column is droppable enclose inputField in dropTarget
    	    if (myTableColumn.getOnDrop() != null && myTableColumn.getOnDrop() != ""){
		      dropTarget.addComponent(myInputField);
		      dropTarget.render(rendererContext);
		    } else {
		      myInputField.render(rendererContext);
		    }
		}
      }
      else if (colType == TableColumnType.TEXT || colType == TableColumnType.USER)   // text col
      {
        // retrieve value of cell
          AbstractDataType myValue = myTableColumn.getValueAt(row);
          TextView textView = new TextView();
          textView.setTooltip(tooltip);
          textView.setWrapping(wrapping);
          // set design-attribute of cell
          if (myTableColumn.isMonospaced()) {
              textView.setDesignExt(TextViewDesign.MONOSPACE);
          }
          if (myValue instanceof DataString)
          {
              DataString stringValue = (DataString)myValue;
              
              // test, if both the encode-attribute of the value and the
              // encode-attribute of the table are set to false
              if (stringValue.isEncode() == false &&
                      myTableColumn.isEncode() == false) {
                  String result = myValue.toString(rendererContext.getLocale());

                  // now test, if result does not contain a value
                  if((result == null) || (result.length() <= 0)) {
                      
                       // write &nbsp;
                       textView.setText("&nbsp;");
                       
                  } else {
                      // use TextView to display cell
                      textView.setText(result);
                  }
                  // don't encode content of cell
                  textView.setEncode(false);
              } else {
                  // use DataString to display cell
                  String result = stringValue.toString();
                  if (result == null || result.length() <= 0) {
                  
                    // In accessibility mode an empty cell stays empty instead of getting a space
                    // placeholder.
                    if (!rendererContext.requiresSection508Rendering()){
                      // in non accessibility mode write &nbsp's
                      textView.setText("&nbsp;");
                    }
                    textView.setEncode(false);
                    
                  } else {
                      textView.setText(result);
                      textView.setEncode(true);
                  }
              }
          } else {
              // Values that are not DataStrings are always written unencoded.
              if ((myValue.toString(rendererContext.getLocale()) == null) || (myValue.toString(rendererContext.getLocale()).length() <= 0)){
                  // write &nbsp;
				  textView.setText("&nbsp;");
              }
              else {
                  // use TextView to display cell
                  textView.setText((myValue.toString(rendererContext.getLocale())));
              }
              textView.setEncode(false);
          }
          // if column is dragable add textview to dragSource
		  if (myTableColumn.isCellsDragable()){
	      	  dragSource.addComponent(textView);
			  // enclose dragSource in droppTarget if column is droppable
			  if (myTableColumn.getOnDrop() != null && myTableColumn.getOnDrop() != ""){
				  dropTarget.addComponent(dragSource);
                  dropTarget.render(rendererContext);	    
                } else {
				  dragSource.render(rendererContext);
			  }
		  } else {
		  	// if column is droppable enclose textView in dropTarget
			if (myTableColumn.getOnDrop() != null && myTableColumn.getOnDrop() != ""){
			    dropTarget.addComponent(textView);
                dropTarget.render(rendererContext);
				} else {
		    	textView.render(rendererContext);
			}
		  }
      }
    }
  }    // END renderCell
}
