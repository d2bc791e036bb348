/*
 * Renders a grid layout control as an HTML table. render adapts the HTMLB component into an
 * IGridLayout and passes its plain values and row collection to renderGridLayoutFragment. That
 * method writes the table and tbody tags, then calls renderGridLayoutRowFragment for each row,
 * which calls renderGridLayoutCellFragment for each cell. All three write through the writer taken
 * from the same page context, so the markup comes out nested in call order. Most attributes are
 * written only when they differ from a default value, and CSS declarations are collected in a
 * buffer and written as one style attribute just before each opening tag is closed.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.FormLayoutCell;
import com.torberel.htmlb.GridLayoutCell;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IGridLayout;
import com.torberel.htmlb.unifiedrendering.controlinterface.IGridLayoutCell;
import com.torberel.htmlb.unifiedrendering.controlinterface.IGridLayoutRow;
import com.torberel.htmlb.unifiedrendering.controls.GridLayout;
import com.torberel.htmlb.unifiedrendering.enum_.CellBackgroundDesign;
import com.torberel.htmlb.unifiedrendering.enum_.CellHAlign;
import com.torberel.htmlb.unifiedrendering.enum_.CellVAlign;

import java.io.PrintWriter;
import java.util.ListIterator;

/**
 * <p/>
 * this renderer renders the control grid layout
 */
public class GridLayoutRenderer extends AtomHtmlbRenderer
{
	public GridLayoutRenderer()
	{
	}
	/**
	* performs the rendering
	*
	*
	* @param element object of the HTMLB class ( undefined )
	* @param manager PageContextManager object ( defined in the corresponding factory method)
	*
	*/
	public void render(Component element, IPageContext manager)
	{

		// Wraps the raw component in the GridLayout adapter so the getters below can read its
		// properties; the fragment method receives only plain values and the row collection.
		IGridLayout pControl = new GridLayout(element, manager);

		renderGridLayoutFragment(
			(IUIElement) pControl,  
			manager,  
			pControl.getId(),  
			pControl.getMarginTop(),  
			pControl.getMarginBottom(),  
			pControl.getMarginLeft(),  
			pControl.getMarginRight(),  
			pControl.getDefaultCellPadding(),  
			pControl.getDefaultCellSpacing(),  
			pControl.getWidth(),  
			pControl.getHeight(),  
			pControl.getDebugMode(),  
			pControl.getRows());
	}

