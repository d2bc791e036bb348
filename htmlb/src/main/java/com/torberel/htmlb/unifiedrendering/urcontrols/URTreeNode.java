/*
 * Plain data holder for one node of a tree control: each attribute is a private field with a
 * default, a setter and a getter, and sits beside a public static description string that
 * documents it. Child nodes are kept in a list that addNodes appends to and that getNodes exposes
 * through a lazily built URCollection. No setter validates or cross-checks its input, so
 * combinations such as a popup menu id without HasPopupMenu, or HasChildren false with children
 * added, are stored as given.
 */
package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITreeNode;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.TreeNodeDesign;
import com.torberel.htmlb.unifiedrendering.enums.TreeNodeSelection;

import java.util.ArrayList;
import java.util.Collection;

public class URTreeNode implements ITreeNode {
	
	/**
	 * The description strings are public, static and not final, so any code can reassign them and
	 * every instance sees the change.
	 */
	public static String description = 				"Use the TreeNode control to create a single node that may have a certain functionality in the Tree control.";
	
	public static String Id_description = 			"Identifier of the TreeNode control in the current HTML document " +
													"context. The Id of any control should be unique within the document.";
	/**
	 * No default, so getId returns null until setId is called.
	 */
	private String pId;
	/**
	 * Set Id
	*/
	public void setId(String lId) {
		pId = lId;
	}
	/**
	 * Returns TreeNode Id
	 *  
	*/
	public String getId() {
		return pId;
	}

	public static String Text_description = 		"Sets the text that is displayed by the TreeNode control.";
	/**
	 * The default is the two-character text of two single quotes, not an empty string, so a caller
	 * testing for "no text" with isEmpty or length sees it as set; the popup menu id, both icon
	 * sources, the tooltip and the user data use the same default.
	 */
	private String pText = "''";
	/**
	 * Set Text
	*/ 
	public void setText(String lText) {
		pText = lText;
	}
	/**
	 * Returns Text 
	*/ 
	public String getText() {
		return pText;
	}

	public static String Level_description =		"Sets the hierarchy level of the TreeNode control. Default is '0'.";
	/**
	 * Any int is accepted, negatives included; nothing ties this value to the node's actual depth
	 * among the nodes added through addNodes.
	 */
	private int pLevel = 0;
	/** 
	 * Sets level
	*/ 
	public void setLevel(int lLevel) {
		pLevel = lLevel;
	}
	/**
	 * Returns level
	 * 
	*/ 
	public int getLevel() {
		return pLevel;
	}

	public static String HasChildren_description = 	"Specifies whether the TreeNode control has child nodes or not. Default is 'no children' (FALSE).";
	/**
	 * Independent of the Nodes list: addNodes does not set it and setting it does not add
	 * children, so callers must keep the two in step themselves.
	 */
	private boolean pHasChildren = false;
	/**
	 * Set HasChildren
	*/ 
	public void setHasChildren(boolean lHasChildren) {
		pHasChildren = lHasChildren;
	}
	/**
	 * ReturnHasChildren
	*/
	public boolean getHasChildren() {
		return pHasChildren;
	}

	public static String IsOpen_description = 		"Specifies whether the TreeNode control is opened or not. Default is 'open' (TRUE).";
	/**
	 * Defaults to open, so a node counts as expanded unless setIsOpen(false) is called.
	 */
	private boolean pIsOpen = true;
	/**
	 * Set IsOpen
	*/
	public void setIsOpen(boolean lIsOpen) {
		pIsOpen = lIsOpen;
	}
	/**
	 * ReturnIsOpen
	*/
	public boolean getIsOpen() {
		return pIsOpen;
	}

