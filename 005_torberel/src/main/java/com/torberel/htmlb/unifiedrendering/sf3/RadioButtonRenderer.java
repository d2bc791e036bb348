/*
 * Renders a radio-button control as HTML on the page context's writer. render wraps the component
 * in a RadioButton, registers the RADIO standard texts and the ur_fc stylesheet, replaces null
 * string properties with empty strings, and hands every property to renderRadioButtonFragment.
 * That method either writes the control span directly or wraps it in a one-row table whose second
 * cell renders the label content, and a checked button can then get a deferred create script.
 * renderRadioButtonCtrlFragment writes the span, the input element, the state image and the text.
 * renderUrBaseTextDirTagFragment writes that text, escaped by encodeText, inside a dir span when
 * the forced direction differs from the page's.
 */
package com.torberel.htmlb.unifiedrendering.sf3;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IRadioButton;
import com.torberel.htmlb.unifiedrendering.controls.RadioButton;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

/**
 * Holds no per-instance state. The only field is static, so one instance can render any number of
 * radio buttons in turn, and each call reads only its arguments and the page context.
 */
public class RadioButtonRenderer extends defaultJavaScriptRenderer
{
  /**
   * Loaded once when the class is initialised and shared by every render call. The raw List is
   * read by index, and each element is cast to String when it is registered, so a non-String
   * element would fail with a ClassCastException at that point.
   */
  private static List textKeys = UrUtil.getUrTextKeys("RADIO");
  /**
   * Entry point for one component. The component is only read through the RadioButton wrapper, and
   * all output goes to the writer of the given page context.
   */
  public void render(Component component, IPageContext manager)
  {
    final IRadioButton pControl = new RadioButton(component, manager);

    // Every text key for RADIO is registered with the page document on each render, whether or not
    // this button shows any text.
    for(int x = 0; x < textKeys.size(); x++)
    {
      manager.getDocument().registerStandardText((String)textKeys.get(x));
    }
    manager.registerStylesheet("ur_fc");
    String tmpId = pControl.getId();
    // Id, name, key, text and tooltip are turned from null into "" here. Both fragment methods
    // compare these against "" to decide whether to write an attribute, and
    // renderRadioButtonCtrlFragment calls pText.equals(""), which would throw on a null text.
    if(tmpId == null)
    {
      tmpId = "";
    }
    String tmpName = pControl.getName();
    if(tmpName == null)
    {
      tmpName = "";
    }
    String tmpKey = pControl.getKey();
    if(tmpKey == null)
    {
      tmpKey = "";
    }
    String tmpText = pControl.getText();
    if(tmpText == null)
    {
      tmpText = "";
    }
    String tmpTooltip = pControl.getTooltip();
    if(tmpTooltip == null)
    {
      tmpTooltip = "";
    }

    // The cast assumes the RadioButton built above also implements IUIElement. The fragment
    // methods call getJSEventFunction and getHtmlBControl through that interface.
    renderRadioButtonFragment((IUIElement)pControl, manager, tmpId, tmpName, tmpKey, 
                              pControl.getChecked(), pControl.getEnabled(), 
                              pControl.getReadonly(), tmpText, pControl.getIsTextTitle(), 
                              pControl.getLabelContent(), tmpTooltip, pControl.getInvalid(), 
                              pControl.getTextDirection(), pControl.getVisibility(), 
                              pControl.getShowHelp(), pControl.getInputState(), 
                              pControl.getUsedInSapTable());
  }

