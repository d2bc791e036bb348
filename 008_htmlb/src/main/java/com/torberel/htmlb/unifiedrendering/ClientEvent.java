/*
 * Defines a fixed set of named client events as singleton objects, one per widget action, each
 * identified by the string passed to its private constructor. Every construction also records the
 * instance in a sorted static map, so the class can turn a string back into its object with
 * valueOf and list every instance with iterateValues. Because the map is filled while the
 * constants are initialised, it must exist before the first constant is created. Code elsewhere
 * compares events by object identity or by the string that toString returns.
 */
package com.torberel.htmlb.unifiedrendering;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class ClientEvent {

	/**
	 * Declared above the constants because static initialisers run in textual order; placed below
	 * them, the constructor would put into a null map. TreeMap orders keys by String comparison,
	 * so CHECKBOXBLUR comes before CHECKBOXCHANGE even though it is declared later.
	 */
	private static SortedMap instanceMap = new TreeMap();
	
	/**
	 * Each construction puts its string into instanceMap, so valueOf("BREADCRUMBITEMCLICK")
	 * returns this very object. A later constant with the same string would replace the earlier
	 * map entry.
	 */
	public static ClientEvent BREADCRUMBITEMCLICK = new ClientEvent("BREADCRUMBITEMCLICK");
	public static ClientEvent BREADCRUMBSINGLELINKCLICK = new ClientEvent("BREADCRUMBSINGLELINKCLICK");
    /**
     * The string given to the constructor is the key and the toString result; the field name plays
     * no part in lookups.
     */
    public static ClientEvent BUTTONCLICK = new ClientEvent("BUTTONCLICK");
    public static ClientEvent CHECKBOXCHANGE = new ClientEvent("CHECKBOXCHANGE");
    public static ClientEvent CHECKBOXCLICK = new ClientEvent("CHECKBOXCLICK");
    public static ClientEvent CHECKBOXBLUR = new ClientEvent("CHECKBOXBLUR");
    public static ClientEvent CHECKBOXFOCUS = new ClientEvent("CHECKBOXFOCUS");
    /**
     * The date navigator events distinguish navigation from clicks on a month, a week or a day,
     * each under its own key.
     */
    public static ClientEvent DATENAVIGATORNAVIGATE = new ClientEvent("DATENAVIGATORNAVIGATE");
    public static ClientEvent DATENAVIGATORMONTHCLICK = new ClientEvent("DATENAVIGATORMONTHCLICK");
    public static ClientEvent DATENAVIGATORWEEKCLICK = new ClientEvent("DATENAVIGATORWEEKCLICK");
    public static ClientEvent DATENAVIGATORDAYCLICK = new ClientEvent("DATENAVIGATORDAYCLICK");
    /**
     * The string sits on the next line only for length; it registers like the others.
     */
    public static ClientEvent DROPDOWNLISTBOXSELECTIONCHANGE = new ClientEvent(
            "DROPDOWNLISTBOXSELECTIONCHANGE");
    public static ClientEvent DROPDOWNLISTBOXBLUR = new ClientEvent("DROPDOWNLISTBOXBLUR");
    public static ClientEvent DROPDOWNLISTBOXFOCUS = new ClientEvent("DROPDOWNLISTBOXFOCUS");
    /**
     * The file upload events are keyed by their own strings, so valueOf("FILEUPLOADCHANGE") finds
     * this one, distinct from INPUTFIELDCHANGE.
     */
    public static ClientEvent FILEUPLOADCHANGE = new ClientEvent("FILEUPLOADCHANGE");
    public static ClientEvent FILEUPLOADKEYDOWN = new ClientEvent("FILEUPLOADKEYDOWN");
    public static ClientEvent FILEUPLOADKEYUP = new ClientEvent("FILEUPLOADKEYUP");
    public static ClientEvent FILEUPLOADSELECTSTART = new ClientEvent("FILEUPLOADSELECTSTART");
    /**
     * SKIPCONTAINER is registered like any widget event and appears among the iterated values in
     * sorted position.
     */
    public static ClientEvent SKIPCONTAINER = new ClientEvent("SKIPCONTAINER");

    // Image
    public static ClientEvent IMAGECLICK = new ClientEvent("IMAGECLICK");
    /**
     * The image events follow the pattern of the link and text view events but use separate keys,
     * so the widget kind is part of each string.
     */
    public static ClientEvent IMAGEDBLCLICK = new ClientEvent("IMAGEDBLCLICK");
    public static ClientEvent IMAGEMOUSEOVER = new ClientEvent("IMAGEMOUSEOVER");
    public static ClientEvent IMAGERIGHTCLICK = new ClientEvent("IMAGERIGHTCLICK");
    public static ClientEvent IMAGEKEYDOWN = new ClientEvent("IMAGEKEYDOWN");

    // InputField
    public static ClientEvent INPUTFIELDCHANGE = new ClientEvent("INPUTFIELDCHANGE");
    public static ClientEvent INPUTFIELDBLUR = new ClientEvent("INPUTFIELDBLUR");
    /**
     * The key is "INPUTFIELDFIELDHELPCLICK" exactly as written, with FIELD repeated.
     */
    public static ClientEvent INPUTFIELDFIELDHELPCLICK = new ClientEvent("INPUTFIELDFIELDHELPCLICK");
    public static ClientEvent INPUTFIELDKEYDOWN = new ClientEvent("INPUTFIELDKEYDOWN");
    public static ClientEvent INPUTFIELDKEYPRESS = new ClientEvent("INPUTFIELDKEYPRESS");
    public static ClientEvent INPUTFIELDKEYUP = new ClientEvent("INPUTFIELDKEYUP");
    public static ClientEvent INPUTFIELDFOCUS = new ClientEvent("INPUTFIELDFOCUS");
    public static ClientEvent INPUTFIELDSELECTSTART = new ClientEvent("INPUTFIELDSELECTSTART");
    public static ClientEvent INPUTFIELDMOUSEUP = new ClientEvent("INPUTFIELDMOUSEUP");
    public static ClientEvent INPUTFIELDDBLCLICK = new ClientEvent("INPUTFIELDDBLCLICK");

    // Label
    public static ClientEvent LABELFOCUS = new ClientEvent("LABELFOCUS");
    public static ClientEvent LABELCLICK = new ClientEvent("LABELCLICK");
    public static ClientEvent LABELDBLCLICK = new ClientEvent("LABELDBLCLICK");

    // Link
    public static ClientEvent LINKCLICK = new ClientEvent("LINKCLICK");
    public static ClientEvent LINKMOUSEOVER = new ClientEvent("LINKMOUSEOVER");
    public static ClientEvent LINKRIGHTCLICK = new ClientEvent("LINKRIGHTCLICK");
    public static ClientEvent LINKKEYDOWN = new ClientEvent("LINKKEYDOWN");

    // ListBox
    public static ClientEvent LISTBOXSELECTIONCHANGE = new ClientEvent("LISTBOXSELECTIONCHANGE");
    public static ClientEvent LISTBOXBLUR = new ClientEvent("LISTBOXBLUR");
    public static ClientEvent LISTBOXFOCUS = new ClientEvent("LISTBOXFOCUS");

    // MenuBar
    public static ClientEvent MENUBARKEYDOWN = new ClientEvent("MENUBARKEYDOWN");
    /**
     * This constant and the next two are registered under strings spelled "MENUVAR...", so valueOf
     * needs that spelling; valueOf("MENUBARITEMCLICK") returns null, while MENUBARKEYDOWN and
     * MENUBARITEMMOUSEOUT use "MENUBAR".
     */
    public static ClientEvent MENUBARITEMCLICK = new ClientEvent("MENUVARITEMCLICK");
    public static ClientEvent MENUBARITEMMOUSEOVER = new ClientEvent("MENUVARITEMMOUSEOVER");
    public static ClientEvent MENUBARITEMRIGHTCLICK = new ClientEvent("MENUVARITEMRIGHTCLICK");
    public static ClientEvent MENUBARITEMMOUSEOUT = new ClientEvent("MENUBARITEMMOUSEOUT");
    public static ClientEvent MENUBARITEMKEYDOWN = new ClientEvent("MENUBARITEMKEYDOWN");

    // PopUpMenu
    public static ClientEvent POPUPMENUITEMMOUSEOVER = new ClientEvent("POPUPMENUITEMMOUSEOVER");
    public static ClientEvent POPUPMENUITEMMOUSEOUT = new ClientEvent("POPUPMENUITEMMOUSEOUT");
    public static ClientEvent POPUPMENUITEMSELECT = new ClientEvent("POPUPMENUITEMSELECT");
    public static ClientEvent POPUPMENUITEMLINKCLICK = new ClientEvent("POPUPMENUITEMLINKCLICK");
    public static ClientEvent POPUPMENUKEYDOWN = new ClientEvent("POPUPMENUKEYDOWN");
    public static ClientEvent POPUPMENUENTERSTANDALONE = new ClientEvent("POPUPMENUENTERSTANDALONE");
    public static ClientEvent POPUPMENULEAVESTANDALONE = new ClientEvent("POPUPMENULEAVESTANDALONE");
    public static ClientEvent POPUPMENUFOCUSSTANDALONE = new ClientEvent("POPUPMENUFOCUSSTANDALONE");
    public static ClientEvent POPUPMENUBLURSTANDALONE = new ClientEvent("POPUPMENUBLURSTANDALONE");
    public static ClientEvent POPUPMENUCREATE = new ClientEvent("POPUPMENUCREATE");
    public static ClientEvent POPUPMENUSCROLL = new ClientEvent("POPUPMENUSCROLL");

    // PopupTrigger
    public static ClientEvent POPUPTRIGGERHOVER = new ClientEvent("POPUPTRIGGERHOVER");
    public static ClientEvent POPUPTRIGGEROPENMENU = new ClientEvent("POPUPTRIGGEROPENMENU");
    public static ClientEvent POPUPTRIGGERCREATE = new ClientEvent("POPUPTRIGGERCREATE");

    // RadioButton
    public static ClientEvent RADIOBUTTONCHANGE = new ClientEvent("RADIOBUTTONCHANGE");
    public static ClientEvent RADIOBUTTONBLUR = new ClientEvent("RADIOBUTTONBLUR");
    public static ClientEvent RADIOBUTTONFOCUS = new ClientEvent("RADIOBUTTONFOCUS");
    public static ClientEvent RADIOBUTTONSELECT = new ClientEvent("RADIOBUTTONSELECT");

    // Table
    public static ClientEvent TABLEHEADERCELLCLICK = new ClientEvent("TABLEHEADERCELLCLICK");
    public static ClientEvent TABLECELLCLICK = new ClientEvent("TABLECELLCLICK");
    public static ClientEvent TABLENAVIGATIONTOP = new ClientEvent("TABLENAVIGATIONTOP");
    public static ClientEvent TABLENAVIGATIONBOTTOM = new ClientEvent("TABLENAVIGATIONBOTTOM");
    public static ClientEvent TABLENAVIGATIONPAGEUP = new ClientEvent("TABLENAVIGATIONPAGEUP");
    public static ClientEvent TABLENAVIGATIONPAGEDOWN = new ClientEvent("TABLENAVIGATIONPAGEDOWN");
    public static ClientEvent TABLENAVIGATIONLINEUP = new ClientEvent("TABLENAVIGATIONLINEUP");
    /**
     * Registered as "TABLNAVIGATIONLINEDOWN"; toString returns that string and only that string
     * finds it through valueOf.
     */
    public static ClientEvent TABLENAVIGATIONLINEDOWN = new ClientEvent("TABLNAVIGATIONLINEDOWN");
    public static ClientEvent TABLESELECTROWCLICK = new ClientEvent("TABLESELECTROWCLICK");
    public static ClientEvent TABLESELECTROW = new ClientEvent("TABLESELECTROW");
    public static ClientEvent TABLECLICK = new ClientEvent("TABLECLICK");
    public static ClientEvent TABLEOPENSELECTMENU = new ClientEvent("TABLEOPENSELECTMENU");
    public static ClientEvent TABLEHEADERCELLSORT = new ClientEvent("TABLEHEADERCELLSORT");

    // TabStrip
    public static ClientEvent TABCHANGE = new ClientEvent("TABCHANGE");
    public static ClientEvent TABCLICK = new ClientEvent("TABCLICK");
    public static ClientEvent TABSTRIPCREATE = new ClientEvent("TABSTRIPCREATE");
    public static ClientEvent TABSTRIPENTER = new ClientEvent("TABSTRIPENTER");
    public static ClientEvent TABKEYSELECT = new ClientEvent("TABKEYSELECT");

    // TextView
    public static ClientEvent TEXTVIEWCLICK = new ClientEvent("TEXTVIEWCLICK");
    public static ClientEvent TEXTVIEWMOUSEOVER = new ClientEvent("TEXTVIEWMOUSEOVER");
    public static ClientEvent TEXTVIEWRIGHTCLICK = new ClientEvent("TEXTVIEWRIGHTCLICK");
    public static ClientEvent TEXTVIEWKEYDOWN = new ClientEvent("TEXTVIEWKEYDOWN");
    public static ClientEvent TEXTVIEWDBLCLICK = new ClientEvent("TEXTVIEWDBLCLICK");

    // TextEdit
    public static ClientEvent TEXTEDITSELECTSTART = new ClientEvent("TEXTEDITSELECTSTART");
    public static ClientEvent TEXTEDITFOCUS = new ClientEvent("TEXTEDITFOCUS");
    public static ClientEvent TEXTEDITBLUR = new ClientEvent("TEXTEDITBLUR");
    public static ClientEvent TEXTEDITKEYDOWN = new ClientEvent("TEXTEDITKEYDOWN");
    public static ClientEvent TEXTEDITKEYUP = new ClientEvent("TEXTEDITKEYUP");
    public static ClientEvent TEXTEDITONCHANGE = new ClientEvent("TEXTEDITONCHANGE");

    // ToolBar
    public static ClientEvent TOOLBARBUTTONCLICK = new ClientEvent("TOOLBARBUTTONCLICK");
    /**
     * The toolbar input field events repeat the input field set under "TOOLBAR"-prefixed keys, so
     * the two widgets never share an instance.
     */
    public static ClientEvent TOOLBARINPUTFIELDCHANGE = new ClientEvent("TOOLBARINPUTFIELDCHANGE");
    public static ClientEvent TOOLBARINPUTFIELDBLUR = new ClientEvent("TOOLBARINPUTFIELDBLUR");
    public static ClientEvent TOOLBARINPUTFIELDKEYDOWN = new ClientEvent("TOOLBARINPUTFIELDKEYDOWN");
    public static ClientEvent TOOLBARINPUTFIELDKEYPRESS = new ClientEvent("TOOLBARINPUTFIELDKEYPRESS");
    public static ClientEvent TOOLBARINPUTFIELDKEYUP = new ClientEvent("TOOLBARINPUTFIELDKEYUP");
    public static ClientEvent TOOLBARINPUTFIELDFOCUS = new ClientEvent("TOOLBARINPUTFIELDFOCUS");
    public static ClientEvent TOOLBARINPUTFIELDSELECTSTART = new ClientEvent(
            "TOOLBARINPUTFIELDSELECTSTART");
    public static ClientEvent TOOLBARINPUTFIELDMOUSEUP = new ClientEvent("TOOLBARINPUTFIELDMOUSEUP");
    public static ClientEvent TOOLBARITEMTOGGLE = new ClientEvent("TOOLBARITEMTOGGLE");
    public static ClientEvent TOOLBARBUTTONSECTIONCLICK = new ClientEvent("TOOLBARBUTTONSECTIONCLICK");
    
    // Tray
    public static ClientEvent TRAYEXPAND = new ClientEvent("TRAYEXPAND");
    public static ClientEvent TRAYCOLLAPSE = new ClientEvent("TRAYCOLLAPSE");
    public static ClientEvent TRAYOPTIONMENU = new ClientEvent ("TRAYOPTIONMENU");
    public static ClientEvent TRAYOPTIONMENUCLICK = new ClientEvent("TRAYOPTIONMENUCLICK");
    public static ClientEvent TRAYCREATE = new ClientEvent("TRAYCREATE");
    
    //Treecontrol
    public static ClientEvent TREECOLLAPSEALL = new ClientEvent ("TREECOLLAPSEALL");
    /**
     * A space before the argument list does not change the call; this registers "TREENODETOGGLE"
     * like the rest.
     */
    public static ClientEvent TREENODETOGGLE = new ClientEvent ("TREENODETOGGLE");
    public static ClientEvent TREEENTER = new ClientEvent ("TREEENTER");
    public static ClientEvent TREENODEDRAGENTER = new ClientEvent ("TREENODEDRAGENTER");
    public static ClientEvent TREENODECLICK = new ClientEvent ("TREENODECLICK");
    public static ClientEvent TREENODEMOUSEOVER = new ClientEvent ("TREENODEMOUSEOVER");
    public static ClientEvent TREENODEMOUSEOUT = new ClientEvent ("TREENODEMOUSEOUT");
    public static ClientEvent TREENODERIGHTCLICK = new ClientEvent ("TREENODERIGHTCLICK");
    public static ClientEvent TREENODEKEYDOWN = new ClientEvent ("TREENODEKEYDOWN");
    public static ClientEvent TREENODECONTROLEXIT = new ClientEvent ("TREENODECONTROLEXIT");
    public static ClientEvent TREEEXPANDALL = new ClientEvent ("TREEEXPANDALL");
    public static ClientEvent TREENODECONTEXTMENU = new ClientEvent("TREENODECONTEXTMENU");

    /**
     * Set once by the constructor; it serves as both the map key and the toString result.
     */
    private String value;

    /**
     * Returns the registration string, so valueOf(e.toString()) gives back e for every constant
     * here.
     */
    public String toString() {
        return value;
    }

    /**
     * Private, so the constants above are the only instances, and each adds itself to instanceMap
     * as it is built.
     */
    private ClientEvent(String value) {
        this.value = value;
        instanceMap.put(value, this);
    }

    /**
     * Iterates in the map's sorted key order, not declaration order; BREADCRUMBITEMCLICK comes
     * first and TREESOMETHING keys come late.
     */
    public static Iterator iterateValues() {
        return instanceMap.values().iterator();
    }

    /**
     * An exact, case-sensitive lookup: "buttonclick" gives null, as does any string not used by a
     * constant; a null argument throws NullPointerException because TreeMap compares keys by
     * natural order.
     */
    public static ClientEvent valueOf(String value) {
        return (ClientEvent) instanceMap.get(value);
    }

}
