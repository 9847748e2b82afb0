package com.ralretra.intranet.calculationAppeals.util;

import com.ralretra.commissions.framework.io.PropertyFileReader;
import com.ralretra.commissions.framework.mail.SendMail;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;

import java.util.Properties;

/**
 *
 * This class will help send email messages out for the CCA forms.
 */
public class CCAMail {
	public static final String PROPERTIES_FILE = "/CCAMail.properties";
	private CalculationAppealsManager ejb;
	private SendMail sendMail;
	private Properties prop;
	private String from;
	private String actionSubject;
	private String actionText;
	private String notifySubject;
	private String notifyText;
	private String appealSubject;
	private String appealText;
	private String ccaLink;
	private String tableName;
	private String functionCode;
	private String submitterID;
	private String strApprovalPosition;
	private String submittedForID;
	private Integer nApprovalPosition = new Integer(0);
	private String firstLevelID = null;
	private String secondLevelID = null;
	private boolean turnedOn = true;

	public CCAMail() throws Exception {
		// Initialize properties objects
		prop = PropertyFileReader.getInstance().getProperties(PROPERTIES_FILE);
		String on = (String)prop.get("mail.on");
		if ( on == null || on != null && on.equalsIgnoreCase("false") ) {
			turnedOn = false;
		}	
		sendMail = new SendMail(prop.getProperty("mail.host"));
		from = prop.getProperty("cca.mail.from");
		actionText = prop.getProperty("cca.form.action.msg");
		actionSubject = prop.getProperty("cca.form.action.subject");
		notifyText = prop.getProperty("cca.form.notify.msg");
		notifySubject = prop.getProperty("cca.form.notify.subject");
		appealText = prop.getProperty("cca.form.appeal.msg");
		appealSubject = prop.getProperty("cca.form.appeal.subject");
		ccaLink = prop.getProperty("cca.link");
	}

	/**
	 *  CCA Form Submitted
	 * 
	 * Return Value:
	 *  None
	 * 
	 * Description:
	 *	A.  Determine the first person on the CCA Approval Chain.
	 *	B.  Send the Needs Action email to that person.
	 *	C.  Send the To Notify email to that same address.
	 * 
	 */
	 public void formSubmitted(String functionCode, int sk, String submitterID, String submittedForID) throws Exception {
	 	try{
		 	// A.
			CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
			String email = 
				ejb.getApprovalChainEmailAddress(functionCode, 1, submitterID);
			
			// B.
			if (email != null &&  email.length() > 0 ) {
				send(email, actionSubject, actionText+ccaLink);	
			}
			
			// C.
			if (email != null &&  email.length() > 0 ) {
				send(email, notifySubject, notifyText+ccaLink);
			}
	 	} catch( Exception e){
	 		e.printStackTrace(System.err);
	 		throw new RuntimeException("The form was processed succesfully, however an error occured while trying to send the notification emails.");
	 	}
	 }

	/**
	 *  CCA Form Escalated
	 * 
	 * Parameters:
	 *   The function code of the form.
	 *   The email address of the rep.
	 * 
	 * Return Value:
	 *  false if sending the email failed, otherwise true.
	 * 
	 * Description:
	 *  The appeal was funneled up to the next person in the chain.  The rep of the form needs to get notified. 
	 */
	 public boolean appealEscalatedNotifyRep(String functionCode, String email) throws Exception {
	 	// Send the email.
	 	try{
	 		if (email != null &&  email.length() > 0 ) {
		 		send(email, notifySubject, notifyText+ccaLink);
		 	}
		 	return true;
		}catch(Exception e){
			e.printStackTrace(System.err);
			return false;
		}
	 }

	 public boolean appealEscalatedNotifyManager(String functionCode, String email) throws Exception {
	 	try{
	 		if (email != null &&  email.length() > 0 ) {
		 		send(email, actionSubject, actionText+ccaLink);	
		 	}
		 	return true;
	 	} catch( Exception e){
	 		e.printStackTrace(System.err);
	 		return false;
	 	}
	 }
	 
