<%@ page contentType="text/html; charset=UTF-8" import="com.torberel.htmlb.util.TestUtil" %>
<%@ taglib uri="http://www.torberel.com/htmlb" prefix="htmlb" %>
<%-- A date navigator over DateNavBean's model, built in the locale of this request's renderer context. --%>
<jsp:useBean id="dateNavBean" class="com.torberel.htmlb.test.DateNavBean" scope="page"/>
<htmlb:rendererContext id="ctx">
<% dateNavBean.setPageContext(ctx); %>
<htmlb:page title="DateNav: date navigator">
<htmlb:form id="myForm">
<htmlb:dateNavigator id="dateNav" model="dateNavBean.dateNavigatorModel" onNavigate="onNavigate" onDayClick="onDayClick" onWeekClick="onWeekClick" onMonthClick="onMonthClick"/>
<% TestUtil.renderEvent(ctx.getCurrentEvent(), out); %>
</htmlb:form>
</htmlb:page>
</htmlb:rendererContext>
