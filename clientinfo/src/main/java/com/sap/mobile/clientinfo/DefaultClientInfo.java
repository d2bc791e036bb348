/*
 * Holds the capabilities detected for one HTTP client as string entries in a map keyed by property
 * name, with typed getters and setters layered over that map. Detection starts from either a
 * servlet request or the raw Accept and User-Agent header strings. The browser type comes from a
 * detector, while the map is filled by a loader that receives this instance. Each detect or load
 * call empties the map before it is refilled, so entries from an earlier client do not mix with
 * the current one. Reads go through getProperty, which loads lazily from the remembered request
 * while the map is still null; writes go through setProperty, which needs the map to exist
 * already.
 */
package com.sap.mobile.clientinfo;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * The <code>DefaultClientInfo</code> class implements the <code>ClientInfo</code>
 * interface for client information access.
 */

public class DefaultClientInfo implements ClientInfo {

  /**
   * Last object passed to detect(Object); getProperty falls back to it for a lazy load while the
   * map is still null. It is assigned for any argument, including objects that are not servlet
   * requests, and in that case the lazy load does nothing.
   */
  public Object request = null;
  /**
   * Maps property name to string value and stays null until the first detect or load call. It is a
   * raw map, so getProperty casts each value to String; every value put here must be a String for
   * the typed getters to work.
   */
  public HashMap clientInfo = null;

  /** 
   * Fills the informations about the client querying the specified object.
   * 
   * @param object the resource from which the client information is to be 
   *   queried (only objects of type <i>
   *   javax.servlet.http.HttpServletRequest</i> are recognized).
   * @return the browser type represented as an instance of BrowserType, or
   *   <code>BrowserType.UNKNOWN</code> for unrecognized objects.
   */
  
  public BrowserType detect(Object object) {

    // remember the request so that getProperty can load the client info later
    this.request = object;
    
    // A new detector is created on every call, so this class carries no detector state from one
    // detection to the next.
    ClientInfoDetector detector = new ClientInfoDetector();

    // A null argument also fails this test, so detect(null) returns UNKNOWN and leaves the map as
    // it was.
    if(object instanceof HttpServletRequest) {
      HttpServletRequest request = (HttpServletRequest) object;
      // Makes sure the map exists and holds nothing from an earlier client. load repeats this
      // step, so the loader always starts from an empty map.
      if(this.clientInfo == null) {
        this.clientInfo = new HashMap();
      } else {
        this.clientInfo.clear();
      }
      // The map is filled from this request before the browser type is returned.
      this.load(request);
      // The returned type comes from the detector reading the request itself, not from the entries
      // just put in the map, such as browserName.
      return detector.detect(request);
    } else {
      // The map is left untouched on this path, so entries from an earlier successful detection
      // stay readable through the getters.
      return BrowserType.UNKNOWN;
    }
  }

  /**
   * Fills the informations about the client querying the specified string
   * representation of the http 'accept' and 'user agent' request headers.
   * 
   * @param httpAccept 'Accept' header value
   * @param httpUserAgent 'User-Agent' header value
   * @return the browser type represented as an instance of BrowserType.
   */
  
  public BrowserType detect(String httpAccept, String httpUserAgent) {
  
    // Like the request overload, this builds its own detector, but it never changes the request
    // field.
    ClientInfoDetector detector = new ClientInfoDetector();

    // Empties the map but, unlike detect(Object), does not load it. The map is then non-null and
    // empty, so getProperty skips its lazy load: string getters return null and boolean getters
    // return false until one of the load methods runs.
    if(this.clientInfo == null) {
      this.clientInfo = new HashMap();
    } else {
      this.clientInfo.clear();
    }
    // Header strings are handed to the detector exactly as given; a null header is not replaced or
    // checked here.
    return detector.detect(httpAccept, httpUserAgent);
  }

  /** 
   * Fills the informations about the client querying the specified resource.
   * 
   * @param object the resource from which the client information is to be 
   *   queried (only objects of type <i>
   *   javax.servlet.http.HttpServletRequest</i> are recognized).
   */
  
  public void load(Object object) {

    // A fresh loader per call, so no loader state is shared between loads.
    ClientInfoLoader loader = new ClientInfoLoader();

    // Any other object, including null, leaves both the map and the request field unchanged, and
    // the loader is never used.
    if(object instanceof HttpServletRequest) {
      HttpServletRequest request = (HttpServletRequest) object;
      // Reuses an existing map rather than replacing it, so every reference to it held elsewhere
      // sees the new contents.
      if(this.clientInfo == null)
        this.clientInfo = new HashMap();
      else
        this.clientInfo.clear();
      // Passes this instance with the request, so the loader receives the target whose map has
      // just been emptied.
      loader.load(request, this);
    }
  }

  /**
   * Fills the informations about the client querying the specified string
   * representation of the http 'accept' and 'user agent' request headers.
   * 
   * @param httpAccept 'Accept' header value
   * @param httpUserAgent 'User-Agent' header value
   */
  
  public void load(String httpAccept, String httpUserAgent) {

    // Unlike the request overload, this one has no type check: it always resets the map and always
    // calls the loader.
    ClientInfoLoader loader = new ClientInfoLoader();

    // Clears before loading so entries from the previous client cannot survive in keys the loader
    // does not set this time.
    if(this.clientInfo == null)
      this.clientInfo = new HashMap();
    else
      this.clientInfo.clear();

    // This instance is passed as the target, together with the raw header values, which may be
    // null.
    loader.load(httpAccept, httpUserAgent, this);
  }

