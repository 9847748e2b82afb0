/*
 * A client for a SOAP reporting service that builds envelopes by string concatenation and sends
 * each one as a raw HTTP/1.1 POST over a socket, reading until the server closes the connection.
 * The volume must be set before any call, because building the header throws without it. login
 * stores the returned AuthId, which every later header carries. Responses are searched for tags
 * case-insensitively instead of being parsed as XML, and checkErrorCode turns a nonzero ErrorCode
 * into an exception. main is a command-line driver that logs in and can also change a password.
 */
package com.ralretra.intranet.calculationAppeals.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Hashtable;

import javax.mail.MessagingException;

import org.apache.soap.SOAPException;
import org.apache.soap.rpc.SOAPContext;
import org.apache.soap.transport.TransportMessage;

public class ActuateManager {

    /**
     * Number of characters read per loop in executeSOAPCall.
     */
    public static final int BUFFER_SIZE = 1024;

    private static final String PARAMETER_LIST = "<ParameterValues>\r\n";

    /**
     * Used only by main as the report object executable.
     */
    private static final String ROX_NAME = "/Scheduled ROXs/Vanilla_ET_Report.rox";

    /**
     * Only the host and port are used; the request line always posts to "/".
     */
    private URL url;

    private String reportObjectExecutable;

    private String reportObjectInstance;

    private String volume;

    /**
     * Set only by login; while it is null the header carries no AuthId element.
     */
    private String authorizationID;

    /**
     * Constructor - Create the new manager for the given SOAP URL.
     *
     * @param soapURL
     * @throws ActuateManagerException
     */
    public ActuateManager(String soapURL) throws ActuateManagerException {
        try {
            this.url = new URL(soapURL);
        } catch(Exception e) {
            // Any URL parsing failure is wrapped, and the original is kept as the cause.
            throw new ActuateManagerException(e, "Error getting URL: "+e.getMessage());
        }
    }

    public URL getUrl() {
        return this.url;
    }
    
    public void setUrl(URL url) {
        this.url = url;
    }
    
    public String getVolume() {
        return this.volume;
    }
    
    public void setVolume(String volume) {
        this.volume = volume;
    }
    
    public String getReportObjectInstance() {
        return this.reportObjectInstance;
    }
    
    public void setReportObjectInstance(String reportObjectInstance) {
        this.reportObjectInstance = reportObjectInstance;
    }
    
    public String getReportObjectExecutable() {
        return this.reportObjectExecutable;
    }
    
    public void setReportObjectExecutable(String reportObjectExecutable) {
        this.reportObjectExecutable = reportObjectExecutable;
    }

    public String getAuthorizationID() {
        return this.authorizationID;
    }

    /**
     * Method that opens up a socket connection to the server and executes
     * the SOAP call.
     *
     * @param xmlMsg the SOAP message to send to the server.
     * @return String of the response from server
     */
    private String executeSOAPCall(String xmlMsg) throws IOException, SOAPException, UnknownHostException, MessagingException {

        Socket sock = null;

        PrintWriter out = null;

        BufferedReader in = null;

        String response ="";

        try {

            // The URL needs an explicit port, because getPort returns -1 when none is given.
            sock = new Socket(this.url.getHost(), this.url.getPort());

            // Records the local host name once per JVM; later calls leave an existing value alone.
            if(System.getProperty("LOCAL_HOST") == null) {
                System.setProperty("LOCAL_HOST", sock.getLocalAddress().getHostName());
            }

            out = new PrintWriter(sock.getOutputStream());

            in = new BufferedReader(new InputStreamReader(sock.getInputStream()));

            SOAPContext context = new SOAPContext();
            TransportMessage request = new TransportMessage(xmlMsg, context, new Hashtable());
            // save() runs before the content type and length are read from the message for the
            // headers below.
            request.save();

            StringBuffer sbRequest = new StringBuffer();
            sbRequest.append("POST / HTTP/1.1\r\n");
            sbRequest.append("Host: ").append(this.url.getHost()).append(":").append(this.url.getPort()).append("\r\n");
            sbRequest.append("Content-Type: ").append(request.getContentType()).append("\r\n");
            sbRequest.append("Content-Length: ").append(request.getContentLength()).append("\r\n");
            // Asking the server to close after replying ends the stream, which is what stops the
            // read loop.
            sbRequest.append("Connection: close").append("\r\n");
            // The empty line after SOAPAction ends the header block and the XML body follows.
            sbRequest.append("SOAPAction: \r\n\r\n");
            sbRequest.append(new String(xmlMsg.getBytes()));

            StringBuffer sbResponse = new StringBuffer();

            out.print(sbRequest.toString());
            out.flush();

            int length;
            char[] ch = new char[BUFFER_SIZE];

            // read returns -1 at end of stream. The collected text includes the status line and
            // headers, and later tag searches run over all of it.
            while ((length = in.read(ch, 0, ch.length)) >= 0) {
                sbResponse.append(ch, 0, length);
            }

            response = sbResponse.toString();
        }
        finally {
            // Close failures are ignored, including NullPointerException when the socket never
            // opened, so the original exception still propagates.
            try { in.close(); out.close();} catch (Exception e) {}
            try {sock.close();} catch (Exception e) {}
        }

        return response;
    }