  /**
   * Public so that a caller with its own property values can render a radio button without a
   * Component. Such a caller must pass non-null pText and, when pIsTextTitle is false, a non-null
   * pLabelContent.
   */
  public void renderRadioButtonFragment(IUIElement pControl, IPageContext manager, 
                                        String pId, String pName, String pKey, 
                                        boolean pChecked, boolean pEnabled, 
                                        boolean pReadonly, String pText, 
                                        boolean pIsTextTitle, IUIElement pLabelContent, 
                                        String pTooltip, boolean pInvalid, 
                                        ForcedTextDirection pTextDirection, 
                                        Visibility pVisibility, boolean pShowHelp, 
                                        InputState pInputState, boolean pUsedInSapTable)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    {
      // When pIsTextTitle is true, the control span itself carries the "-r" id and the mouse and
      // key handlers, so no table is written. Otherwise the table below carries them, and the
      // label content is rendered beside the control.
      if(pIsTextTitle)
      {
        {
          renderRadioButtonCtrlFragment(pControl, manager, pId, pName, pKey, 
                                        pChecked, pEnabled, pReadonly, pText, 
                                        pIsTextTitle, pLabelContent, pTooltip, 
                                        pInvalid, pTextDirection, pVisibility, 
                                        pShowHelp, pInputState, pUsedInSapTable);
        }

      }
      else
      {
        {
          out.write("<table");
          {
            String _attr = "border";
            String _value = "0";
            boolean _prepend = false;
            {
              TagRenderer.writeAttribute(out, _attr, _value, _prepend);
            }

          }
          {
            String _attr = "cellpadding";
            String _value = "0";
            boolean _prepend = false;
            {
              TagRenderer.writeAttribute(out, _attr, _value, _prepend);
            }

          }
          {
            String _attr = "cellspacing";
            String _value = "0";
            boolean _prepend = false;
            {
              TagRenderer.writeAttribute(out, _attr, _value, _prepend);
            }

          }
          StringBuffer _style_collector = new StringBuffer();
          {
            String _attr = "id";
            // The table id is the control id plus "-r". With an empty pId the value is exactly
            // "-r", and the check below then leaves the id attribute out.
            String _value = new StringBuffer().append(pId).append("-r").toString();
            boolean _prepend = false;
            {
              if(!"-r".equals(_value))
              {
                TagRenderer.writeAttribute(out, _attr, _value, _prepend);
              }
            }

          }
          {
            // Each of the four handler blocks asks the control for a script function for one
            // client event. It writes the attribute only when the result is non-null and
            // non-empty, so an event with no handler adds nothing to the tag.
            String _eventType = ClientEvent.RADIOBUTTONKEYDOWN;
            String _handler = pControl.getJSEventFunction(_eventType, manager);
            if(_handler != null && _handler.length() > 0)
            {
              manager.write(" onkeydown=\"");
              manager.write(_handler);
              manager.write("\" ");
            }
          }
          {
            String _eventType = ClientEvent.RADIOBUTTONCLICK;
            String _handler = pControl.getJSEventFunction(_eventType, manager);
            if(_handler != null && _handler.length() > 0)
            {
              manager.write(" onclick=\"");
              manager.write(_handler);
              manager.write("\" ");
            }
          }
          {
            String _eventType = ClientEvent.RADIOBUTTONDBLCLICK;
            String _handler = pControl.getJSEventFunction(_eventType, manager);
            if(_handler != null && _handler.length() > 0)
            {
              manager.write(" ondblclick=\"");
              manager.write(_handler);
              manager.write("\" ");
            }
          }
          {
            // The change handler is written under the attribute name och rather than a standard
            // DOM event name.
            String _eventType = ClientEvent.RADIOBUTTONCHANGE;
            String _handler = pControl.getJSEventFunction(_eventType, manager);
            if(_handler != null && _handler.length() > 0)
            {
              manager.write(" och=\"");
              manager.write(_handler);
              manager.write("\" ");
            }
          }
          // Only Visibility.BLANK changes the style: the table is hidden but still written, so it
          // keeps its place in the layout. Any other visibility value leaves the collector empty
          // and no style attribute is written.
          if(pVisibility == Visibility.BLANK)
          {
            {
              String _prop = "visibility";
              String _value = "hidden";
              _style_collector.append(_prop);
              _style_collector.append(":");
              _style_collector.append(_value);
              _style_collector.append(";");
            }
          }

          // The style attribute is written once from the collected declarations, and only when
          // something was collected.
          if(_style_collector.length() > 0)
          {
            {
              String _attr = "style";
              StringBuffer _value = _style_collector;
              boolean _prepend = false;
              {
                TagRenderer.writeAttribute(out, _attr, _value, _prepend);
              }

            }

          }
          {
            out.write(">");
          }

          {
            out.write("<tr");
            {
              out.write(">");
            }

            {
              out.write("<td");
              {
                out.write(">");
              }

              {
                // The first cell holds the full control span, built by the same method that the
                // title branch calls directly.
                renderRadioButtonCtrlFragment(pControl, manager, pId, pName, pKey, 
                                              pChecked, pEnabled, pReadonly, pText, 
                                              pIsTextTitle, pLabelContent, pTooltip, 
                                              pInvalid, pTextDirection, pVisibility, 
                                              pShowHelp, pInputState, pUsedInSapTable);
              }

              {
                out.write("</td>");
              }

            }
            {
              out.write("<td");
              {
                out.write(">");
              }

              {
                out.write("<span");
                {
                  String _attr = "class";
                  String _value = "urFontStd";
                  boolean _prepend = false;
                  {
                    TagRenderer.writeAttribute(out, _attr, _value, _prepend);
                  }

                }
                {
                  out.write(">");
                }

                {
                  // The second cell renders the label content's HTMLB control through the page
                  // context, inside a urFontStd span. A null pLabelContent would throw here.
                  manager.render(pLabelContent.getHtmlBControl());
                }

                {
                  out.write("</span>");
                }

              }
              {
                out.write("</td>");
              }

            }
            {
              out.write("</tr>");
            }

            {
              out.write("</table>");
            }

          }

        }

      }

    }
    // Runs after either branch, so a checked button gets the create script in both layouts. An
    // unchecked button, or one whose create event has no handler, gets no script element at all.
    if(pChecked)
    {
      {
        String _eventType = ClientEvent.RADIOBUTTONCREATE;
        String _handler = pControl.getJSEventFunction(_eventType, manager);
        if(_handler != null && _handler.length() > 0)
        {
          // The handler text is placed inside a deferred script element, not in an attribute, so
          // it is written unescaped.
          TagRenderer.writeTag(out, "script defer");
          {
            manager.write(_handler);
          }

          TagRenderer.writeEndTag(out, "script");
        }
      }

    }

  }

  /**
   * Writes one outer span that contains, in order: an optional FROM_START span, the input, a
   * non-breaking space, the state image, an optional FROM_END span, another non-breaking space,
   * and the text, which is wrapped in help spans when pShowHelp is true.
   */
  public void renderRadioButtonCtrlFragment(IUIElement pControl, IPageContext manager, 
                                            String pId, String pName, String pKey, 
                                            boolean pChecked, boolean pEnabled, 
                                            boolean pReadonly, String pText, 
                                            boolean pIsTextTitle, 
                                            IUIElement pLabelContent, String pTooltip, 
                                            boolean pInvalid, 
                                            ForcedTextDirection pTextDirection, 
                                            Visibility pVisibility, boolean pShowHelp, 
                                            InputState pInputState, 
                                            boolean pUsedInSapTable)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    {
      out.write("<span");
      StringBuffer _style_collector = new StringBuffer();
      {
        // When getIs508() is true, the outer span gets a tt attribute holding the tooltip and
        // tabindex 0. The tt attribute is written even when the tooltip is "", unlike title below.
        // accessPoint FROM_ROOT is written in every mode.
        if(manager.getIs508())
        {
          {
            String _attr = "tt";
            String _value = pTooltip;
            boolean _prepend = true;
            {
              TagRenderer.writeAttribute(out, _attr, _value, _prepend);
            }

          }
          {
            String _attr = "tabindex";
            int _value = 0;
            boolean _prepend = false;
            {
              TagRenderer.writeAttribute(out, _attr, _value, _prepend);
            }

          }
        }

        String _attr = "accessPoint";
        String _value = "FROM_ROOT";
        boolean _prepend = true;
        {
          TagRenderer.writeAttribute(out, _attr, _value, _prepend);
        }

      }
      {
        String _attr = "class";
        StringBuffer _value = new StringBuffer();
        {
          // The class is built from fixed parts. A disabled state takes precedence over an invalid
          // one, so they never combine. Example: enabled, pInvalid true and text "Yes" give
          // "urCWhl urCLblInv urCl1". Disabled with empty text gives "urCWhl urCLblDsbl".
          _value.append("urCWhl urCLbl");
          if(!pEnabled)
          {
            _value.append("Dsbl");
          }
          else if(pInvalid || pInputState == InputState.ERROR)
          {
            _value.append("Inv");
          }

          // Needs a non-null pText. An empty text drops the urCl1 class.
          if(!pText.equals(""))
          {
            _value.append(" urCl1");
          }

        }
        boolean _prepend = false;
        {
          TagRenderer.writeAttribute(out, _attr, _value, _prepend);
        }

      }
      // This span collects its own visibility style. In the table layout, a BLANK button is
      // therefore hidden both on the table and on this span.
      if(pVisibility == Visibility.BLANK)
      {
        {
          String _prop = "visibility";
          String _value = "hidden";
          _style_collector.append(_prop);
          _style_collector.append(":");
          _style_collector.append(_value);
          _style_collector.append(";");
        }
      }

      // The id and the four mouse and key handlers go on this span only in the title layout. In
      // the table layout, renderRadioButtonFragment has already put them on the table, so they are
      // not written twice.
      if(pIsTextTitle)
      {
        {
          String _attr = "id";
          String _value = new StringBuffer().append(pId).append("-r").toString();
          boolean _prepend = false;
          {
            if(!"-r".equals(_value))
            {
              TagRenderer.writeAttribute(out, _attr, _value, _prepend);
            }
          }

        }
        {
          String _eventType = ClientEvent.RADIOBUTTONKEYDOWN;
          String _handler = pControl.getJSEventFunction(_eventType, manager);
          if(_handler != null && _handler.length() > 0)
          {
            manager.write(" onkeydown=\"");
            manager.write(_handler);
            manager.write("\" ");
          }
        }
        {
          String _eventType = ClientEvent.RADIOBUTTONCLICK;
          String _handler = pControl.getJSEventFunction(_eventType, manager);
          if(_handler != null && _handler.length() > 0)
          {
            manager.write(" onclick=\"");
            manager.write(_handler);
            manager.write("\" ");
          }
        }
        {
          String _eventType = ClientEvent.RADIOBUTTONDBLCLICK;
          String _handler = pControl.getJSEventFunction(_eventType, manager);
          if(_handler != null && _handler.length() > 0)
          {
            manager.write(" ondblclick=\"");
            manager.write(_handler);
            manager.write("\" ");
          }
        }
        {
          String _eventType = ClientEvent.RADIOBUTTONCHANGE;
          String _handler = pControl.getJSEventFunction(_eventType, manager);
          if(_handler != null && _handler.length() > 0)
          {
            manager.write(" och=\"");
            manager.write(_handler);
            manager.write("\" ");
          }
        }

      }

      {
        // The title is written only for a non-empty tooltip. render turns a null tooltip into "",
        // so a control without a tooltip gets no title attribute.
        String _attr = "title";
        String _value = pTooltip;
        boolean _prepend = true;
        {
          if(!"".equals(_value))
          {
            TagRenderer.writeAttribute(out, _attr, _value, _prepend);
          }
        }

      }
      {
        // Blur and focus handlers are always attached to the control span, in both layouts, when
        // the control supplies them.
        String _eventType = ClientEvent.RADIOBUTTONBLUR;
        String _handler = pControl.getJSEventFunction(_eventType, manager);
        if(_handler != null && _handler.length() > 0)
        {
          manager.write(" onblur=\"");
          manager.write(_handler);
          manager.write("\" ");
        }
      }
      {
        String _eventType = ClientEvent.RADIOBUTTONFOCUS;
        String _handler = pControl.getJSEventFunction(_eventType, manager);
        if(_handler != null && _handler.length() > 0)
        {
          manager.write(" onfocus=\"");
          manager.write(_handler);
          manager.write("\" ");
        }
      }

      if(_style_collector.length() > 0)
      {
        {
          String _attr = "style";
          StringBuffer _value = _style_collector;
          boolean _prepend = false;
          {
            TagRenderer.writeAttribute(out, _attr, _value, _prepend);
          }

        }

      }
      {
        out.write(">");
      }

      {
        // The FROM_START span and the matching FROM_END span below are written only when
        // getIs508() is false and the button is enabled and not read-only. Each has tabindex 0 and
        // calls ur_onRadioGroupAccess(event) on focus. Their ids are pId plus "-FROM_START" or
        // "-FROM_END", with no check for an empty pId.
        if(!manager.getIs508() && pEnabled && !pReadonly)
        {
          {
            out.write("<span");
            {
              String _attr = "id";
              String _value = new StringBuffer().append(pId).append("-FROM_START").toString();
              boolean _prepend = false;
              {
                TagRenderer.writeAttribute(out, _attr, _value, _prepend);
              }

            }
            {
              String _attr = "tabindex";
              int _value = 0;
              boolean _prepend = false;
              {
                TagRenderer.writeAttribute(out, _attr, _value, _prepend);
              }

            }
            {
              String _attr = "accessPoint";
              String _value = "FROM_START";
              boolean _prepend = true;
              {
                TagRenderer.writeAttribute(out, _attr, _value, _prepend);
              }

            }
            {
              String _attr = "onfocus";
              StringBuffer _value = new StringBuffer();
              {
                _value.append("ur_onRadioGroupAccess(");
                _value.append("event");
                _value.append(")");
              }
              boolean _prepend = true;
              {
                TagRenderer.writeAttribute(out, _attr, _value, _prepend);
              }

            }
            {
              out.write(">");
            }

            {
              out.write("</span>");
            }

          }

        }

      }
      {
        // The input is written with type checkbox and ct R, and it is taken out of the tab order
        // with tabindex -1. Its ti attribute is also -1.
        out.write("<input");
        {
          String _attr = "type";
          String _value = "checkbox";
          boolean _prepend = false;
          {
            TagRenderer.writeAttribute(out, _attr, _value, _prepend);
          }

        }
        {
          String _attr = "class";
          String _value = "urC";
          boolean _prepend = false;
          {
            TagRenderer.writeAttribute(out, _attr, _value, _prepend);
          }

        }
        {
          String _attr = "name";
          String _value = pName;
          boolean _prepend = false;
          {
            // Name and id are left out when empty. render passes "" for a null name or id, so
            // those attributes are simply absent from the input.
            if(!"".equals(_value))
            {
              TagRenderer.writeAttribute(out, _attr, _value, _prepend);
            }
          }

        }
        {
          String _attr = "id";
          String _value = pId;
          boolean _prepend = false;
          {
            if(!"".equals(_value))
            {
              TagRenderer.writeAttribute(out, _attr, _value, _prepend);
            }
          }

        }
        {
          String _attr = "ct";
          String _value = "R";
          boolean _prepend = false;
          {
            TagRenderer.writeAttribute(out, _attr, _value, _prepend);
          }

        }
        {
          String _attr = "tabindex";
          int _value = -1;
          boolean _prepend = false;
          {
            TagRenderer.writeAttribute(out, _attr, _value, _prepend);
          }

        }
        {
          String _attr = "ti";
          int _value = -1;
          boolean _prepend = false;
          {
            TagRenderer.writeAttribute(out, _attr, _value, _prepend);
          }

        }
        {
          // The key is written as the value with no empty check, so a button without a key gets an
          // empty value attribute.
          String _attr = "value";
          String _value = pKey;
          boolean _prepend = true;
          {
            TagRenderer.writeAttribute(out, _attr, _value, _prepend);
          }

        }
        {
          if(pChecked)
          {
            {
              out.write(" checked");
            }

          }

        }
        {
          // A read-only button is marked disabled on the input, the same as a disabled one.
          // Read-only still shows separately in the st code and the image class.
          if(!pEnabled || pReadonly)
          {
            {
              String _attr = "disabled";
              boolean _value = true;
              boolean _prepend = false;
              {
                TagRenderer.writeAttribute(out, _attr, _value, _prepend);
              }

            }

          }

        }
        {
          // st is a short state code. When the button is disabled, only "d" is written before the
          // check letter. Otherwise i (invalid or ERROR), w (WARNING) and r (read-only) are added
          // in that order. The code always ends with s for checked or n for unchecked. Examples:
          // disabled and checked gives "ds"; enabled, invalid, WARNING state, read-only and
          // unchecked gives "iwrn".
          String _attr = "st";
          StringBuffer _value = new StringBuffer();
          {
            if(!pEnabled)
            {
              _value.append("d");
            }
            else
            {
              if(pInvalid || pInputState == InputState.ERROR)
              {
                _value.append("i");
              }

              if(pInputState == InputState.WARNING)
              {
                _value.append("w");
              }

              if(pReadonly)
              {
                _value.append("r");
              }

            }

            if(pChecked)
            {
              _value.append("s");
            }
            else
            {
              _value.append("n");
            }

          }
          boolean _prepend = true;
          {
            TagRenderer.writeAttribute(out, _attr, _value, _prepend);
          }

        }
        {
          // StringBuffer.append(boolean) writes the literal text true or false. The value is true
          // whenever getIs508() is true. Otherwise it is true only for an enabled, non-read-only
          // button, the same condition that writes the FROM_START and FROM_END spans.
          String _attr = "receiveNavFocus";
          StringBuffer _value = new StringBuffer();
          {
            if(manager.getIs508())
            {
              _value.append(true);
            }
            else if(pEnabled && !pReadonly)
            {
              _value.append(true);
            }
            else
            {
              _value.append(false);
            }

          }
          boolean _prepend = true;
          {
            TagRenderer.writeAttribute(out, _attr, _value, _prepend);
          }

        }
        {
          // f always points at pId plus "-r", the id given to the table or to the title-layout
          // span. Unlike those id attributes, it is written even when pId is empty, giving f="-r".
          String _attr = "f";
          String _value = new StringBuffer().append(pId).append("-r").toString();
          boolean _prepend = true;
          {
            TagRenderer.writeAttribute(out, _attr, _value, _prepend);
          }

        }
        {
          out.write(">");
        }

      }
      {
        out.write("&nbsp;");
      }

      {
        out.write("<img");
        {
          // In getIs508() mode the image gets an empty alt attribute. Otherwise it gets no alt at
          // all.
          if(manager.getIs508())
          {
            {
              String _attr = "alt";
              String _value = "";
              boolean _prepend = true;
              {
                TagRenderer.writeAttribute(out, _attr, _value, _prepend);
              }

            }

          }

        }
        {
          // The image id is pId plus "-img". With an empty pId the value is exactly "-img" and the
          // id is left out.
          String _attr = "id";
          String _value = new StringBuffer().append(pId).append("-img").toString();
          boolean _prepend = false;
          {
            if(!"-img".equals(_value))
            {
              TagRenderer.writeAttribute(out, _attr, _value, _prepend);
            }
          }

        }
        {
          String _attr = "src";
          // The image source is the page's space gif. The visible state comes from the class built
          // below.
          String _value = manager.getSpaceGif();
          boolean _prepend = true;
          {
            TagRenderer.writeAttribute(out, _attr, _value, _prepend);
          }

        }
        {
          String _attr = "align";
          String _value = "absmiddle";
          boolean _prepend = false;
          {
            TagRenderer.writeAttribute(out, _attr, _value, _prepend);
          }

        }
        {
          String _attr = "class";
          StringBuffer _value = new StringBuffer();
          {
            // Unlike the span class, every flag here is appended on its own, so they can combine.
            // The order is On or Off, then Inv, Warn, Dsbl and Ro. Example: checked, disabled and
            // read-only gives "urRImgOnDsblRo". Unchecked, invalid and WARNING gives
            // "urRImgOffInvWarn".
            _value.append("urRImg");
            if(pChecked)
            {
              _value.append("On");
            }
            else
            {
              _value.append("Off");
            }

            if(pInvalid || pInputState == InputState.ERROR)
            {
              _value.append("Inv");
            }

            if(pInputState == InputState.WARNING)
            {
              _value.append("Warn");
            }

            if(!pEnabled)
            {
              _value.append("Dsbl");
            }

            if(pReadonly)
            {
              _value.append("Ro");
            }

          }
          boolean _prepend = false;
          {
            TagRenderer.writeAttribute(out, _attr, _value, _prepend);
          }

        }
        {
          out.write(">");
        }

      }
      {
        if(!manager.getIs508() && pEnabled && !pReadonly)
        {
          {
            out.write("<span");
            {
              String _attr = "id";
              String _value = new StringBuffer().append(pId).append("-FROM_END").toString();
              boolean _prepend = false;
              {
                TagRenderer.writeAttribute(out, _attr, _value, _prepend);
              }

            }
            {
              String _attr = "tabindex";
              int _value = 0;
              boolean _prepend = false;
              {
                TagRenderer.writeAttribute(out, _attr, _value, _prepend);
              }

            }
            {
              String _attr = "accessPoint";
              String _value = "FROM_END";
              boolean _prepend = true;
              {
                TagRenderer.writeAttribute(out, _attr, _value, _prepend);
              }

            }
            {
              String _attr = "onfocus";
              StringBuffer _value = new StringBuffer();
              {
                _value.append("ur_onRadioGroupAccess(");
                _value.append("event");
                _value.append(")");
              }
              boolean _prepend = true;
              {
                TagRenderer.writeAttribute(out, _attr, _value, _prepend);
              }

            }
            {
              out.write(">");
            }

            {
              out.write("</span>");
            }

          }

        }

      }
      {
        out.write("&nbsp;");
      }

      // With help shown, the text is nested in a urCnHlp span and then a urLblFont span, which
      // gets Dsbl appended when disabled. Without help, the text is written directly into the
      // outer span.
      if(pShowHelp)
      {
        {
          out.write("<span");
          {
            String _attr = "class";
            String _value = "urCnHlp";
            boolean _prepend = false;
            {
              TagRenderer.writeAttribute(out, _attr, _value, _prepend);
            }

          }
          {
            out.write(">");
          }

          {
            out.write("<span");
            {
              String _attr = "class";
              StringBuffer _value = new StringBuffer();
              {
                _value.append("urLblFont");
                if(!pEnabled)
                {
                  _value.append("Dsbl");
                }

              }
              boolean _prepend = false;
              {
                TagRenderer.writeAttribute(out, _attr, _value, _prepend);
              }

            }
            {
              out.write(">");
            }

            {
              {
                renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
              }

            }
            {
              out.write("</span>");
            }

          }
          {
            out.write("</span>");
          }

        }

      }
      else
      {
        {
          renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
        }

      }

      {
        out.write("</span>");
      }

    }

  }

  /**
   * Writes pText escaped. The text is wrapped in a span with a dir attribute only when a forced
   * direction conflicts with the page direction.
   */
  public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager, 
                                             ForcedTextDirection pTextDirection, String pText)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    // Java's == binds tighter than !=, so the test is (pTextDirection == RTL) != getIsRTL(),
    // applied only when the direction is not INHERIT. Example: LTR on an RTL page gives false !=
    // true, so the text is wrapped. RTL on an RTL page gives true != true, so the text is written
    // plainly. A null direction on an RTL page also passes the test, but the null check below then
    // writes a span with no dir attribute.
    if(pTextDirection != ForcedTextDirection.INHERIT && 
       pTextDirection == ForcedTextDirection.RTL != manager.getIsRTL())
    {
      {
        out.write("<span");
        {
          ForcedTextDirection _tmpForcedTextDirection = pTextDirection;
          if(_tmpForcedTextDirection != null)
          {
            // The direction is chosen by ordinal value. Ordinal 0 writes dir="ltr", ordinal 1
            // writes dir="rtl", and any other value writes the span with no dir attribute.
            switch(_tmpForcedTextDirection.ordinalValue())
            {
            case 0:
              String _attr = "dir";
              String _value = "ltr";
              boolean _prepend = false;
              {
                TagRenderer.writeAttribute(out, _attr, _value, _prepend);
              }
              break;
            case 1:
              _attr = "dir";
              _value = "rtl";
              _prepend = false;
              {
                TagRenderer.writeAttribute(out, _attr, _value, _prepend);
              }
              break;
            default:
            break;
            }
          }
        }

        {
          out.write(">");
        }

        {
          // String.valueOf turns a null text into the literal "null" before escaping, so this
          // method itself does not throw on null. The earlier pText.equals("") in
          // renderRadioButtonCtrlFragment would already have thrown.
          out.write(encodeText(String.valueOf(pText)));
        }

        {
          out.write("</span>");
        }

      }

    }
    else
    {
      {
        out.write(encodeText(String.valueOf(pText)));
      }

    }

  }

  /**
   * Escapes the five HTML-significant characters so the text cannot open tags or end attribute
   * values. Example: a<"b" becomes a&lt;&quot;b&quot;. The buffer starts at the input length and
   * grows when entities lengthen it. An empty input returns "", and a null argument throws.
   */
  private static String encodeText(String text)
  {
    StringBuffer buf = new StringBuffer(text.length());
    for(int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      switch(c)
      {
      case '<':
        buf.append("&lt;");
        break;
      case '>':
        buf.append("&gt;");
        break;
      case '&':
        buf.append("&amp;");
        break;
      case '"':
        buf.append("&quot;");
        break;
      case '\'':
        buf.append("&#39;");
        break;
      default:
        // Every other character, including non-ASCII ones, is copied unchanged, so the result
        // differs from the input only at those five characters.
        buf.append(c);
        break;
      }
    }
    return buf.toString();
  }

}
