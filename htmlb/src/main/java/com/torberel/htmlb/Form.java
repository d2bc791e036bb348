package com.torberel.htmlb;

import com.torberel.htmlb.event.IEventModifier;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.util.DefaultHtmlbEncoder;
import com.torberel.htmlb.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * The HTML form of a page. It holds the components that post their values to the server.
 * <p>
 * While the form is rendered it numbers everything the next request needs to know:
 * <ul>
 * <li>the elements: every component that gets a name in the page is registered under its id and
 * gets an index; the index is its name in the page (<code>&lt;formId&gt;_&lt;index&gt;</code>)
 * and the <code>htmlbevt_oid</code> of its events,</li>
 * <li>the classes: the component and data type classes, see {@link #getIdForClass(Class)},</li>
 * <li>the events: event class names and server event names, see {@link #getIdForEvent(String)}
 * (<code>htmlbevt_ty</code> and <code>htmlbevt_id</code>).</li>
 * </ul>
 * The renderer writes these tables into the page ({@link #encodeFormElements()}); on the next
 * request the page context rebuilds the submitted form from them ({@link #decodeFormElements}).
 */
public class Form extends Container {

  public static final String UI_ID = "Form";

  /** One registered element: its user id, its index in the form and its encoded class id. */
  public static class FormElement {
    String name;
    int index;
    String componentClass;

    FormElement(String name, int index, String componentClass) {
      this.name = name;
      this.index = index;
      this.componentClass = componentClass;
    }

    /**
     * Returns the encoded class id: the index of the component class in the form's class table,
     * followed by component specific data after an underscore (e.g. "3_5").
     */
    public String getComponentClass() {
      return componentClass;
    }
  }

  // table of the elements, by index and by name
  private ArrayList elementList = new ArrayList();
  private HashMap registeredElements = new HashMap();
  // index of components registered without an id
  private HashMap anonymousElements = new HashMap();

  // table of the classes: names by index, index by name, and the classes already known
  private ArrayList classNames = new ArrayList();
  private HashMap classIds = new HashMap();
  private HashMap classes = new HashMap();
  private transient ClassLoader classLoader;

  // table of the event class names and server event names
  private ArrayList eventNames = new ArrayList();

  private String formId;

  private String method = "post";
  private String action;
  private String target;
  private String encodingType;
  private String language;
  private boolean loadingMessage = false;

  private boolean widthInHundredPercent = false;
  private boolean heightInHundredPercent = false;
  private boolean scrollingToLastPosition = false;
  private boolean discardFocusFirstElement = false;

  private Button defaultButton;
  private Component focusedControl;

  private MessageBar messageBar;
  private boolean messageBarRequired = false;
  private boolean userDefinedMessageBar = false;
  private boolean messageBarAtFormEnd = false;

  private HashSet hoverMenus;
  private HashSet scrollContainerSet;
  private StringBuffer standAloneHoverMenus;

  // script written at the end of the form, and the components whose script object is forced
  private ArrayList formEndJavascripts;
  private TreeMap forceJavascriptInterface;
  private HashMap forcedEnabledElements = new HashMap();
  // component id -> generated id, for the client lookup <formId>_getHtmlbElementId
  private HashMap fullIdFormElements = new HashMap();

  // the components that currently modify the events (e.g. a table while it renders a row)
  private ArrayList eventModifiers = new ArrayList();

  public Form() {
  }

  /**
   * Creates a form with the given id. The id is the form id in the page unless one is set with
   * {@link #setFormId(String)}.
   */
  public Form(String id) {
    super(id);
  }

  public String getUI() {
    return UI_ID;
  }

  /**
   * A form is never placed inside another form.
   */
  public boolean requiresForm() {
    return false;
  }

  /**
   * Returns the id of the form in the page (the page context puts the document id in front of
   * it). Without an explicit form id, the component id is used, else a new element id of the
   * document that holds the form.
   */
  public String getFormId() {
    // Only an id taken from the document is cached. The component id is read again on every call.
    // With neither an id nor a Document among the parents, null is returned and the lookup is
    // retried on the next call.
    if (formId == null) {
      if (getId() != null) {
        return getId();
      }
      Container c = getParent();
      while (c != null && !(c instanceof Document)) {
        c = c.getParent();
      }
      if (c != null) {
        // Cached so that every later call, and so every element name built from it, uses the same
        // generated id.
        formId = ((Document) c).getNewElementId();
      }
    }
    return formId;
  }

  public void setFormId(String formId) {
    this.formId = formId;
  }

  //---------------------------------------------------------------- elements

  /**
   * Registers a component under a name and returns its index. A name that is registered already
   * keeps its index; a component without name gets a new index on every call.
   */
  public int registerFormElement(Component c, String name) {
    FormElement element = null;
    // The index of an element is its position in elementList. Entries are never removed, so an
    // index stays valid for the whole rendering and matches the position rebuilt by
    // decodeFormElements.
    if (name != null) {
      element = (FormElement) registeredElements.get(name);
    }
    // A null name never finds an entry, so an anonymous registration always appends. A name seen
    // before returns its first index. If a label registered it with a null component, the class id
    // is filled in when the component itself arrives.
    if (element == null) {
      element = new FormElement(name, elementList.size(), (c == null) ? null : c.getEncodedIdForForm(this));
      elementList.add(element);
      if (name != null) {
        registeredElements.put(name, element);
      }
    }
    else if (element.componentClass == null && c != null) {
      // registered by a label before the component itself was rendered
      element.componentClass = c.getEncodedIdForForm(this);
    }
    return element.index;
  }

  /**
   * Returns the index of the component in this form, registering it under its id if needed.
   */
  public int getIndexOfElement(Component c) {
    if (c.getId() != null) {
      return registerFormElement(c, c.getId());
    }
    // Keeps one index per unnamed component across calls; without this map every call would append
    // a new element. The lookup depends on the component's equals and hashCode.
    Integer index = (Integer) anonymousElements.get(c);
    if (index == null) {
      index = new Integer(registerFormElement(c, null));
      anonymousElements.put(c, index);
    }
    return index.intValue();
  }

  /**
   * Returns the name of the component in the page, without the document id: the form id and the
   * index of the component. While an event modifier is active (e.g. a table rendering a row), the
   * component is registered as "&lt;modifier id&gt;_&lt;component id&gt;" and the modifier's
   * suffix is appended, so each row gets its own name.
   */
  public String getFullIdForComponent(Component c) {
    IEventModifier modifier = getCurrentEventModifier();
    // The modifier itself is not prefixed, so a table asking for its own name gets its plain
    // index.
    if (modifier != null && modifier != c) {
      // Every row maps to the same registered name, and so to one index; only the modifier's
      // suffix tells the rows apart.
      int index = registerFormElement(c, ((Component) modifier).getId() + "_" + c.getId());
      return getFormId() + "_" + index + modifier.getComponentIdModifier();
    }
    return getFormId() + "_" + getIndexOfElement(c);
  }

  /**
   * Returns the name in the page of the element registered under the given id, or null if there
   * is none. On the form rebuilt from a request this is the name of the posted parameter.
   */
  public String getFullIdForComponent(String elementId) {
    FormElement element = (FormElement) registeredElements.get(elementId);
    if (element == null) {
      return null;
    }
    return getFormId() + "_" + element.index;
  }

  /**
   * Returns the name in the page of a component of a table row (see
   * {@link #getFullIdForComponent(Component)}); the table adds "_a" and the row as suffix.
   */
  public String getFullIdForComponent(String tableId, String elementId, int row) {
    String result = getFullIdForComponent(tableId + "_" + elementId);
    // Example: table "t", element "f" registered at index 4, row 2 gives "<formId>_4_a2". A
    // negative row gives no suffix.
    if (result != null && row >= 0) {
      result = result + "_a" + row;
    }
    return result;
  }

  /**
   * Returns the encoded class id of the element registered under the given id, or null.
   */
  public String getClassIdForComponent(String elementId) {
    FormElement element = (FormElement) registeredElements.get(elementId);
    return (element == null) ? null : element.componentClass;
  }

  public String getClassIdForComponent(String tableId, String elementId) {
    return getClassIdForComponent(tableId + "_" + elementId);
  }

  /**
   * Returns the name (without the document id) of the component a label belongs to. The id is
   * registered if the component was not rendered yet.
   */
  public String getComponentIdForLabel(String id) {
    // Registering with a null component leaves the class id null until the component registers
    // under the same id.
    return getFormId() + "_" + registerFormElement(null, id);
  }

  /**
   * Returns the id the element with the given index was registered under, or null.
   */
  public String getUserIdForIndex(int index) {
    if (index < 0 || index >= elementList.size()) {
      return null;
    }
    return ((FormElement) elementList.get(index)).name;
  }

  /**
   * Returns the registered elements (id -> {@link FormElement}).
   */
  public HashMap getRegisteredElements() {
    return registeredElements;
  }

  /**
   * Returns the ids of the registered elements in the order of their indices.
   */
  public Iterator getRegisteredElementNames() {
    // Anonymous elements are skipped, so the position in this list is not the element's index once
    // any unnamed element exists.
    ArrayList names = new ArrayList(elementList.size());
    Iterator it = elementList.iterator();
    while (it.hasNext()) {
      FormElement element = (FormElement) it.next();
      if (element.name != null) {
        names.add(element.name);
      }
    }
    return names.iterator();
  }

  /**
   * Searches the components of this form, nested containers included, for the given id.
   */
  public Component getComponentById(String id) {
    return findComponent(this, id);
  }

  private static Component findComponent(Container container, String id) {
    Iterator it = container.iterator();
    while (it.hasNext()) {
      Object o = it.next();
      if (o instanceof Component) {
        Component c = (Component) o;
        // A null id never matches. The search is depth first, so the first match in child order
        // wins over later duplicates.
        if (id != null && id.equals(c.getId())) {
          return c;
        }
        if (c instanceof Container) {
          Component found = findComponent((Container) c, id);
          if (found != null) {
            return found;
          }
        }
      }
    }
    return null;
  }

  //---------------------------------------------------------------- classes and events

  /**
   * Returns the index of the class in this form's class table, adding it if needed.
   */
  public int getIdForClass(Class c) {
    String name = c.getName();
    Integer id = (Integer) classIds.get(name);
    if (id == null) {
      id = new Integer(classNames.size());
      classNames.add(name);
      classIds.put(name, id);
    }
    // Runs on every call, not only for new names, so the index always maps to the class object
    // passed last.
    classes.put(id, c);
    return id.intValue();
  }

  /**
   * Returns the class with the given index, or null. On a rebuilt form the class is loaded by
   * name, with the class loader of the application when one is set.
   */
  public Class getClassForId(int id) {
    if (id < 0 || id >= classNames.size()) {
      return null;
    }
    Integer key = new Integer(id);
    Class result = (Class) classes.get(key);
    if (result == null) {
      String name = (String) classNames.get(id);
      try {
        if (classLoader != null) {
          // Initializes the class on loading.
          result = Class.forName(name, true, classLoader);
        }
        else {
          result = Class.forName(name);
        }
        classes.put(key, result);
      }
      catch (ClassNotFoundException e) {
        // A class that cannot be loaded gives null and is not cached, so the next call tries to
        // load it again.
        Log.getLogLocation(false).debugT("Form", "class not found: " + name);
      }
    }
    return result;
  }

  public void setClassLoader(ClassLoader classLoader) {
    this.classLoader = classLoader;
  }

  /**
   * Returns the index of an event name (an event class name or a server event name) in this
   * form's event table, adding it if needed. A null name (no server event) gives -1.
   */
  public int getIdForEvent(String eventName) {
    if (eventName == null) {
      return -1;
    }
    // Names are added only when absent, so each name has exactly one index. The lookup is linear
    // in the table size.
    int id = eventNames.indexOf(eventName);
    if (id < 0) {
      id = eventNames.size();
      eventNames.add(eventName);
    }
    return id;
  }

  /**
   * Returns the event name with the given index, or null.
   */
  public String getEventNameForId(int id) {
    if (id < 0 || id >= eventNames.size()) {
      return null;
    }
    return (String) eventNames.get(id);
  }

  /**
   * Writes the class, event and element tables into one string, which the renderer puts into
   * the page as the fields htmlbfrm_&lt;formId&gt;_0..n.
   */
  public String encodeFormElements() {
    DefaultHtmlbEncoder encoder = new DefaultHtmlbEncoder();
    try {
      encoder.prepareEncoding();
      // Order: class count and names, event count and names, element count and name/class pairs.
      // decodeFormElements reads in exactly this order, so both must change together.
      encoder.addProperty(classNames.size());
      for (int i = 0; i < classNames.size(); i++) {
        encoder.addProperty((String) classNames.get(i));
      }
      encoder.addProperty(eventNames.size());
      for (int i = 0; i < eventNames.size(); i++) {
        encoder.addProperty((String) eventNames.get(i));
      }
      encoder.addProperty(elementList.size());
      for (int i = 0; i < elementList.size(); i++) {
        FormElement element = (FormElement) elementList.get(i);
        // Element indices are not written; they are implied by the position in this sequence.
        encoder.addProperty(element.name);
        encoder.addProperty(element.componentClass);
      }
      return encoder.getEncodedString();
    }
    catch (IOException e) {
      Log.getLogLocation(false).debugT("Form", "encodeFormElements failed");
      // Gives null, which decodeFormElements treats as nothing to read.
      return null;
    }
  }

  /**
   * Rebuilds the class, event and element tables from the string of
   * {@link #encodeFormElements()}. Nothing is read from a null or empty string.
   */
  public void decodeFormElements(String encoded) {
    if (encoded == null || encoded.length() == 0) {
      return;
    }
    DefaultHtmlbEncoder encoder = new DefaultHtmlbEncoder();
    try {
      encoder.prepareDecoding(encoded);
      int n = encoder.getIntProperty();
      for (int i = 0; i < n; i++) {
        String name = encoder.getStringProperty();
        // The id is put before the add so it equals the name's position. Decoding into tables that
        // already hold entries appends after them, so the indices no longer match the ones used in
        // the page.
        classIds.put(name, new Integer(classNames.size()));
        classNames.add(name);
      }
      n = encoder.getIntProperty();
      for (int i = 0; i < n; i++) {
        eventNames.add(encoder.getStringProperty());
      }
      n = encoder.getIntProperty();
      for (int i = 0; i < n; i++) {
        String name = encoder.getStringProperty();
        // Name first, then class id, the order written by encodeFormElements. An element whose
        // name comes back null is kept for its index but not registered by name.
        FormElement element = new FormElement(name, elementList.size(), encoder.getStringProperty());
        elementList.add(element);
        if (name != null) {
          registeredElements.put(name, element);
        }
      }
      encoder.finishDecoding();
    }
    catch (IOException e) {
      // Entries read before the failure stay in the tables, so a broken string can leave them
      // partly filled.
      Log.getLogLocation(false).debugT("Form", "decodeFormElements failed");
    }
  }

  //---------------------------------------------------------------- event modifiers

  public void pushEventModifier(IEventModifier modifier) {
    eventModifiers.add(modifier);
  }

  public void popEventModifier() {
    // Popping an empty stack is ignored.
    if (!eventModifiers.isEmpty()) {
      eventModifiers.remove(eventModifiers.size() - 1);
    }
  }

  /**
   * Returns the modifier pushed last, or null.
   */
  public IEventModifier getCurrentEventModifier() {
    if (eventModifiers.isEmpty()) {
      return null;
    }
    return (IEventModifier) eventModifiers.get(eventModifiers.size() - 1);
  }

  /**
   * Returns the stack of the active modifiers, the last one on top.
   */
  public ArrayList getEventModifier() {
    // The live list is returned; changes to it change the modifier stack.
    return eventModifiers;
  }

  //---------------------------------------------------------------- scripts

  /**
   * Adds a script that the renderer writes at the end of the form.
   */
  public void addFormEndJavascript(JavascriptFragment fragment) {
    if (formEndJavascripts == null) {
      formEndJavascripts = new ArrayList();
    }
    formEndJavascripts.add(fragment);
  }

  public ArrayList getFormEndJavascripts() {
    return formEndJavascripts;
  }

  public void clearFormEndJavascripts() {
    // getFormEndJavascripts returns null afterwards. A list handed out before keeps its fragments.
    formEndJavascripts = null;
  }

  /**
   * Makes the renderer write the script object of the component at the end of the form.
   */
  public void addForceJavascriptInterface(Component c, String generatedId) {
    if (forceJavascriptInterface == null) {
      // A TreeMap, so the script objects come out ordered by generated id, not by the order they
      // were added.
      forceJavascriptInterface = new TreeMap();
    }
    // A second component with the same generated id replaces the first.
    forceJavascriptInterface.put(generatedId, c);
  }

  /**
   * Returns the forced script objects (generated id -> component), or null.
   */
  public TreeMap getForceJavascriptInterface() {
    return forceJavascriptInterface;
  }

  /**
   * Drops the forced script objects. The map handed out before stays untouched.
   */
  public void clearForceJavascriptInterface() {
    forceJavascriptInterface = null;
  }

  /**
   * Registers a component that is rendered enabled and disabled on the client after its script
   * object is created.
   */
  public void addForcedEnabledElement(String generatedId, Component c) {
    forcedEnabledElements.put(generatedId, c);
  }

  public HashMap getForcedEnabledElement() {
    return forcedEnabledElements;
  }

  /**
   * Records the generated id of a component that needs a script object, so client code can look
   * it up by the component id.
   */
  public void addFullIdFormElement(String componentId, String generatedId) {
    fullIdFormElements.put(componentId, generatedId);
  }

  public HashMap getFullIdFormElements() {
    return fullIdFormElements;
  }

  //---------------------------------------------------------------- hover menus

  /**
   * Registers a hover menu that the renderer writes at the end of the form.
   */
  public void registerHoverMenu(HoverMenu menu) {
    if (hoverMenus == null) {
      hoverMenus = new HashSet();
    }
    hoverMenus.add(menu);
  }

  public HashSet getHoverMenus() {
    return hoverMenus;
  }

  /**
   * Returns the markup of stand-alone hover menus to write at the end of the form, or null when
   * there is none.
   */
  public StringBuffer getStandAloneHoverMenusAsString() {
    return standAloneHoverMenus;
  }

  /**
   * Returns the ids of the scroll containers that send their scroll position, or null.
   */
  public HashSet getScrollContainerSet() {
    return scrollContainerSet;
  }

  //---------------------------------------------------------------- message bar

  /**
   * Returns the message bar of the form, or null when none is required.
   */
  public MessageBar getMessageBar() {
    return messageBar;
  }

  /**
   * Sets a message bar that the application places in the page itself; the form then only
   * writes its script object.
   */
  public void setMessageBar(MessageBar messageBar) {
    this.messageBar = messageBar;
    // Null clears both flags, so no message bar is written. A later setMessageBarRequired(true)
    // then creates the form's own bar.
    this.userDefinedMessageBar = (messageBar != null);
    this.messageBarRequired = (messageBar != null);
  }

  /**
   * With true the form writes a message bar of its own, unless the application set one.
   */
  public void setMessageBarRequired(boolean messageBarRequired) {
    this.messageBarRequired = messageBarRequired;
    if (messageBarRequired && messageBar == null) {
      // Created only when no bar exists, so a bar set by the application is kept. Switching back
      // to false clears only the flag and keeps the bar object.
      messageBar = new MessageBar("htmlb_messagebar");
    }
  }

  public boolean isMessageBarRequired() {
    return messageBarRequired;
  }

  public boolean isUserDefinedMessageBar() {
    return userDefinedMessageBar;
  }

  public boolean isMessageBarAtFormEnd() {
    return messageBarAtFormEnd;
  }

  //---------------------------------------------------------------- form attributes

  public String getMethod() {
    return method;
  }

  public void setMethod(String method) {
    this.method = method;
  }

  /**
   * Returns the action URL, or null to post to the page's action URL.
   */
  public String getAction() {
    return action;
  }

  public void setAction(String action) {
    this.action = action;
  }

  public String getTarget() {
    return target;
  }

  public void setTarget(String target) {
    this.target = target;
  }

  /**
   * Returns the encoding type, e.g. "multipart/form-data" for file uploads, or null.
   */
  public String getEncodingType() {
    return encodingType;
  }

  public void setEncodingType(String encodingType) {
    this.encodingType = encodingType;
  }

  public String getLanguage() {
    return language;
  }

  /**
   * Returns whether a "please wait" box is shown while the request is processed.
   */
  public boolean isLoadingMessage() {
    return loadingMessage;
  }

  public void setLoadingMessage(boolean loadingMessage) {
    this.loadingMessage = loadingMessage;
  }

  public boolean isWidthInHundredPercent() {
    return widthInHundredPercent;
  }

  public boolean isHeightInHundredPercent() {
    return heightInHundredPercent;
  }

  /**
   * Returns the height of the form element: "100%" when the content fills the height, else null.
   */
  public String getFormHeight() {
    return heightInHundredPercent ? "100%" : null;
  }

  /**
   * Returns whether the page scrolls back to the position it had when the form was posted.
   */
  public boolean isScrollingToLastPosition() {
    return scrollingToLastPosition;
  }

  public void setScrollingToLastPosition(boolean scrollingToLastPosition) {
    this.scrollingToLastPosition = scrollingToLastPosition;
  }

  /**
   * Returns whether the first element keeps no focus in accessibility mode.
   */
  public boolean isDiscardFocusFirstElement() {
    return discardFocusFirstElement;
  }

  /**
   * Returns the button that fires when the user presses Enter, or null.
   */
  public Button getDefaultButton() {
    return defaultButton;
  }

  public void setDefaultButton(Button defaultButton) {
    this.defaultButton = defaultButton;
  }

  /**
   * Returns the component that gets the focus when the page is loaded, or null.
   */
  public Component getFocusedControl() {
    return focusedControl;
  }

  public void setFocusedControl(Component focusedControl) {
    this.focusedControl = focusedControl;
  }
}
