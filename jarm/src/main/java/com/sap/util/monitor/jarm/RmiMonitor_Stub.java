/*
 * Client-side proxy that forwards every IRmiMonitor call to a remote monitor object through the
 * RemoteRef it is built with. A static initializer looks up one reflective Method per interface
 * operation when the class loads, and all stubs share that cache. Each public method packs its
 * arguments into an Object array, boxing ints as Integer, and calls ref.invoke with the matching
 * Method and a fixed long. It then casts or unboxes the returned Object. Runtime and remote
 * failures pass through unchanged, while any other checked exception is wrapped in
 * UnexpectedException.
 */
package com.sap.util.monitor.jarm;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Properties;

/**
 * Final, so no subclass can change how calls are marshalled; extending RemoteStub makes instances
 * serializable and gives them the inherited ref field that every method here uses.
 */
public final class RmiMonitor_Stub extends RemoteStub implements IRmiMonitor, Remote {
   /**
    * Sixteen Method handles, one per remote operation, filled in only by the static block below.
    * Each method passes its own handle to invoke, so a swapped assignment would make a call run a
    * different remote operation.
    */
   private static Method $method_getApplThreads_0;
   private static Method $method_getComponents_1;
   private static Method $method_getComponentsExt_2;
   private static Method $method_getMonitorSwitch_3;
   private static Method $method_getProperties_4;
   private static Method $method_getSummaryOfRequests_5;
   private static Method $method_getSummaryOfRequestsExt_6;
   private static Method $method_getSummaryOfRequestsExt2_7;
   private static Method $method_getTopComponents_8;
   private static Method $method_getTopComponentsExt_9;
   private static Method $method_getTopRequests_10;
   private static Method $method_getTopRequestsExt_11;
   private static Method $method_resetMonitorData_12;
   private static Method $method_setMonitorOff_13;
   private static Method $method_setMonitorOn_14;
   private static Method $method_setProperties_15;
   /**
    * RemoteStub is serializable, so this value must stay the same for stubs written by one side
    * and read by the other.
    */
   private static final long serialVersionUID = 2L;
   /**
    * Class objects looked up by name on first use and then kept, so the static block resolves each
    * type at most once.
    */
   static Class class$com$sap$util$monitor$jarm$IRmiMonitor;
   static Class class$java$lang$String;
   static Class class$java$util$Properties;

   /**
    * The RemoteRef given here is kept by the superclass as ref and carries every later call, so
    * the stub is unusable until built with a live reference.
    */
   public RmiMonitor_Stub(RemoteRef ref) {
      super(ref);
   }

   /**
    * Loads a class by its fully qualified name and turns a ClassNotFoundException into an
    * unchecked error, which lets it run inside field initializers and the static block.
    */
   static Class class$(String name) {
      try {
         return Class.forName(name);
      } catch (ClassNotFoundException exception) {
         // Only the message is carried over and the original exception is not attached as a cause.
         NoClassDefFoundError error = new NoClassDefFoundError(exception.getMessage());
         throw error;
      }
   }

