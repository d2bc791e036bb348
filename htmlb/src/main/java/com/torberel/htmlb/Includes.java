/*
 * Gathers page resources into three ordered lists, one for the head, one for the start of the body
 * and one for the end of the body. Every add method wraps type, key and data in a Resource, sets
 * the optional attributes (null in the three-argument overloads) and appends it. The enum_
 * overloads convert their type with getEnumExt and delegate to the matching Ext variant. Adding
 * never checks for duplicates, so hasHeadResource is the way to test for an existing head entry
 * first.
 */
package com.torberel.htmlb;

import com.torberel.htmlb.enums.ResourceType;
import com.torberel.htmlb.rendering.IPageContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Includes extends Component {

	/**
	 * Raw lists of Resource entries that keep insertion order; all three are created in the
	 * constructor, so the add methods must not run on an instance whose lists are unset.
	 */
	ArrayList headList;
	ArrayList bodyBeginList;
	ArrayList bodyEndList;
	
	
	/**
	 * Values a caller can pass as the render selector; this class does not read them itself.
	 */
	public static final int VAR_HEAD = 0;
	public static final int VAR_BODYBEGIN = 1;
	public static final int VAR_BODYEND = 2;
	
	public void addHeadResource(
		com.torberel.htmlb.enum_.ResourceType type,
		String key,
		Object data) {

		addHeadResourceExt(type.getEnumExt(), key, data, null);
	}
	
	public void addHeadResource(
		com.torberel.htmlb.enum_.ResourceType type,
		String key,
		Object data,
		String optionalAttributes) {

		addHeadResourceExt(type.getEnumExt(), key, data, optionalAttributes);
	}
	
	

	public void addBodyBeginResource(
		com.torberel.htmlb.enum_.ResourceType type,
		String key,
		Object data) {

		addBodyBeginResourceExt(type.getEnumExt(), key, data, null);
	}
	
	public void addBodyBeginResource(
		com.torberel.htmlb.enum_.ResourceType type,
		String key,
		Object data,
		String optionalAttributes) {

		addBodyBeginResourceExt(type.getEnumExt(), key, data, optionalAttributes);
	}

	
	public void addBodyEndResource(
		com.torberel.htmlb.enum_.ResourceType type,
		String key,
		Object data) {

		addBodyEndResourceExt(type.getEnumExt(), key, data, null);
	}
	
	public void addBodyEndResource(
		com.torberel.htmlb.enum_.ResourceType type,
		String key,
		Object data,
		String optionalAttributes) {

		addBodyEndResourceExt(type.getEnumExt(), key, data, optionalAttributes);
	}
	

	public void addHeadResourceExt(ResourceType type, String key, Object data) {
		addHeadResourceExt(type, key, data, null);
	}
	
	public void addHeadResourceExt(ResourceType type, String key, Object data, String optionalAttributes) {
		Resource myResource = new Resource(type, key, data);
		myResource.setOptionalAttributes(optionalAttributes);
		headList.add(myResource);
	}
	
	public void addBodyBeginResourceExt(ResourceType type, String key, Object data) {
		addBodyBeginResourceExt(type, key, data, null);
	}
	
	public void addBodyBeginResourceExt(ResourceType type, String key, Object data, String optionalAttributes) {
		Resource myResource = new Resource(type, key, data);
		myResource.setOptionalAttributes(optionalAttributes);
		bodyBeginList.add(myResource);
	}
	
	public void addBodyEndResourceExt(ResourceType type, String key, Object data) {
		addBodyEndResourceExt(type, key, data, null);
	}
	
	public void addBodyEndResourceExt(ResourceType type, String key, Object data, String optionalAttributes) {
		Resource myResource = new Resource(type, key, data);
		myResource.setOptionalAttributes(optionalAttributes);
		bodyEndList.add(myResource);
	}
	
	/**
	 * Returns the live list, not a copy, so a caller's changes alter this component's contents.
	 */
	public List getHeadList() {
		return headList;
	}
	
	public List getBodyBeginList() {
		return bodyBeginList;
	}
	
	public List getBodyEndList() {
		return bodyEndList;
	}
	
	public Includes() {
		super();
		headList = new ArrayList();
		bodyBeginList = new ArrayList();
		bodyEndList = new ArrayList();
	}
	
	public static final String UI_ID = "Includes";
	public String getUI() {
		return UI_ID;
	}
	
	/**
	 * Rendering is handed to the page context, which gets this component and the caller's selector
	 * unchanged.
	 */
	public void render(int selector, IPageContext rendererContext) {
		rendererContext.render(this,selector);
	}

	public boolean hasHeadResource(com.torberel.htmlb.enum_.ResourceType type, String key) {

		return hasHeadResourceExt(type.getEnumExt(),key);
	}

		
	/**
	 * Scans the head list in order and stops at the first Resource whose type and key are both
	 * equal; an empty list, or a match on type alone, gives false.
	 */
	public boolean hasHeadResourceExt(ResourceType type, String key) {
	
		Resource res;
		boolean             bReturnValue = false;
		Iterator myIterator = headList.iterator();
			
		while (myIterator.hasNext()) {
			res = (Resource) myIterator.next();
			if (res.getTypeExt().equals(type) && res.getKey().equals(key)) {
				bReturnValue = true;
				break;
			}
		}
		return    bReturnValue;
	}
}
