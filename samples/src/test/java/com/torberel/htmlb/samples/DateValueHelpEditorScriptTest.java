/*
 * Drives the sample web app in HtmlUnit browsers emulating Chrome or Firefox, opened through
 * WebAppBrowser, by clicking generated element ids such as htmlb_0_3 and checking what the client
 * script does to fields, popup windows and the editor's document. A popup is read as the second
 * top-level window after waiting for background script. The editor tests use select and
 * editorText, which run script inside the editor's document, to set a selection and to read its
 * HTML back before and after a post.
 */
package com.torberel.htmlb.samples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.htmlunit.BrowserVersion;
import org.htmlunit.WebClient;
import org.htmlunit.html.HtmlElement;
import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlPage;
import org.junit.Test;

/** The client script's date help, value help and HTML editor, on the sample pages. */
public class DateValueHelpEditorScriptTest {

    @Test
    public void aDatePickedInTheDateHelpIsPostedAndComesBack() throws Exception {
        try (WebClient client = WebAppBrowser.browser(BrowserVersion.CHROME)) {
            HtmlPage page = WebAppBrowser.open(client, "servlet/com.torberel.htmlb.samples.page.InputFieldTest");
            page.getHtmlElementById("htmlb_0_12").type("x"); // a required field
            // Opens the date help of field htmlb_0_3, moves one month ahead and picks day 15.
            page.getHtmlElementById("htmlb_0_3-btn").click();
            ((HtmlElement) page.getFirstByXPath("//td[@class='urCalArrNext']")).click();
            ((HtmlElement) page.getFirstByXPath("//td[@d='15']")).click();
            String date = ((HtmlInput) page.getHtmlElementById("htmlb_0_3")).getValue();
            // Only the day is fixed, so the pattern allows any month and year, such as 7/15/2025.
            assertTrue(date, date.matches("\\d{1,2}/15/\\d{4}"));

            // The click posts the form and returns a new page, which must show the same date
            // again.
            page = page.getHtmlElementById("htmlb_0_7").click();
            assertEquals(date, ((HtmlInput) page.getHtmlElementById("htmlb_0_3")).getValue());
        }
    }

    @Test
    public void theValueHelpsTransferButtonWritesTheChosenKeyIntoTheCallersField() throws Exception {
        try (WebClient client = WebAppBrowser.browser(BrowserVersion.CHROME)) {
            HtmlPage caller = WebAppBrowser.open(client, "servlet/com.torberel.htmlb.test.ValueHelpTest");
            caller.getHtmlElementById("htmlb_0_0-btn").click();
            // Gives the help window time to open before it is read as the second top-level window.
            client.waitForBackgroundJavaScript(2000);
            HtmlPage help = (HtmlPage) client.getTopLevelWindows().get(1).getEnclosedPage();
            // The help window's address carries the id of the caller's field.
            assertTrue(help.getUrl().toString().endsWith("ValueHelpApplication?htmlbValueHelpFieldId=htmlb_0_0"));
            assertEquals("TBV", help.getHtmlElementById("htmlb_0_0").getAttribute("ct")); // its submit button showed the list

            help.getHtmlElementById("htmlb_0_0-itm-0").click(); // the first row: its key goes into keyField
            help.getHtmlElementById("htmlb_0_6").click(); // Ok
            // Ok closes the help window, leaving only the caller's window open.
            assertEquals(1, client.getTopLevelWindows().size());
            assertEquals("\"Walldorf\"", ((HtmlInput) caller.getHtmlElementById("htmlb_0_0")).getValue());
        }
    }

    @Test
    public void theInputFieldsHelpPopupTakesItsValueAndWritesTheNewOneBack() throws Exception {
        try (WebClient client = WebAppBrowser.browser(BrowserVersion.FIREFOX)) {
            HtmlPage caller = WebAppBrowser.open(client, "servlet/com.torberel.htmlb.test.InputFieldSample");
            caller.getHtmlElementById("htmlb_0_0").type("Hallo");
            caller.getHtmlElementById("htmlb_0_1").click(); // Get Help...
            client.waitForBackgroundJavaScript(2000);
            HtmlPage help = (HtmlPage) client.getTopLevelWindows().get(1).getEnclosedPage();
            // The help page echoes the value typed in the caller's field.
            assertTrue(help.asNormalizedText(), help.asNormalizedText().contains("You posted Hallo"));

            ((HtmlInput) help.getHtmlElementById("htmlb_0_0")).setValue("Servus");
            help.getHtmlElementById("htmlb_0_1").click();
            // The help page's button writes the new value into the caller's field.
            assertEquals("Servus", ((HtmlInput) caller.getHtmlElementById("htmlb_0_0")).getValue());
        }
    }

