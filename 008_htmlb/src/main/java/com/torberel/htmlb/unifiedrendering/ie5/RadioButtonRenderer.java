/*
 * Renders a radio button as HTML. render wraps the component in a control adapter, emits a
 * validation function for blur and click, and registers the button with the current form when a
 * JavaScript object is needed. It then registers the standard texts and passes the adapter's
 * properties to renderRadioButtonFragment. That method writes either a compact span or a two-cell
 * table, depending on whether the text serves as title. Both forms hold a native radio input and a
 * label containing the image from renderRadioButtonImgFragment. Element ids all derive from one
 * id: the input uses it unchanged, and the wrapper, label and image append "_ur_r", "_lbl" and
 * "_img".
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IRadioButton;
import com.torberel.htmlb.unifiedrendering.controlinterface.ISystem;
import com.torberel.htmlb.unifiedrendering.controls.RadioButton;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Renderer for radio buttons, selected per component type by the rendering framework and stateless
 * between calls.
 */
public class RadioButtonRenderer extends defaultJavaScriptRenderer
{
  public RadioButtonRenderer()
  {
  }

  public void render(Component component, IPageContext manager)
  {
    // The adapter supplies every value the fragment renders, while the form registration below
    // casts the raw component, so the component must be a com.torberel.htmlb.RadioButton or a
    // ClassCastException follows.
    IRadioButton pControl = (IRadioButton)new RadioButton(component, manager);

	// The set names the triggers the generated validation function is bound to: blur and click.
	HashSet validationSet = new HashSet();
	validationSet.add(EventTrigger.ON_BLUR);
	validationSet.add(EventTrigger.ON_CLICK);
	ComponentValidationRenderer.renderEventValidationFunction(validationSet, (com.torberel.htmlb.RadioButton)component, manager);

    // If the control offers javascript access, register it at the form;
    // a disabled button is added as forced enabled element
    if ( ((com.torberel.htmlb.RadioButton)component).isJsObjectNeeded() )
    {
      // The form registers the button under the page context's parameter id for the component, and
      // only in this branch; a button that needs no JavaScript object is never added to the form.
      String generatedId = manager.getParamIdForComponent(((com.torberel.htmlb.RadioButton)component));

      Form form = manager.getCurrentForm();
      if( !((com.torberel.htmlb.RadioButton)component).isEnabled() )
        form.addForcedEnabledElement( generatedId, ((com.torberel.htmlb.RadioButton)component) );
      form.addForceJavascriptInterface(((com.torberel.htmlb.RadioButton)component), generatedId);
    }
    // These calls register the standard text keys that the 508 title in the label refers to with
    // its '#'-prefixed parameters, before the fragment writes any output.
    manager.getDocument().registerStandardText("SAPUR_DISABLED");

    manager.getDocument().registerStandardText("SAPUR_DISABLED");
    manager.getDocument().registerStandardText("SAPUR_DISABLED");
    manager.getDocument().registerStandardText("SAPUR_DISABLED");
    manager.getDocument().registerStandardText("SAPUR_RADIO");
    manager.getDocument().registerStandardText("SAPUR_RADIO");
    manager.getDocument().registerStandardText("SAPUR_RADIO");
    manager.getDocument().registerStandardText("SAPUR_RADIO");
    manager.getDocument().registerStandardText("SAPUR_RADIO_CHECKED");
    manager.getDocument().registerStandardText("SAPUR_RADIO_CHECKED");
    manager.getDocument().registerStandardText("SAPUR_RADIO_NOTCHECKED");
    manager.getDocument().registerStandardText("SAPUR_RADIO_NOTCHECKED");
    manager.getDocument().registerStandardText("SAPUR_RADIO_WHL");
    manager.getDocument().registerStandardText("SAPUR_RADIO_WHL");
    manager.getDocument().registerStandardText("SAPUR_RADIO_WHL");
    manager.getDocument().registerStandardText("SAPUR_RADIO_WHL");
    // Every property is read once and passed as a plain argument, so the fragment method can also
    // be called with values that do not come from a component.
    renderRadioButtonFragment( (IUIElement)pControl, manager, (String)pControl.getId(), (String)pControl.getName(), (boolean)pControl.getChecked(), (String)pControl.getKey(), (boolean)pControl.getEnabled(), (String)pControl.getText(), (String)pControl.getTooltip(), (boolean)pControl.getIsTextTitle(), (IUIElement)pControl.getLabelContent(), (boolean)pControl.getInvalid() );
  }

