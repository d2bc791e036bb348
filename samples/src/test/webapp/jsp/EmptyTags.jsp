<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://www.torberel.com/htmlb" prefix="htmlb" %>
<%-- Container tags written without a body. --%>
<htmlb:rendererContext id="ctx">
<htmlb:page title="Tags without a body">
<htmlb:form id="myForm">
<htmlb:checkbox id="agree" text="Agree"/>
<htmlb:dragSource id="source" flavours="F1" value="S"/>
<htmlb:dropTarget id="target" flavours="F1" value="T"/>
<htmlb:flowLayout id="flow"/>
<htmlb:clientEventContainer id="events"/>
</htmlb:form>
</htmlb:page>
</htmlb:rendererContext>
