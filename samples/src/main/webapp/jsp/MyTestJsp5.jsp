<%@ page contentType="text/html; charset=UTF-8" import="com.sap.conn.jco.JCoTable,com.torberel.htmlb.Link" %>
<%@ taglib uri="http://www.torberel.com/htmlb" prefix="htmlb" %>
<%-- The links of MyTestJsp5Bean's table (ID, TEXT, REFERENCE, TOOLTIP, TARGET), one component tag each. --%>
<jsp:useBean id="myBean" class="com.torberel.htmlb.test.MyTestJsp5Bean" scope="page"/>
<htmlb:rendererContext id="ctx">
<htmlb:page title="MyTestJsp5: links">
<htmlb:form id="myForm">
<%
  JCoTable links = myBean.getLinkData();
  for (int i = 0; i < links.getNumRows(); i++) {
    links.setRow(i);
    Link link = new Link(links.getString(0), links.getString(1));
    link.setReference(links.getString(2));
    link.setTooltip(links.getString(3));
    link.setTarget(links.getString(5));
    pageContext.setAttribute("link", link);
%>
<htmlb:component component="link"/><br>
<% } %>
</htmlb:form>
</htmlb:page>
</htmlb:rendererContext>
