<%@ page contentType="text/html; charset=UTF-8" import="com.sap.portals.runtime.profiler.MonitorState" %>
<%@ taglib uri="http://www.torberel.com/htmlb" prefix="htmlb" %>
<%-- The page the servlet com.sap.portals.runtime.profiler.Monitor forwards to: the MonitorState it keeps in the
     session, on two tabs: what to select (view, filters, commands, file) and the result tables. --%>
<%
  MonitorState state = (MonitorState) session.getAttribute(MonitorState.ContextName);
%>
<htmlb:rendererContext id="ctx">
<htmlb:page title="Profiler monitor">
<htmlb:form id="aForm">
<htmlb:tabStrip id="aTabStrip" selection="<%= String.valueOf(state.getSelection()) %>" width="100%">
<htmlb:tabStripItem index="1" title="Select" onSelect="onTabSelect">
<htmlb:tabStripItemBody>
<htmlb:radioButtonGroup id="aRadioGrpSelect" selection="<%= state.getSelectedView() %>" columnCount="1">
<htmlb:radioButton key="aKeySelectMemory" text="Memory usage of classes"/>
<htmlb:radioButton key="aKeySelectClasses" text="Heap references of classes"/>
<htmlb:radioButton key="aKeySelectGrowing" text="Growing classes"/>
<htmlb:radioButton key="aKeySelectDeleted" text="Deleted classes"/>
<htmlb:radioButton key="aKeySelectMethods" text="Methods"/>
</htmlb:radioButtonGroup>
<table>
<tr><td>Minimum size:</td><td><htmlb:inputField id="aTxtMinCurrSize" type="INTEGER" value="<%= state.getMinCurrSize() %>"/></td></tr>
<tr><td>Minimum calls:</td><td><htmlb:inputField id="aTxtMinCalls" type="INTEGER" value="<%= state.getMinCalls() %>"/></td></tr>
<tr><td>Minimum elapsed time:</td><td><htmlb:inputField id="aTxtMinElapsed" type="INTEGER" value="<%= state.getMinElapsed() %>"/></td></tr>
<tr><td>Minimum CPU time:</td><td><htmlb:inputField id="aTxtMinCpuTime" type="INTEGER" value="<%= state.getMinCpuTime() %>"/></td></tr>
<tr><td>Filter:</td><td><htmlb:inputField id="aTxtFilter" value="<%= state.getTextFilter() %>"/></td></tr>
</table>
<htmlb:button id="aBtnToggleMonitor" text="<%= state.getTextToggleMonitor() %>" onClick="onToggleMonitor"/>
<htmlb:button id="aBtnToggleLogger" text="<%= state.getTextToggleLogger() %>" onClick="onToggleLogger"/>
<htmlb:button id="aBtnToggleDebug" text="<%= state.getTextToggleDebug() %>" onClick="onToggleDebug"/>
<htmlb:button id="aBtnToggleJarm" text="<%= state.getTextToggleJarm() %>" onClick="onToggleJarm"/>
<htmlb:button id="aBtnExecGC" text="<%= state.getTextExecGC() %>" onClick="onExecuteGC"/>
<htmlb:button id="aBtnReset" text="Reset" onClick="onReset"/>
<br>
File: <htmlb:dropdownListBox id="aFileList" model="MonitorState.fileListModel" selection="<%= state.getSelectedFile() %>" onSelect="onSelectFile"/>
<htmlb:textView text="<%= state.getFileInfo().trim() %>"/>
<br>
Command: <htmlb:textEdit id="COMMAND_TXT" cols="60" rows="2"/>
<htmlb:button id="aBtnExecCmd" text="Execute" onClick="onExecuteCmd"/>
</htmlb:tabStripItemBody>
</htmlb:tabStripItem>
<htmlb:tabStripItem index="2" title="Result" onSelect="onTabResult">
<htmlb:tabStripItemBody>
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
    visibleFirstRow="<%= state.getFirstVisibleRow(MonitorState.MODEL_DETAIL) %>" onNavigate="onNavigateDetail">
<%
  aTableDetail.setOnHeaderClick("onHeaderClickDetail");
  state.setColumnAlignment(aTableDetail);
%>
</htmlb:tableView>
<% } %>
</htmlb:tabStripItemBody>
</htmlb:tabStripItem>
</htmlb:tabStrip>
</htmlb:form>
</htmlb:page>
</htmlb:rendererContext>
