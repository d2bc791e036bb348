/*
 * Drives the sample servlet pages in a headless Chrome or IE6-posing browser and checks what a
 * user's clicks and keys produce. Each test opens a page, acts on elements by their rendered ids
 * or attributes, then asserts on page text, a hidden field's value or collected alerts. A click
 * that posts returns the server's new page, while a purely client-side click leaves the old page
 * current, so several tests check which page the window holds. The helpers all go through the
 * shared browser field, which a test may swap before its first open.
 */
package com.torberel.htmlb.samples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.htmlunit.BrowserVersion;
import org.htmlunit.CollectingAlertHandler;
import org.htmlunit.WebClient;
import org.htmlunit.html.HtmlElement;
import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlPage;
import org.junit.Test;

/** The client script of tables, trees, trays and tab strips, on the sample pages as a user drives them. */
public class TableTreeTrayTabScriptTest {

    /**
     * Joined with a class name below the package, e.g. "samples.TableTest" opens
     * "servlet/com.torberel.htmlb.samples.TableTest".
     */
    static final String SERVLET = "servlet/com.torberel.htmlb.";

    /**
     * Not final so a test can replace it; open reads it on every call, so a replacement must come
     * before the first open.
     */
    WebClient browser = WebAppBrowser.browser(BrowserVersion.CHROME);

    HtmlPage open(String page) throws Exception {
        return WebAppBrowser.open(browser, SERVLET + page);
    }

    /**
     * Returns the page the click leaves in the window: the server's answer when the element posts,
     * otherwise the same page.
     */
    static HtmlPage click(HtmlPage page, String id) throws Exception {
        return page.getHtmlElementById(id).click();
    }

    /** The page's text, each run of white space one blank. */
    static String text(HtmlPage page) {
        // Normalized text splits cells onto separate lines; collapsing white space lets an
        // assertion match a phrase that spans cells.
        return page.asNormalizedText().replaceAll("\\s+", " ");
    }

    static String value(HtmlPage page, String id) {
        return page.getHtmlElementById(id).getAttribute("value");
    }

    @Test
    public void ticksRowsThatTheServerSelects() throws Exception {
        HtmlPage page = open("samples.TableSelectionExample");
        // Row 1 is ticked by its image and row 3 by its cell; the next-page button then posts, and
        // the server reports them as rows 2 and 4.
        click(page, "htmlb_0_0-itm-1-img");
        click(page, "htmlb_0_0-itm-3");
        page = ((HtmlElement) page.querySelector("img[tp=NXTPG]")).click();
        assertTrue(text(page).contains("You selected: Row 2: KEY_02 Row 4: KEY_04"));
    }

    /** The same selection on the page for Internet Explorer (its renderers, script and style sheet names). */
    @Test
    public void ticksRowsOnTheInternetExplorerPage() throws Exception {
        // Swapped before the delegated test opens anything, so the same steps run against the
        // server's IE6 output.
        browser = WebAppBrowser.browser(WebAppBrowser.IE6);
        ticksRowsThatTheServerSelects();
    }

    @Test
    public void picksOneRow() throws Exception {
        String text = text(click(open("samples.TableTest"), "htmlb_0_0-itm-1-img"));
        assertTrue(text.contains("TableRowSelectionEvent") && text.contains("atRow 2") && text.contains("htmlb_0_0-chk 2"));
    }

    /** The last row counts: its selection is reported, and its edited comment is kept over a scroll. */
    @Test
    public void lastRowIsNotLeftOut() throws Exception {
        HtmlPage page = open("samples.TableTest2");
        click(page, "htmlb_0_0-itm-2-img");
        assertTrue(text(page.getHtmlElementById("htmlb_0_3").click()).contains("Checkbox Nr. 3 was selected."));
        // The servlet and the page-based variant must both keep the edit; the name doubles as the
        // failure message.
        for (String scrollEdit : new String[] {"samples.TableViewScrollEdit", "samples.page.TableViewScrollEditPage"}) {
            page = ((HtmlElement) open(scrollEdit).querySelector("img[tp=BOTBTN]")).click();
            ((HtmlInput) page.getHtmlElementById("htmlb_0_1_a4")).setValue("edited");
            // Scrolling to the top and back posts twice, so the value read afterwards is the one
            // the server rendered again.
            page = ((HtmlElement) page.querySelector("img[tp=TOPBTN]")).click();
            page = ((HtmlElement) page.querySelector("img[tp=BOTBTN]")).click();
            assertEquals(scrollEdit, "edited", ((HtmlInput) page.getHtmlElementById("htmlb_0_1_a4")).getValue());
        }
    }

