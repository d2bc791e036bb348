/*
 * Emits a deferred script that defines a JavaScript array mapping source field names to target
 * field names for a value help. The array name is built from the input field's parameter id plus
 * the public suffix constant, so client code can find the array for a given field.
 */
package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.valuehelp.DataTransferComponent;

import java.util.HashMap;
import java.util.Iterator;

public class DefaultDataTransferComponentRenderer extends AtomHtmlbRenderer {
        public static final String mappingTablePostFix="_valueHelpMapping";

        public DefaultDataTransferComponentRenderer() {
	}

	public void render(Component component, IPageContext renderContext) {
		if(component instanceof DataTransferComponent) {
			DataTransferComponent dtc=(DataTransferComponent)component;
			HashMap mappingTable=dtc.getSrcFieldToTargetFieldRelation();
			// An empty mapping writes nothing at all.
			if(!mappingTable.isEmpty()) {
				Iterator keySet=mappingTable.keySet().iterator();
				StringBuffer sb=new StringBuffer();
				sb.append("<SCRIPT language=\"JavaScript\" defer>");
				// the generated id must match the id included in the onchange handler 
				// to initiate the value help and the fields that should be updated by
				// the help.
				String generatedInputFieldId=renderContext.getParamIdForComponent(dtc.getValueHelpContext().getInputField());
                String generatedArrayId = generatedInputFieldId + mappingTablePostFix;
				sb.append("var ");
                sb.append(generatedArrayId);
				sb.append(" = new Array;");
				// For input id f1 and the mapping {A=B}, this produces
				// f1_valueHelpMapping['A']='B';. Entry order follows HashMap iteration and is
				// unspecified, and keys and values are written without escaping.
				for(int i=0;keySet.hasNext();i++) {
										sb.append(generatedArrayId);
					sb.append("['");
					Object key=keySet.next();
					sb.append(key);
					sb.append("']='");
					sb.append(mappingTable.get(key));
					sb.append("';");
				}
                                sb.append("</SCRIPT>");
				renderContext.write(sb.toString());
			}
		}
	}

}
