package com.torberel.htmlb;

import com.torberel.htmlb.enums.JavaVersion;
import com.torberel.htmlb.util.StringUtils;

import java.util.HashMap;

/** Container for Java Applets. */
public class AppletContainer extends Component {

  public static final String UI_ID = "AppletContainer";
  

  private String width;
  private String height;
// The class of the Applet
  private String classObject;
// The library of the Applet
  private String library;
  private String name;
  private HashMap params = null;
  private JavaVersion version = null;
  private String tooltip = "";

  public AppletContainer() {
    //default width/height, no class name
    width = "500";
    height = "200";
    this.classObject = null;
    this.library = null;
    this.name = null;
    this.params = new HashMap();
    // Defaults to BROWSER, so getJavaVersion is non-null unless setVersionExt(null) is called.
    this.version = JavaVersion.BROWSER;
  }

  public String getWidth() {
    return width;
  }

  public void setWidth(String width) {
    // A bare number gets "px" appended, so "300" is stored as "300px".
    this.width = StringUtils.addUnit(width, "px");
  }

  public String getHeight() {
    return height;
  }

  public void setHeight(String height) {
    this.height = StringUtils.addUnit(height, "px");
  }

  public String getClassObject() {
    return classObject;
  }

  public void setClassObject(String classObject) {
    this.classObject = classObject;
  }

  public String getLibrary() {
    return library;
  }

  public void setLibrary (String library) {
    this.library = library;
  }

  public String getName() {
    return name;
  }
  
  public void setName(String name) {
    this.name = name;
  }

  /**
   * <p>
   * Returns a version of java that should be used when executing this applet
   * </p>
   * <p>
   * <b>Note:</b> Please use getJavaVersionExt() instead.
   * </p>  
   * @return A version of JRE as one of the
   * <code>com.torberel.htmlb.enum_.JavaVersion</code> constants. Defaults to
   * com.torberel.htmlb.enum_.JavaVersion.BROWSER if the java version has not
   * been specified by calling setVersion.
   */
  public com.torberel.htmlb.enum_.JavaVersion getJavaVersion() {
    // Translates the current enums value into the matching enum_ constant by its string value.
    if( this.version == null ) { return null; } 
    else { return com.torberel.htmlb.enum_.JavaVersion.getEnumByString(getJavaVersionExt().getStringValue()); } 
  }


  /**
   * Version that should be used in the page
   * @return A version of JRE as one of the
   * <code>com.torberel.htmlb.enums.JavaVersion</code> constants
   */
  public JavaVersion getJavaVersionExt(){
    return this.version;
  }
 
  /**
   * <p>
   * Set the version of Java Runtime Environment to be used with this applet
   * </p>
   * <p>
   * <b>Note:</b> Please use setVersionExt() instead.
   * </p>
   * @param version A version of JRE given by one of the
   * <code>com.torberel.htmlb.enum_.JavaVersion</code> final constants.
   */
  public void setVersion( com.torberel.htmlb.enum_.JavaVersion version ) {
    // Throws NullPointerException on null; use setVersionExt(null) to clear the version.
    this.setVersionExt(version.getEnumExt());
  }
  
  /**
   * Set the version of Java Runtime Environment to be used with this applet
   * @param version A version as one of the <code>JavaVersion</code> constants
   */
  public void setVersionExt(JavaVersion version){
    this.version = version;
  }

  /**
   * @see com.torberel.htmlb.Component#requiresForm()
   */
  public boolean requiresForm() {
      return false;
  }

  public String getUI() {
    return UI_ID;
  }
  
  public void addParameter(String parameterName, String parameterValue){
    // A repeated parameter name replaces the earlier value.
    params.put(parameterName, parameterValue);
  }
  
  public HashMap getParameters(){
    // Returns the live map, so callers' changes affect what is rendered.
    return this.params;
  }

  public void setToolTip(String tooltip) {
    this.tooltip = tooltip;
  }

  public String getToolTip() {
    return tooltip;
  }
}