	/**
	 *  CCA Form Appeal Approved\Rejected
	 * 
	 * Parameters:
	 *   The function code of the form.
	 *   The email address of the rep.
	 * 
	 * Return Value:
	 *  false if sending the email failed, otherwise true.
	 * 
	 * Description:
	 *  The appeal was accepted or rejected.  Send the rep an email informing them that they can now view
	 *  the color copy of the appeal.
	 */
	 public boolean appealApprovedRejected(String functionCode, String email) throws Exception {
	 	try{
		 	// Send the email.
		 	if (email != null &&  email.length() > 0 ) {
		 		send(email, appealSubject, appealText+ccaLink);	
		 	}
		 	return true;
		 } catch( Exception e){
		 	e.printStackTrace(System.err);
		 	return false;
		 }
	 }
	 
	/**
	 *  A password was reset.
	 * 
	 * Parameters:
	 *   The email address of the user.
	 *   The new password.
	 * 
	 * Return Value:
	 *  None
	 */
	 public void passwordReset(String email, String newPassword) throws Exception{
	 	SendMail sendMail = new SendMail("mailhost.example");
	 	String notifyText = prop.getProperty("cca.form.passwordreset.msg");
		notifyText += "Your new password is "+newPassword+"\n\n";
		String notifySubject = prop.getProperty("cca.form.passwordreset.subject");
		// Send the email; failures are passed on to the caller.
		try {
			 	send(email, notifySubject, notifyText+ccaLink);
		}catch( Exception e){
			e.printStackTrace(System.err);
			throw e;
		}
	 }

	/**
	 * Sends the message, but only when mail is turned on.
	 */
	private void send(String to, String subject, String msg) throws Exception{
		if ( turnedOn){
			sendMail.sendMail( to, 	from, subject,  msg);
		}
	}

	public String getActionSubject() {
		return actionSubject;
	}

	public String getActionText() {
		return actionText;
	}

	public String getCcaLink() {
		return ccaLink;
	}

	public CalculationAppealsManager getEjb() {
		return ejb;
	}

	public String getFirstLevelID() {
		return firstLevelID;
	}

	public String getFrom() {
		return from;
	}

	public String getFunctionCode() {
		return functionCode;
	}

	public Integer getNApprovalPosition() {
		return nApprovalPosition;
	}

	public String getNotifySubject() {
		return notifySubject;
	}

	public String getNotifyText() {
		return notifyText;
	}

	public Properties getProp() {
		return prop;
	}

	public String getSecondLevelID() {
		return secondLevelID;
	}

	public SendMail getSendMail() {
		return sendMail;
	}

	public String getStrApprovalPosition() {
		return strApprovalPosition;
	}

	public String getSubmittedForID() {
		return submittedForID;
	}

	public String getSubmitterID() {
		return submitterID;
	}

	public String getTableName() {
		return tableName;
	}

	public void setActionSubject(String string) {
		actionSubject = string;
	}

	public void setActionText(String string) {
		actionText = string;
	}

	public void setCcaLink(String string) {
		ccaLink = string;
	}

	public void setEjb(CalculationAppealsManager manager) {
		ejb = manager;
	}

	public void setFirstLevelID(String string) {
		firstLevelID = string;
	}

	public void setFrom(String string) {
		from = string;
	}

	public void setFunctionCode(String string) {
		functionCode = string;
	}

	public void setNApprovalPosition(Integer integer) {
		nApprovalPosition = integer;
	}

	public void setNotifySubject(String string) {
		notifySubject = string;
	}

	public void setNotifyText(String string) {
		notifyText = string;
	}

	public void setProp(Properties properties) {
		prop = properties;
	}

	public void setSecondLevelID(String string) {
		secondLevelID = string;
	}

	public void setSendMail(SendMail mail) {
		sendMail = mail;
	}

	public void setStrApprovalPosition(String string) {
		strApprovalPosition = string;
	}

	public void setSubmittedForID(String string) {
		submittedForID = string;
	}

	public void setSubmitterID(String string) {
		submitterID = string;
	}

	public void setTableName(String string) {
		tableName = string;
	}

}
