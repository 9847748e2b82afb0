/*
 * Stand-in for the in-house framework (not available here): sends one plain-text message through
 * the SMTP host given.
 */
package com.ralretra.commissions.framework.mail;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class SendMail
{
	private final String host;

	public SendMail(String host)
	{
		this.host = host;
	}

	public void sendMail(String to, String from, String subject, String body) throws MessagingException
	{
		final Properties props = new Properties();
		props.put("mail.smtp.host", host);
		final MimeMessage message = new MimeMessage(Session.getInstance(props));
		message.setFrom(new InternetAddress(from));
		message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
		message.setSubject(subject);
		message.setText(body);
		Transport.send(message);
	}
}
