package com.torberel.htmlb.taglib;

import static org.junit.Assert.*;

import javax.servlet.jsp.tagext.TagAttributeInfo;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagInfo;
import javax.servlet.jsp.tagext.VariableInfo;

import org.junit.Test;

/**
 * The scripting variable a JSP page gets for a tag's id, as the JSP compiler asks the descriptor's
 * BaseTagTEI for it: the renderer context (through which the page reads the posted event) and the
 * control of a control tag, typed by the control class.
 */
public class TagVariablesTest {

    private static VariableInfo[] variablesFor(String tagName, String tagClass, Object id) {
        BaseTagTEI tei = new BaseTagTEI();
        // Built only because the constructor hands the TagInfo to the TEI, which reads the tag
        // class from it.
        new TagInfo(tagName, tagClass, "JSP", null, null, tei, new TagAttributeInfo[0]);
        return tei.getVariableInfo(new TagData(new Object[][] { { "id", id } }));
    }

    @Test
    public void anIdDeclaresAVariableOfTheControlClassAndARequestTimeIdDeclaresNone() {
        VariableInfo ctx = variablesFor("rendererContext", "com.torberel.htmlb.taglib.RendererContextTag", "ctx")[0];
        assertEquals("ctx", ctx.getVarName());
        assertEquals("com.torberel.htmlb.rendering.IPageContext", ctx.getClassName());
        // NESTED: the variable exists only inside the tag's body.
        assertEquals(VariableInfo.NESTED, ctx.getScope());

        assertEquals("com.torberel.htmlb.ListBox",
                variablesFor("listBox", "com.torberel.htmlb.taglib.ListBoxTag", "myListBox")[0].getClassName());
        assertEquals("com.torberel.htmlb.table.TableView",
                variablesFor("tableView", "com.torberel.htmlb.taglib.TableViewTag", "myTable")[0].getClassName());

        // An id known only at request time has no name at translation, so no variable is declared.
        assertEquals(0, variablesFor("listBox", "com.torberel.htmlb.taglib.ListBoxTag", TagData.REQUEST_TIME_VALUE).length);
    }
}
