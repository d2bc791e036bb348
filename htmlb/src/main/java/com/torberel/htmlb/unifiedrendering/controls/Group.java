package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbar;
import com.torberel.htmlb.unifiedrendering.enums.GroupDesign;
import com.torberel.htmlb.unifiedrendering.enums.ScrollingMode;
import com.torberel.htmlb.unifiedrendering.urcontrols.URGroup;

/**
 * Adapts an htmlb Group to the unified-rendering group control. Every getter reads the wrapped
 * htmlb control, so it must be non-null by the time rendering starts.
 */
public class Group extends URGroup implements IUIElement {

  private  com.torberel.htmlb.Group htmlbGroup;
  private IPageContext pc;

	/**
	 * If control is not an htmlb Group, neither field is set and every later getter throws a
	 * NullPointerException.
	 */
	public Group( Component control, IPageContext pc){
		if(control instanceof com.torberel.htmlb.Group)   {
			this.htmlbGroup = (com.torberel.htmlb.Group) control;
			this.pc = pc;
		}
	}
	/**
	*  Get the id of the Group 
	*/
    public String getId() {
        return pc.getParamIdForComponent(htmlbGroup);
    } 
	/**
	*  Get title of Group
	*/
	public String getTitle (){
		// A null title renders as an empty string. Any other title is HTML-encoded before output.
		if (this.htmlbGroup.getTitle() != null )
			return RenderUtil.encodeForHtml(this.htmlbGroup.getTitle());
		else return "";
	}
	/**
	* Get the tool tip of Group
	*/
	public String getTooltip (){
		if (this.htmlbGroup.getTooltip() != null)
			return RenderUtil.encodeForHtml(this.htmlbGroup.getTooltip());
		else return "";
	}
	/**
	* Get the width of the Group
	*/
	public String getWidth (){
		// Width and height use the display encoding, not the plain HTML encoding used for title
		// and tooltip.
		if (this.htmlbGroup.getWidth() != null )
			return RenderUtil.encodeForHtmlDisplay(this.htmlbGroup.getWidth());
		else return "";
	}
	/**
	* Get the height of the Group
	*/
	public String getHeight (){
		if (this.htmlbGroup.getHeight() != null )
			return RenderUtil.encodeForHtmlDisplay(this.htmlbGroup.getHeight());
		else return "";
	}
	/**
	* Get the design of the Group
	*/
	public GroupDesign getDesign() {


		// Maps the htmlb design onto the unified-rendering enum by identity comparison.
		com.torberel.htmlb.enums.GroupDesign d = this.htmlbGroup.getDesignExt();


		if (d == com.torberel.htmlb.enums.GroupDesign.SAPCOLOR)
			return GroupDesign.SAPCOLOR;
		else if (d == com.torberel.htmlb.enums.GroupDesign.PRIMARYCOLOR)
			return GroupDesign.PRIMARYCOLOR;
		else if (d == com.torberel.htmlb.enums.GroupDesign.SECONDARYCOLOR)
			return GroupDesign.SECONDARYCOLOR;
		else if (d == com.torberel.htmlb.enums.GroupDesign.SECONDARYBOX)
			return GroupDesign.SECONDARYBOX;
		else if (d == com.torberel.htmlb.enums.GroupDesign.SECONDARYBOXCOLOR)
			return GroupDesign.SECONDARYBOXCOLOR;

		// A null design, or any value not listed above, falls back to SAPCOLOR.
		return GroupDesign.SAPCOLOR;

	}
	/**
	* Get whether the content is padded; always true
	*/
	public boolean getHasContentPadding (){
		return true;
	}

	/**
	* Is header visible?
	*/
	public boolean getHeaderVisible () {
		// The header shows when there is a non-empty title or a header component. An empty title
		// string on its own keeps it hidden.
		if (( this.htmlbGroup.getTitle() != null &&
			  this.htmlbGroup.getTitle().length() > 0 )||
			(this.htmlbGroup.getHeaderComponent() != null)) return true;
		else return false;
	}

	/**
	* Get whether the group title is text or not (i.e HTML prohibited)
	* Documentation:
	* determines if title is Text==true (i.e. title string is shown without modification
	* in the range of FlowLayout) or title is Content==false (i.e. title can be
	* any content, hence includes different kind of layout
	*/
	public boolean getIsTextTitle () {
		// A header component makes the title content rather than plain text.
		if (this.htmlbGroup.getHeaderComponent() != null)
			return false;
		else return true;
	}
	/**
	* Get the Title Content of the group ie the htlmb Group (as opposed to htmlb components within the title)
	*/
	public IUIElement getTitleContent () {
		// Title and content both return this wrapper, so the renderer draws both from the same
		// htmlb Group.
		return this;
	}
	/**
	* Get the Content of the group
	*/
	public IUIElement getContent () {
		return this;
	}

	 /**
	* Get if the title has caption DOCUMENTATION: true if titleCaption is not null
	*/
	public boolean getHasTitleCaption () {
		// Caption and toolbar are never offered. The has-flags stay false to match the null
		// getters below.
		return false;
	}
	/**
	*Defines a caption that can be used in a group title (after title content and before toolbar) 
	*/
	public ICaption getTitleCaption (){
		return null;
	}
	/**
	* Get if a toolbar is present
	*/
	public boolean getHasToolbar (){
		return false;
	}
	/**
	* Get the toolbar
	*/
	public IToolbar getToolbar (){
		return null;
	}
    public ScrollingMode getScrollingMode() {
        return ScrollingMode.NONE; 
    }
    
    public String getDefaultButtonId() {
        return ""; 
    }
    
    public Component getHtmlBControl() {
        return this.htmlbGroup; 
    }
    
    public boolean getFormatTitleControl() {
        return false; 
    }
    
	/**
	 * Only SKIPCONTAINER produces a script. Any other event is logged at debug level and yields an
	 * empty handler.
	 */
	public String getJSEventFunction(ClientEvent e, IPageContext pc) { 
		if ( e == ClientEvent.SKIPCONTAINER) { 
			// The id is placed inside a single-quoted JavaScript string, so it must not contain
			// quotes.
			return "sapUrMapi_skip('"+ this.getId()+"',event);";
		} else {   
			pc.getLogLocation().debugT("Group getJsEventFunction: ","Event "+ e.toString() + " not handled");return ""; 
			}// We shouldn't get this ever, but it's good practice to log it
		}   
   }
