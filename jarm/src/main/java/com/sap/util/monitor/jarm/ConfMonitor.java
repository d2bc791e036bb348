/*
 * Holds the JARM monitor's process-wide configuration in static fields. The configuration comes
 * either from callers through setProperties or from the profile resource, which is loaded once on
 * first use. Each public entry point first calls setPropertiesInternal, which sets profileRead,
 * prepares the timing source, loads the profile and starts RMI if the profile asks for it.
 * Property keys are parsed case-insensitively into switches, limits, MonitorConsumer list entries
 * and staged RMI values, which initRmi turns into registry, bind and unbind steps. The class also
 * keeps the registered data recipients, which TaskMonitor copies, and wraps PerfTimes for CPU and
 * elapsed time with a millisecond fallback.
 */
package com.sap.util.monitor.jarm;

import com.sap.bc.krn.perf.PerfTimes;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.rmi.AlreadyBoundException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.security.AccessControlException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * All members are static, so the settings, recipients, log and timer here are shared by every
 * caller in the class loader.
 */
public class ConfMonitor {

  /**
   * Returned in place of a time when no measurement is available, as getCpuTime and
   * getTimeDifference do when per-thread CPU time is missing.
   */
  public static final long UNDEFTIME = -1;
  public static final int UNDEFDATA = -1;
  public static final String UNDEFNAME = "nameNotDefined";
  public static final String NAMENOTSET = " ";
  public static final int NUMBERNOTSET = 0;
  public static final String NOCOMPACTIVE = "noComponentActive";

  /**
   * Public code values grouped by prefix; each group numbers its alternatives from 0.
   */
  public static final int TOPGROSSTIME = 0;
  public static final int TOPNETTIME = 1;
  public static final int TOPOUTDATA = 2;
  public static final int TOPCALLNUM = 3;
  public static final int TOPGROSSCPUTIME = 4;
  public static final int TOPNETCPUTIME = 5;

  public static final int RESETALL = 0;
  public static final int RESETREQUESTS = 1;
  public static final int RESETCOMPONENTS = 2;

  public static final int REQOK = 0;
  public static final int REQCOMPNOTCLOSED = 1;
  public static final int REQCOMPTOOMANYLOW = 2;
  public static final int REQCOMPTOOMANYHIGH = 3;

  public static final int REQOVERVIEWNONE = 0;
  public static final int REQOVERVIEWALL = 1;

  /**
   * setProperties matches keys and values with compareToIgnoreCase, so "JARM/Switch" and "ON" are
   * accepted too; getProperties writes them back in the case given here.
   */
  public static final String MONITORPREFIX = "jarm/";
  /**
   * A consumer key is CONSUMERPREFIX + name + one of the three suffixes below, e.g.
   * jarm/consumer/abc/switch; getConsumer extracts the name between them.
   */
  public static final String CONSUMERPREFIX = "jarm/consumer/";
  public static final String CONSUMERSWITCH = "/switch";
  public static final String CONSUMERCLASS = "/class";
  public static final String CONSUMERRESTART = "/restart";
  public static final String KEYMONITOR = "jarm/switch";
  public static final String KEYMAXREQCOMPLOW = "jarm/maxreqcomplow";
  public static final String KEYMAXREQCOMPHIGH = "jarm/maxreqcomphigh";
  public static final String KEYVERSION = "jarm/version";
  public static final String TRACESWITCH = "jarm/tracemode/switch";
  public static final String RMIPREFIX = "jarm/rmi/";
  public static final String RMISWITCH = "jarm/rmi/switch";
  public static final String RMISTARTREGISTRY = "jarm/rmi/startregistry";
  public static final String RMIPORT = "jarm/rmi/port";
  /**
   * RMISTARTSECMAN and KEYINSTRCHECK are accepted by setProperties but are not reported by
   * getProperties.
   */
  private static final String RMISTARTSECMAN = "jarm/rmi/startsecman";
  private static final String KEYINSTRCHECK = "jarm/instrumentation/check";
  private static final String KEYPARTNEREXCL = "jarm/partner/exclude";
  public static final String VALUEON = "on";
  public static final String VALUEOFF = "off";
  public static final String VALUEALL = "all";
  public static final String VALUENONE = "none";

  // Monitor modus
  protected static final int SWITCHOFF = 0;
  /**
   * Encoding used by every switch field here: 1 means on and 0 means off; getProperties maps them
   * to VALUEON and VALUEOFF.
   */
  protected static final int SWITCHON = 1;

  // state of begin-end component calls
  protected static final int STATESTARTED = 1;
  protected static final int STATEENDED = 2;
  protected static final int STATECONDENSED = 3;
  protected static final int STATEREMOVE = 4;

  // operations for component and request stack
  protected static final int STARTCOMPONENT = 0;
  protected static final int ENDCOMPONENT = 1;
  protected static final int STARTREQUEST = 2;
  protected static final int ENDREQUEST= 3;

