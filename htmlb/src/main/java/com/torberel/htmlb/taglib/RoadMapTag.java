/*
 * Holds one RoadMap that the setters configure, that nested RoadMapItemTags fill through
 * getRoadMap, and that is rendered at the closing tag. doStartTag registers it in page scope under
 * its id when that id is non-empty.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.RoadMap;
import com.torberel.htmlb.enums.RoadMapEdgesDesign;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;

/**
 * The RoadMap tag contains several RoadMapItems with their own tooltips, descriptions, names etc.
 *
 * @see RoadMapItemTag
 */
public final class RoadMapTag extends AbstractContainerTag
{
  IPageContext myContext = null;

  /**
   * The same object is handed to the nested item tags, so items added during the body are present
   * when doEndTag renders.
   */
  RoadMap myRoadMap = new RoadMap("tempName");

  public void setId(String id)
  {
    this.myRoadMap.setId(id);
  }

  public void setStartPoint(String startPoint)
  {
    this.myRoadMap.setStartPointDesignExt(RoadMapEdgesDesign.getEnumByString(startPoint));
  }

  public void setEndPoint(String endPoint)
  {
    this.myRoadMap.setEndPointDesignExt(RoadMapEdgesDesign.getEnumByString(endPoint));
  }

  public RoadMap getRoadMap()
  {
    return myRoadMap;
  }

  public int doStartTag()
          throws JspException
  {
    // Null or empty ids are not registered. For example, id "rm" makes the roadmap reachable as
    // page attribute rm.
    if (myRoadMap.getId() != null)
    {
      if (myRoadMap.getId().length() > 0)
      {
        pageContext.setAttribute(myRoadMap.getId(), myRoadMap);
      }
    }
    return super.doStartTag();
  }

  public int doEndTag()
          throws JspException
  {
    // The context is looked up only here, so a missing RendererContextTag is detected at the
    // closing tag, after the items were added.
    myContext = RendererContextTag.getTagRendererContext(this, pageContext);
    if (myRoadMap.getNumberItems() == 0)
    {
      new JspException("The roadMap " + myRoadMap.getId() + " does not have any roadMapItems!");
    }
    myContext.render(myRoadMap);

    return super.doEndTag();
  }

}
