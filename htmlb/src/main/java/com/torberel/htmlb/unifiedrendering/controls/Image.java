package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enums.HoverMenuTrigger;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.urcontrols.URImage;

/**
 * Adapts an htmlb Image to the unified-rendering image control.
 */
public class Image extends URImage implements IUIElement {

  private  com.torberel.htmlb.Image htmlbImage;
  private IPageContext pc;

	public Image( Component control, IPageContext pc){
		if(control instanceof com.torberel.htmlb.Image) {
			this.htmlbImage = (com.torberel.htmlb.Image) control;
			this.pc = pc;
		}
	}
	/**
	* get the id of the Image; only set when a popup menu is attached
	*/
	public String getId(){
		  // An id is emitted only when a hover menu is attached. Without one the id is empty and
		  // no script is produced.
		  if(this.getHasPopupMenu()) {
			  return pc.getParamIdForComponent(this.htmlbImage);
		  } else {
			  return "";
		  }
	}
	/**
	 * Tooltip associated with the Image  
	 * from spec: Tooltip (Attribute toolTip) (optional) "Tooltip associated with the Image"
	 */
	public String getTooltip(){
		// Tooltip and alt fall back to each other, so either attribute alone fills both.
		if ( this.htmlbImage.getTooltip() != null )
			return RenderUtil.encodeForHtml(this.htmlbImage.getTooltip());
		else
			if ( this.htmlbImage.getAlt() != null )
				return RenderUtil.encodeForHtml(this.htmlbImage.getAlt());
			else
				return "";
	}
	/**
	 * Width of the Image (optional)  "Width of the Image"
	 */
	public String getWidth(){
		// Width, height and src are passed through without encoding, unlike tooltip and alt.
		if (this.htmlbImage.getWidth() != null)
			return this.htmlbImage.getWidth();
		else return "";
	}
	/**
	 * Height of the Image (optional)
	 */
	public String getHeight(){
		if (this.htmlbImage.getHeight() != null)
			return this.htmlbImage.getHeight();
		else return "";
	}
	/**
	 * Source of the  Image (country flag etc.) (mandatory)
	 */
	public String getSrc(){
		if (this.htmlbImage.getSrc() != null)
		      return this.htmlbImage.getSrc();
		  else 
			  return "";
	}
	/**
	 * Alt (optional) Alternate text associated with the Image
	 */
	public String getAlt(){
		if ( this.htmlbImage.getAlt() != null )
			return RenderUtil.encodeForHtml(this.htmlbImage.getAlt());
		else
			if ( this.htmlbImage.getTooltip() != null )
				return RenderUtil.encodeForHtml(this.htmlbImage.getTooltip());
			else
				return "";
	}
	/**
	 * Get the border of the Image HTMLB does not have a border 
	 */
	public int getBorder(){
					return 0;
	}
	/**
	* do we have a hover context menu?
	*/
		public boolean getHasPopupMenu(){
			if (this.htmlbImage.getHoverMenu() !=null)
				return true;
			else
				return false;
		}
		/**
		  * is there an image map?
		  */
			public boolean getHasImageMap(){
				if (this.htmlbImage.getImageMap() !=null)
					return true;
				else
					return false;
			}
		/**
	  * get the image map id.
	  */
		public String getImageMapId(){
			 if(this.htmlbImage.getImageMap() !=null){
					return pc.getParamIdForComponent(this.htmlbImage.getImageMap());
			 }
			 else
				 return "";
		}
		/**
		* get the popup menu id.
		*/
			public String getPopupMenuId(){
				if(this.htmlbImage.getHoverMenu() !=null){
					// A hover menu with a null id yields an empty popup menu id.
					if(this.htmlbImage.getHoverMenu().getId() !=null)
						return pc.getParamIdForComponent(this.htmlbImage.getHoverMenu());
					else 
						return "";
				}
				else
					return "";
			}
	        public Component getHtmlBControl() {
	            return this.htmlbImage; 
	        }
	        
	        public boolean getIsNested() {
	            return this.htmlbImage.isNested(); 
	        }
	        
	        public String getLabelText() {
	            return ""; 
	        }
	        
	        public boolean getIsInteractive() {
	            return false; 
	        }
	        
	        public boolean getAdjustImageSize() {
	            return false; 
	        }
	        
	        public boolean getIsDecorative() {
	            return false; 
	        }
	        
	     

	
	public String getJSEventFunction(ClientEvent e, IPageContext pc) { 
		// Without a hover menu every event gives an empty handler and nothing is logged.
		if ( this.getHasPopupMenu()) {
			if( e == ClientEvent.IMAGECLICK )	{
				// A null trigger counts as click, so a menu with no trigger set opens on left
				// click.
				if (this.htmlbImage.getHoverMenu().getMenuTriggerExt() == HoverMenuTrigger.ONCLICK || this.htmlbImage.getHoverMenu().getMenuTriggerExt() == HoverMenuTrigger.ONLRCLICK || this.htmlbImage.getHoverMenu().getMenuTriggerExt() == null ) {
					return "htmlb_ShowPopupMenu('"+ this.getId()+"','" + this.getPopupMenuId() +"','"+ this.htmlbImage.getId()+"',event)";
				} else {
					return "";
				}
			} else if( e == ClientEvent.IMAGEMOUSEOVER ) {
				// Mouse-over opens the menu only when the trigger is ONMOUSEOVER.
				if ( this.htmlbImage.getHoverMenu().getMenuTriggerExt() == HoverMenuTrigger.ONMOUSEOVER ) {
					return "htmlb_ShowPopupMenu('"+ this.getId()+"','" + this.getPopupMenuId() +"','"+ this.htmlbImage.getId()+"',event)";
				} else {
					return "";
				}
			} else if( e == ClientEvent.IMAGERIGHTCLICK ) {
				// ONLRCLICK opens on both left and right click. The trailing "return false;" stops
				// the browser's own context menu.
				if ( this.htmlbImage.getHoverMenu().getMenuTriggerExt() == HoverMenuTrigger.ONCONTEXTMENU || this.htmlbImage.getHoverMenu().getMenuTriggerExt() == HoverMenuTrigger.ONLRCLICK ) {
					return "htmlb_ShowPopupMenu('"+ this.getId()+"','" + this.getPopupMenuId() +"','"+ this.htmlbImage.getId()+"',event);return false;";
				} else {
					return "";
				}
			} else if( e == ClientEvent.IMAGEKEYDOWN  ) {
				// Key-down is handled regardless of the menu trigger.
				return "sapUrMapi_Image_menuActivate('"+ this.getId()+"',event);";
				} else {   
					pc.getLogLocation().debugT("Image getJsEventFunction: ","Event "+ e.toString() + " not handled");
					return ""; // We shouldn't get this ever, but it's good practice to log it
				}
		    } else {
		    	return "";
		    }
		}
}
