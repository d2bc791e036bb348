/*
 * Acts as a portal service that hooks into document rendering and writes a script block at the
 * start of each page head. afterInit registers this instance with the document hook service, and
 * destroy removes it. For each head, onHeadTagBegin first decides right-to-left from the request
 * locale into the shared rtl field. It then asks the look-and-feel service for the stylesheet URL
 * and derives style and mime paths from it. setStylePath and setMimePath read rtl to insert the
 * right-to-left "/r" segment, so they depend on being called after rtl is set.
 */
package com.torberel.portal.htmlb;

import com.sap.tc.logging.Location;
import com.torberel.htmlb.VersionInfo;
import com.torberel.htmlb.rendering.PageContextFactory;
import com.torberel.htmlb.util.Log;
import com.torberel.portal.prt.component.IPortalComponentRequest;
import com.torberel.portal.prt.component.IPortalComponentResponse;
import com.torberel.portal.prt.service.IService;
import com.torberel.portal.prt.service.IServiceConfiguration;
import com.torberel.portal.prt.service.IServiceContext;
import com.torberel.portal.prt.service.document.IDocumentHookListener;
import com.torberel.portal.prt.service.document.IDocumentHookService;
import com.torberel.portal.prt.service.laf.ILAFService;

import java.util.Locale;

public class HTMLBService implements IService, IDocumentHookListener {

    /**
     * This theme part name is passed to the look-and-feel service; the same "ur" segment is
     * matched literally in the path handling below.
     */
    final String THEMEPART_NAME = "ur";
    private String mPath;
    private String sPath;
    /**
     * Per-instance state shared across requests: each onHeadTagBegin call overwrites it, and the
     * path setters read whatever value was last stored.
     */
    private boolean rtl = false;

    private static final Location logger = Location.getLocation(HTMLBService.class);

    public static final String KEY = "com.sap.portal.htmlb.htmlb";

    IServiceContext context;

    static {
        // Runs once when the class loads, so PrtContext is registered as a renderer context before
        // any instance exists.
        PageContextFactory.registerRendererContext(new PrtContextCondition(), PrtContext.class);
        System.setProperty("statusicons.mimes.url", "/htmlb/mimes/common/");
    }

    public HTMLBService() {
    }

    public void init(IServiceContext context) {
        this.context = context;
    }

    /**
     * Uses the context stored by init, so init must run first; from here on the portal calls
     * doDocumentHook for this instance.
     */
    public void afterInit() {
        IDocumentHookService hookSrvc = (IDocumentHookService) context.getService("com.sap.portal.runtime.application.document.document");
        hookSrvc.addDocumentHook(this);
    }

    public void configure(IServiceConfiguration configuration) {
    }

    /**
     * Any failure while unregistering is swallowed, so shutdown continues.
     */
    public void destroy() {
        try {
            IDocumentHookService hookSrvc = (IDocumentHookService) context.getService("com.sap.portal.runtime.application.document.document");
            if (hookSrvc != null) {
                hookSrvc.removeDocumentHook(this);
            }
        } catch (Exception e) {
        }
    }

    public void release() {
    }

    public IServiceContext getContext() {
        return context;
    }

    public String getKey() {
        return HTMLBService.KEY;
    }

    public void doDocumentHook(int documentPosition, IPortalComponentRequest request, IPortalComponentResponse response) {
        response.write(doDocumentHook(documentPosition, request));
    }

    /**
     * Only position 4, the start of the head tag, produces output; every other position gets an
     * empty string.
     */
    public String doDocumentHook(int documentPosition, IPortalComponentRequest request) {
        switch (documentPosition) {
            // beginning of the head tag
            case 4:
                return onHeadTagBegin(request);
            default:
                return "";
        }
    }

