package com.torberel.htmlb.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reflection-based wrapper around the virus scan service,
 * giving profile-based access to it
 *
 */
public class VSIService 
{
	/**
	 * Name under which the virus scan service is looked up; it is not used elsewhere in this
	 * class.
	 */
	public static final String JNDI_NAME = "tc~sec~vsi~service";
		
	/**
	 * Null means the constructor rejected the implementation or its methods could not be bound;
	 * every scan call then returns false.
	 */
	private volatile Object	vsiImpl = null;
	private volatile Object	vsiInst = null;
	
	/**
	 * The class and Method fields are static, so the first accepted implementation binds them for
	 * every VSIService object; later instances reuse them.
	 */
	private static Class		vsiService = null;			// class of the service implementation
	private static Class	vsiInstance = null;				// return type of getInstance(String)
	
	private static Method	_getInstance = null;		// getInstance(String profileName)
	private static Method	_getInstance0 = null;		// getInstance()
	
	private static Method	_releaseInstance = null;		// releaseInstance(instance)
	private static Method	_scanFile = null;			// boolean	scanFile(String fileName)
	private static Method	_cleanBytes = null;		// boolean  cleanBytes(byte[] fileContent)
	private static Method	_scanBytes = null;		// boolean  scanBytes(byte[] fileContent)
	private static Method	_cleanFile = null;			// boolean  cleanFile(String inputFile)
		
	static final String INVOKE_getInstance = "getInstance";
	static final String INVOKE_releaseInstance = "releaseInstance";
	static final String INVOKE_scanFile = "scanFile";
	static final String INVOKE_scanBytes = "scanBytes";
	static final String INVOKE_cleanFile = "cleanFile";
	static final String INVOKE_cleanBytes = "cleanBytes";
	static final Boolean _initReturn = new Boolean(false);
	
	// ctor: set implementation
	public VSIService(Object impl) 
	{
		if (impl != null) 
		{
			String implClassName = impl.getClass().getName();
				// Only this exact implementation class name (compared ignoring case) is accepted;
				// any other object leaves the service inactive without an exception.
				if (implClassName != null && 
				implClassName.equalsIgnoreCase("com.sap.security.core.server.vsi.service.VSIServiceImpl")) 
			{
				try {
					loadReferences(impl);	
					vsiImpl = impl;
				}
				catch (NoSuchMethodException nsme) {
					vsiImpl = null;
					vsiInst = null;
				}
			}
		}
		// invalid implementation - reset all references
		else {
			vsiImpl = null;
			vsiInst = null;
		}
	} 
	
	// loadReferences
	private void loadReferences(Object impl) throws NoSuchMethodException {
		if (impl != null) {
			if (vsiService == null) vsiService = impl.getClass();
			// getInstance(String) must be bound first, because its return type supplies
			// vsiInstance, which releaseInstance and the scan and clean lookups depend on.
			if (_getInstance == null) {
				_getInstance = vsiService.getMethod(INVOKE_getInstance, 
					new Class[] {stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass});
				vsiInstance = _getInstance.getReturnType();
			}
			if (_getInstance0 == null) _getInstance0 = vsiService.getMethod(INVOKE_getInstance, new Class[] {});
			if (_releaseInstance == null) _releaseInstance = vsiService.getMethod(INVOKE_releaseInstance, new Class[] {vsiInstance});
			if (_scanFile == null) _scanFile = vsiInstance.getMethod(INVOKE_scanFile, new Class[] {stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass});
			if (_cleanFile == null) _cleanFile = vsiInstance.getMethod(INVOKE_cleanFile, new Class[] {stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass});
			if (_scanBytes == null) _scanBytes = vsiInstance.getMethod(INVOKE_scanBytes, new Class[] {byteArrayClass == null ? (byteArrayClass = loadClass("[B")) : byteArrayClass});
			if (_cleanBytes == null) _cleanBytes = vsiInstance.getMethod(INVOKE_cleanBytes, new Class[] {byteArrayClass == null ? (byteArrayClass = loadClass("[B")) : byteArrayClass});
		}
	}
	
	// isServiceActive
	public boolean isServiceActive() {
		return (vsiImpl != null);
	}
	
	// isInstanceActive
	public boolean isInstanceActive() {
		return (vsiInst != null);
	}
	
	// isProfileActive
	public boolean isProfileActive(String profileName) {
		try {
			// Obtaining an instance for the profile is the test itself, so a successful check
			// replaces any instance this object already holds.
			return getInstance(profileName);
		}
		catch (Exception e) {}
		return false;
	}
	