  // Monitor Data
  public  static int    initNrTops        = 100;
  /**
   * Defaults copied into the init* fields below; of these, only MAXREQCOMPLOW and MAXREQCOMPHIGH
   * can be overridden through setProperties in this class.
   */
  private static final int THREADNUM = 200;
  private static final int NRTOPS = 100;
  private static final int MAXCOMPRET = 5000;
  private static final int FREECOMPNUM = 50;
  private static final int MAXFREECOMPNUM = 200;
  private static final int CONDENSESLEEP = 10*1000;
  private static final int CONDENSEPAUSESLEEP = 1*1000;
  private static final int CONDENSESTART = 60*1000;
  private static final int CONDENSECOMPLIMIT = 25*1000;
  private static final int MAXREQCOMPLOW = 500;
  private static final int MAXREQCOMPHIGH = 600;
  /**
   * Resource name looked up through the system class loader by setPropertiesInternal, not a path
   * opened in the file system.
   */
  private static final String DEFAULTPROFILE = "profile" + File.separator+"jarm.properties";
  /**
   * States used by initRmi: INIT until RMI is first switched on, then ACTIVE and SUSPEND
   * alternate. ERROR follows any failed transition and is final, since initRmi then always throws.
   */
  private static final int RMISTATUSINIT = 0;
  private static final int RMISTATUSACTIVE = 1;
  private static final int RMISTATUSSUSPEND = 2;
  private static final int RMISTATUSERROR = 3;
  private static final String PARAMETER = "Parameter: ";
  private static final String WRONGPARAMETER = "Wrong parameter: ";
  private static final String WRONGVALUE = " Wrong value: ";
  private static final String VERSION = "2.1.0";
  /**
   * Number of recipients kept in the fields recip_1, recip_2 and recip_3 before further ones go
   * into recipVector.
   */
  protected static final int RECIPFIXEDVARS = 3;
  private static final int RECIPINITVECTOR = 5;
  private static final String LOGFILE = "jarm.log";
  public  static int    initMaxCompRet    = 5000;

  public static RmiMonitor rmiObject;

  /**
   * Effective settings read by getProperties; setProperties writes the non-RMI ones it handles
   * directly, while the RMI ones are committed only by initRmi.
   */
  protected static int    initMonitorSwitch  = SWITCHON;
  protected static int    initTraceSwitch    = SWITCHON;
  protected static int    initPartnerExcl    = 0;
  protected static int    initThreadNum      = THREADNUM;
  protected static int    initFreeCompNum    = FREECOMPNUM;
  protected static int    initMaxFreeCompNum = MAXFREECOMPNUM;
  protected static int    initCondenseSleep  = CONDENSESLEEP;
  protected static int    initCondensePauseSleep = CONDENSEPAUSESLEEP;
  protected static int    initCondenseStart  = CONDENSESTART;
  protected static int    initCondenseCompLimit = CONDENSECOMPLIMIT;
  protected static int    initMaxReqCompLow   = MAXREQCOMPLOW;
  protected static int    initMaxReqCompHigh  = MAXREQCOMPHIGH;
  protected static int    initRmiSwitch = SWITCHOFF;
  protected static int    initRmiStartRegistry = SWITCHON;
  /**
   * 1099 is the standard RMI registry port.
   */
  protected static int    initRmiPort = 1099;
  private  static int    initRmiStartSecMan = SWITCHOFF;
  protected static int    initInstrCheck = SWITCHOFF;

  protected static String threadPrefix      = "Jarm";
  protected static String threadCondenseSuffix = "Condense";

  protected static boolean availCpuTime;
  protected static boolean availElapsedTimeUs;
  protected static boolean initTimingReady = false;

  /**
   * Guards the one-time load in setPropertiesInternal; it is set before the load starts, so the
   * nested setProperties call does not re-enter the load.
   */
  private static boolean profileRead = false;
  /**
   * Staged RMI values written by setProperties; initRmi acts on them, then resetRmiValues copies
   * the committed init* values back, so staged and committed values differ only during one
   * setProperties call.
   */
  private static int    newRmiSwitch = SWITCHOFF;
  private static int    newRmiStartRegistry = initRmiStartRegistry;
  private static int    newRmiPort = initRmiPort;
  private static int    newRmiStartSecMan = initRmiStartSecMan;
  private static int    rmiStatus = RMISTATUSINIT;

  /**
   * Total number of registered recipients. The first three sit in recip_1..recip_3 and later ones
   * go into recipVector in registration order, so the vector holds recipCount - 3 entries. All of
   * this is read and written under recipLock.
   */
  private static int recipCount;
  private static IJarmDataRecipient recip_1;
  private static IJarmDataRecipient recip_2;
  private static IJarmDataRecipient recip_3;
  private static Vector             recipVector;
  private static Object             recipLock = new Object();

  /**
   * out stays null until logInit succeeds; logWrite silently drops messages until then.
   */
  private static boolean logOpened = false;
  private static PrintWriter out = null;
  private static Object lockLog = new Object();