    /**
     * Called before the head tag is written to the response.
     * 
     * @param request The IPortalComponentRequest.
     * @return A String-representation appended to the response.
     */
    private synchronized String onHeadTagBegin(IPortalComponentRequest request) {
        // Must come before setStylePath and setMimePath, which read rtl.
        rtl = queryRTL(request);

        String styleSheetURL = null;
        try {
            ILAFService myLAFService = (ILAFService) request.getService("com.sap.portal.themes.lafservice.laf");
            styleSheetURL = myLAFService.getLegacyThemePartURL(request, THEMEPART_NAME);
        } catch (Exception e) {
            // Any failure from the service lookup or call falls back to "./"; with no "/ur" in it,
            // the style path stays "./" and the mime path becomes "./common/".
            styleSheetURL = "./";
        }
        Log.getLogLocation(false).debugT("HTMLBService, styleSheetURL received from LAF " + styleSheetURL);


        String stylePath = styleSheetURL.substring(0, styleSheetURL.lastIndexOf('/') + 1);
        if (stylePath.startsWith("http")) {
            int pos = -1;
            for (int i = 0; i < 3; i++) {
                pos = stylePath.indexOf('/', pos + 1);
            }
            stylePath = stylePath.substring(pos);
        }

        Log.getLogLocation(false).debugT("HTMLBService, Stylepath before checking RTL " + stylePath);
                           
        setStylePath(stylePath);     

        Log.getLogLocation(false).debugT("HTMLBService, Is the language RTL ? " + rtl);     
                        
        /* 
         * Strip a trailing ur/ from the style path.
         */
        
        if (sPath.endsWith("ur/")) {           
           // For a left-to-right "/x/ur/" this leaves "/x/", so the mime path is "/x/common/"; a
           // right-to-left "/x/r/" does not end in "ur/" and gives "/x/r/common/".
           sPath = sPath.substring(0,sPath.length()- "ur/".length()); 
        }
        
        
        String mimePath = sPath + "common/";

        Log.getLogLocation(false).debugT("HTMLBService, Mimepath before checking RTL " + mimePath);    
                        
                        
        setMimePath(mimePath);
        String javaScriptPath = "/htmlb/jslib/";

        // send the system context to the client and set the file used for domain
        // relaxing
        StringBuffer htmlHook = new StringBuffer(512);
        htmlHook.append("\n<script type=\"text/javascript\">\n/*");
        htmlHook.append(VersionInfo.getVersion());
        htmlHook.append("*/\n");
        htmlHook.append("ur_system = {doc : window.document , mimepath :\"");
        // The script receives mPath as set by setMimePath and sPath after the "ur/" strip, not the
        // raw values.
        Log.getLogLocation(false).debugT("HTMLBService, Mimepath = " + mPath);            
        htmlHook.append(mPath);
        htmlHook.append("\", stylepath : \"");
        Log.getLogLocation(false).debugT("HTMLBService, StylePath = " + sPath);     
        htmlHook.append(sPath);
        htmlHook.append("\", is508 : false, domainrelaxing : \"MINIMAL\"};\n");
        htmlHook.append("var popup_emptydoc = \"");
        htmlHook.append(javaScriptPath);
        htmlHook.append("emptyhover.html\";");
        htmlHook.append("</script>\n");
        
        return htmlHook.toString();
    }

   

    protected boolean queryRTL(IPortalComponentRequest request) {
        Locale l = request.getLocale();

        if (l != null) {
            String language = l.getLanguage();
            // Covers Arabic and Hebrew, including "iw", the older ISO code that Java's Locale has
            // long returned for Hebrew.
            if (language.equalsIgnoreCase("ar") || language.equalsIgnoreCase("he") || language.equalsIgnoreCase("iw")) {
                return true;
            }
        }
        return false;
    }

    /**
     * When rtl is set, inserts "/r" before the first "/common" unless "/r/common" is already
     * present, e.g. "/x/common/" becomes "/x/r/common/".
     */
    public void setMimePath(String mimePath) {
        mPath = mimePath;
        if (rtl) {
            int i = mPath.indexOf("/r/common");
            if (i < 0) {
                i = mPath.indexOf("/common");
                // A path without "/common" is left unchanged.
                if (i >= 0) {
                    mPath = mPath.substring(0, i) + "/r" + mPath.substring(i);
                }
            }
        }
    }

    /**
     * When rtl is set and "/r/ur" is absent, cuts at the first "/ur" and appends "/r/", dropping
     * everything after it: "/x/ur/" becomes "/x/r/".
     */
    public void setStylePath(String stylePath) {
        sPath = stylePath;
        if (rtl) {
            int i = sPath.indexOf("/r/ur");
            if (i < 0) {
                i = sPath.indexOf("/ur");
                if (i >= 0) {
                    sPath = sPath.substring(0, i) + "/r/";
                }
            }
        }
    }

}
