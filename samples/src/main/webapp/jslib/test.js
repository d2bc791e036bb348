/* Client functions of the sample page samples.page.InputFieldTestPage. */

/* The client object of a component of the page, by component id. */
function testObject(componentId) {
  return htmlb_getObject(window[htmlb_formid + "_getHtmlbElementId"](componentId));
}

function testToggle(componentId) {
  var obj = testObject(componentId);
  obj.setEnabled(!obj.isEnabled());
}

/* Runs before the Submit! button posts its event. */
function test() {
  return true;
}

function toggleListBox() {
  testToggle("listBox");
}

function toggleIF() {
  testToggle("input");
}

function toggleDdlb() {
  testToggle("ddlb");
}

function toggleCheckbox() {
  var box = testObject("checkbox");
  box.setChecked(!box.getChecked());
}

/* The save button is enabled once the date field holds a value. */
function toggleSaveButton() {
  testObject("button").setEnabled(testObject("input3").getValue() != "");
}

function setInput2Value() {
  testObject("input2").setValue(testObject("input1").getValue());
}