  /**
   * Created by initTiming; it stays null if creation fails, in which case the avail* flags are
   * false and the timing methods use their fallbacks.
   */
  private static PerfTimes perfTimes;



  // Monitor Interface
  public static void setMonitorOn() {
    // Loads the profile first, so the switch set here is not overwritten by it afterwards; the
    // same check precedes every public entry point below.
    if (!profileRead) {
      setPropertiesInternal();
    }
    initMonitorSwitch = SWITCHON;
  }

  public static void setMonitorOff() {
    if (!profileRead) {
      setPropertiesInternal();
    }
    initMonitorSwitch = SWITCHOFF;
  }

  /**
   * Reads the effective switch after the profile load, so it shows the profile value unless a
   * caller changed it since.
   */
  public static boolean getMonitorSwitch() {
    if (!profileRead) {
      setPropertiesInternal();
    }
    return  (initMonitorSwitch == SWITCHON);
  }

  /**
   * Builds a fresh snapshot of the current fields and the consumer list; changing it has no effect
   * until it is passed to setProperties. Partner exclusion reads none for 0 and all otherwise, and
   * the RMI entries show committed, not staged, values.
   */
  public static Properties getProperties() {

    Properties       props = new Properties();
    MonitorConsumer  nextConsumer;

    if (!profileRead) {
      setPropertiesInternal();
    }

    props.setProperty(KEYMONITOR,
                      (initMonitorSwitch == SWITCHON) ? VALUEON : VALUEOFF);
    props.setProperty(TRACESWITCH,
                      (initTraceSwitch == SWITCHON) ? VALUEON : VALUEOFF);
    props.setProperty(KEYPARTNEREXCL,
                      (initPartnerExcl == 0) ? VALUENONE : VALUEALL);
    props.setProperty(KEYVERSION, VERSION);
    props.setProperty(KEYMAXREQCOMPLOW, Integer.toString(initMaxReqCompLow));
    props.setProperty(KEYMAXREQCOMPHIGH, Integer.toString(initMaxReqCompHigh));


    // Adds one switch, class and restart entry per consumer, following the singly linked list from
    // firstConsumer through succ.
    nextConsumer = MonitorConsumer.firstConsumer;
    while (nextConsumer != null) {
      props.setProperty(CONSUMERPREFIX + nextConsumer.name + CONSUMERSWITCH,
                        (nextConsumer.consumerSwitch == SWITCHON) ?
                        VALUEON : VALUEOFF);
      props.setProperty(CONSUMERPREFIX + nextConsumer.name + CONSUMERCLASS,
                        nextConsumer.className);
      props.setProperty(CONSUMERPREFIX + nextConsumer.name + CONSUMERRESTART,
                        Integer.toString(nextConsumer.restart));

      nextConsumer = nextConsumer.succ;
    }

    props.setProperty(RMISWITCH, (initRmiSwitch == SWITCHON) ?
                      VALUEON : VALUEOFF);
    props.setProperty(RMISTARTREGISTRY, (initRmiStartRegistry == SWITCHON) ?
                      VALUEON : VALUEOFF);
    props.setProperty(RMIPORT, Integer.toString(initRmiPort));

    return props;
  }

