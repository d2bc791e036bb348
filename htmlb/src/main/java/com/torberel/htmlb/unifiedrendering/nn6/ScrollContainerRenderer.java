/*
 * Renders a scroll container control as HTML. render wraps the component in a ScrollContainer,
 * registers the control's standard texts and the "ur_fc" stylesheet, and turns null string
 * properties into empty strings before handing everything to renderScrollContainerFragment. That
 * method writes straight to the page writer. Any scrolling mode other than NONE produces a
 * one-cell table around a styled div whose overflow follows the mode, while NONE produces a plain
 * div, with a lighter variant for layout containers. Children are rendered in place through
 * RenderUtil.renderContainerContent, and in 508 mode a non-layout container gets a focusable
 * end-marker span after them.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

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
     * Text keys are fetched once when the class loads and are shared by every render, but each
     * render registers all of them with the page document again.
     */
    private static List textKeys = UrUtil.getUrTextKeys("SCROLLCONTAINER");

	/**
	 * Replaces null properties with "" so the fragment method can test emptiness with equals
	 * alone. For example, a null width becomes "" and later yields width:100% in the table path.
	 */
	public void render( Component component, IPageContext manager )
	{
		final IScrollContainer pControl;

		pControl = new ScrollContainer( component, manager );

        //get list of text keys required by this control and register with the page context
        for (int x=0; x< textKeys.size() ; x++){
            // The cast assumes every entry in the key list is a String; any other entry throws
            // ClassCastException.
            manager.getDocument().registerStandardText((String)textKeys.get(x));
        }

		manager.registerStylesheet( "ur_fc" );

		String tmpId = pControl.getId( );
		if (tmpId == null) tmpId = "";

		String tmpWidth = pControl.getWidth( );
		if (tmpWidth == null) tmpWidth = "";

		String tmpHeight = pControl.getHeight( );
		if (tmpHeight == null) tmpHeight = "";

		String tmpAccessibilityDescription = pControl.getAccessibilityDescription();
		if (tmpAccessibilityDescription == null) tmpAccessibilityDescription = "";

		String tmpDefaultButtonId = pControl.getDefaultButtonId( );
		if (tmpDefaultButtonId == null) tmpDefaultButtonId = "";

		String tmpTooltip = pControl.getTooltip( );
		if (tmpTooltip == null) tmpTooltip = "";

		// The content element is passed exactly as getContent returns it; the fragment method
		// checks it for null before rendering any children.
		renderScrollContainerFragment((IUIElement)pControl,
									  manager,
									  tmpId,
									  tmpWidth,
									  tmpHeight,
									  pControl.getScrollingMode( ),
									  pControl.getContent( ),
									  pControl.getVisibility( ),
									  tmpAccessibilityDescription,
									  pControl.getIsLayout( ),
									  tmpDefaultButtonId,
									  tmpTooltip);
	}

	/**
	 * All String arguments must be non-null, because equals is called directly on pWidth and
	 * pHeight and they would throw NullPointerException. Each attribute is written after its tag
	 * name and before the '>' that closes the opening tag, so the order of writes is the order of
	 * the markup.
	 */
	public void renderScrollContainerFragment( IUIElement pControl,
											   IPageContext manager,
											   String pId,
											   String pWidth,
											   String pHeight,
											   ScrollingMode pScrollingMode,
											   IUIElement		pContent,
											   Visibility pVisibility,
											   String pAccessibilityDescription,
											   boolean pIsLayout,
											   String pDefaultButtonId,
											   String pTooltip )
	{
		PrintWriter out;

		// The cast assumes the page context's writer is a PrintWriter.
		out = (PrintWriter) manager.getWriter( );

		if ( pScrollingMode != ScrollingMode.NONE )
		{
			out.write( "<table" );

			TagRenderer.writeAttribute( out, "border", "0", false );

			TagRenderer.writeAttribute( out, "cellpadding", "0", false );

			TagRenderer.writeAttribute( out, "cellspacing", "0", false );

			StringBuffer styleCollector = new StringBuffer();

			// The table gets the id with a "-r" suffix so the inner div can carry the plain id.
			// When pId is empty the result is exactly "-r", and no id attribute is written.
			String id = pId + "-r";

			if ( !("-r").equals(id) )
			{
				TagRenderer.writeAttribute( out, "id", id , false);
			}

			String value = "fixed";

			styleCollector.append("table-layout:");
		    styleCollector.append(value);
		    styleCollector.append(";");

			// add onkeydown for container focus
			String clientOnKeyDown = pControl.getJSEventFunction( ClientEvent.SKIPCONTAINER, manager );
			// The handler is emitted while the table's opening tag is still unclosed, ahead of the
			// style attribute, and only when the function text is non-empty.
			if (clientOnKeyDown != null && clientOnKeyDown.length() > 0) {
				manager.write( " onkeydown=\"" );
				manager.write( clientOnKeyDown );
				manager.write( "\" " );
			}

			// An empty width falls back to 100%. For example, "" gives width:100%; while "300px"
			// gives width:300px;.
			if ( pWidth.equals("") )
			{
				value = "100%";

				styleCollector.append("width:");
			    styleCollector.append(value);
			    styleCollector.append(";");
			}
			else
			{
				value = pWidth;

				styleCollector.append("width:");
			    styleCollector.append(value);
			    styleCollector.append(";");
			}

			// Both "" and "100%" yield height:100%, and any other value is copied verbatim.
			if ( pHeight.equals("") || pHeight.equals("100%") )
			{
				value = "100%";

			    styleCollector.append("height:");
			    styleCollector.append(value);
			    styleCollector.append(";");
			}
			else
			{
				value = pHeight;

			    styleCollector.append("height:");
			    styleCollector.append(value);
			    styleCollector.append(";");
			}

			// This test always passes here because table-layout was appended unconditionally; the
			// same holds for the later checks that follow unconditional appends.
			if ( styleCollector.length() > 0 )
			{
				TagRenderer.writeAttribute( out, "style", styleCollector , false);
			}

			out.write( '>' );

			out.write( "<tbody" );

			out.write( '>' );

			out.write( "<tr" );

			out.write( '>' );

			// The single cell is aligned to the top and stretched to the full table through height
			// and width of 100%.
			out.write( "<td" );

			TagRenderer.writeAttribute( out, "valign", "top", false );

			styleCollector = new StringBuffer();

			value = "100%";

			styleCollector.append("height:");
			styleCollector.append(value);
			styleCollector.append(";");

			value = "100%";

			styleCollector.append("width:");
			styleCollector.append(value);
			styleCollector.append(";");

			if ( styleCollector.length() > 0 )
			{
				TagRenderer.writeAttribute( out, "style", styleCollector , false);
			}

			out.write( '>' );

			// The inner div repeats the table's width and height, then carries the id, the
			// default-button id, the control type "SC" and the accessibility attributes.
			out.write( "<div" );

			styleCollector = new StringBuffer();

			if ( pWidth.equals("") )
			{
				value = "100%";

				styleCollector.append("width:");
			    styleCollector.append(value);
			    styleCollector.append(";");
			}
			else
			{
				value = pWidth;

				styleCollector.append("width:");
			    styleCollector.append(value);
			    styleCollector.append(";");
			}

			if ( pHeight.equals("") || pHeight.equals("100%") )
			{
				value = "100%";

			    styleCollector.append("height:");
			    styleCollector.append(value);
			    styleCollector.append(";");
			}
			else
			{
				value = pHeight;

			    styleCollector.append("height:");
			    styleCollector.append(value);
			    styleCollector.append(";");
			}

			id = pId;

			if ( !("").equals(id) )
			{
				TagRenderer.writeAttribute( out, "id", id , false);
			}

			value = pDefaultButtonId;

			if ( !("").equals(value) )
			{
				TagRenderer.writeAttribute( out, "dbid", value , true);
			}

			value = "SC";

			TagRenderer.writeAttribute( out, "ct", value , false);

			// In 508 mode a non-layout container is made focusable with tabindex 0. "tt" is
			// written even when the tooltip is empty, whereas "title" below is written only when
			// it is not.
			if ( manager.getIs508() && pIsLayout == false )
			{
				int accessibleTabIndex = 0;

				TagRenderer.writeAttribute( out, "tabindex", accessibleTabIndex , false);

				int inc = 0;

				TagRenderer.writeAttribute( out, "ti", inc , false);

				value = pAccessibilityDescription;

				if ( !("").equals(value) )
				{
					TagRenderer.writeAttribute( out, "t", value , true);
				}

				value = pTooltip;

				TagRenderer.writeAttribute( out, "tt", value , true);
			}

			value = pTooltip;

			if ( !("").equals(value) )
			{
				TagRenderer.writeAttribute( out, "title", value , true);
			}

			// BLANK hides the div through visibility:hidden, which keeps the space the div takes
			// in the layout.
			if ( pVisibility == Visibility.BLANK )
			{
				value = "hidden";

				styleCollector.append("visibility:");
				styleCollector.append(value);
				styleCollector.append(";");
			}

			// When width and height are both explicit and neither is 100%, the div gets class
			// urScrl and its size is appended a second time. A single overflow value then follows
			// the mode: AUTO gives auto, BOTH gives scroll and HIDE gives hidden. For example,
			// 200px by 100px with AUTO gives
			// width:200px;height:100px;width:200px;height:100px;overflow:auto;.
			if ( !pHeight.equals("100%") && !pHeight.equals("")
						&&
						!pWidth.equals("100%") && !pWidth.equals("") )
			{
				value = "urScrl";

				TagRenderer.writeAttribute( out, "class", value , false);

				value = pWidth;

				styleCollector.append("width:");
			    styleCollector.append(value);
			    styleCollector.append(";");

				value = pHeight;

			    styleCollector.append("height:");
			    styleCollector.append(value);
			    styleCollector.append(";");

				if ( pScrollingMode == ScrollingMode.AUTO )
				{
					value = "auto";

					styleCollector.append("overflow:");
				    styleCollector.append(value);
				    styleCollector.append(";");
				}

				if ( pScrollingMode == ScrollingMode.BOTH )
				{
					value = "scroll";

					styleCollector.append("overflow:");
				    styleCollector.append(value);
				    styleCollector.append(";");
				}

				if ( pScrollingMode == ScrollingMode.HIDE )
				{
					value = "hidden";

					styleCollector.append("overflow:");
				    styleCollector.append(value);
				    styleCollector.append(";");
				}

			}
			else
			{
				// Otherwise overflow is set per axis, first x and then y, with the same
				// mode-to-value mapping. For example, an empty width with BOTH gives
				// overflow-x:scroll;overflow-y:scroll;.
				if ( !pWidth.equals("100%") || !pWidth.equals("") )
				{
					if ( pScrollingMode == ScrollingMode.AUTO )
					{
						value = "auto";

						styleCollector.append("overflow-x:");
					    styleCollector.append(value);
					    styleCollector.append(";");
					}

					if ( pScrollingMode == ScrollingMode.BOTH )
					{
						value = "scroll";

						styleCollector.append("overflow-x:");
					    styleCollector.append(value);
					    styleCollector.append(";");
					}

					if ( pScrollingMode == ScrollingMode.HIDE )
					{
						value = "hidden";

						styleCollector.append("overflow-x:");
					    styleCollector.append(value);
					    styleCollector.append(";");
					}
				}

				if ( !pHeight.equals("100%") || !pHeight.equals("") )
				{
					if ( pScrollingMode == ScrollingMode.AUTO )
					{
						value = "auto";

						styleCollector.append("overflow-y:");
					    styleCollector.append(value);
					    styleCollector.append(";");
					}

					if ( pScrollingMode == ScrollingMode.BOTH )
					{
						value = "scroll";

						styleCollector.append("overflow-y:");
					    styleCollector.append(value);
					    styleCollector.append(";");
					}

					if ( pScrollingMode == ScrollingMode.HIDE )
					{
						value = "hidden";

						styleCollector.append("overflow-y:");
					    styleCollector.append(value);
					    styleCollector.append(";");
					}
				}
			}

			if ( styleCollector.length() > 0 )
			{
				TagRenderer.writeAttribute( out, "style", styleCollector , false);
			}

			out.write( '>' );

			// For any device string other than "ie6", the content sits inside a relatively
			// positioned div that holds an absolutely positioned div, both sized 100% of the
			// scroll div. For "ie6" the content is rendered directly into the scroll div.
			if ( !manager.getDevice().equals("ie6" ))
			{
				out.write( "<div" );

				styleCollector = new StringBuffer();

				value = "relative";

				styleCollector.append("position:");
			    styleCollector.append(value);
			    styleCollector.append(";");

				value = "100%";

			    styleCollector.append("width:");
			    styleCollector.append(value);
			    styleCollector.append(";");

				value = "100%";

			    styleCollector.append("height:");
			    styleCollector.append(value);
			    styleCollector.append(";");

				if ( styleCollector.length() > 0 )
				{
					TagRenderer.writeAttribute( out, "style", styleCollector , false);
				}

				out.write( '>' );

				out.write( "<div" );

				styleCollector = new StringBuffer();

				value = "absolute";

				styleCollector.append("position:");
			    styleCollector.append(value);
			    styleCollector.append(";");

				value = "100%";

			    styleCollector.append("width:");
			    styleCollector.append(value);
			    styleCollector.append(";");

				value = "100%";

			    styleCollector.append("height:");
			    styleCollector.append(value);
			    styleCollector.append(";");

				if ( styleCollector.length() > 0 )
				{
					TagRenderer.writeAttribute( out, "style", styleCollector , false);
				}

				out.write( '>' );

				// The content's HTMLB control is cast to Container, so content whose control is
				// not a Container throws ClassCastException.
				if ( pContent != null )
				{
					RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(), manager );
				}

				out.write( "</div>" );

				out.write( "</div>" );
			}
			else if ( pContent != null )
			{
				RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(), manager );
			}

			// The end-marker span, with tp="END" and tabindex 0, is written after the content but
			// still inside the scroll div.
			if ( manager.getIs508() && pIsLayout == false )
			{
				out.write( "<span" );

				int accessibleTabIndex = 0;

				TagRenderer.writeAttribute( out, "tabindex", accessibleTabIndex , false);

				int inc = 0;

				TagRenderer.writeAttribute( out, "ti", inc , false);

				value = "END";

				TagRenderer.writeAttribute( out, "tp", value , true);

				out.write( '>' );

				out.write( "</span>" );
			}

			out.write( "</div>" );

			out.write( "</td>" );

			out.write( "</tr>" );

			out.write( "</table>" );
		}
		else
		{
			// In NONE mode a layout container gets only a div with the "-r" id, visibility and any
			// explicit size. It gets no control type, keydown handler or accessibility attributes.
			if ( pIsLayout == true )
			{
				out.write( "<div" );

				StringBuffer styleCollector = new StringBuffer();

				String id = pId + "-r";

				if ( !("-r").equals(id) )
				{
					TagRenderer.writeAttribute( out, "id", id , false);
				}

				if ( pVisibility == Visibility.BLANK )
				{
					String value = "hidden";

					styleCollector.append("visibility:");
				    styleCollector.append(value);
				    styleCollector.append(";");
				}

				// Unlike the table path, an empty width or height is left out here instead of
				// defaulting to 100%.
				String value = pWidth;

				if ( !("").equals(value) )
				{
					styleCollector.append("width:");
					styleCollector.append(value);
					styleCollector.append(";");
				}

				value = pHeight;

				if ( !("").equals(value) )
				{
					styleCollector.append("height:");
					styleCollector.append(value);
					styleCollector.append(";");
				}

				if ( styleCollector.length() > 0 )
				{
					TagRenderer.writeAttribute( out, "style", styleCollector , false);
				}

				out.write( '>' );

				if ( pContent != null )
				{
					RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(), manager );
				}

				out.write( "</div>" );
			}
			else
			{
				// A non-layout container in NONE mode gets a div with the plain id, the
				// default-button id, the "SC" type and the accessibility attributes. No class and
				// no overflow property are written.
				out.write( "<div" );

				StringBuffer styleCollector = new StringBuffer();

				// As in the table path, the keydown handler goes into the opening tag ahead of the
				// style attribute, and only when it is non-empty.
				String clientOnKeyDown = pControl.getJSEventFunction( ClientEvent.SKIPCONTAINER, manager );
				if (clientOnKeyDown != null && clientOnKeyDown.length() > 0) {
					manager.write( " onkeydown=\"" );
					manager.write( clientOnKeyDown );
					manager.write( "\" " );
				}

				if ( pVisibility == Visibility.BLANK )
				{
					String value = "hidden";

					styleCollector.append("visibility:");
				    styleCollector.append(value);
				    styleCollector.append(";");
				}

				String value = pId;

				if ( !("").equals(value) )
				{
					TagRenderer.writeAttribute( out, "id", value , false);
				}

				value = pDefaultButtonId;

				if ( !("").equals(value) )
				{
					TagRenderer.writeAttribute( out, "dbid", value , true);
				}

				value = "SC";

				TagRenderer.writeAttribute( out, "ct", value , false);

				if ( manager.getIs508() && pIsLayout == false )
				{
					int accessibleTabIndex = 0;

					TagRenderer.writeAttribute( out, "tabindex", accessibleTabIndex , false);

					int inc = 0;

					TagRenderer.writeAttribute( out, "ti", inc , false);

					value = pAccessibilityDescription;

					if ( !("").equals(value) )
					{
						TagRenderer.writeAttribute( out, "t", value , true);
					}

					value = pTooltip;

					TagRenderer.writeAttribute( out, "tt", value , true);
				}

				value = pTooltip;

				if ( !("").equals(value) )
				{
					TagRenderer.writeAttribute( out, "title", value , true);
				}

				value = pWidth;

				if ( !("").equals(value) )
				{
					styleCollector.append("width:");
					styleCollector.append(value);
					styleCollector.append(";");
				}

				value = pHeight;

				if ( !("").equals(value) )
				{
					styleCollector.append("height:");
					styleCollector.append(value);
					styleCollector.append(";");
				}

				// A style attribute is written only when visibility, width or height contributed
				// to it, so a visible container with no size set writes none.
				if ( styleCollector.length() > 0 )
				{
					TagRenderer.writeAttribute( out, "style", styleCollector , false);
				}

				out.write( '>' );

				if ( pContent != null )
				{
					RenderUtil.renderContainerContent((Container)pContent.getHtmlBControl(), manager );
				}

				// This writes the same focusable end marker as the table path, placed after the
				// children and inside the div.
				if ( manager.getIs508() && pIsLayout == false )
				{
					out.write( "<span" );

					int accessibleTabIndex = 0;

					TagRenderer.writeAttribute( out, "tabindex", accessibleTabIndex , false);

					int inc = 0;

					TagRenderer.writeAttribute( out, "ti", inc , false);

					value = "END";

					TagRenderer.writeAttribute( out, "tp", value , true);

					out.write( '>' );

					out.write( "</span>" );
				}

				out.write( "</div>" );
			}
		}
	}
}
