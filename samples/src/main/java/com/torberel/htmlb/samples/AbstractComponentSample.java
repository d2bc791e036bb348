/*
 * Serves a page for one sample component: each GET or POST builds a page context and form
 * document, asks the subclass for a fresh component, copies the previous form's submitted values
 * onto it, then adds it to the form and renders. The copy step hands each registered element name
 * and its data, as a string, to setProperty. setProperty finds matching public methods by
 * reflection and converts the string to each method's parameter type. Subclasses only supply
 * createComponent.
 */
package com.torberel.htmlb.samples;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;
import com.torberel.htmlb.type.AbstractDataType;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class AbstractComponentSample extends HttpServlet {
    private static final String CONTENT_TYPE = "text/html";
    private static final boolean DEBUG = true;

    public abstract Component createComponent();

    /**
     * GET is routed to POST so both render the same page and run the same value restore.
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        doPost(request, response);
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        IPageContext myContext = PageContextFactory.createPageContext(request, response);
        Form myForm = myContext.createFormDocument("My Document");
        Form oldForm = myContext.getOldForm();
        response.setContentType(CONTENT_TYPE);

        // A new instance is built on every request, so any state the user changed survives only
        // through the restore below.
        Component c = createComponent();

        // Transfer if any old form values to the new controls
        if (oldForm != null) {
            // Each element name serves both as the key for the submitted data and as the property
            // name, so an element named "text" targets a method "text" or "setText".
            Iterator keys = oldForm.getRegisteredElementNames();
            while (keys.hasNext()) {
                String name = (String) keys.next();
                AbstractDataType data = myContext.getDataForComponentId(name);
                // Names without submitted data are skipped, leaving the component's defaults in
                // place.
                if (data != null) {
                    String value = data.toString();

                    // Old values should now at the new components by brute-force
                    setProperty(c, name, value);
                }
            }
            System.out.println("---");
        }

        // The component is added only after the restore, so it renders with the restored values.
        myForm.addComponent(c);
        myContext.render();
    }


    /**
     * Every public method whose name equals the property or its setter form and takes exactly one
     * parameter is invoked, so overloads are each called. Only String, framework Enum subtypes,
     * int, boolean and Object parameters are handled; other types are silently skipped.
     */
    public static void setProperty(Object target, String property, String value) {
        try {
            String methodName = property;
            // Locale.ENGLISH keeps the capitalisation independent of the default locale, e.g.
            // "title" always becomes "setTitle".
            String methodNameSetter = "set" + property.substring(0, 1).toUpperCase(Locale.ENGLISH) + property.substring(1);
            Class c = target.getClass();
            Method[] methods = c.getMethods();
            for (int i = 0; i < methods.length; i++) {
                if (methodName.equals(methods[i].getName()) || methodNameSetter.equals(methods[i].getName())) {
                    Method setter = methods[i];
                    Class[] params = methods[i].getParameterTypes();
                    if (params.length == 1) {
                        Class parameter = params[0];
                        if (stringClass.equals(parameter)) {
                            // For String setters an empty submission is passed as null rather than
                            // "".
                            if ("".equals(value)) {
                                value = null;
                            }
                            if (DEBUG) {
                                System.out.println(setter.getName() + "((String) " + value + ");");
                            }
                            setter.invoke(target, value);
                        } else if (enumClass.isAssignableFrom(parameter)) {
                            // The enum is built through a static getEnumByString(String) on the
                            // parameter's class; if that method is absent, getMethod throws
                            // NoSuchMethodException, which is caught below.
                            Method enumMethod = parameter.getMethod("getEnumByString", stringClass);
                            if (enumMethod != null) {
                                com.torberel.htmlb.enum_.Enum myEnum = (com.torberel.htmlb.enum_.Enum) enumMethod.invoke(null, value);
                                String myName = myEnum.getClass().getName();
                                if (DEBUG) {
                                    // Logs only the simple class name, the part after the last
                                    // dot.
                                    System.out.println(setter.getName() + "((" + myName.substring(myName.lastIndexOf(".") + 1) + ") " + value + ");");
                                }
                                setter.invoke(target, myEnum);
                            }
                        } else if (parameter.equals(int.class)) {
                            // Non-numeric text throws NumberFormatException, an
                            // IllegalArgumentException, so it is caught below.
                            int intValue = Integer.parseInt(value);
                            if (DEBUG) {
                                System.out.println(setter.getName() + "((int) " + intValue + ");");
                            }
                            setter.invoke(target, new Integer(intValue));
                        } else if (parameter.equals(boolean.class)) {
                            if (DEBUG) {
                                System.out.println(setter.getName() + "((boolean) " + value + ");");
                            }
                            // Boolean.valueOf gives true only for "true" in any case; anything
                            // else, including null, gives false.
                            setter.invoke(target, Boolean.valueOf(value));
                        } else if (objectClass.equals(parameter)) {
                            if (DEBUG) {
                                System.out.println(setter.getName() + "((Object) " + value + ");");
                            }
                            setter.invoke(target, value);
                        }
                    }
                }
            }
        } catch (SecurityException e) {
            // The try block wraps the whole loop, so the first failure is printed and ends the
            // scan; later matching methods are not called.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compared against setter parameter types to choose the conversion.
     */
    static final Class stringClass = String.class;
    static final Class enumClass = com.torberel.htmlb.enum_.Enum.class;
    static final Class objectClass = Object.class;
}
