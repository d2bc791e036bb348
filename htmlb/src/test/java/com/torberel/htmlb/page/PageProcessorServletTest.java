/*
 * Drives DynPage subclasses end to end through PageBrowser. A get renders the form, click returns
 * the fields a click on a rendered control would post, and post sends them and returns the answer
 * page. One Page instance serves every request of a test, so its fields keep what the last post
 * delivered, and the assertions read them after post returns. Page reads the posted values in
 * doProcessAfterInput, records the event in onOk and rebuilds the whole form in
 * doProcessBeforeOutput, writing back what must reappear. Each post follows a get, because the ids
 * the post is keyed by are looked up in the rendered page.
 */
package com.torberel.htmlb.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.DropTarget;
import com.torberel.htmlb.FakeHttp;
import com.torberel.htmlb.FileUpload;
import com.torberel.htmlb.GridLayout;
import com.torberel.htmlb.HtmlEdit;
import com.torberel.htmlb.HtmlEditLight;
import com.torberel.htmlb.InputField;
import com.torberel.htmlb.ListBox;
import com.torberel.htmlb.enum_.DataType;
import com.torberel.htmlb.enum_.MessageType;
import com.torberel.htmlb.event.ButtonClickEvent;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.hovermenu.LinkForHoverMenu;
import com.torberel.htmlb.rendering.IFileParam;
import com.torberel.htmlb.serialize.DefaultListBoxSerializer;
import com.torberel.htmlb.toolbar.Toolbar;
import com.torberel.htmlb.toolbar.ToolbarDropDownListBox;
import com.torberel.htmlb.type.AbstractDataType;
import com.torberel.htmlb.type.DataInteger;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** The page framework's jobs: a DynPage served by a PageProcessorServlet, as a browser uses it. */
public class PageProcessorServletTest {

    /** A name field, a count field of type INTEGER, a file field and an OK button. */
    public static class Page extends DynPage {
        /**
         * Set only by onOk, so it stays null until a post carries the button's click.
         */
        Event fired;
        /**
         * Typed values of the posted name and count; a count that fails its INTEGER type is still
         * kept, with isValid false and its raw text.
         */
        AbstractDataType name, count;
        /**
         * Set only when a post carried a file part; upload then holds that file's text, read as
         * UTF-8.
         */
        IFileParam file;
        String upload;

        public void doInitialization() {
        }

        public void doProcessAfterInput() {
            // The ids "name" and "count" are the ones the fields get in doProcessBeforeOutput, so
            // renaming either side loses the value.
            name = getPageContext().getDataForComponentId("name");
            count = getPageContext().getDataForComponentId("count");
            FileUpload field = (FileUpload) getComponentByName("file");
            // Both checks leave file and upload untouched when there is no file component or no
            // file was sent.
            if (field != null && field.getFile() != null) {
                file = field.getFile();
                // The content is copied during the request because the uploaded file is gone
                // afterwards, as aMultipartPostIsParsed asserts.
                upload = read(file.getFile());
            }
        }

        public void doProcessBeforeOutput() {
            // The form is rebuilt on every render, so anything that must show after a post has to
            // be set again here.
            GridLayout grid = new GridLayout();
            InputField nameField = new InputField("name");
            // The limit of 20 is rendered as a client-side checkLength check, which the second
            // test looks for.
            nameField.setMaxlength(20);
            // Writes the posted name back, so the answer shows it, e.g. value="Ada".
            if (name != null) nameField.setValue(name.toString());
            grid.addComponent(1, 1, nameField);
            InputField countField = new InputField("count");
            countField.setType(DataType.INTEGER);
            // Only an invalid count is written back: the field shows the rejected text, e.g.
            // "12a", is marked invalid, and an error message bar carries the validator's text in
            // the page context's locale.
            if (count != null && !count.isValid()) {
                countField.setValue(count.toString());
                countField.setInvalid(true);
                getForm().setMessageBarRequired(true);
                getForm().getMessageBar().setMessageType(MessageType.ERROR);
                getForm().getMessageBar().setMessageText(count.getValidator().getErrorText(getPageContext().getLocale()));
            }
            grid.addComponent(2, 1, countField);
            grid.addComponent(3, 1, new FileUpload("file"));
            Button ok = new Button("ok", "OK");
            // The action "onOk" is the name of the handler method below, and it is what the fired
            // event's getAction returns.
            ok.setOnClick("onOk");
            grid.addComponent(4, 1, ok);
            getForm().addComponent(grid);
            // Multipart encoding lets the form post the file's content; the first test checks it
            // on the form tag.
            getForm().setEncodingType("multipart/form-data");
        }

