package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IAppletContainer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IAppletContainerParameter;
import com.torberel.htmlb.unifiedrendering.controls.AppletContainer;
import com.torberel.htmlb.unifiedrendering.enum_.AppletContainerJavaVersion;

import java.io.PrintWriter;
import java.util.ListIterator;

/**
 * Implementation Of AppletContainerRenderer
 */
public class AppletContainerRenderer 
	extends AtomHtmlbRenderer 
{

	/**
	 * implements method render from class AtomHtmlbRenderer
	 * gets control from strategy and call the method renderAppletContainerFragment
	 * @see AtomHtmlbRenderer#render(Component, IPageContext)
	 */
	public void render(Component component, IPageContext manager) {
				
		// get control from strategy		
		IAppletContainer pControl = 
			new AppletContainer(component, manager);

		// call fragement method with all attributes from control	
		this.renderAppletContainerFragment((IUIElement)pControl, manager,  pControl.getId(), pControl.getWidth(), pControl.getHeight(), pControl.getJavaClass(), pControl.getLibrary(), pControl.getParameters(), pControl.getAppletJavaVersion(), pControl.getCodeBase(), pControl.getScriptable());
	}

	/** 
	 * Renders an applet tag if the browser's Java VM is used,
	 * otherwise an object tag for the requested Java version
	 * Fragment for IUIElement
	 * @param pControl
	 * @param manager
	 * @param pId _ The Id of an applet
	 * @param pWidth _ The width of an applet
	 * @param pHeight _ The height of an applet
	 * @param pJavaClass _ The code attribute (class-path) of an applet
	 * @param pLibrary _ The archive attribute (java-archive) of an applet
	 * @param pParameters _ A parameter collection of an applet
	 * @param pAppletJavaVersion _ Needed version of JavaVMS
	 * @param pCodeBase _ The codebase (Path to archive) of an applet
	 * @param pScriptable _ If applet is scriptable or not
	 */
	public void renderAppletContainerFragment(IUIElement pControl,
   							  IPageContext manager,
							  String pId,
							  String pWidth,
							  String pHeight,
							  String pJavaClass,
							  String pLibrary,
							  IURCollection pParameters,
							  AppletContainerJavaVersion pAppletJavaVersion,
							  String pCodeBase,
							  boolean pScriptable
	) {

		// Every tag and attribute below goes to this one writer, in the order written.
		PrintWriter out = (PrintWriter)manager.getWriter(); 
		// This one flag is passed to every writeAttribute call in the method, so changing it
		// changes how all attributes are written, not just one.
		boolean encode = false; //needed to encode or not

		//If applet should be loaded in the browser
		if (pAppletJavaVersion == AppletContainerJavaVersion.BROWSER ) {
			
			//<applet>-tag (deprecated)
			TagRenderer.writeBeginTag(out, "applet");
			
			//id
			String id = pId;
			TagRenderer.writeAttribute(out, "id", id, encode );
			
			//name
			String name = pId;
			// Both id and name carry pId, so a script can find the applet by either attribute.
			TagRenderer.writeAttribute(out, "name", name, encode );
			
			//width
			String width = pWidth;
			TagRenderer.writeAttribute(out, "width", width, encode );
			
			//height
			String height = pHeight;
			TagRenderer.writeAttribute(out, "height", height, encode );
			
			//code
			String code = pJavaClass;
			TagRenderer.writeAttribute(out, "code", code, encode );
			
			//archive
			String archive = pLibrary;
			TagRenderer.writeAttribute(out, "archive", archive, encode );
			
			//codebase
			String codebase = pCodeBase;
			TagRenderer.writeAttribute(out, "codebase", codebase, encode );
			// This closes the opening applet tag. Param elements must come after it and before the
			// end tag.
			TagRenderer.writeTagRightChar(out);
			
			//All parameter
			ListIterator iter = pParameters.getListIterator();
			
			// Parameters are written in collection order. An empty collection gives an applet with
			// no param children.
			while (iter.hasNext()) {
				IAppletContainerParameter pParameter = (IAppletContainerParameter) iter.next();

				// <param>-tag
				TagRenderer.writeBeginTag(out, "param");
								
				// name
				String paramName = pParameter.getName();
				TagRenderer.writeAttribute(out, "name", paramName, encode );
								
				// value
				String paramValue = pParameter.getValue();
				TagRenderer.writeAttribute(out, "value", paramValue, encode );
				TagRenderer.writeTagRightChar(out);
				
				// </param>-tag
				TagRenderer.writeEndTag(out, "param");
				
			}
							
			//</applet>-tag (deprecated)
			TagRenderer.writeEndTag(out, "applet");	
			
		} else { 
			
			//Otherwise render an object-tag for the requested Java version
			
			//<object>-tag
			TagRenderer.writeBeginTag(out, "object");
			
			//id
			String id = pId;
			TagRenderer.writeAttribute(out, "id", id, encode );
			
			//name
			String name = pId;
			TagRenderer.writeAttribute(out, "name", name, encode );
			
			//width
			String width = pWidth;
			TagRenderer.writeAttribute(out, "width", width, encode );
			
			//height
			String height = pHeight;
			TagRenderer.writeAttribute(out, "height", height, encode );
			
			//codebase
			String codebase = pCodeBase;
			// Only codebase stays an attribute in the object form. Code and archive are passed as
			// param elements below, unlike the applet form.
			TagRenderer.writeAttribute(out, "codebase", codebase, encode );
			
			String classId;
			
			// Any version other than BROWSER and V13 falls to the else branch. The same V13 test
			// is repeated for the type param, so the classid and the type value must be changed
			// together.
			if (pAppletJavaVersion == AppletContainerJavaVersion.V13) {
				classId = "clsid:8AD9C840-044E-11D1-B3E9-00805F499D93";
				TagRenderer.writeAttribute(out, "classid", classId, encode );				
			} else {
				classId = "clsid:CAFEEFAC-0014-0001-0000-ABCDEFFEDCBA";
				TagRenderer.writeAttribute(out, "classid", classId, encode );								
			}			
			
			// This closes the object start tag. Every param element below must come before the
			// closing object tag.
			TagRenderer.writeTagRightChar(out);
			
			// JavaVersion is a V13-Object
			if (pAppletJavaVersion == AppletContainerJavaVersion.V13) {

				// <param>-tag
				TagRenderer.writeBeginTag(out, "param");

				// name
				String paramName = "type";
				TagRenderer.writeAttribute(out, "name", paramName, encode );
								
				// value
				String paramValue = "application/x-java-applet;version=1.3";
				// This type value goes only with the V13 classid chosen above.
				TagRenderer.writeAttribute(out, "value", paramValue, encode );				
				TagRenderer.writeTagRightChar(out);
				
				// </param>-tag
				TagRenderer.writeEndTag(out, "param");
								
			} else { //JavaVersion is a V14-Object
	
				// <param>-tag
				TagRenderer.writeBeginTag(out, "param");

				// name
				String paramName = "type";
				TagRenderer.writeAttribute(out, "name", paramName, encode );
								
				// value
				String paramValue = "application/x-java-applet;jpi-version=1.4.1";
				// This type value goes with the classid of the else branch above.
				TagRenderer.writeAttribute(out, "value", paramValue, encode );				
				TagRenderer.writeTagRightChar(out);
				
				// </param>-tag
				TagRenderer.writeEndTag(out, "param");
								
			}				
			
			// <param>-tag
			TagRenderer.writeBeginTag(out, "param");
							
			// name
			String codeName = "code";
			// Fixed params are written in the order type, code, archive, scriptable, and all
			// before the caller's parameters.
			TagRenderer.writeAttribute(out, "name", codeName, encode );
							
			// value
			String codeValue = pJavaClass;
			TagRenderer.writeAttribute(out, "value", codeValue, encode );
			TagRenderer.writeTagRightChar(out);
			
			// </param>-tag
			TagRenderer.writeEndTag(out, "param");
									
			// <param>-tag
			TagRenderer.writeBeginTag(out, "param");
							
			// name
			String archiveName = "archive";
			TagRenderer.writeAttribute(out, "name", archiveName, encode );
							
			// value
			String archiveValue = pLibrary;
			TagRenderer.writeAttribute(out, "value", archiveValue, encode );		
			TagRenderer.writeTagRightChar(out);
			
			// </param>-tag
			TagRenderer.writeEndTag(out, "param");
								
			// <param>-tag
			TagRenderer.writeBeginTag(out, "param");
							
			// name
			String scriptableName = "scriptable";
			TagRenderer.writeAttribute(out, "name", scriptableName, encode );
							
			// value
			String scriptableValue = String.valueOf(pScriptable);
			// String.valueOf(boolean) gives "true" or "false". Only the object form writes
			// scriptable; the applet form never reads pScriptable.
			TagRenderer.writeAttribute(out, "value", scriptableValue, encode );
			TagRenderer.writeTagRightChar(out);
			
			// </param>-tag
			TagRenderer.writeEndTag(out, "param");				
			
			//All parameter
			ListIterator iter = pParameters.getListIterator();
			
			// Caller parameters follow the fixed ones. One with a name already used, such as
			// "code", produces a second param element with that name.
			while (iter.hasNext()) {
				IAppletContainerParameter pParameter = (IAppletContainerParameter) iter.next();

				// <param>-tag
				TagRenderer.writeBeginTag(out, "param");
				
				// name
				String paramName = pParameter.getName();
				TagRenderer.writeAttribute(out, "name", paramName, encode );
					
				// value
				String paramValue = pParameter.getValue();
				TagRenderer.writeAttribute(out, "value", paramValue, encode );				
				TagRenderer.writeTagRightChar(out);
				
				// </param>-tag
				TagRenderer.writeEndTag(out, "param");
														
			}
											
			//</object>-tag
			TagRenderer.writeEndTag(out, "object");		

		}
					
	}

}
