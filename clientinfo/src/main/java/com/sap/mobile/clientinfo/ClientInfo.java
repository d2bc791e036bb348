/*
 * Declares the contract for one client's description: detect overloads that classify a client into
 * a BrowserType, load overloads that fill the instance from the same inputs, a string-keyed
 * property store, and typed accessor pairs for each capability. Booleans use the is prefix, and
 * every numeric property is short except the two page-size values, which are int.
 */
package com.sap.mobile.clientinfo;

public interface ClientInfo {

	/**
	 * Takes Object rather than a servlet type, so the interface itself needs no servlet API; which
	 * objects are accepted is left to the implementation.
	 */
	public BrowserType detect(Object request);

	/**
	 * Accept comes first, then User-Agent, the same order as ClientInfoDetector.detect(String,
	 * String); forwarding code must not swap them.
	 */
	public BrowserType detect(String accept, String userAgent);

	/**
	 * Returns nothing, so whatever it loads is read back through the getters of this same
	 * instance.
	 */
	public void load(Object request);

	public void load(String accept, String userAgent);
	
	/**
	 * Free-form name/value pairs beside the typed accessors; nothing in this interface links a
	 * name to a typed getter, so the two can hold different values.
	 */
	public void setProperty(String name, String value);
	
	public String getProperty(String name);

	/**
	 * The Accept and User-Agent inputs of detect and load are also kept as properties; see
	 * getUserAgent further down.
	 */
	public String getAccept();

	public void setAccept(String accept);

	public boolean isAlertingSupported();

	public void setAlertingSupported(boolean alertingSupported);

	public boolean isAnchorSupported();

	public void setAnchorSupported(boolean anchorSupported);

	public boolean isAnchorPrevSupported();

	public void setAnchorPrevSupported(boolean anchorPrevSupported);

	/**
	 * A flag plus a String of link types; keeping the two consistent is left to callers and
	 * implementations.
	 */
	public boolean isAppLinksSupported();

	public void setAppLinksSupported(boolean appLinksSupported);

	public String getAppLinkTypes();

	public void setAppLinkTypes(String appLinkTypes);

	public boolean isBackHardWired();

	public void setBackHardWired(boolean backHardWired);

	public String getBackLabel();

	public void setBackLabel(String backLabel);

	public boolean isBackToAnyUrlSupported();

	public void setBackToAnyUrlSupported(boolean backToAnyUrlSupported);

	public boolean isBigSupported();

	public void setBigSupported(boolean bigSupported);

	public boolean isBoldSupported();

	public void setBoldSupported(boolean boldSupported);

	public String getBreakingSpace();

	public void setBreakingSpace(String breakingSpace);

	/**
	 * Browser category, name, OS and version are separate Strings, the version included, so no
	 * numeric form of it is declared.
	 */
	public String getBrowserCategory();

	public void setBrowserCategory(String browserCategory);

	public String getBrowserName();

	public void setBrowserName(String browserName);

	public String getBrowserOS();

	public void setBrowserOS(String browserOS);

	public String getBrowserVersion();

	public void setBrowserVersion(String browserVersion);

	public boolean isCacheEnabledByDefault();

	public void setCacheEnabledByDefault(boolean cacheEnabledByDefault);

	public boolean isCertificatesSupported();

	public void setCertificatesSupported(boolean certificatesSupported);

	/**
	 * Character sizes, like colorDepth and grayLevel below, are short, so values above 32767
	 * cannot be stored.
	 */
	public short getCharHeight();

	public void setCharHeight(short charHeight);

	public short getCharWidth();

	public void setCharWidth(short charWidth);

	public short getColorDepth();

	public void setColorDepth(short colorDepth);

	public boolean isColorSupported();

	public void setColorSupported(boolean colorSupported);

	/**
	 * Content type and its version are separate Strings.
	 */
	public String getContentType();

	public void setContentType(String contentType);

	public String getContentTypeVersion();

	public void setContentTypeVersion(String contentTypeVersion);

