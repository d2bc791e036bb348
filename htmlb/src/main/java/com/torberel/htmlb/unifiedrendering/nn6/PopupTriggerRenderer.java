package com.torberel.htmlb.unifiedrendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IPopupTrigger;
import com.torberel.htmlb.unifiedrendering.controls.PopupTrigger;
import com.torberel.htmlb.unifiedrendering.enums.PopUpTriggerIndicator;

import java.io.PrintWriter;
import java.util.List;

/**
 * Class PopupTriggerRenderer
 * The PopupTrigger is a visual element, which can be combine with other elements. It can be declared as a button, which
 * marked a text or another element. The PopupTrigger has a  hover effect.
 */
public class PopupTriggerRenderer extends AtomHtmlbRenderer {

  /**
   * Text keys are looked up once per class load and shared by every render call; each render
   * registers all of them with the page document.
   */
  private static List textKeys = UrUtil.getUrTextKeys("POPUPTRG");

  /**
   * Render, which render the PopupTrigger
   * @param pControl (Component)
   * @param pContext (IPageContext)
   */
  public void render(Component pControl, IPageContext pContext) {

    // instance of PopupTrigger
    IPopupTrigger lControl = new PopupTrigger(pControl, pContext);

    //register host texts
    for (int x = 0; x < textKeys.size(); x++) {
      pContext.getDocument().registerStandardText((String)textKeys.get(x));
    }
    // Registers the stylesheet that holds the urPopUp* classes written below; the markup carries
    // only class names, not inline styling for them.
    pContext.registerStylesheet("ur_pop");

    //collect property values
    String tmpId = lControl.getId();
    // Null properties become empty strings so the fragment can test them with equals("") and never
    // needs its own null checks.
    if(tmpId == null) {
      tmpId = "";
    }
    String tmpTooltip = lControl.getTooltip();
    if(tmpTooltip == null) {
      tmpTooltip = "";
    }
    String tmpPopupMenuId = lControl.getPopupMenuId();
    if(tmpPopupMenuId == null) {
      tmpPopupMenuId = "";
    }
    String tmpUserData = lControl.getUserData();
    if(tmpUserData == null) {
      tmpUserData = "";
    }

    // The trigger indicator and content are passed through unchanged, so either may still be null;
    // the fragment tests the indicator against null before switching on it.
    renderPopupTriggerFragment((IUIElement)lControl,
                         pContext,
                         tmpId,
                         tmpTooltip,
                         lControl.getHasContent(),
                         lControl.getContent(),
                         lControl.getHasPopupMenu(),
                         tmpPopupMenuId,
                         lControl.getTriggerIndicator(),
                         tmpUserData);
  }

