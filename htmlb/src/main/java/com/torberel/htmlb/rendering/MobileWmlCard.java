package com.torberel.htmlb.rendering;

/**
 * The hidden card of a WML page. The page context creates it when the client asks for WML; the
 * card is marked as not to be cached when the client's WML version supports that.
 */
public class MobileWmlCard {

	private String id;
	private boolean noCacheSupported;

	/**
	 * Both values are fixed here. PageContext passes the id "hiddenCard".
	 */
	public MobileWmlCard(String id, boolean noCacheSupported) {
		this.id = id;
		this.noCacheSupported = noCacheSupported;
	}
}
