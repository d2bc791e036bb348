/*
 * Client script of the htmlb pages (every page loads it; the browser variants sapUrMapi_*.js,
 * popup_*.js and editor_*.js add nothing to it).
 * - the event round trip: htmlbDoEvent, htmlbSubmit, htmlbCheckSubmit fill the hidden htmlbevt_*
 *   fields of the form and post it; the server rebuilds the event from them;
 * - the client objects the pages create (new htmlb_inputfield(elementId, componentId) ...) and
 *   the checks their validation functions call;
 * - the click helpers of buttons, links, images, checkboxes and radio buttons, and the client
 *   side toggles of trees, trays and tab strips, which keep their state for the server;
 * - the table's row selection, cell click and client object;
 * - the hover and popup menus, and drag and drop;
 * - the date help, the value help and the HTML editor;
 * - empty stand-ins for the other focus, keyboard and start-up helpers the renderers name.
 */

var htmlb_formid = null;
var htmlb_texts = {};

function htmlb_addTexts(language, texts) {
  for (var key in texts) htmlb_texts[key] = texts[key];
}

function htmlb_getForm(formId) {
  return document.getElementById(formId) || document.forms[formId];
}

/* The client object of an element: the one the page created, or a plain one over the element. */
function htmlb_getObject(paramId) {
  var obj = window[paramId];
  if (obj && obj.setErrorText) return obj;
  return new htmlb_control(paramId, paramId);
}

/* Runs <paramId>_validation() on the element's client object; without one the value is valid. */
function htmlb_validate(paramId) {
  var fn = window[paramId + "_validation"];
  if (typeof fn != "function") return true;
  return fn.call(htmlb_getObject(paramId)) != false;
}

/* Validates every element of the form that has a validation function; tells the errors. */
function htmlb_validateForm(form) {
  var errors = [];
  for (var i = 0; i < form.elements.length; i++) {
    var id = form.elements[i].id;
    if (id && !htmlb_validate(id)) errors.push(htmlb_getObject(id).errorText || id);
  }
  if (errors.length > 0) alert(errors.join("\n"));
  return errors.length == 0;
}

function htmlb_setField(form, name, value) {
  var field = form.elements[name];
  if (field) field.value = (value == null) ? "" : value;
}

/* Fills the event fields of the form and posts it. */
function htmlb_postEvent(formId, type, elementIndex, eventId, params) {
  var form = htmlb_getForm(formId);
  if (!form) return false;
  htmlb_hed_saveAll();
  htmlb_setField(form, "htmlbevt_ty", type);
  htmlb_setField(form, "htmlbevt_frm", formId);
  htmlb_setField(form, "htmlbevt_oid", elementIndex);
  htmlb_setField(form, "htmlbevt_id", eventId);
  htmlb_setField(form, "htmlbevt_cnt", params.length);
  for (var i = 1; i <= 9; i++) htmlb_setField(form, "htmlbevt_par" + i, params[i - 1]);
  htmlb_setField(form, "htmlbScrollX", Math.round(window.pageXOffset || 0));
  htmlb_setField(form, "htmlbScrollY", Math.round(window.pageYOffset || 0));
  HTMLFormElement.prototype.submit.call(form);
  return false;
}

/*
 * htmlbDoEvent(obj, flags, jsType, type, formId, elementIndex, eventId, modifier, count, par1..)
 * flags: T = return true to the browser, C = run the client handler <paramId>_<jsType>(htmlbevent),
 * V = validate the control, S = post the server event after validating the form, X = post it
 * without validation. type is the event class index (with a leading * when par1 holds modifier
 * data), eventId the index of the server event name, elementIndex the element's index in the form.
 */
function htmlbDoEvent(obj, flags, jsType, type, formId, elementIndex, eventId, modifier, count) {
  var paramId = formId + "_" + elementIndex + modifier;
  var htmlbevent = { obj: htmlb_getObject(paramId), srcElement: obj, eventType: jsType, cancelSubmit: false };
  htmlb_formid = formId;
  if (flags.indexOf("C") >= 0) {
    var handler = window[paramId + "_" + jsType];
    if (typeof handler == "function" && handler(htmlbevent) == false) htmlbevent.cancelSubmit = true;
  }
  if (flags.indexOf("V") >= 0 && !htmlb_validate(paramId)) return false;
  var validateForm = flags.indexOf("S") >= 0;
  if (validateForm || flags.indexOf("X") >= 0) {
    if (htmlbevent.cancelSubmit) return false;
    if (validateForm && !htmlb_validateForm(htmlb_getForm(formId))) return false;
    var params = [];
    for (var i = 9; i < arguments.length && i < 9 + count; i++) params.push(arguments[i]);
    return htmlb_postEvent(formId, type, elementIndex, eventId, params);
  }
  return flags.indexOf("T") >= 0;
}

/* htmlbSubmit(obj, type, formId, elementIndex, eventId, count, par1..): posts without checks. */
function htmlbSubmit(obj, type, formId, elementIndex, eventId, count) {
  var params = [];
  for (var i = 6; i < arguments.length && i < 6 + count; i++) params.push(arguments[i]);
  return htmlb_postEvent(formId, type, elementIndex, eventId, params);
}

/*
 * The form's onsubmit (Enter in a field). With a default button the arguments are the button's
 * server event index and the click event class index, and the post carries that event; without
 * one the form is posted with its values and no event.
 */
function htmlbCheckSubmit(formId, eventId, type) {
  var form = htmlb_getForm(formId);
  htmlb_hed_saveAll();
  if (form && eventId != null) {
    if (!htmlb_validateForm(form)) return false;
    htmlb_setField(form, "htmlbevt_ty", type);
    htmlb_setField(form, "htmlbevt_id", eventId);
    htmlb_setField(form, "htmlbevt_cnt", 0);
  }
  return true;
}

/* ---- client objects: new htmlb_<type>(elementId, componentId) ---- */