  /**
   * Example on a fresh instance: clientInfo is null, so load(request) runs first. If
   * detect(Object) had received a servlet request, the map would be filled from it. If request is
   * still null, nothing loads and the result is null.
   */
  public String getProperty(String key) {
    // load lazily from the remembered request on first access
    if(this.clientInfo == null) {
      // When the remembered object is not a servlet request, load does nothing and the map stays
      // null. The next getProperty call then tries the same lazy load again.
      this.load(this.request);
    }
    // A missing key and a key stored with a null value both return null here. Callers cannot tell
    // them apart.
    return clientInfo == null ? null : (String) clientInfo.get(key);
  }

  /**
   * Precondition: detect or load must have run so the map exists, because nothing here creates it.
   * A second put for the same key replaces the earlier value.
   */
  public void setProperty(String key, String value) {
    clientInfo.put(key, value);
  }

  /**
   * Returns whatever string the loader or a caller stored, unparsed; null when absent.
   */
  public String getAccept() {
    return getProperty("accept");
  }

  public void setAccept(String accept) {
    setProperty("accept", accept);
  }
  
  /**
   * Boolean.valueOf is true only for the text "true", ignoring case. So "TRUE" reads as true,
   * while "yes", "1" or a missing key read as false. A false result therefore cannot be told apart
   * from an unknown value.
   */
  public boolean isAlertingSupported() {
    return Boolean.valueOf(getProperty("alertingSupported")).booleanValue();
  }

  /**
   * String.valueOf(boolean) stores "true" or "false", which the matching getter parses back to the
   * same value.
   */
  public void setAlertingSupported(boolean alertingSupported) {
    setProperty("alertingSupported", String.valueOf(alertingSupported));
  }
  
  public boolean isAnchorSupported() {
    return Boolean.valueOf(getProperty("anchorSupported")).booleanValue();
  }

  public void setAnchorSupported(boolean anchorSupported) {
    setProperty("anchorSupported", String.valueOf(anchorSupported));
  }
  
  public boolean isAnchorPrevSupported() {
    return Boolean.valueOf(getProperty("anchorPrevSupported")).booleanValue();
  }

  public void setAnchorPrevSupported(boolean anchorPrevSupported) {
    setProperty("anchorPrevSupported", String.valueOf(anchorPrevSupported));
  }
  
  public boolean isAppLinksSupported() {
    return Boolean.valueOf(getProperty("appLinksSupported")).booleanValue();
  }

  public void setAppLinksSupported(boolean appLinksSupported) {
    setProperty("appLinksSupported", String.valueOf(appLinksSupported));
  }

  /**
   * Returned as one unsplit string; any list structure inside it is left to the caller.
   */
  public String getAppLinkTypes() {
    return getProperty("appLinkTypes");
  }

  public void setAppLinkTypes(String appLinkTypes) {
    setProperty("appLinkTypes", appLinkTypes);
  }
  
  /**
   * Follows the same parsing rule as every boolean getter: only a stored "true" in any letter case
   * gives true.
   */
  public boolean isBackHardWired() {
    return Boolean.valueOf(getProperty("backHardWired")).booleanValue();
  }

  public void setBackHardWired(boolean backHardWired) {
    setProperty("backHardWired", String.valueOf(backHardWired));
  }
  
  public String getBackLabel() {
    return getProperty("backLabel");
  }

  public void setBackLabel(String backLabel) {
    setProperty("backLabel", backLabel);
  }
  
  public boolean isBackToAnyUrlSupported() {
    return Boolean.valueOf(getProperty("backToAnyUrlSupported")).booleanValue();
  }

  public void setBackToAnyUrlSupported(boolean backToAnyUrlSupported) {
    setProperty("backToAnyUrlSupported", String.valueOf(backToAnyUrlSupported));
  }
  
  public boolean isBigSupported() {
    return Boolean.valueOf(getProperty("bigSupported")).booleanValue();
  }

  public void setBigSupported(boolean bigSupported) {
    setProperty("bigSupported", String.valueOf(bigSupported));
  }
  
  public boolean isBoldSupported() {
    return Boolean.valueOf(getProperty("boldSupported")).booleanValue();
  }

  public void setBoldSupported(boolean boldSupported) {
    setProperty("boldSupported", String.valueOf(boldSupported));
  }
  
  public String getBreakingSpace() {
    return getProperty("breakingSpace");
  }

  public void setBreakingSpace(String breakingSpace) {
    setProperty("breakingSpace", breakingSpace);
  }
  
  /**
   * Plain string lookup; the value is not checked against the BrowserType that detect returns.
   */
  public String getBrowserCategory() {
    return getProperty("browserCategory");
  }

  public void setBrowserCategory(String browserCategory) {
    setProperty("browserCategory", browserCategory);
  }

  /**
   * Nothing in this class keeps this entry consistent with the BrowserType returned by detect;
   * each is read from its own source.
   */
  public String getBrowserName() {
    return getProperty("browserName");
  }

  public void setBrowserName(String browserName) {
    setProperty("browserName", browserName);
  }
  
  public String getBrowserOS() {
    return getProperty("browserOS");
  }

  public void setBrowserOS(String browserOS) {
    setProperty("browserOS", browserOS);
  }
  
  public String getBrowserVersion() {
    return getProperty("browserVersion");
  }

