<%@ page contentType="text/html; charset=UTF-8" import="com.torberel.htmlb.ListBox,com.torberel.htmlb.util.TestUtil" %>
<%@ taglib uri="http://www.torberel.com/htmlb" prefix="htmlb" %>
<%-- A list box over MyTestJsp1Bean's model; a post shows the event and keeps the posted selection. --%>
<jsp:useBean id="myBean" class="com.torberel.htmlb.test.MyTestJsp1Bean" scope="page"/>
<htmlb:rendererContext id="ctx">
<htmlb:page title="MyTestJsp1: list box">
<htmlb:form id="myForm">
<%
  // the list box as the browser posted it, rebuilt by the renderer context
  ListBox posted = (ListBox) ctx.getComponentForId("myListBox");
  if (posted != null && posted.getSingleSelection() != null) {
    myBean.getListboxModel().setSelection(posted.getSingleSelection());
  }
%>
<htmlb:listBox id="myListBox" model="myBean.listboxModel" size="4" onSelect="onSelect"/>
<htmlb:button id="ok" text="OK" onClick="onOk"/>
<% TestUtil.renderEvent(ctx.getCurrentEvent(), out); %>
</htmlb:form>
</htmlb:page>
</htmlb:rendererContext>
