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
<htmlb:gridLayout id="grid" rowSize="1" columnSize="2">
<htmlb:gridLayoutCell rowIndex="1" columnIndex="1">Left</htmlb:gridLayoutCell>
<htmlb:gridLayoutCell rowIndex="1" columnIndex="2" style="background-color:red" width="77"/>
</htmlb:gridLayout>
</htmlb:form>
</htmlb:page>
</htmlb:rendererContext>
