<%@ include file="/disputeres/UploadSubmissionFailure.jsp" %>