        public void onOk(Event event) {
            fired = event;
        }

        /**
         * Decodes the whole file as UTF-8 and rethrows an IOException unchecked, because
         * doProcessAfterInput declares no checked exception.
         */
        static String read(File file) {
            try {
                return new String(Files.readAllBytes(file.toPath()), "UTF-8");
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Test
    public void rendersAFormWithItsControlsForADesktopBrowser() throws Exception {
        String page = new PageBrowser(new Page()).get();
        // (?s) lets .* cross line breaks; the page must be one html document after a leading
        // comment, and the first form is numbered htmlb_0.
        assertTrue(page, page.matches("(?s)<!--.*<html>.*<form [^>]*id=\"htmlb_0\" method=\"post\" enctype=\"multipart/form-data\".*</form>.*</html>\\s*"));
        assertTrue(page.contains("ct=\"GL\""));
        assertTrue(page.contains("<input type=\"text\" class=\"urEdf2TxtEnbl\""));
        assertTrue(page.contains("<input type=\"file\""));
        // The OK button is the anchor htmlb_0_3, whose click calls htmlbDoEvent with the form id
        // and component number 3; the digits between these vary and are matched loosely.
        assertTrue(page.matches("(?s).*<a id=\"htmlb_0_3\" ct=\"B\"[^>]*htmlbDoEvent\\(this,'S','onclick','\\d','htmlb_0',3,\\d,'',0\\)[^>]*>OK</a>.*"));
        // These hidden fields are what a click fills in and posts; the event type has no value
        // until a click sets it.
        assertTrue(page.contains("<input type=\"hidden\" name=\"htmlbevt_ty\">"));
        assertTrue(page.contains("<input type=\"hidden\" name=\"htmlbevt_frm\" value=\"htmlb_0\">"));
        assertTrue(page.contains("<input type=\"hidden\" name=\"htmlbfrm_htmlb_0_0\" value=\""));
    }

    @Test
    public void aPostedEventFiresTheHandlerAndRestoresTheInputs() throws Exception {
        Page page = new Page();
        PageBrowser browser = new PageBrowser(page);
        browser.get();
        // click gives the post fields for the element found by ">OK<"; the inputs are then added
        // under their rendered ids, found by their tp attribute, not under "name" and "count".
        Map post = browser.click(browser.idOf(">OK<"));
        post.put(browser.idOf("tp=\"STRING\""), "Ada");
        post.put(browser.idOf("tp=\"INTEGER\""), "42");
        String answer = browser.post(post);

        assertTrue(page.fired instanceof ButtonClickEvent);
        assertEquals("onOk", page.fired.getAction());
        assertEquals("ok", page.fired.getComponentName());
        assertEquals("Ada", page.name.toString());
        // The INTEGER type turns the posted "42" into a DataInteger holding the number 42.
        assertEquals(42, ((DataInteger) page.count).getValue());
        assertTrue(answer, answer.contains("value=\"Ada\""));
        assertTrue("the name keeps its own maximum length", answer.contains("{if(!checkLength(htmlb_0_0,20))e='Enter at most 20 characters'"));
    }

    @Test
    public void anInputThatFailsItsDataTypeIsReported() throws Exception {
        Page page = new Page();
        PageBrowser browser = new PageBrowser(page);
        browser.get();
        // The integer check is already in the first page, before any post.
        assertTrue(browser.page.contains("{if(!checkInteger(") && browser.page.contains("e='Enter a valid whole number'"));
        Map post = browser.click(browser.idOf(">OK<"));
        // "12a" fails the INTEGER type, which drives the invalid branch of doProcessBeforeOutput.
        post.put(browser.idOf("tp=\"INTEGER\""), "12a");
        String answer = browser.post(post);

        assertFalse(page.count.isValid());
        assertEquals("12a", page.count.toString());
        assertTrue(answer, answer.matches("(?s).*<div class=\"urMsgBarErr[^>]*>.*>Enter a valid whole number<.*"));
        // The rejected text reappears in the field, which carries the invalid style next to its
        // normal one.
        assertTrue(answer.matches("(?s).*class=\"urEdf2TxtEnbl urEdf2TxtInv\"[^>]* tp=\"INTEGER\"[^>]* value=\"12a\".*"));
    }

    @Test
    public void aPageScrolledToAFractionalOffsetIsRenderedWhole() throws Exception {
        String[] agents = {FakeHttp.FIREFOX, "Mozilla/5.0 (Windows NT 6.1; Trident/7.0; rv:11.0) like Gecko"};
        // The same post is checked once for each agent string.
        for (int i = 0; i < agents.length; i++) {
            // The subclass only turns on scrolling back to the posted position.
            PageBrowser browser = new PageBrowser(agents[i], new Page() {
                public void doProcessBeforeOutput() {
                    super.doProcessBeforeOutput();
                    getForm().setScrollingToLastPosition(true);
                }
            });
            browser.get();
            Map post = browser.click(browser.idOf(">OK<"));
            post.put("htmlbScrollX", "0");
            // A fractional offset such as 120.5 must come back as the whole number 120 in the
            // scrollTo call, and the page must still reach </form>.
            post.put("htmlbScrollY", "120.5");
            String answer = browser.post(post);
            assertTrue(answer, answer.contains("window.scrollTo(0,120)") && answer.contains("</form>"));
        }
    }

    @Test
    public void anEditorToolbarWithOnlyTextStyleToolsShowsThem() throws Exception {
        String[] agents = {FakeHttp.FIREFOX, "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36"};
        for (int i = 0; i < agents.length; i++) {
            String page = new PageBrowser(agents[i], new DynPage() {
                public void doInitialization() {
                }

                public void doProcessAfterInput() {
                }

                public void doProcessBeforeOutput() {
                    // HtmlEditLight is used through the HtmlEdit type, so both editors get the
                    // same settings.
                    HtmlEdit[] editors = {new HtmlEdit("edit"), new HtmlEditLight("light")};
                    for (int e = 0; e < editors.length; e++) {
                        HtmlEdit editor = editors[e];
                        editor.setDoPreview(false);
                        editor.setDoPrint(false);
                        editor.setDoCutCopyPaste(false);
                        editor.setDoBold(false);
                        editor.setDoItalic(false);
                        editor.setDoUnderline(false);
                        editor.setDoStrikethrough(false);
                        editor.setDoSuperSubScript(false);
                        editor.setDoList(false);
                        editor.setDoInOutdent(false);
                        editor.setDoAlign(false);
                        editor.setDoLink(false);
                        editor.setDoImage(false);
                        // Every tool is off except the text style tool.
                        editor.setDoStyle(true);
                        getForm().addComponent(editor);
                    }
                }
            }).get();
            // Splitting with limit -1 keeps trailing empty parts, so the part count minus one is
            // the number of occurrences: one per editor, 2 in all.
            assertEquals(agents[i], 2, page.split("id=\"htmlb_hed_textstyle\"", -1).length - 1);
        }
    }

    @Test
    public void aMultipartPostIsParsed() throws Exception {
        Page page = new Page();
        PageBrowser browser = new PageBrowser(page);
        browser.get();
        Map post = browser.click(browser.idOf(">OK<"));
        post.put(browser.idOf("tp=\"STRING\""), "Ada");
        // The file part is named by the id of the rendered file input.
        String file = browser.idOf("type=\"file\"");
        // The client sends a full path with backslashes; the page must see the part after the last
        // backslash, a.txt, as the file name and the whole path as the selected name.
        browser.post(PageBrowser.multipart(post, file, "C:\\notes\\a.txt", "line 1\r\nline 2"));

        assertTrue(page.fired instanceof ButtonClickEvent);
        assertEquals("Ada", page.name.toString());
        assertEquals("a.txt", page.file.getFileName());
        assertEquals("C:\\notes\\a.txt", page.file.getSelectedFileName());
        assertEquals("text/plain", page.file.getContentType());
        assertEquals("line 1\r\nline 2", page.upload);
        assertFalse("the upload is deleted after the request", page.file.getFile().exists());
    }

    @Test
    public void aMultipartPostWithAQuotedBoundaryIsParsed() throws Exception {
        Page page = new Page();
        PageBrowser browser = new PageBrowser(page);
        browser.get();
        Map post = browser.click(browser.idOf(">OK<"));
        byte[] body = PageBrowser.multipart(post, browser.idOf("type=\"file\""), "a.txt", "line 1");
        // The boundary comes in quotes and is followed by a charset parameter; the upload must
        // still arrive whole.
        browser.post("multipart/form-data; boundary=\"" + PageBrowser.BOUNDARY + "\"; charset=UTF-8", body);

        assertTrue(page.fired instanceof ButtonClickEvent);
        assertEquals("line 1", page.upload);
    }

    @Test
    public void aListBoxWithAnEmptyKeyOrTextIsRestored() {
        ListBox box = new ListBox("box");
        // One item has an empty text and one has an empty key; both must survive the serialize and
        // deserialize round trip into a fresh box.
        box.addItem("a", "");
        box.addItem("", "none");
        DefaultListBoxSerializer serializer = new DefaultListBoxSerializer();
        ListBox restored = new ListBox("box");
        serializer.deserialize(restored, serializer.serialize(box));

        assertEquals("", restored.getTextForKey("a"));
        assertEquals("none", restored.getTextForKey(""));
    }

    /** A drop target's value reaches its attribute whole, quote included. */
    @Test
    public void aDropTargetKeepsAQuoteInItsValue() throws Exception {
        String page = new PageBrowser(new Page() {
            // Overrides without calling super, so the form holds the drop target alone.
            public void doProcessBeforeOutput() {
                DropTarget target = new DropTarget("pipe");
                target.setValue("12\" pipe");
                target.setOnDrop("onDrop");
                getForm().addComponent(target);
            }
        }).get();
        // The double quote in the value is written as &quot;, so the attribute is not cut short.
        assertTrue(page, page.contains(" targetValue=\"12&quot; pipe\" "));
    }

    @Test
    public void aHoverMenuLinkWithoutTextRendersInAccessibilityMode() throws Exception {
        DynPage page = new DynPage() {
            public void doInitialization() {
            }

            public void doProcessAfterInput() {
            }

            public void doProcessBeforeOutput() {
                // The link gets null as its text.
                LinkForHoverMenu link = new LinkForHoverMenu("more", null);
                HoverMenu menu = new HoverMenu("moreMenu");
                menu.addMenuItem("k1", "item1");
                link.setHoverMenu(menu);
                getForm().addComponent(link);
            }
        };
        Map query = new HashMap();
        // The sap-accessibility value X asks for the accessibility rendering the test name refers
        // to.
        query.put("sap-accessibility", "X");
        String answer = new PageBrowser(page).get(query);
        // The link must open the popup menu for the id more, and the page must still run to
        // </html>.
        assertTrue(answer, answer.matches("(?s).*<a [^>]*htmlb_ShowPopupMenu\\('[^']*','[^']*','more',event\\).*</html>\\s*"));
    }

    @Test
    public void onlyADisabledToolbarDropdownHasItsLabelStyledDisabled() throws Exception {
        String page = new PageBrowser(new DynPage() {
            public void doInitialization() {
            }

            public void doProcessAfterInput() {
            }

            public void doProcessBeforeOutput() {
                Toolbar toolbar = new Toolbar("toolbar");
                // Only the second dropdown is disabled.
                toolbar.addToolbarDropDownListBox("on").setLabelText("On");
                ToolbarDropDownListBox off = toolbar.addToolbarDropDownListBox("off");
                off.setLabelText("Off");
                off.setEnabled(false);
                getForm().addComponent(toolbar);
            }
        }).get();
        // Labels are matched in page order: On first, then Off.
        Matcher label = Pattern.compile("<label class=\"([^\"]*)\"[^>]*>(On|Off)</label>").matcher(page);
        assertTrue(page, label.find());
        // The class value begins with a space; only the disabled label adds urLBarDsbl.
        assertEquals("On", " urTLbl", label.group(1));
        assertTrue(page, label.find());
        assertEquals("Off", " urTLbl urLBarDsbl", label.group(1));
    }
}
