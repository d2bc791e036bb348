package com.torberel.htmlb.statusicons;

import com.torberel.htmlb.util.Log;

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

/**
 *
 * Utility class which loads a repository from xml descriptor file.
 * The file must be valid against the dtd file 'mimesinfo.dtd' file.
 * <br>
 * Sample Documement
 * <br>
 * <pre>
 * &lt;!DOCTYPE mimesinfo SYSTEM "mimesinfo.dtd"&gt;
 * &lt;mimesinfo&gt;
 *  &lt;group&gt;
 *    &lt;groupid&gt;grouid&lt;/groupid&gt;
 *    &lt;title&gt;Title of the Group&lt;/title&gt;
 *  &lt;/group&gt;
 *
 * &lt;icon&gt;
 *   &lt;iconid&gt;G0000000&lt;/iconid&gt;
 *   &lt;url&gt;icons/web.gif&lt;/url&gt;
 *   &lt;abapname&gt;ICON_WEB&lt;/abapname&gt;
 *   &lt;shorttext&gt;web&lt;/shorttext&gt;
 * &lt;/icon&gt;
 *
 * &lt;/mimesinfo&gt;
 * </pre>
 * <br>
 * e.g.
 * <br>
 * webapps/mysapportal/myapp/datafile.xml
 * webapps/mysapportal/myapp/datafile.dtd
 * <br>
 * The xml data-file with the repository data and its referencing dtd file have to be
 * in the myapp WebApp directory.
 * The following system properties can be set for initialization:
 * <br>
 *  <code>
 * <v>
 *         java -D(statusicons.mimes.name)=(basename-xmlfilename) .....
 *         java -D(statusicons.mimes.url)=(Url_To_Directory) ....
 *         java -D(statusicons.mimes.host)=(Host_of_imagefiles) ....
 *         java -D(statusicons.mimes.protocol)=(current users protocol)
 * </v>
 * </code>
 * <br>
 *
 * Note that the url must consider the WebApp path (e.g. mysapportal)
 * E.g. http://localhost:8000/mysapportal/myapp/datafile.xml<br>
 * The host is taken from statusicons.mimes.host; if it is not set, the url is used without a host.
 */
public class MimeInfoLoader
{

  private static final boolean DEBUG = false;
  private static final String NAME_PROPERTY = "statusicons.mimes.name";
  private static final String URL_PROPERTY = "statusicons.mimes.url";
  private static final String HOST_PROPERTY = "statusicons.mimes.host";
  private static final String PROTOCOL_PROPERTY = "statusicons.mimes.protocol";

  private static final String DEFAULT_NAME = "mimesinfo.xml";
  private static final String DEFAULT_URL = "/htmlb/mimes/common/";
  private static final String DEFAULT_PROTOCOL = "http://";

  /**
   * Returns the configured name of the repository definition file.
   * e.g. mimesinfo.xml
   *
   * @return the name
   */
  static String getInfoFileName()
  {
    // Reads the system property on every call, so a later change is picked up by the next load.
    String repositoryName = System.getProperty(NAME_PROPERTY);

    if (repositoryName == null)
    {
      repositoryName = DEFAULT_NAME;
    }
    return repositoryName;
  }

  /**
   *
   * Returns the configured url to the repository data file.
   * e.g. /sapwebb/dir1/dir2
   * or  http://localhost:8000/sapwebb/dir1/dir2
   * Note: If the url does not specify the host portion, it will be extended
   * with the hostportion. See getHost().
   *
   * @return the url
   */
  static String getUrl()
  {
    // With no property set this is a path without a host, so the base url stays relative unless a
    // host is configured.
    String repositoryURL = System.getProperty(URL_PROPERTY);

    if (repositoryURL == null)
    {
      repositoryURL = DEFAULT_URL;
    }
    return repositoryURL;
  }

  /**
   * Returns the configured host where the url's point to.
   * This can be just the hostname or the hostname and the port number concatenated
   * with ':'  e.g. host:port.
   * @return the host; null if not set
   */
  static String getHost()
  {
    // No default here: null means "no host", which makes getBaseUrl return the plain url.
    return System.getProperty(HOST_PROPERTY);
  }
  
  /**
   * Returns the configured url protocol for the hosts of the images
   *
   * @return the protocol
   * */
  static String getProtocol()
  {
	  String repositoryProtocol = System.getProperty(PROTOCOL_PROPERTY);
	  // The protocol is prefixed straight onto the host, so it must carry the "://" separator
	  // itself, as the default does.
	  if(repositoryProtocol == null)
	  {
		repositoryProtocol = DEFAULT_PROTOCOL;
	  }
	  
	  return repositoryProtocol;
  }

  /**
   * Returns the base url of all images
   * @return the base url
   */
  public static String getBaseUrl()
  {
    String myHost = getHost();
    String myUrl = getUrl();

    if (myHost != null)
    {
      return getProtocol() + myHost + myUrl;
    }
    else
    {
      return myUrl;
    }
  }

