/*
 * Renders an HtmlEdit component as one HTML string: an outer table, up to two toolbar rows of icon
 * links and select boxes, then a content-editable div holding the component's text, followed by a
 * deferred script and three hidden inputs. render hands the component to getHTMLText, which opens
 * the layout with getStartLayout, appends each enabled toolbar control from its own get method,
 * and closes everything in getEndLayout. Every control calls client-side JavaScript with the same
 * parameter id taken from the page context, so the toolbar, the editable div and the hidden fields
 * are tied together by that id. Labels come from a localized resource bundle through getResource,
 * and icon URLs come from Mimes through getImage. Before output, decodeContent rewrites
 * placeholder link and image tags in the stored text using the component's link and image
 * properties.
 */
package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.HtmlEdit;
import com.torberel.htmlb.event.InsertImageEvent;
import com.torberel.htmlb.event.InsertLinkEvent;
import com.torberel.htmlb.statusicons.Mimes;

import java.util.ResourceBundle;

/**
 * Holds no per-render state, only static constants, so all markup is built afresh on each call
 * from the component and the page context passed in.
 */
public class DefaultHtmlEditRenderer extends AtomHtmlbRenderer
{
  /**
   * Icon identifiers, one per toolbar button; each is resolved to a URL by getImage through
   * Mimes.getMimeUrl and written as the src of that button's img tag.
   */
  private static final String IMG_ALIGNCENTER = "200_01";
  private static final String IMG_ALIGNRIGHT = "200_02";
  private static final String IMG_ALIGNLEFT = "200_03";
  private static final String IMG_BOLD = "200_04";
  private static final String IMG_ITALIC = "200_05";
  private static final String IMG_UNDERLINE = "200_06";
  private static final String IMG_STRIKETHROUGH = "200_07";
  private static final String IMG_SUBSCRIPT = "200_08";
  private static final String IMG_SUPERSCRIPT = "200_09";
  private static final String IMG_CUT = "200_10";
  private static final String IMG_COPY = "200_11";
  private static final String IMG_PASTE = "200_12";
  private static final String IMG_PRINT = "200_13";
  private static final String IMG_PREVIEW = "200_14";
  private static final String IMG_LISTBULL = "200_15";
  private static final String IMG_LISTNUM = "200_16";
  private static final String IMG_INDENT = "200_17";
  private static final String IMG_OUTDENT = "200_18";
  private static final String IMG_LINKKM = "200_19";
  private static final String IMG_LINKWEB = "200_20";
  private static final String IMG_IMAGEKM = "200_21";

  /**
   * Icon size written unquoted into every toolbar img tag, so each icon carries width=12 height=12
   * regardless of the image file's own size.
   */
  private static final String IMG_WIDTH = "12";
  private static final String IMG_HEIGHT = "12";

  /**
   * Inserted as raw text into the toolbar table tag and into every toolbar img tag, so any value
   * placed here must be a complete attribute string carrying its own spacing and quotes.
   */
  private static final String CLASS_TOOLBAR = "";
  private static final String CLASS_IMAGELINK = "";
  private static final String CLASS_EDITAREA = " class=\"urScrl urTedWhl\" ";

  /**
  * Render the HtmlEdit component: toolbars and the editable area.
  *
  * @param component The HtmlEdit component
  * @param renderContext Generates the final output for the control
  */
  public void render(Component component, IPageContext renderContext)
  {
    Mimes.getMimeUrl("htmlEdit/...");
    // Components of any other type produce no output at all; for an HtmlEdit the whole markup is
    // built first and then written with a single call.
    if (component instanceof HtmlEdit) {
      HtmlEdit edit = (HtmlEdit)component;
      renderContext.write(getHTMLText(edit, renderContext));
    }
  }