  /**
   * Applies every recognised key and keeps going after a bad one, so valid entries still take
   * effect. Only the first problem is remembered; it is thrown as MonitorException at the end,
   * after RMI has been updated. Keys without the jarm/ prefix are ignored, unknown jarm/ keys are
   * errors, and a null argument returns after the profile load.
   */
  public synchronized static void setProperties(Properties props) throws MonitorException {

    String                 wrongKey = null;
    String                 wrongValue = null;
    String                 key;
    String                 value;
    MonitorConsumer        consumer;
    // The component limits go into temporaries and are committed together after the loop, so the
    // order of the two keys in props doesn't matter.
    int                    tmpInitMaxReqCompLow = initMaxReqCompLow;
    int                    tmpInitMaxReqCompHigh = initMaxReqCompHigh;
    boolean                initMaxReqCompLowSet = false;
    boolean                initMaxReqCompHighSet = false;
    int                    keyLength;
    boolean                rmiError = false;
    Enumeration            enumeration;

    if (!profileRead) {
      setPropertiesInternal();
    }
    if (props == null) {
      return;
    }

    for(enumeration = props.propertyNames(); enumeration.hasMoreElements();) {
      key = (String)enumeration.nextElement();
      keyLength = key.length();
      value = props.getProperty(key);
      try {

        // Case-insensitive prefix test; the length check keeps substring from failing on short
        // keys.
        if (keyLength >= MONITORPREFIX.length() &&
          MONITORPREFIX.compareToIgnoreCase(key.substring(0, MONITORPREFIX.length())) == 0)
        {
          if (key.compareToIgnoreCase(KEYMONITOR) == 0) {
            if (value.compareToIgnoreCase(VALUEON) == 0) {
              initMonitorSwitch = SWITCHON;
            } else if (value.compareToIgnoreCase(VALUEOFF) == 0) {
              initMonitorSwitch = SWITCHOFF;
            } else {
              if (wrongKey == null){
                wrongKey = key;
                wrongValue = value;
              }
            }
          } else if (key.compareToIgnoreCase(TRACESWITCH) == 0) {
            if (value.compareToIgnoreCase(VALUEON) == 0) {
              initTraceSwitch = SWITCHON;
            } else if (value.compareToIgnoreCase(VALUEOFF) == 0) {
              initTraceSwitch = SWITCHOFF;
            } else {
              if (wrongKey == null){
                wrongKey = key;
                wrongValue = value;
              }
            }
          } else if (key.compareToIgnoreCase(KEYPARTNEREXCL) == 0) {
            if (value.compareToIgnoreCase(VALUENONE) == 0) {
              initPartnerExcl = 0;
            } else if (value.compareToIgnoreCase(VALUEALL) == 0) {
              initPartnerExcl = 1;
            } else {
              if (wrongKey == null){
                wrongKey = key;
                wrongValue = value;
                // When this is the first error, continue skips the adjustPartners call below.
                continue;
              }
            }
            // Passes the current exclusion setting (0 for none, 1 for all) on to JarmRegistration
            // right away.
            JarmRegistration.adjustPartners(initPartnerExcl);
          } else if (key.compareToIgnoreCase(KEYMAXREQCOMPLOW) == 0) {
            try {
              // Integer.decode also accepts hex (0x, #) and octal (leading 0) forms, so "0x1F4"
              // gives 500.
              tmpInitMaxReqCompLow = Integer.decode(value).intValue();
            } catch (NumberFormatException exc1) {
              if (wrongKey == null){
                wrongKey = key;
                wrongValue = value;
              }
            }
            // Marked as set even if parsing failed; the temporary then still holds the old limit
            // for the pair check.
            initMaxReqCompLowSet = true;
          } else if (key.compareToIgnoreCase(KEYMAXREQCOMPHIGH) == 0) {
            try {
              tmpInitMaxReqCompHigh = Integer.decode(value).intValue();
            } catch (NumberFormatException exc1) {
              if (wrongKey == null){
                wrongKey = key;
                wrongValue = value;
              }
            }
            initMaxReqCompHighSet = true;
          } else if (key.compareToIgnoreCase(RMISWITCH) == 0) {
            if (value.compareToIgnoreCase(VALUEON) == 0) {
              newRmiSwitch = SWITCHON;
            } else if (value.compareToIgnoreCase(VALUEOFF) == 0) {
              newRmiSwitch = SWITCHOFF;
            } else {
              // Any bad RMI entry voids the RMI change, because rmiError later restores
              // newRmiSwitch to the current switch.
              rmiError = true;
              if (wrongKey == null){
                wrongKey = key;
                wrongValue = value;
              }
            }
          } else if (key.compareToIgnoreCase(RMISTARTREGISTRY) == 0) {
            if (value.compareToIgnoreCase(VALUEON) == 0) {
              newRmiStartRegistry = SWITCHON;
            } else if (value.compareToIgnoreCase(VALUEOFF) == 0) {
              newRmiStartRegistry = SWITCHOFF;
            } else {
              rmiError = true;
              if (wrongKey == null){
                wrongKey = key;
                wrongValue = value;
              }
            }
            // Registry, port and security manager may change only while RMI is still in INIT.
            // Afterwards a differing value is an error reported without a value, so the message
            // names only the key.
            if ((rmiStatus != RMISTATUSINIT) && (newRmiStartRegistry != initRmiStartRegistry)) {
              rmiError = true;
              if (wrongKey == null) {
                wrongKey = key;
              }
            }
          } else if (key.compareToIgnoreCase(RMIPORT) == 0) {
            try {
              newRmiPort = Integer.decode(value).intValue();
            } catch (NumberFormatException exc1) {
              rmiError = true;
              if (wrongKey == null){
                wrongKey = key;
                wrongValue = value;
              }
            }
            if ((rmiStatus != RMISTATUSINIT) && (newRmiPort != initRmiPort)) {
              rmiError = true;
              if (wrongKey == null) {
                wrongKey = key;
              }
            }
          } else if (key.compareToIgnoreCase(RMISTARTSECMAN) == 0) {
            if (value.compareToIgnoreCase(VALUEON) == 0) {
              newRmiStartSecMan = SWITCHON;
            } else if (value.compareToIgnoreCase(VALUEOFF) == 0) {
              newRmiStartSecMan = SWITCHOFF;
            } else {
              rmiError = true;
              if (wrongKey == null){
                wrongKey = key;
                wrongValue = value;
              }
            }
            if ((rmiStatus != RMISTATUSINIT) && (newRmiStartSecMan != initRmiStartSecMan)) {
              rmiError = true;
              if (wrongKey == null) {
                wrongKey = key;
              }
            }
          } else if (key.compareToIgnoreCase(KEYINSTRCHECK) == 0) {
            if (value.compareToIgnoreCase(VALUEON) == 0) {
              initInstrCheck = SWITCHON;
              // Turning the instrumentation check on also opens jarm.log, which stays open once
              // opened.
              logInit();
            } else if (value.compareToIgnoreCase(VALUEOFF) == 0) {
              initInstrCheck = SWITCHOFF;
            } else {
              if (wrongKey == null){
                wrongKey = key;
                wrongValue = value;
              }
            }
          } else if (keyLength >= CONSUMERPREFIX.length()     &&
              CONSUMERPREFIX.compareToIgnoreCase(key.substring(0, CONSUMERPREFIX.length())) == 0) {
            if (keyLength >= CONSUMERSWITCH.length()          &&
                CONSUMERSWITCH.compareToIgnoreCase(key.substring(keyLength - CONSUMERSWITCH.length())) == 0) {
              consumer = getConsumer(key, CONSUMERSWITCH);
              if (value.compareToIgnoreCase(VALUEON) == 0) {
                consumer.consumerSwitch = SWITCHON;
              } else if (value.compareToIgnoreCase(VALUEOFF) == 0) {
                consumer.consumerSwitch = SWITCHOFF;
              } else {
                if (wrongKey == null){
                  wrongKey = key;
                  wrongValue = value;
                }
              }
            } else if (keyLength >= CONSUMERCLASS.length()    &&
                CONSUMERCLASS.compareToIgnoreCase(key.substring(keyLength - CONSUMERCLASS.length())) == 0) {
              consumer = getConsumer(key, CONSUMERCLASS);
              consumer.className = value;
            } else if (keyLength >= CONSUMERRESTART.length()    &&
                CONSUMERRESTART.compareToIgnoreCase(key.substring(keyLength - CONSUMERRESTART.length())) == 0) {
              consumer = getConsumer(key, CONSUMERRESTART);
              try {
                consumer.restart = Integer.decode(value).intValue();
              } catch (NumberFormatException exc3) {
                if (wrongKey == null){
                  wrongKey = key;
                  wrongValue = value;
                }
              }
            } else {
              if (wrongKey == null){
                wrongKey = key;
              }
            }
          } else {
            if (wrongKey == null){
              wrongKey = key;
            }
          }
        }
      } catch (IndexOutOfBoundsException exc2) {
        if (wrongKey == null){
          wrongKey = key;
        }
      }
    }

    // The limits are checked as a pair. With defaults 500/600, setting only the low limit to 700
    // gives 600 < 700, so the low key is reported with value 700 and neither limit changes.
    if (initMaxReqCompLowSet || initMaxReqCompHighSet) {
      if (tmpInitMaxReqCompHigh < tmpInitMaxReqCompLow) {
        if (wrongKey == null) {
          if (initMaxReqCompLowSet) {
            wrongKey = KEYMAXREQCOMPLOW;
            wrongValue = Integer.toString(tmpInitMaxReqCompLow);
          } else {
            wrongKey = KEYMAXREQCOMPHIGH;
            wrongValue = Integer.toString(tmpInitMaxReqCompHigh);
          }
        }
      } else {
        initMaxReqCompLow = tmpInitMaxReqCompLow;
        initMaxReqCompHigh = tmpInitMaxReqCompHigh;
      }
    }

    // After an invalid RMI entry the switch stays as it is, so initRmi makes no transition; it
    // still runs to commit or reset the staged values.
    if(rmiError) {
      newRmiSwitch = initRmiSwitch;
    }
    // In INIT this also commits staged registry, port and security manager values even when RMI
    // stays off. An exception from initRmi leaves the method here, ahead of any parameter error.
    initRmi();

    // wrongValue is null when the key itself was rejected, which gives the shorter message.
    if (wrongKey != null) {
      if (wrongValue != null) {
        throw new MonitorException(PARAMETER + wrongKey + WRONGVALUE + wrongValue);
      } else {
        throw new MonitorException(WRONGPARAMETER + wrongKey);
      }
    }

  }


