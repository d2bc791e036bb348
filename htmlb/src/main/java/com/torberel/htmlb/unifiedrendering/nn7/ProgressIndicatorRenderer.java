/*
 * Renders a progress indicator as an inline-block span holding three spacer images that form the
 * bar, plus a div with the optional display text. render adapts the component into a
 * ProgressIndicator, registers its standard texts and the ur_efc stylesheet, replaces null strings
 * with empty ones and calls renderProgressIndicatorFragment. The fragment gathers inline style in
 * a buffer that is written once per element, emits either accessibility attributes in 508 mode or
 * a combined title, and sizes the three images from the percent value. encodeText escapes the
 * display text before it goes into the div.
 */
package com.torberel.htmlb.unifiedrendering.nn7;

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

public class ProgressIndicatorRenderer extends AtomHtmlbRenderer {

	/**
	 * Looked up once when the class loads and shared by every render call; each key is registered
	 * with the page document on every render.
	 */
	private static List textKeys = UrUtil.getUrTextKeys("PROGRESSINDICATOR");

	public void render(Component component, IPageContext manager) {

		IProgressIndicator pControl = new ProgressIndicator(component, manager);

		for (int x = 0; x < textKeys.size(); x++) {
			manager.getDocument().registerStandardText(((String) (textKeys.get(x))));
		}

		manager.registerStylesheet("ur_efc");

		// Nulls become empty strings because the fragment calls equals on the width, display value
		// and tooltip, which would throw on null.
		String tmpId = null;
		tmpId = pControl.getId();
		if (tmpId == null) {
			tmpId = "";
		}
		String tmpWidth = null;
		tmpWidth = pControl.getWidth();
		if (tmpWidth == null) {
			tmpWidth = "";
		}
		String tmpDisplayValue = null;
		tmpDisplayValue = pControl.getDisplayValue();
		if (tmpDisplayValue == null) {
			tmpDisplayValue = "";
		}
		String tmpTooltip = null;
		tmpTooltip = pControl.getTooltip();
		if (tmpTooltip == null) {
			tmpTooltip = "";
		}

		renderProgressIndicatorFragment((IUIElement) pControl, manager, tmpId, tmpWidth, pControl.getPercentValue(), tmpDisplayValue, pControl.getShowValue(), pControl.getBarColor(), tmpTooltip, pControl.getVisibility());
	}