   /**
    * Takes no arguments and returns whatever array the remote side sends back. A result of another
    * type fails the cast with ClassCastException, which leaves through the RuntimeException
    * branch.
    */
   public ApplThreadOverview[] getApplThreads() throws RemoteException {
      try {
         // A null argument array stands for an operation with no parameters. The long identifies
         // the operation to the receiving side, so it must match the value that side expects for
         // getApplThreads.
         Object result = this.ref.invoke(this, $method_getApplThreads_0, (Object[])null, -8890550801324117981L);
         return (ApplThreadOverview[])result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         // Only checked exceptions that getApplThreads does not declare reach this point, and they
         // are reported as UnexpectedException with the original as its cause.
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   public ComponentOverview[] getComponents(String stringParam, int intParam) throws RemoteException {
      try {
         // The Object array holds the arguments in the same order as the parameter types given to
         // getMethod for getComponents, with the int boxed as Integer. For example, ("x", 5) is
         // sent as {"x", Integer 5}.
         Object result = this.ref.invoke(this, $method_getComponents_1, new Object[]{stringParam, new Integer(intParam)}, -3151562203337254154L);
         return (ComponentOverview[])result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   public ComponentOverviewExt[] getComponentsExt(String stringParam, int intParam) throws RemoteException {
      try {
         // Same argument layout as getComponents; only the Method handle, the operation value and
         // the result type differ.
         Object result = this.ref.invoke(this, $method_getComponentsExt_2, new Object[]{stringParam, new Integer(intParam)}, -3526197441141235484L);
         return (ComponentOverviewExt[])result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   public boolean getMonitorSwitch() throws RemoteException {
      try {
         Object result = this.ref.invoke(this, $method_getMonitorSwitch_3, (Object[])null, 195105635916960489L);
         // The reply arrives as a Boolean and is unboxed. A null reply would throw
         // NullPointerException, which the next catch passes on unchanged.
         return ((Boolean)result).booleanValue();
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   public Properties getProperties() throws RemoteException {
      try {
         // Returns the Properties object sent back by the remote side; changing it on the caller's
         // side has no effect on the server through this stub.
         Object result = this.ref.invoke(this, $method_getProperties_4, (Object[])null, 6672352354970976945L);
         return (Properties)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   public RequestSummary getSummaryOfRequests() throws RemoteException {
      try {
         Object result = this.ref.invoke(this, $method_getSummaryOfRequests_5, (Object[])null, 8813444024525072299L);
         return (RequestSummary)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   public RequestSummaryExt getSummaryOfRequestsExt() throws RemoteException {
      try {
         Object result = this.ref.invoke(this, $method_getSummaryOfRequestsExt_6, (Object[])null, -4554906191590544134L);
         return (RequestSummaryExt)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   public RequestSummaryExt2 getSummaryOfRequestsExt2() throws RemoteException {
      try {
         Object result = this.ref.invoke(this, $method_getSummaryOfRequestsExt2_7, (Object[])null, 172210955539615679L);
         return (RequestSummaryExt2)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   public ComponentOverview[] getTopComponents(int firstInt, String stringParam, int secondInt) throws RemoteException {
      try {
         // Two ints sit on either side of the string, so the array order int, String, int must
         // match the parameter list resolved for getTopComponents in the static block.
         Object result = this.ref.invoke(this, $method_getTopComponents_8, new Object[]{new Integer(firstInt), stringParam, new Integer(secondInt)}, -6623803687063586709L);
         return (ComponentOverview[])result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   public ComponentOverviewExt[] getTopComponentsExt(int firstInt, String stringParam, int secondInt) throws RemoteException {
      try {
         Object result = this.ref.invoke(this, $method_getTopComponentsExt_9, new Object[]{new Integer(firstInt), stringParam, new Integer(secondInt)}, 5727107714405084282L);
         return (ComponentOverviewExt[])result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   public RequestOverview[] getTopRequests(int firstInt, int secondInt, String stringParam, int thirdInt) throws RemoteException {
      try {
         // Four arguments in the order int, int, String, int. Reordering them here without
         // changing the matching getMethod lookup would send values to the wrong parameters.
         Object result = this.ref.invoke(this, $method_getTopRequests_10, new Object[]{new Integer(firstInt), new Integer(secondInt), stringParam, new Integer(thirdInt)}, -3475387255303676145L);
         return (RequestOverview[])result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   public RequestOverviewExt[] getTopRequestsExt(int firstInt, int secondInt, String stringParam, int thirdInt) throws RemoteException {
      try {
         Object result = this.ref.invoke(this, $method_getTopRequestsExt_11, new Object[]{new Integer(firstInt), new Integer(secondInt), stringParam, new Integer(thirdInt)}, -1804634510771647968L);
         return (RequestOverviewExt[])result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   public void resetMonitorData(int intParam) throws RemoteException {
      try {
         // The operation returns void, so the reply from invoke is ignored; only a thrown
         // exception tells the caller that the reset failed.
         this.ref.invoke(this, $method_resetMonitorData_12, new Object[]{new Integer(intParam)}, -7564470627978474993L);
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   public void setMonitorOff() throws RemoteException {
      try {
         // setMonitorOff and setMonitorOn send no data, so only the Method handle and the
         // operation value tell the remote side which switch to apply.
         this.ref.invoke(this, $method_setMonitorOff_13, (Object[])null, 4263834034304158260L);
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   public void setMonitorOn() throws RemoteException {
      try {
         this.ref.invoke(this, $method_setMonitorOn_14, (Object[])null, -3748333254922523310L);
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * The only method that declares an application exception besides RemoteException, so its catch
    * chain has one more pass-through branch.
    */
   public void setProperties(Properties properties) throws MonitorException, RemoteException {
      try {
         this.ref.invoke(this, $method_setProperties_15, new Object[]{properties}, 6346932169285354983L);
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (MonitorException e) {
         // Placed before the general Exception catch so that a MonitorException from the remote
         // side reaches the caller in its own type and is not wrapped in UnexpectedException.
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   static {
      // Runs once when the class loads and resolves each operation by name and exact parameter
      // types on the IRmiMonitor interface. If any lookup fails, class initialization fails and no
      // stub of this class can be used.
      try {
         // The conditional reads the cached Class when it is already set and otherwise loads and
         // stores it, so later lines reuse the same Class object.
         $method_getApplThreads_0 = (class$com$sap$util$monitor$jarm$IRmiMonitor != null?class$com$sap$util$monitor$jarm$IRmiMonitor:(class$com$sap$util$monitor$jarm$IRmiMonitor = class$("com.sap.util.monitor.jarm.IRmiMonitor"))).getMethod("getApplThreads");
         // Integer.TYPE is the primitive int class; using Integer.class here would look for an
         // Integer parameter and fail to find the interface method.
         $method_getComponents_1 = (class$com$sap$util$monitor$jarm$IRmiMonitor != null?class$com$sap$util$monitor$jarm$IRmiMonitor:(class$com$sap$util$monitor$jarm$IRmiMonitor = class$("com.sap.util.monitor.jarm.IRmiMonitor"))).getMethod("getComponents", new Class[]{class$java$lang$String != null?class$java$lang$String:(class$java$lang$String = class$("java.lang.String")), Integer.TYPE});
         $method_getComponentsExt_2 = (class$com$sap$util$monitor$jarm$IRmiMonitor != null?class$com$sap$util$monitor$jarm$IRmiMonitor:(class$com$sap$util$monitor$jarm$IRmiMonitor = class$("com.sap.util.monitor.jarm.IRmiMonitor"))).getMethod("getComponentsExt", new Class[]{class$java$lang$String != null?class$java$lang$String:(class$java$lang$String = class$("java.lang.String")), Integer.TYPE});
         $method_getMonitorSwitch_3 = (class$com$sap$util$monitor$jarm$IRmiMonitor != null?class$com$sap$util$monitor$jarm$IRmiMonitor:(class$com$sap$util$monitor$jarm$IRmiMonitor = class$("com.sap.util.monitor.jarm.IRmiMonitor"))).getMethod("getMonitorSwitch");
         $method_getProperties_4 = (class$com$sap$util$monitor$jarm$IRmiMonitor != null?class$com$sap$util$monitor$jarm$IRmiMonitor:(class$com$sap$util$monitor$jarm$IRmiMonitor = class$("com.sap.util.monitor.jarm.IRmiMonitor"))).getMethod("getProperties");
         $method_getSummaryOfRequests_5 = (class$com$sap$util$monitor$jarm$IRmiMonitor != null?class$com$sap$util$monitor$jarm$IRmiMonitor:(class$com$sap$util$monitor$jarm$IRmiMonitor = class$("com.sap.util.monitor.jarm.IRmiMonitor"))).getMethod("getSummaryOfRequests");
         $method_getSummaryOfRequestsExt_6 = (class$com$sap$util$monitor$jarm$IRmiMonitor != null?class$com$sap$util$monitor$jarm$IRmiMonitor:(class$com$sap$util$monitor$jarm$IRmiMonitor = class$("com.sap.util.monitor.jarm.IRmiMonitor"))).getMethod("getSummaryOfRequestsExt");
         $method_getSummaryOfRequestsExt2_7 = (class$com$sap$util$monitor$jarm$IRmiMonitor != null?class$com$sap$util$monitor$jarm$IRmiMonitor:(class$com$sap$util$monitor$jarm$IRmiMonitor = class$("com.sap.util.monitor.jarm.IRmiMonitor"))).getMethod("getSummaryOfRequestsExt2");
         $method_getTopComponents_8 = (class$com$sap$util$monitor$jarm$IRmiMonitor != null?class$com$sap$util$monitor$jarm$IRmiMonitor:(class$com$sap$util$monitor$jarm$IRmiMonitor = class$("com.sap.util.monitor.jarm.IRmiMonitor"))).getMethod("getTopComponents", new Class[]{Integer.TYPE, class$java$lang$String != null?class$java$lang$String:(class$java$lang$String = class$("java.lang.String")), Integer.TYPE});
         $method_getTopComponentsExt_9 = (class$com$sap$util$monitor$jarm$IRmiMonitor != null?class$com$sap$util$monitor$jarm$IRmiMonitor:(class$com$sap$util$monitor$jarm$IRmiMonitor = class$("com.sap.util.monitor.jarm.IRmiMonitor"))).getMethod("getTopComponentsExt", new Class[]{Integer.TYPE, class$java$lang$String != null?class$java$lang$String:(class$java$lang$String = class$("java.lang.String")), Integer.TYPE});
         $method_getTopRequests_10 = (class$com$sap$util$monitor$jarm$IRmiMonitor != null?class$com$sap$util$monitor$jarm$IRmiMonitor:(class$com$sap$util$monitor$jarm$IRmiMonitor = class$("com.sap.util.monitor.jarm.IRmiMonitor"))).getMethod("getTopRequests", new Class[]{Integer.TYPE, Integer.TYPE, class$java$lang$String != null?class$java$lang$String:(class$java$lang$String = class$("java.lang.String")), Integer.TYPE});
         $method_getTopRequestsExt_11 = (class$com$sap$util$monitor$jarm$IRmiMonitor != null?class$com$sap$util$monitor$jarm$IRmiMonitor:(class$com$sap$util$monitor$jarm$IRmiMonitor = class$("com.sap.util.monitor.jarm.IRmiMonitor"))).getMethod("getTopRequestsExt", new Class[]{Integer.TYPE, Integer.TYPE, class$java$lang$String != null?class$java$lang$String:(class$java$lang$String = class$("java.lang.String")), Integer.TYPE});
         $method_resetMonitorData_12 = (class$com$sap$util$monitor$jarm$IRmiMonitor != null?class$com$sap$util$monitor$jarm$IRmiMonitor:(class$com$sap$util$monitor$jarm$IRmiMonitor = class$("com.sap.util.monitor.jarm.IRmiMonitor"))).getMethod("resetMonitorData", new Class[]{Integer.TYPE});
         $method_setMonitorOff_13 = (class$com$sap$util$monitor$jarm$IRmiMonitor != null?class$com$sap$util$monitor$jarm$IRmiMonitor:(class$com$sap$util$monitor$jarm$IRmiMonitor = class$("com.sap.util.monitor.jarm.IRmiMonitor"))).getMethod("setMonitorOff");
         $method_setMonitorOn_14 = (class$com$sap$util$monitor$jarm$IRmiMonitor != null?class$com$sap$util$monitor$jarm$IRmiMonitor:(class$com$sap$util$monitor$jarm$IRmiMonitor = class$("com.sap.util.monitor.jarm.IRmiMonitor"))).getMethod("setMonitorOn");
         // The Properties class is loaded and cached the same way as the interface class, and
         // setProperties is resolved with it as the only parameter type.
         $method_setProperties_15 = (class$com$sap$util$monitor$jarm$IRmiMonitor != null?class$com$sap$util$monitor$jarm$IRmiMonitor:(class$com$sap$util$monitor$jarm$IRmiMonitor = class$("com.sap.util.monitor.jarm.IRmiMonitor"))).getMethod("setProperties", new Class[]{class$java$util$Properties != null?class$java$util$Properties:(class$java$util$Properties = class$("java.util.Properties"))});
      } catch (NoSuchMethodException e) {
         // The checked NoSuchMethodException becomes a NoSuchMethodError because a static
         // initializer cannot throw checked exceptions; the original exception is not attached.
         throw new NoSuchMethodError("stub class initialization failed");
      }
   }
}