	/** 
	*Collection containing TreeNode(s) belonging to Parent 
	*/
	private Collection Nodes = new ArrayList();
	/**
	 * Created on the first getNodes call and then reused, so every later call returns that same
	 * object; it is built over the same Nodes list that addNodes appends to.
	 */
	private IURCollection iteratorNodes = null;
	/**
	*Returns Nodes
	*/
	public IURCollection getNodes() {
		if(iteratorNodes == null){
			iteratorNodes = new URCollection(Nodes);
		}
		return iteratorNodes;
	}
	/**
	*Add new TreeNode
	*/
	public void addNodes(ITreeNode item) {
		// Duplicates and null are accepted: adding the same node twice lists it twice, and neither
		// the child's level nor this node's HasChildren flag is changed.
		Nodes.add(item);
	}

	public static String Content_description = 		"Reference to the control that provides the content for the TreeNode control";
	/**
	 * Starts as null until setContent is called.
	 */
	private IUIElement pContent  ;
	/**
	 * Set Content
	*/
	public void setContent(IUIElement lContent) {
		pContent = lContent;
	}
	/**
	 * ReturnContent
	*/
	public IUIElement getContent() {
		return pContent;
	}

	public static String IsTextNode_description = "Specifies whether the TreeNode control is a text node or not. Default is 'yes' (TRUE).";
	/**
	 * Kept separately from pIsCaptionNode; nothing here makes the two exclusive, so both can be
	 * true at once.
	 */
	private boolean pIsTextNode = true;
	/**
	 * SetIsTextNode
	*/
	public void setIsTextNode(boolean lIsTextNode) {
		pIsTextNode = lIsTextNode;
	}
	/**
	 * ReturnIsTextNode
	*/
	public boolean getIsTextNode() {
		return pIsTextNode;
	}

	public static String IsCaptionNode_description =  	"Specifies whether the TreeNode control is a caption node or not. Default is 'no' (FALSE).";
	private boolean pIsCaptionNode = false;
	/**
	 * Set IsCaptionNode
	*/
	public void setIsCaptionNode(boolean lIsCaptionNode) {
		pIsCaptionNode = lIsCaptionNode;
	}
	/**
	 * ReturnIsCaptionNode
	*/
	public boolean getIsCaptionNode() {
		return pIsCaptionNode;
	}

	public static String IsClickable_description =  "Specifies whether the TreeNode control is clickable or not. Default is 'clickable' (TRUE).";
	private boolean pIsClickable = true;
	/**
	 * Set IsClickable
	*/
	public void setIsClickable(boolean lIsClickable) {
		pIsClickable = lIsClickable;
	}
	/**
	 * Return IsClickable
	*/
	public boolean getIsClickable() {
		return pIsClickable;
	}

	public static String HasPopupMenu_description = "Specifies whether the TreeNode control has a popup menu or not. Default is 'no' (FALSE).";
	private boolean pHasPopupMenu = false;
	/**
	 * Set HasPopupMenu
	*/
	public void setHasPopupMenu(boolean lHasPopupMenu) {
		pHasPopupMenu = lHasPopupMenu;
	}
	/**
	 * Return HasPopupMenu
	*/
	public boolean getHasPopupMenu() {
		return pHasPopupMenu;
	}

	public static String PopupMenuId_description = 	"Identifier of the popup menu control used in the TreeNode control. Attribute HasPopupMenu has to be set to 'TRUE'.";
	/**
	 * Stored regardless of pHasPopupMenu; its description asks for that flag to be TRUE, but this
	 * class does not enforce it.
	 */
	private String pPopupMenuId = "''";
	/**
	 * SetPopupMenuId 
	*/
	public void setPopupMenuId(String lPopupMenuId) {
		pPopupMenuId = lPopupMenuId;
	}
	/**
	 * ReturnPopupMenuId
	 * 
	*/
	public String getPopupMenuId() {
		return pPopupMenuId;
	}

	public static String Enabled_description  = 	"Enables or disables the TreeNode control. Default is 'enabled' (TRUE). Disabled tree nodes have different colors " +
													"(depending on customer settings) and behavior.";
	/**
	 * Only a flag; changing it does not choose between pEnabledIconSrc and pDisabledIconSrc here,
	 * and both stay stored.
	 */
	private boolean pEnabled = true;
	/**
	 * Set Enabled
	*/
	public void setEnabled(boolean lEnabled) {
		pEnabled = lEnabled;
	}
	/**
	 * ReturnEnabled
	*/
	public boolean getEnabled() {
		return pEnabled;
	}