function htmlb_control(id, name) {
  this.id = id;
  this.name = name;
  this.errorText = null;
}
htmlb_control.prototype.getElement = function () { return document.getElementById(this.id); };
htmlb_control.prototype.getValue = function () {
  var el = this.getElement();
  if (!el) return "";
  if (el.type == "checkbox") return el.checked;
  return (el.value != null) ? el.value : el.innerText;
};
htmlb_control.prototype.setValue = function (value) {
  var el = this.getElement();
  if (el) el.value = value;
};
htmlb_control.prototype.getChecked = function () { var el = this.getElement(); return el ? el.checked : false; };
htmlb_control.prototype.setChecked = function (checked) { var el = this.getElement(); if (el) el.checked = checked; };
htmlb_control.prototype.setDisabled = function () { this.setEnabled(false); };
htmlb_control.prototype.setEnabled = function (enabled) {
  var el = this.getElement();
  if (!el) return;
  el.disabled = !enabled;
  if (enabled) el.removeAttribute("disabled"); else el.setAttribute("disabled", "disabled");
};
htmlb_control.prototype.isEnabled = function () { var el = this.getElement(); return el ? !el.disabled : false; };
htmlb_control.prototype.setErrorText = function (text) {
  var el = this.getElement();
  this.errorText = text;
  if (!el) return;
  el.title = text || "";
  el.style.backgroundColor = text ? "#fdd" : "";
};
htmlb_control.prototype.getDate = function () {
  var d = new Date(this.getValue());
  return { day: d.getDate(), month: d.getMonth() + 1, year: d.getFullYear() };
};
htmlb_control.prototype.getSelection = function () {
  var el = this.getElement();
  if (!el || !el.options) return "";
  var keys = [];
  for (var i = 0; i < el.options.length; i++) if (el.options[i].selected) keys.push(el.options[i].value);
  return keys.join(",");
};

/* one constructor for every control type: new htmlb_<type>(...) */
var htmlb_types = ["button", "checkbox", "combobox", "dropdownlistbox", "inputfield", "itemlistbox", "label", "link",
  "listbox", "messagebar", "radiobutton", "roadmapitem", "tableview", "textedit", "timer", "toolbarbutton",
  "toolbardropdownlistbox", "toolbarinputfield", "tray"];
for (var htmlb_t = 0; htmlb_t < htmlb_types.length; htmlb_t++) window["htmlb_" + htmlb_types[htmlb_t]] = htmlb_control;

/* htmlb_inputfields[id] is the client object of input field id; once loaded, one the page made none for is window[id]. */
var htmlb_inputfields = new Proxy({}, { get: function (fields, id) { return htmlb_getObject(id); } });
window.addEventListener("load", function () {
  var fields = document.querySelectorAll("[ct=I]");
  for (var i = 0; i < fields.length; i++) window[fields[i].id] = htmlb_getObject(fields[i].id);
});

/* ---- checks used by the validation functions: check<Type>(object, ...) ---- */

function htmlb_text(obj) {
  var value = obj.getValue();
  return (value == null) ? "" : String(value);
}

function checkRequired(obj) {
  return htmlb_text(obj).replace(/^\s+|\s+$/g, "").length > 0;
}

function checkLength(obj, max) {
  return htmlb_text(obj).length <= max;
}

function checkMinMaxLength(obj, min, max) {
  var length = htmlb_text(obj).length;
  return length == 0 || (length >= min && (max <= 0 || length <= max));
}

/* The pattern is a wildcard pattern: * stands for any text. */
function checkString(obj, pattern, uppercaseOnly) {
  var value = htmlb_text(obj);
  if (value == "") return true;
  if (uppercaseOnly && value != value.toUpperCase()) return false;
  if (!pattern) return true;
  var re = "^" + pattern.replace(/[.+?^${}()|[\]\\]/g, "\\$&").replace(/\*/g, ".*") + "$";
  return new RegExp(re).test(value);
}

function htmlb_escape(text) {
  return text.replace(/[.*+?^${}()|[\]\\\/-]/g, "\\$&");
}

function htmlb_inRange(value, min, max) {
  return (min === "" || value >= parseFloat(min)) && (max === "" || value <= parseFloat(max));
}

/* format: "P" + minus sign + grouping separator */
function checkInteger(obj, format, min, max) {
  var value = htmlb_text(obj).split(format.charAt(2)).join("");
  if (value == "") return true;
  if (!new RegExp("^" + htmlb_escape(format.charAt(1)) + "?\\d+$").test(value)) return false;
  return htmlb_inRange(parseInt(value.replace(format.charAt(1), "-"), 10), min, max);
}

/* format: "P" + minus sign + grouping separator + decimal separator */
function checkFloat(obj, format, min, max) {
  var value = htmlb_text(obj).split(format.charAt(2)).join("");
  if (value == "") return true;
  value = value.replace(format.charAt(1), "-").replace(format.charAt(3), ".");
  if (!/^-?(\d+\.?\d*|\.\d+)$/.test(value)) return false;
  return htmlb_inRange(parseFloat(value), min, max);
}

/* Matches the value against a date or time pattern (y M d H h m s a) and returns the fields. */
function htmlb_parse(value, pattern) {
  var names = [];
  var re = "^" + pattern.replace(/([yMdHhmsa])\1*|[^yMdHhmsa]+/g, function (token) {
    var c = token.charAt(0);
    if ("yMdHhms".indexOf(c) < 0 && c != "a") return htmlb_escape(token);
    names.push(c);
    if (c == "a") return "([AaPp][Mm])";
    if (c == "M" && token.length > 2) return "([^\\d\\s]+)";
    return "(\\d{1," + (c == "y" ? 4 : 2) + "})";
  }) + "$";
  var m = new RegExp(re).exec(value.replace(/^\s+|\s+$/g, ""));
  if (!m) return null;
  var fields = {};
  for (var i = 0; i < names.length; i++) fields[names[i]] = m[i + 1];
  return fields;
}

function htmlb_pad(n, width) {
  var s = String(n);
  while (s.length < width) s = "0" + s;
  return s;
}

