/*
 * Renders two grid layouts in debug mode, one inside the other, both set to 100 percent height.
 * The inner grid fills cell (1,1) of the outer grid. Each grid also gives 100 percent height to
 * one of its own cells, so the way the height is split between nested grids and cells can be seen
 * in the output.
 */
package com.torberel.htmlb.test;

import com.torberel.htmlb.Form;
import com.torberel.htmlb.GridLayout;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A simple servlet to show the height percentage of nested grid layouts
 * and their cells.
 */
public class GridHeightTest extends HttpServlet {

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        doPost(request, response);
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        IPageContext myContext = PageContextFactory.createPageContext(request,response);
        Form myForm = myContext.createFormDocument("haba");
        GridLayout gl1 = new GridLayout();
        gl1.setDebugMode(true);
        gl1.setHeightPercentage(100);
        GridLayout gl2 = new GridLayout();
        gl2.setDebugMode(true);
        gl2.setHeightPercentage(100);
        // The cells are filled first, and getCell further down is called only on positions that
        // were filled here.
        gl2.addComponent(1,1,new TextView("Inner 1"));
        gl2.addComponent(2,1,new TextView("Inner 2"));
        gl2.addComponent(1,2,new TextView("Inner 3"));
        gl2.addComponent(2,2,new TextView("Inner 4"));
        // Only this inner cell gets a height percentage, and only cell (1,1) gets the background
        // style.
        gl2.getCell(2,1).setHeightPercentage(100);
        gl2.getCell(1,1).setStyle("sapGrpBdyBoxBgColor");
        // The inner grid is placed in cell (1,1) of the outer grid, the cell that gets 100 percent
        // height further down.
        gl1.addComponent(1,1,gl2);
        gl1.addComponent(2,1,new TextView("Outer 2"));
        gl1.addComponent(1,2,new TextView("Outer 3"));
        gl1.addComponent(2,2,new TextView("Outer 4"));
        gl1.getCell(1,1).setHeightPercentage(100);
        myForm.addComponent(gl1);
        // Writes the form, with both grids, to the response.
        myContext.render();
    }

}