  public void setBrowserVersion(String browserVersion) {
    setProperty("browserVersion", browserVersion);
  }
  
  /**
   * Before any detect or load, this goes through getProperty's lazy load and reads false when
   * nothing could be loaded.
   */
  public boolean isCacheEnabledByDefault() {
    return Boolean.valueOf(getProperty("cacheEnabledByDefault")).booleanValue();
  }

  public void setCacheEnabledByDefault(boolean cacheEnabledByDefault) {
    setProperty("cacheEnabledByDefault", String.valueOf(cacheEnabledByDefault));
  }
  
  public boolean isCertificatesSupported() {
    return Boolean.valueOf(getProperty("certificatesSupported")).booleanValue();
  }

  public void setCertificatesSupported(boolean certificatesSupported) {
    setProperty("certificatesSupported", String.valueOf(certificatesSupported));
  }
  
  /**
   * Short.parseShort turns "12" into 12. A missing key passes null and throws
   * NumberFormatException, as does any text outside -32768..32767 such as "40000". Unlike the
   * boolean getters, a missing entry therefore fails rather than reading as a default.
   */
  public short getCharHeight() {
    return Short.parseShort(getProperty("charHeight"));
  }

  /**
   * String.valueOf(short) writes plain decimal, for example 12 becomes "12", which the getter
   * parses back unchanged.
   */
  public void setCharHeight(short charHeight) {
    setProperty("charHeight", String.valueOf(charHeight));
  }
  
  public short getCharWidth() {
    return Short.parseShort(getProperty("charWidth"));
  }

  public void setCharWidth(short charWidth) {
    setProperty("charWidth", String.valueOf(charWidth));
  }
  
  /**
   * parseShort does not trim, so a stored value such as "8 " with a trailing space throws rather
   * than reading as 8.
   */
  public short getColorDepth() {
    return Short.parseShort(getProperty("colorDepth"));
  }

  public void setColorDepth(short colorDepth) {
    setProperty("colorDepth", String.valueOf(colorDepth));
  }
  
  /**
   * Read independently of colorDepth; nothing here ties the two entries together.
   */
  public boolean isColorSupported() {
    return Boolean.valueOf(getProperty("colorSupported")).booleanValue();
  }

  public void setColorSupported(boolean colorSupported) {
    setProperty("colorSupported", String.valueOf(colorSupported));
  }
  
  public String getContentType() {
    return getProperty("contentType");
  }

  public void setContentType(String contentType) {
    setProperty("contentType", contentType);
  }
  
  public String getContentTypeVersion() {
    return getProperty("contentTypeVersion");
  }

  public void setContentTypeVersion(String contentTypeVersion) {
    setProperty("contentTypeVersion", contentTypeVersion);
  }
  
  /**
   * A stored "1" reads as false, because only the text "true" counts as set.
   */
  public boolean isCookiesSupported() {
    return Boolean.valueOf(getProperty("cookiesSupported")).booleanValue();
  }

  public void setCookiesSupported(boolean cookiesSupported) {
    setProperty("cookiesSupported", String.valueOf(cookiesSupported));
  }
  
  /**
   * Independent of cssVersion, which is a separate string entry; a version can be present while
   * this reads false.
   */
  public boolean isCssSupported() {
    return Boolean.valueOf(getProperty("cssSupported")).booleanValue();
  }

  public void setCssSupported(boolean cssSupported) {
    setProperty("cssSupported", String.valueOf(cssSupported));
  }
  
  public String getCssVersion() {
    return getProperty("cssVersion");
  }

  public void setCssVersion(String cssVersion) {
    setProperty("cssVersion", cssVersion);
  }

  public String getDeviceCategory() {
    return getProperty("deviceCategory");
  }

  public void setDeviceCategory(String deviceCategory) {
    setProperty("deviceCategory", deviceCategory);
  }
  
  public String getDeviceName() {
    return getProperty("deviceName");
  }

  public void setDeviceName(String deviceName) {
    setProperty("deviceName", deviceName);
  }
  
  public boolean isDomSupported() {
    return Boolean.valueOf(getProperty("domSupported")).booleanValue();
  }

  public void setDomSupported(boolean domSupported) {
    setProperty("domSupported", String.valueOf(domSupported));
  }
  
  public String getDomVersion() {
    return getProperty("domVersion");
  }

  public void setDomVersion(String domVersion) {
    setProperty("domVersion", domVersion);
  }
  
  public boolean isEmphasizedSupported() {
    return Boolean.valueOf(getProperty("emphasizedSupported")).booleanValue();
  }

  public void setEmphasizedSupported(boolean emphasizedSupported) {
    setProperty("emphasizedSupported", String.valueOf(emphasizedSupported));
  }
  
  public boolean isEmulator() {
    return Boolean.valueOf(getProperty("emulator")).booleanValue();
  }

  public void setEmulator(boolean emulator) {
    setProperty("emulator", String.valueOf(emulator));
  }
  
  public String getFieldsetLayout() {
    return getProperty("fieldsetLayout");
  }

  public void setFieldsetLayout(String fieldsetLayout) {
    setProperty("fieldsetLayout", fieldsetLayout);
  }
  
  public boolean isFieldsetTitleVisible() {
    return Boolean.valueOf(getProperty("fieldsetTitleVisible")).booleanValue();
  }