  /**
   * Returns the xml dom object for the repository defined
   * by the configured propertys.
   *
   * @return the xml document object
   */
  private static Document getRepositoryData()
  {
    // Stays null on any parse or I/O failure, and callers treat null as "load nothing".
    Document result = null;
    String repositoryName = getInfoFileName();
    String myInputSource = repositoryName;
    try
    {
      // A plain file name such as "mimesinfo.xml" has no protocol, so this throws and the catch
      // below prefixes it with the base url when a host is set, else leaves it to be read from
      // the working directory; only a parseable URL reaches the host check.
      URL myURL = new URL(repositoryName);
      if (myURL.getHost() == null)
        myInputSource = getBaseUrl() + myInputSource;
    }
    catch (MalformedURLException e)
    {
      // assume that we have a local url
      Log.getLogLocation(DEBUG).debugT("MimeInfoLoader", "MalformedURLException " + e.getMessage());
      if (getHost() != null)
        myInputSource = getBaseUrl() + myInputSource;
    }

    try
    {
      DocumentBuilderFactory myFactory = DocumentBuilderFactory.newInstance();
      // Validation is off, so the DTD named in the file is not enforced and malformed entries can
      // still reach the loaders below.
      myFactory.setNamespaceAware(false);
      myFactory.setValidating(false);
      // do not resolve external entities
      try
      {
        // Turning off external entities keeps the parser from fetching or expanding outside
        // content; parsers without these features throw and are used unchanged.
        myFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        myFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      }
      catch (ParserConfigurationException e)
      {
        // parser does not support these features
      }
      DocumentBuilder myBuilder = myFactory.newDocumentBuilder();
      // The string is taken as a URI, so a relative base url must be resolvable by the parser.
      result = myBuilder.parse(myInputSource);
    }
    catch (ParserConfigurationException e)
    {
      Log.getLogLocation(DEBUG).debugT("MimeInfoLoader", "Parser Config " + e.getMessage());
    }
    catch (SAXException e)
    {
      Log.getLogLocation(DEBUG).debugT("MimeInfoLoader", "SAXException " + e.getMessage());
    }
    catch (IOException e)
    {
      Log.getLogLocation(DEBUG).debugT("MimeInfoLoader", "IOException " + e.getMessage());
    }
    return result;
  }

  /**
   * Loads the repository data of the configured file.
   *
   * @see com.torberel.htmlb.statusicons.MimeInfoLoader#getInfoFileName
   */
  static void loadRepositoryContent()
  {
    // Groups are loaded before icons; every icon gets an empty group id rather than a reference to
    // a group.
    Document data = getRepositoryData();
    if (data != null)
    {
      // Matches "group" elements at any depth in the document, not only direct children of the
      // root.
      NodeList groupNodes = data.getElementsByTagName("group");
      loadGroupNodes(groupNodes);
      NodeList mimeNodes = data.getElementsByTagName("icon");
      loadMimeNodes(mimeNodes);
    }
  }

  /**
   * Transforms the group nodes into internal format.
   *
   * @param nodes the nodes of the document
   * @see Mimes#addGroup
   */
  private static void loadGroupNodes(NodeList nodes)
  {
    for (int i = 0; i < nodes.getLength(); i++)
    {
      Node group = nodes.item(i);
      loadGroup(group);
    }
  }

  /**
   * Creation of the group data.
   * @param group the node which represents a group
   * @see Mimes#addGroup
   */
  private static void loadGroup(Node group)
  {
    // Only Element nodes are read; any other node type is skipped.
    if (group instanceof Element)
    {
      Element element = (Element) group;
      // Either value may be null when the child element is missing or empty.
      String groupId = getChildValue(element, "groupid");
      String groupTitle = getChildValue(element, "title");
      Mimes.addGroup(groupId, groupTitle);
    }
  }

  /**
   * Transforms the icon(mime) nodes into internal format
   * @param nodes the nodes which represents icons
   * @see Mimes#addMime
   */
  private static void loadMimeNodes(NodeList nodes)
  {
    for (int i = 0; i < nodes.getLength(); i++)
    {
      Node mimeNode = nodes.item(i);
      loadMime(mimeNode);
    }
  }

  /**
   * Creates the internal representation of a icon
   * @param mimeNode the node which represents a icon
   * @see Mimes#addMime
   */
  private static void loadMime(Node mimeNode)
  {
    if (mimeNode instanceof Element)
    {
      Element mimeElement = (Element) mimeNode;
      Mimes.Mime mime = new Mimes.Mime();
      // An icon is never tied to a group; the group id is always the empty string.
      mime.groupID = "";
      // Each field is null when its child element is missing, empty or does not start with text.
      mime.mimeID = getChildValue(mimeElement,"iconid");
      mime.url = getChildValue(mimeElement,"url");
      mime.name = getChildValue(mimeElement,"abapname");
      mime.shorttext = getChildValue(mimeElement,"shorttext");
      Mimes.addMime(mime);
    }
  }

  /**
   * Returns the textValue of a xml element with the tagName name.
   *
   * @param base theparend element
   * @param elementName the tagname of the child element
   * @return the result value; null if no such element could be found
   */
  private static String getChildValue(Element base, String elementName)
  {

    // Only direct children are searched and the first match with text wins; a later duplicate
    // element is ignored.
    for (Node child = base.getFirstChild(); child != null; child = child.getNextSibling())
    {
      if (elementName.equals(child.getNodeName()))
      {
        Node valueNode = child.getFirstChild();
        if (valueNode != null)
        {
          // Only a leading text node counts, so content that starts with a comment or CDATA
          // section yields null, and text split into several nodes returns only its first part.
          if (valueNode.getNodeType() == Node.TEXT_NODE)
            return valueNode.getNodeValue();
        }
      }
    }
    return null;
  }

}
