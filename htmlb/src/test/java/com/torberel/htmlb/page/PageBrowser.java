package com.torberel.htmlb.page;

import com.torberel.htmlb.FakeHttp;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A browser on one DynPage, served by a PageProcessorServlet: it keeps the last page and posts
 * its form back as a browser script would, taking the fields from the page.
 */
public class PageBrowser {

    /**
     * multipart and post(byte[]) must agree on this, or the server cannot split the body.
     */
    static final String BOUNDARY = "----boundary7";
    /**
     * A quoted attribute value may hold '>', so quoted runs are taken whole and the tag ends at
     * the first '>' outside quotes.
     */
    static final Pattern INPUT = Pattern.compile("<input ((?:[^>\"]|\"[^\"]*\")*)>");
    static final Pattern NAME = Pattern.compile("\\bname\\s*=\\s*\"([^\"]*)\"");
    static final Pattern VALUE = Pattern.compile("\\bvalue\\s*=\\s*\"([^\"]*)\"");

    final FakeHttp http;
    final PageProcessorServlet servlet;
    /**
     * The last answer. form, click, idOf and eventCall read it, so get or post must run first.
     */
    String page;

    public PageBrowser(String userAgent, final DynPage dynPage) {
        http = new FakeHttp(userAgent);
        // Every request is served by the same DynPage instance, so what the page keeps from a post
        // stays readable afterwards.
        servlet = new PageProcessorServlet() {
            public DynPage getPage() {
                return dynPage;
            }
        };
    }

    PageBrowser(DynPage dynPage) {
        this(FakeHttp.FIREFOX, dynPage);
    }

    public String get() throws Exception {
        return serve(http.get());
    }

    public String get(Map query) throws Exception {
        return serve(http.get(query));
    }

    String post(Map fields) throws Exception {
        return serve(http.post(fields));
    }

    String post(byte[] multipartBody) throws Exception {
        return post("multipart/form-data; boundary=" + BOUNDARY, multipartBody);
    }

    String post(String contentType, byte[] body) throws Exception {
        return serve(http.post(contentType, body));
    }

    private String serve(javax.servlet.http.HttpServletRequest request) throws Exception {
        FakeHttp.Response response = new FakeHttp.Response();
        servlet.service(request, response.servletResponse);
        return page = response.toString();
    }

    /** The named inputs of the page with their values, as a plain form submit sends them. */
    Map form() {
        Map fields = new LinkedHashMap();
        Matcher input = INPUT.matcher(page);
        while (input.find()) {
            String attrs = input.group(1);
            Matcher name = NAME.matcher(attrs);
            // Submit inputs are skipped, and so are inputs without a double-quoted name. The
            // submit check only sees the exact spelling type="submit".
            if (attrs.indexOf("type=\"submit\"") >= 0 || !name.find()) continue;
            Matcher value = VALUE.matcher(attrs);
            // Only &quot; and &amp; are unescaped, and &amp; goes last so that an escaped
            // reference stays one: value="a&amp;quot;" gives a&quot;, not a". An input without a
            // value is sent as "".
            fields.put(name.group(1), value.find() ? value.group(1).replaceAll("&quot;", "\"").replaceAll("&amp;", "&") : "");
        }
        return fields;
    }

    /**
     * The form with the event fields that the element's htmlbDoEvent call fills in, as the
     * browser script does: htmlbDoEvent(this, flags, jsType, eventType, formId, elementIndex,
     * serverEvent, modifier, count, par1..).
     */
    Map click(String elementId) {
        // Fails with an index error when the call has fewer than nine arguments. The flags, the
        // jsType and the modifier at indexes 1, 2 and 7 are not posted.
        String[] args = eventCall(elementId);
        Map fields = form();
        fields.put("htmlbevt_ty", args[3]);
        fields.put("htmlbevt_frm", args[4]);
        fields.put("htmlbevt_oid", args[5]);
        fields.put("htmlbevt_id", args[6]);
        fields.put("htmlbevt_cnt", args[8]);
        // Parameters count from 1: args[9] becomes htmlbevt_par1.
        for (int i = 9; i < args.length; i++) fields.put("htmlbevt_par" + (i - 8), args[i]);
        return fields;
    }

    /** The id of the tag in which the text stands (e.g. 'type="file"') or ends (e.g. "&gt;OK"). */
    String idOf(String text) {
        // The text must be on the page: when indexOf gives -1, substring(-1) throws. The tag is
        // the one whose '<' comes last before the first occurrence of the text, so ">OK<" finds
        // the anchor that "OK" closes.
        String tag = page.substring(page.lastIndexOf('<', page.indexOf(text)));
        Matcher id = Pattern.compile("\\bid=\"([^\"]*)\"").matcher(tag.substring(0, tag.indexOf('>')));
        return id.find() ? id.group(1) : null;
    }

    /** The arguments, unquoted, of the first htmlbDoEvent call from the element on. */
    String[] eventCall(String elementId) {
        // The leading space keeps an id that merely ends in the element id from matching. The call
        // found may belong to a later element when this one has none.
        int tag = page.indexOf(" id=\"" + elementId + "\"");
        if (tag < 0) throw new AssertionError("no element " + elementId + " in " + page);
        // An argument cannot contain ')', and splitting on ',' would cut a quoted argument that
        // contains a comma.
        Matcher call = Pattern.compile("htmlbDoEvent\\(([^)]*)\\)").matcher(page.substring(tag));
        if (!call.find()) throw new AssertionError("no event call at " + elementId);
        String[] args = call.group(1).split(",");
        // Strips one single quote at each end: 'S' becomes S, while 3 stays 3.
        for (int i = 0; i < args.length; i++) args[i] = args[i].trim().replaceAll("^'|'$", "");
        return args;
    }

    /** A multipart/form-data body of the fields and one file, as a browser sends it. */
    static byte[] multipart(Map fields, String fileField, String fileName, String content) throws Exception {
        StringBuffer body = new StringBuffer();
        for (java.util.Iterator it = fields.entrySet().iterator(); it.hasNext();) {
            Map.Entry field = (Map.Entry) it.next();
            // Each part is closed by CRLF before the next boundary. A null value is written as
            // "null".
            body.append("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + field.getKey() + "\"\r\n\r\n");
            body.append(field.getValue() + "\r\n");
        }
        body.append("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + fileField + "\"; filename=\"" + fileName + "\"\r\n");
        // The last boundary ends with "--". The file part is always sent as text/plain.
        body.append("Content-Type: text/plain\r\n\r\n" + content + "\r\n--" + BOUNDARY + "--\r\n");
        return body.toString().getBytes("UTF-8");
    }
}
