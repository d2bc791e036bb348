/*
 * Loads pages through WebAppBrowser into an HtmlUnit client and drives them by their generated
 * element ids. Menu tests click a trigger, then a menu item, and look for the posted keys in the
 * returned page's text. Drag tests press the mouse on a source image and release it on a target
 * image, then read which container the moved item names. The remaining tests only check that
 * certain pages render, or load without failing. Tests alternate between BrowserVersion settings.
 */
package com.torberel.htmlb.samples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.htmlunit.BrowserVersion;
import org.htmlunit.WebClient;
import org.htmlunit.html.HtmlElement;
import org.htmlunit.html.HtmlPage;
import org.junit.Test;

/** The client script's menus (open at the trigger, an item posts its event) and drag and drop. */
public class MenuDragDropScriptTest {

    /**
     * Path prefix that a sample class name completes; pages outside this package are opened by
     * their full path.
     */
    static final String PAGES = "servlet/com.torberel.htmlb.samples.";

    static HtmlElement el(HtmlPage page, String id) {
        // HtmlUnit's getHtmlElementById throws when no element has the id, so a missing id fails
        // the test at that step.
        return page.getHtmlElementById(id);
    }

    static String text(HtmlPage page) {
        // Tabs become spaces so that a label and its value separated by a tab still match a
        // single-space search.
        return page.asNormalizedText().replace('\t', ' ');
    }

    @Test
    public void linkMenuItemPostsItemAndLinkKey() throws Exception {
        try (WebClient client = WebAppBrowser.browser(BrowserVersion.CHROME)) {
            HtmlPage page = WebAppBrowser.open(client, PAGES + "page.LinkWithHoverMenu");
            // The first click only opens the menu; the item click returns the posted page, which
            // replaces page.
            el(page, "htmlb_0_2").click();
            page = el(page, "htmlb_0_1_2").click();
            assertTrue(text(page), text(page).contains("itemKey key2"));
            assertTrue(text(page), text(page).contains("rootComponentKey link2"));
        }
    }

    @Test
    public void treeNodeMenuPostsNodeKey() throws Exception {
        try (WebClient client = WebAppBrowser.browser(BrowserVersion.FIREFOX)) {
            HtmlPage page = WebAppBrowser.open(client, PAGES + "page.TreeWithHoverMenu");
            el(page, "htmlb_0_0-1-cnt-start").click();
            page = el(page, "htmlb_0_1_1").click();
            assertTrue(text(page), text(page).contains("rootComponentKey tree"));
            assertTrue(text(page), text(page).contains("nodeKey root"));
        }
    }

    @Test
    public void menuBarOpensOnRightClick() throws Exception {
        try (WebClient client = WebAppBrowser.browser(BrowserVersion.CHROME)) {
            HtmlPage page = WebAppBrowser.open(client, PAGES + "page.MenuBarTest");
            // This menu opens on the context-menu event, which rightClick fires.
            el(page, "htmlb_0_0_item1").rightClick();
            page = el(page, "htmlb_0_1_3").click();
            assertTrue(text(page), text(page).contains("itemKey Key3"));
            assertTrue(text(page), text(page).contains("rootComponentKey item1"));
        }
    }

    @Test
    public void popupTriggerPostsNoRootKey() throws Exception {
        try (WebClient client = WebAppBrowser.browser(BrowserVersion.FIREFOX)) {
            HtmlPage page = WebAppBrowser.open(client, PAGES + "page.LinkWithHoverMenu");
            // When the menu comes from the popup trigger button, the post carries the item key but
            // no root component key at all.
            el(page, "htmlb_0_0").click();
            el(page, "htmlb_0_3-btn").click();
            page = el(page, "htmlb_0_1_1").click();
            assertTrue(text(page), text(page).contains("itemKey key1"));
            assertFalse(text(page), text(page).contains("rootComponentKey"));
        }
    }

    /** The table option menu's "Select all"; the page's handler selects on the view that came back. */
    @Test
    public void tableOptionMenuSelectsAll() throws Exception {
        try (WebClient client = WebAppBrowser.browser(BrowserVersion.CHROME)) {
            HtmlPage page = WebAppBrowser.open(client, PAGES + "page.TableTestPage");
            el(page, "htmlb_0_0_ur_selmenu").click();
            page = el(page, "htmlb_0_1_1").click();
            // The checkbox state is read through script on the page the item click returned, and
            // must be the Boolean true.
            assertEquals(true, page.executeJavaScript("document.getElementById('htmlb_0_0-itm-0').checked").getJavaScriptResult());
        }
    }

