/*
 * Renders a checkbox component as HTML. render first writes the click JavaScript function (only
 * for enabled boxes), the ON_CLICK validation function, an optional forced JavaScript interface
 * and the standard-text keys, then reads every value from a CheckBox control wrapper and passes
 * them to renderCheckBoxFragment. The fragment picks one of two layouts by pIsTextTitle: an inline
 * span holding the native input plus a label or disabled span, or a one-row table whose second
 * cell renders pLabelContent. Both layouts call renderCheckBoxImgFragment for a styled image that
 * shares the input's click handler, and use escapeText for the visible text. Each tag is written
 * as begin, attributes, then writeTagRightChar, so every attribute must come before the tag is
 * closed.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Checkbox;
import com.torberel.htmlb.Component;
import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.event.CheckboxClickEvent;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICheckBox;
import com.torberel.htmlb.unifiedrendering.controlinterface.ISystem;
import com.torberel.htmlb.unifiedrendering.controls.CheckBox;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Declares no fields, so all per-checkbox state arrives as method arguments or through the page
 * context.
 */
public class CheckBoxRenderer extends defaultJavaScriptRenderer
{
  /**
   * Expects component to be a Checkbox; the casts below throw ClassCastException otherwise. The
   * JavaScript and validation output reaches the page before the checkbox markup itself.
   */
  public void render(Component component, IPageContext manager)
  {
    ICheckBox pControl = new CheckBox(component, manager); 
    
    //JavaScript Event
    Checkbox checkbox = (Checkbox)component;
    // Only an enabled checkbox gets the click JavaScript function, built by CheckboxClickEvent
    // from the page context and the checkbox; a disabled one still gets the validation function
    // below.
    if(checkbox.isEnabled())
    {
      manager.write(CheckboxClickEvent.renderJSFunction(manager, checkbox));
    }
    //Validation / Submit
    HashSet validationTriggers = new HashSet();
    // ON_CLICK is the only trigger passed, so validation is tied to clicking this box.
    validationTriggers.add(EventTrigger.ON_CLICK);
    ComponentValidationRenderer.renderEventValidationFunction(validationTriggers, (Checkbox)component, manager);
    
    // Without braces, only the addForceJavascriptInterface statement depends on this test; it
    // registers the checkbox with the current form under its parameter id.
    if(((Checkbox)component).isJsObjectNeeded())
      manager.getCurrentForm().addForceJavascriptInterface(((Checkbox)component), 
        manager.getParamIdForComponent((Checkbox)component));      
      
    // Registers the standard-text keys that the getIs508 title later passes to
    // TagRenderer.translate, before any markup is written.
    manager.getDocument().registerStandardText("SAPUR_CHECKBOX");
	manager.getDocument().registerStandardText("SAPUR_CHECKBOX");
	manager.getDocument().registerStandardText("SAPUR_CHECKBOX");
	manager.getDocument().registerStandardText("SAPUR_CHECKBOX");
	manager.getDocument().registerStandardText("SAPUR_CHECKBOX_CHECKED");
	manager.getDocument().registerStandardText("SAPUR_CHECKBOX_CHECKED");
	manager.getDocument().registerStandardText("SAPUR_CHECKBOX_NOTCHECKED");
	manager.getDocument().registerStandardText("SAPUR_CHECKBOX_NOTCHECKED");
	manager.getDocument().registerStandardText("SAPUR_CHECKBOX_WHL");
	manager.getDocument().registerStandardText("SAPUR_CHECKBOX_WHL");
	manager.getDocument().registerStandardText("SAPUR_CHECKBOX_WHL");
	manager.getDocument().registerStandardText("SAPUR_CHECKBOX_WHL");
	manager.getDocument().registerStandardText("SAPUR_DISABLED");
	manager.getDocument().registerStandardText("SAPUR_DISABLED");
	manager.getDocument().registerStandardText("SAPUR_DISABLED");
	manager.getDocument().registerStandardText("SAPUR_DISABLED");
    
    // Hands every wrapper value to the fragment method, which can also be called directly with
    // explicit values.
    renderCheckBoxFragment((com.torberel.htmlb.unifiedrendering.IUIElement) pControl, manager, 
                       (String) pControl.getId(), 
                       (String) pControl.getName(), 
                       (boolean) pControl.getChecked(), 
                       (boolean) pControl.getEnabled(), 
                       (String) pControl.getText(), 
                       (boolean) pControl.getIsTextTitle(), 
                       (com.torberel.htmlb.unifiedrendering.IUIElement) pControl.getLabelContent(), 
                       (String) pControl.getTooltip(),
                       (boolean) pControl.getInvalid(),
                       (String) pControl.getValue());
  }
  /**
   * pText must be non-null because renderCheckBoxImgFragment calls pText.equals, and pLabelContent
   * must be non-null when pIsTextTitle is false because the table layout renders it. Empty pId,
   * pTooltip or pValue drop the matching optional attribute, while name is written in every case.
   */
  public void renderCheckBoxFragment(IUIElement pControl, IPageContext manager, String pId, String pName, boolean pChecked, boolean pEnabled, String pText, boolean pIsTextTitle, IUIElement pLabelContent, String pTooltip, boolean pInvalid, String pValue)
  {
    PrintWriter out=(PrintWriter)manager.getWriter();
    StringBuffer styleCollector=(new StringBuffer());
    boolean encode = true;
                  // Text-title layout: an outer span wraps the native input, then either a
                  // disabled span or a label, each holding the image and the escaped text.
                  if (  pIsTextTitle
                    )
               {
                  //begin: isTextTitle = true
                  com.torberel.htmlb.unifiedrendering.TagRenderer.writeBeginTag(out, "span");
                  // The outer span gets class urImgCbgWhl and the input urImgCbgCbx; the table
                  // layout reuses both classes.
                  String cssClass="urImgCbgWhl";
                  com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"class",cssClass,encode);
                  String id="";
                  // Derives the wrapper id from pId, e.g. pId cb1 gives cb1_ur_r; an empty pId
                  // gives exactly _ur_r, which the test below treats as no id.
                  id= new StringBuffer().append(pId).append("_ur_r").toString();
                  if(!id.equals("_ur_r") )
                    com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"id",id,encode);
                  com.torberel.htmlb.unifiedrendering.TagRenderer.writeTagRightChar(out);
                  //begin: <input ...>
                  com.torberel.htmlb.unifiedrendering.TagRenderer.writeBeginTag(out, "input");
                  String cssClass1="urImgCbgCbx";
                  com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"class",cssClass1,encode);
                  String type="checkbox";
                  com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"type",type,encode);
                  String name="";
                  name= pName;
                  // The name attribute is written even when pName is empty, unlike id, value and
                  // title.
                  com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"name",name,encode);
                  id="";
                  id= pId;
                  if(!"".equals(id))
                    com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"id",id,encode);
                  // The handler text goes through manager.write inside literal double quotes
                  // rather than through writeAttribute, so it must not itself contain a double
                  // quote; null or empty code means no onclick attribute.
                  String onClickJSCode = pControl.getJSEventFunction(ClientEvent.CHECKBOXCLICK,manager);
                  if(onClickJSCode != null && onClickJSCode.length()>0)
                  {
                    manager.write(" onclick=\"");
                    manager.write(onClickJSCode);
                    manager.write("\" ");
                  }
                  // checked and disabled are written with empty values, so their presence alone
                  // carries the state.
                  if (pChecked)
                  {
                    String checked="";
                    com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"checked",checked,encode);
                  }
                  // When disabled, the tooltip is kept off the input; the disabled span below
                  // carries it instead, or the translated title in getIs508 mode.
                  if (!pEnabled)
                  {
                    String disabled="";
                    com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"disabled",disabled,encode);
                  }
                  else
                  {
                    //tooltip 
                    String jtooltip="";
                    // An enabled input gets the tooltip as its title unless pTooltip is empty.
                    jtooltip= pTooltip;
                    if(!"".equals(jtooltip))
                      com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"title",jtooltip,encode);
                  }
                  //value
                  String value="";
                  // The value attribute is left out when pValue is empty.
                  value=pValue;
                  if(!"".equals(value))
                    com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"value",value,encode);
                  com.torberel.htmlb.unifiedrendering.TagRenderer.writeTagRightChar(out);
                  //end: <input ...>
                  com.torberel.htmlb.unifiedrendering.TagRenderer.writeEndTag(out, "input");
                  // A disabled box gets a span with class urLblDsblBar instead of a label, so
                  // there is no for attribute linking the text to the input.
                  if(!pEnabled)
                  {
                    //begin: disabled checkbox
                     com.torberel.htmlb.unifiedrendering.TagRenderer.writeBeginTag(out, "span");
                     String cssClass2="urLblDsblBar";
                     com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"class",cssClass2,encode);                    
                     // With getIs508 set, the title comes from translating the title key with four
                     // parameters in order: the text, the checked or not-checked key, the disabled
                     // key and the checkbox key; otherwise the plain tooltip is used.
                     if(((ISystem)manager).getIs508())
                     {
                       StringBuffer oAFCelementTitle;
                       // Only the second translate parameter differs between the checked and
                       // unchecked cases.
                       if(pChecked)
                       {
                         oAFCelementTitle= new StringBuffer();
                         List oAFCparam=new ArrayList();
                         oAFCparam.add(pText);
                         oAFCparam.add("#SAPUR_CHECKBOX_CHECKED");
                         oAFCparam.add("#SAPUR_DISABLED");
                         oAFCparam.add("#SAPUR_CHECKBOX");
                         oAFCelementTitle.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_CHECKBOX_WHL",oAFCparam,manager));
                         com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"title",oAFCelementTitle,encode);
                      }
                      else
                      {
                        oAFCelementTitle= new StringBuffer();
                        List oAFCparam=new ArrayList();
                        oAFCparam.add(pText);
                        oAFCparam.add("#SAPUR_CHECKBOX_NOTCHECKED");
                        oAFCparam.add("#SAPUR_DISABLED");
                        oAFCparam.add("#SAPUR_CHECKBOX");
                        oAFCelementTitle.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_CHECKBOX_WHL",oAFCparam,manager));
                        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"title",oAFCelementTitle,encode);
                      }
                      // tabindex 0 puts the disabled span into the keyboard tab order; the
                      // non-getIs508 branch writes no tabindex.
                      String oAFCtabindex=String.valueOf(0);
                      com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"tabindex",oAFCtabindex,encode);
                    }
                    else
                    {
                      //tooltip 
                      String jtooltip="";
                      jtooltip= pTooltip;
                      if(!"".equals(jtooltip))
                        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"title",jtooltip,encode);
                    }
                    //end:   disabled checkbox
                    id = new StringBuffer().append(pId).append("_lbl").toString();
                    if(!id.equals("_lbl") )
                      com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"id",id,encode);

                    com.torberel.htmlb.unifiedrendering.TagRenderer.writeTagRightChar(out);
                    // The image is written inside the span before the text, so the text follows
                    // the image and the space that renderCheckBoxImgFragment adds.
                    renderCheckBoxImgFragment(pControl, manager, pId, pChecked, pEnabled, pText);
                    // The text is escaped for content, e.g. A&B is written as A&amp;B.
                    out.write(escapeText(String.valueOf(pText)));
                    com.torberel.htmlb.unifiedrendering.TagRenderer.writeEndTag(out, "span");
                  }
                  else
                  {
                    //begin: <label>
                    //begin: checkbox
                    com.torberel.htmlb.unifiedrendering.TagRenderer.writeBeginTag(out, "label");
                    // The label gets id pId_lbl and for pId, so a click on the label is tied to
                    // the input written above.
                    String labelId = "";
                    labelId = new StringBuffer().append(pId).append("_lbl").toString();
                    if(!labelId.equals("_lbl") )
                      com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"id",labelId,encode);
                    String forAttr="";
                    forAttr= pId;
                    if(!"".equals(forAttr))
                      com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"for",forAttr,encode);
                    // Builds the label class from three parts: urLbl, then Dsbl, or Std followed
                    // by Inv when invalid, then Bar; e.g. enabled and invalid gives
                    // urLblStdInvBar, enabled and valid gives urLblStdBar.
                    StringBuffer styleClass = new StringBuffer();
                    styleClass.append("urLbl");
                    if(!pEnabled)
                      styleClass.append("Dsbl");
                    else
                    {
                      styleClass.append("Std");
                      if(pInvalid) styleClass.append("Inv");
                    }
                    styleClass.append("Bar");                    
                    com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"class",styleClass,encode);
                    //end:   checkbox

                    //tooltip 
                    String jtooltip="";
                    jtooltip= pTooltip;
                    if(!"".equals(jtooltip))
                      com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"title",jtooltip,encode);
                    com.torberel.htmlb.unifiedrendering.TagRenderer.writeTagRightChar(out);//end: <label>

                    //begin: <img>
                    renderCheckBoxImgFragment(pControl, manager, pId, pChecked, pEnabled, pText);
                    //end: <img>                    
                    out.write(escapeText(String.valueOf(pText)));
                    com.torberel.htmlb.unifiedrendering.TagRenderer.writeEndTag(out, "label");
                    //END: <label>
                  }
                  // Closes the outer span opened with class urImgCbgWhl.
                  com.torberel.htmlb.unifiedrendering.TagRenderer.writeEndTag(out, "span");
               }
               else
               {//begin: isTextTitle = false
                  
                  //begin: <table>
                  com.torberel.htmlb.unifiedrendering.TagRenderer.writeBeginTag(out, "table");
                  // Table layout: one row with two cells and no border, padding or spacing; the
                  // first cell holds the checkbox, the second the label content.
                  String border="0";
                  com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"border",border,encode);
                  String cellpadding="0";
                  com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"cellpadding",cellpadding,encode);
                  String cellspacing="0";
                  com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"cellspacing",cellspacing,encode);
                  String id="";
                  // Same wrapper id rule as the text-title layout, applied to the table: pId cb1
                  // gives cb1_ur_r.
                  id= new StringBuffer() .append(pId) .append("_ur_r") .toString();
                  if(!id.equals("_ur_r") )
                  com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"id",id,encode);
                  com.torberel.htmlb.unifiedrendering.TagRenderer.writeTagRightChar(out);//end: <table>
                
                     //begin: <tr>
                     com.torberel.htmlb.unifiedrendering.TagRenderer.writeBeginTag(out, "tr");
                     com.torberel.htmlb.unifiedrendering.TagRenderer.writeTagRightChar(out);//end: <tr>

                        //begin: <td>
                        com.torberel.htmlb.unifiedrendering.TagRenderer.writeBeginTag(out, "td");
                        // valign top aligns the checkbox with the top of the label content in the
                        // next cell.
                        String valign="top";
                        com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"valign",valign,encode);
                        com.torberel.htmlb.unifiedrendering.TagRenderer.writeTagRightChar(out);//end: <td>
                     
                           //begin: <span>
                           com.torberel.htmlb.unifiedrendering.TagRenderer.writeBeginTag(out, "span");
                           // The first cell repeats the text-title layout's span, input and
                           // disabled span or label, with the same attribute rules.
                           String cssClass="urImgCbgWhl";
                           com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"class",cssClass,encode);
                           com.torberel.htmlb.unifiedrendering.TagRenderer.writeTagRightChar(out);//end: <span>
                            
                               com.torberel.htmlb.unifiedrendering.TagRenderer.writeBeginTag(out, "input");
                               String cssClass1="urImgCbgCbx";
                               com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"class",cssClass1,encode);
                               String type="checkbox";
                               com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"type",type,encode);
                               String name="";
                               name= pName;
                               com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"name",name,encode);
                               id="";
                               id= pId;
                               if(!"".equals(id))
                                  com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"id",id,encode);
                               // Same handler rules as the text-title layout: written raw between
                               // double quotes and skipped when null or empty.
                               String onClickJSCode = pControl.getJSEventFunction(ClientEvent.CHECKBOXCLICK,manager);
                               if(onClickJSCode != null && onClickJSCode.length()>0)
                               {
                                manager.write(" onclick=\"");
                                manager.write(onClickJSCode);
                                manager.write("\" ");
                               }
                               if (pChecked)
                               {
                                  String checked="";
                                  com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"checked",checked,encode);
                               }
                               // As in the text-title layout, disabling moves the tooltip from the
                               // input to the disabled span.
                               if (!pEnabled)
                               {
                                  String disabled="";
                                  com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"disabled",disabled,encode);
                               }
                              else
                              {
                                //tooltip 
                                String jtooltip="";
                                jtooltip= pTooltip;
                                if(!"".equals(jtooltip))
                                  com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"title",jtooltip,encode);
                              }
                              //value
                              String value="";
                              value=pValue;
                              if(!"".equals(value))
                                com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"value",value,encode);
                               com.torberel.htmlb.unifiedrendering.TagRenderer.writeTagRightChar(out);//end: <input ...>
                               com.torberel.htmlb.unifiedrendering.TagRenderer.writeEndTag(out, "input");
                               if(!pEnabled)
                               {
                                 //begin: disabled checkbox
                                 com.torberel.htmlb.unifiedrendering.TagRenderer.writeBeginTag(out, "span");
                                 String cssClass2="urLblDsblBar";
                                 com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"class",cssClass2,encode);                    
                                 // Same getIs508 title construction as the text-title layout, with
                                 // only the checked or not-checked key varying.
                                 if(((ISystem)manager).getIs508())
                                 {
                                  StringBuffer oAFCelementTitle;
                                  if(pChecked)
                                  {
                                  oAFCelementTitle= new StringBuffer();
                                  List oAFCparam=new ArrayList();
                                  oAFCparam.add(pText);
                                  oAFCparam.add("#SAPUR_CHECKBOX_CHECKED");
                                  oAFCparam.add("#SAPUR_DISABLED");
                                  oAFCparam.add("#SAPUR_CHECKBOX");
                                  oAFCelementTitle.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_CHECKBOX_WHL",oAFCparam,manager));
                                  com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"title",oAFCelementTitle,encode);
                                  }
                                  else
                                  {
                                  oAFCelementTitle= new StringBuffer();
                                  List oAFCparam=new ArrayList();
                                  oAFCparam.add(pText);
                                  oAFCparam.add("#SAPUR_CHECKBOX_NOTCHECKED");
                                  oAFCparam.add("#SAPUR_DISABLED");
                                  oAFCparam.add("#SAPUR_CHECKBOX");
                                  oAFCelementTitle.append(com.torberel.htmlb.unifiedrendering.TagRenderer.translate("#SAPUR_CHECKBOX_WHL",oAFCparam,manager));
                                  com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"title",oAFCelementTitle,encode);
                                  }
                                  // tabindex 0 is written only in getIs508 mode here as well.
                                  String oAFCtabindex=String.valueOf(0);
                                  com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"tabindex",oAFCtabindex,encode);
                                 }
                                 else
                                 {
                                   //tooltip 
                                   String jtooltip="";
                                   jtooltip= pTooltip;
                                   if(!"".equals(jtooltip))
                                     com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"title",jtooltip,encode);
                                 }
                                 //end:   disabled checkbox

                                 //id
                                 id = new StringBuffer()
                                         .append(pId)
                                         .append("_lbl")
                                              .toString();
                                 if(!id.equals("_lbl") )
                                   com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"id",id,encode);
                                 com.torberel.htmlb.unifiedrendering.TagRenderer.writeTagRightChar(out);
                                 renderCheckBoxImgFragment(pControl, manager, pId, pChecked, pEnabled, pText);
                                 out.write(escapeText(String.valueOf(pText)));
                                 com.torberel.htmlb.unifiedrendering.TagRenderer.writeEndTag(out, "span");
                               }
                               else
                               {
                                 //begin: <label>
                                 //begin: checkbox
                                 com.torberel.htmlb.unifiedrendering.TagRenderer.writeBeginTag(out, "label");
                                 String labelId = "";
                                 labelId = new StringBuffer().append(pId).append("_lbl").toString();
                                 if(!labelId.equals("_lbl") )
                                   com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"id",labelId,encode);
                                 String forAttr="";
                                 forAttr = pId;
                                 if(!"".equals(forAttr))
                                   com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"for",forAttr,encode);
                                 // Same class rule as the text-title label; e.g. enabled and valid
                                 // gives urLblStdBar.
                                 StringBuffer styleClass = new StringBuffer();
                                 styleClass.append("urLbl");
                                 if(!pEnabled)
                                   styleClass.append("Dsbl");
                                 else
                                 {
                                   styleClass.append("Std");
                                   if(pInvalid) styleClass.append("Inv");
                                 }
                                 styleClass.append("Bar");                    
                                
                                 com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"class",styleClass,encode);
                                 //end:   checkbox

                                 //tooltip 
                                 String jtooltip="";
                                 jtooltip= pTooltip;
                                 if(!"".equals(jtooltip))
                                   com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"title",jtooltip,encode);
                                 com.torberel.htmlb.unifiedrendering.TagRenderer.writeTagRightChar(out);//end: <label>
                                 // In this branch the label holds only the image; the visible text
                                 // comes from pLabelContent in the second cell.
                                 renderCheckBoxImgFragment(pControl, manager, pId, pChecked, pEnabled, pText);
                                 com.torberel.htmlb.unifiedrendering.TagRenderer.writeEndTag(out, "label");
                                 //END: <label>
                               }
                    // Closes the urImgCbgWhl span, then the first cell.
                    com.torberel.htmlb.unifiedrendering.TagRenderer.writeEndTag(out, "span");
                            com.torberel.htmlb.unifiedrendering.TagRenderer.writeEndTag(out, "td");

                            //begin: <td>
                            com.torberel.htmlb.unifiedrendering.TagRenderer.writeBeginTag(out, "td");
                            com.torberel.htmlb.unifiedrendering.TagRenderer.writeTagRightChar(out);//end: <td>
                            /* text */
                                  com.torberel.htmlb.unifiedrendering.TagRenderer.writeBeginTag(out, "span");
                                  // The second cell wraps the label content in a span with class
                                  // urFontStd.
                                  String cssClass4="urFontStd";
                                  com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"class",cssClass4,encode);
                                  // After the span opens, manager.render writes the control behind
                                  // pLabelContent, so that markup lands inside this span.
                                  com.torberel.htmlb.unifiedrendering.TagRenderer.writeTagRightChar(out);

                              //render label content
                                        manager.render(pLabelContent.getHtmlBControl());

                                  com.torberel.htmlb.unifiedrendering.TagRenderer.writeEndTag(out, "span");
                      //END: <td>                            
                           com.torberel.htmlb.unifiedrendering.TagRenderer.writeEndTag(out, "td");

                    //END: <tr>
                    com.torberel.htmlb.unifiedrendering.TagRenderer.writeEndTag(out, "tr");

               //END: <table>
               com.torberel.htmlb.unifiedrendering.TagRenderer.writeEndTag(out, "table");
        }  
  } 
   
  /**
   * Escapes the five HTML-special characters for text content, for example a<b&"c" becomes
   * a&lt;b&amp;&quot;c&quot;. s must be non-null.
   */
  private static String escapeText(String s)
  {
    // The buffer starts at the input length and grows as entities lengthen it; a string with no
    // special characters comes back unchanged.
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      // Each character maps to at most one entity and & is replaced like the others, so
      // already-escaped text is escaped again: &amp; becomes &amp;amp;.
      switch (c)
      {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Writes an image whose class reflects the checked and disabled state and which carries the same
   * click handler as the input, then a space when pText is not empty; pText must be non-null.
   */
  public void renderCheckBoxImgFragment(IUIElement pControl, IPageContext manager, String pId, boolean pChecked, boolean pEnabled, String pText)
  {
    PrintWriter out=(PrintWriter)manager.getWriter();
    StringBuffer styleCollector=(new StringBuffer());
    boolean encode = true;

      //begin <img 
        com.torberel.htmlb.unifiedrendering.TagRenderer.writeBeginTag(out, "img");
        // The handler is fetched again here, so a non-empty handler appears on both the input and
        // the image.
        String onClickJSCode = pControl.getJSEventFunction(ClientEvent.CHECKBOXCLICK,manager);
        if(onClickJSCode != null && onClickJSCode.length()>0)
        {
          manager.write(" onclick=\"");
          manager.write(onClickJSCode);
          manager.write("\" ");
        }
            // The src is the image returned by ISystem.getSpaceGif, which requires manager to
            // implement ISystem.
            String src=((ISystem)manager).getSpaceGif();
            com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"src",src,encode);
            //CSS for IMG
            StringBuffer CSSClass = new StringBuffer();
            // The class is urImgCbgImg plus Chk when checked and Dsbl when disabled; e.g. checked
            // and disabled gives urImgCbgImgChkDsbl, unchecked and enabled gives urImgCbgImg.
            CSSClass.append("urImgCbg"); //urImgCbg
            CSSClass.append("Img");
            if(pChecked) CSSClass.append("Chk");
    				  if (!pEnabled)
    				  {
    				      CSSClass.append("Dsbl");
    				  }
    			  com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"class",CSSClass,encode);
    				  //end: CssClass for IMG
                    String id = new StringBuffer()
        								    .append(pId)
        								    .append("_img")
        								    .toString();
        				  // pId cb1 gives image id cb1_img; an empty pId gives _img, and no id
        				  // attribute is written.
        				  if(!id.equals("_img") )
        				    com.torberel.htmlb.unifiedrendering.TagRenderer.writeAttribute(out,"id",id,encode);
        				  com.torberel.htmlb.unifiedrendering.TagRenderer.writeTagRightChar(out);
                  //end <img
                  com.torberel.htmlb.unifiedrendering.TagRenderer.writeEndTag(out, "img");
                    // The space separates the image from the text the caller writes next; an empty
                    // pText gets no space.
                    if(!pText.equals(""))
                      com.torberel.htmlb.unifiedrendering.TagRenderer.writeSpace(out);
    
  }
}