  /**
   * ============================================================================
   * Create the HTML code
   * ============================================================================
  */
  private String getHTMLText(HtmlEdit editComponent, IPageContext pc) {
    String returnText = null;
    // The parameter id is reused as the first argument of every JavaScript action, as the prefix
    // of the editor div id and as the name of the hidden inputs, so all pieces of one editor refer
    // to the same id.
    String id = pc.getParamIdForComponent(editComponent);

    // getStartLayout opens the outer table and getEndLayout closes it, so both are always
    // appended, with the optional toolbar row between them.
    returnText = getStartLayout(editComponent);
    // The toolbar row is written only when at least one of the two lines has an enabled feature;
    // with none, the outer table holds only the editing row.
    if (doDisplayToolbarLine1(editComponent) ||
        doDisplayToolbarLine2(editComponent)) {
      // The toolbar row has a fixed height of 40 and nests its own bordered table, which gets one
      // inner row per toolbar line that is shown.
      returnText += "    <tr height=40>";
      returnText += "      <td valign=top>";
      returnText += "          <table ";
      returnText += CLASS_TOOLBAR;
      returnText += " cellpadding=0 cellspacing=0 border=1 width=\"100%\"";
      returnText += " height=\"100%\">";

      if (doDisplayToolbarLine1(editComponent)) {
        // The order of the following if blocks is the visual order of the buttons, and each
        // enabled group is followed by one spacer cell; enabling bold and italic, for example,
        // yields bold cell, spacer, italic cell, spacer.
        returnText += "<TR><TD><TABLE><TR>";

        if (editComponent.getDoPreview()) {
          returnText += getPreview(id, pc);
          returnText += "<TD>&nbsp;</TD>";
        }

        if (editComponent.getDoPrint()) {
          returnText += getPrint(id, pc);
          returnText += "<TD>&nbsp;</TD>";
        }

        if (editComponent.getDoCutCopyPaste()) {
          returnText += getCutCopyPaste(id, pc);
          returnText += "<TD>&nbsp;</TD>";
        }

        if (editComponent.getDoBold()) {
          returnText += getBold(id, pc);
          returnText += "<TD>&nbsp;</TD>";
        }

        if (editComponent.getDoItalic()) {
          returnText += getItalic(id, pc);
          returnText += "<TD>&nbsp;</TD>";
        }

        if (editComponent.getDoUnderline()) {
          returnText += getUnderline(id, pc);
          returnText += "<TD>&nbsp;</TD>";
        }

        if (editComponent.getDoStrikethrough()) {
          returnText += getStrikethrough(id, pc);
          returnText += "<TD>&nbsp;</TD>";
        }

        if (editComponent.getDoSuperSubScript()) {
          returnText += getSuperSubScript(id, pc);
          returnText += "<TD>&nbsp;</TD>";
        }

        if (editComponent.getDoList()) {
          returnText += getList(id, pc);
          returnText += "<TD>&nbsp;</TD>";
        }

        if (editComponent.getDoInOutdent()) {
          returnText += getInOutdent(id, pc);
          returnText += "<TD>&nbsp;</TD>";
        }

        if (editComponent.getDoAlign()) {
          returnText += getAlign(id, pc);
          returnText += "<TD>&nbsp;</TD>";
        }

        if (editComponent.getDoLink()) {
          returnText += getInsertLink(id, editComponent, pc);
          returnText += "<TD>&nbsp;</TD>";
         }

        if (editComponent.getDoLinkKM()) {
        returnText += getInsertLinkKM(id, editComponent, pc);
        returnText += "<TD>&nbsp;</TD>";
  }

        if (editComponent.getDoImage()) {
          returnText += getInsertImage(id, editComponent, pc);
          returnText += "<TD>&nbsp;</TD>";
        }

        returnText += "</TR></TABLE></TD></TR>";
      }

      if (doDisplayToolbarLine2(editComponent)) {
        // Line two holds only select boxes, appended side by side without spacer cells between
        // them.
        returnText += "<TR><TD><TABLE><TR>";

        if (editComponent.getDoStyle()) {
          returnText += getStyle(id, pc);
        }
        if (editComponent.getDoTextsize()) {
          returnText +=  getTextsize(id, pc);
        }
        if (editComponent.getDoForeground()) {
          returnText += getForeground(id, pc);
        }
        if (editComponent.getDoBackground()) {
          returnText += getBackground(id, pc);
        }

        returnText += "</TR></TABLE></TD></TR>";
      }

      // Closes the nested toolbar table and its cell and row in reverse order of how they were
      // opened above.
      returnText += "         </table>";
      returnText += "      </td>";
      returnText += "    </tr>";
    }

    // getEndLayout adds the editing row, closes the outer table and appends the script block and
    // hidden fields, so it must come last.
    returnText += getEndLayout(id, editComponent, pc);

    return returnText;
  }

  private String getImageLinkJavascript(String id, HtmlEdit editComponent, IPageContext pc) {
    String returnText = null;
    return returnText;
  }

  /**
   * Builds the statement placed in the deferred script block; an id of htmlb1 gives
   * save("htmlb1"); and the same save call is bound to the editor div's onbeforedeactivate
   * handler.
   */
  private String getInitMethod(String id, HtmlEdit editComponent) {
    String returnText = null;
    returnText = "save(\"" + id + "\");";
    return returnText;
  }

  private String getStartLayout(HtmlEdit editComponent) {
    String returnText = null;

    // Width and height are copied from the component into quoted attributes exactly as returned,
    // with no escaping or unit handling.
    returnText = "  <table width=\"" + editComponent.getWidth() + "\"" +
                 " height=\"" + editComponent.getHeight() + "\"" +
                 " cellpadding=0 cellspacing=0 unselectable=\"on\"" +
                 "border=1>";
    return returnText;
  }

  private String getPrint(String id, IPageContext pc) {
    // Every simple button has the same shape: a cell holding a javascript: link that calls
    // doSimpleAction with the id and a command constant, here cPRINT, wrapping the icon whose alt
    // text is the localized label.
    String text = getResource(pc, "TXT_HTMLB_PRINT");
    String returnText = null;

    returnText = "  <TD><A HREF=\"javascript:doSimpleAction('" + id + "'," +
                 "cPRINT);\">" +
                 "       <img src=\"" + getImage(IMG_PRINT) + "\" width=" + IMG_WIDTH + " height=" + IMG_HEIGHT + " " + CLASS_TOOLBAR +
                 " border=0 alt=\"" + text + "\"" + ">" +
                 "</A></TD>";

    return returnText;
  }

  private String getPreview(String id, IPageContext pc) {
    // Same shape as getPrint, sending cPREVIEW; getHTMLText places this button first on the
    // toolbar line.
    String text = getResource(pc, "TXT_HTMLB_PREVIEW");
    String returnText = null;

    returnText = "  <TD><A HREF=\"javascript:doSimpleAction('" + id + "'," +
                 "cPREVIEW);\">" +
                 "     <img src=\"" + getImage(IMG_PREVIEW) + "\" width=" + IMG_WIDTH + " height=" + IMG_HEIGHT + " " + CLASS_TOOLBAR +
                 " border=0 alt=\"" + text + "\"" + ">" +
                 "</A></TD>";

    return returnText;
  }