	public boolean isCookiesSupported();

	public void setCookiesSupported(boolean cookiesSupported);

	/**
	 * Like DOM, Java, script and XSL below, a support flag is paired with a separate String
	 * version that is set independently.
	 */
	public boolean isCssSupported();

	public void setCssSupported(boolean cssSupported);

	public String getCssVersion();

	public void setCssVersion(String cssVersion);

	/**
	 * Device category and name are Strings; model and vendor appear further down as separate
	 * properties.
	 */
	public String getDeviceCategory();

	public void setDeviceCategory(String deviceCategory);

	public String getDeviceName();

	public void setDeviceName(String deviceName);

	public boolean isDomSupported();

	public void setDomSupported(boolean domSupported);

	public String getDomVersion();

	public void setDomVersion(String domVersion);

	public boolean isEmphasizedSupported();

	public void setEmphasizedSupported(boolean emphasizedSupported);

	public boolean isEmulator();

	public void setEmulator(boolean emulator);

	public String getFieldsetLayout();

	public void setFieldsetLayout(String fieldsetLayout);

	public boolean isFieldsetTitleVisible();

	public void setFieldsetTitleVisible(boolean fieldsetTitleVisible);

	public boolean isFontProportional();

	public void setFontProportional(boolean fontProportional);

	public String getFormFactor();

	public void setFormFactor(String formFactor);

	public boolean isFormMenuSupported();

	public void setFormMenuSupported(boolean formMenuSupported);

	public boolean isFramesSupported();

	public void setFramesSupported(boolean framesSupported);

	public short getGrayLevel();

	public void setGrayLevel(short grayLevel);

	public boolean isHorzScrollingSupported();

	public void setHorzScrollingSupported(boolean horzScrollingSupported);

	public boolean isHrefWithParamsSupported();

	public void setHrefWithParamsSupported(boolean hrefWithParamsSupported);

	public boolean isHttpGetSupported();

	public void setHttpGetSupported(boolean httpGetSupported);

	public boolean isHttpPostSupported();

	public void setHttpPostSupported(boolean httpPostSupported);

	public boolean isImageAlignmentSupported();

	public void setImageAlignmentSupported(boolean imageAlignmentSupported);

	public boolean isImageLinksSupported();

	public void setImageLinksSupported(boolean imageLinksSupported);

	/**
	 * Also short, so an image size limit beyond 32767 does not fit.
	 */
	public short getImageSizeMax();

	public void setImageSizeMax(short imageSizeMax);

	public String getInputFormatDate();

	public void setInputFormatDate(String inputFormatDate);

	public String getInputFormatNumeric();

	public void setInputFormatNumeric(String inputFormatNumeric);

	/**
	 * Five input-method flags, each set on its own; nothing makes them mutually exclusive, so a
	 * device can report several.
	 */
	public boolean isInputMethodHandWriting();

	public void setInputMethodHandWriting(boolean inputMethodHandWriting);

	public boolean isInputMethodKeyboard();

	public void setInputMethodKeyboard(boolean inputMethodKeyboard);

	public boolean isInputMethodKeypad();

	public void setInputMethodKeypad(boolean inputMethodKeypad);

	public boolean isInputMethodKeypadIntelli();

	public void setInputMethodKeypadIntelli(boolean inputMethodKeypadIntelli);

	public boolean isInputMethodVoice();

	public void setInputMethodVoice(boolean inputMethodVoice);

	public boolean isInputShownWithCaption();

	public void setInputShownWithCaption(boolean inputShownWithCaption);

	public boolean isItalicSupported();

	public void setItalicSupported(boolean italicSupported);

	public boolean isJavaSupported();

	public void setJavaSupported(boolean javaSupported);

	public String getJavaVersion();

	public void setJavaVersion(String javaVersion);

	public boolean isLinksSeparated();

	public void setLinksSeparated(boolean linksSeparated);

	public String getLinkDecoration();