/* min and max are yyyyMMdd */
function checkDate(obj, pattern, min, max) {
  var value = htmlb_text(obj);
  if (value == "") return true;
  var f = htmlb_parse(value, pattern);
  if (!f) return false;
  var year = parseInt(f.y || "1970", 10), day = parseInt(f.d || "1", 10), month = parseInt(f.M, 10);
  if (isNaN(month)) {
    month = 0;
    for (var i = 0; i < 12 && month == 0; i++)
      if (new Date(2000, i, 1).toLocaleString("en", { month: "short" }).toLowerCase() == String(f.M).substring(0, 3).toLowerCase()) month = i + 1;
  }
  if (year < 100) year += 2000;
  if (month < 1 || month > 12 || day < 1 || day > new Date(year, month, 0).getDate()) return false;
  var key = htmlb_pad(year, 4) + htmlb_pad(month, 2) + htmlb_pad(day, 2);
  return (min === "" || key >= min) && (max === "" || key <= max);
}

/* min and max are HHmmss */
function checkTime(obj, pattern, min, max) {
  var value = htmlb_text(obj);
  if (value == "") return true;
  var f = htmlb_parse(value, pattern);
  if (!f) return false;
  var hour = parseInt(f.H || f.h || "0", 10), minute = parseInt(f.m || "0", 10), second = parseInt(f.s || "0", 10);
  if (f.h && (hour < 1 || hour > 12)) return false;
  if (f.h && f.a) hour = hour % 12 + (f.a.toUpperCase() == "PM" ? 12 : 0);
  if (hour > 23 || minute > 59 || second > 59) return false;
  var key = htmlb_pad(hour, 2) + htmlb_pad(minute, 2) + htmlb_pad(second, 2);
  return (min === "" || key >= min) && (max === "" || key <= max);
}

function checkOKButton(obj) {
  return true;
}

function checkCancelButton(obj, question) {
  return confirm(question);
}

/* ---- click helpers ---- */

function htmlb_isActivation(event) {
  return event.type != "keydown" || event.keyCode == 13 || event.keyCode == 32;
}

/* A button's click handler is in its ocl attribute. */
function ur_Button_click(event) {
  var button = event.currentTarget || event.srcElement;
  var code = button.getAttribute("ocl");
  if (!code) return false;
  var result = new Function("event", code).call(button, event);
  return (result == null) ? false : result;
}

function ur_Button_keypress(event) {
  if (event.keyCode == 13 || event.keyCode == 32) return ur_Button_click(event);
  return true;
}

function htmlbButton_checkClick(id, event) {
  var button = document.getElementById(id);
  return button != null && !button.getAttribute("disabled") && htmlb_isActivation(event);
}

function sapUrMapi_Image_checkClick(id, event) {
  return htmlb_isActivation(event);
}

function sapUrMapi_checkKey(event, type, keys) {
  if (event.type != type) return false;
  for (var i = 0; i < keys.length; i++) if (String(event.keyCode) == String(keys[i])) return true;
  return false;
}

function sapUrMapi_Link_activate(id, event) {
  return true;
}

/* The checkbox input sits inside the clicked container: clicks beside it toggle it too. */
function sapUrMapi_CheckBox_toggle(id, event) {
  var box = document.getElementById(id);
  if (box && !box.disabled && (event.target || event.srcElement) != box) box.checked = !box.checked;
}

/* Radio buttons are checkboxes of one name: checking one clears the others. */
function sapUrMapi_RadioButton_toggle(id, event) {
  var radio = document.getElementById(id);
  if (!radio || radio.disabled) return;
  var group = document.getElementsByName(radio.name);
  for (var i = 0; i < group.length; i++) group[i].checked = (group[i] == radio);
}

/* Checkbox and radio button labels sit inside the container that toggles them. */
function sapUrMapi_Label_clickLabeledElement(id) {
  var el = document.getElementById(id);
  var ct = el ? el.getAttribute("ct") : null;
  if (el && ct != "C" && ct != "R" && el.focus) el.focus();
}

/* ---- menus (the markup of menu <id> is the text of the <xmp> in span <id>), then drag and drop ---- */

var me = window;
var htmlb_menu = { div: null, rootKey: null, nodeKey: null };

/* Shows box under element anchor and gives it; made on first use: a floating div that a press outside it hides. */
function htmlb_showBox(box, anchor, cursor) {
  if (!box) {
    box = document.body.appendChild(document.createElement("div"));
    box.style.cssText = "position:absolute;z-index:1000;background:#fff;border:1px solid #888;cursor:" + cursor;
    document.addEventListener("mousedown", function (event) {
      if (!box.contains(event.target)) box.style.display = "none";
    }, false);
  }
  var r = anchor.getBoundingClientRect();
  box.style.left = (r.left + window.pageXOffset) + "px";
  box.style.top = (r.bottom + window.pageYOffset) + "px";
  box.style.display = "";
  return box;
}

/* Shows menu menuId under element anchorId and keeps the keys its items post; keyboard: Enter, Space, Down. */
function htmlb_openMenu(anchorId, menuId, rootKey, nodeKey, event) {
  if (event.type == "keydown" && event.keyCode != 13 && event.keyCode != 32 && event.keyCode != 40) return true;
  event.stopPropagation();
  event.preventDefault();
  var anchor = document.getElementById(anchorId), menu = document.getElementById(menuId);
  if (!anchor || !menu) return false;
  htmlb_menu.div = htmlb_showBox(htmlb_menu.div, anchor, "default");
  htmlb_menu.div.innerHTML = menu.getElementsByTagName("xmp")[0].textContent;
  htmlb_menu.rootKey = (rootKey && rootKey != "null") ? rootKey : null;
  htmlb_menu.nodeKey = nodeKey;
  return false;
}

function htmlb_ShowPopupMenu(triggerId, menuId, rootKey, event) {
  return htmlb_openMenu(triggerId, menuId, rootKey, null, event);
}

function htmlb_ShowPopupMenuOnNode(nodeId, menuId, treeId, nodeKey, event) {
  return htmlb_openMenu(nodeId, menuId, treeId, nodeKey, event);
}

function htmlb_TrayShowOptionMenu(trayId, menuId, trayKey, event) {
  return htmlb_openMenu(trayId + "-menu", menuId, trayKey, null, event);
}

function sapUrMapi_PopupTrigger_openMenu(triggerId, menuId, event) {
  return htmlb_openMenu(triggerId, menuId, null, null, event);
}

function sapUrMapi_PopupMenu_hideAll() {
  if (htmlb_menu.div) htmlb_menu.div.style.display = "none";
}

