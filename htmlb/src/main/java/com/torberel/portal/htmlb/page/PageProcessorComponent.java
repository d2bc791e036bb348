package com.torberel.portal.htmlb.page;

import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageException;
import com.torberel.htmlb.page.PageProcessor;
import com.torberel.htmlb.rendering.PageContextFactory;
import com.torberel.htmlb.util.HtmlbRuntimeException;
import com.torberel.portal.htmlb.PrtContext;
import com.torberel.portal.htmlb.PrtContextCondition;
import com.torberel.portal.prt.component.AbstractPortalComponent;
import com.torberel.portal.prt.component.IPortalComponentRequest;
import com.torberel.portal.prt.component.IPortalComponentResponse;

/**
 * The portal counterpart of PageProcessorServlet: a portal component that hands each request to
 * a new DynPage through a PageProcessor, which renders the page into the component response.
 */
public abstract class PageProcessorComponent extends AbstractPortalComponent {

  static {
    // portal requests get a PrtContext as page context
    PageContextFactory.registerRendererContext(new PrtContextCondition(), PrtContext.class);
  }

  /**
   * Returns the page that processes the request.
   */
  public abstract DynPage getPage();

  /**
   * Writes the content of the component: the page handles the posted form and its event, and
   * renders its output.
   */
  public void doContent(IPortalComponentRequest request, IPortalComponentResponse response) {
    try {
      // getPage is called once for every request, and a new processor is made for each request.
      PageProcessor processor = new PageProcessor(request, response, getPage());
      processor.handleRequest();
    }
    catch (PageException e) {
      // Exception from htmlb
      Throwable ee = e.getEmbeddedException();
      // doContent declares no checked exception, so the page failure is rethrown unchecked. It
      // keeps the embedded cause when there is one, and the original message.
      throw new HtmlbRuntimeException(ee != null ? ee : e, e.getMessage());
    }
  }
}
