/*
 * Takes an uploaded .csv or .xls file of sales rows, checks it column by column and hands the rows
 * to the manager's insertDSCsIntoLoad; only function code UPNEWDSC is accepted. runCommand picks
 * the file reader by extension, and uploadNewDSC runs every validator before any insert, so one
 * bad row stops the whole file. The validators and the copy step share the reader's row cursor and
 * reset it before and after each pass. A FileUploadException becomes a message shown on the upload
 * criteria page, while other exceptions are printed and rethrown.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.administration;

import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.commissions.framework.web.servlet.util.MultipartRequestHandler;
import com.ralretra.intranet.calculationAppeals.FileUploadException;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.DailySalesCollectorSearchResults;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.CCADate;
import com.ralretra.intranet.calculationAppeals.util.CSVFileSearchResults;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;
import com.ralretra.intranet.calculationAppeals.util.XlsFileSearchResults;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class UploadAdminCommand implements Command
{
	/**
	 * These are header names looked up in the uploaded file, and the sale date header must carry
	 * the literal suffix " (mm/dd/yyyy)".
	 */
	public static final String PARTICIPANTID = "PARTICIPANTID";
	public static final String HNSET_ESN = "HNSET_ESN";
	public static final String SALES_CHNL_TYPE = "SALES_CHNL_TYPE";
	public static final String SALES_CHNL_ID = "SALES_CHNL_ID";
	public static final String SALE_DT = "SALE_DT (mm/dd/yyyy)";
	/**
	 * Re-runs the criteria page after a FileUploadException, so the user sees the message beside
	 * the upload form.
	 */
	ViewAdminUploadCriteriaCommand viewCriteriaCommand = new ViewAdminUploadCriteriaCommand();
	/**
	 * Row 0 holds the file's header names and row 1 the column names given to the manager, paired
	 * by index, so "SALE_DT (mm/dd/yyyy)" maps to SALE_DT. Participant ID is not mapped; it
	 * travels to the manager as a separate array.
	 */
	private static final String[][] NEW_DSC_MAPPING = {
			{
				HNSET_ESN, SALES_CHNL_TYPE,
					SALES_CHNL_ID, SALE_DT
			},
			{
				"HNSET_ESN", "SALES_CHNL_TYPE",
					"SALES_CHNL_ID", "SALE_DT"
			}
		};

	/**
	 *
	 * @param rm The injected request manager object that contains all necessary request information.
	 * @exception Exception If an error occurs.
	 */
	public boolean runCommand(RequestManager rm) throws Exception
	{
		try
		{
			MultipartRequestHandler req = (MultipartRequestHandler)rm.getRequest();
			UserProfile userProfile = (UserProfile)rm.getSession().getAttribute("UserProfile");
			File adminFile = req.getFile("administrationFile");
			if (adminFile == null)
			{
				throw new FileUploadException("No file uploaded.  Please pick a file to upload.");
			}
			SearchResults dataFile = null;
			// Extension matching ignores case, so "Sales.XLS" is read as Excel.
			if (adminFile.getName().toLowerCase().endsWith(".csv"))
			{
				dataFile = new CSVFileSearchResults(adminFile);
			}
			else if (adminFile.getName().toLowerCase().endsWith(".xls"))
			{
				dataFile = new XlsFileSearchResults(adminFile);
			}
			else
			{
				throw new FileUploadException("You can only upload Comma Separated Value files (.csv) or Excel files (.xls).  Make sure you export your data into a CSV or Excel file before uploading.");
			}
			String functionCode = req.getParameter("FunctionType");

			if ("UPNEWDSC".equals(functionCode))
			{
				uploadNewDSC(dataFile, userProfile);
			}
			else
			{
				throw new IllegalArgumentException("Function code '" + functionCode + "' is not allowed.");
			}

			rm.forwardTo("/administration/UploadSuccess.jsp");
		}
		catch (FileUploadException fue)
		{
			System.out.println("FileUploadException fue: " + fue.getMessage());
			fue.printStackTrace();
			// The message goes on rm.getActualRequest(), not on the multipart wrapper cast above,
			// before the criteria command renders the page; runCommand then returns true.
			rm.getActualRequest().setAttribute("message", fue.getMessage());
			viewCriteriaCommand.runCommand(rm);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw e;
		}
		return true;
	}

	private void uploadNewDSC(SearchResults csvFile, UserProfile profile)
		throws Exception
	{
		try
		{
			// Each validator resets the cursor itself, so their order only decides which error is
			// reported first.
			validateHeader(csvFile, NEW_DSC_MAPPING[0]);
			validateParticipantID(csvFile, true);
			validateESN(csvFile);
			validateSalesChannelType(csvFile, SALES_CHNL_TYPE, true);
			validateSalesChannelID(csvFile, SALES_CHNL_ID, true);
			validateSaleDate(csvFile, true);
			//Validate that no duplicate entry for the combination
			//of participantId + esn+ salesdate
			validateUniqueEntry(csvFile);
			// Participant IDs are gathered in row order into an array sized from getNumberRows, so
			// entry i lines up with row i of the translated data.
			String[] participantIDs = new String[csvFile.getNumberRows()];
			int index = 0;
			while (csvFile.nextRow())
			{
				String participantID = (String)csvFile.getValue(PARTICIPANTID);
				participantIDs[index++] = participantID == null ? null : participantID.trim();
			}
			// Rewinds after the collection loop, which leaves the cursor at the end.
			csvFile.resetRows();
			CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
			DailySalesCollectorSearchResults ejbData = translateSearchResults(csvFile, NEW_DSC_MAPPING);
			ejbData.resetRows();
			ejb.insertDSCsIntoLoad(ejbData, participantIDs, profile.getUserID(), profile.getPositionID(), "");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw e;
		}
	}

	private void validateHeader(SearchResults sr, String[] headers)
		throws FileUploadException
	{
		// Comparison ignores case: both sides are lower-cased, and the file's names are sorted so
		// binarySearch can find them. A header of "Hnset_Esn" satisfies HNSET_ESN, and extra
		// columns in the file are allowed.
		String[] srColNames = sr.getColumnNames();
		String[] columnNames = new String[srColNames.length];
		//Header names are compared case-insensitively
		for (int i = 0; i < columnNames.length; i++)
		{
			columnNames[i] = srColNames[i].toLowerCase();
		}
		Arrays.sort(columnNames);
		for (int i = 0; i < headers.length; i++)
		{
			if (Arrays.binarySearch(columnNames, headers[i].toLowerCase()) < 0)
			{
				throw new FileUploadException("Column '" + headers[i] + "' was not found in uploaded file.");
			}
		}
	}

	private void validateParticipantID(SearchResults sr, boolean required)
		throws FileUploadException
	{
		sr.resetRows();
		int row = 0;
		// row counts data rows from 1, and messages report row + 1, so the first data row appears
		// as row 2.
		while (sr.nextRow())
		{
			row++;
			String participantID = (String)sr.getValue(PARTICIPANTID);
			if (participantID != null)
			{
				participantID = participantID.trim();
			}
			if (required && (participantID == null || participantID.length() == 0))
			{
				throw new FileUploadException("Participant ID on row " + (row + 1) + " cannot be left blank.");
			}
		}
		sr.resetRows();
	}

	private void validateSalesChannelType(SearchResults sr, String columnName, boolean required)
		throws FileUploadException
	{
		sr.resetRows();
		int row = 0;
		while (sr.nextRow())
		{
			row++;
			String salesChannelType = (String)sr.getValue(columnName);
			if (salesChannelType != null)
			{
				salesChannelType = salesChannelType.trim();
			}
			if (required && (salesChannelType == null || salesChannelType.length() == 0))
			{
				throw new FileUploadException("Sales Channel Type on row " + (row + 1) + " cannot be left blank.");
			}
			// A trimmed type longer than 5 characters fails, so "RETAIL" (6) is rejected while
			// "STORE" (5) passes.
			if (salesChannelType != null && salesChannelType.length() > 0 && salesChannelType.length() > 5)
			{
				throw new FileUploadException("Sales Channel Type cannot exceed 5 characters on row " + (row + 1) + ".");
			}
		}
		sr.resetRows();
	}

	private void validateSalesChannelID(SearchResults sr, String columnName, boolean required)
		throws FileUploadException
	{
		sr.resetRows();
		int row = 0;
		while (sr.nextRow())
		{
			row++;
			String salesChannelID = (String)sr.getValue(columnName);
			if (salesChannelID != null)
			{
				salesChannelID = salesChannelID.trim();
			}
			if (required && (salesChannelID == null || salesChannelID.length() == 0))
			{
				throw new FileUploadException("Sales Channel ID on row " + (row + 1) + " cannot be left blank.");
			}
			// The ID limit is 20 characters after trimming.
			if (salesChannelID != null && salesChannelID.length() > 0 && salesChannelID.length() > 20)
			{
				throw new FileUploadException("Sales Channel ID cannot exceed 20 characters on row " + (row + 1) + ".");
			}
		}
		sr.resetRows();
	}

	private void validateESN(SearchResults sr)
		throws FileUploadException
	{
		int numRows = sr.getNumberRows();
		HashSet esnSet = new HashSet(numRows);
		sr.resetRows();
		int row = 0;
		while (sr.nextRow())
		{
			row++;
			String esn = (String)sr.getValue(HNSET_ESN);
			if (esn != null)
			{
				esn = esn.trim();
			}
			// Every row needs an ESN that isValidESN accepts; a blank or missing one fails here as
			// well, since length 0 and null are rejected.
			if (!isValidESN(esn))
			{
				throw new FileUploadException("The ESN, '" + esn + "' is invalid on row " + (row + 1) + ". You must provide a valid ESN.");
			}
			if (esn != null && esn.length() > 0)
			{
				if (!isValidESN(esn))
				{
					throw new FileUploadException("The ESN, '" + esn + "' is invalid on row " + (row + 1) + ". You must provide a valid ESN or leave it blank.");
				}

			}
			esnSet.add(esn);
		}
		sr.resetRows();
	}

	protected boolean isValidESN(String esn)
	{
		// An ESN is valid only when its length is 8 or 14 and each character is 0-9 or a-f in
		// either case. "1A2b3C4d" passes, "1234567g" fails on the g, and null fails.
		if (esn != null)
		{
			boolean sizeOK = false;
			if (esn.length() == 8 || esn.length() == 14)
			{
				sizeOK = true;
			}
			if (sizeOK)
			{
				esn = esn.toLowerCase();
				for (int i = 0; i < esn.length(); i++)
				{
					char c = esn.charAt(i);
					// Character.isDigit also accepts non-ASCII Unicode digits, so those pass this
					// test too.
					if (!(Character.isDigit(c) || (c >= 'a' && c <= 'f')))
					{
						return false;
					}
				}
				return true;
			}
		}
		return false;
	}

	private void validateSaleDate(SearchResults sr, boolean required)
		throws FileUploadException
	{
		sr.resetRows();
		int row = 0;
		while (sr.nextRow())
		{
			row++;
			String saleDate = (String)sr.getValue(SALE_DT);
			if (saleDate != null)
			{
				saleDate = saleDate.trim();
			}
			if (required && (saleDate == null || saleDate.length() == 0))
			{
				throw new FileUploadException("Sale Date on row " + (row + 1) + " cannot be left blank.");
			}
			// Any exception from the CCADate constructor counts as an invalid date, and the parsed
			// value is discarded.
			if (saleDate != null && saleDate.length() > 0)
			{
				CCADate date = null;
				try
				{
					date = new CCADate(saleDate);
				}
				catch (Exception e)
				{
					throw new FileUploadException("Sale Date on row " + (row + 1) + " is not a valid date.  Use the format M/D/YYYY.");
				}
			}
		}
		sr.resetRows();
	}

	/**
	 * Checks a named date column. When required is false, blank cells are skipped; otherwise each
	 * trimmed value, including an empty one, is handed to CCADate, and any exception becomes a
	 * FileUploadException naming the column.
	 */
	private void validateDate(String colName, SearchResults sr, boolean required)
		throws FileUploadException
	{
		sr.resetRows();
		int row = 0;
		while (sr.nextRow())
		{
			row++;
			String date = (String)sr.getValue(colName);
			if (date != null)
			{
				date = date.trim();
			}
			if (!required && (date == null || date.length() <= 0))
			{
				continue;
			}
			try
			{
				CCADate ccaDate = new CCADate(date);
			}
			catch (Exception e)
			{
				throw new FileUploadException(
						colName + " has an invalid date on row " + (row + 1) + ".  Please make sure your dates are in the format " +
							"MM/DD/YYYY.");
			}
		}
		sr.resetRows();
	}

	private DailySalesCollectorSearchResults translateSearchResults(SearchResults sr, String[][] columnMapping)
		throws Exception
	{
		// The result is sized to the source row count and uses the mapped names in row 1 as its
		// columns.
		DailySalesCollectorSearchResults ejbData = new DailySalesCollectorSearchResults(sr.getNumberRows(), columnMapping[1]);
		sr.resetRows();
		while (sr.nextRow())
		{
			// The target row advances in step with the source, so source row n fills target row n;
			// each mapped column is copied by index from its file header to its new name.
			ejbData.nextRow();
			for (int i = 0; i < columnMapping[0].length; i++)
			{
				String key1 = columnMapping[1][i];
				String key2 = columnMapping[0][i];
				// Values are trimmed, matching the copies that validation checked.
				String value = (String)sr.getValue(columnMapping[0][i]);
				if (value != null)
				{
					value = value.trim();
				}
				ejbData.setValue(key1, value);
			}
		}
		sr.resetRows();
		// Both cursors are left at the start; uploadNewDSC resets the result again before
		// inserting.
		ejbData.resetRows();
		return ejbData;
	}

	private void validateUniqueEntry(SearchResults sr)
		throws FileUploadException
	{
		int numRows = sr.getNumberRows();
		HashSet keySet = new HashSet(numRows);
		sr.resetRows();
		int row = 0;
		while (sr.nextRow())
		{
			row++;
			String participantId = (String)sr.getValue(PARTICIPANTID);
			String esn = (String)sr.getValue(HNSET_ESN);
			String saleDate = (String)sr.getValue(SALE_DT);
			// Values are trimmed first, so " A1 " and "A1" count as the same participant.
			participantId = participantId == null ? null : participantId.trim();
			esn = esn == null ? null : esn.trim();
			saleDate = saleDate == null ? null : saleDate.trim();
			// The key is the three trimmed values joined with no separator. A null field
			// contributes "null", and "A1"+"B" gives the same key as "A"+"1B".
			String key = participantId + esn + saleDate;
			if (key != null && key.length() > 0)
			{
				// The error is raised when a key is met the second time and names that later row's
				// values; the first occurrence passes.
				if (keySet.contains(key))
				{
					throw new FileUploadException(
							"The " + PARTICIPANTID + ": " + participantId +
								", " + HNSET_ESN + ": " + esn +
								", SALE_DT: " + saleDate +
								" appears more than once in the list.  " +
								"You cannot have duplicate entries."
							);
				}
			}
			keySet.add(key);
		}
		sr.resetRows();
	}
}