  public void setFieldsetTitleVisible(boolean fieldsetTitleVisible) {
    setProperty("fieldsetTitleVisible", String.valueOf(fieldsetTitleVisible));
  }
  
  public boolean isFontProportional() {
    return Boolean.valueOf(getProperty("fontProportional")).booleanValue();
  }

  public void setFontProportional(boolean fontProportional) {
    setProperty("fontProportional", String.valueOf(fontProportional));
  }

  public String getFormFactor() {
    return getProperty("formFactor");
  }

  public void setFormFactor(String formFactor) {
    setProperty("formFactor", formFactor);
  }
  
  public boolean isFormMenuSupported() {
    return Boolean.valueOf(getProperty("formMenuSupported")).booleanValue();
  }

  public void setFormMenuSupported(boolean formMenuSupported) {
    setProperty("formMenuSupported", String.valueOf(formMenuSupported));
  }

  public boolean isFramesSupported() {
    return Boolean.valueOf(getProperty("framesSupported")).booleanValue();
  }

  public void setFramesSupported(boolean framesSupported) {
    setProperty("framesSupported", String.valueOf(framesSupported));
  }

  /**
   * Negative text parses without complaint, for example "-1" gives -1. No range check beyond the
   * short limits is applied here.
   */
  public short getGrayLevel() {
    return Short.parseShort(getProperty("grayLevel"));
  }

  public void setGrayLevel(short grayLevel) {
    setProperty("grayLevel", String.valueOf(grayLevel));
  }

  public boolean isHorzScrollingSupported() {
    return Boolean.valueOf(getProperty("horzScrollingSupported")).booleanValue();
  }

  public void setHorzScrollingSupported(boolean horzScrollingSupported) {
    setProperty("horzScrollingSupported", String.valueOf(horzScrollingSupported));
  }

  public boolean isHrefWithParamsSupported() {
    return Boolean.valueOf(getProperty("hrefWithParamsSupported")).booleanValue();
  }

  public void setHrefWithParamsSupported(boolean hrefWithParamsSupported) {
    setProperty("hrefWithParamsSupported", String.valueOf(hrefWithParamsSupported));
  }

  public boolean isHttpGetSupported() {
    return Boolean.valueOf(getProperty("httpGetSupported")).booleanValue();
  }

  public void setHttpGetSupported(boolean httpGetSupported) {
    setProperty("httpGetSupported", String.valueOf(httpGetSupported));
  }

  public boolean isHttpPostSupported() {
    return Boolean.valueOf(getProperty("httpPostSupported")).booleanValue();
  }

  public void setHttpPostSupported(boolean httpPostSupported) {
    setProperty("httpPostSupported", String.valueOf(httpPostSupported));
  }

  public boolean isImageAlignmentSupported() {
    return Boolean.valueOf(getProperty("imageAlignmentSupported")).booleanValue();
  }

  public void setImageAlignmentSupported(boolean imageAlignmentSupported) {
    setProperty("imageAlignmentSupported", String.valueOf(imageAlignmentSupported));
  }

  public boolean isImageLinksSupported() {
    return Boolean.valueOf(getProperty("imageLinksSupported")).booleanValue();
  }

  public void setImageLinksSupported(boolean imageLinksSupported) {
    setProperty("imageLinksSupported", String.valueOf(imageLinksSupported));
  }

  /**
   * The setter accepts only a short, so a value above 32767 cannot be written through it. A larger
   * number put in through setProperty would make this getter throw.
   */
  public short getImageSizeMax() {
    return Short.parseShort(getProperty("imageSizeMax"));
  }

  /**
   * Stored as decimal text, like the other numeric setters; for example 2048 becomes "2048".
   */
  public void setImageSizeMax(short imageSizeMax) {
    setProperty("imageSizeMax", String.valueOf(imageSizeMax));
  }

  public String getInputFormatDate() {
    return getProperty("inputFormatDate");
  }

  public void setInputFormatDate(String inputFormatDate) {
    setProperty("inputFormatDate", inputFormatDate);
  }

  public String getInputFormatNumeric() {
    return getProperty("inputFormatNumeric");
  }

  public void setInputFormatNumeric(String inputFormatNumeric) {
    setProperty("inputFormatNumeric", inputFormatNumeric);
  }

  public boolean isInputMethodHandWriting() {
    return Boolean.valueOf(getProperty("inputMethodHandWriting")).booleanValue();
  }

  public void setInputMethodHandWriting(boolean inputMethodHandWriting) {
    setProperty("inputMethodHandWriting", String.valueOf(inputMethodHandWriting));
  }

  public boolean isInputMethodKeyboard() {
    return Boolean.valueOf(getProperty("inputMethodKeyboard")).booleanValue();
  }

  public void setInputMethodKeyboard(boolean inputMethodKeyboard) {
    setProperty("inputMethodKeyboard", String.valueOf(inputMethodKeyboard));
  }

  public boolean isInputMethodKeypad() {
    return Boolean.valueOf(getProperty("inputMethodKeypad")).booleanValue();
  }

  public void setInputMethodKeypad(boolean inputMethodKeypad) {
    setProperty("inputMethodKeypad", String.valueOf(inputMethodKeypad));
  }

  public boolean isInputMethodKeypadIntelli() {
    return Boolean.valueOf(getProperty("inputMethodKeypadIntelli")).booleanValue();
  }

  public void setInputMethodKeypadIntelli(boolean inputMethodKeypadIntelli) {
    setProperty("inputMethodKeypadIntelli", String.valueOf(inputMethodKeypadIntelli));
  }

