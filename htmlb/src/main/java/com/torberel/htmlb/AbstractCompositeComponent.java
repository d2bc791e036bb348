package com.torberel.htmlb;

import com.torberel.htmlb.rendering.IPageContext;

/**
 * <P>The class is to be used when creating a composite component. Refer to
 * {@link com.torberel.htmlb.ComponentIterator} as an example. 
 * 
 * <P>A composite component is handled by the framework as a single component. 
 * Its children are created in {@link #buildComposition()} and placed into the
 * protected {@link #container}, which is then pre-rendered and rendered in place
 * of the composite.
 */
public abstract class AbstractCompositeComponent extends Component {
  private IPageContext pageContext = null;
  /**
   * This is the container which is used by the AbstractCompositeComponent for
   * rendering. It might be set anywhere within the protected area of the
   * composite.
   */
  protected Container container = null;

  /**
   * This is a utility method to support the creation of unique id's for the
   * children contained in an AbstractCompositeComponent. The result is the id
   * of this component, followed by '>' and the escaped child id.
   * 
   * @param id
   *            the id to be wrapped to create a unique identifier for the child
   *            of this CompositeComponent.
   * @return a unique id.
   */
  protected String createCompositeComponentId(String id) {
    // A null or empty id escapes to "", so the result then ends in '>' with nothing after it.
    final String escapedID= escape(id);
    // Buffer is sized exactly: own id, one separator, escaped child id. Example: id "form" and
    // child "a>b" give "form>a%3e%b".
    final String nid= new StringBuffer(getId().length() + 1 + escapedID.length())
    .append(getId())
    .append(">")
    .append(escapedID)
    .toString(); 
    
    return nid;
  }
 
  /**
   * <p>Fill the protected area of the container with appropriate components.
   * @see #container
   * @see #createCompositeComponentId
   */
   public abstract void buildComposition(); 

   /**
    * <p>The AbstractCompositeComponent always calls buildComposition() when 
    * preRender is called, then calls preRender on the allocated container, if any.
    * 
    * @see #container
    */
   public void preRender(IPageContext pc) {
     // Stored before buildComposition so the composition can read it through getPageContext.
     pageContext= pc;
     // Runs on every preRender, so buildComposition must cope with being called again on an
     // existing container.
     buildComposition();
     if(container != null) 
       container.preRender(pc);
  }

  
  /**
   * <P>The AbstractCompositeComponent calls buildComposition() if no container has been
   * created yet, then calls render on the allocated container, if any.
   * 
   * @param pc IPageContext
   */
  public void render(IPageContext pc) {
    pageContext= pc;
    // Called only for its side effect on the page context; the returned id is discarded.
    pc.getParamIdForComponent(this);
  
    // Builds only when preRender has not already created a container.
    if(container == null)
      buildComposition();

    // If buildComposition leaves container null, nothing is rendered.
    if(container != null) 
      container.render(pc);
  }
  
  /**
   * <p>Allows access to the IPageContext associated with the last
   * preRender or render call of this component.
   * @return The IPageContext used on the last preRender or render call.
   * This will be null immediately after construction. 
   */
  public IPageContext getPageContext() {
    return pageContext;
  }

  /**
   * <p>
   * Convert the following characters to their encoded form
   * </p>
   * <br>
   * <table >
   * <th bgcolor="teal" colspan="2">
   *              <font face="Arial, Verdana, Geneva, Helvetica" color = "white"> Character
   *              Conversion Table</font>
   * </th>
   * <tr>
   * <td bgcolor="white" colspan="2">
   * <table border width="100%">
   * <tr>
   * <td bgcolor="teal">Character</td>
   * <td bgcolor="teal">Encoded Form</td>
   * </tr>
   * <tr>
   * <td bgcolor="white">></td>
   * <td bgcolor="white">%3e%</td>
   * </tr>
   * <tr>
   * <td bgcolor="white">%</td>
   * <td bgcolor="white">%25%</td>
   * </tr>
   * </table>
   * </td>
   * </tr>
   * </table>
   */
  private String escape(String str) {
    final StringBuffer es= new StringBuffer();
    char c= (char)0;
    int len= 0;

    if ((str != null) && (str.length() > 0)) {
      // Fast path returns the same string when no character needs escaping.
      if ((str.indexOf('>') < 0) && (str.indexOf('%') < 0)) {
        return str;
      }

      len= str.length();

      for (int i= 0; i < len; i++) {
        c= str.charAt(i);

        switch (c) {
          case '%' :
          case '>' :
            // Each '%' or '>' becomes '%', its lowercase hex code and '%': '>' gives "%3e%", '%'
            // gives "%25%". The trailing '%' lets unEscape find the end of the code.
            es.append('%');
            es.append(Integer.toHexString((int)c));
            es.append('%');
            break;
          default :
            es.append(c);
        }
      }
    }

    // Null and empty input both yield "".
    return es.toString();
  }

  /**
   * <p>
   * Reverses the encoding done for composite child ids.
   * An invalid number between %'s is allowed to remain the way it was.
   */
  public static String unEscape(String str) {
    final StringBuffer es= new StringBuffer();
    char c= (char)0;
    int j= 0;
    String s= null;
    int pos= 0;
    int len= 0;

    if ((str != null) && (str.length() > 0)) {
      // Fast path: without '%' nothing can be encoded, so the input is returned unchanged.
      if (str.indexOf('%') < 0) {
        return str;
      }

      len= str.length();

      for (int i= 0; i < len; i++) {
        c= str.charAt(i);

        switch (c) {
          case '%' :
            pos= str.indexOf('%', i + 1);
            // Only a two-digit code closed by another '%' is decoded, as in "%3e%"; anything else
            // keeps the '%' literally and scanning goes on with the next character.
            if(pos != i + 3 || pos >= len){
              es.append(c);
              break;
            }
            s= str.substring(i + 1, pos);


            try {
              // Any two hex digits are accepted, so "%41%" also decodes, to 'A'.
              j= Integer.parseInt(s, 16);
              c= (char)j;
              es.append(c);
              // Skips past the closing '%'; the loop increment then moves to the character after
              // it.
              i= pos;
            } catch (NumberFormatException e) {
              // Non-hex digits such as "%zz%" leave the '%' and the rest untouched.
              es.append(c);
            }
            break;
          default :
            es.append(c);
        }
      }
    }

    // Null and empty input both yield "".
    return es.toString();
  }
  
}
