/*
 * Renders a scroll container control as HTML. render wraps the component in a ScrollContainer
 * control, registers the standard text keys and the ur_fc stylesheet, and replaces null strings
 * with empty ones before handing everything to renderScrollContainerFragment. The fragment writes
 * directly to the page writer. For any scrolling mode other than NONE, it emits a one-cell
 * fixed-layout table that holds a scroll div. For NONE, it emits a single div whose attributes
 * depend on the layout flag. Child content is rendered in the middle by
 * RenderUtil.renderContainerContent, so the opening and closing tags must stay balanced around
 * that call.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Container;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IScrollContainer;
import com.torberel.htmlb.unifiedrendering.controls.ScrollContainer;
import com.torberel.htmlb.unifiedrendering.enums.ScrollingMode;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

public class ScrollContainerRenderer extends AtomHtmlbRenderer
{
  /**
   * Standard text keys for the scroll container. They are fetched once when the class loads and
   * shared by every render call, and each entry is cast to String when it is registered.
   */
  private static List textKeys = UrUtil.getUrTextKeys("SCROLLCONTAINER");
  /**
   * Entry point for a component. The wrapper built from the component and the page context
   * supplies every value; this method only makes registrations before it delegates the markup.
   */
  public void render(Component component,
                     IPageContext  manager)
  {
	IScrollContainer pControl = (IScrollContainer)new ScrollContainer(component, manager);

	// standard text keys
	for (int x=0; x < textKeys.size(); x++)
	{
		// Registration happens on every render call, before any markup for this control is
		// written.
		manager.getDocument().registerStandardText((String)textKeys.get(x));
	}

    manager.registerStylesheet("ur_fc");

    String tmpId = pControl.getId();
    String tmpWidth = pControl.getWidth();
    String tmpHeight = pControl.getHeight();
    String tmpAccessibilityDescription = pControl.getAccessibilityDescription();
    String tmpDefaultButtonId = pControl.getDefaultButtonId();
    String tmpTooltip = pControl.getTooltip();

    // The fragment calls equals directly on width and height and compares the other values against
    // empty strings, so null values must become empty strings here. An empty string then means not
    // set; for example, an empty id suppresses both id attributes.
    if (tmpId==null) tmpId = "";
    if (tmpWidth==null) tmpWidth = "";
    if (tmpHeight==null) tmpHeight = "";
    if (tmpAccessibilityDescription==null) tmpAccessibilityDescription = "";
    if (tmpDefaultButtonId==null) tmpDefaultButtonId = "";
    if (tmpTooltip==null) tmpTooltip = "";

    renderScrollContainerFragment((IUIElement)pControl,
                         			 manager,
                         			 tmpId,
								                 tmpWidth,
								                 tmpHeight,
								                 pControl.getScrollingMode(),
								                 pControl.getContent(),
								                 pControl.getVisibility(),
								                 tmpAccessibilityDescription,
								                 pControl.getIsLayout(),
								                 tmpDefaultButtonId,
								                 tmpTooltip);
  }

  /**
   * Writes the markup for one scroll container from values that are already normalized. Width,
   * height, id, default button id and tooltip must be non-null, because width and height are
   * compared with equals. pContent may be null, and then only the surrounding markup is written.
   */
  public void renderScrollContainerFragment(IUIElement          pControl,
                         			 IPageContext manager,
                         			 String       pId,
								                 String       pWidth,
								                 String       pHeight,
								                 ScrollingMode pScrollingMode,
								                 IUIElement   pContent,
								                 Visibility pVisibility,
								                 String       pAccessibilityDescription,
								                 boolean      pIsLayout,
								                 String       pDefaultButtonId,
								                 String       pTooltip)
  {
    // All markup goes to the page writer cast to PrintWriter, so tags reach the output in exactly
    // the order they are written here.
    PrintWriter out = (PrintWriter)manager.getWriter();


  // Every mode other than NONE gets the table-and-div structure below. NONE takes the plain div
  // branch at the end.
  if(pScrollingMode != ScrollingMode.NONE)
    {
        out.write("<table");
        TagRenderer.writeAttribute(out, "border", "0", false);
        TagRenderer.writeAttribute(out, "cellpadding", "0", false);
        TagRenderer.writeAttribute(out, "cellspacing", "0", false);

        StringBuffer styleCollector = new StringBuffer();
        // The table id is the control id plus -r. When the id is empty, the result is exactly -r
        // and no id attribute is written.
        String rowId = pId + "-r";
        if (!"-r".equals(rowId)) TagRenderer.writeAttribute(out, "id", rowId, false);
	      String tableLayout = "fixed";
        styleCollector.append("table-layout:").append(tableLayout).append(";");

        // The skip-container key handler is written as an onkeydown attribute of the open table
        // tag, but only when the control returns a non-empty script.
        String eventHandler = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER, manager);
        if (eventHandler != null && eventHandler.length() > 0)
        {
          manager.write(" onkeydown=\"");
          manager.write(eventHandler);
          manager.write("\" ");
        }

        // An unset width becomes 100%. An unset height, or one of exactly 100%, also becomes 100%,
        // and any other height is used as given. Example: width '' and height '300px' give
        // width:100%;height:300px;.
        if(pWidth.equals(""))
        {
          String widthValue = "100%";
          styleCollector.append("width:").append(widthValue).append(";");
        }
        else
        {
          String widthValue = pWidth;
          styleCollector.append("width:").append(widthValue).append(";");
        }

        if(!pHeight.equals("") && !pHeight.equals("100%"))
        {
          String heightValue = pHeight;
          styleCollector.append("height:").append(heightValue).append(";");
        }
        else
        {
          String heightValue = "100%";
          styleCollector.append("height:").append(heightValue).append(";");
        }
        if(styleCollector.length() > 0) TagRenderer.writeAttribute(out, "style", styleCollector, false);
        out.write('>');
        out.write("<tbody");
        out.write('>');
        out.write("<tr");
        out.write('>');
        out.write("<td");
        TagRenderer.writeAttribute(out, "valign", "top", false);
        // A fresh buffer is started for each element so the table's styles do not carry over to
        // the cell. The single cell always gets height and width of 100%.
        styleCollector = new StringBuffer();
        {
          String tdHeight = "100%";
          styleCollector.append("height:").append(tdHeight).append(";");
        }

        {
          String tdWidth = "100%";
          styleCollector.append("width:").append(tdWidth).append(";");
        }
        if(styleCollector.length() > 0) TagRenderer.writeAttribute(out, "style", styleCollector, false);
        out.write('>');
        out.write("<div");
        styleCollector = new StringBuffer();

        // The scroll div repeats the table's width and height rule, so both elements get the same
        // size from the same input.
        if(pWidth.equals(""))
        {
          String widthValue = "100%";
          styleCollector.append("width:").append(widthValue).append(";");
        }
        else
        {
          String widthValue = pWidth;
          styleCollector.append("width:").append(widthValue).append(";");
        }

        if(!pHeight.equals("") && !pHeight.equals("100%"))
        {
          String heightValue = pHeight;
          styleCollector.append("height:").append(heightValue).append(";");
        }
        else
        {
          String heightValue = "100%";
          styleCollector.append("height:").append(heightValue).append(";");
        }

        // The div, not the table, carries the control id, the default button id as dbid, and the
        // container type SC.
        String divId = pId;
        if (!"".equals(divId)) TagRenderer.writeAttribute(out, "id", divId, false);


        String divDefaultButtonId = pDefaultButtonId;
        if (!"".equals(divDefaultButtonId)) TagRenderer.writeAttribute(out, "dbid", divDefaultButtonId, true);
        String containerType = "SC";
        TagRenderer.writeAttribute(out, "ct", containerType, false);

        // In 508 mode, a non-layout container becomes focusable with tabindex and ti of 0. It gets
        // its description as t only when that is non-empty, while tt is written even for an empty
        // tooltip.
        if (manager.getIs508())
        {
					if (!pIsLayout)
					{
						int tabIndex = 0;
						TagRenderer.writeAttribute(out,"tabindex", tabIndex, false);
						int tabIndexAlias = 0;
						TagRenderer.writeAttribute(out, "ti", tabIndexAlias,false);

						String accessibilityText = pAccessibilityDescription;
						if (!"".equals(accessibilityText)) TagRenderer.writeAttribute(out, "t", accessibilityText, true);

						String tooltipText = pTooltip;
						TagRenderer.writeAttribute(out,"tt", tooltipText, true);
					}
				}

        // The tooltip becomes a title attribute only when it is non-empty.
        String titleValue = pTooltip;
        if (!"".equals(titleValue)) TagRenderer.writeAttribute(out,"title", titleValue, true);

        // BLANK visibility adds visibility:hidden to the div's style. Other visibility values add
        // nothing here.
        if(pVisibility == Visibility.BLANK)
        {
          String visibilityValue = "hidden";
          styleCollector.append("visibility:").append(visibilityValue).append(";");
        }
        // Taken when either dimension is unset or exactly 100%. Overflow is then set per axis with
        // overflow-x and overflow-y, each mapped from the mode: AUTO to auto, BOTH to scroll, and
        // HIDE to hidden.
        if(pHeight.equals("100%") || pHeight.equals("") || pWidth.equals("100%") || pWidth.equals("")){
            if(!pWidth.equals("100%") || !pWidth.equals("")){
              if(pScrollingMode == ScrollingMode.AUTO)
              {
                String overflowValue = "auto";
                styleCollector.append("overflow-x:").append(overflowValue).append(";");
              }
              if(pScrollingMode == ScrollingMode.BOTH)
              {
                String overflowValue = "scroll";
                styleCollector.append("overflow-x:").append(overflowValue).append(";");
              }
              if(pScrollingMode == ScrollingMode.HIDE)
              {
                String overflowValue = "hidden";
                styleCollector.append("overflow-x:").append(overflowValue).append(";");
              }
            }
            if(!pHeight.equals("100%") || !pHeight.equals("")){
              if(pScrollingMode == ScrollingMode.AUTO)
              {
                String overflowValue = "auto";
                styleCollector.append("overflow-y:").append(overflowValue).append(";");
              }
              if(pScrollingMode == ScrollingMode.BOTH)
              {
                String overflowValue = "scroll";
                styleCollector.append("overflow-y:").append(overflowValue).append(";");
              }
              if(pScrollingMode == ScrollingMode.HIDE)
              {
                String overflowValue = "hidden";
                styleCollector.append("overflow-y:").append(overflowValue).append(";");
              }
            }
        }
        else
        {
          // Reached only when both width and height are set and neither is 100%, for example 200px
          // by 300px. The div then gets class urScrl, the width and height again, and a single
          // overflow property mapped from the mode in the same way as the per-axis case.
          String cssClass = "urScrl";
          TagRenderer.writeAttribute(out,"class", cssClass, false);

          {
            String scrollWidth = pWidth;
            styleCollector.append("width:").append(scrollWidth).append(";");
          }

          {
            String scrollHeight = pHeight;
            styleCollector.append("height:").append(scrollHeight).append(";");
          }

          if(pScrollingMode == ScrollingMode.AUTO)
          {
            String overflow = "auto";
            styleCollector.append("overflow:").append(overflow).append(";");
          }

            if(pScrollingMode == ScrollingMode.BOTH)
          {
            String overflow = "scroll";
            styleCollector.append("overflow:").append(overflow).append(";");
          }

          if(pScrollingMode == ScrollingMode.HIDE)
          {
            String overflow = "hidden";
            styleCollector.append("overflow:").append(overflow).append(";");
          }
        }
        // The style attribute is written once, after every branch has added to the buffer and
        // before the tag is closed.
        if(styleCollector.length() > 0) TagRenderer.writeAttribute(out, "style", styleCollector, false);
        out.write('>');
        // For any device other than ie6, the content sits inside a relatively positioned 100% div
        // that holds an absolutely positioned 100% div. For ie6, the content is rendered directly
        // into the scroll div.
        if(!manager.getDevice().equals("ie6"))
        {
          out.write("<div");
            styleCollector = new StringBuffer();
          {
            String positionValue = "relative";
            styleCollector.append("position:").append(positionValue).append(";");
          }

          {
            String relWidth = "100%";
            styleCollector.append("width:").append(relWidth).append(";");
          }

          {
            String relHeight = "100%";
            styleCollector.append("height:").append(relHeight).append(";");
          }
          if(styleCollector.length() > 0) TagRenderer.writeAttribute(out, "style", styleCollector, false);
          out.write('>');
          out.write("<div");
            styleCollector = new StringBuffer();

          {
            String absPosition = "absolute";
            styleCollector.append("position:").append(absPosition).append(";");
          }

          {
            String absWidth = "100%";
            styleCollector.append("width:").append(absWidth).append(";");
          }

          {
            String absHeight = "100%";
            styleCollector.append("height:").append(absHeight).append(";");
          }
          if(styleCollector.length() > 0) TagRenderer.writeAttribute(out, "style", styleCollector, false);
          out.write('>');
          // The content's htmlb control is cast to Container, so any other control type throws
          // ClassCastException.
          if(pContent != null)
                RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(), manager);
          // Closes the absolute div and then the relative div, in reverse order of opening.
          out.write("</div>");
          out.write("</div>");
        }
        else
        {
          if(pContent != null)
                RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(), manager);
        }
        // In 508 mode, a non-layout container ends with an empty focusable span placed after the
        // content, with tabindex 0 and tp set to END.
        if (manager.getIs508())
        {
					if (!pIsLayout)
					{
						out.write("<span");
						int spanTabIndex = 0;
						TagRenderer.writeAttribute(out, "tabindex",spanTabIndex, false);

						int spanTi=0;
						TagRenderer.writeAttribute(out,"ti",spanTi,false);

						String tpValue = "END";
						TagRenderer.writeAttribute(out,"tp",tpValue,true);
						out.write('>');

						out.write("</span>");
				  }
		    }
        // Closes the scroll div, cell, row and table in reverse order of opening.
        out.write("</div>");
        out.write("</td>");
        out.write("</tr>");
        out.write("</table>");
    }
    else
    {
       // With mode NONE, a layout container gets a bare div. Its id is pId-r when the id is set,
       // and width and height are added only when non-empty, with no 100% defaults.
       if(pIsLayout)
      {
        out.write("<div");
        StringBuffer styleCollector = new StringBuffer();

        String rowId = pId + "-r";
        if (!"-r".equals(rowId)) TagRenderer.writeAttribute(out, "id", rowId, false);


        if(pVisibility == Visibility.BLANK)
        {
          String visibilityValue = "hidden";
          styleCollector.append("visibility:").append(visibilityValue).append(";");
        }

        String widthValue = pWidth;
        if(!"".equals(widthValue)) styleCollector.append("width:").append(widthValue).append(";");

        String heightValue = pHeight;
        if(!"".equals(heightValue)) styleCollector.append("height:").append(heightValue).append(";");

        if(styleCollector.length() > 0) TagRenderer.writeAttribute(out, "style", styleCollector, false);
        out.write('>');

        if(pContent != null)
            RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(), manager);

        out.write("</div>");
      }
      else
      {
        // A non-layout container in mode NONE gets the same control attributes as the scroll div
        // above: id, dbid, ct SC, the 508 attributes and title. It takes its size only from values
        // that are set and gets no overflow style.
        out.write("<div");
        StringBuffer styleCollector = new StringBuffer();


        // As on the table above, the skip-container handler becomes an onkeydown attribute only
        // when it is non-empty.
        String eventHandler = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER, manager);
        if (eventHandler != null && eventHandler.length() > 0)
        {
          manager.write(" onkeydown=\"");
          manager.write(eventHandler);
          manager.write("\" ");
        }
        if(pVisibility == Visibility.BLANK)
        {
          String visibilityValue = "hidden";
          styleCollector.append("visibility:").append(visibilityValue).append(";");
        }
        String divId = pId;
        if (!"".equals(divId)) TagRenderer.writeAttribute(out, "id", divId, false);

      

        String divDefaultButtonId = pDefaultButtonId;
        if (!"".equals(divDefaultButtonId)) TagRenderer.writeAttribute(out, "dbid", divDefaultButtonId, true);

        String containerType = "SC";
        TagRenderer.writeAttribute(out, "ct", containerType, false);

        if (manager.getIs508())
        {
					if (!pIsLayout)
					{
  					int tabIndex = 0;
  					TagRenderer.writeAttribute(out,"tabindex", tabIndex, false);
  					int tabIndexAlias = 0;
  					TagRenderer.writeAttribute(out, "ti", tabIndexAlias,false);

            String accessibilityText = pAccessibilityDescription;
            if (!"".equals(accessibilityText)) TagRenderer.writeAttribute(out, "t", accessibilityText, true);

            String tooltipText = pTooltip;
            TagRenderer.writeAttribute(out,"tt", tooltipText, true);
          }
				}

        String titleValue = pTooltip;
        if (!"".equals(titleValue)) TagRenderer.writeAttribute(out,"title", titleValue, true);

        // Sizes are written only when given, so an unset width or height leaves the div to its
        // natural size.
        String widthValue = pWidth;
        if(!"".equals(widthValue)) styleCollector.append("width:").append(widthValue).append(";");

        String heightValue = pHeight;
        if(!"".equals(heightValue)) styleCollector.append("height:").append(heightValue).append(";");

        if(styleCollector.length() > 0) TagRenderer.writeAttribute(out, "style", styleCollector, false);
        out.write('>');
        // Content is rendered between the opening tag and the optional end span, so the span
        // always follows the children.
        if(pContent != null)
            RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(), manager);

        if (manager.getIs508())
        {
          if (!pIsLayout)
          {
					  out.write("<span");
  					int spanTabIndex = 0;
  					TagRenderer.writeAttribute(out, "tabindex",spanTabIndex, false);

            int spanTi=0;
            TagRenderer.writeAttribute(out,"ti",spanTi,false);

  					String tpValue = "END";
            TagRenderer.writeAttribute(out,"tp",tpValue,true);
            out.write('>');

            out.write("</span>");
          }
        }
        out.write("</div>");
        }
      }
    }


}