  public boolean isInputMethodVoice() {
    return Boolean.valueOf(getProperty("inputMethodVoice")).booleanValue();
  }

  public void setInputMethodVoice(boolean inputMethodVoice) {
    setProperty("inputMethodVoice", String.valueOf(inputMethodVoice));
  }

  public boolean isInputShownWithCaption() {
    return Boolean.valueOf(getProperty("inputShownWithCaption")).booleanValue();
  }

  public void setInputShownWithCaption(boolean inputShownWithCaption) {
    setProperty("inputShownWithCaption", String.valueOf(inputShownWithCaption));
  }

  public boolean isItalicSupported() {
    return Boolean.valueOf(getProperty("italicSupported")).booleanValue();
  }

  public void setItalicSupported(boolean italicSupported) {
    setProperty("italicSupported", String.valueOf(italicSupported));
  }

  /**
   * Separate from javaVersion; each getter reads its own key, so the two entries may disagree.
   */
  public boolean isJavaSupported() {
    return Boolean.valueOf(getProperty("javaSupported")).booleanValue();
  }

  public void setJavaSupported(boolean javaSupported) {
    setProperty("javaSupported", String.valueOf(javaSupported));
  }

  public String getJavaVersion() {
    return getProperty("javaVersion");
  }

  public void setJavaVersion(String javaVersion) {
    setProperty("javaVersion", javaVersion);
  }

  public boolean isLinksSeparated() {
    return Boolean.valueOf(getProperty("linksSeparated")).booleanValue();
  }

  public void setLinksSeparated(boolean linksSeparated) {
    setProperty("linksSeparated", String.valueOf(linksSeparated));
  }

  public String getLinkDecoration() {
    return getProperty("linkDecoration");
  }

  public void setLinkDecoration(String linkDecoration) {
    setProperty("linkDecoration", linkDecoration);
  }

  /**
   * Only decimal digits are accepted; a hexadecimal form such as "0x10" throws
   * NumberFormatException.
   */
  public short getLinkTextWidth() {
    return Short.parseShort(getProperty("linkTextWidth"));
  }

  public void setLinkTextWidth(short linkTextWidth) {
    setProperty("linkTextWidth", String.valueOf(linkTextWidth));
  }

  public boolean isLocalImagesSupported() {
    return Boolean.valueOf(getProperty("localImagesSupported")).booleanValue();
  }

  public void setLocalImagesSupported(boolean localImagesSupported) {
    setProperty("localImagesSupported", String.valueOf(localImagesSupported));
  }

  public boolean isLocalVariablesSupported() {
    return Boolean.valueOf(getProperty("localVariablesSupported")).booleanValue();
  }

  public void setLocalVariablesSupported(boolean localVariablesSupported) {
    setProperty("localVariablesSupported", String.valueOf(localVariablesSupported));
  }

  public boolean isMarqueeLinkSupported() {
    return Boolean.valueOf(getProperty("marqueeLinkSupported")).booleanValue();
  }

  public void setMarqueeLinkSupported(boolean marqueeLinkSupported) {
    setProperty("marqueeLinkSupported", String.valueOf(marqueeLinkSupported));
  }

  public boolean isMarqueeTextSupported() {
    return Boolean.valueOf(getProperty("marqueeTextSupported")).booleanValue();
  }

  public void setMarqueeTextSupported(boolean marqueeTextSupported) {
    setProperty("marqueeTextSupported", String.valueOf(marqueeTextSupported));
  }

  /**
   * Each call looks the value up and parses it again; nothing is cached, so a later load is seen
   * at once.
   */
  public short getMaxLinkLength() {
    return Short.parseShort(getProperty("maxLinkLength"));
  }

  public void setMaxLinkLength(short maxLinkLength) {
    setProperty("maxLinkLength", String.valueOf(maxLinkLength));
  }

  public String getMediaFormats() {
    return getProperty("mediaFormats");
  }

  public void setMediaFormats(String mediaFormats) {
    setProperty("mediaFormats", mediaFormats);
  }

  /**
   * Returned as raw text; no unit or number is parsed out of it here.
   */
  public String getMemory() {
    return getProperty("memory");
  }

  public void setMemory(String memory) {
    setProperty("memory", memory);
  }

  public String getModel() {
    return getProperty("model");
  }

  public void setModel(String model) {
    setProperty("model", model);
  }

  public boolean isNbspSupported() {
    return Boolean.valueOf(getProperty("nbspSupported")).booleanValue();
  }

  public void setNbspSupported(boolean nbspSupported) {
    setProperty("nbspSupported", String.valueOf(nbspSupported));
  }

  public boolean isNestedTablesSupported() {
    return Boolean.valueOf(getProperty("nestedTablesSupported")).booleanValue();
  }

  public void setNestedTablesSupported(boolean nestedTablesSupported) {
    setProperty("nestedTablesSupported", String.valueOf(nestedTablesSupported));
  }
  
  public boolean isNewlineAfterImage() {
    return Boolean.valueOf(getProperty("newlineAfterImage")).booleanValue();
  }

  public void setNewlineAfterImage(boolean newlineAfterImage) {
    setProperty("newlineAfterImage", String.valueOf(newlineAfterImage));
  }
  
  public boolean isNewlineAfterInput() {
    return Boolean.valueOf(getProperty("newlineAfterInput")).booleanValue();
  }