  private String getCutCopyPaste(String id, IPageContext pc) {
    // All three labels are fetched up front, and the method emits three adjacent cells for cCUT,
    // cCOPY and cPASTE with no spacer between them; getHTMLText adds one spacer after the whole
    // group.
    String cut = getResource(pc, "TXT_HTMLB_CUT");
    String copy = getResource(pc, "TXT_HTMLB_COPY");
    String paste = getResource(pc, "TXT_HTMLB_PASTE");

    String returnText = null;

    returnText = "  <TD><A HREF=\"javascript:doSimpleAction('" + id + "'," +
                 "cCUT);\">" +
                 "         <img src=\"" + getImage(IMG_CUT) + "\" width=" + IMG_WIDTH + " height=" + IMG_HEIGHT + " " + CLASS_TOOLBAR +
                 " border=0 alt=\"" + cut + "\"" + ">" +
                 "</A></TD>" +
                 "  <TD><A HREF=\"javascript:doSimpleAction('" + id + "'," +
                 "cCOPY);\">" +
                 "        <img src=\"" + getImage(IMG_COPY) + "\" width=" + IMG_WIDTH + " height=" + IMG_HEIGHT + " " + CLASS_TOOLBAR +
                 " border=0 alt=\"" + copy + "\"" + ">" +
                 "</A></TD>" +
                 "  <TD><A HREF=\"javascript:doSimpleAction('" + id + "'," +
                 "cPASTE);\">" +
                 "       <img src=\"" + getImage(IMG_PASTE) + "\" width=" + IMG_WIDTH + " height=" + IMG_HEIGHT + " " + CLASS_TOOLBAR +
                 " border=0 alt=\"" + paste + "\"" + ">" +
                 "</A></TD>";

    return returnText;
  }

  private String getBold(String id, IPageContext pc) {
    // Single toggle-style button sending cBOLD; the following italic, underline and strikethrough
    // methods differ from it only in label key, icon and command constant.
    String text = getResource(pc, "TXT_HTMLB_BOLD");
    String returnText = null;

    returnText = "  <TD><A HREF=\"javascript:doSimpleAction('" + id + "'," +
                 "cBOLD);\">" +
                 "        <img src=\"" + getImage(IMG_BOLD) + "\" width=" + IMG_WIDTH + " height=" + IMG_HEIGHT + " " + CLASS_TOOLBAR +
                 " border=0 alt=\"" + text + "\"" + ">" +
                 "</A></TD>";

    return returnText;
  }

  private String getItalic(String id, IPageContext pc) {
    // Sends cITALIC with the italic icon and label.
    String text = getResource(pc, "TXT_HTMLB_ITALIC");
    String returnText = null;

    returnText = "  <TD><A HREF=\"javascript:doSimpleAction('" + id + "'," +
                 "cITALIC);\">" +
                 "      <img src=\"" + getImage(IMG_ITALIC) + "\" width=" + IMG_WIDTH + " height=" + IMG_HEIGHT + " " + CLASS_TOOLBAR +
                 " border=0 alt=\"" + text + "\"" + ">" +
                 "</A></TD>";

    return returnText;
  }

  private String getUnderline(String id, IPageContext pc) {
    // Sends cUNDERLINE with the underline icon and label.
    String text = getResource(pc, "TXT_HTMLB_UNDERLINE");
    String returnText = null;

    returnText = "  <TD><A HREF=\"javascript:doSimpleAction('" + id + "'," +
                 "cUNDERLINE);\">" +
                 "   <img src=\"" + getImage(IMG_UNDERLINE) + "\" width=" + IMG_WIDTH + " height=" + IMG_HEIGHT + " " + CLASS_TOOLBAR +
                 " border=0 alt=\"" + text + "\"" + ">" +
                 "</A></TD>";

    return returnText;
  }

  private String getStrikethrough(String id, IPageContext pc) {
    // The command constant is cSTRIKETHRU, spelled differently from the label key and icon
    // constant names.
    String text = getResource(pc, "TXT_HTMLB_STRIKETHROUGH");
    String returnText = null;

    returnText = "  <TD><A HREF=\"javascript:doSimpleAction('" + id + "'," +
                 "cSTRIKETHRU);\">" +
                 "  <img src=\"" + getImage(IMG_STRIKETHROUGH) + "\" width=" + IMG_WIDTH + " height=" + IMG_HEIGHT + " " + CLASS_TOOLBAR +
                 " border=0 alt=\"" + text + "\"" + ">" +
                 "</A></TD>";

    return returnText;
  }

  private String getSuperSubScript(String id, IPageContext pc) {
    // Both labels are loaded superscript first, but the cells are emitted subscript first, so on
    // the toolbar cSUBSCRIPT sits left of cSUPERSCRIPT.
    String superscript = getResource(pc, "TXT_HTMLB_SUPERSCRIPT");
    String subscript = getResource(pc, "TXT_HTMLB_SUBSCRIPT");
    String returnText = null;

    returnText = "  <TD><A HREF=\"javascript:doSimpleAction('" + id + "'," +
                 "cSUBSCRIPT);\">" +
                 "   <img src=\"" + getImage(IMG_SUBSCRIPT) + "\" width=" + IMG_WIDTH + " height=" + IMG_HEIGHT + " " + CLASS_TOOLBAR +
                 " border=0 alt=\"" + subscript + "\"" + ">" +
                 "</A></TD>" +
                 "  <TD><A HREF=\"javascript:doSimpleAction('" + id + "'," +
                 "cSUPERSCRIPT);\">" +
                 " <img src=\"" + getImage(IMG_SUPERSCRIPT) + "\" width=" + IMG_WIDTH + " height=" + IMG_HEIGHT + " " + CLASS_TOOLBAR +
                 " border=0 alt=\"" + superscript + "\"" + ">" +
                 "</A></TD>";

    return returnText;
  }

