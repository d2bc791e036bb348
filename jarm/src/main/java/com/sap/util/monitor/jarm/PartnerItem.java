package com.sap.util.monitor.jarm;

/**
* A registered partner: its name and its listener
*/
class PartnerItem {
  /** name the partner is registered with */
  protected String name;
  /** listener informed about requests and components */
  protected IJarmListener listener;

  /**
   * Values are stored as passed; registerPartner refuses null name or listener.
   */
  protected PartnerItem(String nameParam, IJarmListener listenerParam) {
    name = nameParam;
    listener = listenerParam;
  }
}