  public void setNewlineAfterInput(boolean newlineAfterInput) {
    setProperty("newlineAfterInput", String.valueOf(newlineAfterInput));
  }
  
  public boolean isNewlineAfterLink() {
    return Boolean.valueOf(getProperty("newlineAfterLink")).booleanValue();
  }

  public void setNewlineAfterLink(boolean newlineAfterLink) {
    setProperty("newlineAfterLink", String.valueOf(newlineAfterLink));
  }
  
  public boolean isNewlineAfterSelect() {
    return Boolean.valueOf(getProperty("newlineAfterSelect")).booleanValue();
  }

  public void setNewlineAfterSelect(boolean newlineAfterSelect) {
    setProperty("newlineAfterSelect", String.valueOf(newlineAfterSelect));
  }
  
  public boolean isNewlineBeforeImage() {
    return Boolean.valueOf(getProperty("newlineBeforeImage")).booleanValue();
  }

  public void setNewlineBeforeImage(boolean newlineBeforeImage) {
    setProperty("newlineBeforeImage", String.valueOf(newlineBeforeImage));
  }
  
  public boolean isNewlineBeforeInput() {
    return Boolean.valueOf(getProperty("newlineBeforeInput")).booleanValue();
  }

  public void setNewlineBeforeInput(boolean newlineBeforeInput) {
    setProperty("newlineBeforeInput", String.valueOf(newlineBeforeInput));
  }
  
  public boolean isNewlineBeforeLink() {
    return Boolean.valueOf(getProperty("newlineBeforeLink")).booleanValue();
  }

  public void setNewlineBeforeLink(boolean newlineBeforeLink) {
    setProperty("newlineBeforeLink", String.valueOf(newlineBeforeLink));
  }
  
  public boolean isNewlineBeforeSelect() {
    return Boolean.valueOf(getProperty("newlineBeforeSelect")).booleanValue();
  }

  public void setNewlineBeforeSelect(boolean newlineBeforeSelect) {
    setProperty("newlineBeforeSelect", String.valueOf(newlineBeforeSelect));
  }

  public boolean isNewlineBetweenImages() {
    return Boolean.valueOf(getProperty("newlineBetweenImages")).booleanValue();
  }

  public void setNewlineBetweenImages(boolean newlineBetweenImages) {
    setProperty("newlineBetweenImages", String.valueOf(newlineBetweenImages));
  }
  
  public boolean isNewlineBetweenLinks() {
    return Boolean.valueOf(getProperty("newlineBetweenLinks")).booleanValue();
  }

  public void setNewlineBetweenLinks(boolean newlineBetweenLinks) {
    setProperty("newlineBetweenLinks", String.valueOf(newlineBetweenLinks));
  }
  
  public boolean isNewlineBetwLinkAndTag() {
    return Boolean.valueOf(getProperty("newlineBetwLinkAndTag")).booleanValue();
  }

  public void setNewlineBetwLinkAndTag(boolean newlineBetwLinkAndTag) {
    setProperty("newlineBetwLinkAndTag", String.valueOf(newlineBetwLinkAndTag));
  }
  
  public boolean isOfflineBrowsingSupported() {
    return Boolean.valueOf(getProperty("offlineBrowsingSupported")).booleanValue();
  }

  public void setOfflineBrowsingSupported(boolean offlineBrowsingSupported) {
    setProperty("offlineBrowsingSupported", String.valueOf(offlineBrowsingSupported));
  }

  public boolean isOfflineFormsSupported() {
    return Boolean.valueOf(getProperty("offlineFormsSupported")).booleanValue();
  }

  public void setOfflineFormsSupported(boolean offlineFormsSupported) {
    setProperty("offlineFormsSupported", String.valueOf(offlineFormsSupported));
  }

  /**
   * Parsed as an int, so values like "65536" that overflow the short getters are accepted. A
   * missing entry still throws NumberFormatException, because null cannot be parsed.
   */
  public int getPageSizeMax() {
    return Integer.parseInt(getProperty("pageSizeMax"));
  }

  /**
   * An int setter paired with the getter above; 70000 is stored as "70000" and reads back as
   * 70000.
   */
  public void setPageSizeMax(int pageSizeMax) {
    setProperty("pageSizeMax", String.valueOf(pageSizeMax));
  }

  /**
   * Uses the same int parsing rules as pageSizeMax; nothing here relates the two values or checks
   * that remaining is at most the maximum.
   */
  public int getPageSizeRemaining() {
    return Integer.parseInt(getProperty("pageSizeRemaining"));
  }

  public void setPageSizeRemaining(int pageSizeRemaining) {
    setProperty("pageSizeRemaining", String.valueOf(pageSizeRemaining));
  }
  
  /**
   * Reads the same map as every other getter. After detect(String, String) the map is empty, so
   * this throws until a load fills it.
   */
  public short getPixelHeight() {
    return Short.parseShort(getProperty("pixelHeight"));
  }

  public void setPixelHeight(short pixelHeight) {
    setProperty("pixelHeight", String.valueOf(pixelHeight));
  }

  /**
   * Uses the same short parsing as pixelHeight; the two keys are stored and read separately.
   */
  public short getPixelWidth() {
    return Short.parseShort(getProperty("pixelWidth"));
  }

  public void setPixelWidth(short pixelWidth) {
    setProperty("pixelWidth", String.valueOf(pixelWidth));
  }