	/**
	 * Writes one complete table: attributes and style into the opening tag, then a tbody holding
	 * each row in collection order, then the closing tags in reverse order.
	 */
	public void renderGridLayoutFragment(
		IUIElement pControl,
		IPageContext manager,
		String pId,
		String pMarginTop,
		String pMarginBottom,
		String pMarginLeft,
		String pMarginRight,
		int pDefaultCellPadding,
		int pDefaultCellSpacing,
		String pWidth,
		String pHeight,
		boolean pDebugMode,
		IURCollection pRows) {



		PrintWriter out = (PrintWriter) manager.getWriter();
		// Collects CSS declarations such as margins and height; they are written as a single style
		// attribute after the plain attributes, and an empty buffer means no style attribute at
		// all.
		StringBuffer _style_collector = new StringBuffer();
		boolean encode = false;
		// tag <table...>
		TagRenderer.writeBeginTag(out, "table");


		_style_collector = new StringBuffer();





		// CellSpacing="whatever"
		String cellSpacing = String.valueOf(pDefaultCellSpacing);
		// A spacing of 2 is the omitted default: 2 writes nothing, while 0 writes cellspacing="0".
		if (!String.valueOf(2).equals(cellSpacing))
			TagRenderer.writeAttribute(out, "cellspacing", cellSpacing, encode);

		// CellPadding="whatever"
		String cellPadding = String.valueOf(pDefaultCellPadding);
		// Same rule as cellspacing: a padding of 2 is left out, and any other value, including 0,
		// is written.
		if (!String.valueOf(2).equals(cellPadding))
			TagRenderer.writeAttribute(out, "cellpadding", cellPadding, encode);

		// id="identifier"
		String id = pId;
		// An empty id leaves the id attribute out.
		if (!"".equals(id))
			TagRenderer.writeAttribute(out, "id", id, encode);



		
		// render margin top style. Override any other value for margin 
		String marginTop = String.valueOf("0px");
		// Each margin starts at 0px and takes the caller's value only if it is non-null, non-empty
		// and not the literal text "null"; a result of 0px is dropped. For example, top "10px"
		// with the other three null, "" or "null" yields only "margin-top:10px;". Declarations are
		// appended in the order top, left, right, bottom.
		if (pMarginTop != null){
			if (!pMarginTop.equals(""))
				if (!pMarginTop.equals("null"))
					marginTop = pMarginTop;
		}
		if (!"0px".equals(marginTop))
			_style_collector.append("margin-top:").append(marginTop).append(";");



		// render margin left style. Override any other value for margin 
		String marginLeft = String.valueOf("0px");
		if (pMarginLeft != null){
			if (!pMarginLeft.equals(""))
				if (!pMarginLeft.equals("null"))
					marginLeft = pMarginLeft;
		}
		if (!"0px".equals(marginLeft))
			_style_collector.append("margin-left:").append(marginLeft).append(";");



		// render margin right style. Override any other value for margin 
		String marginRight = String.valueOf("0px");
		if (pMarginRight != null){
			if (!pMarginRight.equals(""))
				if (!pMarginRight.equals("null"))
					marginRight = pMarginRight;
		}
		if (!"0px".equals(marginRight))
			_style_collector.append("margin-right:").append(marginRight).append(";");



		// render margin bottom style. Override any other value for margin 
		String marginBottom = String.valueOf("0px");
		if (pMarginBottom != null){
			if (!pMarginBottom.equals(""))
				if (!pMarginBottom.equals("null"))
					marginBottom = pMarginBottom;
		}
		if (!"0px".equals(marginBottom))
			_style_collector.append("margin-bottom:").append(marginBottom).append(";");



		// render height style. Override any other value 
		String height = String.valueOf("0");
		// Height follows the same fallback as the margins, but its default is "0" without a unit,
		// so "0px" would still be emitted as "height:0px;". Height goes into the style, while
		// width below is written as an HTML attribute.
		if (pHeight != null){
			if (!pHeight.equals(""))
				if (!pHeight.equals("null"))
					height = pHeight;
		}
		if (!"0".equals(height))
			_style_collector.append("height:").append(height).append(";");


		// width="whatever"
		String width = pWidth;
		if (!"".equals(width))
			TagRenderer.writeAttribute(out, "width", width, encode);

		// render table border
		if (pDebugMode) {
			String border = String.valueOf(1);
			TagRenderer.writeAttribute(out, "border", border, encode);
		} else {
			String border = String.valueOf(0);
			TagRenderer.writeAttribute(out, "border", border, encode);
		}

		// write style attributes
		if (_style_collector.length() != 0)
			TagRenderer.writeAttribute(
				out,
				"style",
				_style_collector.toString(),
				encode);

		TagRenderer.writeTagRightChar(out);


		// tag <tbody...>
		TagRenderer.writeBeginTag(out, "tbody");
		// The tbody always carries the class urLinStd.
		TagRenderer.writeAttribute(out, "class", "urLinStd", encode);

		TagRenderer.writeTagRightChar(out);
		// Each element of the row collection must be an IGridLayoutRow, or the cast fails. An
		// empty collection produces an empty tbody.
		ListIterator iter = pRows.getListIterator();
		while (iter.hasNext()) {
			IGridLayoutRow pGridRow = (IGridLayoutRow) iter.next();
			renderGridLayoutRowFragment(pControl, manager, pGridRow);
		}
			// tag </tbody...>
			TagRenderer.writeEndTag(out,"tbody");

			// tag </table...>
			TagRenderer.writeEndTag(out,"table");

			
	}

