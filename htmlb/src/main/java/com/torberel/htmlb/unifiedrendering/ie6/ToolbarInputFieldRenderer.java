/*
 * Renders a toolbar text-input item as HTML. render reads every property from a ToolbarInputField
 * wrapper, replaces null strings with empty ones, and passes them to
 * renderToolbarInputFieldFragment. That method writes an outer span carrying show and collapse
 * state and an optional label, then delegates to renderInputFieldFragment.
 * renderInputFieldFragment picks one of three layouts: a hidden input, a 100%-width table, or a
 * nowrap span. Each visible layout calls renderInputFieldFieldFragment for the text input and,
 * when a help button applies, renderInputFieldButtonFragment for the button input. Every fragment
 * writes straight into the page context, so the call order fixes the markup order and each
 * attribute must be written before its tag's closing '>'.
 */
package com.torberel.htmlb.unifiedrendering.ie6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbarInputField;
import com.torberel.htmlb.unifiedrendering.controls.ToolbarInputField;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.HorizontalAlign;
import com.torberel.htmlb.unifiedrendering.enums.IMEMode;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldFieldHelp;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldSize;
import com.torberel.htmlb.unifiedrendering.enums.InputFieldType;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Renderer shared by all toolbar input fields; its only state is the static textKeys list, which
 * is filled once per class load and then read by every render call.
 */
public class ToolbarInputFieldRenderer extends AtomHtmlbRenderer
{ private static List textKeys;

  /**
   * The two-argument overload receives the shared static list rather than a per-instance copy, so
   * whatever this call does to it is seen by every instance and by each later render, and it runs
   * again on each construction.
   */
  public ToolbarInputFieldRenderer()
  { UrUtil.getUrTextKeys("F4FIELD", ToolbarInputFieldRenderer.textKeys);

  }

  /**
   * Runs once when the class loads, before any constructor, so the constructor above always sees a
   * non-null textKeys list when the call returns one.
   */
  static
  { textKeys = UrUtil.getUrTextKeys("FIELD");

  }

  /**
   * Entry point. Reads all control properties once through the ToolbarInputField adapter and
   * forwards them as plain arguments, so the fragment methods below do not depend on the component
   * type.
   */
  public void render(Component component, IPageContext manager)
  { IToolbarInputField pControl     = new ToolbarInputField(component, manager);
    // Each key in the shared list is registered with the document as a standard text, so
    // translated strings used on the client, such as the required-field title, can be resolved.
    for (int $x = 0; $x < textKeys.size(); $x++)
    { manager.getDocument().registerStandardText((String) textKeys.get($x));
    } // for

    manager.registerStylesheet("ur_fc");
    manager.registerStylesheet("ur_fc");

    // Nulls become "" here because the fragments call equals("") on the label, name, width and
    // value, and they test the id against "-rr" and "-r" suffixes; a null would throw, or with
    // StringBuffer.append would become the literal "null-rr" and write a bogus id.
    String             $tmpId       = pControl.getId();
    if ($tmpId == null)
    { $tmpId = "";
    } // endif
    String             $tmpName     = pControl.getName();
    if ($tmpName == null)
    { $tmpName = "";
    } // endif
    String             $tmpWidth    = pControl.getWidth();
    if ($tmpWidth == null)
    { $tmpWidth = "";
    } // endif
    String             $tmpValue    = pControl.getValue();
    if ($tmpValue == null)
    { $tmpValue = "";
    } // endif
    String             $tmpLabelText = pControl.getLabelText();
    if ($tmpLabelText == null)
    { $tmpLabelText = "";
    } // endif
    String             $tmpTooltip   = pControl.getTooltip();
    if ($tmpTooltip == null)
    { $tmpTooltip = "";
    } // endif

    // Integer, boolean and enum properties are passed through as they are; only the six string
    // properties were normalised above.
    renderToolbarInputFieldFragment((IUIElement) pControl, manager, $tmpId, $tmpName, pControl.getMaxLength(), pControl.getLength(), pControl.getEnabled(), $tmpWidth, $tmpValue, pControl.getInvalid(), pControl.getShowLabel(), $tmpLabelText, pControl.getHasShowAlwaysState(), pControl.getShow(), $tmpTooltip, pControl.getAlign(), pControl.getTextDirection(), pControl.getVisibility(), pControl.getReadonly(), pControl.getPasswordField(), pControl.getShowHelpButton(), pControl.getFieldHelp(), pControl.getType(), pControl.getIMEMode(), pControl.getAutoComplete(), pControl.getInputState(), pControl.getShowHelp(), pControl.getShowHelpButtonAlways(), pControl.getRequired());
  }

