package com.torberel.htmlb.valuehelp;

import com.torberel.htmlb.Component;

import java.util.HashMap;

/**
 * DataTransferComponent collects the relations of fields whose data should be transferred to the value help application and
 * also keeps information about the value help application ( ValueHelpContext ).
 */
public class DataTransferComponent extends Component {

  /**
   * Identifier returned by getUI, naming the renderer-side type of this component.
   */
  public static final String UI_ID = "DataTransferComponent";

  public String getUI() {
    return UI_ID;
  }

  /**
   * map of source field ID to target field ID relations
   */
  private HashMap srcFieldToTargetFieldRelation = new HashMap();

  /**
   * Current ValueHelpContext
   */
  private ValueHelpContext valueHelpContext;

  /**
   * Links both ways: the context is told about this component, so a null context throws
   * NullPointerException here.
   */
  public DataTransferComponent(ValueHelpContext valueHelpContext) {
    this.valueHelpContext = valueHelpContext;
    this.valueHelpContext.setDataTransferComponent(this);
  }

  /**
   * One target per source id; registering the same source id again replaces the earlier target.
   */
  public void registerTransferingField(String srcFieldId, String targetFieldId) {
    srcFieldToTargetFieldRelation.put(srcFieldId, targetFieldId);
  }

  /**
   * Returns the live map, so changes by the caller alter the registered relations.
   */
  public HashMap getSrcFieldToTargetFieldRelation() {
    return srcFieldToTargetFieldRelation;
  }

  public ValueHelpContext getValueHelpContext() {
    return valueHelpContext;
  }

  /**
   * Only swaps the reference; unlike the constructor, the new context is not pointed back at this
   * component.
   */
  public void setValueHelpContext(ValueHelpContext valueHelpContext) {
    this.valueHelpContext = valueHelpContext;
  }

}
