<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://www.torberel.com/htmlb" prefix="htmlb" %>
<%-- A chart over MyTestJsp4Bean's model. --%>
<jsp:useBean id="myBean" class="com.torberel.htmlb.test.MyTestJsp4Bean" scope="page"/>
<htmlb:rendererContext id="ctx">
<htmlb:page title="MyTestJsp4: chart">
<htmlb:form id="myForm">
<htmlb:chart id="myChart" model="myBean.model" title="Sales" width="400" height="300"/>
</htmlb:form>
</htmlb:page>
</htmlb:rendererContext>