	public void setLinkDecoration(String linkDecoration);

	public short getLinkTextWidth();

	public void setLinkTextWidth(short linkTextWidth);

	public boolean isLocalImagesSupported();

	public void setLocalImagesSupported(boolean localImagesSupported);

	public boolean isLocalVariablesSupported();

	public void setLocalVariablesSupported(boolean localVariablesSupported);

	public boolean isMarqueeLinkSupported();

	public void setMarqueeLinkSupported(boolean marqueeLinkSupported);

	public boolean isMarqueeTextSupported();

	public void setMarqueeTextSupported(boolean marqueeTextSupported);
	
	/**
	 * Short, like linkTextWidth above, so at most 32767.
	 */
	public short getMaxLinkLength();

	public void setMaxLinkLength(short maxLinkLength);

	public String getMediaFormats();

	public void setMediaFormats(String mediaFormats);

	/**
	 * Memory is a String, not a number, so any unit or format is carried as text.
	 */
	public String getMemory();

	public void setMemory(String memory);

	public String getModel();

	public void setModel(String model);

	public boolean isNbspSupported();

	public void setNbspSupported(boolean nbspSupported);

	public boolean isNestedTablesSupported();

	public void setNestedTablesSupported(boolean nestedTablesSupported);

	/**
	 * The newline flags form a grid: after and before for image, input, link and select, then
	 * three between-flags for images, links, and link and tag; each one is independent.
	 */
	public boolean isNewlineAfterImage();

	public void setNewlineAfterImage(boolean newlineAfterImage);

	public boolean isNewlineAfterInput();

	public void setNewlineAfterInput(boolean newlineAfterInput);

	public boolean isNewlineAfterLink();

	public void setNewlineAfterLink(boolean newlineAfterLink);

	public boolean isNewlineAfterSelect();

	public void setNewlineAfterSelect(boolean newlineAfterSelect);

	public boolean isNewlineBeforeImage();

	public void setNewlineBeforeImage(boolean newlineBeforeImage);

	public boolean isNewlineBeforeInput();

	public void setNewlineBeforeInput(boolean newlineBeforeInput);

	public boolean isNewlineBeforeLink();

	public void setNewlineBeforeLink(boolean newlineBeforeLink);

	public boolean isNewlineBeforeSelect();

	public void setNewlineBeforeSelect(boolean newlineBeforeSelect);

	public boolean isNewlineBetweenImages();

	public void setNewlineBetweenImages(boolean newlineBetweenImages);

	public boolean isNewlineBetweenLinks();

	public void setNewlineBetweenLinks(boolean newlineBetweenLinks);

	public boolean isNewlineBetwLinkAndTag();

	public void setNewlineBetwLinkAndTag(boolean newlineBetwLinkAndTag);

	public boolean isOfflineBrowsingSupported();

	public void setOfflineBrowsingSupported(boolean offlineBrowsingSupported);

	public boolean isOfflineFormsSupported();

	public void setOfflineFormsSupported(boolean offlineFormsSupported);

	/**
	 * The only int-typed properties, with page size remaining beside page size max; the interface
	 * does not enforce that remaining stays at or below max.
	 */
	public int getPageSizeMax();

	public void setPageSizeMax(int pageSizeMax);

	public int getPageSizeRemaining();

	public void setPageSizeRemaining(int pageSizeRemaining);

	/**
	 * Screen size in pixels, as short, kept separate from charHeight and charWidth.
	 */
	public short getPixelHeight();

	public void setPixelHeight(short pixelHeight);

	public short getPixelWidth();

	public void setPixelWidth(short pixelWidth);

	public boolean isRedirAbsoluteSupported();

	public void setRedirAbsoluteSupported(boolean redirAbsoluteSupported);

	public boolean isRedirRelativeSupported();

	public void setRedirRelativeSupported(boolean redirRelativeSupported);

	public boolean isScriptSupported();

	public void setScriptSupported(boolean scriptSupported);

	public String getScriptVersion();