/* Runs the clicked item's script; disabled items and items with a submenu (never rendered) do nothing. */
function ur_PopupMenu_click(win, menuId, event) {
  var row = event.target.closest("tr[id]");
  if (row && (row.getAttribute("st") || "").indexOf("d") < 0 && !row.getAttribute("smnu"))
    new Function("event", row.getAttribute("ocl") || "").call(row, event);
  return false;
}

/* Posts the item's HoverItemClickEvent: item key, checked, then the root key and node key of the trigger. */
function htmlb_MnuItemSelect(event, type, formId, elementIndex, eventId, count, itemKey, checked) {
  var params = [itemKey, checked];
  if (htmlb_menu.rootKey != null) params.push(htmlb_menu.rootKey);
  if (htmlb_menu.nodeKey != null) params.push(htmlb_menu.nodeKey);
  return htmlb_postEvent(formId, type, elementIndex, eventId, params);
}

/* Highlights the row under the pointer. */
function htmlb_MnuToggle(win, menuId, on, event) {
  var rows = htmlb_menu.div.getElementsByTagName("tr"), row = event.target.closest("tr[id]");
  for (var i = 0; i < rows.length; i++) {
    var lit = on && rows[i] == row;
    if (/urMnuRow(On|Off)/.test(rows[i].className)) rows[i].className = lit ? "urMnuRowOn" : "urMnuRowOff";
    rows[i].style.backgroundColor = lit ? "#dde" : "";
  }
}

function sapUrMapi_PopupMenu_keyDown(win, menuId, event) {
  if (event.keyCode == 27) sapUrMapi_PopupMenu_hideAll();
}

/* The menus show all their rows (viscnt 1000), so there is nothing to scroll. */
function sapUrMapi_PopupMenu_timeScroll(win, menuId, down, stop, event) {
}

var htmlb_drag = null;

/* The drop target under the pointer that takes the dragged source: another element, a shared flavour. */
function htmlb_dropTarget(event) {
  var target = event.target.closest("[dropcontainer]");
  if (!htmlb_drag || !target || target.contains(htmlb_drag)) return null;
  var flavours = "," + target.getAttribute("flavour") + ",", source = htmlb_drag.getAttribute("flavour").split(",");
  for (var i = 0; i < source.length; i++) if (flavours.indexOf("," + source[i] + ",") >= 0) return target;
  return null;
}

/* The listeners sit on the element of the rendered id, which may be the target around the source. */
function htmlbStartDrag(event) {
  htmlb_drag = event.target.closest("[dragcontainer]");
  if (!htmlb_drag) return;
  event.preventDefault();
  document.body.style.cursor = "move";
}

function htmlbDragMouseOver(event) {
  if (htmlb_drag) document.body.style.cursor = htmlb_dropTarget(event) ? "move" : "no-drop";
}

function htmlbDragMouseOut(event) {
  if (htmlb_drag) document.body.style.cursor = "move";
}

/* Posts the target's DropEvent: source component, source value, target value, [container, column]. */
function htmlbEndDrag(event) {
  var target = htmlb_dropTarget(event), s = htmlb_drag;
  if (!target) return;
  htmlb_drag = null;
  var params = [s.getAttribute("componentName"), s.getAttribute("SourceValue"), target.getAttribute("targetValue"),
    s.getAttribute("sourceContainerName") || "", s.getAttribute("columnKey") || ""];
  while (params.length > 3 && params[params.length - 1] == "") params.pop();
  htmlb_postEvent(target.getAttribute("formId"), target.getAttribute("eventType"), target.getAttribute("controlId"),
    target.getAttribute("eventId"), params);
}

/* A press on a source starts a drag (the Internet Explorer markup has no mouse handlers); a release drops it, or ends it. */
document.addEventListener("mousedown", htmlbStartDrag, false);
document.addEventListener("mouseup", function (event) {
  htmlbEndDrag(event);
  htmlb_drag = null;
  document.body.style.cursor = "";
}, false);

/* ---- client side toggles ---- */

function htmlb_swapClass(el, a, b) {
  if (!el) return;
  var cls = " " + el.className + " ";
  if (cls.indexOf(" " + a + " ") >= 0) el.className = cls.replace(" " + a + " ", " " + b + " ").replace(/^\s+|\s+$/g, "");
  else el.className = cls.replace(" " + b + " ", " " + a + " ").replace(/^\s+|\s+$/g, "");
}

/*
 * <treeId>Eln lists the open nodes for the server (":n:+" each, n = the number after the last "-" of
 * the node id). The click stops here, so that the node's own click event does not post too.
 */
function htmlb_TreeToggle(treeId, nodeId, event) {
  var children = document.getElementById(nodeId + "-child"), exp = document.getElementById(nodeId + "-exp");
  if (children) children.style.display = (children.style.display == "none") ? "" : "none";
  htmlb_swapClass(exp, "urTreExpClo", "urTreExpOp");
  var open = document.getElementById(treeId + "Eln"), mark = ":" + nodeId.substring(nodeId.lastIndexOf("-") + 1) + ":+";
  if (open && exp) open.value = open.value.split(mark).join("") + ((" " + exp.className + " ").indexOf(" urTreExpOp ") >= 0 ? mark : "");
  event = event || window.event;
  if (event) event.stopPropagation();
}

/* A key on a tree node: true for the key that opens (right arrow, +) or, with isClose, closes (left arrow, -) it. */
function htmlb_treenodeaction(event, isClose) {
  return isClose ? (event.key == "ArrowLeft" || event.key == "-") : (event.key == "ArrowRight" || event.key == "+");
}

/* <trayId>_es tells the server whether the tray is collapsed. */
function htmlb_TrcToggle(trayId, toggle, event) {
  var body = document.getElementById(trayId + "-tbd"), state = document.getElementById(trayId + "_es");
  var collapse = state ? state.value != "true" : !(body && body.style.display == "none");
  if (body) body.style.display = collapse ? "none" : "";
  if (state) state.value = String(collapse);
  htmlb_swapClass(document.getElementById(trayId + "-exp"), "urTrcExpOpenIcoTrn", "urTrcExpClosedIcoTrn");
  return true;
}

/* A tray the server sends collapsed shows collapsed. */
function sapUrMapi_Tray_RegisterCreate(trayId, unused, collapsed) {
  var body = document.getElementById(trayId + "-tbd");
  if (body && collapsed) body.style.display = "none";
}

