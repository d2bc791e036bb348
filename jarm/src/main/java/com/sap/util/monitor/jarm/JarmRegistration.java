package com.sap.util.monitor.jarm;

import java.util.ArrayList;

/**
* Registration of partners, listeners that are informed about the start and end of every
* monitored request and component.<br>
* Each request works on the partner list as it was when the request started; registrations made
* later reach only the requests started after them.
*/
public class JarmRegistration {

  /** all registered partners (PartnerItem), in registration order */
  private static ArrayList registeredPartners = new ArrayList();
  /**
   * Partners handed to new requests: a copy of registeredPartners, or an empty list while
   * partners are excluded. It is replaced, never changed, so requests may keep a reference.
   */
  private static volatile ArrayList activePartners = new ArrayList();
  /** 0 - partners are informed, 1 - all partners are excluded (jarm/partner/exclude) */
  private static int partnerExcl = 0;
  /**
   * Guards registeredPartners and partnerExcl. Readers of activePartners never take it; they rely
   * on the list being replaced, not changed.
   */
  private static Object partnerLock = new Object();

  /**
  * Registers a partner
  *
  * @param  name name of the partner
  * @param  listener listener of the partner
  *
  * @return false, if a partner with this name is already registered or the listener is null
  */
  public static boolean registerPartner(String name, IJarmListener listener) {
    if (name == null || listener == null) {
      return false;
    }
    synchronized (partnerLock) {
      // Names are unique. A second registration under a taken name is refused and leaves the first
      // partner in place.
      if (findPartner(name) >= 0) {
        return false;
      }
      registeredPartners.add(new PartnerItem(name, listener));
      // Rebuilt after every change, so only requests started from now on see the new list.
      buildActivePartners();
    }
    return true;
  }

  /**
  * Removes a partner
  *
  * @param  name name of the partner
  *
  * @return false, if no partner with this name is registered
  */
  public static boolean deRegisterPartner(String name) {
    if (name == null) {
      return false;
    }
    synchronized (partnerLock) {
      int index = findPartner(name);
      if (index < 0) {
        return false;
      }
      registeredPartners.remove(index);
      buildActivePartners();
    }
    return true;
  }

  /**
  * Applies the partner exclusion of the configuration
  *
  * @param  excl 0 - no partner excluded, 1 - all partners excluded
  */
  protected static void adjustPartners(int excl) {
    synchronized (partnerLock) {
      partnerExcl = excl;
      buildActivePartners();
    }
  }

  /**
  * Hands the current partners to a starting request
  *
  * @param  task task monitor of the request
  */
  protected static void copyPartners(TaskMonitor task) {
    // The volatile field is read once, so the size and the list come from the same snapshot.
    ArrayList partners = activePartners;

    task.partnersSize = partners.size();
    // A single partner is kept directly. With none or several, the list (possibly empty) is handed
    // over instead.
    if (task.partnersSize == 1) {
      task.partner = (PartnerItem)partners.get(0);
      task.partnersList = null;
    } else {
      task.partner = null;
      task.partnersList = partners;
    }
  }

  private static int findPartner(String name) {
    for (int i = 0; i < registeredPartners.size(); i++) {
      if (((PartnerItem)registeredPartners.get(i)).name.equals(name)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Call only while holding partnerLock.
   */
  private static void buildActivePartners() {
    if (partnerExcl == 0) {
      activePartners = new ArrayList(registeredPartners);
    } else {
      activePartners = new ArrayList();
    }
  }
}
