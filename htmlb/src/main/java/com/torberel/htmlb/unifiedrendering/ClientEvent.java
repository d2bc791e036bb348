/*
 * Defines a fixed set of client event constants, each an instance whose private constructor
 * records its name string in one shared sorted map. Static initialization runs the map's
 * initializer first, then each constant's constructor in declaration order, so once the class is
 * initialized the map holds one entry per distinct name. Callers use the static fields directly,
 * turn an instance into its name with toString, turn a name back into the instance with valueOf,
 * or walk every registered instance with iterateValues. That walk follows the map's key order,
 * which is alphabetical by name rather than the order of declaration.
 */
package com.torberel.htmlb.unifiedrendering;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Type-safe set of client event names. Every instance registers itself by its
 * name on construction, so it can be looked up with {@link #valueOf(String)}.
 */
public class ClientEvent {
	/**
	 * Shared registry keyed by event name, filled only by the constructor. It must stay declared
	 * above every constant: static initializers run top to bottom, so if it were declared later
	 * the first constructor call would find it still null and throw NullPointerException, failing
	 * class initialization. TreeMap orders keys by String natural order, which compares UTF-16
	 * char values and is case-sensitive; with these all-uppercase names that is plain alphabetical
	 * order. The map is raw-typed, so valueOf has to cast what it reads back.
	 */
	private static SortedMap instanceMap = new TreeMap();

    /**
     * Most constants are public static but not final, so such a field can be reassigned; the map
     * would still hold, and valueOf would still return, the instance built here. Each initializer
     * calls the constructor once, adding one key.
     */
    public static ClientEvent BREADCRUMBITEMCLICK = new ClientEvent("BREADCRUMBITEMCLICK");
    public static ClientEvent BREADCRUMBSINGLELINKCLICK = new ClientEvent("BREADCRUMBSINGLELINKCLICK");
    public static ClientEvent BREADCRUMBACTIVATE = new ClientEvent("BREADCRUMBACTIVATE");
    public static ClientEvent BREADCRUMBDEACTIVATE = new ClientEvent("BREADCRUMBDEACTIVATE");
    public static ClientEvent BREADCRUMBKEYDOWN = new ClientEvent("BREADCRUMBKEYDOWN");
    /**
     * Declaration order has no effect on lookup or iteration order: iterateValues yields
     * BUTTONCLICK after every BREADCRUMB key and before BUTTONCLICKINTERNAL, because a key that is
     * a prefix of a longer key sorts first.
     */
    public static ClientEvent BUTTONCLICK = new ClientEvent("BUTTONCLICK");
    public static ClientEvent BUTTONKEYPRESS = new ClientEvent("BUTTONKEYPRESS");
    public static ClientEvent BUTTONCLICKINTERNAL = new ClientEvent("BUTTONCLICKINTERNAL");
    public static ClientEvent BUTTONSECTIONCLICK = new ClientEvent("BUTTONSECTIONCLICK");    
    public static ClientEvent BUTTONDBLCLICK = new ClientEvent("BUTTONDBLCLICK");
    /**
     * CHECKBOXBLUR, declared second, comes before CHECKBOXCLICK in iteration, since after the
     * shared eight-character prefix 'B' precedes 'C'.
     */
    public static ClientEvent CHECKBOXCLICK = new ClientEvent("CHECKBOXCLICK");
    public static ClientEvent CHECKBOXBLUR = new ClientEvent("CHECKBOXBLUR");
    public static ClientEvent CHECKBOXFOCUS = new ClientEvent("CHECKBOXFOCUS");
    public static ClientEvent CHECKBOXKEYDOWN = new ClientEvent("CHECKBOXKEYDOWN");
    public static ClientEvent CHECKBOXCHANGE = new ClientEvent("CHECKBOXCHANGE");
    public static ClientEvent CHECKBOXDBLCLICK = new ClientEvent("CHECKBOXDBLCLICK");
    /**
     * The string passed here is also what toString returns, so DATENAVIGATORNAVIGATE.toString()
     * gives the exact key that valueOf maps back to this same instance.
     */
    public static ClientEvent DATENAVIGATORNAVIGATE = new ClientEvent("DATENAVIGATORNAVIGATE");
    public static ClientEvent DATENAVIGATORMONTHCLICK = new ClientEvent("DATENAVIGATORMONTHCLICK");
    public static ClientEvent DATENAVIGATORWEEKCLICK = new ClientEvent("DATENAVIGATORWEEKCLICK");
    public static ClientEvent DATENAVIGATORDAYCLICK = new ClientEvent("DATENAVIGATORDAYCLICK");
    public static ClientEvent DATENAVIGATORMOUSEMOVE = new ClientEvent("DATENAVIGATORMOUSEMOVE");
    public static ClientEvent DATENAVIGATORKEYDOWN = new ClientEvent("DATENAVIGATORKEYDOWN");
    public static ClientEvent DATENAVIGATORACTIVATE = new ClientEvent("DATENAVIGATORACTIVATE");
    public static ClientEvent DROPDOWNLISTBOXSELECTIONCHANGE = new ClientEvent("DROPDOWNLISTBOXSELECTIONCHANGE");
    public static ClientEvent DROPDOWNLISTBOXBLUR = new ClientEvent("DROPDOWNLISTBOXBLUR");
    public static ClientEvent DROPDOWNLISTBOXFOCUS = new ClientEvent("DROPDOWNLISTBOXFOCUS");
    public static ClientEvent DROPDOWNLISTBOXKEYDOWN = new ClientEvent("DROPDOWNLISTBOXKEYDOWN");
    public static ClientEvent FILEUPLOADCHANGE = new ClientEvent("FILEUPLOADCHANGE");
    public static ClientEvent FILEUPLOADKEYDOWN = new ClientEvent("FILEUPLOADKEYDOWN");
    public static ClientEvent FILEUPLOADKEYUP = new ClientEvent("FILEUPLOADKEYUP");
    public static ClientEvent FILEUPLOADSELECTSTART = new ClientEvent("FILEUPLOADSELECTSTART");
    /**
     * Single constants like this register exactly as the grouped ones do. Lookup needs the exact
     * key, so valueOf("skipcontainer") returns null: lowercase letters never compare equal to
     * uppercase ones in String order.
     */
    public static ClientEvent SKIPCONTAINER = new ClientEvent("SKIPCONTAINER");
    public static ClientEvent GROUPCREATE = new ClientEvent("GROUPCREATE");
    public static ClientEvent GRIDLAYOUTCREATE = new ClientEvent("GRIDLAYOUTCREATE");
    public static ClientEvent IFRAMELOAD = new ClientEvent("IFRAMELOAD");
    public static ClientEvent IMAGECLICK = new ClientEvent("IMAGECLICK");
    public static ClientEvent IMAGEDBLCLICK = new ClientEvent("IMAGEDBLCLICK");
    public static ClientEvent IMAGEMOUSEOVER = new ClientEvent("IMAGEMOUSEOVER");
    public static ClientEvent IMAGERIGHTCLICK = new ClientEvent("IMAGERIGHTCLICK");
    public static ClientEvent IMAGEKEYDOWN = new ClientEvent("IMAGEKEYDOWN");
    public static ClientEvent IMAGECREATE = new ClientEvent("IMAGECREATE");
    /**
     * Keys are matched as whole strings, never by suffix, so INPUTFIELDFIELDHELPCLICK and
     * TOOLBARINPUTFIELDFIELDHELPCLICK are separate entries and neither name ever resolves to the
     * other's instance.
     */
    public static ClientEvent INPUTFIELDCHANGE = new ClientEvent("INPUTFIELDCHANGE");
    public static ClientEvent INPUTFIELDBLUR = new ClientEvent("INPUTFIELDBLUR");
    public static ClientEvent INPUTFIELDFIELDHELPCLICK = new ClientEvent("INPUTFIELDFIELDHELPCLICK");
    public static ClientEvent INPUTFIELDKEYDOWN = new ClientEvent("INPUTFIELDKEYDOWN");
    public static ClientEvent INPUTFIELDKEYPRESS = new ClientEvent("INPUTFIELDKEYPRESS");
    public static ClientEvent INPUTFIELDKEYUP = new ClientEvent("INPUTFIELDKEYUP");
    public static ClientEvent INPUTFIELDFOCUS = new ClientEvent("INPUTFIELDFOCUS");
    public static ClientEvent INPUTFIELDSELECTSTART = new ClientEvent("INPUTFIELDSELECTSTART");
    public static ClientEvent INPUTFIELDMOUSEUP = new ClientEvent("INPUTFIELDMOUSEUP");
    public static ClientEvent INPUTFIELDDBLCLICK = new ClientEvent("INPUTFIELDDBLCLICK");    
    public static ClientEvent LABELFOCUS = new ClientEvent("LABELFOCUS");
    public static ClientEvent LABELCLICK = new ClientEvent("LABELCLICK");
    public static ClientEvent LABELDBLCLICK = new ClientEvent("LABELDBLCLICK");
    public static ClientEvent LABELMOUSEMOVE = new ClientEvent("LABELMOUSEMOVE");
    public static ClientEvent LABELMOUSELEAVE = new ClientEvent("LABELMOUSELEAVE");
    public static ClientEvent LINKCLICK = new ClientEvent("LINKCLICK");
    public static ClientEvent LINKMOUSEOVER = new ClientEvent("LINKMOUSEOVER");
    public static ClientEvent LINKRIGHTCLICK = new ClientEvent("LINKRIGHTCLICK");
    public static ClientEvent LINKKEYDOWN = new ClientEvent("LINKKEYDOWN");
    public static ClientEvent LINKDBLCLICK = new ClientEvent("LINKDBLCLICK");
    /**
     * In iteration these LISTBOX keys come after all LINK keys, since at the third character 'S'
     * follows 'N', and well after the ITEMLISTBOX keys, which start with 'I'.
     */
    public static ClientEvent LISTBOXSELECTIONCHANGE = new ClientEvent("LISTBOXSELECTIONCHANGE");
    public static ClientEvent LISTBOXBLUR = new ClientEvent("LISTBOXBLUR");
    public static ClientEvent LISTBOXFOCUS = new ClientEvent("LISTBOXFOCUS");
    public static ClientEvent LISTBOXKEYDOWN = new ClientEvent("LISTBOXKEYDOWN");
    public static ClientEvent MENUBARKEYDOWN = new ClientEvent("MENUBARKEYDOWN");
    public static ClientEvent MENUBARITEMCLICK = new ClientEvent("MENUVARITEMCLICK");
    public static ClientEvent MENUBARITEMMOUSEOVER = new ClientEvent("MENUVARITEMMOUSEOVER");
    public static ClientEvent MENUBARITEMRIGHTCLICK = new ClientEvent("MENUVARITEMRIGHTCLICK");
    public static ClientEvent MENUBARITEMMOUSEOUT = new ClientEvent("MENUBARITEMMOUSEOUT");
    public static ClientEvent MENUBARITEMKEYDOWN = new ClientEvent("MENUBARITEMKEYDOWN");
    public static ClientEvent MENUBARFOCUS = new ClientEvent("MENUBARFOCUS");
    public static ClientEvent MENUITEMFOCUS = new ClientEvent("MENUITEMFOCUS");
    /**
     * valueOf on a name no constant registered returns null rather than throwing, so a caller
     * turning an incoming string into an event must check the result for null before using it.
     */
    public static ClientEvent POPUPMENUITEMMOUSEOVER = new ClientEvent("POPUPMENUITEMMOUSEOVER");
    public static ClientEvent POPUPMENUITEMSELECT = new ClientEvent("POPUPMENUITEMSELECT");
    public static ClientEvent POPUPMENUITEMLINKCLICK = new ClientEvent("POPUPMENUITEMLINKCLICK");
    public static ClientEvent POPUPMENUKEYDOWN = new ClientEvent("POPUPMENUKEYDOWN");
    public static ClientEvent POPUPMENUSCROLL = new ClientEvent("POPUPMENUSCROLL");
    public static ClientEvent POPUPMENUCLICK = new ClientEvent("POPUPMENUCLICK");
    public static ClientEvent POPUPTRIGGERHOVER = new ClientEvent("POPUPTRIGGERHOVER");
    public static ClientEvent POPUPTRIGGEROPENMENU = new ClientEvent("POPUPTRIGGEROPENMENU");
    public static ClientEvent POPUPTRIGGERCREATE = new ClientEvent("POPUPTRIGGERCREATE");
    public static ClientEvent POPUPTRIGGERFOCUS = new ClientEvent("POPUPTRIGGERFOCUS");
    public static ClientEvent POPUPTRIGGERKEYPRESS = new ClientEvent("POPUPTRIGGERKEYPRESS");
    public static ClientEvent POPUPTRIGGERRIGHTCLICK = new ClientEvent("POPUPTRIGGERRIGHTCLICK");
    public static ClientEvent POPUPTRIGGERREQUESTMENU = new ClientEvent("POPUPTRIGGERREQUESTMENU");
    public static ClientEvent RADIOBUTTONCHANGE = new ClientEvent("RADIOBUTTONCHANGE");
    public static ClientEvent RADIOBUTTONBLUR = new ClientEvent("RADIOBUTTONBLUR");
    public static ClientEvent RADIOBUTTONFOCUS = new ClientEvent("RADIOBUTTONFOCUS");
    public static ClientEvent RADIOBUTTONSELECT = new ClientEvent("RADIOBUTTONSELECT");
    public static ClientEvent RADIOBUTTONKEYDOWN = new ClientEvent("RADIOBUTTONKEYDOWN");
    public static ClientEvent RADIOBUTTONCREATE = new ClientEvent("RADIOBUTTONCREATE");
    public static ClientEvent RADIOBUTTONDBLCLICK = new ClientEvent("RADIOBUTTONDBLCLICK");
    public static ClientEvent RADIOBUTTONCLICK = new ClientEvent("RADIOBUTTONCLICK");
    public static ClientEvent TABLEHEADERCELLCLICK = new ClientEvent("TABLEHEADERCELLCLICK");
    public static ClientEvent TABLECELLCLICK = new ClientEvent("TABLECELLCLICK");
    public static ClientEvent TABLENAVIGATIONTOP = new ClientEvent("TABLENAVIGATIONTOP");
    public static ClientEvent TABLENAVIGATIONBOTTOM = new ClientEvent("TABLENAVIGATIONBOTTOM");
    public static ClientEvent TABLENAVIGATIONPAGEUP = new ClientEvent("TABLENAVIGATIONPAGEUP");
    public static ClientEvent TABLENAVIGATIONPAGEDOWN = new ClientEvent("TABLENAVIGATIONPAGEDOWN");
    public static ClientEvent TABLENAVIGATIONLINEUP = new ClientEvent("TABLENAVIGATIONLINEUP");
    public static ClientEvent TABLENAVIGATIONLINEDOWN = new ClientEvent("TABLNAVIGATIONLINEDOWN");
    /**
     * Although TABLESELECTROWCLICK is declared before TABLESELECTROW, iteration yields
     * TABLESELECTROW first, because it is a prefix of the longer key.
     */
    public static ClientEvent TABLESELECTROWCLICK = new ClientEvent("TABLESELECTROWCLICK");
    public static ClientEvent TABLESELECTROW = new ClientEvent("TABLESELECTROW");
    public static ClientEvent TABLECLICK = new ClientEvent("TABLECLICK");
    public static ClientEvent TABLEOPENSELECTMENU = new ClientEvent("TABLEOPENSELECTMENU");
    public static ClientEvent TABLEHEADERCELLSORT = new ClientEvent("TABLEHEADERCELLSORT");
    public static ClientEvent TABLEKEYDOWN = new ClientEvent("TABLEKEYDOWN");
    public static ClientEvent TABLEACTIVATE = new ClientEvent("TABLEACTIVATE");
    /**
     * From here to the ITEMLISTBOX block's end the fields are final, so assigning to them is a
     * compile-time error; registration in the map works the same as for the non-final fields.
     */
    public final static ClientEvent ITEMLISTBOXMOUSEOVERPOPUP = new ClientEvent("ITEMLISTBOXMOUSEOVERPOPUP");
    public final static ClientEvent ITEMLISTBOXCLICKPOPUP = new ClientEvent("ITEMLISTBOXCLICKPOPUP");
    public final static ClientEvent ITEMLISTBOXFOCUSPOPUP = new ClientEvent("ITEMLISTBOXFOCUSPOPUP");
    public final static ClientEvent ITEMLISTBOXSELECTSTARTPOPUP = new ClientEvent("ITEMLISTBOXSELECTSTARTPOPUP");
    public final static ClientEvent ITEMLISTBOXFOCUS = new ClientEvent("ITEMLISTBOXFOCUS");
    public final static ClientEvent ITEMLISTBOXBLUR = new ClientEvent("ITEMLISTBOXBLUR");
    public final static ClientEvent ITEMLISTBOXCLICK = new ClientEvent("ITEMLISTBOXCLICK");
    public final static ClientEvent ITEMLISTBOXKEYDOWN = new ClientEvent("ITEMLISTBOXKEYDOWN");
    public final static ClientEvent ITEMLISTBOXSELECTSTART = new ClientEvent("ITEMLISTBOXSELECTSTART");
    public final static ClientEvent ITEMLISTBOXCREATE = new ClientEvent("ITEMLISTBOXCREATE");
    public final static ClientEvent ITEMLISTBOXBLURPOPUP = new ClientEvent("ITEMLISTBOXBLURPOPUP");   
    public final static ClientEvent ITEMLISTBOXMOUSEDOWN = new ClientEvent("ITEMLISTBOXMOUSEDOWN");
    public final static ClientEvent ITEMLISTBOXMOUSEDOWNPOPUP = new ClientEvent("ITEMLISTBOXMOUSEDOWNPOPUP");
    public final static ClientEvent ITEMLISTBOXKEYPRESSPOPUP = new ClientEvent("ITEMLISTBOXKEYPRESSPOPUP");
    public final static ClientEvent ITEMLISTBOXKEYPRESS = new ClientEvent("ITEMLISTBOXKEYPRESS");
    /**
     * Non-final fields again. TABCHANGE sorts before every TABLE key, because at the fourth
     * character 'C' precedes 'L'.
     */
    public static ClientEvent TABCHANGE = new ClientEvent("TABCHANGE");
    public static ClientEvent TABCLICK = new ClientEvent("TABCLICK");
    public static ClientEvent TABSTRIPCREATE = new ClientEvent("TABSTRIPCREATE");
    public static ClientEvent TABSTRIPENTER = new ClientEvent("TABSTRIPENTER");
    public static ClientEvent TABKEYSELECT = new ClientEvent("TABKEYSELECT");
    public static ClientEvent ITEMJUMPER = new ClientEvent("ITEMJUMPER");
    public static ClientEvent NAVIGATEITEMNEXT = new ClientEvent("NAVIGATEITEMNEXT");
    public static ClientEvent NAVIGATEITEMPREVIOUS = new ClientEvent("NAVIGATEITEMPREVIOUS");
    public static ClientEvent NAVIGATEPAGETOP = new ClientEvent("NAVIGATEPAGETOP");
    public static ClientEvent NAVIGATEPAGENEXT = new ClientEvent("NAVIGATEPAGENEXT");
    public static ClientEvent NAVIGATEPAGEEND = new ClientEvent("NAVIGATEPAGEEND");
    public static ClientEvent NAVIGATEPAGEPREVIOUS = new ClientEvent("NAVIGATEPAGEPREVIOUS");
    public static ClientEvent PAGINATORKEYDOWN = new ClientEvent("PAGINATORKEYDOWN");
    public static ClientEvent PAGINPUTFIELDCHANGE = new ClientEvent("PAGINPUTFIELDCHANGE");
    public static ClientEvent PAGINPUTFIELDKEYDOWN = new ClientEvent("PAGINPUTFIELDKEYDOWN");
    public static ClientEvent TABSTRIPITEMKEYDOWN = new ClientEvent("TABSTRIPITEMKEYDOWN");
    public static ClientEvent TABSTRIPONAFTERDRAWITEM = new ClientEvent("TABSTRIPONAFTERDRAWITEM");
    public static ClientEvent PAGINATORCLICK = new ClientEvent("PAGINATORCLICK");
    public static ClientEvent TABSTRIPITEMCLOSE = new ClientEvent("TABSTRIPITEMCLOSE");
    public static ClientEvent TEXTVIEWCLICK = new ClientEvent("TEXTVIEWCLICK");
    public static ClientEvent TEXTVIEWMOUSEOVER = new ClientEvent("TEXTVIEWMOUSEOVER");
    public static ClientEvent TEXTVIEWRIGHTCLICK = new ClientEvent("TEXTVIEWRIGHTCLICK");
    public static ClientEvent TEXTVIEWKEYDOWN = new ClientEvent("TEXTVIEWKEYDOWN");
    public static ClientEvent TEXTVIEWDBLCLICK = new ClientEvent("TEXTVIEWDBLCLICK");
    public static ClientEvent TEXTEDITSELECTSTART = new ClientEvent("TEXTEDITSELECTSTART");
    public static ClientEvent TEXTEDITFOCUS = new ClientEvent("TEXTEDITFOCUS");
    public static ClientEvent TEXTEDITBLUR = new ClientEvent("TEXTEDITBLUR");
    public static ClientEvent TEXTEDITKEYDOWN = new ClientEvent("TEXTEDITKEYDOWN");
    public static ClientEvent TEXTEDITKEYUP = new ClientEvent("TEXTEDITKEYUP");
    public static ClientEvent TEXTEDITONCHANGE = new ClientEvent("TEXTEDITONCHANGE");
    /**
     * TECHANGE, TEKEYUP and TEONPASTE sort ahead of all TEXTEDIT and TEXTVIEW keys in iteration:
     * at the third character 'C', 'K' and 'O' each precede 'X'.
     */
    public static ClientEvent TECHANGE = new ClientEvent("TECHANGE");
    public static ClientEvent TEKEYUP = new ClientEvent("TEKEYUP");
    public static ClientEvent TEONPASTE = new ClientEvent("TEONPASTE");
    public static ClientEvent TEXTEDITCREATE = new ClientEvent("TEXTEDITCREATE");
    public static ClientEvent TEXTEDITDBLCLICK = new ClientEvent("TEXTEDITDBLCLICK");
    /**
     * All TOOLBAR keys share a prefix no other group has, so they appear as one contiguous run in
     * iteration, after the TEXTVIEW keys ('E' before 'O') and before the TRAY keys ('O' before
     * 'R').
     */
    public static ClientEvent TOOLBARBUTTONCLICK = new ClientEvent("TOOLBARBUTTONCLICK");
    public static ClientEvent TOOLBARINPUTFIELDCHANGE = new ClientEvent("TOOLBARINPUTFIELDCHANGE");
    public static ClientEvent TOOLBARINPUTFIELDBLUR = new ClientEvent("TOOLBARINPUTFIELDBLUR");
    public static ClientEvent TOOLBARINPUTFIELDKEYDOWN = new ClientEvent("TOOLBARINPUTFIELDKEYDOWN");
    public static ClientEvent TOOLBARINPUTFIELDKEYPRESS = new ClientEvent("TOOLBARINPUTFIELDKEYPRESS");
    public static ClientEvent TOOLBARINPUTFIELDKEYUP = new ClientEvent("TOOLBARINPUTFIELDKEYUP");
    public static ClientEvent TOOLBARINPUTFIELDFOCUS = new ClientEvent("TOOLBARINPUTFIELDFOCUS");
    public static ClientEvent TOOLBARINPUTFIELDSELECTSTART = new ClientEvent("TOOLBARINPUTFIELDSELECTSTART");
    public static ClientEvent TOOLBARINPUTFIELDMOUSEUP = new ClientEvent("TOOLBARINPUTFIELDMOUSEUP");
    public static ClientEvent TOOLBARITEMTOGGLE = new ClientEvent("TOOLBARITEMTOGGLE");
    public static ClientEvent TOOLBARBUTTONSECTIONCLICK = new ClientEvent("TOOLBARBUTTONSECTIONCLICK");
    public static ClientEvent TOOLBARINPUTFIELDFIELDHELPCLICK = new ClientEvent("TOOLBARINPUTFIELDFIELDHELPCLICK");
    public static ClientEvent TOOLBARBUTTONKEYDOWN = new ClientEvent("TOOLBARBUTTONKEYDOWN");
    public static ClientEvent TRAYEXPAND = new ClientEvent("TRAYEXPAND");
    public static ClientEvent TRAYCOLLAPSE = new ClientEvent("TRAYCOLLAPSE");
    public static ClientEvent TRAYOPTIONMENU = new ClientEvent("TRAYOPTIONMENU");
    public static ClientEvent TRAYOPTIONMENUCLICK = new ClientEvent("TRAYOPTIONMENUCLICK");
    public static ClientEvent TRAYCREATE = new ClientEvent("TRAYCREATE");
    public static ClientEvent TRAYKEYDOWN = new ClientEvent("TRAYKEYDOWN");
    public static ClientEvent TREECOLLAPSEALL = new ClientEvent("TREECOLLAPSEALL");
    public static ClientEvent TREENODETOGGLE = new ClientEvent("TREENODETOGGLE");
    public static ClientEvent TREEENTER = new ClientEvent("TREEENTER");
    public static ClientEvent TREENODEDRAGENTER = new ClientEvent("TREENODEDRAGENTER");
    public static ClientEvent TREENODECLICK = new ClientEvent("TREENODECLICK");
    public static ClientEvent TREENODEMOUSEOVER = new ClientEvent("TREENODEMOUSEOVER");
    public static ClientEvent TREENODEMOUSEOUT = new ClientEvent("TREENODEMOUSEOUT");
    public static ClientEvent TREENODERIGHTCLICK = new ClientEvent("TREENODERIGHTCLICK");
    public static ClientEvent TREENODEKEYDOWN = new ClientEvent("TREENODEKEYDOWN");
    public static ClientEvent TREENODECONTROLEXIT = new ClientEvent("TREENODECONTROLEXIT");
    public static ClientEvent TREEEXPANDALL = new ClientEvent("TREEEXPANDALL");
    public static ClientEvent TREENODECONTEXTMENU = new ClientEvent("TREENODECONTEXTMENU");
    public static ClientEvent ROADMAPSETFOCUSIDX = new ClientEvent("ROADMAPSETFOCUSIDX");
    public static ClientEvent ROADMAPSELECTSTEP = new ClientEvent("ROADMAPSELECTSTEP");
    public static ClientEvent ROADMAPPAGING = new ClientEvent("ROADMAPPAGING");
    /**
     * Same prefix rule as the table keys: ROADMAPKEYDOWNEDGES is declared first but iterates after
     * ROADMAPKEYDOWN.
     */
    public static ClientEvent ROADMAPKEYDOWNEDGES = new ClientEvent("ROADMAPKEYDOWNEDGES");
    public static ClientEvent ROADMAPKEYDOWN = new ClientEvent("ROADMAPKEYDOWN");
    public static ClientEvent ROADMAPHOVERSTEP = new ClientEvent("ROADMAPHOVERSTEP");
    public static ClientEvent ROADMAPGETSELECTED = new ClientEvent("ROADMAPGETSELECTED");
    /**
     * This registers under its own name, separate from ROADMAPGETINITIALSELELECTED two lines down.
     */
    public static ClientEvent ROADMAPFOCUSSELECTED = new ClientEvent("ROADMAPFOCUSSELECTED");
    public static ClientEvent ROADMAPHOVEREDGES = new ClientEvent("ROADMAPHOVEREDGES");
    /**
     * Registers under this spelling, which differs from ROADMAPFOCUSSELECTED's key.
     */
    public static ClientEvent ROADMAPGETINITIALSELELECTED = new ClientEvent("ROADMAPGETINITIALSELELECTED");
    public static ClientEvent ROADMAPFOCUSEDGES = new ClientEvent("ROADMAPFOCUSEDGES");
    public static ClientEvent ROADMAPCREATE = new ClientEvent("ROADMAPCREATE");
    public static ClientEvent ROADMAPNEXTITEM = new ClientEvent("ROADMAPNEXTITEM");
    public static ClientEvent ROADMAPONAFTERDRAWITEM = new ClientEvent("ROADMAPONAFTERDRAWITEM");
    public static ClientEvent ROADMAPPREVITEM = new ClientEvent("ROADMAPPREVITEM");
    public static ClientEvent ROADMAPSCRL = new ClientEvent("ROADMAPSCRL");    
    public static ClientEvent MESSAGEBARCLICK = new ClientEvent("MESSAGEBARCLICK");
    public static ClientEvent MESSAGECLICK = new ClientEvent("MESSAGECLICK");
    public static ClientEvent HELPLINKCLICK = new ClientEvent("HELPLINKCLICK");
    public static ClientEvent FOCUSRECTCREATE = new ClientEvent("FOCUSRECTCREATE");
    public static ClientEvent APPLETCREATE = new ClientEvent("APPLETCREATE");
    /**
     * Another block of final fields; like every constant, each is created and registered exactly
     * once while the class initializes.
     */
    public final static ClientEvent COMBOBOXMOUSEDOWN = new ClientEvent("COMBOBOXMOUSEDOWN");    
    public final static ClientEvent COMBOBOXKEYDOWN = new ClientEvent("COMBOBOXKEYDOWN");
    public final static ClientEvent COMBOBOXKEYPRESS = new ClientEvent("COMBOBOXKEYPRESS");
    public final static ClientEvent COMBOBOXSELECTSTARTDDLB = new ClientEvent("COMBOBOXSELECTSTARTDDLB");
    public final static ClientEvent COMBOBOXSELECT = new ClientEvent("COMBOBOXSELECT");
    public final static ClientEvent COMBOBOXCLICK = new ClientEvent("COMBOBOXCLICK");
    public final static ClientEvent COMBOBOXSELECTIONCHANGE = new ClientEvent("COMBOBOXSELECTIONCHANGE");
    public final static ClientEvent COMBOBOXBEFORELISTLOAD = new ClientEvent("COMBOBOXBEFORELISTLOAD");
    public final static ClientEvent COMBOBOXCREATE = new ClientEvent("COMBOBOXCREATE");
    public final static ClientEvent COMBOBOXFOCUS = new ClientEvent("COMBOBOXFOCUS");    
    public final static ClientEvent COMBOBOXBLUR = new ClientEvent("COMBOBOXBLUR");
    /**
     * Last registration. Once class initialization passes this line the map is complete, and
     * because the constructor is private and called only from these initializers, no later code in
     * this class adds entries.
     */
    public final static ClientEvent COMBOBOXDBLCLICK = new ClientEvent("COMBOBOXDBLCLICK");
    

    /**
     * Name this instance was registered under; set once in the constructor and not changed
     * afterwards by any method here. equals and hashCode are not overridden, so instances compare
     * by identity and == on two constants gives the same answer as equals.
     */
    private String value;

    /**
     * Returns the registration key, so valueOf(e.toString()) returns e for every constant whose
     * key no later constant reuses; this round trip is how an event can be passed on as a plain
     * string and recovered.
     */
    public String toString() {
      return value;
    }

    /**
     * Private, so only the static initializers above create instances and the set is fixed once
     * the class is initialized. put replaces any earlier mapping for an equal key, so if two
     * constants passed the same string, valueOf and iterateValues would reach only the later one
     * while the earlier field kept its own separate instance. A null name would make TreeMap throw
     * NullPointerException during initialization, since natural ordering cannot compare null.
     */
    private ClientEvent(String value){
      this.value = value;
      instanceMap.put(value,this);
    }

    /**
     * Walks the live values view of the shared map, so instances come out sorted by name:
     * APPLETCREATE first, then the BREADCRUMB keys, and so on. The Iterator is raw, so callers
     * must cast each element to ClientEvent. Because the view is backed by the map, calling remove
     * on this iterator deletes that event from the registry, after which valueOf returns null for
     * its name.
     */
    public static Iterator iterateValues(){
      return instanceMap.values().iterator();
    }

    /**
     * Exact, case-sensitive lookup done by TreeMap key comparison in logarithmic time. An unknown
     * name returns null, and a null argument makes TreeMap.get throw NullPointerException.
     * Example: valueOf("BUTTONCLICK") returns the BUTTONCLICK constant, while
     * valueOf("ButtonClick") returns null.
     */
    public static ClientEvent valueOf(String value){
      return (ClientEvent)instanceMap.get(value);
    }
}
