/*
 * Extracts the CDATA body of one SQL element from an XML resource by scanning it line by line for
 * a marker string. getNode rereads the resource on every call; when the resource is missing, a
 * read fails or no CDATA section is collected, it returns an empty string.
 */
package com.ralretra.intranet.calculationAppeals.business.logic;

import com.ralretra.intranet.calculationAppeals.business.logic.workforce.WorkForceDAO;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * 
 * This class has the methods that help with XML files
 *
 *
 * 
 */
public class XMLParserHelper {
	
	/** xmlFileName keeps the xml file name */
	private String xmlFileName = "";

	/**
	 * xmlFileName is stored without its .xml suffix, which getNode appends.
	 */
	public XMLParserHelper(String pathName, String xmlFileName){
		this.xmlFileName = xmlFileName;
	}
	
	public String getNode(String findNode){
		InputStreamReader in = null; 
		StringBuffer sb = new StringBuffer();
		
		try{ 
			// The name is resolved relative to WorkForceDAO's package unless it starts with a
			// slash.
			InputStream csv = WorkForceDAO.class.getResourceAsStream(xmlFileName+".xml");
			if (csv == null) {
				throw new FileNotFoundException(xmlFileName + ".xml");
			}
			in = new InputStreamReader(csv, "UTF-8");
			
			BufferedReader br = new BufferedReader(in);

			String read = br.readLine();
			boolean nodeFound = false;
			
			while(read != null){
				// The marker line and the two lines after it are skipped; from the third line on,
				// lines are collected until one contains </SQL> or the input ends, so the CDATA
				// opener must fall among those lines.
				if(read.indexOf(findNode) > -1){
					nodeFound = true;
					read = br.readLine();
					read = br.readLine();
				}else if(!nodeFound){
					read = br.readLine();
				}
				if(!nodeFound){
					continue;
				}
				read = br.readLine();
				if (read == null || read.indexOf("</SQL>") > -1){
					break;
				}
				sb.append(read + "\n");
			}
			br.close();
			in.close();
			
			int elementSQLLoc = sb.indexOf("<![CDATA[");
			// indexOf returns -1 when the opener is absent, so after adding its length of 9 a
			// value below 9 means none was collected.
			elementSQLLoc += 9;
			
			int elementSQLLocEnding = sb.indexOf("]]>");
			// Also returns empty when the first ]]> comes before the opener's end.
			if (elementSQLLoc < 9 || elementSQLLocEnding < elementSQLLoc) {
				return "";
			}
			return sb.substring(elementSQLLoc, elementSQLLocEnding);
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closes the reader on every path, including after a caught exception.
			if (in != null) {
				try {
					in.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}
		
		return "";

	}
}