    /**
     * Escape characters that have special meaning in XML text.
     *
     * @param value
     * @return String
     */
    private static String escapeXml(String value) {
        if(value == null)
            return null;

        // The ampersand is replaced first so the entities added by the later replacements are not
        // escaped again: "<" becomes "&lt;", not "&amp;lt;".
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    /**
     * Log in to the actuate service...
     *
     * @param userName
     * @param password
     */
    public void login( String userName, String password) throws ActuateManagerException {

        String loginTags = "<Login>\r\n<User>"+escapeXml(userName)+"</User>\r\n"+
                                        "<Password>"+escapeXml(password)+"</Password>\r\n"+
                                        "</Login>\r\n";
        // getHeader throws NullPointerException when the volume is unset. That happens outside the
        // try, so it reaches the caller unwrapped.
        String msg = getHeader()+loginTags+getFooter();

        String response;
        try {
            response = executeSOAPCall(msg);
        } catch(Exception e) {
            throw new ActuateManagerException(e, "Unable to log in: "+e.getMessage());
        }

        // This check must come before checkErrorCode, which treats a missing ErrorCode as success
        // and would let a blank reply pass.
        if(response.trim().length() == 0) {
            throw new ActuateManagerException("SOAP Execution Error : response was blank");
        }

        checkErrorCode(response);

        // The stored AuthId is added to the header of every later call on this manager.
        this.authorizationID = getXMLString(response, "AuthId");

        if(this.authorizationID == null) {
            throw new ActuateManagerException("Authorization ID not found");
        }
    }

    /**
     * Change the password of the given user on the actuate service.
     *
     * @param userName
     * @param newPassword
     */
    public void changePassword( String userName, String newPassword) throws ActuateManagerException {

        String changePasswordTags = "<Administrate>\r\n<UpdateUser>\r\n" +
            "\t<SetAttributes>\r\n" +
            "\t\t<Password>"+escapeXml(newPassword)+"</Password>\r\n" +
            "\t</SetAttributes>\r\n" +
            "\t<Name>" + escapeXml(userName) + "</Name>\r\n" +
            "</UpdateUser>\r\n" +
            "</Administrate>\r\n";

        // The header includes AuthId only if login succeeded earlier on this manager.
        String msg = getHeader()+changePasswordTags+getFooter();

        String response;
        try {
            response = executeSOAPCall(msg);
        } catch(Exception e) {
            throw new ActuateManagerException(e, "Unable to change password: "+e.getMessage());
        }

        if(response.trim().length() == 0) {
            throw new ActuateManagerException("SOAP Execution Error : response was blank");
        }

        checkErrorCode(response);
    }

    /**
     * Get header for normal call
     *
     * @return String
     */
    private String getHeader() {
        return "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" SOAP-ENV:encodingstyle=\"http://schemas.xmlsoap.org/soap/encoding\" xmlns:xsd=\"http://www.w3.org/2000/10/XMLSchema\" xmlns=\"http://schemas.actuate.com/actuate6\" xmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\">\r\n" +
                "<SOAP-ENV:Header>\r\n"+
                getAuthorizationTag()+
                getVolumeTag()+
                "</SOAP-ENV:Header>\r\n" +
                "<SOAP-ENV:Body>\r\n";
    }

    /**
     * Get the authorization tag for the ID.
     *
     * @return String
     */
    public String getAuthorizationTag() {
        if(this.authorizationID == null)
            return "";

        // The ID is inserted exactly as it was extracted from the login response.
        return "<AuthId>"+authorizationID+"</AuthId>\r\n";
    }

    /**
     * Get the volume tag.
     *
     * @return String
     */
    private String getVolumeTag() {
        if(this.volume == null)
            throw new NullPointerException("Volume property cannot be null");

        return "<TargetVolume>"+this.volume+"</TargetVolume>\r\n";
    }

    /**
     * get footer for the message
     *
     * @return String
     */
    private String getFooter() {
        return "</SOAP-ENV:Body>\r\n</SOAP-ENV:Envelope>\r\n";
    }

    /**
     * Finds the position of the given tag in the response, case-insensitively,
     * starting at startIndex.
     *
     * @param response
     * @param tagName
     * @param startIndex
     * @return int position of the tag, or -1 if not found
     */
    private int getTagPosition(String response, String tagName, int startIndex) {
        // Both strings are lowercased, so "<AuthId" matches "<authid". Returned indexes point into
        // the lowercased text, which matches the original only while lowercasing keeps the length.
        int index = startIndex;
        int tagLength = tagName.length();

        response = response.toLowerCase();
        tagName = tagName.toLowerCase();

        while((index=response.indexOf("<"+tagName, index))>=0) {
            // The tag reaches the end of the text, so no character follows it to check.
            if(index + 1 + tagLength >= response.length())
                return -1;

            char nextChar = response.charAt(index + 1 + tagLength);

            // Only whitespace or '>' may follow, so searching for "Message" does not match
            // "<MessageId>".
            if(Character.isWhitespace(nextChar) || '>' == nextChar) {
                break;
            }

            // On a false match, the search resumes after the next '>'. When there is none, indexOf
            // gives -1, index becomes 0 and the check below returns -1.
            index = response.indexOf(">",index + 1 + tagLength) + 1;

            if(index <= 0)
                return -1;
        }

        // The position of the '<' that opens the match.
        return index;
    }

    /**
     * get String value from XML
     *
     * @param response
     * @param tagName
     * @return String content of the tag, or null if not found
     */
    private String getXMLString(String response, String tagName) {
        int tagStart = 0;
        int contentStart = 0;
        int contentEnd = 0;

        tagStart = getTagPosition(response, tagName, 0);
        if(tagStart < 0)
            return null;

        // Content starts after the first '>' following the tag, which skips attributes. For
        // "<AuthId>abc</AuthId>", tagStart is 0, contentStart is 8, the closing tag is found at 11
        // and "abc" is returned.
        contentStart = response.indexOf(">", tagStart) + 1;

        // Prefixing "/" finds the closing tag. With nested tags of the same name, the content ends
        // at the first closing tag.
        contentEnd = getTagPosition(response, "/"+tagName, contentStart);
        if(contentEnd < 0)
            return null;

        return response.substring(contentStart, contentEnd);
    }

    /**
     * Check the error code returned from the SOAP call for any errors..
     *
     * @param response
     */
    private void checkErrorCode(String response) throws ActuateManagerException {

        String errorCodeString = getXMLString(response, "ErrorCode");
        // Used only for the exception text; it is null when absent.
        String errorMessage = getXMLString(response, "Message");

        int errorCode = -1;

        if(errorCodeString == null) {
            // A response without ErrorCode counts as success.
            errorCode = 0;
        } else {
            try {
                errorCode = Integer.parseInt(errorCodeString);
            } catch(Exception e) {
                // The NumberFormatException is not kept as the cause.
                throw new ActuateManagerException("Invalid Error Code: "+errorCodeString);
            }
        }

        if(errorCode != 0) {
            throw new ActuateManagerException("Error received in request ("+errorCode+"): "+errorMessage);
        }
    }

    /**
     * Main for testing instance we are working with.
     */
    public static void main(String[] args) throws ActuateManager.ActuateManagerException {
        // Four arguments are required; a fifth, the new password, is needed only for
        // ChangePassword.
        if(args.length < 4) {
            System.err.println("Usage: java com.ralretra.intranet.calculationAppeals.util.ActuateManager "+
                    "URL UserName Password ChangePassword|None [arguments]");
            return;
        }

        String actuateURL = args[0];
        String userName = args[1];
        String password = args[2];
        String operation = args[3];

        ActuateManager manager = new ActuateManager(actuateURL);
        // The volume has to be set before login, because building the header throws without it.
        manager.setVolume("ExecutiveThreshold");
        manager.setReportObjectExecutable(ROX_NAME);

        manager.login(userName, password);

        // Any other operation value only logs in.
        if("ChangePassword".equals(operation)) {

            if(args.length < 5) {
                System.err.println("You must pass an additional parameter: the user's new password.");
                return;
            }

            manager.changePassword(userName, args[4]);

        }
    }

    /**
     * As a non-static inner class, each instance belongs to an ActuateManager; the instance
     * methods and the constructor create it through the implicit this.
     */
    public class ActuateManagerException extends Exception {

        /**
         * The cause is held only in this field and is not passed to the superclass constructor.
         */
        private Throwable t = null;

        public ActuateManagerException(Throwable t, String message) {
            super(message);
            this.t = t;
        }

        public ActuateManagerException(String message) {
            super(message);
        }
    }
}