  private String getList(String id, IPageContext pc) {
    // Bulleted list sends cPARABUL and numbered list sends cPARANUM, emitted in that order as two
    // adjacent cells.
    String bullet = getResource(pc, "TXT_HTMLB_BULLETLIST");
    String number = getResource(pc, "TXT_HTMLB_NUMBEREDLIST");

    String returnText = null;

    returnText = "  <TD><A HREF=\"javascript:doSimpleAction('" + id + "'," +
                 "cPARABUL);\">" +
                 " <img src=\"" + getImage(IMG_LISTBULL) + "\" width=" + IMG_WIDTH + " height=" + IMG_HEIGHT + " " + CLASS_TOOLBAR +
                 " border=0 alt=\"" + bullet + "\"" + ">" +
                 "</A></TD>" +
                 "  <TD><A HREF=\"javascript:doSimpleAction('" + id + "'," +
                 "cPARANUM);\">" +
                 " <img src=\"" + getImage(IMG_LISTNUM) + "\" width=" + IMG_WIDTH + " height=" + IMG_HEIGHT + " " + CLASS_TOOLBAR +
                 " border=0 alt=\"" + number + "\"" + ">" +
                 "</A></TD>";

    return returnText;
  }

  private String getInOutdent(String id, IPageContext pc) {
    // Indent (cINDENT) is emitted before outdent (cOUTDENT), as two adjacent cells sharing one
    // trailing spacer from getHTMLText.
    String indent = getResource(pc, "TXT_HTMLB_INDENT");
    String outdent = getResource(pc, "TXT_HTMLB_OUTDENT");

    String returnText = null;

    returnText = "  <TD><A HREF=\"javascript:doSimpleAction('" + id + "'," +
                 "cINDENT);\">" +
                 "  <img src=\"" + getImage(IMG_INDENT) + "\" width=" + IMG_WIDTH + " height=" + IMG_HEIGHT + " " + CLASS_TOOLBAR +
                 " border=0 alt=\"" + indent + "\"" + ">" +
                 "</A></TD>" +
                 "  <TD><A HREF=\"javascript:doSimpleAction('" + id + "'," +
                 "cOUTDENT);\">" +
                 " <img src=\"" + getImage(IMG_OUTDENT) + "\" width=" + IMG_WIDTH + " height=" + IMG_HEIGHT + " " + CLASS_TOOLBAR +
                 " border=0 alt=\"" + outdent + "\"" + ">" +
                 "</A></TD>";

    return returnText;
  }

  private String getAlign(String id, IPageContext pc) {
    // Labels are fetched left, right, center, but the cells are emitted left, center, right,
    // sending cLEFT, cCENTER and cRIGHT respectively.
    String left = getResource(pc, "TXT_HTMLB_ALEFT");
    String right = getResource(pc, "TXT_HTMLB_ARIGHT");
    String center = getResource(pc, "TXT_HTMLB_ACENTER");

    String returnText = null;

    returnText = "  <TD><A HREF=\"javascript:doSimpleAction('" + id + "'," +
                 "cLEFT);\">" +
                 "    <img src=\"" + getImage(IMG_ALIGNLEFT) + "\" width=" + IMG_WIDTH + " height=" + IMG_HEIGHT + " " + CLASS_TOOLBAR +
                 " border=0 alt=\"" + left + "\"" + ">" +
                 "</A></TD>" +
                 "  <TD><A HREF=\"javascript:doSimpleAction('" + id + "'," +
                 "cCENTER);\">" +
                 "  <img src=\"" + getImage(IMG_ALIGNCENTER) + "\" width=" + IMG_WIDTH + " height=" + IMG_HEIGHT + " " + CLASS_TOOLBAR +
                 " border=0 alt=\"" + center + "\"" + ">" +
                 "</A></TD>" +
                 "  <TD><A HREF=\"javascript:doSimpleAction('" + id + "'," +
                 "cRIGHT);\">" +
                 "   <img src=\"" + getImage(IMG_ALIGNRIGHT) + "\" width=" + IMG_WIDTH + " height=" + IMG_HEIGHT + " " + CLASS_TOOLBAR +
                 " border=0 alt=\"" + right + "\"" + ">" +
                 "</A></TD>";

    return returnText;
  }

