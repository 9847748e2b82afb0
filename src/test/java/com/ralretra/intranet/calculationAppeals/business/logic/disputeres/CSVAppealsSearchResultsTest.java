/*
 * Writes small CSV files into a temp directory and reads them with CSVAppealsSearchResults,
 * checking row counts, quote handling, header lookup in any case and the distinct appeal ids the
 * reader records in the static AppealEscalation.appealIds. Since that list is static, each test
 * checks it right after building its own reader.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.disputeres;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CSVAppealsSearchResultsTest {

	@TempDir
	Path dir;

	@Test
	void quotedValuesEmptyRowsAndDistinctAppealIds() throws Exception {
		// Row ",," is empty and is dropped, leaving 3 rows; doubled quotes and a comma sit inside
		// quotes, one value spans two lines, and row "8" lacks its second column.
		File f = Files.writeString(dir.resolve("esc.csv"), "Appeal ID,Escalation Comments\n"
				+ "7,\"He said \"\"no\"\", twice\"\n,,\n7,\"first line\nsecond\"\n8\n").toFile();
		CSVAppealsSearchResults csv = new CSVAppealsSearchResults(f);
		assertEquals(3, csv.getTotalNumberRows());
		csv.nextRow();
		// Doubled double quotes come back as single quotes.
		assertEquals("He said 'no', twice", csv.getValue("escalation comments"));
		csv.nextRow();
		assertEquals("first line second", csv.getValue("Escalation Comments"));
		csv.nextRow();
		assertEquals("8", csv.getValue("APPEAL ID"));
		// The missing second column of row 8 reads as "".
		assertEquals("", csv.getValue(1));
		// Appeal 7 appears twice but is recorded once.
		assertEquals(Arrays.asList("7", "8"), AppealEscalation.appealIds);
	}

	@Test
	void keepsRowsAfterABlankLine() throws Exception {
		// The blank line does not end the reading, so row 8 still counts.
		File f = Files.writeString(dir.resolve("blank.csv"), "Appeal ID\n7\n\n8\n").toFile();
		assertEquals(2, new CSVAppealsSearchResults(f).getTotalNumberRows());
	}

	@Test
	void keepsRowsBeyondFirstThousand() throws Exception {
		StringBuilder sb = new StringBuilder("Appeal ID\n");
		for (int i = 1; i <= 1002; i++) {
			sb.append(i).append('\n');
		}
		CSVAppealsSearchResults csv = new CSVAppealsSearchResults(Files.writeString(dir.resolve("big.csv"), sb).toFile());
		assertEquals(1002, csv.getTotalNumberRows());
		assertEquals(1002, AppealEscalation.appealIds.size());
		assertEquals("1002", AppealEscalation.appealIds.get(1001));
		Object last = null;
		while (csv.nextRow()) {
			last = csv.getValue(0);
		}
		// Reading to the end reaches the last row's value.
		assertEquals("1002", last);
	}
}
