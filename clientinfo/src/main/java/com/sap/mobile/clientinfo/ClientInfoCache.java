/*
 * Lazily loads and holds, in one shared instance, the device table from devices.xml on the
 * classpath root and a capability map per device read from deviceName.cap files. getDevices parses
 * the device list once, and getDevcaps builds on it, loading one capability file per distinct
 * device name. Both getters are synchronized on the instance, so the lazy fields are filled once.
 */
package com.sap.mobile.clientinfo;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class ClientInfoCache {

	static ClientInfoCache instance = null;

	private HashMap devices;
	private HashMap devcaps;
	public String devFile = "devices.xml";

	/**
	 * Returns the device configurations read from devFile, keyed by id.
	 * 
	 * @return map of device id to DeviceConfiguration, or null if devFile
	 *         cannot be found.
	 */
	public synchronized HashMap getDevices() {
		// If devices.xml is absent, devices stays null, null is returned and the next call looks
		// again.
		if (this.devices == null) {
			// load devices.xml
			InputStream in = getClass().getResourceAsStream(
					"/" + this.devFile);
			Element docRoot;
			if (in != null) {
				docRoot = this.parseXmlFile(in);
				HashMap loaded = new HashMap();
				this.loadDevcfgs(docRoot, loaded);
				// Assigned only after loading has finished, so an exception during parsing leaves
				// devices null rather than half filled.
				this.devices = loaded;
			}
			else {
				System.out.println("in ist null");
			}
			
			
		}
		return this.devices;
	}

	public synchronized HashMap getDevcaps() {
		if (devcaps == null) {
			// devcaps is assigned before it is filled, so if loading throws, later calls return
			// the partly filled map without retrying.
			devcaps = new HashMap();
			this.loadDevcaps(this.getDevices(), devcaps);
		}
		return devcaps;
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized ClientInfoCache getInstance() {
		if (instance == null) {
			instance = new ClientInfoCache();
		}
		return instance;
	}

	public String getProperty(String deviceId, String name) {
		return "";
		
	}
	
	private ClientInfoCache() {
		int traceLevel;
		try {
			// A missing property makes parseInt(null) throw, which also lands in the catch and
			// gives level 0.
			traceLevel = Integer.parseInt(System
					.getProperty("com.sap.mobile.clientinfo.TraceLevel"));
		} catch (Exception e) {
			traceLevel = 0;
		}
		Util.setTraceLevel(traceLevel);
		
	}

	/**
	 * Parse XML document
	 * 
	 * @param location
	 *            stream to read the document from
	 * @return root element
	 */
	protected Element parseXmlFile(InputStream location) {
		Document document = null;
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		try {
			// Create DOM document
			Util.trace(1, "Opening file " + location);
		
			// use this class's loader while the parser implementation is looked up
			Thread.currentThread().setContextClassLoader( getClass().getClassLoader() );

			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			factory.setValidating(false);
			try {
				// Turns off external general and parameter entities; a parser that rejects these
				// features is used as it is.
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {
				// parser does not support these features
			}
			DocumentBuilder builder = factory.newDocumentBuilder();
			document = builder.parse(location);

		} catch (FactoryConfigurationError e) {
			Util.trace(1, "Please install a XMl parser");
		} catch (FileNotFoundException e) {
			// ignored
		} catch (SAXParseException e) {
			e.printStackTrace();

		} catch (IOException e) {
			e.printStackTrace();

		} catch (ParserConfigurationException e) {
			Util.trace(1, "Lack of XML parser implementation");
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} finally {
			// Restores the caller's context class loader whether or not parsing succeeded.
			Thread.currentThread().setContextClassLoader( cl );
		}
		// When any exception above was caught, document is still null and this line throws
		// NullPointerException to the caller.
		return document.getDocumentElement();
	}

	public void loadDevcfgs(Element docRoot, HashMap devices) {
		Node device = docRoot.getFirstChild();
		while (device != null) {
			if (device.getNodeType() == Node.ELEMENT_NODE) {
				this.loadDevcfg(device, devices);
			}
			device = device.getNextSibling();
		}
	}

	public void loadDevcaps(HashMap devices, HashMap devcaps) {
		Iterator iter = devices.values().iterator();
		while (iter.hasNext()) {
			DeviceConfiguration devcfg = (DeviceConfiguration) iter.next();
			String deviceName = devcfg.deviceName;
			// The containsKey check loads each .cap file once even when several configurations
			// share a device name; an empty name loads nothing.
			if (deviceName.length() > 0 && !devcaps.containsKey(deviceName)) {
				try {
					InputStream in = getClass().getResourceAsStream(
							"/" + deviceName + ".cap");
					Element devcapRoot = this.parseXmlFile(in);
					HashMap caps = new HashMap();
					// The entry is put only after parsing, so a file that fails to load leaves no
					// entry, and a later configuration with the same name tries it again.
					devcaps.put(deviceName, caps);
					this.loadDevcap(devcapRoot, caps);
					Util.trace(1, "device " + deviceName + " is loaded");
				} catch (Exception e) {
					Util.trace(1, "Error: Cannot load device " + deviceName
							+ ".cap");
				}
			}
		}
	}

	public String loadDevcfg(Node device, HashMap devices) {
		Util.trace(1, "Loading device configuration for "
				+ getDeviceProp("deviceName", device) + " ...");
		DeviceConfiguration devcfg = new DeviceConfiguration();
		devcfg.id = getDeviceProp("id", device);
		devcfg.userAgent = getDeviceProp("userAgent", device).toUpperCase();
		// A missing or non-numeric priority makes parseInt throw, which ends the whole devices.xml
		// load.
		devcfg.priority = Integer.parseInt(getDeviceProp("priority", device));
		// Upper-cased for matching against the upper-cased Accept header.
		devcfg.accept = getDeviceProp("accept", device).toUpperCase();
		devcfg.deviceName = getDeviceProp("deviceName", device);
		devcfg.browserType = getDeviceProp("browserType", device);
		// A later device with the same id replaces the earlier one.
		devices.put(devcfg.id, devcfg);
		return devcfg.deviceName;
	}

	public void loadDevcap(Element docRoot, HashMap devcaps) {
		Node prop = docRoot.getFirstChild();
		while (prop != null) {
			if (prop.getNodeType() == Node.ELEMENT_NODE) {
				DeviceCapability devcap = new DeviceCapability();
				devcap.name = prop.getNodeName();
				try {
					// An element with no children makes getFirstChild return null; the resulting
					// exception gives an empty value.
					devcap.value = prop.getFirstChild().getNodeValue();
				} catch (Exception e) {
					devcap.value = "";
				}
				// Keyed by tag name, so a repeated tag keeps its last value.
				devcaps.put(devcap.name, devcap);
				Util.trace(4, "> Loading " + devcap.name + ": " + devcap.value
						+ " ...");
			}
			prop = prop.getNextSibling();
		}
	}

	public String getDeviceProp(String propName, Node devNode) {
		NodeList nodes = devNode.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			// Exact, case-sensitive match on direct children only; the first match wins and its
			// first child's value is returned, or "" for an empty element or no match.
			if (node.getNodeName().compareTo(propName) == 0) {
				if (node.hasChildNodes())
					return node.getFirstChild().getNodeValue();
				else
					return "";
			}
		}
		return "";
	}
}
