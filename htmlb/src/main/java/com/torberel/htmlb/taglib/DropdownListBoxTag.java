package com.torberel.htmlb.taglib;

import com.torberel.htmlb.DropdownListBox;
import com.torberel.htmlb.IListModel;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;

/**
 * Defines custom tag <tt>&lt;htmlb:dropdownListBox&gt;</tt>
 *
 */
public final class DropdownListBoxTag extends AbstractContainerTag {
	/**
	 * Local HTML-Client rendering context
	 */
	IPageContext myContext = null;

	/**
	 * Tag attribute property 'DropdownListBox'
	 */
	DropdownListBox myDropdownListBox = new DropdownListBox("tempName");

	/**
	 * Sets tag attribute property 'id'
	 * @param  id  DropdownListBox id
	 */
	public void setId(String id) {
		// Runs before doStartTag, which registers the box under this id.
		myDropdownListBox.setId(id);
	}

	/**
	*  Sets tag attribute property 'model', fetched from the page context
	*  @param  modelDescriptor  property descriptor of the model
	*/
	public void setModel(String modelDescriptor) {
		// Resolved from a page bean at attribute time; anything that is not an IListModel is
		// rejected.
		Object modelObj = getModel("dropdownListBox", modelDescriptor); 
		if(modelObj instanceof IListModel) {
			myDropdownListBox.setModel((IListModel)modelObj);
		} else {
			throw new IllegalArgumentException("Tag dropdownListBox attribute model: Cannot access bean property " + modelDescriptor + " in page context");
		}
	}

	/**
	 * Sets tag attribute property 'disabled'
	 * @param  disabled  Disable the listbox
	 */
	public void setDisabled(String disabled) {
		myDropdownListBox.setDisabled(
			convertToBoolean(
				"dropdownListBox",
				"disabled",
				disabled));
	}

	/**
	 * Sets tag attribute property 'selection'
	 * @param  selection Marks a list box item as selected by specifying the items key
	 */
	public void setSelection(String selection) {
		myDropdownListBox.setSelection(selection);
	}

	/**
	 * Sets tag attribute property 'nameOfKeyColumn'
	 * @param  nameOfKeyColumn  Column name to fetch ListBox item key 
	 */
	public void setNameOfKeyColumn(String nameOfKeyColumn) {
		myDropdownListBox.setNameOfKeyColumn(nameOfKeyColumn);
	}

	/**
	 * Sets tag attribute property 'nameOfValueColumn'
	 * @param  nameOfValueColumn  Column name to fetch ListBox item value 
	 */
	public void setNameOfValueColumn(String nameOfValueColumn) {
		myDropdownListBox.setNameOfValueColumn(nameOfValueColumn);
	}

	/**
	 * Sets tag attribute property 'onSelect'
	 * @param  onSelect  Called if an ListBox item is selected
	 */
	public void setOnSelect(String onSelect) {
		myDropdownListBox.setOnSelect(onSelect);
	}

	/**
	 * Sets tag attribute property 'onClientSelect'
	 * @param  onClientSelect  Client Side Event
	 */
	public void setOnClientSelect(String onClientSelect) {
		myDropdownListBox.setOnClientSelect(onClientSelect);
	}

	/**
	 * Sets tag attribute property 'tooltip'
	 * @param  tooltip  Tooltip for listbox   
	 */
	public void setTooltip(String tooltip) {
		myDropdownListBox.setTooltip(tooltip);
	}

	/**
	 * @return DropdownListBox
	 */
	public DropdownListBox getListBox() {
		// Exposed so nested item tags can add entries to this box.
		return myDropdownListBox;
	}

	/**
	 * Sets tag attribute property 'width'
	 * @param  width width of the box e.g width="100px" width="5em"
	 */
	public void setWidth(String width) {
		myDropdownListBox.setWidth(width);
	}

	/**
	 * Sets tag attribute property 'jsObjectNeeded'
	 * @param  jsObjectNeeded On demand creation of Java Script runtime object
	 */
	public void setJsObjectNeeded(String jsObjectNeeded) {
		// Parsed by convertToBoolean like the other flag attributes.
		myDropdownListBox.setJsObjectNeeded(convertToBoolean(
				"dropdownListBox",
				"jsObjectNeeded",
				jsObjectNeeded));

	}

	/**
	 * Containers have to initialize itself before any tags get initialized
	 * @exception JspException
	 */
	public int doStartTag() throws JspException {
		// Registered before the body so nested listBoxItem tags and page code can reach the box.
		if ((myDropdownListBox.getId() != null)
			&& (myDropdownListBox.getId().length() > 0))
			pageContext.setAttribute(myDropdownListBox.getId(), myDropdownListBox);
		return super.doStartTag();
	}

	/**
	 * Renders the dropdown list box
	 * @exception JspException thrown if rendering cannot be performed
	 */
	public int doEndTag() throws JspException {
		myContext = RendererContextTag.getTagRendererContext(this, pageContext);

		// Checked after the body ran, so items added by nested tags are counted.
		if(myDropdownListBox.getModel() == null && !myDropdownListBox.getKeys().hasNext())
			new JspException("The dropdownListBox " + myDropdownListBox.getId() + " does have neither a model nor anested listBoxItems!");

		// Renders whatever the box holds at this point: its model, its nested items, or both.
		myContext.render(myDropdownListBox);
		return super.doEndTag();
	}
    
}