  /**
   * Writes the toolbar item wrapper around one input field. The span's attributes are collected
   * and closed with '>' before the label and the input are written, and the span is closed only
   * after renderInputFieldFragment returns.
   */
  public void renderToolbarInputFieldFragment(IUIElement pControl, IPageContext manager, String pId, String pName, int pMaxLength, int pLength, boolean pEnabled, String pWidth, String pValue, boolean pInvalid, boolean pShowLabel, String pLabelText, boolean pHasShowAlwaysState, boolean pShow, String pTooltip, HorizontalAlign pAlign, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pReadonly, boolean pPasswordField, boolean pShowHelpButton, InputFieldFieldHelp pFieldHelp, InputFieldType pType, IMEMode pIMEMode, boolean pAutoComplete, InputState pInputState, boolean pShowHelp, boolean pShowHelpButtonAlways, boolean pRequired)
  { String                      $labelClick   = null;
    PrintWriter                 $out       = (PrintWriter) manager.getWriter();


    // All attributes of this span must follow here and before the '>' written further down; the
    // style attribute comes last because both the visibility and the show checks may add to it.
    $out.write("<span");

    TagRenderer.writeAttribute($out, "class", "urTItm", false);

    StringBuffer $styleCollector = new StringBuffer();

    // BLANK visibility keeps the item's space in the layout but hides it; other Visibility values
    // add no style here.
    if (pVisibility == Visibility.BLANK)
    {

      String $visibilityValue = "hidden";
      $styleCollector.append("visibility:");
      $styleCollector.append($visibilityValue); $styleCollector.append(";");
    }

    // The wrapper id is the field id plus "-rr"; it equals "-rr" only when pId is empty, and then
    // no id attribute is written at all.
    String $id = new StringBuffer().append(pId).append("-rr").toString();
    if (!"-rr".equals($id))
    {

      TagRenderer.writeAttribute($out, "id", $id, false);
    } // endif

    // The show attribute is always written as "true" or "false"; a hidden item additionally gets
    // display:none so that it takes up no space.
    if (pShow)
    {

      String $showValue = "true";
      TagRenderer.writeAttribute($out, "show", $showValue, false);
    }
    else
    {

      String $showValue = "false";
      TagRenderer.writeAttribute($out, "show", $showValue, false);

      String $displayValue = "none";
      $styleCollector.append("display:");
      $styleCollector.append($displayValue); $styleCollector.append(";");
    } // endif

    // cancollapse is the inverse of pHasShowAlwaysState: an item with a show-always state reports
    // cancollapse="false".
    if (pHasShowAlwaysState)
    {

      String $canCollapseValue = "false";
      TagRenderer.writeAttribute($out, "cancollapse", $canCollapseValue, false);
    }
    else
    {

      String $canCollapseValue = "true";
      TagRenderer.writeAttribute($out, "cancollapse", $canCollapseValue, false);
    } // endif

    // The style attribute is written only when visibility or show added something; for example a
    // visible, shown item gets no style attribute.
    if ($styleCollector.length() > 0)
    {

      TagRenderer.writeAttribute($out, "style", $styleCollector, false);
    } // endif



    $out.write(">");

    // A label is written only when it is requested and has text, so an empty label text suppresses
    // the label element even with pShowLabel set.
    if ((pShowLabel) && (!pLabelText.equals("")))
    {
      $out.write("<label");

      // The class reflects the enabled state only: enabled gives urTLbl, disabled gives
      // urTLblDsbl.
      StringBuffer $labelClass = new StringBuffer();

      if (pEnabled)
      {
        $labelClass.append("urTLbl");
      }
      else
      {
        $labelClass.append("urTLblDsbl");
      } // endif

      TagRenderer.writeAttribute($out, "class", $labelClass, false);

      // The f attribute ties the label to the input, whose id attribute is pId, written later in
      // renderInputFieldFieldFragment.
      String $forId = pId;

      TagRenderer.writeAttribute($out, "f", $forId, true);

       String $labelClickReturn = null;

       // The click handler is attached only when the control supplies a non-empty script; the same
       // null-or-empty test guards every event attribute in this class.
       $labelClick = pControl.getJSEventFunction(ClientEvent.LABELCLICK, manager);
       if (($labelClick != null) && ($labelClick.length() > 0))
       {
           manager.write(" onclick=\"");
           manager.write($labelClick);
           manager.write("\" ");
       }



      // Mouse move and mouse leave handlers are added only in show-help mode; the leave event is
      // written as the HTML onmouseout attribute.
      if (pShowHelp)
      {
        $labelClickReturn = pControl.getJSEventFunction(ClientEvent.LABELMOUSEMOVE, manager);
        if (($labelClickReturn != null) && ($labelClickReturn.length() > 0))
        {

          manager.write(" onmousemove=\"");
          manager.write($labelClickReturn);
          manager.write("\" ");
        } // endif

        $labelClickReturn = pControl.getJSEventFunction(ClientEvent.LABELMOUSELEAVE, manager);
        if (($labelClickReturn != null) && ($labelClickReturn.length() > 0))
        {

          manager.write(" onmouseout=\"");
          manager.write($labelClickReturn);
          manager.write("\" ");
        } // endif
      } // endif

      $out.write(">");

      // In help mode the label text is wrapped in two spans: an outer urCnHlp container and an
      // inner font span whose class gets a Dsbl suffix when the field is disabled (urLblFont or
      // urLblFontDsbl).
      if (pShowHelp)
      {
        $out.write("<span");

        TagRenderer.writeAttribute($out, "class", "urCnHlp", false);

        $out.write(">");
        $out.write("<span");

        StringBuffer $helpLabelClass = new StringBuffer();
        $helpLabelClass.append("urLblFont");

        if (!pEnabled)
        {
          $helpLabelClass.append("Dsbl");
        } // endif

        TagRenderer.writeAttribute($out, "class", $helpLabelClass, false);

        $out.write(">");
        $out.write(String.valueOf(pLabelText));
        $out.write("</span>");
        $out.write("</span>");
      }
      else
      {
        $out.write(String.valueOf(pLabelText));
      } // endif

      // The required asterisk appears only on a field the user can edit; a disabled or read-only
      // field shows no marker even when pRequired is true.
      if ((pRequired) && (pEnabled) && (!pReadonly))
      {
        $out.write("<span");

        TagRenderer.writeAttribute($out, "class", "urLblReq", false);

        StringBuffer $requiredTitle = new StringBuffer();
        List         $translateParam = new ArrayList();


        // The tooltip text comes from a translated standard text looked up by key, with an empty
        // parameter list, so the marker's title follows the page language.
        $requiredTitle.append(TagRenderer.translate("#SAPUR_REQUIRED", $translateParam, manager));

        TagRenderer.writeAttribute($out, "title", $requiredTitle, true);

        $out.write(">");
        $out.write("&nbsp;");
        $out.write(String.valueOf("*"));
        $out.write("</span>");
      } // endif

      $out.write("</label>");
    } // endif

    // Several input-field options are fixed for toolbar use: default size, not hidden, no
    // input-length mask, help button not hidden, no container width and not inside a table. With
    // pUsedInSapTable false, the table layout is chosen only when pWidth is exactly "100%";
    // otherwise the span layout is used.
    renderInputFieldFragment(pControl, manager, pId, pName, pTooltip, pValue, pLength, pMaxLength, pInvalid, pRequired, pEnabled, pReadonly, pShowHelpButton, pPasswordField, InputFieldSize.DEFAULT, pType, pFieldHelp, false, pWidth, pAlign, false, pTextDirection, pVisibility, pLabelText, false, false, false, pIMEMode, pAutoComplete, pInputState, pShowHelpButtonAlways);

    // Closes the outer span opened at the start of this method; it must come after the input
    // fragment so that the field sits inside the toolbar item.
    $out.write("</span>");
  }
  //----------------------------------------------------------------------------------------------------
  // renderInputFieldButtonFragment
  //----------------------------------------------------------------------------------------------------
  public void renderInputFieldButtonFragment(IUIElement pControl, IPageContext manager, String pId, String pTooltip, boolean pInvalid, boolean pEnabled, boolean pReadonly, InputState pInputState, InputFieldFieldHelp pFieldHelp, boolean pHideFieldHelp, boolean pShowHelpButtonAlways, boolean pUsedInSapTable)
  {
    // Writes the value-help button as a read-only text input next to the field. It writes only the
    // opening tag, and nothing at all for calculator help.
    String                   $fieldHelpClick   = null;
    PrintWriter              $out              = (PrintWriter) manager.getWriter();


    // For CALCULATOR field help the method returns without output, so callers may call it without
    // checking that case.
    if (!(pFieldHelp == InputFieldFieldHelp.CALCULATOR))
    {
      $out.write("<input");

      StringBuffer $styleCollector = new StringBuffer();

      String $typeValue = "text";
      TagRenderer.writeAttribute($out, "type", $typeValue, false);

      // The button id is the field id plus "-btn"; no id is written when pId is empty.
      String $id = new StringBuffer().append(pId).append("-btn").toString();
      if (!"-btn".equals($id))
      {

        TagRenderer.writeAttribute($out, "id", $id, false);
      } // endif

      // tabindex -1 takes the button out of keyboard tab order, and readonly stops typing into
      // this input-based button.
      int $tabIndex = -1;
      TagRenderer.writeAttribute($out, "tabindex", $tabIndex, false);

      boolean $readOnly = true;
      TagRenderer.writeAttribute($out, "readonly", $readOnly, false);

      // A hidden button is moved off-screen with absolute positioning at top -900 instead of being
      // removed, so it still exists in the page.
      if (pHideFieldHelp)
      {

        String $positionValue = "absolute";
        $styleCollector.append("position:");
        $styleCollector.append($positionValue); $styleCollector.append(";");

        int $topValue = -900;
        $styleCollector.append("top:");
        $styleCollector.append($topValue); $styleCollector.append(";");
      } // endif



      // Builds the button class by appending suffixes to a base name. For example, an enabled,
      // editable field with field-help ordinal 2 gives "urEdf2HlpF4"; a disabled field with
      // show-always and ordinal 1 gives "urEdf2HlpDateDsbl".
      StringBuffer $buttonClass = new StringBuffer();

      // The active help style is used when the button is forced visible or the field is editable;
      // a disabled field can still take this branch through pShowHelpButtonAlways, and then gets
      // the Dsbl suffix below.
      if ((pShowHelpButtonAlways) || (pEnabled && !pReadonly))
      {
        $buttonClass.append("urEdf2Hlp");
        InputFieldFieldHelp $fieldHelp = pFieldHelp;
        if ($fieldHelp != null)
        {
          switch( $fieldHelp.ordinalValue() )
          {

          case 1:
          {
            $buttonClass.append("Date");

            break;
          }
          case 2:
          {
            $buttonClass.append("F4");

            break;
          }
          case 3:
          {
            $buttonClass.append("Calc");

            break;
          }
          } // switch
        } // endif

        if (!pEnabled)
        {
          $buttonClass.append("Dsbl");
        } // endif
      }
      else
      {
        // This is the passive style for a field that cannot be edited and has no show-always
        // button: urEdf2BtnDsbl when disabled, otherwise the read-only urEdf2BtnRo with state
        // suffixes.
        if (!pEnabled)
        {
          $buttonClass.append("urEdf2BtnDsbl");
        }
        else
        {
          $buttonClass.append("urEdf2BtnRo");

          // The error and warning suffixes are appended independently; for example, invalid with
          // state WARNING gives "urEdf2BtnRoInvWarn".
          if ((pInvalid) || (pInputState == InputState.ERROR))
          {
            $buttonClass.append("Inv");
          } // endif

          if (pInputState == InputState.WARNING)
          {
            $buttonClass.append("Warn");
          } // endif
        } // endif
      } // endif

      // These two suffixes start with a space, so each is a separate class added to the base class
      // built above rather than part of its name.
      if (pUsedInSapTable)
      {
        $buttonClass.append(" urEdf2BtnTbl");
      } // endif

      // The border-box class is added only for the "standards" device, matching the same check
      // applied to the text input.
      if (manager.getDevice().equals("standards"))
      {
        $buttonClass.append(" urBorderBox");
      } // endif



      TagRenderer.writeAttribute($out, "class", $buttonClass, false);

      // usedclasses holds the class names the client may switch this button to, independent of the
      // class chosen above.
      StringBuffer $usedClasses = new StringBuffer();
      $usedClasses.append("urEdf2Hlp");
      InputFieldFieldHelp $usedClassFieldHelp = pFieldHelp;
      if ($usedClassFieldHelp != null)
      {
        switch( $usedClassFieldHelp.ordinalValue() )
        {

        case 1:
        {
          $usedClasses.append("Date");

          break;
        }
        case 2:
        {
          $usedClasses.append("F4");

          break;
        }
        case 3:
        {
          $usedClasses.append("Calc");

          break;
        }
        } // switch
      } // endif

      if (pEnabled)
      {
        $usedClasses.append("Dsbl");
      } // endif

      // Field-help ordinal 1, the one mapped to the Date suffix above, also lists the calendar
      // popup classes so that they are declared together with the button.
      InputFieldFieldHelp $todayFieldHelp = pFieldHelp;
      if ($todayFieldHelp != null)
      {
        switch( $todayFieldHelp.ordinalValue() )
        {

        case 1:
        {
          $usedClasses.append(" urToday ");

          $usedClasses.append("urMnuRowOn ");

          $usedClasses.append("urCalArrPrevYear ");

          $usedClasses.append("urCalArrPrev ");

          $usedClasses.append("urCalArrNextYear ");

          $usedClasses.append("urCalArrNext ");

          $usedClasses.append("urCalHdr ");

          $usedClasses.append("urCalArrNextYearDsbl ");

          $usedClasses.append("urCalArrPrevYearDsbl ");

          $usedClasses.append("urCalArrNextDsbl ");

          $usedClasses.append("urCalArrPrevDsbl ");

          $usedClasses.append("urCalName ");

          $usedClasses.append("urCalRow ");

          $usedClasses.append("urCalIna ");

          $usedClasses.append("urCalPicWhl");

          break;
        }
        } // switch
      } // endif

      if (pHideFieldHelp)
      {
        $usedClasses.append(" urEdf2BtnBrd");
      } // endif

      // Both passive button classes are always listed, since the client may switch an active
      // button to a disabled or read-only look.
      $usedClasses.append(" urEdf2BtnDsbl urEdf2BtnRo");

      if (pUsedInSapTable)
      {
        $usedClasses.append(" urEdf2BtnTbl");
      } // endif

      TagRenderer.writeAttribute($out, "usedclasses", $usedClasses, true);

     // The help click handler is attached when the field is editable, or when it is read-only with
     // a show-always button. A disabled, non-read-only field with show-always gets the active help
     // class but no onclick: (false) || (false && true) is false.
     if (((pEnabled) && !pReadonly) || (pReadonly && pShowHelpButtonAlways))
      {

         $fieldHelpClick = pControl.getJSEventFunction(ClientEvent.INPUTFIELDFIELDHELPCLICK, manager);
         if (($fieldHelpClick != null) && ($fieldHelpClick.length() > 0))
         {
             manager.write(" onclick=\"");
             manager.write($fieldHelpClick);
             manager.write("\" ");
         }

      } // endif

      // Style is written last, so that the off-screen positioning collected earlier ends up in
      // this same tag.
      if ($styleCollector.length() > 0)
      {

        TagRenderer.writeAttribute($out, "style", $styleCollector, false);
      } // endif



      // Only the opening tag is written; an input element needs no closing tag.
      $out.write(">");
    } // endif
  }
  //----------------------------------------------------------------------------------------------------
  // renderInputFieldFieldFragment
  //----------------------------------------------------------------------------------------------------
  public void renderInputFieldFieldFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pTooltip, String pValue, int pLength, int pMaxLength, boolean pInvalid, boolean pRequired, boolean pEnabled, boolean pReadonly, boolean pShowHelpButton, boolean pPasswordField, InputFieldSize pSize, InputFieldType pType, InputFieldFieldHelp pFieldHelp, boolean pHidden, String pWidth, HorizontalAlign pAlign, boolean pShowInputLength, ForcedTextDirection pTextDirection, String pLabelText, boolean pHideFieldHelp, boolean pContainerWidthSet, IMEMode pIMEMode, boolean pUsedInSapTable, boolean pAutoComplete, InputState pInputState, boolean pShowHelpButtonAlways)
  { String                   $changeHandler  = null;
      String                 $blurHandler    = null;
      String                 $keyDownHandler = null;
      String                 $keyPressHandler= null;
      String                 $keyUpHandler   = null;
      String                 $focusHandler   = null;
      String                 $selectStartHandler=null;
      String                 $mouseUpHandler = null;
      String                 $dblClickHandler= null;
    PrintWriter              $out            = (PrintWriter) manager.getWriter();
    String                   $lblValue       = null;

    // Writes the visible text input. Attributes are written in a fixed order, but all style
    // fragments, including the IME mode added late in the method, are collected in $styleCollector
    // and written as one style attribute just before the closing '>'.
    $out.write("<input");

    StringBuffer $styleCollector = new StringBuffer();
    // A password input is typed "password" and, when its value is non-empty, also carries that
    // value in defval.
    if (pPasswordField)
    {

      String $typeValue = "password";
      TagRenderer.writeAttribute($out, "type", $typeValue, false);

      if (pValue.equals(""))
      {


        String $defaultValue = pValue;
        if (!"".equals($defaultValue))
        {

          TagRenderer.writeAttribute($out, "defval", $defaultValue, true);
        } // endif
      }
      else
      {


        String $defaultValue = pValue;
        if (!"".equals($defaultValue))
        {

          TagRenderer.writeAttribute($out, "defval", $defaultValue, true);
        } // endif
      } // endif

    }
    else
    {

      String $typeValue = "text";
      TagRenderer.writeAttribute($out, "type", $typeValue, false);

    } // endif

    // A dir attribute is written only when the forced direction differs from the page direction:
    // ordinal 0 writes ltr only on an RTL page, and ordinal 1 writes rtl only on an LTR page.
    ForcedTextDirection $textDirection = pTextDirection;
    if ($textDirection != null)
    {
      switch( $textDirection.ordinalValue() )
      {

      case 0:
      {
        if (manager.getIsRTL())
        {

          String $dirValue = "ltr";
          TagRenderer.writeAttribute($out, "dir", $dirValue, false);
        } // endif

        break;
      }
      case 1:
      {
        if (!manager.getIsRTL())
        {

          String $dirValue = "rtl";
          TagRenderer.writeAttribute($out, "dir", $dirValue, false);
        } // endif

        break;
      }
      } // switch
    } // endif

    // Maps the alignment ordinal to a text-align style, writing it only when it changes the
    // effective alignment. Alignment is resolved against the page direction and any forced text
    // direction, and a null alignment adds nothing.
    HorizontalAlign $align = pAlign;
    if ($align != null)
    {
      switch( $align.ordinalValue() )
      {

      // Ordinal 0 gives left alignment only where the text would otherwise run right to left: on
      // an RTL page, or on an LTR page with forced RTL.
      case 0:
      {
        if (manager.getIsRTL())
        {

          String $alignValue = "left";
          $styleCollector.append("text-align:");
          $styleCollector.append($alignValue); $styleCollector.append(";");
        }
        else
        {
          if (pTextDirection == ForcedTextDirection.RTL)
          {

            String $alignValue = "left";
            $styleCollector.append("text-align:");
            $styleCollector.append($alignValue); $styleCollector.append(";");
          } // endif

        } // endif

        break;
      }
      // Ordinal 2 always centres, whatever the direction.
      case 2:
      {

        String $alignValue = "center";
        $styleCollector.append("text-align:");
        $styleCollector.append($alignValue); $styleCollector.append(";");

        break;
      }
      // Ordinal 5 aligns right on an LTR page; on an RTL page it does so only when the field is
      // forced to LTR. Ordinal 3 below uses the same rule.
      case 5:
      {
        if (manager.getIsRTL())
        {
          if (pTextDirection == ForcedTextDirection.LTR)
          {

            String $alignValue = "right";
            $styleCollector.append("text-align:");
            $styleCollector.append($alignValue); $styleCollector.append(";");
          } // endif

        }
        else
        {

          String $alignValue = "right";
          $styleCollector.append("text-align:");
          $styleCollector.append($alignValue); $styleCollector.append(";");
        } // endif

        break;
      }
      case 3:
      {
        if (manager.getIsRTL())
        {
          if (pTextDirection == ForcedTextDirection.LTR)
          {

            String $alignValue = "right";
            $styleCollector.append("text-align:");
            $styleCollector.append($alignValue); $styleCollector.append(";");
          } // endif

        }
        else
        {

          String $alignValue = "right";
          $styleCollector.append("text-align:");
          $styleCollector.append($alignValue); $styleCollector.append(";");
        } // endif

        break;
      }
      // Ordinal 4 follows the forced direction: direction ordinal 0 aligns right, direction
      // ordinal 1 aligns left, and any other direction falls back to the page: left on RTL, right
      // on LTR. A null direction writes no alignment.
      case 4:
      {
        ForcedTextDirection $alignTextDirection = pTextDirection;
        if ($alignTextDirection != null)
        {
          switch( $alignTextDirection.ordinalValue() )
          {

          case 0:
          {

            String $alignValue = "right";
            $styleCollector.append("text-align:");
            $styleCollector.append($alignValue); $styleCollector.append(";");

            break;
          }
          case 1:
          {

            String $alignValue = "left";
            $styleCollector.append("text-align:");
            $styleCollector.append($alignValue); $styleCollector.append(";");

            break;
          }
          default:
          {
            if (manager.getIsRTL())
            {

              String $alignValue = "left";
              $styleCollector.append("text-align:");
              $styleCollector.append($alignValue); $styleCollector.append(";");
            }
            else
            {

              String $alignValue = "right";
              $styleCollector.append("text-align:");
              $styleCollector.append($alignValue); $styleCollector.append(";");
            } // endif

          }
          } // switch
        } // endif

        break;
      }
      // Ordinal 6 mirrors ordinal 4: direction ordinal 0 aligns left, direction ordinal 1 aligns
      // right, and otherwise the field aligns right on an RTL page and left on an LTR page.
      case 6:
      {
        ForcedTextDirection $alignTextDirection = pTextDirection;
        if ($alignTextDirection != null)
        {
          switch( $alignTextDirection.ordinalValue() )
          {

          case 0:
          {

            String $alignValue = "left";
            $styleCollector.append("text-align:");
            $styleCollector.append($alignValue); $styleCollector.append(";");

            break;
          }
          case 1:
          {

            String $alignValue = "right";
            $styleCollector.append("text-align:");
            $styleCollector.append($alignValue); $styleCollector.append(";");

            break;
          }
          default:
          {
            if (manager.getIsRTL())
            {

              String $alignValue = "right";
              $styleCollector.append("text-align:");
              $styleCollector.append($alignValue); $styleCollector.append(";");
            }
            else
            {

              String $alignValue = "left";
              $styleCollector.append("text-align:");
              $styleCollector.append($alignValue); $styleCollector.append(";");
            } // endif

          }
          } // switch
        } // endif

        break;
      }
      // Any other alignment ordinal adds no text-align, leaving the field at its stylesheet
      // default.
      default:
      {
      }
      } // switch
    } // endif

    // Width is skipped only when the field is inside a table and its container width is set; in
    // every other combination a non-empty pWidth becomes an inline width.
    if ((!pContainerWidthSet) || (!pUsedInSapTable))
    {

      String $width = pWidth;
      if (!"".equals($width))
      {

        $styleCollector.append("width:");
        $styleCollector.append($width); $styleCollector.append(";");
      } // endif

    } // endif



    // The class starts with an optional border-box prefix, then always urEdf2TxtEnbl, and then
    // gets state classes added with leading spaces.
    StringBuffer $inputClass = new StringBuffer();

    if (manager.getDevice().equals("standards"))
    {
      $inputClass.append("urBorderBox ");
    } // endif

    $inputClass.append("urEdf2TxtEnbl");

    // State classes for an editable field: for example, invalid with state WARNING gives
    // "urEdf2TxtEnbl urEdf2TxtInv urEdf2TxtWarn".
    if (pEnabled)
    {
      if (!pReadonly)
      {
        if ((pInvalid) || (pInputState == InputState.ERROR))
        {

          $inputClass.append(" urEdf2TxtInv");
        } // endif

        if (pInputState == InputState.WARNING)
        {

          $inputClass.append(" urEdf2TxtWarn");
        } // endif

      } // endif

    } // endif

    // A disabled field gets only the disabled class, since the checks before and after require
    // pEnabled.
    if (!pEnabled)
    {

      $inputClass.append(" urEdf2TxtDsbl");
    } // endif

    // A read-only enabled field gets read-only variants of the error and warning classes instead
    // of the editable ones.
    if (pEnabled)
    {
      if (pReadonly)
      {
        if ((pInvalid) || (pInputState == InputState.ERROR))
        {

          $inputClass.append(" urEdf2TxtRoInv");
        } // endif

        if (pInputState == InputState.WARNING)
        {

          $inputClass.append(" urEdf2TxtRoWarn");
        } // endif

        // The plain read-only class is added only with state NONE and no invalid flag; any other
        // input state that is neither ERROR nor WARNING adds no read-only class.
        if ((pInputState == InputState.NONE) && (!pInvalid))
        {

          $inputClass.append(" urEdf2TxtRo");
        } // endif

      } // endif

    } // endif



    // Room for the help button is reserved only when a visible, non-calculator button will sit
    // beside the field.
    if (pShowHelpButton)
    {
      if (!pHideFieldHelp)
      {
        if (!(pFieldHelp == InputFieldFieldHelp.CALCULATOR))
        {

          $inputClass.append(" urEdf2TxtHlp");
        } // endif

      } // endif

    } // endif



    TagRenderer.writeAttribute($out, "class", $inputClass, false);

    // Lists every state class the client may switch this input to, whatever state is rendered now.
    String $usedClasses = "urEdf2TxtInv urEdf2TxtWarn urEdf2TxtRo urEdf2TxtRoInv urEdf2TxtRoWarn urEdf2TxtDsbl urEdf2TxtHlp";
    TagRenderer.writeAttribute($out, "usedclasses", $usedClasses, true);

    // Browser autocomplete is allowed only when requested, the field has a name, and its type is
    // neither DATE nor TIME; every other case writes autocomplete="off".
    if ((pAutoComplete) && (!pName.equals("")) && (pType != InputFieldType.DATE) && (pType != InputFieldType.TIME))
    {

      String $autoCompleteValue = "on";
      TagRenderer.writeAttribute($out, "autocomplete", $autoCompleteValue, false);
    }
    else
    {

      String $autoCompleteValue = "off";
      TagRenderer.writeAttribute($out, "autocomplete", $autoCompleteValue, false);
    } // endif

    // size is omitted when it equals 20 and maxlength when it is 0, so only these values produce
    // no attribute.
    int $size = pLength;
    if ($size != 20)
    {

      TagRenderer.writeAttribute($out, "size", $size, false);
    } // endif

    int $maxLength = pMaxLength;
    if ($maxLength != 0)
    {

      TagRenderer.writeAttribute($out, "maxlength", $maxLength, false);
    } // endif

    // The input-length flag is written only outside a table; inside a table it is dropped.
    if (!pUsedInSapTable)
    {

      boolean $showLength = pShowInputLength;
      if ($showLength)
      {

        TagRenderer.writeAttribute($out, "showlength", String.valueOf($showLength), false);
      } // endif

    } // endif



    // The id goes on the input itself; the wrappers use derived ids with -r, -rr or -btn suffixes.
    String $id = pId;
    if (!"".equals($id))
    {

      TagRenderer.writeAttribute($out, "id", $id, false);
    } // endif

    String $componentType = "I";
    TagRenderer.writeAttribute($out, "ct", $componentType, false);

    // The submitted name falls back to the id when no name is set, so an unnamed field still posts
    // under its id.
    StringBuffer $nameValue = new StringBuffer();

    if (!pName.equals(""))
    {
      $nameValue.append(pName);
    }
    else
    {
      $nameValue.append(pId);
    } // endif

    TagRenderer.writeAttribute($out, "name", $nameValue, false);

    // Encodes the state as single-letter flags in a fixed order: i (invalid or ERROR), w
    // (WARNING), m (required), d (disabled), r (read-only). For example, invalid, required and
    // read-only gives "imr". st is written even when no flag applies.
    StringBuffer $stateFlags = new StringBuffer();

    if ((pInvalid) || (pInputState == InputState.ERROR))
    {
      $stateFlags.append("i");
    } // endif

    if (pInputState == InputState.WARNING)
    {
      $stateFlags.append("w");
    } // endif

    if (pRequired)
    {
      $stateFlags.append("m");
    } // endif

    if (!pEnabled)
    {
      $stateFlags.append("d");
    } // endif

    if (pReadonly)
    {
      $stateFlags.append("r");
    } // endif



    TagRenderer.writeAttribute($out, "st", $stateFlags, true);

    // tp carries the field type for the client: "PW" for a password, otherwise the String.valueOf
    // of the type, which is "null" when pType is null.
    if (pPasswordField)
    {

      String $tpValue = "PW";
      TagRenderer.writeAttribute($out, "tp", $tpValue, true);
    }
    else
    {

      InputFieldType $tpValue = pType;
      TagRenderer.writeAttribute($out, "tp", String.valueOf($tpValue), true);
    } // endif



    // An IME mode style applies only to non-password DATE, STRING or TIME fields; ordinals 1 to 3
    // map to active, inactive and disabled, and any other ordinal adds nothing.
    if (!pPasswordField)
    {
      if ((pType == InputFieldType.DATE) || (pType == InputFieldType.STRING) || (pType == InputFieldType.TIME))
      {
        IMEMode $iMEMode = pIMEMode;
        if ($iMEMode != null)
        {
          switch( $iMEMode.ordinalValue() )
          {

          case 1:
          {

            String $imeValue = "active";
            $styleCollector.append("ime-mode:");
            $styleCollector.append($imeValue); $styleCollector.append(";");

            break;
          }
          case 2:
          {

            String $imeValue = "inactive";
            $styleCollector.append("ime-mode:");
            $styleCollector.append($imeValue); $styleCollector.append(";");

            break;
          }
          case 3:
          {

            String $imeValue = "disabled";
            $styleCollector.append("ime-mode:");
            $styleCollector.append($imeValue); $styleCollector.append(";");

            break;
          }
          } // switch
        } // endif

      } // endif

    } // endif



    // In 508 mode the label, tooltip and F4 lookup flag are repeated as lbl, tt and f4 attributes;
    // the label and tooltip are written only when non-empty.
    if (manager.getIs508())
    {


      $lblValue = pLabelText;
      if (!"".equals($lblValue))
      {

        TagRenderer.writeAttribute($out, "lbl", $lblValue, true);
      } // endif



      String $tooltipValue = pTooltip;
      if (!"".equals($tooltipValue))
      {

        TagRenderer.writeAttribute($out, "tt", $tooltipValue, true);
      } // endif

      if ((pShowHelpButton) && (pFieldHelp == InputFieldFieldHelp.F4LOOKUP))
      {

        boolean $f4Value = true;
        TagRenderer.writeAttribute($out, "f4", $f4Value, false);
      } // endif

    } // endif



    // f4always is always written, as "true" or "false".
    boolean $f4Always = pShowHelpButtonAlways;
    TagRenderer.writeAttribute($out, "f4always", String.valueOf($f4Always), true);

    // An editable field is in tab order with tabindex 0; every other field also gets the readonly
    // attribute.
    if ((pEnabled) && !pReadonly)
    {

      String $tabIndexValue = "0";
      TagRenderer.writeAttribute($out, "tabindex", $tabIndexValue, false);

      int $ti = 0;
      TagRenderer.writeAttribute($out, "ti", $ti, false);
    }
    else
    {

      boolean $readOnly = true;
      TagRenderer.writeAttribute($out, "readonly", $readOnly, false);

      // In 508 mode non-editable fields stay reachable by keyboard with tabindex 0.
      if (manager.getIs508())
      {

        int $tabIndex = 0;
        TagRenderer.writeAttribute($out, "tabindex", $tabIndex, false);

        int $ti = 0;
        TagRenderer.writeAttribute($out, "ti", $ti, false);
      }
      else
      {

        // Outside 508 mode a non-editable field leaves the tab order. Its ti is 0 when read-only,
        // including a disabled and read-only field, and -1 only when disabled and not read-only.
        int $tabIndex = -1;
        TagRenderer.writeAttribute($out, "tabindex", $tabIndex, false);

        if (pReadonly)
        {

          int $ti = 0;
          TagRenderer.writeAttribute($out, "ti", $ti, false);
        }
        else
        {

          int $ti = -1;
          TagRenderer.writeAttribute($out, "ti", $ti, false);
        } // endif

      } // endif

    } // endif



    // The title comes from the tooltip and is written only when the tooltip is non-empty.
    String $title = pTooltip;
    if (!"".equals($title))
    {
      TagRenderer.writeAttribute($out, "title", $title, true);
    } // endif

    // The value is written even when empty, unlike the hidden-input layout, which omits an empty
    // value.
    String $value = pValue;


    TagRenderer.writeAttribute($out, "value", $value, true);

    // Each client event is attached only when the control returns a non-empty script. The handlers
    // are written through manager.write, while the other attributes go through the writer obtained
    // at the top of the method.
    $changeHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDCHANGE, manager);
    if (($changeHandler != null) && ($changeHandler.length() > 0))
    {
        manager.write(" onchange=\"");
        manager.write($changeHandler);
        manager.write("\" ");
    }


    $blurHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDBLUR, manager);
    if (($blurHandler != null) && ($blurHandler.length() > 0))
    {
        manager.write(" onblur=\"");
        manager.write($blurHandler);
        manager.write("\" ");
    }


    $keyDownHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDKEYDOWN, manager);
    if (($keyDownHandler != null) && ($keyDownHandler.length() > 0))
    {
        manager.write(" onkeydown=\"");
        manager.write($keyDownHandler);
        manager.write("\" ");
    }


    $keyPressHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDKEYPRESS, manager);
    if (($keyPressHandler != null) && ($keyPressHandler.length() > 0))
    {
        manager.write(" onkeypress=\"");
        manager.write($keyPressHandler);
        manager.write("\" ");
    }


    $keyUpHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDKEYUP, manager);
    if (($keyUpHandler != null) && ($keyUpHandler.length() > 0))
    {
        manager.write(" onkeyup=\"");
        manager.write($keyUpHandler);
        manager.write("\" ");
    }


    $focusHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDFOCUS, manager);
    if (($focusHandler != null) && ($focusHandler.length() > 0))
    {
        manager.write(" onfocus=\"");
        manager.write($focusHandler);
        manager.write("\" ");
    }


    $selectStartHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDSELECTSTART, manager);
    if (($selectStartHandler != null) && ($selectStartHandler.length() > 0))
    {
        manager.write(" onselectstart=\"");
        manager.write($selectStartHandler);
        manager.write("\" ");
    }


    $mouseUpHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDMOUSEUP, manager);
    if (($mouseUpHandler != null) && ($mouseUpHandler.length() > 0))
    {
        manager.write(" onmouseup=\"");
        manager.write($mouseUpHandler);
        manager.write("\" ");
    }


    $dblClickHandler = pControl.getJSEventFunction(ClientEvent.INPUTFIELDDBLCLICK, manager);
    if (($dblClickHandler != null) && ($dblClickHandler.length() > 0))
    {
        manager.write(" ondblclick=\"");
        manager.write($dblClickHandler);
        manager.write("\" ");
    }


    // Written last, so that the width, alignment and IME styles collected above all end up in one
    // attribute.
    if ($styleCollector.length() > 0)
    {

      TagRenderer.writeAttribute($out, "style", $styleCollector, false);
    } // endif



    // The input is left without a closing tag, so the caller can write the help button or the
    // closing cell right after it.
    $out.write(">");
  }

  //----------------------------------------------------------------------------------------------------
  // renderInputFieldFragment
  //----------------------------------------------------------------------------------------------------
  public void renderInputFieldFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pTooltip, String pValue, int pLength, int pMaxLength, boolean pInvalid, boolean pRequired, boolean pEnabled, boolean pReadonly, boolean pShowHelpButton, boolean pPasswordField, InputFieldSize pSize, InputFieldType pType, InputFieldFieldHelp pFieldHelp, boolean pHidden, String pWidth, HorizontalAlign pAlign, boolean pShowInputLength, ForcedTextDirection pTextDirection, Visibility pVisibility, String pLabelText, boolean pHideFieldHelp, boolean pContainerWidthSet, boolean pUsedInSapTable, IMEMode pIMEMode, boolean pAutoComplete, InputState pInputState, boolean pShowHelpButtonAlways)
  {
    // Chooses the field layout: hidden, table (width exactly "100%" or inside a table), or inline
    // span. Each visible layout writes the text input first and then, where it applies, the help
    // button.
    PrintWriter out = (PrintWriter) manager.getWriter();


    // The hidden layout writes a single hidden input with id, ct, name and value only. It skips
    // the field and button fragments, so label, state and event attributes are not written.
    if (pHidden)
    {
      out.write("<input");

      TagRenderer.writeAttribute(out, "type", "hidden", false);

      StringBuffer $styleCollector = new StringBuffer();

      if (pVisibility == Visibility.BLANK)
      {
        String $visibilityValue = "hidden";

        $styleCollector.append("visibility:");
        $styleCollector.append($visibilityValue); $styleCollector.append(";");
      } // endif

      // As in the visible input, the id is written only when non-empty, and the name falls back to
      // the id.
      String id = pId;
      if (!"".equals(id))
      {
        TagRenderer.writeAttribute(out, "id", id, false);
      }

      String $componentType = "I";
      TagRenderer.writeAttribute(out, "ct", $componentType, false);
      StringBuffer $nameValue = new StringBuffer();

      if (!pName.equals(""))
      {
        $nameValue.append(pName);
      }
      else
      {
        $nameValue.append(pId);
      } // endif

      TagRenderer.writeAttribute(out, "name", $nameValue, false);

      // An empty value is not written here, unlike the visible input, which always writes its
      // value.
      String value = pValue;
      if (!"".equals(value))
      {
        TagRenderer.writeAttribute(out, "value", value, true);
      }

      if ($styleCollector.length() > 0)
      {
        TagRenderer.writeAttribute(out, "style", $styleCollector, false);
      }
      out.write(">");
    }
    else if ((pWidth.equals("100%")) || (pUsedInSapTable))
    {
      // The outer condition takes this layout for a width of exactly "100%" or for use inside a
      // table. Inside a table, an invalid field or an ERROR or WARNING state adds a wrapping div
      // that marks the cell's state.
      if ((pUsedInSapTable) && ((pInvalid) || (pInputState == InputState.ERROR) || (pInputState == InputState.WARNING)))
      {
         // In this layout the -r id goes on the div, and the table inside it gets no id.
         out.write("<div");

         StringBuffer $styleCollector = new StringBuffer();

         String $id = new StringBuffer().append(pId).append("-r").toString();
         if (!"-r".equals($id))
         {

            TagRenderer.writeAttribute(out, "id", $id, false);
         } // endif

         // Invalid or ERROR takes precedence, so invalid with state WARNING still gets
         // urST3TDInInv.
         StringBuffer $divClass = new StringBuffer();

         if ((pInvalid) || (pInputState == InputState.ERROR))
         {
           $divClass.append("urST3TDInInv");
         }
         else
         {
           $divClass.append("urST3TDInWarn");
         } // endif

         TagRenderer.writeAttribute(out, "class", $divClass, false);


         // A disabled or read-only field's state div gets a transparent background marked
         // !important.
         if ((!pEnabled) || (pReadonly))
         {

           String $backgroundColor = "transparent !important";
           $styleCollector.append("background-color:");
           $styleCollector.append($backgroundColor); $styleCollector.append(";");
         } // endif

         if ($styleCollector.length() > 0)
         {

           TagRenderer.writeAttribute(out, "style", $styleCollector, false);
         } // endif

         out.write(">");
         out.write("<table");

         TagRenderer.writeAttribute(out, "cellpadding", "0", false);

         TagRenderer.writeAttribute(out, "cellspacing", "0", false);

         // The style buffer is reused for the table: the div's style has already been written, so
         // it starts empty again.
         $styleCollector = new StringBuffer();

         if (pVisibility == Visibility.BLANK)
         {
           String $visibilityValue = "hidden";

           $styleCollector.append("visibility:");
           $styleCollector.append($visibilityValue); $styleCollector.append(";");
         } // endif

         String $width = "100%";

         $styleCollector.append("width:");
         $styleCollector.append($width); $styleCollector.append(";");

         StringBuffer $tableClass = new StringBuffer();

         $tableClass.append("urEdf2WhlTbl");

         // pUsedInSapTable is always true in this branch, so the read-only and disabled table
         // classes are never added here and the class stays urEdf2WhlTbl.
         if ((!pUsedInSapTable) && (pEnabled) && (pReadonly))
         {
           $tableClass.append(" urEdf2WhlRo");
         } // endif

         if ((!pUsedInSapTable) && (!pEnabled))
         {
           $tableClass.append(" urEdf2WhlDsbl");
         } // endif

         TagRenderer.writeAttribute(out, "class", $tableClass, false);

         String $usedClasses = "urEdf2WhlRo urEdf2WhlDsbl";
         TagRenderer.writeAttribute(out, "usedclasses", $usedClasses, true);
         // A fixed table layout is used when the container width is set.
         if (pContainerWidthSet)
         {

            String $tableLayout = "fixed";
            $styleCollector.append("table-layout:");
            $styleCollector.append($tableLayout); $styleCollector.append(";");
         } // endif

         if ($styleCollector.length() > 0)
         {

                 TagRenderer.writeAttribute(out, "style", $styleCollector, false);
         } // endif

         out.write(">");
         out.write("<tr");

         out.write(">");
         out.write("<td");

         out.write(">");

         // The text input goes in the first cell, which the button shares when the help button is
         // hidden.
         renderInputFieldFieldFragment(pControl, manager, pId, pName, pTooltip, pValue, pLength, pMaxLength, pInvalid, pRequired, pEnabled, pReadonly, pShowHelpButton, pPasswordField, pSize, pType, pFieldHelp, pHidden, pWidth, pAlign, pShowInputLength, pTextDirection, pLabelText, pHideFieldHelp, pContainerWidthSet, pIMEMode, pUsedInSapTable, pAutoComplete, pInputState, pShowHelpButtonAlways);

         // A hidden help button is placed in the field's own cell, where the button fragment moves
         // it off-screen, instead of getting a separate cell.
         if ((pShowHelpButton) && (!pPasswordField) && (pHideFieldHelp))
         {
           renderInputFieldButtonFragment(pControl, manager, pId, pTooltip, pInvalid, pEnabled, pReadonly, pInputState, pFieldHelp, pHideFieldHelp, pShowHelpButtonAlways, pUsedInSapTable);
         } // endif

         out.write("</td>");

         // A visible help button gets its own urEdf2BtnCnt cell after the field. Password fields
         // never get a button in any layout.
         if ((pShowHelpButton) && (!pPasswordField) && (!pHideFieldHelp))
         {
           out.write("<td");

           TagRenderer.writeAttribute(out, "class", "urEdf2BtnCnt", false);

           out.write(">");

           renderInputFieldButtonFragment(pControl, manager, pId, pTooltip, pInvalid, pEnabled, pReadonly, pInputState, pFieldHelp, pHideFieldHelp, pShowHelpButtonAlways, pUsedInSapTable);

           out.write("</td>");
         } // endif

         out.write("</tr>");
         out.write("</table>");
         out.write("</div>");
      }
      else
      {
         // The plain table layout is used for a full-width field, or inside a table without an
         // error or warning state. The -r id goes on the table itself.
         out.write("<table");

         TagRenderer.writeAttribute(out, "cellpadding", "0", false);

         TagRenderer.writeAttribute(out, "cellspacing", "0", false);

         StringBuffer $styleCollector = new StringBuffer();

         if (pVisibility == Visibility.BLANK)
         {
           String $visibilityValue = "hidden";

           $styleCollector.append("visibility:");
           $styleCollector.append($visibilityValue); $styleCollector.append(";");
         } // endif

         // No id is written when pId is empty, since "-r" alone means there was no field id.
         String $id = new StringBuffer().append(pId).append("-r").toString();
         if (!"-r".equals($id))
         {

            TagRenderer.writeAttribute(out, "id", $id, false);
         } // endif

         String $width = "100%";

         $styleCollector.append("width:");
         $styleCollector.append($width); $styleCollector.append(";");

         StringBuffer $tableClass = new StringBuffer();

         $tableClass.append("urEdf2WhlTbl");

         if ((!pUsedInSapTable) && (pEnabled) && (pReadonly))
         {
           $tableClass.append(" urEdf2WhlRo");
         } // endif

         if ((!pUsedInSapTable) && (!pEnabled))
         {
           $tableClass.append(" urEdf2WhlDsbl");
         } // endif

         TagRenderer.writeAttribute(out, "class", $tableClass, false);

         String $usedClasses = "urEdf2WhlRo urEdf2WhlDsbl";
         TagRenderer.writeAttribute(out, "usedclasses", $usedClasses, true);
         if (pContainerWidthSet)
         {

            String $tableLayout = "fixed";
            $styleCollector.append("table-layout:");
            $styleCollector.append($tableLayout); $styleCollector.append(";");
         } // endif

         if ($styleCollector.length() > 0)
         {

                 TagRenderer.writeAttribute(out, "style", $styleCollector, false);
         } // endif

         out.write(">");
         out.write("<tr");

         out.write(">");
         out.write("<td");

         out.write(">");

         renderInputFieldFieldFragment(pControl, manager, pId, pName, pTooltip, pValue, pLength, pMaxLength, pInvalid, pRequired, pEnabled, pReadonly, pShowHelpButton, pPasswordField, pSize, pType, pFieldHelp, pHidden, pWidth, pAlign, pShowInputLength, pTextDirection, pLabelText, pHideFieldHelp, pContainerWidthSet, pIMEMode, pUsedInSapTable, pAutoComplete, pInputState, pShowHelpButtonAlways);

         if ((pShowHelpButton) && (!pPasswordField) && (pHideFieldHelp))
         {
           renderInputFieldButtonFragment(pControl, manager, pId, pTooltip, pInvalid, pEnabled, pReadonly, pInputState, pFieldHelp, pHideFieldHelp, pShowHelpButtonAlways, pUsedInSapTable);
         } // endif

         out.write("</td>");

         // Outside a table, the input-length option adds a zero-width urEdfMaskOn cell between the
         // field and the button cell.
         if ((pShowInputLength) && (!pUsedInSapTable))
         {
           out.write("<td");

           $styleCollector = new StringBuffer();

           String $maskClass = "urEdfMaskOn";
           TagRenderer.writeAttribute(out, "class", $maskClass, false);

           String $maskWidth = "0px";

           $styleCollector.append("width:");
           $styleCollector.append($maskWidth); $styleCollector.append(";");

           if ($styleCollector.length() > 0)
           {

             TagRenderer.writeAttribute(out, "style", $styleCollector, false);
           } // endif

           out.write(">");
           out.write("</td>");
         } // endif

         if ((pShowHelpButton) && (!pPasswordField) && (!pHideFieldHelp))
         {
           out.write("<td");

           TagRenderer.writeAttribute(out, "class", "urEdf2BtnCnt", false);

           out.write(">");

           renderInputFieldButtonFragment(pControl, manager, pId, pTooltip, pInvalid, pEnabled, pReadonly, pInputState, pFieldHelp, pHideFieldHelp, pShowHelpButtonAlways, pUsedInSapTable);

           out.write("</td>");
         } // endif

         out.write("</tr>");
         out.write("</table>");
      } // endif
    }
    else
    {
      // The inline layout keeps the field, the optional length mask and the button on one line
      // with nowrap.
      out.write("<span");

      StringBuffer $styleCollector = new StringBuffer();

      if (pVisibility == Visibility.BLANK)
      {
        String $visibilityValue = "hidden";

        $styleCollector.append("visibility:");
        $styleCollector.append($visibilityValue); $styleCollector.append(";");
      } // endif

      String $whiteSpace = "nowrap";
      $styleCollector.append("white-space:");
      $styleCollector.append($whiteSpace); $styleCollector.append(";");

      String $id = new StringBuffer().append(pId).append("-r").toString();
      if (!"-r".equals($id))
      {

        TagRenderer.writeAttribute(out, "id", $id, false);
      } // endif

      if ($styleCollector.length() > 0)
      {

        TagRenderer.writeAttribute(out, "style", $styleCollector, false);
      } // endif

      out.write(">");

      renderInputFieldFieldFragment(pControl, manager, pId, pName, pTooltip, pValue, pLength, pMaxLength, pInvalid, pRequired, pEnabled, pReadonly, pShowHelpButton, pPasswordField, pSize, pType, pFieldHelp, pHidden, pWidth, pAlign, pShowInputLength, pTextDirection, pLabelText, pHideFieldHelp, pContainerWidthSet, pIMEMode, pUsedInSapTable, pAutoComplete, pInputState, pShowHelpButtonAlways);

      // The input-length mask here is a zero-width spacer image instead of a table cell. It gets
      // an empty alt attribute in 508 mode.
      if (pShowInputLength)
      {
        out.write("<img");

        $styleCollector = new StringBuffer();

        if (manager.getIs508())
        {
          String $altValue = "";

          TagRenderer.writeAttribute(out, "alt", $altValue, true);
        } // endif

        String $src = manager.getSpaceGif();

        TagRenderer.writeAttribute(out, "src", $src, true);

        String $class = "urEdfMaskOn";
        TagRenderer.writeAttribute(out, "class", $class, false);

        String $imgAlign = "absmiddle";
        TagRenderer.writeAttribute(out, "align", $imgAlign, false);

        String $maskWidth = "0px";

        $styleCollector.append("width:");
        $styleCollector.append($maskWidth); $styleCollector.append(";");

        if ($styleCollector.length() > 0)
        {

          TagRenderer.writeAttribute(out, "style", $styleCollector, false);
        } // endif

        out.write(">");
      } // endif

      // In the inline layout the button fragment is called whether or not pHideFieldHelp is set,
      // and it hides the button itself by moving it off-screen.
      if ((pShowHelpButton) && (!pPasswordField))
      {
        renderInputFieldButtonFragment(pControl, manager, pId, pTooltip, pInvalid, pEnabled, pReadonly, pInputState, pFieldHelp, pHideFieldHelp, pShowHelpButtonAlways, pUsedInSapTable);
      } // endif

      out.write("</span>");
    } // endif
  }
}