	public void setScriptVersion(String scriptVersion);

	public boolean isSecureProtocolsSupported();

	public void setSecureProtocolsSupported(boolean secureProtocolsSupported);

	/**
	 * The protocol names are one String beside the boolean above; no list type is used.
	 */
	public String getSecureProtocolNames();

	public void setSecureProtocolNames(String secureProtocolNames);

	public boolean isSelectionMenuSupported();

	public void setSelectionMenuSupported(boolean selectionMenuSupported);

	public String getSelfHref();

	public void setSelfHref(String selfHref);

	public boolean isSetvarOnEventSupported();

	public void setSetvarOnEventSupported(boolean setvarOnEventSupported);

	public boolean isSkippingToInput();

	public void setSkippingToInput(boolean skippingToInput);

	public boolean isSmallSupported();

	public void setSmallSupported(boolean smallSupported);

	public boolean isSoftkeysRenderedInline();

	public void setSoftkeysRenderedInline(boolean softkeysRenderedInline);

	/**
	 * Softkey count is short, while softkeyTitleWidth below is a String, unlike titleWidth, which
	 * is short.
	 */
	public short getSoftkeyNum();

	public void setSoftkeyNum(short softkeyNum);

	/**
	 * Two numbered style slots, each an independent String.
	 */
	public String getSoftkeyStyle1();

	public void setSoftkeyStyle1(String softkeyStyle1);

	public String getSoftkeyStyle2();

	public void setSoftkeyStyle2(String softkeyStyle2);

	public String getSoftkeyTitleWidth();

	public void setSoftkeyTitleWidth(String softkeyTitleWidth);

	public boolean isSoundSupported();

	public void setSoundSupported(boolean soundSupported);

	public boolean isStrongSupported();

	public void setStrongSupported(boolean strongSupported);

	public boolean isSubmitOnEventSupported();

	public void setSubmitOnEventSupported(boolean submitOnEventSupported);

	public String getSubCategory();

	public void setSubCategory(String subCategory);

	public boolean isTableHasBorders();

	public void setTableHasBorders(boolean tableHasBorders);

	public boolean isTableSupported();

	public void setTableSupported(boolean tableSupported);

	public boolean isTelephonyLinksSupported();

	public void setTelephonyLinksSupported(boolean telephonyLinksSupported);

	public boolean isTextAlignmentSupported();

	public void setTextAlignmentSupported(boolean textAlignmentSupported);

	public boolean isTextStylesSupported();

	public void setTextStylesSupported(boolean textStylesSupported);

	public boolean isTitleSupported();

	public void setTitleSupported(boolean titleSupported);

	public short getTitleWidth();

	public void setTitleWidth(short titleWidth);

	public boolean isUnderlineSupported();

	public void setUnderlineSupported(boolean underlineSupported);

	/**
	 * Pairs with getAccept as the second input that detect and load also take as parameters.
	 */
	public String getUserAgent();

	public void setUserAgent(String userAgent);

	public boolean isVarsAcrossCardSupported();

	public void setVarsAcrossCardSupported(boolean varsAcrossCardSupported);

	public String getVendor();

	public void setVendor(String vendor);

	public boolean isXslSupported();

	public void setXslSupported(boolean xslSupported);

	public String getXslVersion();

	public void setXslVersion(String xslVersion);

	/**
	 * The Default properties are plain Strings; no set of allowed values is declared here.
	 */
	public String getDefaultActionDesign();

	public void setDefaultActionDesign(String defaultActionDesign);

	public String getDefaultBlockSeparator();

	public void setDefaultBlockSeparator(String defaultBlockSeparator);

	
	public String getDefaultBullet();

	
	public void setDefaultBullet(String defaultBullet);

	
	public String getDefaultFormStyle();

	
	public void setDefaultFormStyle(String defaultFormStyle);

	
	public String getDefaultMenuStyle();

	
	public void setDefaultMenuStyle(String defaultMenuStyle);


}
