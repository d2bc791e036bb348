/*
 * Renders the base pieces of a unified-rendering control as HTML. render wraps the component in
 * UrBase, turns a null id, control name or accessibility description into an empty string, and
 * passes them to renderUrBaseFragment. The other methods write through the page context's writer:
 * a focusable skip-start span, and a forced text direction given either as a wrapping span or as a
 * dir attribute.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IUrBase;
import com.torberel.htmlb.unifiedrendering.controls.UrBase;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;

import java.io.PrintWriter;

public class UrBaseRenderer extends AtomHtmlbRenderer
{
	/**
	 * The null-to-empty steps mean the fragment methods always get non-null strings for id, name
	 * and description.
	 */
	public void render(Component component, IPageContext manager)
	{
		IUrBase pControl = new UrBase(component, manager);
		String tmpId = pControl.getId();
		if (tmpId == null)
		{
			tmpId = "";
		}
		String tmpControlName = pControl.getControlName();
		if (tmpControlName == null)
		{
			tmpControlName = "";
		}
		String tmpAccessibilityDescription = pControl.getAccessibilityDescription();
		if (tmpAccessibilityDescription == null)
		{
			tmpAccessibilityDescription = "";
		}
		renderUrBaseFragment((IUIElement) pControl, manager, tmpId, tmpControlName, tmpAccessibilityDescription);
	}



	public void renderUrBaseFragment(IUIElement pControl, IPageContext manager, String pId, String pControlName, String pAccessibilityDescription)
	{
		PrintWriter out = (PrintWriter) manager.getWriter();
	}


	/**
	 * Writes an empty span with tabindex 0 and ct="UrBase". An onkeydown handler is added only
	 * when the control gives a non-empty function for SKIPCONTAINER.
	 */
	public void renderUrBaseSkipToEndFragment(IUIElement pControl, IPageContext manager, String pId, String pControlName, String pAccessibilityDescription)
	{
		PrintWriter out = (PrintWriter) manager.getWriter();
		out.write("<span");
		TagRenderer.writeAttribute(out, "tabindex", "0", false);
		TagRenderer.writeAttribute(out, "ti", "0", false);
		// The suffix keeps idValue non-empty, so an empty pId still yields id="-skipstart".
		String idValue=pId+"-skipstart"; 
		if (!"".equals(idValue))
		{
			TagRenderer.writeAttribute(out, "id", idValue, false);
		}
		String controlType="UrBase";
		TagRenderer.writeAttribute(out, "ct", controlType, false);
		String eventHandler=pControl.getJSEventFunction( ClientEvent.SKIPCONTAINER ,manager);
		if (eventHandler !=null && eventHandler.length() > 0)
		{
			manager.write(" onkeydown=\"");
			manager.write(eventHandler);
			manager.write("\" ");
		} 
		 out.write('>');
		out.write("</span>");
	}


	public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager, ForcedTextDirection pTextDirection, String pText)
	{
		PrintWriter out = (PrintWriter) manager.getWriter();
		// A direction is written only when it is not INHERIT and differs from the page. On an RTL
		// page, LTR gives (false != true), so it is wrapped; RTL gives (true != true), so it is
		// plain text. A null direction on an RTL page passes this test, and the span gets no dir
		// attribute.
		if (pTextDirection != ForcedTextDirection.INHERIT && (pTextDirection == ForcedTextDirection.RTL) != manager.getIsRTL())
		{
			out.write("<span");


			ForcedTextDirection textDirection=pTextDirection;
			if (textDirection != null)
			{ switch(textDirection.ordinalValue())
					{

					// Ordinal 0 writes dir="ltr" and ordinal 1 writes dir="rtl". Any other ordinal
					// writes no attribute.
					case 0:
						{
							String dir="ltr";
							TagRenderer.writeAttribute(out, "dir", dir, false);
							break;
						}

					case 1:
						{
							String dir="rtl";
							TagRenderer.writeAttribute(out, "dir", dir, false);
							break;
						}

					default:
						break;
					}

			}


			 out.write('>');
			 // String.valueOf writes the text "null" when pText is null.
			 out.write(String.valueOf(pText));
			out.write("</span>");
		}
		else
		{ out.write(String.valueOf(pText));
		}
	}


	/**
	 * Uses the same test as the tag fragment but writes only a dir attribute, so the caller must
	 * call it while a start tag is still open.
	 */
	public void renderUrBaseTextDirAttributeFragment(IUIElement pControl, IPageContext manager, ForcedTextDirection pTextDirection)
	{
		PrintWriter out = (PrintWriter) manager.getWriter();
		if (pTextDirection != ForcedTextDirection.INHERIT && (pTextDirection == ForcedTextDirection.RTL) != manager.getIsRTL())
		{

			ForcedTextDirection textDirection=pTextDirection;
			if (textDirection != null)
			{ switch(textDirection.ordinalValue())
					{

					case 0:
						{
							String dir="ltr";
							TagRenderer.writeAttribute(out, "dir", dir, false);
							break;
						}

					case 1:
						{
							String dir="rtl";
							TagRenderer.writeAttribute(out, "dir", dir, false);
							break;
						}

					default:
						break;
					}

			}


		}
	}

}
