/*
 * Collects script and style resources into three ordered lists: one for the page head, one for the
 * start of the body and one for the end of the body. It then hands itself to the page context for
 * rendering. Each add method wraps its arguments in a new Resource and appends it, and the
 * renderer reads the lists back through the getters.
 */
package com.torberel.htmlb;

import com.torberel.htmlb.enum_.ResourceType;
import com.torberel.htmlb.rendering.IPageContext;

import java.util.ArrayList;
import java.util.List;

/**
* Includes resources (scripts, styles) for the HTMLB page per render request,
* placed in the page head, at the beginning or at the end of the body.
*/
public class Includes extends Component {
	public static final String UI_ID = "Includes";

	public static final int VAR_HEAD = 0;
	public static final int VAR_BODYBEGIN = 1;
	public static final int VAR_BODYEND = 2;

	/**
	 * The lists keep insertion order and accept duplicates, and nothing in this class removes
	 * entries, so added resources stay for the life of this instance.
	 */
	ArrayList headList = new ArrayList();
	ArrayList bodyBeginList = new ArrayList();
	ArrayList bodyEndList = new ArrayList();

	/**
         * Adds a resource to the head resource list.
         */
	public void addHeadResource(ResourceType type, String markup, Object contentObject) {
		// The three-argument form passes null, so the Resource gets no optional attributes.
		addHeadResource(type, markup, contentObject, null);
	}
	public void addHeadResource(ResourceType type, String markup, Object contentObject, String optionalAttributes) {
		Resource myResource = new Resource(type, markup, contentObject);
		myResource.setOptionalAttributes(optionalAttributes);
		headList.add(myResource);
	}

	public void addBodyBeginResource(ResourceType type, String markup, Object contentObject) {
		addBodyBeginResource(type, markup, contentObject, null);
	}
	public void addBodyBeginResource(ResourceType type, String markup, Object contentObject, String optionalAttributes) {
		Resource myResource = new Resource(type, markup, contentObject);
		myResource.setOptionalAttributes(optionalAttributes);
		bodyBeginList.add(myResource);
	}

	public void addBodyEndResource(ResourceType type, String markup, Object contentObject) {
		addBodyEndResource(type, markup, contentObject, null);
	}

	public void addBodyEndResource(ResourceType type, String markup, Object contentObject, String optionalAttributes) {
		Resource myResource = new Resource(type, markup, contentObject);
		myResource.setOptionalAttributes(optionalAttributes);
		bodyEndList.add(myResource);
	}

	/**
      * Returns the list of head resources.
      * <p/>
      */
	public List getHeadList() {
		// The live list is returned rather than a copy, so callers who add to it change what gets
		// rendered.
		return headList;
	} 

	public List getBodyBeginList() {
		return bodyBeginList;
	} 

	public List getBodyEndList() {
		return bodyEndList;
	} 

	public String getUI() {
		return UI_ID;
	}

	public void render(int age, IPageContext rendererContext) {
		rendererContext.render(this, age);
	}

}
