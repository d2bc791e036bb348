/*
 * Drives one DynPage through PageBrowser. Each test renders the page, builds a post from the
 * rendered fields the way the browser script would, and checks which handler ran and what event or
 * input data it received. The page holds an input field, an integer field whose id contains
 * reserved characters, a button with no matching handler, a tab strip, a table with a button
 * column and a composite Address control.
 */
package com.torberel.htmlb.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.torberel.htmlb.AbstractCompositeComponent;
import com.torberel.htmlb.Button;
import com.torberel.htmlb.FlowLayout;
import com.torberel.htmlb.InputField;
import com.torberel.htmlb.TabStrip;
import com.torberel.htmlb.TextView;
import com.torberel.htmlb.enum_.DataType;
import com.torberel.htmlb.enum_.TableColumnType;
import com.torberel.htmlb.event.ButtonClickEvent;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.event.EventManager;
import com.torberel.htmlb.event.TabSelectEvent;
import com.torberel.htmlb.table.DefaultTableViewModel;
import com.torberel.htmlb.table.TableView;
import com.torberel.htmlb.table.TableViewEventData;
import com.torberel.htmlb.type.AbstractDataType;

import java.util.Map;

import javax.servlet.ServletException;

import org.junit.Before;
import org.junit.Test;

/** How a post becomes the page's event: the htmlbevt_* fields read against the form's tables. */
public class EventDecodingTest {

    /** An address control: its clear button ("addr&gt;clear") is handled by the control first. */
    public static class Address extends AbstractCompositeComponent {
        public Address(String id) {
            setId(id);
        }

        public String getUI() {
            return Address.class.getName();
        }

        public void buildComposition() {
            container = new FlowLayout();
            // createCompositeComponentId ties the button's id to this control's id, so its click
            // reaches onClear here before the page sees it.
            Button clear = new Button(createCompositeComponentId("clear"), "Clear");
            clear.setOnClick("onClear");
            container.addComponent(clear);
        }

        /** Passes the click on to the page as the event "onAddressCleared" of this control. */
        public Event onClear(Event event) throws Exception {
            // The returned event, not the original click, reaches the page, carrying the action
            // onAddressCleared and this control's id as component name.
            return EventManager.createEvent(ButtonClickEvent.class.getName(), "onAddressCleared", getId(), null);
        }
    }

    public static class Page extends DynPage {
        Event fired;
        AbstractDataType name, odd;

        public void doInitialization() {
        }

        /**
         * Runs after the posted form is restored, and reads both values by component id, including
         * the id that contains semicolon, colon, percent and quote characters.
         */
        public void doProcessAfterInput() {
            name = getPageContext().getDataForComponentId("name");
            odd = getPageContext().getDataForComponentId("a;b:50%\"q\"");
        }

        public void doProcessBeforeOutput() {
            // Builds the form from whose rendered fields each test's post is made.
            getForm().addComponent(new InputField("name"));
            InputField odd = new InputField("a;b:50%\"q\"");
            odd.setType(DataType.INTEGER);
            getForm().addComponent(odd);
            Button bad = new Button("bad", "Bad");
            bad.setOnClick("noSuchHandler");
            getForm().addComponent(bad);
            TabStrip tabs = new TabStrip("tabs");
            tabs.addTab(1, "One", new TextView("first"));
            // Only the second tab has a select action, onTab, and the first test expects that
            // action with selected index 2.
            tabs.addTab(2, "Two", new TextView("second")).setOnSelect("onTab");
            getForm().addComponent(tabs);
            TableView table = new TableView("rows", new DefaultTableViewModel(new Object[][] {{"r1"}, {"r2"}}, new Object[] {"ROW"}));
            // Column 1 is rendered as buttons whose clicks go to onRow, with the table row carried
            // in the event's modifier data.
            table.getColumn(1).setType(TableColumnType.BUTTON);
            table.getColumn(1).setOnItemClick("onRow");
            getForm().addComponent(table);
            getForm().addComponent(new Address("addr"));
        }

        public void onTab(Event event) {
            fired = event;
        }

        public void onRow(Event event) {
            fired = event;
        }

        public void onAddressCleared(Event event) {
            fired = event;
        }
    }

    Page page = new Page();
    PageBrowser browser = new PageBrowser(page);

    /**
     * Renders the page once before each test, because every post below is built from the fields of
     * the last rendered page.
     */
    @Before
    public void firstPage() throws Exception {
        browser.get();
    }

    @Test
    public void parametersPar1ToNGoToTheEvent() throws Exception {
        // idOf finds the tag holding the tab's htmlbDoEvent call, and click copies the call's
        // arguments from the tenth on into htmlbevt_par1 and onward; here par1 becomes the
        // selected index.
        browser.post(browser.click(browser.idOf("htmlbDoEvent(this,'S','slct'")));
        assertEquals("onTab", page.fired.getAction());
        assertEquals(2, ((TabSelectEvent) page.fired).getSelectedIndex());
    }

    @Test
    public void aTypeWithTheStarModifierCarriesTheModifierDataInPar1() throws Exception {
        Map post = browser.click(browser.idOf(">r2<"));
        // A leading * in the event type means modifier data travels with the event. The event's
        // own component is the column ROW, while the modifier data names the table and the row.
        assertTrue(post.get("htmlbevt_ty").toString().startsWith("*"));
        browser.post(post);

        assertTrue(page.fired instanceof ButtonClickEvent);
        assertEquals("onRow", page.fired.getAction());
        assertEquals("ROW", page.fired.getComponentName());
        assertEquals("rows", page.fired.getModifierData().getComponentName());
        assertEquals(2, ((TableViewEventData) page.fired.getModifierData()).getRow());
    }

    @Test
    public void anUnknownActionFails() throws Exception {
        try {
            // The button's action names no method on the page, so the failure reaches the caller
            // as a ServletException whose root cause quotes both forms of the handler name.
            browser.post(browser.click(browser.idOf(">Bad<")));
            fail();
        } catch (ServletException e) {
            assertTrue(e.getRootCause().getMessage(), e.getRootCause().getMessage().contains("\"noSuchHandler\" or \"onNoSuchHandler\" not found"));
        }
    }

    @Test
    public void aPostWithoutEventTypeRestoresTheInputsAndFiresNothing() throws Exception {
        // A plain form() post with no click fills in no event type, so the input is restored and
        // no handler runs.
        Map post = browser.form();
        // idOf takes the tag of the first occurrence of the text, here the first input rendered
        // with tp="STRING".
        post.put(browser.idOf("tp=\"STRING\""), "Ada");
        browser.post(post);
        assertEquals("Ada", page.name.toString());
        assertNull(page.fired);
    }

    @Test
    public void aCompositeIdGoesToTheCompositeFirst() throws Exception {
        browser.post(browser.click(browser.idOf(">Clear<")));
        assertEquals("onAddressCleared", page.fired.getAction());
        assertEquals("addr", page.fired.getComponentName());
    }

    @Test
    public void theElementTableRoundTripsThroughSeveralFieldsWithReservedCharacters() throws Exception {
        Map post = browser.form();
        // The form carries a hidden htmlbfrm_ field, and the integer field's id, reserved
        // characters included, must still map back to its data after the post.
        assertTrue(post.containsKey("htmlbfrm_htmlb_0_2"));
        post.put(browser.idOf("tp=\"INTEGER\""), "7");
        browser.post(post);
        assertEquals("7", page.odd.toString());
    }
}