	public static String Selection_description = 	"Sets the selection color for the TreeNode control. For the parameter values see enumeration 'TreeNodeSelection'. " +
													"Default is 'NONE'.";
	/**
	 * The setter accepts null, which replaces this default; the same holds for pNodeDesign and
	 * pTextDirection.
	 */
	private TreeNodeSelection pSelection = TreeNodeSelection.NONE;  
	/**
	 * SetSelection
	*/
	public void setSelection(TreeNodeSelection lSelection) {
		pSelection = lSelection;
	}
	/**
	 * ReturnSelection
	*/
	public TreeNodeSelection getSelection() {
		return pSelection;
	}

	public static String EnabledIconSrc_description = "Specifies the source file (URL) for the 'enabled' state icon in the TreeNode control.";
	private String pEnabledIconSrc = "''";
	/**
	 * Set EnabledIconSrc
	*/
	public void setEnabledIconSrc(String lEnabledIconSrc) {
		pEnabledIconSrc = lEnabledIconSrc;
	}
	/**
	 * Return EnabledIconSrc
	*/
	public String getEnabledIconSrc() {
		return pEnabledIconSrc;
	}

	public static String DisabledIconSrc_description = 	"Specifies the source file (URL) for the 'disabled' state icon in the TreeNode control.";
	private String pDisabledIconSrc = "''";
	/**
	 *Set  DisabledIconSrc
	*/
	public void setDisabledIconSrc(String lDisabledIconSrc) {
		pDisabledIconSrc = lDisabledIconSrc;
	}
	/**
	 * Return DisabledIconSrc
	*/
	public String getDisabledIconSrc() {
		return pDisabledIconSrc;
	}

	public static String NodeDesign_description =  	"Specifies the design for the TreeNode control. For the parameter values see enumeration 'TreeNodeDesign'. Default is 'STANDARD'.";
	private TreeNodeDesign pNodeDesign = TreeNodeDesign.STANDARD;
	/**
	 * SetNodeDesign
	*/
	public void setNodeDesign(TreeNodeDesign lNodeDesign) {
		pNodeDesign = lNodeDesign;
	}
	/**
	 * ReturnNodeDesign
	*/
	public TreeNodeDesign getNodeDesign() {
		return pNodeDesign;
	}

	public static String Tooltip_description = 		"Tooltip text for the TreeNode control. The Tooltip will be shown if the mouse hovers over the control. In case that " +
													"screenreader support is turned on, text will automatically be added to the tooltip to support 508 features.";
	private String pTooltip = "''";
	/**
	 * Set Tooltip
	*/
	public void setTooltip(String lTooltip) {
		pTooltip = lTooltip;
	}
	/**
	 * Return Tooltip
	*/
	public String getTooltip() {
		return pTooltip;
	}

	public static String TextDirection_description = 	"Sets the text direction in the TreeNode control. Refers to parameter 'Text'." +
														" For the parameter values see enumeration 'ForcedTextDirection'. " +
														"Default is 'INHERIT'.";
	private ForcedTextDirection pTextDirection = ForcedTextDirection.INHERIT;
	/**
	 * SetTextDirection
	*/
	public void setTextDirection(ForcedTextDirection lTextDirection) {
		pTextDirection = lTextDirection;
	}
	/**
	 * ReturnTextDirection
	*/
	public ForcedTextDirection getTextDirection() {
		return pTextDirection;
	}

	public static String UserData_description = 	"Adds user data to the TreeNode that can be read using the Modification API mf_PopupMenu_getTriggeredUserData() after an " +
													"POPUPMENUITEMSELECT event was fired. ";
	/**
	 * Free text with the same quoted default as the other strings; it is returned unchanged.
	 */
	private String pUserData = "''";
	/**
	 * SetUserData
	*/
	public void setUserData(String lUserData) {
		pUserData = lUserData;
	}
	/**
	 * ReturnUserData
	*/
	public String getUserData() {
		return pUserData;
	}

}