  public boolean isRedirAbsoluteSupported() {
    return Boolean.valueOf(getProperty("redirAbsoluteSupported")).booleanValue();
  }

  public void setRedirAbsoluteSupported(boolean redirAbsoluteSupported) {
    setProperty("redirAbsoluteSupported", String.valueOf(redirAbsoluteSupported));
  }

  public boolean isRedirRelativeSupported() {
    return Boolean.valueOf(getProperty("redirRelativeSupported")).booleanValue();
  }

  public void setRedirRelativeSupported(boolean redirRelativeSupported) {
    setProperty("redirRelativeSupported", String.valueOf(redirRelativeSupported));
  }

  public boolean isScriptSupported() {
    return Boolean.valueOf(getProperty("scriptSupported")).booleanValue();
  }

  public void setScriptSupported(boolean scriptSupported) {
    setProperty("scriptSupported", String.valueOf(scriptSupported));
  }

  public String getScriptVersion() {
    return getProperty("scriptVersion");
  }

  public void setScriptVersion(String scriptVersion) {
    setProperty("scriptVersion", scriptVersion);
  }

  public boolean isSecureProtocolsSupported() {
    return Boolean.valueOf(getProperty("secureProtocolsSupported")).booleanValue();
  }

  public void setSecureProtocolsSupported(boolean secureProtocolsSupported) {
    setProperty("secureProtocolsSupported", String.valueOf(secureProtocolsSupported));
  }

  /**
   * Kept as a single string; splitting it into individual names is left to the caller.
   */
  public String getSecureProtocolNames() {
    return getProperty("secureProtocolNames");
  }

  public void setSecureProtocolNames(String secureProtocolNames) {
    setProperty("secureProtocolNames", secureProtocolNames);
  }

  public boolean isSelectionMenuSupported() {
    return Boolean.valueOf(getProperty("selectionMenuSupported")).booleanValue();
  }

  public void setSelectionMenuSupported(boolean selectionMenuSupported) {
    setProperty("selectionMenuSupported", String.valueOf(selectionMenuSupported));
  }

  /**
   * Stored and returned verbatim; no URL parsing or validation happens here.
   */
  public String getSelfHref() {
    return getProperty("selfHref");
  }

  public void setSelfHref(String selfHref) {
    setProperty("selfHref", selfHref);
  }

  public boolean isSetvarOnEventSupported() {
    return Boolean.valueOf(getProperty("setvarOnEventSupported")).booleanValue();
  }

  public void setSetvarOnEventSupported(boolean setvarOnEventSupported) {
    setProperty("setvarOnEventSupported", String.valueOf(setvarOnEventSupported));
  }

  public boolean isSkippingToInput() {
    return Boolean.valueOf(getProperty("skippingToInput")).booleanValue();
  }

  public void setSkippingToInput(boolean skippingToInput) {
    setProperty("skippingToInput", String.valueOf(skippingToInput));
  }

  public boolean isSmallSupported() {
    return Boolean.valueOf(getProperty("smallSupported")).booleanValue();
  }

  public void setSmallSupported(boolean smallSupported) {
    setProperty("smallSupported", String.valueOf(smallSupported));
  }

  public boolean isSoftkeysRenderedInline() {
    return Boolean.valueOf(getProperty("softkeysRenderedInline")).booleanValue();
  }

  public void setSoftkeysRenderedInline(boolean softkeysRenderedInline) {
    setProperty("softkeysRenderedInline", String.valueOf(softkeysRenderedInline));
  }

  /**
   * An empty string also throws NumberFormatException, so a stored "" is not read as zero.
   */
  public short getSoftkeyNum() {
    return Short.parseShort(getProperty("softkeyNum"));
  }

  /**
   * Stored as decimal text, for example 3 becomes "3".
   */
  public void setSoftkeyNum(short softkeyNum) {
    setProperty("softkeyNum", String.valueOf(softkeyNum));
  }

  /**
   * Style entries are plain strings with no checked set of allowed values.
   */
  public String getSoftkeyStyle1() {
    return getProperty("softkeyStyle1");
  }

  public void setSoftkeyStyle1(String softkeyStyle1) {
    setProperty("softkeyStyle1", softkeyStyle1);
  }

  public String getSoftkeyStyle2() {
    return getProperty("softkeyStyle2");
  }

  public void setSoftkeyStyle2(String softkeyStyle2) {
    setProperty("softkeyStyle2", softkeyStyle2);
  }

  /**
   * A string, unlike titleWidth, which is parsed as a short; this value is returned without any
   * numeric conversion.
   */
  public String getSoftkeyTitleWidth() {
    return getProperty("softkeyTitleWidth");
  }

  public void setSoftkeyTitleWidth(String softkeyTitleWidth) {
    setProperty("softkeyTitleWidth", softkeyTitleWidth);
  }

  public boolean isSoundSupported() {
    return Boolean.valueOf(getProperty("soundSupported")).booleanValue();
  }

  public void setSoundSupported(boolean soundSupported) {
    setProperty("soundSupported", String.valueOf(soundSupported));
  }

  public boolean isStrongSupported() {
    return Boolean.valueOf(getProperty("strongSupported")).booleanValue();
  }

  public void setStrongSupported(boolean strongSupported) {
    setProperty("strongSupported", String.valueOf(strongSupported));
  }

  public boolean isSubmitOnEventSupported() {
    return Boolean.valueOf(getProperty("submitOnEventSupported")).booleanValue();
  }

