<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>New Appeal</title></head>
<body>
<h1>New Appeal</h1>
<form method="post" action="CCAServlet">
<input type="hidden" name="Command" value="NewAppealExecuteCommand">
<table>
<tr><td>Agent Code/SCID</td><td><input name="agentCodeTextArea" list="agentCodes"><datalist id="agentCodes"></datalist></td></tr>
<tr><td>Technology</td><td><select name="technologyDropDown"><c:forEach items="${technology}" var="v"><option><c:out value="${v}"/></option></c:forEach></select></td></tr>
<tr><td>IMEI/SIM/ESN/MEID/MACID</td><td><input name="imeiTextArea"></td></tr>
<tr><td>PTN/MIN</td><td><input name="ptnMinTextArea"></td></tr>
<tr><td>Phone Model</td><td><input name="phoneModelTextArea"></td></tr>
<tr><td>BAN</td><td><input name="banTextArea"></td></tr>
<tr><td>Customer Name</td><td><input name="custNameTextArea"></td></tr>
<tr><td>Request Type</td><td><select name="reqTypeDropDown"><c:forEach items="${requestType}" var="v"><option><c:out value="${v}"/></option></c:forEach></select></td></tr>
<tr><td>Request Sub Type</td><td><select name="reqSubTypeDropDown"><c:forEach items="${requestSubType}" var="v"><option><c:out value="${v}"/></option></c:forEach></select></td></tr>
<tr><td>Plan Name/SOC</td><td><input name="planNameSocTextArea"></td></tr>
<tr><td>ADD-A-PHONE</td><td><select name="addAPhoneDropDown"><option></option><c:forEach items="${addAPhone}" var="v"><option><c:out value="${v}"/></option></c:forEach></select></td></tr>
<tr><td>LTS Rank</td><td><input name="ltsRank"></td></tr>
<tr><td>Monthly Recurring Charge</td><td><input name="monRecChrgeTextArea"></td></tr>
<tr><td>Commission Paid</td><td><input name="commPaidTextArea"></td></tr>
<tr><td>Commission Due</td><td><input name="commDueTextArea"></td></tr>
<tr><td>Transaction Date (MM-DD-YYYY)</td><td><input name="tranDateCal"></td></tr>
<tr><td>Direct Ship</td><td><select name="dealerShipDropDown"><c:forEach items="${dealerShip}" var="v"><option><c:out value="${v}"/></option></c:forEach></select></td></tr>
<tr><td>Contract Length</td><td><select name="contrtLenDropDown"><option></option><c:forEach items="${contractLength}" var="v"><option><c:out value="${v}"/></option></c:forEach></select></td></tr>
<tr><td>Rebate Life On File</td><td><input name="rebateTextArea"></td></tr>
<tr><td>Liability Type</td><td><select name="liabilityDropDown"><c:forEach items="${liability}" var="v"><option><c:out value="${v}"/></option></c:forEach></select></td></tr>
<tr><td>Submitter Comments</td><td><textarea name="submitterComments"></textarea></td></tr>
</table>
<input type="submit" value="Submit">
</form>
<p><a href="CCAServlet?Command=ViewDispRslnCommand">Dispute resolution</a></p>
<script>
// offers the user's agent codes from AjaxCommand (values joined by ~)
fetch('CCAServlet?Command=AjaxCommand&dropdown=AGENT_CODE').then(function(r) { return r.text(); }).then(function(t) {
	t.split('~').forEach(function(v) { if (v) document.getElementById('agentCodes').appendChild(new Option(v, v)); });
});
</script>
</body>
</html>
