/*
 * Adapts either an htmlb link or a hover-menu link to the unified-rendering link control
 * interface, answering the renderer's property queries from whichever of the two the constructor
 * received. Each getter checks which wrapped field is non-null; most test the plain link first and
 * fall back to the hover-menu link. Text, target and tooltip come back HTML-encoded, and an empty
 * string is returned where a value is absent. getJSEventFunction builds client script snippets per
 * client event: a validation call for clicks on plain links, a keyboard activation call, and
 * popup-menu opening calls chosen by the hover menu's configured trigger.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.enum_.HoverMenuTrigger;
import com.torberel.htmlb.enum_.LinkDesign;
import com.torberel.htmlb.enum_.LinkFontSize;
import com.torberel.htmlb.hovermenu.LinkForHoverMenu;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controlinterface.ILink;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.LinkSize;
import com.torberel.htmlb.unifiedrendering.enums.LinkType;

public class Link extends UrControl implements IUIElement, ILink {

  /**
   * The constructor sets whichever of these two matches the component's type; the getters read
   * them to decide which source to ask.
   */
  private com.torberel.htmlb.Link htmlbLink;
  private LinkForHoverMenu htmlbHoverMenuLink;
  private IPageContext pc;
  /**
   * Filled in lazily by getJSEventFunction the first time a plain link with a click handler needs
   * a validation call, then reused; being static, it is shared by all instances.
   */
  static Class buttonClickEventClass;

  /**
   * The page context is stored only when the component is one of the two link types, and every
   * getter that calls pc depends on that.
   */
  public Link(com.torberel.htmlb.Component component, IPageContext pc) {
    if (component instanceof com.torberel.htmlb.Link) {
      htmlbLink = (com.torberel.htmlb.Link)component;
      this.pc = pc;
    }

    if (component instanceof LinkForHoverMenu) {
      htmlbHoverMenuLink = (LinkForHoverMenu)component;
      this.pc = pc;
    }
  }

  /**
   * Any link that is not a plain link is looked up through the hover-menu field.
   */
  public String getId() {
    if (htmlbLink != null) {
      return pc.getParamIdForComponent(htmlbLink);
    } else {
      return pc.getParamIdForComponent(htmlbHoverMenuLink);
    }
  }

  public boolean getIsTextLink() {
    if (htmlbHoverMenuLink != null) {
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Hover-menu text is always returned; a plain link's inner text is returned only when the page
   * context reports getIs508 as true, otherwise the text is empty.
   */
  public String getText() {
    if ((htmlbHoverMenuLink != null) && (htmlbHoverMenuLink.getText() != null) ) {
      return RenderUtil.encodeForHtml(htmlbHoverMenuLink.getText());
    }
    else {
      if ( pc.getIs508() == true ) {
        if ((htmlbLink != null) && (htmlbLink.getInnerText() != null)) {
          return RenderUtil.encodeForHtml(htmlbLink.getInnerText().getText());
        }
        else {
          return "";
        }
      }
      else {
        return "";
      }
    }
  }

  /**
   * Only SMALL maps to LinkSize.SMALL; any other font size, including null, yields DEFAULT.
   */
  public LinkSize getSize() {
    LinkFontSize fSize;
    if (htmlbLink != null) {
      fSize = htmlbLink.getFontSize();
    } else {
      fSize = htmlbHoverMenuLink.getFontSize();
    }
    if (fSize == LinkFontSize.SMALL) {
      return LinkSize.SMALL;
    } else {
      return LinkSize.DEFAULT;
    }
  }

  /**
   * Hover-menu links never get a target here, only plain links do.
   */
  public String getTarget() {
    if ((htmlbLink != null) && (htmlbLink.getTarget() != null) ) {
      return RenderUtil.encodeForHtml(htmlbLink.getTarget());
    }
    else {
      return "";
    }
  }

  /**
   * The plain link's tooltip wins; the hover-menu tooltip is consulted only when no plain-link
   * tooltip exists.
   */
  public String getTooltip() {
    if ((htmlbLink != null) && (htmlbLink.getTooltip() != null) ) {
      return RenderUtil.encodeForHtml(htmlbLink.getTooltip());
    }
    else {
      if ((htmlbHoverMenuLink != null) && (htmlbHoverMenuLink.getTooltip() != null)) {
        return RenderUtil.encodeForHtml(htmlbHoverMenuLink.getTooltip());
      }
      else {
        return "";
      }
    }
  }

  /**
   * A non-empty reference is returned with its double quotes escaped, so a"b becomes a&quot;b.
   * With no reference but a server click handler, a script URL that does nothing is returned,
   * leaving the click to the event script.
   */
  public String getReference() {
    String reference = null;
    if (htmlbLink != null) reference = htmlbLink.getReference();

    if ((htmlbLink != null) && (reference != null) && (!"".equals(reference))) {
      return encodeQuotes(reference);
    }
    else {
      if ((htmlbLink != null) && (htmlbLink.getOnClick() != null) && (!"".equals(htmlbLink.getOnClick()))) {
        return "javascript:void()";
      }
      else {
        return "";
      }
    }
  }

  public IUIElement getContent() {
    if (htmlbLink != null) {
      return this;
    }
    else {
      return null;
    }
  }

  /**
   * True only for a plain link whose reference is non-null and non-empty.
   */
  public boolean getHasReference() {
    if (htmlbLink != null) {
      if (htmlbLink.getReference() != null && !"".equals(htmlbLink.getReference())) {
        return true;
      }
      else {
        return false;
      }
    }
    else {
      return false;
    }
  }

  /**
   * DRILLDOWN and any design not listed map to DEFAULT, with the same mapping for both link kinds;
   * a wrapper holding neither link also yields DEFAULT.
   */
  public LinkType getLinkType() {
    if (htmlbLink != null) {
      if (htmlbLink.getLinkDesign() == LinkDesign.DRILLDOWN) {
        return LinkType.DEFAULT;
      }
      else {
        if (htmlbLink.getLinkDesign() == LinkDesign.FUNCTION) {
          return LinkType.FUNCTION;
        }
        else {
          if (htmlbLink.getLinkDesign() == LinkDesign.REPORTING) {
            return LinkType.REPORTING;
          }
          else {
            if (htmlbLink.getLinkDesign() == LinkDesign.RESULT) {
              return LinkType.RESULT;
            }
            else {
              if (htmlbLink.getLinkDesign() == LinkDesign.DRAGRELATE) {
              return LinkType.DRAGRELATE;
              }
              else {
                return LinkType.DEFAULT;
              }
            }
          }
        }
      }
    }
    else { // Hover Menu

      if (htmlbHoverMenuLink != null) {
        if (htmlbHoverMenuLink.getLinkDesign() == LinkDesign.DRILLDOWN) {
          return LinkType.DEFAULT;
        }
        else {
          if (htmlbHoverMenuLink.getLinkDesign() == LinkDesign.FUNCTION) {
            return LinkType.FUNCTION;
          }
          else {
            if (htmlbHoverMenuLink.getLinkDesign() == LinkDesign.REPORTING) {
              return LinkType.REPORTING;
            }
            else {
              if (htmlbHoverMenuLink.getLinkDesign() == LinkDesign.RESULT) {
                return LinkType.RESULT;
              }
              else {
                if (htmlbHoverMenuLink.getLinkDesign() == LinkDesign.DRAGRELATE) {
                  return LinkType.DRAGRELATE;
                }
                else {
                  return LinkType.DEFAULT;
                }
              }
            }
          }
        }
      }
      else {
        return LinkType.DEFAULT;
      }

    }
  }

  /**
   * A plain link counts as enabled only when at least one of onClick, reference or onClientClick
   * is non-empty; hover-menu links are always enabled.
   */
  public boolean getEnabled() {
    if (htmlbLink != null) {
      if ((htmlbLink.getOnClick() != null && !"".equals(htmlbLink.getOnClick())) ||
         (htmlbLink.getReference() != null && !"".equals(htmlbLink.getReference())) ||
         (htmlbLink.getOnClientClick() != null && !"".equals(htmlbLink.getOnClientClick())))
      {
        return true;
      }
      else {
        return false;
      }
    }
    else {
      return true;
    }
  }

  public boolean getHasPopupMenu() {
    if ((htmlbHoverMenuLink != null) && (htmlbHoverMenuLink.getHoverMenu() != null)) {
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Returns the page-context parameter id of the hover menu rather than its raw id, or an empty
   * string when there is no menu or the menu's id is null.
   */
  public String getPopupMenuId() {
    if ((htmlbHoverMenuLink != null) && (htmlbHoverMenuLink.getHoverMenu() != null)) {
      if (htmlbHoverMenuLink.getHoverMenu().getId() != null) {
        return pc.getParamIdForComponent(htmlbHoverMenuLink.getHoverMenu());
      }
      else {
        return "";
      }
    }
    else {
      return "";
    }
  }

  public boolean getHasLinkCaption() {
    return false;
  }

  public ICaption getLinkCaption() {
    return null;
  }

  public boolean getWrapping() {

    // Unlike most getters here, the hover-menu link is checked before the plain link.
    if ( htmlbHoverMenuLink != null ) {
      return htmlbHoverMenuLink.isWrapping();
    }
    else if ( htmlbLink != null ) {
      return htmlbLink.getWrapping();
    }
    else {
      return true;
    }
  }

  public boolean getIsNested() {
    return false;
  }

  public com.torberel.htmlb.Component getHtmlBControl() {
    if (htmlbLink != null) {
      return htmlbLink;
    }
    else {
      return htmlbHoverMenuLink;
    }
  }

  /**
   * Returns the script for one client event, or an empty string when the event needs none.
   */
  public String getJSEventFunction(ClientEvent event, IPageContext pc)  {

    if (htmlbLink != null) {
      if (event==ClientEvent.LINKCLICK) {
        if (((htmlbLink.getOnClick() != null) && (htmlbLink.getOnClick().length()>0)) ||
            ((htmlbLink.getOnClientClick() != null) && (htmlbLink.getOnClientClick().length()>0))) {
          // The event class is resolved through loadClass once and cached in the static field
          // before the validation call is rendered.
          return ComponentValidationRenderer.renderEventValidationCall(
            buttonClickEventClass == null ? ( buttonClickEventClass = loadClass("com.torberel.htmlb.event.ButtonClickEvent")) : buttonClickEventClass, true, true, htmlbLink, EventTrigger.ON_CLICK, pc);
        } else {
          // Both branches return an empty string, so a link with only a reference gets no click
          // script.
          if ((htmlbLink.getReference() != null) && (htmlbLink.getReference() != ""))  {
            return "";
          }
          else {
            return "";
          }
        }
      }
      else {
        // Keyboard activation is wired only when a server or client click handler exists,
        // mirroring the click case.
        if (((event==ClientEvent.LINKKEYDOWN)) && (htmlbLink != null)) {
          if (((htmlbLink.getOnClick() != null) && (htmlbLink.getOnClick().length()>0)) ||
             ((htmlbLink.getOnClientClick() != null) && (htmlbLink.getOnClientClick().length()>0))) {
            StringBuffer f = new StringBuffer();
            f.append("return (sapUrMapi_Link_activate(\'"+getId()+"\',event))");
            return f.toString();
          }
          else {
            return "";
          }
        }
        else {
          // Events other than click and keydown are only logged at debug level.
          pc.getLogLocation().debugT("Link getJsEventFunction: ","Event " + event.toString() + " not handled");
          return "";
        }
      }
    }
    else {
      // A hover-menu link without a menu gets no script for any event.
      if (getHasPopupMenu()) {
         if (event == ClientEvent.LINKCLICK) {
           // A null trigger is handled like ONCLICK, so a menu with no configured trigger opens on
           // a left click.
           if  (  (htmlbHoverMenuLink.getHoverMenu().getMenuTrigger() == HoverMenuTrigger.ONCLICK) ||
                  (htmlbHoverMenuLink.getHoverMenu().getMenuTrigger() == HoverMenuTrigger.ONLRCLICK) ||
                  (htmlbHoverMenuLink.getHoverMenu().getMenuTrigger() == null)) {
             return "htmlb_ShowPopupMenu(\'"+getId()+"\',\'"+getPopupMenuId()+"\',\'"+htmlbHoverMenuLink.getId()+"\',event);return false;";
           }
           else {
             return "";
           }
         } else {

           if (event == ClientEvent.LINKMOUSEOVER) {
             if (htmlbHoverMenuLink.getHoverMenu().getMenuTrigger() == HoverMenuTrigger.ONMOUSEOVER) {
               return "htmlb_ShowPopupMenu('"+getId()+"',\'"+getPopupMenuId()+"\',\'"+htmlbHoverMenuLink.getId()+"\',event);return false;";
             }
             else {
               return "";
             }
           } else {

            // ONLRCLICK appears in both the click and right-click checks, so such a menu opens on
            // either button.
            if (event == ClientEvent.LINKRIGHTCLICK) {
              if (  (htmlbHoverMenuLink.getHoverMenu().getMenuTrigger() == HoverMenuTrigger.ONCONTEXTMENU) ||
                    (htmlbHoverMenuLink.getHoverMenu().getMenuTrigger() == HoverMenuTrigger.ONLRCLICK)) {
                return "htmlb_ShowPopupMenu('"+getId()+"',\'"+getPopupMenuId()+"\',\'"+htmlbHoverMenuLink.getId()+"\',event);return false;";
              }
              else {
                return "";
              }
            } else {
              // Keydown shows the menu only when the activate function returns true, and unlike
              // the mouse events it does not look at the menu trigger.
              if(event==ClientEvent.LINKKEYDOWN) {
                StringBuffer f = new StringBuffer();
                f.append("if (sapUrMapi_Link_activate('"+getId()+"',event)) { ");
                f.append("htmlb_ShowPopupMenu('"+getId()+"',\'"+getPopupMenuId()+"\',\'"+htmlbHoverMenuLink.getId()+"\',event);return false;");
                f.append(" };");
                return f.toString();
              } else {
                pc.getLogLocation().debugT("Link (hover) getJsEventFunction: ","Event " + event.toString() + " not handled");
                return "";
              }
            }
           }
         }
      }
      else {
        return "";
      }
    }
  }

  public String getMimeType() {
    return "";
  }
  
  /**
   * UrUtil.matchAlignment converts the htmlb text direction into the unified-rendering enum;
   * INHERIT is used when neither link is wrapped.
   */
  public ForcedTextDirection getTextDirection() {
  	if (htmlbLink != null) {
  		return UrUtil.matchAlignment(htmlbLink.getTextDirection());
  	} else if (htmlbHoverMenuLink != null) {
  		return UrUtil.matchAlignment(htmlbHoverMenuLink.getTextDirection());
  	} else {
  		return ForcedTextDirection.INHERIT;
  	}
  }
  
  /**
   * Replaces every double quote with &quot; and copies all other characters unchanged, e.g. a"b
   * becomes a&quot;b; a null argument throws NullPointerException.
   */
  public static String encodeQuotes (String str) 
  {
    // The buffer starts at the input length and grows as each quote expands to six characters.
    StringBuffer buff = new StringBuffer (str.length ());
    char last = '\0';
    for (int i = 0; i < str.length (); i++)
    {
      last = str.charAt (i);
      if (last == '"')
      {
        buff.append ("&quot;");
      }
      else
      {
        buff.append (last);
      }
    }
    return buff.toString ();
  }
  
  public String getLabelText() {
    return "";
  }

  public boolean getEmphasized() {
    return false;
  }

  /**
   * Rethrows ClassNotFoundException as NoClassDefFoundError, an unchecked Error, so the caller in
   * getJSEventFunction needs no try block.
   */
  static Class loadClass (String name) {
   try {
    return Class.forName (name);
   } catch (ClassNotFoundException e) {
     throw new NoClassDefFoundError (e.getMessage ());
   }
  }

}