  /**
   *  Fragment, which renders the PopupTrigger
   * @param pControl (IUIElement)
   * @param pContext (IPageContext)
   * @param pId (String)
   * @param pTooltip (String)
   * @param pHasContent (boolean)
   * @param pContent (IUIElement)
   * @param pHasPopupMenu (boolean)
   * @param pPopupMenuId (String)
   * @param pTriggerIndicator (PopUpTriggerIndicator)
   * @param pUserData (String)
   */
  public void renderPopupTriggerFragment(IUIElement pControl,
                                         IPageContext pContext,
                                         String pId,
                                         String pTooltip,
                                         boolean pHasContent,
                                         IUIElement pContent,
                                         boolean pHasPopupMenu,
                                         String pPopupMenuId,
                                         PopUpTriggerIndicator pTriggerIndicator,
                                         String pUserData) {

    String lUsedclasses = null;
    StringBuffer lClassName = null;
    int lTabIndex = -1;
    // All markup goes to the page writer in order, so attribute writes must stay between the
    // opening "<span" and the '>' that closes the start tag.
    PrintWriter _jspwriter = (PrintWriter)pContext.getWriter();

    _jspwriter.write("<span");

    //id
    String _id = pId;
    // An empty id writes no id attribute; the button id derived from it is skipped by the matching
    // "-btn" check further down.
    if (!"".equals(_id)) {
       TagRenderer.writeAttribute(_jspwriter, "id", _id, false);
    }

    //htmlb control type
    String _controltype = "POTRG";
    TagRenderer.writeAttribute(_jspwriter, "ct", _controltype, false);

    //Userdata
      String _userdata = pUserData;
    if (!"".equals(_userdata)) {
      // User data is passed with the last flag true while the id and ct are passed with false; the
      // flag is kept per attribute, so follow the same choice when adding one.
      TagRenderer.writeAttribute(_jspwriter, "ud",  _userdata, true);
    }


    // The hover class names are listed in the markup, separate from the class attribute set later.
    lUsedclasses = "urPopUpTrgIndHover urPopUpTrHover";
    TagRenderer.writeAttribute(_jspwriter, "usedclasses", lUsedclasses, true);

    /***************  N A V I G A T I O N   RELEVANT - K E Y S   BEGIN*********************************/
    // tooltip + 508
    String _tooltip = pTooltip;
    // The title attribute is always written, even when the tooltip is empty.
    TagRenderer.writeAttribute(_jspwriter, "title", _tooltip, true);
    // set the standard tabindex to 0
    if( (pTriggerIndicator == PopUpTriggerIndicator.BUTTON) && (pHasContent == false) || (pContext.getIs508() == false) ) {
      // Because && binds tighter than ||, this branch runs whenever 508 mode is off, whatever the
      // indicator or content; with 508 on it runs only for a BUTTON indicator without content.
      lTabIndex = 0;
      TagRenderer.writeAttribute(_jspwriter, "tabindex", lTabIndex, false);

      // set if pControl has content
      boolean _pHasContent = false;
      // hasCnt is tied to the branch taken, not to pHasContent: false here, true in the else
      // branch.
      TagRenderer.writeAttribute(_jspwriter, "hasCnt", _pHasContent, true);
    } else {
      // set tabindex to -1 if pTriggerIndicator is not a button or pControl has Content
      lTabIndex = -1;
      TagRenderer.writeAttribute(_jspwriter, "tabindex", lTabIndex, false);

      // set if pControl has content
      boolean _pHasContent = true;
      TagRenderer.writeAttribute(_jspwriter, "hasCnt", _pHasContent, true);
    }
    // set onrequestpopupmenu handle
    if( pPopupMenuId.equals("") ) {
      // The request-menu handler is written only when no popup menu id is set.
      String lFunction = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERREQUESTMENU, pContext);
      // A null or empty function string means no handler, so no attribute is written; every event
      // block below follows this rule.
      if ((lFunction!=null) && (lFunction.length() > 0)) {
        pContext.write(" oreq=\"");
        pContext.write(lFunction);
        pContext.write("\" ");
      }
    }
    // now follows the additional 508 entries
    if (pContext.getIs508()) {
      // value of the 508 info for screenreaders
      String sre = _tooltip;
      // In 508 mode the tooltip is repeated in tt for screen readers, even when it is empty.
      TagRenderer.writeAttribute(_jspwriter, "tt", sre, true);
    }

