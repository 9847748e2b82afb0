package com.ralretra.intranet.calculationAppeals.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Writes CSV text to a temporary file, opens it with CSVFileSearchResults and walks the rows with
 * nextRow, checking header trimming, quoting, blank lines, short rows and a file longer than a
 * thousand rows.
 */
class CSVFileSearchResultsTest {

	@TempDir
	Path dir;

	private CSVFileSearchResults read(CharSequence text) throws Exception {
		return new CSVFileSearchResults(Files.writeString(dir.resolve("up.csv"), text).toFile());
	}

	@Test
	void parsesQuotesBlanksAndShortRows() throws Exception {
		// Expected: blanks and tabs trimmed around fields but not inside, doubled quotes made
		// single, the all-blank line dropped so three rows remain, a quoted line break read as a
		// space, and missing trailing cells as empty text.
		CSVFileSearchResults csv = read(" Model ID ,Offer Amount,Market\n"
				+ "\"A,1\",\"say \"\"hi\"\"\",\tW  X\t\n,, ,\n\"multi\nline\",5,\nM3\n");
		assertArrayEquals(new String[] { "Model ID", "Offer Amount", "Market" }, csv.getColumnNames());
		assertEquals(3, csv.getTotalNumberRows());
		csv.nextRow();
		// Column names match without regard to case; an unknown name throws
		// IllegalArgumentException.
		assertEquals("A,1", csv.getValue("model id"));
		assertEquals("say \"hi\"", csv.getValue("OFFER AMOUNT"));
		assertEquals("W  X", csv.getValue("Market"));
		csv.nextRow();
		assertEquals("multi line", csv.getValue(0));
		assertEquals("5", csv.getValue(1));
		assertEquals("", csv.getValue(2));
		csv.nextRow();
		assertEquals("M3", csv.getValue(0));
		assertEquals("", csv.getValue("Market"));
		assertThrows(IllegalArgumentException.class, () -> csv.getValue("Start Date"));
		assertFalse(csv.nextRow());
	}

	@Test
	void keepsRowsBeyondFirstThousand() throws Exception {
		StringBuilder sb = new StringBuilder("n\n");
		// 2001 rows pass the thousand mark twice, and the last value must still be read, as a
		// String.
		for (int i = 1; i <= 2001; i++) {
			sb.append(i).append('\n');
		}
		CSVFileSearchResults csv = read(sb);
		assertEquals(2001, csv.getTotalNumberRows());
		Object last = null;
		while (csv.nextRow()) {
			last = csv.getValue("n");
		}
		assertEquals("2001", last);
	}
}