    @Test
    public void dragFromRightListToLeftListMovesTheItem() throws Exception {
        try (WebClient client = WebAppBrowser.browser(BrowserVersion.CHROME)) {
            HtmlPage page = WebAppBrowser.open(client, PAGES + "DragAndDropSample1");
            ((HtmlElement) page.querySelector("[SourceValue=D] img")).mouseDown();
            // mouseUp on the target returns the page after the drop; the moved item's
            // sourceContainerName then shows which list holds it.
            page = (HtmlPage) ((HtmlElement) page.querySelector("[targetValue=A] img")).mouseUp();
            assertEquals("LeftTableView", ((HtmlElement) page.querySelector("[SourceValue=D]")).getAttribute("sourceContainerName"));
        }
    }

    /** Internet Explorer's markup has no mouse handlers on the sources and targets. */
    @Test
    public void ieDragFromLeftListToRightListMovesTheItem() throws Exception {
        try (WebClient client = WebAppBrowser.browser(WebAppBrowser.IE6)) {
            HtmlPage page = WebAppBrowser.open(client, PAGES + "DragAndDropSample1");
            ((HtmlElement) page.querySelector("[sourceValue=B] img")).mouseDown();
            page = (HtmlPage) ((HtmlElement) page.querySelector("[targetValue=E] img")).mouseUp();
            // The same check in the opposite direction, with the client from WebAppBrowser.IE6.
            assertEquals("RightTableView", ((HtmlElement) page.querySelector("[sourceValue=B]")).getAttribute("sourceContainerName"));
        }
    }

    /** Once a list is emptied, its placeholder row is no drag source (dragging it broke the page, for the session on Sample3). */
    @Test
    public void emptiedRightListOffersNoPlaceholderToDrag() throws Exception {
        // Each sample gets its own client, so cookies and session start fresh for each.
        for (String sample : new String[] {"DragAndDropSample1", "DragAndDropSample3"}) {
            try (WebClient client = WebAppBrowser.browser(BrowserVersion.CHROME)) {
                HtmlPage page = WebAppBrowser.open(client, PAGES + sample);
                // All three right-hand items are dragged left, emptying the right list. page is
                // replaced after each drop so the next query runs on the current markup.
                for (String item : new String[] {"D", "E", "F"}) {
                    ((HtmlElement) page.querySelector("[SourceValue=" + item + "] img")).mouseDown();
                    page = (HtmlPage) ((HtmlElement) page.querySelector("[targetValue=A] img")).mouseUp();
                }
                assertTrue(sample, text(page).contains("drop Image here..."));
                // No element may still name the right list as its source container, and that
                // includes the placeholder row.
                assertNull(sample, page.querySelector("[sourceContainerName=RightTableView]"));
            }
        }
    }

    @Test
    public void toolbarButtonPostsItsEvent() throws Exception {
        try (WebClient client = WebAppBrowser.browser(BrowserVersion.FIREFOX)) {
            HtmlPage page = WebAppBrowser.open(client, "servlet/com.torberel.htmlb.test.ToolbarTest");
            // The toolbar button's click posts, and the returned page names the component that
            // raised the event.
            page = el(page, "htmlb_0_1").click();
            assertTrue(text(page), text(page).contains("componentName Button1"));
        }
    }

    /** A checkbox, drag source, drop target and the like written as empty tags (a null body broke the page). */
    @Test
    public void tagsWithoutABodyRender() throws Exception {
        try (WebClient client = WebAppBrowser.browser(BrowserVersion.CHROME)) {
            HtmlPage page = WebAppBrowser.open(client, "jsp/EmptyTags.jsp");
            assertTrue(text(page), text(page).contains("Agree"));
            assertEquals("F1", ((HtmlElement) page.querySelector("[SourceValue=S]")).getAttribute("flavour"));
            // A grid layout table must hold a cell whose style attribute is exactly "width:77;".
            assertNotNull(page.querySelector("table[ct=GL] td[style='width:77;']"));
        }
    }

    @Test
    public void dragAndDropPagesLoadWithoutScriptErrors() throws Exception {
        try (WebClient client = WebAppBrowser.browser(BrowserVersion.FIREFOX)) {
            // No assertion follows: the test passes as long as both pages open without throwing.
            WebAppBrowser.open(client, PAGES + "DragAndDropSample2");
            WebAppBrowser.open(client, PAGES + "DragAndDropSample3");
        }
    }
}
