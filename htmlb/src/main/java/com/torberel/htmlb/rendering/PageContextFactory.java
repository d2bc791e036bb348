package com.torberel.htmlb.rendering;

import com.torberel.htmlb.util.Log;

import java.lang.reflect.Constructor;
import java.util.Vector;

/**
 * Creates the page context for a request. Each context class is registered with a condition on
 * the request and response objects; the class of the last registered condition that holds is
 * used, so an environment such as the portal registers its own context over the default
 * PageContext, which serves browser requests.
 */
public class PageContextFactory {

	/**
	 * Pairs of condition and context class, in the order of registration.
	 */
	private static Vector conditions = new Vector();
	private static Vector contextClasses = new Vector();

	static {
		registerRendererContext(new PageContextCondition(), PageContext.class);
	}

	private PageContextFactory() {
	}

	/**
	 * Registers a page context class. The class needs a public constructor taking the request and
	 * the response object.
	 */
	public static synchronized void registerRendererContext(IContextCondition condition, Class contextClass) {
		conditions.add(condition);
		contextClasses.add(contextClass);
	}

	/**
	 * Returns a new page context of the class whose condition the request and response fulfill, or
	 * null if no condition holds or the context cannot be created.
	 */
	public static IPageContext createPageContext(Object request, Object response) {
		Class contextClass = null;
		// Same class lock as registerRendererContext, so the two vectors are read as matching
		// pairs.
		synchronized (PageContextFactory.class) {
			// Searches from the newest registration down and stops at the first condition that
			// holds, so later registrations shadow earlier ones and PageContext, registered first,
			// is only the fallback.
			for (int i = conditions.size() - 1; i >= 0 && contextClass == null; i--) {
				if (((IContextCondition) conditions.get(i)).fulfills(request, response))
					contextClass = (Class) contextClasses.get(i);
			}
		}
		if (contextClass == null) {
			Log.getLogLocation(false).debugT("PageContextFactory", "no page context registered for this request");
			return null;
		}
		try {
			// Only a public constructor declared exactly as (Object, Object) is found; one with
			// narrower parameter types ends in the catch below and yields null.
			Constructor constructor = contextClass.getConstructor(new Class[] { Object.class, Object.class });
			return (IPageContext) constructor.newInstance(new Object[] { request, response });
		} catch (Exception e) {
			// newInstance wraps an exception thrown by the constructor in
			// InvocationTargetException, so its cause is logged when present.
			Log.getLogLocation(false).errorT("PageContextFactory: creating " + contextClass.getName() + " failed: " + (e.getCause() != null ? e.getCause() : e));
			return null;
		}
	}
}
