package com.torberel.htmlb.htmlcontainer;

import com.torberel.htmlb.Component;

import java.io.InputStream;

/**
 * The Non-Isolated Html Container component is used to display HTML documents
 * within a htmlb page or another ui. The content is not put into any special
 * frame but only html/css is used an shares the style with the current page.
 * 
 */
public class NonIsolatedHtmlContainer extends Component {

  /**
   * Unique id of the ui component, which is used to determine the proper
   * renderer.
   */
  public static final String UI_ID = "NonIsolatedHtmlContainer";

  /**
   * Parameters and attributes of the HTMLB component
   */
  private String width;

  /**
   * Starts empty rather than null; getSrcUrl returns null only after setSrcURL(null) is called.
   */
  private String srcUrl = "";

  /**
   * Stays null until setHtmlParser is called; getParsedHtml then falls back to DefaultHtmlParser.
   */
  private IHtmlParser htmlParser;

  private InputStream htmlStream;

  private boolean border = false;

  /**
   * @param htmlStream the htmlStream which content should used here
   */
  public NonIsolatedHtmlContainer(InputStream htmlStream) {
    // The stream is only stored here; it is handed to the parser when getParsedHtml runs, not at
    // construction.
    this.htmlStream = htmlStream;
  }

  public String getUI() {
    return UI_ID;
  }

  /**
   * @return the URL to the HTML page, which should be used as content for this
   *         container ui
   */
  public String getSrcUrl() {
    return srcUrl;
  }

  /**
   * Sets the source of the source URL to the HTML page, which should be used
   * as content for this non-isolated HTML container
   * 
   * @param srcUrl
   *          source url
   */
  public void setSrcURL(String srcUrl) {
    this.srcUrl = srcUrl;
  }

  /**
   * @return the InputStream of the HTML container would have
   */
  public InputStream getHtmlStream() {
    return htmlStream;
  }

  /**
   * Sets the InputStream for this Html Container
   * 
   * @param htmlStream the inputStream which should be used for the content of this container
   */
  public void setHtmlStream(InputStream htmlStream) {
    this.htmlStream = htmlStream;
  }
  
  /**
   * @return the htmlParser
   */
  public IHtmlParser getHtmlParser() {
    return htmlParser;
  }
  
  /**
   * sets a custom htmlParser which validates the Html data in it's parse method
   * and returns a corrected version that can be displayed in a nonIsolatedHtmlContainer
   * @param htmlParser
   */  
  public void setHtmlParser(IHtmlParser htmlParser) {
    this.htmlParser = htmlParser;
  }

  /**
   * @return the width of this html container ui, which can be percentage value
   *         or an absolute value within a table
   */
  public String getWidth() {
    return width;
  }

  /**
   * Sets the widht as a percentage value or an absolute value within a table
   * 
   * @param width
   *          the width of the html container ui on a page or in a cell of a
   *          table
   */
  public void setWidth(String width) {
    this.width = width;
  }

  /**
   * returns true if there is a border around this Component
   * 
   * @return true if bordered else false
   */
  public boolean isBordered() {
    return border;
  }

  /**
   * puts a border around this component
   * 
   * @param border
   *          true if there should be a border
   */
  public void setBordered(boolean border) {
    this.border = border;
  }
  
  /**
   * Builds the HTML to display on each call. A parser set through setHtmlParser takes precedence;
   * otherwise a new DefaultHtmlParser is created every time.
   */
  public String getParsedHtml(){
    // no html parser defined so use the default one
    IHtmlParser parser;
    if ( htmlParser != null ) {
      parser = htmlParser;
    } else {
      parser = new DefaultHtmlParser();
    }
    // setSrcURL accepts null, so a null URL is passed on as an empty string and parsers never
    // receive a null srcUrl from here.
    if( srcUrl != null ){
      return parser.parse(htmlStream, srcUrl);
    }
    else{
      return parser.parse(htmlStream, "");
    }
  }

  public boolean requiresForm() {
    return false;
  }
  
}
