/*
 * Part of the portal stand-in (see PortalComponentServlet), which stands for the portal runtime
 * that hosts components; that runtime is not rebuilt here. The component response: what the
 * component writes (also through a JSP it includes, which gets this object as its servlet
 * response) is held until the servlet writes the page around it, with the added resources in its
 * head; what the document hooks wrote before endHead goes at the start of the head.
 */
package com.torberel.portal.prt.runtime;

import com.torberel.portal.prt.component.IPortalComponentRequest;
import com.torberel.portal.prt.component.IPortalComponentResponse;
import com.torberel.portal.prt.component.PortalComponentContentType;
import com.torberel.portal.prt.pom.INode;
import com.torberel.portal.prt.resource.IResource;
import com.torberel.portal.prt.resource.IResourceInformation;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

public class PortalComponentResponse extends HttpServletResponseWrapper implements IPortalComponentResponse {

    private final CharArrayWriter content = new CharArrayWriter();

    private final PrintWriter writer = new PrintWriter(content);

    /** the resource paths, in the order added, each once */
    private final ArrayList resources = new ArrayList();

    private PortalComponentContentType contentType = PortalComponentContentType.HTML;

    /** the length of the content written by the document hooks, at its start */
    private int headLength;

    public PortalComponentResponse(HttpServletResponse response) {
        super(response);
    }

    public void addResource(IResource resource) {
        IResourceInformation info = resource.getResourceInformation();
        String tag;
        if ("css".equals(info.getType())) {
            tag = "<link rel=\"stylesheet\" type=\"text/css\" href=\"" + info.getPath() + "\">";
        } else {
            tag = "<script type=\"text/javascript\" src=\"" + info.getPath() + "\"></script>";
        }
        if (!resources.contains(tag)) {
            resources.add(tag);
        }
    }

    public PrintWriter getWriter() {
        return writer;
    }

    /**
     * The single node of this portal is the component itself: there is no other node to include.
     */
    public void include(IPortalComponentRequest request, INode node) {
        throw new UnsupportedOperationException("the portal stand-in has no node to include");
    }

    public void write(String text) {
        writer.write(text);
    }

    public void setContentType(PortalComponentContentType type) {
        contentType = type;
    }

    /**
     * What is written stays here until writePage.
     */
    public void flushBuffer() {
        writer.flush();
    }

    /**
     * Marks the end of what the document hooks wrote for the head.
     */
    void endHead() {
        writer.flush();
        headLength = content.size();
    }

    /**
     * Writes the page: the head with the hooks' output, the title and the added resources, and the
     * component's content as the body.
     */
    void writePage(String title) throws IOException {
        writer.flush();
        HttpServletResponse response = (HttpServletResponse) getResponse();
        response.setContentType(contentType + "; charset=UTF-8");
        PrintWriter out = response.getWriter();
        String page = content.toString();
        out.write("<html><head>");
        out.write(page, 0, headLength);
        out.write("<title>" + title + "</title>\n");
        for (Iterator i = resources.iterator(); i.hasNext();) {
            out.write((String) i.next());
            out.write("\n");
        }
        out.write("</head><body>\n");
        out.write(page, headLength, page.length() - headLength);
        out.write("\n</body></html>\n");
        out.flush();
    }
}
