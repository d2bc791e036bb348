package com.torberel.htmlb.taglib;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * The tag's attributes for the JSP compiler: trigger and design each have a String and an enum
 * setter, and a page's attribute text goes to the String one.
 */
public class MenuBarTagBeanInfo extends SimpleBeanInfo {

    /**
     * Only these four properties are exposed, each with a null read method, so the container sees
     * write-only String attributes.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            return new PropertyDescriptor[] {
                new PropertyDescriptor("id", null, MenuBarTag.class.getMethod("setId", new Class[] {String.class})),
                new PropertyDescriptor("trigger", null, MenuBarTag.class.getMethod("setTrigger", new Class[] {String.class})),
                new PropertyDescriptor("width", null, MenuBarTag.class.getMethod("setWidth", new Class[] {String.class})),
                new PropertyDescriptor("design", null, MenuBarTag.class.getMethod("setDesign", new Class[] {String.class}))};
        } catch (NoSuchMethodException e) {
            // A listed setter that MenuBarTag lacks ends up here. Only the message is kept, not
            // the cause.
            throw new IllegalStateException(e.toString());
        } catch (IntrospectionException e) {
            throw new IllegalStateException(e.toString());
        }
    }
}
