<%@ page contentType="text/html; charset=UTF-8" import="com.sap.portals.runtime.profiler.MonitorState,com.torberel.portal.prt.component.IPortalComponentRequest" %>
<%@ taglib uri="http://www.torberel.com/htmlb" prefix="htmlb" %>
<%-- The page of the portal component com.sap.portals.runtime.profiler.Viewer (its JSPDynPage includes it):
     the filter, the commands and the tables of the MonitorState that Viewer keeps in its component session. --%>
<%
  IPortalComponentRequest componentRequest = (IPortalComponentRequest) request.getAttribute("com.torberel.portal.prt.component.IPortalComponentRequest");
  MonitorState state = (MonitorState) componentRequest.getComponentSession().getValue(MonitorState.ContextName);
  // the tables' model attribute reads the state by this name
  pageContext.setAttribute(MonitorState.ContextName, state);
%>
<htmlb:rendererContext id="ctx">
<htmlb:page title="Profiler">
<htmlb:form id="aForm">
<htmlb:textView text="Filter:"/>
<htmlb:inputField id="aTxtFilter" value="<%= state.getTextFilter() %>"/>
<htmlb:button id="aBtnReset" text="Reset" onClick="onReset"/>
<htmlb:button id="aBtnNextStep" text="Next step" onClick="onNextStep"/>
<htmlb:button id="aBtnHelp" text="Help" onClick="onHelp"/>
<br>
<htmlb:tableView id="aTableMain" model="MonitorState.mainModel" width="<%= state.getWidth() %>"
    headerText="<%= state.getHeader(MonitorState.MODEL_MAIN) %>"
    visibleRowCount="<%= state.getVisibleRowCount() %>"
    visibleFirstRow="<%= state.getFirstVisibleRow(MonitorState.MODEL_MAIN) %>" onNavigate="onNavigateMain">
<%
  aTableMain.setOnHeaderClick("onHeaderClick");
  state.setColumnAlignment(aTableMain);
%>
</htmlb:tableView>
<% if (state.hasDetailView()) { %>
<br>
<htmlb:tableView id="aTableDetail" model="MonitorState.detailModel" width="<%= state.getWidth() %>"
    headerText="<%= state.getHeader(MonitorState.MODEL_DETAIL) %>"
    visibleRowCount="<%= state.getVisibleRowCount() %>"
    visibleFirstRow="<%= state.getFirstVisibleRow(MonitorState.MODEL_DETAIL) %>" onNavigate="onNavigateDetail"/>
<% } %>
</htmlb:form>
</htmlb:page>
</htmlb:rendererContext>