/* Shows the content of tab index, hides the others; <tabStripId>_idx tells the server the tab's key. */
function htmlbSwitchTabOnClient(tabStripId, key, index) {
  var selected = document.getElementById(tabStripId + "_idx");
  if (selected && key != null) selected.value = key;
  for (var i = 0; ; i++) {
    var content = document.getElementById(tabStripId + "-cnt-" + i);
    if (!content) break;
    content.style.display = (i == index) ? "" : "none";
    var label = document.getElementById(tabStripId + "-itm-" + i);
    if (label) label.className = label.className.replace(/urTbsLabel(On|Off)/, (i == index) ? "urTbsLabelOn" : "urTbsLabelOff");
    var text = label ? label.querySelector(".urTbsTxtOn, .urTbsTxtOff") : null;
    if (text) text.className = (i == index) ? "urTbsTxtOn" : "urTbsTxtOff";
  }
}

function sapUrMapi_TabStrip_create(tabStripId, count, selected) {
  htmlbSwitchTabOnClient(tabStripId, null, parseInt(selected, 10));
}

/* ---- tables: row selection (hidden fields <tableId>-chk<n> / -chk), cell click, the client object ---- */

/* Multiple selection: the hidden field <tableId>-chk<n> says whether visible row n is selected. */
function htmlb_TblSelectRow(tableId, n, event) {
  var box = document.getElementById(tableId + "-itm-" + (n - 1)), field = document.getElementById(tableId + "-chk" + n);
  if (!box || !field) return;
  if ((event.target || event.srcElement) != box) box.checked = !box.checked;
  field.value = String(box.checked);
  var img = document.getElementById(box.id + "-img");
  if (img) img.className = box.checked ? "urImgCbgImgChk" : "urImgCbgImg";
  if (window[tableId]) window[tableId].clickedRow = n;
}

/* Single selection: the hidden field <tableId>-chk holds the selected visible row. */
function htmlb_TblSingleSelectRow(tableId, n, event) {
  var field = document.getElementById(tableId + "-chk");
  if (field) field.value = n;
  for (var i = 0, radio; (radio = document.getElementById(tableId + "-itm-" + i)); i++) {
    radio.checked = (i == n - 1);
    var img = document.getElementById(radio.id + "-img");
    if (img) img.className = radio.checked ? "urImgRbgImgChk" : "urImgRbgImg";
  }
  if (window[tableId]) window[tableId].clickedRow = n;
}

/*
 * The table's onclick. serverIds and clientIds hold, per column, the id of the column's server or
 * client cell click (empty: none). The event's parameters are the visible row and the column, both
 * from 1; the client handler is <paramId>_<column>_cellClick.
 */
function htmlb_TbvCellClick(table, jsType, formId, elementIndex, type, serverIds, clientIds, event) {
  var cell = event.target || event.srcElement, row = cell.closest("tr[rr]");
  if (!row || row.parentNode.parentNode != table) return;
  while (cell.parentNode != row) cell = cell.parentNode;
  var col = htmlb_cellColumn(cell) - parseInt(table.getAttribute("nmi") || "0", 10) + 1;
  var server = serverIds.split(",")[col - 1], client = clientIds.split(",")[col - 1];
  if (col < 1 || (!server && !client)) return;
  var obj = window[formId + "_" + elementIndex], n = parseInt(row.getAttribute("rr"), 10) + 1;
  if (obj) {
    obj.clickedRow = n;
    obj.clickedColumn = col;
  }
  return htmlbDoEvent(table, (client ? "C" : "") + (server ? "S" : ""), col + "_" + jsType, type, formId, elementIndex,
    server || -1, "", 2, "" + n, "" + col);
}

/* The cell's column in its table section from 0, counting the cells of rows above that span into its row. */
function htmlb_cellColumn(cell) {
  var row = cell.parentNode, rows = row.parentNode.rows, taken = [];
  for (var r = 0; r <= row.sectionRowIndex; r++) {
    taken[r] = taken[r] || [];
    for (var c = 0, x = 0; c < rows[r].cells.length; c++) {
      var td = rows[r].cells[c];
      while (taken[r][x]) x++;
      if (td == cell) return x;
      for (var i = r; i < r + td.rowSpan; i++)
        for (var j = x; j < x + td.colSpan; j++) (taken[i] = taken[i] || [])[j] = true;
      x += td.colSpan;
    }
  }
  return cell.cellIndex;
}

/* new htmlb_tableview(id, name): the row keys of the visible rows are in <id>_keys. */
htmlb_tableview = function (id, name) { htmlb_control.call(this, id, name); };
htmlb_tableview.prototype = Object.create(htmlb_control.prototype);
htmlb_tableview.prototype.getClickedRowKey = function () { return window[this.id + "_keys"][this.clickedRow - 1]; };
htmlb_tableview.prototype.getClickedColumn = function () { return this.clickedColumn; };
htmlb_tableview.prototype.getSelectedRows = function () {
  var single = document.getElementById(this.id + "-chk"), rows = [];
  if (single) return single.value ? [parseInt(single.value, 10)] : rows;
  for (var n = 1, field; (field = document.getElementById(this.id + "-chk" + n)); n++) if (field.value == "true") rows.push(n);
  return rows;
};
htmlb_tableview.prototype.getSelectedRowKeys = function () {
  var rows = this.getSelectedRows(), keys = [];
  for (var i = 0; i < rows.length; i++) keys.push(window[this.id + "_keys"][rows[i] - 1]);
  return keys;
};

/* ---- html editor: the iframe edits the value of the hidden field of the same name ---- */

function htmlb_hed_document(id) {
  var frame = document.getElementById(id + "HtmlbEditorIframe");
  return frame ? (frame.contentDocument || frame.contentWindow.document) : null;
}

/*
 * The server's text is in <id>content, HTML-encoded, as a whole document (<HTML><HEAD>..</HEAD><BODY>..</BODY></HTML>):
 * the editor takes what the tags wrap. The field is rendered empty: save fills it.
 */
