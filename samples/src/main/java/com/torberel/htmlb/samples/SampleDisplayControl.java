/*
 * Reads the properties file named by the "properties" request parameter from the web application's
 * "properties" directory and turns it into an input form for one sample. The form's action is the
 * servlet class named in the file, and it posts into the "display" target. Each key ending in
 * ".value" becomes a labelled control in a grid of six rows per column group. A value without
 * commas gives an input field, "true,false" or "false,true" gives a checkbox, and any other comma
 * list gives a dropdown. A script submits the form as soon as it loads; if the file is missing or
 * lies outside the directory, only a notice is shown.
 */
package com.torberel.htmlb.samples;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.Checkbox;
import com.torberel.htmlb.Document;
import com.torberel.htmlb.DropdownListBox;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.GridLayout;
import com.torberel.htmlb.InputField;
import com.torberel.htmlb.Link;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.enum_.CellHAlign;
import com.torberel.htmlb.enum_.DataType;
import com.torberel.htmlb.enum_.TextViewDesign;
import com.torberel.htmlb.enum_.TextViewLayout;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SampleDisplayControl extends HttpServlet {

  private static final String PROPERTIES_DIR = "properties";
  private static final String DESCRIPTOR_CLASSNAME = "descriptor.className";
  private static final String DESCRIPTOR_TITLE = "descriptor.title";
  private static final String DESCRIPTOR_DESCR = "descriptor.description";
  private static final String DESCRIPTOR_TYPE = "descriptor.classification";
  private static final String DESCRIPTOR_SOURCEFILE = "descriptor.sourceFile";

  private static final String EMPTY_PAGE = "/htmlb/newSelection.html";

  private static final String CONTENT_TYPE = "text/html";

  public void init(final ServletConfig config) throws ServletException {
    super.init(config);
  }

  public void doGet(final HttpServletRequest request, final HttpServletResponse response) throws ServletException,
      IOException {
    OrderedProperties p = new OrderedProperties();
    response.setContentType(CONTENT_TYPE);
    IPageContext myContext = PageContextFactory.createPageContext(request, response);
    Document d = myContext.createDocument("Sample Properties Display ");

    // Only the exact value "get" switches the form to GET; a missing or different value leaves the
    // form's default method.
    String propertyFileName = request.getParameter("properties");
    String propertyMethod = request.getParameter("method");

    // String.valueOf turns a null real path into the text "null" instead of throwing here.
    String propertiesDir = String.valueOf(getServletConfig().getServletContext().getRealPath(PROPERTIES_DIR));
    String pathToFile = propertiesDir
        + File.separator
        + propertyFileName;

    // Drops everything from the first semicolon on, so "Button.properties;jsessionid=1" becomes
    // "Button.properties". SampleList passes file names through encodeURL, which can append such a
    // suffix.
    if (pathToFile.indexOf(";") > 0) {
      pathToFile = pathToFile.substring(0, pathToFile.indexOf(";"));
    }

    File f = new File(pathToFile);

    // isInsideDirectory compares canonical paths, so a name such as "../x" that resolves outside
    // the properties directory is refused even though the file exists.
    if (f.exists() && isInsideDirectory(f, propertiesDir)) {
      FileInputStream in = new FileInputStream(f);
      try {
        p.load(in);
      } finally {
        in.close();
      }

      Iterator props = p.keyIterator();

      OrderedProperties map = new OrderedProperties();

      while (props.hasNext()) {
        String s = (String)props.next();
        // For example, "size.value=10" stores "size" -> "10". The matching ".name" and ".text"
        // keys are looked up later in p by that same base key.
        if (s.endsWith(".value")) {
          map.put(s.substring(0, s.lastIndexOf(".value")), p.getProperty(s));
        }
      }

      String tmp = p.getProperty(DESCRIPTOR_TITLE);
      if (tmp != null) {
        TextView tv = new TextView();
        tv.setText(tmp);
        tv.setDesign(TextViewDesign.HEADER1);
        tv.setLayout(TextViewLayout.BLOCK);
        d.addComponent(tv);
      }
      tmp = p.getProperty(DESCRIPTOR_DESCR);
      if (tmp != null) {
        TextView tv = new TextView();
        tv.setText(tmp);
        tv.setDesign(TextViewDesign.HEADER1);
        tv.setLayout(TextViewLayout.BLOCK);
        d.addComponent(tv);
      }

      Form myForm = new Form();

      if ("get".equals(propertyMethod)) {
        myForm.setMethod("GET");
      }

      d.addComponent(myForm);
      String className = p.getProperty(DESCRIPTOR_CLASSNAME);
      String sourceFile = p.getProperty(DESCRIPTOR_SOURCEFILE);
      myForm.setAction(className);
      myForm.setTarget("display");

      GridLayout gl = new GridLayout();
      myForm.addComponent(gl);

      Iterator it = map.keyIterator();
      // ind is the row (1 to 6), pos the label column and pos2 the control column of the current
      // column group.
      int ind = 0;
      int pos = 1;
      int pos2 = 2;

      while (it.hasNext()) {
        ++ind;
        // On the seventh field a 40-wide spacer goes into row 1 at column pos+2, and the next
        // fields restart at row 1 three columns further on. The seventh field, for example, lands
        // with its label in column 4 and its control in column 5, with the spacer in column 3.
        if (ind > 6) {
          TextView component2 = new TextView("&nbsp;");
          component2.setEncode(false);

          gl.addComponent(1, pos + 2, component2);
          gl.getCell(1, pos + 2).setWidth("40");
          ind = 1;
          pos += 3;
          pos2 += 3;
        }
        String s = (String)it.next();
        // ".name" sets the request parameter name and ".text" sets the label; each falls back to
        // the base key.
        String fieldName = p.getProperty(s + ".name");
        if (fieldName == null) {
          fieldName = s;
        }

        String fieldText = p.getProperty(s + ".text");
        if (fieldText == null) {
          fieldText = s;
        }

        TextView tv = new TextView();
        // Encoding is off so that "&nbsp;" renders as a space; the label text from the file goes
        // out unencoded as well.
        tv.setText(fieldText + ":&nbsp;");
        tv.setEncode(false);
        gl.addComponent(ind, pos, tv);
        gl.getCell(ind, pos).setHAlignment(CellHAlign.RIGHT);

        String content = (String)map.get(s);
        // Locale.ENGLISH keeps the lowercase comparison independent of the server's default
        // locale.
        String lContent = content.toLowerCase(Locale.ENGLISH);

        if (content.indexOf(",") < 0) {
          InputField ip = new InputField(fieldName);
          ip.setType(DataType.STRING);
          ip.setValue(content);
          gl.addComponent(ind, pos2, ip);
          continue;
        }
        // Only an exact two-value list qualifies, in any letter case. The box is checked when
        // "true" comes first, so "False,True" renders it unchecked.
        if (lContent.equals("true,false") || lContent.equals("false,true")) {
          Checkbox cb = new Checkbox(fieldName);
          cb.setChecked(lContent.startsWith("t"));
          gl.addComponent(ind, pos2, cb);
          continue;
        }
        // StringTokenizer skips empty tokens, so "a,,b" yields only two items; each option uses
        // the same string for key and text.
        StringTokenizer st = new StringTokenizer(content, ",");
        DropdownListBox dlb = new DropdownListBox(fieldName);
        while (st.hasMoreTokens()) {
          String soption = st.nextToken();
          dlb.addItem(soption, soption);
        }
        gl.addComponent(ind, pos2, dlb);
      }
      String classification = p.getProperty(DESCRIPTOR_TYPE);
      String buttontext = "Submit";
      // Composite samples get a "Reset Sample" button and, when a source file is named, a link
      // that shows the source in the "_srcView" window.
      if ("composite".equals(classification)) {
        buttontext = "Reset Sample";
        if (sourceFile != null) {
          Link sourceLink = new Link("SRC_LINK", "Show source in new window");
          sourceLink.setTarget("_srcView");
          sourceLink.setReference("/htmlb/servlet/ShowSource?src=WEB-INF/src/" + sourceFile);
          myForm.addComponent(sourceLink);
          myForm.addRawText("<br><br><br>");
        }
      }

      Button b = new Button("Submit", buttontext);
      b.setOnClick("doit");
      myForm.addComponent(b);
      // myForm is the only form added to d, so forms[0] refers to it and the sample loads without
      // a click.
      d.addRawText("<script>document.forms[0].submit();</script>");
    } else {
      d.addRawText("<H1> Properties </H1> no HTMLB sample selected yet");
    }
    d.render(myContext);
  }

  public void destroy() {
  }

  /**
   * getCanonicalPath resolves "." and ".." segments. A separator is appended so that a sibling
   * such as "properties2" does not match the prefix "properties". For example, base
   * "/app/properties/" with "/app/properties/../web.xml" resolves to "/app/web.xml" and returns
   * false.
   */
  private static boolean isInsideDirectory(final File file, final String dir) throws IOException {
    String base = new File(dir).getCanonicalPath();
    if (!base.endsWith(File.separator)) {
      base += File.separator;
    }
    return file.getCanonicalPath().startsWith(base);
  }
}
