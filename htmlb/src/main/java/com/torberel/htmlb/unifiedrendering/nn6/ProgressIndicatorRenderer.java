/*
 * Renders a progress indicator as an inline-block span that holds three spacer images and a text
 * div. render wraps the component in a ProgressIndicator, registers the shared text keys and the
 * "ur_efc" stylesheet, replaces null string properties with empty strings, and passes everything
 * to renderProgressIndicatorFragment. The fragment writes straight to the page writer in a fixed
 * order: wrapper attributes and style, the left-border image, the value-bar image, the none-bar
 * image, and the display text escaped by encodeHtml. The three image widths are derived from the
 * percent value, so the bar's look depends on whether it is below, at or above 100.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IProgressIndicator;
import com.torberel.htmlb.unifiedrendering.controls.ProgressIndicator;
import com.torberel.htmlb.unifiedrendering.enums.ProgressIndicatorBarColor;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

/**
 * Class ProgressIndicatorRenderer
 * Render visual content of a ProgressIndicator
 */
public class ProgressIndicatorRenderer extends AtomHtmlbRenderer {

  /**
   * Filled once when the class loads and shared by every instance; render only reads it.
   */
  private static List textKeys = UrUtil.getUrTextKeys("PROGRESSINDICATOR");

  /**
   * Render, which render the Fragment of the ProgressIndicator
   * @param pControl (Component)
   * @param pContext (IPageContext)
   */
  public void render(Component pControl, IPageContext pContext) {

    // instance of progress indicator
    IProgressIndicator lControl = new ProgressIndicator(pControl, pContext);

    //register host texts
    for (int x = 0; x < textKeys.size(); x++) {
      // Every key in the shared list is registered on the document again on each render call.
      pContext.getDocument().registerStandardText((String)textKeys.get(x));
    }

    pContext.registerStylesheet("ur_efc");    

    //collect property values
    String tmpId = lControl.getId();
    // Null id, width, display value and tooltip become empty strings because the fragment calls
    // equals on pWidth, pDisplayValue and pTooltip, so a null there would throw
    // NullPointerException.
    if(tmpId == null)  {
      tmpId = "";
    }
    String tmpWidth = lControl.getWidth();
    if(tmpWidth == null) {
      tmpWidth = "";
    }
    String tmpDisplayValue = lControl.getDisplayValue();
    if(tmpDisplayValue == null) {
      tmpDisplayValue = "";
    }
    String tmpTooltip = lControl.getTooltip();
    if(tmpTooltip == null) {
      tmpTooltip = "";
    }

    // The percent value is passed on unchanged; nothing here clamps it to 0..100.
    renderProgressIndicatorFragment((IUIElement)lControl,
                         pContext,
                         tmpId,
                         tmpWidth,
                         lControl.getPercentValue(),
                         tmpDisplayValue,
                         lControl.getShowValue(),
                         lControl.getBarColor(),
                         tmpTooltip,
                         lControl.getVisibility());

  }