  public void setSubmitOnEventSupported(boolean submitOnEventSupported) {
    setProperty("submitOnEventSupported", String.valueOf(submitOnEventSupported));
  }

  public String getSubCategory() {
    return getProperty("subCategory");
  }

  public void setSubCategory(String subCategory) {
    setProperty("subCategory", subCategory);
  }

  public boolean isTableHasBorders() {
    return Boolean.valueOf(getProperty("tableHasBorders")).booleanValue();
  }

  public void setTableHasBorders(boolean tableHasBorders) {
    setProperty("tableHasBorders", String.valueOf(tableHasBorders));
  }

  public boolean isTableSupported() {
    return Boolean.valueOf(getProperty("tableSupported")).booleanValue();
  }

  public void setTableSupported(boolean tableSupported) {
    setProperty("tableSupported", String.valueOf(tableSupported));
  }

  public boolean isTelephonyLinksSupported() {
    return Boolean.valueOf(getProperty("telephonyLinksSupported")).booleanValue();
  }

  public void setTelephonyLinksSupported(boolean telephonyLinksSupported) {
    setProperty("telephonyLinksSupported", String.valueOf(telephonyLinksSupported));
  }

  public boolean isTextAlignmentSupported() {
    return Boolean.valueOf(getProperty("textAlignmentSupported")).booleanValue();
  }

  public void setTextAlignmentSupported(boolean textAlignmentSupported) {
    setProperty("textAlignmentSupported", String.valueOf(textAlignmentSupported));
  }

  public boolean isTextStylesSupported() {
    return Boolean.valueOf(getProperty("textStylesSupported")).booleanValue();
  }

  public void setTextStylesSupported(boolean textStylesSupported) {
    setProperty("textStylesSupported", String.valueOf(textStylesSupported));
  }

  public boolean isTitleSupported() {
    return Boolean.valueOf(getProperty("titleSupported")).booleanValue();
  }

  public void setTitleSupported(boolean titleSupported) {
    setProperty("titleSupported", String.valueOf(titleSupported));
  }

  /**
   * Round trip example: setTitleWidth((short) -5) stores "-5", and this getter returns -5.
   */
  public short getTitleWidth() {
    return Short.parseShort(getProperty("titleWidth"));
  }

  public void setTitleWidth(short titleWidth) {
    setProperty("titleWidth", String.valueOf(titleWidth));
  }

  public boolean isUnderlineSupported() {
    return Boolean.valueOf(getProperty("underlineSupported")).booleanValue();
  }

  public void setUnderlineSupported(boolean underlineSupported) {
    setProperty("underlineSupported", String.valueOf(underlineSupported));
  }

  /**
   * This class does not itself copy the User-Agent header passed to load(String, String) into this
   * key; whatever value is here was put by the loader or a caller.
   */
  public String getUserAgent() {
    return getProperty("userAgent");
  }

  /**
   * A null argument is stored as a null value, so getUserAgent then returns null exactly as if the
   * key were absent.
   */
  public void setUserAgent(String userAgent) {
    setProperty("userAgent", userAgent);
  }

  public boolean isVarsAcrossCardSupported() {
    return Boolean.valueOf(getProperty("varsAcrossCardSupported")).booleanValue();
  }

  public void setVarsAcrossCardSupported(boolean varsAcrossCardSupported) {
    setProperty("varsAcrossCardSupported", String.valueOf(varsAcrossCardSupported));
  }

  public String getVendor() {
    return getProperty("vendor");
  }

  public void setVendor(String vendor) {
    setProperty("vendor", vendor);
  }

  /**
   * Independent of xslVersion; each entry is read from its own key.
   */
  public boolean isXslSupported() {
    return Boolean.valueOf(getProperty("xslSupported")).booleanValue();
  }

  public void setXslSupported(boolean xslSupported) {
    setProperty("xslSupported", String.valueOf(xslSupported));
  }

  public String getXslVersion() {
    return getProperty("xslVersion");
  }

  public void setXslVersion(String xslVersion) {
    setProperty("xslVersion", xslVersion);
  }

  /**
   * Returned unparsed; any meaning of the text is left to the caller.
   */
  public String getDefaultActionDesign() {
    return getProperty("defaultActionDesign");
  }

  public void setDefaultActionDesign(String defaultActionDesign) {
    setProperty("defaultActionDesign", defaultActionDesign);
  }

  public String getDefaultBlockSeparator() {
    return getProperty("defaultBlockSeparator");
  }

  public void setDefaultBlockSeparator(String defaultBlockSeparator) {
    setProperty("defaultBlockSeparator", defaultBlockSeparator);
  }

  public String getDefaultBullet() {
    return getProperty("defaultBullet");
  }

  public void setDefaultBullet(String defaultBullet) {
    setProperty("defaultBullet", defaultBullet);
  }

  public String getDefaultFormStyle() {
    return getProperty("defaultFormStyle");
  }

  public void setDefaultFormStyle(String defaultFormStyle) {
    setProperty("defaultFormStyle", defaultFormStyle);
  }

  public String getDefaultMenuStyle() {
    return getProperty("defaultMenuStyle");
  }

  /**
   * As with every setter, the map must already exist from a detect or load call, since setProperty
   * does not create it.
   */
  public void setDefaultMenuStyle(String defaultMenuStyle) {
    setProperty("defaultMenuStyle", defaultMenuStyle);
  }
}
