<%@ page contentType="text/html; charset=UTF-8" import="com.torberel.htmlb.event.Event,com.torberel.htmlb.event.TableNavigationEvent,com.torberel.htmlb.util.TestUtil" %>
<%@ taglib uri="http://www.torberel.com/htmlb" prefix="htmlb" %>
<%-- A table view over MyTestJsp2Bean's model; paging posts a navigation event that moves the visible rows. --%>
<jsp:useBean id="myBean" class="com.torberel.htmlb.test.MyTestJsp2Bean" scope="page"/>
<htmlb:rendererContext id="ctx">
<htmlb:page title="MyTestJsp2: table view">
<htmlb:form id="myForm">
<%
  Event event = ctx.getCurrentEvent();
  String firstRow = "1";
  if (event instanceof TableNavigationEvent) {
    firstRow = String.valueOf(((TableNavigationEvent) event).getFirstVisibleRowAfter());
  }
%>
<htmlb:tableView id="myTable" model="myBean.model" headerText="Locations" visibleRowCount="5"
    visibleFirstRow="<%= firstRow %>" navigationMode="BYPAGE" onNavigate="onNavigate"/>
<% TestUtil.renderEvent(event, out); %>
</htmlb:form>
</htmlb:page>
</htmlb:rendererContext>