	/**
	 * Expects non-null strings; pPercentValue drives both the label text and the widths of all
	 * three bar images.
	 */
	public void renderProgressIndicatorFragment(IUIElement pControl, IPageContext manager, String pId, String pWidth, int pPercentValue, String pDisplayValue, boolean pShowValue, ProgressIndicatorBarColor pBarColor, String pTooltip, Visibility pVisibility) {
		String tmpValue = null;

		PrintWriter out = (PrintWriter) manager.getWriter();

		out.write("<span");

		// Style parts collect here and are written as one style attribute only after the title or
		// 508 attributes; the buffer is replaced with a fresh one for each image.
		StringBuffer styleCollector = new StringBuffer();

		String styleDisplay = "inline-block";
		styleCollector.append("display:");
		styleCollector.append(styleDisplay);
		styleCollector.append(";");

		// BLANK hides the span but keeps its space in the layout; any other visibility adds
		// nothing here.
		if (pVisibility == Visibility.BLANK) {
			String styleVisibility = "hidden";
			styleCollector.append("visibility:");
			styleCollector.append(styleVisibility);
			styleCollector.append(";");
		}

		tmpValue = pId;
		if (!("".equals(tmpValue))) {
			TagRenderer.writeAttribute(out, "id", tmpValue, false);
		}

		tmpValue = "PRI";
		TagRenderer.writeAttribute(out, "ct", tmpValue, false);

		// An empty width falls back to 100%; any other value is copied into the style as given, so
		// "200px" yields width:200px;.
		if (pWidth.equals("")) {
			tmpValue = "100%";
			styleCollector.append("width:");
			styleCollector.append(tmpValue);
			styleCollector.append(";");
		} else {
			tmpValue = pWidth;
			styleCollector.append("width:");
			styleCollector.append(tmpValue);
			styleCollector.append(";");
		}



		tmpValue = "urPrInWhl";
		TagRenderer.writeAttribute(out, "class", tmpValue, false);

		// In 508 mode the span becomes focusable and carries tt, s and t attributes instead of a
		// title.
		if (manager.getIs508() == true) {

			int iValue = 0;
			TagRenderer.writeAttribute(out, "tabindex", iValue, false);

			iValue = 0;
			TagRenderer.writeAttribute(out, "ti", iValue, false);

			tmpValue = pTooltip;
			if (!("".equals(tmpValue))) {
				TagRenderer.writeAttribute(out, "tt", tmpValue, true);
			}

			// s holds a one-letter bar color code: ordinal 1 gives p, 2 gives c, 3 gives n;
			// ordinal 0, any other ordinal or null leave it empty, and the attribute is still
			// written.
			StringBuffer sValuePlus = new StringBuffer();
			if (pBarColor != null) {
				switch (pBarColor.ordinalValue()) {
					case 0:
						break;
					case 1:
						sValuePlus.append("p");
						break;
					case 2:
						sValuePlus.append("c");
						break;
					case 3:
						sValuePlus.append("n");
						break;

				}
			}
			TagRenderer.writeAttribute(out, "s", sValuePlus, false);

			// t joins label and percent: percent 40 with display "" gives "40%", with "40%" it
			// stays "40%", and with "Load" it becomes "Load - 40%".
			StringBuffer sbPercValue = new StringBuffer();
			String sBuffer = Integer.toString(pPercentValue);

			if (!(sBuffer.concat("%").toString().equals(pDisplayValue))) {
				if (!(pDisplayValue.equals(""))) {
					sBuffer += "%";
					sbPercValue.append(new StringBuffer().append(pDisplayValue).append(" - ").append(sBuffer).toString());
				} else {
					sbPercValue.append(sBuffer.concat("%").toString());
				}
			} else {
				sbPercValue.append(pDisplayValue);
			}

			TagRenderer.writeAttribute(out, "t", sbPercValue, true);

		}

		else {

			// Outside 508 mode the same label is built, then a non-empty tooltip is appended after
			// "- ": percent 40, display "Load" and tooltip "Busy" give the title "Load - 40%-
			// Busy".
			StringBuffer attributeTmp = new StringBuffer();
			String sViewBuffer = Integer.toString(pPercentValue);

			if (sViewBuffer.concat("%").toString().equals(pDisplayValue)) {
				attributeTmp.append(pDisplayValue);
			} else if (pDisplayValue.equals("")) {
				attributeTmp.append(sViewBuffer.concat("%").toString());
			} else {
				attributeTmp.append(new StringBuffer().append(pDisplayValue).append(" - ").append(sViewBuffer).append("%").toString());
			}

			if (pTooltip.equals("")) {
				attributeTmp.append(pTooltip);
			} else {
				attributeTmp.append(new StringBuffer().append("- ").append(pTooltip).toString());
			}

			TagRenderer.writeAttribute(out, "title", attributeTmp, true);
		}

		// white-space:nowrap is always appended, so the length check below always passes and the
		// span always gets a style attribute.
		tmpValue = "nowrap";
		styleCollector.append("white-space:");
		styleCollector.append(tmpValue);
		styleCollector.append(";");
		if (styleCollector.length() > 0) {
			TagRenderer.writeAttribute(out, "style", styleCollector, false);
		}
		out.write('>');

		// First image, the left part of the bar; it always carries the bar color class when a
		// color is set.
		out.write("<img");

		styleCollector = new StringBuffer();

		if (manager.getIs508() == true) {
			tmpValue = "";
			TagRenderer.writeAttribute(out, "alt", tmpValue, true);
		}
		tmpValue = manager.getSpaceGif();
		TagRenderer.writeAttribute(out, "src", tmpValue, true);

		StringBuffer sViewProgrBar = new StringBuffer();

		// Color classes by ordinal: 0 urPrInNeutral, 1 urPrInValuePositiv, 2 urPrInValueCritical,
		// 3 urPrInValueNegativ; null or any other ordinal leaves only the border class.
		sViewProgrBar.append("urPrInLeftBrd");
		if (pBarColor != null) {
			switch (pBarColor.ordinalValue()) {
				case 0:
					sViewProgrBar.append(" urPrInNeutral");
					break;
				case 1:
					sViewProgrBar.append(" urPrInValuePositiv");
					break;
				case 2:
					sViewProgrBar.append(" urPrInValueCritical");
					break;
				case 3:
					sViewProgrBar.append(" urPrInValueNegativ");
					break;

			}
		}

		TagRenderer.writeAttribute(out, "class", sViewProgrBar, false);

		// Below 100 the left image is as wide as the percent, so 40 gives 40%; at 100 or more it
		// collapses to 0% and the other two images draw the bar.
		if (pPercentValue < 100) {
			tmpValue = Integer.toString(pPercentValue).concat("%").toString();
			styleCollector.append("width:");
			styleCollector.append(tmpValue);
			styleCollector.append(";");
		} else if (pPercentValue >= 100) {
			tmpValue = "0%";
			styleCollector.append("width:");
			styleCollector.append(tmpValue);
			styleCollector.append(";");
		}
		if (styleCollector.length() > 0) {
			TagRenderer.writeAttribute(out, "style", styleCollector, false);
		}
		out.write('>');


		out.write("<img");
		styleCollector = new StringBuffer();

		if (manager.getIs508() == true) {
			tmpValue = "";
			TagRenderer.writeAttribute(out, "alt", tmpValue, true);
		}
		tmpValue = manager.getSpaceGif();
		TagRenderer.writeAttribute(out, "src", tmpValue, true);

		sViewProgrBar = new StringBuffer();

		// The right image takes the bar color only at 100 or more; below that it stays uncolored
		// and shows the unfilled remainder.
		sViewProgrBar.append("urPrInRightBrd");
		if (pPercentValue >= 100) {
			if (pBarColor != null) {
				switch (pBarColor.ordinalValue()) {
					case 0:
						sViewProgrBar.append(" urPrInNeutral");
						break;
					case 1:
						sViewProgrBar.append(" urPrInValuePositiv");
						break;
					case 2:
						sViewProgrBar.append(" urPrInValueCritical");
						break;
					case 3:
						sViewProgrBar.append(" urPrInValueNegativ");
						break;

				}
			}
		}

		TagRenderer.writeAttribute(out, "class", sViewProgrBar, false);

		// Below 100 the right image takes the remainder, so 40 gives 60%. At 100 or more its width
		// is 10000 / percent in integer division, so 100 gives 100% and 150 gives 66%; Math.round
		// receives the already truncated int and leaves it unchanged.
		if (pPercentValue < 100) {
			tmpValue = Integer.toString(100 - pPercentValue).concat("%").toString();
			styleCollector.append("width:");
			styleCollector.append(tmpValue);
			styleCollector.append(";");
		}
		else if (pPercentValue >= 100) {
			tmpValue = Integer.toString(Math.round((10000 / (pPercentValue)))).concat("%").toString();
			styleCollector.append("width:");
			styleCollector.append(tmpValue);
			styleCollector.append(";");
		}
		if (styleCollector.length() > 0) {
			TagRenderer.writeAttribute(out, "style", styleCollector, false);
		}
		out.write('>');

		// Third image, colored like the left one; it is 0% below 100, and at 100 or more it fills
		// what the right image leaves, 100 - 10000/percent, so 150 gives 34% and 100 gives 0%.
		out.write("<img");
		TagRenderer.writeAttribute(out, "border", "0", false);
		styleCollector = new StringBuffer();

		if (manager.getIs508() == true) {
			tmpValue = "";
			TagRenderer.writeAttribute(out, "alt", tmpValue, true);
		}
		tmpValue = manager.getSpaceGif();
		TagRenderer.writeAttribute(out, "src", tmpValue, true);

		sViewProgrBar = new StringBuffer();

		sViewProgrBar.append("urPrInValueNone");
		if (pBarColor != null) {
			switch (pBarColor.ordinalValue()) {
				case 0:
					sViewProgrBar.append(" urPrInNeutral");
					break;
				case 1:
					sViewProgrBar.append(" urPrInValuePositiv");
					break;
				case 2:
					sViewProgrBar.append(" urPrInValueCritical");
					break;
				case 3:
					sViewProgrBar.append(" urPrInValueNegativ");
					break;

			}
		}

		TagRenderer.writeAttribute(out, "class", sViewProgrBar, false);

		if (pPercentValue < 100) {
			tmpValue = "0%";
			styleCollector.append("width:");
			styleCollector.append(tmpValue);
			styleCollector.append(";");
		} else if (pPercentValue >= 100) {
			tmpValue = Integer.toString(100 - (Math.round((10000 / pPercentValue)))).concat("%").toString();
			styleCollector.append("width:");
			styleCollector.append(tmpValue);
			styleCollector.append(";");
		}
		if (styleCollector.length() > 0) {
			TagRenderer.writeAttribute(out, "style", styleCollector, false);
		}
		out.write('>');

		out.write("<div");

		tmpValue = "urPrInTxt2";
		TagRenderer.writeAttribute(out, "class", tmpValue, false);
		out.write('>');

		// The display text appears only when pShowValue is set, and it is escaped so that markup
		// in the value shows as plain text.
		tmpValue = pDisplayValue;
		if (pShowValue) out.write(encodeText(String.valueOf(tmpValue)));

		out.write("</div>");
		out.write("</span>");

	}

	/**
	 * Escapes the five HTML-special characters so the text cannot open tags or end attributes; for
	 * example "a<b" becomes "a&lt;b".
	 */
	private static String encodeText(String text) {
		// The initial capacity equals the input length, which is enough whenever nothing needs
		// escaping.
		StringBuffer sb = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&':
					sb.append("&amp;");
					break;
				case '<':
					sb.append("&lt;");
					break;
				case '>':
					sb.append("&gt;");
					break;
				case '"':
					sb.append("&quot;");
					break;
				case '\'':
					sb.append("&#39;");
					break;
				default:
					sb.append(c);
			}
		}
		return sb.toString();
	}
}