function htmlb_hed_startupHandler(id) {
  var doc = htmlb_hed_document(id);
  var content = document.getElementById(id + "content");
  if (!doc || !doc.body) return;
  doc.body.innerHTML = content ? content.textContent.replace(/<head[^>]*>[\s\S]*<\/head>|<\/?(html|body)[^>]*>/gi, "") : "";
  doc.designMode = "on";
  var frame = document.getElementById(id + "HtmlbEditorIframe");
  doc.onclick = function (event) { return frame.onclick && frame.onclick(event); };
  doc.oncontextmenu = function (event) { return frame.oncontextmenu && frame.oncontextmenu(event); };
}

function save(id) {
  var doc = htmlb_hed_document(id);
  var field = document.getElementsByName(id)[0];
  if (doc && doc.body && field) field.value = doc.body.innerHTML;
}

function doSimpleAction(id, command, value) {
  var doc = htmlb_hed_document(id);
  if (!doc) return;
  if (command == cPRINT) doc.defaultView.print();
  else if (command == cPREVIEW) window.open("", "_blank").document.body.innerHTML = doc.body.innerHTML;
  else {
    var before = doc.body.innerHTML;
    doc.execCommand(command, false, value);
    if (doc.body.innerHTML == before && htmlb_hed_tags[command] != null) htmlb_hed_wrap(doc, htmlb_hed_tags[command], value);
  }
}

/* ---- date help, value help, and the html editor's start, commands, links and toolbar popups ---- */

/* Fires change on a field whose value a help wrote, so its check and event run as on typing. */
function htmlb_fireChange(field) {
  field.dispatchEvent(new field.ownerDocument.defaultView.Event("change", { bubbles: true }));
}

var htmlb_months = ["January", "February", "March", "April", "May", "June", "July", "August", "September", "October",
  "November", "December"];

/* Formats a date in a date pattern (y M d). */
function htmlb_formatDate(date, pattern) {
  return pattern.replace(/y+|M+|d+/g, function (token) {
    var c = token.charAt(0), n = token.length;
    if (c == "y") return (n == 2) ? htmlb_pad(date.getFullYear() % 100, 2) : htmlb_pad(date.getFullYear(), n);
    if (c == "M") return (n > 2) ? ((n > 3) ? htmlb_months[date.getMonth()] : htmlb_months[date.getMonth()].substring(0, 3)) : htmlb_pad(date.getMonth() + 1, n);
    return htmlb_pad(date.getDate(), n);
  });
}

var htmlb_dateHelp = null;

/* Shows a month under the field's help button, starting at the field's date (else today); firstDay: 1 = Sunday. */
function htmlb_showDateHelp(event, inputId, pattern, firstDay) {
  htmlb_dateHelp = htmlb_showBox(htmlb_dateHelp, document.getElementById(inputId + "-btn"), "pointer");
  var f = htmlb_parse(document.getElementById(inputId).value, pattern);
  var date = (f && parseInt(f.M, 10) && f.y) ? new Date(parseInt(f.y, 10) + (f.y.length < 3 ? 2000 : 0), f.M - 1, 1) : new Date();
  htmlb_dateHelpMonth(inputId, pattern, (parseInt(firstDay, 10) || 1) - 1, date.getFullYear(), date.getMonth());
}

/* The month grid: arrows to the months before and after, then six weeks; a day cell holds its day of this month (d). */
function htmlb_dateHelpMonth(inputId, pattern, firstDay, year, month) {
  var first = new Date(year, month, 1), start = 1 - (first.getDay() - firstDay + 7) % 7;
  year = first.getFullYear();
  month = first.getMonth();
  var html = "<table class=urCalPicWhl cellspacing=0 cellpadding=2><tr class=urCalHdr><td class=urCalArrPrev>&lt;</td><td colspan=5 class=urCalName align=center>"
    + htmlb_months[month] + " " + year + "</td><td class=urCalArrNext>&gt;</td></tr><tr>";
  for (var i = 0; i < 7; i++) html += "<th>" + "SuMoTuWeThFrSa".substr((firstDay + i) % 7 * 2, 2) + "</th>";
  for (i = 0; i < 42; i++) {
    var day = new Date(year, month, start + i);
    html += ((i % 7 == 0) ? "</tr><tr class=urCalRow>" : "") + "<td align=right d=" + (start + i)
      + ((day.getMonth() != month) ? " class=urCalIna style=color:#999>" : ">") + day.getDate() + "</td>";
  }
  htmlb_dateHelp.innerHTML = html + "</tr></table>";
  htmlb_dateHelp.onclick = function (e) {
    var cell = e.target.closest("td");
    if (!cell) return;
    if (cell.className == "urCalArrPrev" || cell.className == "urCalArrNext")
      htmlb_dateHelpMonth(inputId, pattern, firstDay, year, month + ((cell.className == "urCalArrNext") ? 1 : -1));
    else if (cell.getAttribute("d")) {
      var field = document.getElementById(inputId);
      htmlb_dateHelp.style.display = "none";
      field.value = htmlb_formatDate(new Date(year, month, parseInt(cell.getAttribute("d"), 10)), pattern);
      htmlb_fireChange(field);
      field.focus();
    }
  };
}

/* The element of a component of a window's page, through its forms' <formId>_getHtmlbElementId. */
function htmlb_componentElement(win, componentId) {
  for (var i = 0; i < win.document.forms.length; i++) {
    var lookup = win[win.document.forms[i].id + "_getHtmlbElementId"];
    var id = (typeof lookup == "function") ? lookup(componentId) : null;
    if (id) return win.document.getElementById(id);
  }
  return null;
}

/*
 * Opens the help page with htmlbValueHelpFieldId=inputId (its forms keep it over their posts). Once the page is
 * there, copies the fields of <inputId>_valueHelpMapping (caller component id -> help page component id) and
 * clicks the help page's submit button, when one is named.
 */
