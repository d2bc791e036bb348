/*
 * Lists every ".properties" file in the web application's "properties" directory as a link,
 * sorting them under "Single Samples" or "Composite Samples" in a one-column grid. Each file is
 * loaded, and its title becomes the link text. Its classification picks both the list and the link
 * target. Single samples open SampleDisplayControl with the file name in the "control" target, and
 * composite samples open their servlet class in a new window. A file with any other classification
 * is loaded but not listed.
 */
package com.torberel.htmlb.samples;

import com.torberel.htmlb.Document;
import com.torberel.htmlb.GridLayout;
import com.torberel.htmlb.HTMLFragment;
import com.torberel.htmlb.ItemList;
import com.torberel.htmlb.Link;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.enum_.TextViewDesign;
import com.torberel.htmlb.enum_.TextViewLayout;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Lists the HTMLB samples described by the property files in the properties directory, split into single and
 * composite samples.
 */
public class SampleList extends HttpServlet {
  /**
   * The file name is appended as the "properties" query value that SampleDisplayControl reads.
   */
  private static final String SAMPLE_DISPLAY_CONTROL =
      "com.torberel.htmlb.samples.SampleDisplayControl?properties=";
  private static final String PROPERTIES_DIR = "properties";
  private static final String DESCRIPTOR_CLASSNAME = "descriptor.className";
  private static final String DESCRIPTOR_TITLE = "descriptor.title";
  private static final String DESCRIPTOR_TYPE = "descriptor.classification";

  private static final String CONTENT_TYPE = "text/html";

  public void init(final ServletConfig config) throws ServletException {
    super.init(config);
  }

  public void doGet(final HttpServletRequest request, final HttpServletResponse response) throws ServletException,
      IOException {
    IPageContext myContext = PageContextFactory.createPageContext(request, response);
    Document d = myContext.createDocument("Sample List");
    File f = new File(getServletConfig().getServletContext().getRealPath(PROPERTIES_DIR));
    FileFilter ff = new EndWithFileFilter(".properties");
    // listFiles returns null when the path is not a readable directory, which leads to the notice
    // in the else branch.
    File[] list = f.listFiles(ff);
    if (list != null) {
      GridLayout gl = new GridLayout();
      TextView tv1 = new TextView("HTMLB for Java Samples");
      tv1.setWrapping(true);
      tv1.setDesign(TextViewDesign.HEADER1);
      tv1.setLayout(TextViewLayout.BLOCK);
      // line is incremented before each insertion, so components fill rows 1, 2, 3, and so on of
      // column 1 in the order they are added.
      int line = 0;
      gl.addComponent(++line, 1, tv1);
      gl.getCell(line, 1).setWidth("200px");

      gl.addComponent(++line, 1, new HTMLFragment("<br>"));

      TextView tv = new TextView();
      tv.setDesign(TextViewDesign.HEADER2);
      tv.setLayout(TextViewLayout.BLOCK);
      tv.setText("Single Samples");
      gl.addComponent(++line, 1, tv);
      ItemList ilSingle = new ItemList();
      ItemList ilComposite = new ItemList();

      // Links appear in the order listFiles returns the files, and that order is not guaranteed to
      // be sorted.
      for (int i = 0; i < list.length; i++) {
        Properties p = new Properties();
        FileInputStream in = new FileInputStream(list[i]);
        try {
          p.load(in);
        } finally {
          in.close();
        }
        String controlName = p.getProperty(DESCRIPTOR_TITLE);
        Link myLink = new Link("huh?", controlName);
        // The classification is compared ignoring case, so "Single" and "SINGLE" both match.
        if (p.getProperty(DESCRIPTOR_TYPE).equalsIgnoreCase("single")) {
          myLink.setTarget("control");
          ilSingle.addComponent(myLink);
          // encodeURL may append a session suffix after a semicolon, which SampleDisplayControl
          // strips before opening the file.
          myLink.setReference(SAMPLE_DISPLAY_CONTROL + response.encodeURL(list[i].getName()));
        } else {
          if (p.getProperty(DESCRIPTOR_TYPE).equalsIgnoreCase("composite")) {
            myLink.setTarget("_blank");
            ilComposite.addComponent(myLink);
            myLink.setReference("/htmlb/servlet/" + p.getProperty(DESCRIPTOR_CLASSNAME));
          }
        }
      }
      // Both lists are filled during the loop but placed afterwards, each under its own heading.
      gl.addComponent(++line, 1, ilSingle);

      tv = new TextView();
      tv.setText("Composite Samples");
      tv.setDesign(TextViewDesign.HEADER2);
      tv.setLayout(TextViewLayout.BLOCK);
      gl.addComponent(++line, 1, tv);

      gl.addComponent(++line, 1, ilComposite);

      d.addComponent(gl);
    } else {
      d.addRawText("No Samples of HTMLB for Java have been found (lacking property files)");
    }
    // The page is rendered in both cases: the grid or the notice.
    myContext.render();
  }

  public void destroy() {
  }
}
