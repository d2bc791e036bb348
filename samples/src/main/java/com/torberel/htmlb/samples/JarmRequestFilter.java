package com.torberel.htmlb.samples;

import com.sap.util.monitor.jarm.IMonitor;
import com.sap.util.monitor.jarm.TaskMonitor;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * The server's part for jarm (com.sap.util.monitor.jarm): each HTTP request is one jarm request,
 * named by its URI, with the servlet it reaches (its servlet path) as its component. Mapped in
 * WEB-INF/web.xml. It also names the posts' encoding, UTF-8 (the pages' own): Jetty decodes an
 * unnamed one as UTF-8 too, which the library's PageContext would decode a second time.
 */
public class JarmRequestFilter implements Filter {

	public void init(FilterConfig config) {
	}

	public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws IOException, ServletException {
		HttpServletRequest request = (HttpServletRequest) req;
		// This must run before anything reads a parameter, because the container ignores the
		// encoding once the body has been read.
		request.setCharacterEncoding("UTF-8");
		String reqName = request.getRequestURI();
		String compName = request.getServletPath();
		IMonitor monitor = TaskMonitor.getRequestMonitor(request.getRemoteUser(), reqName);
		monitor.startComponent(compName);
		// The finally block ends the component and the request even when the chain throws, so the
		// monitor's request is always closed.
		try {
			chain.doFilter(req, res);
		} finally {
			monitor.endComponent(compName);
			monitor.endRequest(reqName);
		}
	}

	public void destroy() {
	}
}