  /**
   * True only if PerfTimes was created and reported per-thread CPU time during initTiming.
   */
  public static boolean isCpuMeasured() {

    if (!profileRead) {
      setPropertiesInternal();
    }
    return  availCpuTime;
  }


  /**
   * Returns false and changes nothing if the same object (by identity) is already registered. The
   * first three recipients fill recip_1..recip_3 in recipCount order; later ones are appended to
   * recipVector, which is created on the first overflow.
   */
  public static boolean registerDataRecipient(IJarmDataRecipient dataRecip) {

    boolean noError = true;

    if (!profileRead) {
      setPropertiesInternal();
    }
    synchronized (recipLock) {
      switch (recipCount) {
      case 0:
        recip_1 = dataRecip;
        break;
      case 1:
        if (recip_1 != dataRecip) {
          recip_2 = dataRecip;
        } else {
          noError = false;
        }
        break;
      case 2:
        if (recip_1 != dataRecip  &&  recip_2 != dataRecip) {
          recip_3 = dataRecip;
        } else {
          noError = false;
        }
        break;
      default:
        if (recip_1 != dataRecip  &&  recip_2 != dataRecip  &&  recip_3 != dataRecip) {
          // Scans the recipCount - 3 overflow entries; with exactly three registered the loop does
          // not run, so a still-null recipVector is not touched.
          for (int i = RECIPFIXEDVARS, j = 0; i < recipCount; i++, j++) {
            if ((IJarmDataRecipient)recipVector.elementAt(j) == dataRecip) {
              noError=false;
              break;
            }
          }
          if (noError) {
            if (recipVector == null) {
              recipVector = new Vector(RECIPINITVECTOR);
            }
            recipVector.addElement(dataRecip);
          }
        } else {
          noError = false;
        }
      }
      if (noError) {
        recipCount++;
      }
    }
    return noError;
  }