  /**
   *  Fragment, which renders the ProgressIndicator
   * @param pControl (IUIElement)
   * @param pContext (IPageContext)
   * @param pId (String)
   * @param pWidth (String)
   * @param pPercentValue (int)
   * @param pDisplayValue (String)
   * @param pShowValue (boolean)
   * @param pBarColor (ProgressIndicatorBarColor)
   * @param pTooltip (String)
   * @param pVisibility (Visibility)
   */
  public void renderProgressIndicatorFragment(IUIElement pControl,
                                         IPageContext pContext,
                                         String pId,
                                         String pWidth,
                                         int pPercentValue,
                                         String pDisplayValue,
                                         boolean pShowValue,
                                         ProgressIndicatorBarColor pBarColor,
                                         String pTooltip,
                                         Visibility pVisibility) {

    // The cast assumes the page writer is a PrintWriter and throws ClassCastException otherwise.
    PrintWriter _jspwriter = (PrintWriter)pContext.getWriter();

    _jspwriter.write("<span");

    // Collects display, optional visibility, width and white-space declarations in that order, so
    // they can be written as one style attribute after the other wrapper attributes.
    StringBuffer _style_collector = new StringBuffer();
	// add style (display)
	String _display = "inline-block";
	_style_collector.append("display:");
	_style_collector.append(_display);
	_style_collector.append(";");

    // add style (visibility)
    if ( pVisibility == Visibility.BLANK) {
      // BLANK adds visibility:hidden, so the span stays in the layout but is not shown.
      String _visibility = "hidden";
      _style_collector.append("visibility:");
      _style_collector.append(_visibility);
      _style_collector.append(";");
    }

    //id
    String _id = pId;
    if (!"".equals(_id)) {
      TagRenderer.writeAttribute(_jspwriter, "id", _id, false);
    }

    //htmlb control type
    String _controltype = "PRI";
    TagRenderer.writeAttribute(_jspwriter, "ct", _controltype, false);

    //add width to wrapper element
    if (pWidth.equals("")) {
      // An empty width falls back to 100%; any other value, such as "200px", is copied into the
      // style as given.
      String _width = "100%";
      _style_collector.append("width:");
      _style_collector.append(_width);
      _style_collector.append(";");
    } else {
      String _width = pWidth;
      _style_collector.append("width:");
      _style_collector.append(_width);
      _style_collector.append(";");
    }

    // add here style class - ProgressIndicator
    String _className = "urPrInWhl";
    TagRenderer.writeAttribute(_jspwriter, "class", _className, false);

    // add 508 stuff to wrapper
    if (pContext.getIs508()) {
      //----------tab index--------
      int tIndex = 0;
      // In 508 mode the wrapper gets tabindex 0, so it can take keyboard focus.
      TagRenderer.writeAttribute(_jspwriter, "tabindex", tIndex, false);
      //------------- tab info ---------------
      int ti = 0;
      TagRenderer.writeAttribute(_jspwriter, "ti", ti, false);
      //----------tool tip--------
      String lTooltip = pTooltip;
      if(!"".equals(lTooltip)) {
        TagRenderer.writeAttribute(_jspwriter, "tt", lTooltip, true);
      }
      // s 508 info for screenreader
      StringBuffer sValue = new StringBuffer();
      if( pBarColor != null ) {
        // Ordinals 1, 2 and 3 map to "p", "c" and "n"; ordinal 0 or a null colour leaves the
        // buffer empty, so the attribute is still written, with an empty value.
        switch ( pBarColor.ordinalValue() ) {
          case 1 :
            sValue.append("p");
            break;
          case 2 :
            sValue.append("c");
            break;
          case 3 :
            sValue.append("n");
            break;
        }
      }
      TagRenderer.writeAttribute(_jspwriter, "s", sValue, false);

      StringBuffer tValue = new StringBuffer();
      // t 508 info for screenreader
      if ( (new StringBuffer().append(pPercentValue).append("%").toString()).equals(pDisplayValue)) {
        tValue.append(pDisplayValue);
      } else {
        if ( pDisplayValue.equals("") ) {
          tValue.append(new StringBuffer().append(pPercentValue).append("%").toString());
        } else {
          tValue.append(new StringBuffer().append(pDisplayValue).append(" - ").append(pPercentValue).append("%").toString());
        }
      }
      TagRenderer.writeAttribute(_jspwriter, "t", tValue, true);
    } else {
      //tooltip
      StringBuffer titleValue = new StringBuffer();
      if ( (new StringBuffer().append(pPercentValue).append("%").toString()).equals(pDisplayValue)) {
        titleValue.append(pDisplayValue);
      } else {
        if ( pDisplayValue.equals("") ) {
          titleValue.append(new StringBuffer().append(pPercentValue).append("%").toString());
        } else {
          titleValue.append(new StringBuffer().append(pDisplayValue).append(" - ").append(pPercentValue).append("%").toString());
        }
      }

      // An empty tooltip adds nothing; otherwise "- " and the tooltip follow with no space before
      // the dash, e.g. "Loading - 40%- Upload".
      if (pTooltip.equals("")) {
        titleValue.append(pTooltip);
      } else {
        titleValue.append(new StringBuffer().append("- ").append(pTooltip).toString());
      }

      TagRenderer.writeAttribute(_jspwriter, "title", titleValue, true);
    }

    // add style (white-space)
    String _whiteSpace = "nowrap";
    _style_collector.append("white-space:");
    _style_collector.append(_whiteSpace);
    _style_collector.append(";");

    // add style
    if (_style_collector.length() > 0) {
      // display is always appended above, so the collector is never empty here and the style
      // attribute is always written.
      TagRenderer.writeAttribute(_jspwriter, "style", _style_collector, true);
    }

    // TAG CONTENT
    _jspwriter.write('>');

    /************** LEFT BORDER RENDERING *******************************/
    _jspwriter.write("<img");

    // A fresh collector for each image keeps the wrapper's declarations out of the image styles.
    _style_collector = new StringBuffer();

    // add accessibility info
    if (pContext.getIs508()) {
      String _alt = "";
      TagRenderer.writeAttribute(_jspwriter, "alt", _alt, true);
    }

    // get empty spaceGif
    String _src = pContext.getSpaceGif();
    TagRenderer.writeAttribute(_jspwriter, "src", _src, true);

    // add style class
    StringBuffer sb = new StringBuffer("urPrInLeftBrd");
    // The left border always takes the bar colour class: ordinal 0 neutral, 1 positive, 2
    // critical, 3 negative; a null colour leaves only the base class.
    if( pBarColor != null ) {
      switch ( pBarColor.ordinalValue() ) {
        case 0 :
          sb.append(" urPrInNeutral");
          break;
        case 1 :
          sb.append(" urPrInValuePositiv");
          break;
        case 2 :
          sb.append(" urPrInValueCritical");
          break;
        case 3 :
          sb.append(" urPrInValueNegativ");
          break;
      }
    }
    // add css class
    TagRenderer.writeAttribute(_jspwriter, "class", sb, false);

    // Below 100 the left part is the percent itself, e.g. 40 gives "40%". A negative value such as
    // -5 gives "-5%", since nothing clamps it. At 100 or more the left part shrinks to "0%".
    if(pPercentValue < 100) {
      String _width = new StringBuffer().append(pPercentValue).append("%").toString();
      _style_collector.append("width:");
      _style_collector.append(_width);
      _style_collector.append(";");
    } else {
      if(pPercentValue >= 100) {
        String _width = "0%";
        _style_collector.append("width:");
        _style_collector.append(_width);
        _style_collector.append(";");
      }
    }

    // add style
    if (_style_collector.length() > 0) {
      TagRenderer.writeAttribute(_jspwriter, "style", _style_collector, false);
    }

    // finish this tag
    _jspwriter.write('>');

    /************** VALUE BAR RENDERING ***********************************/

    _jspwriter.write("<img");
    _style_collector = new StringBuffer();
    // add accessibility info
    if (pContext.getIs508()) {
      String _alt = "";
      TagRenderer.writeAttribute(_jspwriter, "alt", _alt, true);
    }

    // get empty spaceGif
    _src = pContext.getSpaceGif();
    TagRenderer.writeAttribute(_jspwriter, "src", _src, true);

    // add style class
    sb = new StringBuffer("urPrInRightBrd");
    // The right border gets a colour class only when the percent is 100 or more, where it becomes
    // the coloured part of the bar.
    if(pPercentValue >= 100) {
      if( pBarColor != null ) {
        switch ( pBarColor.ordinalValue() ) {
          case 0 :
            sb.append(" urPrInNeutral");
            break;
          case 1 :
            sb.append(" urPrInValuePositiv");
            break;
          case 2 :
            sb.append(" urPrInValueCritical");
            break;
          case 3 :
            sb.append(" urPrInValueNegativ");
            break;
        }
      }
    }
    // add css class
    TagRenderer.writeAttribute(_jspwriter, "class", sb, false);

    // add width
    if(pPercentValue < 100) {
      // Below 100 the right part takes the remainder, e.g. 40 gives 60%, so left and right add up
      // to 100%.
      String _width = new StringBuffer().append(100-pPercentValue).append("%").toString();
      _style_collector.append("width:");
      _style_collector.append(_width);
      _style_collector.append(";");
    } else {
      if(pPercentValue >= 100) {
        // 10000/pPercentValue is integer division done before Math.round, so the result is already
        // truncated: 100 gives 100%, 150 gives 66%, 300 gives 33%. The enclosing check guarantees
        // a divisor of at least 100, so it cannot be zero.
        String _width = new StringBuffer().append(Math.round(10000/pPercentValue)).append("%").toString();
        _style_collector.append("width:");
        _style_collector.append(_width);
        _style_collector.append(";");
      }
    }

    // add style
    if (_style_collector.length() > 0) {
      TagRenderer.writeAttribute(_jspwriter, "style", _style_collector, false);
    }

    // finish this tag
    _jspwriter.write('>');

    /***************************** NONE BAR RENDERING *************************************/
    _jspwriter.write("<img");
    // Only this third image sets border 0.
    TagRenderer.writeAttribute(_jspwriter, "border","0", false);
    _style_collector = new StringBuffer();
    // add accessibility info
    if (pContext.getIs508()) {
      String _alt = "";
      TagRenderer.writeAttribute(_jspwriter, "alt", _alt, true);
    }

    // get empty spaceGif
    _src = pContext.getSpaceGif();
    TagRenderer.writeAttribute(_jspwriter, "src", _src, true);

    // add style class
    sb = new StringBuffer("urPrInValueNone");
    if( pBarColor != null ) {
      switch ( pBarColor.ordinalValue() ) {
        case 0 :
          sb.append(" urPrInNeutral");
          break;
        case 1 :
          sb.append(" urPrInValuePositiv");
          break;
        case 2 :
          sb.append(" urPrInValueCritical");
          break;
        case 3 :
          sb.append(" urPrInValueNegativ");
          break;
      }
    }
    // add css class
    TagRenderer.writeAttribute(_jspwriter, "class", sb, false);

    // add width
    if(pPercentValue < 100) {
      // Below 100 the none bar is collapsed to 0% width.
      String _width = "0%";
      _style_collector.append("width:");
      _style_collector.append(_width);
      _style_collector.append(";");
    } else {
      if(pPercentValue >= 100) {
        // At 100 or more it takes what the right part leaves, e.g. 150 gives 100 - 66 = 34%, and
        // exactly 100 gives 0%.
        String _width = new StringBuffer().append(100-Math.round(10000/pPercentValue)).append("%").toString();
        _style_collector.append("width:");
        _style_collector.append(_width);
        _style_collector.append(";");
      }
    }

    // add style
    if (_style_collector.length() > 0) {
      TagRenderer.writeAttribute(_jspwriter, "style", _style_collector, false);
    }

    // TAG CONTENT
    _jspwriter.write('>');

    /***********************************TEXT RENDERING********************************************/

    // Render here the text
    _jspwriter.write("<div");

    // add style class
    String sc = "urPrInTxt2";
    // add css class
    TagRenderer.writeAttribute(_jspwriter, "class", sc, false);

    // TAG ENDING
    _jspwriter.write('>');

    // render the text
    if ( pShowValue == true ) {
      // The display text is written only when pShowValue is true, and it is escaped first, so
      // markup characters in it show as text. If pShowValue is false the div is still written, but
      // left empty.
      _jspwriter.write(encodeHtml(String.valueOf(pDisplayValue)));
    }

    // tag ending
    _jspwriter.write("</div>");

    //finish span
    _jspwriter.write("</span>");
  }

  /**
   * Replaces &, <, >, double quote and single quote with HTML entities and copies every other
   * character unchanged. An empty string returns an empty string, and a null argument throws
   * NullPointerException at pText.length().
   */
  private static String encodeHtml(String pText) {
    // The capacity is the input length; the buffer grows as needed when entities make the output
    // longer.
    StringBuffer lResult = new StringBuffer(pText.length());
    for (int i = 0; i < pText.length(); i++) {
      char c = pText.charAt(i);
      switch (c) {
        case '&':  lResult.append("&amp;"); break;
        case '<':  lResult.append("&lt;"); break;
        case '>':  lResult.append("&gt;"); break;
        case '"':  lResult.append("&quot;"); break;
        case '\'': lResult.append("&#39;"); break;
        default:   lResult.append(c);
      }
    }
    return lResult.toString();
  }

}
