/*
 * Drives a virus-scan service object only through reflection, with no compile-time reference to
 * its types. The constructor accepts only an object whose class name matches the expected
 * implementation name, ignoring case. It looks up the getInstance and releaseInstance methods on
 * that object, and the scan and clean methods on the class that getInstance returns. The Method
 * handles are static and shared by all wrappers, while the service object and the current instance
 * belong to each wrapper. Callers must first obtain an instance through one of the getInstance
 * methods. Until then scanFile, cleanFile, scanBytes and cleanBytes return false without calling
 * anything, and releaseInstance or finalize hands the instance back.
 */
package com.torberel.htmlb.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class VSIService {
	
  public static final String JNDI_NAME = "tc~sec~vsi~service";

  /**
   * The accepted service object; it stays null when the object was rejected or the method lookups
   * failed.
   */
  private volatile Object vsiImpl = null;
  /**
   * The instance currently held from getInstance, or null when none is held.
   */
  private volatile Object vsiInst = null;
  /**
   * The static class and method caches are shared by every wrapper and filled by the first
   * successful loadReferences; a failing getInstance clears some of them so that a later
   * construction looks them up again.
   */
  private static Class vsiService = null;
  private static Class vsiInstance = null;
  private static Method _getInstance = null;
  private static Method _getInstance0 = null;  
  private static Method _releaseInstance = null;
  private static Method _scanFile = null;
  private static Method _cleanBytes = null;
  private static Method _scanBytes = null;
  private static Method _cleanFile = null;
  
  // names of the methods which are called by reflection
  static final String INVOKE_getInstance  = "getInstance";
  static final String INVOKE_releaseInstance = "releaseInstance";
  static final String INVOKE_scanFile = "scanFile";
  static final String INVOKE_scanBytes = "scanBytes";
  static final String INVOKE_cleanFile = "cleanFile";
  static final String INVOKE_cleanBytes = "cleanBytes";

  /**
   * A placeholder result that is always overwritten by the reflective call before it is read.
   */
  static final Boolean _initReturn = new Boolean(false);
  /**
   * Constructor for VSIService
   *
   * @param obj, could be null
   */
  public VSIService(Object obj) {
  	 if (obj!=null) {
	  	 // Any other object is ignored, so both fields stay null and the wrapper reports itself
	  	 // inactive.
	  	 if (obj.getClass().getName().equalsIgnoreCase("com.sap.security.core.server.vsi.service.VSIServiceImpl")) { 
	        try {
		        // vsiImpl is set only after every lookup succeeds; if one lookup throws, the
		        // handles resolved before it stay cached in the static fields.
		        loadReferences(obj);  
		        vsiImpl = obj;       	     
	        }
	        catch (NoSuchMethodException ne) {
	            vsiImpl = null;
	            vsiInst = null;	            	        	
	        }
	     } 
  	 } else { 
  		 vsiImpl = null;
  		 vsiInst = null;	
  	 }  	 			
  }

  private void loadReferences(Object obj) throws NoSuchMethodException {
  	if (obj!=null)  {
  			// Each handle is looked up only while it is still null. The order matters because
  			// vsiInstance comes from the return type of getInstance(String), and that class is
  			// needed as the releaseInstance parameter type and for all four scan and clean
  			// lookups.
  			if (vsiService==null) {
  				vsiService = obj.getClass();  	
  			}
  			if (_getInstance==null) {
  			  _getInstance = vsiService.getMethod(INVOKE_getInstance,new Class[] {java.lang.String.class});  
  			  vsiInstance = _getInstance.getReturnType();
  			}
  			if (_getInstance0==null) {
  			  _getInstance0 = vsiService.getMethod(INVOKE_getInstance);  
  			}
  			if (_releaseInstance==null) {
  			  _releaseInstance = vsiService.getMethod(INVOKE_releaseInstance,new Class[] {vsiInstance});
  			}
  			if (_scanFile==null) {
  			  _scanFile = vsiInstance.getMethod(INVOKE_scanFile, new Class[] {java.lang.String.class}); 
  			}
  			if (_cleanFile==null) {
  			  _cleanFile = vsiInstance.getMethod(INVOKE_cleanFile, new Class[] {java.lang.String.class});  			  	
  			}
  			if (_scanBytes==null) {
  			  _scanBytes = vsiInstance.getMethod(INVOKE_scanBytes, new Class[] {byte[].class});  
  			}  			  			
  			if (_cleanBytes==null) {
  			  _cleanBytes = vsiInstance.getMethod(INVOKE_cleanBytes, new Class[] {byte[].class});  
  			}  			
  	}  	
  }
  
  /**
   * Method isServiceActive.
   *
   * @return <b>boolean</b>, true if a VSIServiceImpl object is initialized
   */
  public boolean isServiceActive() {
    return (vsiImpl != null);
  }

  /**
   * Method isInstanceActive.
   *
   * @return <b>boolean</b>, true if VSIInstance got an instance
   */
  public boolean isInstanceActive() {
    return (vsiInst != null);
  }

  /**
   * Method isProfileActive.
   * 
   *
   * @return <b>boolean</b>, true if an instance for the profile name could be obtained
   */
  
  public boolean isProfileActive(String profileName) {
    try {
      // Any exception, including one raised by the service itself, becomes false; on success the
      // instance stays held in vsiInst.
      return getInstance(profileName);	
    } catch (Exception e) {
      return false;	
    }
    
  }
  
  /**
   * Method getInstance.
   *
   * @param s
   *
   * @throws <b>Exception</b>
   */  
  public boolean getInstance(java.lang.String s) throws Exception {
  	if (vsiImpl==null) return false;
  	try {  		
		// The held instance is released first, so at most one instance is held per wrapper through
		// this method.
		if (vsiInst!=null) {
			// release the active profile
			releaseInstance();
		}		
		  // A null result from the service leaves vsiInst null and gives false.
		  vsiInst = _getInstance.invoke(vsiImpl, new Object[] {s});
		  
		  if (vsiInst!=null) { 
    		 return true;
    	  } else return false;  		
            	
  	} catch (InvocationTargetException ive) {
  		// An exception thrown inside the service is rethrown as a plain Exception that carries
  		// only its localized message.
  		throw new Exception(ive.getTargetException().getLocalizedMessage());
  	} catch (Exception e) {
  		// Any other failure, such as a missing handle, clears the shared handles so that the next
  		// construction looks them up again.
  		_getInstance = null;  		
  		vsiService = null;
  		vsiInstance  = null;
  		return false;
  	}  		
  }
  
  /**
     * Method getInstance.
     *
     * @throws <b>Exception</b>
     */  
  public boolean getInstance() throws Exception {
    	if (vsiImpl==null) return false;
    	try {  		
    		
    		    // The result replaces vsiInst directly; no releaseInstance call comes before it
    		    // here.
    		    vsiInst = _getInstance0.invoke(vsiImpl, new Object[] {});
    		  
    		  if (vsiInst!=null) { 
        		 return true;
        	  } else return false;  		
                
    	} catch (InvocationTargetException ive) {
    		throw new Exception(ive.getTargetException().getLocalizedMessage());
    	} catch (Exception e) {
    		_getInstance0 = null;  		
    		vsiService = null;
    		vsiInstance  = null;
    		return false;
    	}  		
  }
  
  
  /**
   * Method releaseInstance.
   */  
  public boolean releaseInstance() {
  	// Holding no instance counts as success; on a failure false is returned and vsiInst is kept.
  	if (vsiInst!=null)  {
  		try {
  			if (_releaseInstance==null) return false;
  			// Release is called on the service object, with the held instance passed as its
  			// argument.
  			_releaseInstance.invoke(vsiImpl, new Object[] {vsiInst});
    		vsiInst = null;
    		return true;
  		} catch (Exception e) {
//  			 ignore Exceptions
  			return false;
  		}
  	} else return true;  	
  }
  

  /**
   * Runs only when the garbage collector finalizes the wrapper, so an instance not released
   * explicitly is held until then.
   */
  protected void finalize() throws Throwable {
  	super.finalize();
  	try {
      releaseInstance();
      vsiImpl = null;
  	} catch (Exception e) {
//  		 ignore Exceptions
  	}  		
  }
  
  /**
   * Method scanFile.
   *
   * @param s
   *
   * @throws <b>Exception</b>
   */  
  public boolean scanFile(java.lang.String s) throws Exception {
	// Both the cached handle and a held instance are required; otherwise nothing is called and the
	// result is false.
	if (_scanFile!=null && vsiInst!=null) {
		Object ret = _initReturn;
    	try {
    		ret = _scanFile.invoke(vsiInst, new Object[] {s});	  
    		// The reflective result is unboxed as a Boolean, so the service method must return a
    		// boolean.
    		return ((Boolean) ret).booleanValue();       	 			  
    	} catch (InvocationTargetException ive) {
    	  	throw new Exception(ive.getTargetException().getLocalizedMessage());
    	}
	}
	return false;
  }

  /**
   * Method cleanFile.
   *
   * @param s
   *
   * @throws <b>Exception</b>
   */  
  public boolean cleanFile(java.lang.String s) throws Exception {
	// Follows the same pattern as scanFile: the handle and the instance must both be present, or
	// the result is false.
	if (_cleanFile!=null && vsiInst!=null) {
	  	 	Object ret = _initReturn;
	    	try {	    		
	    		ret = _cleanFile.invoke(vsiInst, new Object[] {s});	  
	    		return ((Boolean) ret).booleanValue();       	 			  
	    	} catch (InvocationTargetException ive) {
	    	  	throw new Exception(ive.getTargetException().getLocalizedMessage());
	    	}
		}
		return false;
  }  

  /**
   * Method scanBytes.
   *
   * @param byteArray
   *
   * @throws <b>Exception</b>
   */  
  public boolean scanBytes(byte byteArray[]) throws Exception {
	// Passes the array as one argument wrapped in an Object[], so the whole array reaches the
	// service as a single byte[] parameter.
	if (_scanBytes!=null && vsiInst!=null) {
	  	 	Object ret = _initReturn;
	    	try {
	  			ret = _scanBytes.invoke(vsiInst, new Object[] {byteArray});	  
	  			return ((Boolean) ret).booleanValue();       	  	 			  
	    	} catch (InvocationTargetException ive) {
	    	  	throw new Exception(ive.getTargetException().getLocalizedMessage());
	    	}
		}
		return false;
  }

  /**
   * Method cleanBytes.
   *
   * @param byteArray
   *
   * @throws <b>Exception</b>
   */  
  public boolean cleanBytes(byte byteArray[]) throws Exception {
	// Exceptions from the service are turned into a message-only Exception, and any other
	// exception is thrown unchanged.
	if (_cleanBytes!=null && vsiInst!=null) {
	  	 	Object ret = _initReturn;
	    	try {
	  			  ret = _cleanBytes.invoke(vsiInst, new Object[] {byteArray});	  
	  			  return ((Boolean) ret).booleanValue(); 
	    	} catch (InvocationTargetException ive) {
	    	  	throw new Exception(ive.getTargetException().getLocalizedMessage());
	    	}
		}
		return false;
  }  

  

}