  /**
   * Removes by identity and keeps the layout compact: later fixed slots shift up and the first
   * vector entry moves into recip_3. With A, B, C in the fields and D in the vector, removing A
   * gives B, C, D in the fields, an empty vector and recipCount 3. Returns false if the object was
   * not registered.
   */
  public static boolean deRegisterDataRecipient(IJarmDataRecipient dataRecip) {

    boolean found = false;

    if (!profileRead) {
      setPropertiesInternal();
    }
    synchronized (recipLock) {
      if (recipCount > 0) {
        if (recip_1 == dataRecip) {
          found = true;
          recip_1 = recip_2;
          recip_2 = recip_3;
        } else if (recipCount > 1  &&  recip_2 == dataRecip) {
          found = true;
          recip_2 = recip_3;
        } else if (recipCount > RECIPFIXEDVARS - 1  &&  recip_3 == dataRecip) {
          found = true;
        }
        if (!found) {
          // Reached only when no fixed slot matched; removeElementAt keeps the order of the
          // remaining entries.
          for (int i = 0; i < recipCount - RECIPFIXEDVARS; i++) {
            if ((IJarmDataRecipient)recipVector.elementAt(i) == dataRecip) {
              recipVector.removeElementAt(i);
              found = true;
              break;
            }
          }
        } else if (recipCount > RECIPFIXEDVARS) {
          recip_3 = (IJarmDataRecipient)recipVector.elementAt(0);
          recipVector.removeElementAt(0);
        }
      }
      if (found) {
        recipCount--;
      }
    }
    return found;
  }

  // package interface


  protected static synchronized void setPropertiesInternal() {

    // Synchronized on the class like setProperties, which it calls on the same thread, so the lock
    // is simply re-entered. profileRead is set first, then timing starts, the profile is loaded if
    // present and RMI is updated. Read and parameter errors are swallowed, so a bad profile entry
    // just leaves that setting at its default.
    InputStream inStream;

    if (profileRead) {
      return;
    }
    profileRead = true;

    initTiming();

    try {
      if ((inStream = ClassLoader.getSystemResourceAsStream(DEFAULTPROFILE)) != null) {
        Properties props  = new Properties();
        props.load(inStream);
        setProperties(props);
      }
    } catch (IOException exc) {
    } catch (MonitorException exc) {
    }

    // Runs even when no profile was found, committing the staged RMI defaults; after a loaded
    // profile, setProperties has already committed them, so this normally makes no further
    // transition.
    try {
      initRmi();
    } catch (MonitorException exc) {
    }


  }

  /**
   * Copies the recipients into the task under recipLock, so the task gets a consistent snapshot
   * that later registrations do not change. It uses the same layout of three fields plus vector,
   * and overflow entries are appended to the task's vector, which is created when first needed.
   */
  protected static void copyDataRecipients(TaskMonitor task) {

    synchronized (recipLock) {
      task.recipCount = recipCount;
      if (recipCount > 0) {
        task.recip_1 = recip_1;
        if (recipCount > 1) {
          task.recip_2 = recip_2;
          if (recipCount > RECIPFIXEDVARS - 1) {
            task.recip_3 = recip_3;
            for (int i = RECIPFIXEDVARS, j = 0; i < recipCount; i++, j++) {
              if (task.recipVector == null) {
                task.recipVector = new Vector(RECIPINITVECTOR);
              }
              task.recipVector.addElement(recipVector.elementAt(j));
            }
          }
        }
      }
    }

  }

  /**
   * Both helpers add a fixed-width tag; nothing is written unless logInit has opened the file.
   */
  protected static void logWriteInfo(String outStr) {
    logWrite("INFO:  " + outStr);
  }

  protected static void logWriteError(String outStr) {
    logWrite("ERROR: " + outStr);
  }

  /**
   * Runs its body once, guarded by initTimingReady under the class lock. If PerfTimes cannot be
   * loaded or created, including a missing native library or class, both avail flags are cleared,
   * so callers fall back to millisecond wall-clock time and UNDEFTIME for CPU.
   */
  protected static synchronized void initTiming() {
    
	boolean error = false;

    if(!initTimingReady){
      try{
        perfTimes = new PerfTimes();
        availCpuTime = perfTimes.cpuTimePerThread();
        availElapsedTimeUs = true;
      } catch (UnsatisfiedLinkError exc) {
        error = true;
      } catch (NoClassDefFoundError exc) {
        error = true;
      } catch (Exception exc) {
        error = true;
      }
      if (error) {
        availElapsedTimeUs = false;
        availCpuTime = false;
      }
      initTimingReady = true;
    }

  }

