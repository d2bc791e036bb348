<%@ page contentType="text/html; charset=UTF-8" import="java.util.Calendar,com.torberel.htmlb.event.Event,com.torberel.htmlb.event.DateNavigatorNavigationEvent,com.torberel.htmlb.util.TestUtil" %>
<%@ taglib uri="http://www.torberel.com/htmlb" prefix="htmlb" %>
<%-- A date navigator over MyTestJsp3Bean's model (kept in the session); a navigation event moves its month. --%>
<jsp:useBean id="myBean" class="com.torberel.htmlb.test.MyTestJsp3Bean" scope="session"/>
<htmlb:rendererContext id="ctx">
<htmlb:page title="MyTestJsp3: date navigator">
<htmlb:form id="myForm">
<%
  Event event = ctx.getCurrentEvent();
  if (event instanceof DateNavigatorNavigationEvent) {
    Integer month = myBean.getModel().getCenteredMonth();
    int m = month != null ? month.intValue() : Calendar.getInstance().get(Calendar.MONTH);
    boolean next = DateNavigatorNavigationEvent.EVENT_NEXT.equals(((DateNavigatorNavigationEvent) event).getDirection());
    myBean.getModel().setCenteredMonth(next ? m + 1 : m - 1);
  }
%>
<htmlb:dateNavigator id="myDateNavigator" model="myBean.model" onNavigate="onNavigate" onDayClick="onDayClick"/>
<% TestUtil.renderEvent(event, out); %>
</htmlb:form>
</htmlb:page>
</htmlb:rendererContext>