    @Test
    public void postsTheClickedCell() throws Exception {
        HtmlPage page = open("samples.TableSample");
        // Rows carry an rr attribute; the first cell of row rr=1 is reported as row 2, column 1.
        page = ((HtmlElement) page.getFirstByXPath("//tr[@rr='1']/td[1]")).click();
        assertTrue(text(page).contains("TableCellClickEvent componentName TableView action TableCellClicked atRow 2 column 1"));
    }

    @Test
    public void clientHandlersReadTheTable() throws Exception {
        List<String> alerts = new ArrayList<>();
        browser.setAlertHandler(new CollectingAlertHandler(alerts));
        HtmlPage page = open("test.TableClientEvents");
        ((HtmlElement) page.getFirstByXPath("//tr[@rr='2']/td[3]")).click();
        click(page, "htmlb_0_0-itm-0");
        // A cell click alerts first, then the row selection; the quote inside the row key must
        // reach the handlers intact.
        assertEquals("[you clicked on rowkey: 01706556, the column was: 2, you clicked on row with key 017\"06554, "
            + "The selected rowkeys are 017\"06554]", alerts.toString());
    }

    @Test
    public void treeKeepsAnOpenedNode() throws Exception {
        HtmlPage page = open("samples.page.TreeTestServlet");
        click(page, "htmlb_0_0-6-exp");
        // Opening node 6 must not post: the window still holds the same page.
        assertEquals(page, browser.getCurrentWindow().getEnclosedPage());
        page = click(page, "htmlb_0_0-5");
        // The post from node 5 carries both opened nodes in the hidden field.
        assertEquals(":1:+:6:+", value(page, "htmlb_0_0Eln"));
        assertEquals("urTreExpOp", page.getHtmlElementById("htmlb_0_0-6-exp").getAttribute("class"));
    }

    @Test
    public void expanderPostsItsExpandEventOnly() throws Exception {
        assertTrue(text(click(open("samples.page.TreeTestServlet"), "htmlb_0_0-2-exp")).contains("A HTMLB Tree in Java"));
    }

    @Test
    public void expandKeyPostsTheExpandEvent() throws Exception {
        HtmlPage page = open("samples.page.TreeTestServlet");
        // Keys are dispatched as script events on the node; ArrowLeft must leave the page,
        // ArrowRight posts.
        String key = "document.getElementById('htmlb_0_0-2').dispatchEvent(new KeyboardEvent('keydown', {key: '%s', bubbles: true}))";
        page.executeJavaScript(String.format(key, "ArrowLeft"));
        assertEquals(page, browser.getCurrentWindow().getEnclosedPage());
        page.executeJavaScript(String.format(key, "ArrowRight"));
        // The posted answer is read from the window, since the script call does not return the new
        // page.
        page = (HtmlPage) browser.getCurrentWindow().getEnclosedPage();
        assertTrue(text(page).contains("A HTMLB Tree in Java"));
    }

    @Test
    public void collapsedTrayIsPosted() throws Exception {
        HtmlPage page = open("test.TableButtonTest");
        // Collapsing the tray stays on the client; the later button post carries the state in
        // htmlb_0_0_es.
        click(page, "htmlb_0_0-exp");
        page = click(page, "htmlb_0_5");
        assertTrue(text(page).contains("htmlb_0_0_es true"));
    }

    @Test
    public void trayCollapsedByTheServerShowsCollapsed() throws Exception {
        HtmlPage page = click(open("samples.pdc.TraySpacingServlet"), "htmlb_0_0-exp");
        assertEquals("true", value(page, "htmlb_0_0_es"));
        // One expander click leaves the hidden field true and the tray body hidden by inline
        // style.
        assertTrue(page.getHtmlElementById("htmlb_0_0-tbd").getAttribute("style").contains("display: none"));
    }

    @Test
    public void postKeepsTheChosenTab() throws Exception {
        HtmlPage page = open("test.Bastel");
        // Choosing the tab at index 2 stays on the client; the click on index 1 posts.
        click(page, "htmlb_0_0-itm-2");
        page = click(page, "htmlb_0_0-itm-1");
        assertTrue(text(page).contains("TabStrip 'TABSTRIP': 5"));
    }
}