  //return 'c-time' in microseconds
  protected static long getCpuTime(){
   // Returns UNDEFTIME (-1) when per-thread CPU time is unavailable.
   if(!initTimingReady){
      initTiming();
    }
    if(availCpuTime){
      return perfTimes.cpuTimeUs();
    }else{
      return (UNDEFTIME);
    }
  }

  //return a 'w-time' stamp; use getTimeDifference for durations
  protected static long getElapsedTime(){
   // Returns a stamp in PerfTimes units or in epoch milliseconds, depending on availElapsedTimeUs,
   // so stamps should only be compared through getTimeDifference with elapsedTime true.
   if(!initTimingReady){
      initTiming();
    }
    if(availElapsedTimeUs){
      return perfTimes.elapsed();
    }else{
      return System.currentTimeMillis();
    }
  }


  //returns the time difference in milliseconds
  protected static long getTimeDifference(boolean elapsedTime, long startTime, long endTime){

  // elapsedTime says which kind of stamps were passed. Native deltas arrive in microseconds and
  // are truncated to milliseconds, e.g. 2500 us gives 2; the fallback just subtracts milliseconds.
  // A CPU difference without CPU support gives UNDEFTIME.
  long result;

    if(!initTimingReady){
      initTiming();
    }
    if(elapsedTime){
      if(availElapsedTimeUs){
        result = perfTimes.getDelta2Us(startTime, endTime) / 1000;

      }else{
        result = endTime - startTime;
      }
    }else{
      if(availCpuTime){
        result = perfTimes.getDelta2Us(startTime, endTime) / 1000;
      }else{
      result = UNDEFTIME;
      }
    }
    return result;
  }


  // private part

  private static void logInit() {

    // Opens jarm.log in the working directory with autoflush; FileWriter truncates any earlier
    // content. On an I/O or security failure logOpened stays false, so a later call tries again,
    // and messages are dropped meanwhile.
    File  fp;

    if (logOpened) {
      return;
    }

    fp = new File(LOGFILE);
    if (fp != null) {
      try {
        fp.createNewFile();
        out = new PrintWriter(new FileWriter(fp), true);
        // Written before logOpened is set; this works because logWrite checks only out.
        logWriteInfo("Log file '" + LOGFILE + "' opened");
        logOpened = true;
      } catch (IOException exc) {
      } catch (SecurityException exc) {
      }
    }

  }


  /**
   * Each message becomes one line with the current date in front; lockLog keeps lines from
   * different threads from interleaving.
   */
  private static void logWrite(String outStr) {

    synchronized (lockLog) {
      if (out != null) {
        out.print(new Date().toString() + " ");
        out.println(outStr);
      }
    }

  }


  /**
   * Takes the name between prefix and suffix (jarm/consumer/abc/class gives abc) and looks it up
   * case-insensitively in the list. If it is absent, a new MonitorConsumer is appended at the
   * tail, so list order follows first appearance. A key too short for the suffix makes substring
   * throw, and the caller handles that.
   */
  private static MonitorConsumer getConsumer(String key, String consumerSuffix)
    throws IndexOutOfBoundsException {

    MonitorConsumer nextConsumer;
    boolean         found = false;

    String name = key.substring(CONSUMERPREFIX.length());
    name = name.substring(0, name.length() - consumerSuffix.length());

    nextConsumer = MonitorConsumer.firstConsumer;
    while (!found && nextConsumer != null) {
      found = (name.compareToIgnoreCase(nextConsumer.name) == 0);
      if (!found) {
        nextConsumer = nextConsumer.succ;
      }
    }
    if (!found) {
      nextConsumer = new MonitorConsumer(name);
      if (MonitorConsumer.firstConsumer == null) {
        MonitorConsumer.firstConsumer = nextConsumer;
        MonitorConsumer.lastConsumer = nextConsumer;
      } else {
        MonitorConsumer.lastConsumer.succ = nextConsumer;
        MonitorConsumer.lastConsumer = nextConsumer;
      }
    }
    return nextConsumer;
  }

