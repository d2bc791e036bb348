/*
 * Reads an XML list of icon groups and icons and passes each entry to the static tables of Mimes.
 * System properties decide where the file comes from, with defaults for the file name, the path
 * and the protocol. getBaseUrl joins protocol, host and path, and getRepositoryData puts that base
 * in front of the file name before parsing. loadRepositoryContent is the entry point: it loads the
 * group elements, then the icon elements, through Mimes.addGroup and Mimes.addMime, so Mimes must
 * create its tables before calling it. If the parser cannot be built or the file cannot be read,
 * there is no document and nothing is loaded.
 */
package com.torberel.htmlb.statusicons;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MimeInfoLoader {
	
	private static final boolean DEBUG = false;
	private static final String NAME_PROPERTY ="statusicons.mimes.name";
	private static final String URL_PROPERTY ="statusicons.mimes.url";
	private static final String HOST_PROPERTY ="statusicons.mimes.host";
	private static final String PROTOCOL_PROPERTY ="statusicons.mimes.protocol";

	private static final String DEFAULT_NAME ="mimesinfo.xml";
	private static final String DEFAULT_URL ="/htmlb/mimes/common/";
	private static final String DEFAULT_PROTOCOL ="http://";
	
	static String getInfoFileName(){
		String repositoryName = System.getProperty(NAME_PROPERTY);
		if(repositoryName==null){
			repositoryName = DEFAULT_NAME;
		}
		return repositoryName;
	}

	static String getUrl(){
		String repositoryURL = System.getProperty(URL_PROPERTY);
		if(repositoryURL==null){
			repositoryURL = DEFAULT_URL;
		}
		return repositoryURL;
	}

	/**
	 * There is no default here, because a null host is what tells getBaseUrl and getRepositoryData
	 * to use the path alone.
	 */
	static String getHost(){
		String repositoryHost = System.getProperty(HOST_PROPERTY);
		return repositoryHost;
	}

	static String getProtocol(){
		String repositoryProtocol = System.getProperty(PROTOCOL_PROPERTY);
		if(repositoryProtocol==null) {
			repositoryProtocol = DEFAULT_PROTOCOL;
		}
		return repositoryProtocol;
	}

	static String getBaseUrl(){
		String myHost = getHost();
		String myUrl = getUrl();
		if(myHost!=null){
			return getProtocol()+myHost+myUrl;
		}
		else {
			return myUrl;
		}
	}

	private static Document getRepositoryData() {
           Document result = null;
       // Parse the input to obtain a W3C Document object
       String repositoryName = getInfoFileName();
       String myInputSource = repositoryName;
       // A bare file name such as "mimesinfo.xml" has no protocol, so new URL throws and, when a
       // host is set, the base URL is prefixed to the name; a full URL is parsed as given.
       try {
		URL myURL = new URL(repositoryName);
		if(myURL.getHost()==null){
			myInputSource = getBaseUrl()+myInputSource;
			}
	} catch (MalformedURLException e1) {
		if(getHost()!=null){
			myInputSource = getBaseUrl()+myInputSource;
			}
	}
       try {
           DocumentBuilderFactory myFactory = DocumentBuilderFactory.newInstance();
           // Element names are read exactly as written, and the document is not checked against a
           // DTD.
           myFactory.setNamespaceAware(false);
           myFactory.setValidating(false);
           // keep external entities and DTDs out of the parse
           try {
               myFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
               myFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
               myFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
           }
           catch (ParserConfigurationException e){
           }
      
           // Errors from setting the features above are ignored, so a parser that does not support
           // one of them is still built and used.
           DocumentBuilder myBuilder = myFactory.newDocumentBuilder();
           
           // The string is taken as a URI; if parsing or reading fails, result stays null.
           result = myBuilder.parse(myInputSource);
       }
       catch (ParserConfigurationException e){
       }
       catch (SAXException e){
       }
       catch (IOException e){
       }
       
	return result;
	}
	
	static void loadRepositoryContent(){
		Document data = getRepositoryData();
		if(data!=null){
			// getElementsByTagName matches at any depth, in document order, so it does not matter
			// how group and icon elements are nested.
			NodeList groupNodes = data.getElementsByTagName("group");
			loadGroupNodes(groupNodes);
			NodeList mimeNodes = data.getElementsByTagName("icon");
			loadMimeNodes(mimeNodes);
		}
	}

	private static void loadGroupNodes(NodeList nodes){
		for(int i=0; i<nodes.getLength();i++){
			Node group = nodes.item(i);
			loadGroup(group);
		}
	}

	private static void loadGroup(Node group){
		if(group instanceof Element){
			Element element = (Element) group;
			String groupId = getChildValue(element,"groupid");
			String groupTitle = getChildValue(element,"title");
			Mimes.addGroup(groupId,groupTitle);
		}
	}

	private static void loadMimeNodes(NodeList nodes){
		for(int i=0; i<nodes.getLength();i++){
			Node mimeNode = nodes.item(i);
			loadMime(mimeNode);
		}
	}
	
	private static void loadMime(Node mimeNode){
		if(mimeNode instanceof Element){
			Element mimeElement = (Element) mimeNode;
			Mimes.Mime mime = new Mimes.Mime();
			// Icons are stored with an empty group ID, so they are not linked to the groups loaded
			// above.
			mime.groupID = "";
			// Hashtable does not accept null keys, so an icon without a text iconid or abapname
			// child makes Mimes.addMime throw NullPointerException.
			mime.mimeID = getChildValue(mimeElement,"iconid");
			mime.url = getChildValue(mimeElement,"url");
			mime.name = getChildValue(mimeElement,"abapname");
			mime.shorttext = getChildValue(mimeElement,"shorttext");
			Mimes.addMime(mime);
		}
	}
	
	/**
	 * Looks only at the direct children of base and returns the text of the first child named
	 * elementName whose first node is a text node. A matching child that is empty, or that starts
	 * with an element, is skipped and the search continues; null is returned when no child
	 * qualifies.
	 */
	private static String getChildValue(Element base, String elementName){
		Node child = base.getFirstChild();
		while (child!=null){
			if(elementName.equals(child.getNodeName())){
				Node value = child.getFirstChild();
				if (value!=null && (value.getNodeType()==Node.TEXT_NODE)){
					return value.getNodeValue();
				}
			}
			child = child.getNextSibling();
		}
		return null;
	}
	
}