  /**
   * With pIsTextTitle true, a span wraps the input and a label holding the image and the escaped
   * pText; otherwise a table puts the input and an image-only label in its first cell and renders
   * pLabelContent in its second, so pLabelContent is used only in that case.
   */
  public void renderRadioButtonFragment(IUIElement pControl, IPageContext manager, String pId, String pName, boolean pChecked, String pKey, boolean pEnabled, String pText, String pTooltip, boolean pIsTextTitle, IUIElement pLabelContent, boolean pInvalid)
  {
    PrintWriter out;

    // get current writer
    out = (PrintWriter) manager.getWriter();

    // This buffer is rebuilt for the label's class attribute further down.
    StringBuffer _style_collector = new StringBuffer();
    String attrdefault;

    if( pIsTextTitle == true ){

      //<span>
      TagRenderer.writeBeginTag ( out, "span" );

        // class
        attrdefault = "urImgRbgWhl";
        TagRenderer.writeAttribute( out, "class", attrdefault, false );

        //id
        attrdefault = pId + "_ur_r";
        // The wrapper id marks the whole rendered control, for example "rb1_ur_r" for pId "rb1".
        TagRenderer.writeAttribute( out, "id", attrdefault, false );


        TagRenderer.writeTagRightChar ( out );

        //<input>
        TagRenderer.writeBeginTag ( out, "input" );

          // class
          attrdefault = "urImgRbgCbx";
          TagRenderer.writeAttribute( out, "class", attrdefault, false );

          // type
          attrdefault = "radio";
          TagRenderer.writeAttribute( out, "type", attrdefault, false );

          // name
          attrdefault = pName;
          TagRenderer.writeAttribute( out, "name", attrdefault, false );

          // id
          attrdefault = pId;
          TagRenderer.writeAttribute( out, "id", attrdefault, false );

          // value
          attrdefault = pKey;
          TagRenderer.writeAttribute( out, "value", attrdefault, false );

          // Each handler attribute is written only when the control returns a non-empty script:
          // blur maps to onblur, focus to onfocus, change to onclick and select to onkeydown. They
          // appear after value and before checked.
          String clientEvents = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONBLUR,manager);
          if (clientEvents!=null && clientEvents.length()>0) {
            manager.write(" onblur=\"");
            manager.write(clientEvents);
            manager.write("\" ");
          }
          clientEvents = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONFOCUS,manager);
          if (clientEvents!=null && clientEvents.length()>0) {
            manager.write(" onfocus=\"");
            manager.write(clientEvents);
            manager.write("\" ");
          }
          clientEvents = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCHANGE,manager);
          if (clientEvents!=null && clientEvents.length()>0) {
            manager.write(" onclick=\"");
            manager.write(clientEvents);
            manager.write("\" ");
          }
          clientEvents = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONSELECT,manager);
          if (clientEvents!=null && clientEvents.length()>0) {
            manager.write(" onkeydown=\"");
            manager.write(clientEvents);
            manager.write("\" ");
      }
          // checked
          if( pChecked == true ){
            // checked
            attrdefault = "";
            TagRenderer.writeAttribute( out, "checked", attrdefault, false );
          }


          // disabled
          if( pEnabled == false ){
            // disabled
            attrdefault = "";
            TagRenderer.writeAttribute( out, "disabled", attrdefault, false );
          }


         TagRenderer.writeTagRightChar ( out );

        //</input>
        TagRenderer.writeEndTag ( out, "input" );

        //<Label>
        TagRenderer.writeBeginTag ( out, "label" );

          // tabindex
          if( pEnabled == false ){
            // in 508 mode the label stays focusable and gets a descriptive title
            if( ((ISystem)manager).getIs508() ){

              // tabindex
              attrdefault = String.valueOf ( 0 );
              TagRenderer.writeAttribute( out, "tabindex", attrdefault, false );

              // title
              if( pChecked == true ){
                // The title template receives four parameters in this order: radio text key, the
                // button text, the checked or not-checked key, and the disabled key; the two
                // branches differ only in the third.
                StringBuffer translatedText = new StringBuffer();
                List parameterList = new ArrayList();
                parameterList.add("#SAPUR_RADIO");
                parameterList.add(pText);
                parameterList.add("#SAPUR_RADIO_CHECKED");
                parameterList.add("#SAPUR_DISABLED");
                translatedText.append(TagRenderer.translate("#SAPUR_RADIO_WHL", parameterList, manager));

                TagRenderer.writeAttribute( out, "title", translatedText, false );
              }else{
                StringBuffer translatedText = new StringBuffer();
                List parameterList = new ArrayList();
                parameterList.add("#SAPUR_RADIO");
                parameterList.add(pText);
                parameterList.add("#SAPUR_RADIO_NOTCHECKED");
                parameterList.add("#SAPUR_DISABLED");
                translatedText.append(TagRenderer.translate("#SAPUR_RADIO_WHL", parameterList, manager));

                TagRenderer.writeAttribute( out, "title", translatedText, false );
              }
            }else{

              // tabindex
              attrdefault = String.valueOf ( -1 );
              TagRenderer.writeAttribute( out, "tabindex", attrdefault, false );

              // title
              attrdefault = pTooltip;
              // An empty tooltip suppresses the title attribute entirely instead of writing an
              // empty one.
              if( !"".equals(attrdefault) ){
                TagRenderer.writeAttribute( out, "title", attrdefault, false );
              }
            }

            // disabled
            attrdefault = "";
            TagRenderer.writeAttribute( out, "disabled", attrdefault, false );

          }else{
            // title
            attrdefault = pTooltip;
            if( !"".equals(attrdefault) ){
              TagRenderer.writeAttribute( out, "title", attrdefault, false );
            }
          }


          // id
          attrdefault = (String)pId+"_lbl";
          // The label id and its for attribute, which points at the input id, tie the label to the
          // input, so activating the label activates the radio button.
          TagRenderer.writeAttribute( out, "id", attrdefault, false );


          // for
          attrdefault = (String)pId;
          TagRenderer.writeAttribute( out, "for", attrdefault, false );


          // class
          _style_collector = new StringBuffer();
          // The class is built from parts: a disabled button gives "urLblDsblBar", an enabled
          // invalid one "urLblStdInvBar", an enabled valid one "urLblStdBar"; the invalid flag has
          // no effect while disabled.
          _style_collector.append("urLbl");

          if( pEnabled==false ){
            _style_collector.append("Dsbl");
          }else{
            _style_collector.append("Std");

            if( pInvalid==true ){
              _style_collector.append("Inv");
            }
          }

          _style_collector.append("Bar");

          TagRenderer.writeAttribute( out, "class", _style_collector, false );


         TagRenderer.writeTagRightChar ( out );

          // The image goes inside the label before the text; the image helper also writes a
          // separating space when pText is not empty.
          renderRadioButtonImgFragment( (IUIElement)pControl, manager, (String)pId, (boolean)pChecked, (boolean)pEnabled, (String)pText );

          // The text is escaped so markup characters in it appear literally instead of forming
          // tags.
          out.write( escapeHtml(String.valueOf(pText)) );

        //</Label>
        TagRenderer.writeEndTag ( out, "label" );


      //</span>
      TagRenderer.writeEndTag ( out, "span" );

    }else{
      //<table>
      TagRenderer.writeBeginTag ( out, "table" );

        // border
        attrdefault = "0";
        TagRenderer.writeAttribute( out, "border", attrdefault, false );

        // cellpadding
        attrdefault = "0";
        TagRenderer.writeAttribute( out, "cellpadding", attrdefault, false );

        // cellspacing
        attrdefault = "0";
        TagRenderer.writeAttribute( out, "cellspacing", attrdefault, false );

        //id
        attrdefault = pId + "_ur_r";
        TagRenderer.writeAttribute( out, "id", attrdefault, false );


        TagRenderer.writeTagRightChar ( out );

        //<tr>
        TagRenderer.writeBeginTag ( out, "tr" );


         TagRenderer.writeTagRightChar ( out );

          //<td>
          TagRenderer.writeBeginTag ( out, "td" );

            // valign
            attrdefault = "top";
            // Top alignment keeps the button level with the first line when the label content in
            // the next cell spans several lines.
            TagRenderer.writeAttribute( out, "valign", attrdefault, false );


            TagRenderer.writeTagRightChar ( out );

            //<span>
            TagRenderer.writeBeginTag ( out, "span" );

              // class
              attrdefault = "urImgRbgWhl";
              TagRenderer.writeAttribute( out, "class", attrdefault, false );


              TagRenderer.writeTagRightChar ( out );

              //<input>
              TagRenderer.writeBeginTag ( out, "input" );

                // class
                attrdefault = "urImgRbgCbx";
                TagRenderer.writeAttribute( out, "class", attrdefault, false );

                // type
                attrdefault = "radio";
                TagRenderer.writeAttribute( out, "type", attrdefault, false );

                // name
                attrdefault = pName;
                TagRenderer.writeAttribute( out, "name", attrdefault, false );

                // id
                attrdefault = pId;
                TagRenderer.writeAttribute( out, "id", attrdefault, false );

                // value
                attrdefault = pKey;
                TagRenderer.writeAttribute( out, "value", attrdefault, false );

                String clientEvents = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONBLUR,manager);
                if (clientEvents!=null && clientEvents.length()>0) {
                  manager.write(" onblur=\"");
                  manager.write(clientEvents);
                  manager.write("\" ");
                }
                clientEvents = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONFOCUS,manager);
                if (clientEvents!=null && clientEvents.length()>0) {
                  manager.write(" onfocus=\"");
                  manager.write(clientEvents);
                  manager.write("\" ");
                }
                clientEvents = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCHANGE,manager);
                if (clientEvents!=null && clientEvents.length()>0) {
                  manager.write(" onclick=\"");
                  manager.write(clientEvents);
                  manager.write("\" ");
                }
                clientEvents = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONSELECT,manager);
                if (clientEvents!=null && clientEvents.length()>0) {
                  manager.write(" onkeydown=\"");
                  manager.write(clientEvents);
                  manager.write("\" ");
                }
                // checked
                if( pChecked == true ){
                  // checked
                  attrdefault = "";
                  TagRenderer.writeAttribute( out, "checked", attrdefault, false );
                }


                // disabled
                if( pEnabled == false ){
                  // disabled
                  attrdefault = "";
                  TagRenderer.writeAttribute( out, "disabled", attrdefault, false );
                }


               TagRenderer.writeTagRightChar ( out );

              //</input>
              TagRenderer.writeEndTag ( out, "input" );

              //<Label>
              TagRenderer.writeBeginTag ( out, "label" );

                // tabindex
                if( pEnabled == false ){

                  // in 508 mode the label stays focusable and gets a descriptive title
                  if( ((ISystem)manager).getIs508() ){

                  // tabindex
                  attrdefault = String.valueOf ( 0 );
                  TagRenderer.writeAttribute( out, "tabindex", attrdefault, false );

                    // title
                    if( pChecked == true ){
                      StringBuffer translatedText = new StringBuffer();
                      List parameterList = new ArrayList();
                      parameterList.add("#SAPUR_RADIO");
                      parameterList.add(pText);
                      parameterList.add("#SAPUR_RADIO_CHECKED");
                      parameterList.add("#SAPUR_DISABLED");
                      translatedText.append(TagRenderer.translate("#SAPUR_RADIO_WHL", parameterList, manager));

                      TagRenderer.writeAttribute( out, "title", translatedText, false );
                    }else{
                      StringBuffer translatedText = new StringBuffer();
                      List parameterList = new ArrayList();
                      parameterList.add("#SAPUR_RADIO");
                      parameterList.add(pText);
                      parameterList.add("#SAPUR_RADIO_NOTCHECKED");
                      parameterList.add("#SAPUR_DISABLED");
                      translatedText.append(TagRenderer.translate("#SAPUR_RADIO_WHL", parameterList, manager));

                      TagRenderer.writeAttribute( out, "title", translatedText, false );
                    }
                  }else{

                    // tabindex
                    attrdefault = String.valueOf ( -1 );
                    TagRenderer.writeAttribute( out, "tabindex", attrdefault, false );

                    // title
                    attrdefault = pTooltip;
                    if( !"".equals(attrdefault) ){
                      TagRenderer.writeAttribute( out, "title", attrdefault, false );
                    }
                  }

                  // disabled
                  attrdefault = "";
                  TagRenderer.writeAttribute( out, "disabled", attrdefault, false );

                }else{
                  // title
                  attrdefault = pTooltip;
                  if( !"".equals(attrdefault) ){
                    TagRenderer.writeAttribute( out, "title", attrdefault, false );
                  }
                }


                // id
                attrdefault = (String)pId+"_lbl";
                TagRenderer.writeAttribute( out, "id", attrdefault, false );


                // for
                attrdefault = (String)pId;
                TagRenderer.writeAttribute( out, "for", attrdefault, false );


                // class
                _style_collector = new StringBuffer();
                _style_collector.append("urLbl");

                if( pEnabled==false ){
                  _style_collector.append("Dsbl");
                }else{
                  _style_collector.append("Std");

                  if( pInvalid==true ){
                    _style_collector.append("Inv");
                  }
                }

                _style_collector.append("Bar");

                TagRenderer.writeAttribute( out, "class", _style_collector, false );


               TagRenderer.writeTagRightChar ( out );

                // In the table form the label holds only the image; the visible text comes from
                // pLabelContent in the second cell, but pText still decides whether a space
                // follows the image.
                renderRadioButtonImgFragment( (IUIElement)pControl, manager, (String)pId, (boolean)pChecked, (boolean)pEnabled, (String)pText );

              //</Label>
              TagRenderer.writeEndTag ( out, "label" );


            //</span>
            TagRenderer.writeEndTag ( out, "span" );


          //</td>
          TagRenderer.writeEndTag ( out, "td" );


          //<td>
          TagRenderer.writeBeginTag ( out, "td" );


           TagRenderer.writeTagRightChar ( out );

            //<span>
            TagRenderer.writeBeginTag ( out, "span" );

              // class
              attrdefault = "urFontStd";
              TagRenderer.writeAttribute( out, "class", attrdefault, false );


              TagRenderer.writeTagRightChar ( out );

                   // The label content is rendered as its own control through the page context, so
                   // pLabelContent must not be null in this branch.
                   manager.render(pLabelContent.getHtmlBControl());

            //</span>
            TagRenderer.writeEndTag ( out, "span" );


          //</td>
          TagRenderer.writeEndTag ( out, "td" );


        //</tr>
        TagRenderer.writeEndTag ( out, "tr" );


      //</table>
      TagRenderer.writeEndTag ( out, "table" );

    }
  }
  /**
   * Writes the image that shows the button's state, then a space when pText is non-empty. A
   * checked, disabled button gets class "urImgRbgImgChkDsbl", an unchecked enabled one
   * "urImgRbgImg". The image carries the same change handler as the input's onclick, and its
   * source is the system's space image.
   */
  public void renderRadioButtonImgFragment(IUIElement pControl, IPageContext manager, String pId, boolean pChecked, boolean pEnabled, String pText)
  {

    PrintWriter out;

    // get current writer
    out = (PrintWriter) manager.getWriter();

    StringBuffer _style_collector = new StringBuffer();
    String attrdefault;

    //<img>
    TagRenderer.writeBeginTag ( out, "img" );

      String clientEvents = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCHANGE,manager);
      if (clientEvents!=null && clientEvents.length()>0) {
            manager.write(" onclick=\"");
            manager.write(clientEvents);
            manager.write("\" ");
      }
      // src
      attrdefault = ((ISystem)manager).getSpaceGif();
      TagRenderer.writeAttribute( out, "src", attrdefault, false );

      // class
      _style_collector = new StringBuffer();
      _style_collector.append("urImgRbgImg");

      // Checked and disabled suffixes are appended independently, giving four possible class
      // names.
      if( pChecked==true ){
        _style_collector.append("Chk");
      }


      if( pEnabled==false ){
        _style_collector.append("Dsbl");
      }

      TagRenderer.writeAttribute( out, "class", _style_collector, false );


      // id
      attrdefault = pId+"_img";
      TagRenderer.writeAttribute( out, "id", attrdefault, false );

     TagRenderer.writeTagRightChar ( out );

    //</img>
    TagRenderer.writeEndTag ( out, "img" );



    // pText must be non-null here, since equals is called on it.
    if( !pText.equals("") ){
      TagRenderer.writeSpace(out);
    }

  }

  /**
   * Replaces the five characters &, <, >, " and ' with entities and copies everything else
   * unchanged; for example "A&B" becomes "A&amp;B". The text must not be null.
   */
  private static String escapeHtml(String text)
  {
    StringBuffer buf = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '&':  buf.append("&amp;"); break;
        case '<':  buf.append("&lt;"); break;
        case '>':  buf.append("&gt;"); break;
        case '"':  buf.append("&quot;"); break;
        case '\'': buf.append("&#39;"); break;
        default:   buf.append(c);
      }
    }
    return buf.toString();
  }

}
