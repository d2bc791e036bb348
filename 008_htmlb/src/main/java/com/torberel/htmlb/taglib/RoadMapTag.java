package com.torberel.htmlb.taglib;

import com.torberel.htmlb.RoadMap;
import com.torberel.htmlb.enum_.RoadMapEdgesDesign;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;

/**
 * Tag: roadMap<br>
 * Extends: AbstractContainerTag <br>
 * @see com.torberel.htmlb.RoadMap
 */
public final class RoadMapTag extends AbstractContainerTag
{
  IPageContext myContext = null;

  /**
   * Items from nested RoadMapItemTag handlers are collected into this object before doEndTag
   * renders it.
   */
  RoadMap myRoadMap = new RoadMap("tempName");

  private String myId = null;
  private String myStartPoint = null;
  private String myEndPoint = null;

  /**
   * @param newId id
   */
  public void setId(String newId)
  {
    myId = newId;
    myRoadMap.setId(newId);
  }

  /**
   * @param newStartPoint a starting point
   */
  public void setStartPoint(String newStartPoint)
  {
    myStartPoint = newStartPoint;
    myRoadMap.setStartPointDesign(RoadMapEdgesDesign.getEnumByString(newStartPoint));
  }

  /**
   * @param newEndPoint an ending point
   */
  public void setEndPoint(String newEndPoint)
  {
    myEndPoint = newEndPoint;
    myRoadMap.setEndPointDesign(RoadMapEdgesDesign.getEnumByString(newEndPoint));
  }

  /**
   * @return RoadMap object
   */
  public RoadMap getRoadMap()
  {
    return myRoadMap;
  }

  /**
   * Stores the roadMap in the JSP variable space if it has an id.
   * @see javax.servlet.jsp.tagext.Tag#doStartTag()
   */
  public int doStartTag() throws JspException
  {
     if ( (myRoadMap.getId() != null) && (myRoadMap.getId().length() > 0))
   {
     // Publishes the roadMap under its id for scriptlets in the body; the same id replaces any
     // earlier page attribute.
     pageContext.setAttribute(myRoadMap.getId(), myRoadMap);
   }
   return super.doStartTag();
  }


  /**
   * Renders the roadMap.
   * @see javax.servlet.jsp.tagext.Tag#doEndTag()
   */
  public int doEndTag() throws JspException
  {
    myContext = RendererContextTag.getTagRendererContext(this,pageContext);
    // The exception is only created, not thrown, so an empty roadMap still renders.
    if (myRoadMap.getNumberItems() ==0 )
       new JspException("The roadMap " + myRoadMap.getId() +  " does not have any roadMapItems!");

    // Rendering happens at the end tag so that all nested items have been added first.
    myContext.render (myRoadMap);

    // Start a fresh roadMap with the same attributes for the next use of this handler.
    myRoadMap = new RoadMap("tempName");
    if (myId != null)
      setId(myId);
    if (myStartPoint != null)
      setStartPoint(myStartPoint);
    if (myEndPoint != null)
      setEndPoint(myEndPoint);

    return super.doEndTag();
  }
}