function htmlb_showValueHelp(event, inputId, url, width, height, resizable, hasTransfer, submitId) {
  var help = window.open(url + ((url.indexOf("?") < 0) ? "?" : "&") + "htmlbValueHelpFieldId=" + encodeURIComponent(inputId),
    "_blank", "width=" + width + ",height=" + height + ",resizable=" + (resizable ? "yes" : "no"));
  var timer = setInterval(function () {
    if (help.closed) return clearInterval(timer);
    if (help.document.readyState != "complete" || !help.document.querySelector("[id$=_complete]")) return;
    clearInterval(timer);
    var mapping = hasTransfer ? window[inputId + "_valueHelpMapping"] : null;
    for (var source in mapping) {
      var from = htmlb_componentElement(window, source), to = htmlb_componentElement(help, mapping[source]);
      if (from && to) to.value = from.value;
    }
    var submit = submitId ? htmlb_componentElement(help, submitId) : null;
    if (submit) submit.click();
  }, 100);
}

/* The help page's transfer button: writes the value of field fieldId into the caller's field, closes the help. */
function htmlb_closeValueHelpWindow(transfer, fieldId) {
  var field = transfer ? document.getElementById(fieldId) : null;
  var target = (field && window.opener) ? window.opener.document.getElementById(field.form.elements["htmlbValueHelpFieldId"].value) : null;
  if (target) {
    target.value = field.value;
    htmlb_fireChange(target);
  }
  window.close();
  return false;
}

var cBOLD = "bold", cITALIC = "italic", cUNDERLINE = "underline", cCUT = "cut", cCOPY = "copy", cPASTE = "paste",
  cPARABUL = "insertUnorderedList", cPARANUM = "insertOrderedList", cINDENT = "indent", cOUTDENT = "outdent",
  cLEFT = "justifyLeft", cCENTER = "justifyCenter", cRIGHT = "justifyRight", cINSERTRULE = "insertHorizontalRule",
  cPREVIEW = "preview", cPRINT = "print";

/* The commands, as tags around the selection, for a browser whose execCommand leaves the text as it was. */
var htmlb_hed_tags = { bold: "b", italic: "i", underline: "u", fontName: "font face", fontSize: "font size",
  foreColor: "font color", hiliteColor: "span style background-color:", createLink: "a href", insertHTML: "" };

/*
 * Puts the selection, when it lies within one text, into a new element: tag is "name [attribute [prefix]]", the
 * attribute gets prefix + value. Tag "" inserts the element or text of the HTML value at the cursor instead.
 */
function htmlb_hed_wrap(doc, tag, value) {
  var range = (doc.getSelection().rangeCount > 0) ? doc.getSelection().getRangeAt(0) : null, t = tag.split(" ");
  if (range && !tag) return range.insertNode(range.createContextualFragment(value).firstChild);
  if (!range || range.collapsed || range.startContainer != range.endContainer || range.startContainer.nodeType != 3) return;
  var start = range.startOffset, end = range.endOffset, text = range.startContainer.splitText(start), el = doc.createElement(t[0]);
  text.splitText(end - start);
  text.parentNode.replaceChild(el, text);
  el.appendChild(text);
  if (t[1]) el.setAttribute(t[1], (t[2] || "") + value);
}

/* The editor's init script, and the iframe's onload in Chrome (Firefox's calls htmlb_hed_startupHandler). */
var htmlb_hed_initScreen = htmlb_hed_startupHandler, start = htmlb_hed_startupHandler;

/* Copies the text of every editor of the page into its field; runs before each post. */
function htmlb_hed_saveAll() {
  var frames = document.querySelectorAll("iframe[id$=HtmlbEditorIframe]");
  for (var i = 0; i < frames.length; i++) save(frames[i].id.substring(0, frames[i].id.length - "HtmlbEditorIframe".length));
}

/* The toolbar's document link button lets its event (InsertLinkEvent) through; the post saves the text. */
function insertLink(id) {
  return true;
}