  private String getInsertImage(String id, HtmlEdit editComponent, IPageContext pc) {
    String text = getResource(pc, "TXT_HTMLB_INSERTIMAGE");
    String returnText = null;

    // The event call rendered for the component is trimmed to one statement: a leading "return "
    // of seven characters is dropped and everything after the first semicolon is cut, so return
    // fire('x');return false becomes fire('x');.
    String txtImage = InsertImageEvent.renderEventCall(pc, editComponent);
    if (txtImage != null) {
      if (txtImage.startsWith("return ")) {
        txtImage = txtImage.substring(7);
      }
      if (txtImage != null) {
        int semicolon = txtImage.indexOf(';', 0);
        if (semicolon != 0) {
          txtImage = txtImage.substring(0, semicolon+1);
  }
      }
    }

    // The trimmed event call sits inside the braces of an if on the client function insertImage,
    // so it runs only when insertImage returns a truthy value for this id.
    returnText = "<TD><A HREF=\"javascript:if(insertImage('" + id + "'))" +
                 " {" + txtImage + "}\">" +
                 "  <img src=\"" + getImage(IMG_IMAGEKM) + "\" width=" + IMG_WIDTH + " height=" + IMG_HEIGHT + " " + CLASS_TOOLBAR +
                 " border=0 alt=\"" + text + "\"" + ">" +
                 "</A></TD>";

    return returnText;
  }

  private String getInsertLink(String id, HtmlEdit editComponent, IPageContext pc) {
    String text = getResource(pc, "TXT_HTMLB_INSERTWEBLINK");
    // The error label is passed through RenderUtil.encodeForJS because it becomes the second
    // single-quoted string argument of doInsertWebLinkAction inside the href.
    String errortext = RenderUtil.encodeForJS(getResource(pc, "TXT_HTMLB_ERRORWEBLINK"));
    String returnText = null;

    returnText = "  <TD><A HREF=\"javascript:doInsertWebLinkAction('" + id + "','" + errortext + "');\">" +
                 "    <img src=\"" + getImage(IMG_LINKWEB) + "\" width=" + IMG_WIDTH + " height=" + IMG_HEIGHT + " " + CLASS_TOOLBAR +
                 " border=0 alt=\"" + text + "\"" + ">" +
                 "</A></TD>";

    return returnText;
  }

  private String getInsertLinkKM(String id, HtmlEdit editComponent, IPageContext pc) {
    String text = getResource(pc, "TXT_HTMLB_INSERTKMLINK");
    String returnText = null;

  // Trimmed exactly as in getInsertImage, first dropping the seven-character "return " prefix and
  // then cutting after the first semicolon, so that only one statement ends up inside the if
  // block.
  String txtLink = InsertLinkEvent.renderEventCall(pc, editComponent);
  if (txtLink != null) {
    if (txtLink.startsWith("return ")) {
      txtLink = txtLink.substring(7);
    }
    if (txtLink != null) {
      int semicolon = txtLink.indexOf(';', 0);
      if (semicolon != 0) {
        txtLink = txtLink.substring(0, semicolon+1);
  }
    }
  }

    // The trimmed link event call runs only when the client function insertLink returns a truthy
    // value for this id.
    returnText = "<TD><A HREF=\"javascript:if(insertLink ('" + id + "'))" +
                 " {" + txtLink + "}\">" +
                 "  <img src=\"" + getImage(IMG_LINKKM) + "\" width=" + IMG_WIDTH + " height=" + IMG_HEIGHT + " " + CLASS_TOOLBAR +
                 " border=0 alt=\"" + text + "\"" + ">" +
                 "</A></TD>";

    return returnText;
  }

  private String getStyle(String id, IPageContext pc) {
    String style = getResource(pc, "TXT_HTMLB_STYLE");
    String standard = getResource(pc, "TXT_HTMLB_STYLESTANDARD");
    String h1 = getResource(pc, "TXT_HTMLB_STYLEH1");
    String h2 = getResource(pc, "TXT_HTMLB_STYLEH2");
    String h3 = getResource(pc, "TXT_HTMLB_STYLEH3");
    String h4 = getResource(pc, "TXT_HTMLB_STYLEH4");
    String h5 = getResource(pc, "TXT_HTMLB_STYLEH5");
    String h6 = getResource(pc, "TXT_HTMLB_STYLEH6");
    String returnText = null;

    // The chosen option value, a block tag such as <H2>, is passed with cHX to doComplexAction;
    // resetting selectedIndex to 0 afterwards shows the placeholder again, so picking the same
    // entry twice still fires onChange.
    returnText = "<TD>" +
                 "  <select id=\"style\" onChange=\"javascript:doComplexAction('" + id + "'," +
                 "cHX,this.value);this.selectedIndex=0;\">" +
                 "    <option value=\"NOP\">" + style + "</option>" +
                 "    <option value=\"<P>\">" + standard + "</option>" +
                 "    <option value=\"<H1>\">" + h1 + "</option>" +
                 "    <option value=\"<H2>\">" + h2 + "</option>" +
                 "    <option value=\"<H3>\">" + h3 + "</option>" +
                 "    <option value=\"<H4>\">" + h4 + "</option>" +
                 "    <option value=\"<H5>\">" + h5 + "</option>" +
                 "    <option value=\"<H6>\">" + h6 + "</option>" +
                 "  </select>" +
                 "</TD>";

    return returnText;
  }