	/**
	 * Writes one tr element for a row, with optional top and bottom padding as inline style, then
	 * renders each of the row's cells in order.
	 */
	public void renderGridLayoutRowFragment(
				IUIElement pControl,
		IPageContext manager,
		IGridLayoutRow pRow) {



			PrintWriter out = (PrintWriter) manager.getWriter();
			StringBuffer _style_collector = new StringBuffer();
			boolean encode = false;

			// tag <tr...>
			TagRenderer.writeBeginTag(out, "tr");
			
			_style_collector = new StringBuffer();
			
			
			
			// Padding is considered only when the getter returns non-empty text. Inside, the
			// literal "null" falls back to 0px, and 0px is never written, so "", "null" and "0px"
			// all produce no declaration.
			if (!pRow.getPaddingTop().equals("")) {
				// render padding style . override any other value for padding -style 
				String paddingTop = String.valueOf("0px");
				if (pRow.getPaddingTop() != null){
					if (!pRow.getPaddingTop().equals(""))
						if (!pRow.getPaddingTop().equals("null"))
							paddingTop = pRow.getPaddingTop();
				}
				if (!"0px".equals(paddingTop))
					_style_collector.append("padding-top:").append(paddingTop).append(";");
			}
			
			
			if (!pRow.getPaddingBottom().equals("")) {
				// render padding bottom
				String paddingBottom = String.valueOf("0px");
				if (pRow.getPaddingBottom() != null){
					if (!pRow.getPaddingBottom().equals(""))
						if (!pRow.getPaddingBottom().equals("null"))
							paddingBottom = pRow.getPaddingBottom();
				}
				if (!"0px".equals(paddingBottom))
					_style_collector.append("padding-bottom:").append(paddingBottom).append(";");
			}
			
			// write style attributes
			if (_style_collector.length() != 0)
				TagRenderer.writeAttribute(
					out,
					"style",
					_style_collector.toString(),
					encode);

			TagRenderer.writeTagRightChar(out);
			// Each cell must be an IGridLayoutCell. A row with no cells produces an empty tr.
			ListIterator iter = pRow.getCells().getListIterator();
			while (iter.hasNext()) {
				IGridLayoutCell pRowCell = (IGridLayoutCell) iter.next();
				renderGridLayoutCellFragment(
					pControl,
					manager,
					pRowCell);	
			}
				
			// tag </tr...>
			TagRenderer.writeEndTag(out,"tr");

			
	}

