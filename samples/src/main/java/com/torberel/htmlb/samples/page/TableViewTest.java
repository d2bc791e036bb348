/*
 * Servlet entry point whose getPage hands the page processor a new TableViewTestPage on each call.
 */
package com.torberel.htmlb.samples.page;

import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageProcessorServlet;

public class TableViewTest extends PageProcessorServlet {
public DynPage getPage() {
return new TableViewTestPage();
}
}