/* Asks for the image's address and inserts the image at the cursor; then lets an image event through. */
function insertImage(id) {
  var src = prompt(htmlb_texts.TXT_HTMLB_HED_WEB_URL, "http://");
  if (src) doSimpleAction(id, "insertHTML", "<img src=\"" + src.replace(/"/g, "&quot;") + "\">");
  return !!src;
}

/* Makes the selected text a link to the address asked for; with nothing selected tells message. */
function doInsertWebLinkAction(id, message) {
  if (htmlb_hed_document(id).getSelection().isCollapsed) return alert(message);
  var url = prompt(htmlb_texts.TXT_HTMLB_HED_WEB_URL, "http://");
  if (url) doSimpleAction(id, "createLink", url);
}

/* Asks for rows x columns and inserts such a table at the cursor. */
function doInsertTableAction(id) {
  var n = (prompt(htmlb_texts.TXT_HTMLB_HED_ROWS + " x " + htmlb_texts.TXT_HTMLB_HED_COLS, "2 x 2") || "").match(/\d+/g);
  if (!n || n.length < 2) return;
  var row = "<tr>" + new Array(+n[1] + 1).join("<td><br></td>") + "</tr>";
  doSimpleAction(id, "insertHTML", "<table border=\"0\">" + new Array(+n[0] + 1).join(row) + "</table>");
}

/* Asks for the border of the table the cursor is in and sets it; with the cursor in no table tells message. */
function doModifyTableAction(id, message) {
  var node = htmlb_hed_document(id).getSelection().anchorNode;
  var table = node ? ((node.nodeType == 1) ? node : node.parentNode).closest("table") : null;
  if (!table) return alert(message);
  var border = prompt(htmlb_texts.TXT_HTMLB_HED_BORDER, table.getAttribute("border") || "0");
  if (border != null) table.setAttribute("border", border);
}

var htmlb_hed_box = null, htmlb_hed_addTexts = htmlb_addTexts;

/*
 * A toolbar popup (Chrome's markup calls it with (id, button), Firefox's with (id, event, button)): shows at the
 * button a choice for each value (its label text, else the value; styled by css, $ standing for the value). A click
 * on one closes the box and runs command with that value on the editor's selection.
 */
function htmlb_hed_popup(command, values, labels, css) {
  return function (id, a, b) {
    var html = "";
    for (var i = 0; i < values.length; i++) html += "<div v=\"" + values[i] + "\" style=\"padding:1px 4px;"
      + css.replace("$", values[i]) + "\">" + (labels ? htmlb_texts[labels[i]] : values[i]) + "</div>";
    htmlb_hed_box = htmlb_showBox(htmlb_hed_box, (a && a.nodeType == 1) ? a : b, "pointer");
    htmlb_hed_box.innerHTML = html;
    htmlb_hed_box.onclick = function (e) {
      var choice = e.target.closest("[v]");
      htmlb_hed_box.style.display = "none";
      if (choice) doSimpleAction(id, command, choice.getAttribute("v"));
    };
  };
}

var htmlb_hed_colors = ["black", "gray", "red", "green", "blue", "cyan", "magenta", "yellow", "white"];
var htmlb_hed_doInsertNoPortalTextStylePopup = htmlb_hed_popup("fontName",
  ["Times New Roman", "Courier New", "Tahoma", "Georgia", "Impact", "Arial"], null, "font-family:$");
var htmlb_hed_doInsertTextSizePopup = htmlb_hed_popup("fontSize", [1, 2, 3, 4, 5, 6, 7], ["TXT_HTMLB_XXSMALL",
  "TXT_HTMLB_XSMALL", "TXT_HTMLB_SMALL", "TXT_HTMLB_MEDIUM", "TXT_HTMLB_LARGE", "TXT_HTMLB_XLARGE", "TXT_HTMLB_XXLARGE"], "");
var htmlb_hed_doInsertTextForegroundColorPopup = htmlb_hed_popup("foreColor", htmlb_hed_colors, null, "border-left:1em solid $");
var htmlb_hed_doInsertTextBackgroundColorPopup = htmlb_hed_popup("hiliteColor", htmlb_hed_colors, null, "border-left:1em solid $");
var htmlb_hed_doInsertNoPortalTextBackgroundColorPopup = htmlb_hed_doInsertTextBackgroundColorPopup;
var htmlb_hed_doInsertSpecialCharPopup = htmlb_hed_popup("insertHTML", ["&copy;", "&reg;", "&trade;", "&euro;", "&pound;",
  "&yen;", "&sect;", "&para;", "&deg;", "&plusmn;", "&times;", "&divide;", "&frac12;", "&laquo;", "&raquo;"], null,
  "display:inline-block;text-align:center;width:1.2em");

/* The toolbar buttons' keyboard form: Enter, Space or Down does what a click does. */
function htmlb_hed_popup_openPopuMenu(id, button, event, kind) {
  if (event.keyCode != 13 && event.keyCode != 32 && event.keyCode != 40) return;
  event.preventDefault();
  button.click();
}

/* The editor's context menu (its clicks reach the iframe's handlers): the toolbar's table actions, by their titles. */
function htmlb_hed_launchContextMenu(id, a, b) {
  var links = document.querySelectorAll("a[id^='" + id + "_tbr_'][href*=TableAction]");
  if (!links.length) return true;
  htmlb_hed_box = htmlb_showBox(htmlb_hed_box, b || a, "pointer");
  htmlb_hed_box.innerHTML = "";
  htmlb_hed_box.onclick = htmlb_hed_hidePopupMenu;
  for (var i = 0; i < links.length; i++) {
    var item = htmlb_hed_box.appendChild(document.createElement("div"));
    item.textContent = links[i].title;
    item.onclick = links[i].click.bind(links[i]);
  }
  return false;
}

/* A click in the editor closes its box. */
function htmlb_hed_hidePopupMenu() {
  if (htmlb_hed_box) htmlb_hed_box.style.display = "none";
  return true;
}

/* ---- helpers that need no behaviour here (focus, keyboard; the browser's own drag events, as the mouse drags) ---- */

function htmlb_stub() {
}

var htmlb_stubs = ["editortoolbarswitch", "htmlbDragMove", "htmlbDrop", "htmlbEnterDrag", "htmlbFormDragLeave",
  "htmlbFormDragOver", "htmlbInitiateStartDrag", "htmlbLeaveDrag", "htmlbOverDrag", "htmlb_TabKeySelect",
  "htmlb_TreeDragEnter", "htmlb_focusFirstElement", "htmlb_hed_expPanel_onclick", "sapUrMapi_BreadCrumb_deactivate",
  "sapUrMapi_BreadCrumb_keydown", "sapUrMapi_CheckBox_blur", "sapUrMapi_CheckBox_focus", "sapUrMapi_CheckBox_keydown",
  "sapUrMapi_DateNavigator_keydown", "sapUrMapi_DateNavigator_mousemove", "sapUrMapi_DropDownListBox_keydown",
  "sapUrMapi_FileUpload_change", "sapUrMapi_Focus_RegisterCreate", "sapUrMapi_Iframe_adaptSize",
  "sapUrMapi_Image_menuActivate", "sapUrMapi_InputField_Blur", "sapUrMapi_InputField_KeyUp",
  "sapUrMapi_InputField_change", "sapUrMapi_InputField_focus", "sapUrMapi_InputField_keydown",
  "sapUrMapi_InputField_onselectstart", "sapUrMapi_ListBox_blur", "sapUrMapi_ListBox_focus",
  "sapUrMapi_ListBox_keydown", "sapUrMapi_MenuBarItem_keyDown", "sapUrMapi_MenuBar_focus", "sapUrMapi_MenuBar_hover",
  "sapUrMapi_MenuBar_keyDown", "sapUrMapi_PopupTrigger_RegisterCreate", "sapUrMapi_PopupTrigger_hover",
  "sapUrMapi_RadioButton_blur", "sapUrMapi_RadioButton_focus", "sapUrMapi_RadioButton_keydown",
  "sapUrMapi_RadioButton_registerCreate", "sapUrMapi_RoadMap_keydownStep", "sapUrMapi_TabStrip_enter",
  "sapUrMapi_Table_activate", "sapUrMapi_Table_keydown", "sapUrMapi_TextEdit_blur", "sapUrMapi_TextEdit_focus",
  "sapUrMapi_TextEdit_keydown", "sapUrMapi_Tray_keydown", "sapUrMapi_TreeNode_keyDown", "sapUrMapi_Tree_controlEnter",
  "sapUrMapi_Tree_controlExit", "sapUrMapi_Tree_enter", "sapUrMapi_init", "sapUrMapi_initLinkStatus",
  "sapUrMapi_skip", "ur_RM_RegisterCreate", "ur_onRadioGroupAccess"];
for (var htmlb_i = 0; htmlb_i < htmlb_stubs.length; htmlb_i++) window[htmlb_stubs[htmlb_i]] = htmlb_stub;