  /**
   * newRmiSwitch drives the transitions: INIT starts RMI when it is on, ACTIVE unbinds when it is
   * off, and SUSPEND rebinds when it is on again; other combinations change nothing. A failed step
   * moves to ERROR and rethrows, and from ERROR every call throws. Staged values are reset to the
   * committed ones on every exit path.
   */
  private static void initRmi() throws MonitorException {

    switch (rmiStatus) {
    case RMISTATUSINIT:
      if (newRmiSwitch == SWITCHON) {
        try {
          startRmi();
        } catch (MonitorException exc) {
          resetRmiValues();
          rmiStatus = RMISTATUSERROR;
          throw exc;
        }
        initRmiSwitch = SWITCHON;
        rmiStatus = RMISTATUSACTIVE;
      }
      // Registry, port and security manager settings are committed only in INIT, matching the
      // check in setProperties that rejects later changes.
      initRmiStartRegistry = newRmiStartRegistry;
      initRmiStartSecMan = newRmiStartSecMan;
      initRmiPort = newRmiPort;
      break;
    case RMISTATUSACTIVE:
      if (newRmiSwitch == SWITCHOFF) {
        try {
          stopRmi();
        } catch (MonitorException exc) {
          resetRmiValues();
          rmiStatus = RMISTATUSERROR;
          throw exc;
        }
        initRmiSwitch = SWITCHOFF;
        rmiStatus = RMISTATUSSUSPEND;
      }
      break;
    case RMISTATUSSUSPEND:
      if (newRmiSwitch == SWITCHON) {
        try {
          resumeRmi();
        } catch (MonitorException exc) {
          resetRmiValues();
          rmiStatus = RMISTATUSERROR;
          throw exc;
        }
        initRmiSwitch = SWITCHON;
        rmiStatus = RMISTATUSACTIVE;
      }
      break;
    default:
      resetRmiValues();
      throw new MonitorException("RMI: Status Error (is not recoverable)");
    }
    resetRmiValues();
  }

  /**
   * The steps run in order and the first failure aborts the rest with a MonitorException: optional
   * security manager, optional registry on newRmiPort, remote object, then the bind under
   * RmiMonitor. A registry created here stays up, since stop and resume only unbind and rebind.
   */
  private static void startRmi() throws MonitorException {

    if (newRmiStartSecMan == SWITCHON) {
      try {
        System.setSecurityManager(new RMISecurityManager());
      } catch (SecurityException exc) {
        throw new MonitorException("RMI: Start of Security Manager failed");
      }
    }

    if (newRmiStartRegistry == SWITCHON) {
      try {
        LocateRegistry.createRegistry(newRmiPort);
      } catch (RemoteException exc) {
        throw new MonitorException("RMI: Creation of Registry failed; Port = " + Integer.toString(newRmiPort));
      }
    }

    try {
      rmiObject = new RmiMonitor();
    } catch (RemoteException exc) {
      throw new MonitorException("RMI: Creation of rmi object failed");
    }

    try {
      // The empty host in the URL names the local host.
      Naming.bind("//:" + Integer.toString(newRmiPort) + "/RmiMonitor", rmiObject);
    } catch (AlreadyBoundException exc) {
      throw new MonitorException("RMI: Bind object: AlreadyBoundException");
    } catch (MalformedURLException exc) {
      throw new MonitorException("RMI: Bind object: MalformedURLException");
    } catch (RemoteException exc) {
      throw new MonitorException("RMI: Bind object: RemoteException");
    } catch (AccessControlException exc) {
      throw new MonitorException("RMI: Bind object: AccessControlException");
    }
  }

  /**
   * Unbinds from the committed port; the registry and any installed security manager stay in
   * place.
   */
  private static void stopRmi() throws MonitorException {

    try {
      Naming.unbind("//:" + Integer.toString(initRmiPort) + "/RmiMonitor");
    } catch (NotBoundException exc) {
      throw new MonitorException("RMI: Unbind object: NotBoundException");
    } catch (MalformedURLException exc) {
      throw new MonitorException("RMI: Unbind object: MalformedURLException");
    } catch (RemoteException exc) {
      throw new MonitorException("RMI: Unbind object: RemoteException");
    } catch (AccessControlException exc) {
      throw new MonitorException("RMI: Unbind object: AccessControlException");
    }

    rmiObject = null;

  }

  /**
   * Creates a new remote object because stopRmi dropped the old one, then binds it on the
   * committed port without creating a registry again.
   */
  private static void resumeRmi() throws MonitorException {

    try {
      rmiObject = new RmiMonitor();
    } catch (RemoteException exc) {
      throw new MonitorException("RMI: Creation of rmi object failed");
    }

    try {
      Naming.bind("//:" + Integer.toString(initRmiPort) + "/RmiMonitor", rmiObject);
    } catch (AlreadyBoundException exc) {
      throw new MonitorException("RMI: Bind object: AlreadyBoundException");
    } catch (MalformedURLException exc) {
      throw new MonitorException("RMI: Bind object: MalformedURLException");
    } catch (RemoteException exc) {
      throw new MonitorException("RMI: Bind object: RemoteException");
    } catch (AccessControlException exc) {
      throw new MonitorException("RMI: Bind object: AccessControlException");
    }

  }

  /**
   * Discards the staged RMI values by copying the committed ones back; initRmi calls it on every
   * exit.
   */
  private static void resetRmiValues() {

    newRmiSwitch = initRmiSwitch;
    newRmiStartRegistry = initRmiStartRegistry;
    newRmiStartSecMan = initRmiStartSecMan;
    newRmiPort = initRmiPort;

  }

}