	/**
	 * Writes a td element with class, alignment, size, span, wrapping and padding settings, then
	 * the cell's content.
	 */
	public void renderGridLayoutCellFragment(
		IUIElement pControl,				
		IPageContext manager,
		IGridLayoutCell pCell) {



		PrintWriter out = (PrintWriter) manager.getWriter();
		StringBuffer _style_collector = new StringBuffer();
		boolean encode = false;
		// tag <td...>
		TagRenderer.writeBeginTag(out, "td");


		// render attribute class
		_style_collector = new StringBuffer();						
		
		//render class
		StringBuffer classNames = new StringBuffer(pCell.getStyleClass());

	    // render class name background design
		if (pCell.getCellBackgroundDesign() == CellBackgroundDesign.HEADER) {
			classNames.append(" ");
			classNames.append("urCellBgHeader");
		}																						
		else if (pCell.getCellBackgroundDesign() == CellBackgroundDesign.FILL1) {
			classNames.append(" ");
			classNames.append("urCellBgFill1");
		}
		else if (pCell.getCellBackgroundDesign() == CellBackgroundDesign.FILL2) {
			classNames.append(" ");
			classNames.append("urCellBgFill2");
		}
		else if (pCell.getCellBackgroundDesign() == CellBackgroundDesign.FILL3) {
			classNames.append(" ");
			classNames.append("urCellBgFill3");
		}
		else if (pCell.getCellBackgroundDesign() == CellBackgroundDesign.PLAIN) {
			classNames.append(" ");
			classNames.append("urCellBgPlain");
		}
		else if (pCell.getCellBackgroundDesign() == CellBackgroundDesign.TRANSPARENT) {
			classNames.append(" ");
			classNames.append("urCellBgTransparent");
		}
		else if (pCell.getCellBackgroundDesign() == CellBackgroundDesign.BORDER){
			classNames.append(" ");
			classNames.append("urCellBgBorder");
		}
		if (!"".equals(classNames))
			 TagRenderer.writeAttribute(out, "class", classNames,  encode );
									
		
		// HAlign="whatever"
		String hAlignValue ;
		// Alignment is compared by string form. LEFT is the omitted default, and an empty string
		// form also falls back to LEFT; any other value is written as align.
		String align = String.valueOf(CellHAlign.LEFT);
		hAlignValue = String.valueOf(pCell.getHAlign());
		if (!hAlignValue.equals(""))
			align = hAlignValue;
		if (!String.valueOf(CellHAlign.LEFT).equals(align))
			TagRenderer.writeAttribute(out, "align", align, encode);

		// height="whatever"
		String height = pCell.getHeight();
		if (!"".equals(height))
			TagRenderer.writeAttribute(out, "height", height, encode);

		// width="whatever"
		String width = pCell.getWidth();
		if (!"".equals(width))
			_style_collector.append("width:").append(width).append(";");

		
		//render VAlign 
		String vAlignValue ;
		// Vertical alignment uses the same logic as the horizontal alignment above, but with
		// MIDDLE as the omitted default.
		String vAlign = String.valueOf(CellVAlign.MIDDLE);
		vAlignValue = String.valueOf(pCell.getVAlign());
		if (!vAlignValue.equals(""))
			vAlign = vAlignValue;
		if (!String.valueOf(CellVAlign.MIDDLE).equals(vAlign))
			TagRenderer.writeAttribute(out, "valign", vAlign, encode);


		// ColSpan="whatever"
		String colSpan = String.valueOf(pCell.getColSpan());
		// colspan and rowspan are written only when they differ from 1; for example, a column span
		// of 3 gives colspan="3".
		if (!String.valueOf(1).equals(colSpan))
			TagRenderer.writeAttribute(out, "colspan", colSpan, encode);

		// RowSpan="whatever"
		String rowSpan = String.valueOf(pCell.getRowSpan());
		if (!String.valueOf(1).equals(rowSpan))
			TagRenderer.writeAttribute(out, "rowspan", rowSpan, encode);

		
		// prevent wrapping
		if (!pCell.getWrapping()){
			// When wrapping is off, nowrap is written with an empty value.
			String noWrap = "";
			TagRenderer.writeAttribute(out,"nowrap",noWrap, encode);
		}

		

			

		// There is Padding top defined, therefore we render it. 
		if (!pCell.getPaddingTop().equals("")) {
			// render padding style . override any other value for padding -style 
			String paddingTop = String.valueOf("0px");
			// The four paddings are handled in the order top, bottom, right, left. Each is added
			// only when it is non-empty, not "null" and not "0px".
			if (pCell.getPaddingTop() != null){
				if (!pCell.getPaddingTop().equals(""))
					if (!pCell.getPaddingTop().equals("null"))
						paddingTop = pCell.getPaddingTop();
			}
			if (!"0px".equals(paddingTop))
				_style_collector.append("padding-top:").append(paddingTop).append(";");
		}
		

		if (!pCell.getPaddingBottom().equals("")) {
			// render padding bottom
			String paddingBottom = String.valueOf("0px");
			if (pCell.getPaddingBottom() != null){
				if (!pCell.getPaddingBottom().equals(""))
					if (!pCell.getPaddingBottom().equals("null"))
						paddingBottom = pCell.getPaddingBottom();
			}
			if (!"0px".equals(paddingBottom))
				_style_collector.append("padding-bottom:").append(paddingBottom).append(";");
		}
		

		if (!pCell.getPaddingRight().equals("")) {
			// render padding style . override any other value for padding -style 
			String paddingRight = String.valueOf("0px");
			if (pCell.getPaddingRight() != null){
				if (!pCell.getPaddingRight().equals(""))
					if (!pCell.getPaddingRight().equals("null"))
						paddingRight = pCell.getPaddingRight();
			}
			if (!"0px".equals(paddingRight))
				_style_collector.append("padding-right:").append(paddingRight).append(";");
		}
		

		if (!pCell.getPaddingLeft().equals("")) {
			// render padding style . override any other value for padding -style 
			String paddingLeft = String.valueOf("0px");
			if (pCell.getPaddingLeft() != null){
				if (!pCell.getPaddingLeft().equals(""))
					if (!pCell.getPaddingLeft().equals("null"))
						paddingLeft = pCell.getPaddingLeft();
			}
			if (!"0px".equals(paddingLeft))
				_style_collector.append("padding-left:").append(paddingLeft).append(";");
		}


		// write style attributes
		if(_style_collector.length() != 0)
		  TagRenderer.writeAttribute(out,"style",_style_collector.toString(),encode);

		// finished rendering the tag attributes
		TagRenderer.writeTagRightChar(out);

		// The content comes from the underlying HTMLB control of the cell. A FormLayoutCell is
		// read as such, and any other control is cast to GridLayoutCell.
		Component htmlbCell = ((IUIElement)pCell).getHtmlBControl();

		if(htmlbCell != null){
	 		Object object ;
			if (htmlbCell instanceof FormLayoutCell) {
				object = ((FormLayoutCell)htmlbCell).getContent();
			}else{
				object = ((GridLayoutCell)htmlbCell).getContent();
			}
			if(object != null)	{
				// String content goes to manager.write, and Component content renders itself into
				// the same page context. Content of any other type writes nothing.
				if(object instanceof String){
					String cellString = (String)object;
					manager.write(cellString);
				}
				if(object instanceof com.torberel.htmlb.Component){
					((Component)object).render(manager);
				}
			}else{
				// When there is no content, a FormLayoutCell has its container content rendered by
				// RenderUtil, while any other cell leaves the td empty.
				if (htmlbCell instanceof FormLayoutCell) 
					RenderUtil.renderContainerContent((FormLayoutCell)htmlbCell,manager );
			}			
		}
		

		
			// tag </td...>
			TagRenderer.writeEndTag(out,"td");

			
	}
}