    // Only non-BUTTON indicators make the whole span clickable and hoverable; a BUTTON indicator
    // relies on the inner button's handlers.
    if ( pTriggerIndicator != PopUpTriggerIndicator.BUTTON ) {

      // set style class - hover effect
      TagRenderer.writeAttribute(_jspwriter, "class", "urPopUpTrgWhl", false);

      String lFunction = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGEROPENMENU, pContext);
      if ((lFunction!=null) && (lFunction.length() > 0)) {
        pContext.write(" onclick=\"");
        pContext.write(lFunction);
        pContext.write("\" ");
      }
      // set keypress event
      lFunction = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERKEYPRESS, pContext);
      if ((lFunction!=null) && (lFunction.length() > 0)) {
        pContext.write(" onkeydown=\"");
        pContext.write(lFunction);
        pContext.write("\" ");
      }
      // set onrightclick handle
      lFunction = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERRIGHTCLICK, pContext);
      if ((lFunction!=null) && (lFunction.length() > 0)) {
        pContext.write(" oncontextmenu=\"");
        pContext.write(lFunction);
        pContext.write("\" ");
      }
      // set onhover handle
      lFunction = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERHOVER, pContext);
      if ((lFunction!=null) && (lFunction.length() > 0)) {
        pContext.write(" onmouseover=\"");
        pContext.write(lFunction);
        pContext.write("\" ");
      }
      // set onhoverout handle
      lFunction = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERHOVER, pContext);
      if ((lFunction!=null) && (lFunction.length() > 0)) {
        pContext.write(" onmouseout=\"");
        pContext.write(lFunction);
        pContext.write("\" ");
      }
    }
    // set keypress event, if there is an onkeydown event
    String lFunction = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERKEYPRESS, pContext);
    if ((lFunction!=null) && (lFunction.length() > 0)) {
      pContext.write(" onkeydown=\"");
      pContext.write(lFunction);
      pContext.write("\" ");
    }
    // Closes the span start tag; nothing may be written as an attribute after this point.
    _jspwriter.write('>');

    // render popuptrigger content
    if( pHasContent == true ) {
      // The content is read through the HTMLB control behind pContent, so pHasContent true assumes
      // pContent is non-null and its control is a com.torberel.htmlb.PopupTrigger, otherwise
      // this throws.
      RenderUtil.renderContentObject(((com.torberel.htmlb.PopupTrigger)pContent.getHtmlBControl()).getContent(), pContext);
    }

    /***************************************** PopupTrigger Button RENDERING *********************************/
    _jspwriter.write("<button");
    // add htmlb type
    String _type = "button";
    TagRenderer.writeAttribute(_jspwriter, "type", _type, false);

    // add id
    String _buttonid = new StringBuffer().append(pId).append("-btn").toString();
    // With an empty pId the button id is just "-btn", which is not written, so an anonymous
    // trigger never gets a shared "-btn" id.
    if (!"-btn".equals(_buttonid)) {
       TagRenderer.writeAttribute(_jspwriter, "id", _buttonid, false);
    }

    // set style class
    lClassName = new StringBuffer("urPopUpTrB");
    if( pTriggerIndicator != null ) {
      // Ordinals 0 and 2 add an extra class; any other ordinal leaves only urPopUpTrB.
      switch ( pTriggerIndicator.ordinalValue() ) {
        case 0 :
          lClassName.append(" urPopUpTrgInAct");
          break;
        case 2 :
          lClassName.append(" urPopUpTrgClick");
          break;
      }
    }
    // add style class
    TagRenderer.writeAttribute(_jspwriter,"class",lClassName, false);

    // set keyboard navigation
    if( null != pContent ) {
      // The tabindex test here checks pContent against null, not pHasContent, so the two flags can
      // give different keyboard behaviour.
      lTabIndex = -1;
      TagRenderer.writeAttribute(_jspwriter, "tabindex", lTabIndex, false);
    } else {
      lTabIndex = 0;
      TagRenderer.writeAttribute(_jspwriter, "tabindex", lTabIndex, false);
    }

    // set onclick handle
    lFunction = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGEROPENMENU, pContext);
        if ((lFunction!=null) && (lFunction.length() > 0)) {
      pContext.write(" onclick=\"");
      pContext.write(lFunction);
      pContext.write("\" ");
        }

    // set onrightclick handle
    lFunction = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERRIGHTCLICK, pContext);
    if ((lFunction!=null) && (lFunction.length() > 0)) {
      pContext.write(" oncontextmenu=\"");
      pContext.write(lFunction);
      pContext.write("\" ");
    }
    _jspwriter.write('>');

    // render popuptrigger button
    _jspwriter.write("</button>");
    _jspwriter.write("</span>");

    //create object
    lFunction = pControl.getJSEventFunction(ClientEvent.POPUPTRIGGERCREATE, pContext);
    if ((lFunction!=null) && (lFunction.length() > 0)) {
      // The create function runs in a deferred script after the span is closed, so the elements
      // with the ids written above already exist.
      TagRenderer.writeTag(_jspwriter, "script defer");
      pContext.write(lFunction);

      TagRenderer.writeEndTag(_jspwriter,  "script");
      }

  }

}