  private String getTextsize(String id, IPageContext pc) {
    String size = getResource(pc, "TXT_HTMLB_SIZE");
    String medium = getResource(pc, "TXT_HTMLB_MEDIUM");
    String xxsmall = getResource(pc, "TXT_HTMLB_XXSMALL");
    String xsmall = getResource(pc, "TXT_HTMLB_XSMALL");
    String small = getResource(pc, "TXT_HTMLB_SMALL");
    String large = getResource(pc, "TXT_HTMLB_LARGE");
    String xlarge = getResource(pc, "TXT_HTMLB_XLARGE");
    String xxlarge = getResource(pc, "TXT_HTMLB_XXLARGE");
    String returnText = null;

    // Option values are font sizes 1 to 7, with medium (4) listed first under the placeholder;
    // choosing large, for example, sends "5" with cFONT_SIZE and the box then jumps back to the
    // placeholder.
    returnText = "<TD>" +
                 "  <select id=\"textsize\" onChange=\"javascript:doComplexAction('" + id + "'," +
                 "cFONT_SIZE,this.value);this.selectedIndex=0;\">" +
                 "    <option value=\"NOP\">" + size + "</option>" +
                 "    <option value=\"4\">" + medium + "</option>" +
                 "    <option value=\"1\">" + xxsmall + "</option>" +
                 "    <option value=\"2\">" + xsmall + "</option>" +
                 "    <option value=\"3\">" + small + "</option>" +
                 "    <option value=\"5\">" + large + "</option>" +
                 "    <option value=\"6\">" + xlarge + "</option>" +
                 "    <option value=\"7\">" + xxlarge + "</option>" +
                 "  </select>" +
                 "</TD>";

    return returnText;
  }

  private String getForeground(String id, IPageContext pc) {
    String foreground = getResource(pc, "TXT_HTMLB_FOREGROUND");
    String standard = getResource(pc, "TXT_HTMLB_COLORSTANDARD");
    String black = getResource(pc, "TXT_HTMLB_COLORBLACK");
    String white = getResource(pc, "TXT_HTMLB_COLORWHITE");
    String red = getResource(pc, "TXT_HTMLB_COLORRED");
    String green = getResource(pc, "TXT_HTMLB_COLORGREEN");
    String blue = getResource(pc, "TXT_HTMLB_COLORBLUE");
    String cyan = getResource(pc, "TXT_HTMLB_COLORCYAN");
    String magenta = getResource(pc, "TXT_HTMLB_COLORMAGENTA");
    String yellow = getResource(pc, "TXT_HTMLB_COLORYELLOW");

    String returnText = null;

    // Color names are sent as option values, so choosing Red calls doComplexAction with
    // cFORE_COLOR and "Red"; the first option with value NOP is the placeholder that the box
    // resets to.
    returnText = "<TD>" +
                 "  <select id=\"forecolor\" onChange=\"javascript:doComplexAction('" + id + "'," +
                 "cFORE_COLOR,this.value);this.selectedIndex=0;\">" +
                 "    <option value=\"NOP\">" + foreground + "</option>" +
                 "    <option value=\"\">" + standard + "</option>" +
                 "    <option value=\"Black\">" + black + "</option>" +
                 "    <option value=\"White\">" + white + "</option>" +
                 "    <option value=\"Red\">" + red + "</option>" +
                 "    <option value=\"Green\">" + green + "</option>" +
                 "    <option value=\"Blue\">" + blue + "</option>" +
                 "    <option value=\"Cyan\">" + cyan + "</option>" +
                 "    <option value=\"Magenta\">" + magenta + "</option>" +
                 "    <option value=\"Yellow\">" + yellow + "</option>" +
                 "  </select>" +
                 "</TD>";

    return returnText;
  }

  private String getBackground(String id, IPageContext pc) {
    String background = getResource(pc, "TXT_HTMLB_BACKGROUND");
    String standard = getResource(pc, "TXT_HTMLB_COLORSTANDARD");
    String black = getResource(pc, "TXT_HTMLB_COLORBLACK");
    String white = getResource(pc, "TXT_HTMLB_COLORWHITE");
    String red = getResource(pc, "TXT_HTMLB_COLORRED");
    String green = getResource(pc, "TXT_HTMLB_COLORGREEN");
    String blue = getResource(pc, "TXT_HTMLB_COLORBLUE");
    String cyan = getResource(pc, "TXT_HTMLB_COLORCYAN");
    String magenta = getResource(pc, "TXT_HTMLB_COLORMAGENTA");
    String yellow = getResource(pc, "TXT_HTMLB_COLORYELLOW");

    String returnText = null;

    // Uses the same color labels and values as getForeground but sends cBACK_COLOR, so both boxes
    // stay in step when a color is added to one of them.
    returnText = "<TD>" +
                 "  <select id=\"backcolor\" onChange=\"javascript:doComplexAction('" + id + "'," +
                 "cBACK_COLOR,this.value);this.selectedIndex=0;\">" +
                 "    <option value=\"this.selectedIndex=0;\">" + background + "</option>" +
                 "    <option value=\"\">" + standard + "</option>" +
                 "    <option value=\"Black\">" + black + "</option>" +
                 "    <option value=\"White\">" + white + "</option>" +
                 "    <option value=\"Red\">" + red + "</option>" +
                 "    <option value=\"Green\">" + green + "</option>" +
                 "    <option value=\"Blue\">" + blue + "</option>" +
                 "    <option value=\"Cyan\">" + cyan + "</option>" +
                 "    <option value=\"Magenta\">" + magenta + "</option>" +
                 "    <option value=\"Yellow\">" + yellow + "</option>" +
                 "  </select>" +
                 "</TD>";

    return returnText;
  }