	// getInstance for specific profile
	public boolean getInstance(String profileName) throws Exception {
		// service is not active
		if (vsiImpl == null) return false;
		
		try {
			// Only one instance is held at a time; the old one is released before a new one is
			// requested.
			if (vsiInst != null) 
				releaseInstance();
			vsiInst = _getInstance.invoke(vsiImpl, new Object[] {profileName});
			if (vsiInst != null) 
				return true; // new VSIService instance created
		}
		// exceptions thrown by the service itself are passed on with their message
		catch (InvocationTargetException ive) {
			// Only the service's message is kept; the original exception type and stack trace are
			// lost.
			throw new Exception(ive.getTargetException().getLocalizedMessage());
		}
		// any other failure drops the cached references
		catch (Exception e) {
			// Clearing the static references affects every VSIService object; they stay null until
			// a constructor binds them again.
			_getInstance = null;
			vsiService = null;
			vsiInstance = null;		
		}
		return false;
	}
	
	// getInstance without any profile
	public boolean getInstance() throws Exception {
		// service is not active
		if (vsiImpl == null) return false;
		
		try {
			// Unlike the profile variant, any instance already held is overwritten without being
			// released.
			vsiInst = _getInstance0.invoke(vsiImpl, new Object[] {});
			if (vsiInst != null) 
				return true; // new VSIService instance created
		}
		// exceptions thrown by the service itself are passed on with their message
		catch (InvocationTargetException ive) {
			throw new Exception(ive.getTargetException().getLocalizedMessage());
		}
		// any other failure drops the cached references
		catch (Exception e) {
			_getInstance0 = null;
			vsiService = null;
			vsiInstance = null;		
		}
		return false;
	}
	
	// releaseInstance
	public boolean releaseInstance() {
		if (vsiInst != null) {
			try {
				// couldn't bind _releaseInstance
				if (_releaseInstance == null) 
					return false;
				_releaseInstance.invoke(vsiImpl, new Object[] {vsiInst});
				vsiInst = null;
				return true;
			}
			catch (Exception e) {
				return false;
			}
		}
		// With nothing held there is nothing to release, which counts as success.
		return true;
	}
	
	// finalize
	protected void finalize() throws Throwable {
		super.finalize();
		try {
			// def. of finalize() says that exceptions that are thrown during garbage collection are ignored
			releaseInstance();
			vsiImpl = null;
		}
		catch (Exception e) {}
	}
	
	// scanFile
	public boolean scanFile(String srcFile) throws Exception
	{
		if (_scanFile == null || vsiInst == null) {
			return false;
		}		
		// Placeholder value; each path either returns the invoked result or throws.
		Object _ret = _initReturn;
		try {
			_ret = _scanFile.invoke(vsiInst, new Object[] {srcFile});
			// Assumes the service returns a Boolean; a null result would throw
			// NullPointerException here.
			return ((Boolean)_ret).booleanValue();
		}
		catch (InvocationTargetException ive) {
			throw new Exception(ive.getTargetException().getLocalizedMessage());
		}
	}
	
	// cleanFile
	public boolean cleanFile(String targetFile) throws Exception
	{
		if (_cleanFile == null || vsiInst == null) {
			return false;
		}	
		Object _ret = _initReturn;
		try {
			_ret = _cleanFile.invoke(vsiInst, new Object[] {targetFile});
			return ((Boolean)_ret).booleanValue();
		}
		catch (InvocationTargetException ive) {
			throw new Exception(ive.getTargetException().getLocalizedMessage());
		}
	}
	
	// scanBytes
	public boolean scanBytes(byte stream[]) throws Exception
	{
		if (_scanBytes == null || vsiInst == null) {
			return false;
		}
		Object _ret = _initReturn;
		try {
			_ret = _scanBytes.invoke(vsiInst, new Object[] {stream});
			return ((Boolean)_ret).booleanValue();
		}
		catch (InvocationTargetException ive) {
			throw new Exception(ive.getTargetException().getLocalizedMessage());
		}
	}
	
	// cleanBytes
	public boolean cleanBytes(byte stream[]) throws Exception
	{
		if (_cleanBytes == null || vsiInst == null) {
			return false;
		}	
		Object _ret = _initReturn;
		try {
			_ret = _cleanBytes.invoke(vsiInst, new Object[] {stream});
			return ((Boolean)_ret).booleanValue();
		}
		catch (InvocationTargetException ive) {
			throw new Exception(ive.getTargetException().getLocalizedMessage());
		}
	}
		
	// cached parameter classes for the reflective lookups
	static Class stringClass;
	static Class byteArrayClass;
	/**
	 * Resolves parameter classes by name; "[B" is the class of byte[].
	 */
	static Class loadClass(String className) {
		try 
		{
			return Class.forName(className);
		}
		catch(ClassNotFoundException e) 
		{
			// A missing class is rethrown as an Error with the original exception as its cause.
			throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
 		}
	}
}
