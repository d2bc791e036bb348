/*
 * Defines two breadcrumb behaviour constants and maps their strings back to the shared instances.
 */
package com.torberel.htmlb.enum_;

import java.util.Hashtable;

public class BreadCrumbBehavior extends Enum {
    private static Hashtable instances = new Hashtable();

    public static final BreadCrumbBehavior DEFAULT = new BreadCrumbBehavior("DEFAULT");
    public static final BreadCrumbBehavior SINGLELINK = new BreadCrumbBehavior("SINGLELINK");    

    private BreadCrumbBehavior (String value){
        super(value);
        instances.put(value, this);
    }

    /**
     * Upper-cases the input first, so "singlelink" returns SINGLELINK; unknown text returns null,
     * and a null argument throws NullPointerException.
     */
    public static BreadCrumbBehavior getEnumByString (String value){
        return (BreadCrumbBehavior) instances.get(value.toUpperCase());
    }


}