  private String getEndLayout(String id, HtmlEdit editComponent, IPageContext renderContext) {
    String returnText = null;
    String edtText = null;

    edtText=editComponent.getText();
    // A null text is normalized here, so decodeContent and the string concatenation below always
    // receive a non-null string.
    if (edtText == null || edtText.length() == 0) {
      edtText = "";
    }

    // The editable div is named id plus htmlbeditor, so id htmlb1 gives htmlb1htmlbeditor, and
    // calls save with the id before it is deactivated. Its content is the stored text after
    // decodeContent has rewritten placeholders and removed line breaks, and three hidden inputs
    // named id, id_ADD and id_OLD follow with empty values.
    returnText = "    <tr>      <td>        <div  class=\"urScrl urTedWhl\" " +
                 " style=\"position:relative;overflow:auto;height:100%;background-color:#FFFFFF;margin:0px 0px 0px 3px;border:none\" id=\"" +
                 id + "htmlbeditor\" CONTENTEDITABLE=true onbeforedeactivate=\"save('" + id + "');\">" +
                 decodeContent(edtText, editComponent) +
                 "\t </div>" +
                 "      </td>" +
                 "    </tr>" +
                 "  </table>" +
                 "  <script defer>" +
                 getInitMethod(id, editComponent) +
                 "  </script>" +
                 "  <input type=\"hidden\" name=\"" + id + "\" value=\"\"   >" +
                 "  <input type=\"hidden\" name=\"" + id + "_ADD\" value=\"\"   >" +
                 "  <input type=\"hidden\" name=\"" + id + "_OLD\" value=\"\"   >";

    return returnText;
  }

  /**
   * Resolves one of the IMG_ identifiers to its URL through Mimes; there is no caching here, so
   * each button triggers its own lookup.
   */
  private String getImage(String image) {
    String returnText = null;
    returnText = Mimes.getMimeUrl(image);
    return returnText;
  }

  private String doEncode(String input) {
    // Prefixes every double or single quote with a backslash and copies all other characters
    // unchanged, so it's becomes it\'s; the buffer is presized to the input length.
    StringBuffer tmp = new StringBuffer(input.length());
    char c = 0;
    for (int i = 0; i < input.length(); i++) {
      c = input.charAt(i);
      switch (c) {
        case '"' :
          tmp.append("\\");
          tmp.append(c);
          break;
        case '\'' :
          tmp.append('\\');
          tmp.append(c);
          break;
        default :
          tmp.append(c);
      }
    }
    return tmp.toString();
  }

  private String escapeHtml(String input) {
    // Replaces the five characters & < > " ' with entities, so a<b & "c" becomes a&lt;b &amp;
    // &quot;c&quot;. Because & is handled per character, text that already holds &amp; is escaped
    // again to &amp;amp;.
    StringBuffer tmp = new StringBuffer(input.length());
    for (int i = 0; i < input.length(); i++) {
      char c = input.charAt(i);
      switch (c) {
        case '&' : tmp.append("&amp;"); break;
        case '<' : tmp.append("&lt;"); break;
        case '>' : tmp.append("&gt;"); break;
        case '"' : tmp.append("&quot;"); break;
        case '\'' : tmp.append("&#39;"); break;
        default : tmp.append(c);
      }
    }
    return tmp.toString();
  }

