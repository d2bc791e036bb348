package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.controlinterface.ISystem;

/**
 * Use the System control for setting system parameters, such as section 508 
 * compliance or right-to-left orientation.
 *
 */
public class URSystem
    implements ISystem
{
    //Description Attributes
    public static String description = "Use the System control for setting system parameters, such as section 508 "
         + "compliance or right-to-left orientation."; //$NON-NLS-1$

    //XML Attributes

    /**
 * <p>
 * True if using 508 Compliance mode
 * </p>
 *
 */
    public static String Is508_description = "Specifies whether the System is in 508 = accessibility mode or not. Default is 'no' (FALSE)."; //$NON-NLS-1$
    /**
     * Starts false, so accessibility mode is off unless a caller turns it on explicitly. The
     * setter stores the flag with no other side effect.
     */
    private boolean pIs508 = false;
    public void setIs508( boolean lIs508 )
    {
        pIs508 = lIs508;
    }
    public boolean getIs508()
    {
        return pIs508;
    }

    /**
 * <p>
 * True if using Right To Left Mode
 * </p>
 *
 */
    public static String IsRTL_description = "Specifies whether the System is in right-to-left mode or not. Default is 'no' (FALSE)."; //$NON-NLS-1$
    /**
     * Starts false, so left-to-right rendering is assumed until a caller sets this flag.
     */
    private boolean pIsRTL = false;
    public void setIsRTL( boolean lIsRTL )
    {
        pIsRTL = lIsRTL;
    }
    public boolean getIsRTL()
    {
        return pIsRTL;
    }

    /**
 * <p>
 * Mime Folder for URC
 * </p>
 *
 */
    public static String MimePath_description = "Sets the path to the MIME files in the System."; //$NON-NLS-1$
    /**
     * Has no default and stays null until it is set. The setter stores any string as given,
     * including null, with no checks on path form or trailing separators.
     */
    private String pMimePath;
    public void setMimePath( String lMimePath )
    {
        pMimePath = lMimePath;
    }
    public String getMimePath()
    {
        return pMimePath;
    }

    /**
 * <p>
 * Style files Folder for URC
 * </p>
 *
 */
    public static String StylePath_description = "Sets the path to the CCS files, that is, stylesheets in the System."; //$NON-NLS-1$
    /**
     * Like the MIME path, this is null until set and is stored as given, without validation.
     */
    private String pStylePath;
    public void setStylePath( String lStylePath )
    {
        pStylePath = lStylePath;
    }
    public String getStylePath()
    {
        return pStylePath;
    }

    /**
 * <p>
 * Path to the spacer GIF images
 * </p>
 *
 */
    public static String SpaceGif_description = "Sets the path to the spacer GIF image files in the System."; //$NON-NLS-1$
    /**
     * Null until set. The value is stored verbatim.
     */
    private String pSpaceGif;
    public void setSpaceGif( String lSpaceGif )
    {
        pSpaceGif = lSpaceGif;
    }
    public String getSpaceGif()
    {
        return pSpaceGif;
    }

    /**
 * <p>
 * device string added for WDP ABAP
 * </p>
 *
 */
    public static String Device_description = "Sets the device string, added for WDP ABAP"; //$NON-NLS-1$
    private String pDevice;
    public void setDevice( String lDevice )
    {
        pDevice = lDevice;
    }
    public String getDevice()
    {
        return pDevice;
    }

    /**
 * <p>
 * Control whether the System renders for designtime or runtime
 * </p>
 *
 */
    public static String IsDesigntime_description = "Specifies whether the System renders for designtime or runtime."; //$NON-NLS-1$
    /**
     * Starts false, so runtime rendering is the default.
     */
    private boolean pIsDesigntime = false;
    public void setIsDesigntime( boolean lIsDesigntime )
    {
        pIsDesigntime = lIsDesigntime;
    }
    public boolean getIsDesigntime()
    {
        return pIsDesigntime;
    }

    /**
 * <p>
 * Set particular styles and render if its needed a slightly different HTML
 * for achieving an even alignment between UR controls.
 * Not to be used when alignment problems had been solved in the HTML, e.g.
 * by using padding
 * </p>
 *
 */
    public static String HasAdvancedAlignment_description = "Sets particular styles and renders in some cases a slightly different HTML to achieve an even alignmet between UR controls. Cannot be used where alignment problems had been solved in the HTML, by using padding, for example."; //$NON-NLS-1$
    /**
     * Starts false, so the alternative alignment styles and markup are used only when a caller
     * enables them.
     */
    private boolean pHasAdvancedAlignment = false;
    public void setHasAdvancedAlignment( boolean lHasAdvancedAlignment )
    {
        pHasAdvancedAlignment = lHasAdvancedAlignment;
    }
    public boolean getHasAdvancedAlignment()
    {
        return pHasAdvancedAlignment;
    }

    /**
 * <p>
 * The default language which will be used in this document.
 * </p>
 *
 */
    public static String DefaultLanguage_description = "Defines the language used in the document."; //$NON-NLS-1$
    /**
     * Null until set. No language-code format is checked.
     */
    private String pDefaultLanguage;
    public void setDefaultLanguage( String lDefaultLanguage )
    {
        pDefaultLanguage = lDefaultLanguage;
    }
    public String getDefaultLanguage()
    {
        return pDefaultLanguage;
    }

    /**
 * <p>
 * Name of the user agent (rendering engine), as found in the user agent string of the request.
 * </p>
 *
 */
    public static String UserAgentName_description = "Sets the name of the user agent (rendering engine) that can be found in the user agent string of the request"; //$NON-NLS-1$
    /**
     * The default holds the quotes as part of the value, so it is the seven characters 'MSIE'
     * including both apostrophes. A caller that sets a plain name such as MSIE gets no quotes, and
     * any consumer that embeds this value into script text will see the difference.
     */
    private String pUserAgentName = "'MSIE'"; //$NON-NLS-1$
    public void setUserAgentName( String lUserAgentName )
    {
        pUserAgentName = lUserAgentName;
    }
    public String getUserAgentName()
    {
        return pUserAgentName;
    }

    /**
 * <p>
 * Major and minor version of the user agent (rendering engine); the minor number
 * is the fraction of the float.
 * Please don't use the version number of the browser.
 * </p>
 *
 */
    public static String UserAgentVersion_description = "Sets the major and minor version number of the user agent (rendering engine). Minor number is the fraction in the float.  Please don't use the version number of the browser."; //$NON-NLS-1$
    /**
     * The major version is the integer part and the minor version is the fraction, so 6.0f means
     * major 6, minor 0. Because this is a float, a minor of 10 cannot be told apart from a minor
     * of 1: 1.10f and 1.1f are the same value. The default 0.0f is kept until a caller sets a real
     * version.
     */
    private float pUserAgentVersion = 0.0f;
    public void setUserAgentVersion( float lUserAgentVersion )
    {
        pUserAgentVersion = lUserAgentVersion;
    }
    public float getUserAgentVersion()
    {
        return pUserAgentVersion;
    }
}