    @Test
    public void theHtmlEditorStartsWithTheServersTextAndKeepsItsEditsOverAPost() throws Exception {
        // Runs the same steps on both browsers, passing the browser's nickname as the message of
        // the final assertion.
        for (BrowserVersion browser : new BrowserVersion[] {BrowserVersion.CHROME, BrowserVersion.FIREFOX}) {
            try (WebClient client = WebAppBrowser.browser(browser)) {
                HtmlPage page = WebAppBrowser.open(client, "servlet/com.torberel.htmlb.samples.page.HtmlEditServlet");
                assertEquals("This text comes from the server.", editorText(page));
                // Selects "text" in the first text node, which the Bold button then wraps in a b
                // element.
                select(page, "body.firstChild", "text");
                page.getHtmlElementById("htmlb_0_0_tbr_4").click(); // Bold

                page = page.getHtmlElementById("htmlb_0_0_tbr_20").click(); // document link: posts InsertLinkEvent
                // After the post the editor keeps the bold word, and "insert Link" is added at the
                // end.
                assertEquals(browser.getNickname(), "This <b>text</b> comes from the server.insert Link", editorText(page));
            }
        }
    }

    @Test
    public void theEditorsToolbarColoursTheSelectionLinksItAndInsertsATableAndAPostKeepsThem() throws Exception {
        try (WebClient client = WebAppBrowser.browser(BrowserVersion.CHROME)) {
            // The prompt asking for "URL" gets the web address; every other prompt, here the table
            // size, gets "2 x 3", giving the two rows of three cells expected below.
            client.setPromptHandler((p, message, answer) -> message.equals("URL") ? "http://example.com/" : "2 x 3");
            HtmlPage page = WebAppBrowser.open(client, "servlet/com.torberel.htmlb.samples.page.HtmlEditServlet");
            select(page, "body.firstChild", "text");
            page.getHtmlElementById("htmlb_hed_textforegroundcolor").click();
            ((HtmlElement) page.getFirstByXPath("//div[@v='red']")).click();
            select(page, "body.lastChild", "server");
            page.getHtmlElementById("htmlb_0_0_tbr_21").click(); // Insert web link
            // The body has no text data, so the range is empty at index 0 and the table is
            // inserted at the start.
            select(page, "body", "");
            page.getHtmlElementById("htmlb_0_0_tbr_24").click(); // Insert table

            page = page.getHtmlElementById("htmlb_0_0_tbr_20").click(); // document link: posts
            String row = "<tr><td><br></td><td><br></td><td><br></td></tr>";
            assertEquals("<table border=\"0\"><tbody>" + row + row + "</tbody></table>This <font color=\"red\">text</font> comes from the "
                + "<a href=\"http://example.com/\">server</a>.insert Link", editorText(page));
        }
    }

    /** Selects word in the text node d.node of the editor's document d (in a node that is no text: its start). */
    static void select(HtmlPage page, String node, String word) {
        // For a text node the range starts at the word's index and spans its length, so "text" in
        // "This text comes from the server." gives 5 to 9; for any other node index 0 is used.
        page.executeJavaScript("var d = htmlb_hed_document('htmlb_0_0'), n = d." + node + ", r = d.createRange(), i = n.data ? n.data.indexOf('"
            + word + "') : 0; r.setStart(n, i); r.setEnd(n, i + " + word.length() + "); d.getSelection().removeAllRanges(); d.getSelection().addRange(r);");
    }

    static String editorText(HtmlPage page) {
        // String.valueOf turns the script's result into the editor body's HTML text.
        return String.valueOf(page.executeJavaScript("htmlb_hed_document('htmlb_0_0').body.innerHTML").getJavaScriptResult());
    }
}
