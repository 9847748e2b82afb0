package com.ralretra.intranet.calculationAppeals.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.util.GregorianCalendar;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Writes a small .xls workbook with Apache POI, reads it back through XlsFileSearchResults and
 * checks that headers are lowered with line breaks as spaces and that cells come back as text.
 */
class XlsFileSearchResultsTest {

	@TempDir
	Path dir;

	@Test
	void rowsBecomeTextWithFillDownForMissingCells() throws Exception {
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet sheet = wb.createSheet();
		HSSFCellStyle dateStyle = wb.createCellStyle();
		// Built-in format 14 is the short date format, which marks the cell as a date; the
		// unstyled number in the last column stays a number.
		dateStyle.setDataFormat((short) 14);
		HSSFRow row = sheet.createRow(0);
		String[] header = { "ESN", "Sale\nDate", "Amount", "Serial" };
		for (int i = 0; i < header.length; i++) {
			row.createCell(i).setCellValue(header[i]);
		}
		row = sheet.createRow(1);
		row.createCell(0).setCellValue("E1");
		// Calendar months start at 0, so month 2 is March: 03/05/2024.
		row.createCell(1).setCellValue(new GregorianCalendar(2024, 2, 5).getTime());
		row.getCell(1).setCellStyle(dateStyle);
		// 42.0 is expected as 42, with no decimal part.
		row.createCell(2).setCellValue(42.0);
		row.createCell(3).setCellValue(45356.0);
		// This row has no sale date cell, which is expected to repeat the date above, while the
		// explicitly empty serial stays empty and the cell past the header does not become a
		// column.
		row = sheet.createRow(2);
		row.createCell(0).setCellValue("E2");
		row.createCell(2).setCellValue(42.5);
		row.createCell(3).setCellValue("");
		row.createCell(4).setCellValue("beyond header");
		// A row holding only a blank first cell is expected not to count, leaving two rows.
		row = sheet.createRow(3);
		row.createCell(0).setCellValue("");
		File f = dir.resolve("up.xls").toFile();
		try (FileOutputStream out = new FileOutputStream(f)) {
			wb.write(out);
		}

		XlsFileSearchResults xls = new XlsFileSearchResults(f);
		assertArrayEquals(new String[] { "esn", "sale date", "amount", "serial" }, xls.getColumnNames());
		assertEquals(2, xls.getTotalNumberRows());
		xls.nextRow();
		assertEquals("03/05/2024", xls.getValue("Sale Date"));
		assertEquals("42", xls.getValue("AMOUNT"));
		assertEquals("45356", xls.getValue(3));
		xls.nextRow();
		assertEquals("E2", xls.getValue("esn"));
		assertEquals("03/05/2024", xls.getValue(1));
		assertEquals("42.5", xls.getValue(2));
		assertEquals("", xls.getValue(3));
		assertThrows(IllegalArgumentException.class, () -> xls.getValue("Net ID"));
	}
}
