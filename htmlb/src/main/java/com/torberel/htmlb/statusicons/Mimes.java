/*
 * Keeps icon groups and icons in static hash tables, filled through MimeInfoLoader on the first
 * lookup and again on refresh. Icons are indexed both by ID and by name. Every public lookup is
 * synchronized on the class and calls checkLoaded first, so a lookup waits while loading is in
 * progress.
 */
package com.torberel.htmlb.statusicons;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The Mimes class loads and retrieves urls to icons
 * in the mimes repository.
 */
public class Mimes
{
   static boolean cvInitialized = false;
  
   private static Hashtable cvGroupHash = null;
   private static Hashtable cvIconHashByID = null;
   private static Hashtable cvIconHashByName = null;

   /**
    * This is computed once, when the class is initialised. refresh reloads the entries but keeps
    * this prefix.
    */
   private static String cvBaseUrl = MimeInfoLoader.getBaseUrl();
   private static String cvDefaultNotFoundUrl = "";

	/**
	 * Loads lazily on first use; the flag is set only after loading, under the class lock.
	 */
	private static synchronized void checkLoaded(){
		if(!cvInitialized){
			// The tables are created before the load because MimeInfoLoader adds entries to them
			// through addGroup and addMime.
			cvGroupHash = new Hashtable();
			cvIconHashByName = new Hashtable();
			cvIconHashByID = new Hashtable();
			MimeInfoLoader.loadRepositoryContent();
			cvInitialized = true;
		}
	}

	public static synchronized String getMimeUrl(String id)  {
		checkLoaded();
		String result = null;
		Mime myMime=null;
		if(cvIconHashByID!=null){
			myMime = (Mime)cvIconHashByID.get(id);
		}
		
		// An id that is not known as an icon ID is then tried as a name, so either one works.
		if((myMime==null)&&(cvIconHashByName!=null)) {
			myMime = (Mime)cvIconHashByName.get(id);
		}
		
		if(myMime!=null){
			result = cvBaseUrl + myMime.url;
		}
		else {
			result = cvDefaultNotFoundUrl;
		}
		return result;
	}
	
	public static synchronized String getIdByName(String name)
	{
		checkLoaded();
		String result = null;
		Mime myMime = (Mime)cvIconHashByName.get(name);
		if(myMime!=null){
			result = myMime.mimeID;
		}
		return result;
	}

	public static synchronized String getShortTextByName(String name){
		checkLoaded();
		String result = null;
		Mime myMime = (Mime)cvIconHashByName.get(name);
		if(myMime!=null){
			result = myMime.shorttext;
		}
		return result;
	}
	
	/**
	 * Fresh tables replace the old ones, so entries no longer in the file are dropped.
	 */
	public static synchronized void refresh(){
		cvInitialized = false;
		Mimes.checkLoaded();
	}
	
	public static synchronized String[] getAvailableNames(){
		checkLoaded();
		int n=cvIconHashByName.size();
		int i=0;
		String[] result = new String[n];
		Enumeration names = cvIconHashByName.keys();
		while(names.hasMoreElements()){
			String key = (String)names.nextElement();
			result[i++]=key;
		}
		return result;
	}

	public static void setNotFoundUrl(String url){
		cvDefaultNotFoundUrl = url;
	}

	static void addGroup(String id, String title){
		cvGroupHash.put(id,title);
	}
	
	static void addMime(Mime mime){
		cvIconHashByID.put(mime.mimeID,mime);
		cvIconHashByName.put(mime.name,mime);
	}

	static class Mime{
		String groupID;
		String mimeID;
		String name;
		String shorttext;
		String url;		
	}
}