  private String decodeContent(String text, HtmlEdit editComponent) {
    // Rewrites at most one link placeholder and then at most one image placeholder, each found as
    // the first occurrence of a tag prefix built from getOldId, and finally strips line-break
    // characters; a null text returns null.
    if (text == null) {
      return null;
    }

    String content = text;

    // Links
    String txtLink = "<A id=LINK_" + editComponent.getOldId();
    // With a link URL set, the placeholder opening tag from startPos through its '>' is replaced
    // by an anchor to the escaped URL that opens in a new window. Trace: oldId 7, text ab<A
    // id=LINK_7 x>c</A>, URL u gives startPos 2, '>' at 16, endPos 17, and result ab<A HREF="u"
    // target=_blank>c</A>.
    if (editComponent.getLinkURL() != null && editComponent.getLinkURL().length() > 0) {
      int startPos = text.indexOf(txtLink);
      if (startPos >= 0) {
        int endPos = getClosingHREF(text, startPos);
        if (endPos > 0) {
          // endPos moves one past the '>', so the remainder starts with the anchor's inner content
          // or directly with </A>.
          endPos++;
          // We have the URL, the text and the html piece
          content = text.substring(0, startPos) +
                    "<A HREF=\"" + escapeHtml(editComponent.getLinkURL()) + "\"";
          content += " target=_blank";
          content += ">";
          // if there is no text
          if (text.substring(endPos).indexOf("</A>") == 0) {
            // then do we have text?
            if (editComponent.getLinkText() != null &&
                editComponent.getLinkText().length() > 0) {
              // An empty anchor gets visible text: the escaped link text if one is set, otherwise
              // the escaped URL itself, so <A id=LINK_7 x></A> with text Home becomes an anchor
              // reading Home.
              content += escapeHtml(editComponent.getLinkText());
            } else {
              content += escapeHtml(editComponent.getLinkURL());
            }
          }
          // The remainder, including the original closing </A>, is appended unchanged after the
          // rebuilt opening tag.
          content += text.substring(endPos);
        }
      }
    } else {
      // Without a URL the placeholder anchor is unwrapped: its opening tag and the first </A>
      // after it are dropped and the inner text is kept, so ab<A id=LINK_7 x>c</A>d becomes abcd.
      // If no </A> follows, content stays equal to the original text.
      int startPos = text.indexOf(txtLink);
      if (startPos >= 0) {
        int endPos = getClosingHREF(text, startPos);
        if (endPos > 0) {
          endPos++;
          String txtRest = text.substring(endPos);
          int closeA = txtRest.indexOf("</A>");
          if (closeA >= 0) {
            // closeA moves past the four characters of </A>, so the first substring keeps only the
            // inner text and the second starts right after the closing tag.
            closeA += 4;
            content = text.substring(0, startPos) +
                      txtRest.substring(0, closeA-4) +
                      txtRest.substring(closeA);
          }
        }
      }
    }

    // Images
    text = content;
    // The image pass runs on the output of the link pass, so one call can rewrite both a link and
    // an image placeholder.
    String txtImage = "<IMG id=IMG_" + editComponent.getOldId();
    // With an image source set, the whole placeholder tag is replaced by a new IMG tag carrying
    // the escaped source and, only when non-empty, height, width and alt attributes; source p.png
    // with width 10, for example, gives <IMG SRC="p.png" width="10">.
    if (editComponent.getImageSrc() != null && editComponent.getImageSrc().length() > 0) {
      int startPos = text.indexOf(txtImage);
      if (startPos >= 0) {
        int endPos = getClosingHREF(text, startPos);
        if (endPos > 0) {
          endPos++;
          // We have the URL, the text and the html piece
          content = text.substring(0, startPos) +
                    "<IMG SRC=\"" + escapeHtml(editComponent.getImageSrc()) + "\"";
          if (editComponent.getImageHeight() != null &&
              editComponent.getImageHeight().length() > 0) {
              content += " height=" + "\"" + escapeHtml(editComponent.getImageHeight()) + "\"";
          }
          if (editComponent.getImageWidth() != null &&
              editComponent.getImageWidth().length() > 0) {
              content += " width=" + "\"" + escapeHtml(editComponent.getImageWidth()) +  "\"";
          }
          if (editComponent.getImageTooltip() != null &&
              editComponent.getImageTooltip().length() > 0) {
              content += " alt=" + "\"" + escapeHtml(editComponent.getImageTooltip()) + "\"";
          }
          content += ">";
          content += text.substring(endPos);
        }
      }
    } else {
      // Without a source the placeholder tag is removed entirely, from startPos through its
      // closing '>', while the text before and after it is kept.
      int startPos = text.indexOf(txtImage);
      if (startPos >= 0) {
        int endPos = getClosingHREF(text, startPos);
        if (endPos > 0) {
          content = text.substring(0, startPos) +
                    text.substring(endPos + 1);
        }
      }
    }

    // Remove newlines, carriage returns and form feeds
    StringBuffer tmp = new StringBuffer(content.length());
    // Drops every newline, carriage return and form feed, so multi-line text ends up on one line
    // inside the editor div; a\r\nb becomes ab, while tabs and spaces are kept.
    char c = 0;
    for (int i = 0; i < content.length(); i++) {
      c = content.charAt(i);
      switch (c) {
        case '\n' :
        case '\r' :
        case '\f' :
            break;
        default :
          tmp.append(c);
      }
    }
    content = tmp.toString();

    return content;
  }

  /**
  * The next >-character in HTML-Text is returned
  * starting at position startPos.
  * 0 is returned if none exists
  */
  private int getClosingHREF(String text, int startPos) {
    boolean doContinue = true;
    int len = text.length();
    int index = startPos;

    if (text == null || text.length() == 0) {
      return 0;
    }

    // Scans forward one character at a time from startPos and returns the index of the first '>',
    // so text a<b>c with startPos 1 returns 3. Callers test endPos > 0, so when no '>' is found
    // the text is left unchanged.
    while (doContinue) {
      // one-after-end-exception
      if (index >= len) {
        return 0;
      }

      if (text.charAt(index) == '>') {
        return index;
      }
      index++;
    }

    return 0;
  }

   /**
   * ============================================================================
   * Display Toolbars:
   * ============================================================================
   */
  private boolean doDisplayToolbarLine1(HtmlEdit editComponent) {
    // True when at least one button flag it checks for the first toolbar line is set; getHTMLText
    // uses it both to decide whether to write the toolbar row and whether to emit the first inner
    // row.
    if (!editComponent.getDoPreview()
        && !editComponent.getDoPrint()
        && !editComponent.getDoCutCopyPaste()
        && !editComponent.getDoBold()
        && !editComponent.getDoItalic()
        && !editComponent.getDoUnderline()
        && !editComponent.getDoStrikethrough()
        && !editComponent.getDoSuperSubScript()
        && !editComponent.getDoList()
        && !editComponent.getDoInOutdent()
        && !editComponent.getDoAlign()
        && !editComponent.getDoLink()
        && !editComponent.getDoImage()) {
      return false;
    } else {
      return true;
    }
  }

  private boolean doDisplayToolbarLine2(HtmlEdit editComponent) {
    // Same test for the four select-box features of the second line, which decides whether its
    // inner row is emitted.
    if (!editComponent.getDoStyle()
        && !editComponent.getDoTextsize()
        && !editComponent.getDoForeground()
        && !editComponent.getDoBackground()) {
      return false;
    } else {
      return true;
    }
  }

  /**
  * Retrieve the localized resource string for the key; empty if unavailable
  */
  private String getResource(IPageContext pageContext, String key) {
    // Looks up the bundle for the page locale on every call; any failure, such as a missing bundle
    // or key, yields an empty label instead of aborting the render, so untranslated keys show up
    // as blank alt texts and option labels.
    try {
      return ResourceBundle.getBundle("com.torberel.htmlb.Localization",
                                      pageContext.getLocale()
                                      ).getString(key);
    } catch (Exception e) {
      return "";
    }
  }


}
